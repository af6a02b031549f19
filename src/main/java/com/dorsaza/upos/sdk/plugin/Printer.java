/*
 * Wraps one printer session for the plugin bridge, and initPrinter must run first because it
 * creates the PrinterManager that every other operation calls. executeAsync hands the arguments
 * and callback context to a PrintTask on a new thread. The device steps report failure by setting
 * the shared errorCode field rather than returning it. printHtml also notifies lock when rendering
 * throws, so a thread waiting on lock can continue.
 */
package com.dorsaza.upos.sdk.plugin;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.hermes.HermesPluginInstance;
import com.dorsaza.upos.sdk.hermes.JsCallbackContext;
import com.dorsaza.upos.sdk.printer.FeedCount;
import com.dorsaza.upos.sdk.printer.FeedUnitEnum;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;
import com.dorsaza.upos.sdk.printer.PrinterManager;
import com.dorsaza.upos.sdk.printer.template.PrinterTemplate;
import com.dorsaza.upos.sdk.printer.template.TemplateFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Printer extends HermesPluginInstance {
    private final String logTag = "PrinterDev";
    PrinterManager printerManager;
    /**
     * Monitor that printHtml notifies when getBitmap throws an SdkException.
     */
    Object lock = new Object();
    /**
     * Holds the last failure code from a device step. Successful steps leave it unchanged rather
     * than resetting it to codeSuccess.
     */
    int errorCode;
    private String deviceName;

    private final int codeSuccess = 0;
    private final int codeUnknownError = 1000;
    private final int codeSdkError = 1001;
    private final int codeServiceError = 1002;
    private final int codeBadUnit = 1003;

    public void executeAsync(JSONArray args, JsCallbackContext jsCallbackContext) {
        // Each call starts its own thread, so two executes on one instance can run at the same
        // time.
        new Thread(new PrintTask(this, args, jsCallbackContext)).start();
    }

    public int initPrinter(String options) throws CallServiceException, SdkException {
        // A fresh manager replaces any earlier one, and the options string is kept only as
        // deviceName.
        printerManager = new PrinterManager();
        deviceName = options;
        return printerManager.initPrinter();
    }

    public void closePrinter() {
    }

    public int getStatus() throws CallServiceException, SdkException {
        return printerManager.getStatus();
    }

    void feedPaper(JSONObject option) {
        // Starts as codeUnknownError (1000). That value remains when unit or value is missing or
        // wrongly typed, because the JSONException catch leaves it untouched.
        int errorCode = 1000;
        if (option == null) {
            this.errorCode = errorCode;
            return;
        }
        try {
            String unit = option.getString("unit");
            int value = option.getInt("value");
            FeedCount feedCount = new FeedCount();
            FeedUnitEnum feedUnit;
            // "line" maps to LINE and "pixel" to POINT. Any other unit, e.g. "mm", records
            // codeBadUnit (1003) without feeding.
            if (unit.equals("line")) {
                feedUnit = FeedUnitEnum.LINE;
            } else if (unit.equals("pixel")) {
                feedUnit = FeedUnitEnum.POINT;
            } else {
                this.errorCode = codeBadUnit;
                return;
            }
            feedCount.setUnit(feedUnit);
            feedCount.setNum(value);
            printerManager.feedPaper(feedCount);
            return;
        } catch (SdkException e) {
            errorCode = codeSdkError;
        } catch (CallServiceException e) {
            errorCode = codeServiceError;
        } catch (JSONException e) {
        }
        this.errorCode = errorCode;
        return;
    }

    void printHtml(JSONObject option, JsCallbackContext jsCallbackContext) throws JSONException {
        try {
            String html = option.getString("htmlString");
            // width stays -1 when the option is absent or not an integer.
            int width = -1;
            try {
                width = option.getInt("width");
            } catch (JSONException ignored) {
            }

            PrinterTemplate template = TemplateFactory.createTemplate(TemplateFactory.TemplateClass.JS, jsCallbackContext.getActivity());
            try {
                // BitmapAdapter, built around this printer, is the callback getBitmap reports to.
                // Only an SdkException thrown during this call is handled here.
                template.getBitmap(html, null, width, -1, new BitmapAdapter(this));
            } catch (SdkException e) {
                errorCode = codeSdkError;
                synchronized (lock) {
                    lock.notify();
                }
            }
        } catch (JSONException e) {
            // A missing "htmlString" is rethrown to the caller.
            throw sneakyThrow(e);
        }
    }

    void setConfig(JSONObject args) {
        // Defaults to codeServiceError (1002) for a CallServiceException. An SdkException switches
        // it to codeSdkError (1001).
        int errorCode = 1002;
        try {
            Bundle config = buildConfigBundle(args);
            if (config == null || config.isEmpty()) {
                return;
            }

            printerManager.setConfig(config);
            return;
        } catch (SdkException e) {
            errorCode = 1001;
        } catch (CallServiceException e) {
        }
        this.errorCode = errorCode;
    }

    private Bundle buildConfigBundle(JSONObject args) {
        // Every bundle gets is_cutpaper (default true), graylevel (default LEVEL_3) and reverse
        // (always true), plus common when a non-empty object is given.
        Bundle config = new Bundle();
        //是否切纸
        boolean isCutPager = true;
        if (args != null && !args.isNull("is_cutpaper")) {
            // optBoolean turns a value that is neither a boolean nor a "true"/"false" string into
            // false.
            isCutPager = args.optBoolean("is_cutpaper");
        }
        config.putBoolean("is_cutpaper", isCutPager);

        //打印浓度等级
        GrayLevelEnum grayLevelEnum = GrayLevelEnum.LEVEL_3;
        if (args != null && !args.isNull("prnGray")) {
            // optInt gives 0 for a value it can't read as a number, which selects LEVEL_0.
            int prnGray = args.optInt("prnGray");
            grayLevelEnum = toGrayLevel(prnGray);
        }
        String tmp = "setGray level:" + grayLevelEnum;
        config.putInt("graylevel", grayLevelEnum.toInt());

        //是否开启镜面打印
        boolean isReverse = true;
        // reverse is always true; no argument changes it.
        config.putBoolean("reverse", isReverse);

        String centerOffset = "";
        if (args != null && !args.isNull("common")) {
            JSONObject common = args.optJSONObject("common");
            // An empty common object is left out. A non-empty one goes into the bundle as its JSON
            // text.
            if (common != null && common.length() > 0) {
                centerOffset = common.toString();
            }
        }
        if (!TextUtils.isEmpty(centerOffset)) {
            config.putString("common", centerOffset);
        }
        return config;
    }

    private GrayLevelEnum toGrayLevel(int prnGray) {
        // Values 0 to 10 pick the matching level. 3 and anything outside that range, e.g. 11 or
        // -1, stay LEVEL_3.
        GrayLevelEnum result = GrayLevelEnum.LEVEL_3;
        switch (prnGray) {
            case 0:
                result = GrayLevelEnum.LEVEL_0;
                break;
            case 1:
                result = GrayLevelEnum.LEVEL_1;
                break;
            case 2:
                result = GrayLevelEnum.LEVEL_2;
                break;
            case 3:
                break;
            case 4:
                result = GrayLevelEnum.LEVEL_4;
                break;
            case 5:
                result = GrayLevelEnum.LEVEL_5;
                break;
            case 6:
                result = GrayLevelEnum.LEVEL_6;
                break;
            case 7:
                result = GrayLevelEnum.LEVEL_7;
                break;
            case 8:
                result = GrayLevelEnum.LEVEL_8;
                break;
            case 9:
                result = GrayLevelEnum.LEVEL_9;
                break;
            case 10:
                result = GrayLevelEnum.LEVEL_10;
                break;
        }
        return result;
    }

    final void cutPaper() {
        // Uses the same code scheme as setConfig: 1001 for an SdkException, otherwise 1002.
        int errorCode = 1002;
        try {
            printerManager.cutPaper();
            return;
        } catch (SdkException e) {
            errorCode = 1001;
        } catch (CallServiceException e) {
        }
        this.errorCode = errorCode;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original exception is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }

}
