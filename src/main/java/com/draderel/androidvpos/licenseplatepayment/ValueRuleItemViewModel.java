/*
 * Holds the value rules for one checkout item and binds each rule as a row of the
 * item_checkout_discount_value_rule layout, giving every row the shared click listener and its own
 * position as extras.
 */
package com.draderel.androidvpos.licenseplatepayment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModel;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ValueRuleItemViewModel extends ViewModel {

	public ObservableList<ValueRuleBean.RuleListBean> valueRuleList = new ObservableArrayList<>();

	/**
	 * The listener field is read each time a row is bound, not when this field is built, so it
	 * already holds the value set by the constructor.
	 */
	public final OnItemBind<ValueRuleBean.RuleListBean> valueRuleBinding = new OnItemBind<ValueRuleBean.RuleListBean>() {
		@Override
		public void onItemBind(ItemBinding itemBinding, int position, ValueRuleBean.RuleListBean item) {
			itemBinding.set(BR.data, R.layout.item_checkout_discount_value_rule)
					.bindExtra(BR.listener, listener)
					.bindExtra(BR.position, position);
		}
	};
	private OilCheckoutViewModel.OnItemClickListener listener;

	public ValueRuleItemViewModel(ValueRuleBean ruleList, OilCheckoutViewModel.OnItemClickListener listener) {
		// Copies the rules into the observable list once; ruleList must not be null.
		this.valueRuleList.addAll(ruleList.getActivityList());
		this.listener = listener;
	}

}
