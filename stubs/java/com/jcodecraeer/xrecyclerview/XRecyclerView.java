package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the XRecyclerView library (not served): a RecyclerView with pull-to-refresh and
 * load-more callbacks. Pulling down from the top of the list by more than PULL_DISTANCE_DP, or
 * refresh(), calls LoadingListener.onRefresh until refreshComplete(); scrolling down to within
 * limitNumberToCallLoadMore rows of the end calls onLoadMore (when enabled) until
 * loadMoreComplete(). No header/footer views are drawn; the progress styles are only kept.
 */
public class XRecyclerView extends RecyclerView {

    private static final float PULL_DISTANCE_DP = 60;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean loadingMoreEnabled = true;
    private int limitNumberToCallLoadMore = 1;
    private int refreshProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private int loadingMoreProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * How many rows before the end the load-more callback fires.
     */
    public void setLimitNumberToCallLoadMore(int limitNumberToCallLoadMore) {
        this.limitNumberToCallLoadMore = limitNumberToCallLoadMore;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /**
     * Starts a refresh as a pull would: marks the list refreshing and calls onRefresh.
     */
    public void refresh() {
        if (mLoadingListener != null) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a pull that starts with the list at its top counts.
                downY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && !isRefreshing && !canScrollVertically(-1)
                        && ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingMore || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The list must be longer than the screen, so a short first page does not load the next
        // one by itself.
        if (lastVisible >= layoutManager.getItemCount() - limitNumberToCallLoadMore
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            isLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
