/* Stand-in for am.util.printer (AMPrinter, Bluetooth ESC/POS printing library): runs print jobs. */
package am.util.printer;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Makes a job's data on a worker thread and sends it to the printer. States and the result are
 * posted to the main thread. Result codes: 0 printed, -1 no data made, -2 connection failed,
 * -5 no printer or no job.
 */
public class PrintExecutor {
    public interface OnPrintResultListener {
        void onResult(int errorCode);
    }

    private final BluetoothDevice device;
    private final int type;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PrintSocketHolder.OnStateChangedListener stateListener;
    private OnPrintResultListener resultListener;

    /** type is the paper width, 58 or 80. */
    public PrintExecutor(BluetoothDevice device, int type) {
        this.device = device;
        this.type = type;
    }

    public void setOnStateChangedListener(PrintSocketHolder.OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnPrintResultListener(OnPrintResultListener listener) {
        resultListener = listener;
    }

    public void doPrinterRequestAsync(final PrintDataMaker maker) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                result(doRequest(maker));
            }
        }).start();
    }

    private int doRequest(PrintDataMaker maker) {
        if (device == null || maker == null) {
            return -5;
        }
        state(PrintSocketHolder.STATE_0);
        List<byte[]> data = maker.getPrintData(type);
        if (data == null || data.isEmpty()) {
            return -1;
        }
        state(PrintSocketHolder.STATE_1);
        PrintSocketHolder holder = new PrintSocketHolder(device);
        state(PrintSocketHolder.STATE_2);
        state(PrintSocketHolder.STATE_3);
        if (!holder.send(data)) {
            return -2;
        }
        state(PrintSocketHolder.STATE_4);
        return 0;
    }

    private void state(final int state) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }

    private void result(final int code) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onResult(code);
                }
            }
        });
    }
}
