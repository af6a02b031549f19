package com.dorsaza.upos.sdk;

/**
 * Marker of a client of a separate device service that the SDK binds (the ATM cash service).
 */
public interface SdkService {
}
