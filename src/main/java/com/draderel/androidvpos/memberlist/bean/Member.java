/*
 * Summary of one member: card id, guid, image path, lock flag, expense count, total money and
 * name, each a private field with a plain getter and setter. Nothing is validated, so the strings
 * may be null and the numbers start at 0.
 */
package com.draderel.androidvpos.memberlist.bean;

public class Member {

    private String CardId;
    private String Guid;
    private String ImagePath;
    /**
     * The boolean getter is named isIslocked, keeping the field name after "is"; it returns false
     * until setIslocked(true) is called.
     */
    private boolean Islocked;
    private int TotalExpenseNum;
    /**
     * A double, so amounts such as 0.1 + 0.2 read back as 0.30000000000000004.
     */
    private double TotalMoney;
    private String TrueName;

    public String getCardId() {
        return CardId;
    }

    public void setCardId(String CardId) {
        this.CardId = CardId;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String ImagePath) {
        this.ImagePath = ImagePath;
    }

    public boolean isIslocked() {
        return Islocked;
    }

    public void setIslocked(boolean Islocked) {
        this.Islocked = Islocked;
    }

    public int getTotalExpenseNum() {
        return TotalExpenseNum;
    }

    public void setTotalExpenseNum(int TotalExpenseNum) {
        this.TotalExpenseNum = TotalExpenseNum;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(double TotalMoney) {
        this.TotalMoney = TotalMoney;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }
}
