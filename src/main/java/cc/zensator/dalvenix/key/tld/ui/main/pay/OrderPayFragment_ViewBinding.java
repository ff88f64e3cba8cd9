// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order payment fragment's views to its fields and sends taps on seven of them to
 * target.onViewClicked; unbind undoes both. The caller passes the fragment's root view as source
 * and should call unbind before that view is dropped.
 */
public class OrderPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderPayFragment target;

  /**
   * Each of the seven View fields keeps a view that got a click listener, so unbind can still
   * detach that listener after target's own fields are nulled.
   */
  private View view2131297321;

  private View view2131297104;

  private View view2131297106;

  private View view2131297319;

  private View view2131297320;

  private View view2131297102;

  private View view2131297318;

  /**
   * Must run on the main thread. Each required lookup throws IllegalStateException naming the
   * field or method when source has no view with that id, and castView does the same when the view
   * is not of the field's type, so a layout change fails here instead of leaving a null field.
   */
  @UiThread
  public OrderPayFragment_ViewBinding(final OrderPayFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    view2131297321 = view;
    // The debouncing listener passes on only the first of several taps that arrive before the main
    // thread runs the reset it posts, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked has to tell the taps apart by
        // the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Payment submission goes through the same shared handler, and the debounce described above
    // keeps a quick double tap from reaching it twice.
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName' and method 'onViewClicked'");
    target.tvCouponName = Utils.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three check boxes get no listener; taps on the tv_wallet, tv_wechat and tv_alipay rows
    // reach onViewClicked through their text views instead.
    target.cbWallet = Utils.findRequiredViewAsType(source, R.id.cb_wallet, "field 'cbWallet'", CheckBox.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter' and method 'onViewClicked'");
    target.tvRoutedetailSheetEnter = Utils.castView(view, R.id.tv_routedetail_sheet_enter, "field 'tvRoutedetailSheetEnter'", TextView.class);
    view2131297318 = view;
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
    OrderPayFragment target = this.target;
    // A second call finds target null and throws instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to the old view hierarchy after
    // unbind.
    target.tvWallet = null;
    target.tvWechat = null;
    target.btnPaySubmit = null;
    target.tvCoupon = null;
    target.tvCouponName = null;
    target.cbWallet = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.tvAlipay = null;
    target.tvTotalDuration = null;
    target.tvCopeWith = null;
    target.tvRoutedetailSheetEnter = null;

    // Each anonymous listener captured target, so a view still holding one would keep the fragment
    // reachable; removing them breaks that link.
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
  }
}
