/*
 * Shows one pay-detail entry as a name text and a formatted amount text. setData stores the item,
 * sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the
 * bits under the lock and, when either bit is set, rewrites both texts. No property of the item is
 * observed, so edits made inside an item already set appear only after setData or invalidateAll
 * runs again.
 */
package com.draderel.androidvpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;

public class ItemCheckoutResultDetailBindingImpl extends ItemCheckoutResultDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so mapBindings alone fills the three slots, 0 to 2.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemCheckoutResultDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutResultDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh and, like 0x1, satisfies the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.data == variableId) {
            setData((com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the observed bindings, this setter registers nothing; it only stores the item and
     * marks bit 0x1.
     */
    public void setData(@Nullable com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setData arriving mid-pass sets fresh bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean data = mData;
        java.lang.String keyValue = null;
        java.lang.String dataKeyName = null;
        java.lang.String stringValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, name and value both stay null, and the null value is still
                // passed to the format call.
                if (data != null) {
                    // read data.getKeyName()
                    dataKeyName = data.getKeyName();
                    // read data.getKeyValue()
                    keyValue = data.getKeyValue();
                }


                // read @string/textView_money_unit_cut
                stringValue = mboundView2.getResources().getString(R.string.textView_money_unit_cut, keyValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together, whichever of the two bits triggered the pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataKeyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValue);
        }
    }

    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
