/*
 * Declares the review screen's roles. The presenter takes a score and text, the model also needs
 * the order number and answers through a Boolean listener, and the view gets a success callback.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.review;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface ReviewContract {

    interface ReviewPresenter extends Presenter {
        void review(int score,String content);
    }

    interface ReviewModel extends Model {
        void review(String orderNo,int score,String content, IDataListener<Boolean> listener);
    }

    interface ReviewView extends BaseView {
        void attachReviewSuccess();
    }
}
