/*
 * Measures how long the user stays idle, using the app-wide last-interaction time from
 * BigmouthApplication rather than touches seen by a single screen. startTracking resets the
 * counters and posts a checker that reruns once a second on a main-thread Handler. Each run that
 * finds the user past the threshold adds the time since the previous run, so only idle time beyond
 * the threshold is accumulated. stopTracking cancels the checker and adds the last partial
 * interval. The getters combine the stored total with the span since the last run and compare it
 * with the time since startTracking.
 */
package com.bralarix.bigmouth.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralarix.bigmouth.application.BigmouthApplication;

/**
 * 空闲时间跟踪器
 * 功能：
 * 1. 监控自 activity 打开以来空闲（未操作）时间超过指定阈值的总时长
 * 2. 多次空闲期累加计算
 * 3. 空闲时间决策使用全局交互时间（所有页面共享）
 * 4. 提供总时长和百分比查询
 */
public class IdleTimeTracker {

    /**
     * Idle time only starts to accrue once this much has passed since the last global interaction;
     * with 120 s, one uninterrupted 180 s pause adds about 60 s to the total.
     */
    private long idleThresholdMillis = 2 * 60 * 1000; // 120秒阈值
    private static final String TAG = "IdleTimeTracker";

    private Handler handler;
    private Runnable checkerRunnable;
    private long activityOpenTime;      // activity 打开时间
    private long totalIdleTime = 0;     // 总空闲时间（毫秒）
    /**
     * End of the last interval already counted or skipped; checks, stopTracking and the getters
     * count only from here, so no span is added twice.
     */
    private long lastCheckTime;         // 上次检查时间

    private boolean isTracking = false; // 是否已开始跟踪

    // 空闲状态监听器
    public interface OnIdleStatusListener {
        void onIdleStarted();           // 空闲开始
        void onIdleEnded();             // 空闲结束
    }

    // 空闲时间更新监听器（空闲时每秒回调）
    public interface OnIdleTimeListener {
        void onIdleTimeUpdate(long idleTimeSeconds);
    }

    private OnIdleStatusListener statusListener;
    private OnIdleTimeListener listener;

    public IdleTimeTracker(){
        handler = new Handler(Looper.getMainLooper());
    }

    public IdleTimeTracker(long idleThresholdMillis){
        handler = new Handler(Looper.getMainLooper());
        this.idleThresholdMillis = idleThresholdMillis;
    }

    /**
     * 开始跟踪空闲时间
     */
    public void startTracking() {
        // Restarting cancels the old checker before a new one is posted, and the total is then
        // reset to zero.
        if (isTracking) {
            stopTracking();
        }

        activityOpenTime = System.currentTimeMillis();
        lastCheckTime = activityOpenTime;
        totalIdleTime = 0;
        isTracking = true;

        // 启动检查循环
        checkerRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isTracking) return;

                long currentTime = System.currentTimeMillis();
                // 计算自上次交互的全局空闲时间
                long idleDuration = currentTime - BigmouthApplication.getInstance().getLastGlobalInteractionTime();

                // The whole span since the previous check counts once the threshold is passed,
                // e.g. previous check 1000 ms ago and last interaction 125 s ago with a 120 s
                // threshold adds 1000 ms.
                if (idleDuration >= idleThresholdMillis) {
                    // 累加空闲时间
                    long elapsed = currentTime - lastCheckTime;
                    totalIdleTime += elapsed;

                    // 通知监听器
                    if (listener != null) {
                        // Receives the running total in whole seconds on the main thread, and only
                        // on checks that find the user idle.
                        listener.onIdleTimeUpdate(totalIdleTime / 1000);
                    }
                }

                // 更新检查时间
                lastCheckTime = currentTime;

                // 继续检查（每秒检查一次）
                handler.postDelayed(this, 1000);
            }
        };

        // The first check runs on the next main-loop pass rather than after a one-second delay.
        handler.post(checkerRunnable);
        Log.d(TAG, "Idle tracking started (threshold: " + (idleThresholdMillis / 1000) + "s)");
    }

    /**
     * 停止跟踪空闲时间
     */
    public void stopTracking() {
        // A second stop returns here, so the final interval is not added twice.
        if (!isTracking) return;

        isTracking = false;
        if (checkerRunnable != null) {
            handler.removeCallbacks(checkerRunnable);
        }

        // 最终更新一次空闲时间
        long currentTime = System.currentTimeMillis();
        long idleDuration = currentTime - BigmouthApplication.getInstance().getLastGlobalInteractionTime();

        // Same threshold test as the checker, covering the span since the last check that the
        // checker never saw.
        if (idleDuration >= idleThresholdMillis) {
            totalIdleTime += (currentTime - lastCheckTime);
        }

        Log.d(TAG, "Idle tracking stopped. Total idle time: " + (totalIdleTime / 1000) + " seconds");
    }

    /**
     * 获取总空闲时间（毫秒）
     */
    public long getTotalIdleTimeMillis() {
        if (!isTracking) {
            return totalIdleTime;
        }

        long currentTime = System.currentTimeMillis();
        long idleDuration = currentTime - BigmouthApplication.getInstance().getLastGlobalInteractionTime();

        long additionalIdle = 0;
        // Adds the not-yet-checked span so the result stays current between one-second checks.
        if (idleDuration >= idleThresholdMillis) {
            additionalIdle = currentTime - lastCheckTime;
        }

        return totalIdleTime + additionalIdle;
    }

    /**
     * 获取总空闲时间（秒）
     */
    public long getTotalIdleTimeSeconds() {
        return getTotalIdleTimeMillis() / 1000;
    }

    /**
     * 自 activity 打开至今的总时长（毫秒）
     */
    public long getActivityDurationMillis() {
        return System.currentTimeMillis() - activityOpenTime;
    }

    /**
     * 自 activity 打开至今的总时长（秒）
     */
    public long getActivityDurationSeconds() {
        return getActivityDurationMillis() / 1000;
    }

    /**
     * 空闲时间占总 activity 时长的百分比
     * @return 0-100 之间的百分比，如 75.5 表示 75.5%
     */
    public double getIdlePercentage() {
        long activityDuration = getActivityDurationMillis();
        // Avoids dividing by zero; otherwise, for example, 30 s idle over 120 s open gives 25.0.
        if (activityDuration == 0) return 0;

        long idleTime = getTotalIdleTimeMillis();
        return (double) idleTime / activityDuration * 100;
    }

    /**
     * 当前累计空闲时长（毫秒）
     * 返回自上次交互以来的总空闲时间（如果超过阈值）
     */
    public long getCurrentIdleDurationMillis() {
        long currentTime = System.currentTimeMillis();
        long idleDuration = currentTime - BigmouthApplication.getInstance().getLastGlobalInteractionTime();
        // Unlike the accumulated total, this is the full time since the last interaction once past
        // the threshold, e.g. 125000 rather than about 5000 with a 120 s threshold.
        return idleDuration >= idleThresholdMillis ? idleDuration : 0;
    }

    /**
     * 当前累计空闲时长（秒）
     */
    public long getCurrentIdleDurationSeconds() {
        return getCurrentIdleDurationMillis() / 1000;
    }

    /**
     * 检查当前是否处于空闲状态（超过阈值）
     */
    public boolean isCurrentlyIdle() {
        long currentTime = System.currentTimeMillis();
        long idleDuration = currentTime - BigmouthApplication.getInstance().getLastGlobalInteractionTime();
        return idleDuration >= idleThresholdMillis;
    }

    // 设置空闲状态监听器
    public void setOnIdleStatusListener(OnIdleStatusListener listener) {
        this.statusListener = listener;
    }

    // 设置空闲时间更新监听器
    public void setOnIdleTimeListener(OnIdleTimeListener listener) {
        this.listener = listener;
    }

}
