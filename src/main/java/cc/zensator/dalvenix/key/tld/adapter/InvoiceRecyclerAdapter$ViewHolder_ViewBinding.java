/*
 * Fills the view fields of InvoiceRecyclerAdapter.ViewHolder from one inflated row of
 * item_trip_list and clears them again. The constructor looks up each view in source by its R.id
 * and casts it to the widget type the holder field declares. unbind nulls the same fields and
 * works once only: it clears target first, so a second call finds it null and throws.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

public class InvoiceRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a later unbind knows the
   * bindings are already gone.
   */
  private InvoiceRecyclerAdapter.ViewHolder target;

  @UiThread
  public InvoiceRecyclerAdapter$ViewHolder_ViewBinding(InvoiceRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name only feeds that error message, so renaming a holder field
    // means changing its text here as well.
    target.itemRoutelistviewFirstitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_firstitem, "field 'itemRoutelistviewFirstitem'", ImageView.class);
    target.itemRoutelistviewStatus = Utils.findRequiredViewAsType(source, R.id.item_routelistview_status, "field 'itemRoutelistviewStatus'", TextView.class);
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
    target.iv_car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'iv_car_loading'", ImageView.class);
    target.itemRoutelistviewCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_car, "field 'itemRoutelistviewCar'", TextView.class);
    // Both address fields are bound as MarqueTextView, so the row layout must declare that custom
    // view under these ids, not a plain TextView, or the cast check fails while the row is being
    // created.
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewCarcode = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carcode, "field 'itemRoutelistviewCarcode'", TextView.class);
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.itemRoutelistviewLastitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_lastitem, "field 'itemRoutelistviewLastitem'", ImageView.class);
    target.rlytRoutedetailEnter = Utils.findRequiredViewAsType(source, R.id.rlyt_routedetail_enter, "field 'rlytRoutedetailEnter'", LinearLayout.class);
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the holder keeps no
    // reference into the row's view tree.
    target.itemRoutelistviewFirstitem = null;
    target.itemRoutelistviewStatus = null;
    target.itemRoutelistviewTime = null;
    target.itemRoutelistviewComments = null;
    target.iv_car_loading = null;
    target.itemRoutelistviewCar = null;
    target.itemReturncardAddress = null;
    target.itemRoutelistviewCarcode = null;
    target.itemRoutelistviewCarplace = null;
    target.itemRoutelistviewLastitem = null;
    target.rlytRoutedetailEnter = null;
    target.cb_select = null;
    target.mRoot = null;
  }
}
