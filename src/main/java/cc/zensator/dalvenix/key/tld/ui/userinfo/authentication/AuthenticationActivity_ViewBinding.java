/*
 * Connects AuthenticationActivity's view fields to the views of its layout and routes clicks on
 * six of them to the activity's onClick. The constructor looks up each view by resource id, checks
 * its type and assigns it to the activity field, keeping its own reference to every clickable
 * view. unbind reverses this once: it clears the activity fields, removes the click listeners, and
 * throws on any later call. The class implements ButterKnife's Unbinder, the handle through which
 * these bindings are released.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private AuthenticationActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the activity fields
   * that point at the same views are cleared separately.
   */
  private View ivLeftIconView;
  private View llIdCardIsView;
  private View llIdCardTheView;
  private View tvNextView;
  private View llDrivingCertificationView;
  private View llDrivingCertificationReverseView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content, and this must run after the content view is set or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    // Each lookup throws if the id is missing or the view has a different class. The field name in
    // the message shows which binding failed, so a layout mismatch surfaces at bind time.
    this.target = target;

    // Reused for each clickable view: it holds the found view while it is cast into the field,
    // stored for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onClick'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    ivLeftIconView = view;
    // The debouncing listener guards against repeated rapid clicks. It passes the clicked view on,
    // so onClick can tell the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings are found and type-checked in one call, with no listener and no extra
    // reference kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvCertificate1 = Utils.findRequiredViewAsType(source, R.id.tv_certificate1, "field 'tvCertificate1'", TextView.class);
    target.tvCertificate2 = Utils.findRequiredViewAsType(source, R.id.tv_certificate2, "field 'tvCertificate2'", TextView.class);
    target.tvCertificate3 = Utils.findRequiredViewAsType(source, R.id.tv_certificate3, "field 'tvCertificate3'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.ivFrontIdCardIs = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_is, "field 'ivFrontIdCardIs'", ImageView.class);
    target.ivFrontIdCardTakeIs = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_take_is, "field 'ivFrontIdCardTakeIs'", ImageView.class);
    // First ID-card panel, one of the six views that share the activity's onClick handler.
    view = Utils.findRequiredView(source, R.id.ll_id_card_is, "field 'llIdCardIs' and method 'onClick'");
    target.llIdCardIs = Utils.castView(view, R.id.ll_id_card_is, "field 'llIdCardIs'", RelativeLayout.class);
    llIdCardIsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFrontIdCardThe = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_the, "field 'ivFrontIdCardThe'", ImageView.class);
    target.ivFrontIdCardTakeThe = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_take_the, "field 'ivFrontIdCardTakeThe'", ImageView.class);
    // Second ID-card panel, bound and wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.ll_id_card_the, "field 'llIdCardThe' and method 'onClick'");
    target.llIdCardThe = Utils.castView(view, R.id.ll_id_card_the, "field 'llIdCardThe'", RelativeLayout.class);
    llIdCardTheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button also goes to the shared onClick, which tells it apart from the panels only
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text views, bound without listeners.
    target.tvTa1 = Utils.findRequiredViewAsType(source, R.id.tv_ta1, "field 'tvTa1'", TextView.class);
    target.tvTa2 = Utils.findRequiredViewAsType(source, R.id.tv_ta2, "field 'tvTa2'", TextView.class);
    target.tvTa3 = Utils.findRequiredViewAsType(source, R.id.tv_ta3, "field 'tvTa3'", TextView.class);
    target.tvTa4 = Utils.findRequiredViewAsType(source, R.id.tv_ta4, "field 'tvTa4'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // Driving-licence panels, front and reverse, each given the shared click handler.
    view = Utils.findRequiredView(source, R.id.ll_driving_certification, "field 'llDrivingCertification' and method 'onClick'");
    target.llDrivingCertification = Utils.castView(view, R.id.ll_driving_certification, "field 'llDrivingCertification'", RelativeLayout.class);
    llDrivingCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFrontIdCardOk = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_ok, "field 'ivFrontIdCardOk'", ImageView.class);
    // tvFrontIdCardOk is looked up and type-checked as an ImageView whatever its prefix suggests,
    // so the activity field must accept an ImageView; the same holds for tvFrontIdCardOkReverse
    // below.
    target.tvFrontIdCardOk = Utils.findRequiredViewAsType(source, R.id.tv_front_id_card_ok, "field 'tvFrontIdCardOk'", ImageView.class);
    // Reverse licence panel, the last of the six clickable views stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_driving_certification_reverse, "field 'llDrivingCertificationReverse' and method 'onClick'");
    target.llDrivingCertificationReverse = Utils.castView(view, R.id.ll_driving_certification_reverse, "field 'llDrivingCertificationReverse'", RelativeLayout.class);
    llDrivingCertificationReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivFrontIdCardOkReverse = Utils.findRequiredViewAsType(source, R.id.iv_front_id_card_ok_reverse, "field 'ivFrontIdCardOkReverse'", ImageView.class);
    target.tvFrontIdCardOkReverse = Utils.findRequiredViewAsType(source, R.id.tv_front_id_card_ok_reverse, "field 'tvFrontIdCardOkReverse'", ImageView.class);
    // Rows and values for the licence details are display-only bindings, apart from the editable
    // number field at the end.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llQuasiDrivingType = Utils.findRequiredViewAsType(source, R.id.ll_quasi_driving_type, "field 'llQuasiDrivingType'", LinearLayout.class);
    target.tvQuasiDrivingType = Utils.findRequiredViewAsType(source, R.id.tv_quasi_driving_type, "field 'tvQuasiDrivingType'", TextView.class);
    target.llDriving = Utils.findRequiredViewAsType(source, R.id.ll_driving, "field 'llDriving'", LinearLayout.class);
    target.tvDrivingNo = Utils.findRequiredViewAsType(source, R.id.tv_driving_no, "field 'tvDrivingNo'", TextView.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.llFirstLicense = Utils.findRequiredViewAsType(source, R.id.ll_first_license, "field 'llFirstLicense'", LinearLayout.class);
    target.tvFirstLicense = Utils.findRequiredViewAsType(source, R.id.tv_first_license, "field 'tvFirstLicense'", TextView.class);
    target.llValid = Utils.findRequiredViewAsType(source, R.id.ll_valid, "field 'llValid'", LinearLayout.class);
    target.tvValidTerm = Utils.findRequiredViewAsType(source, R.id.tv_valid_term, "field 'tvValidTerm'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    // The last lookup. If any earlier one throws, the activity keeps the fields already assigned
    // and the constructor never completes.
    target.etDrivingLicenseNum = Utils.findRequiredViewAsType(source, R.id.et_driving_license_num, "field 'etDrivingLicenseNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Meant to run at most once. CallSuper requires any subclass override to call this version.
    AuthenticationActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding stops holding the activity even if a
    // later step fails.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity no longer references the views.
    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvCertificate1 = null;
    target.tvCertificate2 = null;
    target.tvCertificate3 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.ivFrontIdCardIs = null;
    target.ivFrontIdCardTakeIs = null;
    target.llIdCardIs = null;
    target.ivFrontIdCardThe = null;
    target.ivFrontIdCardTakeThe = null;
    target.llIdCardThe = null;
    target.tvNext = null;
    target.tvTa1 = null;
    target.tvTa2 = null;
    target.tvTa3 = null;
    target.tvTa4 = null;
    target.tvMessage = null;
    target.llDrivingCertification = null;
    target.ivFrontIdCardOk = null;
    target.tvFrontIdCardOk = null;
    target.llDrivingCertificationReverse = null;
    target.ivFrontIdCardOkReverse = null;
    target.tvFrontIdCardOkReverse = null;
    target.tvName = null;
    target.llQuasiDrivingType = null;
    target.tvQuasiDrivingType = null;
    target.llDriving = null;
    target.tvDrivingNo = null;
    target.llIdCard = null;
    target.tvIdCard = null;
    target.llFirstLicense = null;
    target.tvFirstLicense = null;
    target.llValid = null;
    target.tvValidTerm = null;
    target.tvValidity = null;
    target.llNumber = null;
    target.etDrivingLicenseNum = null;

    // Listeners are removed through the stored references because the activity fields were nulled
    // above. This drops the anonymous listeners, each of which holds the activity.
    ivLeftIconView.setOnClickListener(null);
    ivLeftIconView = null;
    llIdCardIsView.setOnClickListener(null);
    llIdCardIsView = null;
    llIdCardTheView.setOnClickListener(null);
    llIdCardTheView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    llDrivingCertificationView.setOnClickListener(null);
    llDrivingCertificationView = null;
    llDrivingCertificationReverseView.setOnClickListener(null);
    llDrivingCertificationReverseView = null;
  }
}
