/*
 * Binds the five views of one wallet-details row into the fields of a
 * WalletDetailsRecyclerAdapter.ViewHolder when it is built, and sets those fields back to null
 * when unbind is called.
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
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

public class WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletDetailsRecyclerAdapter.ViewHolder target;

  @UiThread
  public WalletDetailsRecyclerAdapter$ViewHolder_ViewBinding(WalletDetailsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    // The quoted field name is used only in that error message.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", MarqueTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", MarqueTextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call throws. This is because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAmount = null;
    target.tvPaytype = null;
    target.tvCreatedDate = null;
    target.mRoot = null;
  }
}
