/*
 * Draws four dots evenly spaced across the width on a centre line, with a segment leading into
 * each dot after the first. setNum sets how many count as done and redraws, and onDraw colours
 * each dot and its incoming segment by comparing its index with that count.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The footer's progress line over the four order steps: done steps and the line up to the
 * current one are drawn in white, the rest grey.
 */
public class ProgressSeek extends View {

    private static final int STEPS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int num = 1;

    public ProgressSeek(Context context) {
        super(context);
    }

    public ProgressSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public int getNum() {
        return num;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float radius = Math.max(2, getHeight() / 4f);
        float step = getWidth() / (float) STEPS;
        paint.setStrokeWidth(radius / 2);
        for (int i = 0; i < STEPS; i++) {
            // At width 400, step is 100 and the dots sit at 50, 150, 250 and 350.
            float cx = step * i + step / 2;
            // Dot i and the segment into it are white when i < num: num 2 lights dots 0 and 1 and
            // the line between them, 0 leaves all grey, and 4 or more lights all.
            boolean done = i < num;
            paint.setColor(done ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            if (i > 0) {
                canvas.drawLine(cx - step, cy, cx, cy, paint);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
