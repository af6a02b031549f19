/*
 * Shows mall order statistics. initViews builds one grid cell per entry of two resource arrays, an
 * icon and a title. initData then asynchronously fetches totals and per-status counts, fills the
 * three summary texts, and badges six grid cells with their counts. Tapping a cell, or "all
 * orders", opens OrderListAct with the loaded StatisticBean and a "threshold" code. If the
 * launching bundle carries a billNumber, the all-orders list opens automatically once loading
 * succeeds.
 */
package com.draderel.androidvpos.order;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.order.badegview.QBadgeView;
import com.draderel.androidvpos.order.bean.StatisticBean;
import com.draderel.androidvpos.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStatisticAct extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.anchor)
    View anchor;
    @BindView(R.id.tvTotalAmt)
    TextView tvTotalAmt;
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;
    @BindView(R.id.tvGoodNum)
    TextView tvGoodNum;
    @BindView(R.id.tvAllOrder)
    TextView tvAllOrder;
    @BindView(R.id.gv)
    GridView gv;
    /**
     * One map per grid cell, holding "imageItem" (drawable id) and "textItem" (title). The list
     * index equals the grid position.
     */
    private List<Map<String, Object>> items = new ArrayList<>( );
    private OrderModel model;
    private StatisticBean bean;
    /**
     * Stays empty unless the launching bundle supplies a number. It is then forwarded by
     * onViewClicked.
     */
    private String billNumber="";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_static;
    }

    @Override
    protected void initData() {
        model = new OrderModelImpl( );
        showDialoge("加载中...");
        model.GetGoodsBillStatistics(new CallbackListener<StatisticBean>( ) {
            @Override
            public void onFail(String errorMsg) {
                dissMissDialoge( );
                showMsg(errorMsg);
            }

            @Override
            public void onSuccess(StatisticBean statistic) {
                dissMissDialoge( );
                // A null result leaves bean unset, and later taps pass null under "data".
                if (null == statistic) return;
                bean = statistic;
                tvTotalAmt.setText(statistic.getTotalMoney());
                tvPayNum.setText(statistic.getPayBillCount());
                tvGoodNum.setText(statistic.getGoodItemCount());

                // The first argument is the grid position that gets the badge: 0 through 5 for
                // waiting payment, grouping, shipping, receipt, pick-up, and refunds.
                if (!TextUtils.isEmpty(statistic.getWaitPay())) {
                    setUnreadMsg(0,statistic.getWaitPay());
                }
                if (!TextUtils.isEmpty(statistic.getWaitGroup())) {
                    setUnreadMsg(1,statistic.getWaitGroup());
                }
                if (!TextUtils.isEmpty(statistic.getWaitSendOut())) {
                    setUnreadMsg(2,statistic.getWaitSendOut());
                }
                if (!TextUtils.isEmpty(statistic.getWaitTake())) {
                    setUnreadMsg(3,statistic.getWaitTake());
                }

                if (!TextUtils.isEmpty(statistic.getWaitPickUp())) {
                    setUnreadMsg(4,statistic.getWaitPickUp());
                }
                if (!TextUtils.isEmpty(statistic.getRefunding())) {
                    setUnreadMsg(5,statistic.getRefunding());
                }

                // Checked only after a successful load, so the automatic jump carries the fetched
                // bean.
                Bundle bundle = getIntent( ).getBundleExtra("intent_bundle");
                if (null != bundle) {
                    billNumber = bundle.getString("billNumber");
                    if (!TextUtils.isEmpty(billNumber)) {
                        onViewClicked();
                    }
                }

            }

            @Override
            public void onError() {
                dissMissDialoge( );
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("商城订单", true);
        // Icons and titles are read side by side by index. The loop runs over the icon count, so
        // titles needs at least that many entries.
        TypedArray array = UIUtils.getIntegerArray(R.array.statistics_order_pics);
        String[] titles = UIUtils.getStringArray(R.array.order_statistics);
        for (int i = 0; i < array.length( ); i++) {
            Map<String, Object> map = new HashMap<>( );
            map.put("imageItem", array.getResourceId(i, 0));
            map.put("textItem", titles[i]);
            items.add(map);
        }

        // Binds each map's two keys to the image and text views of order_statistic_item in
        // matching order.
        SimpleAdapter sim_adapter = new SimpleAdapter(this, items,
                R.layout.order_statistic_item, new String[]{"imageItem", "textItem"}, new int[]{R.id.mainact_gridview_image,
                R.id.mainact_gridview_tv});
        gv.setAdapter(sim_adapter);
        gv.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The threshold is chosen by title text, not position, so reordering the arrays does not
        // change which code a status sends.
        String name = items.get(position).get("textItem").toString();
        if (null == bean) ShowToast("");
        Bundle bundle = new Bundle( );
        bundle.putParcelable("data", bean);
        // Example: tapping the cell titled "待付款" puts threshold 2 and opens the list. "待审核" sends
        // 0 and "退款中" sends 1.
        switch (name) {
            case "待付款":
                bundle.putInt("threshold", 2);
                break;
            case "待审核":
                bundle.putInt("threshold", 0);
                break;
            case "待成团":
                bundle.putInt("threshold", 7);
                break;
            case "待发货":
                bundle.putInt("threshold", 3);
                break;
            case "待收货":
                bundle.putInt("threshold", 5);
                break;
            case "待自提":
                bundle.putInt("threshold", 4);
                break;
            case "退款中":
                bundle.putInt("threshold", 1);
                break;
            // Any other title opens nothing.
            default:
                return;
        }
        switchToActivity(OrderStatisticAct.this, OrderListAct.class, bundle);

    }


    @OnClick(R.id.tvAllOrder)
    public void onViewClicked() {
        Bundle bundle = new Bundle( );
        bundle.putParcelable("data", bean);
        // 120 is the code sent for the all-orders view. It is also reached automatically from
        // initData when billNumber is set.
        bundle.putInt("threshold", 120);
        if (!TextUtils.isEmpty(billNumber)) {
            bundle.putString("billNumber",billNumber);
        }
        switchToActivity(OrderStatisticAct.this, OrderListAct.class, bundle);
    }

    /**
     * 为index设置未读消息
     */
    public void setUnreadMsg(int index, String countText) {
        // Counts that are empty or not integers are ignored. A parse failure is only logged.
        if (TextUtils.isEmpty(countText)) return;

        int count;
        try {
            count = Integer.parseInt(countText);
        } catch (Exception e) {
            e.printStackTrace( );
            return;
        }
        // Before the grid has laid out its cells there are no children, so a count arriving then
        // is dropped without a badge. getChildAt indexes the cell views currently attached to the
        // grid.
        if (gv.getChildCount( ) > 0) {
            View v_temp = gv.getChildAt(index);
            if (null != v_temp) {
                // This is the anchor view inside the grid cell, not the activity's own anchor
                // field.
                final View v_order = v_temp.findViewById(R.id.anchor);
                if (null == v_order) return;

                try {
                    // Each call creates a new QBadgeView attached to the cell's anchor. It sits at
                    // the start-bottom corner with the red_bag background colour. Any exception is
                    // logged so one bad badge does not stop the others.
                    final QBadgeView v = new QBadgeView(context);
                    v.bindTarget(v_order)
                            .setBadgeNumber(count)
                            .setGravityOffset(0f, 0f, true)
                            .setBadgeGravity(Gravity.START | Gravity.BOTTOM)
                            .setBadgeBackgroundColor(getResources( ).getColor(R.color.red_bag));
                } catch (Exception e) {
                    e.printStackTrace( );
                }
            }
        }

    }

}
