/*
 * A plain selectable payment, such as cash, bank card or other, holding unselected and selected
 * icon ids and, for the other entry, the sub-type names. reset is empty because NormalGroup
 * manages the selection itself.
 */
package com.draderel.androidvpos.checkout.money.item;

import java.util.List;

public class NormalPayment extends  BasePayment{

    private int iconId0;
    private int iconId1;
    private List<String> otherPayTypeList;

    public NormalPayment(String name, int type, int iconId0, int iconId1) {
        super(name, type, false,0,0);
        this.iconId0 = iconId0;
        this.iconId1 = iconId1;
    }

    public NormalPayment(String name, int type, int iconId0, int iconId1,List<String> otherPayTypeList) {
        // Used for the "other" entry; with the four-argument constructor the sub-type list stays
        // null.
        this(name, type, iconId0, iconId1);
        this.otherPayTypeList = otherPayTypeList;
    }

    public int getIconId0() {
        return iconId0;
    }

    public int getIconId1() {
        return iconId1;
    }


    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<String> getOtherPayTypeList() {
        return otherPayTypeList;
    }

    @Override
    public void reset() {
    }
}
