/*
 * Custom view that draws one filled circle in the centre of its bounds, using the colour of the
 * theme attribute colorSuccess. It starts the pulse_small view animation whenever it is attached
 * to a window.
 */
package com.bralarix.bigmouth.ui.viewunit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

/**
 * A dot in the theme's success colour that gives a few heartbeat pulses (anim/pulse_small) each
 * time it is shown.
 */
public class HeartbeatView extends View {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeartbeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is resolved once at construction, so a view created before a theme change
        // keeps the old colour.
        dotPaint.setColor(ThemeUtils.getThemeAttrColor(context, R.attr.colorSuccess));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view animation transforms only how the view is drawn, not its layout bounds, and a
        // view that is detached and attached again starts it anew.
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 1.1 keeps the dot smaller than the view: for a 44×44 view the radius is 44 /
        // 2 / 1.1 = 20, so the dot is 40 pixels wide with 2 free on each side.
        float radius = Math.min(getWidth(), getHeight()) / 2f / 1.1f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, dotPaint);
    }
}
