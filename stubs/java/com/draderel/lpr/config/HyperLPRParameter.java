/*
 * Stand-in for the HyperLPR3 Android SDK (repackaged here as com.draderel.lpr), which no registry
 * here serves. Settings for a recognizer context.
 */
package com.draderel.lpr.config;

public class HyperLPRParameter {
    private int maxNum = 3;
    private float recConfidenceThreshold = 0.75f;
    private String modelPath;

    /** Detector size level (0 fast, 1 high resolution); the stand-in has no detector to size. */
    public HyperLPRParameter setDetLevel(int detLevel) {
        return this;
    }

    /** Most plates reported for one image. */
    public HyperLPRParameter setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    /** Plates recognised with less confidence are dropped. */
    public HyperLPRParameter setRecConfidenceThreshold(float recConfidenceThreshold) {
        this.recConfidenceThreshold = recConfidenceThreshold;
        return this;
    }

    /** Folder holding the model files. */
    public HyperLPRParameter setModelPath(String modelPath) {
        this.modelPath = modelPath;
        return this;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public float getRecConfidenceThreshold() {
        return recConfidenceThreshold;
    }

    public String getModelPath() {
        return modelPath;
    }
}
