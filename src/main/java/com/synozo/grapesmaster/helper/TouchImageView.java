/*
 * Adds nothing of its own; both constructors hand straight to the parent class of the same name in
 * the other helper package.
 */
package com.synozo.grapesmaster.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pinch-zoom image view (com.LorraVo.helper.TouchImageView).
 */
public class TouchImageView extends com.LorraVo.helper.TouchImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
