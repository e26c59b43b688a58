/*
 * Stand-in for the UDP voice relay relay.example:9876 (packet format of client/bigmouth/protocol: 36-byte big-endian
 * header int method, long send, long receive, long session, then the body). Answers each REGISTER (1) with a
 * REGISTER_RESPONSE (2) carrying the observed address and port, records the user for the talk/* routes, and forwards
 * call, handshake, voice and stop packets (11, 12, 21, 22, 50, 90) unchanged to the receiver's last registered address.
 */
package com.bralarix.bigmouth.stubs;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads datagrams on a daemon thread into one reused 2048-byte buffer, copying each before
 * handling it. Packets shorter than the header, with unknown methods, or addressed to unregistered
 * receivers are dropped silently. IO and runtime exceptions are ignored until close() shuts the
 * socket and ends the loop.
 */
final class UdpRelay {
    static final int HEADER = 36, REGISTER = 1, REGISTER_RESPONSE = 2;
    private final StubStore store;
    private final DatagramSocket socket;

    UdpRelay(StubStore store, InetSocketAddress bind) throws SocketException {
        this.store = store;
        this.socket = new DatagramSocket(bind);
    }

    int port() { return socket.getLocalPort(); }

    void start() {
        Thread t = new Thread(this::loop, "stub-udp-relay");
        t.setDaemon(true);
        t.start();
    }

    void close() { socket.close(); }

    private void loop() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
                handle(Arrays.copyOf(p.getData(), p.getLength()), (InetSocketAddress) p.getSocketAddress());
            } catch (IOException | RuntimeException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void handle(byte[] data, InetSocketAddress from) throws IOException {
        if (data.length < HEADER) return;
        ByteBuffer b = ByteBuffer.wrap(data);
        int method = b.getInt(0);
        long send = b.getLong(4), receive = b.getLong(12);
        switch (method) {
            case REGISTER: {
                JSONObject info = JSONObject.parseObject(new String(data, HEADER, data.length - HEADER, StandardCharsets.UTF_8));
                store.registerTalker(send, info.getString("userName"), info.getString("localAddress"),
                        Integer.parseInt(String.valueOf(info.get("localPort")).trim()), from);
                byte[] body = StubStore.obj("intentNetAddress", from.getAddress().getHostAddress(), "port", String.valueOf(from.getPort()))
                        .toJSONString().getBytes(StandardCharsets.UTF_8);
                ByteBuffer out = ByteBuffer.allocate(HEADER + body.length);
                out.putInt(REGISTER_RESPONSE).putLong(0).putLong(send).putLong(0).putLong(0).put(body);
                socket.send(new DatagramPacket(out.array(), out.capacity(), from));
                break;
            }
            case 11: case 12: case 21: case 22: case 50: case 90: {
                InetSocketAddress to = store.talkAddresses.get(receive);
                if (to != null) socket.send(new DatagramPacket(data, data.length, to));
                break;
            }
            default:
                break;
        }
    }
}
