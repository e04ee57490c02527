/*
 * Feeds banner cards to a ViewPager, loading each banner image with Picasso and opening the
 * banner's link on tap. mData and mViews stay the same length: addCardItem appends an empty view
 * slot with each item, instantiateItem fills that slot with the page's CardView, and destroyItem
 * clears it. getCardViewAt therefore returns null for pages that are not currently created. The
 * base elevation comes from the first card created.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.LorraVo.R;
import com.LorraVo.bean.BannerModel;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewHomeBannerAdapter extends PagerAdapter implements CardAdapter {

    SharedPreferenceManager sharedPreferenceManager;
    String USERROLE ="";
    private List<BannerModel> mData;
    private float mBaseElevation;
    private Context context;
    private List<CardView> mViews;

    public NewHomeBannerAdapter(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.context = context;
    }

    public void addCardItem(BannerModel item) {
        // Adding the empty slot here keeps mViews.set in instantiateItem within range for every
        // added item.
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its own root view, which is what instantiateItem returns.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.row_banner, container, false);
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Zero means the elevation has not been read yet, so normally only the first created card
        // sets the base; if a card's elevation really is zero, the base stays zero and is read
        // again for the next card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // For a base elevation of 4, the maximum becomes 4 times MAX_ELEVATION_FACTOR, so CardView
        // reserves room for the card to be raised that far.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(final BannerModel item, View view) {
        FrameLayout flAdapter = (FrameLayout) view.findViewById(R.id.flAdapter);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        ImageView bannerImage = (ImageView) view.findViewById(R.id.ivBanner);
        try {
            Picasso.with(context).load(item.getBANNER_IMG()).into(bannerImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String banner_URL = item.getBANNER_URL();
                // Links that are empty or the text null do nothing on tap; any other value is
                // handed to the system's view handler.
                if (!banner_URL.equalsIgnoreCase("null") && !banner_URL.equalsIgnoreCase("")) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(banner_URL));
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                    // Activity.
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(viewIntent);
                }
            }
        });
    }
}
