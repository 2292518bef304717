package com.symevel.bcrent.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once a downward scroll has brought the list to its end.
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a scroll that moved down and can go no further counts, so each reach of the end
        // fires once.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
