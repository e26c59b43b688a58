/*
 * Draws one calendar day by hand: the day number at the top, and a row of dots whose count and
 * colour come from dep. A star is added when fgc is above zero, and a check mark at the top right
 * when the target was reached. setData stores the day and invalidates the view, and onDraw paints
 * from that stored day. Nothing is drawn until a day has been set.
 */
package com.bralarix.bigmouth.ui.activity.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.utils.ThemeUtils;

public class DayCellView extends View {

    private Paint textPaint;
    private Paint dotPaint;

    private DayStudyData data;

    public DayCellView(Context context) {
        super(context);
        init();
    }

    private void init(){
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setData(DayStudyData data){
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        if(data == null) return;

        int w = getWidth();
        int h = getHeight();

        // 日期数字
        textPaint.setColor(ThemeUtils.getThemeAttrColor(getContext(), R.attr.colorTextPrimary));
        // Text sizes and offsets are raw pixels, sized for the fixed 140-pixel cell height set by
        // the adapter.
        textPaint.setTextSize(30);
        canvas.drawText(String.valueOf(data.date.getDayOfMonth()), w/2f, 40, textPaint);

        // 小圆点（训练次数）
        drawDots(canvas, w, h);

        // 冲关成功标记
        if(data.fgc > 0){
            textPaint.setTextSize(22);
            canvas.drawText("⭐", w/2f, h-30, textPaint);
        }

        // 达标标记
        if(data.isTargetReached()){
            textPaint.setTextSize(22);
            canvas.drawText("✔", w-20, 30, textPaint);
        }
    }

    // 绘制小圆点
    private void drawDots(Canvas canvas, int w, int h){
        // level is also the dot count, so a dep under 30 draws no dots and the gray fallback
        // colour is never visible.
        int level = getLevel(data.dep);
        dotPaint.setColor(getColor(level));

        for(int i=0;i<level;i++){
            // Dots are 18 pixels apart and centred. For level 3, (level-1)/2 is 1, giving offsets
            // of -18, 0 and +18 from the middle.
            float x = w/2f + (i-(level-1)/2f)*18;
            float y = h/2f;
            canvas.drawCircle(x, y, 6, dotPaint);
        }
    }

    private int getColor(int level){
        switch (level){
            case 4: return Color.parseColor("#A5D6A7");
            case 3: return Color.parseColor("#66BB6A");
            case 2: return Color.parseColor("#43A047");
            case 1: return Color.parseColor("#2E7D32");
        }
        return Color.GRAY;
    }

    private int getLevel(int dep){
        // Thresholds are checked from the highest down, so a dep of 200 first matches the 180
        // check and yields 3.
        if(dep>=340) return 4;
        if(dep>=180) return 3;
        if(dep>=80) return 2;
        if(dep>=30) return 1;
        return 0;
    }
}
