/*
 * Turns call and connection events into Android broadcasts. Each public method passes a
 * BroadcastType constant's name and the session id to sendBroad. sendBroad builds one Intent whose
 * action is the string resource intent_filter_session_status and sends it from the application
 * context. Receivers therefore register for that single action and tell events apart by the
 * "action" extra, comparing it with BroadcastType names.
 */
package com.bralarix.bigmouth.bussines.talk;

import android.content.Context;
import android.content.Intent;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;

public class BroadcastProx {
    /**
     * 发送发起通话通知
     */
    public static void sendBroadBeginCall(long sessionId) {
        sendBroad(sessionId, BroadcastType.BEGIN_CALL.toString());
    }

    /**
     * 发送接受电话通知
     */
    public static void sendBroadReceiveCall(long sessionId) {
        sendBroad(sessionId, BroadcastType.RECEIVE_CALL.toString());
    }

    /**
     * 发送拒绝通话通知
     */
    public static void sendBroadRefuse(long sessionId) {
        sendBroad(sessionId, BroadcastType.REFUSE.toString());
    }

    /**
     * 发送忙碌通话通知
     */
    public static void sendBroadBusy(long sessionId) {
        sendBroad(sessionId, BroadcastType.BUSY.toString());
    }

    /**
     * 发送超时通知
     */
    public static void sendBroadTimeOut(long sessionId) {
        sendBroad(sessionId, BroadcastType.OUT_TIME.toString());
    }

    /**
     * 发送网速良好通知
     */
    public static void sendBroadStandardConnection(long sessionId) {
        sendBroad(sessionId, BroadcastType.STANDARD_CONNECTION.toString());
    }

    /**
     * 发送网速不佳通知
     */
    public static void sendBroadPoorConnection(long sessionId) {
        sendBroad(sessionId, BroadcastType.POOR_CONNECTION.toString());
    }

    /**
     * 发送网速没有通知
     */
    public static void sendBroadNoResponseConnection(long sessionId) {
        sendBroad(sessionId, BroadcastType.NO_RESPONSE_CONNECTION.toString());
    }

    /**
     * 发送正式开始通话通知
     */
    public static void sendBroadTalking(long sessionId) {
        sendBroad(sessionId, BroadcastType.BEGIN_TALKING.toString());
    }

    /**
     * 发送对方取消通话通知
     */
    public static void sendBroadCancelTalk(long sessionId) {
        sendBroad(sessionId, BroadcastType.CANCEL_TALKING.toString());
    }

    /**
     * 发送取消呼叫通知
     */
    public static void sendBroadCancelCall(long sessionId) {
        sendBroad(sessionId, BroadcastType.CANCEL_CALLING.toString());
    }



    /**
     * callName is the enum name, such as "BUSY" for sendBroadBusy. The session id travels as a
     * long extra under "sessionId", so receivers must read it with a long getter.
     */
    private static void sendBroad(long sessionId, String callName) {
        Context application = BigmouthApplication.getInstance().getApplicationContext();
        // Every event shares this one action, so a receiver registered for it gets every event
        // kind.
        Intent sessionIntent = new Intent(application.getString(R.string.intent_filter_session_status));
        sessionIntent.putExtra("action", callName);
        sessionIntent.putExtra("sessionId", sessionId);
        application.getApplicationContext().sendBroadcast(sessionIntent);
    }
}
