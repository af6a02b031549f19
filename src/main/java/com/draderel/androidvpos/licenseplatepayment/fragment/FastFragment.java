package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.androidvpos.licenseplatepayment.adapter.CloseOrderAdapter;
import com.draderel.androidvpos.licenseplatepayment.adapter.LvOilOrderAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;

import java.util.List;

/**
 * 快捷下单：展示有未支付油机订单的油枪，点击去结算，长按消单
 */
public class FastFragment extends BaseFragment {
    private ListView lvOrders;
    private TextView tvEmpty;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_oil_fast, null);
        lvOrders = view.findViewById(R.id.oil_fast_lv);
        tvEmpty = view.findViewById(R.id.oil_fast_tv_empty);
        return view;
    }

    @Override
    protected void initData() {
        lvOrders.setOnItemClickListener((parent, view, position, id) ->
                startCheckout(position));
        lvOrders.setOnItemLongClickListener((parent, view, position, id) -> {
            showCloseOrder((OilGunBean) parent.getItemAtPosition(position));
            return true;
        });
        refreshList();
    }

    private void startCheckout(int position) {
        List<OilGunBean> noPayOrders = ((LicensePlateOilChooseAct) mActivity).mNoPayOrders;
        ((LicensePlateOilChooseAct) mActivity).startCheckout(noPayOrders.get(position));
    }

    /**
     * 按页面当前的未支付订单刷新
     */
    public void refreshList() {
        // The host may refresh before this fragment's view exists; initData shows the list then.
        if (lvOrders == null) {
            return;
        }
        List<OilGunBean> noPayOrders = ((LicensePlateOilChooseAct) mActivity).mNoPayOrders;
        boolean empty = noPayOrders == null || noPayOrders.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        lvOrders.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            LvOilOrderAdapter adapter = new LvOilOrderAdapter(mActivity, noPayOrders);
            // A tap on one of the scrolling orders checks out that gun, as a tap on the row does.
            adapter.setOnMarqueeItemClickListener((content, orderIndex, position) -> startCheckout(position));
            lvOrders.setAdapter(adapter);
        }
    }

    /**
     * 选择该油枪的一笔未支付订单并消单
     */
    private void showCloseOrder(OilGunBean oilGunBean) {
        List<OilGunBean.OilGunNoPayOrdersBean> orders = oilGunBean.getOilGunNoPayOrders();
        if (orders == null || orders.isEmpty()) {
            return;
        }
        CloseOrderAdapter adapter = new CloseOrderAdapter(mActivity, orders);
        ListView listView = new ListView(mActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.setCheckPosition(position));
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(oilGunBean.getGunName() + " 消单")
                .setView(listView)
                .setNegativeButton("取消", null)
                .setPositiveButton("消单", null)
                .show();
        // Set after show so a failed close keeps the dialog open for another try.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int checkPosition = adapter.getCheckPosition();
            if (checkPosition < 0) {
                ShowToast("请选择要消除的订单");
                return;
            }
            ((LicensePlateOilChooseAct) mActivity).closeOrder(orders.get(checkPosition).getOilOrderGuid(),
                    isSuccess -> {
                        if (isSuccess) {
                            dialog.dismiss();
                        }
                    });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lvOrders = null;
        tvEmpty = null;
    }
}
