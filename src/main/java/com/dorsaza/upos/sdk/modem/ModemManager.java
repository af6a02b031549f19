/*
 * Drives the modem through the service manager. initModem must run first on an instance; after
 * that, connect dials and reports asynchronously, send and recv move bytes, isConnected queries
 * the link, and clrBuffer and disconnect act on the line. Every method first requires the service
 * manager singleton to exist and be in the LOGINED state, and throws SdkException otherwise. Every
 * method except initModem also requires this instance's initialized flag. Each call builds a new
 * action, runs it with a null argument, and returns the action's result where the method has one.
 */
package com.dorsaza.upos.sdk.modem;

import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.modem.ClearBufferAction;
import com.dorsaza.upos.sdk.action.modem.ConnectAction;
import com.dorsaza.upos.sdk.action.modem.DisconnectAction;
import com.dorsaza.upos.sdk.action.modem.InitModemAction;
import com.dorsaza.upos.sdk.action.modem.IsConnectedAction;
import com.dorsaza.upos.sdk.action.modem.RecvAction;
import com.dorsaza.upos.sdk.action.modem.SendAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

/**
 * MODEM Management
 *
 */

public class ModemManager implements ActionEnumBase {

    private static final String TAG = "ModemManager";
    /**
     * Per instance, and set only by a successful initModem; nothing in this class sets it back to
     * false, so disconnect leaves the modem counted as initialized.
     */
    private boolean initialized = false;

    /**
     * Clear communication serial port buffer
     *
     * @throws CallServiceException 路径:com.dorsaza.upos.sdk.modem.ModemManager.clrBuffer(参数);
     */
    public void clrBuffer() throws CallServiceException, SdkException{
        // Fails fast with SdkException when the service manager singleton has not been created.
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager clrBuffer";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // The service must also be logged in; any state other than LOGINED rejects the call before
        // any modem action runs.
        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager clrBuffer";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Calling clrBuffer before initModem on this same instance throws SdkException.
        if(!initialized){
            throw new SdkException();
        }

        ClearBufferAction action = new ClearBufferAction();
        action.execute(null);
    }

    /**
     * Dial-on-demand
     *
     * @param dialParam Modem dial parameters
     * @param listener It's used for notifying
     * @throws CallServiceException 服务调用失败
     */
    public void connect( DialParamEntity dialParam,OnModemDialListener listener)
            throws CallServiceException, SdkException{

        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager connect";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager connect";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(!initialized){
            throw new SdkException();
        }

        // && binds tighter than ||, so the outside-line number is required only when needOutLine
        // is true. For example, needOutLine false with outLineNumber null passes, while
        // needOutLine true with outLineNumber null throws SdkException.
        if(dialParam == null || listener == null || dialParam.getPhoneNumber1() == null
                || dialParam.isNeedOutLine() && dialParam.getOutLineNumber() == null ){
            String str ="dialParam is "+dialParam+", listener is "+listener;
            throw new SdkException();
        }

        // The caller's listener is wrapped so the dial result is posted to the main thread instead
        // of arriving on whatever thread the action reports from.
        MainThreadDialListener mainListener = new MainThreadDialListener(listener);
        ConnectAction action = new ConnectAction(dialParam,mainListener);
        // execute only starts the dial; the outcome comes later through onConnectResult, so
        // connect itself returns nothing.
        action.execute(null);
    }

    /**
     * Hang up, disconnect modem
     *
     * @throws CallServiceException 服务调用失败<br>
     */
    public void disconnect()throws CallServiceException, SdkException{
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager disconnect";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager disconnect";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(!initialized){
            throw new SdkException();
        }

        DisconnectAction action = new DisconnectAction();
        action.execute(null);
    }

    /**
     * Initialization of modem
     *
     * @param configParam Modem configuration parameter
     * @throws CallServiceException 服务调用失败<br>
     **/
    public void initModem(Bundle configParam)throws CallServiceException, SdkException{

        // initModem still requires a logged-in service, but not the initialized flag, because this
        // method is what sets that flag.
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager initModem";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager initModem";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // The bundle is passed on as given; ConfigEntity lists its key names, such as timeout and
        // redial_times.
        InitModemAction action = new InitModemAction(configParam);
        action.execute(null);

        // The flag is set only after execute returns normally; if execute throws, the exception
        // propagates and the flag keeps its earlier value.
        this.initialized = true;
    }

    /**
     * Modem Connection Status
     *
     * @throws CallServiceException 服务调用失败<br>
     **/
    public boolean isConnected()throws CallServiceException, SdkException{
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager isConnected";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager isConnected";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        // Querying the link before initModem throws SdkException rather than returning false.
        if(!initialized){
            throw new SdkException();
        }

        IsConnectedAction action = new IsConnectedAction();
        action.execute(null);
        // The action's result is cast to boolean, so the action must yield a Boolean value.
        return (boolean) action.getRet();
    }

    /**
     * Receive data communication serial port
     *
     * @param  buff a byte array buffer
     * @return Returns the actual length of the byte array
     * @throws CallServiceException 服务调用失败<br>
     **/
    public int recv( byte[] buff)throws CallServiceException, SdkException{
        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager recv";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager recv";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(!initialized){
            throw new SdkException();
        }

        // A null buffer throws SdkException before the action is built; the array is handed to the
        // action, which fills it, and the returned int is the length received.
        if(buff == null){
            throw new SdkException();
        }
        RecvAction action = new RecvAction(buff);
        action.execute(null);
        return (int) action.getRet();
    }

    /**
     * Send a data to communication serial port
     *
     * @param buff as a byte array
     * @return Returns the actual length of the byte array
     * @throws CallServiceException 服务调用失败
     **/
    public int send( byte[] buff)throws CallServiceException, SdkException{

        if (UposServiceManager.getInstance() == null) {
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager send";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }

        if(UposServiceManager.getInstance() == null || UposServiceManager.getInstance().getState()!= ConnectionState.LOGINED){
            String msg = "main action is "+UposServiceManager.getInstance()+" in ModemManager send";
            if(UposServiceManager.getInstance() != null)
            {
                String statusMsg = "main action status is "+UposServiceManager.getInstance().getState();
            }
            throw new SdkException();
        }
        
        if(!initialized){
            throw new SdkException();
        }
        // A null buffer throws SdkException; the returned int is the length sent, as reported by
        // the action.
        if(buff == null){
            throw new SdkException();
        }
        SendAction action = new SendAction(buff);
        action.execute(null);
        return (int) action.getRet();
    }
}
