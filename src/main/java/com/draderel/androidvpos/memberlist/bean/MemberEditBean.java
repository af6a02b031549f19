/*
 * Carries a member's personal and address fields together with a list of extension entries,
 * without any balance, point, group or lock data. Unlike MemberDetailBean, it uses lower
 * camel-case field names and types its extension list as ExtensionResult rather than
 * ExtensionBean. It is not Parcelable, and its getters and setters pass values through unchanged.
 */
package com.draderel.androidvpos.memberlist.bean;

import com.draderel.androidvpos.register.bean.ExtensionResult;

import java.util.List;

public class MemberEditBean {

    private String guid;
    private String birthTime;
    private String trueName;
    private String imagePath;
    private String mobile;
    /**
     * A plain int with no range check; an instance that was never given a value reads 0.
     */
    private int sex;
    private String address;
    private String idCard;
    private String meno;
    private String cityId;
    private String countyId;
    private String provinceId;
    /**
     * Stays null until setExtensionlist is called. The getter returns this same list object, so
     * edits made through it change this bean.
     */
    private List<ExtensionResult> extensionlist;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<ExtensionResult> getExtensionlist() {
        return extensionlist;
    }

    public void setExtensionlist(List<ExtensionResult> extensionlist) {
        this.extensionlist = extensionlist;
    }



}
