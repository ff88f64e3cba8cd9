/*
 * Pickup screen for a reserved car: it shows the order's car, prices and range, runs a countdown
 * to automatic cancellation, and turns button presses into presenter calls whose replies come back
 * through the attach methods. The order arrives through setData, refresh or saved state, and each
 * fetched copy lands in attachReservationOrder, which redraws through initViewData and restarts
 * the countdown. Taking the key first checks the camera, then asks the presenter whether face
 * validation is needed. Status 1 leads through permissions to the live capture activity and
 * analyzePictureResult; any other answer opens the car without a face token. Cancel replies notify
 * MainActivity, and open and pickup replies start CheckingActivity.
 */
package cc.zensator.dalvenix.key.tld.ui.main.tack;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.SystemConfig;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.main.checking.CheckingActivity;
import cc.zensator.dalvenix.key.tld.utils.CameraCanUseUtils;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
import cc.zensator.dalvenix.key.tld.view.BatteryView;
import cc.zensator.dalvenix.key.tld.view.CommonDialog;

import com.meldavik.live.MeldaVikLiveActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.BaseFragment;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.AppHelper;
import dalvenix.zensator.cc.core.utils.ImageHelper;

public class TakeCarFragment extends BaseFragment<TakeCarContract.TakeCarPresenter> implements TakeCarContract.TakeCarView {
    @BindView(R.id.iv_car_loading)
    ImageView ivCarLoading;
    @BindView(R.id.iv_cancel)
    TextView ivCancel;
    @BindView(R.id.tv_brandName)
    TextView tvBrandName;
    @BindView(R.id.tv_plateLicenseNo)
    TextView tvPlateLicenseNo;
    @BindView(R.id.tv_sustainedMileage)
    TextView tvSustainedMileage;
    @BindView(R.id.tv_timeCost)
    TextView tvTimeCost;
    @BindView(R.id.tv_minPrice)
    TextView tvMinPrice;
    @BindView(R.id.iv_customer)
    TextView ivCustomer;
    @BindView(R.id.iv_seek)
    TextView ivSeek;
    @BindView(R.id.ll_tack_key)
    TextView llTackKey;
    @BindView(R.id.mBatteryView)
    BatteryView mBatteryView;
    /**
     * Current order; it must be set before onResume, which reads its number without a null check.
     */
    private ReservationOrder reservationOrder;
    private Unbinder unbinder;
    /**
     * Only one countdown is kept at a time; initViewData cancels the old one before replacing it.
     */
    private MyCountDownTimer timer;

    @Override
    public void initPresenter() {
        mPresenter = new TakeCarPresenterImpl(this, mContext);
    }

    public void setData(ReservationOrder reservationOrder) {
        this.reservationOrder = reservationOrder;
    }

    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_tack_car;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refetches the order, so the countdown and prices are rebuilt
        // from a fresh copy.
        mPresenter.getOrderInfo(reservationOrder.getNo());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On a first start savedInstanceState is null, so the lookup throws and the catch leaves
        // the order given to setData in place.
        try {
            ReservationOrder data = savedInstanceState.getParcelable("data");
            if (data != null) {
                reservationOrder = data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, mView);
        // Without an order the views stay empty until attachReservationOrder supplies one.
        if (reservationOrder != null) {
            initViewData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same data key that init reads back after recreation.
        outState.putParcelable("data", reservationOrder);
    }

    private void initViewData() {
        ImageHelper.loadImage(reservationOrder.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, ivCarLoading, getContext());
        tvBrandName.setText(reservationOrder.getSustainedMileage() + "km");
        tvPlateLicenseNo.setText(reservationOrder.getPlateLicenseNo());
        // Costs come in hundredths and are divided by 100 for display, so a timeCost of 150
        // becomes 1.5 before MoneyUtils formats it; a zero cost skips formatting and shows 0.
        int timeCost = reservationOrder.getTimeCost();
        String timePrice = "0";
        if (timeCost != 0) {
            double timeYuan = (double) timeCost / 100;
            timePrice = MoneyUtils.parseMoney1(timeYuan);
        }
        int distanceCost = reservationOrder.getDistanceCost();
        String distancePrice = "0";
        if (distanceCost != 0) {
            double distanceYuan = (double) distanceCost / 100;
            distancePrice = MoneyUtils.parseMoney1(distanceYuan);
        }
        tvTimeCost.setText(timePrice + "元/分钟+" + distancePrice + "元/公里");
        tvSustainedMileage.setText(reservationOrder.getSustainedMileage() + "公里");
        double minPrice = reservationOrder.getMinPrice();
        // A zero minimum price leaves the label as it was.
        if (minPrice != 0) {
            double min = minPrice / 100;
            tvMinPrice.setText("最低消费(含保险)" + MoneyUtils.parseMoney1(min) + "元");
        }
        // Elapsed order time is compared with the auto-cancel window, both in milliseconds. With a
        // 15-minute window and 300 elapsed seconds, countTime is 300000, cancelLimit is 900000,
        // and the timer runs for the remaining 600000 ms.
        long countTime = reservationOrder.getOrderSecond() * 1000;
        long cancelLimit = AppConstants.instantAutoCancelMinute * 60 * 1000;
        // Past the window, the order is cancelled without the result dialog and the range label
        // shows the timeout text instead.
        if (countTime > cancelLimit) {
            mPresenter.cancelOrder(reservationOrder.getNo(), false);
            tvSustainedMileage.setText(getString(R.string.take_car_time_out));
        } else {
            if (timer == null) {
                timer = new MyCountDownTimer((cancelLimit - countTime), 1000);
                timer.start();
            } else {
                // The old timer is stopped first; otherwise both would tick into the same label
                // and both would cancel the order.
                timer.cancel();
                timer = new MyCountDownTimer((cancelLimit - countTime), 1000);
                timer.start();
            }
        }
        // The brand label reads the battery view's color after the level is set, so these two
        // calls must stay in this order.
        mBatteryView.setBatter(reservationOrder.getEndEnergyPercent());
        tvBrandName.setTextColor(mBatteryView.getColor());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading indicator still showing from a pending request is dismissed when the screen
        // leaves the foreground.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the timer callbacks check them for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("dddddd", "onDestroy: 销毁");
    }

    @OnClick({R.id.iv_cancel, R.id.iv_customer, R.id.iv_seek, R.id.ll_tack_key})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                // Confirming calls the single-argument cancelOrder; the first callback only closes
                // the dialog.
                final NormalDialog materialD = new NormalDialog(getContext());
                materialD.setOnBtnClickL(
                        () -> materialD.dismiss(),
                        () -> {
                            materialD.dismiss();
                            mPresenter.cancelOrder(reservationOrder.getNo());
                        });
                materialD.contentGravity(Gravity.CENTER);
                materialD.content("是否取消订单？");
                materialD.isTitleShow(false);
                materialD.show();
                break;
            case R.id.iv_customer:
                final NormalDialog customer = new NormalDialog(getContext());
                customer.setOnBtnClickL(
                        () -> customer.dismiss(),
                        () -> {
                            customer.dismiss();
                            AppHelper.goCall(getContext(), "4000000000");
                        });
                customer.content(getString(R.string.customerservice_ask_phone_number));
                customer.isTitleShow(false);
                customer.show();
                break;
            case R.id.iv_seek:
                // Car finding sends the order id as text together with the reservation location,
                // not the device's own position.
                mPresenter.cardBlast(String.valueOf(reservationOrder.getId()), reservationOrder.getReservationLocationLongitude(), reservationOrder.getReservationLocationLatitude());
                break;
            case R.id.ll_tack_key:
                // Without a usable camera no validation is requested; instead the user is sent to
                // the app's settings page to grant access.
                if (CameraCanUseUtils.isCameraCanUse()) {
                    mPresenter.isFactValidate();
                } else {
                    showMessage("没有打开相机权限，请到应用程序权限管理开启权限");
                    getAppDetailSettingIntent();
                }
                break;
        }
    }

    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // API 9 and above open the app's details page, and the else branch covers every older
        // level through the legacy settings component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

    //    调用相机
    private void startFaceCapture() {
        // From Android M, storage and camera are runtime permissions. Missing ones are requested
        // together with code 0, and onRequestPermissionsResult resumes the capture; older versions
        // start the capture directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 0;
            List<String> permissions = null;
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions != null) {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                requestPermissions(permissionArray, REQUEST_CODE_CONTACT);
            } else {
                Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                // Request code 2000 is the one onActivityResult matches to read the captured
                // image.
                startActivityForResult(intent, 2000);
            }
        } else {
            Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
            intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
            startActivityForResult(intent, 2000);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // every requested permission must be granted before opening the camera
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                startActivityForResult(intent, 2000);
            } else {
                showMessage(getResources().getString(R.string.txt_error_permission));
            }
        }
    }

    @Override
    public void attachCancel(String msg) {
        // The dialog appears only while the fragment is visible, but MainActivity is told about
        // the cancellation either way.
        if (isVisible()) {
            CommonDialog normalDialog = new CommonDialog(getContext());
            normalDialog.content(msg);
            normalDialog.btnText("确定");
            normalDialog.btnNum(1);
            normalDialog.setCanceledOnTouchOutside(false);
            normalDialog.setOnBtnClickL(
                    () -> {
                        normalDialog.dismiss();
                    });
            normalDialog.show();
        }

        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.cancelOrder();
        }
    }

    @Override
    public void attachCancel() {
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.cancelOrder();
        }
    }

    @Override
    public void attachPickupKey(String msg) {

        // Pickup and opening replies both hand the current order to CheckingActivity under the
        // same key.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReservationOrder", reservationOrder);
        startActivity(CheckingActivity.class, bundle);

    }


    @Override
    public void attachOpen(String msg) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReservationOrder", reservationOrder);
        startActivity(CheckingActivity.class, bundle);
    }

    @Override
    public void attachReservationOrder(ReservationOrder reservationOrder) {
        // A null reply keeps the current order and display as they are.
        if (null != reservationOrder) {
            this.reservationOrder = reservationOrder;
            initViewData();
        }
    }

    @Override
    public void attachFaceDetectSuccessful(String faceToken) {
        openCar(faceToken);
    }

    @Override
    public void attachFaceDetectFailure() {
    }

    @Override
    public void attachIsFactValidateSuccessful(Integer status) {
        // Status 1 means a face capture is required before opening; any other status, or a failed
        // check, opens the car with an empty face token.
        if (status == 1) {
            startFaceCapture();
        } else {
            openCar("");
        }
    }

    @Override
    public void attachIsFactValidateFailure() {
        openCar("");
    }

    /**
     * An inner class, so its callbacks can reach the fragment's views and presenter; it can still
     * fire after the view is destroyed, hence the null checks.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            // If the range label is still visible, it is hidden and the order is cancelled.
            // Otherwise the order is cancelled, the label gets the timeout text, and the key
            // button is disabled so pickup cannot start.
            if (tvSustainedMileage != null) {
                if (tvSustainedMileage.getVisibility() == View.VISIBLE) {
                    tvSustainedMileage.setVisibility(View.GONE);
                    mPresenter.cancelOrder(reservationOrder.getNo());
                } else {
                    mPresenter.cancelOrder(reservationOrder.getNo());
                    tvSustainedMileage.setText(getString(R.string.take_car_time_out));
                    llTackKey.setBackgroundResource(R.drawable.btn_key_bg_pressed);
                    llTackKey.setEnabled(false);
                    llTackKey.setClickable(false);
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() != null) {
                if (tvSustainedMileage != null) {
                    // Remaining time is split for display: 125000 ms gives 125 s, shown as 2
                    // minutes and 5 seconds.
                    long totalSeconds = (millisUntilFinished / 1000);
                    long minute = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    tvSustainedMileage.setText("车辆锁定," + minute + "分" + seconds + "秒内未成功用车将自动取消");
                }
            }

        }
    }

    //    刷新数据
    public void refresh(ReservationOrder reservationOrder) {
        // The order is replaced first, because the fetch uses its number.
        this.reservationOrder = reservationOrder;
        mPresenter.getOrderInfo(this.reservationOrder.getNo());
    }

    private void openCar(String faceToken) {
        // Opening sends the order id as text, the reservation location and the face token, which
        // is empty when no capture took place.
        mPresenter.masterOpen(String.valueOf(reservationOrder.getId()), reservationOrder.getReservationLocationLongitude(), reservationOrder.getReservationLocationLatitude(), faceToken);
    }


    //    去到相机后返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2000 and returned data is processed; the
        // image path is PATH_IMAGES joined with the fileName extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    if (data != null) {
                        mPresenter.analyzePictureResult(new File(PhotoStorageUtils.PATH_IMAGES + data.getExtras().getString("fileName")));
                    }

                    break;
            }
        }
    }
}
