/*
 * Wires an AMap map to the screen. init styles the my-location dot, sets the zoom, pins a marker
 * at the screen centre once the map loads, and reports each finished camera move as a LatLonPoint
 * to an optional listener. startLocation runs a location client that recentres the camera on the
 * first successful fix, and destroy releases that client. As cluster renderer and click listener,
 * it supplies cached marker drawables and, when one station is tapped, stores it and asks the
 * presenter for its cards. Static helpers check installed packages and launch external navigation
 * apps with route URIs.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.ui.main.station.ClusterClickListener;
import cc.zensator.dalvenix.key.tld.ui.main.station.ClusterItem;
import cc.zensator.dalvenix.key.tld.ui.main.station.ClusterRender;
import cc.zensator.dalvenix.key.tld.ui.main.station.RegionItem;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapControl implements AMapLocationListener, ClusterRender, ClusterClickListener {
    private AMap mMap;
    /**
     * Zoom level applied by init and again by every startLocation call.
     */
    private int zoom = 16;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private MyLocationStyle myLocationStyle;
    /**
     * Cache of cluster drawables, filled lazily by getDrawAble. Keys 9 and 10 hold the grey and
     * normal single-station icons, and 999 and 1000 the two multi-item icons. Each icon is loaded
     * once, and the same Drawable instance is handed out for every marker of that kind.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();
    private Context context;
    /**
     * Set by startLocation and cleared by the first successful fix in onLocationChanged, so the
     * camera follows the user once per start, not on every update.
     */
    private boolean move = true;


    /**
     * Centre pin added when the map finishes loading; it is positioned by screen pixels, so it
     * stays in place while the map pans beneath it.
     */
    private Marker locationMarker;
    /**
     * The client of the last startLocation call; a later call or destroy releases it.
     */
    private AMapLocationClient mlocationClient;

    public LatLonPointChangInterface getLatLonPointChangInterface() {
        return latLonPointChangInterface;
    }

    public void setLatLonPointChangInterface(LatLonPointChangInterface latLonPointChangInterface) {
        this.latLonPointChangInterface = latLonPointChangInterface;
    }

    /**
     * Optional; when it is null, onCameraChangeFinish only logs the new centre.
     */
    private LatLonPointChangInterface latLonPointChangInterface;

    /**
     * 根据中心点经纬度改变状态
     */
    interface LatLonPointChangInterface {
        void latLonPointChang(LatLonPoint searchLatlonPoint, CameraPosition cameraPosition);
    }

    /**
     * The presenter is kept for onClick, which asks it for a tapped station's card list.
     */
    public MapControl(Context context, AMap mMap, TLDMapContract.TLDMapPresenter tldMapPresenter) {
        this.mMap = mMap;
        this.context = context;
        this.tldMapPresenter = tldMapPresenter;
        init();

    }

    private TLDMapContract.TLDMapPresenter tldMapPresenter;

    private void init() {
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);//设置定位蓝点的模式
        myLocationStyle.strokeColor(STROKE_COLOR);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(0f);//设置定位蓝点精度圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(FILL_COLOR);//设置定位蓝点精度圆圈的填充颜色的方法。

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_mine));
        UiSettings mUiSettings = mMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        mUiSettings.setGestureScaleByMapCenter(true);
        mMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        mMap.setMinZoomLevel(4);//设置缩小最小值
        // The camera is zoomed before any fix arrives, so the later recentre in onLocationChanged
        // only changes the target.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        mMap.moveCamera(mCameraUpdate);

        // The pin is placed only after the map reports it has loaded, using the camera target's
        // screen pixel at that moment.
        mMap.setOnMapLoadedListener(() -> addMarkerInScreenCenter(null));


        mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            //移动监听
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mMap.getMapScreenMarkers().clear();
            }

            //移动截止监听
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                mMap.getMapScreenMarkers().clear();
                // At the end of a pan or zoom, the new camera target becomes the search point
                // handed to the listener along with the full camera position. For example, a drag
                // ending over 30.5, 114.3 passes LatLonPoint(30.5, 114.3).
                LatLonPoint searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (latLonPointChangInterface != null) {
                    latLonPointChangInterface.latLonPointChang(searchLatlonPoint, cameraPosition);
                }
                Log.i("chenyongna", "onCameraChangeFinish: " + searchLatlonPoint.getLatitude() + " --" + searchLatlonPoint.getLongitude());
            }
        });
    }

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = mMap.getCameraPosition().target;
        // Converts the camera target to pixels; setPositionByPixels below then pins the marker to
        // that screen point, so it marks the view centre rather than a map coordinate.
        Point screenPosition = mMap.getProjection().toScreenLocation(latLng);
        locationMarker = mMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)//点标记图标中心点的锚点位置，（0.5,1）表示中心点位于底边中心
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));//设置Marker显示的图标
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Raised z-index and clicks disabled: the pin only marks the centre and never reaches
        // onClick.
        locationMarker.setZIndex(1);
        locationMarker.setClickable(false);
    }


    /**
     * 开始定位
     */
    public void startLocation() {
        // Rearms the one-time recentre, so each call moves the camera to the next good fix.
        move = true;
        mMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        mMap.moveCamera(mCameraUpdate);
        mMap.setMyLocationEnabled(true);//设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // Releases the client from any earlier call first, so repeated calls leave only one client
        // reporting to this listener.
        destroy();
        mlocationClient = new AMapLocationClient(getContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Listener and options are set before startLocation, so the first fix already uses
        // high-accuracy mode and reaches onLocationChanged.
        mlocationClient.setLocationListener(MapControl.this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval in milliseconds: a fix about every 10 seconds until destroy is called.
        mLocationOption.setInterval(10000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * After the first call the field is null, so later calls do nothing. Without a call, the
     * client keeps delivering fixes.
     */
    public void destroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the success case. Failed fixes skip the camera move but are still logged
        // below with whatever coordinates the result carries.
        if (aMapLocation.getErrorCode() == 0) {
            if (move) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                mMap.animateCamera(cameraUpdate);
                // Cleared after one move, so later fixes do not pull the camera back while the
                // user pans.
                move = false;
            }

        }

        Log.i("onLocationChanged", "onLocationChanged: " + aMapLocation.getLatitude() + "  " + aMapLocation.getLongitude());
    }

    /**
     * Picks the icon by cluster size and whether cards are present. clusterNum 1 with cards 2
     * gives the normal station icon, and clusterNum 1 with cards 0 the grey one. clusterNum 5 with
     * cards 0 gives the grey circle. The first request of each kind loads and caches the resource.
     */
    @Override
    public Drawable getDrawAble(int clusterNum, int cards) {
        dp2px(getContext(), 50);
        Drawable drawable;
        if (clusterNum == 1) {
            if (cards >= 1) {
                drawable = mBackDrawAbles.get(10);
            } else {
                drawable = mBackDrawAbles.get(9);
            }
            // For a single station, a null context leaves the drawable null and nothing is cached.
            if (drawable == null && getContext() != null) {
                if (cards >= 1) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station);
                    mBackDrawAbles.put(10, drawable);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_grey);
                    mBackDrawAbles.put(9, drawable);
                }
            }
        } else {
            if (cards >= 1) {
                drawable = mBackDrawAbles.get(1000);
            } else {
                drawable = mBackDrawAbles.get(999);
            }
            if (drawable == null) {
                if (cards >= 1) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.location_station_count);
                    mBackDrawAbles.put(1000, drawable);
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.circle_grey);
                    mBackDrawAbles.put(999, drawable);
                }
            }

        }

        return drawable;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 50 dp at density 2.75 is 137.5,
     * plus 0.5, giving 138 px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a 2r-by-2r transparent bitmap holding a filled disc of the given colour, drawn as a
     * full 360-degree arc closed to the centre; radius 20 gives a 40 by 40 bitmap.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        RectF rectF1 = new RectF(0, 0, radius * 2 + 1, radius * 2 + 1);
        //环形
        paint.setColor(color);
        canvas.drawArc(rectF, 2, 360, true, paint);
        return bitmap;
    }

    /**
     * Station of the last single-item cluster tapped; null until the first such tap.
     */
    private Station clickStation;

    public Station getClickStation() {
        return clickStation;
    }

    @Override
    public void onClick(Marker marker, List<RegionItem> clusterItems) {
        Log.i("chenyongna", "onClick: " + clusterItems.size());
        // A single-item cluster is one station. The camera is fitted to its lone point, and the
        // station is recorded before the presenter is asked for its cards, so getClickStation
        // already returns it by then.
        if (clusterItems.size() == 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
            RegionItem regionItem = clusterItems.get(0);
            clickStation = regionItem.getStation();
            //根据站点编号查询站点车辆
            tldMapPresenter.getStationCardList(clickStation.getNo());
        } else {
            // A multi-item cluster is expanded by fitting the camera to the bounds of all its
            // points with zero padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
    }

    /**
     * 显示百度地图的路线
     *
     * @param lat      终点纬度
     * @param lon      终点经度
     * @param desTitle 终点标题
     */
    public void invokingBD(double lat, double lon, double srclat, double srclon, String desTitle) {
        // When the package is installed, both points are converted with bd_encrypt and put into a
        // walking-mode direction URI; the title is URI-encoded so characters such as & or | cannot
        // break the query. Otherwise a toast is shown and the store page for that package is
        // opened.
        if (isAvilible(context, "com.baidu.BaiduMap")) {

            try {
                LatLng desLatLng = bd_encrypt(lat, lon);
                LatLng srcLatLng = bd_encrypt(srclat, srclon);
                Intent intent = new Intent();
                String url = "baidumap://map/direction?" +
                        "origin=latlng:" + srcLatLng.latitude + "," + srcLatLng.longitude + "|name:我的位置" +
                        "&destination=latlng:" + desLatLng.latitude + "," + desLatLng.longitude + "|name:" + Uri.encode(desTitle) + "&mode=walking";
                intent.setData(Uri.parse(url));
                context.startActivity(intent);  //启动调用
            } catch (Exception e) {
                Log.e("intent", e.getMessage());
            }

        } else {

            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();

            Uri uri = Uri
                    .parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(it);

        }

    }

    /**
     * Turns the input pair into polar form around the origin, with radius z from lon and lat and
     * angle theta. Both are nudged by small sine and cosine terms of the scaled coordinates, then
     * converted back with fixed offsets added to longitude and latitude. Each result is rounded to
     * six decimals.
     */
    public static LatLng bd_encrypt(double gg_lat, double gg_lon) {

        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

        double x = gg_lon;

        double y = gg_lat;

        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);

        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);

        double bd_lon = z * Math.cos(theta) + 0.0065;

        double bd_lat = z * Math.sin(theta) + 0.006;


        return new LatLng(dataDigit(6, bd_lat), dataDigit(6, bd_lon), true);

    }

    /**
     * Rounds half-up to six decimal places, for example 39.91234567 becomes 39.912346.
     */
    static double dataDigit(int digit, double in) {

        BigDecimal bd = new BigDecimal(in);

        bd = bd.setScale(6, BigDecimal.ROUND_HALF_UP);

        return bd.doubleValue();

    }


    /**
     * 显示高德地图路线
     *
     * @param lat      终点纬度
     * @param lon      终点经度
     * @param desTitle 终点标题
     */
    public void invokingGD(double lat, double lon, String desTitle) {
        // Here the coordinates go into the route URI unconverted. Intent.getIntent parses the
        // whole string; on a URISyntaxException the trace is printed and no app is opened.
        if (isAvilible(context, "com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(desTitle) + "&dev=0&t=2");
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();

            Uri uri = Uri
                    .parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);

            context.startActivity(it);
        }

    }


    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Exact package-name match against every installed package; a null list from the
            // package manager counts as not installed.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有true，没有false
        return packageNames.contains(packageName);
    }


    /**
     * 获取手机上已安装的地图应用名称
     */
    public static List<String> isAvilibles(Context context) {

        // Display names in fixed order, the one for com.autonavi.minimap first; the list is empty
        // when neither package is found.
        List<String> array = new ArrayList<String>();
        if (isAvilible(context, "com.autonavi.minimap"))
            array.add("高德");
        if (isAvilible(context, "com.baidu.BaiduMap"))
            array.add("百度");

        return array;
    }
}
