/*
 * Binds a BottomTimeDialog's views with ButterKnife. The constructor finds the two LoopViews, the
 * long-time CheckBox and the confirm button by id. It stores them in the dialog's fields and
 * routes confirm clicks to the dialog's onClick. unbind may run only once; it clears those fields
 * and removes the listener.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.wheel.LoopView;

public class BottomTimeDialog_ViewBinding implements Unbinder {
  private BottomTimeDialog target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view7f090071;

  @UiThread
  public BottomTimeDialog_ViewBinding(BottomTimeDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomTimeDialog_ViewBinding(final BottomTimeDialog target, View source) {
    this.target = target;

    View view;
    target.yearView = Utils.findRequiredViewAsType(source, R.id.loopview1, "field 'yearView'", LoopView.class);
    target.daysView = Utils.findRequiredViewAsType(source, R.id.loopview2, "field 'daysView'", LoopView.class);
    target.rbLongTime = Utils.findRequiredViewAsType(source, R.id.rb_long_time, "field 'rbLongTime'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view7f090071 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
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
    BottomTimeDialog target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearView = null;
    target.daysView = null;
    target.rbLongTime = null;

    view7f090071.setOnClickListener(null);
    view7f090071 = null;
  }
}
