// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cc.zensator.dalvenix.key.tld.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CampaignRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CampaignRecyclerAdapter.ViewHolder target;

  @UiThread
  public CampaignRecyclerAdapter$ViewHolder_ViewBinding(CampaignRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts it to the given type; if the
    // item layout lacks the id or holds another view type, binding throws rather than leaving the
    // holder field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_campaign_title, "field 'tvTitle'", TextView.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target; clearing the holder's two fields
    // drops its references to the row views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRoot = null;
  }
}
