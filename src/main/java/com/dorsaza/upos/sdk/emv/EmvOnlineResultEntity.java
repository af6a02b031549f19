package com.dorsaza.upos.sdk.emv;

import com.dorsaza.upos.sdk.SdkComponent;

/**
 * <p>
 * Online result parameter structure
 * </p>
 */
public class EmvOnlineResultEntity implements SdkComponent {
    /**
     * Must be non-null when passed to EmvManager.onSetOnlineProcResponse, which otherwise throws
     * SdkException.
     */
    private String rejCode;
    private String authCode;
    private byte[] recvField55;

    public String getAuthCode() {
        return authCode;
    }

    public byte[] getRecvField55() {
        return recvField55;
    }

    public String getRejCode() {
        return rejCode;
    }

    /**
     * <p>
     * Initial authorization code
     * </p>
     *
     * @param authCode
     *
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * <p>
     * Initial Field 55 data
     * </p>
     *
     * @param recvField55
     *
     */
    public void setRecvField55(byte[] recvField55) {
        // Stores the caller's array itself. Later changes to it are visible through
        // getRecvField55.
        this.recvField55 = recvField55;
    }

    /**
     * <p>
     * Initial responses code
     * </p>
     *
     * @param rejCode
     *
     */
    public void setRejCode(String rejCode) {
        this.rejCode = rejCode;
    }
}
