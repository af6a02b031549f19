package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of a partial revoke of a bill.
 */
public class BillPartRevokeJsonMessage<T> extends JsonMessage<T> {
}
