/*
 * Bar chart of integer values scaled against a caller-supplied maximum, with a grey frame and a
 * dashed reference line at masterValue. setTimeData stores the list and both scale values and
 * requests a redraw. drawChart always draws the frame but draws the bars and line only when there
 * is data and the maximum is positive.
 */
package com.bralarix.bigmouth.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class TimeChartView extends View {

    private Paint chartPaint;
    private Paint bottomPaint;
    private List<Integer> timeData;
    private int maxValue;
    private int masterValue;

    public TimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 初始化柱状图画笔
        chartPaint = new Paint();
        chartPaint.setColor(Color.BLUE);
        chartPaint.setStyle(Paint.Style.FILL);

        // 初始化底边框画笔
        bottomPaint = new Paint();
        bottomPaint.setColor(Color.GRAY);
        bottomPaint.setStrokeWidth(2f);
        bottomPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawChart(canvas);
    }

    private void drawChart(Canvas canvas) {
        // 绘制底边框
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, bottomPaint);

        // With no data or a non-positive maximum only the frame is drawn, which also avoids
        // dividing by maxValue below.
        if (maxValue <= 0 || timeData == null || timeData.isEmpty()) {
            return;
        }

        // 宽度固定分为 22 格，每根柱占半格
        float barWidth = getWidth() / 22f;

        // 绘制每根柱状系列
        float maxFloat = (float) maxValue;
        float maxHeight = (float) getHeight();
        for (int i = 0; i < timeData.size(); i++) {
            float barHeight = (float) timeData.get(i);
            // Values above maxValue are capped so a bar never exceeds the view height.
            if (barHeight > maxFloat){
                barHeight = maxFloat;
            }
            // In a 300 px tall view with maxValue 60, a value of 20 becomes a 100 px bar.
            barHeight = barHeight/maxFloat * maxHeight;
            // Slot i spans i*barWidth to (i+1)*barWidth; the bar fills the right half, leaving the
            // left half as a gap.
            float left = i * barWidth + barWidth / 2;
            float top = getHeight() - barHeight + 1; // 不顶到上边
            float right = (i + 1) * barWidth;
            float bottom = getHeight() - 1; // 不覆盖底边

            // 绘制柱状系列
            canvas.drawRect(left, top, right, bottom, chartPaint);
        }

        // The shared frame paint is dashed only for the reference line and reset afterwards so the
        // next frame's border stays solid.
        bottomPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        // With masterValue 30 and maxValue 60 the line sits at half height; masterValue is not
        // capped, so a larger value places it above the top edge.
        float heightScale = masterValue/maxFloat;
        canvas.drawLine(0, getHeight()-maxHeight*heightScale, getWidth(), getHeight() - maxHeight*heightScale, bottomPaint);
        bottomPaint.setPathEffect(null);

    }

    private int getMaxValue() {
        int max = Integer.MIN_VALUE;
        for (int value : timeData) {
            max = Math.max(max, value);
        }
         max = Math.max(max, masterValue);

        return max;
    }

    public void setTimeData(List<Integer> timeData, int maxValue, int masterValue) {
        // The list is kept by reference and read again on every redraw.
        this.timeData = timeData;
        this.masterValue = masterValue;
        this.maxValue = maxValue;

        invalidate();
    }
}
