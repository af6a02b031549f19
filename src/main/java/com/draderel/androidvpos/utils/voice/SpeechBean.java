package com.draderel.androidvpos.utils.voice;

import android.content.Context;

/**
 * Announces a payment of the older push channel: starts the speech engine if needed and speaks
 * the text.
 */
public class SpeechBean {
    private static SpeechBean instance;

    public static synchronized SpeechBean getInstanc() {
        if (instance == null) {
            instance = new SpeechBean();
        }
        return instance;
    }

    public void init(Context context, String text) {
        VoiceManager.getInstance().init(context);
        VoiceManager.getInstance().speak(text);
    }
}
