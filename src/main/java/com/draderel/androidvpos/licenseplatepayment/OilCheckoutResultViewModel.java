/*
 * Holds the checkout result screen's state for data binding: the result bean, two detail lists
 * with their row bindings, and finish and print flags that finish() and print() set to true for
 * the activity to act on. In both lists the first item is drawn with the title layout and every
 * later item with the detail layout.
 */
package com.draderel.androidvpos.licenseplatepayment;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draderel.androidvpos.BR;
import com.draderel.androidvpos.R;
import com.draderel.androidvpos.licenseplatepayment.bean.CheckOutResultBean;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class OilCheckoutResultViewModel extends ViewModel {
    public MutableLiveData<Boolean> finish=new MutableLiveData<>();
    public MutableLiveData<Boolean> print=new MutableLiveData<>();
    public ObservableField<CheckOutResultBean> checkOutResultBean=new ObservableField<>();
    /**
     * Sets true and never resets it; the activity's observer navigates on true.
     */
    public void finish(){
        finish.setValue(true);
    }
    public void print(){
        print.setValue(true);
    }
    public ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> itemList1=new ObservableArrayList<>();
    /**
     * Item 0 uses the title layout with no divider, so three items give one title row and two
     * detail rows.
     */
    public final OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> itemBinding1=(itemBinding, position, item) -> {
        if(position==0){
            itemBinding.set(BR.data, R.layout.item_checkout_result_detail_title).bindExtra(BR.divider,false);
        }else {
            itemBinding.set(BR.data,R.layout.item_checkout_result_detail);
        }
    };
    public ObservableList<CheckOutResultBean.PayDetailsBean.ItemBean> itemList2=new ObservableArrayList<>();
    /**
     * Same as itemBinding1, except the title row shows a divider.
     */
    public final OnItemBind<CheckOutResultBean.PayDetailsBean.ItemBean> itemBinding2=(itemBinding, position, item) -> {
        if(position==0){
            itemBinding.set(BR.data, R.layout.item_checkout_result_detail_title).bindExtra(BR.divider,true);
        }else {
            itemBinding.set(BR.data,R.layout.item_checkout_result_detail);
        }
    };
}
