/*
 * Shows a list of gallery images and reports taps on its rows. The adapter builds a plain
 * ImageView per row, sized from the RecyclerView's width, and Picasso fills it with the image at
 * getSliderImage of the Image at that position. RecyclerTouchListener is added to the RecyclerView
 * on its own and feeds each touch to a GestureDetector, which tells a tap from a long press. It
 * hands the touched row's view and adapter position to a ClickListener.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.beans.Image;

import java.util.ArrayList;

/**
 * Grid of gallery thumbnails, one square image per Image. Taps are reported through
 * RecyclerTouchListener.
 */
public class GalleryNewAdpter extends RecyclerView.Adapter<GalleryNewAdpter.MyViewHolder> {

    private final Context context;
    /**
     * The list is held by reference, so getItemCount and onBindViewHolder see changes the caller
     * makes to it, once the caller notifies the adapter.
     */
    private final ArrayList<Image> arrayListImage;

    public GalleryNewAdpter(Context context, ArrayList<Image> arrayListImage) {
        this.context = context;
        this.arrayListImage = arrayListImage;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The row height is half the parent's width, so a 1080 px wide RecyclerView gives 540 px
        // rows; before the first layout the width is 0 and the row falls back to WRAP_CONTENT.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MyViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Picasso loads asynchronously, and loading into a recycled view replaces that view's
        // earlier request, so a fast scroll shows no stale image.
        Picasso.with(context).load(arrayListImage.get(position).getSliderImage()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return arrayListImage.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        MyViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    /**
     * Implemented by the screen that adds a RecyclerTouchListener; the position may be
     * RecyclerView.NO_POSITION if the row is no longer bound.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns a tap on a row into clickListener.onClick and a long press into onLongClick, with the
     * row's adapter position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent return true on the
                    // finger-up of a tap, and that is what fires onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is reported from the detector's own callback, with the row
                    // under the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture from the RecyclerView, so scrolling and
            // flinging still work while taps are observed.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
