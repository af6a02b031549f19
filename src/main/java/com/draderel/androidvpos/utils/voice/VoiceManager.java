package com.draderel.androidvpos.utils.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.draderel.androidvpos.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks texts such as "收款100.01元" with the device's text-to-speech engine, in Chinese. Texts
 * asked for before the engine is ready are spoken once it is.
 */
public class VoiceManager {
    private static VoiceManager instance;

    private TextToSpeech tts;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    public static synchronized VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (VoiceManager.this) {
                    if (status != TextToSpeech.SUCCESS) {
                        LogUtils.e("TTS init failed: " + status);
                        return;
                    }
                    tts.setLanguage(Locale.CHINA);
                    ready = true;
                    for (String text : pending) {
                        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
                    }
                    pending.clear();
                }
            }
        });
    }

    public synchronized void speak(String text) {
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        } else {
            pending.add(text);
        }
    }
}
