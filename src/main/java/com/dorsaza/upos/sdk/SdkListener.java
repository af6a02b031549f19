package com.dorsaza.upos.sdk;

/**
 * Marker of the callback interfaces that the SDK's managers take.
 */
public interface SdkListener {
}
