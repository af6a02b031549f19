/*
 * Plain holder for one sign-in record: card id, operate time, sign-in type, title and user
 * account. All five are strings with paired getters and setters and no validation.
 */
package com.draderel.androidvpos.siginIn.bean;

public class SiginRecordItemBean {
    /**
     * Each field starts as null until its setter runs, and nothing here parses or formats the
     * strings, so time and type values stay exactly as supplied.
     */
    private String CardId;
    private String OperateTime;
    private String SignInType;
    private String Title;
    private String UserAccount;

    public String getCardId() {
        return CardId;
    }

    public String getOperateTime() {
        return OperateTime;
    }

    public String getSignInType() {
        return SignInType;
    }

    public String getTitle() {
        return Title;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setOperateTime(String operateTime) {
        OperateTime = operateTime;
    }

    public void setSignInType(String signInType) {
        SignInType = signInType;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUserAccount(String userAccount) {
        UserAccount = userAccount;
    }
}
