/*
 * Groups the three MVP roles of the about screen. The view receives an Update, the presenter
 * starts the fetch, and the model delivers the outcome through an IDataListener.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public class AboutContract {
    interface AboutPresenter extends Presenter {

        void fetchUpdateVersion();

    }

    interface AboutView extends BaseView {
        void attachUpdateVersion(Update update);
    }

    interface AboutModel extends Model {

        void fetchUpdateVersion(IDataListener<Update> observable);


    }
}
