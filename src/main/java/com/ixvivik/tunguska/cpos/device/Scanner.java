package com.ixvivik.tunguska.cpos.device;

import android.app.Activity;
import android.content.Intent;

public abstract class Scanner extends Device {
    protected Scanner() {
        mType = 6;
    }

    public abstract int open();

    /** Starts the system scanner screen for a result in the given activity. */
    public abstract int startSystemScanner(Activity activity, Intent startIntent);
}
