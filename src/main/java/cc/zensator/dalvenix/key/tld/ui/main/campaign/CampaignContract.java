/*
 * Defines the view, model and presenter roles for the campaign list screen. The presenter's
 * activities() asks the model, and the model returns the list or an error message through an
 * IDataListener.
 */
package cc.zensator.dalvenix.key.tld.ui.main.campaign;

import cc.zensator.dalvenix.key.tld.bean.Campaign;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface CampaignContract{
    interface CampaignView extends BaseView {

        void attachActivities(List<Campaign> campaigns);

        void loadError(String msg);
    }

    interface CampaignModel extends Model {

        void activities(IDataListener<List<Campaign>> iDataListener);
    }

    interface CampaignPresenter extends Presenter {

        void activities();
    }
}
