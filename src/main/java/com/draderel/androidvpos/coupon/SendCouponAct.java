/*
 * Screen for sending one chosen coupon to a member. initData builds the model, loads the first
 * page of coupons that can be sent and then wires the listeners. It relies on the views already
 * bound in initViews. More pages load when the list is pulled up. The member arrives from
 * CouponReadCardAct through onActivityResult, and the coupon is chosen by tapping a row. The
 * quantity held in count is changed by the plus and minus buttons or the text field. Sending posts
 * the member, coupon and count, then opens SendCouponNoticeAct with the result and closes this
 * screen.
 */
package com.draderel.androidvpos.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.coupon.adapter.SendCouponAdapter;
import com.draderel.androidvpos.coupon.bean.SendCouponBean;
import com.draderel.androidvpos.readcard.CouponReadCardAct;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.StringUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.utils.httputil.ConsumJsonMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCouponAct extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private CouponModel model;
    private PullToRefreshListView lvCouponList;
    private SimpleDraweeView imgHead;
    private TextView tvName, tvCardId, tvChoice;
    private ImageView imgAdd, imgRemove;
    private EditText etCount;
    private LinearLayout llPlus, llMemberInfo;
    /**
     * count is the quantity to send and starts at 1. pageIndex is the one-based number of the last
     * coupon page loaded.
     */
    private int count = 1, pageIndex = 1;
    private List<SendCouponBean> list;
    private SendCouponAdapter adapter;
    private Button btnSend;
    /**
     * MemberInfo stays null until a card read returns. While it is null, sending is refused and
     * choosing a coupon prompts for a member.
     */
    private ReadCardInfo MemberInfo;
    /**
     * Request code for CouponReadCardAct, checked again in onActivityResult.
     */
    private int SendCoupon_READCARD = 1;
    private ListView actualListView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sendcoupon;
    }

    @Override
    protected void initData() {
        model = new CouponModelImpl();
        getCanSendCouponSendPaged(true);
        initListener();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("发送优惠券", true);
        llMemberInfo = findView(R.id.sendcoupon_ll_memberinfo);
        imgHead = findView(R.id.sendcoupon_img_head);
        tvName = findView(R.id.sendcoupon_tv_name);
        tvCardId = findView(R.id.sendcoupon_tv_cardid);
        lvCouponList = findView(R.id.sendcoupon_lv_pull);
        tvChoice = findView(R.id.sendcoupon_tv_choice);
        llPlus = findView(R.id.sendcoupon_ll_plus);
        imgAdd = findView(R.id.sendcoupon_iv_add);
        imgRemove = findView(R.id.sendcoupon_iv_remove);
        etCount = findView(R.id.sendcoupon_tv_count);
        btnSend = findView(R.id.sendcoupon_btn_send);
    }


    /**
     * Only the pull-up handler does work, because initSendCouponList sets the list to refresh from
     * the end only.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }



        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(
                    getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // The adapter holds the server page count. With a page count of 3, reaching pageIndex
            // 3 means no page is left, so the handler message only ends the refresh animation.
            if (pageIndex == adapter.getPagecount()) {
                ShowToast("没有更多优惠券");
                mHandler.sendEmptyMessage(1);
            } else {
                // pageIndex is raised before the request. The error and fail callbacks lower it
                // again, so a retry asks for the same page.
                pageIndex++;
                getCanSendCouponSendPaged(false);
            }
        }
    };

    /**
     * Every message, whatever its what value, redraws the list and ends the pull-to-refresh
     * animation.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvCouponList.onRefreshComplete();

        }
    };

    private void getCanSendCouponSendPaged(final boolean isBegin) {
        showDialoge("加载中...",true);
        // pageIndex - 1 is sent, so the first load, with pageIndex 1, requests page 0.
        model.GetCanSendCouponSendPaged(pageIndex - 1, new CallbackListener<ConsumJsonMessage<List<SendCouponBean>>>() {
            @Override
            public void onError() {
                dissMissDialoge();
                // The first load did not raise pageIndex and started no pull refresh, so there is
                // nothing to undo.
                if (!isBegin) {
                    pageIndex--;
                    lvCouponList.onRefreshComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
                if (!isBegin) {
                    pageIndex--;
                    lvCouponList.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(ConsumJsonMessage<List<SendCouponBean>> data) {
                dissMissDialoge();
                // The first load builds the adapter with the page count. Later loads append rows
                // and stop the refresh indicator.
                if (isBegin) {
                    list = data.getData();
                    initSendCouponList(data.getPagecount());
                } else {
                    adapter.addList(data.getData());
                    lvCouponList.onRefreshComplete();
                }
            }
        });
    }


    /**
     * The adapter is created only here, after the first successful load. Until then adapter is
     * null.
     */
    private void initSendCouponList(int pagecount) {
        adapter = new SendCouponAdapter(this, list, pagecount);
        lvCouponList.setOnItemClickListener(this);
        lvCouponList.setAdapter(adapter);
        lvCouponList.setOnRefreshListener(listener2);
        actualListView = lvCouponList.getRefreshableView();
        registerForContextMenu(actualListView);
        lvCouponList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions from the pull-to-refresh list sit one above the adapter index, so one is
        // subtracted before the row is marked as selected.
        adapter.setSeclection(position - 1);
        if (MemberInfo != null) {
            tvChoice.setVisibility(View.GONE);
            llPlus.setVisibility(View.VISIBLE);
        } else {
            tvChoice.setText("请选择会员");
        }
        // Choosing any coupon resets the quantity to 1, both in count and in the field.
        count = 1;
        etCount.setText("" + count);
    }


    private void initListener() {
        llMemberInfo.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgRemove.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        etCount.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Does nothing until the first page has loaded and the adapter exists.
                if (adapter != null) {
                    int maxCount = adapter.getSelectItem().getEnabledCount();
                    try {
                        String inputText = s.toString();
                        // An empty field is treated as 0.
                        if (TextUtils.isEmpty(inputText))
                            inputText = "0";
                        // When strcompareTo reports that the input is above the selected coupon's
                        // enabled count, the field is rewritten to that maximum. Rewriting the
                        // field fires this watcher again with the capped text. Otherwise the typed
                        // number is used.
                        if (ArithHelper.strcompareTo(inputText, maxCount + "")) {
                            Toast.makeText(context, "超出最大值", Toast.LENGTH_SHORT).show();
                            if (etCount != null) {
                                etCount.setText(maxCount + "");
                                etCount.selectAll();
                            }
                        } else {
                            maxCount = Integer.parseInt(inputText);
                        }
                        // maxCount now holds either the cap or the parsed input, so count always
                        // takes the value the field ends up showing. Text that will not parse
                        // leaves count unchanged.
                        count = maxCount;
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendcoupon_ll_memberinfo:
                switchToActivityForResult(this, CouponReadCardAct.class, new Bundle(), SendCoupon_READCARD);
                break;
            case R.id.sendcoupon_iv_add:
                // The plus button stops at the adapter's enabled count and the minus button stops
                // at 1, so button presses keep count within that range.
                int maxcount = adapter.getEnabledCount();
                if (count >= maxcount) {
                    return;
                }
                count++;
                etCount.setText(count + "");
                break;
            case R.id.sendcoupon_iv_remove:
                if (count <= 1) {
                    return;
                }
                count--;
                etCount.setText(count + "");
                break;
            case R.id.sendcoupon_btn_send:
                // Checks run in order: a member is required first, then a selected coupon.
                if (MemberInfo == null) {
                    ShowToast("请选择会员");
                } else if (adapter == null||adapter.getSeclection() == -1) {
                    ShowToast("请选择优惠券");
                } else {
                    // A fast second tap is ignored, so one press cannot send the coupon twice.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    sendCoupon();
                }
                break;
        }
    }

    private void sendCoupon() {
        Map<String, Object> map = new HashMap<>();
        // These keys become the fields of the JSON data string that CouponModelImpl.SendCoupon
        // posts.
        map.put("memberguid", MemberInfo.getMemberGuid());
        map.put("couponguid", adapter.getCouponGuid());
        map.put("sendcount", count);
        showDialoge("发送中...",false);
        model.SendCoupon(map, new CallbackListener() {
            @Override
            public void onError() {
                dissMissDialoge();
                ShowToast("发送失败");
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(Object data) {
                dissMissDialoge();
                Bundle b = new Bundle();
                b.putString("title", adapter.getCouponTitle());
                b.putInt("count", count);
                // data is the time string that SendCoupon passes on success.
                b.putString("time", data.toString());
                b.putParcelable("ReadCardInfo", MemberInfo);
                switchToActivity(SendCouponAct.this, SendCouponNoticeAct.class, b);
                // Closing this screen after opening the notice means Back does not return to a
                // send that has already completed.
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful card read for this request code replaces the member.
        if (requestCode == SendCoupon_READCARD && resultCode == RESULT_OK) {
            MemberInfo = data.getParcelableExtra("ReadCardInfo");
            // Shows the quantity controls only if a coupon is already selected, matching what
            // onItemClick does when a member already exists.
            if (adapter != null &&adapter.getSeclection() != -1){
                tvChoice.setVisibility(View.GONE);
                llPlus.setVisibility(View.VISIBLE);
            }
            initMemberInfo();
        }
    }


    private void initMemberInfo() {
        // The avatar is set only when a path exists, and an empty name hides the name view. The
        // card line joins the group name and card number, for example Gold NO.12345.
        if (MemberInfo.getImagePath() != null) {
            imgHead.setImageURI(Uri.parse(MemberInfo.getImagePath()));
        }
        String name = MemberInfo.getTrueName();
        if (StringUtils.isEmpty(name)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(name);
        }
        String cardId = MemberInfo.getMemberGroupName() + " NO." + MemberInfo.getCardId();
        tvCardId.setText(cardId);
        tvCardId.setVisibility(View.VISIBLE);
    }
}
