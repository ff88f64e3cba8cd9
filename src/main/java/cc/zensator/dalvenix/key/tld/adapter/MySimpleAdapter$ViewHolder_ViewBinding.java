/*
 * Fills the five view fields of MySimpleAdapter.ViewHolder from an inflated item_feedback_pic row
 * and clears them again. Each view is looked up by R.id and cast to its field's type. unbind nulls
 * the fields and may run only once, because it clears target before nulling them.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;

public class MySimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySimpleAdapter.ViewHolder target;

  @UiThread
  public MySimpleAdapter$ViewHolder_ViewBinding(MySimpleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view has another type. The quoted field
    // name appears only in that message.
    target.feedbackPictureIv = Utils.findRequiredViewAsType(source, R.id.feedback_picture_iv, "field 'feedbackPictureIv'", ImageView.class);
    target.delPictureIv = Utils.findRequiredViewAsType(source, R.id.del_picture_iv, "field 'delPictureIv'", ImageView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", TextView.class);
    target.progressBarFrame = Utils.findRequiredViewAsType(source, R.id.progress_bar_frame, "field 'progressBarFrame'", FrameLayout.class);
    target.itemFeedbackPicRl = Utils.findRequiredViewAsType(source, R.id.item_feedback_pic_rl, "field 'itemFeedbackPicRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySimpleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackPictureIv = null;
    target.delPictureIv = null;
    target.tvPercent = null;
    target.progressBarFrame = null;
    target.itemFeedbackPicRl = null;
  }
}
