/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): connection to one printer. */
package am.util.printer;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instead of a Bluetooth socket the stand-in "printer" keeps the data written to each device
 * address; a test reads it with {@link #written(String)}.
 */
public class PrintSocketHolder {
    public static final int STATE_0 = 0; // making the print data
    public static final int STATE_1 = 1; // data made, opening the socket
    public static final int STATE_2 = 2; // socket open, getting the output stream
    public static final int STATE_3 = 3; // stream ready, writing the data
    public static final int STATE_4 = 4; // data written, finishing

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private static final Map<String, List<byte[]>> WRITTEN = new HashMap<>();

    private final BluetoothDevice device;

    public PrintSocketHolder(BluetoothDevice device) {
        this.device = device;
    }

    /** Writes the data to the printer; false when there is no printer to write to. */
    boolean send(List<byte[]> data) {
        if (device == null || device.getAddress() == null) {
            return false;
        }
        synchronized (WRITTEN) {
            List<byte[]> list = WRITTEN.get(device.getAddress());
            if (list == null) {
                list = new ArrayList<>();
                WRITTEN.put(device.getAddress(), list);
            }
            list.addAll(data);
        }
        return true;
    }

    /** Everything written so far to the printer with this address. */
    public static List<byte[]> written(String address) {
        synchronized (WRITTEN) {
            List<byte[]> list = WRITTEN.get(address);
            return list == null ? new ArrayList<byte[]>() : new ArrayList<>(list);
        }
    }
}
