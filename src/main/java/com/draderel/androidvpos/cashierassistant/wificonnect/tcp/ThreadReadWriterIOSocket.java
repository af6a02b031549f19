/*
 * Serves one accepted client socket by reading each chunk as a UTF-8 JSON ConnectEventBean,
 * replying to heartbeat and connect messages, and posting every parsed bean on the default
 * EventBus. The loop depends on the static androidService.ioThreadFlag, which every connection and
 * the service share. Clearing it from anywhere (end of stream, read error, disconnect message,
 * exception or service destroy) stops every connection loop at its next check. Whatever the
 * outcome, the finally block closes the socket.
 */
package com.draderel.androidvpos.cashierassistant.wificonnect.tcp;

import android.content.Context;

import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.cashierassistant.bean.ConnectEventBean;
import com.draderel.androidvpos.receiver.pushUtils.ResultBack;
import com.draderel.androidvpos.utils.JsonParse;
import com.draderel.androidvpos.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class ThreadReadWriterIOSocket implements Runnable {
    private Socket client;
    private Context context;

    public ThreadReadWriterIOSocket(Context context, Socket client) {
        this.client = client;
        this.context = context;
    }

    /**
     * Makes a single read of at most 2048 bytes with no framing, so a message split across reads,
     * or two messages arriving together, are passed on as read. On end of stream or an exception
     * it clears ioThreadFlag and returns a synthesized bean with dateType 4, so the caller still
     * parses and posts a notice that the link ended.
     */
    public String readCMDFromSocket(InputStream in) {
        byte[] byteBuffer = new byte[2048];
        String currCMD = null;
        int numReadedBytes;
        try {
            numReadedBytes = in.read(byteBuffer, 0, byteBuffer.length);
            System.out.println("------------>>>. numReadedBytes = " + numReadedBytes);
            // read returns -1 at end of stream, which takes the else branch.
            if (numReadedBytes > 0) {
                currCMD = new String(byteBuffer, 0, numReadedBytes, "utf-8");
            } else {
                androidService.ioThreadFlag = false;
                ConnectEventBean numberBean = new ConnectEventBean();
                numberBean.setDateType(4);
                currCMD = JsonParse.toJsonString(numberBean);
            }
        } catch (Exception e) {
            androidService.ioThreadFlag = false;
            ConnectEventBean numberBean = new ConnectEventBean();
            numberBean.setDateType(4);
            currCMD = JsonParse.toJsonString(numberBean);
            LogUtils.i("------------>>exception  androidService.ioThreadFlag  ==" + androidService.ioThreadFlag);
            String reash = Thread.currentThread().getName() + "---->readFromSocket error";
            e.printStackTrace();
        }
        return currCMD;
    }

    @Override
    public void run() {
        String logT;
        try {
            logT = Thread.currentThread().getName() + "---->thread Id";

            BufferedOutputStream out = new BufferedOutputStream(client.getOutputStream());
            BufferedInputStream in = new BufferedInputStream(client.getInputStream());
            // Each new connection sets the shared flag back to true, even if another connection
            // had just cleared it.
            androidService.ioThreadFlag = true;
            while (androidService.ioThreadFlag) {

                try {
                    if (client.isConnected()) {

                        logT = Thread.currentThread().getName() + "---->will read......";

                        String currCMD = readCMDFromSocket(in);
                        // Parsing happens before the empty check and before any reply; a null bean
                        // skips every reply branch and the post.
                        ConnectEventBean beanMessage = JsonParse.getBean(currCMD, new ResultBack<ConnectEventBean>() {
                        });
                        LogUtils.i("Thread.currentThread().getName()---->**currCMD ==== " + currCMD);
                        // An empty message flushes pending output and returns, leaving the finally
                        // block to close the socket.
                        if (currCMD == null || currCMD.equals("")) {
                            out.flush();
                            return;
                        } else if (beanMessage != null && beanMessage.getDateType() == 3) {
                            // dateType 3 is answered with the raw ASCII bytes "heartOk", with no
                            // terminator or length prefix.
                            out.write("heartOk".getBytes());
                            out.flush();
                        } else if (beanMessage != null && beanMessage.getDateType() == 0) {
                            LogUtils.i("----------->>> connectOk -------");
                            // dateType 0 sets the application-wide status to 1 and stores the
                            // connect type before replying "connectOk".
                            BaseApplication.isConnectAssit = 1;
                            BaseApplication.cashierAssistType = beanMessage.getConnectType();
                            out.write("connectOk".getBytes());
                            out.flush();
                        } else if (beanMessage != null && beanMessage.getDateType() == 1) {
                            // dateType 1 sets status 2 and clears the flag, so this bean is still
                            // posted below and then the loop ends.
                            BaseApplication.isConnectAssit = 2;
                            androidService.ioThreadFlag = false;
                        }
                        if (beanMessage != null) {
                            // Runs after any reply, so subscribers also receive the synthesized
                            // type 4 bean and the type 1 bean.
                            EventBus.getDefault().post(beanMessage);
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // Any exception from parsing, writing or posting marks status 2 and ends the
                    // loop rather than retrying.
                    BaseApplication.isConnectAssit = 2;
                    androidService.ioThreadFlag = false;
                    LogUtils.i("--------------->>>> androidService.ioThreadFlag  = " + androidService.ioThreadFlag);
                    e.printStackTrace();
                }
            }
            // The streams are closed only when the loop exits normally; the socket itself is
            // closed in finally either way.
            out.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (client != null) {
                    logT = Thread.currentThread().getName() + "---->client.close()";
                    client.close();
                }
            } catch (IOException e) {
                logT = Thread.currentThread().getName() + "---->read write error333333";
                e.printStackTrace();
            }
        }
    }
}
