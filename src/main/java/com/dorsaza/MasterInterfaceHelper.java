/*
 * Drives an update in the master-control app: update binds its do_update service through an
 * UpdateServiceConnection, and remote state codes arrive through notifyState, which records the
 * latest state, maps it to a message and passes both to the UpdateListener. notifyState unbinds on
 * UPDATE_END only while a listener is set, since the whole switch sits inside that check.
 */
package com.dorsaza;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class MasterInterfaceHelper {

    private Context context;

    private ServiceConnection serviceConnection = new UpdateServiceConnection(this);


    /**
     * Negative codes are failures and positive ones progress; notifyState turns each into a
     * message for the listener.
     */
    public static final int 	UPDATE_ERROR	=	-1;

    public static final int 	CONNECT_ERROR	=	-2;

    public static final int 	UNSUPPORT_ERROR	=	-3;

    public static final int 	CONN_DISCONN	=	-4;


    public static final int		UPDATE_START	=	3;

    public static final int		UPDATE_END	=	4;

    public UpdateListener mUpdateListener;

    /**
     * Last state passed to notifyState; -1 until the first one arrives.
     */
    int state = -1;

    final void notifyState(int state) {
        // The state is recorded even when no listener is set.
        this.state = state;
        if (this.mUpdateListener != null) {
            String msg = "未知错误";
            switch (state) {
                case UPDATE_ERROR:
                    msg = "未知错误";
                    break;
                case CONNECT_ERROR:
                    msg = "服务连接失败!";
                    break;
                case UNSUPPORT_ERROR:
                    msg = "暂不支持此接口";
                    break;
                case CONN_DISCONN:
                    msg = "连接断开";
                    break;
                case UPDATE_START:
                    msg = "开始更新";
                    break;
                case UPDATE_END:
                    msg = "更新完成";
                    if (serviceConnection != null) {
                        context.unbindService(serviceConnection);
                    }
                    break;
                // Any other code is still forwarded, with the generic unknown-error message.
                default:
                    break;
            }
            this.mUpdateListener.onState(state, msg);
        }
    }

    public void update(Context context, UpdateListener updateListener){
        // Both are kept because notifyState needs them later, the context to unbind.
        this.context = context;
        this.mUpdateListener = updateListener;
        Intent intent = new Intent("com.dorsaza.tss.mastercontrol.do_update");
        intent.setPackage("com.dorsaza.tss.mastercontrol");

        // A false bind reports UPDATE_ERROR at once; success only means connection callbacks will
        // follow.
        boolean	ret = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        String retMessage = "ret = " + ret;
        if (!ret) {
            updateListener.onState(UPDATE_ERROR, "服务连接失败!");
        }
    }
}
