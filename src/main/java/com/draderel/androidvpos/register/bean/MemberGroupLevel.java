/*
 * Holds one member group's card price, name and Guid, all as strings. It has no parsing or logic
 * and is not Parcelable.
 */
package com.draderel.androidvpos.register.bean;

/**
 * 会员等级属性引导
 */

public class MemberGroupLevel {

    private String CardPrice;
    private String GroupName;
    private String Guid;

    public String getCardPrice() {
        return CardPrice;
    }

    public String getGroupName() {
        return GroupName;
    }

    public String getGuid() {
        return Guid;
    }

    public void setCardPrice(String cardPrice) {
        CardPrice = cardPrice;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }
}
