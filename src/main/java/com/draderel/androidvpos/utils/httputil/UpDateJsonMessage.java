package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the update handler (UpdateHandler.ashx): whether a newer version exists
 * (success), what it brings (updateInfo) and where to download it (filePath).
 */
public class UpDateJsonMessage extends JsonMessage<Object> {
    private String updateInfo;
    private String filePath;

    public boolean getSuccess() {
        return isSuccess();
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getFilePath() {
        return filePath;
    }
}
