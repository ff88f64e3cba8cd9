// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
 * Binds the title bar and five clickable views of the settings screen: the back icon and the
 * about, FAQ, logout and clause entries. All five go to the same onViewClicked, which receives the
 * clicked view.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296563;

  private View view2131297219;

  private View view2131297220;

  private View view2131297222;

  private View view2131297221;

  /**
   * Uses the activity window's decor view as the root, so it only works after setContentView has
   * set the layout.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException with the quoted description if the id is
   * missing from the layout, and castView throws if the view has a different type than the field.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    // Debouncing drops further clicks that arrive before the first one is handled, so a double tap
    // on logout, for instance, calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and right-side views are only assigned; this binding does not handle clicks on
    // them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq, "field 'llFaq' and method 'onViewClicked'");
    target.llFaq = Utils.castView(view, R.id.ll_faq, "field 'llFaq'", LinearLayout.class);
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is kept in its own field, like the other clickable views, so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clause, "field 'llClause' and method 'onViewClicked'");
    target.llClause = Utils.castView(view, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls this.target before clearing, so a second call throws "Bindings already cleared.".
   * Afterwards the activity's eight view fields are null, and dereferencing any of them throws a
   * NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.llAbout = null;
    target.llFaq = null;
    target.btnLoginOut = null;
    target.llClause = null;

    // Removing the five listeners lets the views drop the reference to the activity that the
    // anonymous listeners hold.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
