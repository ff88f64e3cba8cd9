package cc.zensator.dalvenix.key.tld.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs its connection in; it offers no binding of its own.
 */
public class RcsPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
