/*
 * The arguments must be set before the fragment is shown, because onCreateView casts "images" to
 * the list and reads "position" without checks. The pager adapter builds each page on demand from
 * that shared list. The page-change listener and one direct call both go through showInfo, which
 * keeps the counter and texts in step with the visible page.
 */
package com.synozo.grapesmaster.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Image;

import java.util.ArrayList;

/**
 * Full-screen slideshow of a gallery category. Its arguments hold the whole list ("images") and
 * the index to start at ("position"); swiping pages through the rest. Each page shows the image
 * with its title and description and an "n of N" counter.
 */
public class SlideshowDialogFragment extends DialogFragment {

    private ArrayList<Image> images;
    private TextView textViewCount, textViewTitle, textViewDescription;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, to get the full-screen
        // theme without a title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slideshow_dialog, container, false);
        ViewPager viewPager = view.findViewById(R.id.vpSlideshowDialog);
        textViewCount = view.findViewById(R.id.tvSlideshowDialogCount);
        textViewTitle = view.findViewById(R.id.tvSlideshowDialogTitle);
        textViewDescription = view.findViewById(R.id.tvSlideshowDialogDescription);

        images = (ArrayList<Image>) getArguments().getSerializable("images");
        int position = getArguments().getInt("position");

        viewPager.setAdapter(new SlideshowPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showInfo(position);
            }
        });
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // Called directly because no page-change callback fires when the start position is already
        // the current page 0.
        showInfo(position);
        return view;
    }

    /**
     * Counts from 1 for display: position 2 in a list of 5 shows "3 of 5".
     */
    private void showInfo(int position) {
        textViewCount.setText((position + 1) + " of " + images.size());
        textViewTitle.setText(images.get(position).getSliderName());
        textViewDescription.setText(images.get(position).getSliderDescription());
    }

    private class SlideshowPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a plain ImageView; Picasso loads the image URL into it asynchronously,
            // so a page can show briefly empty.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(container.getContext()).load(images.get(position).getSliderImage()).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object that instantiateItem returns is the view itself, so comparing
            // identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view when the pager drops it from the range of pages it keeps.
            container.removeView((View) object);
        }
    }
}
