/*
 * Connects DetailsofChargesActivity's annotated fields and click handler to the views of its
 * inflated layout, and later releases them. The constructor looks up each view id in the source
 * view, checks its type, stores it in the matching activity field, and wires the back icon and
 * objection link to onViewClicked. unbind reverses this: it nulls every field and clears the two
 * click listeners, and it may run only once per binding.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.cost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class DetailsofChargesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DetailsofChargesActivity target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131296563;

  /**
   * Kept only so unbind can remove the objection link's click listener.
   */
  private View view2131296916;

  @UiThread
  public DetailsofChargesActivity_ViewBinding(DetailsofChargesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsofChargesActivity_ViewBinding(final DetailsofChargesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws otherwise.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // The debouncing listener forwards the click to onViewClicked while dropping repeated clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_total_mileage, "field 'tvTotalMileage'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvMileageMoney = Utils.findRequiredViewAsType(source, R.id.tv_mileage_money, "field 'tvMileageMoney'", TextView.class);
    target.tvTimeMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_money, "field 'tvTimeMoney'", TextView.class);
    target.tvNonDeductible = Utils.findRequiredViewAsType(source, R.id.tv_non_deductible, "field 'tvNonDeductible'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBillingInstructions = Utils.findRequiredViewAsType(source, R.id.tv_billing_instructions, "field 'tvBillingInstructions'", TextView.class);
    target.tvNonDeductible2 = Utils.findRequiredViewAsType(source, R.id.tv_non_deductible2, "field 'tvNonDeductible2'", TextView.class);
    target.tvTotalbalance = Utils.findRequiredViewAsType(source, R.id.tv_totalbalance, "field 'tvTotalbalance'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_objection, "field 'tvObjection' and method 'onViewClicked'");
    target.tvObjection = Utils.castView(view, R.id.tv_objection, "field 'tvObjection'", TextView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llTimeOut = Utils.findRequiredViewAsType(source, R.id.ll_time_out, "field 'llTimeOut'", LinearLayout.class);
    target.tvTimeOutMoney = Utils.findRequiredViewAsType(source, R.id.tv_time_out_money, "field 'tvTimeOutMoney'", TextView.class);
    // Bound as a plain View, so no type check is made for this field.
    target.viewDiscount = Utils.findRequiredView(source, R.id.view_discount, "field 'viewDiscount'");
    target.tvRemoteCost = Utils.findRequiredViewAsType(source, R.id.tv_remoteCost, "field 'tvRemoteCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsofChargesActivity target = this.target;
    // A second call fails instead of silently repeating, since target was set to null on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvTotalMileage = null;
    target.tvTotalDuration = null;
    target.tvMileageMoney = null;
    target.tvTimeMoney = null;
    target.tvNonDeductible = null;
    target.tvCopeWith = null;
    target.tvBalance = null;
    target.tvBillingInstructions = null;
    target.tvNonDeductible2 = null;
    target.tvTotalbalance = null;
    target.discount = null;
    target.tvObjection = null;
    target.llDiscount = null;
    target.llTimeOut = null;
    target.tvTimeOutMoney = null;
    target.viewDiscount = null;
    target.tvRemoteCost = null;

    // Removing the listeners drops the views' references, through the anonymous listener classes,
    // to the activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
  }
}
