/*
 * Binds one checkout discount row to a CheckOutItemBean and sends the row's clicks to an
 * OilCheckoutViewModel.OnItemClickListener. The setters and the bean's change notifications only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits. From the bean's type, checked and available values it works out texts, colours, drawables
 * and visibilities, and writes them to the views. Four click callbacks are built once in the
 * constructor and attached on the full pass that invalidateAll starts. Each one forwards to
 * _internalCallbackOnClick, which reads the current listener and data when the click happens, so a
 * new listener needs no view update.
 */
package com.draderel.androidvpos.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemBean;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutItemType;
import com.draderel.androidvpos.licenseplatepayment.bean.ConsumeDeductResListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.ConsumeDiscountResListBean;
import com.draderel.androidvpos.licenseplatepayment.bean.DiscountItemBean;

import java.util.List;

public class ItemCheckoutDiscountBindingImpl extends ItemCheckoutDiscountBinding implements OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views that are mapped by id
     * alone.
     */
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
    private final ConstraintLayout mboundView0;
    /**
     * This is the coupon-count text at bindings index 6. It is not passed to the base constructor,
     * so this class keeps it in its own field.
     */
    @NonNull
    private final TextView mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Together with mCallback15 and the two fields below, there is one click listener for each
     * clickable view. Each carries a source id from 1 to 4, and _internalCallbackOnClick switches
     * on that id.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;

    /**
     * Maps the inflated view tree into an array with 8 slots, indexed by view. The private
     * constructor then takes each view out by its index.
     */
    public ItemCheckoutDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCheckoutDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable field: slot 0 is the data bean, registered in setData. The
        // views passed up come from indices 1, 3, 7, 4, 5 and 2, in that order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.checkoutItemImgCheck.setTag(null);
        this.checkoutItemTvAvailable.setTag(null);
        this.checkoutItemTvDeduction.setTag(null);
        this.checkoutItemTvMoreActivity.setTag(null);
        this.checkoutItemTvMoreDiscount.setTag(null);
        this.checkoutItemTvName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 3);
        mCallback18 = new OnClickListener(this, 4);
        // This sets only bit 0x4. The first executeBindings therefore both fills every view from
        // mData (the 0x5 mask) and attaches the click listeners (the 0x4 mask). The all-ones
        // starting value of mDirtyFlags is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The value is assigned, not ORed in. Any pending data bit (0x1) or listener bit (0x2) is
        // covered by the full refresh that 0x4 already forces.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. This includes the 0x2 listener bit, which
            // executeBindings never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than listener or data, which tells the caller
        // this layout does not declare that variable.
        boolean variableSet = true;
        // 8: listener, 4: data
        if (BR.listener == variableId) {
            setListener((OilCheckoutViewModel.OnItemClickListener) variable);
        }
        else if (BR.data == variableId) {
            setData((CheckOutItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OilCheckoutViewModel.OnItemClickListener Listener) {
        // Only bit 0x2 is set. No view output depends on it, because click handling reads
        // mListener at the moment of the click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setData(@Nullable CheckOutItemBean Data) {
        // The bean is registered as local field 0 before it is stored, so its later change
        // notifications arrive through onFieldChange.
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
        // Local field 0 is the only registered observable, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeData((CheckOutItemBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(CheckOutItemBean Data, int fieldId) {
        // Only a whole-object change (BR._all) marks the data dirty. A notification about a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A setter called while binding runs then
        // sets fresh bits and schedules another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckOutItemBean data = mData;
        int dataDisCouponCount = 0;
        DiscountItemBean dataDisDiscountItem = null;
        CheckOutItemType dataDisType = null;
        DiscountItemBean.ParamsBean dataDisDiscountItemParams = null;
        String dataDisDiscountItemDiscount = null;
        boolean dataDisDiscountItemChecked = false;
        String dataDisDiscountItemTitle = null;
        String dataDisDiscountItemSubTitle = null;
        boolean dataDisDiscountItemAvailable = false;
        List<ConsumeDiscountResListBean> dataDisDiscountItemParamsConsumeDiscountResList = null;
        List<ConsumeDeductResListBean> dataDisDiscountItemParamsConsumeDeductResList = null;
        boolean dataDisTypeEnumDISCOUNT = false;
        boolean dataDisTypeEnumCOUPON = false;
        boolean dataDisTypeEnumACTIVITY = false;
        boolean dataDisTypeEnumDISCOUNTChecked = false;
        boolean dataDisTypeEnumCOUPONChecked = false;
        boolean dataDisTypeEnumACTIVITYChecked = false;
        boolean dataDisTypeEnumDISCOUNTCheckedHasDiscounts = false;
        boolean dataDisTypeEnumACTIVITYCheckedHasDeducts = false;
        String dataDisCouponCountResourcesGetString = null;
        String checkoutItemTvDeductionResourcesGetStringTextViewMoneyUnitDataDisDiscountItemDiscount = null;
        String checkoutItemTvAvailableResourcesGetStringBracketsDataDisDiscountItemSubTitle = null;
        int dataDisAvailableViewVISIBLEViewGONE = 0;
        int checkoutItemTvNameColor = 0;
        int checkoutItemTvAvailableColor = 0;
        int dataDisTypeEnumCOUPONCheckedViewVISIBLEViewGONE = 0;
        int dataDisTypeEnumDISCOUNTCheckedHasDiscountsViewVISIBLEViewGONE = 0;
        int dataDisTypeEnumACTIVITYCheckedHasDeductsViewVISIBLEViewGONE = 0;
        Drawable dataDisDiscountItemCheckedRadioSelectedRadioUnselect = null;
        Drawable checkoutItemImgCheckBackground = null;

        // The mask 0x5 means data (0x1) or full refresh (0x4). With a null bean every value keeps
        // its default: couponCount 0, type null, unchecked and unavailable. The row is then grey,
        // with the subtitle, deduction, coupon and more-detail views set to GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.couponCount
                    dataDisCouponCount = data.getCouponCount();
                    // read data.discountItem
                    dataDisDiscountItem = data.getDiscountItem();
                    // read data.type
                    dataDisType = data.getType();
                }

                // read mboundView6.getResources().getString(R.string.discount_coupon_used_count, data.couponCount)
                dataDisCouponCountResourcesGetString = mboundView6.getResources().getString(R.string.discount_coupon_used_count, dataDisCouponCount);
                // read data.type == CheckOutItemType.DISCOUNT
                dataDisTypeEnumDISCOUNT = (dataDisType) == (CheckOutItemType.DISCOUNT);
                // read data.type == CheckOutItemType.COUPON
                dataDisTypeEnumCOUPON = (dataDisType) == (CheckOutItemType.COUPON);
                // read data.type == CheckOutItemType.ACTIVITY
                dataDisTypeEnumACTIVITY = (dataDisType) == (CheckOutItemType.ACTIVITY);
            // A null discountItem leaves title, subTitle and discount null and leaves checked and
            // available false. The steps below treat that as an unchecked, unavailable item.
            if(dataDisDiscountItem != null) {
                // read data.discountItem.params
                dataDisDiscountItemParams = dataDisDiscountItem.getParams();
                // read data.discountItem.discount
                dataDisDiscountItemDiscount = dataDisDiscountItem.getDiscount();
                // read data.discountItem.checked
                dataDisDiscountItemChecked = dataDisDiscountItem.isChecked();
                // read data.discountItem.title
                dataDisDiscountItemTitle = dataDisDiscountItem.getTitle();
                // read data.discountItem.subTitle
                dataDisDiscountItemSubTitle = dataDisDiscountItem.getSubTitle();
                // read data.discountItem.available
                dataDisDiscountItemAvailable = dataDisDiscountItem.isAvailable();
            }
            if((dirtyFlags & 0x1000L) != 0) {
                if(dataDisDiscountItemChecked) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Of the bits set in this branch, only 0x1000 is tested later. It is set only for
                // an available item, and it marks that the selected or unselected radio drawable
                // must be loaded.
                if(dataDisDiscountItemAvailable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // Null params leave both lists null, and the size checks further down count a null
            // list as size 0.
            if (dataDisDiscountItemParams != null) {
                // read data.discountItem.params.consumeDiscountResList
                dataDisDiscountItemParamsConsumeDiscountResList = dataDisDiscountItemParams.getConsumeDiscountResList();
                // read data.discountItem.params.consumeDeductResList
                dataDisDiscountItemParamsConsumeDeductResList = dataDisDiscountItemParams.getConsumeDeductResList();
            }

                // read checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, data.discountItem.discount)
                checkoutItemTvDeductionResourcesGetStringTextViewMoneyUnitDataDisDiscountItemDiscount = checkoutItemTvDeduction.getResources().getString(R.string.textView_money_unit, dataDisDiscountItemDiscount);
                // read data.type == CheckOutItemType.DISCOUNT && data.discountItem.checked
                dataDisTypeEnumDISCOUNTChecked = (dataDisTypeEnumDISCOUNT) && (dataDisDiscountItemChecked);
                // read data.type == CheckOutItemType.COUPON && data.discountItem.checked
                dataDisTypeEnumCOUPONChecked = (dataDisTypeEnumCOUPON) && (dataDisDiscountItemChecked);
                // read data.type == CheckOutItemType.ACTIVITY && data.discountItem.checked
                dataDisTypeEnumACTIVITYChecked = (dataDisTypeEnumACTIVITY) && (dataDisDiscountItemChecked);
                // read checkoutItemTvAvailable.getResources().getString(R.string.brackets, data.discountItem.subTitle)
                checkoutItemTvAvailableResourcesGetStringBracketsDataDisDiscountItemSubTitle = checkoutItemTvAvailable.getResources().getString(R.string.brackets, dataDisDiscountItemSubTitle);
                // read data.discountItem.available ? View.VISIBLE : View.GONE
                dataDisAvailableViewVISIBLEViewGONE = ((dataDisDiscountItemAvailable) ? (View.VISIBLE) : (View.GONE));
                // read data.discountItem.available ? @color/newBlackText : @color/grayText
                checkoutItemTvNameColor = ((dataDisDiscountItemAvailable) ? (getColorFromResource(checkoutItemTvName, R.color.newBlackText)) : (getColorFromResource(checkoutItemTvName, R.color.grayText)));
                // read data.discountItem.available ? @color/grayText2 : @color/grayText
                checkoutItemTvAvailableColor = getColorFromResource(checkoutItemTvAvailable, (dataDisDiscountItemAvailable) ? R.color.grayText2 : R.color.grayText);
            // The coupon-count text becomes VISIBLE only for a checked item of type COUPON. Any
            // other type, an unchecked item or a null type hides it.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataDisTypeEnumCOUPONChecked) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read data.type == CheckOutItemType.COUPON && data.discountItem.checked ? View.VISIBLE : View.GONE
                dataDisTypeEnumCOUPONCheckedViewVISIBLEViewGONE = ((dataDisTypeEnumCOUPONChecked) ? (View.VISIBLE) : (View.GONE));
                // read data.type == CheckOutItemType.DISCOUNT && data.discountItem.checked && data.discountItem.params.consumeDiscountResList.size() > 0
                dataDisTypeEnumDISCOUNTCheckedHasDiscounts = (dataDisTypeEnumDISCOUNTChecked) && ((dataDisDiscountItemParamsConsumeDiscountResList != null ? dataDisDiscountItemParamsConsumeDiscountResList.size() : 0) > 0);
                // read data.type == CheckOutItemType.ACTIVITY && data.discountItem.checked && data.discountItem.params.consumeDeductResList.size() > 0
                dataDisTypeEnumACTIVITYCheckedHasDeducts = (dataDisTypeEnumACTIVITYChecked) && ((dataDisDiscountItemParamsConsumeDeductResList != null ? dataDisDiscountItemParamsConsumeDeductResList.size() : 0) > 0);
            // The more-discount link shows only for a checked DISCOUNT item whose
            // consumeDiscountResList has at least one entry. For example, DISCOUNT, checked, with
            // 2 entries gives VISIBLE, while 0 entries or a null list gives GONE. The
            // more-activity link follows the same rule, using ACTIVITY and consumeDeductResList.
            if((dirtyFlags & 0x5L) != 0) {
                if(dataDisTypeEnumDISCOUNTCheckedHasDiscounts) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dataDisTypeEnumACTIVITYCheckedHasDeducts) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read ... consumeDiscountResList.size() > 0 ? View.VISIBLE : View.GONE
                dataDisTypeEnumDISCOUNTCheckedHasDiscountsViewVISIBLEViewGONE = ((dataDisTypeEnumDISCOUNTCheckedHasDiscounts) ? (View.VISIBLE) : (View.GONE));
                // read ... consumeDeductResList.size() > 0 ? View.VISIBLE : View.GONE
                dataDisTypeEnumACTIVITYCheckedHasDeductsViewVISIBLEViewGONE = ((dataDisTypeEnumACTIVITYCheckedHasDeducts) ? (View.VISIBLE) : (View.GONE));
        }
        // Only an available item has 0x1000 set at this point, so the selected or unselected
        // drawable is loaded only when it will actually be shown.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read data.discountItem.checked ? @drawable/radio_selected : @drawable/radio_unselect
                dataDisDiscountItemCheckedRadioSelectedRadioUnselect = ((dataDisDiscountItemChecked) ? (getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_selected)) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unselect)));
        }
        // Worked cases: available and checked gives radio_selected, available and unchecked gives
        // radio_unselect, and unavailable gives radio_unavailable whatever the checked value is.
        if ((dirtyFlags & 0x5L) != 0) {
                // read data.discountItem.available ? (checked drawable) : @drawable/radio_unavailable
                checkoutItemImgCheckBackground = ((dataDisDiscountItemAvailable) ? (dataDisDiscountItemCheckedRadioSelectedRadioUnselect) : (getDrawableFromResource(checkoutItemImgCheck, R.drawable.radio_unavailable)));
        }
        // The subtitle and the deduction share one visibility, so an unavailable item hides both.
        // Their formatted texts are still written even while they are hidden.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.checkoutItemImgCheck, checkoutItemImgCheckBackground);
            TextViewBindingAdapter.setText(this.checkoutItemTvAvailable, checkoutItemTvAvailableResourcesGetStringBracketsDataDisDiscountItemSubTitle);
            this.checkoutItemTvAvailable.setTextColor(checkoutItemTvAvailableColor);
            this.checkoutItemTvAvailable.setVisibility(dataDisAvailableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.checkoutItemTvDeduction, checkoutItemTvDeductionResourcesGetStringTextViewMoneyUnitDataDisDiscountItemDiscount);
            this.checkoutItemTvDeduction.setVisibility(dataDisAvailableViewVISIBLEViewGONE);
            this.checkoutItemTvMoreActivity.setVisibility(dataDisTypeEnumACTIVITYCheckedHasDeductsViewVISIBLEViewGONE);
            this.checkoutItemTvMoreDiscount.setVisibility(dataDisTypeEnumDISCOUNTCheckedHasDiscountsViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.checkoutItemTvName, dataDisDiscountItemTitle);
            this.checkoutItemTvName.setTextColor(checkoutItemTvNameColor);
            TextViewBindingAdapter.setText(this.mboundView6, dataDisCouponCountResourcesGetString);
            this.mboundView6.setVisibility(dataDisTypeEnumCOUPONCheckedViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh, that is, from the constructor or from
        // invalidateAll. They stay valid across data and listener changes because dispatch reads
        // the current fields.
        if ((dirtyFlags & 0x4L) != 0) {

            this.checkoutItemTvMoreActivity.setOnClickListener(mCallback16);
            this.checkoutItemTvMoreDiscount.setOnClickListener(mCallback17);
            this.mboundView0.setOnClickListener(mCallback15);
            this.mboundView6.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 is the row, 2 the
        // more-activity text, 3 the more-discount text and 4 the coupon-count text.
        switch(sourceId) {
            case 1: {
                // listener.onClick(data.discountItem.available, data.type)
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;
                // data
                CheckOutItemBean data = mData;

                // A row click needs a listener, data and a non-null discountItem. If any of them
                // is missing, the tap does nothing. Otherwise the listener receives the item's
                // availability and its type.
                if (listener != null && data != null) {

                    // data.discountItem
                    DiscountItemBean dataDisDiscountItem = data.getDiscountItem();
                    if (dataDisDiscountItem != null) {

                        listener.onClick(dataDisDiscountItem.isAvailable(), data.getType());
                    }
                }
                break;
            }
            case 2: {
                // listener.activityDetail()
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                // The detail links need only a listener and pass no item data. Cases 3 and 4
                // follow the same pattern.
                if (listenerJavaLangObjectNull) {

                    listener.activityDetail();
                }
                break;
            }
            case 3: {
                // listener.discountDetail()
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.discountDetail();
                }
                break;
            }
            case 4: {
                // listener.couponDetail()
                // listener
                OilCheckoutViewModel.OnItemClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.couponDetail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
