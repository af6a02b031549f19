/*
 * Builds the selectable non-member payments (cash, bank card and an "other" entry), adding each
 * only when its switch is on, and keeps one of them selected. The bank entry's label and type
 * depend on the order's payType. The other entry's label and sub-type names come from the
 * OtherNameOnConsume setting. lastPayType and curr track the selected item's type and name, so a
 * selection cleared with click(-1) can be restored by reset. At construction the caller's last pay
 * type is reselected if present, otherwise the first item is.
 */
package com.draderel.androidvpos.checkout.money.group;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.checkout.money.Parameters;
import com.draderel.androidvpos.checkout.money.item.BasePayment;
import com.draderel.androidvpos.checkout.money.item.NormalPayment;

import java.util.ArrayList;
import java.util.List;

public class NormalGroup extends BaseGroup{


    private int lastPayType = -1;
    private String curr = "";
    public NormalGroup(boolean isCashOn, boolean isBankOn, boolean isOtherPayOn, int payType, int lastPayType) {
        list = new ArrayList<>(3);
        boolean isAccount = false;
        // payType 11, 3 or 12 makes the bank entry "银行卡支付" with type 8; any other payType gives
        // "银行卡记账" with type 4.
        isAccount = payType == 11 || payType == 3 || payType == 12;

        if (isCashOn) {
            list.add(new NormalPayment("现金支付", 1, R.mipmap.cash_unselect, R.mipmap.cash_selected));
        }
        if (isBankOn) {
            list.add(new NormalPayment(isAccount ? "银行卡支付" : "银行卡记账", isAccount ? 8 : 4, R.mipmap.bankcard_account_unselect, R.mipmap.bankcard_account_selected));
        }
        if (isOtherPayOn) {
            String otherTypeName = Parameters.getInstance().get("OtherNameOnConsume");
            List<String> otherPayTypeList = new ArrayList<>(3);
            if(otherTypeName!=null) {
                String[] typeNames = otherTypeName.split(",");
                if (typeNames != null && typeNames.length > 0) {
                    for (String paytype : typeNames) {
                        otherPayTypeList.add(paytype);
                    }
                }
            }
            // Exactly one name becomes the label directly, while zero or several fall back to a
            // prompt; for example "A,B" gives two entries and the prompt label.
            otherTypeName = (otherPayTypeList.size() == 1) ? otherPayTypeList.get(0): "请选择其他支付类型";

            list.add(new NormalPayment(otherTypeName, 6, R.mipmap.other_unselect, R.mipmap.other_selected,otherPayTypeList));
        }
        // Item types 1, 4 or 8, and 6 all differ, so at most one item matches the caller's last
        // type.
        for (BasePayment payment : list){
            if (payment.getType() == lastPayType){
                payment.setOn(true);
                this.lastPayType = lastPayType;
                curr = payment.getName();
            }
        }
        // Falls back to the first item when nothing matched; on an empty list lastPayType stays -1
        // and curr stays empty.
        if (list != null && list.size()>0 &&  this.lastPayType == -1){
            list.get(0).setOn(true);
            this.lastPayType = list.get(0).getType();
            curr = list.get(0).getName();
        }
    }

    /**
     * 当-1代表点击选择其他支付类型
     * @param index
     */
    public void click(int index) {

        // Records the type of the item that was on before clearing them all, so reset can reselect
        // it.
        if (index == -1) {
            for (BasePayment item : list) {
                if (item.isOn()){
                    lastPayType = item.getType();
                }
                item.setOn(false);
            }
        } else {

            for (BasePayment item : list) {
                item.setOn(false);
            }
            list.get(index).setOn(true);
            lastPayType = list.get(index).getType();
            curr = list.get(index).getName();
        }
    }

    public String getCurr() {
        return curr;
    }

    @Override
    public void reset() {
        // Finds the item with the remembered type and selects it through click, which also
        // refreshes curr; if no item matches, nothing changes.
        for (int index = 0 ; index< list.size();index++){

            if (list.get(index).getType() == lastPayType){
                click(index);
                break;
            }
        }
    }
}
