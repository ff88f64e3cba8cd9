/*
 * Map screen that shows stations as clustered markers and opens a bottom sheet listing a station's
 * cars for ordering. MapControl reports camera moves through latLonPointChang, which stores the
 * map centre and asks TLDMapPresenterImpl for resources around it. The presenter answers through
 * the TLDMapView callbacks: attachStation rebuilds the ClusterOverlay, and attachCards opens the
 * sheet for the station that MapControl reports as clicked. Tapping a car re-fetches user info and
 * checks review status and deposit in clickInfo before an order is requested; the result comes
 * back in attachOrder or attachOrderError. init creates the presenter and MapControl that the rest
 * of the class depends on.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.BottomSheetAdapter;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.ReviewTypeInfo;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.bean.StationPics;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.station.ClusterOverlay;
import cc.zensator.dalvenix.key.tld.ui.main.station.RegionItem;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.deposit.DepositActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;
import cc.zensator.dalvenix.key.tld.utils.UserInfoUtils;
import cc.zensator.dalvenix.key.tld.view.ShadowLayout;
import cc.zensator.dalvenix.key.tld.view.ShowImagesDialog;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.commenui.mapfragment.CommonMapUiFragment;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.dialog.listener.OnBtnClickL;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TLDMapUiFragment extends CommonMapUiFragment implements TLDMapContract.TLDMapView, MapControl.LatLonPointChangInterface {

    private TLDMapPresenterImpl mPresenter;
    DialogViewHolder dialogViewHolder;
    BottomSheetAdapter bottomSheetAdapter;
    /**
     * Bottom sheet built anew on each showDialog call; attachOrder and the vTop click dismiss it.
     */
    private BottomSheetDialog dialog;
    /**
     * Inflated once and reused by every later showDialog call, with its DialogViewHolder stored as
     * the view tag.
     */
    View contentView;
    /**
     * Behaviour of the sheet's parent container. It is set in showDialog after setContentView and
     * read by the adapter's item-changed listener to expand the sheet.
     */
    private BottomSheetBehavior mDialogBehavior;
    private MapControl mapControl;
    private ActionSheetDialog mDistanceSheetDialog;
    /**
     * Cluster radius in dp, converted by dp2px before it goes to ClusterOverlay; for example, 30
     * dp on a density 3.0 screen becomes 90 px.
     */
    private int clusterRadius = 30;
    /**
     * Built on the first generic order failure and only reshown after that, so its button handlers
     * keep the activity captured when it was built.
     */
    MaterialDialog materialDialogFail;
    /**
     * Last map centre reported by MapControl. It stays null until the first camera change, and
     * until then the refresh button and loadData do nothing.
     */
    private LatLonPoint searchLatlonPoint;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // The presenter must exist before MapControl is constructed, because MapControl takes it
        // as a constructor argument.
        initPresente();
        mapControl = new MapControl(getContext(), mMap, mPresenter);
        mapControl.startLocation();
        mapControl.setLatLonPointChangInterface(this);
        initEvent();
    }

    private void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator so it does not stay on screen when the fragment is paused
        // during a request.
        dismissLoading();
    }

    private void initPresente() {
        mPresenter = new TLDMapPresenterImpl(this, getActivity());
    }

    /**
     * Overlay for the current station list. attachStation replaces it whole, and latLonPointChang
     * feeds it camera changes.
     */
    ClusterOverlay mClusterOverlay = null;

    private void initEvent() {
        // The location button only restarts locating. The refresh button requests resources again
        // for the stored centre, with the same radius argument of 1000 used in the other requests.
        floatingActionButton.setOnClickListener(view -> {
            mapControl.startLocation();
        });
        floatingRefresh.setOnClickListener(view -> {
            if (searchLatlonPoint != null) {
                mPresenter.locationResources(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude(), 1000);
            }
        });
    }

    public void startLocation() {
        mapControl.startLocation();
    }

    /**
     * Lets the host request resources again for the stored centre; it does nothing before the
     * first camera change.
     */
    public void loadData() {
        if (searchLatlonPoint != null) {
            mPresenter.locationResources(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude(), 1000);
        }
    }

    @Override
    public void attachUpdateUserInfo(UserInfo user) {

    }


    @Override
    public void attachStation(List<Station> stations) {
        // Clusters are drawn only while the fragment is visible. When it is hidden, the existing
        // overlay is destroyed instead. The map view is invalidated in both cases.
        if (this.getUserVisibleHint()) {
            List<RegionItem> items = new ArrayList<RegionItem>();
            for (int i = 0; i < stations.size(); i++) {
                Station station = stations.get(i);
                double lat = station.getLatitude();
                double lon = station.getLongitude();
                LatLng latLng = new LatLng(lat, lon, false);
                RegionItem regionItem = new RegionItem(latLng, station);
                items.add(regionItem);
            }
            // The previous overlay is destroyed before the new one is built, so each station list
            // replaces the markers rather than adding to them.
            if (mClusterOverlay != null) {
                mClusterOverlay.onDestroy();
            }
            mClusterOverlay = new ClusterOverlay(mMap, items, dp2px(getContext(), clusterRadius), getContext());
            // mapControl serves as both the cluster renderer and the cluster click listener, so
            // cluster drawing and taps are handled there.
            mClusterOverlay.setClusterRenderer(mapControl);
            mClusterOverlay.setOnClusterClickListener(mapControl);
        } else {
            if (mClusterOverlay != null) {
                mClusterOverlay.onDestroy();
            }
        }
        mMapView.invalidate();
    }

    @Override
    public void onDetach() {
        // Releases the presenter and MapControl and dismisses both dialogs. Each one is
        // null-checked because init or showDialog may not have run.
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mapControl != null) {
            mapControl.destroy();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mDistanceSheetDialog != null) {
            mDistanceSheetDialog.dismiss();
        }
    }

    @Override
    public void attachCards(List<Card> cards) {
        // Opens the sheet for the station that MapControl reports as clicked; each card carries
        // the vehicle number later used to order it.
        showDialog(getView(), cards, mapControl.getClickStation());
    }

    @Override
    public void attachOrder(String msg) {
        // Notifies MainActivity of the created order, then closes the sheet that showDialog opened
        // before the order was requested.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.attachOrder();
        }
        dialog.dismiss();
    }

    @Override
    public void attachOrderError(String msg) {
        // Messages containing this text are only shown and passed on to
        // MainActivity.attachOrderError. Other failures go through the trip check and the retry
        // dialog below.
        if (msg.contains("上限")) {
            showMessage(msg);
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainActivity)
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.attachOrderError();
                }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                // If MainActivity reports a trip in progress, a one-button dialog explains this
                // and its button refreshes MainActivity. The method then returns without showing
                // the retry dialog.
                boolean trip = mainActivity.getIsTrip();
                if (trip) {
                    NormalDialog normalDialog = new NormalDialog(getContext());
                    normalDialog.btnText("确定");
                    normalDialog.btnNum(1);
                    normalDialog.isTitleShow(false);
                    normalDialog.content("您当前已有正在进行中的订单，暂时不能用车");
                    normalDialog.show();
                    normalDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            normalDialog.dismiss();
                            mainActivity.refresh();
                        }
                    });
                    return;
                }
            }


            // The failure dialog is built once and then reshown. Its first button retries through
            // resetCreateOrder, and its second hands the failure to MainActivity.attachOrderError.
            if (materialDialogFail != null) {
                materialDialogFail.show();
            } else {
                materialDialogFail = new MaterialDialog(getContext());
                materialDialogFail.setCanceledOnTouchOutside(false);
                materialDialogFail.setTitle("温馨提示");
                materialDialogFail.content("抱歉无法为您锁定当前车辆，稍后重试或选择其他车辆？")
                        .btnText("重试", "另选一辆")
                        .show();
                materialDialogFail.setOnBtnClickL(() -> {
                    materialDialogFail.dismiss();
                    mPresenter.resetCreateOrder();
                }, () -> {
                    materialDialogFail.dismiss();
                    if (activity != null && activity instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) activity;
                        mainActivity.attachOrderError();
                    }
                });
            }
        }
    }


    @Override
    public void attachIsFactValidateSuccessful(Integer status) {
        // Status 1 or 2 opens AuthenticationActivity; any other value opens CertificationActivity.
        if (status == 1 || status == 2) {
            startActivity(AuthenticationActivity.class);
        } else {
            startActivity(CertificationActivity.class);
        }
    }


    /**
     * @param searchLatlonPoint 当前地图中心点的坐标（根据坐标去后台请求数据）
     * @param cameraPosition    当前中心点
     */
    @Override
    public void latLonPointChang(LatLonPoint searchLatlonPoint, CameraPosition cameraPosition) {
        // Passes the finished camera position to the overlay first. It then stores the centre for
        // the refresh button and loadData, and requests resources around it with radius argument
        // 1000.
        if (mClusterOverlay != null) {
            mClusterOverlay.onCameraChangeFinish(cameraPosition);
        }
        this.searchLatlonPoint = searchLatlonPoint;
        mPresenter.locationResources(searchLatlonPoint.getLatitude(), searchLatlonPoint.getLongitude(), 1000);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5 = 83 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void showDialog(View view, List<Card> cards, Station station) {
        // On later calls the reused view is first removed from the previous dialog's container. A
        // view that still has a parent cannot be set as content of the new BottomSheetDialog.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.button_sheetdialog_statuion, null);
            dialogViewHolder = new DialogViewHolder(contentView);
            contentView.setTag(dialogViewHolder);
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialogViewHolder = (DialogViewHolder) contentView.getTag();
        }
        Location myLocation = mMap.getMyLocation();
        // Without a current location no distance can be computed, so the sheet is not shown at
        // all; only a message appears.
        if (myLocation == null) {
            showMessage("获取当前定位信息失败！稍后重试！");
            return;
        } else {
            final double latitude = myLocation.getLatitude();
            final double longitude = myLocation.getLongitude();
            LatLng startlatlng = new LatLng(latitude, longitude, true);
            final double station_latitude = station.getLatitude();
            final double station_longitude = station.getLongitude();
            LatLng endlatlng = new LatLng(station_latitude, station_longitude, true);
            // Straight-line distance in metres between the user and the station, turned into a
            // label by scalcDistance.
            float distance = AMapUtils.calculateLineDistance(startlatlng, endlatlng);
            String disstr = scalcDistance(distance);
            dialogViewHolder.tvStatuionName.setText(station.getName());
            dialogViewHolder.tvAddress.setText(station.getAddress());
            dialogViewHolder.tvChargeSpotsCount.setText(String.valueOf(station.getChargeSpotsCount()));
            dialogViewHolder.tvParkingLotCount.setText(String.valueOf(station.getParkingLotTotal()));
            dialogViewHolder.tvVehicleCount.setText(String.valueOf(station.getVehicleCount()));
            dialogViewHolder.tvDistance.setText(disstr);
            // Posted so it runs after layout, when mRoot has a measured height; shadowLayout is
            // then resized to that height.
            dialogViewHolder.mRoot.post(() -> {
                ViewGroup.LayoutParams layoutParams = dialogViewHolder.shadowLayout.getLayoutParams();
                layoutParams.height = dialogViewHolder.mRoot.getHeight() + dp2px(getContext(), 0);
                dialogViewHolder.shadowLayout.setLayoutParams(layoutParams);
            });

            // Listeners are set again on every call so they capture the station now shown. Tapping
            // the name shows the station's pictures by their file ids, or a one-button notice when
            // the station has none.
            dialogViewHolder.tvStatuionName.setOnClickListener(view1 -> {
                if (station != null && station.getLocationPics() != null && station.getLocationPics().size() != 0) {
                    List<String> urls = new ArrayList();
                    List<StationPics> locationPics = station.getLocationPics();
                    for (int i = 0; i < locationPics.size(); i++) {
                        StationPics stationPics = locationPics.get(i);
                        urls.add(stationPics.getFileId());
                    }
                    ShowImagesDialog showImagesDialog = new ShowImagesDialog(getContext(), urls);
                    showImagesDialog.show();
                } else {
                    NormalDialog normalDialog = new NormalDialog(getContext());
                    normalDialog.content("暂无场站相关图片信息！");
                    normalDialog.isTitleShow(false);
                    normalDialog.btnText("确定");
                    normalDialog.btnNum(1);
                    normalDialog.setOnBtnClickL(() -> {
                        normalDialog.dismiss();

                    });
                    normalDialog.show();
                }

            });


            dialogViewHolder.tvDistance.setOnClickListener(view1 -> {
                // Tapping the distance offers the map apps returned by MapControl.isAvilibles; if
                // the list is empty, a message is shown instead.
                List<String> avilibles = MapControl.isAvilibles(getContext());
                if (avilibles.size() == 0) {
                    showMessage("当前没有可用地图！");
                    return;
                } else {
                    String[] strings = avilibles.toArray(new String[avilibles.size()]);
                    mDistanceSheetDialog = new ActionSheetDialog(getContext(), strings, null);
                    mDistanceSheetDialog.isTitleShow(false);
                    mDistanceSheetDialog.setOnOperItemClickL((parent, view2, position, id) -> {
                        mDistanceSheetDialog.dismiss();
                        String label = strings[position];
                        // The chosen label selects invokingGD, which needs only the destination,
                        // or invokingBD, which also needs the current location and stops with a
                        // message if no location is available.
                        if (label.equals("高德")) {
                            mapControl.invokingGD(station_latitude, station_longitude, station.getName());
                        } else if (label.equals("百度")) {
                            Location currentLocation = mMap.getMyLocation();
                            if (currentLocation == null) {
                                showMessage("获取定位出错，暂时不能定位");
                                return;
                            }
                            mapControl.invokingBD(station_latitude, station_longitude, currentLocation.getLatitude(), currentLocation.getLongitude(), station.getName());
                        }
                    });
                    mDistanceSheetDialog.show();
                }
            });

            dialogViewHolder.vTop.setOnClickListener(view1 -> {
                dialog.dismiss();
            });
            // The list and its animator are set up again on each call. The adapter is created
            // once, and setCards replaces its cards.
            RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
            DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
            defaultItemAnimator.setAddDuration(200);
            recyclerView.setItemAnimator(defaultItemAnimator);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            if (bottomSheetAdapter == null)
                bottomSheetAdapter = new BottomSheetAdapter();
            bottomSheetAdapter.setCards(cards);
            // If the changed item is the last visible row, the list scrolls to it. Otherwise the
            // sheet is expanded, unless it is already expanded or pos is 0.
            bottomSheetAdapter.setNotifyItemChangedLinsenter(pos -> {
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                if (lastPosition == pos) {
                    recyclerView.smoothScrollToPosition(pos);
                } else {
                    if (mDialogBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        if (pos > 0) {
                            mDialogBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }
            });



            // Both AppControl users must be present, otherwise login is started. The cached review
            // type only picks the branch. The decision itself uses user info fetched fresh from
            // the presenter. The try block covers only this synchronous part; exceptions here are
            // logged and dropped. Code inside the async callbacks runs outside the try.
            bottomSheetAdapter.setBottomSheetAdapterItemClick((card, disregard) -> {
                try {
                    if (AppControl.getLoginUser() != null && AppControl.getUserInfo() != null) {
                        UserInfo user = AppControl.getUserInfo();
                        String reviewType = user.getReviewType();
                        // The two callbacks differ in one way only: the second shows no dialog
                        // when the fresh review type equals APPROVED.
                        if ("MANUAL_APPROVED".equals(reviewType) || "AUTO_APPROVED".equals(reviewType)) {
                            mPresenter.getUserInfo(new IDataListener<UserInfo>() {
                                @Override
                                public void attach(UserInfo object) {
                                    getActivity().sendBroadcast(new Intent("changuserinfo"));
                                    dismissLoading();
                                    // The fresh user info is broadcast as changed and loading is
                                    // hidden. clickInfo runs only when getReviewTypeMsg marks the
                                    // type as passed with an empty message. Otherwise a dialog
                                    // shows that message, and its right button calls
                                    // isFactValidate if the type is not passed and the fragment is
                                    // still attached.
                                    String reviewType = object.getReviewType();
                                    ReviewTypeInfo reviewTypeMsg = UserInfoUtils.getReviewTypeMsg(reviewType);
                                    if (reviewTypeMsg.isAdopt() && StringHelper.isEmpty(reviewTypeMsg.getMsg())) {
                                        if (clickInfo(card, disregard, object, "")) {
                                            return;
                                        }
                                    } else {
                                        MaterialDialog materialDialog = new MaterialDialog(getContext());
                                        materialDialog.setTitle("温馨提示");
                                        materialDialog.content(reviewTypeMsg.getMsg())
                                                .btnText("取消", reviewTypeMsg.getRightStr())
                                                .show();
                                        materialDialog.setOnBtnClickL((
                                                () -> {
                                                    materialDialog.dismiss();
                                                }),
                                                () -> {
                                                    materialDialog.dismiss();
                                                    if (!reviewTypeMsg.isAdopt() && !isDetached()) {
                                                        mPresenter.isFactValidate();
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void failure(String msg) {
                                    // A login timeout, as judged by CheckLoginTimeOut, is
                                    // broadcast so the login state can change; loading is hidden
                                    // either way.
                                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                                        getContext().sendBroadcast(new Intent("logingchang"));
                                    }
                                    dismissLoading();
                                }
                            });
                        } else {
                            mPresenter.getUserInfo(new IDataListener<UserInfo>() {
                                @Override
                                public void attach(UserInfo object) {
                                    getActivity().sendBroadcast(new Intent("changuserinfo"));
                                    dismissLoading();
                                    String reviewType = object.getReviewType();
                                    ReviewTypeInfo reviewTypeMsg = UserInfoUtils.getReviewTypeMsg(reviewType);
                                    if (reviewTypeMsg.isAdopt() && StringHelper.isEmpty(reviewTypeMsg.getMsg())) {
                                        if (clickInfo(card, disregard, object, "")) {
                                            return;
                                        }
                                    } else if (!"APPROVED".equals(reviewType)) {
                                        MaterialDialog materialDialog = new MaterialDialog(getContext());
                                        materialDialog.setTitle("温馨提示");
                                        materialDialog.content(reviewTypeMsg.getMsg())
                                                .btnText("取消", reviewTypeMsg.getRightStr())
                                                .show();
                                        materialDialog.setOnBtnClickL((
                                                () -> {
                                                    materialDialog.dismiss();
                                                }),
                                                () -> {
                                                    materialDialog.dismiss();
                                                    if (!reviewTypeMsg.isAdopt() && !isDetached()) {
                                                        mPresenter.isFactValidate();
                                                    }
                                                });
                                    }
                                }

                                @Override
                                public void failure(String msg) {
                                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                                        getContext().sendBroadcast(new Intent("logingchang"));
                                    }
                                    dismissLoading();
                                }
                            });
                        }
                    } else {
                        // When no user is logged in, MainActivity starts the login screen.
                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) activity;
                            mainActivity.startActivityLogin();
                        }
                    }
                } catch (Exception e) {
                    Log.i("TLDMapUiFragment", "showDialog: " + e.getMessage());
                }
            });
            recyclerView.setAdapter(bottomSheetAdapter);
            // The sheet is rebuilt around the reused content view on each call. The behaviour can
            // only be taken from the content's parent once setContentView has given it one.
            dialog = new BottomSheetDialog(getContext(), R.style.CustomDatePickerDialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(contentView);
            mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
            dialog.show();
        }
    }

    /**
     * Decides what a car tap leads to, using fresh user info. The deposit must reach the quota and
     * must not be refunding, and the car's sustained mileage must not be -1; only then do
     * MainActivity.startCreate and createOrder run with the card's vehicle number. Returns true
     * only in the refunding case, and msg is never read.
     */
    private boolean clickInfo(Card card, boolean disregard, UserInfo user, String msg) {
        // When the amount is below the quota, for example 0 against 299, the else branch asks
        // whether to open the deposit screen.
        if (user.getForegiftAmount() >= user.getForegiftQuota()) {
            if ("REFUNDING".equals(user.getForegiftType())) {
                MaterialDialog materialDialog = new MaterialDialog(getContext());
                materialDialog.setTitle("温馨提示");
                materialDialog.content("您的押金正在退款中，无法用车！")
                        .btnText("确定")
                        .btnNum(1)
                        .show();
                materialDialog.setOnBtnClickL((
                        () -> {
                            materialDialog.dismiss();
                            // After the refunding notice is closed, user info is fetched again;
                            // only a failure is acted on.
                            mPresenter.getUserInfo(new IDataListener<UserInfo>() {
                                @Override
                                public void attach(UserInfo object) {
                                }

                                @Override
                                public void failure(String msg) {
                                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                                        getContext().sendBroadcast(new Intent("logingchang"));
                                    }
                                    dismissLoading();
                                }
                            });
                        }
                ));
                return true;
            }
            // A sustained mileage of -1 is treated as an insufficient charge, and both buttons
            // only close the notice.
            if (card.getSustainedMileage() == -1) {
                MaterialDialog materialDialog = new MaterialDialog(getContext());
                materialDialog.setTitle("温馨提示");
                materialDialog.content("该车辆电量不足，暂时无法使用！")
                        .btnText("取消","确定")
                        .show();
                materialDialog.setOnBtnClickL((
                        () -> {
                            materialDialog.dismiss();
                        }),
                        () -> {
                            materialDialog.dismiss();
                        });
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.startCreate(card, disregard);
                }
                // MainActivity is told first; the order is then requested with an empty second
                // argument, and its result arrives in attachOrder or attachOrderError.
                mPresenter.createOrder(card.getVehicleNo(), "", disregard);
            }
        } else {
            MaterialDialog materialDialog = new MaterialDialog(getContext());
            materialDialog.setTitle("温馨提示");
            materialDialog.content("您的押金少于正常押金，无法用车！是否前往充值押金？")
                    .btnText("取消", "前往")
                    .show();
            materialDialog.setOnBtnClickL((
                    () -> {
                        materialDialog.dismiss();
                    }),
                    () -> {
                        materialDialog.dismiss();
                        startActivity(DepositActivity.class);
                    });

        }
        return false;
    }

    /**
     * Formats with one decimal place: 842.37 gives "842.4m", and 1534.6 becomes 1.5346 and gives
     * "1.5km". Zero or a negative distance gives "0m".
     */
    private String scalcDistance(float distance) {
        String disStr = "";
        DecimalFormat fnum = new DecimalFormat("##0.0");
        if (distance > 0) {
            if (distance < 1000) {
                disStr = fnum.format(distance) + "m";
            } else {
                disStr = fnum.format(distance / 1000) + "km";
            }
        } else {
            disStr = "0m";
        }
        return disStr;
    }

    /**
     * ButterKnife.bind fills these fields through the generated _ViewBinding class, which fails if
     * any of the nine ids is missing from the inflated layout.
     */
    static
    class DialogViewHolder {
        @BindView(R.id.tv_statuion_name)
        TextView tvStatuionName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_vehicleCount)
        TextView tvVehicleCount;
        @BindView(R.id.tv_parkingLotCount)
        TextView tvParkingLotCount;
        @BindView(R.id.tv_chargeSpotsCount)
        TextView tvChargeSpotsCount;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.v_top)
        View vTop;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;
        @BindView(R.id.sl_layout)
        ShadowLayout shadowLayout;
        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
