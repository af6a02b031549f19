package com.dorsaza.upos.sdk.packet;

import com.dorsaza.upos.sdk.core.base.exception.CoreException;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;

/**
 * Untyped in both directions: each implementation casts to its own message or byte type and fails
 * at runtime on any other.
 */
public interface MessagePacker {
	/**
	 * {hava package and unpack interfaces both!}
	 * {pack to bytes}
	 * @param message {Object item}
	 * @return Object {object obtained after pack}
	 */
	public Object pack(Object message) throws Iso8583Exception;

	/**
	 * {hava package and unpack interfaces both!}
	 * {unpack to the struct need!}
	 * @param bytes {Object bytes}
	 * @return Object {object obtained after unpack}
	 */
	public Object unpack(Object bytes) throws CoreException;
}
