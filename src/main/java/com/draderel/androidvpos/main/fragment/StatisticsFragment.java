/*
 * Shows the statistics tab: a header with today's totals and a grid of report entries, both gated
 * by the app's permission data. initData checks that "Statistics" is among the permitted menus. If
 * it is, the grid is built from resource arrays filtered by sub-permissions and the totals are
 * requested; if not, the empty layout is shown instead. The fetched NewStatisticsBean is kept in
 * bean. It fills the header and is passed to whichever report activity a grid tap opens, so taps
 * before a successful fetch only show a toast. Showing the fragment again fetches the totals anew.
 */
package com.draderel.androidvpos.main.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.statistics.CountStatisticsAct;
import com.draderel.androidvpos.statistics.CouponStatisticsAct;
import com.draderel.androidvpos.statistics.GoodsStatisticsAct;
import com.draderel.androidvpos.statistics.MemberStatisticsAct;
import com.draderel.androidvpos.statistics.NewStatisticAct;
import com.draderel.androidvpos.statistics.StatisticsModel;
import com.draderel.androidvpos.statistics.StatisticsModelImpl;
import com.draderel.androidvpos.statistics.bean.NewStatisticsBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class StatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.statistics_gdv_content)
    GridView gdvContent;

    /**
     * Holds only the permitted entries in grid order; onItemClick reads labels from it by
     * position, so it must match the adapter's data.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private StatisticsModel model;
    /**
     * Null until the first successful fetch; later fetches replace it and a failed one keeps the
     * previous value.
     */
    private NewStatisticsBean bean;
    @BindView(R.id.statistics_tv_consume_money)
    TextView tvConsumeMoney;
    @BindView(R.id.statistics_tv_addmember)
    TextView tvAddMember;
    @BindView(R.id.statistics_tv_member_total)
    TextView tvMemberTotal;
    @BindView(R.id.statistics_rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.statistics_rl_content)
    RelativeLayout rlContent;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_main_statistics, null);
        ButterKnife.bind(this, view);
        LogUtils.d("initView StatisticsFragment");
        return view;
    }


    private void initStatisticsModul() {
        TypedArray pics = UIUtils.getIntegerArray(R.array.statistics_modul_pics);
        String[] moduls = UIUtils.getStringArray(R.array.statistics_moduls);

        // data keeps every entry in resource order; the gating below picks entries by fixed index
        // 0 to 4, so the arrays must keep that order.
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < pics.length(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("imageItem", pics.getResourceId(i, 0));
            item.put("textItem", moduls[i]);
            data.add(item);
        }

        Map<String, Boolean> listMenuStatus =new HashMap<>();
        // Collects the child permission nodes under "Statistics".
        NodeList nodeList = Utils.GetSubPermitionList(BaseApplication.getApplication().getmPermition(),"Statistics");
        // A null node list returns before the adapter is set, leaving the grid empty and without a
        // click listener.
        if(nodeList == null)
            return;
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            // Boolean.valueOf is true only for the text "true" in any case, and any other text
            // counts as false; if a name repeats, the last node wins.
            listMenuStatus.put(element.getAttribute("name"), Boolean.valueOf(element.getTextContent()));
        }

        // A name missing under Statistics leaves its entry out. The order of these checks fixes the
        // order of the grid.
        if(Boolean.TRUE.equals(listMenuStatus.get("CheckoutReport")))
            items.add(data.get(0));
        if(Boolean.TRUE.equals(listMenuStatus.get("MemberReport")))
            items.add(data.get(1));
        if(Boolean.TRUE.equals(listMenuStatus.get("SaleReport")))
            items.add(data.get(2));
        if(Boolean.TRUE.equals(listMenuStatus.get("CountReport")))
            items.add(data.get(3));
        if(Boolean.TRUE.equals(listMenuStatus.get("CouponReport")))
            items.add(data.get(4));

        // Each map's imageItem and textItem values go to the image and text views of the grid cell
        // layout. For example, with only MemberReport and CouponReport granted, items holds
        // data[1] and data[4] at positions 0 and 1.
        SimpleAdapter sa = new SimpleAdapter(mActivity, items, R.layout.statistics_gridview_item,
                new String[]{"imageItem", "textItem"},
                new int[]{R.id.mainact_gridview_image, R.id.mainact_gridview_tv});

        gdvContent.setAdapter(sa);
        gdvContent.setOnItemClickListener(this);
    }

    private void initTodayCumulative() {
        // Called only after bean has been set by a successful fetch.
        tvConsumeMoney.setText(bean.getUserTotalPaid());
        tvAddMember.setText(bean.getTodaymembercount());
        tvMemberTotal.setText(bean.getAllmembercount());
    }

    public void getTodayCumulative() {
        // The result comes back through the callback. onSuccess stores the bean and refreshes the
        // header, onFail shows the server message, and onError leaves everything unchanged.
        model.getTodayCumulative(new CallbackListener<NewStatisticsBean>() {
            @Override
            public void onSuccess(NewStatisticsBean newStatisticsBean) {
                bean = newStatisticsBean;
                initTodayCumulative();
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
    protected void initData() {
        super.initData();
        model = new StatisticsModelImpl();
        // Without the Statistics menu permission, neither the grid nor the totals are loaded.
        if(Utils.getMenuList(BaseApplication.getApplication().getmPermition()).contains("Statistics")){
            initStatisticsModul();
            getTodayCumulative();
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the bean handed to every report screen; with no successful fetch yet, nothing
        // opens.
        if (bean == null){
            ShowToast("获取统计数据失败");
            return;
        }
        // The activity is chosen by the cell's label, not its position, so a gated grid whose
        // positions have shifted still opens the right screen.
        String item = items.get(position).get("textItem").toString();
        // A label that matches no case leaves -1, so target stays null and the tap does nothing.
        int index =-1;
        switch (item) {
            case "财务统计":
                index =0;
                break;

            case "会员统计":
                index =1;
                break;

            case "商品统计":
                index =2;
                break;

            case "计次统计":
                index =3;
                break;

            case "优惠券统计":
                index =4;
                break;
        }
        Class target =null;
        switch (index){
            case 0:
                target = NewStatisticAct.class;
                break;
            case 1:
                target = MemberStatisticsAct.class;
                break;
            case 2:
                target = GoodsStatisticsAct.class;
                break;
            case 3:
                target = CountStatisticsAct.class;
                break;
            case 4:
                target = CouponStatisticsAct.class;
                break;
        }
        if (target != null){
            Bundle bundle =new Bundle();
            // Every report activity receives the same bean under the key "bean".
            bundle.putParcelable("bean",bean);
            switchToActivity(target,bundle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the totals are fetched anew and the header
        // is updated on success.
        if (!hidden) getTodayCumulative();
    }






}
