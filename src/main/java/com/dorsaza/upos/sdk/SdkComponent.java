package com.dorsaza.upos.sdk;

/**
 * Marker of the SDK's components and the entities they hand back (EMV).
 */
public interface SdkComponent {
}
