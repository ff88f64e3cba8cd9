/*
 * Binds the views of the appointment order screen to fields of AppointmentOrderActivity and routes
 * clicks on ten of them to its single onViewClicked method. The constructor looks up each view by
 * id under a root view, assigns it to the activity's field, and for clickable views keeps a
 * reference here and installs a debouncing listener. unbind reverses this: it clears the activity
 * fields, detaches every listener and drops the kept references. It must be called at most once,
 * and only after the constructor has finished, since it dereferences every kept view.
 */
package cc.zensator.dalvenix.key.tld.ui.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can release its view references through one
 * unbind call.
 */
public class AppointmentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected and rejected.
   */
  private AppointmentOrderActivity target;

  /**
   * Each of these ten fields holds one view that got a click listener, so unbind can remove that
   * listener later. Views without listeners are not kept here.
   */
  private View view2131296563;

  private View view2131296843;

  private View view2131296918;

  private View view2131296600;

  private View view2131296920;

  private View view2131296748;

  private View view2131296684;

  private View view2131296325;

  private View view2131296919;

  private View view2131296370;

  @UiThread
  public AppointmentOrderActivity_ViewBinding(AppointmentOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in the window when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOrderActivity_ViewBinding(final AppointmentOrderActivity target, View source) {
    // Stored before any lookup so unbind can clear it later.
    this.target = target;

    View view;
    // Views with both a field and a click handler are found once, cast for the field, stored for
    // unbinding and then given a listener. The text argument only feeds the error message Butter
    // Knife raises when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the source
    // apart by the view passed in, typically by its id. The debouncing base class ignores a click
    // that arrives while a previous debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in a field
    // here, because there is no listener to detach.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
    target.tvTimeCost = Utils.findRequiredViewAsType(source, R.id.tv_timeCost, "field 'tvTimeCost'", TextView.class);
    target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_seriesName, "field 'tvSeriesName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.tvTakeCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_car_address, "field 'tvTakeCarAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible' and method 'onViewClicked'");
    target.tvAppointmentOrderDeductible = Utils.castView(view, R.id.tv_appointment_order_deductible, "field 'tvAppointmentOrderDeductible'", TextView.class);
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deductible, "field 'tvOrderDeductible' and method 'onViewClicked'");
    target.tvOrderDeductible = Utils.castView(view, R.id.tv_order_deductible, "field 'tvOrderDeductible'", TextView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a CheckBox; if the layout holds another view type under this id, the cast throws
    // and construction stops.
    target.chAppointmentOrderSelect = Utils.findRequiredViewAsType(source, R.id.ch_appointment_order_select, "field 'chAppointmentOrderSelect'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible' and method 'onViewClicked'");
    target.llAppointmentOrderDeductible = Utils.castView(view, R.id.ll_appointment_order_deductible, "field 'llAppointmentOrderDeductible'", LinearLayout.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deposit, "field 'tvOrderDeposit' and method 'onViewClicked'");
    target.tvOrderDeposit = Utils.castView(view, R.id.tv_order_deposit, "field 'tvOrderDeposit'", TextView.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAppointmentOrderDeposit = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_deposit, "field 'llAppointmentOrderDeposit'", LinearLayout.class);
    // Bound as an ImageView despite the prefix; the layout element under this id must be an
    // ImageView.
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_type, "field 'rlPayType' and method 'onViewClicked'");
    target.rlPayType = Utils.castView(view, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.llAppointmentOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_appointment_order_money, "field 'llAppointmentOrderMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_protocol_tv, "field 'orderProtocolTv' and method 'onViewClicked'");
    target.orderProtocolTv = Utils.castView(view, R.id.order_protocol_tv, "field 'orderProtocolTv'", TextView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit' and method 'onViewClicked'");
    target.btnAppointmentPaySubmit = Utils.castView(view, R.id.btn_appointment_pay_submit, "field 'btnAppointmentPaySubmit'", Button.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnAddress = Utils.findRequiredViewAsType(source, R.id.tv_return_address, "field 'tvReturnAddress'", TextView.class);
    // This view and the next get only a click handler and no activity field, so the reference kept
    // here is the only one the binding holds.
    view = Utils.findRequiredView(source, R.id.tv_order_deductible2, "method 'onViewClicked'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmorder_usualy_choice_returnLocation, "method 'onViewClicked'");
    view2131296370 = view;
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
    AppointmentOrderActivity target = this.target;
    // Guards against double unbinding: after the first call target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity fields so the binding no longer points at the activity, even if
    // a later step throws.
    this.target = null;

    // Releases every view reference the activity got from this binding, so the activity no longer
    // holds its old view tree.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.ivCarLoading = null;
    target.tvTimeCost = null;
    target.tvSustainedMileage = null;
    target.tvBrandName = null;
    target.tvSeriesName = null;
    target.tvPlateLicenseNo = null;
    target.tvStationName = null;
    target.tvTakeCarAddress = null;
    target.tvAppointmentOrderDeductible = null;
    target.tvOrderDeductible = null;
    target.chAppointmentOrderSelect = null;
    target.llAppointmentOrderDeductible = null;
    target.tvOrderDeposit = null;
    target.llAppointmentOrderDeposit = null;
    target.tvPayIcon = null;
    target.tvPayName = null;
    target.rlPayType = null;
    target.tvOrderMoney = null;
    target.llAppointmentOrderMoney = null;
    target.orderProtocolTv = null;
    target.btnAppointmentPaySubmit = null;
    target.tvReturnAddress = null;

    // Removing each listener stops the views from calling back into the activity after unbind;
    // each kept view is non-null here only if the constructor completed.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
