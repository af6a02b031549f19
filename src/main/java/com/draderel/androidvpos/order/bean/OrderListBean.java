/*
 * Holds one page of order records and lets each order, with its goods lines, payment entries,
 * refund data and delivery status, travel between Android components inside a Parcel. The outer
 * class only carries paging counters and the order list and has no logic of its own. Each
 * Parcelable nested class pairs a writeToParcel method with a protected Parcel constructor that
 * reads the same values in the same order, plus a static CREATOR that calls that constructor.
 * ListBean writes its refund and status objects as nested Parcelables and its goods and payment
 * lists as typed lists, so rebuilding one ListBean rebuilds the whole tree beneath it.
 */
package com.draderel.androidvpos.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable itself, unlike its ListBean entries. The counters and list are plain fields
 * behind pass-through accessors with no checks, so a negative total, a page size of zero or a null
 * list is stored exactly as given.
 */
public class OrderListBean {
    /**
     * indexsize : 0
     * list : [{"guid":"","memberGuid":"","totalMoney":0,"flag":0,"submitTime":"","checkTime":"","meno":"","billNumber":"","isCashOnDeliver":false,"shippingUrl":"","usedPoint":"","isNeedAddress":false,"freightMoney":0,"shippingWay":0,"isSelfPickUp":false,"isDeductStaff":false,"groupNo":"","cancelReason":"","statusName":"","cardId":"","trueName":"","imagePath":"","name":"","mobile":"","address":"","selfPickUpStoreName":"","SelfPickUpTime":"","printUrl":""}]
     * pagesize : 0
     * total : 0
     */

    private int indexsize;
    private int pagesize;
    private int total;
    /**
     * Null until setList is called; nothing here creates an empty list, so readers must handle
     * null.
     */
    private List<ListBean> list;

    public int getIndexsize() {
        return indexsize;
    }

    public void setIndexsize(int indexsize) {
        this.indexsize = indexsize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference rather than a copy, so adding or removing entries through it
     * changes this page directly.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. It can be placed in a Parcel on its own, and its parcel layout is the order of
     * writeToParcel: 29 string, number and flag values, then refund, orderStateList, titleList,
     * goodsItemList and PayWayList. Each of its 34 fields is written there and read back in the
     * Parcel constructor in the same sequence.
     */
    public static class ListBean implements android.os.Parcelable {
        /**
         * guid :
         * memberGuid :
         * totalMoney : 0.0 交易总额
         * flag : 0  订单状态
         * submitTime :       下单时间
         * checkTime :       付款时间
         * meno :
         * billNumber :        订单号
         * isCashOnDeliver : false 货到付款
         * shippingUrl :       快递查询url
         * usedPoint : 0            使用多少积分
         * isNeedAddress : false
         * freightMoney : 0.0      运费
         * shippingWay : 1          配送方式
         * isSelfPickUp : false     到店自提
         * isDeductStaff : false
         * groupNo :
         * cancelReason :           取消原因
         * statusName :
         * cardId :
         * trueName :
         * imagePath :
         * name :                   订单显示名称
         * mobile :                 顾客预留手机
         * address :                收货地址
         * selfPickUpStoreName :
         * SelfPickUpTime :          到店自提时间
         * printUrl :
         */

        private String guid;
        private String memberGuid;
        /**
         * Kept as a double and parcelled with writeDouble, whereas the same-named field in
         * GoodsItemListBean is a String; no arithmetic on it happens in this class.
         */
        private double totalMoney;
        private int flag;
        private String submitTime;
        private String checkTime;
        private String meno;
        private String billNumber;
        /**
         * Like the other three booleans here, this travels in the parcel as one byte, 1 for true
         * and 0 for false.
         */
        private boolean isCashOnDeliver;
        private String shippingUrl;
        /**
         * Held as a String, not a number, so it is parcelled with writeString and a null value is
         * kept as null rather than turned into 0.
         */
        private String usedPoint;
        private boolean isNeedAddress;
        private double freightMoney;
        private int shippingWay;
        private boolean isSelfPickUp;
        private boolean isDeductStaff;
        private String groupNo;
        private String cancelReason;
        private String statusName;
        private String cardId;
        private String trueName;
        private String imagePath;
        private String name;
        private String mobile;
        private String address;
        private String selfPickUpStoreName;
        /**
         * Named with a capital first letter; its accessors are getSelfPickUpTime and
         * setSelfPickUpTime.
         */
        private String SelfPickUpTime;
        /**
         * Separate from RefundBean's own refundStatus field; both are stored and parcelled
         * independently and nothing in this class keeps them in step.
         */
        private String refundStatus;
        private String printUrl;
        /**
         * May be null; it is written with writeParcelable and read back with readParcelable, which
         * returns null when null was written.
         */
        private RefundBean refund;
        private List<String> titleList;
        /**
         * Nested Parcelable holding the current delivery state and the list of delivery steps;
         * written right after refund and read back in the same position.
         */
        private OrderStateListBean orderStateList;
        private List<ListBean.GoodsItemListBean> goodsItemList;
        /**
         * Capitalised like SelfPickUpTime; accessed through getPayWayList and setPayWayList.
         */
        private List<ListBean.PayWayListBean> PayWayList;

        /**
         * Leaves every reference field null, numbers at 0 and flags false; all values arrive later
         * through the setters.
         */
        public ListBean() {
        }

        /**
         * One key and value pair for a payment entry, both Strings. Its parcel holds exactly two
         * strings, KeyName first, then Value.
         */
        public static class PayWayListBean implements android.os.Parcelable {
            private String KeyName;
            private String Value;

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public PayWayListBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of these beans write file descriptors into the parcel.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The constructor below reads KeyName first and Value second; swapping either side
                // would exchange the two values on the way back.
                dest.writeString(this.KeyName);
                dest.writeString(this.Value);
            }

            /**
             * Rebuilds the pair from a parcel positioned at data written by writeToParcel. Being
             * protected, it is reached from outside the package and subclasses only through
             * CREATOR.
             */
            protected PayWayListBean(Parcel in) {
                this.KeyName = in.readString();
                this.Value = in.readString();
            }

            /**
             * Android looks up a public static field named CREATOR when it rebuilds this type from
             * a parcel, as createTypedArrayList does in the ListBean constructor; newArray returns
             * an array of the given size with every slot null.
             */
            public static final Creator<PayWayListBean> CREATOR = new Creator<PayWayListBean>() {
                @Override
                public PayWayListBean createFromParcel(Parcel source) {
                    return new PayWayListBean(source);
                }

                @Override
                public PayWayListBean[] newArray(int size) {
                    return new PayWayListBean[size];
                }
            };
        }

        /**
         * Delivery status of one order: a single OrderInfoBean summary plus a list of step
         * records. Unlike ListBean, it parcels its list with writeList and readList instead of the
         * typed-list calls.
         */
        public static class OrderStateListBean implements Parcelable {
            /**
             * orderInfo : {"currentStatusDisplay":"","currentStatus":0,"runboyPhone":"","courierNumber":"","deadline":""}
             * deliveryDetailsInfo : [{"statusDisplay":"","status":0,"operateTime":"","comments":""}]
             */

            private OrderInfoBean orderInfo;
            /**
             * Null until set when built with the no-arg constructor, but never null after the
             * Parcel constructor, which always creates it.
             */
            private List<DeliveryDetailsInfoBean> deliveryDetailsInfo;

            public OrderStateListBean() {
            }

            public OrderInfoBean getOrderInfo() {
                return orderInfo;
            }

            public void setOrderInfo(OrderInfoBean orderInfo) {
                this.orderInfo = orderInfo;
            }

            public List<DeliveryDetailsInfoBean> getDeliveryDetailsInfo() {
                return deliveryDetailsInfo;
            }

            public void setDeliveryDetailsInfo(List<DeliveryDetailsInfoBean> deliveryDetailsInfo) {
                this.deliveryDetailsInfo = deliveryDetailsInfo;
            }

            /**
             * Current delivery summary of an order: a status code with its display text, plus
             * three strings. Its parcel holds a string, an int, then three strings.
             */
            public static class OrderInfoBean implements Parcelable {
                /**
                 * currentStatusDisplay : 待发货
                 * currentStatus : 2
                 * runboyPhone :
                 * courierNumber :
                 * deadline :
                 */

                private String currentStatusDisplay;
                private int currentStatus;
                private String runboyPhone;
                private String courierNumber;
                private String deadline;

                public OrderInfoBean() {
                }

                public String getCurrentStatusDisplay() {
                    return currentStatusDisplay;
                }

                public void setCurrentStatusDisplay(String currentStatusDisplay) {
                    this.currentStatusDisplay = currentStatusDisplay;
                }

                public int getCurrentStatus() {
                    return currentStatus;
                }

                public void setCurrentStatus(int currentStatus) {
                    this.currentStatus = currentStatus;
                }

                public String getRunboyPhone() {
                    return runboyPhone;
                }

                public void setRunboyPhone(String runboyPhone) {
                    this.runboyPhone = runboyPhone;
                }

                public String getCourierNumber() {
                    return courierNumber;
                }

                public void setCourierNumber(String courierNumber) {
                    this.courierNumber = courierNumber;
                }

                public String getDeadline() {
                    return deadline;
                }

                public void setDeadline(String deadline) {
                    this.deadline = deadline;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The read side expects exactly this sequence of string, int, string, string,
                    // string; reordering one side alone would make readInt consume bytes written
                    // as a string and shift every later value.
                    dest.writeString(this.currentStatusDisplay);
                    dest.writeInt(this.currentStatus);
                    dest.writeString(this.runboyPhone);
                    dest.writeString(this.courierNumber);
                    dest.writeString(this.deadline);
                }

                /**
                 * Mirrors writeToParcel field by field; a field added to this class must be
                 * written and read at the same position in both methods.
                 */
                protected OrderInfoBean(Parcel in) {
                    this.currentStatusDisplay = in.readString();
                    this.currentStatus = in.readInt();
                    this.runboyPhone = in.readString();
                    this.courierNumber = in.readString();
                    this.deadline = in.readString();
                }

                public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
                    @Override
                    public OrderInfoBean createFromParcel(Parcel source) {
                        return new OrderInfoBean(source);
                    }

                    @Override
                    public OrderInfoBean[] newArray(int size) {
                        return new OrderInfoBean[size];
                    }
                };
            }

            /**
             * One step in an order's delivery history: a status code with its display text, an
             * operate time and comments, the time kept as a String.
             */
            public static class DeliveryDetailsInfoBean implements Parcelable {
                /**
                 * statusDisplay : 待发货
                 * status : 4
                 * operateTime :
                 * comments :
                 */

                private String statusDisplay;
                private int status;
                private String operateTime;
                private String comments;

                public DeliveryDetailsInfoBean() {
                }

                public String getStatusDisplay() {
                    return statusDisplay;
                }

                public void setStatusDisplay(String statusDisplay) {
                    this.statusDisplay = statusDisplay;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getOperateTime() {
                    return operateTime;
                }

                public void setOperateTime(String operateTime) {
                    this.operateTime = operateTime;
                }

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Written as string, int, string, string; the constructor below reads them
                    // back in that order.
                    dest.writeString(this.statusDisplay);
                    dest.writeInt(this.status);
                    dest.writeString(this.operateTime);
                    dest.writeString(this.comments);
                }

                protected DeliveryDetailsInfoBean(Parcel in) {
                    this.statusDisplay = in.readString();
                    this.status = in.readInt();
                    this.operateTime = in.readString();
                    this.comments = in.readString();
                }

                /**
                 * Lets readList in OrderStateListBean rebuild each step, since writeList records
                 * the element class name and the reader then uses this field to create the object.
                 */
                public static final Creator<DeliveryDetailsInfoBean> CREATOR = new Creator<DeliveryDetailsInfoBean>() {
                    @Override
                    public DeliveryDetailsInfoBean createFromParcel(Parcel source) {
                        return new DeliveryDetailsInfoBean(source);
                    }

                    @Override
                    public DeliveryDetailsInfoBean[] newArray(int size) {
                        return new DeliveryDetailsInfoBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // orderInfo is written with its class name so readParcelable can find it;
                // writeList then writes each step with a type tag before its contents.
                dest.writeParcelable(this.orderInfo, flags);
                dest.writeList(this.deliveryDetailsInfo);
            }

            protected OrderStateListBean(Parcel in) {
                // Needs OrderInfoBean's class loader to resolve the class name written by
                // writeParcelable; a null orderInfo written on the other side comes back as null.
                this.orderInfo = in.readParcelable(OrderInfoBean.class.getClassLoader());
                // The list is created here before readList fills it, because readList only adds
                // elements to an existing list and does not allocate one.
                this.deliveryDetailsInfo = new ArrayList<DeliveryDetailsInfoBean>();
                in.readList(this.deliveryDetailsInfo, DeliveryDetailsInfoBean.class.getClassLoader());
            }

            public static final Creator<OrderStateListBean> CREATOR = new Creator<OrderStateListBean>() {
                @Override
                public OrderStateListBean createFromParcel(Parcel source) {
                    return new OrderStateListBean(source);
                }

                @Override
                public OrderStateListBean[] newArray(int size) {
                    return new OrderStateListBean[size];
                }
            };
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getMemberGuid() {
            return memberGuid;
        }

        public void setMemberGuid(String memberGuid) {
            this.memberGuid = memberGuid;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getMeno() {
            return meno;
        }

        public void setMeno(String meno) {
            this.meno = meno;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public boolean isIsCashOnDeliver() {
            return isCashOnDeliver;
        }

        public void setIsCashOnDeliver(boolean isCashOnDeliver) {
            this.isCashOnDeliver = isCashOnDeliver;
        }

        public String getShippingUrl() {
            return shippingUrl;
        }

        public void setShippingUrl(String shippingUrl) {
            this.shippingUrl = shippingUrl;
        }

        public String getUsedPoint() {
            return usedPoint;
        }

        public void setUsedPoint(String usedPoint) {
            this.usedPoint = usedPoint;
        }

        public boolean isIsNeedAddress() {
            return isNeedAddress;
        }

        public void setIsNeedAddress(boolean isNeedAddress) {
            this.isNeedAddress = isNeedAddress;
        }

        public double getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(double freightMoney) {
            this.freightMoney = freightMoney;
        }

        public int getShippingWay() {
            return shippingWay;
        }

        public void setShippingWay(int shippingWay) {
            this.shippingWay = shippingWay;
        }

        public boolean isIsSelfPickUp() {
            return isSelfPickUp;
        }

        public void setIsSelfPickUp(boolean isSelfPickUp) {
            this.isSelfPickUp = isSelfPickUp;
        }

        /**
         * Unlike the other boolean accessors, these drop the doubled Is prefix: isDeductStaff and
         * setDeductStaff, not isIsDeductStaff.
         */
        public boolean isDeductStaff() {
            return isDeductStaff;
        }

        public void setDeductStaff(boolean deductStaff) {
            isDeductStaff = deductStaff;
        }

        public String getGroupNo() {
            return groupNo;
        }

        public void setGroupNo(String groupNo) {
            this.groupNo = groupNo;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSelfPickUpStoreName() {
            return selfPickUpStoreName;
        }

        public void setSelfPickUpStoreName(String selfPickUpStoreName) {
            this.selfPickUpStoreName = selfPickUpStoreName;
        }

        public String getSelfPickUpTime() {
            return SelfPickUpTime;
        }

        public void setSelfPickUpTime(String SelfPickUpTime) {
            this.SelfPickUpTime = SelfPickUpTime;
        }


        public String getPrintUrl() {
            return printUrl;
        }

        public void setPrintUrl(String printUrl) {
            this.printUrl = printUrl;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
        }

        public List<String> getTitleList() {
            return titleList;
        }

        public void setTitleList(List<String> titleList) {
            this.titleList = titleList;
        }

        /**
         * Returns the stored list itself, which may be null; changes made through it affect this
         * order.
         */
        public List<ListBean.GoodsItemListBean> getGoodsItemList() {
            return goodsItemList;
        }

        public void setGoodsItemList(List<ListBean.GoodsItemListBean> goodsItemList) {
            this.goodsItemList = goodsItemList;
        }

        public List<ListBean.PayWayListBean> getPayWayList() {
            return PayWayList;
        }

        public void setPayWayList(List<ListBean.PayWayListBean> PayWayList) {
            this.PayWayList = PayWayList;
        }

        public OrderStateListBean getOrderStateList() {
            return orderStateList;
        }

        public void setOrderStateList(OrderStateListBean orderStateList) {
            this.orderStateList = orderStateList;
        }

        /**
         * Returns 0: neither this order nor any bean nested in it writes a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed sequence that the Parcel constructor reads back one for
         * one. Strings, doubles and ints use their own Parcel calls, booleans become bytes, the
         * two nested beans are written with their class names, and the three lists come last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.guid);
            dest.writeString(this.memberGuid);
            dest.writeDouble(this.totalMoney);
            dest.writeInt(this.flag);
            dest.writeString(this.submitTime);
            dest.writeString(this.checkTime);
            dest.writeString(this.meno);
            dest.writeString(this.billNumber);
            // Encodes true as 1 and false as 0; the constructor maps any nonzero byte back to
            // true.
            dest.writeByte(this.isCashOnDeliver ? (byte) 1 : (byte) 0);
            dest.writeString(this.shippingUrl);
            dest.writeString(this.usedPoint);
            dest.writeByte(this.isNeedAddress ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.freightMoney);
            dest.writeInt(this.shippingWay);
            dest.writeByte(this.isSelfPickUp ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isDeductStaff ? (byte) 1 : (byte) 0);
            dest.writeString(this.groupNo);
            dest.writeString(this.cancelReason);
            dest.writeString(this.statusName);
            dest.writeString(this.cardId);
            dest.writeString(this.trueName);
            dest.writeString(this.imagePath);
            dest.writeString(this.name);
            dest.writeString(this.mobile);
            dest.writeString(this.address);
            dest.writeString(this.selfPickUpStoreName);
            dest.writeString(this.SelfPickUpTime);

            // These two are written after SelfPickUpTime even though refundStatus is declared
            // before printUrl, and the constructor reads them in this same order.
            dest.writeString(this.refundStatus);
            dest.writeString(this.printUrl);

            // flags is passed down so the nested writeToParcel calls receive the same write flags
            // as this one.
            dest.writeParcelable(this.refund, flags);
            dest.writeParcelable(this.orderStateList, flags);

            // writeTypedList writes each element through its own writeToParcel without a class
            // name, so the reader must supply the element type itself, which the constructor does
            // with the CREATOR fields.
            dest.writeStringList(this.titleList);
            dest.writeTypedList(this.goodsItemList);
            dest.writeTypedList(this.PayWayList);
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them; there are no tags or names
         * in the stream, so a mismatch in type or position silently corrupts every value after it.
         */
        protected ListBean(Parcel in) {
            this.guid = in.readString();
            this.memberGuid = in.readString();
            this.totalMoney = in.readDouble();
            this.flag = in.readInt();
            this.submitTime = in.readString();
            this.checkTime = in.readString();
            this.meno = in.readString();
            this.billNumber = in.readString();
            // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
            this.isCashOnDeliver = in.readByte() != 0;
            this.shippingUrl = in.readString();
            this.usedPoint = in.readString();
            this.isNeedAddress = in.readByte() != 0;
            this.freightMoney = in.readDouble();
            this.shippingWay = in.readInt();
            this.isSelfPickUp = in.readByte() != 0;
            this.isDeductStaff = in.readByte() != 0;
            this.groupNo = in.readString();
            this.cancelReason = in.readString();
            this.statusName = in.readString();
            this.cardId = in.readString();
            this.trueName = in.readString();
            this.imagePath = in.readString();
            this.name = in.readString();
            this.mobile = in.readString();
            this.address = in.readString();
            this.selfPickUpStoreName = in.readString();
            this.SelfPickUpTime = in.readString();
            this.refundStatus = in.readString();
            this.printUrl = in.readString();
            // Uses the nested class's own class loader to resolve the class name that
            // writeParcelable stored; the same pattern follows for orderStateList.
            this.refund = in.readParcelable(RefundBean.class.getClassLoader());
            this.orderStateList = in.readParcelable(OrderStateListBean.class.getClassLoader());
            // createStringArrayList returns a new ArrayList matching what writeStringList wrote
            // for titleList.
            this.titleList = in.createStringArrayList();
            // The CREATOR of the element class rebuilds each entry, matching writeTypedList on the
            // write side; the payment list on the next line follows the same pattern.
            this.goodsItemList = in.createTypedArrayList(ListBean.GoodsItemListBean.CREATOR);
            this.PayWayList = in.createTypedArrayList(ListBean.PayWayListBean.CREATOR);
        }

        /**
         * Used by readParcelable, createTypedArrayList and other Parcel readers to rebuild orders;
         * createFromParcel just calls the protected constructor on the given parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One goods line of an order. price and totalMoney are held as Strings and number as an
         * int; nothing here computes one from another, so keeping them consistent is up to whoever
         * sets them.
         */
        public static class GoodsItemListBean implements Parcelable {
            /**
             * guid :
             * goodsItemGuid :
             * goodsName :            商品的名称
             * barcode :              商品条码
             * deductStaffGuids :     扣除对应业绩的店员Guid
             * typeName :             商品分类的名称
             * imagePath :
             * totalMoney : 10
             * skuItemsText : 7天保质期, 20件装, 4包
             * price : 200
             * number : 10
             */

            private String guid;
            private String goodsItemGuid;
            private String goodsName;
            private String barcode;
            /**
             * A single String, not a list, even though the name is plural; any separator inside it
             * is not handled in this class.
             */
            private String deductStaffGuids;
            private String typeName;
            private String imagePath;
            private String totalMoney;
            private String skuItemsText;
            private String price;
            private int number;

            public GoodsItemListBean() {
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getGoodsItemGuid() {
                return goodsItemGuid;
            }

            public void setGoodsItemGuid(String goodsItemGuid) {
                this.goodsItemGuid = goodsItemGuid;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getDeductStaffGuids() {
                return deductStaffGuids;
            }

            public void setDeductStaffGuids(String deductStaffGuids) {
                this.deductStaffGuids = deductStaffGuids;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }

            public String getSkuItemsText() {
                return skuItemsText;
            }

            public void setSkuItemsText(String skuItemsText) {
                this.skuItemsText = skuItemsText;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Ten strings followed by the int number; the constructor below reads the same
                // eleven values in the same order.
                dest.writeString(this.guid);
                dest.writeString(this.goodsItemGuid);
                dest.writeString(this.goodsName);
                dest.writeString(this.barcode);
                dest.writeString(this.deductStaffGuids);
                dest.writeString(this.typeName);
                dest.writeString(this.imagePath);
                dest.writeString(this.totalMoney);
                dest.writeString(this.skuItemsText);
                dest.writeString(this.price);
                dest.writeInt(this.number);
            }

            /**
             * Rebuilds a goods line from the parcel position that writeToParcel left; number is
             * read last with readInt, matching its write.
             */
            protected GoodsItemListBean(Parcel in) {
                this.guid = in.readString();
                this.goodsItemGuid = in.readString();
                this.goodsName = in.readString();
                this.barcode = in.readString();
                this.deductStaffGuids = in.readString();
                this.typeName = in.readString();
                this.imagePath = in.readString();
                this.totalMoney = in.readString();
                this.skuItemsText = in.readString();
                this.price = in.readString();
                this.number = in.readInt();
            }

            /**
             * Referenced directly by the ListBean Parcel constructor to rebuild goodsItemList
             * entries.
             */
            public static final Creator<GoodsItemListBean> CREATOR = new Creator<GoodsItemListBean>() {
                @Override
                public GoodsItemListBean createFromParcel(Parcel source) {
                    return new GoodsItemListBean(source);
                }

                @Override
                public GoodsItemListBean[] newArray(int size) {
                    return new GoodsItemListBean[size];
                }
            };
        }

        /**
         * Refund details of an order: nine Strings, including refundValue, then refundType as an
         * int. Nothing here links refundStatus to ListBean's field of the same name.
         */
        public static class RefundBean implements Parcelable {
            /**
             * refundStatus :
             * refundTitle :
             * submitTime :
             * submitDesc :  退款备注
             * refundReason : 退款原因，提交时填写
             * checkTime :
             * checkDesc :
             * refuseReason : 拒绝退款原因
             * refundValue : 0
             * refundType : 0
             */

            private String refundStatus;
            private String refundTitle;
            private String submitTime;
            private String submitDesc;
            private String refundReason;
            private String checkTime;
            private String checkDesc;
            private String refuseReason;
            private String refundValue;
            private int refundType;

            public RefundBean() {
            }

            public String getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(String refundStatus) {
                this.refundStatus = refundStatus;
            }

            public String getRefundTitle() {
                return refundTitle;
            }

            public void setRefundTitle(String refundTitle) {
                this.refundTitle = refundTitle;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public void setSubmitTime(String submitTime) {
                this.submitTime = submitTime;
            }

            public String getSubmitDesc() {
                return submitDesc;
            }

            public void setSubmitDesc(String submitDesc) {
                this.submitDesc = submitDesc;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public void setRefundReason(String refundReason) {
                this.refundReason = refundReason;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public String getCheckDesc() {
                return checkDesc;
            }

            public void setCheckDesc(String checkDesc) {
                this.checkDesc = checkDesc;
            }

            public String getRefuseReason() {
                return refuseReason;
            }

            public void setRefuseReason(String refuseReason) {
                this.refuseReason = refuseReason;
            }

            public String getRefundValue() {
                return refundValue;
            }

            public void setRefundValue(String refundValue) {
                this.refundValue = refundValue;
            }

            public int getRefundType() {
                return refundType;
            }

            public void setRefundType(int refundType) {
                this.refundType = refundType;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine strings, then the int refundType; the constructor reads them back in the
                // same sequence, so a new field must be inserted at matching positions on both
                // sides.
                dest.writeString(this.refundStatus);
                dest.writeString(this.refundTitle);
                dest.writeString(this.submitTime);
                dest.writeString(this.submitDesc);
                dest.writeString(this.refundReason);
                dest.writeString(this.checkTime);
                dest.writeString(this.checkDesc);
                dest.writeString(this.refuseReason);
                dest.writeString(this.refundValue);
                dest.writeInt(this.refundType);
            }

            /**
             * Called through CREATOR when ListBean reads its refund with readParcelable; a null
             * refund never reaches this constructor.
             */
            protected RefundBean(Parcel in) {
                this.refundStatus = in.readString();
                this.refundTitle = in.readString();
                this.submitTime = in.readString();
                this.submitDesc = in.readString();
                this.refundReason = in.readString();
                this.checkTime = in.readString();
                this.checkDesc = in.readString();
                this.refuseReason = in.readString();
                this.refundValue = in.readString();
                this.refundType = in.readInt();
            }

            /**
             * Found by readParcelable after it resolves RefundBean's class name with the class
             * loader the ListBean constructor supplies.
             */
            public static final Creator<RefundBean> CREATOR = new Creator<RefundBean>() {
                @Override
                public RefundBean createFromParcel(Parcel source) {
                    return new RefundBean(source);
                }

                @Override
                public RefundBean[] newArray(int size) {
                    return new RefundBean[size];
                }
            };
        }
    }
}
