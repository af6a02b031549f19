/*
 * Binds the oil checkout screen to an OilCheckoutViewModel. It maps the layout's 34 views, watches
 * fifteen observable members of the view model, and copies their values into texts, visibilities,
 * a toggle button and three RecyclerView adapters. The setters, invalidateAll and the change
 * handlers only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and updates only the views whose masks overlap the
 * snapshot. Memo, password and the combination-pay toggle also write user input back into the view
 * model, and six click callbacks route through _internalCallbackOnClick to the view model or the
 * activity's EventHandler.
 */
package com.draderel.androidvpos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel;
import com.draderel.androidvpos.utils.ArithHelper;
import com.draderel.androidvpos.utils.Utils;

/**
 * Implements the callback Listener so that each click wrapper created in the constructor can call
 * back into _internalCallbackOnClick with its own numeric source id.
 */
public class ActivityOilCheckoutBindingImpl extends ActivityOilCheckoutBinding implements com.draderel.androidvpos.generated.callback.OnClickListener.Listener {

    /**
     * The layout includes no other binding layouts, so no included-layout table is passed to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding
     * expression; every other mapped view is found through its layout tag instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 25 through 33 are reserved for these id-only views, so they never collide with the
        // tagged views in slots 0 through 24.
        sViewsWithIds.put(R.id.oil_checkout_img_head, 25);
        sViewsWithIds.put(R.id.oil_checkout_ll_oilInfo, 26);
        sViewsWithIds.put(R.id.oil_checkout_tv_oil_title, 27);
        sViewsWithIds.put(R.id.oil_checkout_tab_layout, 28);
        sViewsWithIds.put(R.id.oil_checkout_rl_remark, 29);
        sViewsWithIds.put(R.id.oil_checkout_ll_pay, 30);
        sViewsWithIds.put(R.id.oil_checkout_tv_combination, 31);
        sViewsWithIds.put(R.id.oil_checkout_rl_bottom, 32);
        sViewsWithIds.put(R.id.oil_checkout_tv_sign, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * These views have binding expressions but are not exposed by the base class, so this class
     * keeps its own final references, read from fixed slots of the mapped array.
     */
    @NonNull
    private final android.widget.TextView tvMutexTitle;
    @NonNull
    private final android.widget.ToggleButton toggleCombinationPay;
    @NonNull
    private final android.widget.TextView tvMemberLabel;
    @NonNull
    private final android.widget.LinearLayout llMemberInfo;
    /**
     * Each wrapper carries a source id that can differ from the digit in its field name; the ids
     * given in the constructor decide which switch case in _internalCallbackOnClick handles the
     * click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener toggleCheckedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the toggle's checked state changes and pushes that state into
        // vm.isCombinationPay, so the view model follows the UI as well as the other way round.
        @Override
        public void onChange() {
            // Inverse of vm.isCombinationPay.get()
            //         is vm.isCombinationPay.set((boolean) toggleCombinationPay.isChecked())
            // toggleCombinationPay.isChecked()
            boolean toggleCombinationPayOnCheckedChangeBoolean = toggleCombinationPay.isChecked();
            // localize variables for thread safety
            // vm
            OilCheckoutViewModel vm = mVm;
            // vm.isCombinationPay
            androidx.databinding.ObservableBoolean vmIsCombinationPay = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.isCombinationPay != null
            boolean vmIsCombinationPayJavaLangObjectNull = false;

            // The view model is read once into a local variable so that a concurrent setVm cannot
            // swap it between the null check and the write.
            vmJavaLangObjectNull = (vm) != (null);
            // With no view model, or with a null isCombinationPay, the new checked state is
            // dropped and the model is left unchanged.
            if (vmJavaLangObjectNull) {
                vmIsCombinationPay = vm.isCombinationPay;

                vmIsCombinationPayJavaLangObjectNull = (vmIsCombinationPay) != (null);
                if (vmIsCombinationPayJavaLangObjectNull) {
                    // Setting the ObservableBoolean notifies its listeners, which marks bit 0x400
                    // and schedules a pass that calls setChecked with the same value.
                    vmIsCombinationPay.set(toggleCombinationPayOnCheckedChangeBoolean);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener memoTextListener = new androidx.databinding.InverseBindingListener() {
        // Fires after every text change of the memo EditText and copies its current text into
        // vm.memo.
        @Override
        public void onChange() {
            // Inverse of vm.memo.get()
            //         is vm.memo.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // vm.memo
            androidx.databinding.ObservableField<java.lang.String> vmMemo = null;
            // vm
            OilCheckoutViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oilCheckoutEdtMemo);
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);

            // vm.memo != null
            boolean vmMemoJavaLangObjectNull = false;
            // vm != null
            if (vmJavaLangObjectNull) {
                // Both vm and vm.memo may be null, for example before setVm is called, and in
                // either case the typed text is not stored.
                vmMemo = vm.memo;

                vmMemoJavaLangObjectNull = (vmMemo) != (null);
                if (vmMemoJavaLangObjectNull) {

                    // This set fires BR._all on the field, marking bit 0x4, so the next pass
                    // writes the same text back into the memo view.
                    vmMemo.set(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordTextListener = new androidx.databinding.InverseBindingListener() {
        // Mirrors the memo listener for the password field: the text is read before the null
        // checks and is stored only when both vm and vm.password exist.
        @Override
        public void onChange() {
            // Inverse of vm.password.get()
            //         is vm.password.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(oilCheckoutEdtPassword);
            // vm.password
            androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
            // vm
            OilCheckoutViewModel vm = mVm;
            // vm.password != null
            boolean vmPasswordJavaLangObjectNull = false;

            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmPassword = vm.password;

                vmPasswordJavaLangObjectNull = (vmPassword) != (null);
                if (vmPasswordJavaLangObjectNull) {
                    // Storing the text marks bit 0x2000, so the password view is refreshed from
                    // the model on the next pass.
                    vmPassword.set(callbackArg_0);
                }
            }
        }
    };

    // Multiple Dirty Bits
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point: maps the layout's 34 views (slots 0 to 33) from the root, using the
     * tag-based lookup plus the id table, and passes the array to the private constructor.
     */
    public ActivityOilCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 34 must match the highest slot index plus one, because both
        // constructors index the array directly by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped array into typed view fields. Every later method depends on these slot
     * positions matching the layout.
     */
    private ActivityOilCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots this binding can register, which is local field ids
        // 0 to 14, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 15
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[21]
            , (com.draderel.androidvpos.widget.TimeButton) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (com.example.a1card1uilib.customeView.ClearEditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (com.google.android.material.tabs.TabLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            );
        // Clears the layout tags that were used only to locate views during mapping, so the views
        // carry no stale tag afterwards.
        this.oilCheckoutBtnCheckout.setTag(null);
        this.oilCheckoutBtnConfirm.setTag(null);
        this.oilCheckoutBtnVerification.setTag(null);
        this.oilCheckoutEdtInput.setTag(null);
        this.oilCheckoutEdtMemo.setTag(null);
        this.oilCheckoutEdtPassword.setTag(null);
        this.oilCheckoutRcvMutex.setTag(null);
        this.oilCheckoutRcvPay.setTag(null);
        this.oilCheckoutRcvShare.setTag(null);
        this.oilCheckoutRlCheckout.setTag(null);
        this.oilCheckoutRlMemberInfo.setTag(null);
        this.oilCheckoutRlPassword.setTag(null);
        this.oilCheckoutRlPreferential.setTag(null);
        this.oilCheckoutTvCardId.setTag(null);
        this.oilCheckoutTvName.setTag(null);
        this.oilCheckoutTvNeedMoney.setTag(null);
        this.oilCheckoutTvNumberTitle.setTag(null);
        this.oilCheckoutTvOilDesc.setTag(null);
        this.oilCheckoutTvOilPrice.setTag(null);
        this.oilCheckoutTvOilTotal.setTag(null);
        // The root view and four other bound views are held only in this class, taken from slots
        // 0, 13, 19, 2 and 3.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMutexTitle = (android.widget.TextView) bindings[13];
        this.tvMutexTitle.setTag(null);
        this.toggleCombinationPay = (android.widget.ToggleButton) bindings[19];
        this.toggleCombinationPay.setTag(null);
        this.tvMemberLabel = (android.widget.TextView) bindings[2];
        this.tvMemberLabel.setTag(null);
        this.llMemberInfo = (android.widget.LinearLayout) bindings[3];
        this.llMemberInfo.setTag(null);
        // Tags the root with this binding so that the binding can later be recovered from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 3);
        // Source ids used by the wrappers: 3 is the input field, 2 is the preferential row, 4 is
        // the toggle, 6 is the checkout button, 1 is the member-info row and 5 is the confirm
        // button.
        mCallback5 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.draderel.androidvpos.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit and
        // schedules the first pass, which also attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under the instance lock because change notifications and
        // setters can arrive while executeBindings is reading and clearing the flags.
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20000 is part of every bit mask tested in
                // executeBindings and so already covers every view.
                mDirtyFlags = 0x20000L;
        }
        // requestRebind only schedules a pass and does not bind at once, so several invalidations
        // in a row are combined into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x10000 from setEvent, even though no
            // view depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by the BR ids. It returns false for any variable this layout does not
     * declare, so a caller can tell that the value was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts assume a caller passes the matching type for each id; a value of another type
        // would fail with a ClassCastException.
        if (BR.vm == variableId) {
            setVm((OilCheckoutViewModel) variable);
        }
        else if (BR.event == variableId) {
            setEvent((com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler) variable);
        }
        else {
            // Unknown ids leave the binding and its dirty flags untouched.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model sets bit 0x8000. Every view block mask includes this bit, so all
     * fields are re-read from the new model, and updateRegistration moves the observers off the
     * old model's fields.
     */
    public void setVm(@Nullable OilCheckoutViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of the binding itself that the vm property changed, separate from the
        // view rebind scheduled on the next line.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * Only stores the handler and marks bit 0x10000. No view block tests that bit, because the
     * click cases read mEvent when the click happens, so a handler set later is picked up without
     * rebinding any view.
     */
    public void setEvent(@Nullable com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    /**
     * Called with the local id that executeBindings passed to updateRegistration for the
     * observable that changed. It returns true when that change makes the binding dirty, which
     * lets the caller request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered under that id, so any change to the
        // registration ids in executeBindings must be matched here.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOilGun((androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean>) object, fieldId);
            case 1 :
                return onChangeVmNeedPaid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMemo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTotalMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMemberInfo((androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean>) object, fieldId);
            case 5 :
                return onChangeVmShareList((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean>) object, fieldId);
            case 6 :
                return onChangeVmSupportCashPay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmCurrentOilMode((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeVmTotalLitre((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmMemberInfoGet((com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean) object, fieldId);
            case 10 :
                return onChangeVmIsCombinationPay((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmIsNeedMemberPassword((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmMutexList((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean>) object, fieldId);
            case 13 :
                return onChangeVmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmPayWayList((androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean>) object, fieldId);
        }
        // An id outside 0 to 14 is not tracked by this binding and never marks it dirty.
        return false;
    }
    /**
     * Every handler below follows one pattern: only a whole-object change (BR._all, which
     * ObservableField.set and list mutations send) sets the handler's bit, equal to 1 shifted left
     * by its local id. Notifications about single properties return false and change nothing.
     */
    private boolean onChangeVmOilGun(androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean> VmOilGun, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNeedPaid(androidx.databinding.ObservableField<java.lang.String> VmNeedPaid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemo(androidx.databinding.ObservableField<java.lang.String> VmMemo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalMoney(androidx.databinding.ObservableField<java.lang.String> VmTotalMoney, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMemberInfo(androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean> VmMemberInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShareList(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> VmShareList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSupportCashPay(androidx.databinding.ObservableBoolean VmSupportCashPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentOilMode(androidx.databinding.ObservableInt VmCurrentOilMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalLitre(androidx.databinding.ObservableField<java.lang.String> VmTotalLitre, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike slot 4, which watches the ObservableField that holds the member, this slot watches
     * the GasMemberInfoBean object itself. A whole-object change on the bean refreshes the member
     * views through bit 0x200 even when the field still holds the same instance.
     */
    private boolean onChangeVmMemberInfoGet(com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean VmMemberInfoGet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsCombinationPay(androidx.databinding.ObservableBoolean VmIsCombinationPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData changes reach this handler through the LiveData registration made in
     * executeBindings. That registration works only when the binding has a lifecycle owner to
     * observe with.
     */
    private boolean onChangeVmIsNeedMemberPassword(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsNeedMemberPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMutexList(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> VmMutexList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPassword(androidx.databinding.ObservableField<java.lang.String> VmPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPayWayList(androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean> VmPayWayList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every bound value from the view model and then applies only the view updates whose
     * masks overlap the dirty bits. Bits from 0x40000 upward exist only in the local dirtyFlags
     * copy and record which branch of each condition needs which extra data.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock, so any change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmNeedPaidGet = null;
        java.lang.String vmTotalLitreGet = null;
        com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean vmMemberInfoGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalLitre = null;
        java.lang.String vmOilGunGetUnit = null;
        androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean> vmOilGun = null;
        java.lang.String vmMemoGet = null;
        androidx.databinding.ObservableBoolean vmIsCombinationPay = null;
        int vmMemberInfoGetPasswordMode = 0;
        androidx.databinding.ObservableList<com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean> vmPayWayList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.androidvpos.licenseplatepayment.bean.PayWayBean> vmPayWayBinding = null;
        java.lang.String oilCheckoutTvNumberTitleText = null;
        java.lang.String vmTotalMoneyGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTotalMoney = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> vmMutexList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> vmMutexBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> vmShareList = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean> vmShareBinding = null;
        int vmMutexListSize = 0;
        boolean vmMutexListSizeInt0 = false;
        boolean vmCurrentOilModeInt1 = false;
        int vmCurrentOilModeGet = 0;
        androidx.databinding.ObservableField<java.lang.String> vmNeedPaid = null;
        com.draderel.androidvpos.licenseplatepayment.bean.OilGunBean vmOilGunGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmMemo = null;
        boolean vmMemberInfoJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean vmSupportCashPay = null;
        boolean vmIsCombinationPayGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsNeedMemberPassword = null;
        java.lang.Boolean vmIsNeedMemberPasswordGetValue = null;
        boolean vmIsNeedMemberPasswordSafeUnbox = false;
        java.lang.String vmMemberInfoGetTrueName = null;
        java.lang.String vmMemberInfoGetCardId = null;
        java.lang.String vmMemberInfoGetMemberGroupName = null;
        boolean vmMemberInfoGetPasswordModeInt1 = false;
        int oilCheckoutBtnVerificationVisibility = 0;
        java.lang.String oilCheckoutTvOilPriceText = null;
        java.lang.String oilCheckoutTvOilDescText = null;
        java.lang.String utilsDeductZeroAndPointVmOilGunGetPrice = null;
        java.lang.String vmOilGunGetGunName = null;
        java.lang.String vmOilGunGetGasName = null;
        java.lang.String vmOilGunGetPrice = null;
        int llMemberInfoVisibility = 0;
        int tvMemberLabelVisibility = 0;
        androidx.databinding.ObservableField<com.draderel.androidvpos.licenseplatepayment.bean.GasMemberInfoBean> vmMemberInfo = null;
        java.lang.String oilCheckoutTvCardIdText = null;
        androidx.databinding.ObservableInt vmCurrentOilMode = null;
        java.lang.String oilCheckoutTvOilTotalLitreText = null;
        java.lang.String oilCheckoutTvOilTotalYuanText = null;
        java.lang.String oilCheckoutTvOilTotalText = null;
        java.lang.String oilCheckoutEdtInputText = null;
        int oilCheckoutRlPasswordVisibility = 0;
        boolean vmNeedPaidCompareZero = false;
        androidx.databinding.ObservableField<java.lang.String> vmPassword = null;
        java.lang.String vmPasswordGet = null;
        boolean vmSupportCashPayGet = false;
        int toggleCombinationPayVisibility = 0;
        int tvMutexTitleVisibility = 0;
        int btnConfirmVisibility = 0;
        int rlCheckoutVisibility = 0;
        // Reads the view model once. If it is null, every read below is skipped and the views
        // receive nulls, zeros and false values; for example, both the member row and the mutex
        // title end up hidden.
        com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel vm = mVm;

        // 0x2ffff covers the 15 observable bits plus the vm, event and full-refresh bits, so this
        // block runs on any ordinary change.
        if ((dirtyFlags & 0x2ffffL) != 0) {


            // 0x28001 is full refresh, vm or oilGun. Each block in the rest of this method uses
            // the same scheme: the full-refresh bit, the vm bit, plus the bits of the observables
            // its output depends on.
            if ((dirtyFlags & 0x28001L) != 0) {

                    if (vm != null) {
                        // read vm.oilGun
                        vmOilGun = vm.oilGun;
                    }
                    // Registers the current oilGun field under id 0, replacing any field
                    // registered there earlier, so later set calls on it reach onChangeVmOilGun.
                    // Passing null just removes the old observer.
                    updateRegistration(0, vmOilGun);


                    if (vmOilGun != null) {
                        // read vm.oilGun.get()
                        vmOilGunGet = vmOilGun.get();
                    }


                    // When no gun is selected, price, gas name, unit and gun name stay null, and
                    // the format strings below are still filled using those null arguments.
                    if (vmOilGunGet != null) {
                        // read vm.oilGun.get().price
                        vmOilGunGetPrice = vmOilGunGet.getPrice();
                        // read vm.oilGun.get().gasName
                        vmOilGunGetGasName = vmOilGunGet.getGasName();
                        // read vm.oilGun.get().unit
                        vmOilGunGetUnit = vmOilGunGet.getUnit();
                        // read vm.oilGun.get().gunName
                        vmOilGunGetGunName = vmOilGunGet.getGunName();
                    }


                    // read Utils.deductZeroAndPoint(vm.oilGun.get().price)
                    utilsDeductZeroAndPointVmOilGunGetPrice = Utils.deductZeroAndPoint(vmOilGunGetPrice);
                    // read @string/oil_checkout_oil_desc
                    oilCheckoutTvOilDescText = oilCheckoutTvOilDesc.getResources().getString(R.string.oil_checkout_oil_desc, vmOilGunGetGunName, vmOilGunGetGasName);
                    // read @string/oil_checkout_oil_price
                    oilCheckoutTvOilPriceText = oilCheckoutTvOilPrice.getResources().getString(R.string.oil_checkout_oil_price, utilsDeductZeroAndPointVmOilGunGetPrice, vmOilGunGetUnit);
            }


            // Amount-due block, mask 0x28002: it chooses between the confirm button and the
            // checkout row and shows the amount.
            if ((dirtyFlags & 0x28002L) != 0) {

                    if (vm != null) {
                        // read vm.needPaid
                        vmNeedPaid = vm.needPaid;
                    }
                    updateRegistration(1, vmNeedPaid);


                    if (vmNeedPaid != null) {
                        // read vm.needPaid.get()
                        vmNeedPaidGet = vmNeedPaid.get();
                    }


                    // read ArithHelper.strcompareTo(vm.needPaid.get(), "0")
                    vmNeedPaidCompareZero = ArithHelper.strcompareTo(vmNeedPaidGet, "0");
                // Records which branch the comparison took (0x20000000 and 0x8000000000 for true,
                // 0x10000000 and 0x4000000000 for false). Nothing later in this pass tests these
                // bits, because both visibilities are computed directly below.
                if((dirtyFlags & 0x28002L) != 0) {
                    if(vmNeedPaidCompareZero) {
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                    // The two visibilities are always opposites: when ArithHelper.strcompareTo
                    // returns true for the amount against "0", the checkout row shows and the
                    // confirm button is gone; otherwise the confirm button shows.
                    btnConfirmVisibility = ((vmNeedPaidCompareZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    rlCheckoutVisibility = ((vmNeedPaidCompareZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Memo block: only re-reads the text for the EditText. User edits travel the other way
            // through memoTextListener.
            if ((dirtyFlags & 0x28004L) != 0) {

                    if (vm != null) {
                        // read vm.memo
                        vmMemo = vm.memo;
                    }
                    updateRegistration(2, vmMemo);


                    if (vmMemo != null) {
                        // read vm.memo.get()
                        vmMemoGet = vmMemo.get();
                    }
            }


            // Member block, mask 0x28210: it runs when the memberInfo field changes (0x10), when
            // the bean itself changes (0x200), or on a vm change or full refresh.
            if ((dirtyFlags & 0x28210L) != 0) {

                    if (vm != null) {
                        // read vm.memberInfo
                        vmMemberInfo = vm.memberInfo;
                    }
                    // Both the holder field (id 4) and its current bean (id 9) are registered.
                    // When the field switches to another bean, id 9 is re-pointed to the new one.
                    updateRegistration(4, vmMemberInfo);


                    if (vmMemberInfo != null) {
                        // read vm.memberInfo.get()
                        vmMemberInfoGet = vmMemberInfo.get();
                    }
                    updateRegistration(9, vmMemberInfoGet);


                    // With no member, passwordMode stays 0, and the card id, group name and true
                    // name stay null.
                    if (vmMemberInfoGet != null) {
                        // read vm.memberInfo.get().passwordMode
                        vmMemberInfoGetPasswordMode = vmMemberInfoGet.getPasswordMode();
                        // read vm.memberInfo.get().cardId
                        vmMemberInfoGetCardId = vmMemberInfoGet.getCardId();
                        // read vm.memberInfo.get().memberGroupName
                        vmMemberInfoGetMemberGroupName = vmMemberInfoGet.getMemberGroupName();
                        // read vm.memberInfo.get().trueName
                        vmMemberInfoGetTrueName = vmMemberInfoGet.getTrueName();
                    }


                    // read null != vm.memberInfo.get()
                    vmMemberInfoJavaLangObjectNull = (vmMemberInfoGet) != (null);
                // Branch bits 0x80000000/0x200000000 (member present) and 0x40000000/0x100000000
                // (absent) are recorded for this pass only; the visibilities below are derived
                // straight from the null check.
                if((dirtyFlags & 0x28210L) != 0) {
                    if(vmMemberInfoJavaLangObjectNull) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read vm.memberInfo.get().passwordMode == 1
                    vmMemberInfoGetPasswordModeInt1 = (vmMemberInfoGetPasswordMode) == (1);
                    // read @string/oil_checkout_oil_member_cardid
                    oilCheckoutTvCardIdText = oilCheckoutTvCardId.getResources().getString(R.string.oil_checkout_oil_member_cardid, vmMemberInfoGetMemberGroupName, vmMemberInfoGetCardId);
                    // read null != vm.memberInfo.get() ? View.VISIBLE : View.GONE
                    llMemberInfoVisibility = (vmMemberInfoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read null != vm.memberInfo.get() ? View.GONE : View.VISIBLE
                    tvMemberLabelVisibility = (vmMemberInfoJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // Only passwordMode exactly 1 hides the verification button. Any other value,
                // including the 0 left when there is no member, shows it.
                if((dirtyFlags & 0x28210L) != 0) {
                    if(vmMemberInfoGetPasswordModeInt1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read vm.memberInfo.get().passwordMode == 1 ? View.GONE : View.VISIBLE
                    oilCheckoutBtnVerificationVisibility = ((vmMemberInfoGetPasswordModeInt1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            // The share list and its item binding are read together, and only the list is
            // registered, so a later change to shareBinding alone does not refresh the adapter
            // until the vm or the list changes.
            if ((dirtyFlags & 0x28020L) != 0) {

                    if (vm != null) {
                        // read vm.shareList
                        vmShareList = vm.shareList;
                        // read vm.shareBinding
                        vmShareBinding = vm.shareBinding;
                    }
                    updateRegistration(5, vmShareList);
            }


            // Cash-pay block: it controls only whether the combination-pay toggle is visible, not
            // whether it is checked.
            if ((dirtyFlags & 0x28040L) != 0) {

                    if (vm != null) {
                        // read vm.supportCashPay
                        vmSupportCashPay = vm.supportCashPay;
                    }
                    updateRegistration(6, vmSupportCashPay);


                    if (vmSupportCashPay != null) {
                        // read vm.supportCashPay.get()
                        vmSupportCashPayGet = vmSupportCashPay.get();
                    }
                // Records the branch in 0x200000 or 0x100000 for this pass only; the visibility
                // below uses the boolean itself.
                if((dirtyFlags & 0x28040L) != 0) {
                    if(vmSupportCashPayGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read vm.supportCashPay.get() ? View.VISIBLE : View.GONE
                    toggleCombinationPayVisibility = ((vmSupportCashPayGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Mode block, mask 0x28189: it runs on changes to mode, totalMoney, totalLitre or
            // oilGun, because every one of these feeds the input text or the total text that
            // depend on the mode.
            if ((dirtyFlags & 0x28189L) != 0) {

                    if (vm != null) {
                        // read vm.currentOilMode
                        vmCurrentOilMode = vm.currentOilMode;
                    }
                    updateRegistration(7, vmCurrentOilMode);


                    if (vmCurrentOilMode != null) {
                        // read vm.currentOilMode.get()
                        vmCurrentOilModeGet = vmCurrentOilMode.get();
                    }


                    // read vm.currentOilMode.get() == 1
                    vmCurrentOilModeInt1 = (vmCurrentOilModeGet) == (1);
                // Under 0x28188 (input text), mode 1 sets 0x2000000 so totalMoney is read below;
                // any other mode sets 0x1000000 so totalLitre is read instead.
                if((dirtyFlags & 0x28188L) != 0) {
                    if(vmCurrentOilModeInt1) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // 0x28080 covers the mode only. Bits 0x800000000 and 0x400000000 mark the branch
                // chosen for the title, which is computed below from the same boolean.
                if((dirtyFlags & 0x28080L) != 0) {
                    if(vmCurrentOilModeInt1) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // Under 0x28189 (total text), mode 1 sets 0x2000000000, which requests the litre
                // text together with the gun's unit; any other mode sets 0x1000000000, which
                // requests the yuan text.
                if((dirtyFlags & 0x28189L) != 0) {
                    if(vmCurrentOilModeInt1) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // The title depends only on the mode: mode 1 uses the money title string, and any
                // other value, such as 0 or 2, uses the number title string.
                if((dirtyFlags & 0x28080L) != 0) {
                    // read (vm.currentOilMode.get() == 1) ? (@string/oil_checkout_oil_title_money) : (@string/oil_checkout_oil_title_number)
                    oilCheckoutTvNumberTitleText = (vmCurrentOilModeInt1)
                            ?
                        (oilCheckoutTvNumberTitle.getResources().getString(R.string.oil_checkout_oil_title_money))
                            :
                        (oilCheckoutTvNumberTitle.getResources().getString(R.string.oil_checkout_oil_title_number));
                }
            }


            // Reads only the toggle's checked state. A null field leaves it false, so the toggle
            // is shown unchecked.
            if ((dirtyFlags & 0x28400L) != 0) {

                    if (vm != null) {
                        // read vm.isCombinationPay
                        vmIsCombinationPay = vm.isCombinationPay;
                    }
                    updateRegistration(10, vmIsCombinationPay);


                    if (vmIsCombinationPay != null) {
                        // read vm.isCombinationPay.get()
                        vmIsCombinationPayGet = vmIsCombinationPay.get();
                    }
            }


            // isNeedMemberPassword is a LiveData, so it is registered through the LiveData path
            // rather than as an Observable.
            if ((dirtyFlags & 0x28800L) != 0) {

                    if (vm != null) {
                        // read vm.isNeedMemberPassword
                        vmIsNeedMemberPassword = vm.isNeedMemberPassword;
                    }
                    // Observing the LiveData needs a lifecycle owner set on this binding; without
                    // one, later value changes do not mark id 11 dirty.
                    updateLiveDataRegistration(11, vmIsNeedMemberPassword);


                    if (vmIsNeedMemberPassword != null) {
                        // read vm.isNeedMemberPassword.getValue()
                        vmIsNeedMemberPasswordGetValue = vmIsNeedMemberPassword.getValue();
                    }


                    // read safeUnbox(vm.isNeedMemberPassword.getValue())
                    vmIsNeedMemberPasswordSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNeedMemberPasswordGetValue);
                // safeUnbox turns a null value into false, so the password row stays hidden until
                // the LiveData holds true.
                if((dirtyFlags & 0x28800L) != 0) {
                    if(vmIsNeedMemberPasswordSafeUnbox) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read vm.isNeedMemberPassword.getValue() ? View.VISIBLE : View.GONE
                    oilCheckoutRlPasswordVisibility = ((vmIsNeedMemberPasswordSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            // Pay-way block: as with the share list, the item binding is read next to the list,
            // and only the list is observed.
            if ((dirtyFlags & 0x2c000L) != 0) {

                    if (vm != null) {
                        // read vm.payWayBinding
                        vmPayWayBinding = vm.payWayBinding;
                        // read vm.payWayList
                        vmPayWayList = vm.payWayList;
                    }
                    updateRegistration(14, vmPayWayList);
            }


            // Mutex block, mask 0x29000: the list both feeds the adapter and decides whether its
            // title is shown.
            if ((dirtyFlags & 0x29000L) != 0) {

                    if (vm != null) {
                        // read vm.mutexList
                        vmMutexList = vm.mutexList;
                        // read vm.mutexBinding
                        vmMutexBinding = vm.mutexBinding;
                    }
                    updateRegistration(12, vmMutexList);


                    // A null list leaves the size at 0, which hides the title just as an empty
                    // list does.
                    if (vmMutexList != null) {
                        // read vm.mutexList.size()
                        vmMutexListSize = vmMutexList.size();
                    }


                    // read vm.mutexList.size() > 0
                    vmMutexListSizeInt0 = (vmMutexListSize) > (0);
                // Branch bits 0x8000000 and 0x4000000 are recorded only for this pass; the title
                // visibility is computed directly from the size check below.
                if((dirtyFlags & 0x29000L) != 0) {
                    if(vmMutexListSizeInt0) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read vm.mutexList.size() > 0 ? View.VISIBLE : View.GONE
                    tvMutexTitleVisibility = (vmMutexListSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }


            // Password block: the stored password is pushed back into its EditText. Input goes the
            // other way through passwordTextListener.
            if ((dirtyFlags & 0x2a000L) != 0) {

                    if (vm != null) {
                        // read vm.password
                        vmPassword = vm.password;
                    }
                    updateRegistration(13, vmPassword);


                    if (vmPassword != null) {
                        // read vm.password.get()
                        vmPasswordGet = vmPassword.get();
                    }
            }
        }
        // the litre text also needs the unit of the current oil gun
        if ((dirtyFlags & 0x2000000000L) != 0) {

                // Needed when only the mode or totalLitre changed, because the oilGun block above
                // was then skipped and the unit would still be null. For example, with mode 1 and
                // a change to totalLitre (0x100), only this path supplies the unit for the litre
                // text.
                if (vm != null) {
                    // read vm.oilGun
                    vmOilGun = vm.oilGun;
                }
                // Registering id 0 again with the same field keeps the existing observer, so doing
                // this after the oilGun block has no side effect.
                updateRegistration(0, vmOilGun);


                if (vmOilGun != null) {
                    // read vm.oilGun.get()
                    vmOilGunGet = vmOilGun.get();
                }


                if (vmOilGunGet != null) {
                    // read vm.oilGun.get().unit
                    vmOilGunGetUnit = vmOilGunGet.getUnit();
                }
        }

        // Runs when the mode-1 input needs totalMoney (0x2000000) or when the non-mode-1 total
        // needs it (0x1000000000). For example, with mode 1, totalMoney fills the input field
        // only.
        if ((dirtyFlags & 0x1002000000L) != 0) {

                if (vm != null) {
                    // read vm.totalMoney
                    vmTotalMoney = vm.totalMoney;
                }
                updateRegistration(3, vmTotalMoney);


                if (vmTotalMoney != null) {
                    // read vm.totalMoney.get()
                    vmTotalMoneyGet = vmTotalMoney.get();
                }
            // The yuan text is built only when the total view will show it, which is when the mode
            // is not 1.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                // read @string/oil_checkout_oil_total_yuan
                oilCheckoutTvOilTotalYuanText = oilCheckoutTvOilTotal.getResources().getString(R.string.oil_checkout_oil_total_yuan, vmTotalMoneyGet);
            }
        }

        // Mirrors the money block: totalLitre feeds the input field when the mode is not 1
        // (0x1000000) and the total text in mode 1 (0x2000000000).
        if ((dirtyFlags & 0x2001000000L) != 0) {

                if (vm != null) {
                    // read vm.totalLitre
                    vmTotalLitre = vm.totalLitre;
                }
                updateRegistration(8, vmTotalLitre);


                if (vmTotalLitre != null) {
                    // read vm.totalLitre.get()
                    vmTotalLitreGet = vmTotalLitre.get();
                }
            // The unit comes either from the oilGun block or from the re-read above, both of which
            // run before this point, so the litre text never misses a unit that was set.
            if ((dirtyFlags & 0x2000000000L) != 0) {
                // read @string/oil_checkout_oil_total_litre
                oilCheckoutTvOilTotalLitreText = oilCheckoutTvOilTotal.getResources().getString(R.string.oil_checkout_oil_total_litre, vmTotalLitreGet, vmOilGunGetUnit);
            }
        }

        // Mode 1 puts the money amount in the input field; any other mode puts litres there. The
        // total text below uses the other quantity, so the screen always shows both.
        if ((dirtyFlags & 0x28188L) != 0) {
                // read (vm.currentOilMode.get() == 1) ? vm.totalMoney.get() : vm.totalLitre.get()
                oilCheckoutEdtInputText = ((vmCurrentOilModeInt1) ? (vmTotalMoneyGet) : (vmTotalLitreGet));
        }
        // Picks the text that was prepared for the chosen branch; the other string stays null and
        // is never shown in this mode.
        if ((dirtyFlags & 0x28189L) != 0) {
                // read (vm.currentOilMode.get() == 1) ? (@string/oil_checkout_oil_total_litre) : (@string/oil_checkout_oil_total_yuan)
                oilCheckoutTvOilTotalText = ((vmCurrentOilModeInt1) ? (oilCheckoutTvOilTotalLitreText) : (oilCheckoutTvOilTotalYuanText));
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {

            // Listeners are attached only on a full refresh, because the wrappers and inverse
            // listeners are final or fixed for the life of the binding, while the handlers they
            // call are read when they fire.
            this.oilCheckoutBtnCheckout.setOnClickListener(mCallback1);
            this.oilCheckoutBtnConfirm.setOnClickListener(mCallback2);
            this.oilCheckoutEdtInput.setOnClickListener(mCallback3);
            // Attaches memoTextListener as the after-text-changed hook, so every keystroke writes
            // the text into vm.memo; no other text hooks are used.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oilCheckoutEdtMemo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memoTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.oilCheckoutEdtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextListener);
            // The mutex and share lists scroll vertically, while the pay-way list scrolls
            // horizontally with items in normal order.
            this.oilCheckoutRcvMutex.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.oilCheckoutRcvMutex.getContext()));

            this.oilCheckoutRcvPay.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.oilCheckoutRcvPay.getContext(), androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));

            this.oilCheckoutRcvShare.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.oilCheckoutRcvShare.getContext()));
            this.oilCheckoutRlMemberInfo.setOnClickListener(mCallback4);
            this.oilCheckoutRlPreferential.setOnClickListener(mCallback5);
            this.toggleCombinationPay.setOnClickListener(mCallback6);
            // Besides the click wrapper that calls vm.changeCombinationPay, the toggle reports
            // every checked-state change to toggleCheckedListener, so a tap reaches both the view
            // model method and vm.isCombinationPay.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleCombinationPay, null, toggleCheckedListener);
        }
        // Applies member results: the member details and the plain label swap visibility, and the
        // verification button follows passwordMode.
        if ((dirtyFlags & 0x28210L) != 0) {

            this.llMemberInfo.setVisibility(llMemberInfoVisibility);
            this.oilCheckoutBtnVerification.setVisibility(oilCheckoutBtnVerificationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvCardId, oilCheckoutTvCardIdText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvName, vmMemberInfoGetTrueName);
            this.tvMemberLabel.setVisibility(tvMemberLabelVisibility);
        }
        // Confirm button and checkout row always get opposite visibilities, computed from the same
        // needPaid comparison.
        if ((dirtyFlags & 0x28002L) != 0) {

            this.oilCheckoutBtnConfirm.setVisibility(btnConfirmVisibility);
            this.oilCheckoutRlCheckout.setVisibility(rlCheckoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvNeedMoney, vmNeedPaidGet);
        }
        // Writes the mode-dependent amount into the input field. That field has no inverse
        // listener, so it only displays values and passes clicks to the event handler.
        if ((dirtyFlags & 0x28188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutEdtInput, oilCheckoutEdtInputText);
        }
        // Refreshes the memo view from the model; the set value matches what the user typed when
        // the change came from memoTextListener.
        if ((dirtyFlags & 0x28004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutEdtMemo, vmMemoGet);
        }
        // Same model-to-view refresh for the password field, under mask 0x2a000 (password, vm or
        // full refresh).
        if ((dirtyFlags & 0x2a000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutEdtPassword, vmPasswordGet);
        }
        // Rebinds the pay-way adapter with the current list and item binding; the four trailing
        // nulls leave the adapter's optional hooks at their defaults.
        if ((dirtyFlags & 0x2c000L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvPay, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vmPayWayBinding), vmPayWayList, null, null, null, null);
        }
        if ((dirtyFlags & 0x28020L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvShare, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vmShareBinding), vmShareList, null, null, null, null);
        }
        // The mutex adapter shares its mask with the mutex title visibility applied further down,
        // so the list contents and the title are updated in the same pass.
        if ((dirtyFlags & 0x29000L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.oilCheckoutRcvMutex, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(vmMutexBinding), vmMutexList, null, null, null, null);
        }
        // Shows the password row only when isNeedMemberPassword holds true.
        if ((dirtyFlags & 0x28800L) != 0) {

            this.oilCheckoutRlPassword.setVisibility(oilCheckoutRlPasswordVisibility);
        }
        // The title needs only the mode, so it uses the narrower mask 0x28080.
        if ((dirtyFlags & 0x28080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvNumberTitle, oilCheckoutTvNumberTitleText);
        }
        if ((dirtyFlags & 0x29000L) != 0) {

            this.tvMutexTitle.setVisibility(tvMutexTitleVisibility);
        }
        // Gun description and price are refreshed together, because both come from the same oilGun
        // bean.
        if ((dirtyFlags & 0x28001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvOilDesc, oilCheckoutTvOilDescText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvOilPrice, oilCheckoutTvOilPriceText);
        }
        // Total text uses the widest mode mask, so a change to the gun's unit also refreshes it.
        if ((dirtyFlags & 0x28189L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.oilCheckoutTvOilTotal, oilCheckoutTvOilTotalText);
        }
        // Applies the model's checked state to the toggle; this is the model-to-view half of the
        // two-way toggle binding.
        if ((dirtyFlags & 0x28400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleCombinationPay, vmIsCombinationPayGet);
        }
        // Visibility follows supportCashPay alone; hiding the toggle leaves its checked state and
        // isCombinationPay as they are.
        if ((dirtyFlags & 0x28040L) != 0) {

            this.toggleCombinationPay.setVisibility(toggleCombinationPayVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each wrapper in the constructor, and passes on the
        // clicked view so that one handler method can tell the sources apart.
        switch(sourceId) {
            // Id 4 is the combination-pay toggle, and it is the only source that calls the view
            // model rather than the EventHandler. A null vm drops the click.
            case 4: {
                // localize variables for thread safety
                // vm
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // Runs on the same click that also triggers toggleCheckedListener through the
                    // checked-state change.
                    vm.changeCombinationPay();
                }
                break;
            }
            // Id 3 is the amount input field. Like every EventHandler case below, it reads mEvent
            // at click time, so a handler set after binding is used, and a missing handler drops
            // the click.
            case 3: {
                // localize variables for thread safety
                // event
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    // The clicked view is passed through so that onViewClick can branch on which
                    // view was tapped.
                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from the preferential row.
            case 2: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from the checkout button, which is visible only when the needPaid
            // comparison is true.
            case 6: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 1 comes from the member-info row.
            case 1: {
                // localize variables for thread safety
                // event != null
                boolean eventJavaLangObjectNull = false;
                // event
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler event = mEvent;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.onViewClick(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from the confirm button, the counterpart of the checkout button, shown
            // when the needPaid comparison is false.
            case 5: {
                // localize variables for thread safety
                // event
                com.draderel.androidvpos.licenseplatepayment.OilCheckoutActivity.EventHandler event = mEvent;
                // event != null
                boolean eventJavaLangObjectNull = false;



                eventJavaLangObjectNull = (event) != (null);
                if (eventJavaLangObjectNull) {


                    event.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
