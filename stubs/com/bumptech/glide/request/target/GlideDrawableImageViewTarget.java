/*
 * Stand-in for Glide 3's GlideDrawableImageViewTarget, which the served Glide 4 no longer has:
 * Glide 4's DrawableImageViewTarget under the old name, so into(...) takes it and an animated
 * drawable plays in the view.
 */
package com.bumptech.glide.request.target;

import android.widget.ImageView;

public class GlideDrawableImageViewTarget extends DrawableImageViewTarget {

    public GlideDrawableImageViewTarget(ImageView view) {
        super(view);
    }
}
