/*
 * Builds HTTP clients, HTTP POST responses and TLS sockets for the terminal. Before building each
 * connection, every factory method sets two process-wide system properties, a keystore provider
 * and a certificate alias. Failures are printed and give a null result rather than throwing.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.webkit.WebView;

import com.ixvivik.tunguska.cpos.device.CposSsl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CPosSslImpl extends CposSsl{
	
	private DeviceManagerImpl mHolder;
	
	public CPosSslImpl(DeviceManagerImpl holder) {
		mHolder = holder;
	}

	
	private String keyStoreProvider = "SunPKCS11-cloudpos";
	private String terminalPublicCertAlias = "terminal";
	/**
	 * Connection timeout in milliseconds (20 seconds), used when getHttpClient gets null and by
	 * the one-argument getHttpResponse.
	 */
	private int TIMEOUT = 20 * 1000;

	@Override
	public HttpClient getHttpClient(Integer timeout) {
		HttpClient client = null;
		if (null == timeout) {
			timeout = TIMEOUT;
		}
		// System.setProperty changes the whole JVM, so these values also apply to any other SSL
		// setup in the process that reads them.
		System.setProperty("javax.net.ssl.keyStoreProvider", keyStoreProvider);
		System.setProperty("javax.net.ssl.certAlias", terminalPublicCertAlias);
		client = new DefaultHttpClient();
		HttpParams parms = client.getParams();
		// Only the connection timeout is set; the socket read timeout keeps the client default.
		HttpConnectionParams.setConnectionTimeout(parms, timeout);
		return client;
	}

	@Override
	public HttpResponse getHttpResponse(String url) {
		return getHttpResponse(url, TIMEOUT);
	}

	@Override
	public HttpResponse getHttpResponse(String url, int timeout) {
		HttpResponse httpResponse = null;
		System.setProperty("javax.net.ssl.keyStoreProvider", keyStoreProvider);
		System.setProperty("javax.net.ssl.certAlias", terminalPublicCertAlias);

		// Sends a POST with no body, using a new client on every call; any execution failure is
		// printed and yields null.
		HttpPost post = new HttpPost(url);
		HttpClient client = new DefaultHttpClient();
		HttpParams parms = client.getParams();
		HttpConnectionParams.setConnectionTimeout(parms, timeout);
		try {
			// execute http post method
			httpResponse = client.execute(post);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return httpResponse;
	}

	@Override
	public SSLSocket getSslSocket(String host, int port) {
		System.setProperty("javax.net.ssl.keyStoreProvider", keyStoreProvider);
		System.setProperty("javax.net.ssl.certAlias", terminalPublicCertAlias);

		SSLSocket socket = null;
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			// default trust managers validate the server certificate chain
			context.init(null, null, null);
			socket = (SSLSocket) context.getSocketFactory().createSocket(host,
					port);
			// getSession completes the TLS handshake if it has not run yet, and the platform's
			// default verifier then checks that the certificate matches the host name.
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
				SSLSocket unverified = socket;
				// socket is set to null before close, so even if close throws, the catch path
				// returns null instead of the rejected socket.
				socket = null;
				unverified.close();
				throw new SSLPeerUnverifiedException("Hostname not verified: " + host);
			}
			System.out.println("socket:" + socket);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result is null when context setup, connecting or host name verification fails.
		return socket;
	}

	@Override
	public void loadWebKit(WebView webView, String url) {
		
	}

}
