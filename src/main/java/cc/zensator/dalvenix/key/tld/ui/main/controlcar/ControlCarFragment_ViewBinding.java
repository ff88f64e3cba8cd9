/*
 * Binds the fragment's views to its fields and routes clicks on four of them to its single
 * `onViewClicked` handler, then undoes all of it. The constructor looks up each view in `source`
 * by id, casts it and stores it on `target`. The four clickable views are also kept in fields
 * here, because `unbind` must still reach them after the fragment's own fields are cleared.
 * `unbind` may run only once after construction: it clears `target` first, so a second call throws
 * `IllegalStateException`.
 */
package cc.zensator.dalvenix.key.tld.ui.main.controlcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.BatteryView;

public class ControlCarFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until `unbind`; a null value means the bindings are already cleared.
   */
  private ControlCarFragment target;

  /**
   * Kept so `unbind` can remove this view's click listener after `target.tvTheCar` has been set to
   * null.
   */
  private View tvTheCarView;
  private View tvOpenView;
  private View tvCloseView;
  private View tvWhistleView;

  @UiThread
  public ControlCarFragment_ViewBinding(final ControlCarFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's `findRequiredViewAsType` fails if the id is absent from `source`; the quoted
    // text names the field in that error.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tvCountDownTime'", TextView.class);
    // Finding the view and casting it are separate steps so the raw `View` can be stored and given
    // a listener as well as assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.tv_the_car, "field 'tvTheCar' and method 'onViewClicked'");
    target.tvTheCar = Utils.castView(view, R.id.tv_the_car, "field 'tvTheCar'", TextView.class);
    tvTheCarView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share `onViewClicked`, so the handler must tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whistle, "field 'tvWhistle' and method 'onViewClicked'");
    target.tvWhistle = Utils.castView(view, R.id.tv_whistle, "field 'tvWhistle'", TextView.class);
    tvWhistleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two views are bound without click listeners.
    target.tvEstimates = Utils.findRequiredViewAsType(source, R.id.tv_estimates, "field 'tvEstimates'", TextView.class);
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlCarFragment target = this.target;
    // Copying `target` into a local before the check lets the method clear the field first and
    // still null the fragment's views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarLoading = null;
    target.tvPlateLicenseNo = null;
    target.tvBrandName = null;
    target.tvMinPrice = null;
    target.tvTimeCost = null;
    target.tvCountDownTime = null;
    target.tvTheCar = null;
    target.tvOpen = null;
    target.tvClose = null;
    target.tvWhistle = null;
    target.tvEstimates = null;
    target.mBatteryView = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer keep the fragment reachable.
    tvTheCarView.setOnClickListener(null);
    tvTheCarView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvWhistleView.setOnClickListener(null);
    tvWhistleView = null;
  }
}
