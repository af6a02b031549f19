/*
 * Describes one payment acquirer channel through public fields with matching getters and setters,
 * which fastjson uses to convert it to and from JSON in the two parse overloads. Static helpers
 * turn numeric acquirer ids or string acquirer types into display labels, decode a
 * trade-capability bitmask into text, test whether a type is a wallet, and build a default channel
 * list. Types and ids are separate vocabularies: getAcquirerTypeDesc and isWalletType take the
 * string constants, while getAcquirerIdDesc takes the int constants.
 */
package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class AcquirerInfo {
    /**
     * Type keys are compared with case-sensitive equals, so a caller's string must match the
     * constant exactly, for example "unifyScan" with a capital S.
     */
    public static String ACQUIRER_TYPE_ALIPAY="alipay";
    public static String ACQUIRER_TYPE_WECHAT="wechat";
    public static String ACQUIRER_TYPE_BAIDU="baidu";
    public static String ACQUIRER_TYPE_JD="jd";
    public static String ACQUIRER_TYPE_QQ="qq";
    public static String ACQUIRER_TYPE_MEITUAN="meituan";
    public static String ACQUIRER_TYPE_DIANPING="dianping";
    public static String ACQUIRER_TYPE_NUOMI="nuomi";
    public static String ACQUIRER_TYPE_SMARTPAY="smartpay";
    public static String ACQUIRER_TYPE_CASH="cash";
    public static String ACQUIRER_TYPE_BESTPAY="bestpay";
    public static String ACQUIRER_TYPE_UNIFYSCAN="unifyScan";
    public static String ACQUIRER_TYPE_POINT="point";//积分
    public static String ACQUIRER_TYPE_COUPON="coupon";//优惠券
    public static String ACQUIRER_TYPE_VALUE="value";//储值
    public static String ACQUIRER_TYPE_DISCOUNT="discount";//会员打折
    public static String ACQUIRER_TYPE_CUPS="cups";//银联
    public static String ACQUIRER_TYPE_OTHER="other";
    /**
     * Ids 1 to 3 are small values, while the ids from 0x10001 (65537) upward all lie above
     * ACQUIRER_UNIONPAY_MAXID, which is 0xFFFF (65535).
     */
    public final static int ACQUIRER_ID_QIANBAO=1;
    public final static int ACQUIRER_ID_FUFEITONG=2;
    public final static int ACQUIRER_ID_HUASHI=3;
    public final static int ACQUIRER_ID_ZHIFUBAO=0x10001;
    public final static int ACQUIRER_ID_WEIXIN=0x10002;
    public final static int ACQUIRER_ID_BAIDU=0x10003;
    public final static int ACQUIRER_ID_QQQIANBAO=0x10004;
    public final static int ACQUIRER_ID_JINGDONGQIANBAO=0x10005;
    public final static int ACQUIRER_UNIONPAY_MAXID=0xFFFF;
    /**
     * 0xFFFFFFFF is the int -1 with every bit set. The other capabilities are single bits that
     * combine with OR: SALE|REFUND is 0x9.
     */
    public static final int TRADE_CAP_ALL=0xFFFFFFFF;
    public static final int TRADE_CAP_SALE=0x1;
    public static final int TRADE_CAP_QUERYBALANCE=0x2;
    public static final int TRADE_CAP_PREAUTH=0x4;
    public static final int TRADE_CAP_REFUND=0x8;
    public String name;
    public boolean enabled;
    public int receiptCount;
    public String merchantId;
    public String terminalId;
    public int acquirerId;

    /**
     * Holds a bitmask of TRADE_CAP_* values. The spelling "Capbilities" is shared with its getter
     * and setter, so fastjson reads and writes the JSON property "tradeCapbilities".
     */
    public int tradeCapbilities;
    /**
     * The no-argument constructor lets JSON.parseObject create an instance before it fills in the
     * fields.
     */
    public AcquirerInfo(){}
    public AcquirerInfo(String name, boolean enabled, int receiptCount, String merchantId, String terminalId, int acquirerId, int tradeCapbilities) {
        this.name = name;
        this.enabled = enabled;
        this.receiptCount = receiptCount;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.acquirerId = acquirerId;
        this.tradeCapbilities = tradeCapbilities;
    }

    /**
     * Compares against the eight ACQUIRER_ID_* constants. Any other id falls through to the
     * fallback label, including the ACQUIRER_UNIONPAY_MAXID-1 (65534) used in getAllAcquireInfos.
     */
    public static String getAcquirerIdDesc(int acquirerId) {
        if (acquirerId == ACQUIRER_ID_QIANBAO)
            return "钱宝";
        else if (acquirerId == ACQUIRER_ID_FUFEITONG)
            return "付费通";
        else if (acquirerId == ACQUIRER_ID_HUASHI)
            return "华势";
        else if (acquirerId == ACQUIRER_ID_ZHIFUBAO) {
            return "支付宝";
        } else if (acquirerId == ACQUIRER_ID_WEIXIN) {
            return "微信";
        } else if (acquirerId == ACQUIRER_ID_BAIDU) {
            return "百度";
        } else if (acquirerId == ACQUIRER_ID_QQQIANBAO) {
            return "QQ钱包";
        } else if (acquirerId == ACQUIRER_ID_JINGDONGQIANBAO) {
            return "京东钱包";
        }
        return "未知";
    }

    /**
     * A null or unrecognized type gets the final fallback label rather than an exception.
     */
    public static  String getAcquirerTypeDesc(String acquirerType) {
        if(acquirerType!=null)
        {
            if(acquirerType.equals(ACQUIRER_TYPE_CUPS))
            {
                return "银联卡";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_UNIFYSCAN))
            {
                return "统一扫码付(B扫C)";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_ALIPAY))
            {
                return "支付宝钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_WECHAT))
            {
                return "微信钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_BAIDU))
            {
                return "百度钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_JD))
            {
                return "京东钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_QQ))
            {
                return "QQ钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_BESTPAY))
            {
                return "翼支付钱包";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_SMARTPAY))
            {
                return "预付费卡";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_CASH))
            {
                return "现金记账";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_MEITUAN))
            {
                return "美团记账";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_DIANPING))
            {
                return "大众点评记账";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_NUOMI))
            {
                return "糯米记账";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_POINT))
            {
                return "积分(会员)";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_VALUE))
            {
                return "储值卡(会员)";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_COUPON))
            {
                return "优惠券(会员)";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_DISCOUNT))
            {
                return "会员打折(会员)";
            }
            else if(acquirerType.equals(ACQUIRER_TYPE_OTHER))
            {
                return "其他记账";
            }
        }
        return "错误";
    }

    /**
     * Builds a new list on each call with six channels in a fixed order. Every channel starts
     * disabled, with receipt count 2, empty merchant and terminal ids, and TRADE_CAP_ALL. The
     * first entry uses ACQUIRER_UNIONPAY_MAXID-1, which is 0xFFFE.
     */
    public static ArrayList<AcquirerInfo> getAllAcquireInfos(){
        ArrayList<AcquirerInfo> list=new ArrayList<>();
        list.add(new AcquirerInfo("银联",false,2,"","",ACQUIRER_UNIONPAY_MAXID-1,TRADE_CAP_ALL));
        list.add(new AcquirerInfo("微信支付",false,2,"","",ACQUIRER_ID_WEIXIN,TRADE_CAP_ALL));
        list.add(new AcquirerInfo("支付宝",false,2,"","",ACQUIRER_ID_ZHIFUBAO,TRADE_CAP_ALL));
        list.add(new AcquirerInfo("QQ钱包",false,2,"","",ACQUIRER_ID_QQQIANBAO,TRADE_CAP_ALL));
        list.add(new AcquirerInfo("百度钱包",false,2,"","",ACQUIRER_ID_BAIDU,TRADE_CAP_ALL));
        list.add(new AcquirerInfo("京东钱包",false,2,"","",ACQUIRER_ID_JINGDONGQIANBAO,TRADE_CAP_ALL));
        return list;
    }

    /**
     * TRADE_CAP_ALL is tested first because -1 contains every bit and would otherwise list all
     * four labels. Any other mask appends one space-terminated label per set bit in the order
     * sale, preauth, balance query, refund. For example 0x9 yields the sale and refund labels, and
     * 0 yields "".
     */
    public static String getTradeCapabilityDesc(int tradeCapabilities){
        if(tradeCapabilities==TRADE_CAP_ALL) return "全部";
        String desc="";
        if((tradeCapabilities&TRADE_CAP_SALE)!=0) desc+="消费 ";
        if((tradeCapabilities&TRADE_CAP_PREAUTH)!=0) desc+="预授权 ";
        if((tradeCapabilities&TRADE_CAP_QUERYBALANCE)!=0) desc+="余额查询 ";
        if((tradeCapabilities&TRADE_CAP_REFUND)!=0) desc+="退款 ";
        return desc;
    }

    /**
     * Returns true for six of the type constants. The argument must be non-null because equals is
     * called on it.
     */
    public static boolean isWalletType(String acquirerType){
        return acquirerType.equals(ACQUIRER_TYPE_ALIPAY)
                ||acquirerType.equals(ACQUIRER_TYPE_WECHAT)
                ||acquirerType.equals(ACQUIRER_TYPE_BAIDU)
                ||acquirerType.equals(ACQUIRER_TYPE_JD)
                ||acquirerType.equals(ACQUIRER_TYPE_QQ)
                ||acquirerType.equals(ACQUIRER_TYPE_BESTPAY);
    }
    /**
     * A null input returns null. Any other string is handed to fastjson as JSON.
     */
    public static AcquirerInfo parse(String in) {
        if (in == null)
            return null;
        return JSON.parseObject(in, AcquirerInfo.class);
    }

    /**
     * Writes the object to JSON through its getters. CommConfig.parse(CommConfig) follows the same
     * pattern.
     */
    public static String parse(AcquirerInfo acquirerInfo) {
        return JSON.toJSONString(acquirerInfo);
    }

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getReceiptCount() {
        return receiptCount;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public int getAcquirerId() {
        return acquirerId;
    }
    public int getTradeCapbilities() {
        return tradeCapbilities;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setReceiptCount(int receiptCount) {
        this.receiptCount = receiptCount;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setTradeCapbilities(int trades) {
        tradeCapbilities=trades;
    }

    /**
     * Shows name, merchant id, terminal id and decoded capabilities, and leaves out enabled,
     * receiptCount and acquirerId.
     */
    public String toString(){
        return String.format("支付方式名[%s],商户号[%s],终端号[%s],支付功能[%s]",name,merchantId,terminalId,getTradeCapabilityDesc(tradeCapbilities));
    }
}
