// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.main.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the service screen's back icon, title and right icon, and sends taps on the back icon and
 * the two custommerservice_takephone views to target.onClick; unbind reverses both.
 */
public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View view2131296563;

  private View view2131297217;

  private View view2131297218;

  /**
   * Binds against the activity's decor view, so setContentView must already have run, or the
   * required lookups throw IllegalStateException.
   */
  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all three clickable views, so onClick must branch on the id of the
        // view it gets.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivRightIcon is bound as a field only and gets no listener here.
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // These two views are bound for clicks only; the activity has no field for them, so only
    // view2131297217 and view2131297218 let unbind reach their listeners.
    view = Utils.findRequiredView(source, R.id.custommerservice_takephone1, "method 'onClick'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custommerservice_takephone2, "method 'onClick'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
  }
}
