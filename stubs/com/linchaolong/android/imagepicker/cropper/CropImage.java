/*
 * Stand-in for imagepicker (com.linchaolong.android:imagepicker), which the registry does not
 * serve: the crop settings a picker callback may change. This stand-in has no crop screen: the
 * crop is the whole picked image, rectangular.
 */
package com.linchaolong.android.imagepicker.cropper;

public final class CropImage {

    private CropImage() {
    }

    public static final class ActivityBuilder {
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;
        private boolean multiTouchEnabled = false;

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }
    }
}
