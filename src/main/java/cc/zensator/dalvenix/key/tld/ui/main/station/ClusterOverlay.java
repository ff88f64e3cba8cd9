/*
 * Groups map stations by screen distance and shows one marker per group on an AMap. The
 * constructor copies the items, registers the overlay as the map's marker click handler and builds
 * the first clusters from the current projection. Nothing here listens for camera events, so the
 * host has to forward them to onCameraChangeFinish. mClusters links each placed marker to its
 * items and is the state shared by rebuilds, icon redraws, tap handling and removal. After
 * onDestroy the overlay stops rebuilding, and a later render change or tap only sees an empty map.
 */
package cc.zensator.dalvenix.key.tld.ui.main.station;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups station items whose screen points lie within clusterSize px of a cluster's first item
 * and puts one marker per cluster on the map. The icon comes from the ClusterRender: its first
 * argument is the number of stations, its second the number of cars they hold; clusters of more
 * than one station also show the station count. A tap on a cluster's marker goes to the
 * ClusterClickListener with the cluster's items. Clusters are rebuilt on every camera stop,
 * because the zoom changes the screen distances.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap mAMap;
    /**
     * Copied so later changes to the caller's list do not alter clustering; the item set stays
     * fixed for the overlay's life.
     */
    private final List<RegionItem> mItems;
    /**
     * Distance threshold in screen pixels. The comparison is strict, so a distance exactly equal
     * to it already starts a new cluster, and 0 or less puts every item in its own cluster.
     */
    private final int mClusterSize;
    private final Context mContext;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    /**
     * Filled only by assignClusters and emptied by removeMarkers, so its keys are exactly the
     * markers this overlay has on the map.
     */
    private final Map<Marker, List<RegionItem>> mClusters = new HashMap<Marker, List<RegionItem>>();
    private boolean mDestroyed;

    public ClusterOverlay(AMap amap, List<RegionItem> items, int clusterSize, Context context) {
        mAMap = amap;
        mItems = new ArrayList<RegionItem>(items);
        mClusterSize = clusterSize;
        mContext = context;
        mAMap.setOnMarkerClickListener(this);
        assignClusters();
    }

    /** Redraws the cluster icons with the given render. */
    public void setClusterRenderer(ClusterRender render) {
        // Icons are replaced on the existing markers without reclustering; a null render falls
        // back to the drawn circle.
        mClusterRender = render;
        for (Map.Entry<Marker, List<RegionItem>> entry : mClusters.entrySet()) {
            entry.getKey().setIcon(getIcon(entry.getValue()));
        }
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * Rebuilding re-projects every item at the new zoom, so the host should call this from the
     * map's camera-finish callback.
     */
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (!mDestroyed) {
            assignClusters();
        }
    }

    /** Removes the markers. The overlay stays inert afterwards; calling this again does nothing. */
    public void onDestroy() {
        removeMarkers();
        mDestroyed = true;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers this overlay did not add are not keys, so returning false leaves them to the
        // map's default click handling.
        List<RegionItem> items = mClusters.get(marker);
        if (items == null) {
            return false;
        }
        if (mClusterClickListener != null) {
            mClusterClickListener.onClick(marker, items);
        }
        // True consumes the tap even when no listener is set.
        return true;
    }

    /**
     * Greedy single pass: each item joins the first cluster whose first item's screen point lies
     * within mClusterSize, otherwise it starts a new one. Centres never move, so item order
     * matters: with clusterSize 100 and points A(0,0), B(60,0), C(120,0), B joins A, but C starts
     * its own cluster because it is 120 from A, even though it is only 60 from B.
     */
    private void assignClusters() {
        // Old markers go first, or every camera stop would stack a new set on top of the last.
        removeMarkers();
        List<List<RegionItem>> clusters = new ArrayList<List<RegionItem>>();
        List<Point> centres = new ArrayList<Point>();
        for (RegionItem item : mItems) {
            Point point = mAMap.getProjection().toScreenLocation(item.getPosition());
            int found = -1;
            for (int i = 0; i < centres.size(); i++) {
                Point centre = centres.get(i);
                if (Math.hypot(point.x - centre.x, point.y - centre.y) < mClusterSize) {
                    found = i;
                    break;
                }
            }
            if (found >= 0) {
                clusters.get(found).add(item);
            } else {
                List<RegionItem> cluster = new ArrayList<RegionItem>();
                cluster.add(item);
                clusters.add(cluster);
                centres.add(point);
            }
        }
        for (List<RegionItem> cluster : clusters) {
            // The marker sits on the cluster's first item rather than on an average position, and
            // anchor 0.5 centres the icon on that point.
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.get(0).getPosition())
                    .icon(getIcon(cluster));
            mClusters.put(mAMap.addMarker(options), cluster);
        }
    }

    private void removeMarkers() {
        for (Marker marker : mClusters.keySet()) {
            marker.remove();
        }
        mClusters.clear();
    }

    private BitmapDescriptor getIcon(List<RegionItem> cluster) {
        int cars = 0;
        for (RegionItem item : cluster) {
            cars += item.getStation().getVehicleCount();
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        // Fallback icon size is 40 dp, which is 80 px at density 2. It is used when there is no
        // render or the drawable reports no positive intrinsic size, for example -1.
        int size = (int) (40 * density);
        Drawable drawable = mClusterRender != null ? mClusterRender.getDrawAble(cluster.size(), cars) : null;
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        } else {
            // Without a render, clusters that hold cars are drawn blue and empty ones grey.
            paint.setColor(cars > 0 ? Color.rgb(0x2D, 0x9E, 0xFC) : Color.GRAY);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        }
        // A single station shows no number, only its icon.
        if (cluster.size() > 1) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so the baseline lands below the centre by half the text height.
            // With ascent -26 and descent 7, the text is drawn at height/2 + 9.5, which centres
            // the digits vertically.
            canvas.drawText(String.valueOf(cluster.size()), width / 2f,
                    height / 2f - (metrics.ascent + metrics.descent) / 2, paint);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
