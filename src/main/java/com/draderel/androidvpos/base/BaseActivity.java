package com.draderel.androidvpos.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.fileupload.AliPolicy;
import com.draderel.androidvpos.utils.fileupload.UploadFileUtils;
import com.draderel.androidvpos.utils.httputil.JsonGenericsSerializator;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.httpdns.DnsUtil;
import com.draderel.androidvpos.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.GenericsCallback;
import com.zhy.http.okhttp.utils.ErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.Call;

/**
 * Base of every screen: a shared toolbar above the screen's own layout (getContentViewId), then
 * initViews() and initData() in that order. Other screens receive their arguments as a Bundle
 * under the extra "intent_bundle". Each screen listens on EventBus for the
 * request errors of OkHttpUtils (ErrorEvent), unless it clears useCommonEventBus and registers
 * itself. The screen is registered from the end of onCreate until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final String INTENT_BUNDLE = "intent_bundle";

    protected Activity context;
    /**
     * The container under the toolbar holding the screen's layout. It exists before
     * getContentViewId() runs, so a screen may add its own content view there and return 0.
     */
    protected ViewGroup mcontentView;
    /** When true (the default) the screen is registered on EventBus while it is shown. */
    protected boolean useCommonEventBus = true;

    /** The shared toolbar above the screen's layout; its navigation icon is the back arrow. */
    protected Toolbar toolbar;
    /** The thin line under the toolbar. */
    protected View titleLine;
    private TextView toolbarLeftText;
    private TextView toolbarTitle;
    /** The toolbar's right-hand text button. */
    protected TextView tvRightText;
    private ImageView toolbarRightIcon;
    private LoadingDialog loadingDialog;
    private AlertDialog msgDialog;
    private boolean resumed;

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.base_activity_layout);
        toolbar = findViewById(R.id.base_toolbar);
        titleLine = findViewById(R.id.base_title_line);
        toolbarLeftText = findViewById(R.id.toolbar_left_text);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tvRightText = findViewById(R.id.toolbar_right_text);
        toolbarRightIcon = findViewById(R.id.toolbar_right_icon);
        mcontentView = findViewById(R.id.base_content);
        int layoutId = getContentViewId();
        if (layoutId != 0) {
            getLayoutInflater().inflate(layoutId, mcontentView, true);
        }
        initViews();
        initData();
        if (useCommonEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        dissMissDialoge();
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        if (useCommonEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Request errors posted by OkHttpUtils: level 1 means the session is gone (logged in
     * elsewhere or timed out), so the user is sent back to the log-in screen; others are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent event) {
        // Every open screen hears the event; only the one in front answers it.
        if (!resumed) {
            return;
        }
        dissMissDialoge();
        if (event.getLevel() == 1) {
            new AlertDialog(this).builder().setTitle("提示").setMsg(event.getMsg()).setCancelable(false)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switchToActivity(BaseActivity.this, "login.LoginAct",
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            finish();
                        }
                    }).show();
        } else {
            ShowToast(event.getMsg());
        }
    }

    /**
     * Dims the screen behind a popup: 1 is normal, smaller is darker.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    // ---------------------------------------------------------------- toolbar

    public void showTitle(boolean show) {
        toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * @param showBack whether the back arrow (the toolbar's navigation icon) is shown; it closes
     *                 the screen unless the screen sets its own navigation listener.
     */
    public void setToolbarTitle(String title, boolean showBack) {
        toolbar.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarLeftText.setVisibility(View.GONE);
        if (showBack) {
            toolbar.setNavigationIcon(R.mipmap.base_toolbar_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setToolbarRightText(String text, View.OnClickListener listener) {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(text);
        tvRightText.setOnClickListener(listener);
    }

    /** An icon at the right of the toolbar (e.g. a drop-down arrow beside the right text). */
    public void setToolbarRightIcon(int resId, View.OnClickListener listener) {
        toolbarRightIcon.setVisibility(View.VISIBLE);
        toolbarRightIcon.setImageResource(resId);
        toolbarRightIcon.setOnClickListener(listener);
    }

    /** Changes the right text of the toolbar, keeping its click listener. */
    public void setToolbarRightText(String text) {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(text);
    }

    /** A navigation icon of the screen's own in place of the back arrow. */
    public void setToolbarLeftIcon(int resId, View.OnClickListener listener) {
        toolbarLeftText.setVisibility(View.GONE);
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * A left text button in place of the back arrow; an empty text keeps the arrow as its face.
     */
    public void setToolbarLeftText(String text, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            toolbarLeftText.setVisibility(View.GONE);
            toolbar.setNavigationIcon(R.mipmap.base_toolbar_back);
            toolbar.setNavigationOnClickListener(listener);
        } else {
            toolbar.setNavigationIcon(null);
            toolbarLeftText.setVisibility(View.VISIBLE);
            toolbarLeftText.setText(text);
            toolbarLeftText.setOnClickListener(listener);
        }
    }

    // ---------------------------------------------------------------- dialogs

    public void showDialoge(String msg) {
        showDialoge(msg, false);
    }

    /**
     * Shows the loading dialog with msg; cancelable lets the back key close it.
     */
    public void showDialoge(String msg, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMsg(msg == null ? "" : msg);
        loadingDialog.setCancelable(cancelable);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dissMissDialoge() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMsg(String msg) {
        showMsg("提示", msg, "确定");
    }

    public void showMsg(String title, String msg) {
        showMsg(title, msg, "确定");
    }

    public void showMsg(String title, String msg, String buttonText) {
        if (isFinishing()) {
            return;
        }
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        msgDialog = new AlertDialog(this).builder().setTitle(title).setMsg(msg)
                .setPositiveButton(buttonText, null);
        msgDialog.show();
    }

    public void ShowToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes which function the user opened to the log, e.g. setAgent("统计", "会员").
     */
    public void setAgent(String... path) {
        LogUtils.i("agent: " + TextUtils.join("/", path));
    }

    // ---------------------------------------------------------------- navigation

    public void switchToActivity(Class<?> cls) {
        switchToActivity(this, cls, null);
    }

    public void switchToActivity(Class<?> cls, Bundle bundle) {
        switchToActivity(this, cls, bundle);
    }

    public void switchToActivity(Context from, Class<?> cls) {
        switchToActivity(from, cls, null);
    }

    public void switchToActivity(Context from, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtra(INTENT_BUNDLE, bundle);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * Starts a screen named relative to the app's package, e.g. "login.LoginAct".
     */
    public void switchToActivity(Context from, String relName) {
        switchToActivity(from, relName, 0);
    }

    public void switchToActivity(Context from, String relName, int flags) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(from.getPackageName(),
                R.class.getPackage().getName() + "." + relName));
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void switchToActivityForResult(Activity from, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, cls);
        if (bundle != null) {
            intent.putExtra(INTENT_BUNDLE, bundle);
        }
        from.startActivityForResult(intent, requestCode);
    }

    // ---------------------------------------------------------------- upload

    /**
     * Uploads a file to the object store: asks the server for an upload policy
     * (/com/Setting/GetUploadPolicy), then posts the file with it. The listener gets the stored
     * path or a failure message (from a worker thread).
     */
    public void uploadFile(final String path, final UploadFileUtils.UploadListener listener) {
        String url = DnsUtil.getHttpDNS(UIUtils.getString(R.string.serverAddress)) + "/com/Setting/GetUploadPolicy";
        OkHttpUtils.get().url(url).build()
                .execute(new GenericsCallback<JsonMessage<AliPolicy>>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.onFail("获取上传凭证失败");
                    }

                    @Override
                    public void onResponse(JsonMessage<AliPolicy> response, int id) {
                        if (response.isSuccess() && response.getData() != null) {
                            UploadFileUtils.upload(response.getData(), path, listener);
                        } else {
                            listener.onFail(response.getMessage());
                        }
                    }
                });
    }
}
