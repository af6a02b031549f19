/*
 * Implements the divider and data binding by tracking pending work in a bit mask: 0x1 marks a new
 * divider, 0x2 a new data item and 0x4 a full refresh. Setters store the value, set their bit and
 * request a rebind. executeBindings later takes and clears the mask and writes only the views
 * whose inputs are marked. The key and value text views follow the data item, and the fourth view
 * is shown or hidden by the divider flag.
 */
package com.draderel.androidvpos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.BR;

public class ItemCheckoutResultDetailTitleBindingImpl extends ItemCheckoutResultDetailTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public ItemCheckoutResultDetailTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the four tagged views of the layout, indexed 0 to 3, before the private
        // constructor stores them in fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutResultDetailTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can find it again from
        // that view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x5 and 0x6), so one pass
                // rewrites the two texts and the divider visibility.
                mDirtyFlags = 0x4L;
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

    /**
     * Routes a variable id from the binding library to the typed setter; ids this layout does not
     * declare return false and leave the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: divider
        if (BR.divider == variableId) {
            setDivider((Boolean) variable);
        }
        // 4: data
        else if (BR.data == variableId) {
            setData((com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDivider(@Nullable Boolean Divider) {
        this.mDivider = Divider;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.divider);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter called while views are being
        // written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean divider = mDivider;
        java.lang.String dataKeyName = null;
        java.lang.String dataKeyValue = null;
        com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean data = mData;
        int dividerViewVISIBLEViewGONE = 0;

        // Runs for a new divider or a full refresh; safeUnbox turns a null Boolean into false, so
        // a null divider hides the view with GONE instead of throwing.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(divider)
                    boolean dividerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(divider);
                if((dirtyFlags & 0x5L) != 0) {
                    if(dividerBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(divider) ? View.VISIBLE : View.GONE
                    dividerViewVISIBLEViewGONE = ((dividerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item both strings stay null and the text views below are emptied.
                if (data != null) {
                    // read data.keyName
                    dataKeyName = data.getKeyName();
                    // read data.keyValue
                    dataKeyValue = data.getKeyValue();
                }
        }
        // Example: after only setData the mask is 0x2; 0x2 & 0x6 is nonzero so both texts are
        // written, while 0x2 & 0x5 is zero so the divider keeps its visibility.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataKeyValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(dividerViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
