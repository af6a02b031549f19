package com.draderel.androidvpos.licenseplatepayment.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.licenseplatepayment.LicensePlateOilChooseAct;
import com.draderel.androidvpos.licenseplatepayment.adapter.GvOilGunAdapter;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;

import java.util.List;

/**
 * 选择油枪：展示所有油枪，点击后去结算
 */
public class GunFragment extends BaseFragment {
    private GridView gvOilGun;
    private TextView tvEmpty;

    @Override
    protected View initView() {
        View view = View.inflate(mActivity, R.layout.fragment_oil_gun, null);
        gvOilGun = view.findViewById(R.id.oil_gun_gv);
        tvEmpty = view.findViewById(R.id.oil_gun_tv_empty);
        return view;
    }

    @Override
    protected void initData() {
        gvOilGun.setOnItemClickListener((parent, view, position, id) -> {
            OilGunBean oilGunBean = (OilGunBean) parent.getItemAtPosition(position);
            ((LicensePlateOilChooseAct) mActivity).startCheckout(oilGunBean);
        });
        refreshList();
    }

    /**
     * 按页面当前的油枪数据刷新
     */
    public void refreshList() {
        // The host may refresh before this fragment's view exists; initData shows the list then.
        if (gvOilGun == null) {
            return;
        }
        List<OilGunBean> oilGunBeans = ((LicensePlateOilChooseAct) mActivity).mOilGunBeans;
        boolean empty = oilGunBeans == null || oilGunBeans.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        gvOilGun.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            gvOilGun.setAdapter(new GvOilGunAdapter(mActivity, oilGunBeans));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gvOilGun = null;
        tvEmpty = null;
    }
}
