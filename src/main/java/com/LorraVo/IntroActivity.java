/*
 * Builds an intro screen where two horizontal RecyclerViews share one IntroAdapter over arrayList.
 * rvIntro snaps to a single item per fling, while viewPager drives an ARIndicatorView. The login
 * area opens LoginActivity and closes this screen.
 */
package com.LorraVo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.LorraVo.Adapters.IntroAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.bean.IntroBean;
import com.LorraVo.ui.LoginActivity;
import com.arindicatorview.ARIndicatorView;

import java.util.ArrayList;

public class IntroActivity extends AppCompatActivity {
    RecyclerView rvIntro, viewPager;
    RelativeLayout rlLogin;
    ARIndicatorView ar_indicator;
    ArrayList<IntroBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getColor with a Theme argument exists only from API 23; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        rvIntro = (RecyclerView) findViewById(R.id.rvIntro);
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
        viewPager = (RecyclerView) findViewById(R.id.viewPager);
        ar_indicator = (ARIndicatorView) findViewById(R.id.ar_indicator);
        rvIntro.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        buildData();

        // One adapter instance backs both lists, so both read the same arrayList and any change to
        // it shows in both.
        IntroAdapter introAdapter = new IntroAdapter(arrayList, this, new OnpositionClickListener() {
            @Override
            public void position(int position) {

            }
        });
        rvIntro.setAdapter(introAdapter);

        viewPager.setAdapter(introAdapter);

        // LinearSnapHelper settles each fling on the item nearest the centre; only rvIntro gets
        // this behaviour.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvIntro);

        // The indicator follows viewPager's scroll position, not rvIntro's.
        ar_indicator.attachTo(viewPager, true);


        rlLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
                startActivity(intent);
                // finish removes the intro from the back stack, so pressing back on the login
                // screen does not return here.
                finish();

            }
        });
    }

    private void buildData() {


    }

}
