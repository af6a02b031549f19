/*
 * Runs the fuel-mode plate-reading screen, where a plate comes either from a live camera preview
 * or from the operator typing it, and either way the plate goes to the host activity's
 * GetGasMemberListV1 lookup. initData sets up the custom keyboard, the keep-screen-on flag and a
 * text watcher, then calls initCameraScan. initCameraScan picks a matching analyzer and result
 * callback from a cached flag and wires them into a BaseCameraScan drawing into previewView. The
 * camera is started in onResume (asking for permission if needed), stopped in onPause, and
 * released with its analyzer in onDestroy.
 */
package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.androidvpos.licenseplatepayment.utils.KeyboardUtil;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.zxing.BaiduLPRAnalyzer;
import com.draderel.lpr.analyze.BaseAnalyzer;
import com.draderel.lpr.analyze.HyperLPRAnalyzer;
import com.draderel.lpr.bean.Plate;
import com.draderel.scan.BaseCameraScan;
import com.draderel.scan.CameraScan;
import com.draderel.scan.analyze.AnalyzeResult;

/**
 * 加油模式下，车牌识别读卡页面
 */
public class OilLicensePlateReadCardFragment2 extends BaseFragment {
    /**
     * These four views are filled in by ButterKnife.bind in initView, so they are usable only
     * after initView has run.
     */
    @BindView(R.id.previewView)
    PreviewView previewView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tvContinue)
    TextView tvContinue;
    @BindView(R.id.tvNonMemberConfirm)
    TextView tvNonMemberConfirm;

    /**
     * Stays null until initCameraScan runs, which is why startCamera, onPause and releaseCamera
     * all check it first.
     */
    private CameraScan mCameraScan;
    private BaseAnalyzer mAnalyzer;
    private KeyboardUtil keyboardUtil;
    /**
     * Must match mAnalyzer's result type: HyperCallBack takes Plate results from HyperLPRAnalyzer,
     * and BaiduCallBack takes String results from BaiduLPRAnalyzer.
     */
    private CameraScan.OnScanResultCallback mCallback;

    @Override
    protected View initView() {
        // The layout is inflated with no parent, and bind then sets the @BindView fields and
        // routes clicks on tvContinue and tvNonMemberConfirm to onViewClicked.
        View view = View.inflate(mActivity, R.layout.fragment_licenseplate_readcard2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    //释放相机
    private void releaseCamera() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        // The analyzer is released on its own because initCameraScan initialised it with the
        // activity apart from the camera scan.
        if(mAnalyzer!=null){
            mAnalyzer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is restarted on every resume because onPause stops it.
        startCamera();
    }

    //启动相机，开始预览
    public void startCamera() {
        // Does nothing while mCameraScan is null, so a preview appears only once initCameraScan
        // has run.
        if (mCameraScan != null) {
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                mCameraScan.startCamera();
            } else {
                // The request is asynchronous: the camera starts only if every requested
                // permission is granted, otherwise a toast is shown and the preview stays off
                // until the next resume tries again.
                PermissionUtils.permission(Manifest.permission.CAMERA)
                        .callback((isAllGranted, granted, deniedForever, denied) -> {
                            if (isAllGranted) {
                                mCameraScan.startCamera();
                            } else {
                                ToastUtils.showShort("没有权限");
                            }
                        })
                        .request();
            }

        }
    }

    /**
     * 初始化相机及车牌识别
     */
    public void initCameraScan() {
        // The cached flag defaults to false, so HyperLPRAnalyzer is used whenever the setting was
        // never stored.
        boolean isbaiduLPR = CacheUtils.getBoolean(mActivity, "bus_is_license_plate", false);

        LogUtils.d("百度车牌初始化：" + isbaiduLPR);
        //根据配置选择百度或HyperLPR识别
        if (isbaiduLPR) {
            mAnalyzer = new BaiduLPRAnalyzer();
            mCallback = new BaiduCallBack();
        } else {
            mAnalyzer = new HyperLPRAnalyzer();
            mCallback = new HyperCallBack();
        }
        //初始化识别
        mAnalyzer.init(mActivity);
        // The analyzer is initialised before the scan is built so that it is ready when frames
        // first arrive.
        mCameraScan = new BaseCameraScan<>(mActivity, this, previewView);
        mCameraScan.setAnalyzer(mAnalyzer)
                .setOnScanResultCallback(mCallback)
                //播放音效
                .setPlayBeep(true)
                //设置是否需要震动
                .setVibrate(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stopped, not released, so that onResume can start the same instance again.
        if (mCameraScan != null) {
            mCameraScan.stopCamera();
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void initData() {
        keyboardUtil = new KeyboardUtil(mActivity, et);
        // The input method is hidden at setup so that the keyboard shown on touch belongs to
        // KeyboardUtil.
        keyboardUtil.hideSoftInputMethod();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Returning false from the listener lets the EditText still handle the touch itself, for
        // focus and cursor placement.
        et.setOnTouchListener((view, motionEvent) -> {
            keyboardUtil.showKeyboard();
            return false;
        });
        et.addTextChangedListener(new ShortTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                // Only the button background changes (yellow for any text, yellow1 when empty);
                // the click handler still checks for empty input on its own.
                if (s.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
        // Called last, after the views are bound and the keyboard is set up, because the scan
        // draws into previewView.
        initCameraScan();
    }

    @OnClick({R.id.tvContinue, R.id.tvNonMemberConfirm})
    @SuppressLint({"NonConstantResourceId"})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNonMemberConfirm:
                ((NewLicensePlateReadCardAct) mActivity).oilFinish();
                break;
            case R.id.tvContinue:
                // Trimming means input of only spaces counts as empty and gets the toast instead
                // of a lookup.
                String plate = et.getText().toString().trim();
                if (!TextUtils.isEmpty(plate)) {
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", "", "", plate, "");
                } else {
                    ShowToast("输入车牌号不能为空");
                }
                break;
        }
    }

    //HyperLPR识别车牌后调用
    class HyperCallBack implements CameraScan.OnScanResultCallback<Plate> {

        @Override
        public void onScanResultCallback(@NonNull AnalyzeResult<Plate> result) {
            // An empty code is ignored and analysis keeps running, so the next frame gets another
            // try.
            if (!TextUtils.isEmpty(result.getResult().getCode())) {
                // Image analysis is switched off before the lookup so that later frames of the
                // same plate don't fire repeated lookups.
                mCameraScan.setAnalyzeImage(false);
                String plateNumber = result.getResult().getCode();
                // Setting the text also fires the text watcher, so the continue button turns to
                // its filled colour.
                et.setText(plateNumber);
                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", "", "", plateNumber, "");
            }
        }
    }

    //百度识别车牌后调用
    class BaiduCallBack implements CameraScan.OnScanResultCallback<String> {

        @Override
        public void onScanResultCallback(@NonNull AnalyzeResult<String> result) {
            // The Baidu analyzer yields the plate directly as a String, so there is no Plate
            // wrapper to unpack.
            if (!TextUtils.isEmpty(result.getResult())) {
                mCameraScan.setAnalyzeImage(false);
                String plateNumber = result.getResult();
                et.setText(plateNumber);
                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", "", "", plateNumber, "");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera and analyzer are released only on destroy, since pause and resume reuse them.
        releaseCamera();
    }
}
