// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.userinfo.recognition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.CameraView;
import cc.zensator.dalvenix.key.tld.view.MaskView;
import cc.zensator.dalvenix.key.tld.view.VerticalTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FaceRecognitionActivity's camera, mask, scanning and title views to its fields, and routes
 * taps on ivClose, ivFlashlight and iv_car to onClick(View). All the ids are required; every bound
 * field is checked against its class. iv_car is wired only to the handler and has no activity
 * field. The binding keeps its own reference to each of the three clickable views, so unbind can
 * remove their listeners after clearing the fields. A second unbind throws.
 */
public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  /**
   * One kept reference per clickable view; for iv_car it is the only reference anywhere in the
   * binding.
   */
  private View view2131297130;

  private View view2131297131;

  private View view2131297132;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // The decor view is the search root, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    // This layout has no back icon; the first bindings are the two VerticalTextView titles.
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", VerticalTextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", VerticalTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share onClick, which has to branch on the view it receives.
        target.onClick(p0);
      }
    });
    target.ivScanning = Utils.findRequiredViewAsType(source, R.id.iv_scanning, "field 'ivScanning'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onClick'");
    // Bound as a CheckBox; a click toggles its checked state before the listener runs, so onClick
    // sees the new state.
    target.ivFlashlight = Utils.castView(view, R.id.iv_flashlight, "field 'ivFlashlight'", CheckBox.class);
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.cv_camera, "field 'mCameraSurfaceView'", CameraView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.view_mask, "field 'maskView'", MaskView.class);
    // Only the listener is bound here; a missing iv_car still throws, even though the activity
    // keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onClick'");
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    // Null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.ivClose = null;
    target.ivScanning = null;
    target.ivFlashlight = null;
    target.mCameraSurfaceView = null;
    target.maskView = null;

    // Each of the three listeners is detached through the binding's own reference, including
    // iv_car's.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
