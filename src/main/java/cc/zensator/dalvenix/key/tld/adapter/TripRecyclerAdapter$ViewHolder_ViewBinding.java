/*
 * Looks up the twelve views of a trip row by resource ID and assigns them to a
 * TripRecyclerAdapter.ViewHolder. The lookups cover image views, text views, layouts and two
 * MarqueTextView fields. unbind clears every one of those fields and the stored holder; calling it
 * twice throws.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

public class TripRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripRecyclerAdapter.ViewHolder target;

  @UiThread
  public TripRecyclerAdapter$ViewHolder_ViewBinding(TripRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if the ID is absent from the inflated row or the view is not of the
    // given class. The quoted name is used in that error message. The order of these lines has no
    // effect beyond which failure is reported first.
    target.itemRoutelistviewFirstitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_firstitem, "field 'itemRoutelistviewFirstitem'", ImageView.class);
    target.itemRoutelistviewStatus = Utils.findRequiredViewAsType(source, R.id.item_routelistview_status, "field 'itemRoutelistviewStatus'", TextView.class);
    target.itemRoutelistviewTime = Utils.findRequiredViewAsType(source, R.id.item_routelistview_time, "field 'itemRoutelistviewTime'", TextView.class);
    target.itemRoutelistviewComments = Utils.findRequiredViewAsType(source, R.id.item_routelistview_comments, "field 'itemRoutelistviewComments'", TextView.class);
    target.iv_car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'iv_car_loading'", ImageView.class);
    target.itemRoutelistviewCar = Utils.findRequiredViewAsType(source, R.id.item_routelistview_car, "field 'itemRoutelistviewCar'", TextView.class);
    // The address fields are looked up as MarqueTextView, so the layout must declare that type for
    // them.
    target.itemReturncardAddress = Utils.findRequiredViewAsType(source, R.id.item_returncard_address, "field 'itemReturncardAddress'", MarqueTextView.class);
    target.itemRoutelistviewCarcode = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carcode, "field 'itemRoutelistviewCarcode'", TextView.class);
    target.itemRoutelistviewCarplace = Utils.findRequiredViewAsType(source, R.id.item_routelistview_carplace, "field 'itemRoutelistviewCarplace'", MarqueTextView.class);
    target.itemRoutelistviewLastitem = Utils.findRequiredViewAsType(source, R.id.item_routelistview_lastitem, "field 'itemRoutelistviewLastitem'", ImageView.class);
    target.rlytRoutedetailEnter = Utils.findRequiredViewAsType(source, R.id.rlyt_routedetail_enter, "field 'rlytRoutedetailEnter'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripRecyclerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; the holder is not cleared a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is released before its fields are nulled.
    this.target = null;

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
    target.mRoot = null;
  }
}
