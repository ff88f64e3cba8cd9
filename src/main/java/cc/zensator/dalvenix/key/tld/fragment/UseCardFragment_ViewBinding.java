/*
 * Binds UseCardFragment's three text fields to the views of its layout by id, throwing if any is
 * missing or not a TextView. unbind clears them and may run only once; a second call throws
 * IllegalStateException. No click listeners are set here, so unbinding only drops the field
 * references.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class UseCardFragment_ViewBinding implements Unbinder {
  private UseCardFragment target;

  @UiThread
  public UseCardFragment_ViewBinding(UseCardFragment target, View source) {
    this.target = target;

    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
    target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
    target.tvTimeMsg = Utils.findRequiredViewAsType(source, R.id.tv_time_msg, "field 'tvTimeMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvPlateLicenseNo = null;
    target.tvTimeMsg = null;
  }
}
