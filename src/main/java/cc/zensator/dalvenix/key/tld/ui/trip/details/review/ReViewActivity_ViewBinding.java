// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.trip.details.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ReViewActivity's title bar, text area, rating bar and submit button to its fields, and
 * routes taps on the back icon and on btnSubmit to onViewClicked(View). Each view is looked up by
 * id under the source view and is required: a missing id or a wrong widget class throws during
 * construction. The binding stores the two clickable views in its own fields. This lets unbind
 * detach their listeners after it has nulled every activity field. After unbind has run, target is
 * null and any further call throws.
 */
public class ReViewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this as its already-cleared check.
   */
  private ReViewActivity target;

  /**
   * Holds the clickable views so their listeners can be removed even though the matching activity
   * fields are cleared first.
   */
  private View view2131296563;

  private View view2131297151;

  @UiThread
  public ReViewActivity_ViewBinding(ReViewActivity target) {
    // Uses the decor view as the search root, so this must run after the activity has inflated its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReViewActivity_ViewBinding(final ReViewActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler; it appears only in the exception
    // thrown when the id is missing.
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
    target.etTextarea = Utils.findRequiredViewAsType(source, R.id.et_textarea, "field 'etTextarea'", EditText.class);
    // Shares onViewClicked(View) with the back icon; the handler tells the two apart by the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rpNumTv = Utils.findRequiredViewAsType(source, R.id.rp_num_tv, "field 'rpNumTv'", TextView.class);
    // Cast to RatingBar; if the layout holds another widget class under this id, construction
    // fails here and not on first use.
    target.routecomentRatingBar = Utils.findRequiredViewAsType(source, R.id.routecoment_ratingBar, "field 'routecomentRatingBar'", RatingBar.class);
    target.rlTextarea = Utils.findRequiredViewAsType(source, R.id.rl_textarea, "field 'rlTextarea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReViewActivity target = this.target;
    // Allows one release per binding; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.ivRightIcon = null;
    target.etTextarea = null;
    target.btnSubmit = null;
    target.rpNumTv = null;
    target.routecomentRatingBar = null;
    target.rlTextarea = null;

    // Detaching the listeners drops the references they hold to target, which the field nulling
    // above does not cover.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
  }
}
