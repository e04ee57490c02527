/*
 * Activity that only inflates activity_crops_details; it reads no extras and loads no data.
 */
package com.LorraVo.ui.Courses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.LorraVo.R;

public class CropsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crops_details);
    }
}
