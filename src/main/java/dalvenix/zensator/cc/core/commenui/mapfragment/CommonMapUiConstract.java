package dalvenix.zensator.cc.core.commenui.mapfragment;

import dalvenix.zensator.cc.core.Presenter;

/**
 * Contract of the common map screen. Map screens' presenters extend its presenter.
 */
public interface CommonMapUiConstract {

    interface CommonMapUiPresenter extends Presenter {
    }
}
