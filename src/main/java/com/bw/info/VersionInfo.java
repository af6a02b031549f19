package com.bw.info;

/**
 * Version of this Java part of the secure-processor SDK, logged by SpDev.SpDevCreate.
 */
public class VersionInfo {
	public static final String jar_version_min = "1.0";
}
