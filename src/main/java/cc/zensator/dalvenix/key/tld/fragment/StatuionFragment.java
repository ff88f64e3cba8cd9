/*
 * Bottom dialog that shows one station's name, its vehicle, parking and charge-spot counts, and a
 * pager of cards. setData supplies the station and cards; onCreateDialog builds a full-width
 * dialog anchored to the bottom of the screen and looks up its views by id, and onActivityCreated
 * then fills them. The submit text only shows a toast.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.StatuionFragmentPageAdapter;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;

import java.util.List;

public class StatuionFragment extends DialogFragment {
    TextView tvStatuionName;
    ViewPager mViewPager;
    TextView btnSubmit;
    Unbinder unbinder;
    private TextView map_hlist_infowindow_car;
    private TextView map_hlist_infowindow_p;
    private TextView map_hlist_infowindow_power;
    private Station station;
    private List<Card> cards;

    /**
     * The instance carries no arguments. setData must be called before the dialog is shown; one
     * shown without it closes at once.
     */
    public static StatuionFragment getInstance() {
        return new StatuionFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed before setContentView, because Android requires
        // requestWindowFeature to be called before content is added.
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_statuion);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;   //可设置dialog的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度全屏
        // The changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        // Views are looked up on the dialog itself, because its content comes from setContentView
        // rather than from a fragment view.
        tvStatuionName = dialog.findViewById(R.id.tv_statuion_name);
        mViewPager = dialog.findViewById(R.id.mViewPager);
        btnSubmit = dialog.findViewById(R.id.btn_submit);
        map_hlist_infowindow_car = dialog.findViewById(R.id.map_hlist_infowindow_car);

        map_hlist_infowindow_p = dialog.findViewById(R.id.map_hlist_infowindow_p);
        map_hlist_infowindow_power = dialog.findViewById(R.id.map_hlist_infowindow_power);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateDialog, so the views found there already exist.
        // A dialog the system recreates has had no setData, so it has no station and closes.
        if (station == null) {
            dismiss();
            return;
        }
        initView();
        initEvent();
    }

    private void initEvent() {
        btnSubmit.setOnClickListener(view -> {
            Toast.makeText(getContext(), "开始用车", Toast.LENGTH_SHORT).show();
        });
    }

    private void initView() {
        // station is non-null here because onActivityCreated returns early otherwise; cards is not
        // checked and goes to the adapter as it is.
        tvStatuionName.setText(station.getName());
        // Counts are turned into text with String.valueOf, so a count of 3 shows as "3".
        map_hlist_infowindow_car.setText(String.valueOf(station.getVehicleCount()));
        map_hlist_infowindow_p.setText(String.valueOf(station.getParkingLotCount()));
        map_hlist_infowindow_power.setText(String.valueOf(station.getChargeSpotsCount()));
        StatuionFragmentPageAdapter statuionFragmentPageAdapter = new StatuionFragmentPageAdapter();
        statuionFragmentPageAdapter.setData(cards);
        mViewPager.setAdapter(statuionFragmentPageAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Only stores references; the views are filled from them in onActivityCreated, so calling this
     * after the dialog is shown changes nothing on screen.
     */
    public void setData(List<Card> cards, Station station) {
        this.cards = cards;
        this.station = station;
    }


}
