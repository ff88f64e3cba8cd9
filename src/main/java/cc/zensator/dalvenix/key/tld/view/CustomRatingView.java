/*
 * A horizontal row of five star images that shows and edits a rating. The constructors read margin
 * and width attributes, then build the stars once. Tapping a star while editing is enabled calls
 * setRating with that star's position. setRating repaints every star from the new value and then
 * informs the registered listener.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.zensator.dalvenix.key.tld.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRatingView extends LinearLayout {
    private String msg = "当前电量充足，请放行使用";

    public String getMsg() {
        return msg;
    }

    private int color;
    private int itemMargin;
    private int itemWidth;
    private int select = 1;

    public int getSelect() {
        return select;
    }

    private List<ImageView> imageViews;
    private boolean isEdit = true;


    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Lights the first num stars and dims the rest, so num 3 lights indices 0 to 2 and dims 3 and
     * 4. A value of 5 or more lights all stars and 0 or less lights none. The value is stored as
     * given, without clamping.
     */
    public void setRating(int num) {

        this.select = num;
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            if (i < num) {
                imageView.setBackgroundResource(R.mipmap.star_pre);
            } else {
                imageView.setBackgroundResource(R.mipmap.star_normal);
            }
        }
        // The listener is told on every call, from a tap or from code, even when the rating did
        // not change.
        if(onRatingListener!=null){
            onRatingListener.onRating(num);
        }
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    private  OnRatingListener onRatingListener;

    public CustomRatingView(Context context) {
        this(context, null);
    }

    public CustomRatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes 0 as the style resource so that both constructor paths share init.
     */
    public CustomRatingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRatingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init(context, attrs, defStyle, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyle, defStyleRes);
        // Margin falls back to 5 pixels; a width of 0 means the star keeps its default width.
        itemMargin = arr.getDimensionPixelSize(R.styleable.BatteryView_item_margin, 5);
        itemWidth = arr.getDimensionPixelSize(R.styleable.BatteryView_item_width, 0);

        arr.recycle();

        initView(context);

    }

    public int getColor() {
        return color;
    }

private void initView(Context context) {
        imageViews=new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            // The zero-based index stored here lets the shared click logic work out which star was
            // tapped.
            star.setTag(i);
            // select starts at 1, so one star is lit before any call to setRating.
            if (i < select) {
                star.setBackgroundResource(R.mipmap.star_pre);
            } else {
                star.setBackgroundResource(R.mipmap.star_normal);
            }

            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When editing is off, taps are ignored, but setRating still works from code.
                    if (isEdit) {
                        // Tag 2 becomes rating 3, lighting that star and every star before it.
                        int num = (int) v.getTag() + 1;
                        setRating(num);
                    }
                }
            });

            // The view is added first because its layout params come from addView; before that,
            // getLayoutParams would return null.
            addView(star);
            LinearLayout.LayoutParams params = (LayoutParams) star.getLayoutParams();
            // Only a right margin is set, so a gap also follows the last star.
            params.setMargins(0, 0, itemMargin, 0);
            if (itemWidth != 0) {
                params.width = itemWidth;
            }
            star.setLayoutParams(params);
            imageViews.add(star);
        }
    }

     public interface OnRatingListener {
        void onRating(int rating);
    }
}
