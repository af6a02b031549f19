/*
 * Binder callback that receives transaction progress text from the payment service and hands it to
 * a TransProcessRunnable on the current activity's UI thread, dropping it when no activity is
 * stored.
 */
package com.dorsaza;

import com.dorsaza.anypay.service.aidl.IOnTransProcessListener$Stub;

 class TransProcessListener extends IOnTransProcessListener$Stub {


         @Override
         public void OnTransProcess(String processMsg) {
             if (AppHelper.currentActivity != null) {
                 AppHelper.currentActivity.runOnUiThread(new TransProcessRunnable(this,processMsg));
             }
     }


}
