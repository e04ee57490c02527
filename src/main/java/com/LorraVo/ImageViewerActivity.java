/*
 * Shows one image, loaded by Picasso from the "IvImage" intent extra, in a zoomable TouchImageView
 * with a placeholder drawable until the load completes. The close icon finishes the activity.
 */
package com.LorraVo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.LorraVo.helper.TouchImageView;
import com.squareup.picasso.Picasso;

public class ImageViewerActivity extends AppCompatActivity {

    TouchImageView iVImage;
    ImageView ivClose;
    String IvImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        iVImage = (TouchImageView) findViewById(R.id.iVImage);
        ivClose = (ImageView) findViewById(R.id.ivClose11);

        IvImage = getIntent().getStringExtra("IvImage");
        try {
            // Picasso loads in the background, so this try block only catches errors thrown while
            // building the request, not a failed download.
            Picasso.with(this)
                    .load(IvImage)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(iVImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("IvImage" + IvImage);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }
}
