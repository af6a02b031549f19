/*
 * Closes the logout confirmation dialog and does nothing else; the fragment reference it stores is
 * never read here.
 */
package com.draderel.androidvpos.main.fragment;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final MenuFragment fragment;

    CancelListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
