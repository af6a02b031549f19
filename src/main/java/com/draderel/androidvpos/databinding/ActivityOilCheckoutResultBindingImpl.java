/*
 * Binds an OilCheckoutResultViewModel to the checkout result screen: a status icon, a money line,
 * a fail reason, two RecyclerViews and two clickable text views. setVm, invalidateAll and the
 * observable callbacks record changes as bits in mDirtyFlags. executeBindings then reads and
 * clears those bits in one locked step and pushes only the affected values into the views. A
 * status of 1 shows the lists and the print view with the success drawable; any other status,
 * including a missing result bean, shows the fail reason with the faulse drawable. Clicks go
 * through _internalCallbackOnClick to the view model's print or finish.
 */
package com.draderel.androidvpos.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;
import com.draderel.androidvpos.utils.UIUtils;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.recyclerview.widget.LinearLayoutManager;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ActivityOilCheckoutResultBindingImpl extends ActivityOilCheckoutResultBinding implements com.draderel.androidvpos.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings below finds the eight views only through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Status icon; executeBindings sets its background to the success or faulse drawable depending
     * on status.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows originalTotalMoney formatted with R.string.textView_money_unit and then passed through
     * UIUtils.moneySize.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Clicking this view calls vm.finish() through mCallback3.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Uses source id 1 (finish), while mCallback4 uses source id 2 (print); both are created once
     * in the constructor and attached only on the 0x10 pass of executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityOilCheckoutResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, bindings[0] to bindings[7], and these are the indices cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOilCheckoutResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: itemList2, itemList1 and checkOutResultBean,
        // registered as ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers now that each view is held in a field.
        this.checkoutResultRcvTem1.setTag(null);
        this.checkoutResultRcvTem2.setTag(null);
        this.checkoutResultTvPrint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvReason.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x10 so the first executeBindings attaches layout managers and click listeners
        // even before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because every mask tested in executeBindings
                // (0x1c, 0x1a, 0x19 and 0x10) contains bit 0x10, so this one bit refreshes
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change is waiting for executeBindings, which resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable handled here; any other id returns false so the caller can tell
        // that nothing was applied.
        if (BR.vm == variableId) {
            setVm((com.draderel.androidvpos.licenseplatepayment.OilCheckoutResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.draderel.androidvpos.licenseplatepayment.OilCheckoutResultViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is inside masks 0x1c, 0x1a and 0x19, so a new vm rereads both lists, both
            // item bindings and the result bean, but the click listeners are not reattached.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 is itemList2, 1 is itemList1 and
        // 2 is checkOutResultBean. Each handler sets its own dirty bit only when fieldId is
        // BR._all; any other fieldId returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItemList2((androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) object, fieldId);
            case 1 :
                return onChangeVmItemList1((androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean>) object, fieldId);
            case 2 :
                return onChangeVmCheckOutResultBean((androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItemList2(androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> VmItemList2, int fieldId) {
        // Bit 0x1 matches only the 0x19 mask, so this rereads itemList2 and resets the adapter of
        // the second RecyclerView.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItemList1(androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean.PayDetailsBean.ItemBean> VmItemList1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCheckOutResultBean(androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean> VmCheckOutResultBean, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during the rest of
            // this pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> vmItemList2 = null;
        ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> vmItemList1 = null;
        OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> vmItemBinding2 = null;
        OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> vmItemBinding1 = null;
        java.lang.String vmCheckOutResultBeanFailReason = null;
        java.lang.String vmCheckOutResultBeanOriginalTotalMoney = null;
        int vmCheckOutResultBeanStatus = 0;
        // status != 1
        boolean vmCheckOutResultBeanStatusNotInt1 = false;
        // status == 1
        boolean vmCheckOutResultBeanStatusInt1 = false;
        int failReasonVisibility = 0;
        int resultVisibility = 0;
        SpannableString moneyText = null;
        Drawable statusDrawable = null;
        CheckOutResultBean vmCheckOutResultBeanGet = null;
        ObservableField<CheckOutResultBean> vmCheckOutResultBean = null;
        com.draderel.androidvpos.licenseplatepayment.OilCheckoutResultViewModel vm = mVm;

        // 0x1f covers bits 0 to 4; if none of them is set, no vm value has to be read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: after only itemList2 changes, dirtyFlags is 0x1. 0x1 & 0x19 is nonzero,
            // while 0x1 & 0x1a and 0x1 & 0x1c are both 0, so only the second list is reread and
            // rebound.
            if ((dirtyFlags & 0x19L) != 0) {

                if (vm != null) {
                    // read vm.itemList2
                    vmItemList2 = vm.itemList2;
                    // read vm.itemBinding2
                    vmItemBinding2 = vm.itemBinding2;
                }
                // Registration also runs when the list is null, so the listener on the previous
                // list is dropped when vm or the list goes away.
                updateRegistration(0, vmItemList2);
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (vm != null) {
                    // read vm.itemList1
                    vmItemList1 = vm.itemList1;
                    // read vm.itemBinding1
                    vmItemBinding1 = vm.itemBinding1;
                }
                updateRegistration(1, vmItemList1);
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                //read vm.checkOutResultBean
                vmCheckOutResultBean = vm != null ? vm.checkOutResultBean : null;

                // Observes the ObservableField itself, so calling set() on checkOutResultBean
                // reaches onChangeVmCheckOutResultBean and sets bit 0x4.
                updateRegistration(2, vmCheckOutResultBean);

                if (vmCheckOutResultBean != null) {
                    // read vm.checkOutResultBean.get()
                    vmCheckOutResultBeanGet = vmCheckOutResultBean.get();
                }

                // If the bean is null, failReason and originalTotalMoney stay null and status
                // stays 0, which leads to the not-success branch.
                if (vmCheckOutResultBeanGet != null) {
                    // read vm.checkOutResultBean.get().failReason
                    vmCheckOutResultBeanFailReason = vmCheckOutResultBeanGet.getFailReason();
                    // read vm.checkOutResultBean.get().status
                    vmCheckOutResultBeanStatus = vmCheckOutResultBeanGet.getStatus();
                    // read vm.checkOutResultBean.get().originalTotalMoney
                    vmCheckOutResultBeanOriginalTotalMoney = vmCheckOutResultBeanGet.getOriginalTotalMoney();
                }

                // read (vm.checkOutResultBean.get().status) != (1)
                vmCheckOutResultBeanStatusNotInt1 = ((vmCheckOutResultBeanStatus) != (1));
                // read (vm.checkOutResultBean.get().status) == (1)
                vmCheckOutResultBeanStatusInt1 = ((vmCheckOutResultBeanStatus) == (1));

                // read mboundView2.getResources().getString(R.string.textView_money_unit, vm.checkOutResultBean.get().originalTotalMoney)
                java.lang.String moneyUnitText = this.mboundView2.getResources().getString(R.string.textView_money_unit, vmCheckOutResultBeanOriginalTotalMoney);

                // The higher bits record which branch of each status conditional was taken; the
                // view updates below test only 0x1c.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmCheckOutResultBeanStatusNotInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmCheckOutResultBeanStatusInt1) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read (vm.checkOutResultBean.get().status) != (1) ? View.VISIBLE : View.GONE
                failReasonVisibility = ((vmCheckOutResultBeanStatusNotInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (vm.checkOutResultBean.get().status) == (1) ? View.VISIBLE : View.GONE
                resultVisibility = ((vmCheckOutResultBeanStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read (vm.checkOutResultBean.get().status) == (1) ? R.drawable.success : R.drawable.faulse
                statusDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView1, vmCheckOutResultBeanStatusInt1 ? R.drawable.success : R.drawable.faulse);
                // read UIUtils.moneySize(mboundView2.getResources().getString(R.string.textView_money_unit, ...))
                moneyText = UIUtils.moneySize(moneyUnitText);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: status 1 gives resultVisibility VISIBLE and failReasonVisibility GONE, so
            // both lists and the print view show and tvReason hides; status 2 does the reverse.
            this.checkoutResultRcvTem1.setVisibility(resultVisibility);
            this.checkoutResultRcvTem2.setVisibility(resultVisibility);
            this.checkoutResultTvPrint.setVisibility(resultVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, statusDrawable);
            // moneyText is built from moneyUnitText, which is formatted with originalTotalMoney,
            // so it is refreshed together with the status views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, moneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, vmCheckOutResultBeanFailReason);
            this.tvReason.setVisibility(failReasonVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Layout managers and listeners are set only on the 0x10 pass because they do not
            // depend on vm; the listeners read mVm when the click happens.
            this.checkoutResultRcvTem1.setLayoutManager(new LinearLayoutManager(this.checkoutResultRcvTem1.getContext()));
            this.checkoutResultRcvTem2.setLayoutManager(new LinearLayoutManager(this.checkoutResultRcvTem2.getContext()));
            this.checkoutResultTvPrint.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for bits 0x2, 0x8 or 0x10. With a null vm, both vmItemBinding1 and vmItemList1
            // are null here.
            BindingRecyclerViewAdapters.setAdapter(this.checkoutResultRcvTem1, BindingCollectionAdapters.toItemBinding(vmItemBinding1), vmItemList1, null, null, null, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same pattern as the first list, but runs for bits 0x1, 0x8 or 0x10 and
            // binds itemList2 to the second RecyclerView.
            BindingRecyclerViewAdapters.setAdapter(this.checkoutResultRcvTem2, BindingCollectionAdapters.toItemBinding(vmItemBinding2), vmItemList2, null, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.draderel.androidvpos.licenseplatepayment.OilCheckoutResultViewModel vm = mVm;
        // Source id 2 comes from mCallback4 on the print view, and 1 comes from mCallback3 on
        // mboundView6; while vm is null, a click does nothing.
        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    // vm.print()
                    vm.print();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                // vm != null
                if (vmJavaLangObjectNull) {
                    // vm.finish()
                    vm.finish();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.itemList2
        flag 1 (0x2L): vm.itemList1
        flag 2 (0x4L): vm.checkOutResultBean
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.checkOutResultBean.get().status == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): vm.checkOutResultBean.get().status == 1 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.checkOutResultBean.get().status != 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.checkOutResultBean.get().status != 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.checkOutResultBean.get().status == 1 ? R.drawable.success : R.drawable.faulse
        flag 10 (0x400L): vm.checkOutResultBean.get().status == 1 ? R.drawable.success : R.drawable.faulse
    flag mapping end*/
    //end
}
