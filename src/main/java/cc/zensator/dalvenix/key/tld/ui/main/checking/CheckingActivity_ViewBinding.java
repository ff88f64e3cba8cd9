/*
 * Wires the views of a CheckingActivity to its fields and click handler, and later undoes that
 * wiring. The constructor looks up each required view by id and assigns it to the matching
 * activity field. It then registers debouncing click listeners on the submit and lost views, and
 * both listeners forward to the activity's onViewClicked. unbind may run only once after
 * construction: it clears the fields and removes both listeners, and a second call throws.
 */
package cc.zensator.dalvenix.key.tld.ui.main.checking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class CheckingActivity_ViewBinding implements Unbinder {
  private CheckingActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View view2131296947;

  /**
   * Kept so unbind can remove the click listener from the lost view.
   */
  private View view2131296898;

  @UiThread
  public CheckingActivity_ViewBinding(CheckingActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckingActivity_ViewBinding(final CheckingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error message.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.rbFacade1 = Utils.findRequiredViewAsType(source, R.id.rb_facade1, "field 'rbFacade1'", RadioButton.class);
    target.rbFacade2 = Utils.findRequiredViewAsType(source, R.id.rb_facade2, "field 'rbFacade2'", RadioButton.class);
    target.rbInside1 = Utils.findRequiredViewAsType(source, R.id.rb_inside1, "field 'rbInside1'", RadioButton.class);
    target.rbInside2 = Utils.findRequiredViewAsType(source, R.id.rb_inside2, "field 'rbInside2'", RadioButton.class);
    target.rbInside3 = Utils.findRequiredViewAsType(source, R.id.rb_inside3, "field 'rbInside3'", RadioButton.class);
    target.rbTyre1 = Utils.findRequiredViewAsType(source, R.id.rb_tyre1, "field 'rbTyre1'", RadioButton.class);
    target.rbTyre2 = Utils.findRequiredViewAsType(source, R.id.rb_tyre2, "field 'rbTyre2'", RadioButton.class);
    target.rbKey1 = Utils.findRequiredViewAsType(source, R.id.rb_key1, "field 'rbKey1'", RadioButton.class);
    target.rbKey2 = Utils.findRequiredViewAsType(source, R.id.rb_key2, "field 'rbKey2'", RadioButton.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131296947 = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so quick double
    // taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lost, "method 'onViewClicked'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckingActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.rbFacade1 = null;
    target.rbFacade2 = null;
    target.rbInside1 = null;
    target.rbInside2 = null;
    target.rbInside3 = null;
    target.rbTyre1 = null;
    target.rbTyre2 = null;
    target.rbKey1 = null;
    target.rbKey2 = null;
    target.gvPhoto = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
  }
}
