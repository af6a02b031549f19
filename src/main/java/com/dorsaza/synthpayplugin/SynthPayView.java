/*
 * Builds a cashier screen entirely in code and keeps track of the amount typed on its keypad. The
 * root frame holds the main page (status strip, title bar, amount box, keypad) and, drawn above
 * it, a transparent overlay whose bottom panel has a header and a three-column grid for choosing
 * how to collect payment. Digit keys append to a string of cents, which refreshMoney shows with
 * two decimals; confirm copies that value into amount and opens the overlay. setTransData can
 * preset the amount from JSON, which locks editing and opens the overlay at once, and getTransData
 * writes amount back as "amt".
 */
package com.dorsaza.synthpayplugin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaza.synthpayplugin.res.SynthPayColor;
import com.dorsaza.synthpayplugin.res.SynthPayDrawable;
import com.dorsaza.synthpayplugin.util.BitmapStringUtils;
import com.dorsaza.synthpayplugin.util.DeviceUtil;
import com.dorsaza.synthpayplugin.widget.SquareLinearLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the view tree and the entry state; the constructor builds every view, so each getter
 * returns a non-null view once construction finishes.
 */
public class SynthPayView {

	public static final String TAG = SynthPayView.class.getSimpleName();
	private Activity mActivity;
	private FrameLayout rootView;
	private LinearLayout pageFragment;
	/**
	 * Overlay for choosing the payment method; it starts GONE, and while it is VISIBLE the keypad
	 * ignores every key.
	 */
	FrameLayout payStyleFragment;
	private TextView tv_pay_money;
	private GridView gridView;
	private TextView tv_cash;
	private LinearLayout ll_pay_entry;
	private ImageView iv_back;
	/**
	 * Amount in cents that was confirmed or preset; only the constructor, pay, clear and
	 * setTransData change it, not typing.
	 */
	private long amount = 0;
	private String transData;
	/**
	 * True only after setTransData found no usable amount; it decides whether tapping the overlay
	 * or pressing back may close it, and it starts false.
	 */
	boolean canEditAmount = false;

	public SynthPayView(Activity activity) {
		this.mActivity = activity;
		amount = 0;
		createView();
	}

	/**
	 * Returns the typed digits as a count of cents, or 0 when nothing is typed; e.g. "1234" gives
	 * 1234, which is shown as 12.34.
	 */
	final long getInputMoney() {
		if (TextUtils.isEmpty(inputValue)) {
			return 0;
		}
		BigDecimal money = new BigDecimal(inputValue);
		return money.longValue();

	}

	/**
	 * A zero typed as the first digit is dropped, so the string never starts with zero.
	 */
	final void clickOnNum(String numText) {
		if (TextUtils.isEmpty(inputValue) && "0".equals(numText)) {
			return;
		}
		checkValue(numText);
	}

	/**
	 * Accepts the digit only if the longer string stays at or below 99999999999 cents
	 * (999999999.99 shown); e.g. with eleven nines already typed, any further digit is refused and
	 * inputValue is left as it was.
	 */
	private boolean checkValue(String newValue) {
		String inputValue = this.inputValue + newValue;
		double moneyInputFl = Double.parseDouble(inputValue);
		if (moneyInputFl > 99999999999D) {
			return false;
		}
		this.inputValue = inputValue;
		return true;
	}

	/**
	 * Removes the last digit; an empty string is left alone.
	 */
	final void clickOnDel() {
		if (!TextUtils.isEmpty(inputValue)) {
			this.inputValue = this.inputValue.substring(0,
					this.inputValue.length() - 1);
		}
	}

	/**
	 * Resets both the confirmed amount and the typed digits and disables confirm; it writes to
	 * tv_commit, so it must not run before addKeyBroad has built the keypad.
	 */
	protected void clear() {
		amount = 0;
		tv_pay_money.setText("0.00");
		inputValue = "";
		tv_commit.setEnabled(false);
	}

	private void createView() {
		rootView = new FrameLayout(mActivity);

		pageFragment = new LinearLayout(mActivity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		pageFragment.setLayoutParams(layoutParams);
		pageFragment.setOrientation(LinearLayout.VERTICAL);
		pageFragment.setBackgroundColor(SynthPayColor.BG_SYNTH_PAY_COLOR);// 背景颜色
		rootView.addView(pageFragment);

		// Added after pageFragment, so the frame draws it on top and offers touches to it first.
		payStyleFragment = new FrameLayout(mActivity);
		payStyleFragment.setBackgroundColor(0x00000000);
		FrameLayout.LayoutParams sloppyViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);

		// Tapping the overlay closes it only in editable mode, which returns the user to the
		// keypad; with a preset amount it stays open.
		payStyleFragment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (canEditAmount) {
					payStyleFragment.setVisibility(View.GONE);
				}

			}
		});
		rootView.addView(payStyleFragment, sloppyViewParams);
		// Each of these appends to pageFragment, so their call order is the page's top-to-bottom
		// order; addPayEntry fills the overlay instead.
		addStatusBar();
		addTitleBar();
		addInputMoney();
		addKeyBroad();
		addPayEntry();
	}

	private void addStatusBar() {
		View view = new View(mActivity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(mActivity, 26));
		view.setBackgroundColor(SynthPayColor.TITLE_COLOR);
		pageFragment.addView(view, params);
	}

	/**
	 * Keys that the shared click listener tells apart by identity; every other key is a digit.
	 */
	TextView tv_clear, tv_del, tv_commit;

	/**
	 * Lays out four equal columns: the three digit columns share weight 3 against weight 1 for the
	 * side column.
	 */
	private void addKeyBroad() {
		// Empty spacer with weight 1 takes the leftover height, which pushes the divider and
		// keypad to the bottom of the page.
		View imgView = new View(mActivity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		pageFragment.addView(imgView, layoutParams);

		View line = new View(mActivity);
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		line.setBackgroundColor(SynthPayColor.DIVIDE_LINE);
		pageFragment.addView(line, lineParam);

		SquareLinearLayout ll = new SquareLinearLayout(mActivity);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		pageFragment.addView(ll, params);

		LinearLayout ll_num = new LinearLayout(mActivity);
		ll_num.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params_num = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params_num.weight = 3;
		ll.addView(ll_num, params_num);

		LinearLayout.LayoutParams params_single = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		params_single.weight = 1;

		LinearLayout ll_1 = new LinearLayout(mActivity);
		ll_1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		params1.weight = 1;
		ll_num.addView(ll_1, params1);

		ll_1.addView(getNumView("1"), params_single);
		ll_1.addView(getNumView("2"), params_single);
		ll_1.addView(getNumView("3"), params_single);

		LinearLayout ll_2 = new LinearLayout(mActivity);
		ll_2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param2.weight = 1;
		ll_num.addView(ll_2, param2);

		ll_2.addView(getNumView("4"), params_single);
		ll_2.addView(getNumView("5"), params_single);
		ll_2.addView(getNumView("6"), params_single);

		LinearLayout ll_3 = new LinearLayout(mActivity);
		ll_3.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param3.weight = 1;
		ll_num.addView(ll_3, param3);

		ll_3.addView(getNumView("7"), params_single);
		ll_3.addView(getNumView("8"), params_single);
		ll_3.addView(getNumView("9"), params_single);

		// Zero spans the full width of the three digit columns as a fourth row.
		TextView tv_0 = getNumView("0");
		LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param4.weight = 1;
		ll_num.addView(tv_0, param4);

		LinearLayout side = new LinearLayout(mActivity);
		LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		param5.weight = 1;
		side.setOrientation(LinearLayout.VERTICAL);
		ll.addView(side, param5);

		tv_del = getNumView("回退");
		LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param6.weight = 1;

		side.addView(tv_del, param6);
		tv_clear = getNumView("清除");
		LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param7.weight = 1;
		side.addView(tv_clear, param7);

		// Confirm has weight 2 against weight 1 each for delete and clear, so it is as tall as two
		// digit rows.
		tv_commit = getNumView("确定");
		tv_commit.setBackground(SynthPayDrawable.getSubmitBg(mActivity));
		tv_commit.setTextColor(SynthPayColor.getSubmitTextColor());
		LinearLayout.LayoutParams param8 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		param8.weight = 2;
		side.addView(tv_commit, param8);

	}

	/**
	 * Every key, including delete, clear and confirm, gets this listener; the identity checks run
	 * at click time, when tv_clear, tv_del and tv_commit have already been assigned.
	 */
	private TextView getNumView(String numText) {
		TextView tv = new TextView(mActivity);
		tv.setText(numText);
		tv.setTextColor(Color.BLACK);
		tv.setBackground(SynthPayDrawable.getItemBg(mActivity));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.dp2px(mActivity,
				30));
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// When the overlay is visible but not clickable, touches it does not consume reach
				// these keys; returning here keeps the amount fixed.
				if (payStyleFragment.getVisibility() == View.VISIBLE) {
					return;
				}
				if (view == tv_clear) {
					clear();
				} else if (view == tv_del) {
					clickOnDel();
				} else if (view == tv_commit) {
					pay();
				} else {
					// Any other key is a digit, so its own label is the digit to append.
					String numText = ((TextView) view).getText().toString();
					clickOnNum(numText);
				}
				// Runs after every key, so confirm is enabled only while the typed amount is above
				// zero; e.g. after clear it is disabled.
				refreshMoney();
				tv_commit.setEnabled(getInputMoney() > 0);
			}

		});
		return tv;
	}

	/**
	 * Freezes the typed cents into amount and opens the overlay; the typed digits stay, so closing
	 * the overlay returns to the same amount.
	 */
	final void pay() {

		amount = getInputMoney();
		payStyleFragment.setVisibility(View.VISIBLE);
	}

	private String inputValue = "";
	/**
	 * Formats with exactly two decimals, e.g. 5 cents as 0.05.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * Shows inputValue as cents divided by 100: "123456" becomes 1234.56. An empty string resets
	 * everything through clear. A string above the 11-digit limit has its last digit removed
	 * instead of being shown.
	 */
	final void refreshMoney() {
		if (TextUtils.isEmpty(inputValue)) {
			clear();
			return;
		}
		if (Long.parseLong(inputValue) > 99999999999L) {
			clickOnDel();
		} else {
			BigDecimal money = new BigDecimal(inputValue);
			String moneyStr = df.format(money.divide(BigDecimal.valueOf(100))
					.doubleValue());
			tv_pay_money.setText(moneyStr);
		}
	}

	/**
	 * Adds the caption and the amount box; the currency sign takes the box's spare width with
	 * weight 1 and end-aligned text, so it sits just before the amount at the box's end edge.
	 */
	private void addInputMoney() {
		TextView tv_money = new TextView(mActivity);
		tv_money.setTextSize(20);
		tv_money.setTextColor(SynthPayColor.GRAY_TEXT);
		tv_money.setText("交易金额:");
		tv_money.setGravity(Gravity.CENTER_VERTICAL);
		tv_money.setIncludeFontPadding(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(DeviceUtil.dp2px(mActivity, 15),
				DeviceUtil.dp2px(mActivity, 35), 0, 0);
		pageFragment.addView(tv_money, params);

		LinearLayout ll_money = new LinearLayout(mActivity);
		ll_money.setGravity(Gravity.CENTER_VERTICAL);
		ll_money.setOrientation(LinearLayout.HORIZONTAL);
		Drawable bg = SynthPayDrawable.getEditTextBg(mActivity);
		ll_money.setBackground(bg);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(mActivity, 55));
		params2.setMargins(DeviceUtil.dp2px(mActivity, 15),
				DeviceUtil.dp2px(mActivity, 23),
				DeviceUtil.dp2px(mActivity, 15), 0);
		pageFragment.addView(ll_money, params2);

		TextView tv_rmb = new TextView(mActivity);
		tv_rmb.setGravity(Gravity.END);
		tv_rmb.setTextSize(25);
		tv_rmb.setTextColor(SynthPayColor.FG_TXT_MONEY);
		tv_rmb.setText("￥");
		tv_rmb.setIncludeFontPadding(false);
		LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params6.gravity = Gravity.BOTTOM;
		params6.weight = 1;
		ll_money.addView(tv_rmb, params6);

		// The single view that refreshMoney and clear write the amount into; it starts at 0.00.
		tv_pay_money = new TextView(mActivity);
		tv_pay_money.setId(7340034);
		tv_pay_money.setTextSize(35);
		tv_pay_money.setTextColor(SynthPayColor.FG_TXT_MONEY);
		tv_pay_money.setText("0.00");
		tv_pay_money.setIncludeFontPadding(false);
		LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param2.gravity = Gravity.BOTTOM;
		param2.setMarginEnd(DeviceUtil.dp2px(mActivity, 5));
		ll_money.addView(tv_pay_money, param2);

	}

	/**
	 * Bottom-aligned panel inside the overlay; the overlay is hidden once it is filled, so the
	 * screen opens on the keypad.
	 */
	private void addPayEntry() {
		ll_pay_entry = new LinearLayout(mActivity);
		ll_pay_entry.setBackgroundColor(SynthPayColor.WHITE);
		ll_pay_entry.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM;
		payStyleFragment.addView(ll_pay_entry, params);
		payStyleFragment.setVisibility(View.GONE);
		addPayEntryHeader(ll_pay_entry);
		addPayEntry(ll_pay_entry);

	}

	/**
	 * No adapter is set in this class; getGridViewView exposes the grid, whose three columns
	 * stretch to share the width.
	 */
	private void addPayEntry(LinearLayout parent) {
		gridView = new GridView(mActivity);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(mActivity, 330));
		gridView.setColumnWidth(DeviceUtil.dp2px(mActivity, 120));
		gridView.setGravity(Gravity.CENTER);
		gridView.setSelector(new ColorDrawable(SynthPayColor.TRANS_TRANSPARENT));
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		parent.addView(gridView, params2);
	}

	/**
	 * Header with a centred title and the cash option pinned to the end edge; tv_cash gets no
	 * listener here and is exposed through getCashView.
	 */
	private void addPayEntryHeader(LinearLayout parent) {
		RelativeLayout rl = new RelativeLayout(mActivity);
		rl.setGravity(Gravity.CENTER_VERTICAL);
		rl.setBackground(SynthPayDrawable.getHeaderBg(mActivity));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(mActivity, 46));
		parent.addView(rl, params);

		TextView tv_title = new TextView(mActivity);
		tv_title.setText("请选择收款方式");
		tv_title.setTextColor(SynthPayColor.HEADER_TITLE_COLOR);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(16);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView(tv_title, rlp);

		tv_cash = new TextView(mActivity);
		tv_cash.setId(7340036);
		tv_cash.setText("￥ 现金");
		tv_cash.setTextColor(SynthPayColor.WHITE);
		tv_cash.setGravity(Gravity.CENTER);
		tv_cash.setBackground(SynthPayDrawable.getCashBg(mActivity));
		tv_cash.setTextSize(16);
		tv_cash.setPadding(DeviceUtil.dp2px(mActivity, 10),
				DeviceUtil.dp2px(mActivity, 5), DeviceUtil.dp2px(mActivity, 15),
				DeviceUtil.dp2px(mActivity, 5));

		rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		rlp.rightMargin = DeviceUtil.dp2px(mActivity, 5);
		rl.addView(tv_cash, rlp);
	}

	/**
	 * Title bar with the back image at the start edge and the title centred; iv_back gets no
	 * listener here and is exposed through getBackView.
	 */
	private void addTitleBar() {
		RelativeLayout titleBar = new RelativeLayout(mActivity);
		titleBar.setBackgroundColor(SynthPayColor.TITLE_COLOR);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DeviceUtil.dp2px(mActivity, 44));

		pageFragment.addView(titleBar, params1);

		iv_back = new ImageView(mActivity);
		iv_back.setId(7340039);
		iv_back.setPadding(DeviceUtil.dp2px(mActivity, 15),
				DeviceUtil.dp2px(mActivity, 10), DeviceUtil.dp2px(mActivity,
						20), DeviceUtil.dp2px(mActivity, 10));

		iv_back.setScaleType(ScaleType.FIT_XY);
		iv_back.setImageBitmap(BitmapStringUtils
				.convertStringToBitmap(SynthPayDrawable.BACK_ICON));
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				DeviceUtil.dp2px(mActivity, 45),
				DeviceUtil.dp2px(mActivity, 38));
		params2.addRule(RelativeLayout.ALIGN_PARENT_START,
				RelativeLayout.TRUE);
		params2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleBar.addView(iv_back, params2);

		TextView tv_title = new TextView(mActivity);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setTextSize(20);
		tv_title.setTextColor(SynthPayColor.WHITE);
		tv_title.setText("收银台");
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.CENTER_IN_PARENT);

		titleBar.addView(tv_title, params4);
	}

	/**
	 * Confirmed or preset amount in cents; it stays 0 until confirm or a valid preset.
	 */
	public long getAmount() {
		return amount;
	}

	public GridView getGridViewView() {
		return gridView;
	}

	public TextView getPayMoneyView() {
		return tv_pay_money;
	}

	public ImageView getBackView() {
		return iv_back;
	}

	public TextView getCashView() {
		return tv_cash;
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * Returns transData with "amt" set to amount and its other keys kept; an empty or unparsable
	 * transData starts from an empty object. E.g. {"id":"a"} with amount 500 yields an object
	 * holding both "id":"a" and "amt":500.
	 */
	public String getTransData() {

		JSONObject json = null;
		if (TextUtils.isEmpty(transData)) {
			json = new JSONObject();
		} else {
			try {
				json = new JSONObject(transData);
			} catch (JSONException e) {
				json = new JSONObject();
			}
		}
		try {
			json.put("amt", amount);
		} catch (JSONException e) {
		}
		return json.toString();
	}

	/**
	 * Returns true when it handled back by closing the overlay, which happens only in editable
	 * mode; otherwise the caller handles back itself.
	 */
	public boolean onKeyBack() {
		if (canEditAmount && payStyleFragment.getVisibility() == View.VISIBLE) {
			payStyleFragment.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Reads "amt" as a whole number of cents. Missing or empty data, a parse failure, or a value
	 * outside 1..99999999999 all leave amount at 0.
	 */
	public void setTransData(String transData) {
		this.transData = transData;
		if (!TextUtils.isEmpty(transData)) {
			try {
				JSONObject json = new JSONObject(transData);
				amount = Long.parseLong(json.getString("amt"));
				if (amount <= 0 || amount > 99999999999L) {
					amount = 0;
				}
			} catch (Exception e) {
				amount = 0;
			}
		} else {
			amount = 0;
		}
		// With no amount, the overlay stays clickable, so it consumes its own taps and they can
		// close it. With a preset amount, the overlay is opened, made non-clickable and editing is
		// locked, so neither a tap nor back can close it.
		boolean touchable = true;
		if (amount == 0) {

			touchable = true;
			inputValue = "";
			canEditAmount = true;
		} else {
			inputValue = "" + amount;
			touchable = false;
			canEditAmount = false;
			payStyleFragment.setVisibility(View.VISIBLE);
		}
		payStyleFragment.setClickable(touchable);
		payStyleFragment.setFocusable(touchable);
		// Shows the preset amount, or the cleared one; for 0 this goes through clear, which also
		// disables confirm.
		refreshMoney();
	}
}
