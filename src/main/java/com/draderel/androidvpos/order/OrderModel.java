/*
 * Declares the order operations that a screen requests from the server: fetching lists and
 * statistics, and acting on a single bill by its guid. Every method returns void, and each result
 * arrives later through the supplied CallbackListener, as OrderModelImpl shows. A listener must be
 * supplied with each call.
 */
package com.draderel.androidvpos.order;

import com.draderel.androidvpos.base.CallbackListener;

public interface OrderModel {

    void GetChainStoreList(CallbackListener listener);

    void GetGoodsBillStatistics(CallbackListener listener);

    /**
     * In OrderModelImpl these four filters are pasted into a GET query string without escaping, so
     * their values must not need URL encoding.
     */
    void GetGoodsBillList(String id, String billType, String billStatus, int pageIndex, CallbackListener listener);

    void CheckBill(String guid, CallbackListener listener);

    void ChangePrice(String guid, String price, CallbackListener callbackListener);

    void ChangeMeno(String guid, String meno, CallbackListener callbackListener);

    void AssignChainStore(String guid, String chainStoreGuid, CallbackListener callbackListener);

    void GetShippingWayTypeList(CallbackListener callbackListener);

    /**
     * In OrderModelImpl, sendOutType and isSendMessage travel as a JSON number and a JSON boolean,
     * while the other values go as strings.
     */
    void SendOutGoods(String guid, String wayType, String oddNumber, int sendOutType, boolean isSendMessage, String cargoWeight, CallbackListener callbackListener);
    void CancelDeliveryOrder(String guid, CallbackListener callbackListener);

    void RefuseBill(String guid, String memberGuid, String refuseReson, CallbackListener callbackListener);

    void VerifyPickUp(String guid, CallbackListener callbackListener);

    void DeductStaff(String guid, String staffItem, CallbackListener callbackListener);

    void GetGoodsBillDeductStaff(String guid, CallbackListener callbackListener);

    void RefuseRevoke(String guid, String revokeReson, CallbackListener callbackListener);

    void AgreeRevoke(String guid, boolean isRefundAll, CallbackListener callbackListener);
    void getDadaFreightCost(String goodsBillIds, String cargoWeight, CallbackListener callbackListener);

}
