/*
 * Shows one expandable row per observation day, with the day label and an inner list of that day's
 * sub-items run by a SubObservationAdapter. Each bind opens the shared-preference store twice:
 * once to read USER_ID and once to write the row's COD_ID. The row starts expanded, and the up
 * arrow, the down arrow and a tap on the row collapse or expand the inner list. The add and
 * quantity controls of the reused row layout are set to fixed visibilities and get no listeners
 * here.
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

public class ObservationAdapter1  extends RecyclerView.Adapter<ObservationAdapter1.ViewHolder> {
    Context context;
    ArrayList<MainObservationBean> observationList;
    SharedPreferenceManager sharedPreferenceManager;
    int pos;
    String DEALER_ID, PID = "", SID = "";
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";

    ArrayList<SubObservationBean> subCartbeansArraylist;
    String stringUserId;


    /**
     * Keeps the caller's list by reference, so the adapter shows that same list object;
     * subCartbeansArraylist starts empty and is replaced on the first bind.
     */
    public ObservationAdapter1(Context context, ArrayList<MainObservationBean> observationList) {
        this.subCartbeansArraylist = new ArrayList<>();
        this.context = context;
        this.observationList = observationList;

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position. For example, the holder built for row 2 is never rebound
        // to row 5.
        return position;
    }

    @Override
    public ObservationAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(context).inflate(R.layout.row_observation, parent, false);
        return new ObservationAdapter1.ViewHolder(views);
    }


    @Override
    public void onBindViewHolder(final ObservationAdapter1.ViewHolder holder, final int position) {

        final MainObservationBean bean = observationList.get(position);

        // A null day, an empty one and the literal text "null" in any letter case all count as
        // missing and show "-".
        if (bean.COD_DAY != null && !bean.COD_DAY.equalsIgnoreCase("") && !bean.COD_DAY.equalsIgnoreCase("null")) {
            holder.tvProductName.setText(bean.COD_DAY);
        } else {
            holder.tvProductName.setText("-");
        }

        // The store is connected only around each read or write and closed right after, so no
        // connection stays open between binds.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // DB Connect
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();

        // Every bind resets the row to expanded: up arrow shown, down arrow hidden and inner list
        // visible. A row the user collapsed shows expanded again when it is rebound.
        holder.ivUp.setVisibility(View.VISIBLE);
        holder.ivDown.setVisibility(View.GONE);
        holder.rvSubCart.setVisibility(View.VISIBLE);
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

        holder.btnAdd.setVisibility(View.GONE);
        holder.llAdd.setVisibility(View.VISIBLE);
        holder.btnAddCase.setVisibility(View.GONE);
        holder.llUpdteQty.setVisibility(View.GONE);

        // The field is overwritten on each bind, so after a scroll it holds the sub-list of
        // whichever row was bound last, not of any fixed row.
        subCartbeansArraylist = bean.getSubCatagoryModels();

        // A new layout manager and sub-adapter are made on every bind, so the inner list is
        // rebuilt from the bean each time.
        holder.rvSubCart.setLayoutManager(new LinearLayoutManager(context));
        SubObservationAdapter subCartAdapter = new SubObservationAdapter(context, subCartbeansArraylist);
        holder.rvSubCart.setAdapter(subCartAdapter);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        // COD_ID is written on every bind, so the stored value is that of the row bound last.
        // Each sub-adapter also holds its own row's COD_ID and stores it when one of its questions
        // is opened, so OptionsAdapter submits the answered row's id.
        sharedPreferenceManager.setString("COD_ID", bean.COD_ID);
        sharedPreferenceManager.closeDB();
        subCartAdapter.COD_ID = bean.COD_ID;
        // The tap decides from the inner list's current visibility. If the list is visible, it is
        // hidden and the down arrow is shown. Otherwise the list and up arrow are shown, which
        // matches what the arrow listeners do.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        System.out.println("sizecnttt" + observationList.size());
        // An empty list gives zero rows and nothing is bound.
        return observationList.size();
    }



    /**
     * Looks up the row's views once per holder. tvQuantity reads R.id.tvQuuantity and llUpdteQty
     * reads R.id.llUpdteQty11.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPackaging,tvQuuantityCase,   tvPrice, tvQuantity, tvProductName;

        ImageView ivImage,  ivClose, ivMinus, ivPlus, ivMinusCase, ivPlusCase, ivUp, ivDown;
        LinearLayout llAdd,llUpdteQty,btnAdd, btnAddCase, llAddCase;
        RecyclerView rvSubCart;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPackaging = itemView.findViewById(R.id.tvPackaging);
            tvQuantity = itemView.findViewById(R.id.tvQuuantity);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvQuuantityCase = itemView.findViewById(R.id.tvQuuantityCase);

            btnAdd = itemView.findViewById(R.id.btnAdd);
            llAdd = itemView.findViewById(R.id.llAdd);
            ivMinus = itemView.findViewById(R.id.ivMinus);
            ivPlus = itemView.findViewById(R.id.ivPlus);

            btnAddCase = itemView.findViewById(R.id.btnAddCase);
            llAddCase = itemView.findViewById(R.id.llAddCase);
            ivMinusCase = itemView.findViewById(R.id.ivMinusCase);
            ivPlusCase = itemView.findViewById(R.id.ivPlusCase);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            ivClose = itemView.findViewById(R.id.ivClose);
            rvSubCart = itemView.findViewById(R.id.rvSubCart);
            llUpdteQty = itemView.findViewById(R.id.llUpdteQty11);
            ivUp = itemView.findViewById(R.id.ivUp);
            ivDown = itemView.findViewById(R.id.ivDown);
        }
    }
}
