/*
 * Describes one call with a peer: the session id, the peer's id, and the peer's address and port.
 * Each send method builds one protocol packet with this user's id from UdpUtils as sender,
 * clientId as receiver and sessionId. It then passes the packed bytes to UdpUtils.send. The
 * address and port are stored here but are not passed to any send call in this class.
 */
package com.bralarix.bigmouth.bussines.talk;

import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Chat;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.StopChat;

/**
 * 会话
 */
public class Session {

    // 会话标记
    long sessionId;

    // 对方id
    long clientId;

    // 对方地址
    String clientAddress;

    // 对方端口号
    int clientPort;

    /**
     * Used for both incoming and outgoing calls; every field is set through its setter.
     */
    public static Session create(long sessionId, long clientId, String clientAddress, int clientPort) {
        Session session = new Session();
        session.setSessionId(sessionId);
        session.setClientId(clientId);
        session.setClientAddress(clientAddress);
        session.setClientPort(clientPort);

        return session;
    }

    /**
     * 发起呼叫请求
     */
    public void sendCall() {
        UdpUtils.send(CallRequest.build(UdpUtils.getUserId(), clientId, sessionId).park());
    }

    /**
     * 发起呼叫响应
     */
    public void sendCallResponse(CallResponse.ResponseType responseType) {
        // The receiving side uses this to answer, for example with BUSY when another call is
        // already active.
        UdpUtils.send(CallResponse.build(UdpUtils.getUserId(), clientId, sessionId, responseType).park());
    }

    /**
     * 发送握手请求
     */
    public void sendHandshake() {
        UdpUtils.send(HandshakeRequest.build(UdpUtils.getUserId(), clientId, sessionId).park());
    }

    /**
     * 发送握手响应
     */
    public void sendHandshakeResponse() {
        UdpUtils.send(HandshakeResponse.build(UdpUtils.getUserId(), clientId, sessionId).park());
    }

    /**
     * 发送聊天
     */
    public void sendChat(byte[] data) {
        // Wraps the given bytes in a chat packet for this session's peer.
        UdpUtils.send(Chat.build(UdpUtils.getUserId(), clientId, sessionId, data).park());
    }

    /**
     * 发送停止聊天
     */
    public void sendStopChat() {
        // Tells the peer to end the call; the receiving handler acts on it only if this user is
        // the peer stored in its session.
        UdpUtils.send(StopChat.build(UdpUtils.getUserId(), clientId, sessionId).park());
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public long getClientId() {
        return clientId;
    }

    public int getClientPort() {
        return clientPort;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
