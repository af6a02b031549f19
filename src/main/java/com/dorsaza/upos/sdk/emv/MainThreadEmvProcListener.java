/*
 * Adapts an OnEmvProcListener so each of the ten callbacks it overrides is captured in a small
 * Runnable and posted to a main-looper Handler. Callers on any thread return right after posting;
 * the wrapped listener runs later on the main thread, and tasks posted from one thread run in the
 * order they were posted.
 */
package com.dorsaza.upos.sdk.emv;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 将EMV流程回调转发到主线程执行
 */
public class MainThreadEmvProcListener implements OnEmvProcListener {

     /**
      * Package-private so the task classes can reach it through their owner reference; a null
      * value fails only when a task runs, on the main thread.
      */
     OnEmvProcListener listener;
     private Handler handler;
     public MainThreadEmvProcListener(OnEmvProcListener innerListener){
         this.listener = innerListener;
         // Bound to the main looper at construction, so the instance can be created and called
         // from any thread.
         handler =  new Handler(Looper.getMainLooper());
     }
    @Override
    public void onCardHolderInputPin(boolean isSuccess, int leftTimes) {
        handler.post(new CardHolderPinTask(this,isSuccess,leftTimes));
    }

    @Override
    public void onCertVerify(String certType, String certNo) {
        handler.post(new CertVerifyTask(this,certType,certNo));
    }

    @Override
    public void onConfirmCardNo(String pan) {
        handler.post(new ConfirmCardNoTask(this,pan));
    }

    @Override
    public void onFinish(int resultCode, EmvProcessResultEntity entity) {
        handler.post(new FinishTask(this,resultCode,entity));
    }

    @Override
    public void onOnlineProc(EMVOnlineRequestEntity requestEntity) {
        handler.post(new OnlineProcTask(this,requestEntity));
    }

    @Override
    public void onPinPress(byte key) {
        handler.post(new PinPressTask(this,key));
    }

    @Override
    public void onSelApp(List listApp, boolean isFirstSel) {
        handler.post(new EmvSelAppTask(this,listApp,isFirstSel));
    }

    @Override
    public void onSetAIDParameter(String aid) {
        handler.post(new SetAidParamTask(this,aid));
    }

    @Override
    public void onSetCAPubkey(String rid, int index, EmvAlgorithmTypeEnum emvAlgType) {
        handler.post(new SetCaPubkeyTask(this,rid,index,emvAlgType));
    }

    @Override
    public void onTRiskManage(String riskTitle, String riskText) {
        handler.post(new TRiskManageTask(this,riskTitle,riskText));
    }
}
