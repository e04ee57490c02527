/*
 * Shows VideoFragment and AudioFragment under a two-tab TabLayout, swapping them in one container
 * with replace transactions. Both tabs are added before the listener is attached, so the automatic
 * selection of the first tab starts no transaction. On a fresh start tab 0 is shown explicitly.
 * After recreation the restored fragment is kept, and the Audio tab is selected if that fragment
 * is an AudioFragment.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.synozo.grapesmaster.R;

/**
 * The farming videos and audio clips of the plot, in two tabs: Video (VideoFragment) and Audio
 * (AudioFragment). Video is shown first.
 */
public class AudioVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_video);
        TabLayout tabLayout = findViewById(R.id.tlAudioVideo);
        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        tabLayout.addTab(tabLayout.newTab().setText("Audio"));
        if (savedInstanceState != null && getSupportFragmentManager()
                .findFragmentById(R.id.flAudioVideoContainer) instanceof AudioFragment) {
            // Selected before the listener is registered, so this only syncs the tab strip and the
            // restored AudioFragment is not replaced.
            tabLayout.getTabAt(1).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        // Position 0 is Video and anything else is Audio; each switch creates a new instance, so
        // neither tab keeps its state across switches.
        Fragment fragment = position == 0 ? new VideoFragment() : new AudioFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flAudioVideoContainer, fragment).commit();
    }
}
