/*
 * Binds each of InvoiceHistoryDetailsActivity's view fields to the view with the matching id under
 * a root view. It attaches debouncing click listeners to the back icon and the submit button, and
 * both forward to the activity's onViewClicked. unbind nulls every field, detaches both listeners
 * and releases the activity. It throws if the bindings were already cleared.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class InvoiceHistoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeat unbind is detected.
   */
  private InvoiceHistoryDetailsActivity target;

  /**
   * Holds the back icon so that unbind can remove its click listener.
   */
  private View view2131296563;

  /**
   * Holds the submit button for the same reason.
   */
  private View view2131296340;

  @UiThread
  public InvoiceHistoryDetailsActivity_ViewBinding(InvoiceHistoryDetailsActivity target) {
    // With no explicit root, ids are looked up anywhere in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryDetailsActivity_ViewBinding(final InvoiceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Both field binding and click binding need this view, so it is looked up once and kept in the
    // local variable.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the description if the
    // layout uses another type.
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // The debouncing listener drops clicks that come right after one already being handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rbInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.rb_invoice_status, "field 'rbInvoiceStatus'", RadioButton.class);
    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", TextView.class);
    target.tvInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email, "field 'tvInvoiceEmail'", TextView.class);
    target.emailNameTv = Utils.findRequiredViewAsType(source, R.id.email_name_tv, "field 'emailNameTv'", TextView.class);
    target.imageView22 = Utils.findRequiredViewAsType(source, R.id.imageView22, "field 'imageView22'", ImageView.class);
    target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
    target.rlMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
    target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
    target.tvInvoiceRise = Utils.findRequiredViewAsType(source, R.id.tv_invoice_rise, "field 'tvInvoiceRise'", TextView.class);
    target.tvInvoiceDutyParagraph = Utils.findRequiredViewAsType(source, R.id.tv_invoice_duty_paragraph, "field 'tvInvoiceDutyParagraph'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.tvInvoiceSendTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_send_time, "field 'tvInvoiceSendTime'", TextView.class);
    // The field is an EditText, so the layout must declare this id as an EditText or this cast
    // fails.
    target.tvInvoiceEmail2 = Utils.findRequiredViewAsType(source, R.id.tv_invoice_email2, "field 'tvInvoiceEmail2'", EditText.class);
    // The submit button goes through the same pattern as the back icon: find it, cast it, keep it
    // and send its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInvoiceMsg = Utils.findRequiredViewAsType(source, R.id.tv_invoice_msg, "field 'tvInvoiceMsg'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyTelephone = Utils.findRequiredViewAsType(source, R.id.tv_companyTelephone, "field 'tvCompanyTelephone'", TextView.class);
    target.tvDepositBank = Utils.findRequiredViewAsType(source, R.id.tv_depositBank, "field 'tvDepositBank'", TextView.class);
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bankAccount, "field 'tvBankAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryDetailsActivity target = this.target;
    // Reads the field into a local before clearing it, so the checks and nulling below work on one
    // snapshot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.rbInvoiceStatus = null;
    target.tvInvoiceTime = null;
    target.tvInvoiceEmail = null;
    target.emailNameTv = null;
    target.imageView22 = null;
    target.txtMePersonInfoEmail = null;
    target.rlMePersonInfoEmail = null;
    target.tvUserDetailUpdatePwd = null;
    target.tvInvoiceRise = null;
    target.tvInvoiceDutyParagraph = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceMoney = null;
    target.tvInvoiceSendTime = null;
    target.tvInvoiceEmail2 = null;
    target.btnSubmit = null;
    target.tvInvoiceMsg = null;
    target.tvCompanyAddress = null;
    target.tvCompanyTelephone = null;
    target.tvDepositBank = null;
    target.tvBankAccount = null;

    // Listeners are removed after the fields are cleared; the kept views are separate references,
    // so removal still works.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
