/*
 * Declares the view, presenter and model roles for the vehicle-check screen. The presenter methods
 * take user actions and hold no order id. The model methods take the order id explicitly and
 * report each outcome to an IDataListener. The view's attach methods receive the resulting
 * messages, the chosen images and the submit success.
 */
package cc.zensator.dalvenix.key.tld.ui.main.checking;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.ImageEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface CheckingContract {

  interface CheckingView extends BaseView {
    void attachUrls(List<ImageEntity> urls);

    void attachPickupKey(String msg);

    void attachCancel(String msg);

    void attachCheckingSubmitSuccess();
  }

  interface CheckingPresenter extends Presenter {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pickupKey();

    void select(int freeSlots);

    void checking(boolean isScratched, String cleanness, boolean wheelFunStatus, boolean lampFunStatus, List<String> imageUrls);

    void cancelOrder();
  }

  interface CheckingModel extends Model{
    /**
     * Coordinates come in the order longitude, then latitude.
     */
    void pickupKey(String orderId, double longitude, double latitude, IDataListener<String> listener);

    /**
     * Carries the same check answers as the presenter's checking, plus the order id, and reports
     * success as a Boolean.
     */
    void checking(String orderId, boolean isScratched, String cleanness, boolean wheelFunStatus, boolean lampFunStatus, List<String> imageUrls, IDataListener<Boolean> listener);

    /**
     * Takes only the order id; the outcome arrives as a text message.
     */
    void cancelOrder(String orderId,  IDataListener<String> listener);
  }
}
