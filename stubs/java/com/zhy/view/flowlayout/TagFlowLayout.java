/*
 * Stand-in for the flowlayout library (com.zhy:flowlayout-lib, not served): a FlowLayout of
 * selectable tags from a TagAdapter. A tap first goes to the OnTagClickListener; unless it returns
 * true, the tag's selection is toggled (multi-select; at most setMaxSelectCount tags, -1 = no
 * limit, and with a limit of 1 the tapped tag replaces the selected one).
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private int mSelectedMax = -1;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    /**
     * Replaces every tag with the adapter's views; nothing is selected afterwards.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The frame takes the tag's own layout params (margins); the tag fills the frame.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            }
            tagView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            tagView.setDuplicateParentStateEnabled(true);
            // Taps belong to the frame, not to the tag view.
            tagView.setClickable(false);
            tagView.setFocusable(false);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                boolean handled = mOnTagClickListener != null
                        && mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                if (!handled) {
                    doSelect(tagViewContainer);
                }
            });
        }
    }

    /**
     * Positions of the checked tags.
     */
    public Set<Integer> getSelectedList() {
        Set<Integer> selected = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (((TagView) getChildAt(i)).isChecked()) {
                selected.add(i);
            }
        }
        return selected;
    }

    private void doSelect(TagView tagView) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            return;
        }
        Set<Integer> selected = getSelectedList();
        if (mSelectedMax == 1 && selected.size() == 1) {
            ((TagView) getChildAt(selected.iterator().next())).setChecked(false);
        } else if (mSelectedMax > 0 && selected.size() >= mSelectedMax) {
            return;
        }
        tagView.setChecked(true);
    }
}
