/*
 * Binds one value-rule chip to a ValueRuleBean.RuleListBean. The title is an HTML string built
 * from the rule's value-add amount, and the subtitle is its gift description. The background
 * switches between the selected and unselected drawables according to the rule's checked flag.
 * Setters and the observed rule bean set bits in mDirtyFlags and request a rebind, and
 * executeBindings then writes only the views those bits affect. A tap on the chip passes the
 * stored position to the listener's onValueRuleClick.
 */
package com.draderel.androidvpos.databinding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.generated.callback.OnClickListener;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.licenseplatepayment.bean.ValueRuleBean;

public class ItemCheckoutDiscountValueRuleBindingImpl extends ItemCheckoutDiscountValueRuleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, all three views are located by their tags.
        sViewsWithIds = null;
    }
    /**
     * Pending-change bits are 0x1 data, 0x2 position, 0x4 listener, 0x8 checked and 0x10 full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ItemCheckoutDiscountValueRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountValueRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed field is used: the rule bean in slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueRuleItemTvSubTitle.setTag(null);
        this.valueRuleItemTvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 routes taps on the chip root into _internalCallbackOnClick.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((ValueRuleBean.RuleListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ValueRuleBean.RuleListBean data) {
        // Registering the bean as field 0 lets checked changes reach onChangeData; a new bean
        // replaces the old registration.
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // The listener bit (0x4) and the position bit (0x2) below are not tested by any view
            // group. Both values are read only at click time, so changing them redraws nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((ValueRuleBean.RuleListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(ValueRuleBean.RuleListBean data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            // A checked change (0x8) passes the 0x19 test but not 0x11, so only the background is
            // redrawn and the texts stay as they are.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so any change arriving mid-pass waits
        // for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValueRuleBean.RuleListBean data = mData;
        Spanned dataValueAddTitle = null;
        Drawable dataCheckedViewSpecialRulesSelectedViewSpecialRulesUnselected = null;
        String dataGiftDesc = null;
        boolean dataChecked = false;

        // 0x19 is a full rebind, a checked change or a new data object.
        if ((dirtyFlags & 0x19L) != 0) {
                // 0x11 means the title and subtitle are rebuilt only for a new bean or a full
                // rebind.
                if ((dirtyFlags & 0x11L) != 0) {
                    Object dataValueAdd = null;
                    if (data != null) {
                        // read data.valueAdd
                        dataValueAdd = data.getValueAdd();
                        // read data.giftDesc
                        dataGiftDesc = data.getGiftDesc();
                    }
                    // With null data, a null value-add is passed into the title format string.
                    dataValueAddTitle = Html.fromHtml(valueRuleItemTvTitle.getResources().getString(R.string.discount_value_rule_title, dataValueAdd));
                }

                // read data.checked
                dataChecked = (data != null) ? data.isChecked() : false;
                if(dataChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                dataCheckedViewSpecialRulesSelectedViewSpecialRulesUnselected = getDrawableFromResource(mboundView0, dataChecked ? R.drawable.bg_special_rules_selected : R.drawable.bg_special_rules_unselected);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, dataCheckedViewSpecialRulesSelectedViewSpecialRulesUnselected);
        }
        // The click listener is installed once, on the full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.valueRuleItemTvSubTitle, dataGiftDesc);
            TextViewBindingAdapter.setText(this.valueRuleItemTvTitle, dataValueAddTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both fields are read at tap time. The position may be null and is passed on unchanged,
        // and no call is made without a listener.
        Integer position = mPosition;
        OilCheckoutViewModel.OnItemClickListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onValueRuleClick(position);
        }
    }
}
