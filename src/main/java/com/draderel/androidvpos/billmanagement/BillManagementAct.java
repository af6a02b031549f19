/*
 * An Android screen that lists bills page by page and filters them by period, checkout way, store
 * or account, and a typed or scanned search value. initData reads optional preset conditions and
 * starts initMenu, which fetches the filter options. On success, initMenu builds the drop-down
 * panels and the list, shows any preset conditions on the tabs, and loads page 1. Every filter
 * writes into the shared billSearchBean. getBillManagementList fills in the rest of that bean from
 * the adapters and the search box before each request. pageIndex and pageCount drive pull-up
 * paging, and tapping a bill opens its detail screen, whose OK result reloads the list.
 */
package com.draderel.androidvpos.billmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.BillMangerAdapter;
import com.draderel.androidvpos.billmanagement.adapter.BillSingleShowAdapter;
import com.draderel.androidvpos.billmanagement.adapter.ListDropDownAdapter;
import com.draderel.androidvpos.billmanagement.bean.BillBean;
import com.draderel.androidvpos.billmanagement.bean.BillSearchNewBean;
import com.draderel.androidvpos.billmanagement.bean.Condition;
import com.draderel.androidvpos.billmanagement.bean.QueryConditionNewBean;
import com.draderel.androidvpos.readcard.ReadCardScanAct;
import com.draderel.androidvpos.register.PermissionUtils;
import com.draderel.androidvpos.statistics.dialog.OrderPickShiftNoteDialog;
import com.draderel.androidvpos.statistics.dialog.PickShiftNoteDialog;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.PickDateUtils;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.DropDownMenu;
import com.draderel.androidvpos.widget.picktime.OnSureLisener;
import com.draderel.androidvpos.widget.spinerwindow.AbstractSpinerAdapter;
import com.draderel.androidvpos.widget.spinerwindow.CustemObject;
import com.draderel.androidvpos.widget.spinerwindow.CustemSpinerAdapter;
import com.draderel.androidvpos.widget.spinerwindow.SpinerPopWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class BillManagementAct extends BaseActivity implements
		AdapterView.OnItemClickListener, AbstractSpinerAdapter.IOnItemSelectListener, View.OnClickListener {

	/**
	 * Request code for the scan screen; onActivityResult matches it to copy the scanned text into
	 * the search box and reload.
	 */
	private final static int ReadCard_SCAN = 1;
	/**
	 * Request code used when opening a bill's detail; only a RESULT_OK return triggers a reload.
	 */
	private final static int BACKORDER = 3; // 退单返回

	private ImageView imgScan;

	/**
	 * Positions 0 to 3 here match the branches in onItemClick(int), and the same labels are
	 * compared in getBillManagementList to pick the search type, so renaming one means changing
	 * all three places.
	 */
	private String[] searchStr = {"单据号", "卡号/手机号", "实付金额", "交易单号"};
	private LinearLayout llSearch;
	private ImageView imageArrow;//搜索框右侧的小箭头
	private TextView tvSpinner;//搜索框
	private EditText edtSearch;
	private TextView tvBillSearch;
	/**
	 * 1-based page sent with the next request; pull-down and filter changes set it back to 1, and
	 * pull-up raises it.
	 */
	private int pageIndex = 1;
	/**
	 * Total pages from the last successful response; it stays 0 until then, so pageIndex cannot
	 * equal it before a page has arrived.
	 */
	private int pageCount = 0;

	private BillManagementModel model;
	private PullToRefreshListView lvBillManagement;
	private ListDropDownAdapter operatorAdapter, periodAdapter;

	private DropDownMenu mDropDownMenu;

	/**
	 * billSearchData holds the optional preset from the intent; billSearchBean is the live request
	 * object that every filter changes, and initMenu swaps in the preset object when one was
	 * passed.
	 */
	private BillSearchNewBean billSearchData,billSearchBean;
	/**
	 * Null until GetQueryCondition succeeds; getBillManagementList returns early while it is null.
	 */
	private QueryConditionNewBean queryConditionBean;

	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;
	private SpinerPopWindow mSpinerPopWindow;
	private AbstractSpinerAdapter mAdapter;

	/**
	 * Panels in tab order: period list, checkout-way list, and an empty list for the third tab,
	 * whose click opens a side popup instead.
	 */
	private List<View> popupViews = new ArrayList<View>();

	/**
	 * Default tab titles in tab order; entries 0 and 1 are reused as the tab text when the first
	 * row of the period or checkout list is picked.
	 */
	private String[] headers = {"今日", "全部业务", "全部"};

	private BillMangerAdapter listAdapter;
	private LinearLayout linearLayout;
	private View layEmpty;

	/**
	 * Backing list shared with BillMangerAdapter; it is cleared and refilled in place so the
	 * adapter sees each change after notifyDataSetChanged.
	 */
	private List<BillBean.BillListBean> list = new ArrayList<BillBean.BillListBean>();
	/**
	 * Rows of the store/account popup, rebuilt in place from getUserQueryList so the popup's
	 * adapter keeps the same list object.
	 */
	private List<QueryConditionNewBean.UserQueryListBean> userQueryListBeans = new ArrayList<>();

	/**
	 * Search-type entries built from searchStr in initSpinner; an entry's index is the position
	 * passed to onItemClick(int).
	 */
	private List<CustemObject> nameList = new ArrayList<>();
	private TextView textDetial;
	private PopupWindow popupWindow;
	private BillSingleShowAdapter billSingleShowAdapter;

	/**
	 * Pull-down reloads page 1 and replaces the list; pull-up requests the next page and appends
	 * it.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> listener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// 显示最后更新的时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			pageIndex = 1;
			getBillManagementList(true,true);//下拉事件
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			// 显示最后更新的时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Example: with pageCount 3, after pages 1, 2 and 3 have loaded, pageIndex is 3, so a
			// further pull shows the toast and sends no request.
			if (pageIndex == pageCount) {
				ShowToast("没有更多明细了...");
				// Ends the refresh indicator through the main-thread handler, after this callback
				// returns, because no request will end it.
				mHandler.post(new Runnable() {
					public void run() {
						if (lvBillManagement != null) {
							lvBillManagement.onRefreshComplete();
						}
					}
				});
				return;
			}
			// Raised before the request; both failure callbacks lower it again so the next pull
			// asks for the same page.
			pageIndex++;
			getBillManagementList(true,false);//上拉事件
		}
	};
	private Handler mHandler = new Handler();

	/**
	 * Rotates the arrow beside the search-type label, to -180 degrees for open and back to 0 for
	 * closed; setFillAfter keeps the final angle after the animation ends.
	 */
	private void arrowAnimation(boolean isOpen) {

		if (isOpen) {
			animation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setInterpolator(new LinearInterpolator());
			animation.setDuration(250);
			animation.setFillAfter(true);
			imageArrow.clearAnimation();
			imageArrow.startAnimation(animation);

		} else {
			reverseAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			reverseAnimation.setInterpolator(new LinearInterpolator());
			reverseAnimation.setDuration(200);
			reverseAnimation.setFillAfter(true);
			imageArrow.clearAnimation();
			imageArrow.startAnimation(reverseAnimation);
		}
	}

	/**
	 * 构建门店及其工号列表
	 *
	 * @param isSearch
	 * @param keyword
	 * @param userQueryList
	 * @return
	 */
	private List<QueryConditionNewBean.UserQueryListBean> getUserQueryList(boolean isSearch, String keyword, List<QueryConditionNewBean.UserQueryListBean> userQueryList) {
		// Always a new list; callers copy it into userQueryListBeans rather than keep it.
		List<QueryConditionNewBean.UserQueryListBean> newUserQueryList = new ArrayList<>();
		//如果是搜索，构建搜索列表
		if (isSearch && !TextUtils.isEmpty(keyword)) {
			for (QueryConditionNewBean.UserQueryListBean bean : userQueryList) {
				//如果名字有包含关键字，构建全部
				if (bean.getChainStoreName().contains(keyword)) {
					newUserQueryList.add(bean);
					if (bean.getUserAccountList() != null && bean.getUserAccountList().size() > 0) {
						for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccountListBean : bean.getUserAccountList()) {
							QueryConditionNewBean.UserQueryListBean userQueryListBean = new QueryConditionNewBean.UserQueryListBean();
							// Account rows reuse the store bean. Example: name "cashier" with
							// account "1001" becomes the row "cashier (1001)" with guid "1001" and
							// the child flag set, which the popup's click handler uses to filter
							// by account.
							userQueryListBean.setChainStoreName(userAccountListBean.getUserName() + " (" + userAccountListBean.getUserAccount() + ")");
							userQueryListBean.setChainStoreGuid(userAccountListBean.getUserAccount());
							userQueryListBean.setChild(true);
							newUserQueryList.add(userQueryListBean);
						}
					}
					//门店名称没有匹配到，获取工号名称
				} else {
					if (bean.getUserAccountList() != null && bean.getUserAccountList().size() != 0) {
						for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean accountListBean : bean.getUserAccountList()) {
							if (accountListBean.getUserName().contains(keyword) || accountListBean.getUserAccount().contains(keyword)) {
								QueryConditionNewBean.UserQueryListBean userQueryListBean = new QueryConditionNewBean.UserQueryListBean();
								userQueryListBean.setChainStoreName(accountListBean.getUserName()+" ("+accountListBean.getUserAccount()+")");
								userQueryListBean.setChainStoreGuid(accountListBean.getUserAccount());
								userQueryListBean.setChild(true);
								newUserQueryList.add(userQueryListBean);
							}
						}

					}
				}
			}

			//如果没有搜索条件，构建全部
		} else {
			// The first row has an empty guid and no child flag, so picking it clears both the
			// account and the store filter.
			QueryConditionNewBean.UserQueryListBean queryListBean = new QueryConditionNewBean.UserQueryListBean();
			queryListBean.setChainStoreName("全部工号");
			queryListBean.setChainStoreGuid("");
			newUserQueryList.add(queryListBean);
			for (QueryConditionNewBean.UserQueryListBean bean : userQueryList) {
				newUserQueryList.add(bean);
				//如果有子项，构造子项
				if (bean.getUserAccountList() != null && bean.getUserAccountList().size() > 0) {
					for (QueryConditionNewBean.UserQueryListBean.UserAccountListBean userAccountListBean : bean.getUserAccountList()) {
						QueryConditionNewBean.UserQueryListBean userQueryListBean = new QueryConditionNewBean.UserQueryListBean();
						userQueryListBean.setChainStoreName(userAccountListBean.getUserName() + " (" + userAccountListBean.getUserAccount() + ")");
						userQueryListBean.setChainStoreGuid(userAccountListBean.getUserAccount());
						userQueryListBean.setChild(true);
						newUserQueryList.add(userQueryListBean);
					}
				}
			}
		}
		return newUserQueryList;
	}

	/**
	 * Builds the period and checkout-way panels from queryConditionBean; it must run before
	 * initList, which hands popupViews to the drop-down menu.
	 */
	private void initConditionListView() {
		List<Condition> conditions = new ArrayList<Condition>();
		for (QueryConditionNewBean.CheckOutTypeListBean bean : queryConditionBean.getCheckOutTypeList()) {
			Condition condition = new Condition();
			condition.setKeyName(bean.getKeyName());
			condition.setValue(bean.getKeyValue());
			conditions.add(condition);
		}

		List<Condition> conditions2 = new ArrayList<Condition>();
		for (QueryConditionNewBean.PeriodListBean bean : queryConditionBean.getShiftLoginPeriodList()) {
			Condition condition = new Condition();
			condition.setKeyName(bean.getKeyName());
			condition.setValue(bean.getKeyValue());
			conditions2.add(condition);
		}

		ListView view2 = new ListView(this);
		view2.setDividerHeight(0);

		ListView view0 = new ListView(this);
		view0.setDividerHeight(0);

		operatorAdapter = new ListDropDownAdapter(this, conditions);
		view0.setAdapter(operatorAdapter);

		ListView view1 = new ListView(this);
		view1.setDividerHeight(0);

		periodAdapter = new ListDropDownAdapter(this, conditions2);
		view1.setAdapter(periodAdapter);

		// The order of adding sets the tab order and must match headers: period at tab 0, checkout
		// way at 1, placeholder at 2.
		popupViews.add(view1);
		popupViews.add(view0);
		popupViews.add(view2);

		// 时间
		view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				periodAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(position == 0 ? headers[0] : queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName());
				mDropDownMenu.closeMenu();
				// Shift and custom rows defer loading until their dialog is confirmed with dates;
				// any other row loads at once, and getBillManagementList then clears the start and
				// end dates.
				if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("交班班次")) {
					showShiftRecordView();
				} else if (queryConditionBean.getShiftLoginPeriodList().get(position).getKeyName().equals("自定义")) {
					showCustomView();
				} else {
					getBillManagementList(true,true);
				}
			}
		});

		//结账方式
		view0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				operatorAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(position == 0 ? headers[1] : queryConditionBean.getCheckOutTypeList().get(position).getKeyName());
				mDropDownMenu.closeMenu();
				billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());
				getBillManagementList(true,true);
			}
		});
	}

	/**
	 * Inflates the list content that the drop-down menu shows below its tabs; mode BOTH enables
	 * both pull-down and pull-up.
	 */
	private void initList() {
		View view = LayoutInflater.from(this).inflate(R.layout.billmange_listview, null);
		//自定义要展示的布局
		textDetial = (TextView) view.findViewById(R.id.bllmanger_text_chooseMoney);
		layEmpty = view.findViewById(R.id.layEmpty);
		lvBillManagement = (PullToRefreshListView) view.findViewById(R.id.bllmanger_list_detial);
		linearLayout = (LinearLayout) view.findViewById(R.id.bllmanger_line);
		lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);
		lvBillManagement.setOnItemClickListener(this);
		listAdapter = new BillMangerAdapter(this, list);
		lvBillManagement.setAdapter(listAdapter);
		lvBillManagement.setOnRefreshListener(listener2);
		registerForContextMenu(lvBillManagement.getRefreshableView());
		lvBillManagement.setMode(PullToRefreshBase.Mode.BOTH);

		// Tapping the empty placeholder retries page 1.
		layEmpty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBillManagementList(true,true);
			}
		});

		//init dropdownview，初始化筛选菜单
		mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view, new DropDownMenu.DropDownCallBack() {
			@Override
			public void onClick(int index) {
				if (index == 2) {
					initPopupWindow();
				}
			}
		});
		// Runs after setDropDownMenu has received the panels and sets each one to a fixed 320 dp
		// height; a panel with no layout params would throw here.
		for (int i = 0; i < popupViews.size(); i++) {
			View contentView = popupViews.get(i);
			ViewGroup.LayoutParams params = contentView.getLayoutParams();
			params.height = Utils.dp2px(this, 320);
			contentView.setLayoutParams(params);
		}
	}

	/**
	 * The list, the panels and the first load all wait for this call; on error or failure only a
	 * message is shown and the list view is not built.
	 */
	private void initMenu() {

		showDialoge("加载中...", true);
		model.GetQueryCondition(new CallbackListener<QueryConditionNewBean>() {
			@Override
			public void onError() {
				dissMissDialoge();
				showMsg("网络异常，请稍后重试");
			}

			@Override
			public void onFail(String msg) {
				dissMissDialoge();
				showMsg(msg);
			}

			@Override
			public void onSuccess(QueryConditionNewBean data) {
				dissMissDialoge();
				queryConditionBean = data;
				initConditionListView();
				initList();

				//如果传入了搜索条件，按其回显筛选菜单
				if (billSearchData!=null){
					billSearchBean = billSearchData;
					setBillSearch(billSearchBean);
				}

				getBillManagementList(true,true);
			}
		});
	}

	/**
	 * A new popup is built on each tap of the third tab. It is filled with the full store/account
	 * list, not the last search, and dims the screen until it is dismissed.
	 */
	private void initPopupWindow() {
		View inflate = getLayoutInflater().inflate(R.layout.pop_bill_condition, null);
		popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		popupWindow.setAnimationStyle(R.style.AnimationRightFade);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		popupWindow.setBackgroundDrawable(dw);
		View view = getLayoutInflater().inflate(R.layout.activity_billmanagement, null);
		popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 500);
		backgroundAlpha(0.5f);//设置屏幕透明度
		//添加pop窗口关闭事件
		popupWindow.setOnDismissListener(new popupDismissListener());
		inflate.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		TextView tvSearch = (TextView) inflate.findViewById(R.id.tvSearch);
		EditText etSearch = (EditText) inflate.findViewById(R.id.etSearch);
		PullToRefreshListView lvSingle = (PullToRefreshListView) inflate.findViewById(R.id.lvSingle);


		registerForContextMenu(lvSingle.getRefreshableView());
		lvSingle.setMode(PullToRefreshBase.Mode.DISABLED);

		userQueryListBeans.clear();
		userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
		billSingleShowAdapter = new BillSingleShowAdapter(this, userQueryListBeans);
		billSingleShowAdapter.setItemListener(new BillSingleShowAdapter.ItemListener() {
			@Override
			public void onItemClick(int index) {
				//UserAccount--UserQueryListBean
				QueryConditionNewBean.UserQueryListBean userQueryListBean = (QueryConditionNewBean.UserQueryListBean) billSingleShowAdapter.getItem(index);
				mDropDownMenu.setTabText(userQueryListBean.getChainStoreName());
				mDropDownMenu.closeMenu();
				// A child row filters by account and clears the store; a store row or "全部工号"
				// filters by store guid and clears the account, so the two filters are never both
				// set from here.
				if (userQueryListBean.isChild()){
					billSearchBean.setUserAccount(userQueryListBean.getChainStoreGuid());
					billSearchBean.setChainStoreGuid("");
				}else{
					billSearchBean.setUserAccount("");
					billSearchBean.setChainStoreGuid(userQueryListBean.getChainStoreGuid());
				}
				pageIndex = 1;
				getBillManagementList(true,true);
				popupWindow.dismiss();
			}
		});
		lvSingle.setAdapter(billSingleShowAdapter);
		// Filters the rows in place; an empty box rebuilds the full list because getUserQueryList
		// ignores empty keywords.
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//搜索筛选
				userQueryListBeans.clear();
				userQueryListBeans.addAll(getUserQueryList(true, etSearch.getText().toString().trim(), queryConditionBean.getUserQueryList()));
				billSingleShowAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Builds the search-type chooser with index 0 selected; closing it rotates the arrow back.
	 */
	private void initSpinner() {
		CustemObject custemObject;
		for (int i = 0; i < searchStr.length; i++) {
			custemObject = new CustemObject();
			custemObject.data = searchStr[i];
			nameList.add(custemObject);
		}

		mAdapter = new CustemSpinerAdapter(this);
		mAdapter.refreshData(nameList, 0);
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
		mSpinerPopWindow.setOutsideTouchable(false);
		mSpinerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				arrowAnimation(false);

			}
		});
	}

	/**
	 * Inserts items in list order. An item is dropped when the comparator returns 0 against a node
	 * it meets, meaning the same checkout note guid and bill number. Any other pair compares as 1,
	 * so kept items come out in insertion order.
	 */
	private List<BillBean.BillListBean> removeDuplicateOutputField(List<BillBean.BillListBean> list) {
		TreeSet<BillBean.BillListBean> tmpTreeSet = new TreeSet<>(new Comparator<BillBean.BillListBean>() {

			@Override
			public int compare(BillBean.BillListBean item1, BillBean.BillListBean item2) {
				return StringUtils.equals(item1.getCheckOutNoteGuid(), item2.getCheckOutNoteGuid())
						&& StringUtils.equals(item1.getBillNumber(), item2.getBillNumber()) ? 0 : 1;
			}
		});

		tmpTreeSet.addAll(list);
		List<BillBean.BillListBean> result = new ArrayList<>(tmpTreeSet);
		return result;
	}

	/**
	 * 按传入的搜索条件回显筛选菜单
	 *
	 * @param billSearchBean
	 */
	private void setBillSearch(BillSearchNewBean billSearchBean) {
		if (!TextUtils.isEmpty(billSearchBean.getDatePeriod())) {
			if (!billSearchBean.getDatePeriod().equals("othertime")) {
				// The first row of the shift-login period list whose value matches sets the tab
				// text and the check mark.
				for (int i = 0; i < queryConditionBean.getShiftLoginPeriodList().size(); i++) {
					QueryConditionNewBean.PeriodListBean bean = queryConditionBean.getShiftLoginPeriodList().get(i);
					if (bean.getKeyValue().equals(billSearchBean.getDatePeriod())) {
						mDropDownMenu.setTabText(bean.getKeyName(), 0);
						periodAdapter.setCheckItem(i);
						break;
					}
				}
			} else {
				// The "othertime" value and an empty period map to fixed positions: last row for
				// custom, second-to-last for shift. Example: with 5 period rows, "othertime"
				// checks row 4 and an empty value checks row 3.
				mDropDownMenu.setTabText("自定义", 0);
				periodAdapter.setCheckItem(queryConditionBean.getShiftLoginPeriodList().size() - 1);
			}
		} else {
			mDropDownMenu.setTabText("交班班次", 0);
			periodAdapter.setCheckItem(queryConditionBean.getShiftLoginPeriodList().size() - 2);
		}
		if (!TextUtils.isEmpty(billSearchBean.getCheckoutWay())) {
			// The first checkout type whose value matches names tab 1; if none matches, tab 1 and
			// its check mark stay as they were.
			for (int i = 0; i < queryConditionBean.getCheckOutTypeList().size(); i++) {
				QueryConditionNewBean.CheckOutTypeListBean bean = queryConditionBean.getCheckOutTypeList().get(i);
				if (bean.getKeyValue().equals(billSearchBean.getCheckoutWay())) {
					mDropDownMenu.setTabText(bean.getKeyName(), 1);
					operatorAdapter.setCheckItem(i);
					break;
				}
			}
		} else {
			mDropDownMenu.setTabText("全部业务", 1);
			operatorAdapter.setCheckItem(0);
		}
		// Rebuilds the full store/account list and names tab 2 after the first row whose non-empty
		// guid equals either the account or the store guid, so "全部工号" is never matched.
		if (!TextUtils.isEmpty(billSearchBean.getChainStoreGuid()) || !TextUtils.isEmpty(billSearchBean.getUserAccount())) {
			userQueryListBeans.clear();
			userQueryListBeans.addAll(getUserQueryList(false, "", queryConditionBean.getUserQueryList()));
			for (int i = 0; i < userQueryListBeans.size(); i++) {
				QueryConditionNewBean.UserQueryListBean bean = userQueryListBeans.get(i);
				if (!TextUtils.isEmpty(bean.getChainStoreGuid()) && (bean.getChainStoreGuid().equals(billSearchBean.getUserAccount()) || bean.getChainStoreGuid().equals(billSearchBean.getChainStoreGuid()))) {
					mDropDownMenu.setTabText(bean.getChainStoreName(), 2);
					break;
				}
			}
		} else {
			mDropDownMenu.setTabText("全部", 2);
		}
	}

	/**
	 * Builds "range, 共N笔M元" with the count and the amount in red. The range is the shown start and
	 * end dates for custom or shift periods, otherwise the period name.
	 */
	private void setShowTextDetial(BillBean bean) {
		//选中条件名称
		String s;
		if (periodAdapter.getConditionKeyName().equals("自定义") || periodAdapter.getConditionKeyName().equals("交班班次")) {
			int length = billSearchBean.getShowStartDate().length();
			// The end date is cut to the start date's length.
			s = billSearchBean.getShowStartDate().substring(0, length) + " " + "~" + " " + billSearchBean.getShowEndDate().substring(0, length);
		} else {
			s = periodAdapter.getConditionKeyName();
		}
		String s2 = ", 共";
		String s3 = bean.getTotalOrderCount() + "笔";
		String result = s + s2 + s3 + bean.getTotalMoney() + "元";
		int start;//开始下标
		int end;//结束下标
		// Example: s "今日", s2 ", 共" of 3 characters, count 12 and amount 350.5 give "今日,
		// 共12笔350.5元". Red covers 5 to 7 for "12", then 8 to 13 for "350.5"; both spans use
		// String.valueOf, just as the concatenation does.
		start = s.length() + s2.length();
		end = start + String.valueOf(bean.getTotalOrderCount()).length();
		SpannableStringBuilder style = new SpannableStringBuilder(result);
		style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		start = end + "笔".length();
		end = start + String.valueOf(bean.getTotalMoney()).length();

		style.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textDetial.setText(style);
	}

	private class popupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			mDropDownMenu.closeMenu();
			backgroundAlpha(1.0f);
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_billmanagement;
	}

	/**
	 * Opens the scan screen only when camera permission is already held. Otherwise it shows an
	 * explanation or requests the permission, and this call opens no screen.
	 */
	public void goScanAct() {
		if (PermissionUtils.hasNoPermission(this, PermissionUtils.perms_camera)) {
			if (PermissionUtils.shouldShowExplanation(this, PermissionUtils.perms_camera)) {
				PermissionUtils.showExplain(this, PermissionUtils.perms_camera,
						PermissionUtils.ACCESS_CAMERA);
			} else {
				ActivityCompat.requestPermissions(this, PermissionUtils.perms_camera,
						PermissionUtils.ACCESS_CAMERA);
			}
		} else {
			switchToActivityForResult(this, ReadCardScanAct.class, new Bundle(),
					ReadCard_SCAN);
		}
	}

	/**
	 * The model and an empty bean are created before initMenu because its callbacks use both;
	 * initSpinner runs before the click listeners that show the chooser are set.
	 */
	@Override
	protected void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("intent_bundle");
		if (bundle != null) {
			//传入的搜索条件
			billSearchData = bundle.getParcelable("billSearchData");
		}

		model = new BillManagementModelImpl();
		billSearchBean = new BillSearchNewBean();
		initMenu();
		initSpinner();
		tvSpinner.setOnClickListener(this);
		imgScan.setOnClickListener(this);
		tvBillSearch.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		setToolbarTitle("单据", true);
		// Only machine model 11 gets the toolbar text, whose click opens CashierOrderAct through
		// onClick.
		if (BaseApplication.getApplication().getMachineModel() == 11) {
			setToolbarRightText("查询", this);
		}
		mDropDownMenu = (DropDownMenu) findView(R.id.billmanagment_dropdownmenu);
		tvSpinner = (TextView) findView(R.id.billmanagment_tv_spinner);
		edtSearch = (EditText) findView(R.id.billmanagment_edt_search);
		tvBillSearch = (TextView) findView(R.id.billmanagments_tv_search);
		llSearch = (LinearLayout) findView(R.id.billmanagment_ll_search);
		imgScan = (ImageView) findView(R.id.billmanagment_img_scan);
		imageArrow = (ImageView) findView(R.id.billmanagment_img_spinner);
	}

	/**
	 * A scan that returns OK fills the search box and reloads with the chooser's current search
	 * type; a bill detail that returns OK just reloads.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean refresh = false;
		LogUtils.d("  detailFragment requestCode == " + requestCode);
		switch (requestCode) {
		case ReadCard_SCAN:
			if (resultCode == RESULT_OK) {
				String scanCode = data.getStringExtra("scanInfo");
				edtSearch.setText(scanCode);
				refresh = true;
			}
			break;
		case BACKORDER:
			if (resultCode == RESULT_OK) {
				refresh = true;
			} else {
				refresh = false;
			}
			break;
		default:
			break;
		}
		if (refresh) {
			getBillManagementList(true,true);// 退单返回调用此方法刷新数据
		}
	}

	/**
	 * isSilent false shows a loading dialog, and isReset sets page 1. The bean is then filled from
	 * the period adapter, the checkout adapter, the chooser label and the search box, and sent as
	 * getBillConditionStr.
	 */
	public void getBillManagementList(Boolean isSilent,Boolean isReset) {
		if (!isSilent) {
			showDialoge("正在加载...",true);
		}
		if (isReset){
			pageIndex = 1;
		}
		if (queryConditionBean == null) return;
		String dateStr = periodAdapter.getConditionKeyName();
		billSearchBean.setDatePeriod(periodAdapter.getConditionValue());

		// Custom and shift periods keep the start and end dates their dialogs stored; every other
		// period sends empty dates.
		if (dateStr.equals("自定义") || dateStr.equals("交班班次")) {
		} else {
			billSearchBean.setStartDate("");
			billSearchBean.setEndDate("");
		}
		billSearchBean.setCheckoutWay(operatorAdapter.getConditionValue());

		// A label matching none of the four leaves the previous search type in the bean.
		if (tvSpinner.getText().equals("卡号/手机号")) {
			billSearchBean.setSearchType("MobileOrCardId");
		} else if (tvSpinner.getText().equals("单据号")) {
			billSearchBean.setSearchType("BillNumber");
		} else if (tvSpinner.getText().equals("实付金额")) {
			billSearchBean.setSearchType("TotalPaid");
		} else if (tvSpinner.getText().equals("交易单号")) {
			billSearchBean.setSearchType("ThirdTradeNo");
		}

		billSearchBean.setSearchValue(edtSearch.getText().toString().trim());
		billSearchBean.setPageIndex(pageIndex);
		model.GetBillManagementList(billSearchBean.getBillConditionStr(),
				new CallbackListener<BillBean>() {
					@Override
					public void onError() {
						// Undoes the pull-up increment so the failed page is asked for again.
						if (pageIndex > 1) pageIndex--;
						if (lvBillManagement != null) {
							lvBillManagement.onRefreshComplete();
						}
						dissMissDialoge();
					}

					@Override
					public void onFail(String msg) {
						if (pageIndex > 1) pageIndex--;
						if (lvBillManagement != null) {
							lvBillManagement.onRefreshComplete();
						}
						dissMissDialoge();
						showMsg(msg);
					}

					@Override
					public void onSuccess(BillBean data) {
						dissMissDialoge();
						lvBillManagement.onRefreshComplete();
						// A null response shows the placeholder and leaves the list and pageCount
						// as they were.
						if (data == null) {
							linearLayout.setVisibility(View.GONE);
							layEmpty.setVisibility(View.VISIBLE);
							return;
						}
						// Page 1 replaces the list; later pages append to it.
						if (pageIndex == 1) list.clear();
						list.addAll(data.getBillList());

						//对返回数据去重
						List<BillBean.BillListBean> billLists = removeDuplicateOutputField(list);
						list.clear();
						list.addAll(billLists);

						listAdapter.notifyDataSetChanged();
						if (list.size() > 0) {
							linearLayout.setVisibility(View.VISIBLE);
							layEmpty.setVisibility(View.GONE);
						} else {
							linearLayout.setVisibility(View.GONE);
							layEmpty.setVisibility(View.VISIBLE);
						}
						// Parsed from a string; a non-numeric value throws NumberFormatException
						// after the list is already updated.
						pageCount = Integer.parseInt(data.getPageCount());

						setShowTextDetial(data);

					}
				});
	}

	@Override
	public void onClick(View view) {
		// The toolbar_right_text case can only fire on model 11, the only case that sets that
		// listener.
		switch (view.getId()) {
			case R.id.billmanagment_tv_spinner:
				//显示弹出框
				mSpinerPopWindow.showAsDropDown(llSearch);
				break;
			case R.id.billmanagments_tv_search:
				getBillManagementList(true,true);
				break;
			case R.id.billmanagment_img_scan:
				goScanAct();
				break;
			case R.id.toolbar_right_text:
				switchToActivity(this, CashierOrderAct.class);
				break;
		}

	}

	@Override
	public void onItemClick(int pos) {
		// The position picks the label, hint and keyboard: 0 uses a text keyboard and 1 to 3 a
		// phone keypad; the soft keyboard is then shown.
		if (pos >= 0 && pos <= nameList.size()) {
			CustemObject value = nameList.get(pos);
			tvSpinner.setText(value.toString());
			mAdapter.setSelectIndex(pos);
			if (pos == 0) {
				edtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
				edtSearch.setHint("请输入单据号");
			} else if (pos == 1) {
				edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
				edtSearch.setHint("请输入卡号/手机号");
			} else if (pos == 2) {
				edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
				edtSearch.setHint("请输入实付金额");
			} else if (pos == 3) {
				edtSearch.setInputType(InputType.TYPE_CLASS_PHONE);
				edtSearch.setHint("请输入交易单号");
			}

			Utils.showSoftInputFromWindow(this, edtSearch);
		}
	}

	/**
	 * 查看明细
	 *
	 * @param parent 被点击的列表
	 * @param view   被点击的条目视图
	 * @param pos    被点击视图在适配器中的位置
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
							long id) {
		// The bill comes from the clicked list's own adapter. Its checkout way is parsed to an int
		// for "billtype", and a non-numeric value would throw before the detail opens.
		BillBean.BillListBean billBean = (BillBean.BillListBean) parent
				.getAdapter().getItem(pos);
		Bundle bundle = new Bundle();
		bundle.putString("billnumber", billBean.getBillNumber());
		bundle.putString("guid", billBean.getCheckOutNoteGuid());
		bundle.putInt("billtype", Integer.parseInt(billBean.getCheckOutWay()));
		bundle.putString("totalPaid", Utils.getFilterNumber(billBean.getTotalPaid()));
		switchToActivityForResult(this, BillDetailAct.class, bundle, BACKORDER);
	}


	/**
	 * Stores each picked time twice: the compact yyyyMMddHHmmss form as the request's start and
	 * end, and the yyyy-MM-dd HH:mm:ss form for the summary line.
	 */
	private void showCustomView() {
		PickDateUtils.showDatePickDialogWithSecond(this, new OnSureLisener() {
			@Override
			public void onSure(Date startDate, Date endData) {
				Calendar c1 = Calendar.getInstance();
				c1.setTime(startDate);
				DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
				String startStr = df.format(c1.getTime());
				Calendar c2 = Calendar.getInstance();
				c2.setTime(endData);
				String endStr = df.format(c2.getTime());
				billSearchBean.setStartDate(startStr);
				billSearchBean.setEndDate(endStr);

				Calendar c3 = Calendar.getInstance();
				c3.setTime(startDate);
				DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String showStime = df2.format(c3.getTime());
				Calendar c4 = Calendar.getInstance();
				c4.setTime(endData);
				String showEtime = df2.format(c4.getTime());

				billSearchBean.setShowStartDate(showStime);
				billSearchBean.setShowEndDate(showEtime);
				getBillManagementList(true,true);
			}
		});
	}

	/**
	 * 显示交班班次
	 */
	private void showShiftRecordView() {
		// The dialog is built from the shift records fetched with the query conditions.
		OrderPickShiftNoteDialog mDialog = new OrderPickShiftNoteDialog(
				context, queryConditionBean.getShiftDateRecode());
		mDialog.setOnSureLisener(new PickShiftNoteDialog.OnChooseListener() {
			@Override
			public void sure(String userAccount, String startTime, String entTime) {
				// Strips spaces, colons and dashes, so "yyyy-MM-dd HH:mm:ss" input takes the same
				// compact form the custom picker sends; the unchanged strings go to the summary,
				// and userAccount is not used.
				String start = startTime.replace(" ", "").replace(":", "").replace("-", "");
				String end = entTime.replace(" ", "").replace(":", "").replace("-", "");
				billSearchBean.setShowStartDate(startTime);
				billSearchBean.setShowEndDate(entTime);
				billSearchBean.setStartDate(start);
				billSearchBean.setEndDate(end);
				getBillManagementList(true,true);
			}
		});
		mDialog.show();
	}

}
