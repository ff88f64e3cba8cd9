// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.wallet.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds RechargeActivity's seventeen fields to its layout. Five views (the left icon, the two
 * payment-type rows, the submit button and the protocol text) all send their clicks to one
 * onViewClicked. The two check boxes are bound as fields only, with no listener attached here.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and later treats that null as already
   * cleared.
   */
  private RechargeActivity target;

  /**
   * One field for each of the five clickable views, read back by unbind to remove their listeners.
   */
  private View view2131296563;

  private View view2131297102;

  private View view2131297104;

  private View view2131297106;

  private View view2131297107;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the layout lacks the id; each cast
    // throws if the view is of another class.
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
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // tvPayIcon is cast to ImageView, so the layout must hold an ImageView under this id or
    // binding fails.
    target.tvPayIcon = Utils.findRequiredViewAsType(source, R.id.tv_pay_icon, "field 'tvPayIcon'", ImageView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    // A click on this row goes to onViewClicked with this view; cbAlipay below receives no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
    target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    view2131297102 = view;
    // Every listener here debounces, so a double tap on a payment row or on submit reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    // Bound just like the first payment row; onViewClicked distinguishes the two by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cbWechat'", CheckBox.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.gvRecharge = Utils.findRequiredViewAsType(source, R.id.gv_recharge, "field 'gvRecharge'", GridView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    // The amount field is bound for reading only and has no listener here.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The submit button shares onViewClicked with the other four clickable views.
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onViewClicked'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    view2131297106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol text is the fifth and last view given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "field 'tvPayProtocol' and method 'onViewClicked'");
    target.tvPayProtocol = Utils.castView(view, R.id.tv_pay_protocol, "field 'tvPayProtocol'", TextView.class);
    view2131297107 = view;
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
    RechargeActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are set back to null so that the activity no longer holds its views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightIcon = null;
    target.tvBalance = null;
    target.tvPayIcon = null;
    target.tvPayName = null;
    target.tvAlipay = null;
    target.cbAlipay = null;
    target.tvWechat = null;
    target.cbWechat = null;
    target.llPayType = null;
    target.gvRecharge = null;
    target.rlPayType = null;
    target.etMoney = null;
    target.btnPaySubmit = null;
    target.tvPayProtocol = null;

    // Each of the five listeners is detached and its field cleared, in the order they were bound.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
