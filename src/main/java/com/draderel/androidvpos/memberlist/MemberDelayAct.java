/*
 * Lets a user extend a member card's expiry date, either by choosing one of the server-supplied
 * delay rules or by picking a unit (day, week, month, season, year or permanent) and a count.
 * initData starts loadRules, whose success callback stores the rules and calls initPage, which
 * sets the baseline date curDelayTime and builds one of the two modes. Both modes write the
 * computed new expiry into tvNewDelayTime and a fee into etMoney. On confirm, save either submits
 * the new date directly through memberDelay or opens MemberDelayCheckoutAct with a
 * MemberDelayEntity. The mode in force is read back from the visibility of layLv.
 */
package com.draderel.androidvpos.memberlist;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.base.AlertDialog;
import com.draderel.androidvpos.base.BaseActivity;
import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.adapter.DelayRulesAdapter;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.memberlist.bean.DelayRulesBean;
import com.draderel.androidvpos.memberlist.bean.MemberDelayEntity;
import com.draderel.androidvpos.memberlist.bean.MemberDetailBean;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.CacheUtils;
import com.draderel.androidvpos.utils.EditTextDecimalLimit;
import com.draderel.androidvpos.utils.Utils;
import com.draderel.androidvpos.widget.calendar.CalendarView;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员延期
 */
public class MemberDelayAct extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {

	private static final String TAG = "MemberDelayAct";
	/**
	 * Unit lengths in days, stored in times. The three from MONTH upward are also divided by MONTH
	 * in calculate to get a month count (1, 3, 12), and -1 marks permanent validity.
	 */
	private static final int PERMANNENT = -1;
	private static final int DAY = 1;
	private static final int WEEK = 7;
	private static final int MONTH = 31;
	private static final int SEASON = 93;
	private static final int YEAR = 372;

	@BindView(R.id.tvMemberCardId)
	TextView tvMemberCardId;
	@BindView(R.id.tvDelayTime)
	TextView tvDelayTime; //延期时间
	@BindView(R.id.tvDelayHint)
	TextView tvDelayHint; //延期提示
	@BindView(R.id.layLv)
	LinearLayout layLv;
	@BindView(R.id.layDefault)
	LinearLayout layDefault;
	@BindView(R.id.laySendMsg)
	View laySendMsg;
	@BindView(R.id.lv)
	PullToRefreshListView lv;
	@BindView(R.id.tvChooseDuration)
	TextView tvChooseDuration; //延期时长
	@BindView(R.id.layChooseTime)
	LinearLayout layChooseTime;
	@BindView(R.id.tvNewDelayTime)
	TextView tvNewDelayTime; //延期新时间
	@BindView(R.id.etMoney)
	EditText etMoney; //支付金额
	@BindView(R.id.btnConfirm)
	Button btnConfirm;
	@BindView(R.id.cbSendMsg)
	CheckBox cbSendMsg; //是否发送短信
	@BindView(R.id.tvDay)
	TextView tvDay; //天数
	@BindView(R.id.etInputNumber)
	EditText etInputNumber; //日期单位数量
	@BindView(R.id.tvWeek)
	TextView tvWeek;
	@BindView(R.id.tvMonth)
	TextView tvMonth;
	@BindView(R.id.tvSeason)
	TextView tvSeason;
	@BindView(R.id.tvYear)
	TextView tvYear;
	@BindView(R.id.tvPermanent)
	TextView tvPermanent;
	@BindView(R.id.ivAdd)
	ImageView ivAdd;
	@BindView(R.id.ivMinus)
	ImageView ivMinus;


	private MemberDetailBean memberDetailBean;
	private MemberListModel moodel;
	private DelayRulesBean delayRulesBean;

	private DelayRulesAdapter adapter;
	/**
	 * Filled only in default-unit mode, so in rule mode resetAll has nothing to reset.
	 */
	private List<TextView> tvs = new ArrayList<>(6); //选择时间的六个view
	/**
	 * Baseline that new expiry dates are computed from; initPage replaces it with the current time
	 * when the card is permanent or already expired.
	 */
	private String curDelayTime = ""; //原来的延期时间
	/**
	 * Stays 0 until a unit is chosen; save rejects a default-mode confirm while it is still 0.
	 */
	private int times = 0; //【1 -- 天】【7 -- 周】【31 -- 月】【93 -- 季】【372 -- 年】【-1 -- 永久】 单位：天
	/**
	 * Set when a rule row is clicked and cleared when the date picker closes; it is passed to
	 * checkout even when empty.
	 */
	private String ruleGuid = "";

	@Override
	protected int getContentViewId() {
		return R.layout.act_member_delay;
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
		setToolbarTitle("会员延期", true);
	}

	@Override
	protected void initData() {
		// Expects the launching intent to carry a bundle under "intent_bundle" holding the member
		// parcelable; memberDetailBean is read by every later step.
		Bundle bundle = getIntent().getBundleExtra("intent_bundle");
		memberDetailBean = bundle.getParcelable("memberDetailBean");
		moodel = new MemberListModelImpl();
		loadRules();
		etMoney.addTextChangedListener(new EditTextDecimalLimit(etMoney));
	}

	/**
	 * 加载规则
	 */
	private void loadRules() {
		showDialoge("加载规则中");
		// The page is built only on success; on error or failure the dialog closes and the views
		// stay unpopulated.
		moodel.GetMemberDelayRule(memberDetailBean.getGuid(), new CallbackListener<DelayRulesBean>() {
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
			public void onSuccess(DelayRulesBean rulesBean) {
				dissMissDialoge();
				delayRulesBean = rulesBean;
				initPage();
			}
		});
	}

	/**
	 * 初始化页面显示
	 */
	private void initPage() {
		tvMemberCardId.setText(memberDetailBean.getCardId());
		tvDelayTime.setText(delayRulesBean.getDurationTime());

		curDelayTime = delayRulesBean.getDurationTime();
		// For a permanent card or an expired one, extensions start from now rather than the stored
		// date.
		if (curDelayTime != null && curDelayTime.equals("永久有效")) {
			curDelayTime = Utils.getNowTime();
		} else {
			// A negative result from Utils.compare_date_days is treated as expired, and its
			// absolute value is shown as the number of days overdue.
			int i = Utils.compare_date_days(Utils.getNowTime(), delayRulesBean.getDurationTime());
			if (i < 0) { //过期
				tvDelayHint.setVisibility(View.VISIBLE);
				tvDelayHint.setText("已过期" + Math.abs(i) + "天");
				curDelayTime = Utils.getNowTime();
			}
		}

		// 没有预定义的规则时显示默认的时间选项
		if (delayRulesBean.getRuleList() == null || delayRulesBean.getRuleList().size() == 0) {
			layDefault.setVisibility(View.VISIBLE);
			layLv.setVisibility(View.GONE);
			tvs.add(tvDay);
			tvs.add(tvWeek);
			tvs.add(tvMonth);
			tvs.add(tvSeason);
			tvs.add(tvYear);
			tvs.add(tvPermanent);
			// The watcher is attached before initDefaultClick, so setting the restored count there
			// already triggers calculate once, while times is still 0.
			etInputNumber.addTextChangedListener(this);
			initDefaultClick();
		} else {
			layDefault.setVisibility(View.GONE);
			adapter = new DelayRulesAdapter(this, delayRulesBean.getRuleList());
			lv.setOnItemClickListener(this);
			lv.setAdapter(adapter);
			lv.setMode(PullToRefreshBase.Mode.DISABLED);
			layLv.setVisibility(View.VISIBLE);
			// Positions are one-based here; onItemClick subtracts 1, so position 1 preselects the
			// first rule.
			onItemClick(null, null, 1, 0);
		}
	}

	private void initDefaultClick() {
		// Restores the unit and count saved by the last default-mode save, falling back to one day
		// and a count of "1".
		int lastTimes = CacheUtils.getInt(this, "ref_dELAY_last_times", 1);
		String lastInput = CacheUtils.getString(this, "ref_dELAY_last_input", "1");
		etInputNumber.setText(lastInput);
		etMoney.setText("0");
		// times must be set before click, because calculate and the visibility toggle in click
		// both read it. A saved value matching no case leaves no unit highlighted.
		times = lastTimes;
		switch (lastTimes) {
			case PERMANNENT:
				click(tvPermanent);
				break;
			case DAY:
				click(tvDay);
				break;
			case WEEK:
				click(tvWeek);
				break;
			case MONTH:
				click(tvMonth);
				break;
			case SEASON:
				click(tvSeason);
				break;
			case YEAR:
				click(tvYear);
				break;
		}
	}

	/**
	 * Toggles whether focusing the field raises the soft keyboard: on old SDKs by switching the
	 * input type, otherwise by calling setShowSoftInputOnFocus through reflection, with any
	 * failure only logged.
	 */
	private void initEditText(EditText editText, boolean hide) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			editText.setInputType(hide ? InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_NULL);
		} else {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			try {
				Class<EditText> cls = EditText.class;
				Method setSoftInputShownOnFocus;
				setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(editText, hide);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Highlights the chosen rule and derives the new expiry by adding the rule's month count
		// to curDelayTime, then fills the rule's fee.
		adapter.setSelectPos(position - 1);
		DelayRulesBean.RuleListBean ruleListBean = delayRulesBean.getRuleList().get(position - 1);
		try {
			String date = Utils.plusMonth(ArithHelper.add(ruleListBean.getDelayMonths(), "0").intValue(), curDelayTime);
			tvNewDelayTime.setText(date);
			etMoney.setText(ArithHelper.show(ruleListBean.getDelayValue()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		ruleGuid = ruleListBean.getDelayRuleGuid();
		etMoney.setText(ArithHelper.show(ruleListBean.getDelayValue()));
		adapter.notifyDataSetChanged();
		// With a rule chosen, focusing the money field no longer raises the keyboard; the picker's
		// dismiss listener turns it back on.
		initEditText(etMoney, false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit of the unit count, including the programmatic setText calls from the +/-
		// buttons and the 999 cap, recomputes the new date.
		calculate();
	}

	private void calculate() {
		String amount = etInputNumber.getText().toString().trim();
		// An empty count or the permanent unit shows the permanent label instead of a date.
		if (TextUtils.isEmpty(amount) || times == -1) {
			tvNewDelayTime.setText("永久有效");
			return;
		}
		// When ArithHelper.strcompareTo reports the count against 1000, the field is reset to 999,
		// which re-enters calculate through the watcher.
		if (ArithHelper.strcompareTo(amount, "1000")) {
			etInputNumber.setText("999");
			return;
		}

		// Month-based units add whole months. For example, a count of 2 with SEASON gives 2 × (93
		// / 31) = 6 months, and 1 with YEAR gives 12.
		if (times >= MONTH) { //单位 月
			try {
				String date = Utils.plusMonth(ArithHelper.mul(amount, "" + times / MONTH).intValue(), curDelayTime);
				tvNewDelayTime.setText(date);
			} catch (ParseException e) {
				e.printStackTrace();
				tvNewDelayTime.setText(delayRulesBean.getDurationTime());
			}
		} else { //单位 天
			// Day-based units add count × days. For example, 3 weeks gives 3 × 7 = 21 days. A
			// non-positive product, such as when times is still 0, shows the stored expiry
			// unchanged.
			int mul = ArithHelper.mul(amount, "" + times).intValue();
			if (mul > 0) {
				try {
					String date = Utils.plusDay(ArithHelper.mul(amount, "" + times).intValue(), curDelayTime);
					tvNewDelayTime.setText(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				tvNewDelayTime.setText(delayRulesBean.getDurationTime());
			}
		}
	}

	/**
	 * 日期选择对话框
	 */
	private void showBirthDialoge(TextView anchor, boolean isChooseAge) {
		Utils.closeSoftInput(this, anchor);
		// No picker is offered while the current expiry reads as permanent, and the picker starts
		// from now when Utils.compare_date(now, expiry) holds.
		String afterTime = tvDelayTime.getText().toString().trim();
		if (afterTime.equals("永久有效")) {
			return;
		}
		if (Utils.compare_date(Utils.getNowTime(), afterTime)) {
			afterTime = Utils.getNowTime();
		}
		CalendarView calendarView = new CalendarView(this, 0, afterTime, anchor);
		calendarView.setGNDisable();
		calendarView.setNeedRestrict(true);
		calendarView.setMax21CenturyYear();
		if (isChooseAge) {
			calendarView.setNoYear();
		}
		calendarView.showAtLocation(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		calendarView.setFocusable(true);
		// Dims the page while the picker is open; the dismiss listener restores full opacity.
		backgroundAlpha(0.7f);
		calendarView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
				// Only in rule mode: closing the picker drops the rule selection and its guid and
				// lets the money field raise the keyboard again.
				if (adapter != null) {
					adapter.setSelectPos(-1);
					adapter.notifyDataSetChanged();
					ruleGuid = "";
					initEditText(etMoney, true);
				}
			}
		});
	}

	/**
	 * Clears every unit highlight, marks this one, shows its label and recomputes. The count and
	 * +/- controls are hidden while the unit is permanent.
	 */
	private void click(TextView view) {
		resetAll();
		view.setActivated(true);
		tvChooseDuration.setText(view.getText());
		calculate();
		int visible = times == -1 ? View.INVISIBLE : View.VISIBLE;
		ivAdd.setVisibility(visible);
		ivMinus.setVisibility(visible);
		etInputNumber.setVisibility(visible);
	}

	private void resetAll() {
		for (TextView view : tvs) {
			view.setActivated(false);
		}
	}

	@OnClick({R.id.tvYear, R.id.tvPermanent, R.id.tvSeason, R.id.tvMonth, R.id.tvWeek, R.id.tvDay, R.id.ivAdd, R.id.ivMinus, R.id.btnConfirm, R.id.laySendMsg, R.id.layChooseTime})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvYear:
				times = YEAR;
				click(tvYear);
				break;
			case R.id.tvPermanent:
				times = PERMANNENT;
				click(tvPermanent);
				break;
			case R.id.tvSeason:
				times = SEASON;
				click(tvSeason);
				break;
			case R.id.tvMonth:
				times = MONTH;
				click(tvMonth);
				break;
			case R.id.tvWeek:
				times = WEEK;
				click(tvWeek);
				break;
			case R.id.tvDay:
				times = DAY;
				click(tvDay);
				break;
			case R.id.ivAdd:
				try {
					String numTrim = etInputNumber.getText().toString().trim();
					// Increments the count; an unparsable value is caught and logged, and the
					// field is left as it is.
					etInputNumber.setText(ArithHelper.add(numTrim, "1").intValue() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.ivMinus:
				try {
					String s = etInputNumber.getText().toString().trim();
					// Stops at 1, so decrementing never yields 0 or a negative count.
					if (TextUtils.isEmpty(s) || ArithHelper.sub(s, "1").intValue() < 1) {
						return;
					}
					etInputNumber.setText(ArithHelper.sub(s, "1").intValue() + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.layChooseTime: //选择延期时间
				showBirthDialoge(tvNewDelayTime, false);
				break;
			case R.id.btnConfirm:
				// Rule mode saves straight away, while default mode asks for confirmation when the
				// entered amount is zero.
				if (layLv.getVisibility() == View.VISIBLE) {
					save();
				} else {
					String qrMoney = etMoney.getText().toString().trim();
					double sub = ArithHelper.sub(qrMoney, "0").doubleValue();
					if (sub == 0) {
						new AlertDialog(context).builder().setTitle("提示").setMsg("金额为0, 确认延期?")
								.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										save();
									}
								}).setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}).show();
					} else {
						save();
					}
				}
				break;
			case R.id.laySendMsg:
				// Lets the whole row toggle the SMS checkbox.
				cbSendMsg.setChecked(!cbSendMsg.isChecked());
				break;
		}
	}

	/**
	 * 保存会员延期
	 */
	private void save() {
		String amount = etMoney.getText().toString().trim();
		String newTime = tvNewDelayTime.getText().toString().trim();

		// In rule mode a positive fee, as judged by ArithHelper.strcompareTo against "0", goes to
		// checkout; otherwise only the member guid and new date are submitted.
		if (layLv.getVisibility() == View.VISIBLE) { //有规则
			if (TextUtils.isEmpty(newTime)) {
				ShowToast("请选择时间");
				return;
			}
			if (ArithHelper.strcompareTo(amount, "0")) {
				MemberDelayEntity memberDelayEntity = new MemberDelayEntity();
				memberDelayEntity.setDelayRuleGuid(ruleGuid); //可以为空
				memberDelayEntity.setMemberGuid(memberDetailBean.getGuid());
				memberDelayEntity.setPaidMoney(amount);
				memberDelayEntity.setNewExpirationTime(newTime);
				memberDelayEntity.setSendMsg(cbSendMsg.isChecked());
				Bundle bundle = new Bundle();
				bundle.putInt("Billtype", Parameters.CK_DELAY_MEMBER); //会员延期
				bundle.putParcelable("memberDetailBean", memberDetailBean);
				bundle.putParcelable("memberDelayEntity", memberDelayEntity);
				switchToActivity(MemberDelayAct.this, MemberDelayCheckoutAct.class, bundle);
			} else { //直接延期
				Map<String, Object> map = new HashMap<>(2);
				map.put("memberGuid", memberDetailBean.getGuid());
				map.put("newExpirationTime", newTime);
				memberDelay(map);
			}
		} else {
			// Default mode checks in order that a unit was chosen and that a non-empty, non-zero
			// count exists; the permanent unit skips both count checks.
			if (times == 0) {
				ShowToast("请选择时间");
				return;
			}
			String s = etInputNumber.getText().toString().trim();
			if (TextUtils.isEmpty(s) && times != -1) {
				ShowToast("请输入到期时间单位数量");
				return;
			}
			if (ArithHelper.sub(s, "0").doubleValue() == 0 && times != -1) {
				ShowToast("输入日期数量不能为0");
				return;
			}
			// The unit and count are persisted here, before submission, so they are restored next
			// time even if the request later fails.
			CacheUtils.setInt(this, "ref_dELAY_last_times", times);
			CacheUtils.setString(this, "ref_dELAY_last_input", etInputNumber.getText().toString().trim());
			// An empty or non-positive fee submits directly, sending the permanent label as the
			// date for the permanent unit. A positive fee opens checkout with an empty rule guid.
			if (TextUtils.isEmpty(amount) || !ArithHelper.strcompareTo(amount, "0")) {
				Map<String, Object> map = new HashMap<>(2);
				map.put("memberGuid", memberDetailBean.getGuid());
				map.put("newExpirationTime", times == -1 ? "永久有效" : newTime);
				memberDelay(map);
			} else {
				MemberDelayEntity memberDelayEntity = new MemberDelayEntity();
				memberDelayEntity.setDelayRuleGuid("");
				memberDelayEntity.setMemberGuid(memberDetailBean.getGuid());
				memberDelayEntity.setPaidMoney(amount);
				memberDelayEntity.setNewExpirationTime(newTime);
				memberDelayEntity.setSendMsg(cbSendMsg.isChecked());
				Bundle bundle = new Bundle();
				bundle.putInt("Billtype", Parameters.CK_DELAY_MEMBER); //会员延期
				bundle.putParcelable("memberDetailBean", memberDetailBean);
				bundle.putParcelable("memberDelayEntity", memberDelayEntity);
				switchToActivity(MemberDelayAct.this, MemberDelayCheckoutAct.class, bundle);
			}
		}
	}

	/**
	 * Posts the new expiry; on success the activity returns RESULT_OK and closes, on failure it
	 * shows the server message, and on error it only hides the dialog.
	 */
	private void memberDelay(Map<String, Object> map) {
		showDialoge("提交中");
		moodel.MemberDelay(map, new CallbackListener() {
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
			public void onSuccess(Object o) {
				dissMissDialoge();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
