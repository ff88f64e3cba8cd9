/*
 * Looks up the six coupon-row views in an inflated item layout and stores them in the matching
 * fields of a coupon row holder, then nulls those same fields on unbind. Each lookup is required,
 * so a layout lacking any of these ids fails at construction rather than leaving a null field.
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

public class CouponRecyclerAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder_ViewBinding(CouponRecyclerAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup pairs a resource id with the field name used in the error text if the view is
    // absent or of another type.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemainderAmountStop = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount_stop, "field 'tvRemainderAmountStop'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.tvRemainderAmountStop = null;
    target.mRoot = null;
  }
}
