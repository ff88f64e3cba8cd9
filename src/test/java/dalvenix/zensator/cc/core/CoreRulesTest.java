/*
 * Checks the shared request and screen rules. BaseObserver turns a response model into data or
 * into the first error message, and maps transport exceptions to fixed texts. A request sent with
 * no session fails with "401", which CheckLoginTimeOut recognises as an expiry. A fragment's
 * loading dialog closes when the fragment is removed, and showMessage drops empty text and the
 * session code. Recorder captures what the observer hands on, so each rule is checked by calling
 * onNext or onError directly.
 */
package dalvenix.zensator.cc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.concurrent.atomic.AtomicReference;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.fragment.UseCardFragment;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.splash.SplashActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The rules every request and every screen rest on: how answers become data or messages, the
 * session-expiry test and which messages a screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /** Records what an observer hands on. */
    private static class Recorder<E> extends BaseObserver<E> {
        /**
         * A null model is stored as the string "null", so a success that carries no data can still
         * be told apart from no success at all.
         */
        final AtomicReference<Object> data = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override
        protected void onAttachSuccess(E model) {
            data.set(model == null ? "null" : model);
        }

        @Override
        protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
            error.set(msg.getErrmsg());
        }
    }

    private static BaseResponseModel<String> answer(String json) {
        // The anonymous TypeToken keeps the generic String type, so Gson fills data as a String.
        return new Gson().fromJson(json, new TypeToken<BaseResponseModel<String>>() {
        }.getType());
    }

    @Test
    public void answersBecomeDataOrTheFirstErrorMessage() {
        Recorder<String> ok = new Recorder<>();
        // A "success" status hands the data to onAttachSuccess and reports no error.
        ok.onNext(answer("{\"status\":\"success\",\"data\":\"x\"}"));
        assertEquals("x", ok.data.get());
        assertNull(ok.error.get());

        Recorder<String> failed = new Recorder<>();
        // A "failure" with two errors passes only the first errmsg on, and no data.
        failed.onNext(answer("{\"status\":\"failure\",\"errors\":[{\"errcode\":\"E1\",\"errmsg\":\"first\"},{\"errmsg\":\"second\"}]}"));
        assertEquals("first", failed.error.get());
        assertNull(failed.data.get());
    }

    @Test
    public void transportErrorsBecomeMessages() {
        Recorder<String> badGateway = new Recorder<>();
        // An HTTP 502 becomes the service-unavailable message, not the raw status.
        badGateway.onError(new HttpException(Response.error(502, ResponseBody.create(null, ""))));
        assertEquals("当前服务不可用，请稍后重试！", badGateway.error.get());

        Recorder<String> offline = new Recorder<>();
        // A ConnectException becomes the check-your-network message.
        offline.onError(new ConnectException());
        assertEquals("请检查您的网络是否连接！", offline.error.get());
    }

    @Test
    public void aRequestWithoutSessionEndsInTheTimeOutMessage() {
        // Starts the backend before the user is cleared, so the request really reaches a server.
        Backend.server();
        AppControl.setUser(null);
        Recorder<UserInfo> recorder = new Recorder<>();
        // blockingSubscribe delivers the events on the test thread after the request has run on
        // the io scheduler.
        AppControl.getApiControlService().getUserInfo().subscribeOn(Schedulers.io()).blockingSubscribe(recorder);
        assertEquals("401", recorder.error.get());
        // "401" counts as session expiry; another status such as "404" does not.
        assertTrue(CheckLoginTimeOut.checkTimeOut(recorder.error.get()));
        assertFalse(CheckLoginTimeOut.checkTimeOut("404"));
    }

    @Test
    public void aFragmentsLoadingClosesWhenTheFragmentGoes() {
        Backend.server();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UseCardFragment step = new UseCardFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fl_use_card_contain, step).commitNow();
        // The loading dialog is the latest one created, and it is showing before the fragment is
        // removed.
        step.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // commitNow removes the fragment at once, so the dialog can be checked straight after.
        home.getSupportFragmentManager().beginTransaction().remove(step).commitNow();
        assertFalse(loading.isShowing());
    }

    @Test
    public void screensShowMessagesButNotEmptyOnesOrTheSessionCode() {
        SplashActivity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Neither the empty message nor "401" produces a toast, so the latest toast is still null.
        screen.showMessage("");
        screen.showMessage("401");
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.showMessage("网络异常");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
