package com.symevel.bcrent.listener;

/**
 * Click on an identity row. Kept apart from OnItemClickListener so one screen can take both.
 */
public interface OnIdentityItemClickListener {
    void onIdentityItemClick(int position);
}
