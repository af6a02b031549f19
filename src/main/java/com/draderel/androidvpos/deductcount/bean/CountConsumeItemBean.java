package com.draderel.androidvpos.deductcount.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a count deduction. It is sent to the server and also handed to the result screen,
 * hence Parcelable.
 */
public class CountConsumeItemBean implements Parcelable {

    private String goodsitemguid;
    private String ruleguid;
    private String enddate;
    private int cutcount;
    private String goodsName;
    private String deductstaffguids;

    public CountConsumeItemBean() {
    }

    protected CountConsumeItemBean(Parcel in) {
        goodsitemguid = in.readString();
        ruleguid = in.readString();
        enddate = in.readString();
        cutcount = in.readInt();
        goodsName = in.readString();
        deductstaffguids = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsitemguid);
        dest.writeString(ruleguid);
        dest.writeString(enddate);
        dest.writeInt(cutcount);
        dest.writeString(goodsName);
        dest.writeString(deductstaffguids);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountConsumeItemBean> CREATOR = new Creator<CountConsumeItemBean>() {
        @Override
        public CountConsumeItemBean createFromParcel(Parcel in) {
            return new CountConsumeItemBean(in);
        }

        @Override
        public CountConsumeItemBean[] newArray(int size) {
            return new CountConsumeItemBean[size];
        }
    };

    public String getGoodsitemguid() {
        return goodsitemguid;
    }

    public void setGoodsitemguid(String goodsitemguid) {
        this.goodsitemguid = goodsitemguid;
    }

    public String getRuleguid() {
        return ruleguid;
    }

    public void setRuleguid(String ruleguid) {
        this.ruleguid = ruleguid;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public int getCutcount() {
        return cutcount;
    }

    public void setCutcount(int cutcount) {
        this.cutcount = cutcount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDeductstaffguids() {
        return deductstaffguids;
    }

    public void setDeductstaffguids(String deductstaffguids) {
        this.deductstaffguids = deductstaffguids;
    }
}
