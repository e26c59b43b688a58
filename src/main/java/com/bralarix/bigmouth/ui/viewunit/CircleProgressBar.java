/*
 * Draws a gray ring with a blue arc over it that grows clockwise from the top as progress rises.
 * init prepares two stroke paints of equal width. setProgress stores a clamped value and calls
 * invalidate, and onDraw turns progress divided by maxProgress into the arc's sweep angle.
 */
package com.bralarix.bigmouth.ui.viewunit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private int maxProgress = 100;
    private int circleColor = Color.GRAY;
    private int progressColor = Color.BLUE;
    private int circleWidth = 10;
    private int padding = 10;

    private Paint circlePaint;
    private Paint progressPaint;
    private float progress = 0;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the paints exist before any draw. Both paints draw
     * strokes of the same width, so the arc lies exactly over the ring.
     */
    private void init() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(circleWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // For a 200×300 view, the radius is 200/2 − 10 = 90 around (100,150). The stroke is
        // centered on the circle, so the padding leaves room for the half that falls outside the
        // radius.
        int radius = Math.min(width, height) / 2 - padding;
        int centerX = width / 2;
        int centerY = height / 2;

        // 画背景圆圈
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // 画进度
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The start angle of −90 is twelve o'clock. A progress of 25 out of 100 sweeps 90 degrees,
        // and useCenter false draws only the arc line.
        canvas.drawArc(oval, -90, (progress / maxProgress) * 360, false, progressPaint);
    }

    public void setProgress(int progress) {
        // Only values above maxProgress are clamped. A negative value gives a negative sweep,
        // which drawArc draws counterclockwise.
        this.progress = progress;
        if (this.progress > maxProgress) {
            this.progress = maxProgress;
        }
        invalidate(); // 重绘视图
    }
}
