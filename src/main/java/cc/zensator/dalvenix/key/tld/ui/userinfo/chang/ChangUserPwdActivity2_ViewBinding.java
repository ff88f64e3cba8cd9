/*
 * Connects ChangUserPwdActivity2's @BindView fields to views in its layout and routes clicks on
 * the back icon and the submit button to onViewClicked. The constructor looks each view up under a
 * root view; unbind later clears those fields and detaches the two click listeners. Construction
 * must come first and unbind may run only once, since a second call throws. The two clickable
 * views are kept in their own fields so unbind can still reach them after the activity's fields
 * are nulled.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class ChangUserPwdActivity2_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private ChangUserPwdActivity2 target;

  /**
   * Back icon, kept only so unbind can detach its listener.
   */
  private View view2131296563;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131296330;

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(ChangUserPwdActivity2 target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangUserPwdActivity2_ViewBinding(final ChangUserPwdActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only lookup and cast, done in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.accountTelphone = Utils.findRequiredViewAsType(source, R.id.account_telphone, "field 'accountTelphone'", EditText.class);
    target.loginLyt = Utils.findRequiredViewAsType(source, R.id.login_lyt, "field 'loginLyt'", LinearLayout.class);
    target.etChangPwd = Utils.findRequiredViewAsType(source, R.id.et_chang_pwd, "field 'etChangPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit' and method 'onViewClicked'");
    target.btnChangPwdSubmit = Utils.castView(view, R.id.btn_chang_pwd_submit, "field 'btnChangPwdSubmit'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.accountTelphoneClear = Utils.findRequiredViewAsType(source, R.id.account_telphone_clear, "field 'accountTelphoneClear'", ImageButton.class);
    target.etYesChangPwd = Utils.findRequiredViewAsType(source, R.id.et_yes_chang_pwd, "field 'etYesChangPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangUserPwdActivity2 target = this.target;
    // A second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure below still marks the bindings as gone.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.accountTelphone = null;
    target.loginLyt = null;
    target.etChangPwd = null;
    target.btnChangPwdSubmit = null;
    target.accountTelphoneClear = null;
    target.etYesChangPwd = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
  }
}
