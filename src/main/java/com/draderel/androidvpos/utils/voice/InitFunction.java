package com.draderel.androidvpos.utils.voice;

import android.content.Context;

/**
 * Start-up of the voice functions on the main screen: the speech engine used for payment
 * announcements is started early so the first announcement is not delayed.
 */
public class InitFunction {
    public static void Initialise(Context context) {
        VoiceManager.getInstance().init(context);
    }
}
