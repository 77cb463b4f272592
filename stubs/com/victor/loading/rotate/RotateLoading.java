// Stand-in for the spinner view library: draws an arc while a_4 (spinning) is true.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    /** Spinning. */
    public boolean a_4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (a_4) {
            // Draws a still 270-degree arc inset by 8 px; nothing rotates it, while the library's
            // view spins the arc.
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, 0, 270, false, paint);
        }
    }
}
