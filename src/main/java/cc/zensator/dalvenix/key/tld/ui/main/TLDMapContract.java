/*
 * Defines the presenter, view and model roles of the map screen. The UI calls presenter methods,
 * the model performs the matching requests and reports through IDataListener callbacks, and the
 * view receives the outcomes through its attach methods.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.commenui.mapfragment.CommonMapUiConstract;

public interface TLDMapContract {
    interface TLDMapPresenter extends CommonMapUiConstract.CommonMapUiPresenter {
        /**
         * locationNo is a station number; MapControl passes the tapped station's number here.
         */
        void getStationCardList(String locationNo);

        void getUserInfo(IDataListener<UserInfo> userInfoIDataListener);

        void createOrder(String vehicleNo, String returnLocationNo, boolean disregard);

        void resetCreateOrder();
        /**
         * Matches TLDMapModel.locationResources without the callback; the radius is passed through
         * as an int.
         */
        public void locationResources(double lat, double lon, int radius) ;
        void isFactValidate();

    }

    interface TLDMapView extends BaseView {
     /**
      * Stations and cards arrive as lists matching the model's IDataListener results.
      */
     void   attachStation(List<Station> stations);
        void   attachCards(List<Card> cards);

        void attachUpdateUserInfo(UserInfo userInfo);

        void attachOrderError(String s);

        void attachOrder(String s);

        void attachIsFactValidateSuccessful(Integer s);
    }

    interface TLDMapModel extends Model {
        void locationResources(double lat, double lon, int radius, IDataListener<List<Station>> dataListener);
        void getStationCardList(String locationNo, IDataListener<List<Card>> iDataListener);

        void getUserInfo(IDataListener<UserInfo> userInfoIDataListener);

        void createOrder(String vehicleNo, String returnLocationNo, boolean disregard, IDataListener<String> iDataListener);

        void isFactValidate(IDataListener<Object> iDataListener);
    }


}
