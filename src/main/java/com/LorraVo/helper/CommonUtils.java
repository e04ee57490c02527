package com.LorraVo.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.LorraVo.constants.IErrorMessage;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * Opens a bottom sheet that lets the user take a photo with the camera or pick one from the
     * gallery. The photo comes back to the activity's onActivityResult, as the intent's data URI,
     * under cameraRequestCode (through CameraPhotoActivity) or galleryRequestCode. When the camera
     * permission is not granted yet, the camera row asks for it under permissionRequestCode
     * instead, and the user taps the row again once it is granted. Every caller passes type 4, a
     * photo picker.
     */
    public static void openBottomSheetImagePicker(final Activity activity, int type, final int cameraRequestCode,
                                                  final int galleryRequestCode, final int permissionRequestCode) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(row(activity, IErrorMessage.CHOOSE_FROM_FOLLOWING));

        TextView camera = row(activity, IErrorMessage.TAKE_PHOTO_FROM_CAMERA);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
                } else {
                    activity.startActivityForResult(new Intent(activity, CameraPhotoActivity.class), cameraRequestCode);
                }
            }
        });
        layout.addView(camera);

        TextView gallery = row(activity, IErrorMessage.TAKE_PHOTO_FROM_GALLARY);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), galleryRequestCode);
            }
        });
        layout.addView(gallery);

        TextView cancel = row(activity, IErrorMessage.CANCEL);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);

        dialog.setContentView(layout);
        dialog.show();
    }

    private static TextView row(Activity activity, String text) {
        TextView textView = new TextView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        return textView;
    }
}
