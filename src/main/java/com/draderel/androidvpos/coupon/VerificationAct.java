/*
 * Runs a redemption screen where a code, or a member's card or phone number, is looked up and the
 * result is shown in one of three fragments. A two-item spinner picks the mode and is saved under
 * "pref_verification_pos". Mode 0 sends the code to getCouponSendPaged. Mode 1 resolves members
 * through siginModel, with a picker when several match, then readcardSuccess fetches that member's
 * items, and coupons pass through a second picker. Camera scans and the hardware card reader fill
 * the field with isManualInput cleared and click search, which the card-number InputFilter needs
 * to accept the text.
 */
package com.draderel.androidvpos.coupon;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.coupon.bean.BookingdataBean;
import com.draderel.androidvpos.coupon.bean.CouponBean;
import com.draderel.androidvpos.coupon.bean.GoodsbillBean;
import com.draderel.androidvpos.coupon.bean.VerificationCouponBean;
import com.draderel.androidvpos.coupon.fragment.BookingdataFragment;
import com.draderel.androidvpos.coupon.fragment.CouponFragment;
import com.draderel.androidvpos.coupon.fragment.GoodsbillFragment;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.siginIn.SiginModel;
import com.draderel.androidvpos.siginIn.SiginModelImpl;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;
import com.draderel.androidvpos.utils.httputil.VerificationJsonMessage;
import com.draderel.androidvpos.widget.spinerwindow.AbstractSpinerAdapter;
import com.draderel.androidvpos.widget.spinerwindow.CustemObject;
import com.draderel.androidvpos.widget.spinerwindow.CustemSpinerAdapter;
import com.draderel.androidvpos.widget.spinerwindow.SpinerPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as click listener for the scan icon, search button and spinner label, and as item listener
 * for the spinner popup.
 */
public class VerificationAct extends BaseActivity implements View.OnClickListener, AbstractSpinerAdapter.IOnItemSelectListener {
    private ClearEditText edtId;
    private ImageView imgScan;
    private TextView tvSpinner;
    private Button btnSearch;
    /**
     * Shared by both picker popups: each new popup overwrites it, and item clicks dismiss
     * whichever one is current.
     */
    private PopupWindow popSelectCardId;
    private CommonAdapter<ReadCardInfo> adapter;
    private CommonAdapter<CouponBean.InfoBean> adapter2;

    private CouponFragment couponFragment;
    private BookingdataFragment bookingdataFragment;
    private GoodsbillFragment goodsbillFragment;
    /**
     * Fragment type codes passed to loadFragment; loadFragment records the last one shown in
     * currentFragmentType.
     */
    private final int Coupon_FRAGMENT_TYPE = 1;
    private final int Bookingdata_FRAGMENT_TYPE = 2;
    private final int Goodsbill_FRAGMENT_TYPE = 3;
    private int currentFragmentType = -1;
    private String TAG_Coupon = "coupon";
    private String TAG_Bookingdata = "bookingdata";
    private String TAG_Goodsbill = "goodsbill";
    /**
     * Request code for the scan activity, matched in onActivityResult.
     */
    private int ReadCard_SCAN = 1;
    private CouponModel model;
    private SiginModel siginModel;

    LinearLayout llSearch;
    private AbstractSpinerAdapter mAdapter;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Starts true; set to false right before a programmatic setText so the card-number filter
     * accepts that one change, and the filter then sets it back to true.
     */
    private boolean isManualInput = true;
    /**
     * Member chosen in readcardSuccess, kept so a coupon picked later can be paired with that
     * member in the coupon fragment.
     */
    private ReadCardInfo readCardInfo;
    /**
     * Loaded in initViews; when false, card-number mode installs the filter that blocks typing.
     */
    boolean IsManualInputCardId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verification;
    }

    /**
     * Uses views that initViews assigns, so it must run after initViews.
     */
    @Override
    protected void initData() {
        model = new CouponModelImpl();
        siginModel = new SiginModelImpl();
        imgScan.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvSpinner.setOnClickListener(this);
        // Restores the saved mode, which calls setInput; that reads edtId and IsManualInputCardId,
        // both set in initViews.
        initSpinner();
    }

    @Override
    protected void initViews() {
        // ReadHandler receives the reader's results; the reader is released in onDestroy.
        HardwareManager.getInstance().initReadCard(new ReadHandler(), this);
        setToolbarTitle("核销", true);
        setToolbarRightText("核销记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToActivity(VerificationAct.this, VerificationListAct.class);
            }
        });
        edtId = (ClearEditText) findView(R.id.verification_edt_id);
        imgScan = (ImageView) findView(R.id.verification_img_scan);
        btnSearch = (Button) findView(R.id.verification_btn_search);
        tvSpinner = (TextView) findView(R.id.readcard_tv_spinner);
        llSearch = (LinearLayout) findView(R.id.verification_ll_memberinfo);
        // Boolean.valueOf(String) is true only for "true" in any case, so a missing or other value
        // leaves manual card entry disallowed.
        IsManualInputCardId = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "Parameter", "IsManualInputCardId"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ReadCard_SCAN && resultCode == RESULT_OK) {
            String scanInfo = data.getStringExtra("scanInfo");
            // Cleared so the filter lets the scanned text through when card-number mode has it
            // installed.
            isManualInput = false;
            edtId.setText(scanInfo);
            // Runs the search for whichever mode is selected, as if the user had tapped the
            // button.
            btnSearch.performClick();
        }
        // On returning from the settings page the scanner is opened again, whatever the result
        // code.
        if (requestCode == PermissionUtils.DEFAULT_SETTINGS_REQ_CODE) {
            goScanAct();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_btn_search:
                // Also applies to performClick calls from a scan or card read, so a read that
                // arrives right after a tap is dropped.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Index 0 is the code search; any other index does the member lookup.
                if (mAdapter.getSelectIndex() == 0)
                    getCouponSendPaged();
                else
                    getMemberByCardIdorMobile();
                break;
            case R.id.verification_img_scan:
                goScanAct();
                break;
            case R.id.readcard_tv_spinner:
                mSpinerPopWindow.showAsDropDown(llSearch);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HardwareManager.getInstance().destroyReadCard();
    }

    @Override
    public void onItemClick(int pos) {
        // Only indices 0 and 1 exist; other values are ignored. The choice is saved so the next
        // visit opens in the same mode.
        if (pos >= 0 && pos <= 1) {
            String value = pos == 0 ? "券号/SN码" : "卡号/手机号";
            tvSpinner.setText(value);
            mAdapter.setSelectIndex(pos);
            CacheUtils.setInt(this, "pref_verification_pos", pos);
            setInput(pos);
        }
    }

    //spinner
    private void initSpinner() {
        // List order sets the indices that onClick and setInput test: 0 is coupon/SN, 1 is
        // card/phone.
        List<CustemObject> nameList = new ArrayList<>();
        CustemObject objectPhone = new CustemObject();
        objectPhone.data = "券号/SN码";
        nameList.add(objectPhone);
        CustemObject objectCard = new CustemObject();
        objectCard.data = "卡号/手机号";
        nameList.add(objectCard);
        mAdapter = new CustemSpinerAdapter(this);
        int pos = CacheUtils.getInt(this, "pref_verification_pos", 0);
        mAdapter.refreshData(nameList, pos);
        // Guards the saved index against the list size, e.g. saved 1 gives 2 >= 2 and passes.
        if (nameList.size() >= pos + 1) {
            tvSpinner.setText(nameList.get(pos).toString());
            setInput(pos);
        }
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.setAdatper(mAdapter);
        mSpinerPopWindow.setItemListener(this);
    }

    /**
     * The first request for a type creates its fragment and adds it to the container. Later
     * requests show the cached fragment and hide the others. Any type other than 1 or 2 loads the
     * goods bill fragment.
     */
    private void loadFragment(int type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case Coupon_FRAGMENT_TYPE:
                if (couponFragment == null) {
                    couponFragment = new CouponFragment();
                    transaction.add(R.id.verification_fl_content, couponFragment, TAG_Coupon);
                } else {
                    transaction.show(couponFragment);
                }
                if (bookingdataFragment != null) {
                    transaction.hide(bookingdataFragment);
                }
                if (goodsbillFragment != null) {
                    transaction.hide(goodsbillFragment);
                }
                currentFragmentType = Coupon_FRAGMENT_TYPE;
                break;
            case Bookingdata_FRAGMENT_TYPE:
                if (bookingdataFragment == null) {
                    bookingdataFragment = new BookingdataFragment();
                    transaction.add(R.id.verification_fl_content, bookingdataFragment, TAG_Bookingdata);
                } else {
                    transaction.show(bookingdataFragment);
                }
                if (couponFragment != null) {
                    transaction.hide(couponFragment);
                }
                if (goodsbillFragment != null) {
                    transaction.hide(goodsbillFragment);
                }
                currentFragmentType = Bookingdata_FRAGMENT_TYPE;
                break;
            default:
                if (goodsbillFragment == null) {
                    goodsbillFragment = new GoodsbillFragment();
                    transaction.add(R.id.verification_fl_content, goodsbillFragment, TAG_Goodsbill);
                } else {
                    transaction.show(goodsbillFragment);
                }
                if (couponFragment != null) {
                    transaction.hide(couponFragment);
                }
                if (bookingdataFragment != null) {
                    transaction.hide(bookingdataFragment);
                }
                currentFragmentType = Goodsbill_FRAGMENT_TYPE;
                break;
        }
        // commitAllowingStateLoss lets this run from network callbacks even after the activity
        // state has been saved, at the cost of that change not being kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The dialog is dismissed on every outcome, but the caller's callback runs only on success; a
     * failure message is shown here, and onError only closes the dialog.
     */
    public void SubSendCoupon(Map<String, Object> params, final SubSendCouponCallback callback) {
        showDialoge("核销中...", false);
        model.SubSendCoupon(params, new CallbackListener<JsonMessage<VerificationCouponBean>>() {
            @Override
            public void onSuccess(JsonMessage<VerificationCouponBean> data) {
                dissMissDialoge();
                callback.onSuccess(data.getData());
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void getCouponSendPaged() {
        String param = edtId.getText().toString();
        if (StringUtils.isEmpty(param)) {
            ShowToast("请输入券号或SN码");
            return;
        }
        // Rejects ASCII and full-width punctuation and the space character, e.g. "AB12" passes
        // while "AB 12" or "AB#12" is refused.
        Pattern pattern = Pattern.compile("[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]");
        Matcher matcher = pattern.matcher(param);
        // find() matches anywhere in the text, so one forbidden character is enough to reject it.
        if (matcher.find()) {
            ShowToast("不允许包含特殊字符");
            return;
        }
        showDialoge("加载中...", false);
        model.GetCouponSendPaged(param, new CallbackListener<VerificationJsonMessage>() {
            @Override
            public void onSuccess(VerificationJsonMessage data) {
                dissMissDialoge();
                // The response type picks the fragment; an unknown type only closes the dialog and
                // shows nothing.
                switch (data.getType()) {
                    case "coupon":
                        // The generic data is written back to a JSON string and parsed into the
                        // bean type given as the ResultBack type argument.
                        final CouponBean couponBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<CouponBean>() {
                        });
                        // loadFragment must come first because it creates the fragment on first
                        // use; before that the field is null.
                        loadFragment(Coupon_FRAGMENT_TYPE);
                        couponFragment.setData(couponBean);
                        break;
                    case "bookingdata":
                        BookingdataBean bookingdataBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<BookingdataBean>() {
                        });
                        loadFragment(Bookingdata_FRAGMENT_TYPE);
                        bookingdataFragment.setData(bookingdataBean);
                        break;
                    case "goodsbill":
                        GoodsbillBean goodsbillBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<GoodsbillBean>() {
                        });
                        loadFragment(Goodsbill_FRAGMENT_TYPE);
                        goodsbillFragment.setData(goodsbillBean);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    private void getMemberByCardIdorMobile() {
        String param = edtId.getText().toString();
        if (StringUtils.isEmpty(param)) {
            ShowToast("请输入卡号或手机号");
            return;
        }
        // The reader is stopped during the lookup, and every callback outcome below calls
        // transferReadCard.
        HardwareManager.getInstance().stopReadCard();
        Map<String, Object> params = new HashMap<>();
        params.put("id", param);
        showDialoge("加载中...", false);
        siginModel.checkCardId(params, new CallbackListener<List<ReadCardInfo>>() {
            @Override
            public void onSuccess(List<ReadCardInfo> data) {
                dissMissDialoge();
                if (data != null && data.size() > 0) {
                    HardwareManager.getInstance().transferReadCard();
                    // A single match goes straight to the coupon fetch; several matches open a
                    // picker so the user chooses the card.
                    if (data.size() == 1) {
                        readcardSuccess(data.get(0));
                    } else {
                        popCardIdSelect(data);
                    }
                } else {
                    HardwareManager.getInstance().transferReadCard();
                    ShowToast("没有找到会员信息");
                }
            }

            @Override
            public void onFail(String message) {
                HardwareManager.getInstance().transferReadCard();
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                HardwareManager.getInstance().transferReadCard();
                dissMissDialoge();
            }
        });
    }

    /**
     * Unlike the code search, a coupon result goes through a picker before the fragment is shown,
     * and only the coupon fragment gets the member data.
     */
    private void readcardSuccess(ReadCardInfo readInfo) {
        readCardInfo = readInfo;
        showDialoge("获取优惠券...", false);
        model.GetCouponSendByMemberGuid(readInfo.getMemberGuid(), new CallbackListener<VerificationJsonMessage>() {
            @Override
            public void onSuccess(VerificationJsonMessage data) {
                dissMissDialoge();
                switch (data.getType()) {
                    case "coupon":
                        final CouponBean couponBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<CouponBean>() {
                        });
                        popCouponSelect(couponBean);
                        break;
                    case "bookingdata":
                        BookingdataBean bookingdataBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<BookingdataBean>() {
                        });
                        loadFragment(Bookingdata_FRAGMENT_TYPE);
                        bookingdataFragment.setData(bookingdataBean);
                        break;
                    case "goodsbill":
                        GoodsbillBean goodsbillBean = JsonParse.getBean(JsonParse.toJsonString(data.getData()), new ResultBack<GoodsbillBean>() {
                        });
                        loadFragment(Goodsbill_FRAGMENT_TYPE);
                        goodsbillFragment.setData(goodsbillBean);
                        break;
                }
            }

            @Override
            public void onFail(String message) {
                dissMissDialoge();
                showMsg(message);
            }

            @Override
            public void onError() {
                dissMissDialoge();
            }
        });
    }

    /**
     * Mode 0 allows free text. The setInputType call also replaces the digits-only key listener
     * that mode 1 installs. Mode 1 limits keys to the characters in filter_code1. When manual card
     * entry is allowed, the filters are left untouched in both modes.
     */
    private void setInput(final int pos) {
        if (pos == 0) {
            edtId.setInputType(InputType.TYPE_CLASS_TEXT);
            edtId.setHint("请输入券号/SN码");
            // the manual-input filter only applies to card numbers
            if (!IsManualInputCardId) {
                // Removes the card-number filter so codes can be typed after switching back from
                // mode 1.
                edtId.setFilters(new InputFilter[0]);
            }
        } else if (pos == 1) {
            String s = getResources().getString(R.string.filter_code1);
            edtId.setKeyListener(DigitsKeyListener.getInstance(s));
            edtId.setHint("请输入卡号/手机号");
            if (!IsManualInputCardId) {
                edtId.setFilters(new InputFilter[]{filter});
            }
        }
    }

    private void popCouponSelect(final CouponBean bean) {
        final List<CouponBean.InfoBean> info = bean.getInfo();
        // An empty list ends here with a dialog, so the popup is never built without entries.
        if (info == null || info.size() == 0) {
            showMsg("提示", "该会员没有可核销的优惠券", "确定");
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.pop_selectlist_cardid, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_selectoter_list);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择优惠券");
        if (info == null || info.size() == 0) {
            ShowToast("没有优惠券哦");
            return;
        }
        int height;
        // More than three coupons get a fixed 164dp list that scrolls; otherwise each gets 58dp,
        // e.g. two coupons give 116dp.
        if (info.size() > 3) {
            height = Utils.dp2px(context, 164);
        } else {
            height = Utils.dp2px(context, 58 * info.size());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        adapter2 = new CommonAdapter<CouponBean.InfoBean>(context, info, R.layout.list_double_item) {
            @Override
            public void convert(ViewHolder holder, final CouponBean.InfoBean item) {
                holder.setText(R.id.title, item.getTitle());
                holder.setText(R.id.detail, item.getCycle());
                holder.getView(R.id.lay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popSelectCardId.isShowing()) {
                            popSelectCardId.dismiss();
                        }
                        // The bean's info list is cut down to the chosen coupon before the bean
                        // goes to the coupon fragment.
                        bean.getInfo().clear();
                        bean.getInfo().add(item);
                        loadFragment(Coupon_FRAGMENT_TYPE);
                        couponFragment.setData(bean);
                        // readCardInfo is set in readcardSuccess before the coupon list is
                        // requested, so on this path it holds the member whose coupons are listed.
                        if (readCardInfo != null)
                            couponFragment.setMemberData(readCardInfo);
                    }
                });
            }
        };
        listView.setAdapter(adapter2);
        // Full-screen and focusable; the transparent background drawable lets touches outside
        // dismiss it.
        popSelectCardId = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSelectCardId.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectCardId.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelectCardId.setBackgroundDrawable(new ColorDrawable(0x0000));
        popSelectCardId.setOutsideTouchable(true);
        popSelectCardId.setTouchable(true);
        // Centred on the screen, using the toolbar only as the anchor view for the window token.
        popSelectCardId.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    private void popCardIdSelect(final List<ReadCardInfo> data) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_selectlist_cardid, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_selectoter_list);
        int height;
        // Rows are 48dp each, capped at three, e.g. five cards give 144dp and the list scrolls.
        if (data.size() > 3) {
            height = Utils.dp2px(context, 48 * 3);
        } else {
            height = Utils.dp2px(context, 48 * data.size());
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
        adapter = new CommonAdapter<ReadCardInfo>(context, data, R.layout.list_item_whilte_bluetext) {
            @Override
            public void convert(ViewHolder holder, final ReadCardInfo item) {
                holder.setText(R.id.listitem_text_blue, item.getCardId());
                holder.getView(R.id.listitem_text_blue).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popSelectCardId.isShowing()) {
                            popSelectCardId.dismiss();
                        }
                        // The chosen card continues exactly like a single match would.
                        readcardSuccess(item);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        popSelectCardId = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popSelectCardId.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popSelectCardId.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popSelectCardId.setBackgroundDrawable(new ColorDrawable(0x0000));
        popSelectCardId.setOutsideTouchable(true);
        popSelectCardId.setTouchable(true);
        popSelectCardId.showAtLocation(toolbar, Gravity.CENTER, 0, 0);
    }

    /**
     * Built in initViews with no Looper argument, so it handles messages on the thread that
     * creates it.
     */
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A successful read is cleaned with StringFilter, placed in the field with the filter
            // bypass, and searched like a scan. A failed read only shows the reader's message.
            if (msg.what == ReadCardAct.ReadCard_Success) {
                String id = msg.obj.toString();
                id = Utils.StringFilter(id);
                isManualInput = false;
                edtId.setText(id);
                btnSearch.performClick();
            } else if (msg.what == ReadCardAct.ReadCard_Fail) {
                ShowToast(msg.obj.toString());
            }
        }
    }

    private void goScanAct() {
        // ACCESS_CAMERA links this request to onRequestPermissionsResult.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            } else {
                // 没有权限,去申请权限
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera, PermissionUtils.ACCESS_CAMERA);
            }
        } else {
            // ReadCard_SCAN lets onActivityResult recognise the scanned code when the scanner
            // returns.
            switchToActivityForResult(VerificationAct.this, ReadCardScanAct.class, new Bundle(), ReadCard_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionUtils.ACCESS_CAMERA:
                // On a grant, goScanAct runs again and now opens the scanner.
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    goScanAct();
                } else {
                    // When the system will no longer ask, the user is sent to settings;
                    // onActivityResult calls goScanAct again for DEFAULT_SETTINGS_REQ_CODE.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(VerificationAct.this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Has only a success method, because SubSendCoupon handles failure and error itself.
     */
    public interface SubSendCouponCallback {
        void onSuccess(VerificationCouponBean data);
    }

    //不允许手动输入
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops inserted text, and deletions still work because their source is
            // already empty. One programmatic setText passes the whole text once, then the flag is
            // reset, so the next typed key is refused again.
            if (isManualInput) {
                ShowToast("不允许手动输入卡号");
                return "";
            } else {
                isManualInput = true;
                return source;
            }
        }
    };
}
