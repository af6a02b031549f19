/*
 * Runs a TCP server on port 10086 inside an Android service. onCreate creates one shared cached
 * thread pool, onStartCommand submits the listening task to it, and that task accepts clients in a
 * loop, giving each socket to its own ThreadReadWriterIOSocket thread. onDestroy clears the static
 * flags and closes the server socket, which ends the listener.
 */
package com.draderel.androidvpos.cashierassistant.wificonnect.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.draderel.androidvpos.utils.LogUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class androidService extends Service {
    public static final String TAG = "chl";

    /**
     * Loop condition for doListen: set true on each start and false in onDestroy, but only
     * rechecked after accept returns a client.
     */
    public static Boolean mainThreadFlag = true;
    public static Boolean ioThreadFlag = true;

    private ServerSocket serverSocket = null;
    final int SERVER_PORT = 10086;    //服务器的端口号

    /**
     * Static, so the pool outlives a single service instance and is created only while it is null.
     */
    public static ExecutorService poolexcuter = null;

    Messenger messenger = new Messenger(new Handler(){

        @Override
        public void handleMessage(Message msg2) {
            super.handleMessage(msg2);
        }
    });
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("androidService--->onCreate()");
        if (poolexcuter == null) {

            poolexcuter = Executors.newCachedThreadPool();//获取线程池实例

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("androidService----->onStartCommand()");
        mainThreadFlag = true;

        // Skips starting a second listener while the current server socket is still open.
        if (poolexcuter != null && (serverSocket == null || serverSocket.isClosed())) {
            poolexcuter.execute(new Runnable() {
                @Override
                public void run() {
                    doListen();
                }
            });
        }

        // If the system kills the process, the service is not recreated until started again.
        return Service.START_NOT_STICKY;
    }

    private void doListen() {
        System.out.println("------------>doListen");
        serverSocket = null;
        try {
            // Fails with an IOException if the port is already bound, which skips the loop and
            // goes to finally.
            serverSocket = new ServerSocket(SERVER_PORT);
            while (mainThreadFlag) {
                System.out.println("doListen---------------->" + mainThreadFlag);
                Socket socket = serverSocket.accept();
                Thread readWriterThread = null;
                System.out.println("new Thread---------------->");
                // Each client gets a new thread rather than a pool task.
                readWriterThread = new Thread(new ThreadReadWriterIOSocket(androidService.this, socket));
                readWriterThread.start();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (serverSocket != null) {
                try {
                    System.out.println("serverSocket.close()");
                    serverSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*
     * 释放资源
     * */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("---------------->>> onDestroy ");
        mainThreadFlag = false;
        ioThreadFlag = false;
        try {
            LogUtils.i(Thread.currentThread().getName() + "---->serverSocket.close()");
            if(serverSocket != null) {
                // Closing the socket makes a blocked accept throw, so doListen exits even though
                // it is waiting for a client.
                serverSocket.close();
                serverSocket = null;
            }
        } catch (IOException e) {
            LogUtils.i("------------->>>> services eexception = " + e.getMessage());
            e.printStackTrace();
        }
    }


}
