package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.licenseplatepayment.NewLicensePlateReadCardAct;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.scan.BaseCameraScan;
import com.draderel.scan.CameraScan;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.zxing.analyze.MultiFormatAnalyzer;
import com.google.zxing.Result;

import java.io.IOException;

/**
 * 加油模式下，读手机号/卡号页面：扫会员码或付款码、刷卡、贴NFC卡或手动输入
 */
public class OilMemberReadCardFragment extends BaseFragment implements View.OnClickListener {
    private PreviewView previewView;
    private EditText et;
    private TextView tvContinue;
    private TextView tvNonMemberConfirm;

    private CameraScan<Result> mCameraScan;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_oil_member_readcard, null);
        previewView = view.findViewById(R.id.oil_member_preview);
        et = view.findViewById(R.id.oil_member_et);
        tvContinue = view.findViewById(R.id.oil_member_tv_continue);
        tvNonMemberConfirm = view.findViewById(R.id.oil_member_tv_nonmember);
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        tvContinue.setOnClickListener(this);
        tvNonMemberConfirm.setOnClickListener(this);
        // Typing a card number needs the IsManualInputCardId permission, as on OilReadCardActivity.
        boolean isManualInputPan = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsManualInputCardId"));
        et.setOnTouchListener((view, motionEvent) -> {
            if (!isManualInputPan) {
                ShowToast("不允许手动输入卡号");
                return true;
            }
            return false;
        });
        et.addTextChangedListener(new ShortTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvContinue.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
        mCameraScan = new BaseCameraScan<>(mActivity, this, previewView);
        mCameraScan.setAnalyzer(new MultiFormatAnalyzer())
                .setOnScanResultCallback(new ScanCallBack())
                .setPlayBeep(true)
                .setVibrate(true);
        HardwareManager.getInstance().initReadCard(new ReadHandler(), mActivity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.oil_member_tv_continue) {
            String account = et.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ShowToast("请输入手机/卡号");
                return;
            }
            query(account);
        } else if (view.getId() == R.id.oil_member_tv_nonmember) {
            ((NewLicensePlateReadCardAct) mActivity).oilFinish();
        }
    }

    /**
     * A payment code is sent as dynamicId (third argument), a card number or phone as the second,
     * which the activity sends as query.
     */
    private void query(String account) {
        if (Utils.isWxAliPaymentCode(account)) {
            ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", "", account, "", "");
        } else {
            ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", account, "", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraScan != null) {
            mCameraScan.stopCamera();
        }
    }

    /**
     * 开始（恢复）扫码
     */
    public void startScan() {
        if (mCameraScan == null) {
            return;
        }
        mCameraScan.setAnalyzeImage(true);
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            mCameraScan.startCamera();
        } else {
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

    //扫码后调用
    class ScanCallBack implements CameraScan.OnScanResultCallback<Result> {

        @Override
        public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
            String code = result.getResult().getText();
            if (!TextUtils.isEmpty(code)) {
                // Stopped until the page is shown again (onRestart calls startScan).
                mCameraScan.setAnalyzeImage(false);
                et.setText(code);
                query(code);
            }
        }
    }

    //读卡接口类
    @SuppressLint("HandlerLeak")
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj == null) {
                ShowToast("数据为空!");
                return;
            }
            if (msg.what == ReadCardAct.ReadCard_Success) {
                // Same card number rules as OilReadCardActivity.
                String pan = Utils.StringFilter(msg.obj.toString());
                if (pan.contains("=")) {
                    pan = pan.split("=")[0];
                } else if (pan.length() == 16 && Utils.isNumeric(pan)) {
                    pan = pan.substring(0, 10);
                }
                if (!TextUtils.isEmpty(pan)) {
                    et.setText(pan);
                    ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", pan, "", "", "");
                } else {
                    ShowToast("卡号不能为空");
                }
            } else if (msg.what == ReadCardAct.ReadCard_Fail) {
                ShowToast(msg.obj.toString());
            }
        }
    }

    /**
     * 读取M1卡：扇区1的第2块起，首字节为卡号长度，卡号从第3字节起，超过14位接着读块6
     */
    public void readNfC(Intent intent) {
        if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            return;
        }
        Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareClassic mfc = MifareClassic.get(tagFromIntent);
        if (mfc == null) {
            ShowToast("卡类型错误");
            return;
        }
        try {
            if (!mfc.isConnected()) {
                mfc.connect();
            }
            int sectorAddress = 1;
            boolean isOpen = mfc.authenticateSectorWithKeyA(sectorAddress,
                    new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00});
            if (!isOpen) {
                ShowToast("验证失败");
                return;
            }
            byte[] bytes = mfc.readBlock(mfc.sectorToBlock(sectorAddress) + 1);
            int cardLeng = bytes[0];
            if (cardLeng <= 0) {
                ShowToast("卡数据异常");
                return;
            }
            byte[] cards = new byte[cardLeng];
            if (cardLeng <= 14) {
                System.arraycopy(bytes, 2, cards, 0, cardLeng);
            } else {
                System.arraycopy(bytes, 2, cards, 0, 14);
                byte[] bytes1 = mfc.readBlock(6);
                System.arraycopy(bytes1, 0, cards, 14, cards.length - 14);
            }
            String cardId = new String(cards);
            if (!TextUtils.isEmpty(cardId)) {
                et.setText(cardId);
                Utils.playSound(mActivity);
                ((NewLicensePlateReadCardAct) mActivity).GetGasMemberListV1("", cardId, "", "", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        HardwareManager.getInstance().destroyReadCard();
    }
}
