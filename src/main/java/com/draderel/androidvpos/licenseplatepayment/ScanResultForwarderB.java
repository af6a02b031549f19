/*
 * Routes camera scan results to OilReadCardActivity's plate-result handler, so registering this
 * object on a scanner sends its results to that method.
 */
package com.draderel.androidvpos.licenseplatepayment;

import com.draderel.scan.CameraScan;
import com.draderel.scan.analyze.AnalyzeResult;

// Forwards scan results to the activity.
public final class ScanResultForwarderB implements CameraScan.OnScanResultCallback {
    private final OilReadCardActivity activity;

    public ScanResultForwarderB(OilReadCardActivity oilReadCardActivity) {
        this.activity = oilReadCardActivity;
    }

    @Override
    public final void onScanResultCallback(AnalyzeResult analyzeResult) {
        // The result goes across unchanged; any checks or parsing happen in the activity.
        this.activity.handlePlateResult(analyzeResult);
    }
}
