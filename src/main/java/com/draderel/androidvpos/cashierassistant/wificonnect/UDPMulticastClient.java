/*
 * Sends one UDP datagram of text to the address from R.string.udpBroadcastAddress at the given
 * port. Each call starts a new thread, so the caller never blocks on name lookup or sending.
 * Exceptions are only printed, so callers cannot tell whether the datagram went out.
 */
package com.draderel.androidvpos.cashierassistant.wificonnect;

import com.draderel.androidvpos.R;
import com.draderel.androidvpos.utils.UIUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

/**
 * Udp广播帮助类
 */

public class UDPMulticastClient {

    /**
     * Server地址（目的地址 广播地址），取自 R.string.udpBroadcastAddress
     */
    public static String destAddressStr = UIUtils.getString(R.string.udpBroadcastAddress);
    /**
     * UDP端口
     */
    public static int udpPort = 10086;
    /**
     * 广播时TTL值 相当于广播封包的有效时间几seconds值内
     */
    public static int TTLTime = 4;

    public static String Tag = "UDPTEST - " + "Client";
    /**
     * 发送广播
     */
    public static void sendBroadcast(final int destPortInt, final String sendText) {
        // destPortInt is the receiver's port and is separate from udpPort, which senders put in
        // their payload; the text is encoded with the platform default charset before sending.
        final Thread sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 目的地址对象
                    InetAddress destAddress = InetAddress.getByName(destAddressStr);
                    // 组播对象
                    MulticastSocket ms = new MulticastSocket();
                    //发送信息
                    byte[] sendBuffer = sendText.getBytes();
                    // 设置Packet
                    DatagramPacket packet = new DatagramPacket(sendBuffer, sendBuffer.length, destAddress, destPortInt);
                    // 向网络中广播这个packet
                    ms.send(packet);
                    ms.close();
                }catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sendThread.start();
    }
}
