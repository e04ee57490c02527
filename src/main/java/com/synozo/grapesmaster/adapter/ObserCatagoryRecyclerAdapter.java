/*
 * Shows a list of observation categories, one row per entry, with each row showing its two dates.
 * Tapping a row's button stores that entry's report id in the shared preference store under
 * "OR_ID". It then swaps the report-viewing fragment into the dashboard container, so the host
 * context must be a DashboardActivity.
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
import com.synozo.grapesmaster.beans.ObserCategory;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport.ViewObservationReportFragment;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

import ru.katso.livebutton.LiveButton;

public class ObserCatagoryRecyclerAdapter extends RecyclerView.Adapter<ObserCatagoryRecyclerAdapter.MyViewHolder>{
    /**
     * Held by reference as passed in, so changes to the caller's list need a notify call before
     * the rows update.
     */
    private ArrayList<ObserCategory> arrayListObserCatagory;
    private Context context;
    /**
     * Assigned anew on every button click rather than in the constructor.
     */
    SharedPreferenceManager sharedPreferenceManager;


    public ObserCatagoryRecyclerAdapter(ArrayList<ObserCategory> arrayListObserCatagory, Context context) {
        this.arrayListObserCatagory=arrayListObserCatagory;
        this.context=context; }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies layout params.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.obser_category_recycler_adapter,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the two dates are bound; the button's behaviour is fixed in the holder and reads
        // the row position when clicked.
        holder.textViewORDate.setText(arrayListObserCatagory.get(position).getOrDate());
        holder.textViewRegDate.setText(arrayListObserCatagory.get(position).getRegDate());
    }

    @Override
    public int getItemCount() {
        return arrayListObserCatagory.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LiveButton buttonNext;
        CardView cardView;
        private AppCompatTextView textViewORDate,textViewRegDate;

        private MyViewHolder(View view) {
            super(view);

            textViewORDate=view.findViewById(R.id.tvObserCatAdapterDateORDate);
            textViewRegDate=view.findViewById(R.id.tvObserCatAdapterDateRegDate);
            buttonNext=view.findViewById(R.id.btObserCatAdapter);
            cardView=view.findViewById(R.id.cvObserCatAdapter);

            // Only the button reacts to taps; the card view is looked up but given no listener.
            buttonNext.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Read at click time so the id matches the row's current place in the data, even after
            // earlier rows moved.
            final int position = getAdapterPosition();

            // Connect, write and close run in that order, and the write finishes before the
            // fragment is replaced.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("OR_ID", arrayListObserCatagory.get(position).getOrId());
            sharedPreferenceManager.closeDB();

            ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new ViewObservationReportFragment()).addToBackStack(null).commit();

        }
    }
}
