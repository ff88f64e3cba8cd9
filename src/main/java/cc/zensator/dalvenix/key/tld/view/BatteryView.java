/*
 * Draws a battery level as a horizontal row of ten image segments. Construction reads the segment
 * margin and width from the BatteryView styleable, then adds the ten grey segments. setBatter
 * picks a tier from the level. Each tier sets a message and a colour, which callers read back
 * through getMsg and getColor. It also paints the first num / 10 segments in the tier's image and
 * leaves the rest grey. Because the segments are created during construction, setBatter can be
 * called at any time afterwards.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.zensator.dalvenix.key.tld.R;

import java.util.ArrayList;
import java.util.List;

public class BatteryView extends LinearLayout {

    /**
     * The ten segment images, in left-to-right order, that setBatter repaints.
     */
    private List<ImageView> imageViews;

    private int itemMargin;
    private int itemWidth;
    /**
     * Colour of the current tier; it stays 0 until setBatter first runs.
     */
    private int color;

    /**
     * Message of the current tier, read through getMsg; every setBatter call replaces it.
     */
    private String msg = "当前电量充足，请放行使用";

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Needs API 21, as does the four-argument LinearLayout constructor it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        //属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView, defStyle, defStyleRes);
        // The margin defaults to 5 pixels; a width of 0 means the segment keeps its layout's own
        // width.
        itemMargin = typedArray.getDimensionPixelSize(R.styleable.BatteryView_item_margin, 5);
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.BatteryView_item_width, 0);
        typedArray.recycle();
        //初始化
        initView(context);
    }

    public String getMsg() {
        return msg;
    }

    public int getColor() {
        return color;
    }

    public void setBatter(int num){
        Log.i("BatteryView", "setBatter: " + num);
        // po is the number of lit segments, and integer division truncates it. Example: 47 lights
        // 4 segments, and 100 or more lights all 10. A negative level gives 0 or less, so no
        // segment is lit.
        int po = (num / 10);
        // Tiers are checked from the top: 60 and up, then 40 to 59, 20 to 39 and 5 to 19.
        // Everything else, including values under 5 and negatives, takes the red branch. The first
        // two tiers share the green colour and image and differ only in message.
        if (num >= 60){
            msg = "当前电量充足，请放心使用";
            color = Color.parseColor("#27b361");

            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < po){
                    imageView.setBackgroundResource(R.mipmap.one_green);
                }else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }

        }else if (num >= 40 && num < 60 ){
            msg = "电量充足，但请注意行使距离，确保出行顺利";
            color = Color.parseColor("#27b361");
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < po){
                    imageView.setBackgroundResource(R.mipmap.one_green);
                }else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        }else if (num >= 20 && num < 40 ){
            msg = "电量一般，请注意行驶距离";
            color = Color.parseColor("#f6c12e");
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < po){
                    imageView.setBackgroundResource(R.mipmap.one_yellow);
                }else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        }else if (num >= 5 && num < 20){
            msg = "电量较低，请注意！尽快找到能充电的地方。或更换其他车辆";
            color = Color.parseColor("#f29937");
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < po){
                    imageView.setBackgroundResource(R.mipmap.one_orange);
                }else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        }else {
            msg = "电量极低，不建议继续行驶，请及时充电或归还车辆，如遇困难请联系客服";
            color = Color.parseColor("#e6503d");
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < po){
                    imageView.setBackgroundResource(R.mipmap.one_red);
                }else {
                    imageView.setBackgroundResource(R.mipmap.one_grey);
                }
            }
        }
    }

    private void initView(Context context) {
        imageViews = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.mipmap.one_grey);
            // addView runs before getLayoutParams because LinearLayout gives a child added without
            // params default wrap-content LinearLayout.LayoutParams. The cast below relies on
            // that.
            addView(imageView);

            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            // Every segment, the last one included, gets the right-hand margin.
            layoutParams.setMargins(0, 0, itemMargin, 0);
            if (itemWidth != 0) {
                layoutParams.width = itemWidth;
            }
            imageView.setLayoutParams(layoutParams);
            imageViews.add(imageView);
        }
    }

}
