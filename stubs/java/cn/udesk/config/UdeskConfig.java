/*
 * Stand-in for the Udesk SDK (cn.udesk.config.UdeskConfig): settings of a chat session, here the
 * customer's details shown to the agent.
 */
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {

    private final Map<String, String> defaultUserInfo;

    private UdeskConfig(Builder builder) {
        this.defaultUserInfo = builder.defaultUserInfo;
    }

    /** The customer's details shown to the agent (nick_name, email...). */
    public Map<String, String> getDefaultUserInfo() {
        return defaultUserInfo;
    }

    public static class Builder {
        private Map<String, String> defaultUserInfo = new HashMap<>();

        public Builder setDefaultUserInfo(Map<String, String> userInfo) {
            this.defaultUserInfo = userInfo == null ? new HashMap<>() : new HashMap<>(userInfo);
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
