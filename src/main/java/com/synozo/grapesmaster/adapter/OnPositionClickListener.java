/*
 * Callback contract that reports a clicked item's position to a listener.
 */
package com.synozo.grapesmaster.adapter;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
