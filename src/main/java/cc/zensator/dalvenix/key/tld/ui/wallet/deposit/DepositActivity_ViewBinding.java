// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.wallet.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds DepositActivity's amount, payment-choice, status and protocol views to its fields, and
 * sets debounced click listeners on six of them. Five of those click targets call
 * onViewClicked(View), which has to branch on the view passed in. The back icon is bound to two
 * handlers and calls both in turn. The cbWechat and cbAlipay checkboxes are bound without
 * listeners. The binding keeps its own reference to each clickable view, so unbind can remove all
 * six listeners after nulling the nineteen activity fields. Every id is required and every field
 * is type-checked; a second unbind throws.
 */
public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value here marks the bindings as released.
   */
  private DepositActivity target;

  /**
   * Six kept views, one per listener, so unbind can detach them after the matching activity fields
   * are nulled.
   */
  private View view2131296563;

  private View view2131297104;

  private View view2131297102;

  private View view2131297106;

  private View view2131297107;

  private View view2131297108;

  @UiThread
  public DepositActivity_ViewBinding(DepositActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    // The description names both handlers tied to this view; it is used only in the error thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon', method 'onViewClicked', and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on each tap, the no-argument one first, so anything it changes is
        // already in place when onViewClicked(View) runs.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Checked only as a TextView, so any TextView subclass in the layout, an EditText included,
    // passes.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    // The two payment-name views are clickable and share the handler; their checkboxes below are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for state only; no listener is set on it here.
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    // The submit button and the protocol and refund links go through the same onViewClicked(View)
    // as the payment options.
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onViewClicked'");
    target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retreat_money, "field 'tvRetreatMoney' and method 'onViewClicked'");
    target.tvRetreatMoney = Utils.castView(view, R.id.tv_retreat_money, "field 'tvRetreatMoney'", TextView.class);
    view2131297108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as an ImageView; the class check fails if the layout holds something else under this
    // id.
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.tvBalance = null;
    target.etMoney = null;
    target.tvPayName = null;
    target.tvWechat = null;
    target.cbWechat = null;
    target.tvAlipay = null;
    target.cbAlipay = null;
    target.btnPaySubmit = null;
    target.tvPayProtocol = null;
    target.tvRetreatMoney = null;
    target.tvPayIcon = null;
    target.tvUnit = null;
    target.tvStatus = null;
    target.llMoney = null;
    target.llPayType = null;

    // Detaching all six listeners releases the anonymous classes that capture target, including
    // the back icon's two-handler listener.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
  }
}
