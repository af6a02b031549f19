/*
 * Contract for the sign-in network calls: each method starts a request and reports its outcome
 * through the given CallbackListener instead of returning a value.
 */
package com.draderel.androidvpos.siginIn;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

public interface SiginModel {

   public void GetSignInNoteList(String paramter, CallbackListener callbackListener);

   public void GetSignInType(CallbackListener callbackListener);

   public void MemberSignIn(String paramter, CallbackListener callbackListener);

   public void checkCardId(Map<String,Object> map, CallbackListener callbackListener);

}
