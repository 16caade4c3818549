/*
 * Paints a rounded rectangle behind a text view's own text. The constructor fixes the corner
 * radius, fill colour and default padding, and onDraw lays the shape down before the normal text
 * pass.
 */
package com.nortenex.quickbackups.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Chat message text drawn on a rounded bubble.
 */
public class BubbleTextView extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 8 dp in pixels, so at density 2 the corners are 16 px.
        radius = 8 * density;
        paint.setColor(Color.parseColor("#E8ECF4"));
        int pad = Math.round(10 * density);
        // The 10 dp padding is added only when the layout gave no left and no top padding. Even
        // then it replaces right and bottom padding too.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            setPadding(pad, pad, pad, pad);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // The bubble is painted before the text, so the text lands on top of it.
        super.onDraw(canvas);
    }
}
