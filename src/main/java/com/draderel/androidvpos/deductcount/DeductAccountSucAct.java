/*
 * Shows the result of a count deduction: a detail table of bill number, card number and operation
 * time, and a goods table of each item with the count deducted, all read from the intent_bundle
 * extra. Both tables are CommonAdapters over lists that initData fills. The adapters are created
 * in initViews, so initViews must run before initData. A receipt print is requested automatically
 * once the data is in, and again from the print button. Continue and the toolbar's 完成 text open
 * the card reading screen or MainAct and finish with RESULT_OK.
 */
package com.draderel.androidvpos.deductcount;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.deductcount.bean.CountConsumeItemBean;
import com.draderel.androidvpos.deductcount.bean.ListItemTableBean;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.hardwareFactory.PrintModel;
import com.draderel.androidvpos.hardwareFactory.PrintUrlBean;
import com.draderel.androidvpos.main.MainAct;
import com.draderel.androidvpos.readcard.DeductAccountReadCardAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.widget.AutoSizeListView;

import java.util.ArrayList;
import java.util.List;

public class DeductAccountSucAct extends BaseActivity implements View.OnClickListener {

    /**
     * Detail rows for bill, card and time; goods rows go into listGoodsData. Both lists are filled
     * in place because the adapters hold these same list objects.
     */
    private List<ListItemTableBean> listDetialData = new ArrayList<>();
    private List<ListItemTableBean> listGoodsData = new ArrayList<>();

    @BindView(R.id.deductaccount_list_detial)
    AutoSizeListView listDetial;
    private CommonAdapter<ListItemTableBean> detialAdapter;
    @BindView(R.id.deductaccount_list_goods)
    AutoSizeListView listGood;
    private CommonAdapter<ListItemTableBean> goodsAdapter;

    @BindView(R.id.deductaccount_continue)
    Button btnContinue;
    @BindView(R.id.deductaccount_print)
    Button btnPrint;
    private String billNumber;
    private Bundle bundle;
    private ArrayList<CountConsumeItemBean> consumeItemList;
    /**
     * A scratch variable; a new instance is made for each row added.
     */
    private ListItemTableBean tableBean;


    /**
     * Fetches the print URL for billNumber, then opens the activity class that HardwareManager
     * returns as print mode, passing url and isManual. isManual is false for the automatic print
     * from initData and true from the print button.
     */
    private void print(final boolean isManual){
        new PrintModel().getPrintUrl(billNumber, 5, new CallbackListener<PrintUrlBean>() {
            @Override
            public void onError() {
            }
            @Override
            public void onFail(String msg) {
                showMsg(msg);
            }
            @Override
            public void onSuccess(PrintUrlBean bean) {
                String url = bean.getUrl();
                Bundle b = new Bundle();
                switch (5){
                    default:
                        b.putString("url",url);
                        b.putBoolean("isManual",isManual);
                        Class printMode = HardwareManager.getInstance().getPrintMode();
                        switchToActivity(context,printMode,b);
                        break;
                }
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_deductaccount_suc;
    }

    @Override
    protected void initData() {
        // The intent must carry intent_bundle, since the next line reads from it without a check.
        bundle = getIntent().getBundleExtra("intent_bundle");
        billNumber = bundle.getString("billNumber");
        tableBean = new ListItemTableBean();
        tableBean.setTableItemName("单据号");
        tableBean.setTableItemDetial(billNumber);
        listDetialData.add(tableBean);

        String CardId = bundle.getString("CardId");
        tableBean = new ListItemTableBean();
        tableBean.setTableItemName("卡号");
        tableBean.setTableItemDetial(CardId);
        listDetialData.add(tableBean);

        String OperateTime = bundle.getString("OperateTime");
        tableBean = new ListItemTableBean();
        tableBean.setTableItemName("扣次时间");
        tableBean.setTableItemDetial(OperateTime);
        listDetialData.add(tableBean);

        // GoodsList may be absent; a null list leaves the goods table empty.
        consumeItemList = bundle.getParcelableArrayList("GoodsList");
        LogUtils.d("---------------》》》 consumeItemList = "+(consumeItemList == null ? 0 : consumeItemList.size()));
        if (consumeItemList != null){
            for (CountConsumeItemBean consumeItem:consumeItemList
                 ) {
                tableBean = new ListItemTableBean();
                tableBean.setTableItemName(consumeItem.getGoodsName());
                // The detail shows the cut count followed by 次, e.g. 3 becomes 3次.
                tableBean.setTableItemDetial(consumeItem.getCutcount()+"次");
                listGoodsData.add(tableBean);
            }
        }

        // The adapters already hold these lists from initViews, so a refresh is all that is
        // needed.
        detialAdapter.notifyDataSetChanged();
        goodsAdapter.notifyDataSetChanged();

        // Prints the receipt automatically with isManual false.
        print(false);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("扣次结果",false);
        setToolbarRightText("完成",this);

        // Both tables use the same row layout and bind name and detail the same way.
        detialAdapter = new CommonAdapter<ListItemTableBean>(context,listDetialData,R.layout.list_table_item_assitetext_15) {
            @Override
            public void convert(ViewHolder holder, ListItemTableBean listItemTableBean) {
                holder.setText(R.id.list_item_textname,listItemTableBean.getTableItemName());
                holder.setText(R.id.list_item_textDetial,listItemTableBean.getTableItemDetial());
            }
        };
        listDetial.setAdapter(detialAdapter);
        goodsAdapter = new CommonAdapter<ListItemTableBean>(context,listGoodsData,R.layout.list_table_item_assitetext_15) {
            @Override
            public void convert(ViewHolder holder, ListItemTableBean listItemTableBean) {
                holder.setText(R.id.list_item_textname,listItemTableBean.getTableItemName());
                holder.setText(R.id.list_item_textDetial,listItemTableBean.getTableItemDetial());
            }
        };
        listGood.setAdapter(goodsAdapter);
        btnContinue.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        btnPrint.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Continue keeps the default card reading screen and 完成 switches to MainAct. Print stays
        // on this screen and returns before finish, and any other id does nothing.
        Class c = DeductAccountReadCardAct.class;
        switch (v.getId()){
            case R.id.deductaccount_continue:
                c = DeductAccountReadCardAct.class;
                break;
            case R.id.deductaccount_print:
                print(true);

                return;
            case R.id.toolbar_right_text:
                c = MainAct.class;
                break;
            default:
                return;
        }

        switchToActivity(this,c);
        // Tells DeductAccount, which opened this screen for a result, to reload its counts.
        setResult(RESULT_OK);
        finish();

    }

}
