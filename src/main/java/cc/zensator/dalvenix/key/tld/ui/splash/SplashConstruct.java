/*
 * Groups the splash screen's model, view and presenter interfaces; none of them adds anything to
 * the core base interface it extends.
 */
package cc.zensator.dalvenix.key.tld.ui.splash;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface SplashConstruct {

    interface SplashModel extends Model {

    }

    interface SplashView extends BaseView {

    }

    interface SplashPresenter extends Presenter {

    }

}
