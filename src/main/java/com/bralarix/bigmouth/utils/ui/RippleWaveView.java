/*
 * Animated background of expanding, fading discs: one infinite linear ValueAnimator moves progress
 * from 0 to 1 each period and invalidates, and onDraw turns that single value into waveCount
 * staggered rings plus a solid centre dot. The animation starts on attach and is cancelled on
 * detach, and on first attach a one-time dialog explains it, tracked by a preference flag. Colour
 * and count setters take effect on the next frame, while changing the period rebuilds the
 * animator.
 */
package com.bralarix.bigmouth.utils.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.utils.PreferencesHelperUtils;

/**
 * 波纹动画呼吸光：环形波纹从内向外扩散（环形，不是方形）
 * 用作背景，透明度随着波纹推进而变淡，最大透明度约 25%。
 */
public class RippleWaveView extends View {

    /**
     * Null whenever stopped; start and stop rely on this to know whether an animator exists.
     */
    private ValueAnimator animator;
    private Paint paint;

    // ==== 可调参数 ====
    private int waveColor = 0xFF4FB4F3;  // 最终透明度由代码控制
    private int waveCount = 3;                 // 波纹数量
    private long periodMs = 1600;              // 单个波纹周期
    /**
     * Alpha on the 0 to 255 scale.
     */
    private int maxAlpha = 63;                // 波纹透明度上限 ≈ 25%
    private float minRadiusFraction = 0.15f;   // 内圈半径占外圈半径比例
    // ===================

    private float progress = 0f;               // 动画进度 0~1（线性）

    public RippleWaveView(Context context) {
        super(context);
        init();
    }

    public RippleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
        // Posted so the dialog opens after the attach pass; the flag is written before showing, so
        // the dialog appears only while the stored flag is still unset.
        post(() -> {
            PreferencesHelperUtils rippleInfo = PreferencesHelperUtils.buildRipplePreferences(this.getContext());
            if (rippleInfo.getBoolean("is_first_show_ripple", true)) {
                rippleInfo.putBoolean("is_first_show_ripple", false);
                new MaterialAlertDialogBuilder(this.getContext())
                        .setTitle("提示")
                        .setMessage("💡 波纹呼吸动画表示练习有时间要求")
                        .show();
            }

        });


    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /** 开始动画 */
    public void start() {
        // Prevents creating a second animator while one is already running.
        if (animator != null && animator.isRunning()) return;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(periodMs);
        animator.setInterpolator(new LinearInterpolator());
        // RESTART jumps progress from 1 back to 0, which the per-wave phase wrap in onDraw makes
        // seamless.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** 停止动画 */
    public void stop() {
        if (animator != null) {
            // Cancelling stops the update callbacks and their invalidate calls; clearing the field
            // lets start build a fresh animator.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float w = getWidth();
        final float h = getHeight();
        // Skips drawing before layout, when the size is still zero.
        if (w == 0 || h == 0) return;

        final float cx = w / 2f;
        final float cy = h / 2f;

        // ===== 圆形半径（环形，不是方形）=====
        final float baseRadius = Math.min(w, h) / 2f;
        // The 0.98 factor keeps the outermost ring just inside the smaller view dimension.
        final float maxRadius = baseRadius * 0.98f;
        final float minRadius = baseRadius * minRadiusFraction;

        for (int i = 0; i < waveCount; i++) {
            // 每个波纹的进度（线性）
            float local = progress - i * 1f / waveCount;
            // Waves are spaced 1/waveCount apart in phase; with 3 waves and progress 0.2, wave 2
            // gets 0.2 - 0.667 = -0.467, wrapped to 0.533.
            if (local < 0f) local += 1f;      // 循环

            // —— 半径线性变大 ——
            float radius = minRadius + (maxRadius - minRadius) * local;

            // —— 透明度线性变小（状态变淡）——
            // local=0：刚出生 → alpha = maxAlpha
            // local=1：扩散完成 → alpha = 0
            int a = (int) (maxAlpha * (1f - local));
            // Clamping keeps alpha within 0 to maxAlpha before it is shifted into the top byte.
            a = Math.max(0, Math.min(a, maxAlpha));

            // Replaces the colour's own alpha with a while keeping its RGB; a = 31 makes the top
            // byte 0x1F.
            int color = (a << 24) | (waveColor & 0x00FFFFFF);
            paint.setColor(color);

            // 画圆环形波纹
            canvas.drawCircle(cx, cy, radius, paint);
        }

        // 中心实色圆点
        paint.setColor((0xFF << 24) | (waveColor & 0x00FFFFFF));
        // The dot is fully opaque, 60% of the inner radius, and drawn last so it covers the wave
        // centres.
        canvas.drawCircle(cx, cy, minRadius * 0.6f, paint);
    }

    // ===== 提供外部调节参数 =====
    public void setWaveColor(int color) {
        this.waveColor = color;
        invalidate();
    }

    public void setWaveCount(int count) {
        // Clamped to at least one, so at least one ring is always drawn.
        this.waveCount = Math.max(1, count);
        invalidate();
    }

    public void setPeriodMs(long ms) {
        this.periodMs = ms;
        // The period is fixed inside the animator, so it is recreated; this also starts the
        // animation if it was stopped.
        restart();
    }

    private void restart() {
        stop();
        start();
    }
}
