/*
 * States of the single call slot kept by SessionUtils: idle, dialing, talking.
 */
package com.bralarix.bigmouth.bussines.talk;

public enum SessionStatus {

    /**
     * 空闲
     */
    FREE,
    /**
     * 拨打电话
     */
    CALLING,
    /**
     * 通话中
     */
    TALKING

}
