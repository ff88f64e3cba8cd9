package cc.zensator.dalvenix.key.tld;

import android.content.Context;

/**
 * App-wide settings.
 */
public class SystemConfig {

    private static SystemConfig sInstance;

    /**
     * Settings of the face liveness check (MeldaVikLiveActivity.EXTRA_PARAM, read by
     * com.meldavik.util.CommonUtil.parseParamsXml): front camera, no action asked, the picture
     * is taken once a face sits at a fitting distance (eye distance 30 to 200 px in the detection
     * area) for a few frames, within 30 s; a 360x440 picture comes back.
     */
    public final String DEFAULT_EDITPARAMS = "<param>"
            + "<isActived>0</isActived>"
            + "<timeOut>30</timeOut>"
            + "<deviceIdx>1</deviceIdx>"
            + "<imgWidth>360</imgWidth>"
            + "<imgHeight>440</imgHeight>"
            + "<pupilDistMin>30</pupilDistMin>"
            + "<pupilDistMax>200</pupilDistMax>"
            + "<actionList>1</actionList>"
            + "<actionOrder>1</actionOrder>"
            + "</param>";

    private SystemConfig() {
    }

    public static synchronized SystemConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SystemConfig();
        }
        return sInstance;
    }
}
