/*
 * Custom view that draws the latest waveform capture as a connected line across its full width,
 * redrawing each time new bytes arrive.
 */
package com.bralarix.bigmouth.utils.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveformView extends View implements UpdateWave {

    /**
     * Latest capture, kept by reference; nothing is drawn until the first one arrives.
     */
    private byte[] waveform;
    private Paint paint = new Paint();
    
    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化画笔等
        paint.setColor(0xFF00FFFF); // 默认颜色
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
    }

    @Override
    public void updateWaveform(byte[] waveform) {
        this.waveform = waveform;
        // invalidate schedules onDraw on the UI thread rather than drawing here.
        invalidate(); // 触发重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        int waveLength = waveform.length;
        // Points are spaced evenly; for example, 1024 samples over 512 px sit 0.5 px apart.
        float xStep = width / waveLength;
        
        // Draws waveLength - 1 segments, each joining sample i to sample i + 1.
        for (int i = 0; i < waveLength - 1; i++) {
            float startX = i * xStep;
            // Visualizer samples are unsigned 8-bit values held in signed bytes, and adding 128
            // then casting back gives the signed offset from silence. For example, a stored -64
            // (unsigned 192) becomes 64, and with a 200 px height y = 100 + 64 * 100 / 128 = 150,
            // below center.
            float startY = height / 2 + ( (byte) (waveform[i] + 128) ) * (height / 2) / 128;
            float stopX = (i + 1) * xStep;
            float stopY = height / 2 + ( (byte) (waveform[i + 1] + 128) ) * (height / 2) / 128;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
