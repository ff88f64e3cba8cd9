/*
 * Binds the five view fields of a CouponRecyclerAdapter.ViewHolder to views found by id in a
 * coupon row, and clears them again in unbind. Each lookup fails if its id is missing or the view
 * is not the declared type. unbind may run only once, because the target field doubles as the
 * "still bound" flag.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class CouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CouponRecyclerAdapter.ViewHolder target;

    @UiThread
    public CouponRecyclerAdapter$ViewHolder_ViewBinding(CouponRecyclerAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
        target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
        // The field tvEntime is looked up under the id tv_end_time.
        target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponRecyclerAdapter.ViewHolder target = this.target;
        // A repeated unbind throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemainderAmount = null;
        target.tvStartime = null;
        target.tvEntime = null;
        target.tvName = null;
        target.mRoot = null;
    }
}
