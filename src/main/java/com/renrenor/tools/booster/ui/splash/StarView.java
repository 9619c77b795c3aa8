package com.renrenor.tools.booster.ui.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of twinkling points. Stars are spread over the view by the golden ratio, so the same
 * count always gives the same sky.
 */
public class StarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int starCount;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
    }

    public void setStarCount(int count) {
        starCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float radius = getResources().getDisplayMetrics().density * 1.5f;
        for (int i = 0; i < starCount; i++) {
            float fx = (i * 0.618034f) % 1f;
            float fy = (i + 0.5f) / starCount;
            canvas.drawCircle(fx * w, fy * h, radius * (1 + i % 2), paint);
        }
    }
}
