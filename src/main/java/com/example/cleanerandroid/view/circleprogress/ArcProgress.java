/*
 * Custom view drawing a 270-degree gauge; setProgress stores the value and invalidates, and onDraw
 * repaints track, arc and label from it each time, reusing one Paint and RectF.
 */
package com.example.cleanerandroid.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge from 0 to 100: a grey track, a blue arc for the progress and the percent inside.
 */
public class ArcProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is 45% of the shorter side so the stroke, radius/8 wide, still fits: 0.45 plus
        // half of 0.45/8 is about 0.478 of the side.
        float radius = Math.min(getWidth(), getHeight()) * 0.45f, x = getWidth() / 2f, y = getHeight() / 2f;
        oval.set(x - radius, y - radius, x + radius, y + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 8);
        paint.setColor(Color.LTGRAY);
        // Starting at 135 degrees, measured clockwise from three o'clock, a 270-degree sweep
        // leaves the gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        // The sweep scales linearly: progress 50 gives 135 degrees.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", x, y + radius / 6, paint);
    }
}
