/*
 * Shows the member sign-in history as a paged list, with pull-to-refresh at both ends and a
 * keyword search. loadRecordData is the one path to the server: it reads the search box, asks
 * SiginModel for one page, and on success either replaces or extends dataList, which the
 * CommonAdapter renders. Every trigger shares two counters: loadPage is the next page to request
 * and grows by one per successful load, and totalPager holds the page count from the last
 * response. Search, the keyboard done action and pull-down reset loadPage to 0 first, while
 * pull-up continues from it. initViews must run before initData, because loading reads the search
 * box and uses the adapter.
 */
package com.draderel.androidvpos.siginIn;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.a1card1uilib.customeView.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseAdapter.CommonAdapter;
import com.draderel.androidvpos.base.BaseAdapter.ViewHolder;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.siginIn.bean.SiginRecordItemBean;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.httputil.JsonMessage;

import java.util.ArrayList;
import java.util.List;

public class SiginRecordAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.singnedlist_record_listview)
    PullToRefreshListView listView;
    /**
     * The plain ListView wrapped inside listView, used to register the context menu.
     */
    ListView actualListView;

    @BindView(R.id.siginrecord_edt_search)
    ClearEditText clearEditText;

    @BindView(R.id.siginrecord_tv_search)
    TextView searchText;

    private List<SiginRecordItemBean> dataList = new ArrayList<>();
    private CommonAdapter<SiginRecordItemBean> adapter;
    private SiginModel model;
    /**
     * loadPage is zero-based and names the next page to fetch; totalPager stays 0 until the first
     * successful response.
     */
    private int loadPage=0,totalPager=0;


    private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新label
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Restarting at page 0 makes the next success clear dataList before adding, so the
            // list is replaced rather than doubled.
            loadPage =0;
            new GetDataTask().execute();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // 更新label
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            // Stops once every page has loaded. After a first load of a one-page result, loadPage
            // is 1 and totalPager is 1, so the spinner is simply closed and no request is sent.
            if (loadPage == totalPager){
                listView.onRefreshComplete();
            } else
                new GetDataTask().execute();
        }
    };

    private void loadRecordData(final int page, final boolean isFresh){
        // Only loads the user starts show the blocking dialog; pull loads pass false and rely on
        // the list's own spinner.
        if(isFresh) showDialoge("获取会员签到记录中...",true);
        String keyWord = clearEditText.getText().toString().trim();

        // Page 2 with keyword abc gives "?pageindex=2&search=abc", with the keyword inserted as
        // typed after trimming.
        String urlParam = String.format("?pageindex=%s&search=%s",page,keyWord);
        model.GetSignInNoteList(urlParam, new CallbackListener<JsonMessage>() {
            @Override
            public void onError() {
                // A failed call leaves dataList, loadPage and totalPager unchanged, so a retry
                // requests the same page.
                if(isFresh) dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                if(isFresh) dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(JsonMessage data) {
                if(isFresh) dissMissDialoge();
                // The model passes the whole JsonMessage for this call, so the record list is
                // unwrapped here by a cast.
                List<SiginRecordItemBean> txTempList = (List<SiginRecordItemBean>)data.getData();
                // A page of 0 marks a new query, so older rows are dropped; any later page is
                // appended.
                if(page == 0)dataList.clear();
                dataList.addAll(txTempList);
                totalPager = data.getPagecount();
                // Incremented rather than set from page, so it stays in step only because every
                // caller passes the current loadPage.
                loadPage++;
                if(isFresh) adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_sigin_record;
    }

    @Override
    protected void initData() {
        model = new SiginModelImpl();
        // Requests page 0, since loadPage still holds its initial value.
        loadRecordData(loadPage,true);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("签到记录",true);
        // Rows are built from dataList, and convert fills one row per record.
        adapter = new CommonAdapter<SiginRecordItemBean>(context,dataList,R.layout.list_siginrecord_item) {
            @Override
            public void convert(ViewHolder helper, SiginRecordItemBean item) {
                helper.setText(R.id.tvCardId,item.getCardId());
                helper.setText(R.id.tvOperateTime,item.getOperateTime());
                helper.setText(R.id.tvTitle,item.getTitle());
                helper.setText(R.id.tvUserAccount,item.getUserAccount());
                // The spaces pad the label inside its coloured background.
                helper.setText(R.id.tvSignInType," "+item.getSignInType()+" ");
                TextView tvSignInType = helper.getConvertView().findViewById(R.id.tvSignInType);
                // Each of the three named types gets its own background and text colour, and any
                // other value takes the _2 pair. A null type throws here, because a switch on a
                // String calls hashCode.
                switch (item.getSignInType()){
                    case "积分":
                        tvSignInType.setBackground(SiginRecordAct.this.context.getResources().getDrawable(R.drawable.bg_tv_verification_1));
                        tvSignInType.setTextColor(SiginRecordAct.this.context.getResources().getColor(R.color.tc_1));
                        break;
                    case "扣费":
                        tvSignInType.setBackground(SiginRecordAct.this.context.getResources().getDrawable(R.drawable.bg_tv_verification_3));
                        tvSignInType.setTextColor(SiginRecordAct.this.context.getResources().getColor(R.color.tc_3));
                        break;
                    case "扣次":
                        tvSignInType.setBackground(SiginRecordAct.this.context.getResources().getDrawable(R.drawable.bg_tv_verification_4));
                        tvSignInType.setTextColor(SiginRecordAct.this.context.getResources().getColor(R.color.tc_4));
                        break;
                    default:
                        tvSignInType.setBackground(SiginRecordAct.this.context.getResources().getDrawable(R.drawable.bg_tv_verification_2));
                        tvSignInType.setTextColor(SiginRecordAct.this.context.getResources().getColor(R.color.tc_2));
                        break;
                }
            }
        };

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(listener2);

        actualListView = listView.getRefreshableView();

        registerForContextMenu(actualListView);

        // BOTH enables pull-down, which reloads from page 0, and pull-up, which fetches the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH );

        searchText.setOnClickListener(this);

        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d("--------->>> actionId = "+actionId +" EditorInfo.IME_ACTION_DONE =" + EditorInfo.IME_ACTION_DONE);
                // Only the done key reloads from page 0; any other action returns false so the
                // editor handles it as usual.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    loadPage =0;
                    loadRecordData(loadPage,true);
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Same reset as the keyboard done action, so a new search always starts from the first
        // page.
        if(v == searchText){
            loadPage = 0;
            loadRecordData(0,true);
        }
    }
    /**
     * Lets the pull gestures start a load and then close the refresh indicator on the main thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Passes isFresh as false, so no dialog is shown and the request result is handled in
            // the model callback.
            loadRecordData(loadPage,false);
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);

// Call onRefreshComplete when the list has been refreshed.
            adapter.notifyDataSetChanged();
            // Ends the pull animation so the list accepts the next gesture.
            listView.onRefreshComplete();
        }
    }
}
