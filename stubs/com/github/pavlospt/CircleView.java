// Stand-in for the CircleView library (com.github.pavlospt), which the registry doesn't serve: only
// the members the app calls, as it calls them. It draws a filled circle with its title.
package com.github.pavlospt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int fillColor, strokeColor, titleColor, backgroundColor;
    private float titleSize = 25f;
    private String titleText = "";

    public CircleView(Context context) {
        super(context);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        invalidate();
    }

    /**
     * The colour painted behind the circle, as a float.
     */
    public void setBackgroundColor(float backgroundColor) {
        this.backgroundColor = (int) backgroundColor;
        invalidate();
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        invalidate();
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        invalidate();
    }

    /** This stand-in draws no subtitle, shown or not. */
    public void setShowSubtitle(boolean showSubtitle) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float strokeWidth = radius / 20f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - strokeWidth / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(titleColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(titleSize, radius));
        canvas.drawText(titleText, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
