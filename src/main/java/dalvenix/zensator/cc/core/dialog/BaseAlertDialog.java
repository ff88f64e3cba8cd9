/*
 * Builds the alert's views in code on first creation and keeps them in step with the fields
 * through refresh, which every chained setter calls. Before creation, refresh returns early, so
 * setters just store values and onCreate applies them all at its end. After creation, each setter
 * repaints the title, text and button bar at once. Subclasses choose where the title sits and how
 * the buttons are laid out, and the self-typed parameter lets setters return the subclass for
 * chaining.
 */
package dalvenix.zensator.cc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;

/**
 * A title, a text and one to three buttons. Settings may be changed before or after show(); the
 * views are built on first show from the fields, so subclasses may set the fields in their
 * constructors. Buttons and their listeners go left to right; a button without a listener closes
 * the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {

    protected String mTitle = "温馨提示";
    protected boolean mTitleShow = true;
    protected String mContent;
    protected int mContentGravity = Gravity.CENTER_VERTICAL;
    /**
     * Kept between 1 and 3 by btnNum; refresh picks the set of colours by this count.
     */
    protected int mBtnNum = 2;
    /**
     * Read by position; refresh fills in any missing entries.
     */
    protected String[] mBtnTexts = {"取消", "确定"};
    /**
     * Empty by default, so every button dismisses until listeners are set.
     */
    protected OnBtnClickL[] mListeners = {};

    protected int mTitleTextColor = Color.parseColor("#333333");
    protected float mTitleTextSize = 18;
    protected int mContentTextColor = Color.parseColor("#666666");
    protected float mContentTextSize = 15;
    protected int mLeftBtnTextColor = Color.parseColor("#666666");
    protected int mRightBtnTextColor = Color.parseColor("#2D9EFC");
    protected int mMiddleBtnTextColor = Color.parseColor("#2D9EFC");
    /**
     * Index i gives the size of button i; when the array is shorter, the button falls back to 15.
     */
    protected float[] mBtnTextSizes = {15, 15, 15};
    /**
     * Measured in dp; zero or less hides the line under the title.
     */
    protected float mTitleLineHeight = 1;
    protected int mStyle;

    /**
     * Null until onCreate runs; refresh takes titleView as the sign that the views exist.
     */
    private TextView titleView;
    private View titleLine;
    private TextView contentView;
    private LinearLayout buttonBar;

    public BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds as long as each subclass passes itself as T, as MaterialDialog
        // and NormalDialog do.
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);
        // The card is at least 85% of the screen width, which is 918 px on a 1080 px screen.
        root.setMinimumWidth((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f));

        titleView = new TextView(getContext());
        titleView.setPadding(dp(16), dp(14), dp(16), dp(8));
        // The abstract hooks are called from onCreate, not from the constructor, so a subclass
        // override runs on a fully built object.
        titleView.setGravity(titleGravity());
        root.addView(titleView);
        titleLine = new View(getContext());
        titleLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        root.addView(titleLine);

        contentView = new TextView(getContext());
        contentView.setPadding(dp(16), dp(14), dp(16), dp(14));
        root.addView(contentView);

        buttonBar = new LinearLayout(getContext());
        buttonBar.setGravity(buttonGravity());
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window lets only the rounded card show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Applies everything set before show, since the earlier refresh calls returned early.
        refresh();
    }

    /** Where the title text sits. */
    protected abstract int titleGravity();

    /** Whether the buttons share the bar evenly (true) or sit at its end. */
    protected abstract boolean buttonsFillBar();

    private int buttonGravity() {
        return buttonsFillBar() ? Gravity.CENTER : Gravity.END | Gravity.CENTER_VERTICAL;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /** Puts the fields on the views once they exist. */
    protected void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(mTitle);
        titleView.setTextColor(mTitleTextColor);
        titleView.setTextSize(mTitleTextSize);
        titleView.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        titleLine.setVisibility(mTitleShow && mTitleLineHeight > 0 ? View.VISIBLE : View.GONE);
        // The height is at least 1 px even when the dp value truncates to zero; 0.2 dp at density
        // 2 is 0.4, which gives 0 and is then raised to 1.
        titleLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(mTitleLineHeight))));
        contentView.setText(mContent);
        contentView.setTextColor(mContentTextColor);
        contentView.setTextSize(mContentTextSize);
        contentView.setGravity(mContentGravity);
        // Buttons are rebuilt from scratch on each refresh, so a changed count or text replaces
        // the old ones.
        buttonBar.removeAllViews();
        // One button takes the middle colour, two take left and right, and three take left, middle
        // and right.
        int[] colors = mBtnNum == 1 ? new int[]{mMiddleBtnTextColor}
                : mBtnNum == 2 ? new int[]{mLeftBtnTextColor, mRightBtnTextColor}
                : new int[]{mLeftBtnTextColor, mMiddleBtnTextColor, mRightBtnTextColor};
        for (int i = 0; i < mBtnNum; i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            // When a text is missing, the last button falls back to the default right text and
            // earlier buttons to the default left text; three buttons with texts {"A"} show A,
            // then the default left text, then the default right text.
            button.setText(i < mBtnTexts.length ? mBtnTexts[i] : (i == mBtnNum - 1 ? "确定" : "取消"));
            button.setTextColor(colors[i]);
            button.setTextSize(i < mBtnTextSizes.length ? mBtnTextSizes[i] : 15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(16), 0, dp(16), 0);
            // The listener array is read at click time, so setOnBtnClickL works without a refresh;
            // a button past the end of the array, or with a null entry, dismisses.
            button.setOnClickListener(v -> {
                if (index < mListeners.length && mListeners[index] != null) {
                    mListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            // In fill mode each button gets zero width and weight 1, so the buttons split the bar
            // evenly; otherwise each wraps its text and they gather at the bar's end.
            LinearLayout.LayoutParams lp = buttonsFillBar()
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            buttonBar.addView(button, lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The text goes to the dialog's own title view; a null title is kept as null.
        mTitle = title == null ? null : title.toString();
        refresh();
    }

    public T isTitleShow(boolean show) {
        mTitleShow = show;
        refresh();
        return self();
    }

    public T content(String content) {
        mContent = content;
        refresh();
        return self();
    }

    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        refresh();
        return self();
    }

    public T btnNum(int num) {
        // The count is clamped, so 0 becomes 1 and 5 becomes 3.
        mBtnNum = Math.max(1, Math.min(3, num));
        refresh();
        return self();
    }

    public T btnText(String... texts) {
        mBtnTexts = texts;
        refresh();
        return self();
    }

    /**
     * Colours are mapped by the current count, so call btnNum first. With two buttons, {a, b} sets
     * left a and right b; with three, {a, b, c} sets left a, middle b and right c; with one, only
     * the first value is used. An empty array throws.
     */
    public T btnTextColor(int... colors) {
        if (mBtnNum == 1) {
            mMiddleBtnTextColor = colors[0];
        } else {
            mLeftBtnTextColor = colors[0];
            if (colors.length > 1) {
                mRightBtnTextColor = colors[colors.length - 1];
            }
            if (colors.length > 2) {
                mMiddleBtnTextColor = colors[1];
            }
        }
        refresh();
        return self();
    }

    public T btnTextSize(float... sizes) {
        mBtnTextSizes = sizes;
        refresh();
        return self();
    }

    public T leftColor(String color) {
        // Color.parseColor throws on text it cannot parse, before the field changes.
        mLeftBtnTextColor = Color.parseColor(color);
        refresh();
        return self();
    }

    public T rightColor(String color) {
        mRightBtnTextColor = Color.parseColor(color);
        refresh();
        return self();
    }

    public T titleLineHeight(float dp) {
        mTitleLineHeight = dp;
        refresh();
        return self();
    }

    public T style(int style) {
        mStyle = style;
        refresh();
        return self();
    }

    /**
     * One listener per button, left to right.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Needs no refresh, because the click handlers read this array when tapped.
        mListeners = listeners;
    }
}
