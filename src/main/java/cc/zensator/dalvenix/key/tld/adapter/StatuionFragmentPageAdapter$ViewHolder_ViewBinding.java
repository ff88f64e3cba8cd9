/*
 * Connects a StatuionFragmentPageAdapter.ViewHolder to a station page view. The constructor finds
 * five TextViews and one ImageView by id, checks their types and stores them in the holder. unbind
 * releases the target and then clears all six fields, and a second unbind throws because the
 * target is already null.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class StatuionFragmentPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatuionFragmentPageAdapter.ViewHolder target;

  @UiThread
  public StatuionFragmentPageAdapter$ViewHolder_ViewBinding(StatuionFragmentPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    // The image field name differs from its id, iv_car_loading; a failed lookup reports the quoted
    // field name.
    target.car_loading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'car_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatuionFragmentPageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets the check above detect a repeated unbind.
    this.target = null;

    target.tvPlateLicenseNo = null;
    target.tvBrandName = null;
    target.tvMinPrice = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.car_loading = null;
  }
}
