/*
 * Groups the view, presenter and model interfaces for the capture screen, each adding no methods
 * to its base type.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.recognition;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface FaceRecognitionContract {

    interface FaceRecognitionView extends BaseView{

    }
    interface FaceRecognitionPresenter extends Presenter{

    }
    interface FaceRecognitionModel extends Model{

    }
}
