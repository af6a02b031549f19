/*
 * Stand-in for the Udesk SDK (cn.udesk.UdeskSDKManager): the customer-service chat. It keeps the
 * account the app set up (domain, app key and id) and the session the app entered (customer token
 * and details); no chat service is reached.
 */
package cn.udesk;

import android.content.Context;
import android.text.TextUtils;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String domain;
    private String appKey;
    private String appId;
    private String sdkToken;
    private UdeskConfig config;

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initApiKey(Context context, String domain, String appKey, String appId) {
        this.domain = domain;
        this.appKey = appKey;
        this.appId = appId;
    }

    /**
     * Opens the chat for the customer known by sdkToken. Without an account set up by initApiKey
     * no chat opens.
     */
    public synchronized void entryChat(Context context, UdeskConfig config, String sdkToken) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
            return;
        }
        if (TextUtils.isEmpty(sdkToken)) {
            throw new IllegalArgumentException("sdkToken is empty");
        }
        this.config = config;
        this.sdkToken = sdkToken;
    }

    /** The customer token of the chat entered last, or null. */
    public synchronized String getSdkToken() {
        return sdkToken;
    }

    /** The settings of the chat entered last, or null. */
    public synchronized UdeskConfig getConfig() {
        return config;
    }

    /** The account domain set up last. */
    public synchronized String getDomain() {
        return domain;
    }
}
