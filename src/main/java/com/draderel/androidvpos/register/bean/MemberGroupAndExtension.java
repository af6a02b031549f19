/*
 * Pairs the list of ExtensionBean field definitions with the list of MemberGroupLevel entries. It
 * has no logic and is not Parcelable; both lists are null until set and are held by reference.
 */
package com.draderel.androidvpos.register.bean;

import java.util.List;

/**
 * 会员等级以及扩展字段引导属性
 */

public class MemberGroupAndExtension {

    private List<ExtensionBean> extensionlist;  //扩展字段
    private List<MemberGroupLevel> membergrouplist;  //会员等级

    public List<ExtensionBean> getExtensionlist() {
        return extensionlist;
    }

    public List<MemberGroupLevel> getMembergrouplist() {
        return membergrouplist;
    }

    public void setExtensionlist(List<ExtensionBean> extensionlist) {
        this.extensionlist = extensionlist;
    }

    public void setMembergrouplist(List<MemberGroupLevel> membergrouplist) {
        this.membergrouplist = membergrouplist;
    }
}
