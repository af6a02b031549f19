package com.draderel.androidvpos.main.bean;

/**
 * Reply of AppUpgradeHandler.ashx: where to download a package and the MD5 of the file.
 */
public class UpdateBean {
    private String downloadUrl;
    private String fileMD5;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }
}
