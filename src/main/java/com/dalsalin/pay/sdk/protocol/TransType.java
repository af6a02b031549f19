/*
 * Integer constants for the payment protocol plus three static helpers: one maps a transaction
 * code to a Chinese description, one extracts the card-entry method from the two lowest bits and
 * one tests the sign-bypass flag at bit 28.
 */
package com.dalsalin.pay.sdk.protocol;

/**
 * Transaction codes work out to the integers 1 through 10, e.g. PREAUTH_COMPLETE = 4 + 2 + 1 = 7;
 * card-type flags sit on bits 4, 8, 12 and 16, the sign flag on bit 28.
 */
public class TransType {
    // 交易类型
    /**消费*/
    public static final int SALE = 1;
    /**消费撤销*/
    public static final int SALE_VOID = 1 << 1;
    /**退货*/
    public static final int REFUND = (1 << 1) + 1;
    /**关闭*/
    public static final int CLOSED = 1 << 2;
    /**预授权*/
    public static final int PREAUTH = (1 << 2) + 1;
    /**预授权撤销*/
    public static final int PREAUTH_VOID = (1 << 2) + (1 << 1);
    /**预授权完成*/
    public static final int PREAUTH_COMPLETE = (1 << 2) + (1 << 1) + 1;
    /**预授权完成撤销*/
    public static final int PREAUTH_COMPLETE_VOID = (1 << 3);
    /**冲正*/
    public static final int REVERSE = (1 << 3) + 1;
    /**会员消费*/
    public static final int SALE_MEMBER = (1 << 3) + (1 << 1);

    /**
     * 交易方式,取第1~0位
     * 0:未知,1:刷卡交易,2:插卡交易,3:挥卡交易
     */

    /**刷卡*/
    public static final int WAY_BY_CARDSWIPED = 1;
    /**插卡*/
    public static final int WAY_BY_CARDINSERTED = 2;
    /**挥卡*/
    public static final int WAY_BY_CARDSWING = 3;

    /**卡种未知*/
    public static final int CARD_TYPE_UNKNOWN = 1 << 16;
    /**贷记卡*/
    public static final int CARD_TYPE_CREDIT = 1 << 4;
    /**借记卡*/
    public static final int CARD_TYPE_DEBIT = 1 << 8;
    /**预付费*/
    public static final int CARD_TYPE_PREPAID = 1 << 12;

    /**
     * 第28位0:需要签名,1:免签名
     */
    public static final int CARD_BYPASSSIGN = 1 << 28;

    /**
     * 根据交易类型获取交易描述
     */
    public static String getTransTypeDesc(int transType) {

        // Matches the whole int exactly, so any value outside 1..10, including a code with flag
        // bits set such as 1 | CARD_TYPE_CREDIT = 17, keeps this default description.
        String desc = "未定义状态";

        switch (transType) {
            case SALE:
                desc = "消费";
                break;
            case SALE_VOID:
                desc = "消费撤销";
                break;
            case REFUND:
                desc = "退货";
                break;
            case CLOSED:
                desc = "关闭";
                break;

            case PREAUTH:
                desc = "预授权";
                break;
            case PREAUTH_VOID:
                desc = "预授权撤销";
                break;
            case PREAUTH_COMPLETE:
                desc = "预授权完成";
                break;
            case PREAUTH_COMPLETE_VOID:
                desc = "预授权完成撤销";
                break;
            case REVERSE:
                desc = "冲正";
                break;
            case SALE_MEMBER:
                desc = "会员消费";
                break;
        }

        return desc;
    }

    /**
     * 获取交易方式(第1~0位)
     */
    public static int getWayOfCard(int transType) {
        // Keeps only bits 0 and 1, giving 0..3: for CARD_TYPE_CREDIT | WAY_BY_CARDINSERTED = 16 +
        // 2 = 18, 18 & 3 = 2, the inserted-card method.
        return transType & 0x03;
    }

    /**
     * 第28位0:需要签名,1:免签名
     */
    public static boolean ifByPassSign(int transType) {
        // True only when bit 28 is set, whatever the other bits hold; e.g. (1 << 28) | 2 returns
        // true and 2 returns false.
        if( (CARD_BYPASSSIGN & transType) == CARD_BYPASSSIGN) {
            return true;
        }
        return false;
    }
}
