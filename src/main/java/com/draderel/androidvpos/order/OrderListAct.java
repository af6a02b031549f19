/*
 * Shows a paged, searchable list of goods bills and runs per-bill actions through an OrderModel.
 * The launch bundle supplies a StatisticBean whose bill types each carry their own list of
 * statuses. The title popup picks the type and the tab strip picks the status. Selecting a tab
 * calls fresh, which derives the request filters and calls getData; getData merges each page into
 * datas and feeds the row adapter. Row buttons arrive in click(), and each action that succeeds,
 * including sub-screens that return RESULT_OK, reloads from the first page through fresh.
 */
package com.draderel.androidvpos.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.example.a1card1uilib.customeView.PopDialoge;
import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.base.InputDialog;
import com.draderel.androidvpos.base.RevokeDialog;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.hardwareFactory.HardwareManager;
import com.draderel.androidvpos.order.adapter.OrderItemAdapter;
import com.draderel.androidvpos.order.bean.ChainStore;
import com.draderel.androidvpos.order.bean.DeductResult;
import com.draderel.androidvpos.order.bean.OrderListBean;
import com.draderel.androidvpos.order.bean.StatisticBean;
import com.draderel.androidvpos.order.view.OnPullRefreshListener;
import com.draderel.androidvpos.order.view.PopOrderStatus;
import com.draderel.androidvpos.order.view.PopOrderType;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.LevelView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Row buttons from OrderItemAdapter arrive in click() as their label text, and status tab changes
 * arrive in onTabSelected; both paths end in fresh, which reloads the list.
 */
public class OrderListAct extends BaseActivity implements OrderItemAdapter.ClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.ivLeftBack)
    ImageView ivLeftBack;
    @BindView(R.id.tvLeftBack)
    TextView tvLeftBack;
    @BindView(R.id.layLeftBack)
    LinearLayout layLeftBack;
    @BindView(R.id.tvClickableTitle)
    TextView tvClickableTitle;
    @BindView(R.id.ivTypeArrow)
    ImageView ivTypeArrow;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.line_split)
    View lineSplit;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    /**
     * Staff adapter for the deduct dialog. It is rebuilt each time that dialog is built, and the
     * dialog's filter box pushes its text into whichever instance is current.
     */
    DeductAdapter mAdapter;
    @BindView(R.id.headerAnchor)
    ImageView headerAnchor;
    private OrderModel model;

    /**
     * Number of pages already loaded, which is also the page index sent with the next request. It
     * goes back to 0 on every fresh or pull-down and goes up by one after each successful load.
     */
    private int pageIndex = 0;
    /**
     * Accumulated result across pages. It is null until the first successful response, which is
     * adopted whole; later pages are merged into its list.
     */
    private OrderListBean datas;
    private Bundle bundle;
    private String id;

    private OrderItemAdapter listAdapter;
    private PopOrderType menu;

    private PopOrderStatus status;
    /**
     * Index into bean.getGoodsBillTypeList() for the current bill type; selectStatusPos indexes
     * that type's own status list and the tab strip.
     */
    private int selectTypePos = 0;
    private int selectStatusPos = 0;
    /**
     * Mirrors the labels of the current tabs so the status popup can show the same choices.
     */
    private List<String> tabs = new ArrayList<>();
    /**
     * Swallows the first onTabSelected callback. For every threshold except 120 that callback only
     * clears the flag and does not load anything.
     */
    private boolean isFirst = true;

    /**
     * Filter values sent with the list request. fresh overwrites both from the selected type and
     * status before each first-page load.
     */
    private String billType;
    private String billStatus;
    private StatisticBean bean;
    private PopDialoge popDialoge;
    private LevelView levelBuilder;
    /**
     * Cached store list for the assign action. It is fetched on first use and fetched again while
     * it is null or empty.
     */
    private List<ChainStore> chainStoreList;
    private String billNumber;
    @BindView(R.id.ivEmpty)
    View ivEmpty;
    /**
     * Launch option read from the bundle. It picks the initial status tab and is also passed to
     * the type popup.
     */
    private int threshold;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Request codes for the change-price, remark and send screens; onActivityResult reloads the
     * list when any of them returns RESULT_OK.
     */
    private static final int REQ_CP = 21;
    private static final int REQ_RM = 22;
    private static final int REQ_SO = 23;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orderlist;
    }


    @Override
    protected void initData() {

        model = new OrderModelImpl();
        // Every launch value is read from this one nested bundle, which is the same key that print
        // uses when it starts the print screen.
        bundle = getIntent().getBundleExtra("intent_bundle");
        bean = bundle.getParcelable("data");
        billNumber = bundle.getString("billNumber");
        // Without the statistics bean there are no types or statuses to build the screen from, so
        // the activity closes before any view state is set.
        if (bean == null) {
            finish();
            return;
        }
        threshold = bundle.getInt("threshold");
        // The search box has to be filled before initTablayouts runs, because the first load reads
        // its text as the id filter.
        if (!TextUtils.isEmpty(billNumber)) {
            etSearch.setText(billNumber);
        }

        // Maps the launch threshold to a status tab position. For example, threshold 4 selects
        // status tab 5, threshold 0 and threshold 7 both select tab 2, and any unlisted value
        // keeps tab 0.
        switch (threshold) {
            case 1:
                billType = "5";
                billStatus = "1";
                // Looks for the type whose name is "退款订单" and opens it on status tab 1. If no type
                // has that name, selectTypePos stays 0 but selectStatusPos is still left at 0.
                for (int i = 0; i < bean.getGoodsBillTypeList().size(); i++) {
                    if (bean.getGoodsBillTypeList().get(i).getKeyName().equals("退款订单")) {
                        selectTypePos = i;
                        selectStatusPos = 1;
                        break;
                    }
                }
                break;
            case 2:
                selectStatusPos = 1;
                break;
            case 7:
                selectStatusPos = 2;
                break;
            case 3:
                selectStatusPos = 3;
                break;
            case 4:
                selectStatusPos = 5;
                break;
            case 0:
                selectStatusPos = 2;
                break;
            case 5:
                selectStatusPos = 4;
                break;
            // Clearing isFirst here means the automatic selection of the first added tab triggers
            // a load, rather than being swallowed.
            case 120:
                isFirst = false;
                break;
        }

        // Guards against selectTypePos falling outside the type list. In that case the title
        // simply keeps its layout text.
        try {
            tvClickableTitle.setText(bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());
        } catch (Exception e) {

        }
        // initTablayouts comes last because building the tabs can already start the first load
        // through onTabSelected.
        initMenu();
        initStatus();
        initTablayouts();
    }

    @Override
    protected void initViews() {
        toolbar.setVisibility(View.GONE);
        // Binding must happen before the tab layout is touched on the next lines, since tablayout
        // is a bound view.
        ButterKnife.bind(this);
        setToolbarTitle("", true);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("--onTabSelected--" + tab.getPosition());
        // TabLayout selects the first tab added to an empty strip on its own, and that automatic
        // selection lands here. The flag lets the explicit select of selectStatusPos that follows
        // decide whether a load happens.
        if (isFirst) {
            isFirst = false;
        } else {
            // Re-selecting the tab that is already selected goes to onTabReselected, so it does
            // not reload.
            selectStatusPos = tab.getPosition();
            fresh();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private void initMenu() {
        if (bean != null && bean.getGoodsBillTypeList() != null) {

            if (menu == null) {
                // The popup is built once from the type list; later calls only re-attach settings
                // and the click handler.
                menu = new PopOrderType(this, bean.getGoodsBillTypeList(), threshold);
            }
            menu.setOutsideTouchable(false);
            // The click hands over the tapped TextView, and its text is used as the type name.
            menu.setClick(v -> {
                TextView tv = (TextView) v;
                // The search box is cleared before the type switch because the reload that follows
                // reads it as the id filter.
                etSearch.setText("");

                LogUtils.d("tv.getText()===>" + tv.getText());
                changeOrderType(tv.getText().toString());
                tvClickableTitle.setText(tv.getText().toString().trim());

                menu.dismiss();
            });
        }
    }

    private void initStatus() {
        // Created once; its items are set each time the arrow is tapped, from the current tabs.
        if (status == null) {
            status = new PopOrderStatus(this);
        }
        status.setOutsideTouchable(false);
        status.setClick(new PopOrderStatus.StatusCallback() {
            @Override
            public void click(int position, String text) {
                etSearch.setText(text);


                // Selecting the tab lets onTabSelected run fresh. If the chosen position is
                // already the selected tab, no reload happens.
                selectStatusPos = position;
                TabLayout.Tab tab = tablayout.getTabAt(selectStatusPos);
                if (tab != null) {
                    tab.select();
                }
                status.dismiss();
            }
        });
    }

    private void initTablayouts() {
        // Rebuilds the tab strip from scratch for the current type. On the first add, the library
        // selects that tab by itself, which goes through onTabSelected.
        tablayout.removeAllTabs();
        tabs.clear();
        // Skips the rebuild when the type index is out of range, which leaves the strip empty and
        // tabs cleared.
        if (bean != null && bean.getGoodsBillTypeList() != null && selectTypePos < bean.getGoodsBillTypeList().size()) {
            for (int i = 0; i < bean.getGoodsBillTypeList().get(selectTypePos).getList().size(); i++) {
                String keyName = bean.getGoodsBillTypeList().get(selectTypePos).getList().get(i).getKeyName();
                tabs.add(keyName);
                TabLayout.Tab t = tablayout.newTab().setText(keyName);
                tablayout.addTab(t);
            }
            // With selectStatusPos 0 this reselects the auto-selected tab and does not load again.
            // Any other position moves the selection and starts a reload, unless isFirst is still
            // set.
            TabLayout.Tab tab = tablayout.getTabAt(selectStatusPos);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * 根据单据类型名字切换选中的单据类型
     *
     * @param keyName 单据类型名字
     */
    private void changeOrderType(String keyName) {
        // Resets the status to the first tab and rebuilds the tabs for the matched type. When no
        // type name matches, nothing changes.
        for (int i = 0; i < bean.getGoodsBillTypeList().size(); i++) {
            if (keyName.equals(bean.getGoodsBillTypeList().get(i).getKeyName())) {
                selectTypePos = i;
                selectStatusPos = 0;
                initTablayouts();

                break;
            }
        }
    }


    @OnClick({R.id.ivLeftBack, R.id.tvSearch, R.id.ivTypeArrow, R.id.tvClickableTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeftBack:
                finish();
                break;
            case R.id.tvClickableTitle:
                if (menu != null) {
                    // Marks the current type in the popup before it drops down under the toolbar.
                    menu.setSelect(bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());
                    menu.showAsDropDown(toolbar2);
                } else {
                    ShowToast("未获取到订单类型");
                }
                break;
            case R.id.ivTypeArrow:
                // The status popup receives the current tab labels, the search text and the
                // selected position each time it opens.
                status.setData(tabs);

                status.setTxt(etSearch.getText().toString().trim(), selectStatusPos);
                status.showAsDropDown(toolbar2);
                break;
            case R.id.tvSearch:
                // On the refund type this only re-selects the first status tab. Otherwise it
                // switches back to type 0, whose tab rebuild starts a load that uses the current
                // search text.
                if (tvClickableTitle.getText().equals("退款订单")) {
                    if (tablayout.getTabAt(0) != null) {
                        tablayout.getTabAt(0).select();
                    }
                } else {
                    selectTypePos = 0;
                    changeOrderType(bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());
                    tvClickableTitle.setText(bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());
                }


                break;
        }
    }


    private void fresh() {
        showDialoge("加载中...");
        // Example: with selectTypePos 1 and selectStatusPos 2, billType is the value of type entry
        // 1 and billStatus is the value of entry 2 in that type's status list.
        billType = bean.getGoodsBillTypeList().get(selectTypePos).getValue();
        billStatus = bean.getGoodsBillTypeList().get(selectTypePos).getList().get(selectStatusPos).getValue();
        id = etSearch.getText().toString().trim();
        // Starting again from page 0 makes getData clear the merged list and rebuild the adapter.
        pageIndex = 0;
        getData();
    }

    /**
     * Runs after each first-page load. It replaces the adapter and turns pull in both directions
     * on.
     */
    private void initList() {
        listAdapter = new OrderItemAdapter(this, datas.getList());

        listAdapter.setListener(this);
        lv.setAdapter(listAdapter);
        ListView lvv = lv.getRefreshableView();
        // Registers the inner ListView of the pull-to-refresh wrapper for a context menu.
        registerForContextMenu(lvv);
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void fresh() {

                // Pull-down restarts from page 0 but keeps the current billType and billStatus.
                pageIndex = 0;
                id = etSearch.getText().toString().trim();
                getData();
            }

            @Override
            public void more() {
                // Compares the number of pages already loaded with getTotal() from the last
                // response; once it is reached, the pull-up ends with a toast and no request is
                // sent.
                if (pageIndex >= datas.getTotal()) {

                    ShowToast("已全部加载");
                    lv.onRefreshComplete();
                } else {
                    id = etSearch.getText().toString().trim();
                    getData();
                }
            }
        });
    }

    private void getData() {
        id = etSearch.getText().toString().trim();
        // The request carries the search text as the id filter, the two filter values and the
        // current page index.
        model.GetGoodsBillList(id, billType, billStatus, pageIndex, new CallbackListener<OrderListBean>() {
            @Override
            public void onError() {
                // Every outcome has to end the pull animation and close the loading dialog, or the
                // list stays stuck in its refreshing state.
                lv.onRefreshComplete();
                dissMissDialoge();
                ShowToast("加载失败");
            }

            @Override
            public void onFail(String msg) {
                lv.onRefreshComplete();
                showMsg(msg);
                dissMissDialoge();
            }

            @Override
            public void onSuccess(OrderListBean bean) {
                lv.onRefreshComplete();
                // The first response is adopted as is, so its rows are not passed through the
                // duplicate filter.
                if (datas == null) {
                    datas = bean;
                } else {
                    // A page-0 response replaces the old rows. Later pages are appended and then
                    // de-duplicated, so rows that move between pages while loading show only once.
                    if (pageIndex == 0) {
                        datas.getList().clear();
                    }

                    datas.getList().addAll(bean.getList());

                    List<OrderListBean.ListBean> list = removeDuplicateOutputField(datas.getList());
                    datas.getList().clear();
                    datas.getList().addAll(list);

                    // Paging info is copied from the newest response, and the next pull-up
                    // compares against its total.
                    datas.setIndexsize(bean.getIndexsize());
                    datas.setTotal(bean.getTotal());
                }

                // When there are no rows, the empty image is shown in place of the list.
                if (datas.getList().size() > 0) {
                    lv.setVisibility(View.VISIBLE);
                    ivEmpty.setVisibility(View.GONE);
                } else {
                    lv.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                }
                pageIndex++;
                // After the first page the adapter is rebuilt over datas' list. Later pages only
                // notify it, because it already shares that same list.
                if (pageIndex == 1) {
                    initList();
                } else {
                    listAdapter.notifyDataSetChanged();
                }

                dissMissDialoge();
            }
        });
    }

    /**
     * 根据两个字段去除集合对象中的重复字段
     */
    private List<OrderListBean.ListBean> removeDuplicateOutputField(List<OrderListBean.ListBean> list) {
        // The comparator orders rows by guid and then bill number, and 0 marks the same pair.
        // The result keeps arrival order, and when a duplicate meets an earlier copy the first
        // one stays.
        Set<OrderListBean.ListBean> set = new TreeSet<>(new Comparator<OrderListBean.ListBean>() {
            @Override
            public int compare(OrderListBean.ListBean o1, OrderListBean.ListBean o2) {
                int c = compareText(o1.getGuid(), o2.getGuid());
                return c != 0 ? c : compareText(o1.getBillNumber(), o2.getBillNumber());
            }
        });

        // The set only detects duplicates; the returned order comes from this list.
        List<OrderListBean.ListBean> result = new ArrayList<>();
        for (OrderListBean.ListBean item : list) {
            // add returns false when the comparator finds an equal row already held, so only the
            // first copy is kept.
            if (set.add(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Null sorts before any string and two nulls count as equal. For example, null against "A"
     * gives -1, and "A" against null gives 1.
     */
    private static int compareText(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }

    @Override
    public void click(OrderListBean.ListBean bean, int position, String type) {
        LogUtils.d("--->>>" + type);
        switch (type) {
            case "备注":
                remark(bean, position);
                break;
            case "改价":
                changePrice(bean, position);
                break;
            case "拒绝":
            case "拒绝订单":
                rejectOrder(bean);
                break;
            case "同团订单":
                // Puts the group number in the search box and switches to type 0. Its tab rebuild
                // then reloads page 0 filtered by that number.
                etSearch.setText(bean.getGroupNo());
                id = bean.getGroupNo();

                selectTypePos = 0;
                changeOrderType(this.bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());
                tvClickableTitle.setText(this.bean.getGoodsBillTypeList().get(selectTypePos).getKeyName());

                break;
            case "打印":
                print(bean);
                break;
            case "核销":
                verifyPickUp(bean);
                break;
            case "指派":
                assistant(bean);
                break;
            case "提成":
                deduct(bean);
                break;
            case "通过":
                pass(bean);
                break;
            case "发货":
                sendOrder(bean);
                break;
            case "拒绝退款":
                rejectRevokeOrder(bean);
                break;

            case "同意退款":
                passRevokeOrder(bean);
                break;
            case "一键复制":
                // Copies the name, mobile and address joined by single spaces.
                Utils.copyText(bean.getName() + " " + bean.getMobile() + " " + bean.getAddress(), context);
                Toast.makeText(context, "一键复制收货人信息", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void sendOrder(OrderListBean.ListBean bean) {
        Bundle b = new Bundle();
        b.putParcelable("data", bean);
        // Bills sent from the next screen are shown after it returns RESULT_OK, through
        // onActivityResult.
        switchToActivityForResult(this, SendOrderAct.class, b, REQ_SO);
    }

    private void verifyPickUp(OrderListBean.ListBean bean) { //确认提货
        // Nothing is sent until the user confirms. After a successful pick-up the list reloads
        // from page 0.
        new AlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("确认提货?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialoge("提货中...");
                        model.VerifyPickUp(bean.getGuid(), new CallbackListener<String>() {
                            @Override
                            public void onError() {
                                dissMissDialoge();
                            }

                            @Override
                            public void onFail(String msg) {
                                dissMissDialoge();
                                showMsg(msg);
                            }

                            @Override
                            public void onSuccess(String msg) {
                                dissMissDialoge();
                                showMsg("提货成功");
                                fresh();
                            }
                        });
                    }
                })
                .show();

    }


    private void print(OrderListBean.ListBean bean) {
        //打印小票

        Intent intent = new Intent();
        // The print screen class comes from HardwareManager. The URL goes in the same
        // "intent_bundle" nested bundle this activity reads, with isManual set to true.
        intent.setClass(context, HardwareManager.getInstance().getPrintMode());
        // The start goes through context instead of the activity itself, so the new-task flag is
        // added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("url", bean.getPrintUrl());
        bundle.putBoolean("isManual", true);
        intent.putExtra("intent_bundle", bundle);
        context.startActivity(intent);
    }

    private void assistant(OrderListBean.ListBean bean) {
        // On the first use the list is empty, so it is fetched, and on success this method is
        // called again with the loaded stores.
        if (chainStoreList != null && chainStoreList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < chainStoreList.size(); i++) {
                list.add(chainStoreList.get(i).getStoreName());
            }
            // The picker shows store names in the same order as chainStoreList, so a picked index
            // maps straight back to a store guid.
            levelBuilder = new LevelView(this, list, null, false);
            levelBuilder.showAtLocation((View) findViewById(R.id.lv), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            // Dims the window while the picker is open; the dismiss listener restores full
            // opacity.
            backgroundAlpha(0.7f);
            levelBuilder.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                    // An index of -1 means the picker was closed without a choice, and then no
                    // assign request is sent.
                    int selectIndex = levelBuilder.getSelectIndex();
                    if (selectIndex != -1) {
                        assistant(bean.getGuid(), chainStoreList.get(selectIndex).getGuid());
                    }
                }
            });
        } else {
            GetChainStoreList(bean);
        }
    }

    private void GetChainStoreList(OrderListBean.ListBean bean) {
        showDialoge("获取门店信息中...");
        model.GetChainStoreList(new CallbackListener<List<ChainStore>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(List<ChainStore> childs) {
                dissMissDialoge();

                // The result is cached even when empty, so the size check in assistant(bean)
                // fetches again on the next tap.
                chainStoreList = childs;
                if (childs != null && childs.size() > 0) {
                    assistant(bean);
                } else {
                    showMsg("门店列表为空");
                }
            }
        });
    }

    /**
     * Sends the bill guid with the chosen store guid and reloads the list on success.
     */
    private void assistant(String guid, String chainStoreGuid) {
        showDialoge("指派中...");
        model.AssignChainStore(guid, chainStoreGuid, new CallbackListener<String>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast("指派成功");
                fresh();
            }
        });
    }


    private void changePrice(OrderListBean.ListBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bean);
        // The bill goes to the price screen as a Parcelable, and the list reloads only when that
        // screen returns RESULT_OK.
        switchToActivityForResult(this, ChangeOrderPriceAct.class, bundle, REQ_CP);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sub-screen, or any other request code, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CP:
                case REQ_RM:
                case REQ_SO:
                    fresh();
                    break;
                default:
                    break;
            }
        }
    }


    private void remark(OrderListBean.ListBean bean, int position) {
        Bundle b = new Bundle();
        b.putParcelable("data", bean);
        // Uses REQ_RM, so a saved remark reloads the list through onActivityResult.
        switchToActivityForResult(this, OrderRemarkAct.class, b, REQ_RM);
    }

    private void pass(OrderListBean.ListBean bean) {
        // Asks for confirmation first; the String overload below sends the check request.
        new AlertDialog(context).builder()
                .setTitle("提示")
                .setMsg("确认审核通过!")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pass(bean.getGuid());
                    }
                }).show();
    }

    private void pass(String guid) {
        showDialoge("加载中...");
        model.CheckBill(guid, new CallbackListener<String>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast("审核通过");
                fresh();
            }
        });
    }


    private void rejectOrder(OrderListBean.ListBean bean) {
        // The reason is required. An empty entry only shows a toast, and the request is not sent.
        InputDialog ib = new InputDialog(context).builder();

        ib.setHint("请输入拒绝理由");
        ib.setTitle("确认拒绝?").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String re = ib.getResult();
                if (!TextUtils.isEmpty(re)) {
                    reject(re, bean.getGuid(), bean.getMemberGuid());
                } else {
                    ShowToast("不能输入为空");
                }
            }
        }).setNegitiveButton("取消", null);

        ib.setCancelable(true);
        ib.show();


    }

    private void reject(String reason, String orderid, String memberid) {
        showDialoge("拒绝中...");
        // The refuse request takes the bill guid, the member guid and the typed reason.
        model.RefuseBill(orderid, memberid, reason, new CallbackListener<String>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                ShowToast("操作成功");
                fresh();
            }
        });
    }


    /**
     * DeductResult for the bill currently open in the deduct flow. deduct sets it and deductOP
     * reads its guid and staff item.
     */
    private DeductResult re;

    private void deduct(OrderListBean.ListBean bean) {
        showDialoge("获取提成人...");
        // Fetches the staff already linked to the bill and then opens the picker; with an empty
        // result deductOP is tried directly.
        model.GetGoodsBillDeductStaff(bean.getGuid(), new CallbackListener<List<DeductStaff.ListBean>>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(List<DeductStaff.ListBean> datas) {
                dissMissDialoge();
                // A new result replaces any earlier one, so deductOP always works on the bill
                // tapped last.
                re = new DeductResult();
                re.setGuid(bean.getGuid());
                showDeductPopWindow(re, datas);

                if (datas == null || datas.size() == 0) {
                    showMsg("提成人为空");
                }

            }
        });
    }


    /**
     * Views of the deduct dialog. They are looked up again each time the dialog is built and are
     * read by PopViewClick.
     */
    private View popview;

    private PullToRefreshListView lvD;

    private TextView tvPrevious;
    private TextView tvDTitle;
    private TextView tvNext;
    private View layBody;
    private Button btn;
    private EditText et;

    private void showDeductPopWindow(DeductResult deductResult, List<DeductStaff.ListBean> datas) {
        // With no staff, no dialog is shown. deductOP sends a request only if the result already
        // carries a staff item.
        if (datas == null || datas.size() == 0) {
            deductOP();
            return;
        }

        // The layout has back, next and a body section, but this flow hides all three and uses
        // only the list, the filter box and the confirm button.
        popDialoge = new PopDialoge(this, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
        popview = popDialoge.getView();

        tvPrevious = popview.findViewById(R.id.tvPrevious);
        tvDTitle = popview.findViewById(R.id.tvTitle);
        tvNext = popview.findViewById(R.id.tvNext);
        layBody = popview.findViewById(R.id.layBody);
        lvD = popview.findViewById(R.id.lv);
        btn = popview.findViewById(R.id.btn);
        et = popview.findViewById(R.id.et);
        PopViewClick click = new PopViewClick();
        tvPrevious.setOnClickListener(click);
        tvNext.setOnClickListener(click);
        btn.setOnClickListener(click);
        // Each change to the filter text passes the trimmed text to the current staff adapter.
        et.addTextChangedListener(new ShortTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString().trim();
                if (mAdapter != null) {
                    mAdapter.fresh(newText);
                }

            }
        });


        // Example: with 5 staff entries, 3 is passed to UIUtils.setDialog together with the inner
        // list view.
        int rows = datas.size() - 2;


        tvDTitle.setText("选择提成人");
        btn.setText("确定");
        tvPrevious.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        layBody.setVisibility(View.GONE);


        DeductStaff staff = new DeductStaff();
        // The adapter is given the DeductResult as well as the staff list, and deductOP reads the
        // staff item from that result later.
        staff.setGoodsitemguid(deductResult.getStaffItem());
        staff.setList(datas);
        // Replacing mAdapter here points the filter watcher at this dialog's adapter.
        mAdapter = new DeductAdapter(OrderListAct.this, false, staff, deductResult, 7);
        lvD.setAdapter(mAdapter);
        ListView lvv = lvD.getRefreshableView();
        registerForContextMenu(lvv);
        // The staff list only shows the order's staff, so it cannot be pulled.
        lvD.setMode(PullToRefreshBase.Mode.DISABLED);

        // UIUtils.setDialog is applied before the dialog is shown.
        UIUtils.setDialog(OrderListAct.this, popDialoge, lvv, rows);
        popDialoge.show();
    }


    private void deductOP() {
        // The request is sent only when both the bill guid and a staff item are present; otherwise
        // nothing happens and no message is shown.
        if (re != null && !TextUtils.isEmpty(re.getGuid())
                && !TextUtils.isEmpty(re.getStaffItem())) {

            showDialoge("加载中...");
            model.DeductStaff(re.getGuid(), re.getStaffItem(), new CallbackListener<String>() {
                @Override
                public void onError() {
                    dissMissDialoge();
                    ShowToast("操作失败");
                }

                @Override
                public void onFail(String msg) {
                    dissMissDialoge();
                    showMsg(msg);
                }

                @Override
                public void onSuccess(String msg) {
                    dissMissDialoge();
                    ShowToast("操作成功");
                    fresh();
                }
            });

        }
    }

    /**
     * Only the confirm button is handled. Back and next are hidden, so their clicks do nothing.
     */
    class PopViewClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == btn) {
                // Drops a second tap that follows the first too quickly, so the deduct request is
                // not sent twice.
                if (Utils.isFastDoubleClick())
                    return;
                // The dialog closes before the request, and the request runs even if the dialog
                // was already closed.
                if (popDialoge != null && popDialoge.isShowing()) {
                    popDialoge.dismiss();
                }
                deductOP();
            }
        }
    }

    /**
     * Sets the alpha of the whole activity window; assistant uses 0.7 while the store picker is
     * open and 1 to restore.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    private void rejectRevokeOrder(OrderListBean.ListBean bean) {
        InputDialog ib = new InputDialog(context).builder();
        // The dialog message warns that after the refund is refused, the member cannot apply
        // again; an empty reason is rejected by the same check as rejectOrder.
        ib.setMsg("退款拒绝后，会员不能再次发起退款申请");
        ib.setHint("请输入拒绝理由");
        ib.setTitle("确认拒绝退款?").setNegitiveButton("取消", null)
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String re = ib.getResult();
                        if (!TextUtils.isEmpty(re)) {
                            rejectRevokeOrder(bean.getGuid(), re);
                        } else {
                            ShowToast("不能输入为空");
                        }
                    }
                });
        ib.setCancelable(true);
        ib.show();
    }

    // 拒绝退款
    private void rejectRevokeOrder(String orderid, String reason) {
        // On success the list reloads from page 0 with the current filters.
        showDialoge("拒绝退款中...");
        model.RefuseRevoke(orderid, reason, new CallbackListener<String>() {
            @Override
            public void onError() {
                dissMissDialoge();
            }

            @Override
            public void onFail(String msg) {
                dissMissDialoge();
                showMsg(msg);
            }

            @Override
            public void onSuccess(String msg) {
                dissMissDialoge();
                showMsg("操作成功!");
                fresh();
            }
        });
    }

    // 同意退款
    private void passRevokeOrder(OrderListBean.ListBean bean) {

        RevokeDialog rv = new RevokeDialog(context).builder();
        // The dialog is given the bill's total and freight money for display.
        rv.setValue(bean.getTotalMoney(), bean.getFreightMoney());
        rv.setTitle("确认同意退款?").setNegitiveButton("取消", null).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's full-refund choice is read when the user confirms and is sent with
                // the agree request.
                boolean fullRevoke = rv.isFullRevoke();
                showDialoge("加载中...");
                model.AgreeRevoke(bean.getGuid(), fullRevoke, new CallbackListener<String>() {
                    @Override
                    public void onError() {
                        dissMissDialoge();
                    }

                    @Override
                    public void onFail(String msg) {
                        dissMissDialoge();
                        showMsg(msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        dissMissDialoge();
                        showMsg("操作成功");
                        fresh();
                    }
                });
            }
        });

        rv.setCancelable(true);
        rv.show();

    }

}
