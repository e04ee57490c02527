package com.LorraVo.ui.VideoAudio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.LorraVo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The Video/Audio tab of MainActivity's bottom navigation: two tabs that host FragmentVideo (the
 * video library and live stream) and FragmentAudio (the audio library).
 */
public class FragmentVideoAudio extends Fragment {
    TabLayout tabLayout;
    ViewPager viewPager;

    public FragmentVideoAudio() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_audio, container, false);
        tabLayout = (TabLayout) root.findViewById(R.id.tabLayoutVideoAudio);
        viewPager = (ViewPager) root.findViewById(R.id.vpVideoAudio);
        // Child fragments belong to this fragment, so they go away with it when the bottom
        // navigation replaces it.
        viewPager.setAdapter(new VideoAudioPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    /**
     * Page 0 is the video library, page 1 the audio library.
     */
    class VideoAudioPagerAdapter extends FragmentPagerAdapter {

        VideoAudioPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new FragmentVideo();
            }
            return new FragmentAudio();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.txt_tab_video) : getString(R.string.txt_tab_audio);
        }
    }
}
