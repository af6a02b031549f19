/*
 * Shows a member's consumption totals and a pull-to-refresh list of their records, loaded in pages
 * of 20 by the member guid from the intent bundle. The first load shows a progress dialog, chooses
 * between the empty view and the content, and stores the totals. Later pulls go through the same
 * GetConsumeRecord with showMsg set to true, which only replaces or extends the adapter's rows.
 * pageIndex is shared between the pull handlers and the callbacks: pulling up advances it, a
 * failed pull gives it back, and pulling down resets it. Tapping a row opens the bill detail
 * screen.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.BillOldDetailAct;
import com.draderel.androidvpos.memberlist.adapter.ConsumeDetailAdapter;
import com.draderel.androidvpos.memberlist.bean.ConsumeDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;

public class MemberConsumeDetailAct extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.memberconsumedetail_tv_point)
    TextView tvConsume;
    @BindView(R.id.memberconsumedetail_tv_total)
    TextView tvTotal;
    @BindView(R.id.memberconsumedetail_lv_pull)
    PullToRefreshListView lvContent;
    @BindView(R.id.memberconsumedetail_ll_content)
    LinearLayout llContent;
    @BindView(R.id.memberconsumedetail_rl_empty)
    RelativeLayout rlEmpty;
    private ConsumeDetailAdapter adapter;
    private Bundle bundle;
    private MemberListModel model;
    /**
     * Result of the first load. Its indexsize limits paging, and its totals are not refreshed by
     * later pulls.
     */
    private ConsumeDetailBean consumeDetailBean;
    /**
     * Zero-based page number. The request offset is pageIndex times 20, so page 2 asks for records
     * starting at 40.
     */
    private int pageIndex = 0;


    /**
     * When showMsg is true the call serves a pull: rows go to the adapter and the pull indicator
     * is ended. When it is false the call is the first load: the result becomes consumeDetailBean
     * and sets up the screen. needDialoge true also resets pageIndex to 0.
     */
    private void GetConsumeRecord(Boolean showMsg, Boolean needDialoge) {
        if (needDialoge) {
            showDialoge("加载中...", true);
            pageIndex = 0;
        }
        model.GetConsumeRecord(bundle.getString("guid"), pageIndex * 20, new CallbackListener<ConsumeDetailBean>() {
            @Override
            public void onError() {
                // Both failure paths show a message; onError uses a fixed network-error text.
                loadFailed(showMsg);
                showMsg("网络异常");
            }

            @Override
            public void onFail(String msg) {
                loadFailed(showMsg);
                showMsg(msg);
            }

            @Override
            public void onSuccess(ConsumeDetailBean object) {
                // Pulls can only happen after initConsumeDetail has created the adapter and
                // attached the refresh listener, so adapter is set on this path.
                if (showMsg) {
                    // Page 0 replaces the rows, as after a pull down; any later page is appended.
                    if (pageIndex == 0)
                        adapter.setList(object.getList());
                    else
                        adapter.addList(object.getList());
                    lvContent.onRefreshComplete();
                } else {
                    dissMissDialoge();
                    consumeDetailBean = object;
                    // An indexsize of 0 shows the empty view and never sets up the list or its
                    // pull listener.
                    if (consumeDetailBean.getIndexsize() == 0) {
                        llContent.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                        initConsumeDetail();
                    }
                }
            }
        });
    }

    /** A failed load: a pull gives its page number back and ends; a first load closes its dialog. */
    private void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            // For example, a pull up from page 1 raises pageIndex to 2. If that load fails it
            // drops back to 1, so the next pull asks for page 2 again.
            if (pageIndex > 0) pageIndex--;
            lvContent.onRefreshComplete();
        } else {
            dissMissDialoge();
        }
    }

    private void initConsumeDetail() {
        // The total money goes through ArithHelper.strDown with argument 2, the same treatment
        // each bill's totalPaid gets when a row is tapped.
        tvConsume.setText("¥ " + ArithHelper.strDown(String.valueOf(consumeDetailBean.getTotalMoney()), 2));
        tvTotal.setText(consumeDetailBean.getTotalExpenseNum() + "");
        adapter = new ConsumeDetailAdapter(context, consumeDetailBean.getList());
        lvContent.setAdapter(adapter);
        lvContent.setOnRefreshListener(listener2);
        // Registers the inner ListView for context menus, not the pull-to-refresh wrapper.
        registerForContextMenu(lvContent.getRefreshableView());
        // An indexsize of 1 allows only pulling down, so no further page is ever requested; larger
        // values also allow pulling up.
        if (consumeDetailBean.getIndexsize() == 0) {
            lvContent.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (consumeDetailBean.getIndexsize() == 1) {
            lvContent.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            lvContent.setMode(PullToRefreshBase.Mode.BOTH);

        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // 更新显示的label
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Going back to page 0 makes the success callback replace the rows instead of
            // appending to them.
            pageIndex = 0;
            GetConsumeRecord(true, false);

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // 更新显示的label
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Paging stops when pageIndex reaches indexsize. With indexsize 3, pulls fetch pages
            // 1, 2 and 3 (offsets 20, 40 and 60), and the next pull only shows the toast.
            if (pageIndex == consumeDetailBean.getIndexsize()) {
                ShowToast("没有更多明细了");
                // Ends the pull through a message handled later on the main thread, not inside
                // this callback.
                mHandler.sendEmptyMessage(1);
            } else {
                pageIndex++;
                GetConsumeRecord(true, false);
            }
        }
    };
    /**
     * Created on the activity's thread, so handleMessage runs there; it acts the same for any
     * message and ignores what the message holds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adapter.notifyDataSetChanged();
            lvContent.onRefreshComplete();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memberconsumedetail;
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        bundle = getIntent().getBundleExtra("intent_bundle");
        // The first load shows the dialog and starts from page 0.
        GetConsumeRecord(false, true);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("消费记录", true);
        lvContent.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list puts a header row before the items, so positions are one ahead
        // of the adapter's indices.
        ConsumeDetailBean.ListBean bean = adapter.getItem(position - 1);

        Bundle data = new Bundle();
        data.putString("billnumber", bean.getBillNumber());
        data.putString("guid", bean.getGuid());
        data.putInt("billtype", bean.getBilltype());
        data.putString("totalPaid", ArithHelper.strDown(String.valueOf(bean.getTotalPaid()), 2));
        // The undo flag is passed on as 1 or 0.
        data.putInt("isundo", bean.isIsUndo() ? 1 : 0);
        switchToActivity(MemberConsumeDetailAct.this, BillOldDetailAct.class, data);
    }
}
