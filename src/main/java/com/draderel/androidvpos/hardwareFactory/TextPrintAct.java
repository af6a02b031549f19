/*
 * Fetches a bill's print page, extracts its text and images, and prints it a configured number of
 * times. onCreate reads the print switch and the copy count from cache; a manual print forces them
 * to on and one copy. If printing is off, the activity finishes at once. goPrint requests the
 * page, and a worker thread parses the HTML with jsoup into printBean. mHandler then prints one
 * copy per message 1 and, on message -1, schedules another copy until the count runs out.
 */
package com.draderel.androidvpos.hardwareFactory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TextPrintAct extends Activity {
    private Bundle bundle;
    private PrintBean printBean = new PrintBean();
    private Bitmap bitmap;
    private boolean isPrint;
    private String printStr;
    private String printCountStr;
    private int printCount = 1;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_textprint);
        HardwareManager.getInstance().initPrint(mHandler, this);

        bundle = getIntent().getBundleExtra("intent_bundle");

        // Both cache keys come from Utils.getBussinessStr plus a suffix; when nothing is cached,
        // the defaults are one copy and printing on.
        printCountStr = Utils.getBussinessStr(this, "_printCount");
        printCount = CacheUtils.getInt(this, printCountStr, 1);
        printStr = Utils.getBussinessStr(this, "_print");
        isPrint = CacheUtils.getBoolean(this, printStr, true);
        //进行手动打印
        if (bundle.getBoolean("isManual")) {
            isPrint = true;
            printCount = 1;
        }
        // Reached only for automatic prints with the switch off, because a manual print always
        // sets isPrint to true.
        if (!isPrint) {
            Toast.makeText(this, "请开启打印", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        goPrint();
    }

    private void goPrint() {
        int billType = bundle.getInt("billType");
        String billNumber = bundle.getString("billNumber");
        url = bundle.getString("url");
        String serverAddress = UIUtils.getString(R.string.serverAddress);
        // With billType 6 and bill number B1 the default query reads billTypeId=6&billnumber=B1 on
        // the resolved server address.
        String requestUrl = DnsUtil.getHttpDNS(serverAddress) + "/com/Print/Print/?billTypeId=" + billType + "&billnumber=" + billNumber;
        String host = serverAddress;
        // A non-empty url replaces the built request entirely, and its host goes into the Host
        // header. If url cannot be parsed, the request still uses url, but the header keeps the
        // configured server address.
        if (!StringUtils.isEmpty(url)) {
            requestUrl = url;
            try {
                URI uri = new URI(url);
                host = uri.getHost();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        OkHttpUtils.get().url(requestUrl).addHeader("Host", host)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Code 0 goes to the handler, which shows the text and finishes, so
                        // nothing is printed.
                        Utils.sendMessage(mHandler, 0, "打印请求异常");
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        // Parsing and image downloads run on a worker thread. Message 1 goes back
                        // to the handler, or 0 when the page cannot be read.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<String> list = new ArrayList<>();
                                    org.jsoup.nodes.Document document = Jsoup.parse(response);
                                    Elements tables = document.getElementsByTag("table");
                                    // Only the third table is read. With fewer tables this throws
                                    // and the outer catch sends message 0.
                                    Element table = tables.get(2);
                                    // getElementsByTag searches all descendants, so trs also lists
                                    // rows of nested tables. A row that holds a nested table is
                                    // skipped below, while its inner rows are read one by one.
                                    Elements trs = table.getElementsByTag("tr");
                                    for (int i = 0; i < trs.size(); i++) {
                                        Element tr = trs.get(i);
                                        Elements nestedTables = tr.getElementsByTag("table");
                                        if (nestedTables.size() > 0) {
                                            continue;
                                        }

                                        try {
                                            Element element = trs.get(i);
                                            // Any row with an img counts as an image row and its
                                            // text is ignored; select().attr returns the src of
                                            // the first matched image that has one.
                                            String src = trs.get(i).select("img").attr("src");
                                            if (!StringUtils.isEmpty(src)) {
                                                android.graphics.Bitmap image = UIUtils.getImage(src);
                                                // Images in the first half of the row list become
                                                // the logo and the rest the QR code: with 10 rows,
                                                // index 4 is a logo and index 5 a QR. A later image
                                                // in the same half overwrites an earlier one.
                                                if (i < trs.size() / 2) {
                                                    printBean.setLogoBitmap(image);
                                                } else {
                                                    printBean.setQrCodeBitmap(image);
                                                }
                                            } else {
                                                // UTF-8 bytes of a non-breaking space
                                                byte[] bytes = new byte[]{(byte) 0xC2, (byte) 0xA0};
                                                String key = new String(bytes, "UTF-8");
                                                // Each non-breaking space left in the row text
                                                // becomes a run of dashes.
                                                String text = element.text().replace(key,"------------------------------");

                                                LogUtils.d(i + " : " + text);

                                                // Rows whose text ends up empty add nothing, so
                                                // blank rows do not print as empty lines.
                                                if (!StringUtils.isEmpty(text)) {
                                                    list.add(text);
                                                }
                                            }
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    printBean.setPrintMessage(list);
                                    mHandler.sendEmptyMessage(1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Utils.sendMessage(mHandler, 0, "打印数据解析异常");
                                }
                            }
                        }).start();
                    }
                });
    }

    /**
     * Also handed to HardwareManager.initPrint, so it gets that side's messages too. 0 shows
     * msg.obj as a toast and finishes. -1 retries while copies remain, else finishes. 1 prints
     * a copy and counts it down. Anything else is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(TextPrintAct.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                // With a cached count of 2, message 1 prints and leaves 1. A -1 then schedules
                // message 1 after 2000 ms, which prints and leaves 0. The next -1 falls through to
                // finish.
                case -1:
                    if (printCount > 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(1);
                            }
                        }, 2000);
                        return;
                    }
                    break;
                case 1:
                    // The count drops with every print request, including the first, so printCount
                    // holds the copies still to send.
                    HardwareManager.getInstance().analysisPrint(printBean);
                    printCount--;
                    return;
                default:
                    return;
            }
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer is released on every exit, including the early finish when printing is off.
        // url is then passed to checkPrintList; it is null when the request was built from the
        // bill type and number.
        HardwareManager.getInstance().destroyPrint();
        BaseApplication.getApplication().checkPrintList(url);
    }
}
