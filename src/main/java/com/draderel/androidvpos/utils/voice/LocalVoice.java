package com.draderel.androidvpos.utils.voice;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.draderel.androidvpos.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Speaks a payment announcement ("一卡易收款12.50元") from recorded clips in assets/voice/: the
 * prefix clip "tts_success.mp3", one clip per digit ("tts_0.mp3" ... "tts_9.mp3") with the unit
 * clips "tts_ten", "tts_hundred", "tts_thousand", "tts_ten_thousand", "tts_dot" and "tts_yuan".
 * Throws IOException when a clip is missing, so the caller can fall back to speech synthesis.
 */
public class LocalVoice {
    private static final String PREFIX = "一卡易收款";
    private static final String[] UNITS = {"", "tts_ten", "tts_hundred", "tts_thousand"};

    private static LocalVoice instance;

    public static synchronized LocalVoice getInstance() {
        if (instance == null) {
            instance = new LocalVoice();
        }
        return instance;
    }

    public void play(Context context, String text) throws IOException {
        String amount = text.substring(PREFIX.length(), text.length() - 1);
        List<String> clips = new ArrayList<>();
        clips.add("tts_success");
        clips.addAll(amountClips(amount));
        clips.add("tts_yuan");
        List<AssetFileDescriptor> files = new ArrayList<>();
        for (String clip : clips) {
            files.add(context.getAssets().openFd("voice/" + clip + ".mp3"));
        }
        playFrom(files, 0);
    }

    /** Clip names of an amount read out in Chinese, e.g. 1205.5 gives 1 千 2 百 0 5 点 5. */
    static List<String> amountClips(String amount) throws IOException {
        List<String> clips = new ArrayList<>();
        String[] parts = amount.split("\\.");
        String integer = parts[0].replaceFirst("^0+(?=\\d)", "");
        if (!integer.matches("\\d{1,8}") || (parts.length > 1 && !parts[1].matches("\\d*"))) {
            throw new IOException("no clips for " + amount);
        }
        if (integer.length() > 4) {
            clips.addAll(integerClips(integer.substring(0, integer.length() - 4)));
            clips.add("tts_ten_thousand");
            integer = integer.substring(integer.length() - 4);
            if (integer.startsWith("0") && !integer.equals("0000")) {
                clips.add("tts_0");
            }
        }
        clips.addAll(integerClips(integer));
        if (parts.length > 1 && !parts[1].replace("0", "").isEmpty()) {
            clips.add("tts_dot");
            String fraction = parts[1].replaceFirst("0+$", "");
            for (char c : fraction.toCharArray()) {
                clips.add("tts_" + c);
            }
        }
        return clips;
    }

    private static List<String> integerClips(String digits) {
        List<String> clips = new ArrayList<>();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero && !clips.isEmpty()) {
                clips.add("tts_0");
            }
            zero = false;
            clips.add("tts_" + d);
            clips.add(UNITS[unit]);
        }
        clips.remove("");
        if (clips.isEmpty()) {
            clips.add("tts_0");
        }
        return clips;
    }

    private void playFrom(final List<AssetFileDescriptor> files, final int index) throws IOException {
        if (index >= files.size()) {
            return;
        }
        AssetFileDescriptor fd = files.get(index);
        final MediaPlayer player = new MediaPlayer();
        player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                try {
                    playFrom(files, index + 1);
                } catch (IOException e) {
                    LogUtils.e("local voice", e);
                }
            }
        });
        player.prepare();
        player.start();
    }
}
