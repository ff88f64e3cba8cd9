/*
 * Builds the whole sheet in code when the dialog is first created: a rounded panel with an
 * optional title and picture above a list bound to the adapter, then a separate rounded cancel
 * button. The window is pinned to the bottom at a share of the screen width. The chained setters
 * only change fields, so they take effect only when called before creation on first show; later
 * calls do not rebuild the views. Row taps go to the item listener and do not close the sheet,
 * while the cancel button dismisses it.
 */
package dalvenix.zensator.cc.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import dalvenix.zensator.cc.core.dialog.listener.OnOperItemClickL;

/**
 * A list of choices at the bottom of the screen with a cancel button under it. The rows are the
 * given texts or the given adapter's views.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Set once by the constructor; the list reads its rows from this adapter.
     */
    private final BaseAdapter adapter;
    private OnOperItemClickL onOperItemClickL;
    private boolean titleShow = true;
    private String title = "请选择";
    /**
     * Radius in dp, converted in background(); 5 dp at density 2 gives 10 px.
     */
    private float cornerRadius = 5;
    private int dividerColor = Color.parseColor("#DDDDDD");
    private int lvBgColor = Color.WHITE;
    /**
     * Share of the screen width the window takes; on a 1080 px wide screen, 0.95 gives 1026 px.
     */
    private float widthScale = 0.95f;
    /**
     * Gap in dp between the panel and the cancel button.
     */
    private float cancelMargin = 8;
    private int cancelTextColor = Color.parseColor("#333333");
    private String cancelText = "取消";
    /**
     * Zero means no picture, because onCreate adds the image only for a non-zero resource.
     */
    private int imageRes;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        // A string array is wrapped in an ArrayAdapter that uses the platform's one-line item
        // layout.
        this.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        // requestWindowFeature must run before content is set, which is why it is called in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public ActionSheetDialog(Context context, BaseAdapter adapter, View animateView) {
        super(context);
        this.adapter = adapter;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Converts dp to pixels for the current display and truncates the result; 10 dp at density
     * 2.75 is 27.5, which gives 27.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Each call returns a new drawable, used once for the panel and once for the cancel button.
     */
    private GradientDrawable background() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(lvBgColor);
        bg.setCornerRadius(dp(cornerRadius));
        return bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout sheet = new LinearLayout(getContext());
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(background());
        if (titleShow) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, dp(10), 0, dp(10));
            titleView.setTextColor(Color.parseColor("#8F8F8F"));
            sheet.addView(titleView);
        }
        if (imageRes != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(imageRes);
            image.setAdjustViewBounds(true);
            // The picture is a fixed 160 dp high and spans the full panel width.
            sheet.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        }
        ListView listView = new ListView(getContext());
        listView.setDivider(new ColorDrawable(dividerColor));
        // The divider height is 1 px, not 1 dp, so it stays a hairline on any density.
        listView.setDividerHeight(1);
        listView.setAdapter(adapter);
        // Taps are forwarded only when a listener is set; the sheet stays open either way, so the
        // listener has to dismiss it if that is wanted.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) {
                onOperItemClickL.onOperItemClick(parent, view, position, id);
            }
        });
        sheet.addView(listView);
        root.addView(sheet);

        TextView cancel = new TextView(getContext());
        cancel.setText(cancelText);
        cancel.setTextColor(cancelTextColor);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(background());
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // The margin set by tvCancelMargin separates the button from the panel; the default 8 dp
        // at density 3 is 24 px.
        lp.topMargin = dp(cancelMargin);
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners and the gap between panel
            // and button show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The width is read from the screen at create time; the height wraps the panel and the
            // button.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleShow = show;
        return this;
    }

    /**
     * Unlike the other setters this one is not chained, and it may be set at any time because the
     * click lambda reads the field on each tap.
     */
    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    public ActionSheetDialog cornerRadius(float radiusDp) {
        cornerRadius = radiusDp;
        return this;
    }

    public ActionSheetDialog dividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        lvBgColor = color;
        return this;
    }

    public ActionSheetDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public ActionSheetDialog tvCancelMargin(float marginDp) {
        cancelMargin = marginDp;
        return this;
    }

    /**
     * Colour of the cancel button's text.
     */
    public ActionSheetDialog cancelText(int color) {
        // Only the colour changes here; the text of the cancel button keeps its default.
        cancelTextColor = color;
        return this;
    }

    /**
     * A picture shown above the choices (e.g. a sample of the photo asked for).
     */
    public ActionSheetDialog scrImage(int drawableRes) {
        // Passing zero hides the picture again.
        imageRes = drawableRes;
        return this;
    }
}
