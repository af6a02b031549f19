/*
 * Declares the server calls used by member registration: image upload, member group lookups,
 * gift-card check, member add and pre-check, and commission staff per member group, all reporting
 * through a CallbackListener.
 */
package com.draderel.androidvpos.register;

import com.draderel.androidvpos.base.CallbackListener;
import com.draderel.androidvpos.register.bean.RegisterBean;

public interface RegisterModel {
    void AddImage(String base64Img,CallbackListener callbackListener);

    void GetMemberGroupList(CallbackListener callbackListener);

    void IsGiftCard(String cardNo,CallbackListener callbackListener);

    void Add(RegisterBean registerBean,CallbackListener callbackListener);

    void checkMemberinfo(RegisterBean bean, CallbackListener callbackListener);

    void GetMemberRegisterDeductStaff(String memberGroupGuid, CallbackListener callbackListener);

    void GetMemberGroupAndExtension(CallbackListener callbackListener);
}
