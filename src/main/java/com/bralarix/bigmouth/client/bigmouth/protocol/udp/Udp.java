/*
 * Wraps a DatagramSocket that sends byte or string payloads to a host and port, and hands each
 * received datagram to a UdpReceive callback. Each factory opens the socket, records the local
 * address and bound port, and starts one receive thread before returning, so the callback can run
 * before create returns. close shuts the socket, which makes the blocking receive throw and ends
 * that thread.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.udp;

import android.util.Log;

import com.bralarix.bigmouth.client.bigmouth.protocol.tools.IpTools;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Udp {
    private static final String TAG = "Udp";
    private DatagramSocket serverSocket;

    /**
     * Set only through setIntentNetAddress; no other method in this class writes it, and the same
     * holds for port.
     */
    private String IntentNetAddress;
    private String localAddress;
    private int localPort;

    private int port;

    public static Udp create(UdpReceive receive) throws Exception {
        Udp udp = new Udp();
        // With no port given, the system picks a free one, and getLocalPort then reports which.
        udp.serverSocket = new DatagramSocket();
        udp.localAddress = IpTools.getLocalAddress();
        udp.localPort = udp.serverSocket.getLocalPort();
        Log.i(TAG,"端口："+udp.serverSocket.getLocalPort());
        udp.startReceiveThread(receive);
        return udp;
    }

    public static Udp create(int bindPort,UdpReceive receive) throws Exception {
        Udp udp = new Udp();
        // Binding a port that is already in use throws here, before any receive thread starts.
        udp.serverSocket = new DatagramSocket(bindPort);
        udp.localAddress = IpTools.getLocalAddress();
        udp.localPort = udp.serverSocket.getLocalPort();
        Log.i(TAG,"端口："+udp.serverSocket.getLocalPort());
        udp.startReceiveThread(receive);
        return udp;
    }

    private Udp() {
    }

    public void send(String DesIp, int DesPort, String data) throws Exception {
        // getBytes encodes with the platform default charset.
        this.send(DesIp,DesPort,data.getBytes());
    }

    public void send(String DesIp, int DesPort, byte[] data) throws Exception {
        // Accepts a host name or a literal address; a name lookup can block, and a name that
        // cannot be resolved throws UnknownHostException.
        InetAddress inetAddress = InetAddress.getByName(DesIp);
        DatagramPacket sendPacket = new DatagramPacket(data, data.length, inetAddress, DesPort);
        this.serverSocket.send(sendPacket);
        Log.i(TAG,"发送长度:"+data.length);
    }

    public void close() {
        if (!serverSocket.isClosed()) {
            serverSocket.close();
        }
    }


    private void startReceiveThread(UdpReceive receive) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One buffer and one packet serve every datagram. A datagram longer than 1024
                // bytes is cut down to the buffer size.
                byte[] buf = new byte[1024];
                DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
                while (true) {
                    try {
                        serverSocket.receive(receivePacket);

                        InetAddress fromAddress = receivePacket.getAddress();
                        int fromPort = receivePacket.getPort();
                        byte[] data = new byte[receivePacket.getLength()];
                        // The payload is copied out at its received length before the callback, so
                        // the next receive cannot overwrite the array the callback holds.
                        System.arraycopy(buf, 0, data, 0, receivePacket.getLength());
                        // The callback runs on this receive thread, so slow processing delays the
                        // next receive, and an unchecked exception from it ends the thread.
                        receive.process(fromAddress,fromPort,data);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Any IOException, including the one close causes, ends the loop and the
                        // thread.
                        break;
                    }
                }
            }
        }).start();
    }

    public String getIntentNetAddress() {
        return IntentNetAddress;
    }

    public String getLocalAddress() {
        return localAddress;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getPort() {
        return port;
    }

    public void setIntentNetAddress(String intentNetAddress) {
        IntentNetAddress = intentNetAddress;
    }


    public void setPort(int port) {
        this.port = port;
    }
}
