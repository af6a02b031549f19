/*
 * Keeps one discount row's views in step with a CheckOutItemBean (its discount item and rule bean)
 * and with a ValueRuleItemViewModel that supplies a horizontal list of value rules. Setters and
 * property-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, reads the bound objects and writes only the views whose
 * inputs changed. Three observables are watched as local fields 0 to 2: the view model's rule
 * list, the data bean and the data's rule bean. A tap on the row reports the discount's
 * availability and the data's type to the listener.
 */
package com.draderel.androidvpos.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.generated.callback.OnClickListener;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.ValueRuleItemViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.recyclerview.widget.LinearLayoutManager;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ItemCheckoutDiscountValueBindingImpl extends ItemCheckoutDiscountValueBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is found by this view id instead of by a tag, so mapBindings can place the
        // content layout in the array.
        sViewsWithIds.put(R.id.checkout_item_cl_content, 7);
    }
    /**
     * Pending-change bits are 0x1 rule list, 0x2 data, 0x4 rule bean, 0x8 listener, 0x10 item view
     * model, 0x20 addValue, 0x40 remainMoney and 0x80 full rebind. The field starts as all ones
     * until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemCheckoutDiscountValueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are collected: slots 0 to 6 are found by tag and slot 7 by the id registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Mapping located these views through their tags, so the tags are cleared once the
        // references are held.
        this.checkoutItemImgCheck.setTag(null);
        this.checkoutItemRcvRule.setTag(null);
        this.checkoutItemTvAvailable.setTag(null);
        this.checkoutItemTvDeduction.setTag(null);
        this.checkoutItemTvName.setTag(null);
        this.checkoutItemTvValueSurplus.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single listener with source id 1 routes root taps into _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every group in executeBindings tests 0x80, so this forces all views to be
                // written, including the one-time setup of the list and the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setter or observed change until the next executeBindings
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((CheckOutItemBean) variable);
        }
        else if (BR.item_vm == variableId) {
            setItemVm((ValueRuleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable CheckOutItemBean data) {
        // Registering data as local field 1 routes its later property changes to onChangeData, and
        // registering a new bean stops watching the previous one.
        updateRegistration(1, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setItemVm(@Nullable ValueRuleItemViewModel itemVm) {
        // The view model itself is not observed. Only its valueRuleList is watched, and it is
        // registered during executeBindings, so other changes inside itemVm reach the views only
        // through another setItemVm call.
        this.mItemVm = itemVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item_vm);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. A true result marks the
        // binding dirty so that a rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmValueRuleList((ObservableList<ValueRuleBean.RuleListBean>) object, fieldId);
            case 1 :
                return onChangeData((CheckOutItemBean) object, fieldId);
            case 2 :
                return onChangeDataRuleBean((ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmValueRuleList(ObservableList<ValueRuleBean.RuleListBean> itemVmValueRuleList, int fieldId) {
        // Only a whole-object notification marks the list dirty; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(CheckOutItemBean data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.ruleBean) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.addValue) {
            // addValue (0x20) drives only the visibility of the surplus text.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataRuleBean(ValueRuleBean.RuleListBean dataRuleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.remainMoney) {
            // remainMoney (0x40) triggers only a rebuild of the surplus tip text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so changes arriving during this pass stay
        // pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckOutItemBean data = mData;
        ValueRuleItemViewModel itemVm = mItemVm;
        DiscountItemBean dataDiscountItem = null;
        String dataDiscountItemTitle = null;
        boolean dataDiscountItemAvailable = false;
        String dataDiscountItemSubTitleBrackets = null;
        int dataDiscountItemAvailableVisibility = 0;
        int dataDiscountItemAvailableTextColor = 0;
        String dataDiscountItemDiscountMoney = null;
        Spanned dataRuleBeanRemainMoneyTip = null;
        int dataAddValueVisibility = 0;
        ObservableList itemVmValueRuleList = null;
        OnItemBind<ValueRuleBean.RuleListBean> itemVmValueRuleBinding = null;
        Drawable dataDiscountItemCheckedDrawable = null;
        Drawable checkoutItemImgCheckBackground = null;

        // 0xe6 is 0x80, 0x40, 0x20, 0x4 and 0x2 together: every change that requires reading from
        // data.
        if ((dirtyFlags & 0xe6L) != 0) {
            // 0xc6 leaves out addValue. For example, an addValue-only change (0x20) skips this
            // block and recomputes just the surplus visibility.
            if ((dirtyFlags & 0xc6L) != 0) {
                ValueRuleBean.RuleListBean dataRuleBean = null;
                if (data != null) {
                    // read data.discountItem
                    dataDiscountItem = data.getDiscountItem();
                    // read data.ruleBean
                    dataRuleBean = data.getRuleBean();
                }
                // The rule bean is re-registered as field 2 on each read, so remainMoney changes
                // come from the current bean; a null rule bean leaves that slot unwatched.
                updateRegistration(2, dataRuleBean);

                // 0x82 means a new data object or a full rebind. Only those refresh the title,
                // subtitle, availability and colour; rule-bean changes do not.
                if ((dirtyFlags & 0x82L) != 0) {
                    String dataDiscountItemSubTitle = null;
                    if (dataDiscountItem != null) {
                        dataDiscountItemTitle = dataDiscountItem.getTitle();
                        dataDiscountItemSubTitle = dataDiscountItem.getSubTitle();
                        dataDiscountItemAvailable = dataDiscountItem.isAvailable();
                    }
                    // Of these bits, 0x8000 (set only when the item is available) gates the
                    // reading of the checked state further down.
                    if (dataDiscountItemAvailable) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    dataDiscountItemSubTitleBrackets = checkoutItemTvAvailable.getResources().getString(R.string.brackets, dataDiscountItemSubTitle);
                    // An unavailable item hides the bracketed subtitle and the deduction, and its
                    // name turns grey.
                    dataDiscountItemAvailableVisibility = dataDiscountItemAvailable ? View.VISIBLE : View.GONE;
                    dataDiscountItemAvailableTextColor = dataDiscountItemAvailable
                            ? getColorFromResource(checkoutItemTvName, R.color.newBlackText)
                            : getColorFromResource(checkoutItemTvName, R.color.grayText);
                }

                // read data.discountItem.discount
                String dataDiscountItemDiscount = (dataDiscountItem != null) ? dataDiscountItem.getDiscount() : null;
                // read data.ruleBean.getRemainMoney()
                String dataRuleBeanRemainMoney = (dataRuleBean != null) ? dataRuleBean.getRemainMoney() : null;
                // The money text is built only under 0x82. Otherwise it stays null, and the
                // deduction view is not written, because the setter below has the same guard.
                dataDiscountItemDiscountMoney = ((dirtyFlags & 0x82L) != 0)
                        ? checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, dataDiscountItemDiscount)
                        : null;
                // The tip combines the discount with the remaining money and is rendered as HTML.
                // It is rebuilt on any 0xc6 change, including a remainMoney-only change.
                dataRuleBeanRemainMoneyTip = Html.fromHtml(checkoutItemTvValueSurplus.getResources()
                        .getString(R.string.discount_value_surplus_tip, dataDiscountItemDiscount, dataRuleBeanRemainMoney));
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                // read data.addValue
                boolean dataAddValue = (data != null) ? data.isAddValue() : false;
                if (dataAddValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                dataAddValueVisibility = dataAddValue ? View.VISIBLE : View.GONE;
            }
        }
        // 0x91 is a full rebind, a new item view model, or a change to the rule list.
        if ((dirtyFlags & 0x91L) != 0) {
            if (itemVm != null) {
                // read itemVm.valueRuleList
                itemVmValueRuleList = itemVm.valueRuleList;
                // read itemVm.valueRuleBinding
                itemVmValueRuleBinding = itemVm.valueRuleBinding;
            }
            // Registering the list as field 0 makes list changes reach onChangeItemVmValueRuleList
            // and set 0x1.
            updateRegistration(0, itemVmValueRuleList);
        }
        // The checked drawable is needed only for available items, since 0x8000 is set only on
        // that branch.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read data.discountItem.checked
            boolean dataDiscountItemChecked = (dataDiscountItem != null) ? dataDiscountItem.isChecked() : false;
            if (dataDiscountItemChecked) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            dataDiscountItemCheckedDrawable = dataDiscountItemChecked
                    ? getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_selected)
                    : getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unselect);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // An unavailable item always shows the unavailable radio, whatever its checked flag.
            // The discount item is not observed, so a checked change appears only after data is
            // set again.
            checkoutItemImgCheckBackground = dataDiscountItemAvailable
                    ? dataDiscountItemCheckedDrawable
                    : getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unavailable);
        }

        if ((dirtyFlags & 0x82L) != 0) {
            ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, checkoutItemImgCheckBackground);
            TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, dataDiscountItemSubTitleBrackets);
            this.checkoutItemTvAvailable.setVisibility(dataDiscountItemAvailableVisibility);
            TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, dataDiscountItemDiscountMoney);
            this.checkoutItemTvDeduction.setVisibility(dataDiscountItemAvailableVisibility);
            TextViewBindingAdapter.setText(this.checkoutItemTvName, dataDiscountItemTitle);
            this.checkoutItemTvName.setTextColor(dataDiscountItemAvailableTextColor);
        }
        // These run only on the full rebind, so the horizontal layout manager and the row click
        // listener are installed once.
        if ((dirtyFlags & 0x80L) != 0) {
            this.checkoutItemRcvRule.setLayoutManager(new LinearLayoutManager(this.checkoutItemRcvRule.getContext(), RecyclerView.HORIZONTAL, false));
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The adapter is rebuilt whenever the view model or its list changes; the remaining
            // adapter options are left null.
            BindingRecyclerViewAdapters.setAdapter(this.checkoutItemRcvRule, BindingCollectionAdapters.toItemBinding(itemVmValueRuleBinding), itemVmValueRuleList, null, null, null, null);
        }
        // The text and the visibility have separate guards, so an addValue-only change does not
        // rewrite the tip text.
        if ((dirtyFlags & 0xc6L) != 0) {
            TextViewBindingAdapter.setText(this.checkoutItemTvValueSurplus, dataRuleBeanRemainMoneyTip);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.checkoutItemTvValueSurplus.setVisibility(dataAddValueVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The fields are read at tap time, so the latest listener and data apply without a rebind.
        // Nothing is reported if the listener, the data or its discount item is null.
        OilCheckoutViewModel.OnItemClickListener listener = mListener;
        CheckOutItemBean data = mData;

        if (listener != null && data != null) {
            DiscountItemBean dataDiscountItem = data.getDiscountItem();
            if (dataDiscountItem != null) {
                listener.onClick(dataDiscountItem.isAvailable(), data.getType());
            }
        }
    }
}
