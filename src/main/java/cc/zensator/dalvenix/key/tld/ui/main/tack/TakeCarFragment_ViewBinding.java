// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.main.tack;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the take-car fragment's car details, loading image and battery view, and routes taps on
 * iv_cancel, iv_customer, iv_seek and ll_tack_key to target.onViewClicked; unbind nulls the eleven
 * fields and detaches the four listeners. The source is the fragment's root view passed in by the
 * caller.
 */
public class TakeCarFragment_ViewBinding implements Unbinder {
  private TakeCarFragment target;

  private View view2131297327;

  private View view2131297328;

  private View view2131297329;

  private View view2131297330;

  /**
   * Runs on the main thread. A missing id or a view of another type makes Utils throw
   * IllegalStateException naming the field, so the layout and the fragment's field types must stay
   * in step.
   */
  @UiThread
  public TakeCarFragment_ViewBinding(final TakeCarFragment target, View source) {
    this.target = target;

    View view;
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    // ivCancel is cast to TextView, as are ivCustomer, ivSeek and llTackKey, so the layout views
    // behind these ids must be TextViews or subclasses; otherwise castView throws.
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", TextView.class);
    view2131297327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four taps land in onViewClicked, which tells them apart by view id. The debouncing
        // listener lets through only the first of the taps that arrive before the main thread runs
        // its posted reset.
        target.onViewClicked(p0);
      }
    });
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", TextView.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seek, "field 'ivSeek' and method 'onViewClicked'");
    target.ivSeek = Utils.castView(view, R.id.iv_seek, "field 'ivSeek'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tack_key, "field 'llTackKey' and method 'onViewClicked'");
    target.llTackKey = Utils.castView(view, R.id.ll_tack_key, "field 'llTackKey'", TextView.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mBatteryView must be a BatteryView in the layout; it is bound last and gets no listener.
    target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCarFragment target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarLoading = null;
    target.ivCancel = null;
    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvSustainedMileage = null;
    target.tvTimeCost = null;
    target.tvMinPrice = null;
    target.ivCustomer = null;
    target.ivSeek = null;
    target.llTackKey = null;
    target.mBatteryView = null;

    // Each listener captured target, so leaving them in place would keep the fragment reachable
    // from its views.
    view2131297327.setOnClickListener(null);
    view2131297327 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
