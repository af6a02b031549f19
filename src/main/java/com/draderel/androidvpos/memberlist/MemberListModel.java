/*
 * Declares the member operations behind the member-list screens, implemented by
 * MemberListModelImpl as the gift screens show. Every method reports through a CallbackListener,
 * whose onSuccess, onFail and onError the gift screens use to close, show a server message, or
 * report a network problem. Many calls take a member guid string, others a Map of request fields
 * whose keys the calling screen chooses, and several list calls take a page index for paging.
 */
package com.draderel.androidvpos.memberlist;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.memberlist.bean.MemberEditBean;

import java.util.Map;

public interface MemberListModel {

    /**
     * Paged member search by keyword, with the ordering and sort direction passed as plain
     * strings.
     */
    public void GetMemberList(String keyword, int pageIndex, String orderBy, String sorting, CallbackListener listener);

    public void Edit(MemberEditBean memberEditBean, CallbackListener listener);

    public void Delete(String guid, CallbackListener listener);

    public void LockedMember(String guid, String remark, CallbackListener listener);
    public void UnLockedMember(String guid, CallbackListener listener);

    public void GetMemberInfoByGuid(String guid, CallbackListener listener);
    public void GetMemberPointNote(String guid,int pageIndex,CallbackListener listener);
    public void GetMemberValueNote(String guid,int pageIndex,CallbackListener listener);
    public void GetMemberValueNoteDetails(String guid,CallbackListener listener);
    public void GetMemberPointNoteDetails(String guid,CallbackListener listener);
    public void GetConsumeRecord(String guid, int pageIndex, CallbackListener listener);
    public void CheckGiftCard(Map<String, Object> params,CallbackListener listener);
    public void BingdingGiftCard(Map<String, Object> params,CallbackListener listener);
    public void ExchangeCardId(Map<String, Object> params,CallbackListener listener);
    public void GetMemberCountNote(String guid,CallbackListener listener);
    public void GetMemberCouponDetail(String guid,CallbackListener listener);
    public void GetMemberDelayRule(String guid,CallbackListener listener);
    public void MemberDelay(Map<String, Object> params,CallbackListener listener);
    public void ResetPassword(Map<String, Object> params,CallbackListener listener);
    public void ChangePassword(Map<String, Object> params,CallbackListener listener);
    /**
     * MemberGiftPointAct fills this map with "memberguid", "point", "issendsms" and "meno".
     */
    public void GivePoint(Map<String, Object> params,CallbackListener listener);
    /**
     * MemberGiftValueAct uses the same keys, with "value" in place of "point".
     */
    public void SendValue(Map<String, Object> params,CallbackListener listener);
    public void DeductPoint(Map<String, Object> params,CallbackListener listener);
    public void modifyMemberGroup(Map<String, Object> params,CallbackListener listener);
    public void MemberTransfer(Map<String, Object> params,CallbackListener listener);
}
