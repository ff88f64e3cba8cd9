// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MoreFillInInvoiceActivity's title bar, invoice form fields and submit button to its
 * fields. Taps on the back icon and on btnSubmit both go to onViewClicked(View). Each of the
 * sixteen ids is required, and all but viewInvoiceRise are also checked against a widget class, so
 * a layout mismatch throws while the binding is built. The binding keeps its own references to the
 * two clickable views, so unbind can detach their listeners after nulling every activity field.
 * After one unbind, target is null and further calls throw.
 */
public class MoreFillInInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; that null is the already-released marker.
   */
  private MoreFillInInvoiceActivity target;

  /**
   * This and the next field are the only views with listeners; they are kept here because the
   * activity's own fields are cleared before the listeners are removed.
   */
  private View view2131296563;

  private View view2131297151;

  @UiThread
  public MoreFillInInvoiceActivity_ViewBinding(MoreFillInInvoiceActivity target) {
    // Searches from the decor view, so setContentView must have run before the binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFillInInvoiceActivity_ViewBinding(final MoreFillInInvoiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds the view once and uses it twice: cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler can tell the back icon from btnSubmit.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Bound as a plain View with no class check, so any widget under this id is accepted.
    target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
    // Second click target; same handler and same debouncing as the back icon.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    // The four EditText fields are only bound here; reading and checking their text happens in the
    // activity.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bankAccount, "field 'etBankAccount'", EditText.class);
    target.etDepositBank = Utils.findRequiredViewAsType(source, R.id.et_depositBank, "field 'etDepositBank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFillInInvoiceActivity target = this.target;
    // A second unbind throws rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.rlRoot = null;
    target.viewInvoiceRise = null;
    target.ivTitle = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvUserDetailUpdatePwd = null;
    target.btnSubmit = null;
    target.imageView22 = null;
    target.tvRightTitle = null;
    target.emailNameTv = null;
    target.etAddress = null;
    target.etMobile = null;
    target.etBankAccount = null;
    target.etDepositBank = null;

    // Removing the listeners drops the anonymous classes that capture target, since the nulled
    // fields alone would leave them in place.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
