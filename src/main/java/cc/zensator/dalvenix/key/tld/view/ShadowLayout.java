/*
 * Paints a white rounded rectangle, inset by the padding, under the children, with a blurred dark
 * shadow 1 dp below it. Sizes come once from screen density in the constructor, and onDraw
 * recomputes the rectangle on every pass so it follows size and padding changes.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws a soft shadow with rounded corners behind its content area; its padding
 * leaves room for the shadow.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private final float mShadowRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mShadowRadius = 4 * density;
        mShadowPaint.setColor(Color.WHITE);
        mShadowPaint.setShadowLayer(mShadowRadius, 0, density, Color.argb(60, 0, 0, 0));
        // Software drawing lets the paint's shadow layer render under a rounded rectangle;
        // setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mShadowPaint);
        super.onDraw(canvas);
    }
}
