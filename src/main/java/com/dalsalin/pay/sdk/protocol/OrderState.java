/*
 * Maps integer order-state codes to short Chinese descriptions. getDesc runs the code through a
 * private constructor, which keeps the known values 0 to 8 and turns anything else into the
 * private NOTDEFINED marker. It then switches on the result, and the instance is discarded
 * afterwards.
 */
package com.dalsalin.pay.sdk.protocol;

public class OrderState {
    /**
     * Lies outside 0 to 8, so it matches no public state and lands in the default branch of
     * getDesc.
     */
    private static final int NOTDEFINED = 1000000;

    public static final int FAILED = 0;   // 失败
    public static final int PART_SUCCESS = 1;  // 部分成功
    public static final int SUCCEED = 2;  // 完全成功
    public static final int UNKNOWN = 3; // 未知状态
    public static final int REVOKED = 4;  // 撤消的
    public static final int CLOSE   = 5;  // 关闭
    public static final int RETURN  = 6;  // 已退货
    public static final int CORRECT = 7;  // 冲正
    public static final int FINISHED = 8;  // 已完成
    /**
     * Every branch of the constructor overwrites this, so the initial UNKNOWN is never observed.
     */
    public int value = UNKNOWN;

    private OrderState(int c) {
        switch (c) {
            case FAILED:
                value = FAILED;
                break;

            case PART_SUCCESS:
                value = PART_SUCCESS;
                break;

            case SUCCEED:
                value = SUCCEED;
                break;

            case UNKNOWN:
                value = UNKNOWN;
                break;

            case REVOKED:
                value = REVOKED;
                break;

            case CLOSE:
                value = CLOSE;
                break;

            case RETURN:
                value = RETURN;
                break;

            case CORRECT:
                value = CORRECT;
                break;

            case FINISHED:
                value = FINISHED;
                break;

            default:
                value = NOTDEFINED;
                break;
        }
    }

    /**
     * Some codes share a text: FAILED and CLOSE both give the failure text, and PART_SUCCESS and
     * SUCCEED both give the success text. For example, getDesc(5) is CLOSE and returns 失败, while
     * getDesc(42) becomes NOTDEFINED and returns 未定义状态.
     */
    public static String getDesc(int state) {
        String desc = "未定义状态";
        switch (new OrderState(state).value) {
            case OrderState.FAILED:
            case OrderState.CLOSE:
                desc = "失败";
                break;

            case OrderState.PART_SUCCESS:
            case OrderState.SUCCEED:
                desc = "成功";
                break;

            case OrderState.UNKNOWN:
                desc = "未知状态";
                break;

            case OrderState.REVOKED:
                desc = "撤消";
                break;

            case OrderState.RETURN:
                desc = "退货";
                break;

            case OrderState.FINISHED:
                desc = "完成";
                break;

            case OrderState.CORRECT:
                desc = "冲正";
                break;

            default:
                desc = "未定义状态";
                break;
        }

        return desc;
    }
}
