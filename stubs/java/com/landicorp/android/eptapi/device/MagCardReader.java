/* Stand-in for the Landi device SDK (com.landicorp.android.eptapi): magnetic stripe reader. */
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.exception.RequestException;

/**
 * A test swipes a card with {@link #swipe}; a waiting search gets the tracks that are enabled
 * (bit 0 track 1, bit 1 track 2, bit 2 track 3).
 */
public class MagCardReader {
    public interface OnSearchListener {
        void onCardStriped(boolean[] hasTrack, String[] track);

        void onFail(int error);

        void onCrash();
    }

    private static final MagCardReader INSTANCE = new MagCardReader();

    private int enabledTracks = 0x07;
    private boolean lrcCheck;
    private OnSearchListener pending;

    public static MagCardReader getInstance() {
        return INSTANCE;
    }

    public synchronized void enableTrack(int tracks) {
        enabledTracks |= tracks;
    }

    public synchronized void disableTrack(int tracks) {
        enabledTracks &= ~tracks;
    }

    public synchronized void setLRCCheckEnabled(boolean enabled) {
        lrcCheck = enabled;
    }

    public void searchCard(OnSearchListener listener) throws RequestException {
        DeviceService.checkLogin();
        synchronized (this) {
            pending = listener;
        }
    }

    public synchronized void stopSearch() {
        pending = null;
    }

    /** Swipes a card; returns false when no search was waiting. A null track is absent. */
    public boolean swipe(String track1, String track2, String track3) {
        OnSearchListener listener;
        boolean[] has = new boolean[3];
        String[] value = new String[3];
        synchronized (this) {
            listener = pending;
            pending = null;
            String[] tracks = {track1, track2, track3};
            for (int i = 0; i < 3; i++) {
                has[i] = tracks[i] != null && (enabledTracks & (1 << i)) != 0;
                value[i] = has[i] ? tracks[i] : "";
            }
        }
        if (listener == null) {
            return false;
        }
        listener.onCardStriped(has, value);
        return true;
    }
}
