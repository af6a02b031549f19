/*
 * Activity that fetches one print job from a URL and drives it through the current hardware
 * factory. onCreate reads the stored copy count and print switch, and a manual request forces one
 * copy. loadPrintData then sends a GET with the factory's print type as the Accept header. The
 * response's Content-Type picks the decoding: a JSON row list, raw bytes, HTML rendered to a
 * bitmap by PrintWindow, or any other page parsed by analysisPrint. Each path stores its payload
 * in a field and posts a type code to mHandler, which calls the matching factory method and
 * decrements printCount.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewPrintAct extends Activity {

    public static final String HEAD_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEAD_KEY_ACCEPT = "Accept";
    public static final String PRINT_TYPE_SPL = "rspl";
    public static final String PRINT_TYPE_JSON = "rjson";
    public static final String PRINT_TYPE_HTML = "rhtml";

    public static final int Print_Json = 1;
    public static final int Print_Spl = 2;
    public static final int Print_Html = 3;
    public static final int Print_Html_Old = 4;
    /**
     * Widest allowed image, in pixels, for JSON image rows; wider images are scaled down keeping
     * their aspect ratio.
     */
    public static final int MAX_WIDTH = 380;

    private Bundle bundle;
    private String printUrl;
    private byte[] printBytes;
    private List<PrintRowBean> printJson;
    private Bitmap printBitmap;
    /**
     * Type code of the last payload posted; the -1 repeat path resends this code.
     */
    private int Print_Type;
    /**
     * Copies still to print; each dispatch in mHandler decrements it.
     */
    private int printCount = 1;
    private boolean isPrint;

    private PrintBean printBean = new PrintBean();

    private PrintBean analysisPrint(String html) throws UnsupportedEncodingException {
        // Walks the rows of the third table and skips rows that contain nested tables. An image
        // row in the first half of the rows becomes the logo, and a later one the QR code. With 10
        // rows, index 4 is the logo and index 5 the QR code. If an image fails to load, the row
        // falls through and its text is kept instead.
        PrintBean printBean = new PrintBean();
        Document doc = Jsoup.parse(html);
        Elements tables = doc.getElementsByTag("table");
        // Needs at least three tables; otherwise get throws, and the caller's catch reports a
        // parse error.
        Elements rows = tables.get(2).getElementsByTag("tr");
        List<String> printStrings = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            Element row = rows.get(i);
            if (row.getElementsByTag("table").size() <= 0) {
                Elements imgs = row.select("img");
                String img_url = imgs.attr("src");
                if (!StringUtils.isEmpty(img_url)) {
                    try {
                        Bitmap bitmap = UIUtils.getImage(img_url);
                        if (i < rows.size() / 2) {
                            printBean.setLogoBitmap(bitmap);
                        } else {
                            printBean.setQrCodeBitmap(bitmap);
                        }
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every occurrence of the character decoded from these two bytes becomes a 30-dash
                // rule. Rows whose text is empty are dropped.
                byte[] buf = new byte[]{(byte) 0xc2, (byte) 0xa0};
                String s = new String(buf, "UTF-8");
                String t = row.text().replace(s, "------------------------------");
                if (!StringUtils.isEmpty(t)) {
                    LogUtils.i(t);
                    printStrings.add(t);
                }
            }
        }
        printBean.setPrintMessage(printStrings);
        return printBean;
    }

    private void loadPrintData(String url) {
        // An empty URL only logs. No message reaches mHandler, so the activity stays open.
        if (TextUtils.isEmpty(url)) {
            LogUtils.d("打印链接为空");
            return;
        }

        final String type = HardwareManager.getInstance().getPrintType();
        OkHttpUtils.get().url(url).addHeader(HEAD_KEY_ACCEPT, type)
                .build()
                .execute(new PrintCallBack() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.sendMessage(mHandler, 0, "打印请求异常");
                    }

                    @Override
                    public void onResponse(final Response response, int id) {
                        // Reading the body and downloading images run on a new worker thread.
                        // Results reach the UI through mHandler or runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String content_type = response.header("Content-Type");
                                    LogUtils.d("loadPrintData content_type : " + content_type);
                                    // A missing Content-Type header makes contains throw
                                    // NullPointerException, which the catch below reports as a
                                    // parse error.
                                    if (content_type.contains(PRINT_TYPE_JSON)) {
                                        String json = response.body().string();
                                        LogUtils.d("json打印 ：" + " " + json);
                                        Gson gson = new Gson();
                                        List<PrintRowBean> printRows = gson.fromJson(json, new TypeToken<List<PrintRowBean>>() {
                                        }.getType());
                                        printJson = new ArrayList<>();
                                        PrintRowBean pb;
                                        for (int i = 0; i < printRows.size(); i++) {
                                            pb = printRows.get(i);
                                            // Image rows get a downloaded bitmap, scaled when too
                                            // wide, for example from 760×400 to 380×200. String
                                            // rows copy content into text. Rows of any other type
                                            // are kept unchanged.
                                            if (pb.getType().equals("Image")) {
                                                Bitmap bitmap = UIUtils.getImage(pb.getContent());
                                                if (bitmap.getWidth() > MAX_WIDTH) {
                                                    int width = MAX_WIDTH;
                                                    int height = MAX_WIDTH * bitmap.getHeight() / bitmap.getWidth();
                                                    bitmap = ImageUtils.scale(bitmap, width, height);
                                                }
                                                pb.setBitmap(bitmap);
                                            } else if (pb.getType().equals("String")) {
                                                pb.setText(pb.getContent());
                                            }
                                            printJson.add(pb);
                                        }
                                        Print_Type = Print_Json;
                                        mHandler.sendEmptyMessage(Print_Type);
                                    } else if (content_type.contains(PRINT_TYPE_SPL)) {
                                        printBytes = response.body().bytes();
                                        LogUtils.d("spl打印 ：" + " " + printBytes.length);
                                        Print_Type = Print_Spl;
                                        mHandler.sendEmptyMessage(Print_Type);
                                    } else if (content_type.contains(PRINT_TYPE_HTML)) {
                                        final String data = response.body().string();
                                        LogUtils.d("html打印 ：" + " " + data);
                                        // PrintWindow is created on the UI thread. Its callback
                                        // delivers the rendered bitmap, after which the window is
                                        // dismissed and the HTML code is posted.
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                final PrintWindow window = new PrintWindow(NewPrintAct.this);
                                                window.show(data, new PrintWindow.PrintCallback() {

                                                    @Override
                                                    public void onPageFinished(Bitmap bitmap) {
                                                        System.out.println("runOnUiThread onPageFinished");
                                                        window.dismiss();
                                                        printBitmap = bitmap;
                                                        Print_Type = Print_Html;
                                                        mHandler.sendEmptyMessage(Print_Type);
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        // Any Content-Type naming none of the three print types is
                                        // treated as an old-style HTML page.
                                        String json = response.body().string();
                                        LogUtils.d("old html打印 ：" + " " + json);
                                        printBean = analysisPrint(json);
                                        Print_Type = Print_Html_Old;
                                        mHandler.sendEmptyMessage(Print_Type);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.sendMessage(mHandler, 0, "打印数据解析异常");
                                }
                            }
                        }).start();
                    }

                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    case Print_Json:
                        HardwareManager.getInstance().jsonPrint(printJson);
                        printCount--;
                        break;
                    case Print_Spl:
                        HardwareManager.getInstance().splPrint(printBytes);
                        printCount--;
                        break;
                    case Print_Html:
                        HardwareManager.getInstance().htmlPrint(printBitmap);
                        printCount--;
                        break;
                    case Print_Html_Old:
                        HardwareManager.getInstance().analysisPrint(printBean);
                        printCount--;
                        break;
                    // While copies remain, the job is repeated after 2 seconds. A JSON job is
                    // fetched again from printUrl, and other types resend the stored payload. With
                    // printCount 2, the first print leaves 1, the repeat leaves 0, and the next -1
                    // finishes the activity.
                    case -1:
                        if (printCount > 0) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Print_Type == Print_Json) {
                                        loadPrintData(printUrl);
                                    } else {
                                        mHandler.sendEmptyMessage(Print_Type);
                                    }
                                }
                            }, 2000);
                            break;
                        }
                        finish();
                        break;
                    case 0:
                        // Code 0 carries a message in obj, which is shown as a toast if non-empty
                        // before the activity finishes.
                        String message = msg.obj.toString();
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(NewPrintAct.this, message, Toast.LENGTH_SHORT).show();
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newprint);
        // Runs before any fetch, so the factory already holds mHandler when print data arrives.
        HardwareManager.getInstance().initPrint(mHandler, this);

        bundle = getIntent().getBundleExtra("intent_bundle");

        //查询是否打印 及 打印的份数信息
        printCount = CacheUtils.getInt(NewPrintAct.this, Utils.getBussinessStr(this, "_printCount"), 1);
        LogUtils.d("打印的张数:" + printCount);
        isPrint = CacheUtils.getBoolean(NewPrintAct.this, Utils.getBussinessStr(this, "_print"), true);
        boolean isManual = bundle.getBoolean("isManual");
        LogUtils.d("isPrint=" + isPrint + ";isManual=" + isManual);
        if (isManual) {
            isPrint = true;
            printCount = 1;
        }
        if (!isPrint) {
            finish();
            return;
        } else {
            printUrl = bundle.getString("url");
            //手动打印时跳过业务是否允许打印的判断
            if (isManual || Utils.canPrint(printUrl)) {
                loadPrintData(printUrl);
            } else {
                Toast.makeText(this, "当前业务被设置为不打印", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the printer, then passes printUrl to the application's print-list check.
        // printUrl is still null if printing was turned off before it was read.
        HardwareManager.getInstance().destroyPrint();
        BaseApplication.getApplication().checkPrintList(printUrl);
    }

}
