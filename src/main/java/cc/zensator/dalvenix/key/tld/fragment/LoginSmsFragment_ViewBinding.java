// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the phone field, the code field and three clickable views of the fragment's layout, and
 * later releases them. Each clickable view is kept in its own field so that unbind can remove its
 * listener.
 */
public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  private View view2131297176;

  private View view2131297076;

  private View view2131297177;

  /**
   * Takes the fragment's root view as the source. Each lookup throws IllegalStateException naming
   * the field if the layout lacks the view or it has another type, so the layout and the fields
   * must change together.
   */
  @UiThread
  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_get_code, "field 'btnLoginGetCode' and method 'onViewClicked'");
    target.btnLoginGetCode = Utils.castView(view, R.id.btn_login_get_code, "field 'btnLoginGetCode'", Button.class);
    view2131297176 = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a quick double tap calls onViewClicked once. All three views share that one method, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phonetics_code, "field 'tvPhoneticsCode' and method 'onViewClicked'");
    target.tvPhoneticsCode = Utils.castView(view, R.id.tv_phonetics_code, "field 'tvPhoneticsCode'", TextView.class);
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
    target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run only once; afterwards the fragment's view fields are null. A second call finds target
   * null and throws, and subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginSmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTelphone = null;
    target.btnLoginGetCode = null;
    target.etLoginCode = null;
    target.tvPhoneticsCode = null;
    target.btnLoginSubmit = null;

    // The listeners are removed so that the views no longer hold the fragment through the
    // anonymous listeners.
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
