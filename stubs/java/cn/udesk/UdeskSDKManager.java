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
     * Opens the chat for the customer known by sdkToken. The account must have been set up with
     * initApiKey first.
     */
    public synchronized void entryChat(Context context, UdeskConfig config, String sdkToken) {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
            throw new IllegalStateException("Udesk is not initialised: call initApiKey first");
        }
        if (TextUtils.isEmpty(sdkToken)) {
            throw new IllegalArgumentException("sdkToken is empty");
        }
        this.config = config;
        this.sdkToken = sdkToken;
    }
}
