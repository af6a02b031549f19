/*
 * Holds a password-reset request: the account, an SMS code and the new password entered twice. It
 * only stores values, and nothing here checks that the two passwords match or that the code is
 * present.
 */
package com.draderel.androidvpos.login.bean;

public class ResetPasswordBean {
    private String account;
    private String smscode;
    private String firstpassword;
    private String secondpassword;

    public String getAccount() {
        return account;
    }

    public String getFirstpassword() {
        return firstpassword;
    }

    public String getSecondpassword() {
        return secondpassword;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setFirstpassword(String firstpassword) {
        this.firstpassword = firstpassword;
    }

    public void setSecondpassword(String secondpassword) {
        this.secondpassword = secondpassword;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
