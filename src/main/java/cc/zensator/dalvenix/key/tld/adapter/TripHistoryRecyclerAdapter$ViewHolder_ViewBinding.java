/*
 * Looks up the six views of a trip-history row by resource ID and stores them in the matching
 * fields of a TripHistoryRecyclerAdapter.ViewHolder, then clears those fields and its own link to
 * the holder when unbind is called. A binding can be unbound only once.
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

public class TripHistoryRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripHistoryRecyclerAdapter.ViewHolder target;

  /**
   * Each lookup checks that the view exists and has the expected type, and throws if not; the
   * quoted field name goes into that error message. The fields are filled one after another, so a
   * missing ID stops the binding partway.
   */
  @UiThread
  public TripHistoryRecyclerAdapter$ViewHolder_ViewBinding(TripHistoryRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceTypeName = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_name, "field 'tvInvoiceTypeName'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripHistoryRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding holds no reference to the
    // holder after this call.
    this.target = null;

    target.tvInvoiceTime = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceType = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceTypeName = null;
    target.mRoot = null;
  }
}
