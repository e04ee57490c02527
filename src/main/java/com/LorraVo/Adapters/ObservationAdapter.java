/*
 * Shows one expandable card per MainObservationBean, headed by its day text, with a nested
 * RecyclerView that lists the bean's sub-observations through SubObservationAdapter. Each bind
 * builds a fresh sub-adapter and hands it the row's COD_ID. The arrow icons and a tap on the card
 * toggle the nested list. The expanded state lives only in the holder's views, never in the beans.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.MainObservationBean;
import com.LorraVo.bean.SubObservationBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class ObservationAdapter extends RecyclerView.Adapter<ObservationAdapter.ViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    Context context;
    ArrayList<MainObservationBean> observationList;
    String PID = "", SID = "", stringUserId, stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    int pos;
    String DEALER_ID;
    /**
     * Each bind replaces it with the current row's sub-list, so after binding it refers to
     * whichever row was bound last.
     */
    ArrayList<SubObservationBean> subCartbeansArraylist = new ArrayList<>();

    public ObservationAdapter(Context context, ArrayList<MainObservationBean> observationList) {
        this.context = context;
        this.observationList = observationList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view;
        view = LayoutInflater.from(context).inflate(R.layout.row_observation, parent, false);


        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MainObservationBean observation = observationList.get(position);


        // Null, empty and the literal "null" (in any case) all show "-".
        if (observation.COD_DAY != null && !observation.COD_DAY.equalsIgnoreCase("") && !observation.COD_DAY.equalsIgnoreCase("null")) {

            holder.tvProductName.setText(observation.COD_DAY);
        } else {
            holder.tvProductName.setText("-");
        }


        // Preferences are opened and closed around a single read on every bind.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // rvSubCart keeps whatever state the layout or earlier taps on this holder gave it; the
        // arrows are set to match it.
        boolean expanded = holder.rvSubCart.getVisibility() == View.VISIBLE;
        holder.ivDown.setVisibility(expanded ? View.GONE : View.VISIBLE);
        holder.ivUp.setVisibility(expanded ? View.VISIBLE : View.GONE);

        // The down arrow expands and the up arrow collapses. Each swaps the two arrows so only one
        // of them shows at a time.
        holder.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivDown.setVisibility(View.GONE);
                holder.rvSubCart.setVisibility(View.VISIBLE);
                holder.ivUp.setVisibility(View.VISIBLE);
            }
        });

        holder.ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivUp.setVisibility(View.GONE);
                holder.rvSubCart.setVisibility(View.GONE);
                holder.ivDown.setVisibility(View.VISIBLE);
            }
        });

        // Every bind resets these four containers to fixed visibility, with only llAdd shown, so
        // recycled holders do not carry over earlier states.
        holder.btnAdd.setVisibility(View.GONE);
        holder.llAdd.setVisibility(View.VISIBLE);
        holder.btnAddCase.setVisibility(View.GONE);
        holder.llUpdteQty.setVisibility(View.GONE);

        subCartbeansArraylist = observation.getSubCatagoryModels();

        // A new layout manager and a new sub-adapter are attached on every bind, so a rebound
        // holder lists the new row's sub-items. COD_ID is set after construction but before
        // setAdapter.
        holder.rvSubCart.setLayoutManager(new LinearLayoutManager(context));
        SubObservationAdapter subCartAdapter = new SubObservationAdapter(context, subCartbeansArraylist);
        subCartAdapter.COD_ID = observation.COD_ID;
        holder.rvSubCart.setAdapter(subCartAdapter);

        // Toggles based on the nested list's current visibility, which has the same effect as
        // tapping whichever arrow is showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos = position;
                if (holder.rvSubCart.getVisibility() == View.VISIBLE) {
                    holder.rvSubCart.setVisibility(View.GONE);
                    holder.ivDown.setVisibility(View.VISIBLE);
                    holder.ivUp.setVisibility(View.GONE);
                } else {
                    holder.ivDown.setVisibility(View.GONE);
                    holder.ivUp.setVisibility(View.VISIBLE);
                    holder.rvSubCart.setVisibility(View.VISIBLE);
                }

            }
        });


    }


    @Override
    public int getItemCount() {
        // Prints the size on every call, and RecyclerView calls this method frequently.
        System.out.println("sizecnttt" + observationList.size());
        return observationList.size();
    }

    /**
     * Each position is its own view type, so a holder is only rebound to the position it was
     * created for. This keeps the expanded state stored in its views attached to that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Several fields map to ids with different spellings: tvQuantity to tvQuuantity and llUpdteQty
     * to llUpdteQty11.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPackaging, tvQuantity, tvPrice, tvQuuantityCase;
        LinearLayout btnAdd, llAdd;
        ImageView ivMinus, ivPlus;

        LinearLayout btnAddCase, llAddCase;
        ImageView ivMinusCase, ivPlusCase;
        ImageView ivImage;
        TextView tvProductName;
        ImageView ivClose;
        RecyclerView rvSubCart;
        LinearLayout llUpdteQty;
        ImageView ivUp, ivDown;

        public ViewHolder(View itemView) {
            super(itemView);

            tvPackaging = (TextView) itemView.findViewById(R.id.tvPackaging);
            tvQuantity = (TextView) itemView.findViewById(R.id.tvQuuantity);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            tvQuuantityCase = (TextView) itemView.findViewById(R.id.tvQuuantityCase);

            btnAdd = (LinearLayout) itemView.findViewById(R.id.btnAdd);
            llAdd = (LinearLayout) itemView.findViewById(R.id.llAdd);
            ivMinus = (ImageView) itemView.findViewById(R.id.ivMinus);
            ivPlus = (ImageView) itemView.findViewById(R.id.ivPlus);

            btnAddCase = (LinearLayout) itemView.findViewById(R.id.btnAddCase);
            llAddCase = (LinearLayout) itemView.findViewById(R.id.llAddCase);
            ivMinusCase = (ImageView) itemView.findViewById(R.id.ivMinusCase);
            ivPlusCase = (ImageView) itemView.findViewById(R.id.ivPlusCase);

            ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
            tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            ivClose = (ImageView) itemView.findViewById(R.id.ivClose);
            rvSubCart = (RecyclerView) itemView.findViewById(R.id.rvSubCart);
            llUpdteQty = (LinearLayout) itemView.findViewById(R.id.llUpdteQty11);
            ivUp = (ImageView) itemView.findViewById(R.id.ivUp);
            ivDown = (ImageView) itemView.findViewById(R.id.ivDown);
        }
    }


}
