/*
 * Shows a list of gallery categories, one card per entry, each labelled with the category name.
 * Tapping a card stores that category's id and name in the shared preference store under fixed
 * keys. It then swaps a gallery fragment into the dashboard container and pushes that swap on the
 * back stack. The list and context passed in are kept by reference and read on every bind and
 * click, so the caller's list is the one shown.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.GaleryCategory;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.GallaryNewFragment;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class GaleryCatagoryRecyclerAdapter extends RecyclerView.Adapter<GaleryCatagoryRecyclerAdapter.MyViewHolder> {

    private ArrayList<GaleryCategory> arrayListGaleryCatagory;
    private Context context;
    /**
     * Created anew on each click in the holder rather than in the constructor, so it holds only
     * the manager used by the last tap.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public GaleryCatagoryRecyclerAdapter(ArrayList<GaleryCategory> arrayListGaleryCatagory, Context context) {
        this.arrayListGaleryCatagory = arrayListGaleryCatagory;
        this.context = context;
    }

    @Override
    public GaleryCatagoryRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.galery_catagory_recycler_adapter, parent, false);
        return (new GaleryCatagoryRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GaleryCatagoryRecyclerAdapter.MyViewHolder holder, int position) {
        // Only the name is bound here; the id is read later, at click time, from the same list
        // position.
        holder.textViewCatagoryTitle.setText(arrayListGaleryCatagory.get(position).getGaleryCategoryName());
    }

    @Override
    public int getItemCount() {
        return arrayListGaleryCatagory.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        private AppCompatTextView textViewCatagoryTitle;

        private MyViewHolder(View view) {
            super(view);
            textViewCatagoryTitle = (AppCompatTextView) view.findViewById(R.id.tvCatagoryRecyclerAdapterCatagoryName);
            cardView = (CardView) view.findViewById(R.id.cvCatagoryRecyclerAdapter);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time so it matches the current list even after rows
            // shift. The context must be a DashboardActivity, because the fragment swap below
            // casts it.
            int position = getAdapterPosition();
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("GALLERY_CAT_ID", arrayListGaleryCatagory.get(position).getGaeryCategoryId());
            sharedPreferenceManager.setString("GALL_CAT_NAME", arrayListGaleryCatagory.get(position).getGaleryCategoryName());
            // Both values are written and the connection closed before the fragment is created and
            // committed.
            sharedPreferenceManager.closeDB();

            /* replacing the dashboard container content with the gallery fragment */
            ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new GallaryNewFragment()).addToBackStack(null).commit();
        }
    }
}
