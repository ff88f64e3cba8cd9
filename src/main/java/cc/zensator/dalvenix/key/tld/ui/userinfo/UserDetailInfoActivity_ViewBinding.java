/*
 * Binds the user detail activity's layout views to its fields and sends clicks on ten of those
 * views to its one onViewClicked handler. The two-argument constructor finds each required view
 * under the given root, casts it to the field's type, stores it on the activity, and also keeps
 * each clickable view in its own field here so unbind can detach its listener later. The binding
 * must be built after the activity's layout exists and released with unbind at most once. After
 * unbind, the activity's bound fields read null and no bound view forwards clicks any more.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.CircleImageView;

public class UserDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private UserDetailInfoActivity target;

    /**
     * These fields keep every view that got a click listener, so unbind can remove each listener.
     * Two of them, the exit-login view and the password-change row, are held only here and have no
     * matching field on the activity.
     */
    private View view2131296563;
    private View view2131296576;
    private View view2131296743;
    private View view2131296745;
    private View view2131296747;
    private View view2131296746;
    private View view2131296742;
    private View view2131296744;
    private View view2131296986;
    private View view2131296637;

    @UiThread
    public UserDetailInfoActivity_ViewBinding(UserDetailInfoActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window, not just one inflated subtree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailInfoActivity_ViewBinding(final UserDetailInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method being bound and is used only in the
        // exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        // castView checks the found view's type and fails if it is not an ImageView, so the layout
        // and the field type must agree.
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        view2131296563 = view;
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the activity must tell the views apart by the view it is given. The debouncing base
        // class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title only gets a field and no listener, so it has no view field here and unbind
        // only clears it on the activity.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onViewClicked'");
        target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The head image is display only; clicks on the head are taken by its enclosing row bound
        // next.
        target.ivMePersonInfoHeadHead = Utils.findRequiredViewAsType(source, R.id.iv_me_person_info_head_head, "field 'ivMePersonInfoHeadHead'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_head, "field 'rlMePersonInfoHead' and method 'onViewClicked'");
        target.rlMePersonInfoHead = Utils.castView(view, R.id.rl_me_person_info_head, "field 'rlMePersonInfoHead'", RelativeLayout.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_name, "field 'txtMePersonInfoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName' and method 'onViewClicked'");
        target.rlMePersonInfoName = Utils.castView(view, R.id.rl_me_person_info_name, "field 'rlMePersonInfoName'", RelativeLayout.class);
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMePersonInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_sex, "field 'txtMePersonInfoSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_sex, "field 'rlMePersonInfoSex' and method 'onViewClicked'");
        target.rlMePersonInfoSex = Utils.castView(view, R.id.rl_me_person_info_sex, "field 'rlMePersonInfoSex'", RelativeLayout.class);
        view2131296747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMePersonInfoMobile = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_mobile, "field 'txtMePersonInfoMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_phone, "field 'rlMePersonInfoPhone' and method 'onViewClicked'");
        target.rlMePersonInfoPhone = Utils.castView(view, R.id.rl_me_person_info_phone, "field 'rlMePersonInfoPhone'", RelativeLayout.class);
        view2131296746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMePersonInfoEmail = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_email, "field 'txtMePersonInfoEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail' and method 'onViewClicked'");
        target.rlMePersonInfoEmail = Utils.castView(view, R.id.rl_me_person_info_email, "field 'rlMePersonInfoEmail'", RelativeLayout.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMePersonInfoIdentify = Utils.findRequiredViewAsType(source, R.id.txt_me_person_info_identify, "field 'txtMePersonInfoIdentify'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_me_person_info_identify, "field 'rlMePersonInfoIdentify' and method 'onViewClicked'");
        target.rlMePersonInfoIdentify = Utils.castView(view, R.id.rl_me_person_info_identify, "field 'rlMePersonInfoIdentify'", RelativeLayout.class);
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserDetailUpdatePwd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_update_pwd, "field 'tvUserDetailUpdatePwd'", TextView.class);
        // Bound for its click alone; the description mentions no field, so the activity has no
        // reference to this view.
        view = Utils.findRequiredView(source, R.id.txt_exit_login, "method 'onViewClicked'");
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_detail_update_pwd, "method 'onViewClicked'");
        view2131296637 = view;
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
        UserDetailInfoActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on the view fields
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from holding views after unbind; any later code
        // that reads them gets null.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.ivMePersonInfoHeadHead = null;
        target.rlMePersonInfoHead = null;
        target.txtMePersonInfoName = null;
        target.rlMePersonInfoName = null;
        target.txtMePersonInfoSex = null;
        target.rlMePersonInfoSex = null;
        target.txtMePersonInfoMobile = null;
        target.rlMePersonInfoPhone = null;
        target.txtMePersonInfoEmail = null;
        target.rlMePersonInfoEmail = null;
        target.txtMePersonInfoIdentify = null;
        target.rlMePersonInfoIdentify = null;
        target.tvUserDetailUpdatePwd = null;

        // Removing each listener stops the view from keeping the anonymous listener alive, and
        // with it the activity that listener captures.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296747.setOnClickListener(null);
        view2131296747 = null;
        view2131296746.setOnClickListener(null);
        view2131296746 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
    }
}
