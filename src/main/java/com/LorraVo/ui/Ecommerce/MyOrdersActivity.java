/*
 * Orders screen: onCreate calls the base onCreate first, then sets activity_my_orders as the
 * content view.
 */
package com.LorraVo.ui.Ecommerce;

import android.os.Bundle;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class MyOrdersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

    }
}
