/*
 * Generated binding for TLDMapUiFragment.DialogViewHolder. The constructor finds each of the nine
 * holder fields in the given source view by resource id and assigns it. unbind clears them again.
 * The holder is kept in target between the two calls, so unbind can run only once.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.ShadowLayout;

public class TLDMapUiFragment$DialogViewHolder_ViewBinding implements Unbinder {
  private TLDMapUiFragment.DialogViewHolder target;

  @UiThread
  public TLDMapUiFragment$DialogViewHolder_ViewBinding(TLDMapUiFragment.DialogViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a missing view or a view of the
    // wrong class fails with a message that points at that field. vTop needs no cast, so it uses
    // the untyped lookup.
    target.tvStatuionName = Utils.findRequiredViewAsType(source, R.id.tv_statuion_name, "field 'tvStatuionName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvVehicleCount = Utils.findRequiredViewAsType(source, R.id.tv_vehicleCount, "field 'tvVehicleCount'", TextView.class);
    target.tvParkingLotCount = Utils.findRequiredViewAsType(source, R.id.tv_parkingLotCount, "field 'tvParkingLotCount'", TextView.class);
    target.tvChargeSpotsCount = Utils.findRequiredViewAsType(source, R.id.tv_chargeSpotsCount, "field 'tvChargeSpotsCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'shadowLayout'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TLDMapUiFragment.DialogViewHolder target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling fields on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatuionName = null;
    target.tvAddress = null;
    target.tvVehicleCount = null;
    target.tvParkingLotCount = null;
    target.tvChargeSpotsCount = null;
    target.tvDistance = null;
    target.vTop = null;
    target.mRoot = null;
    target.shadowLayout = null;
  }
}
