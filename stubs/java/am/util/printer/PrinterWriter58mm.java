/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): writer for 58 mm paper. */
package am.util.printer;

public class PrinterWriter58mm extends PrinterWriter {
    public PrinterWriter58mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineDots() {
        return 384;
    }
}
