/*
 * Judges connection quality by counting the packets reported for one session id over repeating
 * 10-second windows. startMonitor binds the id and starts the timer, and notifyReceiveDataPackets
 * adds to the count. Each time the timer finishes, it reads and resets the count, broadcasts the
 * quality and restarts, until a window with no packets ends the call.
 */
package com.bralarix.bigmouth.bussines.talk;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * 网速监控器
 */
public class NetSpeedMonitor {

    private static CountDownTimer countDownTimer;
    /**
     * Packet count for the current window; reset whenever it is read or monitoring restarts.
     */
    private static long STREAM_SPEED = 0;
    private static long ID;

    static class Speed {
        long id;
        long bags;

        public Speed(long id, long bags) {
            this.id = id;
            this.bags = bags;
        }
    }

    /**
     * 通知监听器增加监听速度
     */
    public synchronized static void notifyReceiveDataPackets(long id) {
        // Counts only while a timer exists and only for the monitored id, so packets from another
        // session are ignored.
        if (ID == id && countDownTimer != null) {
            STREAM_SPEED++;
        }
    }

    public synchronized static Speed getStreamSpeed() {
        Speed speed = null;
        if (-1 != ID && countDownTimer != null) {
            speed = new Speed(ID, STREAM_SPEED);
            STREAM_SPEED = 0;
        }
        return speed;
    }

    /**
     * 开始监控
     */
    public synchronized static void startMonitor(long id) {
        // 重新监控
        ID = id;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 10秒的检测
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Speed speed = getStreamSpeed();
                if (speed != null) {
                    Log.i("TAG", "网速监控 speed:" + speed.bags);
                    // An empty window frees the session, stops the phone and reports no response,
                    // and the timer is not restarted.
                    if (speed.bags == 0) {
                        SessionUtils.free(ID);
                        // 停止通话
                        VoicePhone.getInstance().stopChat();
                        BroadcastProx.sendBroadNoResponseConnection(ID);
                        countDownTimer = null;
                        return;
                    }

                    // Example: 250 packets is neither below 100 nor above 400, so no broadcast is
                    // sent and the next window simply begins.
                    if (speed.bags < 100) {
                        BroadcastProx.sendBroadPoorConnection(ID);
                    } else if (speed.bags > 400) {
                        BroadcastProx.sendBroadStandardConnection(ID);
                    }

                    // Restarts this same timer for another 10-second window.
                    this.start();
                }
            }
        };
        STREAM_SPEED = 0;
        countDownTimer.start();
    }

    public synchronized static void stopMonitor() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        STREAM_SPEED = 0;
    }
}
