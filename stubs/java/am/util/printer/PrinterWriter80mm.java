/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): writer for 80 mm paper. */
package am.util.printer;

public class PrinterWriter80mm extends PrinterWriter {
    public PrinterWriter80mm(int parting, int width) {
        super(parting, width);
    }

    @Override
    protected int getLineDots() {
        return 576;
    }
}
