package com.LorraVo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * The camera row of CommonUtils' picker. A camera app writes a full photo only to the location
 * it is given, and then returns no data URI, so this screen gives it a file in the cache and
 * returns that file as the result's data URI, the form every picker caller reads. A cancelled
 * or failed capture returns no result.
 */
public class CameraPhotoActivity extends Activity {

    private Uri photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photo = savedInstanceState.getParcelable("photo");
            return;
        }
        try {
            photo = FileProvider.getUriForFile(this, "com.synozo.grapesmaster.provider",
                    File.createTempFile("camera", ".jpg", getCacheDir()));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photo);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 0);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo", photo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().setData(photo));
        }
        finish();
    }
}
