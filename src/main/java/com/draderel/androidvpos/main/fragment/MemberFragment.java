/*
 * Shows a member list that can be sorted by four columns, filtered by the search box, paged by
 * pulling up and reloaded by pulling down. initData checks two sub-permissions. Without list
 * permission it shows an empty panel and stops; otherwise it creates the model and loads the first
 * page. getMemberList replaces memberListBean and builds a new adapter over it. GetDataTask and
 * searchMember instead change that same bean in place and notify the adapter, so the first load
 * must have finished before paging or searching. papgerFlag tracks the next page, orderby and
 * sorting hold the sort chosen in click, and where is reread from the search box before every
 * request.
 */
package com.draderel.androidvpos.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.MemberDetailAct;
import com.draderel.androidvpos.memberlist.MemberListModel;
import com.draderel.androidvpos.memberlist.MemberListModelImpl;
import com.draderel.androidvpos.memberlist.adapter.MenberListAdapter;
import com.draderel.androidvpos.memberlist.bean.Member;
import com.draderel.androidvpos.memberlist.bean.MemberListBean;
import com.draderel.androidvpos.readcard.MemberReadCardAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

/**
 * Implements both listeners itself, so one onItemClick serves the list rows and one onClick serves
 * search, card reading and the four sort headers.
 */
public class MemberFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {



    /**
     * Request code for starting MemberDetailAct; onActivityResult matches it to reload the list.
     */
    public static final int MemberList_DETAIL = 1;
    /**
     * Headers 1 to 4 each have a clickable layN and an ivUpN/ivDownN pair that shows whether
     * column N is sorted ascending or descending; header N maps to orderbys[N-1].
     */
    @BindView(R.id.ivUp1)
    ImageView ivUp1;
    @BindView(R.id.ivDown1)
    ImageView ivDown1;
    @BindView(R.id.lay1)
    LinearLayout lay1;
    @BindView(R.id.ivUp2)
    ImageView ivUp2;
    @BindView(R.id.ivDown2)
    ImageView ivDown2;
    @BindView(R.id.lay2)
    LinearLayout lay2;
    @BindView(R.id.ivUp3)
    ImageView ivUp3;
    @BindView(R.id.ivDown3)
    ImageView ivDown3;
    @BindView(R.id.lay3)
    LinearLayout lay3;
    @BindView(R.id.ivUp4)
    ImageView ivUp4;
    @BindView(R.id.ivDown4)
    ImageView ivDown4;
    @BindView(R.id.lay4)
    LinearLayout lay4;

    /**
     * Pull-to-refresh list; both pull directions are enabled in initMemberList after the first
     * load.
     */
    @BindView(R.id.member_lv_pull)
    PullToRefreshListView lvMemberList;
    @BindView(R.id.member_tv_search)
    TextView tvSearch;
    @BindView(R.id.member_edt_search)
    EditText edtSearch;
    @BindView(R.id.member_tv_readcard)
    TextView tvReadCard;
    @BindView(R.id.member_rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.member_rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.memberlist_tv_number)
    TextView tvNumber;

    /**
     * Next page to request: reset to 1 by fresh, pull-down, search and a detail result, and set to
     * page+1 after a successful GetDataTask.
     */
    private int papgerFlag = 1;
    /**
     * Sort directions cycled by getNext: the empty entry means no direction, then ascending, then
     * descending.
     */
    private static String[] seq = {"", "ASC", "DESC"};
    private static String[] orderbys = {"RegisterTime", "TotalMoney", "TotalExpenseNum", "LastExpenseTime"};
    /**
     * Stays empty until the first header click, so the initial load is sent with no order or
     * direction.
     */
    private String orderby ="";
    private String sorting = "";
    private String where = "";

    private ListView actualListView;
    private MenberListAdapter adapter;

    private MemberListModel model;
    private MemberListBean memberListBean;


    /**
     * Pull-down reloads page 0 and clears the list first; pull-up loads page papgerFlag unless
     * that equals the server's page count.
     */
    private PullToRefreshBase.OnRefreshListener2 listener2 = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(
                    mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            papgerFlag = 1;
            new GetDataTask(0).execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            String label = DateUtils.formatDateTime(
                    mActivity.getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Example: after a pull-down succeeds, papgerFlag is 1; if indexsize is also 1, the
            // toast is shown and no request is made.
            if (papgerFlag==memberListBean.getIndexsize()) {
                ShowToast("没有更多会员了...");
                // Page -1 makes no request but still reaches onPostExecute, which ends the pull-up
                // animation.
                new GetDataTask(-1).execute();
            } else {
                new GetDataTask(papgerFlag).execute();
            }
        }
    };

    /**
     * Starts at 1, so the very first click on header 1 advances the current direction through
     * getNext instead of resetting it to ascending.
     */
    private int lastSelect = 1;
    private void click(int i) {
        // Trace: clicking the same header repeatedly gives "" → ASC → DESC → "", while clicking a
        // different header always starts at ASC. A third click on one header therefore clears both
        // of its arrows.
        sorting = lastSelect == i ? getNext(sorting) : seq[1];
        orderby = orderbys[i-1];
        // For every header, the up arrow is highlighted only if it is the clicked header and
        // ascending, and the down arrow only if descending; the other headers are reset to plain
        // arrows.
        boolean b1 = i == 1 && sorting.equals(seq[1]);
        boolean b2 = i == 1 && sorting.equals(seq[2]);
        ivUp1.setImageDrawable(getResources().getDrawable(b1 ? R.mipmap.sort_arrow_up_selected : R.mipmap.sort_arrow_up));
        ivDown1.setImageDrawable(getResources().getDrawable(b2 ? R.mipmap.sort_arrow_down_selected : R.mipmap.sort_arrow_down));
        b1 = i == 2 && sorting.equals(seq[1]);
        b2 = i == 2 && sorting.equals(seq[2]);
        ivUp2.setImageDrawable(getResources().getDrawable(b1 ? R.mipmap.sort_arrow_up_selected : R.mipmap.sort_arrow_up));
        ivDown2.setImageDrawable(getResources().getDrawable(b2 ? R.mipmap.sort_arrow_down_selected : R.mipmap.sort_arrow_down));
        b1 = i == 3 && sorting.equals(seq[1]);
        b2 = i == 3 && sorting.equals(seq[2]);
        ivUp3.setImageDrawable(getResources().getDrawable(b1 ? R.mipmap.sort_arrow_up_selected : R.mipmap.sort_arrow_up));
        ivDown3.setImageDrawable(getResources().getDrawable(b2 ? R.mipmap.sort_arrow_down_selected : R.mipmap.sort_arrow_down));
        b1 = i == 4 && sorting.equals(seq[1]);
        b2 = i == 4 && sorting.equals(seq[2]);
        ivUp4.setImageDrawable(getResources().getDrawable(b1 ? R.mipmap.sort_arrow_up_selected : R.mipmap.sort_arrow_up));
        ivDown4.setImageDrawable(getResources().getDrawable(b2 ? R.mipmap.sort_arrow_down_selected : R.mipmap.sort_arrow_down));
        // Stored before reloading so the next click can tell a repeat from a change of column.
        lastSelect = i;
        fresh();
    }


    /**
     * Requests one page from the background thread. Results arrive through the model callback,
     * while onPostExecute ends the refresh indicator on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {



        private int page;

        public GetDataTask(int page) {
            this.page = page;

        }

        @Override
        protected String[] doInBackground(Void... params) {
            LogUtils.d("MemberList GetDataTask page : "+page);

            // -1 returns at once and skips both the request and the pause.
            if (page == -1) {
                return null;
            } else {
                where = edtSearch.getText().toString().trim();
                // The second argument is page*20, so page 2 sends 40.
                model.GetMemberList(where, (page)* 20, orderby,sorting,new CallbackListener<MemberListBean>() {
                    @Override
                    public void onSuccess(MemberListBean data) {
                        // Page 0 comes from a pull-down, so the old rows are dropped before the
                        // new ones are appended; other pages only append.
                        if(page ==0){
                            memberListBean.getList().clear();
                        }
                        memberListBean.getList().addAll(data.getList());
                        memberListBean.setIndexsize(data.getIndexsize());
                        memberListBean.setTotal(data.getTotal());
                        adapter.notifyDataSetChanged();
                        // Advances to the page after the one just loaded; the pull-up check
                        // compares against this value.
                        papgerFlag = page+1;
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
            // Keeps onPostExecute, and so onRefreshComplete, at least one second after the request
            // was started.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            adapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            lvMemberList.onRefreshComplete();
        }
    }

    @Override
    protected View initView() {
        // Inflated with no parent; ButterKnife then fills the @BindView fields from this view.
        View view = View.inflate(mActivity, R.layout.fragment_main_member, null);
        ButterKnife.bind(this, view);
        LogUtils.d("initView MemberFragment");
        return view;
    }

    /**
     * Public entry point to reload from the first page, also used after each sort change.
     */
    public void fresh(){
        papgerFlag = 1;
        getMemberList();
    }



    @Override
    protected void initData() {
        super.initData();
        //判断是否有权限
        Utils.getMenuList(BaseApplication.getApplication().getmPermition());
        tvSearch.setOnClickListener(this);
        tvReadCard.setOnClickListener(this);
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);
        // parseBoolean treats any value other than "true" (any case), including null, as false.
        boolean hasReadCard = Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"Member","MemberInfo"));
        boolean hasMemberList = Boolean.parseBoolean(Utils.GetSubPermition(BaseApplication.getApplication().getmPermition(),"Member","MemberList"));
        // Without list permission, model and memberListBean stay null. The read-card button is
        // hidden only when card permission is missing too.
        if (!hasMemberList) {
            rlEmpty.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            if(!hasReadCard){
                tvReadCard.setVisibility(View.GONE);
            }
            return;
        }else{
            model = new MemberListModelImpl();
            getMemberList();
        }

    }

    /**
     * Sends papgerFlag - 1, so after fresh or a detail result page 1 is requested as 0. On success
     * the whole bean is replaced and the adapter rebuilt.
     */
    private void getMemberList() {
       where = edtSearch.getText().toString().trim();
        model.GetMemberList(where,papgerFlag - 1,orderby,sorting,new CallbackListener<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean data) {
                memberListBean = data;
                initMemberList();
            }

            @Override
            public void onFail(String msg) {
                showDialoge(msg);
            }

            @Override
            public void onError() {

            }
        });

    }


    /**
     * Each call builds a new adapter over the current memberListBean and re-registers the
     * listeners. The count label comes from the server's total, not the rows loaded so far.
     */
    private void initMemberList() {
        tvNumber.setText(String.format("共%s位会员",memberListBean.getTotal()));
        adapter  = new MenberListAdapter(mActivity,memberListBean);
        lvMemberList.setOnItemClickListener(this);
        lvMemberList.setAdapter(adapter);
        lvMemberList.setOnRefreshListener(listener2);
        actualListView = lvMemberList.getRefreshableView();
        registerForContextMenu(actualListView);
        lvMemberList.setMode(PullToRefreshBase.Mode.BOTH);//双向刷新

    }

    /**
     * Only a RESULT_OK return from the detail screen started with MemberList_DETAIL reloads; any
     * other result keeps the current rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == MemberList_DETAIL && resultCode == Activity.RESULT_OK){
            papgerFlag = 1;
            getMemberList();
        }

    }

    //点击事件监听,Index号是从1开始的
    @Override
    public void onClick(View v) {
        // Views are compared by reference against the bound fields.
        if (v == tvSearch) {
            searchMember();
        } else if (v == tvReadCard) {
            switchToActivity(MemberReadCardAct.class);
        } else {
            int i = 0;
            if (v == lay1) {
                i = 1;
            } else if (v == lay2) {
                i = 2;
            } else if (v == lay3) {
                i = 3;
            } else if (v == lay4) {
                i = 4;

            }else {
                // Any other view is ignored, so click never sees index 0.
                return;
            }
            this.click(i);

        }
    }

    //搜索事件
    private void searchMember() {
        // Search needs the bean and adapter created by the first successful load.
        if (memberListBean ==null) {
            return;
        }
        showDialoge("搜索中...",true);
        where = edtSearch.getText().toString().trim();
        // Always fetches from offset 0, then swaps the list inside the existing bean, so the
        // current adapter shows it without being rebuilt.
        model.GetMemberList(where,0,orderby,sorting,new CallbackListener<MemberListBean>() {
            @Override
            public void onSuccess(MemberListBean data) {
                dissMissDialoge();
                memberListBean.setList(data.getList());
                memberListBean.setTotal(data.getTotal());
                memberListBean.setIndexsize(data.getIndexsize());
                adapter.notifyDataSetChanged();
                papgerFlag = 1;
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onError() {
                dissMissDialoge();

            }
        });
    }

    /**
     * Steps one place through seq and wraps from descending back to empty; a string not in seq
     * also yields "".
     */
    private static String getNext(String s) {
        if (s.equals(seq[0])) {
            return seq[1];
        }
        if (s.equals(seq[1])) {
            return seq[2];
        }
        if (s.equals(seq[2])) {
            return seq[0];
        }
        return "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the parent's adapter and cast to Member, and its guid is passed to
        // the detail screen under the key "guid".
        Member m = (Member) parent.getAdapter().getItem(position);
        Bundle b = new Bundle();
        b.putString("guid", m.getGuid());
        switchToActivityForResult(mActivity, MemberDetailAct.class,b,MemberList_DETAIL);

    }
}
