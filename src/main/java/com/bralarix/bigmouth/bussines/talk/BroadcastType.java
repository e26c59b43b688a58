package com.bralarix.bigmouth.bussines.talk;

/**
 * Constants are sent as their names through toString() in BroadcastProx, so a rename changes the
 * broadcast payload. The declaration order is not used there.
 */
public enum  BroadcastType {
    /**
     * 发起通话
     */
    BEGIN_CALL,
    /**
     * 接受到通话
     */
    RECEIVE_CALL,
    /**
     * 拒绝通话
     */
    REFUSE,
    /**
     * 忙碌
     */
    BUSY,
    /**
     * 超时
     */
    OUT_TIME,
    /**
     * 标准网速
     */
    STANDARD_CONNECTION,
    /**
     * 网速不好
     */
    POOR_CONNECTION,
    /**
     * 没有网速
     */
    NO_RESPONSE_CONNECTION,
    /**
     * 取消呼叫
     */
    CANCEL_CALLING,
    /**
     * 开始通话
     */
    BEGIN_TALKING,
    /**
     * 对方取消通话
     */
    CANCEL_TALKING
}
