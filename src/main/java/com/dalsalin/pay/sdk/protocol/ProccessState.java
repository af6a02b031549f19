/*
 * Carries a progress code, and optionally a Notification, as JSON, and turns the code into a
 * Chinese label. There are two ranges of codes. Step codes from 0 to 20 cover card reading, PIN
 * entry, reversal, sign-in and online processing, as their labels show. Result codes are built as
 * 0x1000 plus an opcode. The nested EWalletCodeInfo is a separate JSON record for wallet-code
 * details, and toString delegates to getDescByState, so logging an instance prints its label.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

public class ProccessState {
    public static String NOTIFY_NAME = "notify-ProccessState";

    public static final int State_Init = 0;
    public static final int State_Waiting_Reverse = 1;
    public static final int State_Reverse_Success = 2;
    public static final int State_Reverse_Failed  = 3;
    public static final int State_Waiting_Sign    = 4;
    public static final int State_Finish_Sign     = 5;
    public static final int State_Init_Swipe      = 6;
    public static final int State_Waiting_Swipe   = 7;
    public static final int State_Finish_Swipe    = 8;
    public static final int State_Init_Pinpad     = 9;
    public static final int State_Waiting_Pinpad  = 10;
    public static final int State_Finish_Pinpad   = 11;

    public static final int State_Waiting_Trans    = 12;
    public static final int State_Start_IC_Trans   = 13;
    public static final int State_Neeed_Query      = 14;
    public static final int State_Pinpad_Input     = 15;
    public static final int State_IC_GET_DATA_OK   = 16;
    public static final int State_Catch_DOWN_TRANS = 17; // 遇到降级交易
    /**
     * Code 18 is not defined, so getDescByState(18) returns 未知:18.
     */
    public static final int State_Abort_Trans      = 19;  // 终止交易
    public static final int State_Finish_Trans     = 20;

    /**
     * Result codes are 0x1000 | opcode, running from 0x1003 (4099) to 0x100a (4106). They use the
     * same base as Key.REQUEST_CODE_*, so 0x1004 is both State_TransQueryActionResult and
     * Key.REQUEST_CODE_TRANSQUERY; a plain int does not say which set it belongs to.
     */
    public static final int State_Service_InitializeResult = 0x1000 | 0x0003;
    public static final int State_TransQueryActionResult = 0x1000 | 0x0004;
    public static final int State_TransPrintActionResult = 0x1000 | 0x0005;
    public static final int State_TransBatchQueryActionResult = 0x1000 | 0x0006;
    public static final int State_TransBatchQueryEndActionResult = 0x1000 | 0x0007;
    public static final int State_RefundActionResult = 0x1000 | 0x0008;
    public static final int State_SettleActionResult = 0x1000 | 0x0009;
    public static final int State_ShowEWalletCode = 0x1000 | 0x000a;

    /**
     * Holds one of the State_ codes. It starts as State_Init (0) and is the value that toString
     * describes.
     */
    public int processState;
    /**
     * May be null; nothing here requires a notification to accompany a state.
     */
    public Notification notification;

    /**
     * Plain JSON record with the same order fields as SaleRequest (acquirerId, transAmount,
     * orderNo, orderDesc) plus a wallet code, spelled ewalletCode here but eWalletCode in
     * SaleRequest. It converts itself with fastjson the same way the outer class does.
     */
    public static class EWalletCodeInfo {
        public int acquirerId;
        public String transAmount;
        public String orderNo;
        public String orderDesc;
        public String ewalletCode;

        public static EWalletCodeInfo parse(String jsonString) {
            return JSON.parseObject(jsonString, EWalletCodeInfo.class);
        }

        public static String parse(EWalletCodeInfo response) {
            return JSON.toJSONString(response);
        }

        public int getAcquirerId() {
            return acquirerId;
        }

        public String getEwalletCode() {
            return ewalletCode;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
        }

        public void setEwalletCode(String ewalletCode) {
            this.ewalletCode = ewalletCode;
        }

        public void setOrderDesc(String orderDesc) {
            this.orderDesc = orderDesc;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }
    }

    /**
     * State_Init is 0, the same as the int default, so instances built without a processState
     * value also read as State_Init.
     */
    public ProccessState() {
        processState = State_Init;
    }

    /**
     * Looks up a fixed label for each code, and the default is the "未知:" prefix plus the number.
     * Codes with no case, such as 18 or State_ShowEWalletCode (0x100a, 4106), return 未知:18 or
     * 未知:4106.
     */
    static public String getDescByState(int state) {
        String desc = "未知:" + state;
        switch (state) {
            case State_TransQueryActionResult:
                desc = "交易查询结果";
                break;

            case State_Service_InitializeResult:
                desc = "服务初始化结果";
                break;

            case State_TransPrintActionResult:
                desc = "打印结果";
                break;

            case State_TransBatchQueryActionResult:
                desc = "批查询结果";
                break;

            case State_TransBatchQueryEndActionResult:
                desc = "批查询结束";
                break;

            case State_RefundActionResult:
                desc = "退款结果";
                break;

            case State_SettleActionResult:
                desc = "结算";
                break;

            case State_Init:
                desc = "初始状态";
                break;

            case State_Init_Swipe:
                desc = "读卡硬件初始化...";
                break;

            case State_Init_Pinpad:
                desc = "输密硬件初始化";
                break;

            case State_Finish_Sign:
                desc = "签到结束";
                break;

            case State_Waiting_Reverse:
                desc = "存在冲正-冲正中";
                break;

            case State_Waiting_Sign:
                desc = "需要签到-签到中";
                break;

            case State_Reverse_Success:
                desc = "结束冲正";
                break;

            case State_Reverse_Failed:
                desc = "冲正失败";
                break;

            case State_Waiting_Swipe:
                desc = "读卡硬件初始化成功-等待读卡";
                break;

            case State_Finish_Swipe:
                desc = "读卡成功";
                break;

            case State_Finish_Pinpad:
                desc = "输密结束";
                break;

            case State_Waiting_Pinpad:
                desc = "输密硬件初始化成功-等待输密码";
                break;

            case State_Waiting_Trans:
                desc = "联网交易中";
                break;

            case State_Start_IC_Trans:
                desc = "IC卡输密后，开始进行交易";
                break;

            case State_IC_GET_DATA_OK:
                desc = "成功获取IC/非接卡交易数据";
                break;

            case State_Abort_Trans:
                desc = "交易终止";
                break;

            case State_Neeed_Query:
                desc = "交易查询";
                break;

            case State_Pinpad_Input:
                desc = "键盘输入";
                break;

            case State_Catch_DOWN_TRANS:
                desc = "遇到降级交易";
                break;

            case State_Finish_Trans:
                desc = "交易结束";
                break;
        }

        return desc;
    }

    /**
     * Returns null for a null string instead of passing it on; any other text, including malformed
     * JSON, goes straight to fastjson.
     */
    public static ProccessState parse(String jsonString) {
        if(jsonString == null) {
            return null;
        }
        return JSON.parseObject(jsonString, ProccessState.class);
    }

    public static String parse(ProccessState output) {
        return JSON.toJSONString(output);
    }

    public Notification getNotification() {
        return notification;
    }

    public int getProcessState() {
        return processState;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }

    @Override
    public String toString() {
        // Prints the label rather than the raw number, e.g. State_Waiting_Pinpad (10) prints
        // 输密硬件初始化成功-等待输密码.
        return getDescByState(processState);
    }
}
