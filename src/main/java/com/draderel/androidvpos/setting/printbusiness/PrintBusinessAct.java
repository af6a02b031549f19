package com.draderel.androidvpos.setting.printbusiness;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.setting.SettingModel;
import com.draderel.androidvpos.setting.SettingModelImpl;
import com.draderel.androidvpos.setting.adapter.PrintBusinessListAdapter;
import com.draderel.androidvpos.setting.bean.PrintBusinessBean;

/**
 * 打印业务: the businesses whose receipts print on this terminal, in groups; single values or all
 * of them can be chosen, and saving sends the choice to the server.
 */
public class PrintBusinessAct extends BaseActivity implements View.OnClickListener {

    private ListView lvContent;
    private CheckBox cbAll;
    private Button btnSave;

    private SettingModel model;
    private PrintBusinessBean printBusinessBean;
    private PrintBusinessListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_print_business;
    }

    @Override
    protected void initViews() {
        setToolbarTitle("打印业务", true);
        lvContent = findView(R.id.print_business_lv_content);
        cbAll = findView(R.id.print_business_cb_all);
        btnSave = findView(R.id.print_business_btn_save);
    }

    @Override
    protected void initData() {
        model = new SettingModelImpl();
        cbAll.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        getPrintBusiness();
    }

    private void getPrintBusiness() {
        showDialoge("加载中...", true);
        model.getPrintBusiness(new CallbackListener<PrintBusinessBean>() {
            @Override
            public void onSuccess(PrintBusinessBean bean) {
                dissMissDialoge();
                printBusinessBean = bean;
                cbAll.setChecked(bean.getSelectAllStatus() == 1);
                // A single tap ends select-all (the adapter sets status 0), so the box is cleared.
                adapter = new PrintBusinessListAdapter(context, bean, () -> cbAll.setChecked(false));
                lvContent.setAdapter(adapter);
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (printBusinessBean == null) {
            return;
        }
        if (v == cbAll) {
            boolean all = cbAll.isChecked();
            printBusinessBean.setSelectAllStatus(all ? 1 : -1);
            adapter.isSelectAll(all);
        } else if (v == btnSave) {
            showDialoge("保存中...", false);
            model.setPrintBusiness(printBusinessBean, new CallbackListener<String>() {
                @Override
                public void onSuccess(String msg) {
                    dissMissDialoge();
                    ShowToast("保存成功");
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
                    ShowToast("网络异常，请稍后重试");
                }
            });
        }
    }
}
