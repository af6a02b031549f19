/*
 * Handles member sign-in to a chosen sign-in activity and then prints a receipt. A card number
 * reaches editCardNo from the hardware reader through ReadHandler, from a MIFARE Classic tag
 * through NFC foreground dispatch, from a camera scan, or by typing when IsManualInputCardId
 * allows it. Each path ends in loadMemberInfo, which looks the number up through SiginModel and
 * stores the first match in readCardInfo. ChooseFlag indexes siginTypeList and is saved in
 * CacheUtils, so the chosen type survives restarts. When tbtn is checked, a successful lookup
 * signs the member in at once; otherwise the member is shown and textSave starts singinIn, whose
 * success leads to print.
 */
package com.draderel.androidvpos.siginIn;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.siginIn.bean.SiginTypeBean;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.widget.CustomeView.WheelView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiginInAct extends BaseActivity implements View.OnClickListener {

    /**
     * When checked, a successful lookup calls singinIn directly, and setViewShow leaves textSave's
     * visibility as it is.
     */
    @BindView(R.id.tbtn)
    ToggleButton tbtn;
    private Context context;
    @BindView(R.id.singned_text_sendpoint)
    TextView textChooseType;
    /**
     * Popup holding the wheel of sign-in type titles; it is built once per successful type load in
     * initActDialoge.
     */
    private PopDialoge popActType;
    private View view;
    private WheelView wheelView;
    /**
     * Replaced by the server list in loadSiginType; ChooseFlag must be checked against its size
     * before every get.
     */
    private List<SiginTypeBean> siginTypeList = new ArrayList<>();
    private SiginModel model;
    /**
     * Installed only when manual card entry is not permitted. Code that fills editCardNo sets
     * isManualInput to false just before setText, so that one insertion passes and the flag goes
     * back to true. Any later typed insertion is swapped for an empty string. A deletion still
     * happens, because its replacement is empty anyway.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (isManualInput) {
                ShowToast("不允许手动输入卡号");
                return "";
            } else {
                isManualInput = true;
                return source;
            }
        }
    };
    /**
     * Shared between the filter and every code path that writes a card number; true means the next
     * edit is treated as typed by the user.
     */
    private boolean isManualInput = true;
    private TextView sureText;

    /**
     * Titles shown in the wheel, in the same order as siginTypeList, so a wheel position maps to
     * the same list position.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Index into siginTypeList. It starts from the cached value in initData and is updated by the
     * wheel and saved when the popup is confirmed.
     */
    private int ChooseFlag = 0;//选择类型，默认选择第一个
    @BindView(R.id.singned_text_sureCard)
    TextView textReadCard;
    @BindView(R.id.singned_text_save)
    TextView textSave;
    @BindView(R.id.singned_line_memberdetial)
    LinearLayout lineMemberDet;
    @BindView(R.id.singned_text_memberdetial)
    TextView textMemberDetial;
    @BindView(R.id.singned_image_sex)
    ImageView imageSex;
    @BindView(R.id.singned_image_head)
    SimpleDraweeView imageHead;
    @BindView(R.id.singned_text_name)
    TextView textName;
    @BindView(R.id.singned_edit_number)
    EditText editCardNo;
    @BindView(R.id.singned_image_scan)
    ImageView imageScan;
    private ReadCardInfo readCardInfo;

    /**
     * Request code for the scan activity; onActivityResult matches on it to read the "scanInfo"
     * extra.
     */
    public static final int SCANCODE = 0x64;
    public static final int IsNotReadCard = -100;
    public static final int OPEN_AGAIN_FLAG = 3;

    /**
     * Fetches the sign-in types and shows a blocking dialog until a callback arrives. On success
     * the saved ChooseFlag is used only if it is in range. For example, with 3 types and a cached
     * flag of 5, 3 - 1 >= 5 is false and the label stays unchanged.
     */
    private void loadSiginType() {
        showDialoge("正在获取签到类型...", true);
        model.GetSignInType(new CallbackListener<List<SiginTypeBean>>() {
            @Override
            public void onSuccess(List<SiginTypeBean> data) {
                dissMissDialoge();
                siginTypeList = data;
                if (siginTypeList.size() - 1 >= ChooseFlag) {
                    textChooseType.setText(siginTypeList.get(ChooseFlag).getTitle());
                }
                for (SiginTypeBean bean : siginTypeList) {
                    // Titles are added to nameList, which is not cleared here, then handed to the
                    // wheel in initActDialoge.
                    nameList.add(bean.getTitle());
                }
                initActDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Connects the popup's wheel and confirm button. The wheel only changes ChooseFlag in memory;
     * the value is saved and the label updated only when the confirm text is tapped.
     */
    private void initActDialoge() {
        popActType.setCanceledOnTouchOutside(true);
        view = popActType.getView();
        sureText = (TextView) view.findViewById(R.id.pop_singned_sure);
        wheelView = (WheelView) view.findViewById(R.id.pop_singned_whell);

        wheelView.setOffset(1);
        wheelView.setItems(nameList);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The wheel is given offset 1 and its index is reduced by one before it is used on
                // siginTypeList. For example, selectedIndex 3 stores ChooseFlag 2, and confirming
                // then shows siginTypeList.get(2)'s title.
                ChooseFlag = selectedIndex - 1;
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CacheUtils.setString(context, "ChooseFlag", String.valueOf(ChooseFlag));
                if (siginTypeList.size() - 1 >= ChooseFlag) {
                    textChooseType.setText(siginTypeList.get(ChooseFlag).getTitle());
                }
                popActType.dismiss();
            }
        });
    }

    @Override
    protected void initViews() {
        // The reader gets a ReadHandler, so card reads come back as messages on this activity's
        // thread. onDestroy releases the reader again.
        HardwareManager.getInstance().initReadCard(new ReadHandler(),this);

        ButterKnife.bind(this);
        setToolbarTitle("签到", true);
        setToolbarRightText("签到记录",this);

        context = SiginInAct.this;
        // Member details and the save button start hidden until a lookup succeeds.
        setViewShow(false);
        popActType = new PopDialoge(this, R.layout.pop_singned, R.style.PopDialoge);
        textReadCard = (TextView) findView(R.id.singned_text_sureCard);
        textChooseType.setOnClickListener(this);
        textSave.setOnClickListener(this);
        imageScan.setOnClickListener(this);
        textReadCard.setOnClickListener(this);
        // The Done key is consumed only when the field has text; it hides the old member details
        // but does not start a lookup.
        editCardNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (editCardNo.getText().toString().length() == 0 || editCardNo.getText().toString().equals("")) {

                    } else {
                        lineMemberDet.setVisibility(View.GONE);
                        result = true;
                    }
                }
                return result;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_singinact;
    }

    @Override
    protected void initData() {
        // The model is created here, so initData must run before any click handler or
        // loadSiginType uses it.
        model = new SiginModelImpl();
        String flag = CacheUtils.getString(context, "ChooseFlag", "0");
        // Restores the last confirmed sign-in type; "0" selects the first type when nothing has
        // been saved.
        ChooseFlag = Integer.valueOf(flag);

        // The permission string is parsed as a boolean. Unless it parses to true, the filter
        // blocks typed card numbers, and loadMemberInfo then re-arms the reader after every
        // lookup.
        IsManualInputCardId = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsManualInputCardId"));
        if (!IsManualInputCardId) {
            editCardNo.setFilters(new InputFilter[]{filter});
        }
        loadSiginType();
        // On mMachineModel 4 the NFC dispatch is started after a 500 ms delay instead of the
        // hardware reader path.
        if (BaseApplication.mMachineModel == 4) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startNFC();
                }
            }, 500);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is written with isManualInput false so the filter lets it through, then
        // the read button's click runs loadInfo on it.
        if (requestCode == SCANCODE && resultCode == RESULT_OK) {
            String result = data.getStringExtra("scanInfo");
            isManualInput = false;
            editCardNo.setText(result);
            textReadCard.performClick();
        }
        // Request code 14 simply opens the scanner again, whatever the result code.
        if (requestCode == 14) {
            goScanAct();
        }
    }

    /**
     * 签到
     */
    private void singinIn() {
        // The checks run in this order: there must be types, a member must be loaded, and
        // ChooseFlag must still be inside the list, which can shrink after a reload.
        if (siginTypeList.size() == 0) {
            ShowToast("请先添加签到活动");
            return;
        }
        if (readCardInfo == null) {
            ShowToast("请先选择签到会员");
            return;
        }
        if (siginTypeList.size() <= ChooseFlag) {
            ShowToast("请重新选择签到活动");
            return;
        }
        showDialoge("会员签到中...", true);
        String guid = siginTypeList.get(ChooseFlag).getGuid();//签到活动类型guid
        // The member and activity GUIDs are sent as a form-encoded parameter string.
        String params = String.format("memberguid=%s&signinactivityguid=%s", readCardInfo.getMemberGuid(), guid);
        model.MemberSignIn(params, new CallbackListener<JsonMessage>() {
            @Override
            public void onSuccess(final JsonMessage data) {
                dissMissDialoge();
                Utils.playSignSound(SiginInAct.this, true);
                new AlertDialog(SiginInAct.this).builder()
                        .setTitle("提示")
                        .setMsg("签到成功")
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // billNumber is stored only when the success dialog is confirmed,
                                // and print reads it from the field right after.
                                billNumber = data.getBillnumber();
                                // In auto mode the member panel stays visible after sign-in;
                                // otherwise it is hidden for the next card.
                                if (!tbtn.isChecked()) {
                                    setViewShow(false);
                                }
                                print();
                            }
                        }).show();
            }

            @Override
            public void onFail(String msg) {
                Utils.playSignSound(SiginInAct.this, false);
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                Utils.playSignSound(SiginInAct.this, false);

                dissMissDialoge();
            }
        });
    }

    private String billNumber;

    /**
     * 打印小票
     */
    private void print() {
        // Asks for the receipt URL for billNumber with type 18. It then opens whichever print
        // activity HardwareManager reports, passing the URL in the "url" extra. An error callback
        // does nothing.
        new PrintModel().getPrintUrl(billNumber, 18, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onSuccess(PrintUrlBean data) {
                String url = data.getUrl();
                Bundle ibt = new Bundle();
                ibt.putString("url", url);
                Class clazz = HardwareManager.getInstance().getPrintMode();
                switchToActivity(context, clazz, ibt);
            }

            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The read button, the save button, the type label, the scan icon and the toolbar's right
        // text all share this listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.singned_text_sendpoint:
                // The popup only opens once the types have loaded; before that siginTypeList is
                // empty and its wheel has not been set up.
                if (siginTypeList.size() > 0) {
                    popActType.show();
                } else {
                    ShowToast("没有签到活动");
                }
                break;
            case R.id.singned_text_save:
                singinIn();
                break;
            case R.id.singned_image_scan:
                goScanAct();
                break;
            case R.id.toolbar_right_text:
                switchToActivity(this, SiginRecordAct.class);
                break;
            case R.id.singned_text_sureCard:
                loadInfo();
                break;
        }
    }

    /**
     * Opens the scanner only when the camera permission is already granted. Otherwise it asks for
     * it, or explains why, under request code 16066. onRequestPermissionsResult then calls this
     * method again once the permission is granted.
     */
    private void goScanAct() {
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera, 16066
                );
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera,
                        16066);
            }
        } else {
            switchToActivityForResult(this, ReadCardScanAct.class, new Bundle(), SCANCODE);
        }
    }


    /**
     * Hides the previous member before a new lookup, so a failed lookup does not leave old details
     * on screen.
     */
    private void loadInfo() {
        if (editCardNo.getText().toString().length() == 0 || editCardNo.getText().toString().equals("")) {
            ShowToast("卡号不能为空!");
        } else {
            setViewShow(false);
            // The card number is trimmed before the lookup, so surrounding spaces do not reach the
            // server.
            loadMemberInfo(editCardNo.getText().toString().trim());
        }
    }

    /**
     * Shows or hides the member panel. The save button follows it only when auto mode is off,
     * because in auto mode sign-in needs no button.
     */
    private void setViewShow(boolean isShow) {
        if (isShow) {
            lineMemberDet.setVisibility(View.VISIBLE);
            if (!tbtn.isChecked()) {
                textSave.setVisibility(View.VISIBLE);
            }
        } else {
            lineMemberDet.setVisibility(View.GONE);
            if (!tbtn.isChecked()) {
                textSave.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the member panel from readCardInfo, which must already be set. A null image path
     * becomes an empty Uri, so the head view gets an empty image instead of a null Uri.
     */
    private void refershMember() {
        setViewShow(true);
        Utils.HideSoftInputFromWindow(this);
        String imageName = readCardInfo.getImagePath();
        int sex = readCardInfo.getSex();
        String name = readCardInfo.getTrueName();
        String cardTypeName = readCardInfo.getMemberGroupName();
        String cardID = readCardInfo.getCardId();
        if (null == imageName) {
            imageName = "";
        }
        Uri uri = Uri.parse(imageName);
        imageHead.setImageURI(uri);
        textName.setText(name);
        textMemberDetial.setText(cardTypeName + " | " + cardID);
        // Sex value 1 shows the male icon; every other value, including unset, shows the female
        // icon.
        if (sex == 1) {
            imageSex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.members_gender_man));
        } else {
            imageSex.setBackgroundDrawable(getResources().getDrawable(R.mipmap.members_gender_woman));
        }
    }

    /**
     * After a lookup started by the reader (isManualInput false), or any lookup while the filter is
     * installed, the reader is re-armed on
     * success, failure and error alike. That means NFC when mMachineModel is 4, otherwise
     * transferReadCard. An empty result list changes nothing.
     */
    private void loadMemberInfo(String cardId) {
        if (cardId == null || cardId.equals("")) {
            ShowToast("请输入会员卡号");
        } else {
            showDialoge("正在获取会员信息...", true);
            Map<String, Object> map = new HashMap<>();
            map.put("id", cardId);
            model.checkCardId(map, new CallbackListener<List<ReadCardInfo>>() {
                @Override
                public void onSuccess(List<ReadCardInfo> data) {
                    dissMissDialoge();
                    if (null != data && data.size() > 0) {
                        if (!isManualInput || !IsManualInputCardId) {
                            if(BaseApplication.mMachineModel == 4){
                                startNFC();
                            }else {
                                HardwareManager.getInstance().transferReadCard();
                            }
                        }
                        // Only the first match is used, even when the server returns several
                        // members.
                        readCardInfo = data.get(0);
                        if (tbtn.isChecked()) {
                            singinIn();
                        } else {
                            refershMember();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (!isManualInput || !IsManualInputCardId) {
                        if(BaseApplication.mMachineModel == 4){
                            startNFC();
                        }else {
                            HardwareManager.getInstance().transferReadCard();
                        }
                    }
                    dissMissDialoge();
                    showMsg(msg);
                }

                @Override
                public void onError() {
                    if (!isManualInput || !IsManualInputCardId) {
                        if(BaseApplication.mMachineModel == 4){
                            startNFC();
                        }else {
                            HardwareManager.getInstance().transferReadCard();
                        }
                    }
                    dissMissDialoge();
                }
            });

        }
    }


    /**
     * Receives results from the hardware reader set up in initViews. A successful read writes the
     * filtered number into the field with isManualInput false so the filter accepts it.
     */
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ReadCardAct.ReadCard_Success) {

                isManualInput = false;
                String retstr = Utils.StringFilter(msg.obj.toString());
                editCardNo.setText(retstr);
                if (tbtn.isChecked()) {
                    // In auto mode the read button's click sends the number through loadInfo,
                    // which trims it and checks that it is not empty.
                    textReadCard.performClick();
                } else {
                    // In manual mode the unfiltered message text is looked up directly, the panel
                    // is hidden and the previous member is cleared.
                    loadMemberInfo(msg.obj.toString());
                    setViewShow(false);
                    readCardInfo = null;
                }

            } else if (msg.what == ReadCardAct.ReadCard_Fail) {
                // On a failed read the reader's message is shown as a toast.
                ShowToast(msg.obj.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HardwareManager.getInstance().destroyReadCard();
    }

    boolean IsManualInputCardId;


    /**
     * NFC读卡
     */
    private void startNFC() {
        // Devices without the NFC feature only log a message.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (!mNfcAdapter.isEnabled()) {
                LogUtils.d("NFC功能尚未开启");
                openNFC(true);
                int ctl = 0;
                // Polls up to 20 times, 100 ms apart, for the adapter to come on. The 21st check
                // shows a toast and gives up; an interrupt is logged and the loop continues. Once
                // NFC is on, the method calls itself to take the enabled branch.
                while (!mNfcAdapter.isEnabled()) {
                    try {
                        if (ctl++ < 20) {
                            Thread.sleep(100);
                        } else {
                            ShowToast("请到设置更多中开启NFC功能");
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                startNFC();

            } else {
                // The PendingIntent targets this same activity with SINGLE_TOP, so a discovered
                // tag arrives through onNewIntent instead of starting a new instance.
                Intent intent1 = new Intent(context, context.getClass());
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent pi = PendingIntent.getActivity(context, 0, intent1, 0);
                IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
                try {
                    tech.addDataType("*/*");
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    throw new RuntimeException("fail", e);
                }
                IntentFilter[] filters = new IntentFilter[]{
                        tech,
                };

                // Dispatch is limited to tags that support MifareClassic; readNfC still checks
                // MifareClassic.get for null.
                String[][] techList = new String[][]{new String[]{MifareClassic.class.getName()}};
                mNfcAdapter.enableForegroundDispatch((Activity) context, pi, filters, techList);
            }
        } else {
            LogUtils.d("当前设备不支持nfc");
        }
    }

    /**
     * Dispatch must be disabled before onPause returns. It is enabled again by startNFC calls
     * from initData, onResume and after lookups.
     */
    private void stopNFC() {
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
            mNfcAdapter.disableForegroundDispatch((Activity) context);
        }
    }

    /**
     * Asks a service in the settings package to switch NFC on or off through the
     * "com.hdx.enableNfc" action with an "enable" extra.
     */
    private void openNFC(boolean tag) {
        Intent intent = new Intent("com.hdx.enableNfc");
        intent.putExtra("enable", tag);
        intent.setPackage("com.android.settings");
        context.startService(intent);
    }

    /**
     * Reads the account number from sector 1. The block after the sector's first block starts with
     * a length byte, then one byte that is skipped, then up to 14 account bytes. Longer accounts
     * continue in block 6. For sector 1, sectorToBlock gives 4, so block 5 is read first and block
     * 6 follows it in the same sector.
     */
    private void readNfC(Intent mIntent) {
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(mIntent.getAction())) {
            Tag tag = mIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            MifareClassic mfc = MifareClassic.get(tag);
            try {
                if (mfc == null) {
                    ShowToast("卡类型错误");
                } else {
                    if (!mfc.isConnected()) {
                        mfc.connect();
                    }
                    // Key A that must authenticate sector 1 before any block in it can be read.
                    byte[] keyValue = {
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00
                    };
                    //如果认证成功
                    if (mfc.authenticateSectorWithKeyA(1, keyValue)) {
                        int indexBlock = mfc.sectorToBlock(1);
                        byte[] bts = mfc.readBlock(indexBlock + 1);
                        //得到帐号长度
                        byte lenght = bts[0];
                        // The length byte is signed, so values above 127 read as negative and are
                        // rejected here together with zero.
                        if (lenght <= 0) {
                            ShowToast("卡数据异常");
                            return;
                        }
                        //定义帐号字节组
                        byte[] accountBytes = new byte[lenght];
                        //如果帐号长度小于等于14位
                        if (lenght <= 14) {
                            // With 16-byte blocks, a length of up to 14 always fits, since bytes 2
                            // to 15 hold at most 14 bytes.
                            if (bts.length < lenght + 2) {
                                ShowToast("卡数据异常");
                                return;
                            }
                            for (int j = 0; j < lenght; j++) {
                                accountBytes[j] = bts[j + 2];
                            }
                            //帐号大于14位
                        } else {
                            // For example, a length of 20 takes 14 bytes from bts[2..15] and the
                            // remaining 6 from st2[0..5]. A length above 30 fails the check below,
                            // because one block holds only 16 bytes.
                            for (int j = 0; j < 14; j++) {
                                accountBytes[j] = bts[j + 2];
                            }
                            byte[] st2 = mfc.readBlock(6);
                            if (bts.length < 16 || lenght - 14 > st2.length) {
                                ShowToast("卡数据异常");
                                return;
                            }
                            for (int k = 0; k < lenght - 14; k++) {
                                accountBytes[14 + k] = st2[k];
                            }
                        }
                        LogUtils.i("获取卡数据：" + new String(accountBytes));
                        // A non-empty account is written with isManualInput false so the filter
                        // accepts it, then passed to loadInfo for the lookup.
                        if (!TextUtils.isEmpty(new String(accountBytes))) {
                            isManualInput = false;
                            editCardNo.setText(new String(accountBytes));
                            Utils.playSound(getBaseContext());
                            loadInfo();
                        }
                    } else {
                        ShowToast("验证失败");
                    }
                }
            } catch (IOException e) {
                // A lost connection or failed read is only logged; the user gets no toast for it.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dispatch is enabled again on every resume, because onPause turns it off.
        if (BaseApplication.mMachineModel == 4) {
            startNFC();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopNFC();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags found while dispatch is on arrive here and are read right away.
        readNfC(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 16066:
                // Only code 16066, the camera request from goScanAct, is handled. On denial, a
                // toast appears if Android still allows an explanation; otherwise the app settings
                // open.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    goScanAct();
                } else {
                    if (PermissionUtils.shouldShowExplanation(this,
                            permissions)) {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        PermissionUtils.goSetting(this);
                    }
                }
        }
    }
}
