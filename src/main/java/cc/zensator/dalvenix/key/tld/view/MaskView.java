/*
 * Shades the area around a rectangle set by setCenterRect and outlines that rectangle in white.
 * Nothing is drawn until a rectangle has been set.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the camera preview outside a clear frame (the area the document goes in) and outlines
 * the frame.
 */
public class MaskView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Given in this view's pixel coordinates; it stays null until setCenterRect is called.
     */
    private Rect centerRect;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(150, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    /**
     * The clear frame, in this view's pixels.
     */
    public void setCenterRect(Rect rect) {
        centerRect = rect;
        // Requests a redraw so that a new frame appears without waiting for another invalidation.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no rectangle set, nothing is shaded at all.
        if (centerRect == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The top and bottom bands span the full width; the left and right bands cover only the
        // height between them, so no area is shaded twice.
        canvas.drawRect(0, 0, width, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, width, height, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, width, centerRect.bottom, maskPaint);
        // The 4-pixel stroke is centred on the rectangle's edges, so half of it lies inside the
        // clear area.
        canvas.drawRect(centerRect, framePaint);
    }
}
