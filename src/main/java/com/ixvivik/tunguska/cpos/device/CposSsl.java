package com.ixvivik.tunguska.cpos.device;

import android.webkit.WebView;

import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

/** HTTPS and TLS sockets that use the terminal's own certificate. */
public abstract class CposSsl {
    /** A null timeout takes the default. */
    public abstract HttpClient getHttpClient(Integer timeout);

    public abstract HttpResponse getHttpResponse(String url);

    public abstract HttpResponse getHttpResponse(String url, int timeout);

    public abstract SSLSocket getSslSocket(String host, int port);

    public abstract void loadWebKit(WebView webView, String url);
}
