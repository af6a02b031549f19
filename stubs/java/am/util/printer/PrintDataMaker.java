/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): source of one print job. */
package am.util.printer;

import java.util.List;

public interface PrintDataMaker {
    /** The job's ESC/POS data in the order it is to be sent, for a 58 or 80 mm printer. */
    List<byte[]> getPrintData(int printWidth);
}
