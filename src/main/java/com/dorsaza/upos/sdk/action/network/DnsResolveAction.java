/*
 * Resolves host to a textual IP address with InetAddress.getByName and leaves the address in mRet.
 */
package com.dorsaza.upos.sdk.action.network;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DnsResolveAction extends Action {
	private static final String tag = "DnsResolveAction";
	private String host;

	public DnsResolveAction(String host) {
		this.host = host;
	}

	@Override
	public void execute(String param) throws CallServiceException {
		try {
			InetAddress address = InetAddress.getByName(host);
			String ip = address.getHostAddress();
			mRet = ip;
		} catch (UnknownHostException e) {
			// An unresolvable host gives a null result instead of an exception, so callers must
			// check for null.
			mRet = null;
		}
	}
}
