/*
 * Connects a SelectCouponRecyclerAdapter.ViewHolder to a coupon row view. The constructor looks up
 * five views by id, checks each against its expected type and writes it into the holder field
 * named in its message. unbind drops the target first and then nulls the same five fields, so the
 * holder no longer keeps the row's views.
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

public class SelectCouponRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponRecyclerAdapter.ViewHolder target;

  @UiThread
  public SelectCouponRecyclerAdapter$ViewHolder_ViewBinding(SelectCouponRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing or has another type makes the lookup fail, with the quoted field name
    // in the error message.
    target.tvRemainderAmount = Utils.findRequiredViewAsType(source, R.id.tv_remainder_amount, "field 'tvRemainderAmount'", TextView.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.tv_startime, "field 'tvStartime'", TextView.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEntime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemainderAmount = null;
    target.tvStartime = null;
    target.tvEntime = null;
    target.tvName = null;
    target.mRoot = null;
  }
}
