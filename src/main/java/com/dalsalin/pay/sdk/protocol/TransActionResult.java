/*
 * Holds the outcome of one payment transaction, notified under notify-sale: order and request IDs,
 * amounts and currency as strings, device, customer and transaction IDs, numeric type and state
 * codes, acquirer details, card-entry method and operator. Channel-specific details hang off three
 * optional nested blocks, CUPInfo for card payments, EWalletInfo for wallet payments and CashInfo
 * for cash, any of which may be null. parse converts between JSON text and the object with
 * fastjson, and toString builds a single log line that turns the state and acquirer type into
 * readable descriptions.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;
import com.dalsalin.pay.sdk.config.AcquirerInfo;

import java.util.HashMap;

public class TransActionResult extends ActionResult {
    /**
     * Name under which this result is notified; the settle and batch-query results use their own
     * names.
     */
    public static String NOTIFY_NAME = "notify-sale";
    public String orderNo;  //订单号
    public String reqId;    //请求ID
    /**
     * Amounts are strings, so this class does no arithmetic or rounding on them; callers must
     * parse them to compare or sum.
     */
    public String totalAmount;
    public String transAmount;
    public String currency;
    public String custId;
    public String deviceId;
    public String transId;
    /**
     * transType, orderState, acquirerId and wayOfCard are primitives, so a JSON message that omits
     * them leaves them at 0 rather than null.
     */
    public int transType;
    public String transTime;

    /**
     * toString prints orderState through OrderState.getDesc and acquirerType through
     * AcquirerInfo.getAcquirerTypeDesc instead of their raw values.
     */
    public int orderState;
    public String acquirerType;
    public int acquirerId;

    public int wayOfCard;
    public String operatorId;
    /**
     * Extension key/value pairs outside the fixed fields; toString appends them last.
     */
    public HashMap<String, String> kvs;

    /**
     * Channel detail blocks; each may be null, and toString skips any that are.
     */
    public CUPInfo cupInfo;
    public EWalletInfo eWalletInfo;
    public CashInfo cashInfo;

    /**
     * Public no-argument constructor that JSON.parseObject uses to create the instance before
     * filling its fields.
     */
    public TransActionResult(){

    }

    public static TransActionResult parse(String strData) {
        // No null guard here, unlike the settle and batch-query results, so null handling is left
        // to fastjson.
        return JSON.parseObject(strData, TransActionResult.class);
    }

    public static String parse(TransActionResult data) {
        return JSON.toJSONString(data);
    }

    public int getAcquirerId() {
        return acquirerId;
    }

    public String getAcquirerType() {
        return acquirerType;
    }

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public CUPInfo getCupInfo() {
        return cupInfo;
    }

    /**
     * The lowercase e after get and set mirrors the field name eWalletInfo; callers must use these
     * exact spellings.
     */
    public EWalletInfo geteWalletInfo() {
        return eWalletInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustId() {
        return custId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public HashMap<String, String> getKvs() {
        return kvs;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getReqId() {
        return reqId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getTransId() {
        return transId;
    }

    public String getTransTime() {
        return transTime;
    }

    public int getTransType() {
        return transType;
    }

    public int getWayOfCard() {
        return wayOfCard;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setAcquirerType(String acquirerType) {
        this.acquirerType = acquirerType;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public void setCupInfo(CUPInfo cupInfo) {
        this.cupInfo = cupInfo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void seteWalletInfo(EWalletInfo eWalletInfo) {
        this.eWalletInfo = eWalletInfo;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKvs(HashMap<String, String> kvs) {
        this.kvs = kvs;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public void setWayOfCard(int wayOfCard) {
        this.wayOfCard = wayOfCard;
    }

    @Override
    public String toString() {
        // Fields go out in a fixed order separated by single spaces, e.g. "orderNo=A1 reqId=R1
        // ...", with null strings printed as null.
        StringBuffer sb = new StringBuffer();
        sb.append("orderNo=" + orderNo);
        sb.append(" reqId=" + reqId);
        sb.append(" totalAmount=" + totalAmount);
        sb.append(" transAmount=" + transAmount);
        sb.append(" currency=" + currency);
        sb.append(" custId=" + custId);
        sb.append(" deviceId=" + deviceId);
        sb.append(" transId=" + transId);
        sb.append(" transTime=" + transTime);
        sb.append(" orderState=" + OrderState.getDesc(orderState));
        sb.append(" acquirerType=" + AcquirerInfo.getAcquirerTypeDesc(acquirerType));
        sb.append(" acquirerId=" + acquirerId);
        sb.append(" wayOfCard=" + wayOfCard);
        sb.append(" operatorId=" + operatorId);
        // responseCode is not declared here and comes from ActionResult.
        sb.append(" responseCode=" + responseCode);
        // Each nested block adds its own toString output only when present, e.g. with only
        // cashInfo set the line gains " cashInfo=collection=.. change=.." before any kvs entries.
        if(cupInfo != null) {
            sb.append(" cupInfo=" +cupInfo.toString());
        }
        if(eWalletInfo != null) {
            sb.append(" eWalletInfo=" + eWalletInfo.toString());
        }
        if(cashInfo != null) {
            sb.append(" cashInfo=" + cashInfo.toString());
        }
        // Without kvs the line ends here; otherwise each entry follows as " [key]=value" in the
        // map's iteration order, which HashMap does not fix.
        if(kvs == null) {
            return sb.toString();
        }
        for(String k : kvs.keySet()) {
            sb.append(String.format(" [%s]=%s", k, kvs.get(k)));
        }
        return sb.toString();
    }

    /**
     * Card-channel details: merchant and terminal IDs, reference and trace numbers, card data,
     * authorization number and, for transactions that refer back, the original transaction ID and
     * time. Like the outer class it exposes both public fields and accessors.
     */
    public static class CUPInfo {
        public String mchtId;   //商户号
        public String termId;   //终端号
        public String acqRefNo; //系统参考号
        public String cardNo;   //卡号
        /**
         * Numeric card type code, printed raw by toString.
         */
        public int cardType;    //卡类型
        public String issuer;   //发卡方标识
        public String dateExpr; //卡有效期
        public String referNo;  //查询号
        public String batchNo;  //批次号
        public String traceNo;  //流水号
        public String authNo;   //授权号
        public String orgTransId;   //原交易流水号
        public String orgTransTime; //原交易时间

        public String getAcqRefNo() {
            return acqRefNo;
        }

        public String getAuthNo() {
            return authNo;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public int getCardType() {
            return cardType;
        }

        public String getDateExpr() {
            return dateExpr;
        }

        public String getIssuer() {
            return issuer;
        }

        public String getMchtId() {
            return mchtId;
        }

        public String getOrgTransId() {
            return orgTransId;
        }

        public String getOrgTransTime() {
            return orgTransTime;
        }

        public String getReferNo() {
            return referNo;
        }

        public String getTermId() {
            return termId;
        }

        public String getTraceNo() {
            return traceNo;
        }

        public void setAcqRefNo(String acqRefNo) {
            this.acqRefNo = acqRefNo;
        }

        public void setAuthNo(String authNo) {
            this.authNo = authNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public void setDateExpr(String dateExpr) {
            this.dateExpr = dateExpr;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public void setMchtId(String mchtId) {
            this.mchtId = mchtId;
        }

        public void setOrgTransId(String orgTransId) {
            this.orgTransId = orgTransId;
        }

        public void setOrgTransTime(String orgTransTime) {
            this.orgTransTime = orgTransTime;
        }

        public void setReferNo(String referNo) {
            this.referNo = referNo;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTraceNo(String traceNo) {
            this.traceNo = traceNo;
        }

        @Override
        public String toString() {
            // Prints all thirteen fields in declaration order, including cardNo as stored, so
            // anything logged from this string carries the card number as given.
            StringBuffer sb = new StringBuffer();
            sb.append("mchtId=" + mchtId);
            sb.append(" termId=" + termId);
            sb.append(" acqRefNo=" + acqRefNo);
            sb.append(" cardNo=" + cardNo);
            sb.append(" cardType=" + cardType);
            sb.append(" issuer=" + issuer);
            sb.append(" dateExpr=" + dateExpr);
            sb.append(" referNo=" + referNo);
            sb.append(" batchNo=" + batchNo);
            sb.append(" traceNo=" + traceNo);
            sb.append(" authNo=" + authNo);
            sb.append(" orgTransId=" + orgTransId);
            sb.append(" orgTransTime=" + orgTransTime);
            return sb.toString();
        }
    }

    /**
     * Wallet-platform identifiers for an e-wallet payment: the platform's transaction and order
     * numbers and the buyer's account on that platform.
     */
    public static class EWalletInfo {
        public String walletTransId;    //钱包平台交易号
        public String walletOrderId;    //钱包平台订单号
        public String buyerId;    //平台账号

        public String getBuyerId() {
            return buyerId;
        }

        public String getWalletOrderId() {
            return walletOrderId;
        }

        public String getWalletTransId() {
            return walletTransId;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public void setWalletOrderId(String walletOrderId) {
            this.walletOrderId = walletOrderId;
        }

        public void setWalletTransId(String walletTransId) {
            this.walletTransId = walletTransId;
        }

        @Override
        public String toString() {
            // Formats as "walletTransId=.. walletOrderId=.. buyerId=..", one space between pairs.
            StringBuffer sb = new StringBuffer();
            sb.append("walletTransId=" + walletTransId);
            sb.append(" walletOrderId=" + walletOrderId);
            sb.append(" buyerId=" + buyerId);
            return sb.toString();
        }
    }

    /**
     * Cash tender details held as strings: cash collected and change given. It has public fields
     * and no accessors, so fastjson reads and writes the fields directly.
     */
    public static class CashInfo {
        public String collection;   //实收现金
        public String change;   //找零

        @Override
        public String toString() {
            // Formats as "collection=.. change=..".
            StringBuffer sb = new StringBuffer();
            sb.append("collection=" + collection);
            sb.append(" change=" + change);
            return sb.toString();
        }
    }
}
