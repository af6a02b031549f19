/*
 * Plays a sound from the app's assets through the owning MediaEntry's shared player, opening the
 * asset named by owner.audioPath with the callback context's activity. It reuses an existing
 * player or creates one, and installs an AssetCompletionListener that releases the player when
 * playback ends. It then prepares synchronously and starts playback; any exception is only
 * printed.
 */
package com.dorsaza.upos.sdk.plugin;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dorsaza.upos.sdk.hermes.JsCallbackContext;

/**
 * Runnable
 * @category 播放Asset目录下声音文件的多线程
 */
class AssetPlayTask implements Runnable{
    final MediaEntry owner;
    /** JsCallbackContext **/
    private final JsCallbackContext context;

    /**
     * 构造方法
     * @param owner MediaEntry
     * @param context JsCallbackContext
     */
    AssetPlayTask(MediaEntry owner, JsCallbackContext context){
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        AssetFileDescriptor descriptor = null;
        try{
            descriptor = context.getActivity().getResources().getAssets().openFd(this.owner.audioPath);
            if(null == this.owner.mediaPlayer){
                this.owner.mediaPlayer = new MediaPlayer();
            }else {
                // reset puts a used player back into the idle state that setDataSource requires.
                this.owner.mediaPlayer.reset();
            }
            // The listener is installed before start, so even a very short sound frees the player
            // when it ends.
            this.owner.mediaPlayer.setOnCompletionListener(new AssetCompletionListener(this));
            // An asset is a slice of a larger file, so the descriptor's start offset and length
            // pick out just this sound.
            this.owner.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            this.owner.mediaPlayer.prepare();
            this.owner.mediaPlayer.start();
            descriptor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
