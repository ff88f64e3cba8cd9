/*
 * Wires each view field of a BottomSheetAdapter.ViewHolder to the matching view inside an inflated
 * list row, and later clears those fields. The constructor looks up every field by resource id
 * under the given source view and casts it to the declared widget type, so the row layout must
 * contain all sixteen ids with compatible types. unbind releases the holder's view references, and
 * only once. The stored target doubles as the flag that says whether the binding is still live, so
 * the constructor must run before unbind.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.view.BatteryView;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

public class BottomSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled in; non-null from construction until the first unbind, then null for
     * good.
     */
    private BottomSheetAdapter.ViewHolder target;

    @UiThread
    public BottomSheetAdapter$ViewHolder_ViewBinding(BottomSheetAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup uses Butterknife's required-view helper, which fails when the id is absent
        // or the view has another type. The quoted text names the field in that failure message.
        target.ivCarLoading = Utils.findRequiredViewAsType(source, R.id.iv_car_loading, "field 'ivCarLoading'", ImageView.class);
        target.tvSustainedMileage = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileage, "field 'tvSustainedMileage'", TextView.class);
        target.tvSustainedMileageName = Utils.findRequiredViewAsType(source, R.id.tv_sustainedMileageName, "field 'tvSustainedMileageName'", TextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tvBrandName'", TextView.class);
        target.tvPlateLicenseNo = Utils.findRequiredViewAsType(source, R.id.tv_plateLicenseNo, "field 'tvPlateLicenseNo'", TextView.class);
        target.tvTimeCost1 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost1, "field 'tvTimeCost1'", TextView.class);
        target.tvTimeCost2 = Utils.findRequiredViewAsType(source, R.id.tv_time_cost2, "field 'tvTimeCost2'", TextView.class);
        target.tvOrderDeductible = Utils.findRequiredViewAsType(source, R.id.tv_order_deductible, "field 'tvOrderDeductible'", TextView.class);
        target.chAppointmentOrderSelect = Utils.findRequiredViewAsType(source, R.id.ch_appointment_order_select, "field 'chAppointmentOrderSelect'", CheckBox.class);
        target.btnAppointmentSubmit = Utils.findRequiredViewAsType(source, R.id.btn_appointment_submit, "field 'btnAppointmentSubmit'", Button.class);
        target.orderProtocolTv = Utils.findRequiredViewAsType(source, R.id.order_protocol_tv, "field 'orderProtocolTv'", TextView.class);
        target.llVisib = Utils.findRequiredViewAsType(source, R.id.ll_visib, "field 'llVisib'", LinearLayout.class);
        target.rootItem = Utils.findRequiredViewAsType(source, R.id.root_item, "field 'rootItem'", LinearLayout.class);
        // These two fields are bound as the app's own view classes, so the layout must declare
        // MarqueTextView and BatteryView (or subclasses) at these ids, or the cast fails.
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tvMinPrice'", MarqueTextView.class);
        target.mBatteryView = Utils.findRequiredViewAsType(source, R.id.mBatteryView, "field 'mBatteryView'", BatteryView.class);
        target.ll_appointment = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'll_appointment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the field can be nulled before the holder's views are
        // released.
        BottomSheetAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of silently doing nothing, because the first call
        // already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view reference so the holder no longer keeps the row's view tree reachable
        // through these fields.
        target.ivCarLoading = null;
        target.tvSustainedMileage = null;
        target.tvSustainedMileageName = null;
        target.tvBrandName = null;
        target.tvPlateLicenseNo = null;
        target.tvTimeCost1 = null;
        target.tvTimeCost2 = null;
        target.tvOrderDeductible = null;
        target.chAppointmentOrderSelect = null;
        target.btnAppointmentSubmit = null;
        target.orderProtocolTv = null;
        target.llVisib = null;
        target.rootItem = null;
        target.tvMinPrice = null;
        target.mBatteryView = null;
        target.ll_appointment = null;
    }
}
