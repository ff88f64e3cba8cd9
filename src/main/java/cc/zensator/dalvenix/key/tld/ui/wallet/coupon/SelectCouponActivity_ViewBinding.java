/*
 * Binds the coupon selection screen's views to its activity's fields, including the select button.
 * Clicks on the left icon are wired to the activity's onViewClicked. The button gets no listener
 * here; the activity sets that itself. The one-argument constructor passes the window's decor view
 * to the two-argument one, which looks up each view by id and checks its type. unbind clears the
 * fields and the icon's listener, and may run only once.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the binding as cleared.
     */
    private SelectCouponActivity target;

    /**
     * Kept so unbind can detach the click listener independently of the activity's field.
     */
    private View ivLeftIconView;

    @UiThread
    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        // The decor view as root makes every lookup search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // The debouncing listener collapses clicks in quick succession into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        // Only the view is bound here; its click handler comes from the activity's initEvent.
        target.btn_selector_coupon = Utils.findRequiredViewAsType(source, R.id.btn_selector_coupon, "field 'btn_selector_coupon'", Button.class);
        target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", XRecyclerView.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.btn_selector_coupon = null;
        target.couponRecycler = null;
        target.mEnptyView = null;

        // Detaching the listener releases the captured activity from the view.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
    }
}
