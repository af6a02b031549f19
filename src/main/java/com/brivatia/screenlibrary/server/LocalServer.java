package com.brivatia.screenlibrary.server;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.Process;

import com.brivatia.screenlibrary.parser.PacketParser;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// 该类用与开启Socket监听功能

public class LocalServer {
    private static final String TAG               = "LocalSocketSunlogin";
    private static final String LOCAL_SERVERSOCKET_NAME = "sunlogin.screen.agent";       //local服务的名称，在初始化LocalServerSocket对象时，需要与该值一致

    private MediaProjectionManager mManager;
    private Context                mCtx;
    private int                    mResultCode;
    private Intent                 mData;

    private LocalServerSocket  localServerSocket;
    private ServerSocketThread mServerSocketThread;

    private LocalSocketStatusListener mLocalSocketStatusListener;

    public void setLocalSocketStatusListener(
        LocalSocketStatusListener mLocalSocketStatusListener) {
        this.mLocalSocketStatusListener = mLocalSocketStatusListener;
    }

    private boolean initSocket = true;

    public interface LocalSocketStatusListener {
        void onStatusChanged(String status);
    }

    private void LocalServer() {
    }

    private static class SingletenHolder {
        private static final LocalServer localServer = new LocalServer();
    }

    public static LocalServer getInstance() {
        return SingletenHolder.localServer;
    }

    public void startServer(Context ctx, int resultCode, Intent intent,
                            MediaProjectionManager manager) {
        this.mCtx = ctx;
        this.mResultCode = resultCode;
        this.mData = intent;
        this.mManager = manager;
        try {
            if (localServerSocket == null) {
                localServerSocket = new LocalServerSocket(LOCAL_SERVERSOCKET_NAME);
            }
            initSocket = true;
            mServerSocketThread = new ServerSocketThread();
            mServerSocketThread.start();
        }
        catch (IOException e) {
            initSocket = false;
            e.printStackTrace();
        }
    }

    public void stopServer() {
        ScreenCapture.getInstance().stopCapture();
        if (localServerSocket != null) {
            try {
                localServerSocket.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            localServerSocket = null;
        }
    }

    // 初始化LocalServerSocket对象，然后启动该线程
    private class ServerSocketThread extends Thread {

        private boolean keepRunning = true;

        @Override
        public void run() {
            try {
                // Socket初始化成功才能进入循环

                while (initSocket && keepRunning) {

                    LocalSocket interactSocket = localServerSocket.accept();

                    // 只接受本应用、root或shell（adb）启动的Agent，其他应用的连接直接关闭
                    int peerUid = interactSocket.getPeerCredentials().getUid();
                    if (peerUid != Process.myUid() && peerUid != 0 && peerUid != 2000) {
                        interactSocket.close();
                        continue;
                    }

                    if (keepRunning) {
                        // accept()操作在无用户接入时将始终阻塞

                        if (mLocalSocketStatusListener != null) {
                            mLocalSocketStatusListener.onStatusChanged("控制端已接入");
                        }

                        InteractClientSocketThread interactClientSocketThread =
                            new InteractClientSocketThread(interactSocket);
                        interactClientSocketThread.start();
                    }
                }

                if (localServerSocket != null) {
                    localServerSocket.close();
                }

            }
            catch (IOException e) {
                e.printStackTrace();
                keepRunning = false;
            }
        }

        public void stopRun() {
            keepRunning = false;
            try {
                localServerSocket.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    // 从LocalSocket中获取数据，开启录屏服务，进行录屏，录屏启动异常说明Agent或系统出现问题，关闭连接。
    private class InteractClientSocketThread extends Thread {

        private LocalSocket interactClintSocket;

        private boolean isStartCapture = true;

        public InteractClientSocketThread(LocalSocket interactSocket) {
            this.interactClintSocket = interactSocket;
        }

        @Override
        public void run() {
            String name = "thread-" + interactClintSocket.toString();
            InputStream inputStream = null;
            OutputStream outputStream = null;

            // 开启录屏服务，
            ScreenCapture.getInstance()
                .startScreenCapture(mCtx, mResultCode, mData, mManager);
            ScreenCapture.getInstance()
                .setScreenStatusListener(new ScreenCapture.ScreenStatusListener() {
                    @Override
                    public void onStatusChanged(String status) {
                        if (mLocalSocketStatusListener != null) {
                            mLocalSocketStatusListener.onStatusChanged(status);
                        }
                    }
                });

            try {
                inputStream = interactClintSocket.getInputStream();
                outputStream = interactClintSocket.getOutputStream();
                PacketParser packetParser = new PacketParser(mCtx);
                while (true) {

                    // 阻塞读取报文，连接结束或处理失败（返回false）及异常抛出时退出循环，进入finally代码块
                    if (!packetParser.parser_process(inputStream, outputStream)) {
                        break;
                    }
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {

                // 无论出现什么问题，是否正常退出，都意味着该连接已断开，然后关闭服务
                ScreenCapture.getInstance().stopCapture();
                UIUtils.closeQuietly(inputStream, outputStream);
            }
        }
    }

}
