package com.draderel.androidvpos.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.login.adapter.GuideAdapter;
import com.draderel.androidvpos.login.bean.TextClickBean;
import com.draderel.androidvpos.login.fragment.PolicyAndAgreementAlertDialog;
import com.draderel.androidvpos.setting.ServicesProtocolAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页 (launcher): asks once for consent to the user agreement and the privacy policy, shows the
 * guide pages on the first start, else the splash (the OEM launch image when one was downloaded),
 * then opens LoginAct, which logs a kept session straight in.
 */
public class WelcomeAct extends BaseActivity implements View.OnClickListener {
    private static final String KEY_AGREED = "is_agree_policy";
    private static final String KEY_GUIDE_SHOWN = "is_guide_shown";
    private static final long SPLASH_MS = 1500;

    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ImageView imgSplash;
    private ViewPager vpGuide;
    private Button btnStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable goLogin = this::goLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
        showTitle(false);
        imgSplash = findView(R.id.welcome_img_splash);
        vpGuide = findView(R.id.welcome_vp_guide);
        btnStart = findView(R.id.welcome_btn_start);
    }

    @Override
    protected void initData() {
        btnStart.setOnClickListener(this);
        String launchImg = FileUtils.getDownloadDir() + FileUtils.getLaunchImg();
        if (FileUtils.fileIsExists(launchImg)) {
            imgSplash.setImageURI(Uri.parse("file://" + launchImg));
        }
        if (CacheUtils.getBoolean(this, KEY_AGREED, false)) {
            start();
        } else {
            showPolicyDialog();
        }
    }

    private void showPolicyDialog() {
        List<TextClickBean> texts = new ArrayList<>();
        texts.add(clickText("《用户协议》", "用户协议", "/com/Agreement/VposAppAgreement"));
        texts.add(clickText("《隐私政策》", "隐私政策", "/com/Agreement/VposAppSecretPolicy"));
        new PolicyAndAgreementAlertDialog(this).builder()
                .setMsgAndClickTextActions("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，"
                        + "了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意上述条款。", texts)
                .setPositiveButton("同意", v -> {
                    CacheUtils.setBoolean(WelcomeAct.this, KEY_AGREED, true);
                    start();
                })
                .setNegativeButton("不同意", v -> finish())
                .show();
    }

    private TextClickBean clickText(String text, final String title, final String url) {
        TextClickBean bean = new TextClickBean();
        bean.setText(text);
        bean.setListener(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            switchToActivity(WelcomeAct.this, ServicesProtocolAct.class, bundle);
        });
        return bean;
    }

    /** The guide on the first start, else the splash for a moment. */
    private void start() {
        if (CacheUtils.getBoolean(this, KEY_GUIDE_SHOWN, false)) {
            handler.postDelayed(goLogin, SPLASH_MS);
            return;
        }
        List<ImageView> pages = new ArrayList<>();
        for (int res : GUIDE_PAGES) {
            ImageView page = new ImageView(this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setImageResource(res);
            pages.add(page);
        }
        vpGuide.setAdapter(new GuideAdapter(pages));
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btnStart.setVisibility(position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        imgSplash.setVisibility(View.GONE);
        vpGuide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == btnStart) {
            CacheUtils.setBoolean(this, KEY_GUIDE_SHOWN, true);
            goLogin();
        }
    }

    private void goLogin() {
        if (isFinishing()) {
            return;
        }
        // A push handed to this screen goes on to MainAct through LoginAct.
        Bundle extras = getIntent().getBundleExtra("intent_bundle");
        switchToActivity(LoginAct.class, extras);
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(goLogin);
        super.onDestroy();
    }
}
