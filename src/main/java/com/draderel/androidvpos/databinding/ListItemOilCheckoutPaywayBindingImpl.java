/*
 * Drives one payment-method row: it shows the item's logo, name and money, switches two
 * backgrounds between selected and unselected drawables from isCheck, and turns taps into listener
 * calls. A dirty bit mask links the parts: 0x1 new item, 0x2 new listener, 0x4 isCheck changed,
 * 0x8 name, 0x10 money, 0x20 full refresh. Setters and the observer on the item set bits and
 * request a rebind; executeBindings consumes them and updates only the views whose mask matches.
 * Click callbacks read the current listener and item at tap time.
 */
package com.draderel.androidvpos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;

public class ListItemOilCheckoutPaywayBindingImpl extends ListItemOilCheckoutPaywayBinding implements com.draderel.androidvpos.generated.callback.OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ListItemOilCheckoutPaywayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves the six tagged views, indexed 0 to 5; indices 1 to 3 become the parent layout,
        // icon and name fields of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemOilCheckoutPaywayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, slot 0 being the data item registered in
        // setData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.ivIcon.setTag(null);
        this.layParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPayTypeName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 2);
        // The callbacks carry source ids 2 and 1, which _internalCallbackOnClick uses to tell a
        // tap on the money view from a tap on the parent row.
        mCallback13 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, and the mask 0x20 alone installs
                // the click listeners, so they are set only on the first pass or after
                // invalidateAll.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: listener
        if (BR.listener == variableId) {
            setListener((com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener) variable);
        }
        // 4: data
        else if (BR.data == variableId) {
            setData((com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 belongs to no mask in executeBindings, so a listener change rewrites no view;
            // the callbacks pick it up when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setData(@Nullable com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean Data) {
        // Moves observation from the previous item to the new one in local field slot 0, so
        // property notifications from the bean reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bean notification to a dirty bit and returns true so a rebind is requested; a
     * notification for any other property returns false and changes nothing.
     */
    private boolean onChangeData(com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean Data, int fieldId) {
        // 0: whole object
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 2: isCheck
        else if (fieldId == BR.check) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 10: name
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 9: money
        else if (fieldId == BR.money) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so notifications arriving mid-pass set new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean data = mData;
        int dataIsCheckBgPaytypeMoneySelectedBgPaytypeMoneyUnselected = 0;
        int dataLogo = 0;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableBgPaytypeMoneySelectedMboundView4AndroidDrawableBgPaytypeMoneyUnselected = null;
        android.graphics.drawable.Drawable layParentAndroidDrawableBgPaytypeSelectedLayParentAndroidDrawableBgPaytypeUnselected = null;
        int dataIsCheckBgPaytypeSelectedBgPaytypeUnselected = 0;
        java.lang.String dataMoney = null;
        java.lang.String dataName = null;
        boolean dataIsCheck = false;

        // 0x3d covers every bit except the listener bit 0x2, so a listener change alone skips all
        // reads from the item.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: a check notification sets 0x4; 0x4 & 0x25 is nonzero so isCheck is read and
            // both backgrounds swapped, while 0x4 & 0x31, 0x21 and 0x29 are all zero, so logo,
            // name and money stay as they are.
            if ((dirtyFlags & 0x25L) != 0) {

                    // With a null item dataIsCheck stays false, so both backgrounds take the
                    // unselected drawables.
                    if (data != null) {
                        // read data.isCheck
                        dataIsCheck = data.isCheck();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(dataIsCheck) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read data.isCheck ? @drawable/bg_paytype_selected : @drawable/bg_paytype_unselected
                    dataIsCheckBgPaytypeSelectedBgPaytypeUnselected = ((dataIsCheck) ? (R.drawable.bg_paytype_selected) : (R.drawable.bg_paytype_unselected));
                    // read data.isCheck ? @drawable/bg_paytype_money_selected : @drawable/bg_paytype_money_unselected
                    dataIsCheckBgPaytypeMoneySelectedBgPaytypeMoneyUnselected = ((dataIsCheck) ? (R.drawable.bg_paytype_money_selected) : (R.drawable.bg_paytype_money_unselected));


                    // read androidx.databinding.ViewDataBinding.getDrawableFromResource(layParent, data.isCheck ? @drawable/bg_paytype_selected : @drawable/bg_paytype_unselected)
                    layParentAndroidDrawableBgPaytypeSelectedLayParentAndroidDrawableBgPaytypeUnselected = androidx.databinding.ViewDataBinding.getDrawableFromResource(layParent, dataIsCheckBgPaytypeSelectedBgPaytypeUnselected);
                    // read androidx.databinding.ViewDataBinding.getDrawableFromResource(mboundView4, data.isCheck ? @drawable/bg_paytype_money_selected : @drawable/bg_paytype_money_unselected)
                    mboundView4AndroidDrawableBgPaytypeMoneySelectedMboundView4AndroidDrawableBgPaytypeMoneyUnselected = androidx.databinding.ViewDataBinding.getDrawableFromResource(mboundView4, dataIsCheckBgPaytypeMoneySelectedBgPaytypeMoneyUnselected);
            }
            // Reread for a new item, a money notification or a full refresh; with a null item it
            // stays null and the money text is emptied.
            if ((dirtyFlags & 0x31L) != 0) {



                    if (data != null) {
                        // read data.money
                        dataMoney = data.getMoney();
                    }
            }
            // The logo has no notification bit of its own, so it is reread only for a new item or
            // a full refresh; a change to the logo alone does not update the icon.
            if ((dirtyFlags & 0x21L) != 0) {



                    if (data != null) {
                        // read data.logo
                        dataLogo = data.getLogo();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {



                    if (data != null) {
                        // read data.name
                        dataName = data.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.ivIcon.setImageResource(dataLogo);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layParent, layParentAndroidDrawableBgPaytypeSelectedLayParentAndroidDrawableBgPaytypeUnselected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4AndroidDrawableBgPaytypeMoneySelectedMboundView4AndroidDrawableBgPaytypeMoneyUnselected);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.layParent.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataMoney);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTypeName, dataName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Entry point for both click callbacks; the listener and item are copied to locals first so a
     * concurrent setter cannot swap them between the null check and the call.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel.OnPayWayClickListener listener = mListener;
        com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean data = mData;
        boolean listenerJavaLangObjectNull = false;



        // Taps are dropped while no listener is set; the item is passed on even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // Source id 2 is the money text view's callback and calls onInputClick; id 1 is the
            // parent layout's and calls onItemClick.
            switch(sourceId) {
                case 2: {

                    listener.onInputClick(callbackArg_0, data);
                    break;
                }
                case 1: {

                    listener.onItemClick(callbackArg_0, data);
                    break;
                }
            }
        }
    }
}
