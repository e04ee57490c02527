/*
 * Stand-in for imagepicker (com.linchaolong.android:imagepicker), which the registry does not
 * serve: the crop options that callers pass to CropImage.ActivityBuilder.
 */
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {

    public enum CropShape {
        RECTANGLE
    }

    public enum Guidelines {
        OFF
    }
}
