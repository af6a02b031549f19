package com.draderel.androidvpos.readcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.siginIn.SiginModel;
import com.draderel.androidvpos.siginIn.SiginModelImpl;
import com.draderel.androidvpos.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base screen that finds a member by card. The card number or mobile is typed, read by the
 * device's card reader (HardwareManager) or scanned with the camera (ReadCardScanAct), then looked
 * up on the server. One match goes to readcardSuccess; several let the operator pick the card
 * first. Subclasses decide what happens with the member.
 */
public abstract class ReadCardAct extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes the card reader factories send to the handler given to initReadCard; obj holds
     * the card data or the failure text.
     */
    public static final int ReadCard_Success = 1;
    public static final int ReadCard_Fail = 2;

    private static final int ReadCard_SCAN = 1;
    private static final int CAMERA_PERMISSION = 16066;

    protected EditText edtCardID;
    private ImageView imgScan;
    private Button btnConfirm;
    private SiginModel model;

    /**
     * False when the IsManualInputCardId permission forbids typing a card number; the card then
     * has to come from the reader or the camera.
     */
    private boolean isManualInputCardId;
    /**
     * Armed while typed input is to be refused. The reader and the scanner clear it just before
     * they set the text, so exactly that one change passes the filter.
     */
    private boolean isManualInput = true;

    /**
     * Called with the member once the card has been found (and picked, if several matched).
     */
    public abstract void readcardSuccess(ReadCardInfo info);

    /**
     * Called with the reason when the reader fails or no member is found.
     */
    public abstract void readcardFail(String msg);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_readcard;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("读卡", true);
        edtCardID = findView(R.id.readcard_edt_cardid);
        imgScan = findView(R.id.readcard_img_scan);
        btnConfirm = findView(R.id.readcard_btn_confirm);
        imgScan.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        edtCardID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, search or a hardware Enter key-down start the look-up, as the button does.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    btnConfirm.performClick();
                    return true;
                }
                return false;
            }
        });
        // Boolean.valueOf gives false for anything but "true", so a missing permission forbids
        // typing.
        isManualInputCardId = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsManualInputCardId"));
        if (!isManualInputCardId) {
            edtCardID.setFilters(new InputFilter[]{manualFilter});
            edtCardID.setHint("请刷卡或扫码");
        }
    }

    @Override
    protected void initData() {
        model = new SiginModelImpl();
        HardwareManager.getInstance().initReadCard(new ReadHandler(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.readcard_btn_confirm:
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                String id = edtCardID.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    ShowToast("请输入卡号或手机号");
                    return;
                }
                getMember(id);
                break;
            case R.id.readcard_img_scan:
                goScanAct();
                break;
        }
    }

    private void goScanAct() {
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
            ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera, CAMERA_PERMISSION);
        } else {
            switchToActivityForResult(this, ReadCardScanAct.class, new Bundle(), ReadCard_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION) {
            if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
                ShowToast("没有相机权限");
            } else {
                goScanAct();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ReadCard_SCAN && resultCode == RESULT_OK && data != null) {
            String scanInfo = data.getStringExtra("scanInfo");
            if (!TextUtils.isEmpty(scanInfo)) {
                isManualInput = false;
                edtCardID.setText(scanInfo);
                getMember(scanInfo);
            }
        }
    }

    /**
     * Looks the card number or mobile up. The reader is paused meanwhile so a second card does not
     * start a second look-up, and resumed in every callback.
     */
    private void getMember(String id) {
        HardwareManager.getInstance().stopReadCard();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        showDialoge("查询会员...", false);
        model.checkCardId(params, new CallbackListener<List<ReadCardInfo>>() {
            @Override
            public void onSuccess(List<ReadCardInfo> data) {
                dissMissDialoge();
                HardwareManager.getInstance().transferReadCard();
                if (data == null || data.size() == 0) {
                    ShowToast("没有找到会员信息");
                    readcardFail("没有找到会员信息");
                } else if (data.size() == 1) {
                    readcardSuccess(data.get(0));
                } else {
                    chooseCard(data);
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                HardwareManager.getInstance().transferReadCard();
                showMsg(msg);
                readcardFail(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                HardwareManager.getInstance().transferReadCard();
            }
        });
    }

    /**
     * A mobile can belong to several cards; the operator picks one, e.g. "NO.8001 张三 (VIP)".
     */
    private void chooseCard(final List<ReadCardInfo> data) {
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ReadCardInfo info = data.get(i);
            items[i] = "NO." + info.getCardId() + " " + info.getTrueName()
                    + (TextUtils.isEmpty(info.getMemberGroupName()) ? "" : " (" + info.getMemberGroupName() + ")");
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择卡号")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        readcardSuccess(data.get(which));
                    }
                })
                .show();
    }

    /**
     * Receives what the card reader read.
     */
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj == null) {
                return;
            }
            if (msg.what == ReadCard_Success) {
                String id = Utils.StringFilter(msg.obj.toString());
                if (TextUtils.isEmpty(id)) {
                    ShowToast("卡号不能为空");
                    return;
                }
                isManualInput = false;
                edtCardID.setText(id);
                getMember(id);
            } else if (msg.what == ReadCard_Fail) {
                ShowToast(msg.obj.toString());
                readcardFail(msg.obj.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HardwareManager.getInstance().destroyReadCard();
    }

    /**
     * Refuses typed characters while isManualInput is armed; a programmatic setText passes once and
     * arms it again. Deletions have an empty source and always pass.
     */
    private final InputFilter manualFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.length() == 0) {
                return null;
            }
            if (isManualInput) {
                ShowToast("不允许手动输入卡号");
                return "";
            }
            isManualInput = true;
            return null;
        }
    };
}
