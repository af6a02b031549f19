/*
 * Carries one coupon's data: value, limits, dates, type codes, distribution settings and display
 * text, each as a field with a getter and setter and no logic between them. It implements
 * Serializable, and every field is a String, BigDecimal, int or boolean, so default Java
 * serialization writes the whole object. The integer codes carry only the meanings noted beside
 * them, and nothing here checks that a stored code is in range.
 */
package com.draderel.androidvpos.memberlist.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponEntity implements Serializable {

    /**
     * price is text, while couponvalue, maxdeductvalue and minconsumevalue are BigDecimal, so
     * comparing price with them needs new BigDecimal(price) first; the BigDecimal fields stay null
     * until set.
     */
    private String price;
    private String content;
    private BigDecimal couponvalue;
    /**
     * durationtime, startdate and enddate are kept as raw Strings with no parsing or ordering
     * check, so an enddate earlier than startdate is stored as given.
     */
    private String durationtime;
    private String startdate;
    private String coupontitle;
    private String enddate;
    /**
     * A plain flag with no link to couponstatus or couponisavailable; it changes only through
     * setCheckStates.
     */
    private boolean checkStates;
    private int couponisavailable;
    private String guid;
    /**
     * couponstatus and couponisavailable are independent ints that default to 0, and no code here
     * ties one to the other.
     */
    private int couponstatus;
    /**
     * The default of 0 matches none of the listed types, so an entity whose type was never set
     * falls outside them.
     */
    private int coupontype;//优惠券类型，1为通用优惠券，2为计次优惠券，3为手机令牌，4为提单券,5为分销券
    private String coupondescription;//优惠券使用说明
    private int minconsumetype;//1按消费订单金额，2按消费商品
    private String uploadpath;
    /**
     * Separate from onlinegetway further down: the two names differ only in case, each has its own
     * getter and setter, and setting one leaves the other unchanged. Both default to 0, the first
     * listed code.
     */
    private int onlineGetWay;//0:不可领取,1:可领取,2:可主动分发领取,3:自动领取,4:商家分享领取
    private int fissioncount;//裂变成功数
    private BigDecimal maxdeductvalue;//最高可用金额
    private String couponsendnoteguid;

    private String couponcount;

    private String durationdesc;
    private String durationdays;


    public void setCouponsendnoteguid(String couponsendnoteguid) {
        this.couponsendnoteguid = couponsendnoteguid;
    }

    public String getCouponsendnoteguid() {
        return couponsendnoteguid;
    }

    public String getDurationdesc() {
        return durationdesc;
    }

    public void setDurationdesc(String durationdesc) {
        this.durationdesc = durationdesc;
    }

    public String getDurationdays() {
        return durationdays;
    }

    public void setDurationdays(String durationdays) {
        this.durationdays = durationdays;
    }

    private String shareurl;

    private String image;

    /**
     * Read through getOnlinegetway, not getOnlineGetWay, which returns the camel-case field above.
     */
    private int onlinegetway;//0不可领取1可领取2可以主动分发领取3自动领取



    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }


    public int getOnlinegetway() {
        return onlinegetway;
    }

    public void setOnlinegetway(int onlinegetway) {
        this.onlinegetway = onlinegetway;
    }
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public int getOnlineGetWay() {
        return onlineGetWay;
    }

    public void setOnlineGetWay(int onlineGetWay) {
        this.onlineGetWay = onlineGetWay;
    }

    public int getMinconsumetype() {
        return minconsumetype;
    }

    public void setMinconsumetype(int minconsumetype) {
        this.minconsumetype = minconsumetype;
    }

    /**
     * Returns a field declared further down; Java lets a method use a field declared after it, so
     * the order of declarations has no effect here.
     */
    public BigDecimal getMinconsumevalue() {
        return minconsumevalue;
    }

    public void setMinconsumevalue(BigDecimal minconsumevalue) {
        this.minconsumevalue = minconsumevalue;
    }

    public BigDecimal getMaxdeductvalue() {
        return maxdeductvalue;
    }

    public void setMaxdeductvalue(BigDecimal maxdeductvalue) {
        this.maxdeductvalue = maxdeductvalue;
    }

    private BigDecimal minconsumevalue;


    public int getFissioncount() {
        return fissioncount;
    }

    public void setFissioncount(int fissioncount) {
        this.fissioncount = fissioncount;
    }

    public String getUploadpath() {
        return uploadpath;
    }

    public void setUploadpath(String uploadpath) {
        this.uploadpath = uploadpath;
    }

    public String getCoupondescription() {
        return coupondescription;
    }

    public void setCoupondescription(String coupondescription) {
        this.coupondescription = coupondescription;
    }

    public String getCouponimage() {
        return couponimage;
    }

    public void setCouponimage(String couponimage) {
        this.couponimage = couponimage;
    }

    /**
     * couponimage is distinct from image and uploadpath, and each of the three has its own getter
     * and setter.
     */
    private String couponimage;

    public int getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(int coupontype) {
        this.coupontype = coupontype;
    }

    public int getCouponstatus() {
        return couponstatus;
    }

    public void setCouponstatus(int couponstatus) {
        this.couponstatus = couponstatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BigDecimal getCouponvalue() {
        return couponvalue;
    }

    public void setCouponvalue(BigDecimal couponvalue) {
        this.couponvalue = couponvalue;
    }

    public String getDurationtime() {
        return durationtime;
    }

    public void setDurationtime(String durationtime) {
        this.durationtime = durationtime;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getCoupontitle() {
        return coupontitle;
    }

    public void setCoupontitle(String coupontitle) {
        this.coupontitle = coupontitle;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public boolean isCheckStates() {
        return checkStates;
    }

    public void setCheckStates(boolean checkStates) {
        this.checkStates = checkStates;
    }

    public int getCouponisavailable() {
        return couponisavailable;
    }

    public void setCouponisavailable(int couponisavailable) {
        this.couponisavailable = couponisavailable;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCouponcount() {
        return couponcount;
    }

    public void setCouponcount(String couponcount) {
        this.couponcount = couponcount;
    }
    /**
     * title is separate from coupontitle; getTitle and getCoupontitle return different fields.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
