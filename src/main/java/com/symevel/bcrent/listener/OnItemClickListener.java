package com.symevel.bcrent.listener;

/**
 * Click on a list row. position is the adapter position of the clicked row.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
