/*
 * Handles each UDP packet the client receives and drives the call state kept in SessionUtils.
 * process reads the method type and hands the packet to one handler. A call runs in this order:
 * call request, call response, handshake request, handshake response, then chat. Each side moves
 * to TALKING on the handshake packet it receives, starts the phone and broadcasts the change. A
 * stop packet ends a talking session or cancels a pending call.
 */
package com.bralarix.bigmouth.bussines.talk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Method;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.RegisterResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.StopChat;
import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;
import com.bralarix.bigmouth.client.bigmouth.protocol.udp.UdpReceive;

import java.net.InetAddress;

public class ClientUdpReceive implements UdpReceive {

    private static final String TAG = "ClientUdpReceive";
    /**
     * Single shared instance; the constructor is private, so getInstance is the only way to reach
     * it.
     */
    private static final ClientUdpReceive instance = new ClientUdpReceive();

    /**
     * Phone used to start, feed and stop audio; taken from VoicePhone once, when this instance is
     * built.
     */
    private Phone phone = VoicePhone.getInstance();

    private ClientUdpReceive() {
    }

    /**
     * Packet types with no matching case are ignored.
     */
    @Override
    public void process(InetAddress from, int port, byte[] data) {
        // 按数据包的方法类型分发
        switch (DataPackerTools.getMethodType(data)) {
            case Method.REGISTER_RESPONSE:
                registerResponseProcess(from, port, data);
                break;
            case Method.CALL_REQUEST:
                callRequestProcess(from, port, data);
                break;
            case Method.CALL_RESPONSE:
                callResponseProcess(from, port, data);
                break;
            case Method.HANDSHAKE_REQUEST:
                handshakeRequestProcess(from, port, data);
                break;
            case Method.HANDSHAKE_RESPONSE:
                handshakeResponseProcess(from, port, data);
                break;
            case Method.CHAT:
                chatProcess(from, port, data);
                break;
            case Method.STOP_CHAT:
                stopChatProcess(from, port, data);
                break;
        }
    }

    /**
     * 处理 客户端接收到注册响应数据包
     */
    private void registerResponseProcess(InetAddress from, int port, byte[] data) {
        // Copies the address and port carried in the response into UdpUtils.
        RegisterResponse response = RegisterResponse.unPark(data);
        Log.i(TAG, "从 " + from.getHostAddress() + ":" + port + " 接收到注册响应数据: " + response.getIntentNetAddress() + ":" + response.getPort());
        UdpUtils.setIntentNetAddress(response.getIntentNetAddress());
        UdpUtils.setPort(response.getPort());
    }

    /**
     * 接收到通话请求
     */
    private void callRequestProcess(InetAddress from, int port, byte[] data) {
        Log.i(TAG, "接受到呼叫请求");
        CallRequest request = CallRequest.unPark(data);
        // Requests addressed to another user id are dropped before any state changes; the later
        // handlers apply the same check.
        if (request.getHeader().getReceive() != UdpUtils.getUserId()) return;
        Session session = Session.create(request.getHeader().getSession(), request.getHeader().getSend(), from.getHostAddress(), port);
        // beginCalling succeeds only when no call is active, and then the incoming call is
        // announced. Otherwise this session is never stored, and only a BUSY response goes back to
        // the caller.
        if (SessionUtils.beginCalling(session.getSessionId(), session)) {
            BroadcastProx.sendBroadReceiveCall(session.getSessionId());
        }else {
            session.sendCallResponse(CallResponse.ResponseType.BUSY);
        }


    }

    /**
     * 接收到通话请求响应
     */
    private void callResponseProcess(InetAddress from, int port, byte[] data) {
        Log.i(TAG, "接受到呼叫请求响应");
        CallResponse response = CallResponse.unPark(data);
        if (response.getHeader().getReceive() != UdpUtils.getUserId()) return;
        // 对方接通电话
        if (response.getResponseType() == CallResponse.ResponseType.ACCEPT) {
            Session session = SessionUtils.getCalling(response.getHeader().getSession());
            if (session == null) return;
            // 发送握手请求
            session.sendHandshake();
            // 开始监控网速
            new Handler(Looper.getMainLooper()).post(() -> NetSpeedMonitor.startMonitor(session.getSessionId()));
        }
        // 拒绝接通
        else if (response.getResponseType() == CallResponse.ResponseType.REFUSE) {
            // stopCalling returns null when no call is pending or the id differs, so a stray
            // refusal broadcasts nothing.
            Session session = SessionUtils.stopCalling(response.getHeader().getSession());
            if (session != null) {
                // 拒绝通话
                BroadcastProx.sendBroadRefuse(response.getHeader().getSession());
            }
        }
        // 忙碌
        else {
            // Any response type other than ACCEPT or REFUSE is treated as busy.
            Session session = SessionUtils.stopCalling(response.getHeader().getSession());
            if (session != null) {
                // 忙碌通话
                BroadcastProx.sendBroadBusy(response.getHeader().getSession());
            }
        }
    }

    /**
     * 接收到开始通话数据
     */
    private void handshakeRequestProcess(InetAddress from, int port, byte[] data) {
        Log.i(TAG, "接受到握手请求");
        // Arrives from the caller after it got ACCEPT. beginTalking needs this id to be the stored
        // session, still in CALLING.
        HandshakeRequest request = HandshakeRequest.unPark(data);
        if (request.getHeader().getReceive() != UdpUtils.getUserId()) return;
        // 开始通话
        Session session = SessionUtils.beginTalking(request.getHeader().getSession());
        // The handshake response sent here is what moves the caller to TALKING.
        if (session != null) {
            // 发送握手响应
            session.sendHandshakeResponse();
            // 开始聊天
            phone.beginChat(session.getSessionId());

            // After the broadcast, the packet count grows only if the monitor is running for this
            // same session id.
            BroadcastProx.sendBroadTalking(session.getSessionId());
            // 开始记录数据包数量
            NetSpeedMonitor.notifyReceiveDataPackets(session.getSessionId());
        }
    }

    /**
     * 接收到开始通话响应数据
     */
    private void handshakeResponseProcess(InetAddress from, int port, byte[] data) {
        Log.i(TAG, "接受到握手请求响应");
        HandshakeResponse response = HandshakeResponse.unPark(data);
        if (response.getHeader().getReceive() != UdpUtils.getUserId()) return;
        // 开始通话
        Session session = SessionUtils.beginTalking(response.getHeader().getSession());
        // Caller side: this packet completes the exchange, so no reply is sent.
        if (session != null) {
            // 开始聊天
            phone.beginChat(session.getSessionId());
            // 通知开始通话
            BroadcastProx.sendBroadTalking(session.getSessionId());
            // 开始记录数据包数量
            NetSpeedMonitor.notifyReceiveDataPackets(session.getSessionId());
        }
    }

    /**
     * Chat packets skip the receiver check and reach the phone as the whole raw packet.
     */
    private void chatProcess(InetAddress from, int port, byte[] data) {
        if (phone != null) {
            phone.receiveChat(data);
        }
    }


    /**
     * A stop counts only when sent by the peer stored in the session. A talking session is checked
     * first, then a pending call.
     */
    private void stopChatProcess(InetAddress from, int port, byte[] data) {
        StopChat stopChat = StopChat.unPark(data);
        if (stopChat.getHeader().getReceive() != UdpUtils.getUserId()) return;
        long sessionId = stopChat.getHeader().getSession();
        long sender = stopChat.getHeader().getSend();
        Session talking = SessionUtils.getTalking(sessionId);
        if (talking != null) {
            if (talking.getClientId() != sender) return;
            Session session = SessionUtils.stopTalking(sessionId);
            if (session != null) {
                phone.stopChat();
                BroadcastProx.sendBroadCancelTalk(session.getSessionId());
            }
            return;
        }
        // 未到达通话状态
        Session calling = SessionUtils.getCalling(sessionId);
        // Before talking starts, a stop cancels the pending call, and the broadcast goes out only
        // if stopCalling removed it.
        if (calling == null || calling.getClientId() != sender) return;
        Session session = SessionUtils.stopCalling(sessionId);
        if (session!=null) {
            BroadcastProx.sendBroadCancelCall(session.getSessionId());
        }
    }

    public static ClientUdpReceive getInstance() {
        return instance;
    }

}
