/*
 * Holds one public string constant that callers reference instead of repeating its literal.
 */
package com.dorsaza.upos.uapi.engine;

public class AuthDataKeys {
    public static final String AUTH_DATA = "AUTHDATA";
}
