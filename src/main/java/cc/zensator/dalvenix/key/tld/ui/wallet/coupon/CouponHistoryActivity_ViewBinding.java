/*
 * Binds the coupon history screen's views to its activity's fields, and sends clicks on the left
 * icon to the activity's onViewClicked. The one-argument constructor passes the window's decor
 * view to the two-argument one, which looks up each view by id, checks its type and assigns it.
 * unbind reverses this: it clears the fields, detaches the click listener and forgets the target,
 * so it may run only once per binding.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the bindings are already cleared.
     */
    private CouponHistoryActivity target;

    /**
     * Kept separately from the target's field so that unbind can still detach the listener after
     * the field is nulled.
     */
    private View ivLeftIconView;

    @UiThread
    public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target) {
        // Using the decor view as the root lets the lookups search the whole window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponHistoryActivity_ViewBinding(final CouponHistoryActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup throws with this description if the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        ivLeftIconView = view;
        // The debouncing listener ignores a repeat click that arrives in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", XRecyclerView.class);
        target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
        target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponHistoryActivity target = this.target;
        // A second call to unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.couponRecycler = null;
        target.llDataView = null;
        target.mEnptyView = null;

        // Removing the listener drops the anonymous class's hold on the activity it captured.
        ivLeftIconView.setOnClickListener(null);
        ivLeftIconView = null;
    }
}
