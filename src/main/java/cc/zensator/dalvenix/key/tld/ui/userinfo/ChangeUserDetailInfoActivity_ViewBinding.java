/*
 * Connects ChangeUserDetailInfoActivity's annotated fields to the views found under a root view.
 * Clicks on the back icon and the right-hand title are sent to the activity's onClick through
 * debouncing listeners. unbind nulls those fields and detaches both listeners, and it may be
 * called only once.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class ChangeUserDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChangeUserDetailInfoActivity target;

    /**
     * Kept so that unbind can remove the click listeners it installed.
     */
    private View leftIconView;
    private View rightTitleView;

    @UiThread
    public ChangeUserDetailInfoActivity_ViewBinding(ChangeUserDetailInfoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set; the
        // activity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeUserDetailInfoActivity_ViewBinding(final ChangeUserDetailInfoActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup fails with an exception that names this field if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        leftIconView = view;
        // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive before the
        // current click has been handled, which guards against a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onClick'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeUserDetailInfoActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.tvRightTitle = null;
        target.editContent = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
    }
}
