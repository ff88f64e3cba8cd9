/*
 * Connects CertificationActivity to its layout. The constructor looks up each required view under
 * a source root, stores it in an activity field after a type check, and attaches a debounced click
 * listener to fifteen of the views. Every listener hands the clicked view to target.onViewClicked,
 * so that one method must branch on the view it receives. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once; afterwards the activity's view fields are null.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

/**
 * The fields filled here are assigned directly from another class, so in CertificationActivity
 * they must not be private and must keep these exact names.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a second
     * call.
     */
    private CertificationActivity target;

    /**
     * Each of the fifteen fields below keeps one clickable view so unbind can remove its listener.
     * Some of these views are also activity fields. Others are held only here: tv_useragreement,
     * the five rv_ take rows and ll_me_person_info_driving_license_time.
     */
    private View view2131296563;
    private View view2131296576;
    private View view2131296328;
    private View view2131296880;
    private View view2131296938;
    private View view2131296882;
    private View view2131296870;
    private View view2131296871;
    private View view2131296977;
    private View view2131296766;
    private View view2131296769;
    private View view2131296767;
    private View view2131296764;
    private View view2131296765;
    private View view2131296626;

    /**
     * Uses the activity window's decor view as the root for every lookup, so it must run after the
     * activity has set its content view; otherwise the required lookups fail.
     */
    @UiThread
    public CertificationActivity_ViewBinding(CertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing under source, or any view of the wrong type, makes Utils throw with the field
     * or method named in the message. A layout change that drops one of these ids therefore fails
     * at bind time, not later at first use.
     */
    @UiThread
    public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
        this.target = target;

        // Reused for each lookup that needs both a field and a listener; its value is copied into
        // a view field before the next lookup overwrites it.
        View view;
        // The left icon is both a field and a click source: it is looked up untyped first, then
        // castView checks that it is an ImageView before the field is assigned.
        view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
        target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
        // Kept so unbind can clear this listener later.
        view2131296563 = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // been handled on the main thread, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, which is the only way onViewClicked can tell
                // this icon apart from the other fourteen sources, by its id.
                target.onViewClicked(p0);
            }
        });
        // A plain typed lookup: no listener is attached, so no view field is needed for it.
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
        target.txtMePersonInfoName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'txtMePersonInfoName'", EditText.class);
        target.txtMePersonInfoIdcard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'txtMePersonInfoIdcard'", EditText.class);
        // Bound as a TextView, unlike the EditText inputs around it, so the activity can only use
        // TextView methods on this field.
        target.etDrivingLicenseTime = Utils.findRequiredViewAsType(source, R.id.et_driving_license_time, "field 'etDrivingLicenseTime'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etDrivingLicenseNum = Utils.findRequiredViewAsType(source, R.id.et_driving_license_num, "field 'etDrivingLicenseNum'", EditText.class);
        // Each document has three ImageViews (plain, Take and Passed). The groups cover the front,
        // reverse and hand-held ID card and the two driving licence sides; all are bound without
        // listeners.
        target.ivFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard, "field 'ivFrontIdcard'", ImageView.class);
        target.ivFrontIdcardTake = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard_take, "field 'ivFrontIdcardTake'", ImageView.class);
        target.ivFrontIdcardPassed = Utils.findRequiredViewAsType(source, R.id.iv_front_idcard_passed, "field 'ivFrontIdcardPassed'", ImageView.class);
        target.ivReverseIdcard = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard, "field 'ivReverseIdcard'", ImageView.class);
        target.ivReverseIdcardTake = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard_take, "field 'ivReverseIdcardTake'", ImageView.class);
        target.ivReverseIdcardPassed = Utils.findRequiredViewAsType(source, R.id.iv_reverse_idcard_passed, "field 'ivReverseIdcardPassed'", ImageView.class);
        target.ivHoldFrontIdcard = Utils.findRequiredViewAsType(source, R.id.iv_hold_front_idcard, "field 'ivHoldFrontIdcard'", ImageView.class);
        target.ivHoldFrontIdcardTake = Utils.findRequiredViewAsType(source, R.id.iv_hold_front_idcard_take, "field 'ivHoldFrontIdcardTake'", ImageView.class);
        target.ivHoldFrontIdcardPassed = Utils.findRequiredViewAsType(source, R.id.iv_hold_front_idcard_passed, "field 'ivHoldFrontIdcardPassed'", ImageView.class);
        target.ivDriverLicenseFront = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_front, "field 'ivDriverLicenseFront'", ImageView.class);
        target.ivDriverLicenseFrontTake = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_front_take, "field 'ivDriverLicenseFrontTake'", ImageView.class);
        target.ivDriverLicenseFrontPassed = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_front_passed, "field 'ivDriverLicenseFrontPassed'", ImageView.class);
        target.ivDriverLicenseSubFront = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front, "field 'ivDriverLicenseSubFront'", ImageView.class);
        target.ivDriverLicenseSubFrontTake = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front_take, "field 'ivDriverLicenseSubFrontTake'", ImageView.class);
        target.ivDriverLicenseSubFrontPassed = Utils.findRequiredViewAsType(source, R.id.iv_driver_license_sub_front_passed, "field 'ivDriverLicenseSubFrontPassed'", ImageView.class);
        // The submit button is typed as a Button and also routes its clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_certification_submit, "field 'btnCertificationSubmit' and method 'onViewClicked'");
        target.btnCertificationSubmit = Utils.castView(view, R.id.btn_certification_submit, "field 'btnCertificationSubmit'", Button.class);
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
        target.tvCertificationStatusText = Utils.findRequiredViewAsType(source, R.id.tv_certification_status_text, "field 'tvCertificationStatusText'", TextView.class);
        target.llCertificationStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_certification_status_bar, "field 'llCertificationStatusBar'", LinearLayout.class);
        // The five template text views are both fields and click sources. Spellings such as
        // Templte and Fron must match the layout ids and the activity field names exactly.
        view = Utils.findRequiredView(source, R.id.tv_front_idcard_templte, "field 'tvFrontIdcardTemplte' and method 'onViewClicked'");
        target.tvFrontIdcardTemplte = Utils.castView(view, R.id.tv_front_idcard_templte, "field 'tvFrontIdcardTemplte'",  TextView.class);
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reverse_idcard_templte, "field 'tvReverseIdcardTemplte' and method 'onViewClicked'");
        target.tvReverseIdcardTemplte = Utils.castView(view, R.id.tv_reverse_idcard_templte, "field 'tvReverseIdcardTemplte'",  TextView.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hold_front_idcard_templte, "field 'tvHoldFrontIdcardTemplte' and method 'onViewClicked'");
        target.tvHoldFrontIdcardTemplte = Utils.castView(view, R.id.tv_hold_front_idcard_templte, "field 'tvHoldFrontIdcardTemplte'",  TextView.class);
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_driver_license_fron_templte, "field 'tvDriverLicenseFronTemplte' and method 'onViewClicked'");
        target.tvDriverLicenseFronTemplte = Utils.castView(view, R.id.tv_driver_license_fron_templte, "field 'tvDriverLicenseFronTemplte'",  TextView.class);
        view2131296870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_driver_license_sub_templte, "field 'tvDriverLicenseSubTemplte' and method 'onViewClicked'");
        target.tvDriverLicenseSubTemplte = Utils.castView(view, R.id.tv_driver_license_sub_templte, "field 'tvDriverLicenseSubTemplte'",  TextView.class);
        view2131296871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Five numbered text views, bound as fields only.
        target.tvTa1 = Utils.findRequiredViewAsType(source, R.id.tv_ta1, "field 'tvTa1'", TextView.class);
        target.tvTa2 = Utils.findRequiredViewAsType(source, R.id.tv_ta2, "field 'tvTa2'", TextView.class);
        target.tvTa3 = Utils.findRequiredViewAsType(source, R.id.tv_ta3, "field 'tvTa3'", TextView.class);
        target.tvTa4 = Utils.findRequiredViewAsType(source, R.id.tv_ta4, "field 'tvTa4'", TextView.class);
        target.tvTa5 = Utils.findRequiredViewAsType(source, R.id.tv_ta5, "field 'tvTa5'", TextView.class);
        // From here on, views are bound for clicks only. The activity gets no field for them, so
        // the view field is the only reference this binding keeps.
        view = Utils.findRequiredView(source, R.id.tv_useragreement, "method 'onViewClicked'");
        view2131296977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_front_id_card_take, "method 'onViewClicked'");
        view2131296766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_reverse_id_card_take, "method 'onViewClicked'");
        view2131296769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_hold_front_id_card, "method 'onViewClicked'");
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_driver_license_front_take, "method 'onViewClicked'");
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_driver_license_sub_front_take, "method 'onViewClicked'");
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is the click target for the licence-time entry; etDrivingLicenseTime itself has
        // no listener.
        view = Utils.findRequiredView(source, R.id.ll_me_person_info_driving_license_time, "method 'onViewClicked'");
        view2131296626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A subclass that overrides unbind must call this version so the activity fields and listeners
     * are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared. The nulling below still
        // reaches the activity, while a second call sees null and throws.
        CertificationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views. Activity code that runs after unbind and
        // reads these fields gets null.
        target.ivLeftIcon = null;
        target.tvTitle = null;
        target.ivRightIcon = null;
        target.txtMePersonInfoName = null;
        target.txtMePersonInfoIdcard = null;
        target.etDrivingLicenseTime = null;
        target.etAddress = null;
        target.etDrivingLicenseNum = null;
        target.ivFrontIdcard = null;
        target.ivFrontIdcardTake = null;
        target.ivFrontIdcardPassed = null;
        target.ivReverseIdcard = null;
        target.ivReverseIdcardTake = null;
        target.ivReverseIdcardPassed = null;
        target.ivHoldFrontIdcard = null;
        target.ivHoldFrontIdcardTake = null;
        target.ivHoldFrontIdcardPassed = null;
        target.ivDriverLicenseFront = null;
        target.ivDriverLicenseFrontTake = null;
        target.ivDriverLicenseFrontPassed = null;
        target.ivDriverLicenseSubFront = null;
        target.ivDriverLicenseSubFrontTake = null;
        target.ivDriverLicenseSubFrontPassed = null;
        target.btnCertificationSubmit = null;
        target.mFrameLayout = null;
        target.tvCertificationStatusText = null;
        target.llCertificationStatusBar = null;
        target.tvFrontIdcardTemplte = null;
        target.tvReverseIdcardTemplte = null;
        target.tvHoldFrontIdcardTemplte = null;
        target.tvDriverLicenseFronTemplte = null;
        target.tvDriverLicenseSubTemplte = null;
        target.tvTa1 = null;
        target.tvTa2 = null;
        target.tvTa3 = null;
        target.tvTa4 = null;
        target.tvTa5 = null;

        // Each listener captures the target through the final parameter, so it is removed before
        // the view field is nulled. This happens for all fifteen views, which were all set in the
        // constructor.
        view2131296563.setOnClickListener(null);
        view2131296563 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296870.setOnClickListener(null);
        view2131296870 = null;
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
        view2131296766.setOnClickListener(null);
        view2131296766 = null;
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
    }
}
