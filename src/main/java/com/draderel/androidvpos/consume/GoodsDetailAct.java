/*
 * Shows the item breakdown of a consume order with a summary line whose count and total are
 * highlighted. initData reads the params list, total, member guid, type and an optional validity
 * period from the "intent_bundle" extra, then requests the details through CheckoutModelImpl. On
 * success the returned list fills the list view and the summary text is built and colored; errors
 * and failures close the dialog and show a message. The callback writes to the views bound in
 * initViews.
 */
package com.draderel.androidvpos.consume;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.CheckoutModel;
import com.draderel.androidvpos.checkout.CheckoutModelImpl;
import com.draderel.androidvpos.consume.adapter.GoodsDetailListAdapter;
import com.draderel.androidvpos.consume.bean.GoodsDetailBean;
import com.draderel.androidvpos.utils.httputil.GoodsDetailJsonMessage;
import com.draderel.androidvpos.widget.AutoSizeListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAct extends BaseActivity {

    private TextView tvInfo;
    private AutoSizeListView lv;

    private CheckoutModel model;
    private Bundle bundle;
    /**
     * Stays empty unless the bundle carries "durationtime"; a non-empty value adds a second
     * summary line.
     */
    String durationTime="";



    @Override
    protected int getContentViewId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    protected void initData() {
        bundle = getIntent().getBundleExtra("intent_bundle");
        // The params list is passed to the model as received, without checking its element type.
        ArrayList paramsBeans =bundle.getParcelableArrayList("params");
        String totalvalue = bundle.getString("totalvalue");
        String memberguid = bundle.getString("memberguid");
        String type = bundle.getString("type");
        if(bundle.containsKey("durationtime")){
            durationTime=bundle.getString("durationtime");
        }

        model = new CheckoutModelImpl();
        showDialoge("加载中", true);
        model.GetConsumeDetails_New(paramsBeans, memberguid, type, totalvalue, new CallbackListener<GoodsDetailJsonMessage<List<GoodsDetailBean>>>() {

            @Override
            public void onError() {
                dissMissDialoge();
                showMsg("加载失败");
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(GoodsDetailJsonMessage<List<GoodsDetailBean>> message) {
                dissMissDialoge();
                GoodsDetailListAdapter adapter = new GoodsDetailListAdapter(GoodsDetailAct.this, message.getData());
                lv.setAdapter(adapter);

                // Only the item count comes from the reply; the total is the value passed in.
                // Count 3 and total "12.50" give "共计3件商品，合计¥ 12.50".
                String info = String.format("共计%s件商品，合计¥ %s",message.getTotalselectcount(), totalvalue);
                // The validity line goes after the first line, so the span offsets computed below
                // are unaffected by it.
                if(!durationTime.equals("")){
                    info+= "\n计次项目有效期为 " + durationTime;
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(info);
                int countLength = String.valueOf(message.getTotalselectcount()).length();
                int totalLength = String.valueOf(totalvalue).length();
                // "共计" is 2 characters, so the count spans [2, 2+countLength).
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9625")), 2, 2 + countLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 6 characters after the count reach "¥", so the span starts at 8+countLength and
                // covers "¥ " plus the total. For count "3" and total "12.50": countLength=1,
                // totalLength=5, span [9, 16).
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED9625")), 8 + countLength, 10 + countLength + totalLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                tvInfo.setText(builder);
            }
        });
    }

    @Override
    protected void initViews() {
        setToolbarTitle("商品详情", true);
        // Binds the two views that the detail callback fills.
        tvInfo = findView(R.id.goodsdetail_tv_info);
        lv = findView(R.id.goodsdetail_content);
    }


}
