/*
 * Builds the "my" tab of the main screen. initData reads the business info held by the hosting
 * MainAct, fills the store and business name labels, and builds a menu list from two parallel
 * resource arrays. Tapping a row acts on that row's label text: it opens an activity, sometimes
 * with a Bundle for a web page, or asks MainAct to check the version. A long press on the logo
 * opens TTSAct. setOemView replaces the logo with a downloaded image when an OEM name is cached.
 * initBusinessInfo and setOemView write to the bound views, so initView must have bound them
 * first.
 */
package com.draderel.androidvpos.main.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.cashierassistant.ScanConnetAct;
import com.draderel.androidvpos.login.bean.PermitionBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.main.MainModel;
import com.draderel.androidvpos.main.MainModelImpl;
import com.draderel.androidvpos.main.adapter.MenuListAdapter;
import com.draderel.androidvpos.main.bean.MenuBean;
import com.draderel.androidvpos.menu.CustomerServiceAct;
import com.draderel.androidvpos.menu.MenuModel;
import com.draderel.androidvpos.menu.MenuModelImpl;
import com.draderel.androidvpos.menu.TTSAct;
import com.draderel.androidvpos.menu.UserInfoAct;
import com.draderel.androidvpos.setting.SeetingAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.FileUtils;
import com.draderel.androidvpos.utils.LoadH5Act;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.my_lv_menu)
    NoScrollListview lvMenu;
    @BindView(R.id.my_tv_storename)
    TextView tvStorename;
    @BindView(R.id.my_tv_businessname)
    TextView tvBusinessname;
    @BindView(R.id.my_img_logo)
    SimpleDraweeView tvLogo;

    private List<MenuBean> list;
    private MenuModel model;
    private MainModel mainModel;


    @Override
    protected View initView() {
        // Inflates with no parent, so the layout's root is returned unattached and the fragment's
        // base class places it.
        View view = View.inflate(mActivity, R.layout.fragment_main_my, null);
        // Fills the @BindView fields through the generated MyFragment_ViewBinding, which throws if
        // any id is missing from the layout.
        ButterKnife.bind(this, view);
        LogUtils.d("initView MyFragment");
        return view;
    }

    private void initBusinessInfo() {
        // The cast assumes the host is MainAct; any other activity throws ClassCastException here.
        PermitionBean.BusinessInfo businessinfo = ((MainAct)mActivity).getBusinessinfo();

        // Returning here leaves list null and sets no adapter or click listener, so the menu stays
        // empty and taps never reach onItemClick.
        if (businessinfo == null) {
            return;
        }

        tvStorename.setText(businessinfo.getStorename());
        tvBusinessname.setText(businessinfo.getBusinessname());

        // pics and moduls are read as parallel arrays: the loop runs to pics.length(), so moduls
        // needs at least that many entries or moduls[i] throws.
        TypedArray pics = UIUtils.getIntegerArray(R.array.my_modul_pics);
        String[] moduls = UIUtils.getStringArray(R.array.my_moduls);
        // 10 is only the starting capacity; the list grows with the arrays.
        list = new ArrayList<>(10);
        for (int i = 0; i < pics.length(); i++) {
            // Skipping an entry shifts later positions away from the array indexes, which is
            // harmless because onItemClick matches on label text, not index.
            if (moduls[i].equals("意见反馈")) { //隐藏意见反馈
                continue;
            } else {
                MenuBean bean = new MenuBean();
                // A missing or non-resource entry yields 0 as the image id.
                bean.setImg(pics.getResourceId(i, 0));
                bean.setMenu(moduls[i]);
                list.add(bean);
            }
        }

        // The adapter and onItemClick share the same list, so a clicked position maps straight
        // back to its MenuBean.
        lvMenu.setAdapter(new MenuListAdapter(mActivity, list, businessinfo.getUseraccount()));
        lvMenu.setOnItemClickListener(this);
        tvLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                switchToActivity(TTSAct.class);
                // Returns false, so the long press is reported as not consumed.
                return false;
            }
        });
    }



    @Override
    protected void initData() {
        super.initData();
        model = new MenuModelImpl();
        mainModel = new MainModelImpl();
        // Business info is set up before setOemView, and both run after the models are created.
        initBusinessInfo();

        setOemView();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // activity stays null for the version check and for any unmatched label, so those taps
        // open nothing.
        Class activity =null;
        Bundle bundle =null;
        String title =list.get(position).getMenu();
        switch (title){
            case "设置":
                activity =SeetingAct.class;
                break;
            case "扫一扫":
                activity =ScanConnetAct.class;
                break;
            case "我的客服":
                activity =CustomerServiceAct.class;
                break;
            // The version check is handed to MainAct; no activity is started for this row.
            case "版本检测":
                ((MainAct)getActivity()).checkUpData(false);
                break;
            case "用户信息":
                activity = UserInfoAct.class;
                break;
            case "我的工单":
                bundle = new Bundle();
                // The page URL is the serverAddress string resource plus a fixed path; only
                // type=list here versus type=new below differs between the two ticket rows.
                bundle.putString("data",UIUtils.getString(R.string.serverAddress) + "/com/UserManage/udeskWork?type=list");
                bundle.putString("title","我的工单");
                bundle.putBoolean("cookie",true);
                activity = LoadH5Act.class;
                break;
            case "提交工单":
                bundle = new Bundle();
                bundle.putString("data",UIUtils.getString(R.string.serverAddress) + "/com/UserManage/udeskWork?type=new");
                bundle.putString("title","提交工单");
                bundle.putBoolean("cookie",true);
                activity = LoadH5Act.class;
                break;
        }
        // Only the two ticket rows build a bundle; every other row starts its activity without
        // extras.
        if (activity != null){
            if(bundle != null)
                switchToActivity(activity,bundle);
            else
                switchToActivity(activity);
        }
    }


    private void setOemView() {
        // Defaults to an empty string when no OEM name was cached, which keeps the default logo.
        String oemName = CacheUtils.getString(mActivity,"oem_name","");
        LogUtils.d("--------->>> loginact oemName = " + oemName);

        // Both the empty name and "1card1" leave the logo from the layout untouched.
        if (!oemName.equals("") && !oemName.equals("1card1")) {
            try {
                String logoPath = FileUtils.getDownloadDir() + FileUtils.getLogoImg();
                LogUtils.d("--------->>> path = " + logoPath);
                // The logo is only replaced when the downloaded file exists; otherwise the layout
                // image stays.
                if (FileUtils.fileIsExists(logoPath)) {
                    tvLogo.setImageURI("file://" + logoPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
