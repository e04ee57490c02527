/*
 * Displays the market detail layout; it binds no views and loads no data.
 */
package com.LorraVo.ui.BazarBhav;

import android.os.Bundle;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class MarketDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_detail);
    }
}
