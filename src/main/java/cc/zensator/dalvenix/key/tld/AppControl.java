package cc.zensator.dalvenix.key.tld;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import cc.zensator.dalvenix.key.tld.api.ApiControlService;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dalvenix.zensator.cc.core.net.HttpConfig;
import dalvenix.zensator.cc.core.utils.T;

/**
 * The application: holds the backend service and the logged-in user. Every request carries the
 * session token that login gave.
 */
public class AppControl extends Application {

    private static ApplicationInstance applicationInstance;
    private static ApiControlService apiControlService;
    private static User user;
    private static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationInstance = new ApplicationInstance(this);
        T.init(this);
        // The backend address is a setting (res/values/config.xml); -Dserver.url overrides it.
        HttpConfig.BASE_URL = System.getProperty("server.url", getString(R.string.server_url));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            User current = user;
            if (current != null && current.getToken() != null) {
                request.header("Authorization", "Bearer " + current.getToken());
            }
            return chain.proceed(request.build());
        }).build();
        apiControlService = new Retrofit.Builder()
                .baseUrl(HttpConfig.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiControlService.class);
    }

    public static ApplicationInstance getApplicationInstance() {
        return applicationInstance;
    }

    public static ApiControlService getApiControlService() {
        return apiControlService;
    }

    /**
     * The logged-in user, or null for a guest.
     */
    public static User getLoginUser() {
        return user;
    }

    public static void setUser(User user) {
        AppControl.user = user;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        AppControl.userInfo = userInfo;
    }

    /**
     * Forgets the session and the cached user.
     */
    public static void loginOut() {
        user = null;
        userInfo = null;
    }

    /**
     * This installation of the app on this device. (Context.getDeviceId() of newer Android means
     * something else, so the device id lives here rather than on the application.)
     */
    public static class ApplicationInstance {
        private final Application application;

        ApplicationInstance(Application application) {
            this.application = application;
        }

        @SuppressLint("HardwareIds")
        public String getDeviceId() {
            return Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
