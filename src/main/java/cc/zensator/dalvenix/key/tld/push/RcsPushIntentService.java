package cc.zensator.dalvenix.key.tld.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;

import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;

/**
 * Receives the push client id; login sends it as phoneClientId.
 */
public class RcsPushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        SharePreferenceHelper.put(context, "clientid", clientid);
    }
}
