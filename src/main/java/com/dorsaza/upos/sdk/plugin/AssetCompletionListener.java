/*
 * Releases the owning MediaEntry's shared player when an asset sound finishes. It reaches that
 * player through the AssetPlayTask that installed this listener.
 */
package com.dorsaza.upos.sdk.plugin;

import android.media.MediaPlayer;

/**
 * OnCompletionListener
 *
 * @category 播放Asset目录下声音文件的回调监听器
 */
class AssetCompletionListener implements MediaPlayer.OnCompletionListener {
    /** AssetPlayTask **/
    final AssetPlayTask task;

    /**
     * 构造方法
     * @param task AssetPlayTask
     */
    AssetCompletionListener(AssetPlayTask task){
        this.task = task;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The listener works on owner.mediaPlayer, not on the mp argument.
        this.task.owner.mediaPlayer.stop();
        this.task.owner.mediaPlayer.reset();
        this.task.owner.mediaPlayer.release();
        // With the field set to null, the next AssetPlayTask creates a fresh player instead of
        // touching the released one.
        this.task.owner.mediaPlayer = null;
        this.task.owner.audioPath = "";
    }

}
