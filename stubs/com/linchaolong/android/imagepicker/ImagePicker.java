/*
 * Stand-in for imagepicker (com.linchaolong.android:imagepicker), which the registry does not
 * serve: lets the user choose an image from the device under the given title, hands it to
 * Callback.onPickImage and, when cropping is on, copies it to a file of the app's cache and hands
 * that file to Callback.onCropImage (this stand-in has no crop screen, so the crop is the whole
 * image). The screen passes its onActivityResult on to the picker.
 */
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    public static final int PICK_IMAGE_REQUEST_CODE = 200;

    private String title;
    private boolean cropImage;
    private Callback callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startChooser(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(chooserIntent(), PICK_IMAGE_REQUEST_CODE);
    }

    public void startChooser(Fragment fragment, Callback callback) {
        this.callback = callback;
        fragment.startActivityForResult(chooserIntent(), PICK_IMAGE_REQUEST_CODE);
    }

    private Intent chooserIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        return Intent.createChooser(pick, title);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.requireContext(), requestCode, resultCode, data);
    }

    private void handleResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST_CODE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri picked = data.getData();
        callback.onPickImage(picked);
        if (!cropImage) {
            return;
        }
        callback.cropConfig(new CropImage.ActivityBuilder());
        try {
            File file = new File(context.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(picked);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onCropImage(Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public abstract static class Callback {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }

        public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {
        }
    }
}
