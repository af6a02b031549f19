/*
 * Sends print jobs (a bitmap, a template script or a list of text) to the service, each with a
 * result listener. Every method requires the service manager singleton to exist, but unlike
 * ModemManager it checks neither login state nor an initialization step. Each method validates its
 * input and wraps the listener so results arrive on the main thread. It then runs a new action
 * with a null argument and returns the action's integer error code, while the final print outcome
 * arrives later through onPrintResult.
 */
package com.dorsaza.upos.sdk.multipleAppPrinter;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.multipleAppPrinter.SetBitmapAction;
import com.dorsaza.upos.sdk.action.multipleAppPrinter.SetPrnScriptAction;
import com.dorsaza.upos.sdk.action.multipleAppPrinter.SetPrnTextAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Multiple App Printer Management
 *
 */
public class MultiAppPrinterManager implements ActionEnumBase {

    private static final String TAG = "MultipleAppPrinter";

    /**
     * Print pictures
     *
     * @param data      Pictures
     * @param listener  print callback listener
     * @param configParam Configuration information
     * @return Error code
     * @throws CallServiceException 服务调用失败
     */
    public int setBitmap(Bitmap data, OnMultiAppPrintResultListener listener, Bundle configParam) throws CallServiceException, SdkException {

        // Only the singleton's existence is checked; a service that exists but is not logged in
        // still reaches the action.
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in MultipleAppPrinter setBitmap";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        // The weak reference is read back at once, while the data parameter still holds the
        // bitmap, so the value read equals data. In effect, a null bitmap is what fails the check
        // below.
        WeakReference mWeakReference = new WeakReference<Bitmap>(data);
        Object object = mWeakReference.get();
        if (object == null || listener == null) {
            throw new SdkException();
        }

        Bitmap bitmap = (Bitmap) object;
        // Wrapping the listener means onPrintResult runs on the main thread whatever thread the
        // service reports from.
        MainThreadPrintListener mainListener = new MainThreadPrintListener(listener);
        // configParam is passed as given here and may be null, unlike setPrnText, which
        // substitutes an empty bundle.
        SetBitmapAction action = new SetBitmapAction(bitmap, mainListener, configParam);
        action.execute(null);
        return (int) action.getRet();
    }


    /**
     * Printing template
     *
     * @param scriptContent Template data
     * @param listener      print callback listener
     * @param configParam   Configuration information
     * @return Error code
     * @throws CallServiceException 服务调用失败
     */
    public int setPrnScript(String scriptContent, OnMultiAppPrintResultListener listener, Bundle configParam)
            throws CallServiceException, SdkException {


        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in MultipleAppPrinter setPrnScript";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // An empty script is rejected as well as a null one: for example, "" throws SdkException
        // before any action is created.
        if (listener == null || scriptContent == null || scriptContent.isEmpty()) {
            throw new SdkException();
        }

        MainThreadPrintListener mainListener = new MainThreadPrintListener(listener);

        // As in setBitmap, a null configParam is passed through unchanged.
        SetPrnScriptAction action = new SetPrnScriptAction(scriptContent, mainListener, configParam);
        action.execute(null);
        return (int) action.getRet();
    }

    /**
     * Printing text
     *
     * @param contentList Text data to be printed
     * @param listener    print callback listener
     * @param configParam Configuration information, an empty bundle is used when null
     * @return Error code
     * @throws CallServiceException 服务调用失败
     */
    public int setPrnText(List contentList, OnMultiAppPrintResultListener listener, Bundle configParam) throws CallServiceException, SdkException {

        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in MultipleAppPrinter setPrnText";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // An empty list is rejected the same way as a null one, so at least one entry is required.
        if (contentList == null || contentList.size() <= 0 || listener == null) {
            throw new SdkException();
        }
        Bundle configParamDefault;
        // Replaces a null configParam with an empty Bundle, so the action always receives a
        // non-null bundle.
        if (configParam == null) {
            configParamDefault = new Bundle();
        } else {
            configParamDefault = configParam;
        }
        MainThreadPrintListener mainListener = new MainThreadPrintListener(listener);
        SetPrnTextAction action = new SetPrnTextAction(contentList, mainListener, configParamDefault);
        action.execute(null);
        return (int) action.getRet();
    }
}
