/*
 * Lets callers get a CardView per position, the count and a base elevation.
 */
package com.LorraVo.Adapters;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 2;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
