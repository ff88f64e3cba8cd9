/*
 * Binds FillInInvoiceActivity's annotated fields to views found under a source view and wires
 * three clickable views to its onViewClicked. The constructor looks up each view by id;
 * ButterKnife's Utils throws if a view is missing or has the wrong type, naming the field in the
 * message. The three clickable views are kept so that unbind can detach their listeners. unbind
 * clears every bound field and those listeners, and it can run only once per binding.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class FillInInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private FillInInvoiceActivity target;

  /**
   * Holds the iv_left_icon view so unbind can remove its click listener.
   */
  private View view2131296563;

  /**
   * Holds the et_invoice_more view so unbind can remove its click listener.
   */
  private View view2131296417;

  /**
   * Holds the btn_submit view so unbind can remove its click listener.
   */
  private View view2131296340;

  @UiThread
  public FillInInvoiceActivity_ViewBinding(FillInInvoiceActivity target) {
    // The window's decor view is the search root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInInvoiceActivity_ViewBinding(final FillInInvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns the raw view, which is needed both for the cast into the field and
    // for attaching the listener. The description string names both the field and the method for
    // any error.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before forwarding. onViewClicked
    // then switches on the clicked view's id, so this listener is shared in shape by all three
    // targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.rbInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type1, "field 'rbInvoiceType1'", RadioButton.class);
    target.rbInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.rb_invoice_type2, "field 'rbInvoiceType2'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rlMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName'", LinearLayout.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoice_rise, "field 'etInvoiceRise'", EditText.class);
    target.etInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_invoice_duty_paragraph, "field 'etInvoiceDutyParagraph'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_invoice_more, "field 'etInvoiceMore' and method 'onViewClicked'");
    target.etInvoiceMore = Utils.castView(view, R.id.et_invoice_more, "field 'etInvoiceMore'", TextView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewInvoiceRise is declared as a plain View, so it needs no type check or cast.
    target.viewInvoiceRise = Utils.findRequiredView(source, R.id.view_invoice_rise, "field 'viewInvoiceRise'");
    target.llInvoiceRise = Utils.findRequiredViewAsType(source, R.id.ll_invoice_rise, "field 'llInvoiceRise'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInInvoiceActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call trips the check above.
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.userNameTv = null;
    target.rbInvoiceType1 = null;
    target.rbInvoiceType2 = null;
    target.rgType = null;
    target.rlMePersonInfoName = null;
    target.emailNameTv = null;
    target.imageView22 = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvUserDetailUpdatePwd = null;
    target.etInvoiceRise = null;
    target.etInvoiceDutyParagraph = null;
    target.etInvoiceContent = null;
    target.etInvoiceMoney = null;
    target.etInvoiceMore = null;
    target.etInvoiceEmail = null;
    target.btnSubmit = null;
    target.viewInvoiceRise = null;
    target.llInvoiceRise = null;

    // The anonymous listeners capture the activity, so removing them stops the kept views from
    // holding it.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
