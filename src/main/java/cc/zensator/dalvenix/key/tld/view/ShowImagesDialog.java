/*
 * Builds its whole layout in code: a black full-screen frame holding a ViewPager and a white page
 * counter pinned to the bottom centre. Each page is a fresh ImageView that loads one id from the
 * list through ImageHelper with a loading placeholder, and it is removed again when the pager
 * drops it. The counter is set once for the first page and then updated from the pager's
 * page-selected callback.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.zensator.dalvenix.key.tld.R;
import dalvenix.zensator.cc.core.utils.ImageHelper;

/**
 * Full-screen pictures, one page per file id (loaded from /download/{id}), with "n/total" at the
 * bottom. A tap on a picture closes the dialog.
 */
public class ShowImagesDialog extends Dialog {

    /**
     * Read at every getCount and counter update, so its size decides both the page count and the
     * total shown.
     */
    private final List<String> mFileIds;

    public ShowImagesDialog(Context context, List<String> fileIds) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mFileIds = fileIds;
        // Title removal has to be requested before setContentView, which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setId(R.id.map_show_images_pager);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(getContext());
        indicator.setId(R.id.map_show_images_indicator);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp in pixels: at density 3 the counter sits 72 px above the bottom.
        params.bottomMargin = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        root.addView(indicator, params);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mFileIds.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                ImageHelper.loadImage(mFileIds.get(position), R.mipmap.car_loading, imageView, getContext());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five pages reads 3/5.
                indicator.setText((position + 1) + "/" + mFileIds.size());
            }
        });
        // onPageSelected does not fire for the starting page, so the first label is set here; an
        // empty list shows 1/0.
        indicator.setText("1/" + mFileIds.size());
        setContentView(root);
    }
}
