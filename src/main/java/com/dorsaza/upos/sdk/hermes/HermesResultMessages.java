/*
 * Fixed texts for the message field of plugin results, one per outcome. They cover success, bad
 * parameters, timeout, SDK or service exceptions, JSON errors, instance creation or lookup
 * failures, unsupported commands, cancellation and I/O errors.
 */
package com.dorsaza.upos.sdk.hermes;

/**
 * ResultMessage
 */
public class HermesResultMessages {

    public static final String SUCCESS = "Success";
    public static final String FAIL = "Fail";
    public static final String BAD_PARAM = "Bad param";
    public static final String TIMEOUT = "Timeout";
    public static final String SDK_EXCEPTION = "Sdk Exception";
    public static final String CALL_SERVICE_EXCEPTION = "Call Service Exception";
    public static final String JSON_EXCEPTION = "Json exception";
    public static final String CREATE_INSTANCE_FAILED = "Create instance failed";
    public static final String INSTANCE_NOT_FOUND = "Instance not found";
    public static final String COMMAND_NOT_SUPPORTED = "Command not support";
    public static final String CANCELED = "Canceled";
    public static final String IO_EXCEPTION = "IO Exception";

}
