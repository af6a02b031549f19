/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): the device service session. */
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

/**
 * One login session per process. Printer and card readers refuse requests while nobody is logged in.
 */
public class DeviceService {
    private static Context loggedIn;

    public static synchronized void login(Context context)
            throws RequestException, ServiceOccupiedException, ReloginException, UnsupportMultiProcess {
        if (context == null) {
            throw new RequestException("no context");
        }
        if (loggedIn != null) {
            throw new ReloginException("already logged in");
        }
        loggedIn = context;
    }

    public static synchronized void logout() {
        loggedIn = null;
    }

    public static synchronized boolean isLoggedIn() {
        return loggedIn != null;
    }

    /** Throws unless a session is open; used by the devices before each request. */
    public static void checkLogin() throws RequestException {
        if (!isLoggedIn()) {
            throw new RequestException("device service not logged in");
        }
    }
}
