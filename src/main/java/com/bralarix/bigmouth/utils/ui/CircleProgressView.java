/*
 * Draws a ring-shaped progress indicator: a grey full circle, a blue arc covering
 * currentProgress/maxProgress of a full turn from the top, and a centred text label. Callers push
 * values through setProgress, which requests a redraw, and onDraw recomputes the geometry from the
 * current size on every pass.
 */
package com.bralarix.bigmouth.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

public class CircleProgressView extends View {
    private Paint bgPaint, progressPaint, textPaint;
    private RectF rectF;
    private int maxProgress = 100, currentProgress = 100;
    private String progressText = "";
    
    /**
     * Used as the stroke of both rings and as the inset for the radius in onDraw.
     */
    float strokeWidth = 5f;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 背景圆环画笔
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(0xFFE0E0E0);

        // 进度圆环画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(0xFF4FB4F3);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(40);
        // Text colour is read from the theme's colorPrimary once, at construction.
        textPaint.setColor(ThemeUtils.getThemeAttrColor(this.getContext(), R.attr.colorPrimary));
        textPaint.setTextAlign(Paint.Align.CENTER);

        rectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Subtracting strokeWidth keeps the half of the stroke drawn outside the radius inside the
        // view; a 200x100 view gives radius 45.
        float radius = Math.min(width, height) / 2f - strokeWidth;

        // 计算圆的边界
        rectF.set(width / 2f - radius, height / 2f - radius,
                width / 2f + radius, height / 2f + radius);

        // 画背景圆环
        canvas.drawCircle(width / 2f, height / 2f, radius, bgPaint);

        // 画进度圆环
        float sweepAngle = (float) currentProgress / maxProgress * 360;
        // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise; progress 25 of 100
        // gives a 90 degree sweep ending at 3 o'clock.
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);

        // 画中心文本
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // the view's middle instead of resting them on it.
        float textY = height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(progressText, width / 2f, textY, textPaint);
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress, String text) {
        this.currentProgress = progress;
        this.progressText = text;
        // invalidate schedules onDraw so the new progress and text appear.
        invalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Only stores the value; the ring uses it on the next redraw, for example after
        // setProgress.
        this.maxProgress = maxProgress;
    }
}
