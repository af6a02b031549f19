package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the coupon look-ups of the verification screen: type tells what data holds
 * ("coupon", "bookingdata" or "goodsbill"); time is the server time of the reply.
 */
public class VerificationJsonMessage extends JsonMessage<Object> {
    private String type;
    private String time;

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
