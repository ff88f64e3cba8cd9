// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.wallet.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds InvoiceActivity's fields to its layout and sends clicks on both the left icon and the
 * submit button to the same onViewClicked, which has to tell them apart by the view it receives.
 */
public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private InvoiceActivity target;

  /**
   * The left icon, kept so its click listener can be removed in unbind.
   */
  private View view2131296563;

  /**
   * The submit button, kept for the same reason as the left icon.
   */
  private View view2131297153;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Resolves views from the decor view, which only holds the layout after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and then the cast each throw if the id is missing or the view has another type,
    // with the quoted text in the message.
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
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    // The same view object is both assigned to the field and given a listener, so the field and
    // the clickable view cannot differ.
    view = Utils.findRequiredView(source, R.id.btn_invoice_submit, "field 'btnInvoiceSubmit' and method 'onViewClicked'");
    target.btnInvoiceSubmit = Utils.castView(view, R.id.btn_invoice_submit, "field 'btnInvoiceSubmit'", Button.class);
    view2131297153 = view;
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
    InvoiceActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightIcon = null;
    target.tvInvoice = null;
    target.btnInvoiceSubmit = null;

    // Both listeners are removed, because each anonymous listener keeps the target activity
    // reachable.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
  }
}
