/*
 * Stand-in for the ObtaTec cloudpos device service (action obtatec_cloudpos_device_service): a
 * plain in-process printer a test binds in place of the service; it keeps what it printed.
 */
package com.obtatec.cloudpos.aidl;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.obtatec.cloudpos.aidl.printer.AidlPrinter;
import com.obtatec.cloudpos.aidl.printer.AidlPrinterListener;
import com.obtatec.cloudpos.aidl.printer.PrintItemObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Items added to the print queue go to printed() (text as String, images as Bitmap) when the
 * queue is printed. setPrinterState sets what getPrinterState answers (0 ready); a printer that is
 * not ready fails the queue with its state.
 */
public class StandInDeviceService extends AidlDeviceService.Stub {
    private final List<Object> printed = new ArrayList<>();
    private final List<Object> queue = new ArrayList<>();
    private int printerState = 0;

    private final AidlPrinter.Stub printer = new AidlPrinter.Stub() {
        @Override
        public int getPrinterState() {
            synchronized (StandInDeviceService.this) {
                return printerState;
            }
        }

        @Override
        public void addRuiText(List<PrintItemObj> items) {
            synchronized (StandInDeviceService.this) {
                for (PrintItemObj item : items) {
                    queue.add(item.getText());
                }
            }
        }

        @Override
        public void addRuiImage(Bitmap bitmap, int offset) {
            synchronized (StandInDeviceService.this) {
                queue.add(bitmap);
            }
        }

        @Override
        public void printRuiQueue(AidlPrinterListener listener) throws RemoteException {
            int state;
            synchronized (StandInDeviceService.this) {
                state = printerState;
                if (state == 0) {
                    printed.addAll(queue);
                }
                queue.clear();
            }
            if (state == 0) {
                listener.onPrintFinish();
            } else {
                listener.onError(state);
            }
        }
    };

    public synchronized List<Object> printed() {
        return new ArrayList<>(printed);
    }

    public synchronized void setPrinterState(int state) {
        printerState = state;
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }
}
