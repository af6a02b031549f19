/*
 * Shows the member list with pull-to-refresh paging, a search box and, when permitted, an
 * add-member action. initData creates the model, starts the first load through
 * LoadMemberListCallback and checks the permission; the adapter and refresh listener are attached
 * only after that load succeeds. Later loads go through GetDataTask with PageLoadCallback, or
 * through searchMember with SearchMemberCallback. Each of them edits the one memberListBean the
 * adapter was built from. Tapping a member opens its detail for a result, and RESULT_OK reloads
 * from the start.
 */
package com.draderel.androidvpos.memberlist;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.memberlist.adapter.MenberListAdapter;
import com.draderel.androidvpos.memberlist.bean.Member;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;
import com.draderel.androidvpos.register.RegisterAct;
import com.draderel.androidvpos.utils.LogUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MemberListAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    MenberListAdapter adapter;
    EditText edtSearch;
    private ListView actualListView;
    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshListener2();
    MemberListModel model;
    PullToRefreshListView lvMemberList;
    public final static int MemberList_DETAIL = 1;
    /**
     * Set by the first load. Later loads edit this same object rather than replace it, because the
     * adapter is built from it only once and afterwards is only notified.
     */
    MemberListBean memberListBean;
    /**
     * Next page to request: 1 at start, 0 while a pull-down reload runs, page+1 after a page
     * arrives, and 1 again after a search or a detail result.
     */
    int papgerFlag = 1;
    private TextView tvSearch;

    /**
     * Runs the model call off the UI thread, then on the UI thread refreshes the adapter and stops
     * the pull indicator.
     */
    static class GetDataTask extends AsyncTask<Void, Void, String[]> {
        final MemberListAct act;
        int page;
        private String where;

        public GetDataTask(MemberListAct act, int page, String where) {
            this.act = act;
            this.page = page;
            this.where = where;
        }

        protected String[] doInBackground(Void... params) {
            LogUtils.d("MemberList GetDataTask page : " + page);
            // page -1 loads nothing and only ends the refresh
            if (page != -1) {
                // For example, page 2 passes 40 as the second argument and page 0 passes 0.
                int limit = page * 20;
                act.model.GetMemberList(this.where, limit, "", "", new PageLoadCallback(this));
                try {
                    // Keeps the refresh indicator visible for about a second before onPostExecute
                    // runs.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            act.adapter.notifyDataSetChanged();
            act.lvMemberList.onRefreshComplete();
        }
    }

    /**
     * Both directions first stamp the current date and time as the list's last-updated label.
     */
    private class PullToRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
        private PullToRefreshListener2() {
        }

        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(MemberListAct.this.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Page 0 makes PageLoadCallback clear the list before adding, so a pull-down reloads
            // from the start using the current search text.
            MemberListAct.this.papgerFlag = 0;
            String where = MemberListAct.this.edtSearch.getText().toString().trim();
            new GetDataTask(MemberListAct.this, MemberListAct.this.papgerFlag, where).execute(new Void[0]);
        }

        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(MemberListAct.this.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // When papgerFlag has reached the index size from the last response, there are no more
            // pages, so only the toast and a no-load task that closes the indicator remain.
            // memberListBean is non-null here because this listener is attached after it is set.
            if (MemberListAct.this.papgerFlag == MemberListAct.this.memberListBean.getIndexsize()) {
                MemberListAct.this.ShowToast("没有更多会员了...");
                new GetDataTask(MemberListAct.this, -1, "").execute(new Void[0]);
                return;
            }
            String where = MemberListAct.this.edtSearch.getText().toString().trim();
            new GetDataTask(MemberListAct.this, MemberListAct.this.papgerFlag, where).execute(new Void[0]);
        }
    }

    @Override
    protected void initData() {
        model = new MemberListModelImpl();
        getMemberList();
        isAllowAddMember();
        tvSearch.setOnClickListener(this);
    }

    /**
     * Passes papgerFlag - 1 as the second argument, 0 when papgerFlag is 1. The loading dialog
     * stays up until LoadMemberListCallback dismisses it.
     */
    private void getMemberList() {
        showDialoge("正在加载...", true);
        model.GetMemberList("", this.papgerFlag - 1, "", "", new LoadMemberListCallback(this));
    }

    /**
     * Called from LoadMemberListCallback only after memberListBean is set, because the adapter is
     * built from it. Enables pulling in both directions and registers the inner ListView for a
     * context menu.
     */
    final void initMemberList() {
        this.adapter = new MenberListAdapter(this, this.memberListBean);
        this.lvMemberList.setOnItemClickListener(this);
        this.lvMemberList.setAdapter(this.adapter);
        this.lvMemberList.setOnRefreshListener(this.listener2);
        this.actualListView = this.lvMemberList.getRefreshableView();
        registerForContextMenu(this.actualListView);
        this.lvMemberList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Scans the application's permission document for menu elements. Each one named AddMember
     * shows the 添加 toolbar text with this activity as its listener, and onClick then handles it.
     */
    private void isAllowAddMember() {
        NodeList nodes = BaseApplication.getApplication().getmPermition().getElementsByTagName("menu");
        int len = nodes.getLength();
        if (len > 0) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                LogUtils.d("isAllowAddMember----->" + element.getAttribute("name"));
                if (element.getAttribute("name").equals("AddMember")) {
                    setToolbarRightText("添加", this);
                }
            }
        }
    }

    protected void initViews() {
        setToolbarTitle("会员列表", true);
        this.lvMemberList = (PullToRefreshListView) findView(R.id.lv_Member_List);
        this.tvSearch = (TextView) findView(R.id.tv_member_list_search);
        this.edtSearch = (EditText) findView(R.id.edt_member_search);
    }

    protected int getContentViewId() {
        return R.layout.act_member_list;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the detail screen triggers a reload from the start.
        if (requestCode == MemberList_DETAIL && resultCode == RESULT_OK) {
            this.papgerFlag = 1;
            getMemberList();
        }
    }

    /**
     * Adding a member opens RegisterAct and closes this list.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text:
                setAgent("会员", "添加会员");
                switchToActivity(this, RegisterAct.class);
                finish();
                return;
            case R.id.tv_member_list_search:
                setAgent("会员", "搜索会员");
                searchMember();
                return;
            default:
                return;
        }
    }

    /**
     * The guid is passed under the key "guid", and the request code MemberList_DETAIL routes the
     * detail screen's result to onActivityResult.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        setAgent("会员", "会员详情");
        Bundle bundle = new Bundle();
        bundle.putString("guid", ((Member) adapterView.getAdapter().getItem(position)).getGuid());
        switchToActivityForResult(this, MemberDetailAct.class, bundle, MemberList_DETAIL);
    }

    /**
     * Does nothing until the first load has set memberListBean, because SearchMemberCallback
     * writes into it and uses the adapter. The search text is sent with 0 as the second argument.
     */
    private void searchMember() {
        String where = this.edtSearch.getText().toString().trim();
        if (this.memberListBean != null) {
            showDialoge("搜索中...", true);
            this.model.GetMemberList(where, 0, "", "", new SearchMemberCallback(this));
        }
    }
}
