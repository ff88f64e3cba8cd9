/*
 * Binds the trip details screen's views into fields of a TripDetailsActivity and sends clicks on
 * seven of them to the activity's single onViewClicked method. The constructor finds each view by
 * resource id under a source view, casts it to the field's type and stores it on the activity.
 * Each clickable view is also kept in a field here so that unbind can detach its listener later.
 * unbind is meant to run once after construction: it nulls every bound field and clears the
 * listeners, and a second call throws.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.CustomRatingView;

import com.zhy.view.flowlayout.TagFlowLayout;

public class TripDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TripDetailsActivity target;

  /**
   * Holds the left icon view so unbind can remove the click listener set on it.
   */
  private View view2131296563;

  /**
   * Holds the right icon view for the same listener cleanup in unbind.
   */
  private View view2131296576;

  /**
   * Holds the sheet entry view, which is bound as a TextView, for listener cleanup.
   */
  private View view2131296752;

  /**
   * Holds the map enlarge icon for listener cleanup.
   */
  private View view2131296757;

  /**
   * Holds the map narrow icon for listener cleanup.
   */
  private View view2131296758;

  /**
   * Holds the evaluate row (a RelativeLayout) for listener cleanup.
   */
  private View view2131296741;

  /**
   * Holds the submit button for listener cleanup.
   */
  private View view2131296340;

  @UiThread
  public TripDetailsActivity_ViewBinding(TripDetailsActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's window can be found.
    // The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailsActivity_ViewBinding(final TripDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws IllegalStateException when the id is missing, and the
    // description string is placed in that message to name the field and method.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // the type does not match.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks. Every bound click, this one
    // included, calls the same onViewClicked with the clicked view, so the activity must tell the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in one step, with no copy kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.routedetailPayment = Utils.findRequiredViewAsType(source, R.id.routedetail_payment, "field 'routedetailPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter' and method 'onViewClicked'");
    // This id is bound as a TextView, so the layout element must be a TextView or a subclass of
    // it.
    target.rlytRoutedetailSheetEnter = Utils.castView(view, R.id.rlyt_routedetail_sheet_enter, "field 'rlytRoutedetailSheetEnter'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.routedetailNo = Utils.findRequiredViewAsType(source, R.id.routedetail_no, "field 'routedetailNo'", TextView.class);
    target.payAddressReservationNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_name_tv, "field 'payAddressReservationNameTv'", TextView.class);
    target.payAddressReservationTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_reservation_time_tv, "field 'payAddressReservationTimeTv'", TextView.class);
    target.payAddressReturnNameTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_name_tv, "field 'payAddressReturnNameTv'", TextView.class);
    target.payAddressReturnTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_address_return_time_tv, "field 'payAddressReturnTimeTv'", TextView.class);
    target.routedetaillactivityFlyt = Utils.findRequiredViewAsType(source, R.id.routedetaillactivity_flyt, "field 'routedetaillactivityFlyt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv' and method 'onViewClicked'");
    target.routedetailEnlargeIv = Utils.castView(view, R.id.routedetail_enlarge_iv, "field 'routedetailEnlargeIv'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv' and method 'onViewClicked'");
    target.routedetailNarrowIv = Utils.castView(view, R.id.routedetail_narrow_iv, "field 'routedetailNarrowIv'", ImageView.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through tvEvaluate hold the car and trip summary. None of them is
    // clickable, so unbind only nulls them.
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // The evaluate row is bound as a RelativeLayout and also forwards its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = Utils.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.routedetailCommentstext = Utils.findRequiredViewAsType(source, R.id.routedetail_commentstext, "field 'routedetailCommentstext'", TextView.class);
    target.routedetailCommentsllyt = Utils.findRequiredViewAsType(source, R.id.routedetail_commentsllyt, "field 'routedetailCommentsllyt'", LinearLayout.class);
    // CustomRatingView and TagFlowLayout are custom view types, so the layout must use exactly
    // these classes or subclasses for the cast to pass.
    target.routecomentRatingBar = Utils.findRequiredViewAsType(source, R.id.routecoment_ratingBar, "field 'routecomentRatingBar'", CustomRatingView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
    // The submit button is the last of the seven clickable views bound in this constructor.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llCommentstr = Utils.findRequiredViewAsType(source, R.id.ll_commentstr, "field 'llCommentstr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then cleared before any other work, so a second call sees
    // null and throws instead of clearing twice.
    TripDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding references to its views after
    // unbind.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.routedetailPayment = null;
    target.rlytRoutedetailSheetEnter = null;
    target.routedetailNo = null;
    target.payAddressReservationNameTv = null;
    target.payAddressReservationTimeTv = null;
    target.payAddressReturnNameTv = null;
    target.payAddressReturnTimeTv = null;
    target.routedetaillactivityFlyt = null;
    target.routedetailEnlargeIv = null;
    target.routedetailNarrowIv = null;
    target.ivCarLoading = null;
    target.tvBrandName = null;
    target.tvSeriesName = null;
    target.tvPlateLicenseNo = null;
    target.tvSustainedMileage = null;
    target.tvTimeCost = null;
    target.tvEvaluate = null;
    target.rlEvaluate = null;
    target.routedetailCommentstext = null;
    target.routedetailCommentsllyt = null;
    target.routecomentRatingBar = null;
    target.idFlowlayout = null;
    target.etTextarea = null;
    target.rpNumTv = null;
    target.rlTextarea = null;
    target.btnSubmit = null;
    target.llComment = null;
    target.llCommentstr = null;

    // Removing the listeners matters because each anonymous listener captures target, so views
    // that outlive this call would otherwise still reach the activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
