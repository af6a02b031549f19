package com.draderel.androidvpos.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.Crop;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.memberlist.bean.FreshEvent;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.register.bean.BackData;
import com.draderel.androidvpos.register.bean.ExtensionBean;
import com.draderel.androidvpos.register.bean.MemberGroupAndExtension;
import com.draderel.androidvpos.register.bean.MemberGroupLevel;
import com.draderel.androidvpos.register.bean.RegisterBean;
import com.draderel.androidvpos.register.bean.VerifyCardBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.xmlParse.CityModel;
import com.draderel.androidvpos.utils.xmlParse.DistrictModel;
import com.draderel.androidvpos.utils.xmlParse.ProvinceModel;
import com.draderel.androidvpos.utils.xmlParse.XmlParseBean;
import com.draderel.androidvpos.widget.LevelView;
import com.draderel.androidvpos.widget.calendar.CalendarView;
import com.draderel.androidvpos.widget.locationselector.LocationSelectorDialogBuilder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开卡. Loads the member levels and extension fields (/com/Member/GetMemberGroupAndExtension),
 * takes the card id by hand or from the card reader, an optional head photo (cropped, then sent
 * to /com/Member/AddImage) and the member's data. The data is checked by the server first
 * (/com/Member/CheckRegister). A level with a card fee goes through the staff picker and
 * RegisterCheckoutAct (bill type 501); a free level is added at once (/com/Member/Add). Both
 * paths end on RegisterNoticeAct.
 */
public class RegisterAct extends BaseActivity implements View.OnClickListener {

    private static final int REGISTER_REMARKS = 4;

    private RegisterModel model;
    private RegisterBean registerBean;
    private List<MemberGroupLevel> groupList;
    private int selectIndex = -1;
    /**
     * false until the staff request returns an empty list; while false "deduct staff required"
     * cannot be met and is not enforced.
     */
    private boolean hasDeductData = true;
    /**
     * true while the extension page is shown: results and permission answers then belong to the
     * extension fields, as in MemberEditAct.
     */
    private boolean isExtension = false;
    private boolean isStorage = false;
    private String headImagePath = FileUtils.getIconDir() + "registertemp.jpg";

    private View layBasic, layExtend, layPassword;
    private LinearLayout layExtension;
    private Button btnBasic, btnExtend, btnSubmit;
    private SimpleDraweeView imgHead;
    private EditText edtCardId, edtPassword, edtName, edtMobile, edtIdCard, edtAddress, edtRecommend;
    private TextView tvLevel, tvPrice, tvSex, tvBirthday, tvArea, tvRemarks;

    private PopDialoge headDialoge;
    private LevelView levelView;
    private CalendarView birthView;
    private LocationSelectorDialogBuilder locationBuilder;

    private PopDialoge popDialogeD;
    private View layBody;
    private Button btn;
    private EditText et;
    private PullToRefreshListView lv;
    private DeductAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("开卡", true);
        HardwareManager.getInstance().initReadCard(new ReadHandler(), this);
        layBasic = findView(R.id.register_lay_basic);
        layExtend = findView(R.id.register_lay_extend);
        layExtension = findView(R.id.register_lay_extension);
        layPassword = findView(R.id.register_lay_password);
        btnBasic = findView(R.id.register_btn_basic);
        btnExtend = findView(R.id.register_btn_extend);
        btnSubmit = findView(R.id.register_btn_submit);
        imgHead = findView(R.id.register_img_head);
        edtCardId = findView(R.id.register_edt_cardid);
        edtPassword = findView(R.id.register_edt_password);
        edtName = findView(R.id.register_edt_name);
        edtMobile = findView(R.id.register_edt_mobile);
        edtIdCard = findView(R.id.register_edt_idcard);
        edtAddress = findView(R.id.register_edt_address);
        edtRecommend = findView(R.id.register_edt_recommend);
        tvLevel = findView(R.id.register_tv_level);
        tvPrice = findView(R.id.register_tv_price);
        tvSex = findView(R.id.register_tv_sex);
        tvBirthday = findView(R.id.register_tv_birthday);
        tvArea = findView(R.id.register_tv_area);
        tvRemarks = findView(R.id.register_tv_remarks);

        View[] clickable = {btnBasic, btnExtend, btnSubmit, imgHead, tvLevel, tvSex, tvBirthday, tvArea, tvRemarks};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        // Leaving the card field asks whether the card is a prepared gift card.
        edtCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkGiftCard();
                }
            }
        });
        edtCardId.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A changed card id drops what a previous gift card check found.
                if (registerBean != null) registerBean.setPassword(null);
                layPassword.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        model = new RegisterModelImpl();
        registerBean = new RegisterBean();
        // A photo left from an earlier registration must not be sent with this one.
        File file = new File(headImagePath);
        if (file.exists()) {
            file.delete();
        }
        tvSex.setText("男");
        changeDisplayType(true);
        initHeadDialoge();
        getMemberGroupAndExtension();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HardwareManager.getInstance().destroyReadCard();
    }

    private void getMemberGroupAndExtension() {
        showDialoge("加载中...", false);
        model.GetMemberGroupAndExtension(new CallbackListener<MemberGroupAndExtension>() {
            @Override
            public void onSuccess(MemberGroupAndExtension bean) {
                dissMissDialoge();
                groupList = bean.getMembergrouplist();
                initExtension(bean.getExtensionlist());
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

    private void initExtension(List<ExtensionBean> extensionlist) {
        List<ExtensionView> list = new ArrayList<>();
        if (extensionlist != null) {
            for (ExtensionBean bean : extensionlist) {
                ExtensionView extensionView = new ExtensionView(this, bean);
                layExtension.addView(extensionView.getView());
                list.add(extensionView);
            }
        }
        ExtensionViewManager.getInstance().register(this, list);
        // Without extension fields there is no second page.
        btnExtend.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void checkGiftCard() {
        final String cardId = edtCardId.getText().toString().trim();
        if (TextUtils.isEmpty(cardId)) return;
        model.IsGiftCard(cardId, new CallbackListener<VerifyCardBean>() {
            @Override
            public void onSuccess(VerifyCardBean bean) {
                // A gift card comes with its own password, so none is asked for.
                if (bean != null && bean.isGiftCard() && cardId.equals(edtCardId.getText().toString().trim())) {
                    registerBean.setPassword(bean.getPassword());
                    layPassword.setVisibility(View.GONE);
                    ShowToast("该卡为礼品卡");
                }
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onError() {
            }
        });
    }

    //头像选取弹窗, the same choice as on MemberEditAct
    private void initHeadDialoge() {
        headDialoge = new PopDialoge(this, R.layout.member_head_dialoge, R.style.PopDialoge);
        View view = headDialoge.getView();
        view.findViewById(R.id.member_text_ablun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgGalleryCrop();
                headDialoge.dismiss();
            }
        });
        view.findViewById(R.id.member_text_phototgrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImgCameraCrop();
                headDialoge.dismiss();
            }
        });
        view.findViewById(R.id.member_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headDialoge.dismiss();
            }
        });
    }

    private void pickImgGalleryCrop() {
        isStorage = true;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            Crop.pickImage(this);
        }
    }

    private void pickImgCameraCrop() {
        isStorage = false;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {
            PicUtils.transferCamera(this, headImagePath);
        }
    }

    private void showLevelDialoge() {
        if (groupList == null || groupList.isEmpty()) {
            ShowToast("没有可选的会员级别");
            return;
        }
        List<String> names = new ArrayList<>();
        for (MemberGroupLevel level : groupList) {
            names.add(level.getGroupName());
        }
        levelView = new LevelView(this, names, tvLevel);
        levelView.setFocusable(true);
        levelView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectIndex = levelView.getSelectIndex();
                String price = groupList.get(selectIndex).getCardPrice();
                tvPrice.setText(TextUtils.isEmpty(price) ? "0" : ArithHelper.show(price));
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        levelView.showAtLocation((View) findViewById(R.id.register_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showSexDialoge() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        LevelView sexView = new LevelView(this, list, tvSex);
        sexView.setFocusable(true);
        sexView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        sexView.showAtLocation((View) findViewById(R.id.register_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showBirthDialoge() {
        birthView = new CalendarView(this, 0, "", tvBirthday);
        birthView.setFocusable(true);
        birthView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stored as "date:flag" with flag 1 for a lunar date, the form MemberEditAct reads.
                registerBean.setBirthTime(birthView.getCalendarData() + ":" + birthView.getTypeID());
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.7f);
        birthView.showAtLocation((View) findViewById(R.id.register_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showLocationDialoge() {
        if (locationBuilder == null) {
            locationBuilder = LocationSelectorDialogBuilder.getInstance(this);
            locationBuilder.setOnSaveLocationLister(new LocationSelectorDialogBuilder.OnSaveLocationLister() {
                @Override
                public void onSaveLocation(String locationText, String provinceId, String cityId, String areaId) {
                    idToArea(provinceId, cityId, areaId);
                    tvArea.setText(locationText);
                }
            });
        }
        locationBuilder.show();
    }

    /**
     * The selector reports list positions; the request wants the region ids of those positions.
     */
    private void idToArea(String provincePos, String cityPos, String areaPos) {
        int p = Integer.valueOf(provincePos), c = Integer.valueOf(cityPos), a = Integer.valueOf(areaPos);
        List<ProvinceModel> provinces = new XmlParseBean(this).xmlParseProvince();
        if (p >= provinces.size()) return;
        ProvinceModel province = provinces.get(p);
        registerBean.setProvinceId(String.valueOf(province.getID()));
        List<CityModel> cities = province.getCityList();
        if (c >= cities.size()) return;
        registerBean.setCityId(String.valueOf(cities.get(c).getID()));
        List<DistrictModel> districts = cities.get(c).getDistrictList();
        if (a >= districts.size()) return;
        registerBean.setCountyId(String.valueOf(districts.get(a).getID()));
    }

    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void changeDisplayType(boolean isBasic) {
        isExtension = !isBasic;
        layBasic.setVisibility(isBasic ? View.VISIBLE : View.GONE);
        layExtend.setVisibility(isBasic ? View.GONE : View.VISIBLE);
        btnBasic.setTextColor(getResources().getColor(isBasic ? R.color.blueText : R.color.white));
        btnExtend.setTextColor(getResources().getColor(isBasic ? R.color.white : R.color.blueText));
        btnBasic.setBackgroundResource(isBasic ? R.mipmap.threetab_left_selected : R.mipmap.threetab_left_unselect);
        btnExtend.setBackgroundResource(isBasic ? R.mipmap.threetab_right_unselect : R.mipmap.threetab_right_selected);
    }

    /**
     * Checks the form and, when it is complete, uploads the photo and fills registerBean.
     */
    private void submit() {
        String cardId = edtCardId.getText().toString().trim();
        if (TextUtils.isEmpty(cardId)) {
            ShowToast("请输入卡号");
            return;
        }
        if (selectIndex == -1) {
            ShowToast("请选择会员级别");
            return;
        }
        String mobile = edtMobile.getText().toString().trim();
        if (!StringUtils.isEmpty(mobile) && !Utils.isMobile(mobile)) {
            ShowToast("请输入正确的手机号码!");
            return;
        }
        String idCard = edtIdCard.getText().toString().trim();
        if (!StringUtils.isEmpty(idCard) && !StringUtils.isIdCard(idCard)) {
            ShowToast("请输入正确的身份证!");
            return;
        }
        if (!ExtensionViewManager.getInstance().isAllValidate()) {
            return;
        }
        if (new File(headImagePath).exists()) {
            uploadHead();
        } else {
            checkMember("");
        }
    }

    private void uploadHead() {
        showDialoge("上传头像中...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("image", PicUtils.imageToString(headImagePath));
        model.AddImage(JsonParse.toJsonString(params), new CallbackListener<String>() {
            @Override
            public void onSuccess(String imagePath) {
                dissMissDialoge();
                checkMember(imagePath);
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

    private void fillRegisterBean(String imagePath) {
        MemberGroupLevel level = groupList.get(selectIndex);
        registerBean.setCardId(edtCardId.getText().toString().trim());
        // A gift card brought its password along; otherwise the typed one is used.
        if (layPassword.getVisibility() == View.VISIBLE) {
            registerBean.setPassword(edtPassword.getText().toString().trim());
        }
        registerBean.setMemberGroupId(level.getGuid());
        registerBean.setMemberGroupName(level.getGroupName());
        registerBean.setMemberGroupPrice(TextUtils.isEmpty(level.getCardPrice()) ? "0" : level.getCardPrice());
        registerBean.setTrueName(edtName.getText().toString().trim());
        registerBean.setMobile(edtMobile.getText().toString().trim());
        registerBean.setSex(tvSex.getText().toString().equals("男") ? "1" : "0");
        registerBean.setIdCard(edtIdCard.getText().toString().trim());
        registerBean.setAddress(edtAddress.getText().toString().trim());
        registerBean.setRecommendCardId(edtRecommend.getText().toString().trim());
        registerBean.setMeno(tvRemarks.getText().toString());
        registerBean.setImagePath(imagePath);
        registerBean.setExtensionlist(ExtensionViewManager.getInstance().getResult());
    }

    private void checkMember(String imagePath) {
        fillRegisterBean(imagePath);
        showDialoge("校验中...", false);
        model.checkMemberinfo(registerBean, new CallbackListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                dissMissDialoge();
                // A level with a card fee is paid at checkout; a free one is added directly.
                if (ArithHelper.strcompareTo(registerBean.getMemberGroupPrice(), "0")) {
                    hasDeductData = true;
                    requestDeductInfo();
                } else {
                    addMember();
                }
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

    private void addMember() {
        showDialoge("开卡中...", false);
        model.Add(registerBean, new CallbackListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                dissMissDialoge();
                BackData backData = new BackData();
                backData.setMemberGuid(text(data, "memberGuid"));
                backData.setLevel(registerBean.getMemberGroupName());
                backData.setTrueName(text(data, "trueName"));
                backData.setCardId(text(data, "cardId"));
                backData.setMobile(text(data, "mobile"));
                backData.setRegisterTime(text(data, "registerTime"));
                backData.setImagePath(text(data, "imagePath"));
                backData.setRecommendMsg(text(data, "recommendMsg"));
                Bundle bundle = new Bundle();
                bundle.putParcelable("BackData", backData);
                EventBus.getDefault().post(new FreshEvent("刷新会员列表", 1000));
                switchToActivity(RegisterAct.this, RegisterNoticeAct.class, bundle);
                finish();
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

    private static String text(Map<String, Object> data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private void requestDeductInfo() {
        showDialoge("加载提成人...", false);
        model.GetMemberRegisterDeductStaff(registerBean.getMemberGroupId(), new CallbackListener<List<DeductStaff.ListBean>>() {
            @Override
            public void onSuccess(List<DeductStaff.ListBean> staff) {
                dissMissDialoge();
                showDeductPopWindow(staff == null ? new ArrayList<DeductStaff.ListBean>() : staff);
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
     * One staff member may be picked for the card fee; with no staff, checkout follows at once.
     */
    private void showDeductPopWindow(List<DeductStaff.ListBean> staffList) {
        if (staffList.size() == 0) {
            hasDeductData = false;
            checkoutConsume();
            return;
        }
        popDialogeD = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        View popview = popDialogeD.getView();
        TextView tvTitle = popview.findViewById(R.id.tvTitle);
        popview.findViewById(R.id.tvPrevious).setVisibility(View.GONE);
        popview.findViewById(R.id.tvNext).setVisibility(View.GONE);
        layBody = popview.findViewById(R.id.layBody);
        lv = popview.findViewById(R.id.lv);
        btn = popview.findViewById(R.id.btn);
        et = popview.findViewById(R.id.et);
        tvTitle.setText("选择提成人");
        btn.setText("确定");
        layBody.setVisibility(View.GONE);
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mAdapter != null) {
                    mAdapter.fresh(s.toString().trim());
                }
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (popDialogeD != null && popDialogeD.isShowing()) {
                    popDialogeD.dismiss();
                }
                checkoutConsume();
            }
        });
        DeductStaff deductStaff = new DeductStaff();
        deductStaff.setGoodsitemguid(registerBean.getMemberGroupId());
        deductStaff.setList(staffList);
        mAdapter = new DeductAdapter(this, true, deductStaff, registerBean, 5);
        lv.setAdapter(mAdapter);
        ListView listView = lv.getRefreshableView();
        registerForContextMenu(listView);
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        UIUtils.setDialog(this, popDialogeD, listView, staffList.size() - 2);
        popDialogeD.show();
    }

    private void checkoutConsume() {
        boolean isDeductStaffMust = Boolean.valueOf(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(), "AddMember", "RegisterDeductStaffMust"));
        if (hasDeductData && isDeductStaffMust && TextUtils.isEmpty(registerBean.getDeductStaffGuid())) {
            Toast.makeText(this, "请选择提成人", Toast.LENGTH_LONG).show();
            requestDeductInfo();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("Billtype", Parameters.CK_ADD_MEMBER);
        bundle.putParcelable("memberinfo", registerBean);
        switchToActivity(this, RegisterCheckoutAct.class, bundle);
    }

    @Override
    public void onClick(View v) {
        if (v == btnBasic) {
            changeDisplayType(true);
        } else if (v == btnExtend) {
            changeDisplayType(false);
        } else if (v == imgHead) {
            headDialoge.show();
        } else if (v == tvLevel) {
            Utils.closeSoftInput(this, tvLevel);
            showLevelDialoge();
        } else if (v == tvSex) {
            Utils.closeSoftInput(this, tvSex);
            showSexDialoge();
        } else if (v == tvBirthday) {
            Utils.closeSoftInput(this, tvBirthday);
            showBirthDialoge();
        } else if (v == tvArea) {
            Utils.closeSoftInput(this, tvArea);
            showLocationDialoge();
        } else if (v == tvRemarks) {
            Bundle bundle = new Bundle();
            bundle.putString("content", tvRemarks.getText().toString());
            switchToActivityForResult(this, RemarksAct.class, bundle, REGISTER_REMARKS);
        } else if (v == btnSubmit) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isExtension) {
            ExtensionViewManager.getInstance().handleResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REGISTER_REMARKS:
                if (resultCode == RESULT_OK) {
                    tvRemarks.setText(data.getStringExtra("remarks"));
                }
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    PicUtils.beginCrop(this, data.getData(), headImagePath, 1, 1, 250, 250);
                }
                break;
            case ExtensionViewManager.CAMERA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(PicUtils.getTakeImageFile());
                    PicUtils.beginCrop(this, uri, headImagePath, 1, 1, 250, 250);
                }
                break;
            case Crop.REQUEST_CROP:
                PicUtils.handleCrop(this, imgHead, headImagePath, resultCode, data, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE || requestCode == PermissionUtils.PERMISSION_CAMERA_STORAGE) && !isExtension) {
            if (PermissionUtils.allPermissionGranted(grantResults)) {
                if (requestCode == PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE) {
                    pickImgGalleryCrop();
                } else {
                    pickImgCameraCrop();
                }
            } else if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                PermissionUtils.goSetting(this);
            } else {
                Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Card reader results: the card id fills the field and is checked as a gift card.
     */
    private class ReadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ReadCardAct.ReadCard_Success) {
                edtCardId.setText(Utils.StringFilter(msg.obj.toString()));
                checkGiftCard();
            } else if (msg.what == ReadCardAct.ReadCard_Fail) {
                ShowToast(msg.obj.toString());
            }
        }
    }
}
