/*
 * Scales a touched view down to 0.92 on press and back to 1 on release or cancel, each over 80 ms
 * with an ease-in-out curve; other actions such as MOVE leave the scale alone.
 */
package com.bralarix.bigmouth.utils.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Returns false so the click listener still receives the tap after the press-scale animation.
 */
public class TouchListener implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.animate()
                        .scaleX(0.92f)
                        .scaleY(0.92f)
                        .setDuration(80)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                break;

            // CANCEL restores the scale too, so a gesture taken away by a parent, such as a
            // scrolling list, does not leave the view shrunk.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(80)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                break;
        }
        return false;
    }
}
