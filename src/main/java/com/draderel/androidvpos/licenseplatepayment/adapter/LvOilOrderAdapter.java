/*
 * Fills a grid of oil guns, highlighting guns that have unpaid orders and cycling those orders in
 * a marquee. The gun name is drawn with the 号 after its number enlarged, and gas names containing
 * 油 have their first 号 turned into #. Guns with orders get green and dark text and a marquee of
 * amount-and-time entries that flips only when there are two or more; a click on an entry reports
 * its text, its index and the row position to the listener. Guns without orders get back the
 * cell's original colors and an empty, stopped marquee.
 */
package com.draderel.androidvpos.licenseplatepayment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean;
import com.draderel.androidvpos.utils.UIUtils;
import com.draderel.androidvpos.utils.ViewHolderUtils;
import com.draderel.androidvpos.widget.marqueen.MarqueeFactory;
import com.draderel.androidvpos.widget.marqueen.SimpleMF;
import com.draderel.androidvpos.widget.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class LvOilOrderAdapter extends BaseAdapter {

	private final Context context;
	private final List<OilGunBean> list;
	private OnMarqueeItemClickListener listener;


	public interface OnMarqueeItemClickListener {
		void onClick(String content, int orderIndex, int position);
	}


	public void setOnMarqueeItemClickListener(OnMarqueeItemClickListener listener) {
		this.listener = listener;
	}

	public LvOilOrderAdapter(Context context, List<OilGunBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.oilgun_order_gridview_item, null);
		}

		OilGunBean oilGunBean = list.get(position);
		TextView tvOilGunName = ViewHolderUtils.get(convertView, R.id.tvOilGunName);
		TextView tvOilGasName = ViewHolderUtils.get(convertView, R.id.tvOilGasName);
		SimpleMarqueeView marqueeView = ViewHolderUtils.get(convertView, R.id.marqueeOrderInfo);
		// On a cell's first use, stores the layout's original text colors in each view's tag,
		// keyed by the view's id, so the no-order branch can restore them on a recycled cell.
		if (tvOilGunName.getTag(R.id.tvOilGunName) == null) {
			tvOilGunName.setTag(R.id.tvOilGunName, tvOilGunName.getTextColors());
			tvOilGasName.setTag(R.id.tvOilGasName, tvOilGasName.getTextColors());
		}

		if (oilGunBean.getGunName().contains("号")) {
			// Takes the text before the first 号; e.g. 12号枪 gives 12, the rebuilt 12号 gets a 30 px
			// span on index 2 only, and the text after 号 is dropped.
			String oilGunNo = oilGunBean.getGunName().split("号")[0];

			SpannableString ssb = new SpannableString(oilGunNo + "号");
			ssb.setSpan(new AbsoluteSizeSpan(30), oilGunNo.length(), oilGunNo.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			tvOilGunName.setText(ssb);
		} else {
			tvOilGunName.setText(oilGunBean.getGunName());
		}

		String gasName = oilGunBean.getGasName();
		if (gasName.contains("油")) {
			tvOilGasName.setText(oilGunBean.getGasName().replaceFirst("号", "#"));

		} else {
			tvOilGasName.setText(oilGunBean.getGasName());
		}

		List<String> strPriceList = new ArrayList<>();
		if (oilGunBean.getOilGunNoPayOrders() != null && oilGunBean.getOilGunNoPayOrders().size() > 0) {
			tvOilGunName.setTextColor(UIUtils.getColor(R.color.text_green3));
			tvOilGasName.setTextColor(UIUtils.getColor(R.color.newBlackText));


			for (int i = 0; i < oilGunBean.getOilGunNoPayOrders().size(); i++) {
				OilGunBean.OilGunNoPayOrdersBean oilGunNoPayOrdersBean = oilGunBean.getOilGunNoPayOrders().get(i);
				// Each entry is ¥, the unformatted amount, two line breaks and the time, so the
				// time sits two lines below the price.
				strPriceList.add("¥" + oilGunNoPayOrdersBean.getMoney() + "\n\n" + oilGunNoPayOrdersBean.getTime());
			}

			// A new factory is built on every call, so the marquee always shows this gun's current
			// orders, even in a recycled cell.
			MarqueeFactory<TextView, String> factory = new SimpleMF(context);
			factory.setData(strPriceList);
			marqueeView.setMarqueeFactory(factory);

			if (strPriceList.size() > 1) {
				marqueeView.startFlipping();
			} else {
				marqueeView.stopFlipping();
			}

			// The lambda captures this row's position and reads listener only when an entry is
			// clicked, so a listener must be set by then.
			marqueeView.setOnItemClickListener((TextView mView, String mData, int mPosition) -> {
                listener.onClick(mData, mPosition, position);
            });

		} else {
			tvOilGunName.setTextColor((ColorStateList) tvOilGunName.getTag(R.id.tvOilGunName));
			tvOilGasName.setTextColor((ColorStateList) tvOilGasName.getTag(R.id.tvOilGasName));
			marqueeView.stopFlipping();
			// Removing entries and the click handler stops a recycled cell from showing or
			// reporting another gun's orders.
			marqueeView.removeAllViews();
			marqueeView.setOnItemClickListener(null);
		}
		return convertView;
	}
}
