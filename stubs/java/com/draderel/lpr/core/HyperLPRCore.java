/*
 * Stand-in for the HyperLPR3 Android SDK (repackaged here as com.draderel.lpr), whose recognizer
 * is a native library that no registry here serves. It recognises no image itself: the plates a
 * test puts in the camera's view with showPlate are what the next image yields, filtered by the
 * context's confidence threshold and maximum count.
 */
package com.draderel.lpr.core;

import com.draderel.lpr.bean.Plate;
import com.draderel.lpr.config.HyperLPRParameter;

import java.util.ArrayList;
import java.util.List;

public class HyperLPRCore {
    private static final List<Plate> PLATES_IN_VIEW = new ArrayList<>();

    private HyperLPRParameter parameter;

    /** Stand-in only: the next image "shows" this plate. */
    public static void showPlate(Plate plate) {
        synchronized (PLATES_IN_VIEW) {
            PLATES_IN_VIEW.add(plate);
        }
    }

    public void createRecognizerContext(HyperLPRParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Plates found in an image of width x height pixels. Without a recognizer context nothing is
     * found.
     */
    public Plate[] plateRecognitionFromImage(int[] pixels, int height, int width, int rotation, int format) {
        if (parameter == null || pixels == null || pixels.length < width * height) {
            return new Plate[0];
        }
        List<Plate> found = new ArrayList<>();
        synchronized (PLATES_IN_VIEW) {
            for (Plate plate : PLATES_IN_VIEW) {
                if (plate.getConfidence() >= parameter.getRecConfidenceThreshold() && found.size() < parameter.getMaxNum()) {
                    found.add(plate);
                }
            }
            PLATES_IN_VIEW.clear();
        }
        return found.toArray(new Plate[0]);
    }

    public void release() {
        parameter = null;
    }
}
