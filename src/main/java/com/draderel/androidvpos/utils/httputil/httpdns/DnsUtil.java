package com.draderel.androidvpos.utils.httputil.httpdns;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Addresses of the back end. getHttpDNS gives the base URL the API calls are built on;
 * getWebHttpDNS resolves a web page's host to an IP (cached) for the report web views.
 */
public class DnsUtil {
    private static final Map<String, String> ipCache = new ConcurrentHashMap<>();

    /**
     * The base URL for requests to the server at address (R.string.serverAddress): with a scheme
     * ("http://" when the address has none) and without a trailing slash, so "/com/..." paths
     * can be appended.
     */
    public static String getHttpDNS(String address) {
        String url = address.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The IP of host through the system resolver, cached after the first lookup; null when the
     * host cannot be resolved. Blocks, so it is called off the main thread.
     */
    public static String getWebHttpDNS(String host) {
        String ip = ipCache.get(host);
        if (ip != null) {
            return ip;
        }
        try {
            ip = InetAddress.getByName(host).getHostAddress();
            ipCache.put(host, ip);
            return ip;
        } catch (Exception e) {
            return null;
        }
    }
}
