/*
 * Caches one grid cell's icon and name views so PayEntryAdapter can rebind recycled cells.
 */
package com.dorsaza.synthpayplugin;

import android.widget.ImageView;
import android.widget.TextView;

class PayEntryViewHolder {
	final PayEntryAdapter adapter;

	PayEntryViewHolder(PayEntryAdapter adapter) {
		this.adapter = adapter;
	}
	ImageView iv_pay_icon;
	TextView tv_pay_name;

}
