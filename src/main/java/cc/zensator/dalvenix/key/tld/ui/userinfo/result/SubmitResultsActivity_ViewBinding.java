/*
 * Looks up each of the activity's annotated views by resource id and stores them in its fields,
 * and links four of them to its onClick. It also undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view, so it only works after setContentView. Each
 * required lookup fails with an exception naming the field when the id is missing or has the wrong
 * view type. The four clickable views are also kept here, so unbind can remove their listeners
 * after the target has been released.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.result;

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

public class SubmitResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this null doubles as the "already unbound" marker.
   */
  private SubmitResultsActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View ivLeftIconView;
  private View tvUserInfoView;
  private View tvRetryView;
  private View tvCarImmediatelyView;

  @UiThread
  public SubmitResultsActivity_ViewBinding(SubmitResultsActivity target) {
    // The decor view is the window's root, so any id inside the content view can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitResultsActivity_ViewBinding(final SubmitResultsActivity target, View source) {
    this.target = target;

    View view;
    target.ivCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'ivCertification'", ImageView.class);
    // The description string only feeds the error message when the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener forwards to the same onClick, which chooses the action by view id.
        target.onClick(p0);
      }
    });
    target.tvCertificationResult = Utils.findRequiredViewAsType(source, R.id.tv_certification_result, "field 'tvCertificationResult'", TextView.class);
    target.ivCertificationState = Utils.findRequiredViewAsType(source, R.id.iv_certification_state, "field 'ivCertificationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onClick'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vGone is typed as a plain View, so it needs no cast.
    target.vGone = Utils.findRequiredView(source, R.id.v_gone, "field 'vGone'");
    target.llCertificationResult = Utils.findRequiredViewAsType(source, R.id.ll_certification_result, "field 'llCertificationResult'", LinearLayout.class);
    target.llCertificationBottom = Utils.findRequiredViewAsType(source, R.id.ll_certification_bottom, "field 'llCertificationBottom'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDrivingLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_driving_license_no, "field 'tvDrivingLicenseNo'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tvIdCardNumber'", TextView.class);
    target.tvValidityEnd = Utils.findRequiredViewAsType(source, R.id.tv_validity_end, "field 'tvValidityEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_immediately, "field 'tvCarImmediately' and method 'onClick'");
    target.tvCarImmediately = Utils.castView(view, R.id.tv_car_immediately, "field 'tvCarImmediately'", TextView.class);
    tvCarImmediatelyView = view;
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
    SubmitResultsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the views.
    target.ivCertification = null;
    target.ivLeftIcon = null;
    target.tvCertificationResult = null;
    target.ivCertificationState = null;
    target.tvUserInfo = null;
    target.tvRetry = null;
    target.vGone = null;
    target.llCertificationResult = null;
    target.llCertificationBottom = null;
    target.tvName = null;
    target.tvDrivingLicenseNo = null;
    target.tvIdCardNumber = null;
    target.tvValidityEnd = null;
    target.tvCarImmediately = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvCarImmediatelyView.setOnClickListener(null);
    tvCarImmediatelyView = null;
  }
}
