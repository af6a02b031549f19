/*
 * Groups the lists of choices behind a query: checkout types, periods, per-account shift records,
 * login periods and per-store user accounts. Each nested class is a plain holder with getters and
 * setters and no logic, and the outer bean only stores the list references it is given. Periods
 * and login periods share PeriodListBean, and checkout types use the same KeyName and KeyValue
 * pair, so all three lists have one shape. Some lists nest a second level: a store holds accounts,
 * and a shift record holds start and end times.
 */
package com.draderel.androidvpos.billmanagement.bean;

import java.util.List;

public class QueryConditionNewBean {
    private List<CheckOutTypeListBean> checkOutTypeList;
    private List<PeriodListBean> periodList;
    /**
     * Each record ties one userAccount to its list of shift spans.
     */
    private List<ShiftDateRecodeBean> shiftDateRecode;
    /**
     * Uses the same entry type as periodList, so the same code can handle entries from either
     * list.
     */
    private List<PeriodListBean> shiftLoginPeriodList;
    private List<UserQueryListBean> userQueryList;

    public List<CheckOutTypeListBean> getCheckOutTypeList() {
        return this.checkOutTypeList;
    }

    public List<PeriodListBean> getPeriodList() {
        return this.periodList;
    }

    public List<ShiftDateRecodeBean> getShiftDateRecode() {
        return this.shiftDateRecode;
    }

    public List<PeriodListBean> getShiftLoginPeriodList() {
        return this.shiftLoginPeriodList;
    }

    public List<UserQueryListBean> getUserQueryList() {
        return this.userQueryList;
    }

    public void setCheckOutTypeList(List<CheckOutTypeListBean> checkOutTypeList) {
        this.checkOutTypeList = checkOutTypeList;
    }

    public void setPeriodList(List<PeriodListBean> periodList) {
        this.periodList = periodList;
    }

    public void setShiftDateRecode(List<ShiftDateRecodeBean> shiftDateRecode) {
        this.shiftDateRecode = shiftDateRecode;
    }

    public void setShiftLoginPeriodList(List<PeriodListBean> shiftLoginPeriodList) {
        this.shiftLoginPeriodList = shiftLoginPeriodList;
    }

    public void setUserQueryList(List<UserQueryListBean> userQueryList) {
        this.userQueryList = userQueryList;
    }

   /**
    * One chain store and its user accounts; the isChild and isSelect flags are not among the
    * sample keys and stay false until set.
    */
   public static class UserQueryListBean {
        /**
         * chainStoreGuid : 154a8ccf-ee1c-4221-ad26-127f9095c407
         * chainStoreName : 总部
         * userAccountList : []
         */

        private String chainStoreGuid;
        private String chainStoreName;
        /**
         * May be an empty list, as in the sample, so callers must handle a store with no accounts.
         */
        private List<UserAccountListBean> userAccountList;
        /**
         * Both booleans default to false and are changed only through setChild and setSelect.
         */
        private boolean isChild;
        private boolean isSelect;

        public boolean isChild() {
            return isChild;
        }

        public void setChild(boolean child) {
            isChild = child;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }



        public String getChainStoreGuid() {
            return this.chainStoreGuid;
        }

        public String getChainStoreName() {
            return this.chainStoreName;
        }

        public List<UserAccountListBean> getUserAccountList() {
            return this.userAccountList;
        }

        public void setChainStoreGuid(String chainStoreGuid) {
            this.chainStoreGuid = chainStoreGuid;
        }

        public void setChainStoreName(String chainStoreName) {
            this.chainStoreName = chainStoreName;
        }

        public void setUserAccountList(List<UserAccountListBean> userAccountList) {
            this.userAccountList = userAccountList;
        }


        public static class UserAccountListBean {

            private String userAccount;
            private String userName;

            public String getUserAccount() {
                return this.userAccount;
            }

            public String getUserName() {
                return this.userName;
            }

            public void setUserAccount(String userAccount) {
                this.userAccount = userAccount;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }

    /**
     * A KeyName paired with a KeyValue; the sample pairs a name with the short code all.
     */
    public static class CheckOutTypeListBean {


        /**
         * KeyName : 所有班次
         * KeyValue : all
         */

        private String KeyName;
        private String KeyValue;

        public String getKeyName() {
            return this.KeyName;
        }

        public String getKeyValue() {
            return this.KeyValue;
        }

        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public void setKeyValue(String KeyValue) {
            this.KeyValue = KeyValue;
        }
    }


    /**
     * Has the same two fields as CheckOutTypeListBean. Here the sample KeyValue packs a start time
     * and an end time into one string with a tilde between them, so code that needs the two ends
     * must split it.
     */
    public static class PeriodListBean {


        /**
         * KeyName : 所有时间
         * KeyValue : 2019-02-20+11:23:01+~+2019-02-20+11:23:02
         */

        private String KeyName;
        private String KeyValue;

        public String getKeyName() {
            return this.KeyName;
        }

        public String getKeyValue() {
            return this.KeyValue;
        }

        public void setKeyName(String KeyName) {
            this.KeyName = KeyName;
        }

        public void setKeyValue(String KeyValue) {
            this.KeyValue = KeyValue;
        }
    }

    /**
     * Pairs one userAccount with its shift spans.
     */
    public static class ShiftDateRecodeBean {
        /**
         * shiftDate : [{"StartTime":"2019-02-19 17:16:23","EndTime":"2019-02-19 17:16:28"},{"StartTime":"2019-02-19 17:26:13","EndTime":""}]
         */

        public List<ShiftDateBean> shiftDate;
        private String userAccount;

        public List<ShiftDateBean> getShiftDate() {
            return this.shiftDate;
        }

        public String getUserAccount() {
            return this.userAccount;
        }

        public void setShiftDate(List<ShiftDateBean> shiftDate) {
            this.shiftDate = shiftDate;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        /**
         * One shift span, with times kept as strings and no parsing. The sample shows a span whose
         * end is empty, so endTime may be an empty string when no end is recorded.
         */
        public static class ShiftDateBean {
            /**
             * StartTime : 2019-02-19 17:16:23
             * EndTime : 2019-02-19 17:16:28
             */

            private String endTime;
            private String startTime;

            public String getEndTime() {
                return this.endTime;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
