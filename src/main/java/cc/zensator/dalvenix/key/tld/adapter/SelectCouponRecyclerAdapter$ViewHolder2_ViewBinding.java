/*
 * Connects a SelectCouponRecyclerAdapter.ViewHolder2 to its footer view: the constructor finds the
 * tv_history_coupon TextView and stores it in the holder, and unbind clears it after dropping the
 * target.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class SelectCouponRecyclerAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private SelectCouponRecyclerAdapter.ViewHolder2 target;

  @UiThread
  public SelectCouponRecyclerAdapter$ViewHolder2_ViewBinding(SelectCouponRecyclerAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_history_coupon = Utils.findRequiredViewAsType(source, R.id.tv_history_coupon, "field 'tv_history_coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponRecyclerAdapter.ViewHolder2 target = this.target;
    // Calling unbind twice throws here, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_history_coupon = null;
  }
}
