/*
 * Carries a statistics summary between Android components as a Parcelable: text totals and member
 * counts, five lists of Condition items, and per-account shift records. writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds an object through the protected Parcel
 * constructor, which reads them back in that same order. The shift records nest two Parcelable
 * levels, each with its own CREATOR, but the inner shift list travels by writeList/readList rather
 * than the typed calls used for the other lists. The no-argument constructors leave every field
 * null for setters to fill.
 */
package com.draderel.androidvpos.statistics.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draderel.androidvpos.billmanagement.bean.Condition;

import java.util.ArrayList;
import java.util.List;

public class NewStatisticsBean implements Parcelable{

    /**
     * Money and count values are held as text and written as strings, so no parsing or rounding
     * happens during parcelling.
     */
    private String consumemoney;
    private String todaymembercount;
    private String allmembercount;
    /**
     * The five Condition lists are read with Condition.CREATOR, so Condition must be Parcelable. A
     * null list is written as a null marker and comes back null.
     */
    private List<Condition> chainStoreList;
    private List<Condition> checkOutWayList;
    private List<Condition> periodList;
    private List<Condition> periodNewList;
    private List<Condition> payTypeList;
    private List<ShiftDateRecodeBean> shiftDateRecode;
    private String totalPaid;
    private String userTotalPaid;


    /**
     * Read order mirrors writeToParcel exactly: three strings, five Condition lists, the shift
     * list, then the two paid totals. A new field has to go in at the same position in both places.
     */
    protected NewStatisticsBean(Parcel in) {
        consumemoney = in.readString();
        todaymembercount = in.readString();
        allmembercount = in.readString();
        chainStoreList = in.createTypedArrayList(Condition.CREATOR);
        checkOutWayList = in.createTypedArrayList(Condition.CREATOR);
        periodList = in.createTypedArrayList(Condition.CREATOR);
        periodNewList = in.createTypedArrayList(Condition.CREATOR);
        payTypeList = in.createTypedArrayList(Condition.CREATOR);
        // writeTypedList stored each shift record without its class name, so the element type has
        // to be supplied here through its CREATOR.
        shiftDateRecode = in.createTypedArrayList(ShiftDateRecodeBean.CREATOR);
        totalPaid = in.readString();
        userTotalPaid = in.readString();
    }

    /**
     * Android looks this field up by its exact name when unparcelling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<NewStatisticsBean> CREATOR = new Creator<NewStatisticsBean>() {
        @Override
        public NewStatisticsBean createFromParcel(Parcel in) {
            return new NewStatisticsBean(in);
        }

        @Override
        public NewStatisticsBean[] newArray(int size) {
            return new NewStatisticsBean[size];
        }
    };

    /**
     * Leaves all fields null, so getters return null until the matching setter runs, and
     * writeToParcel then writes null strings and null lists.
     */
    public NewStatisticsBean() {

    }

    public String getAllmembercount() {
        return allmembercount;
    }

    /**
     * Getters hand out the stored list itself, so changes made through the result change this bean
     * too.
     */
    public List<Condition> getChainStoreList() {
        return chainStoreList;
    }

    public List<Condition> getCheckOutWayList() {
        return checkOutWayList;
    }

    public String getConsumemoney() {
        return consumemoney;
    }

    public List<Condition> getPayTypeList() {
        return payTypeList;
    }

    public List<Condition> getPeriodList() {
        return periodList;
    }

    public List<Condition> getPeriodNewList() {
        return periodNewList;
    }

    public List<ShiftDateRecodeBean> getShiftDateRecode() {
        return shiftDateRecode;
    }

    public String getTodaymembercount() {
        return todaymembercount;
    }

    public String getTotalPaid() {
        return totalPaid;
    }

    public String getUserTotalPaid() {
        return userTotalPaid;
    }

    public void setAllmembercount(String allmembercount) {
        this.allmembercount = allmembercount;
    }

    /**
     * Setters keep the caller's list reference without copying, so later changes to that list show
     * up here and in any later parcel.
     */
    public void setChainStoreList(List<Condition> chainStoreList) {
        this.chainStoreList = chainStoreList;
    }

    public void setCheckOutWayList(List<Condition> checkOutWayList) {
        this.checkOutWayList = checkOutWayList;
    }

    public void setConsumemoney(String consumemoney) {
        this.consumemoney = consumemoney;
    }

    public void setPayTypeList(List<Condition> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public void setPeriodList(List<Condition> periodList) {
        this.periodList = periodList;
    }

    public void setPeriodNewList(List<Condition> periodNewList) {
        this.periodNewList = periodNewList;
    }

    public void setShiftDateRecode(List<ShiftDateRecodeBean> shiftDateRecode) {
        this.shiftDateRecode = shiftDateRecode;
    }

    public void setTodaymembercount(String todaymembercount) {
        this.todaymembercount = todaymembercount;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public void setUserTotalPaid(String userTotalPaid) {
        this.userTotalPaid = userTotalPaid;
    }




    /**
     * Pairs an account text with its shift periods; it is parcelled as one element of
     * shiftDateRecode.
     */
    public static class ShiftDateRecodeBean implements Parcelable{

        private String userAccount;
        private List<ShiftDateBean> shiftDate;



        /**
         * Starts from a fresh ArrayList, so shiftDate is never null after unparcelling. readList
         * then appends the elements written by writeList, loading ShiftDateBean with its own class
         * loader.
         */
        protected ShiftDateRecodeBean(Parcel in) {
            userAccount = in.readString();
            shiftDate = new ArrayList<>();
            in.readList(shiftDate, ShiftDateBean.class.getClassLoader());
        }

        public static final Creator<ShiftDateRecodeBean> CREATOR = new Creator<ShiftDateRecodeBean>() {
            @Override
            public ShiftDateRecodeBean createFromParcel(Parcel in) {
                return new ShiftDateRecodeBean(in);
            }

            @Override
            public ShiftDateRecodeBean[] newArray(int size) {
                return new ShiftDateRecodeBean[size];
            }
        };

        /**
         * Leaves shiftDate null, unlike the Parcel constructor, so a bean built this way and never
         * given a list returns null from getShiftDate.
         */
        public ShiftDateRecodeBean() {

        }

        public List<ShiftDateBean> getShiftDate() {
            return shiftDate;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setShiftDate(List<ShiftDateBean> shiftDate) {
            this.shiftDate = shiftDate;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }


        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userAccount);
            // writeList stores each element with its class tag, which is why the reader passes a
            // class loader. The string-then-list order must match the Parcel constructor.
            dest.writeList(shiftDate);
        }

        /**
         * Holds one shift's start and end times as text; nothing checks their format or that start
         * comes before end.
         */
        public static class ShiftDateBean implements Parcelable{

            private String startTime;
            private String endTime;

            /**
             * Reads startTime before endTime, the same order writeToParcel writes them.
             */
            protected ShiftDateBean(Parcel in) {
                startTime = in.readString();
                endTime = in.readString();
            }

            public static final Creator<ShiftDateBean> CREATOR = new Creator<ShiftDateBean>() {
                @Override
                public ShiftDateBean createFromParcel(Parcel in) {
                    return new ShiftDateBean(in);
                }

                @Override
                public ShiftDateBean[] newArray(int size) {
                    return new ShiftDateBean[size];
                }
            };

            public ShiftDateBean() {

            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(startTime);
                dest.writeString(endTime);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList sends no class names, so the reader must know each element type. If two
     * same-typed Condition lists were swapped on one side only, nothing would fail, but the data
     * would land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumemoney);
        dest.writeString(todaymembercount);
        dest.writeString(allmembercount);
        dest.writeTypedList(chainStoreList);
        dest.writeTypedList(checkOutWayList);
        dest.writeTypedList(periodList);
        dest.writeTypedList(periodNewList);
        dest.writeTypedList(payTypeList);
        dest.writeTypedList(shiftDateRecode);
        dest.writeString(totalPaid);
        dest.writeString(userTotalPaid);
    }
}
