package com.synozo.grapesmaster.dashboard.crop;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the vendored Croperino library's file helper: the one working image file that the
 * camera writes, a gallery pick is copied into and the crop rewrites.
 */
public class CroperinoFileUtil {

    private static File mFileTemp;

    /**
     * Makes the folder named by the last CroperinoConfig under the app's files and points the
     * working file at the configured image name in it.
     */
    public static void setupDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File directory = new File(base, CroperinoConfig.getDirectory());
        directory.mkdirs();
        mFileTemp = new File(directory, CroperinoConfig.getImageName());
    }

    public static File getmFileTemp() {
        return mFileTemp;
    }

    /**
     * Copies the image a gallery pick returned into the working file.
     */
    public static void newGalleryFile(Intent data, Context context) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(data.getData());
             OutputStream outputStream = new FileOutputStream(mFileTemp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mFileTemp.delete();
        }
    }
}
