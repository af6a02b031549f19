/*
 * Screen for editing one member record that arrives as a MemberDetailBean in the intent bundle.
 * initData fills the basic-info widgets and builds one ExtensionView per extension entry. Pop-ups
 * for sex, birthday, area and head image then write their choices into the widgets, memberEditBean
 * or memberDetailBean. On save, editMember validates the input and uploads a newly cropped head
 * image if one exists; saveMember then copies widget text and detail-bean ids into memberEditBean
 * and calls the model's Edit. The isExtension flag, set by the tab buttons, decides whether
 * activity results go to ExtensionViewManager or are handled here, and whether a granted
 * permission retries the head-image pick.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.RemarksAct;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.memberlist.bean.MemberEditBean;
import com.draderel.androidvpos.register.ExtensionView;
import com.draderel.androidvpos.register.ExtensionViewManager;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.register.PicUtils;
import com.draderel.androidvpos.register.RegisterModel;
import com.draderel.androidvpos.register.RegisterModelImpl;
import com.draderel.androidvpos.register.bean.ExtensionBean;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.fileupload.UploadFileUtils;
import com.draderel.androidvpos.utils.xmlParse.CityModel;
import com.draderel.androidvpos.utils.xmlParse.DistrictModel;
import com.draderel.androidvpos.utils.xmlParse.ProvinceModel;
import com.draderel.androidvpos.utils.xmlParse.XmlParseBean;
import com.draderel.androidvpos.widget.LevelView;
import com.draderel.androidvpos.widget.calendar.CalendarNongLiFuntion;
import com.draderel.androidvpos.widget.calendar.CalendarView;
import com.draderel.androidvpos.widget.locationselector.LocationSelectorDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表   编辑
 */

public class MemberEditAct extends BaseActivity implements View.OnClickListener {
    private FrameLayout layFrameBasic, layFrameExtend;
    private LinearLayout layExtension;
    private TextView ivToolbarRight;
    private ImageView ivBack;
    private Button btnBasic, btnExtend;
    /**
     * Extension entries taken from the detail bean. Each one is rendered as an ExtensionView
     * inside layExtension.
     */
    List<ExtensionBean> extensionlist;
    //头像
    private SimpleDraweeView imgHead;
    private TextView galleryText;
    private TextView cameraText;
    private TextView textCancle;
    //性别
    private TextView tvSex;
    private LevelView levelBuilder;
    //日期
    private TextView tvBrithday;
    private CalendarView birthBuilder;
    /**
     * Calendar type handed to CalendarView. showBirthDialoge sets it to 1 when the stored birth
     * time ends in ":1", and to 0 otherwise.
     */
    private int id;
    //地址
    private LocationSelectorDialogBuilder locationBuilder;
    private TextView tvLocation;
    private EditText edtAddress;
    //备注
    private TextView tvMemo;
    /**
     * Request code for RemarksAct. onActivityResult checks it only when isExtension is false, and
     * before the image-crop codes.
     */
    private final int MemberEditAct_REMARKS = 4;//备注
    //姓名
    private EditText edtName;
    private EditText edtMobile;
    private EditText edtIdCard;
    //数据
    private MemberEditBean memberEditBean;
    /**
     * Source record for the screen. idToarea overwrites its province, city and county ids, and
     * saveMember reads the area ids back from here, so this bean holds the currently chosen area.
     */
    private MemberDetailBean memberDetailBean;
    private MemberListModel model;
    private RegisterModel model1;
    /**
     * Remembers which pick was last attempted, so the DEFAULT_SETTINGS_REQ_CODE branch of
     * onActivityResult retries the same one after a return from settings.
     */
    boolean isStorage = false;//true 相册   false拍照
    boolean isExtension = false;//true 扩展信息页   false基本信息页
    /**
     * Fixed temp file for the cropped head image. editMember treats the file's existence as "a new
     * head image was chosen" and uploads it.
     */
    String headImagePath = FileUtils.getIconDir() + "temp.jpg";
    private Uri mCameraTempUri;
    // 头像选取弹窗
    private View popview;
    /**
     * Bottom dialog with gallery, camera and cancel options. It is built once in initpopDialoge
     * and shown when the head image is tapped.
     */
    private PopDialoge popDialoge;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberedit;
    }

    @Override
    protected void initViews() {
        showTitle(false);
        imgHead = findView(R.id.memberEdit_image_head);
        tvSex = findView(R.id.memberEdit_tv_sex);
        tvBrithday = findView(R.id.memberEdit_tv_birthday);
        tvLocation = findView(R.id.memberEdit_tv_area);
        tvMemo = findView(R.id.memberEdit_tv_remarks);
        edtName = findView(R.id.memberEdit_edit_name);
        edtMobile = findView(R.id.memberEdit_edit_mobile);
        edtAddress = findView(R.id.memberEdit_edit_detialArea);
        edtIdCard = findView(R.id.memberEdit_edit_idcard);

        layFrameBasic = (FrameLayout) findView(R.id.layFrameBasic);
        layFrameExtend = (FrameLayout) findView(R.id.layFrameExtend);
        layExtension = (LinearLayout) findView(R.id.layExtension);
        ivBack = (ImageView) findView(R.id.ivBack);
        ivToolbarRight = (TextView) findView(R.id.ivToolbarRight);
        btnBasic = (Button) findView(R.id.btnBasic);
        btnExtend = (Button) findView(R.id.btnExtend);
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        model1 = new RegisterModelImpl();
        // The caller must put a bundle under "intent_bundle" holding a parcelable
        // "memberDetailBean". Every init step below reads from this bean.
        memberDetailBean = getIntent().getBundleExtra("intent_bundle").getParcelable("memberDetailBean");
        memberEditBean = new MemberEditBean();

        // The order matters: the widgets from initViews are filled first, the extension views are
        // added next, and changeDisplayType(true) then shows the basic tab and clears isExtension
        // before any result can arrive.
        initMemberEdit();
        initExtension();
        changeDisplayType(true);
        initpopDialoge();
        initListener();
    }

    private void initListener() {
        imgHead.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        tvBrithday.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvMemo.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivToolbarRight.setOnClickListener(this);
        btnBasic.setOnClickListener(this);
        btnExtend.setOnClickListener(this);
    }


    /**
     * 自定义 相机取图
     */

    private void initpopDialoge() {
        // Each option handler dismisses the dialog itself. This also covers the permission paths,
        // where the pick methods return without dismissing.
        popDialoge = new PopDialoge(this, R.layout.member_head_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();
        galleryText = popview.findViewById(R.id.member_text_ablun);
        textCancle = popview.findViewById(R.id.member_text_cancel);
        cameraText = popview.findViewById(R.id.member_text_phototgrap);
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberEditAct.this.pickImgGalleryCrop();
                popDialoge.dismiss();
            }
        });
        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberEditAct.this.pickImgCameraCrop();
                popDialoge.dismiss();
            }
        });
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialoge.dismiss();
            }
        });
    }

    /**
     * 相册选取
     */
    private void pickImgGalleryCrop() {
        // The flag is set before the permission check, so a later settings round-trip knows to
        // retry the gallery rather than the camera.
        isStorage = true;
        // When storage permission is missing, the user either sees an explanation or gets the
        // system request. onRequestPermissionsResult calls this method again once every permission
        // is granted.
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_storage, PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE);
            }
        } else {
            // The gallery result comes back to onActivityResult as Crop.REQUEST_PICK, and the
            // picked image is cropped into headImagePath there.
            Crop.pickImage(this);
            popDialoge.dismiss();
        }
    }

    /**
     * 拍照选取
     */
    private void pickImgCameraCrop() {
        // Same pattern as the gallery pick, but it needs both camera and storage permissions and
        // records false in isStorage.
        isStorage = false;
        if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera_storage)) {
            if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera_storage)) {
                PermissionUtils.showExplain(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera_storage, PermissionUtils.PERMISSION_CAMERA_STORAGE);
            }
        } else {
            // The photo is later read in onActivityResult under
            // ExtensionViewManager.CAMERA_REQUEST_CODE and cropped into headImagePath.
            PicUtils.transferCamera(this, headImagePath);
            popDialoge.dismiss();
        }
    }

    private void initMemberEdit() {
        // A leftover temp image from an earlier edit is removed here, so editMember only uploads
        // an image cropped during this session.
        File file = new File(headImagePath);
        if (file.exists()) {
            file.delete();
        }
        if (!TextUtils.isEmpty(memberDetailBean.getImagePath())) {
            imgHead.setImageURI(Uri.parse(memberDetailBean.getImagePath()));
        }
        edtName.setText(memberDetailBean.getTrueName());
        // Sex 1 shows 男 and any other value shows 女. saveMember maps the text back to 1 or 0, so a
        // stored value other than 0 or 1 saves as 0.
        tvSex.setText(memberDetailBean.getSex() == 1 ? "男" : "女");
        edtMobile.setText(memberDetailBean.getMobile());
        edtIdCard.setText(memberDetailBean.getIdCard());

        // The birth time is stored as "date:flag". For example, "X:1" splits into arr[0]="X" and
        // arr[1]="1" and is shown through getLunarDate("X"), while "X:0" shows "X" unchanged. A
        // value with no colon throws on arr[1], which the catch turns into the format toast.
        String birth = memberDetailBean.getBirthTime();

        try {
            if (!StringUtils.isEmpty(birth)) {
                String[] arr = birth.split(":");
                if (Integer.valueOf(arr[1]) == 1) {
                    CalendarNongLiFuntion nl = new CalendarNongLiFuntion();
                    tvBrithday.setText(nl.getLunarDate(arr[0]));
                } else {
                    tvBrithday.setText(arr[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ShowToast("生日格式异常");
        }
        // Utils.getLocation builds the area text from the three stored ids. The same ids are later
        // matched to list positions by areaToId.
        String location = Utils.getLocation(this,
                memberDetailBean.getProvinceId(), memberDetailBean.getCityId(), memberDetailBean.getCountyId());
        tvLocation.setText(location);
        edtAddress.setText(memberDetailBean.getAddress());
        tvMemo.setText(memberDetailBean.getMeno());
    }

    private void initExtension() {
        extensionlist = memberDetailBean.getExtensionlist();
        List<ExtensionView> list = new ArrayList<>();
        // One ExtensionView is created per entry, added to the extension tab and collected for the
        // manager.
        for (int i = 0; i < extensionlist.size(); i++) {
            ExtensionView extensionView = new ExtensionView(this, extensionlist.get(i));
            layExtension.addView(extensionView.getView());
            list.add(extensionView);
        }
        // The singleton manager keeps these views. editMember asks it to validate them, saveMember
        // takes their values through getResult, and onActivityResult forwards results to it while
        // the extension tab is shown.
        ExtensionViewManager.getInstance().register(this, list);
    }

    /**
     * 性别选择
     */
    private void showLevelDialoge() {
        // tvSex is handed to LevelView. saveMember reads the sex only from tvSex's text, so the
        // option strings must stay "男" and "女".
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        levelBuilder = new LevelView(this, list, tvSex);
        levelBuilder.showAtLocation((View) findViewById
                (R.id.memberDet_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        levelBuilder.setFocusable(true);
        // The window is dimmed while the popup is open, and the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.7f);
        levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 生日的选择
     */

    private void showBirthDialoge() {
        // The calendar type comes from the stored flag. For example, "X:1" gives id 1, while
        // "X:0", "X" and an empty value all give id 0.
        String brithStr = memberDetailBean.getBirthTime();
        if (StringUtils.isEmpty(brithStr)) brithStr = "";
        String[] arr = brithStr.split(":");
        if (!brithStr.equals("") && arr.length > 1 && arr[1].equals("1")) {
            id = 1;
        } else {
            id = 0;
        }
        // Only the date part goes to CalendarView: "X:1" becomes "X".
        if (!brithStr.equals("")) {
            String[] time = brithStr.split(":");
            brithStr = time[0];
        }
        birthBuilder = new CalendarView(this, id, brithStr, tvBrithday);
        birthBuilder.showAtLocation((View) findViewById
                (R.id.memberDet_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        birthBuilder.setFocusable(true);
        backgroundAlpha(0.7f);
        birthBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismiss stores "date:type", the same format initMemberEdit parses. Once
                // the picker has been opened, memberEditBean's birth time is set, so saveMember no
                // longer falls back to the original value.
                memberEditBean.setBirthTime(birthBuilder.getCalendarData() + ":" + birthBuilder.getTypeID());
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * 地址选择
     */
    private void showLocationDialoge() {
        // The selector is built once and then reused, so the initial selection and the save
        // listener are set up only on the first open.
        if (locationBuilder == null) {
            locationBuilder = LocationSelectorDialogBuilder.getInstance(this);
            // The stored ids are turned into list positions only when the area text is non-empty.
            // Otherwise the selector opens with its own default selection.
            if (!tvLocation.getText().equals("")) {//初始化选中
                areaToId(
                        memberDetailBean.getProvinceId(), memberDetailBean.getCityId(),
                        memberDetailBean.getCountyId());
            }
            locationBuilder.setOnSaveLocationLister(new LocationSelectorDialogBuilder.OnSaveLocationLister() {
                @Override
                public void onSaveLocation(String locationText, String provinceId, String cityId, String areaId) {
                    // saveMember later replaces this province id with memberDetailBean's, which
                    // idToarea sets on the next line.
                    memberEditBean.setProvinceId(provinceId);//省级
                    // The selector's three values are list positions, and idToarea converts them
                    // into real area ids.
                    idToarea(provinceId, cityId, areaId);
                    tvLocation.setText(locationText);

                }
            });
        }
        locationBuilder.show();

    }

    //根据返回地区id   获取每一级的相应对应位置
    private void idToarea(String provinceId, String cityId, String areaId) {
        // Each string is parsed as an index into the parsed province, city and district lists.
        // Non-numeric input throws NumberFormatException. For example, "2","0","3" selects the
        // third province, its first city and that city's fourth district.
        int provincePosition = 0, cityPosition = 0, areaPosition = 0;
        provincePosition = Integer.valueOf(provinceId);
        cityPosition = Integer.valueOf(cityId);
        areaPosition = Integer.valueOf(areaId);
        XmlParseBean xmlParseBean = new XmlParseBean(this);
        List<ProvinceModel> provinceModelList = xmlParseBean.xmlParseProvince();
        // The loops match indexes one by one. If a position is out of range, no id is written for
        // that level or the levels below it, and memberDetailBean keeps its previous ids.
        for (int i = 0; i < provinceModelList.size(); i++) {
            if (provincePosition == i) {
                memberDetailBean.setProvinceId(String.valueOf(provinceModelList.get(i).getID()));
                int cityByProvinceLen = provinceModelList.get(i).getCityList().size();
                List<CityModel> cityByProvinceList = provinceModelList.get(i).getCityList();
                for (int j = 0; j < cityByProvinceLen; j++) {

                    if (cityPosition == j) {
                        memberDetailBean.setCityId(String.valueOf(cityByProvinceList.get(j).getID()));
                        int areaBycity = cityByProvinceList.get(j).getDistrictList().size();
                        List<DistrictModel> districtModelList = cityByProvinceList.get(j).getDistrictList();
                        for (int k = 0; k < areaBycity; k++) {
                            if (areaPosition == k) {
                                memberDetailBean.setCountyId(String.valueOf(districtModelList.get(k).getID()));
                                LogUtils.d("地区--> " + provinceModelList.get(i).getID() + " : " + cityByProvinceList.get(j).getID() + " : " + districtModelList.get(k).getID());
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * This does the reverse of idToarea: it searches the parsed area lists for the stored ids and
     * records their indexes. Cities are searched only inside the matching province, and districts
     * only inside the matching city. Any level that isn't found stays at position 0.
     */
    private void areaToId(String provinceId, String cityId, String countyId) {
        int provincePosition = 0, cityPostion = 0, areaPosition = 0;
        XmlParseBean xmlParseBean = new XmlParseBean(this);

        List<ProvinceModel> provinceModelList = xmlParseBean.xmlParseProvince();
        for (int i = 0; i < provinceModelList.size(); i++) {
            if (provinceId.equals(String.valueOf(provinceModelList.get(i).getID()))) {
                provincePosition = i;
                List<CityModel> cityByProvinceList = provinceModelList.get(i).getCityList();
                int cityByProvinceLen = provinceModelList.get(i).getCityList().size();

                for (int j = 0; j < cityByProvinceLen; j++) {
                    if (cityId.equals(String.valueOf(cityByProvinceList.get(j).getID()))) {
                        cityPostion = j;
                        List<DistrictModel> districtLsit = cityByProvinceList.get(j).getDistrictList();
                        int districtLen = districtLsit.size();

                        for (int k = 0; k < districtLen; k++) {
                            if (countyId.equals(String.valueOf(districtLsit.get(k).getID()))) {
                                areaPosition = k;
                            }

                        }
                    }

                }

            }

        }
        // locationBuilder must already exist here. The only caller, showLocationDialoge, creates
        // it just before the call.
        locationBuilder.setInitArea(provincePosition, cityPostion, areaPosition);

    }

    /**
     * 保存
     */
    private void editMember() {
        String strMobile = edtMobile.getText().toString();

        // An empty mobile number is accepted, and only a non-empty one is checked. The ID card
        // below follows the same rule.
        if (!StringUtils.isEmpty(strMobile) && !Utils.isMobile(strMobile)) {
            ShowToast("请输入正确的手机号码!");
            return;
        }
        String idCard = edtIdCard.getText().toString();
        if (!StringUtils.isEmpty(idCard) && !StringUtils.isIdCard(idCard)) {
            ShowToast("请输入正确的身份证!");
            return;
        }
        // If any extension field fails validation, the save stops here without a toast from this
        // method.
        if (!ExtensionViewManager.getInstance().isAllValidate())
            return;
        // The file exists only when a crop wrote it during this session, because initMemberEdit
        // deletes any older copy.
        if (new File(headImagePath).exists()) {
            uploadFile(headImagePath, new UploadFileUtils.UploadListener() {
                @Override
                public void onSuccess(final String objectKey) {
                    // The upload callbacks are moved onto the UI thread before the dialog is
                    // dismissed and the views are read.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissMissDialoge();
                            // The uploaded object's key becomes the member's image path.
                            saveMember(objectKey);
                        }
                    });
                }

                @Override
                public void onFail(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dissMissDialoge();
                            showMsg(msg);
                        }
                    });
                }
            });
        } else {
            // With no new image, the member keeps the image path it already had.
            saveMember(memberDetailBean.getImagePath());
        }
    }

    /**
     * The request is built from the widgets' current text, with the guid, area ids and (unless a
     * date was picked) the birth time taken from memberDetailBean.
     */
    private void saveMember(String imgPath) {
        memberEditBean.setGuid(memberDetailBean.getGuid());
        memberEditBean.setImagePath(imgPath);
        memberEditBean.setTrueName(edtName.getText().toString());
        // Any text other than "男" saves as 0.
        int sex = tvSex.getText().toString().equals("男") ? 1 : 0;
        memberEditBean.setSex(sex);
        memberEditBean.setMobile(edtMobile.getText().toString());
        memberEditBean.setAddress(edtAddress.getText().toString());
        if (TextUtils.isEmpty(memberEditBean.getBirthTime()))
            memberEditBean.setBirthTime(memberDetailBean.getBirthTime());
        memberEditBean.setMeno(tvMemo.getText().toString());
        // The area ids come from memberDetailBean, which idToarea updates when the location
        // selector saves. The province id set in the selector listener is replaced here.
        memberEditBean.setProvinceId(memberDetailBean.getProvinceId());
        memberEditBean.setCityId(memberDetailBean.getCityId());
        memberEditBean.setCountyId(memberDetailBean.getCountyId());
        memberEditBean.setIdCard(edtIdCard.getText().toString());
        memberEditBean.setExtensionlist(ExtensionViewManager.getInstance().getResult());
        // On success, the screen shows the returned message, returns RESULT_OK with its launching
        // intent and closes. On failure it stays open and shows the message.
        model.Edit(memberEditBean, new CallbackListener() {
            @Override
            public void onSuccess(Object t) {
                dissMissDialoge();
                ShowToast(t.toString());
                Intent mIntent = getIntent();
                setResult(RESULT_OK, mIntent);
                finish();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 设置窗口背景透明度
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Alpha is applied to the whole window: 0.7 dims it behind a popup, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 保存  编辑信息
     */
    private void saveEditDialoge() {
        // Choosing to save runs editMember, which keeps the screen open if validation or the
        // request fails. Choosing not to save closes the screen with no request sent.
        new AlertDialog(context).builder().setTitle("提示")
                .setMsg("是否保存这次编辑?")
                .setPositiveButton("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editMember();
                    }
                }).setNegativeButton("不保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While the extension tab is visible, every result goes to the manager, including remark
        // and crop codes. Head-image and remark results are handled here only on the basic tab.
        if (isExtension) {
            ExtensionViewManager.getInstance().handleResult(requestCode, resultCode, data);
        } else if (requestCode == MemberEditAct_REMARKS) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, the result intent is expected to carry the "remarks" extra. A
                // null data intent would throw here.
                String result = data.getStringExtra("remarks");
                tvMemo.setText(result);
            }
            return;
        } else {
            switch (requestCode) {
                case Crop.REQUEST_PICK:
                    if (resultCode != RESULT_OK)
                        return;
                    Uri pickedUri = data.getData();
                    // The picked image is cropped into headImagePath, and editMember later
                    // uploads that file.
                    PicUtils.beginCrop(this, pickedUri, headImagePath, 1, 1, 250, 250);
                    break;
                case ExtensionViewManager.CAMERA_REQUEST_CODE:
                    if (resultCode != RESULT_OK)
                        return;
                    // The camera wrote its picture to PicUtils' take-image file, and that file is
                    // cropped into headImagePath.
                    String temp = PicUtils.getTakeImageFile().getAbsolutePath();
                    Uri uri = Uri.fromFile(new File(temp));
                    PicUtils.beginCrop(this, uri, headImagePath, 1, 1, 250, 250);
                    break;
                case Crop.REQUEST_CROP:
                    if (resultCode == RESULT_OK) {
                        PicUtils.handleCrop(this, imgHead, headImagePath, resultCode, data, false);
                    }
                    break;
                // On return from app settings, the last attempted pick is retried, chosen by
                // isStorage, and the permission check runs again.
                case PermissionUtils.DEFAULT_SETTINGS_REQ_CODE:
                    if (isStorage) {
                        pickImgGalleryCrop();
                    } else {
                        pickImgCameraCrop();
                    }
                    break;
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The save prompt is shown on key-down, and the event is consumed here so the prompt
            // decides whether the screen closes.
            saveEditDialoge();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // btnExtend sets flag to false and falls through to the btnBasic case. So btnExtend calls
        // changeDisplayType(false) and btnBasic calls changeDisplayType(true).
        boolean flag = true;
        switch (v.getId()) {
            case R.id.memberEdit_image_head:
                popDialoge.show();
                return;
            case R.id.memberEdit_tv_sex:
                showLevelDialoge();
                return;
            case R.id.memberEdit_tv_birthday:
                showBirthDialoge();
                return;
            case R.id.memberEdit_tv_area:
                showLocationDialoge();
                return;
            case R.id.memberEdit_tv_remarks://备注
                Bundle bundle = new Bundle();
                bundle.putString("content", tvMemo.getText().toString());
                switchToActivityForResult(MemberEditAct.this, RemarksAct.class, bundle, MemberEditAct_REMARKS);
                return;
            // A fast double click stops here. Otherwise this case falls through and saves like
            // ivToolbarRight, which itself has no double-click guard.
            case R.id.toolbar_right_text:
                if (Utils.isFastDoubleClick()) return;
            // The toolbar save goes straight to editMember, with no confirmation prompt.
            case R.id.ivToolbarRight:
                editMember();
                return;
            case R.id.ivBack:
                // The back arrow shows the same save prompt as the back key.
                saveEditDialoge();
                return;
            case R.id.btnExtend:
                flag = false;
            case R.id.btnBasic:
                changeDisplayType(flag);
                return;
        }
    }

    private void changeDisplayType(boolean isBasic) {
        // isExtension must always match the visible tab, because onActivityResult and
        // onRequestPermissionsResult both branch on it.
        isExtension = !isBasic;
        layFrameBasic.setVisibility(isBasic ? View.VISIBLE : View.GONE);
        layFrameExtend.setVisibility(isBasic ? View.GONE : View.VISIBLE);

        btnBasic.setTextColor(getResources().getColor(isBasic ? R.color.blueText : R.color.white));
        btnExtend.setTextColor(getResources().getColor(isBasic ? R.color.white : R.color.blueText));

        btnBasic.setBackgroundResource(isBasic ? R.mipmap.threetab_left_selected : R.mipmap.threetab_left_unselect);
        btnExtend.setBackgroundResource(isBasic ? R.mipmap.threetab_right_unselect : R.mipmap.threetab_right_selected);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted permission retries the head-image pick only on the basic tab. On the extension
        // tab, the grant is ignored here.
        switch (requestCode) {
            case PermissionUtils.ACCESS_AND_CHANGE_FILES_ON_INTERNAL_STORAGE://相片
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    if (!isExtension) pickImgGalleryCrop();
                } else {
                    // When a denial has no explanation to show, the user is sent to the app
                    // settings; otherwise a short denial toast appears. The settings return is
                    // handled by the DEFAULT_SETTINGS_REQ_CODE case in onActivityResult.
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PermissionUtils.PERMISSION_CAMERA_STORAGE://拍照
                if (PermissionUtils.allPermissionGranted(grantResults)) {
                    if (!isExtension) pickImgCameraCrop();
                } else {
                    if (!PermissionUtils.shouldShowExplanation(this, permissions)) {
                        PermissionUtils.goSetting(this);
                    } else {
                        Toast.makeText(this, "相应权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Permission request codes other than the two head-image ones go to the base
                // activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
