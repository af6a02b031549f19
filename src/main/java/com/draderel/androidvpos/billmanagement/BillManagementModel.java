package com.draderel.androidvpos.billmanagement;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.billmanagement.bean.ReturnConsumeItem;

import java.util.List;

/**
 * 单据管理接口. Every call is asynchronous and answers only through its listener; what onSuccess
 * receives differs by method (see BillManagementModelImpl).
 */
public interface BillManagementModel {

    void CheckAuthCode(String authCodeString, String payWayString, CallbackListener listener);

    void ConsumeItemReturn(String billNumber, String meno, boolean isAllReturn, boolean isAssignCash, boolean isReturnd, List<ReturnConsumeItem> items, CallbackListener listener);

    void ConsumeItemReturnCheck(String billNumber, boolean isAllReturn, List<ReturnConsumeItem> items, CallbackListener callbackListener);

    void GetBillDetail(String billNumber, CallbackListener listener);

    void GetBillManagementList(String params, CallbackListener listener);

    void GetBillOldDetail(String billNumber, int billType, CallbackListener listener);

    void GetOrderList(int pageIndex, CallbackListener listener);

    void GetQueryCondition(CallbackListener listener);

    void GetReturnConsumeItem(String billNumber, CallbackListener listener);

    void PartRevoke(String billNumber, String money, Boolean isAssignCash, CallbackListener listener);

    void RefundThirdPay(String billNumber, CallbackListener listener);

    void RevokeBillManagement(String guid, CallbackListener listener);

    void RevokeBillManagementByCarsh(String guid, CallbackListener listener);

    void RevokeBillOldManagement(String guid, int billType, CallbackListener listener);
}
