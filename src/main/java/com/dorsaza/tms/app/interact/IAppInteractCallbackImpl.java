/*
 * Serves as the AIDL callback object handed to the remote service and also owns the connection
 * used to reach it. bindService binds by action and package, unwraps the connected binder into an
 * IAppInteractService and reports it, or null, through the listener. unbindService releases that
 * connection.
 */
package com.dorsaza.tms.app.interact;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorsaza.tms.aidl.IAppInteractCallback;
import com.dorsaza.tms.aidl.IAppInteractCallback$Stub;
import com.dorsaza.tms.aidl.IAppInteractService;
import com.dorsaza.tms.aidl.IAppInteractService$Stub;
import com.dorsaza.tms.aidl.ITmsAidl;
import com.dorsaza.tms.aidl.ITmsAidl$Stub;

public class IAppInteractCallbackImpl extends IAppInteractCallback$Stub {
    
    private Context mContext = null;
    private ServiceConnection mConn = null;

    public IAppInteractCallbackImpl(Context context) {
        super();
        mContext = context;
    }
    
    /**
     * Releases any earlier connection first, so mConn is not overwritten while still bound. When
     * bindService returns false, the listener gets null at once on the calling thread.
     */
    public void bindService(final IAppInteractCallbackImpllListener listener) {
        unbindService();
        
        Intent intent = new Intent("com.dorsaza.intent.action.TmsAidlService");
        // Setting the package makes the intent explicit, which Android requires for bindService on
        // API 21 and later.
        intent.setPackage("com.dorsaza.tms");
        mConn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IAppInteractService binder = null;
                try {
                    // The connected binder is the top-level interface, and the app-interaction
                    // service is fetched from it. Any exception here leaves binder null for the
                    // listener.
                    binder = IAppInteractService$Stub.asInterface(ITmsAidl$Stub.asInterface(service)
                            .getAppInteractService());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                listener.onBinded(binder);
            }
        };
        
        boolean result = mContext.bindService(intent, mConn, Context.BIND_AUTO_CREATE);
        if (!result) {
            listener.onBinded(null);
        }
    }

    
    /**
     * The default callbacks do nothing and return null, so subclasses override only the ones they
     * use.
     */
    @Override
    public void onPayReturned(int resultCode, String payDataResult) {
    }

    @Override
    public String onBillGenerated(int payType, String billData) {
        return null;
    }

    @Override
    public String getPayParamData(int payType) {
        return null;
    }
    
    /**
     * Clearing mConn makes repeated calls harmless, since a second call finds nothing to unbind.
     */
    public void unbindService() {
        if (mContext != null && mConn != null) {
            mContext.unbindService(mConn);
            mConn = null;
        }
    }
    
    public interface IAppInteractCallbackImpllListener {
        
        public void onBinded(IAppInteractService binder);
    }
}
