/*
 * Home fragment of MainAct, which pairs a three-page statistics ViewPager with a grid of business
 * modules. Dots track the current page, and each grid cell opens the activity matched to its
 * label. initData creates the model first, because both network calls use it. It then builds the
 * dots, requests business data, fills the grid from the permission document, attaches the pager
 * adapter, and checks for an app update. The business-data callback refills pagerlist in place and
 * notifies the adapter. An accepted update starts a download whose progress reaches the dialog
 * through DownLoadHandler.
 */
package com.draderel.androidvpos.main.fragment;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountReadCardAct;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.BillManagementAct;
import com.draderel.androidvpos.consume.ConsumAct;
import com.draderel.androidvpos.coupon.SendCouponAct;
import com.draderel.androidvpos.coupon.VerificationAct;
import com.draderel.androidvpos.login.LoginAct;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.main.MainModel;
import com.draderel.androidvpos.main.MainModelImpl;
import com.draderel.androidvpos.main.adapter.ViewpagerAdapter;
import com.draderel.androidvpos.main.bean.BusinessInfo;
import com.draderel.androidvpos.main.bean.DefaultStatisticBean;
import com.draderel.androidvpos.main.bean.StatisticInfo;
import com.draderel.androidvpos.memberlist.MemberListAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.draderel.androidvpos.readcard.RechargeReadCardAct;
import com.draderel.androidvpos.register.RegisterAct;
import com.draderel.androidvpos.siginIn.SiginInAct;
import com.draderel.androidvpos.statistics.StatisticsAct;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.DownloadUtil;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.UpDateJsonMessage;
import com.draderel.androidvpos.valueConsume.ValueConsumeReadCardAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContentFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * Receives the store name once the business data has loaded.
     */
    TextView tvTitle;
    private ImageView imgTitle;

    /**
     * Labels from business_moduls. They are read by the same index as business_imgs, so the two
     * arrays must stay aligned and the labels must be at least as many as the images.
     */
    private String[] moduls;
    /**
     * Grid cells actually shown, in adapter order. onItemClick indexes this list by position, so
     * the list and the adapter must never diverge.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private ViewPager mViewPager;
    /**
     * Three statistic maps for day, week and month, shared with ViewpagerAdapter. The list is
     * cleared and refilled in place, never replaced, so the adapter always holds the current data.
     */
    private ArrayList<Map<String,Object>> pagerlist = new ArrayList<Map<String,Object>>();
    private GridView mGridView;
    private MainModel model;
    ViewpagerAdapter viewpagerAdapter;
    /**
     * Holds the page indicator dots. onPageSelected walks its children by index.
     */
    private LinearLayout mContentPoint;

    @Override
    protected void initData() {
        model=new MainModelImpl();
        addPoint();
        getBusinessData();
        initBusinessModul();
        initViewPager();
        initListener();
        checkUpData();
    }

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.activity_content, null);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_content_viewpager);
        mGridView = (GridView) view.findViewById(R.id.itemGrid);
        mContentPoint = (LinearLayout) view.findViewById(R.id.ll_content_pointgroup);
        imgTitle = (ImageView) view.findViewById(R.id.img_contents_title);
        tvTitle = (TextView) view.findViewById(R.id.txt_business_name);
        return view;
    }


    /**
     * Adds exactly three 6dp dots, matching the three pages that changeAdapterData builds. The
     * first dot starts red and the rest gray. leftMargin is a raw pixel value, not converted from
     * dp like the size is.
     */
    private void addPoint() {
        for(int i=0;i<3;i++){
            View point = new View(mActivity);
            point.setBackgroundResource(R.drawable.shape_point_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dp2px(mActivity,6),Utils.dp2px(mActivity, 6));
            if(i!=0){
                params.leftMargin = 10;
            }else{
                point.setBackgroundResource(R.drawable.shape_point_red);
            }
            mContentPoint.addView(point,params);
        }
    }

    /**
     * Pairs image i with label i into list1, then reads the name attribute of every menu element
     * in the permission document. Each known permission name maps to a fixed list1 index from 0 to
     * 11, so both arrays need at least twelve entries. For example, permissions {MemberConsume,
     * SignIn} give items = [list1[0], list1[8]], a two-cell grid. ManuelPoint and MemberConsume
     * share index 0 through the OR, so that cell is added once even when both are present. items
     * is only appended to here, never cleared.
     */
    private void initBusinessModul() {
        TypedArray typedArray = UIUtils.getIntegerArray(R.array.business_imgs);
        moduls = UIUtils.getStringArray(R.array.business_moduls);
        List<Map<String, Object>> list1 = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < typedArray.length(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("imageItem", typedArray.getResourceId(i, 0));
            map.put("textItem", moduls[i]);
            list1.add(map);
        }
        List<String> business = new ArrayList<>();
        NodeList nodelist = BaseApplication.getApplication().getmPermition().getElementsByTagName("menu");
        if (nodelist.getLength() > 0){
            for (int i = 0; i < nodelist.getLength(); i++){
                Element node = (Element) nodelist.item(i);
                LogUtils.d("initBusinessModul----->"+node.getAttribute("name"));
                business.add(node.getAttribute("name"));
            }
        }
        if(business.contains("ManuelPoint")||business.contains("MemberConsume"))items.add(list1.get(0));
        if(business.contains("ValueConsume"))items.add(list1.get(1));
        if(business.contains("AddValue"))items.add(list1.get(2));
        if(business.contains("AddMember"))items.add(list1.get(3));
        if(business.contains("VerifyCoupon"))items.add(list1.get(4));
        if(business.contains("SendCoupon"))items.add(list1.get(5));
        if(business.contains("CountConsume"))items.add(list1.get(6));
        if(business.contains("CountAdd"))items.add(list1.get(7));
        if(business.contains("SignIn"))items.add(list1.get(8));
        if(business.contains("MemberList"))items.add(list1.get(9));
        if(business.contains("Billmanagement"))items.add(list1.get(10));
        if(business.contains("Statistics"))items.add(list1.get(11));

            // Binds imageItem to the image view and textItem to the label view of item_main_grid.
            // Clicks are routed to onItemClick through this fragment.
            SimpleAdapter adapter = new SimpleAdapter(mActivity,
                    items,
                    R.layout.item_main_grid,
                    new String[] { "imageItem", "textItem" },
                    new int[] { R.id.img_business_moduls,
                            R.id.txt_business_modulname });
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener(this);

    }

    private void initListener(){
        imgTitle.setOnClickListener(this);
    }

    /**
     * Wraps the shared pagerlist, which is empty until the business-data callback fills it. The
     * page listener drives the dot colours.
     */
    private void initViewPager() {
        viewpagerAdapter=new ViewpagerAdapter(mActivity, pagerlist);
        mViewPager.setAdapter(viewpagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Recolours every dot, making only the one at pos red. For example, pos 1 turns the second dot
     * red and the first and third gray. This relies on the dot count matching the page count.
     */
    @Override
    public void onPageSelected(int pos) {
        int count = mContentPoint.getChildCount();
        for(int i=0;i<count;i++){
            mContentPoint.getChildAt(i).setBackgroundResource(pos==i?R.drawable.shape_point_red:R.drawable.shape_point_gray);
        }
    }

    /**
     * Dispatches on the label text, not on the position, so the business_moduls strings must match
     * these cases exactly. Every click passes the label to setAgent before the switch. A label
     * with no matching case opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text=items.get(position).get("textItem").toString();
        setAgent(text);
        switch (text) {
            case "消费":
                switchToActivity(ConsumAct.class);
                break;
            case "充值":
                switchToActivity(RechargeReadCardAct.class);
                break;
            case "开卡":
                switchToActivity(RegisterAct.class);
                break;
            case "发券":
                switchToActivity(SendCouponAct.class);
                break;
            case "会员":
                switchToActivity(MemberListAct.class);
                break;
            case "单据":
                switchToActivity(BillManagementAct.class);
                break;
            case "统计":
                switchToActivity(StatisticsAct.class);
                break;
            case "签到":
                switchToActivity(SiginInAct.class);
                break;
            case "核销":
                switchToActivity(VerificationAct.class);
                break;
            case "充次":
                switchToActivity(AddCountReadCardAct.class);
                break;
            case "扣次":
                switchToActivity(DeductAccountReadCardAct.class);
                break;
            case "扣费":
                switchToActivity(ValueConsumeReadCardAct.class);
                break;

            default:
                break;
        }

    }


    /*
业务方法
 */
    ///////////////////////////////获取商户基础数据开始//////////////////////////////////////////
    ProgressDialog dialog;

    StatisticInfo statisticInfo;
    BusinessInfo businessinfo;

    /**
     * Casts mActivity to MainAct for the loading dialog, so this fragment must be hosted by
     * MainAct. The dialog is dismissed on success, failure and error alike. Only success stores
     * the two beans, sets the store name, rebuilds pagerlist, and notifies the pager adapter.
     */
    public void getBusinessData() {

        ((MainAct) mActivity).showDialoge("正在加载...", true);
        model.getBusinessData(new CallbackListener<DefaultStatisticBean>() {

            @Override
            public void onSuccess(DefaultStatisticBean obj) {
                ((MainAct) mActivity).dissMissDialoge();
                statisticInfo = obj.getStatisticinfo();
                businessinfo = obj.getBusinessinfo();
                tvTitle.setText(businessinfo.getStorename());
                changeAdapterData();
                viewpagerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                ((MainAct) mActivity).dissMissDialoge();
            }

            @Override
            public void onError() {
                ((MainAct) mActivity).dissMissDialoge();
            }
        });
    }


    /**
     * Clears and rebuilds the list as day, week, then month, in the same order as the dots. Each
     * map holds the period total and gap for money and members, a comparison label such as 昨日, and
     * the page caption under data. statisticInfo must be non-null, which holds because only the
     * success callback calls this.
     */
    final void changeAdapterData() {
        if (pagerlist.size() > 0)
            pagerlist.clear();
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("money", statisticInfo.getDailymoney());
        map1.put("moneyGap", statisticInfo.getDailymoneyGap());
        map1.put("moneyData", "昨日");
        map1.put("member", statisticInfo.getDailymember());
        map1.put("memberGap", statisticInfo.getDailymemberGap());
        map1.put("memberData", "昨日");
        map1.put("data", "今日累计");
        pagerlist.add(map1);

        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("money", statisticInfo.getWeeklymoney());
        map2.put("moneyGap", statisticInfo.getWeeklymoneyGap());
        map2.put("moneyData", "上周");
        map2.put("member", statisticInfo.getWeeklymember());
        map2.put("memberGap", statisticInfo.getWeeklymemberGap());
        map2.put("memberData", "上周");
        map2.put("data", "本周累计");
        pagerlist.add(map2);

        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("money", statisticInfo.getMonthlymoney());
        map3.put("moneyGap", statisticInfo.getMonthlymoneyGap());
        map3.put("moneyData", "上月");
        map3.put("member", statisticInfo.getMonthlymember());
        map3.put("memberGap", statisticInfo.getMonthlymemberGap());
        map3.put("memberData", "上月");
        map3.put("data", "本月累计");
        pagerlist.add(map3);

    }

    ///////////////////////////////获取商户基础数据结束//////////////////////////////////////////

    ///////////////////////////////检查更新开始//////////////////////////////////////////
    private void checkUpData() {
        // Builds the version-check request. Cached account values fall back to empty strings when
        // absent.
        final Map<String, String> params = new HashMap<>();
        params.put("action", "CheckVersion");
        params.put("versionCode", String.valueOf(Utils.getVerCode(mActivity)));
        params.put("versionName", Utils.getVerName(mActivity));
        params.put("businessAccount", CacheUtils.getString(mActivity, "businessAccount", ""));
        params.put("userAccount", CacheUtils.getString(mActivity, "userAccount", ""));
        params.put("deviceKey", BaseApplication.getApplication().getMachineMode());
        params.put("oem", CacheUtils.getString(mActivity, "oem_name", ""));

        // Success means an update is offered. Confirming downloads the returned file path.
        // Cancelling clears the cached loginticket, opens LoginAct with CLEAR_TOP and finishes the
        // host, so declining the update logs the user out. Failure and error paths show nothing.
        model.checkUpDate(params, new CallbackListener<UpDateJsonMessage>() {

            @Override
            public void onSuccess(final UpDateJsonMessage obj) {
                new SweetAlertDialog(mActivity)
                        .setTitleText("升级提示")
                        .setContentText(obj.getUpdateInfo())
                        .setConfirmText("下载")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(
                                    SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                updateApp(obj.getFilePath());
                            }
                        })
                        .setCancelText("取消")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(
                                    SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                CacheUtils.setString(
                                        mActivity,
                                        "loginticket", "");
                                Intent intent = new Intent();
                                intent.setClass(mActivity,
                                        LoginAct.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }).show();
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Creates the progress dialog but does not show it; ShowProDlg shows it on the first progress
     * message. DownloadUtil gets the id, file name, server path and the handler that receives
     * progress. An IllegalArgumentException from init or download leads to an alert that asks the
     * user to enable the download manager, and confirming that alert ends the process.
     */
    final void updateApp(String path) {
        try {
            dialog = new ProgressDialog(mActivity);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCancelable(false);
            dialog.setTitle("下载进度");
            DownLoadHandler downLoadHandler = new DownLoadHandler(this);
            DownloadUtil downloadUtil = new DownloadUtil(mActivity, "vpos_id", "vpos.apk", path, downLoadHandler);
            downloadUtil.init();
            downloadUtil.download();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            new SweetAlertDialog(mActivity)
                    .setTitleText("下载失败")
                    .setContentText("请到设置-->应用中手动开启下载管理器,再重新登录")
                    .setCancelText("确定")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            ContentFragment.this.ExitApplication();
                        }

                    })
                    .show();
        }
    }

    /**
     * Kills the current process, then calls System.exit as a second step.
     */
    final void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Runs on the looper of the thread that creates it, which is the thread calling updateApp. For
     * what 0, obj carries a boxed int status, arg1 the bytes downloaded so far and arg2 the total.
     * While downloading, both byte counts are divided by 1024: arg1 524288 with arg2 2097152 shows
     * 512 of 2048. A negative total shows 0 of 0. Any other status closes the dialog and reports
     * 下载失败 only on STATUS_FAILED.
     */
    class DownLoadHandler extends Handler {
        private final ContentFragment contentFragment;

        public DownLoadHandler(ContentFragment contentFragment) {
            this.contentFragment = contentFragment;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Unboxes obj, so it must be an Integer or this cast throws.
                    int status = (int) msg.obj;
                    if (DownloadUtil.isDownloading(status)) {
                        LogUtils.d("刷新页面---》" + msg.arg1 + "==" + msg.arg2);
                        if (msg.arg2 < 0)
                            this.contentFragment.ShowProDlg(0, 0);
                        else {
                            int bytes = 1024;
                            this.contentFragment.ShowProDlg(msg.arg1
                                    / bytes, msg.arg2 / bytes);
                        }
                    } else {
                        // download finished or failed: close the progress dialog
                        if (this.contentFragment.dialog != null)
                            this.contentFragment.dialog.dismiss();
                        if (status == DownloadManager.STATUS_FAILED)
                            this.contentFragment.showMsg("下载失败");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Expects dialog to have been created by updateApp. The progress is set before the max, and
     * the dialog is shown only if it is not already visible, so repeated messages just update it.
     */
    final void ShowProDlg(int pro, int max) {
        dialog.setProgress(pro);
        dialog.setMax(max);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    ///////////////////////////////检查更新结束//////////////////////////////////////////



}
