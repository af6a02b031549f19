/*
 * Stand-in for the ChinaUMS connect API (com.chinaums.connectapi), a vendor SDK that no registry
 * serves: only the members the project calls.
 */
package com.chinaums.connectapi;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sends packets to the host that init names and hands the answer to the listener. Each packet
 * goes over its own TCP connection as a 2-byte big-endian length, the TPDU and message header
 * (hex text from init) and the data; the answer comes back in the same frame, and the listener
 * gets its data after the TPDU and header. An authenticated send first sends the auth packet
 * (already framed by the caller) and reads its answer on the same connection. The listener is
 * called on a worker thread.
 */
public class ConnectManager {

    private static ConnectManager instance;

    private String ip;
    private int port;
    private byte[] tpdu = new byte[0];
    private byte[] messageHeader = new byte[0];
    private int timeoutSeconds;

    private ConnectManager() {
    }

    public static synchronized ConnectManager getConnectManager() {
        if (instance == null) {
            instance = new ConnectManager();
        }
        return instance;
    }

    /**
     * Host and framing for the following sends; timeout is in seconds (0 waits without limit).
     * sn and type identify the terminal to the host only through the auth packet, which the caller
     * builds.
     */
    public synchronized void init(String ip, int port, String tpdu, String messageHeader, String sn, String type,
                                  int timeout, Context context) {
        this.ip = ip;
        this.port = port;
        this.tpdu = hex(tpdu);
        this.messageHeader = hex(messageHeader);
        this.timeoutSeconds = timeout;
    }

    public void send(byte[] data, OnDataTransListener listener) {
        send(null, data, listener);
    }

    public void send(final byte[] authPacket, final byte[] data, final OnDataTransListener listener) {
        final String host;
        final int hostPort;
        final byte[] head;
        final int timeoutMs;
        synchronized (this) {
            host = ip;
            hostPort = port;
            head = concat(tpdu, messageHeader);
            timeoutMs = timeoutSeconds * 1000;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (host == null) {
                    listener.onResult(-1, "not initialised", null);
                    return;
                }
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(host, hostPort), timeoutMs);
                    socket.setSoTimeout(timeoutMs);
                    OutputStream out = socket.getOutputStream();
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    if (authPacket != null) {
                        out.write(authPacket);
                        out.flush();
                        readFrame(in);
                    }
                    byte[] body = concat(head, data);
                    out.write(new byte[]{(byte) (body.length >> 8), (byte) body.length});
                    out.write(body);
                    out.flush();
                    byte[] answer = readFrame(in);
                    if (answer.length < head.length) {
                        listener.onResult(-2, "answer too short", null);
                        return;
                    }
                    byte[] revData = new byte[answer.length - head.length];
                    System.arraycopy(answer, head.length, revData, 0, revData.length);
                    listener.onResult(0, "Success", revData);
                } catch (IOException e) {
                    listener.onResult(-1, String.valueOf(e.getMessage()), null);
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }).start();
    }

    private static byte[] readFrame(DataInputStream in) throws IOException {
        int length = in.readUnsignedShort();
        byte[] frame = new byte[length];
        in.readFully(frame);
        return frame;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(a, 0, a.length);
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    private static byte[] hex(String text) {
        if (text == null) {
            return new byte[0];
        }
        String s = text.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
