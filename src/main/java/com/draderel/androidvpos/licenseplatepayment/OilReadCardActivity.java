/*
 * Identifies the member paying for fuel in one of three modes: phone/card number, licence plate or
 * name. It then returns the match to the calling screen. Input arrives in four ways: a camera scan
 * through the current analyzer, the hardware card reader through ReadHandler, a MIFARE Classic tag
 * through onNewIntent, or typed text sent with the confirm button. Every source ends in
 * getGasMemberList with one query field filled. currentWay is set by setReadType and cached
 * between launches; it decides which analyzer and scan callback the camera uses and how confirmed
 * text is read. One match finishes with it, several open a picker, and none re-enables scanning
 * after a second.
 */
package com.draderel.androidvpos.licenseplatepayment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.licenseplatepayment.adapter.QueryListAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean;
import com.draderel.androidvpos.licenseplatepayment.bean.QueryItemBean;
import com.draderel.androidvpos.licenseplatepayment.utils.KeyboardUtil;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.zxing.BaiduLPRAnalyzer;
import com.draderel.lpr.analyze.BaseAnalyzer;
import com.draderel.lpr.analyze.HyperLPRAnalyzer;
import com.draderel.lpr.bean.Plate;
import com.draderel.scan.BaseCameraScan;
import com.draderel.scan.CameraScan;
import com.draderel.scan.analyze.AnalyzeResult;
import com.draderel.scan.analyze.Analyzer;
import com.draderel.zxing.analyze.MultiFormatAnalyzer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 加油支付-扫码读/输入卡号界面
 */
public class OilReadCardActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = OilReadCardActivity.class.getSimpleName();
    /**
     * The mode values 1, 2 and 3 match the values stored in the QueryItemBean entries of listType
     * and the cached "oil_read_card_way" entry, so they must stay in step.
     */
    public static final int MEMBER_WAY = 1;

    public static final int LICENSE_PLATE_WAY = 2;

    public static final int NAME_WAY = 3;

    private PreviewView previewView;

    private EditText edtInput;

    private TextView tvConfirm, tvContinue, tvHit;

    /**
     * Created on the main thread with the activity, so runnables posted from the plate-analyzer
     * init thread run on the UI thread.
     */
    private Handler mHandler = new Handler();

    private String goodsItemGuid;

    private LicensePlateModel model;

    //读取类型
    private int currentWay;

    //下拉
    private QMUIPopup popup;

    /**
     * Holds only the two modes other than the current one; setReadType rebuilds it, and the switch
     * popup reads it.
     */
    private List<QueryItemBean> listType = new ArrayList<>();
    /**
     * Used both as the input hint and as the toast shown when confirm is pressed with empty input.
     */
    private String hintText;

    /**
     * LPRAnalyzer is built once, lazily, and reused across mode switches; mAnalyzer is replaced
     * with a new barcode analyzer on every switch to the member or name mode.
     */
    private Analyzer LPRAnalyzer, mAnalyzer;
    private CameraScan mCameraScan;
    private KeyboardUtil keyboardUtil;

    /**
     * Member picker shown when a query returns more than one member; a row click dismisses it.
     */
    private PopupWindow popSelectCardId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_oil_readcard;
    }

    @Override
    protected void initData() {
        model = new LicensePlateModelImpl();
        // The caller must pass goodsItemGuid inside an "intent_bundle" bundle extra; it goes with
        // every member query.
        goodsItemGuid = getIntent().getBundleExtra("intent_bundle").getString("goodsItemGuid");

        // setReadType touches tvHit, edtInput and mCameraScan, so the views must already be bound
        // by initViews; keyboardUtil is created after this call, which is why
        // hideLicensePlateKeyboard checks for null.
        setReadType(CacheUtils.getInt(context, "oil_read_card_way", MEMBER_WAY));
        // Results from the card-reader hardware arrive as messages on ReadHandler.
        HardwareManager.getInstance().initReadCard(new ReadHandler(), context);
        keyboardUtil = new KeyboardUtil(context, edtInput);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        previewView = findView(R.id.previewView);
        edtInput = findView(R.id.oil_readcard_edt_input);
        tvConfirm = findView(R.id.oil_readcard_tv_confirm);
        tvContinue = findView(R.id.oil_readcard_tv_continue);
        tvHit = findView(R.id.oil_readcard_tv_hint);
        tvConfirm.setOnClickListener(this);
        tvContinue.setOnClickListener(this);
        // The scanner beeps and vibrates on a hit; its analyzer and callback are set later by
        // setReadType through setCurrentAnalyzer.
        mCameraScan = new BaseCameraScan<>(context, this, previewView)
                .setPlayBeep(true).setVibrate(true);
        startCamera();
        // Read once here, so a permission change only takes effect when the screen is opened
        // again.
        boolean isManualInputPan = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsManualInputCardId"));

        // In plate mode the touch is consumed, so the system keyboard stays closed and the custom
        // plate keyboard opens instead; in member mode without manual-entry permission, typing is
        // blocked with a toast; any other case keeps normal editing.
        edtInput.setOnTouchListener((view, motionEvent) -> {
            if (currentWay == LICENSE_PLATE_WAY) {
                keyboardUtil.showKeyboard();
                return true;
            }
            if (currentWay == MEMBER_WAY && !isManualInputPan) {
                ShowToast("不允许手动输入卡号");
                return true;
            }
            return false;
        });
        edtInput.addTextChangedListener(new ShortTextWatcher() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button shows one gradient while there is text and another while the
                // field is empty.
                if (editable.toString().length() > 0) {
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow_radius_8));
                } else {
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_licenseplate_gradient_yellow1_radius_8));
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.oil_readcard_tv_confirm) {
            String account = edtInput.getText().toString().trim();
            String memberId = "", cardOrPhone = "", dynamicId = "", carId = "", name = "";
            // Trimmed text is mapped by mode; memberId is always sent empty from this screen. In
            // member mode, text that Utils.isWxAliPaymentCode accepts is sent as dynamicId, and
            // any other text as cardOrPhone.
            if (!TextUtils.isEmpty(account)) {
                switch (currentWay) {
                    case MEMBER_WAY:
                        if (Utils.isWxAliPaymentCode(account))
                            dynamicId = account;
                        else
                            cardOrPhone = account;
                        break;
                    case LICENSE_PLATE_WAY:
                        carId = account;
                        break;
                    case NAME_WAY:
                        name = account;
                        break;
                    // An unknown mode sends no query and shows no toast.
                    default:
                        return;
                }
                getGasMemberList(memberId, cardOrPhone, dynamicId, carId, name);
            } else {
                ShowToast(hintText);
            }
        } else if (view.getId() == R.id.oil_readcard_tv_continue) {
            // Finishes with RESULT_OK but no member extras, unlike oilFinishIntent.
            oilFinish();
        }
    }

    /**
     * Switches the mode and its analyzer, hint, title and switch menu. It is called at start-up
     * and from the switch popup.
     */
    private void setReadType(int way) {
        currentWay = way;
        listType.clear();
        String hitText = null, title = null;
        switch (way) {
            case MEMBER_WAY:
                hideLicensePlateKeyboard();
                hintText = "请输入手机/卡号";
                listType.add(new QueryItemBean("读姓名", 3));
                listType.add(new QueryItemBean("读车牌", 2));
                // A new barcode analyzer is created on each switch into this mode.
                mAnalyzer = new MultiFormatAnalyzer();
                setCurrentAnalyzer(mAnalyzer);
                hitText = "请对准条码";
                title = "读手机/卡号";
                break;
            case LICENSE_PLATE_WAY:
                hintText = "请输入车牌号";
                listType.add(new QueryItemBean("读手机号/卡号", 1));
                listType.add(new QueryItemBean("读姓名", 3));
                LogUtils.dTag(TAG, "是否初始化车牌识别：" + (LPRAnalyzer == null));
                // Plate recognition is set up once. The cached "bus_is_license_plate" flag picks
                // the analyzer class, and init runs on a worker thread; the dialog calls go
                // through mHandler because that thread is not the UI thread.
                if (LPRAnalyzer == null) {
                    boolean isBaidu = CacheUtils.getBoolean(context, "bus_is_license_plate", false);

                    LogUtils.dTag(TAG, "百度车牌初始化：" + isBaidu);
                    LPRAnalyzer = isBaidu ? new BaiduLPRAnalyzer() : new HyperLPRAnalyzer();
                    new Thread(() -> {
                        mHandler.post(() -> showDialoge("初始化中..."));
                        ((BaseAnalyzer) LPRAnalyzer).init(context);
                        // Called from the worker thread after init, so the camera only gets the
                        // plate analyzer once it is ready.
                        setCurrentAnalyzer(LPRAnalyzer);
                        mHandler.post(() -> dissMissDialoge());
                    }).start();
                } else {
                    setCurrentAnalyzer(LPRAnalyzer);
                }
                hitText = "请对准车牌";
                title = "读车牌";
                break;
            case NAME_WAY:
                hideLicensePlateKeyboard();
                hintText = "请输入姓名";
                listType.add(new QueryItemBean("读手机号/卡号", 1));
                listType.add(new QueryItemBean("读车牌", 2));
                mAnalyzer = new MultiFormatAnalyzer();
                setCurrentAnalyzer(mAnalyzer);
                title = "读姓名";
                hitText = "请对准条码";
                break;
        }
        // hitText is the prompt over the camera preview, while hintText goes into the input field.
        tvHit.setText(hitText);
        edtInput.setHint(hintText);

        //设置标题
        setToolbarTitle(title, true);
        //设置切换
        setToolbarRightText("切换", view -> {
            // Each tap builds a new list popup from the current listType, anchored under the
            // toolbar's right text.
            Context context1 = OilReadCardActivity.this.context;
            popup = QMUIPopups.listPopup(context1,
                    QMUIDisplayHelper.dp2px(context1, 120), QMUIDisplayHelper.dp2px(
                            context1, 72),
                    new QueryListAdapter(context1, listType),
                    (adapterView, v, position, id) -> {
                        int readWay = listType.get(position).getValue();
                        setReadType(readWay);
                        // Saved so initData opens in the same mode next time.
                        CacheUtils.setInt(context, "oil_read_card_way", readWay);
                        popup.dismiss();
                    })
                    .animStyle(3)
                    .preferredDirection(0)
                    .shadow(true)
                    .skinManager(QMUISkinManager.defaultInstance(context1))
                    .dismissIfOutsideTouch(true)
                    .show(tvRightText);
        });
    }

    //隐藏车牌键盘
    private void hideLicensePlateKeyboard() {
        if (keyboardUtil != null)
            keyboardUtil.hideKeyboard();
    }

    //获取加油会员列表
    public void getGasMemberList(String memberId, String cardOrPhone, String dynamicId, String carId, String name) {
        // Every callback path dismisses this dialog first.
        showDialoge("获取会员油卡信息...", true);
        model.GetGasMemberListV1(goodsItemGuid, memberId, cardOrPhone, dynamicId, carId, name, new CallbackListener<List<GasMemberInfoBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onSuccess(List<GasMemberInfoBean> result) {
                dissMissDialoge();
                // No member was found. Scan handlers turn analysis off when they fire, so it is
                // turned back on after 1000 ms to let scanning resume.
                if (result == null || result.size() == 0) {
                    ShowToast("未获取到会员信息");
                    retryHandler.postDelayed(() -> {
                        if (mCameraScan != null)
                            mCameraScan.setAnalyzeImage(true);
                    }, 1000);
                    return;
                }
                // One match returns at once; several let the user pick one.
                if (result.size() == 1) {
                    oilFinishIntent(carId, dynamicId, result.get(0));
                } else {
                    popCardIdSelect(carId, dynamicId, result);
                }
            }

            @Override
            public void onFail(String error) {
                dissMissDialoge();
                ShowToast(error);
                // On failure, a payment code still finishes the screen: dynamicId is returned with
                // no member info.
                if (!TextUtils.isEmpty(dynamicId))
                    oilFinishIntent(carId, dynamicId, null);
            }
        });
    }

    //读卡接口类
    @SuppressLint("HandlerLeak")
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                int what = msg.what;
                if (what == ReadCardAct.ReadCard_Success) {
                    String pan = Utils.StringFilter(msg.obj.toString());

                    // Normalises the card number. "12345=678" keeps "12345", and a 16-digit
                    // numeric string such as "1234567890123456" is cut to "1234567890"; anything
                    // else is kept as is.
                    if (pan.contains("="))
                        pan = pan.split("=")[0];
                    else if (pan.length() == 16 && Utils.isNumeric(pan)) {
                        pan = pan.substring(0, 10);
                    }
                    if (!TextUtils.isEmpty(pan)) {
                        edtInput.setText(pan);
                        // The card number is shown in the field and queried as cardOrPhone.
                        getGasMemberList("", pan, "", "", "");
                    } else {
                        ShowToast("卡号不能为空");
                    }
                } else if (what == ReadCardAct.ReadCard_Fail) {
                    ShowToast(msg.obj.toString());
                }
            } else {
                ShowToast("数据为空!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera and plate analyzer, then shuts down the card reader set up in initData.
        releaseCamera();
        HardwareManager.getInstance().destroyReadCard();
    }

    /**
     * Used only to re-enable image analysis 1000 ms after an empty query result.
     */
    private Handler retryHandler = new Handler();

    //扫码结果处理
    public void handleTextResult(AnalyzeResult result) {
        // Scan callback for the plate analyzer that yields a plain string; the text is always
        // queried as a licence plate (carId). Analysis is paused first so further frames don't
        // fire more queries while this one runs.
        if (!TextUtils.isEmpty((String) result.getResult())) {
            mCameraScan.setAnalyzeImage(false);
            String dynamicId = "", cardPhone = "", carId = "", name = "";
            String resultString = (String) result.getResult();
            edtInput.setText(resultString);
            carId = resultString;
            getGasMemberList("", cardPhone, dynamicId, carId, name);
        }
    }

    public void handlePlateResult(AnalyzeResult result) {
        // Scan callback for the plate analyzer whose result is a Plate; its code is queried as
        // carId.
        if (!TextUtils.isEmpty(((Plate) result.getResult()).getCode())) {
            mCameraScan.setAnalyzeImage(false);
            String dynamicId = "", cardPhone = "", carId = "", name = "";
            String resultString = ((Plate) result.getResult()).getCode();
            edtInput.setText(resultString);
            carId = resultString;
            getGasMemberList("", cardPhone, dynamicId, carId, name);
        }
    }

    public void handleQrResult(AnalyzeResult result) {
        // Barcode callback: in member mode the decoded text is sent as dynamicId, in name mode as
        // name.
        if (!TextUtils.isEmpty(((Result) result.getResult()).getText())) {
            mCameraScan.setAnalyzeImage(false);
            String dynamicId = "", cardPhone = "", carId = "", name = "";
            String resultString = ((Result) result.getResult()).getText();
            edtInput.setText(resultString);
            if (currentWay == MEMBER_WAY) {
                dynamicId = resultString;
            } else {
                name = resultString;
            }
            getGasMemberList("", cardPhone, dynamicId, carId, name);
        }
    }

    private void popCardIdSelect(String carId, String dynamicId, List<GasMemberInfoBean> memberList) {
        // A null list shows nothing.
        if (memberList == null)
            return;
        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_selectlist_cardid, null);
        ListView cardIdList = view.findViewById(R.id.pop_selectoter_list);
        int listHeight;
        // The list is 64 dp per member, capped at 384 dp once there are more than three. With 2
        // members it is 128 dp, and with 5 it is 384 dp.
        if (memberList.size() > 3) {
            listHeight = Utils.dp2px(context, 384);
        } else {
            listHeight = Utils.dp2px(context, 64 * memberList.size());
        }
        ViewGroup.LayoutParams layoutParams = cardIdList.getLayoutParams();
        layoutParams.height = listHeight;
        cardIdList.setLayoutParams(layoutParams);
        cardIdList.setAdapter(new CommonAdapter<GasMemberInfoBean>(context,
                memberList, R.layout.list_item_member) {
            @Override
            public void convert(
                    com.draderel.androidvpos.base.BaseAdapter.ViewHolder holder,
                    final GasMemberInfoBean member) {
                holder.setText(R.id.listitem_text_cardid,
                        member.getCardId());
                String memberGroupName = member.getMemberGroupName();
                // Group names longer than five characters are cut to five and "..." is appended,
                // so a 7-character name shows its first 5 plus "...".
                memberGroupName = memberGroupName.length() > 5 ? memberGroupName.substring(0, 5) + "..." : memberGroupName;
                holder.setText(R.id.listitem_text_group, memberGroupName);
                holder.setText(R.id.listitem_text_mobile,
                        member.getPhone());
                holder.setText(R.id.listitem_text_name, member.getTrueName());
                // 单选事件
                View listitemlay = holder
                        .getView(R.id.listitem_lay_member);
                // Tapping a row dismisses the picker and returns that member with the same carId
                // and dynamicId used for the query.
                listitemlay.setOnClickListener(view -> {
                    if (popSelectCardId.isShowing())
                        popSelectCardId.dismiss();
                    oilFinishIntent(carId, dynamicId, member);
                });
            }
        });
        // A focusable full-screen popup centred over the toolbar; the soft-input settings let its
        // content resize for the keyboard.
        popSelectCardId = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSelectCardId.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectCardId.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelectCardId.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    private void oilFinishIntent(String carId, String dynamicId, GasMemberInfoBean memberInfo) {
        // Reuses the launching intent, so the result carries the extras it arrived with. Only
        // non-empty plate or payment-code values and a non-null member are added.
        Intent mIntent = getIntent();
        if (!TextUtils.isEmpty(carId))
            mIntent.putExtra("licensePlateNo", carId);
        if (!TextUtils.isEmpty(dynamicId))
            mIntent.putExtra("dynamicId", dynamicId);
        if (memberInfo != null)
            mIntent.putExtra("gasMemberInfoBean", memberInfo);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    private void oilFinish() {
        setResult(RESULT_OK);
        finish();
    }

    //请求系统开启/关闭NFC
    private void openNFC(boolean enable) {
        // Asks the system settings package to turn NFC on or off through a custom service action
        // carrying an "enable" flag. The effect depends on that package handling the action.
        Intent intent = new Intent("com.hdx.enableNfc");
        intent.putExtra("enable", enable);
        intent.setPackage("com.android.settings");
        context.startService(intent);
    }

    //开启NFC前台分发，NFC未开启时先尝试开启
    private void startNFC() {
        int retryCount = 0;
        // Runs only if the device reports the NFC feature.
        if (context.getPackageManager().hasSystemFeature("android.hardware.nfc")) {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            if (!nfcAdapter.isEnabled()) {
                LogUtils.d("NFC功能尚未开启");
                openNFC(true);
                // Polls every 100 ms on the calling thread. After 20 checks, about 2 seconds, it
                // tells the user to enable NFC manually and stops. Once NFC is on, it calls itself
                // again to set up dispatch.
                while (!nfcAdapter.isEnabled()) {
                    try {
                        if (retryCount >= 20) {
                            ShowToast("请到设置更多中开启NFC功能");
                            return;
                        }
                        retryCount++;
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                startNFC();
                return;
            }
            // SINGLE_TOP with this activity's class means a tag tap is delivered to onNewIntent of
            // the running screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, context.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            try {
                filter.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new RuntimeException("fail", e);
            }
            IntentFilter[] filters = {filter};
            // Only tags that expose MIFARE Classic technology match the filter.
            String[][] techLists = {{MifareClassic.class.getName()}};
            nfcAdapter.enableForegroundDispatch(context, pendingIntent, filters, techLists);
        } else {
            LogUtils.d("当前设备不支持nfc");
        }
    }

    //关闭NFC前台分发
    private void stopNFC() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Dispatch is only disabled when an adapter exists and is on.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(context);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tag intents from foreground dispatch are read here.
        readNfC(intent);
    }

    /**
     * 读取M1卡
     *
     * @param intent
     */
    public void readNfC(Intent intent) {
        // Reads a card number from a MIFARE Classic tag. It connects if needed, authenticates
        // sector 1 with the Key A bytes given, and reads the block after the sector's first block.
        // Byte 0 of that block is the number's length, and the number starts at byte 2.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            MifareClassic mfc = MifareClassic.get(tagFromIntent);
            try {
                if (mfc == null) {
                    ShowToast("卡类型错误");
                    return;
                } else {
                    if (!mfc.isConnected()) {
                        mfc.connect();
                    }
                    //选择目标扇区
                    int sectorAddress = 1;
                    //验证秘钥（占位值）
                    boolean isOpen = mfc.authenticateSectorWithKeyA(sectorAddress
                            , new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00,
                                    (byte) 0x00, (byte) 0x00, (byte) 0x00});
                    if (isOpen) {
                        // For sector 1 the first block is 4, so this reads block 5.
                        int index = mfc.sectorToBlock(sectorAddress) + 1;
                        byte[] bytes = mfc.readBlock(index);//读取数据，每16个字节为一组
                        // Java bytes are signed, so a length byte above 127 becomes negative and
                        // is rejected by the check below along with zero.
                        int cardLeng = (int) bytes[0];
                        if (cardLeng <= 0) {
                            ShowToast("卡数据异常");
                            return;
                        }
                        byte[] cards = new byte[cardLeng];
                        // Up to 14 bytes fit after the two header bytes. A longer number continues
                        // from the start of block 6: length 20 takes bytes 2 to 15 of block 5 and
                        // then bytes 0 to 5 of block 6.
                        if (cardLeng <= 14) {
                            System.arraycopy(bytes, 2, cards, 0, cardLeng);
                        } else {
                            System.arraycopy(bytes, 2, cards, 0, 14);
                            byte[] bytes1 = mfc.readBlock(6);//读取数据，每16个字节为一组
                            System.arraycopy(bytes1, 0, cards, 14, cards.length - 14);
                        }
                        LogUtils.i("获取卡数据：" + new String(cards));
                        // The bytes are decoded with the platform default charset, then shown,
                        // signalled with a sound and queried as cardOrPhone.
                        if (!TextUtils.isEmpty(new String(cards))) {
                            edtInput.setText(new String(cards));
                            Utils.playSound(context);
                            getGasMemberList("", new String(cards), "", "", "");
                        }
                    } else {
                        ShowToast("验证失败");
                    }
                }
            } catch (IOException e) {
                // IO errors from connect or read are only logged; the user sees nothing.
                e.printStackTrace();
            }
        }
    }


    /**
     * Picks the scan callback by analyzer type and then turns analysis on. Clearing the field is
     * posted through mHandler because this may run on the plate-analyzer init thread.
     */
    public void setCurrentAnalyzer(Analyzer analyzer) {
        if (analyzer instanceof BaiduLPRAnalyzer) {
            LogUtils.dTag(TAG, "baidu车牌识别");
            mCameraScan.setOnScanResultCallback(this::handleTextResult);
        } else if (analyzer instanceof HyperLPRAnalyzer) {
            LogUtils.dTag(TAG, "hyper车牌识别");
            mCameraScan.setOnScanResultCallback(this::handlePlateResult);
        } else {
            LogUtils.dTag(TAG, "通用扫码");
            mCameraScan.setOnScanResultCallback(this::handleQrResult);
        }
        mCameraScan.setAnalyzer(analyzer);
        mCameraScan.setAnalyzeImage(true);

        mHandler.post(()-> edtInput.setText(""));
    }

    public void startCamera() {
        LogUtils.dTag(TAG, "startCamera");
        if (mCameraScan != null) {
            // Starts at once if camera permission is granted. Otherwise it requests the permission
            // and starts only when all of it is granted.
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
                        }).request();
            }
        }
    }

    /**
     * mCameraScan is nulled after release, so a later startCamera does nothing. The plate analyzer
     * is released only if it was ever created.
     */
    private void releaseCamera() {
        LogUtils.dTag(TAG, "releaseCamera");
        if (mCameraScan != null) {
            mCameraScan.release();
            mCameraScan = null;
        }
        if (LPRAnalyzer != null) {
            ((BaseAnalyzer) LPRAnalyzer).release();
        }
    }

}
