/*
 * Keeps a list of strings and a selected index. Touch drags add up into a pixel offset that is
 * turned into whole steps of one item height, each step moving the index and calling the listener.
 * onDraw paints the selected row between two dividers at the vertical centre, with neighbours
 * above and below, all shifted by the leftover offset so rows follow the finger; release snaps the
 * offset back to zero.
 */
package cc.zensator.dalvenix.key.tld.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: a column of texts dragged up and down; the text on the middle line is the
 * selected one. Dragging moves one item per item height and tells the listener when the
 * selection changed.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private float lastY;
    /** Drag distance not yet turned into a step. */
    private float dragOffset;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        // Row pitch follows the 16 sp text size: a 32 px text size gives 76 px rows, and the
        // default height of five rows is 380 px.
        itemHeight = (int) (textSize * 2.4f);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#AFAFAF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.1f);
        selectedPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setItems(List<String> items) {
        // The list is copied, and the index is clamped into the new range (0 when empty) without
        // telling the listener.
        this.items = new ArrayList<>(items);
        if (selectedIndex >= this.items.size()) {
            selectedIndex = Math.max(0, this.items.size() - 1);
        }
        invalidate();
    }

    /**
     * Selects the item without telling the listener.
     */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            dragOffset = 0;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedIndex;
    }

    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        // With wrap_content the width is only the background or minWidth size, since the texts are
        // not measured.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Keeps scrolling parents from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each step uses up one item height of offset: with 76 px rows a 100 px downward
                // drag gives offset 100, one step toward the start and 24 px left over. At either
                // end of the list the offset is not used up and keeps growing until release.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // dragging down brings earlier items to the middle
                while (dragOffset > itemHeight / 2f && selectedIndex > 0) {
                    dragOffset -= itemHeight;
                    select(selectedIndex - 1);
                }
                // A fast drag can take several steps in one move event, and the listener hears
                // each index in turn.
                while (dragOffset < -itemHeight / 2f && selectedIndex < items.size() - 1) {
                    dragOffset += itemHeight;
                    select(selectedIndex + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // half is 3, so seven rows from -3 to +3 are drawn, one more on each side than the five
        // that fit, so a row dragged in from an edge is already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            Paint paint = i == 0 ? selectedPaint : textPaint;
            // Subtracting half of ascent plus descent (ascent is negative) centres the text's
            // height on the row centre instead of resting it on the baseline.
            float baseline = centerY + i * itemHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, baseline, paint);
        }
    }
}
