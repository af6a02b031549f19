package com.draderel.scan.analyze;

/**
 * What an analyzer found in a frame: a barcode Result, a plate, or plate text.
 */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
