package com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.schedule.GeneralFragment;

/**
 * The general schedule of the current plot as a screen of its own: it hosts GeneralFragment,
 * which lists the TYPE=G schedule and opens its entries.
 */
public class GenralScheduleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genral_schedule);
        setTitle(getString(R.string.txt_general));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flGenralScheduleContainer, new GeneralFragment()).commit();
        }
    }
}
