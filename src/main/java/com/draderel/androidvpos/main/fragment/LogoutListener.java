/*
 * Handles the confirm button of the logout dialog. It closes the dialog and overwrites the cached
 * "loginticket" value with an empty string. It then opens LoginAct through the menu fragment and
 * finishes the hosting activity, so that activity leaves the back stack.
 */
package com.draderel.androidvpos.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.utils.CacheUtils;

class LogoutListener implements DialogInterface.OnClickListener {
    final MenuFragment fragment;

    LogoutListener(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CacheUtils.setString(this.fragment.mActivity, "loginticket", "");
        Intent intent = new Intent();
        intent.setClass(this.fragment.mActivity, LoginAct.class);
        // An existing LoginAct in the task is brought forward with activities above it removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.startActivity(intent);
        this.fragment.mActivity.finish();
    }
}
