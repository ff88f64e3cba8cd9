/*
 * Connects LoginPwdFragment's fields and click handler to the views of its layout, and undoes that
 * on unbind. The constructor looks up each view by id and throws if one is missing or of the wrong
 * type, then routes clicks on the submit button to onViewClicked. unbind may run only once; it
 * clears the fields and the listener so the views no longer reach the fragment.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  private View btnLoginSubmitView;

  @UiThread
  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_submit, "field 'btnLoginSubmit' and method 'onViewClicked'");
    target.btnLoginSubmit = Utils.castView(view, R.id.btn_login_submit, "field 'btnLoginSubmit'", Button.class);
    btnLoginSubmitView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // does not submit twice.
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
    LoginPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTelphone = null;
    target.etLoginCode = null;
    target.btnLoginSubmit = null;

    btnLoginSubmitView.setOnClickListener(null);
    btnLoginSubmitView = null;
  }
}
