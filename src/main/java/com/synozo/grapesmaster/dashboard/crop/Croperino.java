package com.synozo.grapesmaster.dashboard.crop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the vendored Croperino library: camera and gallery pickers that fill the working
 * file of CroperinoFileUtil, and a crop of that file. Results reach the caller's
 * onActivityResult with request code 1 (camera), 2 (gallery) and 3 (crop done).
 */
public class Croperino {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * Opens the camera, which writes the photo into the working file (shared through the
     * com.synozo.grapesmaster.provider FileProvider).
     */
    public static void prepareCamera(Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, "com.synozo.grapesmaster.provider",
                CroperinoFileUtil.getmFileTemp());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void selectImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Cuts the centre of the image in the file to the aspect ratio aspectX:aspectY, writes it back
     * as JPEG and reports request code 3 to the activity: RESULT_OK, or RESULT_CANCELED when the
     * file holds no image. scale and the two colours of the library's crop screen are not used.
     */
    public static void runCropImage(File file, Activity activity, boolean scale, int aspectX, int aspectY,
                                    int color, int bgColor) {
        int result = Activity.RESULT_CANCELED;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = Math.min(bitmap.getHeight(), width * aspectY / aspectX);
            width = height * aspectX / aspectY;
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                result = Activity.RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            activity.createPendingResult(REQUEST_CROP, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                    .send(activity, result, null);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
