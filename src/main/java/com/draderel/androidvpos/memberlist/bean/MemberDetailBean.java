/*
 * Holds one member's profile, balances, group and extension data, mostly as String fields, and
 * lets it travel between Android components as a Parcelable. The protected Parcel constructor and
 * writeToParcel form a matched pair. writeToParcel writes every field in a fixed sequence, and the
 * constructor reads them back in exactly that sequence, so that sequence, not the field
 * declaration order, is the parcel format. CREATOR is the entry point the platform uses to rebuild
 * instances and arrays. The getters and setters do no checking or conversion.
 */
package com.draderel.androidvpos.memberlist.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draderel.androidvpos.register.bean.ExtensionBean;

import java.util.List;

/**
 * 会员详情数据实体类
 */
public class MemberDetailBean implements Parcelable {

    /**
     * Balances and totals such as this one, AvailableValue and TotalMoney are kept as text, so
     * code that computes with them must parse them and cope with null or non-numeric values.
     */
    private String AvailablePoint;
    private String AvailableValue;
    private String CardId;
    private String Guid;
    private String ImagePath;
    /**
     * Goes through the parcel as a single byte, 1 for true and 0 for false, because it is written
     * with writeByte.
     */
    private boolean Islocked;
    private String MemberGroupName;
    private String MemberGroupGuid;
    private String DurationTime;
    private String Meno;
    private String Mobile;
    /**
     * Kept as a raw int code with no range check. An instance built with the no-argument
     * constructor starts with 0 here, false in Islocked, and null in every String field and in the
     * list.
     */
    private int Sex;
    private String TotalMoney;
    private String TrueName;
    private String Address;
    private String IdCard;
    private String RecommendMember;
    private String BirthTime;
    private String chainStore;//所属门店
    private String ProvinceId;
    private String CityId;
    private String CountyId;
    private String plusSetName;
    /**可用优惠券数量**/
    private String availableCouponCount;
    /**
     * The elements must be Parcelable because the list is written with writeTypedList and rebuilt
     * with ExtensionBean.CREATOR.
     */
    private List<ExtensionBean> extensionlist;

    /**
     * Leaves all fields at their defaults so the setters can fill the object in any order.
     */
    public MemberDetailBean(){ }

    /**
     * Each readString, readInt or readByte consumes the next slot that writeToParcel filled.
     * Moving, adding or removing a read without the matching write therefore shifts every later
     * field onto the wrong value. The typed list sits between chainStore and plusSetName on both
     * sides.
     */
    protected MemberDetailBean(Parcel in) {
        AvailablePoint = in.readString();
        AvailableValue = in.readString();
        availableCouponCount = in.readString();
        BirthTime = in.readString();
        CardId = in.readString();
        CityId = in.readString();
        CountyId = in.readString();
        Guid = in.readString();
        ImagePath = in.readString();
        MemberGroupName = in.readString();
        MemberGroupGuid = in.readString();
        DurationTime = in.readString();
        Meno = in.readString();
        Mobile = in.readString();
        ProvinceId = in.readString();
        Sex = in.readInt();
        TotalMoney = in.readString();
        TrueName = in.readString();
        Address = in.readString();
        IdCard = in.readString();
        // Any nonzero byte becomes true, which matches the 1 or 0 that writeToParcel emits.
        Islocked = in.readByte() != 0;
        RecommendMember = in.readString();
        chainStore = in.readString();
        // Builds a new ArrayList with ExtensionBean.CREATOR, or yields null when a null list was
        // written.
        extensionlist = in.createTypedArrayList(ExtensionBean.CREATOR);
        plusSetName = in.readString();
    }

    /**
     * The platform looks up this public static field by name to unparcel the class.
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<MemberDetailBean> CREATOR = new Creator<MemberDetailBean>() {
        @Override
        public MemberDetailBean createFromParcel(Parcel in) {
            return new MemberDetailBean(in);
        }

        @Override
        public MemberDetailBean[] newArray(int size) {
            // Only allocates a typed array of the requested length, with every slot null.
            return new MemberDetailBean[size];
        }
    };

    public String getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(String provinceId) {
        ProvinceId = provinceId;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCountyId() {
        return CountyId;
    }

    public void setCountyId(String countyId) {
        CountyId = countyId;
    }

    public String getChainStore() {
        return chainStore;
    }

    public void setChainStore(String chainStore) {
        this.chainStore = chainStore;
    }

    public String getPlusSetName() {
        return plusSetName;
    }

    public void setPlusSetName(String plusSetName) {
        this.plusSetName = plusSetName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it alter this object's state.
     */
    public List<ExtensionBean> getExtensionlist() {
        return extensionlist;
    }

    public void setExtensionlist(List<ExtensionBean> extensionlist) {
        this.extensionlist = extensionlist;
    }

    public String getBirthTime() {
        return BirthTime;
    }

    public void setBirthTime(String birthTime) {
        BirthTime = birthTime;
    }

    public String getAvailableCouponCount() {
        return availableCouponCount;
    }

    public void setAvailableCouponCount(String availableCouponCount) {
        this.availableCouponCount = availableCouponCount;
    }

    public String getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(String AvailablePoint) {
        this.AvailablePoint = AvailablePoint;
    }

    public String getAvailableValue() {
        return AvailableValue;
    }

    public void setAvailableValue(String AvailableValue) {
        this.AvailableValue = AvailableValue;
    }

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

    public String getMemberGroupName() {
        return MemberGroupName;
    }

    public void setMemberGroupName(String MemberGroupName) {
        this.MemberGroupName = MemberGroupName;
    }

    public String getDurationTime() {
        return DurationTime;
    }

    public void setDurationTime(String DurationTime) {
        this.DurationTime = DurationTime;
    }

    public String getMeno() {
        return Meno;
    }

    public void setMeno(String Meno) {
        this.Meno = Meno;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getTotalMoney() {
        return TotalMoney;
    }

    public void setTotalMoney(String TotalMoney) {
        this.TotalMoney = TotalMoney;
    }


    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getRecommendMember() {
        return RecommendMember;
    }

    public void setRecommendMember(String RecommendMember) {
        this.RecommendMember = RecommendMember;
    }

    public String getMemberGroupGuid() {
        return MemberGroupGuid;
    }

    public void setMemberGroupGuid(String memberGroupGuid) {
        MemberGroupGuid = memberGroupGuid;
    }

    @Override
    public int describeContents() {
        // None of the written values is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AvailablePoint);
        dest.writeString(AvailableValue);
        dest.writeString(availableCouponCount);
        dest.writeString(BirthTime);
        dest.writeString(CardId);
        dest.writeString(CityId);
        dest.writeString(CountyId);
        dest.writeString(Guid);
        dest.writeString(ImagePath);
        dest.writeString(MemberGroupName);
        dest.writeString(MemberGroupGuid);
        dest.writeString(DurationTime);
        dest.writeString(Meno);
        dest.writeString(Mobile);
        dest.writeString(ProvinceId);
        dest.writeInt(Sex);
        dest.writeString(TotalMoney);
        dest.writeString(TrueName);
        dest.writeString(Address);
        dest.writeString(IdCard);
        // Encodes the flag as 1 or 0 so that the constructor's != 0 test restores it.
        dest.writeByte((byte) (Islocked ? 1 : 0));
        dest.writeString(RecommendMember);
        dest.writeString(chainStore);
        // Writes the list length and then each element, or a null marker when extensionlist is
        // null. The constructor reads it back at this same position.
        dest.writeTypedList(extensionlist);
        dest.writeString(plusSetName);
    }
}
