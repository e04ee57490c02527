/*
 * Shows the contact-us layout and does nothing else; it binds no views and fetches no data.
 */
package com.LorraVo.ui;

import android.os.Bundle;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us2);
    }

}
