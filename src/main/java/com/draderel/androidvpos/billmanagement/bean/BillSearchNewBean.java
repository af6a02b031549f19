package com.draderel.androidvpos.billmanagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 单据/统计的搜索条件. The screens fill it from their filter menus and send it as a query string;
 * it is parcelled when the statistics screen opens the bill list with its filters preset.
 * Strings start empty, so an unset filter is sent as an empty value.
 */
public class BillSearchNewBean implements Parcelable {

    private String datePeriod = "";
    private String startDate = "";
    private String endDate = "";
    private String showStartDate = "";
    private String showEndDate = "";
    private String checkoutWay = "";
    private String chainStoreGuid = "";
    private String userAccount = "";
    private String searchType = "";
    private String searchValue = "";
    private int pageIndex = 1;

    public BillSearchNewBean() {
    }

    protected BillSearchNewBean(Parcel in) {
        datePeriod = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        showStartDate = in.readString();
        showEndDate = in.readString();
        checkoutWay = in.readString();
        chainStoreGuid = in.readString();
        userAccount = in.readString();
        searchType = in.readString();
        searchValue = in.readString();
        pageIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datePeriod);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(showStartDate);
        dest.writeString(showEndDate);
        dest.writeString(checkoutWay);
        dest.writeString(chainStoreGuid);
        dest.writeString(userAccount);
        dest.writeString(searchType);
        dest.writeString(searchValue);
        dest.writeInt(pageIndex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BillSearchNewBean> CREATOR = new Creator<BillSearchNewBean>() {
        @Override
        public BillSearchNewBean createFromParcel(Parcel in) {
            return new BillSearchNewBean(in);
        }

        @Override
        public BillSearchNewBean[] newArray(int size) {
            return new BillSearchNewBean[size];
        }
    };

    /**
     * 单据列表查询参数 (GetUnifyBillPagedList)
     */
    public String getBillConditionStr() {
        return getStatisticConditionStr()
                + "&searchType=" + encode(searchType)
                + "&searchValue=" + encode(searchValue)
                + "&pageIndex=" + pageIndex;
    }

    /**
     * 统计查询参数 (GetUnifyStatisticsV1): the filters without search and paging.
     */
    public String getStatisticConditionStr() {
        return "datePeriod=" + encode(datePeriod)
                + "&startDate=" + encode(startDate)
                + "&endDate=" + encode(endDate)
                + "&checkoutWay=" + encode(checkoutWay)
                + "&chainStoreGuid=" + encode(chainStoreGuid)
                + "&userAccount=" + encode(userAccount);
    }

    /**
     * 扣次记录查询参数: the filters, the search text and the page.
     */
    public String getDeductCountConditionStr() {
        return getStatisticConditionStr()
                + "&searchValue=" + encode(searchValue)
                + "&pageIndex=" + pageIndex;
    }

    private static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public String getDatePeriod() {
        return datePeriod;
    }

    public void setDatePeriod(String datePeriod) {
        this.datePeriod = datePeriod;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getShowStartDate() {
        return showStartDate;
    }

    public void setShowStartDate(String showStartDate) {
        this.showStartDate = showStartDate;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public String getCheckoutWay() {
        return checkoutWay;
    }

    public void setCheckoutWay(String checkoutWay) {
        this.checkoutWay = checkoutWay;
    }

    public String getChainStoreGuid() {
        return chainStoreGuid;
    }

    public void setChainStoreGuid(String chainStoreGuid) {
        this.chainStoreGuid = chainStoreGuid;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
