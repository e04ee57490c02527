package com.synozo.grapesmaster.boomHelper.boomButtons;

/**
 * Stand-in for the vendored BoomMenu library's OnBMClickListener. Runs when the entry it was given to is tapped in an opened BoomMenuButton.
 */
public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
