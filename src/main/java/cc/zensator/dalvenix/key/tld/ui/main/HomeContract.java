/*
 * Defines the home screen's model-view-presenter split. The model issues four asynchronous server
 * requests and reports each result through an IDataListener. The presenter exposes the actions and
 * lifecycle hooks the screen triggers, usually by calling the matching model method. The view
 * receives the outcomes as attach callbacks.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface HomeContract {

    interface HomeModel extends Model {

        void getUserInfo(IDataListener<UserInfo> listener);

        /**
         * The result is untyped; the presenter turns its string form into an Integer before
         * passing it to the view.
         */
        void isFactValidate(IDataListener<Object> listener);

        void fetchReservationOrders(IDataListener<ReservationOrder> listener);

        void fetchUpdateVersion(IDataListener<Update> listener);

    }

    interface HomePresenter extends Presenter {

        void getUserInfo();

        void isFactValidate();

        void startLogin();

        boolean checkLogin();

        /**
         * The host activity forwards its result here so that a finished login screen, started with
         * LOGIN_CODE, can be picked up.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void fetchReservationOrders();

        void fetchUpdateVersion();

    }

    interface HomeView extends BaseView {

        void dissTimeOutDialog();

        void attachUpdateUserInfo(UserInfo object);

        void loginTimeOut();

        void clearUi();

        void attachIsFactValidateSuccessful(Integer isBox);

        void attachReservationOrder(ReservationOrder o);

        /**
         * Called both when the server returns no order and when the order request fails.
         */
        void attachNoOrder();

        void attachUpdateVersion(Update update);
    }
}
