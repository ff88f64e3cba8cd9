/*
 * Shows the car of an active reservation and lets the user send commands to it and return it.
 * setData must supply the order before init. init binds the views, fills them from the order and
 * starts a 10-second poll that asks the presenter for fresh order info. That info comes back
 * through attachReservationOrder, which redraws the views. Clicks call presenter commands with the
 * order's id or number. Presenter callbacks either show the shared LDialog with status texts or
 * hand the returned order to MainActivity. onDestroy stops the poll and the dialog, and
 * onDestroyView releases the view bindings.
 */
package cc.zensator.dalvenix.key.tld.ui.main.controlcar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.utils.RxTimerUtil;
import cc.zensator.dalvenix.key.tld.view.BatteryView;

import dalvenix.zensator.cc.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;
import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.LDialog;

public class ControlCarFragment extends BaseFragment<ControlCarContract.ControlCarPresenter> implements ControlCarContract.ControlCarView {

  /**
   * 车图片
   */
  @BindView(R.id.iv_car_loading)
  ImageView ivCarLoading;


  @Override
  public void initPresenter() {
    // This fragment is passed as the view, so presenter results come back through the
    // ControlCarView methods.
    mPresenter = new ControlCarPresenterImpl(this, mContext);
  }


  /**
   * 车名
   */
  @BindView(R.id.tv_brandName)
  TextView tvBrandName;
  /**
   * 车牌照
   */
  @BindView(R.id.tv_plateLicenseNo)
  TextView tvPlateLicenseNo;
  @BindView(R.id.tv_timeCost)
  TextView tvTimeCost;
  @BindView(R.id.mBatteryView)
  BatteryView mBatteryView;
  @BindView(R.id.tv_minPrice)
  TextView tvMinPrice;
  @BindView(R.id.tv_estimates)
  TextView tvEstimates;
  @BindView(R.id.tv_whistle)
  TextView tvWhistle;
  @BindView(R.id.tv_close)
  TextView tvClose;
  @BindView(R.id.tv_open)
  TextView tvOpen;
  @BindView(R.id.tv_the_car)
  TextView tvTheCar;
  @BindView(R.id.tv_count_down_time)
  TextView tvCountDownTime;
  /**
   * Set in init; unbinding it in onDestroyView clears the bound view fields.
   */
  Unbinder unbinder;
  /**
   * 开始收费前的倒计时
   */
  MyNeedPay needPay;

  /**
   * Drives the 10-second order poll; cancelled in onDestroy.
   */
  private RxTimerUtil rxTimerUtilData;


  /**
   * Null until setData or refresh; while it is null, init fills no views and starts no poll.
   */
  private ReservationOrder reservationOrder;
  /**
   * Shared by showWaitStr and showAttachStr so only one status dialog exists; it is also dismissed
   * on return and on destroy.
   */
  private LDialog lDialog;


  /**
   * Must be called before init for the views to be filled on creation.
   */
  public void setData(ReservationOrder reservationOrder) {
    this.reservationOrder = reservationOrder;
  }

  @Override
  protected int createContentViewResources() {
    return R.layout.fragment_control_car;
  }


  @Override
  public void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
    // Binding must happen before initViewData touches any view field.
    unbinder = ButterKnife.bind(this, mView);
    if (reservationOrder != null) {
      initViewData();

      timeData();
    }

  }

  private void timeData() {
    rxTimerUtilData = new RxTimerUtil();
    // Every 10 000 ms the presenter is asked for the current order by its number; the redraw
    // happens later in attachReservationOrder.
    rxTimerUtilData.interval(1000 * 10, new RxTimerUtil.IRxNext() {
      @Override
      public void doNext(long number) {
        mPresenter.getTimeOrderInfo(reservationOrder.getNo());
      }
    });
  }


  @Override
  public void showLoading() {
  }

  /**
   * Replaces the order and asks the presenter to reload it; the views update when
   * attachReservationOrder is called back.
   */
  public void refresh(ReservationOrder reservationOrder) {
    this.reservationOrder = reservationOrder;
    mPresenter.getOrderInfo(this.reservationOrder.getNo());
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Either may be null when no order was set or no status was ever shown.
    if (rxTimerUtilData != null) {
      rxTimerUtilData.cancel();
    }
    if (lDialog != null) {
      lDialog.dismiss();
    }
  }

  private void initViewData() {

    String vehiclePicUrlId = reservationOrder.getVehiclePicUrlId();
    //  获取需要显示的车图片
    ImageHelper.loadImage(vehiclePicUrlId, R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, getContext());

    tvBrandName.setText(reservationOrder.getVehicleBrandName());

    tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());

    // The mileage is shown in km; its text color is set from the battery view further down, after
    // setBatter.
    tvTimeCost.setText(reservationOrder.getSustainedMileage() + "km");

    mBatteryView.setBatter(reservationOrder.getEndEnergyPercent());

    double estimates = reservationOrder.getEstimates();

    // Estimates are divided by 100 before formatting, so a value of 12345 is shown as 123.45 yuan.
    tvEstimates.setText(MoneyUtils.parseMoney(estimates / 100) + "元");

    tvTimeCost.setTextColor(mBatteryView.getColor());

    long pickedUpTime = reservationOrder.getPickedUpTime();
    long upTime = DateHelper.countTime(pickedUpTime);

    int second = reservationOrder.getSecond();


    tvCountDownTime.setText(DateHelper.getDayHoursNoSeconds(upTime));

    // Below 300 seconds, a countdown to the start of charging runs for the rest of that time. For
    // example, second = 120 starts a 180 000 ms timer that ticks each second. From 300 on, the
    // battery message and color are shown instead.
    if (second < 300) {
      // Repeated redraws from the poll must not start a second timer, so an existing one is kept
      // and the rest of this method, including the return check below, is skipped.
      if (needPay != null) {
        return;
      }
      tvMinPrice.setTextColor(Color.parseColor("#858585"));
      needPay = new MyNeedPay((300 - second) * 1000, 1000);
      needPay.start();
    } else {
      tvMinPrice.setText(mBatteryView.getMsg());
      tvMinPrice.setTextColor(mBatteryView.getColor());
    }

    // 如果是还车了
    if (reservationOrder.getStatus().equals("DROPPED_OFF")) {

      atttchCardReturn("");
    }


  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields, which is why MyNeedPay checks them before use.
    unbinder.unbind();
  }

  @OnClick({R.id.tv_the_car, R.id.tv_close, R.id.tv_whistle, R.id.tv_open})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_the_car:
        // Returning needs confirmation: only the second button calls cardReturn with the order
        // number.
        MaterialDialog materialDialog = new MaterialDialog(getContext());
        materialDialog.btnText("取消", "还车");
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
          @Override
          public void onBtnClick() {
            materialDialog.dismiss();
          }
        }, new OnBtnClickL() {
          @Override
          public void onBtnClick() {
            materialDialog.dismiss();
            mPresenter.cardReturn(reservationOrder.getNo());
          }
        });
        materialDialog.content("还车前请确保车辆已经停放到指定的停车地点，并且在还车后您将无法继续使用该车。继续还车？");
        materialDialog.isTitleShow(false);
        materialDialog.show();
        break;
      case R.id.tv_close:
        // Close, open and blast send the numeric order id as a string, while return sends the
        // order number.
        mPresenter.cardClose(String.valueOf(reservationOrder.getId()));
        break;
      case R.id.tv_open:
        // Open and blast send the coordinates stored on the order.
        mPresenter.cardOpen(String.valueOf(reservationOrder.getId()), reservationOrder.getReservationLocationLongitude(), reservationOrder.getReservationLocationLatitude());
        break;
      case R.id.tv_whistle:
        mPresenter.cardBlast(String.valueOf(reservationOrder.getId()), reservationOrder.getReservationLocationLongitude(), reservationOrder.getReservationLocationLatitude());
        break;
      default:
        break;
    }
  }

  @Override
  public void atttchCardReturn(String msg) {
    // Any status dialog is closed before the order is handed over.
    if (lDialog != null) {
      lDialog.dismiss();
    }
    FragmentActivity activity = getActivity();

    // Without a MainActivity host, the order's status is left unchanged.
    if (activity != null && activity instanceof MainActivity) {
      MainActivity mainActivity = (MainActivity) activity;

      ReservationOrder reservationOrder = this.reservationOrder;

      // The held order itself is marked returned, so this fragment's own copy changes too.
      reservationOrder.setStatus("DROPPED_OFF");

      mainActivity.attachReservationOrder(reservationOrder);

    }
  }

  @Override
  public void failCardReturn(String msg) {
    // 非断线错误时重新获取订单信息
    if (!msg.contains("断线")) {
      // 刷新
      FragmentActivity activity = getActivity();

      if (activity != null && activity instanceof MainActivity) {
        MainActivity mainActivity = (MainActivity) activity;

        mainActivity.refresh();

      }

    }
  }


  /**
   * Builds a dialog that cannot be cancelled, so its back button is the only way to close it.
   */
  private void showCheckDialog() {
    LDialog checkDialog = new LDialog();
    checkDialog.CreateDailog(mContext, R.layout.dialog_return_catd, false);

    checkDialog.setCancelable(false);

    ImageView ivNext1 = (ImageView) checkDialog.getView(R.id.iv_next1);
    ImageView ivNext2 = (ImageView) checkDialog.getView(R.id.iv_next2);
    ImageView ivNext3 = (ImageView) checkDialog.getView(R.id.iv_next3);
    TextView tvMsg = (TextView) checkDialog.getView(R.id.tv_msg);

    Button btnBack = (Button) checkDialog.getView(R.id.btn_back);
    btnBack.setOnClickListener(v -> {

      checkDialog.dismiss();

    });

    checkDialog.show();
  }

  @Override
  public void attachReservationOrder(ReservationOrder reservationOrder) {
    // A null order is ignored, and the last shown data stays.
    if (reservationOrder != null) {
      this.reservationOrder = reservationOrder;
      initViewData();
    }

  }

  @Override
  public void showWaitStr(String msg) {
    // The dialog is created once and reused; later calls only replace the message and show the
    // dialog again if it is hidden.
    if (lDialog == null) {
      lDialog = new LDialog();
      lDialog.CreateDailog(getContext(), R.layout.toast_layout, true);
      TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
      viewById.setText(msg);
      lDialog.show();
    } else {
      if (lDialog.getDialog().isShowing()) {
        TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
        viewById.setText(msg);
      } else {
        TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
        viewById.setText(msg);
        lDialog.show();
      }
    }

  }

  @Override
  public void showAttachStr(String msg) {
    showWaitStr(msg);
    if (lDialog != null) {
      // The result text goes away after 1200 ms, in the same dialog that showWaitStr uses.
      lDialog.dismissAtTime(1200L);
    }
  }

  /**
   * Counts down to the start of charging and then shows the battery message. As an inner class it
   * reads the fragment's views directly.
   */
  class MyNeedPay extends CountDownTimer {
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyNeedPay(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (tvMinPrice != null) {
        // For example, 185 000 ms left gives 185 s, shown as 3 minutes and 5 seconds.
        long totalSeconds = millisUntilFinished / 1000;
        long minutes = (totalSeconds / 60);
        long seconds = totalSeconds % 60;
        tvMinPrice.setText(minutes + "分" + seconds + "秒钟后开始收费");
      }
    }

    @Override
    public void onFinish() {
      // Null views mean the fragment's views were unbound while the timer was still running.
      if (mBatteryView != null && tvMinPrice != null) {
        tvMinPrice.setText(mBatteryView.getMsg());
        tvMinPrice.setTextColor(mBatteryView.getColor());
      }

    }
  }
}
