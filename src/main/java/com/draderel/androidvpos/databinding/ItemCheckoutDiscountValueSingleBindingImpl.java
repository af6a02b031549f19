/*
 * Pushes a checkout item, a value rule and their observable fields into the discount-value row,
 * and routes the row's two clicks back to a listener. Setters and field-change callbacks only
 * record bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and recomputes just the views whose inputs changed. Bits 0x1 rule, 0x2 data,
 * 0x4 the data's rule bean, 0x8 listener, 0x10 the rule's checked state and 0x20 a full refresh
 * mark inputs. Higher bits record which branch of a condition one pass took.
 */
package com.draderel.androidvpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;

/**
 * Implementing the callback Listener lets both row click handlers funnel into
 * _internalCallbackOnClick, keyed by a source id.
 */
public class ItemCheckoutDiscountValueSingleBindingImpl extends ItemCheckoutDiscountValueSingleBinding implements com.draderel.androidvpos.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the content container's id to slot 8 of the bindings array, which the constructor
        // casts into the checkoutItemClContent field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkout_item_cl_content, 8);
    }
    /**
     * Starts with every bit set, so the binding counts as fully dirty until the constructor's
     * invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Handler with source id 1, set on the root view; it reports an item click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemCheckoutDiscountValueSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, matching the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 for the rule, 1 for the data, 2 for the data's
        // nested rule bean.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.checkoutItemImgCheck.setTag(null);
        this.checkoutItemTvAvailable.setTag(null);
        this.checkoutItemTvDeduction.setTag(null);
        this.checkoutItemTvName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.valueRuleTvSubTitle.setTag(null);
        this.valueRuleTvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 1);
        // Construction ends with a full refresh pending, so the first pass sets the click handlers
        // and every text even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 0x20 alone satisfies every input mask
                // tested in executeBindings, so the other pending bits are not needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any input bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids change nothing and return false.
        boolean variableSet = true;
        if (BR.rule == variableId) {
            setRule((com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRule(@Nullable com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean Rule) {
        // Moves observation in slot 0 to the new rule, so later whole-object or checked changes on
        // it reach onChangeRule; passing null only stops observing.
        updateRegistration(0, Rule);
        this.mRule = Rule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rule);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener Listener) {
        // The listener is not registered as observable and no binding block tests bit 0x8. Setting
        // it updates no view, because clicks read mListener when they arrive.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean Data) {
        // Slot 1 observes the checkout item. Its nested rule bean is registered separately, in
        // slot 2, during executeBindings.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration; returning true marks the
        // binding for another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeRule((com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean) object, fieldId);
            case 1 :
                return onChangeData((com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean) object, fieldId);
            case 2 :
                return onChangeDataRuleBean((com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (BR._all) is treated like setting a new rule. A change to checked
     * alone sets 0x10, which redraws the rule background but not its title.
     */
    private boolean onChangeRule(com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean Rule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the item's ruleBean property sets 0x4, so only the rule bean and its gift text
     * are re-read. The item's own texts need 0x2 or 0x20.
     */
    private boolean onChangeData(com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean Data, int fieldId) {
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
        return false;
    }
    /**
     * Only whole-object changes on the nested rule bean are observed; other property ids are
     * ignored.
     */
    private boolean onChangeDataRuleBean(com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean DataRuleBean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock. A change arriving mid-pass therefore sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRuleBeanGiftDesc = null;
        boolean dataDiscountItemIsAvailable = false;
        android.text.Spanned ruleSingleTitle = null;
        java.lang.String dataDiscountItemTitle = null;
        android.graphics.drawable.Drawable ruleAll = null;
        java.lang.String stringValue = null;
        boolean dataDiscountItemIsChecked = false;
        int colorCode = 0;
        com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean dataDiscountItem = null;
        int checkoutItemTvAvailableVisibilityAvailableCheckVISIBLEGONE = 0;
        android.graphics.drawable.Drawable dataDiscountItemIsCheckedCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselect = null;
        java.lang.String stringValueOf = null;
        com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean dataRuleBean = null;
        java.lang.String dataDiscountItemDiscount = null;
        android.graphics.drawable.Drawable dataDiscountItemIsCheckedDataDiscountItemAvailableCheckTrueDrawableCheckoutItemImgCheckAndroidDrawableRadioUnavailableCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselectAndroidDrawableRadioUnelectableCheckoutItemImgCheckAndroidDrawableRadioUnselect = null;
        // Fields are read once into locals, so every expression in this pass sees the same rule
        // and data.
        com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean.RuleListBean rule = mRule;
        com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean data = mData;

        // Runs for a new rule, a checked change or a full refresh. A null rule counts as unchecked
        // and gets the unselected background.
        if ((dirtyFlags & 0x31L) != 0) {
                boolean ruleIsChecked = false;

                if (rule != null) {
                    // read rule.isChecked()
                    ruleIsChecked = rule.isChecked();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    // Records the branch taken, 0x200 for checked and 0x100 for unchecked; these
                    // bits live only in the local copy.
                    dirtyFlags |= ruleIsChecked ? 0x200L : 0x100L;
                }
                // read rule.isChecked() ? @drawable/bg_public_rules_selected : @drawable/bg_public_rules_unselected
                ruleAll = ruleIsChecked ? getDrawableFromResource(mboundView5, R.drawable.bg_public_rules_selected) : getDrawableFromResource(mboundView5, R.drawable.bg_public_rules_unselected);

                // The title is skipped when only the checked bit (0x10) fired, since the title
                // does not depend on it.
                if ((dirtyFlags & 0x21L) != 0) {
                        if (rule != null) {
                            // read rule.getSingleTitle()
                            ruleSingleTitle = rule.getSingleTitle();
                        }
                }
        }
        // Mask 0x26 covers data, its rule bean or a full refresh. The inner 0x22 block excludes a
        // bare rule-bean change because the item's texts do not depend on it.
        if ((dirtyFlags & 0x26L) != 0) {


            if ((dirtyFlags & 0x22L) != 0) {
                // read data
                data = mData;

                int checkoutItemTvNameAndroidColorDataDiscountItemIsAvailableTrueNewBlackTextGrayText = 0;
                int checkoutItemTvAvailableVisibilityDataDiscountItemIsAvailableVISIBLEGONE = 0;


                // A null data or discount item leaves title, subtitle and discount null and
                // availability false, so the row shows as unavailable with grayText name color.
                if (data != null) {
                    // read data.getDiscountItem()
                    dataDiscountItem = data.getDiscountItem();
                }


                if (dataDiscountItem != null) {
                    // read data.getDiscountItem().getTitle()
                    dataDiscountItemTitle = dataDiscountItem.getTitle();
                    // read data.getDiscountItem().getSubTitle()
                    stringValue = dataDiscountItem.getSubTitle();
                    // read data.getDiscountItem().isAvailable()
                    dataDiscountItemIsAvailable = dataDiscountItem.isAvailable();
                    // read data.getDiscountItem().getDiscount()
                    dataDiscountItemDiscount = dataDiscountItem.getDiscount();
                }
                if((dirtyFlags & 0x22L) != 0) {
                    // Bit 0x2000 is set only when the item is available, and it gates the
                    // isChecked read below, so an unavailable item never consults isChecked.
                    if(dataDiscountItemIsAvailable) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read data.getDiscountItem().isAvailable() ? @color/newBlackText : @color/grayText
                checkoutItemTvNameAndroidColorDataDiscountItemIsAvailableTrueNewBlackTextGrayText = dataDiscountItemIsAvailable ? getColorFromResource(checkoutItemTvName, R.color.newBlackText) : getColorFromResource(checkoutItemTvName, R.color.grayText);
                // read data.getDiscountItem().isAvailable() ? View.VISIBLE : View.GONE
                checkoutItemTvAvailableVisibilityDataDiscountItemIsAvailableVISIBLEGONE = ((dataDiscountItemIsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read @string/brackets
                stringValueOf = checkoutItemTvAvailable.getResources().getString(R.string.brackets, stringValue);
                // read @string/textView_money_unit
                dataDiscountItemDiscount = checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, dataDiscountItemDiscount);

                colorCode = checkoutItemTvNameAndroidColorDataDiscountItemIsAvailableTrueNewBlackTextGrayText;
                checkoutItemTvAvailableVisibilityAvailableCheckVISIBLEGONE = checkoutItemTvAvailableVisibilityDataDiscountItemIsAvailableVISIBLEGONE;
            }

                if (data != null) {
                    // read data.getRuleBean()
                    dataRuleBean = data.getRuleBean();
                }
                // Re-registers slot 2 on each pass so observation follows whatever rule bean the
                // current data holds; a null bean stops observation there.
                updateRegistration(2, dataRuleBean);

                if (dataRuleBean != null) {
                    // read data.getRuleBean().getGiftDesc()
                    dataRuleBeanGiftDesc = dataRuleBean.getGiftDesc();
                }
        }
        // Example: setData with an available, unchecked item sets 0x2, the block above adds
        // 0x2000, and here isChecked false picks radio_unselect.
        if ((dirtyFlags & 0x2000L) != 0) {


            if (dataDiscountItem != null) {
                // read data.getDiscountItem().isChecked()
                dataDiscountItemIsChecked = dataDiscountItem.isChecked();
            }
            if((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= dataDiscountItemIsChecked ? 0x800L : 0x400L;
            }
            // read data.getDiscountItem().isChecked() ? @drawable/radio_selected : @drawable/radio_unselect
            dataDiscountItemIsCheckedCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselect = dataDiscountItemIsChecked ? getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_selected) : getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unselect);
        }
        // Available items use the radio drawable chosen above; unavailable ones get
        // radio_unavailable whatever their checked state.
        if ((dirtyFlags & 0x22L) != 0) {

                // read data.getDiscountItem().isAvailable() ? (checked drawable) : @drawable/radio_unavailable
                dataDiscountItemIsCheckedDataDiscountItemAvailableCheckTrueDrawableCheckoutItemImgCheckAndroidDrawableRadioUnavailableCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselectAndroidDrawableRadioUnelectableCheckoutItemImgCheckAndroidDrawableRadioUnselect = dataDiscountItemIsAvailable ? dataDiscountItemIsCheckedCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselect : getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unavailable);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, dataDiscountItemIsCheckedDataDiscountItemAvailableCheckTrueDrawableCheckoutItemImgCheckAndroidDrawableRadioUnavailableCheckoutItemImgCheckAndroidDrawableRadioSelectedCheckoutItemImgCheckAndroidDrawableRadioUnselectAndroidDrawableRadioUnelectableCheckoutItemImgCheckAndroidDrawableRadioUnselect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, stringValueOf);
            this.checkoutItemTvAvailable.setVisibility(checkoutItemTvAvailableVisibilityAvailableCheckVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, dataDiscountItemDiscount);
            // The deduction text shares the availability visibility, so it and the bracketed
            // subtitle disappear together for an unavailable item.
            this.checkoutItemTvDeduction.setVisibility(checkoutItemTvAvailableVisibilityAvailableCheckVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutItemTvName, dataDiscountItemTitle);
            this.checkoutItemTvName.setTextColor(colorCode);
        }
        // Handlers are attached only on a full refresh, because both are created once in the
        // constructor.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        // Example: the rule's checked turning true sets 0x10. The first block picks
        // bg_public_rules_selected and only this background is rewritten; the title block at 0x21
        // is skipped.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, ruleAll);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRuleTvSubTitle, dataRuleBeanGiftDesc);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRuleTvTitle, ruleSingleTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // listener
        com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnItemClickListener listener = mListener;
        // data
        com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean data = mData;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Source id 1 comes from the root view and 2 from mboundView5. Listener and data are read
        // from the fields at click time, so a listener set after the last pass is still used.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // An item click is dropped unless listener, data and its discount item are all
                // non-null. The listener receives the item's availability and type even when the
                // item is unavailable.
                if (listenerJavaLangObjectNull && dataJavaLangObjectNull) {


                    // data.getDiscountItem()
                    com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean discountItem = data.getDiscountItem();
                    // data.getDiscountItem() != null
                    boolean discountItemJavaLangObjectNull = false;



                    discountItemJavaLangObjectNull = (discountItem) != (null);
                    if (discountItemJavaLangObjectNull) {


                        // data.getDiscountItem().isAvailable()
                        boolean discountItemIsAvailable = discountItem.isAvailable();

                        listener.onClick(discountItemIsAvailable, data.getType());
                    }
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // The index passed is always 0 for this row.
                    listener.onValueRuleClick(/* index */  0);
                }
                break;
            }
        }
    }
}
