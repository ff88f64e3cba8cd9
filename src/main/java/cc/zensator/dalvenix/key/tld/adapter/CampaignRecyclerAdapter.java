package cc.zensator.dalvenix.key.tld.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Campaign;

import java.util.List;

/**
 * Shows one row per Campaign with its title. A null list is allowed and shows as an empty list.
 * Tapping a row hands its campaign to the listener.
 */
public class CampaignRecyclerAdapter extends RecyclerView.Adapter<CampaignRecyclerAdapter.ViewHolder> {

    private List<Campaign> campaigns;

    /**
     * Keeps the caller's list itself. Passing null clears all rows.
     */
    public void setCampaigns(List<Campaign> campaigns) {
        this.campaigns = campaigns;
        notifyDataSetChanged();
    }

    private CampaignRecyclerRecyclerLinsenter campaignRecyclerRecyclerLinsenter;

    @FunctionalInterface
    public interface CampaignRecyclerRecyclerLinsenter {
        void onItemClick(Campaign campaign);
    }

    public void setCampaignRecyclerRecyclerLinsenter(CampaignRecyclerRecyclerLinsenter campaignRecyclerRecyclerLinsenter) {
        this.campaignRecyclerRecyclerLinsenter = campaignRecyclerRecyclerLinsenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campaign_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CampaignRecyclerAdapter.ViewHolder holder, int position) {
        Campaign campaign = campaigns.get(position);
        holder.tvTitle.setText(campaign.getTitle());
        holder.mRoot.setOnClickListener(v -> {
            if (campaignRecyclerRecyclerLinsenter != null) {
                campaignRecyclerRecyclerLinsenter.onItemClick(campaign);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != campaigns ? campaigns.size() : 0;
    }

    /**
     * The bound fields must stay non-private, because the generated binding class assigns them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_campaign_title)
        TextView tvTitle;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
