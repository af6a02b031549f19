/*
 * Gives apps one entry point to the UPOS printer service. Each public method first checks that the
 * service connection is LOGINED, then, except for initPrinter, that initPrinter has succeeded,
 * then validates its arguments and runs one action object, returning its getRet value as an int
 * where there is a result. The printerReady flag is the only state: only initPrinter returning 0
 * sets it, and nothing here clears it, so initPrinter must be called before any other printer
 * call. Every failed check throws a bare SdkException.
 */
package com.dorsaza.upos.sdk.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.printer.CutPaperAction;
import com.dorsaza.upos.sdk.action.printer.FeedPaperAction;
import com.dorsaza.upos.sdk.action.printer.GetStatusAction;
import com.dorsaza.upos.sdk.action.printer.InitPrinterAction;
import com.dorsaza.upos.sdk.action.printer.SetBitmapAction2;
import com.dorsaza.upos.sdk.action.printer.SetConfigAction;
import com.dorsaza.upos.sdk.action.printer.SetGrayAction;
import com.dorsaza.upos.sdk.action.printer.SetPrnScriptAction2;
import com.dorsaza.upos.sdk.action.printer.SetPrnTextAction2;
import com.dorsaza.upos.sdk.action.printer.SetReverseAction;
import com.dorsaza.upos.sdk.action.printer.SetPrnTplTextAction;
import com.dorsaza.upos.sdk.action.printer.StartPrintAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.template.TemplateFactory;
import com.dorsaza.upos.sdk.utils.printer.OnPrintTemplateListener;

import java.lang.ref.WeakReference;

public class PrinterManager implements ActionEnumBase {

    private static final String TAG = "PrinterManager";

    /**
     * Becomes true once initPrinter returns 0 and stays true for the life of this instance; every
     * method except initPrinter throws SdkException while it is false.
     */
    private boolean printerReady = false;


    /**
     * 打印机走纸
     *
     * @param count
     */
    public void feedPaper(FeedCount count) throws CallServiceException, SdkException {
        beforeCall();

        if (!printerReady) {
            throw new SdkException();
        }
        // The null unit is rejected before the zero check, so a FeedCount with num 0 and a null
        // unit still throws.
        if (count == null || count.getUnit() == null) {
            throw new SdkException();
        }
        // A zero count returns without calling the service; any other count, negative included, is
        // passed to the action as it is.
        if (count.getNum() == 0) {
            return;
        }
        FeedPaperAction action = new FeedPaperAction(count);
        action.execute(null);
    }

    /**
     * 打印机切纸
     */
    public void cutPaper() throws CallServiceException, SdkException {
        beforeCall();

        if (!printerReady) {
            throw new SdkException();
        }
        CutPaperAction action = new CutPaperAction();
        action.execute(null);
    }

    /**
     * 获取打印机状态
     *
     * @return
     */
    public int getStatus() throws CallServiceException, SdkException {
        beforeCall();

        if (!printerReady) {
            throw new SdkException();
        }
        GetStatusAction action = new GetStatusAction();
        action.execute(null);
        // getRet is cast to Integer and unboxed, so a null result would end in a
        // NullPointerException rather than an SdkException.
        return (Integer) action.getRet();
    }

    /**
     * 打印机打印行点阵图片
     *
     * @param bitmap
     * @return
     * @throws CallServiceException
     * @throws SdkException
     */
    public int setBitmap(Bitmap bitmap) throws CallServiceException, SdkException {
        // The WeakReference is read back at once while the parameter still holds the bitmap
        // strongly, so get returns the same bitmap, and the null check below catches only a null
        // argument.
        WeakReference<Bitmap> wrBitmap = new WeakReference<Bitmap>(bitmap);
        bitmap = wrBitmap.get();
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        if (bitmap == null) {
            throw new SdkException();
        }

        SetBitmapAction2 action = new SetBitmapAction2(bitmap);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * 设置打印参数
     *
     * @param bundle
     */
    public void setConfig(Bundle bundle) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        // An empty Bundle is rejected as well as a null one, so at least one key must be set.
        if (bundle == null || bundle.isEmpty()) {
            throw new SdkException();
        }
        SetConfigAction action = new SetConfigAction(bundle);
        action.execute(null);
    }

    /**
     * 打印机打印灰度设置
     *
     * @param gray
     */
    public void setGray(GrayLevelEnum gray) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        if (gray == null) {
            throw new SdkException();
        }
        SetGrayAction action = new SetGrayAction(gray);
        action.execute(null);
    }

    //设置打印脚本及其参数
    public int setPrnScript(String script, String param) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        // Only the script is required; param may be null and is passed to the action as it is.
        if (script == null) {
            throw new SdkException();
        }
        SetPrnScriptAction2 action = new SetPrnScriptAction2(script, param);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * 打印机文字打印
     *
     * @param txt
     * @param config
     */
    public int setPrnText(String txt, FontConfig config) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        if (txt == null) {
            throw new SdkException();
        }
        // A null config falls back to the FontConfig defaults, MIDDLE size and not bold.
        if (config == null) {
            config = new FontConfig();
        }
        SetPrnTextAction2 action = new SetPrnTextAction2(txt, config);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * Unlike the other calls, this one returns nothing and throws no CallServiceException: the
     * print result, or -1 when rendering or the service call fails, reaches the listener later
     * through BitmapPrintCallback.
     */
    public void setPrnTextToBitmap(Context ctx, final String script, final OnPrintTemplateListener listener) throws SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        if (script == null) {
            throw new SdkException();
        }
        final BitmapPrintCallback bitmapPrintCallback = new BitmapPrintCallback(PrinterManager.this, listener);
        // The JS template renders the script and delivers the bitmap to
        // BitmapPrintCallback.onGetBitmap, which sends it straight to the printer.
        TemplateFactory.createTemplate(TemplateFactory.TemplateClass.JS, ctx).getBitmap(script, null, 0, 15, bitmapPrintCallback);
    }

    public int setPrnTplText(String json) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        if (json == null) {
            throw new SdkException();
        }
        SetPrnTplTextAction action = new SetPrnTplTextAction(json);
        action.execute(null);
        return (Integer) action.getRet();
    }

    /**
     * 开启反白模式打印
     */
    public void setReverse() throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        SetReverseAction action = new SetReverseAction();
        action.execute(null);
    }


    /**
     * 初始化打印机
     *
     * @return
     */
    public int initPrinter() throws CallServiceException, SdkException {
        // Only the login check runs here, since this is the call that sets printerReady.
        beforeCall();

        InitPrinterAction action = new InitPrinterAction();
        action.execute(null);
        int ret = (Integer) action.getRet();
        // Any nonzero code is returned to the caller and leaves printerReady as it was.
        if (ret == 0) {
            printerReady = true;
        }
        return ret;
    }

    public void startPrint(OnPrintResultListener listener) throws CallServiceException, SdkException {
        beforeCall();
        if (!printerReady) {
            throw new SdkException();
        }

        // A listener is required because startPrint reports the print result only through it.
        if (listener == null) {
            throw new SdkException();
        }
        // Wrapping moves the result callback onto the main thread, so the caller's listener can
        // update the UI directly.
        MainThreadPrintListener mainThreadListener = new MainThreadPrintListener(listener);
        StartPrintAction action = new StartPrintAction(mainThreadListener);
        action.execute(null);
    }



    //当前连接状态
    protected boolean isLoginedNow() {
        // getInstance is checked for null before getState is read; only the LOGINED state counts
        // as connected.
        if (UposServiceManager.getInstance() != null
                && UposServiceManager.getInstance().getState() == ConnectionState.LOGINED) {
            return true;
        } else {
            return false;
        }
    }

    //在每次请求调用之前都需要判断是否已经完成连接和Login调用
    protected void beforeCall() throws SdkException {
        // Every public method calls this before any action or template runs, so nothing reaches
        // the service unless it is logged in.
        if (!isLoginedNow()) {
            throw new SdkException();
        }
    }




}
