/*
 * Groups the empty model, view and presenter types that the service screen and its presenter are
 * typed against.
 */
package cc.zensator.dalvenix.key.tld.ui.main.service;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface ServiceContract {
    interface ServiceModel extends Model {}
    interface ServiceView extends BaseView {}
    interface ServicePresenter extends Presenter {}
}
