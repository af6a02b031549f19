/*
 * Stand-in for the HyperLPR3 Android SDK (repackaged here as com.draderel.lpr), whose recognizer
 * is native and which no registry here serves. One recognised licence plate.
 */
package com.draderel.lpr.bean;

public class Plate {
    private final String code;
    private final float confidence;

    public Plate(String code, float confidence) {
        this.code = code;
        this.confidence = confidence;
    }

    /** The plate number, e.g. "粤B12345". */
    public String getCode() {
        return code;
    }

    public float getConfidence() {
        return confidence;
    }
}
