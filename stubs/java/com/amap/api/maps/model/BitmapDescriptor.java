/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. An icon image for markers and the my-location dot: a bitmap, or a
 * drawable resource turned into a bitmap the first time the map view needs it.
 */
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The icon; a resource icon is decoded with the map view's context on first use. */
    public Bitmap getBitmap(Context context) {
        if (bitmap == null && resId != 0 && context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                float density = context.getResources().getDisplayMetrics().density;
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : (int) (32 * density);
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : (int) (32 * density);
                Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(new Canvas(b));
                bitmap = b;
            }
        }
        return bitmap;
    }
}
