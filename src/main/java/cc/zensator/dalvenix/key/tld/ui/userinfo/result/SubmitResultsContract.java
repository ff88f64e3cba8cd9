/*
 * Declares the three roles for the status check: the presenter asks the model, the model answers
 * through an IDataListener, and the view gets the resulting integer status.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.result;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface SubmitResultsContract {

    interface SubmitResultsModel extends Model {
        //这里使用的的功能是获取认证状态的功能
        void isFactValidate(IDataListener<Object> listen);
    }

    interface SubmitResultsView extends BaseView {
        //这里使用的的功能是获取认证状态的功能
        void attachIsFactValidateSuccessful(Integer status);
    }

    interface SubmitResultsPresenter extends Presenter {
        //这里使用的的功能是获取认证状态的功能
        void isFactValidate();
    }
}
