/*
 * Draws an audio waveform as a line across the full view width, with a semi-transparent progress
 * ring centred on top of it. updateWaveform and setProgress each store their value and call
 * invalidate, so onDraw repaints from the latest array and fraction. The ring is drawn even before
 * any waveform arrives.
 */
package com.bralarix.bigmouth.utils.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

/**
 * 带录音进度环的波形视图
 */
public class WaveformWithProgressView extends View implements UpdateWave {
    private byte[] waveform;
    private float progress = 0f; // 0.0 ~ 1.0
    private Paint wavePaint;
    private Paint circlePaint;

    public WaveformWithProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 波形画笔 - 使用主题色
        wavePaint = new Paint();
        wavePaint.setColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorSecondary)); // 波形颜色
        wavePaint.setStrokeWidth(4f);
        wavePaint.setAntiAlias(true);
        // 进度环画笔
        circlePaint = new Paint();
        circlePaint.setColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorPrimary)); // 进度环颜色 - 使用主题色
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(6f);
        circlePaint.setAlpha(120); // 半透明，波形可见
        circlePaint.setAntiAlias(true);
    }

    @Override
    public void updateWaveform(byte[] waveform) {
            this.waveform = waveform;
            invalidate();
        }

    @Override
    public void setProgress(float value) {
        this.progress = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 画波形
        if (waveform != null) {
            int len = waveform.length;
            // Each sample gets an equal horizontal slot, and len - 1 segments join len points, so
            // an empty or one-sample array draws no line.
            float step = width / (float) len;
            for (int i = 0; i < len - 1; i++) {
                float x1 = i * step;
                // Adding 128 and casting back to byte wraps the value into -128..127, which is
                // then scaled to an offset of up to half the height from the centre. With height
                // 200, a stored 0 becomes -128 and lands at y = 0.
                float y1 = height / 2f + ((byte) (waveform[i] + 128)) * (height / 2f) / 128f;
                float x2 = (i + 1) * step;
                float y2 = height / 2f + ((byte) (waveform[i + 1] + 128)) * (height / 2f) / 128f;
                canvas.drawLine(x1, y1, x2, y2, wavePaint);
            }
        }
        // 进度环 - 只绘制，不背景填充
        float radius = Math.min(width, height) / 3f;
        float cx = width / 2f;
        float cy = height / 2f;
        RectF rect = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starting at -90 degrees puts the arc's origin at twelve o'clock, and it sweeps
        // clockwise: progress 0.25 draws a quarter ring.
        canvas.drawArc(rect, -90, 360 * progress, false, circlePaint);
    }
}
