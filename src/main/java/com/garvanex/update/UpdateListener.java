package com.garvanex.update;

/**
 * What UpdateHelper reports to its caller.
 */
public interface UpdateListener {
    void onCheckUpdateResult(int resultCode, AppJson appJson);

    void onProgress(int progress);

    void onStateChanged(int state);
}
