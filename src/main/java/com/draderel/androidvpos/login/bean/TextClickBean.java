/*
 * Pairs a piece of text with a click callback; the dialog searches its message for this text,
 * makes the first match clickable and fires the listener when that match is tapped.
 */
package com.draderel.androidvpos.login.bean;

import com.draderel.androidvpos.login.fragment.PolicyAndAgreementAlertDialog;

public class TextClickBean {
    private String text;
    private PolicyAndAgreementAlertDialog.OnTextLickListener listener;

    public PolicyAndAgreementAlertDialog.OnTextLickListener getListener() {
        return listener;
    }

    public String getText() {
        return text;
    }

    public void setListener(PolicyAndAgreementAlertDialog.OnTextLickListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }
}
