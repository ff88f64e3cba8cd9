/*
 * Binds the footer holder's history-coupon TextView from an inflated view and releases it again.
 * The constructor fills the field and unbind clears it, so unbind must follow construction and may
 * run only once.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class CouponRecyclerAdapter2$ViewHolder2_ViewBinding implements Unbinder {
  private CouponRecyclerAdapter2.ViewHolder2 target;

  @UiThread
  public CouponRecyclerAdapter2$ViewHolder2_ViewBinding(CouponRecyclerAdapter2.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_history_coupon = Utils.findRequiredViewAsType(source, R.id.tv_history_coupon, "field 'tv_history_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRecyclerAdapter2.ViewHolder2 target = this.target;
    // A second unbind finds target already null and throws, so the release can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_coupon = null;
  }
}
