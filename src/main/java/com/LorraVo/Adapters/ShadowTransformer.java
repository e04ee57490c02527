/*
 * A scroll listener for a CoolViewPager that blends the elevation, and optionally the scale, of
 * the card being left and the card being approached, taking card views from the CardAdapter.
 * onPageScrolled works out direction by comparing the new offset with mLastOffset from the
 * previous callback. enableScaling animates the current card between scale 1.0 and 1.1, the same
 * range the scroll updates use. transformPage, onPageSelected and onPageScrollStateChanged do
 * nothing.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.huanhailiuxin.coolviewpager.CoolViewPager;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * positionOffset from the previous onPageScrolled call; a smaller new offset means the scroll
     * is moving left.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;
    private CoolViewPager mViewPager;
    private CardAdapter mAdapter;
    public static int flag = 0;
    Context context;

    public ShadowTransformer(CoolViewPager viewPager, CardAdapter adapter, Context context) {
        mViewPager = viewPager;
        mAdapter = adapter;
        this.context = context;

    }

    public void enableScaling(boolean enable) {
        // Acts only when the setting changes. Turning scaling off animates the current card back
        // to 1.0, and turning it on animates it to 1.1, matching the scroll scale at offset 0.
        if (mScalingEnabled && !enable) {
            // shrink main card
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());

            if (currentCard != null) {
                currentCard.animate().scaleY(1.f);
                currentCard.animate().scaleX(1.f);
            }
        } else if (!mScalingEnabled && enable) {
            // grow main card
            CardView currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());

            if (currentCard != null) {
                currentCard.animate().scaleY(1.1f);
                currentCard.animate().scaleX(1.1f);
            }
        }

        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        float baseElevation = mAdapter.getBaseElevation();
        // With a multiplier of 1, the raised elevation equals the base, so cards range from base
        // to twice base. With base 8 and realOffset 0.25, the current card gets 0.75*8+8 = 14 and
        // the next gets 8+8*0.25 = 10.
        float raisedElevation = 1 * baseElevation;
        float currentElevation;

        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        boolean goingLeft = mLastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            // Moving left, position is the page being approached, so the current page is
            // position+1 and the offset is mirrored: a reported 0.8 becomes 0.2.
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;

        } else {
            realCurrentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;

        }

        // Ignore scrolling past the last page
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }

        CardView currentCard;
        CardView nextCard;

        currentElevation = (1 - realOffset) * raisedElevation + baseElevation;
        currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            // Draw current card top shadow
            if (mScalingEnabled) {
                // Scale falls from 1.1 at realOffset 0 toward 1.0 at 1; at 0.25 the current card
                // is 1.075 while the next card is 1.025.
                float scale = (float) (1 + (0.1 * (1 - realOffset)));
                currentCard.setScaleX(scale);
                currentCard.setScaleY(scale);
            }

            currentCard.setCardElevation(currentElevation);

        }

        nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            // Draw next card top shadow
            if (mScalingEnabled) {
                float scale = (float) (1 + (0.1 * (realOffset)));
                nextCard.setScaleX(scale);
                nextCard.setScaleY(scale);
            }
            nextCard.setCardElevation(baseElevation + raisedElevation * (realOffset));

        }

        // Saved only after both cards are updated, and skipped on the early return, so the next
        // callback compares against the last offset that was used.
        mLastOffset = positionOffset;

        // Both listeners are empty. Setting them replaces any listener already on these cards and
        // makes them clickable, and this repeats on every scroll callback.
        if (currentCard != null) {
            currentCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        if (nextCard != null) {
            nextCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {

    }
}
