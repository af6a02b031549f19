/*
 * Releases the owning MediaEntry's shared player when file playback completes. It clears audioPath
 * along with it.
 */
package com.dorsaza.upos.sdk.plugin;

import android.media.MediaPlayer;

/**
 * OnCompletionListener
 *
 * @category 播放文件的回调监听器
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /** MediaEntry **/
    final MediaEntry owner;

    /**
     * 构造方法
     * @param owner MediaEntry
     */
    PlaybackCompletionListener(MediaEntry owner){
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.owner.mediaPlayer.stop();
        this.owner.mediaPlayer.reset();
        this.owner.mediaPlayer.release();
        // With the field set to null, a later play has to create a new player instead of using the
        // released one.
        this.owner.mediaPlayer = null;
        this.owner.audioPath = "";
    }

}
