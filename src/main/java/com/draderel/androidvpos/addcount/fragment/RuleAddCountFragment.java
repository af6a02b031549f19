/*
 * Lists the count-recharge rules of the member on the card, lets the user check some, and starts
 * checkout with the checked rules. initData loads the rules into listData, which the adapter
 * shares; each toggle recomputes the count and sum shown at the bottom. On confirm, the staff for
 * commission are fetched for the checked rules. Rules that have staff are then stepped through in
 * a dialog, where popgoodsList and data are read at the same headIndex. finishDeduct copies the
 * chosen staff back to listData by guid before checkoutConsume builds the cart bundle.
 */
package com.draderel.androidvpos.addcount.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.a1card1uilib.customeView.PopDialoge;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.addcount.AddCountAct;
import com.draderel.androidvpos.addcount.AddCountCheckOutAct;
import com.draderel.androidvpos.addcount.AddCountModel;
import com.draderel.androidvpos.addcount.AddcountModelImp;
import com.draderel.androidvpos.addcount.adapter.DeductAdapter;
import com.draderel.androidvpos.addcount.adapter.RuleAddCountAdapter;
import com.draderel.androidvpos.base.BaseFragment;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.consume.bean.CartBean;
import com.draderel.androidvpos.consume.bean.DeductStaff;
import com.draderel.androidvpos.consume.bean.RuleCount;
import com.draderel.androidvpos.readcard.bean.ReadCardInfo;
import com.draderel.androidvpos.utils.ShortTextWatcher;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RuleAddCountFragment extends BaseFragment implements View.OnClickListener {

	private AddCountModel model;
	private ReadCardInfo readCardInfo;
	/**
	 * Shared with the adapter, which flips the beans' checked flags in place.
	 */
	private List<RuleCount.ListBean> listData = new ArrayList<>();
	private RuleAddCountAdapter adapter;
	@BindView(R.id.deductaccount_btn_checkout)
	Button btnSure;
	@BindView(R.id.layBottom)
	View layBottom;
	@BindView(R.id.tvEmpty)
	View tvEmpty;
	@BindView(R.id.deductaccount_listview)
	ListView listView;
	@BindView(R.id.deductaccount_text_used)
	TextView textUsedNumber;
	/**
	 * The number of checked rules, kept by changeChooseNumber; onClick refuses checkout while it
	 * is 0.
	 */
	private int number = 0;
	/**
	 * Rules shown in the commission dialog; paired by index with data, so both must keep the same
	 * order and length.
	 */
	List<RuleCount.ListBean> popgoodsList;
	DeductAdapter mAdapter;
	List<DeductStaff> data;
	private PopDialoge popDialoge;
	private View popview;
	private TextView tvPrevious;
	private TextView tvTitle;
	private TextView tvNext;
	private PullToRefreshListView lv;
	private Button btn;
	private EditText et;
	private TextView tvName;
	Unbinder unbinder;
	@Override
	protected View initView() {
		View view = View.inflate(mActivity, R.layout.fragment_rule_addcount, null);
		unbinder = ButterKnife.bind(this, view);
		btnSure.setOnClickListener(this);
		adapter = new RuleAddCountAdapter(getContext(), listData, new RuleAddCountAdapter.ClickChangeListener() {
			@Override
			public void click() {
				changeChooseNumber();
			}
		});
		listView.setAdapter(adapter);
		btnSure.setOnClickListener(this);
		setSelectedRulesText(0, 0);
		return view;
	}

	/**
	 * Recounts from scratch on each toggle rather than adding or subtracting, so the shown totals
	 * always match the flags.
	 */
	public void changeChooseNumber() {
		double money = 0;
		number = 0;
		for (int i = 0; i < listData.size(); i++) {
			if (listData.get(i).ischeck()) {
				number++;
				money += listData.get(i).getMoney();
			}
		}
		setSelectedRulesText(number, money);
	}

	/**
	 * The count starts at offset 3, after the two-character prefix and a space, and seven
	 * characters of separator follow it. For example, 2 and 30.0 give "已选 2 种, 共计 30.0 元", and
	 * spans [3,4) and [11,15).
	 */
	private void setSelectedRulesText(int number, double total) {
		String str = String.format("已选 %s 种, 共计 %s 元", number, total);
		SpannableStringBuilder mony = new SpannableStringBuilder(str);
		ForegroundColorSpan monyColor1 = new ForegroundColorSpan(Color.parseColor("#ED9625"));
		ForegroundColorSpan monyColor2 = new ForegroundColorSpan(Color.parseColor("#ED9625"));
		int index = String.valueOf(number).length();
		int index1 = String.valueOf(total).length();
		mony.setSpan(monyColor1, 3, 3 + index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mony.setSpan(monyColor2, 3 + 7 + index, 3 + 7 + index + index1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textUsedNumber.setText(mony);
	}

	@Override
	protected void initData() {
		model = new AddcountModelImp();
		// Requires the host activity to be AddCountAct, and reads the card info it holds.
		readCardInfo = ((AddCountAct)mActivity).readCardInfo;
		mHandler.sendEmptyMessage(0);
		model.GetCountAddRuleList(readCardInfo.getMemberGuid(), new CallbackListener<RuleCount>() {
			@Override
			public void onSuccess(RuleCount response) {
				mHandler.sendEmptyMessage(1);
				// A null or empty list counts as having no rules, which shows the empty view and
				// hides the list and the bottom bar.
				boolean isHaveAddCount = response.getList() != null && response.getList().size() > 0;
				if(isHaveAddCount){
					listData.addAll(response.getList());
					adapter.notifyDataSetChanged();
				}
				// The response can arrive after the bound views are gone; then only the data is
				// kept.
				if (layBottom == null) {
					return;
				}
				layBottom.setVisibility(isHaveAddCount ? View.VISIBLE : View.GONE);
				listView.setVisibility(isHaveAddCount ? View.VISIBLE : View.GONE);
				tvEmpty.setVisibility(isHaveAddCount ? View.GONE : View.VISIBLE);
			}

			@Override
			public void onFail(String errorMessage) {
				mHandler.sendEmptyMessage(1);
			}

			@Override
			public void onError() {
				mHandler.sendEmptyMessage(1);
			}
		});
	}

	/**
	 * Message 0 shows the loading dialog and 1 dismisses it. Each request callback, success or
	 * failure, sends 1, so the dialog never stays up.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					showDialoge("正在加载...", true);
					break;
				case 1:
					dissMissDialoge();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		if (view == btnSure) {
			if (Utils.isFastDoubleClick()) {
				return;
			}
				if (number == 0) {
					ShowToast("请选择充次商品");
					return;
				}
				requestDeductInfo();
		}
	}

	private void requestDeductInfo() {
		if (listData == null || listData.size() == 0) {
			checkoutConsume();
			return;
		}
		// Each checked guid is prepended with a comma and the first is stripped below, so guids A
		// and B give ",A,B" and then "A,B".
		String guid = "";
		for (int i = 0; i < listData.size(); i++) {
			if (!listData.get(i).ischeck()) {
				continue;
			}
			guid += "," + listData.get(i).getGuid();
		}
		// With nothing checked, no staff are requested and checkout runs directly.
		if (!TextUtils.isEmpty(guid)) {
			String deductGuids = guid.substring(1);
			mHandler.sendEmptyMessage(0);
			model.GetCountAddByRuleDeductStaff(deductGuids, new CallbackListener<List<DeductStaff>>() {
				@Override
				public void onSuccess(List<DeductStaff> list) {
					mHandler.sendEmptyMessage(1);
					showDeductPopWindow(listData, list);
				}

				@Override
				public void onFail(String errorMessage) {
					mHandler.sendEmptyMessage(1);
				}

				@Override
				public void onError() {
					mHandler.sendEmptyMessage(1);
				}
			});
		} else {
			checkoutConsume();
		}
	}

	private void checkoutConsume() {
		double totalPrice = 0;
		ArrayList<Parcelable> cartBeans = new ArrayList<>();
		// Each checked rule becomes one cart line of quantity 1, with its chosen commission staff
		// guids, and its price is added to the total.
		for (int i = 0; i < listData.size(); i++) {
			RuleCount.ListBean addCountBean = listData.get(i);
			if (!addCountBean.ischeck()) {
				continue;
			}
			CartBean bean = new CartBean();
			bean.setNumber(1);
			bean.setGuid(addCountBean.getGuid());
			bean.setDeductstaffguids(addCountBean.getDeductstaffguids());
			totalPrice += addCountBean.getMoney();
			cartBeans.add(bean);
		}
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("cartList",cartBeans);
		// The total is passed as a string built from the double, such as "30.0".
		bundle.putString("TotalMoney",totalPrice+"");
		bundle.putInt("Billtype", Parameters.CK_COUNT_ADD_RULE);
		bundle.putParcelable("ReadCardInfo", readCardInfo);
		switchToActivity(mActivity, AddCountCheckOutAct.class,bundle);
	}
	/**
	 * 显示提成人的popwindow
	 *
	 * @param listData
	 * @param list
	 */
	private void showDeductPopWindow(List<RuleCount.ListBean> listData, List<DeductStaff> list) {
		popgoodsList = new ArrayList<>();
		data = new ArrayList<>();
		// Staff groups with no staff are removed from the response list itself before sorting, so
		// rules without staff add no dialog step.
		Iterator<DeductStaff> it = list.iterator();
		while(it.hasNext()){
			DeductStaff deductStaff = it.next();
			if(deductStaff.getList() == null || deductStaff.getList().size() == 0){
				it.remove();
			}
		}
		UIUtils.getSortedRuleCountListBean(listData, popgoodsList, list, data);
		// If no rule needs a staff choice, checkout runs at once with no dialog.
		if (popgoodsList.size() == 0) {//无需再显示popwindow
			checkoutConsume();
			return;
		}
		popDialoge = new PopDialoge(mActivity, R.layout.deduct_v2_dialoge, R.style.PopDialoge);
		popview = popDialoge.getView();
		tvPrevious = (TextView) popview.findViewById(R.id.tvPrevious);
		tvTitle = (TextView) popview.findViewById(R.id.tvTitle);
		tvNext = (TextView) popview.findViewById(R.id.tvNext);
		popview.findViewById(R.id.ivHead).setVisibility(View.GONE);
		popview.findViewById(R.id.tvNumber).setVisibility(View.GONE);
		tvName = (TextView) popview.findViewById(R.id.tvName);
		lv = (PullToRefreshListView) popview.findViewById(R.id.lv);
		btn = (Button) popview.findViewById(R.id.btn);
		et = (EditText) popview.findViewById(R.id.et);

		PopViewClick onClick = new PopViewClick();
		tvPrevious.setOnClickListener(onClick);
		tvNext.setOnClickListener(onClick);
		btn.setOnClickListener(onClick);
		// Typed text is passed to the current mAdapter, which is replaced on every step.
		et.addTextChangedListener(new ShortTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String salePrice = s.toString().trim();
				//刷新右边listview数据
				if (mAdapter != null) {
					mAdapter.fresh(salePrice);
				}
			}
		});
		int maxStaffNum = 0;
		/**dialog的高度控制**/
		for (DeductStaff deductStaff : data) {
			if (!(deductStaff.getList() == null || deductStaff.getList().size() == 0)) {
				if (deductStaff.getList().size() > maxStaffNum)
					maxStaffNum = deductStaff.getList().size();
			}
		}
		//显示第一个商品的提成情况
		headIndex = 0;
		showGoodsDeduct(headIndex);
		ListView refreshableView = lv.getRefreshableView();
		registerForContextMenu(refreshableView);
		lv.setMode(PullToRefreshBase.Mode.DISABLED);//不可上拉刷新和下拉刷新
		UIUtils.setDialog(mActivity, popDialoge, refreshableView, maxStaffNum);

		popDialoge.show();
	}


	class PopViewClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v == tvPrevious) {// 上一个
				if (headIndex <= 0)
					return;
				headIndex--;
			} else if (v == tvNext) {// 下一个
				// 如果是最后一个,点击则表示完成
				if (Utils.isFastDoubleClick())
					return;
				// On the last step, finishDeduct runs and the next check then returns, so
				// headIndex stays in range.
				if (headIndex == popgoodsList.size() - 1) {
						finishDeduct();
				}
				if (headIndex >= popgoodsList.size() - 1)
					return;
				headIndex++;
			} else if (v == btn) {//点击了 应用到整单 按钮
				if (Utils.isFastDoubleClick())
					return;
				// Applies the current rule's staff choice to every rule whose staff group matches
				// it, and records the last matching index.
				RuleCount.ListBean super2 = popgoodsList.get(headIndex);
				DeductStaff deductStaff = data.get(headIndex);
				int maxIndex = 0;
				for (int i = 0; i < data.size(); i++) {
					if (UIUtils.isSameDeducts(deductStaff, data.get(i))) {
						popgoodsList.get(i).setDeductstaffguids(super2.getDeductstaffguids());
						maxIndex = i;
					}
				}
				// The view moves past the last match. For example, with 4 rules, at step 0 with
				// matches at 0 and 2, maxIndex is 2 and the next step is 3. A maxIndex of 0 means
				// only step 0 matched, so it moves by one.
				headIndex = maxIndex == 0 ? ++headIndex : maxIndex + 1;
				// When the move passes the end, the index is clamped to the last step and the
				// deduction finishes with checkout.
				if (headIndex > data.size() - 1) {
					headIndex = data.size()-1;
					finishDeduct();
					return;
				}
			} else {
				return;
			}
			showGoodsDeduct(headIndex);

		}
	}
	/**
	 * The dialog step being shown; an index into both popgoodsList and data.
	 */
	private int headIndex = 0;
	private void showGoodsDeduct(int index) {
		RuleCount.ListBean goodsList = popgoodsList.get(index);
		
		// The title shows the step as 1-based over the total, such as (1/3).
		tvTitle.setText("选择提成人(" + (index + 1) + "/" + popgoodsList.size() + ")");
		tvName.setText(goodsList.getName());
		if (index <= 0) {
			tvPrevious.setTextColor(getResources().getColor(R.color.detuct_disable));
			tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
		} else {
			tvPrevious.setTextColor(getResources().getColor(R.color.title));
			tvPrevious.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
		}
		tvNext.setText("下一个");
		btn.setText("应用到整单");
		et.setText("");
		if (index > popgoodsList.size() - 1) {
			tvNext.setTextColor(getResources().getColor(R.color.detuct_disable));
			tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct_disable));
		} else {
			tvNext.setTextColor(getResources().getColor(R.color.title));
			tvNext.setBackground(getResources().getDrawable(R.drawable.btn_deduct));
			// On the last step the next button reads as confirm, and pressing it finishes.
			if (index == popgoodsList.size() - 1) {
				tvNext.setText("确定");
			}
		}
		DeductStaff deductStaff = data.get(index);
		// If the current staff group matches the last rule's, applying it would reach the end, so
		// the button says it also checks out.
		if (UIUtils.isSameDeducts(deductStaff, data.get(data.size() - 1))) {// 当前提成和最后一个提成相同,则按钮内容改变
			btn.setText("应用到整单并结账");
		}

		boolean isLinearServiceDeduct = false;
		// A new adapter is built per step and kept in mAdapter, so the price watcher updates the
		// list that is on screen.
		mAdapter = new DeductAdapter(mActivity, isLinearServiceDeduct, deductStaff, goodsList, 6);
		lv.setAdapter(mAdapter);
	}
	private void finishDeduct() {
		if (popDialoge != null && popDialoge.isShowing()) {
			popDialoge.dismiss();
		}
		// 给原有的listData安排提成
		for (RuleCount.ListBean ruleCount : listData) {
			String guid = ruleCount.getGuid();
			for (RuleCount.ListBean listBean : popgoodsList) {
				// 根据guid将提成情况对应起来
				if (listBean.getGuid().equals(guid)) {
					ruleCount.setDeductstaffguids(listBean.getDeductstaffguids());
				}
			}
		}
		checkoutConsume();
		
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bound views; callbacks that come later must not touch them.
		unbinder.unbind();
	}
}
