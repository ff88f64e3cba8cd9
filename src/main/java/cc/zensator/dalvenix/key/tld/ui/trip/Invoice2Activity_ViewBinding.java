// Generated code from Butter Knife. Do not modify!
package cc.zensator.dalvenix.key.tld.ui.trip;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the invoice list screen: the title bar, the XRecyclerView, the selection summary, the
 * bottom bar and the empty view. Taps on the back icon and btn_next go to target.onViewClicked;
 * unbind nulls the twelve fields and detaches both listeners.
 */
public class Invoice2Activity_ViewBinding implements Unbinder {
  private Invoice2Activity target;

  private View view2131296563;

  private View view2131297158;

  /**
   * For use from the activity itself: it binds against the decor view, so it must run after
   * setContentView.
   */
  @UiThread
  public Invoice2Activity_ViewBinding(Invoice2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Invoice2Activity_ViewBinding(final Invoice2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_icon, "field 'ivLeftIcon' and method 'onViewClicked'");
    target.ivLeftIcon = Utils.castView(view, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon and the next button share onViewClicked, which must branch on the view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    // cbAllInvoice is typed as a TextView here and gets no listener from this binding.
    target.cbAllInvoice = Utils.findRequiredViewAsType(source, R.id.cb_all_invoice, "field 'cbAllInvoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views carry no listener; mEnptyView is bound as a LinearLayout.
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llButtom'", LinearLayout.class);
    target.llDataView = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'llDataView'", LinearLayout.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.mEnptyView = Utils.findRequiredViewAsType(source, R.id.mEnptyView, "field 'mEnptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Invoice2Activity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitle = null;
    target.ivRightIcon = null;
    target.tvRightTitle = null;
    target.mRecyclerView = null;
    target.cbAllInvoice = null;
    target.btnNext = null;
    target.llButtom = null;
    target.llDataView = null;
    target.tvSelectCount = null;
    target.tvMoney = null;
    target.mEnptyView = null;

    // Detaching drops the listeners' captured reference to the activity.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
  }
}
