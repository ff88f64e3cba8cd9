// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.wallet;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WalletActivity's title bar, balance, deposit and invoice views to its fields. Taps on
 * seven views are routed to the single onViewClicked(View), which must branch on the view it is
 * given. Five of these views are also stored in activity fields; tv_retreat_money and ll_coupon
 * have only a listener. For each clickable view the binding keeps its own reference, so unbind can
 * detach all seven listeners after it has nulled the ten activity fields. Every id is required,
 * and the bound fields are type-checked, so a layout mismatch throws during construction; a second
 * unbind throws too.
 */
public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeat call throw.
   */
  private WalletActivity target;

  /**
   * These seven fields mirror the seven listeners set below, one each, and exist only so unbind
   * can remove them.
   */
  private View view2131296563;

  private View view2131296976;

  private View view2131297264;

  private View view2131297267;

  private View view2131297263;

  private View view2131297108;

  private View view2131297266;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the decor view, so the wallet layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, then cast into its field if it has one, stored here, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    // Unlike the other title-bar bindings, tvRightTitle is clickable on this screen and shares the
    // same handler.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three LinearLayout rows act as buttons; the clicked row is passed on so the handler can
    // tell which one fired.
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'llDeposit' and method 'onViewClicked'");
    target.llDeposit = Utils.castView(view, R.id.ll_deposit, "field 'llDeposit'", LinearLayout.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'llInvoice' and method 'onViewClicked'");
    target.llInvoice = Utils.castView(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onViewClicked'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display fields with no listener, so they need no kept reference.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    // Required and clickable, but not stored in the activity; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.tv_retreat_money, "method 'onViewClicked'");
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as tv_retreat_money: a listener only, and the kept reference is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    view2131297266 = view;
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
    WalletActivity target = this.target;
    // Clearing target first makes a repeat call fail at the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llDeposit = null;
    target.llInvoice = null;
    target.llPay = null;
    target.tvBalance = null;
    target.tvDeposit = null;
    target.tvInvoice = null;

    // The listeners are removed in the order they were set; each one holds target, so all seven
    // must be detached.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
  }
}
