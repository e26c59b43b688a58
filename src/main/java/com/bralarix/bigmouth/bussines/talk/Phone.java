package com.bralarix.bigmouth.bussines.talk;

/**
 * 电话
 */
public interface Phone {
    /**
     * 获取会话Id
     */
    long getSessionId();

    /**
     * 开始聊天
     */
    void beginChat(long sessionId);

    /**
     * 停止聊天
     */
    void stopChat();

    /**
     * 接受要播放的数据
     */
    void receiveChat(byte[] data);
}
