package com.draderel.androidvpos.coupon.bean;

/**
 * A booking found by a verification code: a type string ("bookingdata") plus the booker and the
 * booking itself.
 */
public class BookingdataBean {

    private InfoBean info;
    private String type;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class InfoBean {

        private BasicInfoBean basicInfo;
        private BookingInfoBean bookingInfo;

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }

        public BookingInfoBean getBookingInfo() {
            return bookingInfo;
        }

        public void setBookingInfo(BookingInfoBean bookingInfo) {
            this.bookingInfo = bookingInfo;
        }

        /**
         * Who booked, and when the booking was submitted.
         */
        public static class BasicInfoBean {
            private String name;
            private String mobile;
            private String submitTime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }
        }

        /**
         * The booking. status "2" is the one state that can be verified; statusName words the
         * state for display.
         */
        public static class BookingInfoBean {
            private String orderNo;
            private String title;
            private String status;
            private String statusName;
            private String deposit;
            private String bookingTime;
            private String storeName;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getBookingTime() {
                return bookingTime;
            }

            public void setBookingTime(String bookingTime) {
                this.bookingTime = bookingTime;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
