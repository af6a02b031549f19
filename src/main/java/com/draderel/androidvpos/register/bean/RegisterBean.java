/*
 * Gathers a member registration: eighteen string fields plus a list of ExtensionResult entries for
 * extension values. Callers fill it through the setters and pass it between components as a
 * Parcelable. writeToParcel writes the eighteen strings in a fixed order and then the list, and
 * the protected Parcel constructor reads them back in that same order. The list is rebuilt through
 * ExtensionResult.CREATOR, so changes to that class's parcel layout affect this one as well. A
 * field added to the class must be given a write and a read at matching positions, or it and
 * everything after it come back wrong.
 */
package com.draderel.androidvpos.register.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RegisterBean implements Parcelable {

    private String sex;
    private String memberGroupId;
    private String memberGroupName;
    /**
     * The group price stays a string here; nothing in this class parses or checks it.
     */
    private String memberGroupPrice;
    private String cardId;
    private String trueName;
    private String mobile;
    private String birthTime;
    private String meno;
    private String imagePath;
    private String recommendCardId;
    private String provinceId;
    private String cityId;
    private String countyId;
    private String address;
    private String idCard;
    private String password;
    /**
     * Each element is written with its own writeToParcel. A null list is written as a length of -1
     * and read back as null rather than empty.
     */
    private List<ExtensionResult> extensionlist;
    private String deductStaffGuid;  //扣卡内金的员工ID

    public String getSex() {
        return sex;
    }

    public String getMemberGroupId() {
        return memberGroupId;
    }

    public String getMemberGroupPrice() {
        return memberGroupPrice;
    }

    public String getCardId() {
        return cardId;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getMeno() {
        return meno;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getRecommendCardId() {
        return recommendCardId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public List<ExtensionResult> getExtensionlist() {
        return extensionlist;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMemberGroupId(String memberGroupId) {
        this.memberGroupId = memberGroupId;
    }

    public void setMemberGroupPrice(String memberGroupPrice) {
        this.memberGroupPrice = memberGroupPrice;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setRecommendCardId(String recommendCardId) {
        this.recommendCardId = recommendCardId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setExtensionlist(List<ExtensionResult> extensionlist) {
        this.extensionlist = extensionlist;
    }

    public String getDeductStaffGuid() {
        return deductStaffGuid;
    }

    public void setDeductStaffGuid(String deductStaffGuid) {
        this.deductStaffGuid = deductStaffGuid;
    }

    public String getMemberGroupName() {
        return memberGroupName;
    }

    public void setMemberGroupName(String memberGroupName) {
        this.memberGroupName = memberGroupName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Leaves all fields null, including extensionlist, until the setters are called.
     */
    public RegisterBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order sex, memberGroupId, memberGroupName, memberGroupPrice, cardId,
        // trueName, mobile, birthTime, meno, imagePath, recommendCardId, provinceId, cityId,
        // countyId, address, idCard, password, deductStaffGuid; the Parcel constructor depends on
        // this exact order.
        dest.writeString(this.sex);
        dest.writeString(this.memberGroupId);
        dest.writeString(this.memberGroupName);
        dest.writeString(this.memberGroupPrice);
        dest.writeString(this.cardId);
        dest.writeString(this.trueName);
        dest.writeString(this.mobile);
        dest.writeString(this.birthTime);
        dest.writeString(this.meno);
        dest.writeString(this.imagePath);
        dest.writeString(this.recommendCardId);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityId);
        dest.writeString(this.countyId);
        dest.writeString(this.address);
        dest.writeString(this.idCard);
        dest.writeString(this.password);
        dest.writeString(this.deductStaffGuid);
        // The typed list goes last, after all the strings, and the constructor reads it last as
        // well. Moving it on only one side would misread every field after it.
        dest.writeTypedList(this.extensionlist);
    }

    /**
     * Reads the eighteen strings in writeToParcel's order and then rebuilds the list.
     */
    protected RegisterBean(Parcel in) {
        this.sex = in.readString();
        this.memberGroupId = in.readString();
        this.memberGroupName = in.readString();
        this.memberGroupPrice = in.readString();
        this.cardId = in.readString();
        this.trueName = in.readString();
        this.mobile = in.readString();
        this.birthTime = in.readString();
        this.meno = in.readString();
        this.imagePath = in.readString();
        this.recommendCardId = in.readString();
        this.provinceId = in.readString();
        this.cityId = in.readString();
        this.countyId = in.readString();
        this.address = in.readString();
        this.idCard = in.readString();
        this.password = in.readString();
        this.deductStaffGuid = in.readString();
        // createTypedArrayList builds a new ArrayList of new ExtensionResult objects, so the
        // rebuilt bean does not share its list with the sender.
        this.extensionlist = in.createTypedArrayList(ExtensionResult.CREATOR);
    }

    /**
     * The platform calls createFromParcel to rebuild a bean; newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<RegisterBean> CREATOR = new Parcelable.Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel source) {
            return new RegisterBean(source);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            return new RegisterBean[size];
        }
    };
}
