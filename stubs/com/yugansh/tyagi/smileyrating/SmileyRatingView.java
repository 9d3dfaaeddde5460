/* Stand-in for the SmileyRatingView view library (not served here): a View that draws a plain
 * face for the rating given to setSmiley, its mouth a frown at 0..1 turning to a smile at 5. */
package com.yugansh.tyagi.smileyrating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SmileyRatingView extends View {
    private final Paint face = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private float rating;

    public SmileyRatingView(Context context) {
        this(context, null);
    }

    public SmileyRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        face.setColor(Color.YELLOW);
        line.setColor(Color.BLACK);
        line.setStyle(Paint.Style.STROKE);
    }

    public void setSmiley(float rating) {
        this.rating = rating;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        line.setStrokeWidth(r / 12);
        canvas.drawCircle(cx, cy, r, face);
        canvas.drawCircle(cx - r / 3, cy - r / 4, r / 10, line);
        canvas.drawCircle(cx + r / 3, cy - r / 4, r / 10, line);
        // -1 (frown) at 1 or less, 0 (straight) at 3, 1 (smile) at 5.
        float curve = (Math.max(1f, Math.min(5f, rating)) - 3f) / 2f;
        mouth.reset();
        mouth.moveTo(cx - r / 2, cy + r / 2);
        mouth.quadTo(cx, cy + r / 2 + curve * r / 2, cx + r / 2, cy + r / 2);
        canvas.drawPath(mouth, line);
    }
}
