/*
 * Holds the upload policy values that UploadFileUtils reads to build its multipart form: access
 * key id, policy, signature and key become form fields, and host is the POST URL.
 */
package com.draderel.androidvpos.utils.fileupload;

public class AliPolicy {
    private String OSSAccessKeyId;

    private String policy;

    private String signature;

    /**
     * Sent as the "key" form field; on success the listener gets "/" followed by it.
     */
    private String key;

    private String dir;

    /**
     * Used both as the request URL and, after getDomainName, as the Host header.
     */
    private String host;

    private int expire;

    public String getDir() {
        return dir;
    }

    public int getExpire() {
        return expire;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getOSSAccessKeyId() {
        return OSSAccessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOSSAccessKeyId(String accessKeyId) {
        this.OSSAccessKeyId = accessKeyId;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

}
