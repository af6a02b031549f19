/*
 * Launches the system scanner activity for result, forwarding the caller's intent extras and
 * request code. The target component comes from a system property that is parsed on first use and
 * cached in mTargetComponentName for later calls. open and close only toggle the force-closed flag
 * inherited from the base class.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.ixvivik.tunguska.cpos.device.Scanner;

public class ScannerImpl extends Scanner {

    private String TAG = "CPos" + ScannerImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private ComponentName mTargetComponentName;

    public ScannerImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
    }

    @Override
    public int close() {
        try {
            mbForceClosed = true;
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int open() {
        try {
            mbForceClosed = false;

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int startSystemScanner(Activity activity, Intent startIntent) {

        // Check parameters.
        if (activity == null) {
            return -1;
        }
        // Both extras must be present. The decodeformat value is never read here and travels on
        // with the other extras.
        if (!startIntent.hasExtra("RequestCode")) {
            return -1;
        }

        if (!startIntent.hasExtra("decodeformat")) {
            return -1;
        }

        int requestCode = startIntent.getIntExtra("RequestCode", -1);
        // -1 is also the default, so an explicit -1 is rejected the same way as a missing value.
        if (requestCode == -1) {
            return -1;
        }

        // RequestCode is removed so that it reaches only startActivityForResult and is not passed
        // to the scanner as an extra.
        startIntent.removeExtra("RequestCode");

        // Resolve the system scanner component name.
        if (mTargetComponentName == null) {
            String systemScanner = DeviceManagerImpl.getSystemProperty("cloudpos.systemscanner.name", null);
            if (systemScanner == null) {
                return -1;
            }
            try {
                // The property is split on '/' into package and class, and a class that starts
                // with '.' is joined to the package. For example, p/.Main becomes p and p.Main. A
                // value with no '/' throws, and the method returns -1.
                String[] tmps = systemScanner.split("/");
                if (tmps[1].startsWith(".")) {
                    tmps[1] = tmps[0] + tmps[1];
                }
                // The name is cached only after a successful parse, so a bad property is read
                // again on every call.
                mTargetComponentName = new ComponentName(tmps[0], tmps[1]);
                String parsedMsg = "Parsed systemScanner is: " + mTargetComponentName;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }

        // Start scanning.
        Intent intent = new Intent();
        intent.setComponent(mTargetComponentName);
        // The copied extras already exclude RequestCode.
        intent.putExtras(startIntent.getExtras());
        String scannerMsg = "systemScanner is " + mTargetComponentName;

        // The scanner's result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);

        return 0;
    }

}
