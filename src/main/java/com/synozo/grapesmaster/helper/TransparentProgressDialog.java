package com.synozo.grapesmaster.helper;

import android.content.Context;

/**
 * The app's loading dialog (com.LorraVo.helper.TransparentProgressDialog): the given image,
 * turning, on a transparent window.
 */
public class TransparentProgressDialog extends com.LorraVo.helper.TransparentProgressDialog {

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context, resourceIdOfImage);
    }
}
