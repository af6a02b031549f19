/*
 * Exposes beeper and asset audio playback to JavaScript, with exec choosing a handler by action
 * name. Each handler returns a result code: 0 for success, 2 for a bad or missing parameter, 1
 * from stopAudio when no player exists, and 8 for an unknown action. Audio names resolve under the
 * "audio" asset folder and are stored in the shared audioPath field. playAudioSync prepares and
 * starts the mediaPlayer field on the calling thread. playAudio and beep hand their work to new
 * threads, and stopAudio tears the player down.
 */
package com.dorsaza.upos.sdk.plugin;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dorsaza.upos.sdk.hermes.HermesPluginEntry;
import com.dorsaza.upos.sdk.hermes.HermesPluginResult;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.system.BeeperModeEnum;

import org.json.JSONArray;
import org.json.JSONException;

public class MediaEntry extends HermesPluginEntry {
    private static final String TAG = "MediaEntry";

    /**
     * Created lazily by playAudioSync and reused on later calls; stopAudio releases it and sets it
     * back to null, and that null is how stopAudio tells there is nothing to stop.
     */
    MediaPlayer mediaPlayer;

    /**
     * Asset-relative path of the latest play request; both play actions overwrite it, and
     * stopAudio resets it to empty.
     */
    String audioPath = "";

    public MediaEntry() {
        super(
                "cc24531fe7d65a0f1b57a9eb44c8675a",
                "media",
                "0.1.0"
        );
    }

    /**
     * Only reading params[0] can fail here; code 0 is built before the beep thread starts, so it
     * means the mode was read, not that the beeper sounded.
     */
    private HermesPluginResult beep(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        int mode;
        try {
            mode = params.getInt(0);
        } catch (JSONException e) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Bad param");
            return pluginResult;
        }

        pluginResult.setCode(0);
        pluginResult.setMessage("Success");
        new Thread(new BeepTask(this, mode)).start();
        return pluginResult;
    }

    /**
     * Modes 0 to 4 map in order to NORMAL, SUCCESS, FAIL, INTERVAL and ERROR; any other value,
     * such as 7 or -1, falls back to NORMAL.
     */
    BeeperModeEnum toBeeperMode(int mode) {
        BeeperModeEnum toBeeperMode;
        switch (mode) {
            case 0:
                toBeeperMode = BeeperModeEnum.NORMAL;
                break;
            case 1:
                toBeeperMode = BeeperModeEnum.SUCCESS;
                break;
            case 2:
                toBeeperMode = BeeperModeEnum.FAIL;
                break;
            case 3:
                toBeeperMode = BeeperModeEnum.INTERVAL;
                break;
            case 4:
                toBeeperMode = BeeperModeEnum.ERROR;
                break;
            default:
                toBeeperMode = BeeperModeEnum.NORMAL;
                break;
        }
        return toBeeperMode;
    }

    private HermesPluginResult playAudioSync(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        if (params == null) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Fail");
            return pluginResult;
        }
        try {
            audioPath = params.getString(0);
            if (audioPath == null || audioPath.isEmpty()) {
                pluginResult.setCode(2);
                pluginResult.setMessage("Fail");
                return pluginResult;
            }
            // A leading slash is kept and only "audio" is prefixed, so "/ok.mp3" and "ok.mp3" both
            // become "audio/ok.mp3".
            if (audioPath.startsWith("/")) {
                audioPath = "audio" + audioPath;
            } else {
                audioPath = "audio/" + audioPath;
            }
            // Success is set once the path is valid; any exception in the playback block below is
            // only printed, so code 0 here reports an accepted path, not started playback.
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        } catch (JSONException e) {
            e.printStackTrace();
            pluginResult.setCode(2);
            pluginResult.setMessage("Fail");
            return pluginResult;
        }

        try {
            // The asset is opened before the player is touched, so a missing file throws before
            // the existing player is reset.
            AssetFileDescriptor fd = callbackContext.getActivity().getResources().getAssets().openFd(audioPath);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                // reset puts a reused player back in its idle state, which MediaPlayer requires
                // before setDataSource can be called again.
                mediaPlayer.reset();
            }
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // An asset descriptor can point into a larger package file, so the start offset and
            // length limit the player to this asset's bytes.
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            fd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pluginResult;
    }

    private HermesPluginResult stopAudio() {
        HermesPluginResult pluginResult = new HermesPluginResult();
        if (null == mediaPlayer) {
            pluginResult.setCode(1);
            pluginResult.setMessage("Sdk Exception");
        } else {
            // stop and reset end playback, release frees the native player, and nulling the field
            // makes the next playAudioSync build a new MediaPlayer.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            audioPath = "";
            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
        }

        return pluginResult;
    }

    private HermesPluginResult playAudio(JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = new HermesPluginResult();
        if (params == null) {
            pluginResult.setCode(2);
            pluginResult.setMessage("Fail");
            return pluginResult;
        }
        try {
            audioPath = params.getString(0);
            if (audioPath == null || audioPath.isEmpty()) {
                pluginResult.setCode(2);
                pluginResult.setMessage("Fail");
                return pluginResult;
            }

            if (audioPath.startsWith("/")) {
                audioPath = "audio" + audioPath;
            } else {
                audioPath = "audio/" + audioPath;
            }

            pluginResult.setCode(0);
            pluginResult.setMessage("Success");
            // The path is normalized and stored before the thread starts, and code 0 returns
            // without waiting for playback.
            new Thread(new AssetPlayTask(this, callbackContext)).start();


        } catch (JSONException e) {
            e.printStackTrace();
            pluginResult.setCode(2);
            pluginResult.setMessage("Fail");

        }
        return pluginResult;
    }

    @Override
    public HermesPluginResult exec(String service, String action, JSONArray params, JsCallbackContext callbackContext) {
        HermesPluginResult pluginResult = null;
        // Action names match exactly; the synchronous player is reached through "playAudioSyn".
        if (action.equals("beep")) {
            pluginResult = beep(params, callbackContext);
        } else if (action.equals("playAudio")) {
            pluginResult = playAudio(params, callbackContext);
        } else if (action.equals("playAudioSyn")) {
            pluginResult = playAudioSync(params, callbackContext);
        } else if (action.equals("stopAudio")) {
            pluginResult = stopAudio();
        } else {
            pluginResult = new HermesPluginResult();
            pluginResult.setCode(8);
            pluginResult.setMessage("Command not support");
        }
        return pluginResult;
    }

}
