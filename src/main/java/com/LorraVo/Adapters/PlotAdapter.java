/*
 * Binds plot entries to RecyclerView rows, showing the crop name, a plot label, a sowing date
 * under a title chosen by PLOT_ID, a crop image, and an active or deactive status taken from
 * string resources. A row tap stores the tapped index in selectedposition, marks every row for
 * redrawing and then passes the position to the OnpositionClickListener given to the constructor.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.Plotbean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlotAdapter extends RecyclerView.Adapter<PlotAdapter.ViewHolder> {

    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * -1 means no row has been tapped yet; a tap sets it to that row's position.
     */
    int selectedposition = -1;
    ArrayList<Plotbean> arrayList;
    OnpositionClickListener onPositionClickListener;

    public PlotAdapter(ArrayList<Plotbean> arrayList, Context context, OnpositionClickListener onPositionClickListener)
    {
        // The caller's list is kept by reference, so changes to it show up once the caller
        // notifies the adapter.
        this.arrayList = arrayList;
        this.context=context;
        this.onPositionClickListener = onPositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_plots, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Plotbean modalbean = arrayList.get(position);

        if (modalbean.getCROP_NAME() != null && !modalbean.getCROP_NAME().equalsIgnoreCase("") && !modalbean.getCROP_NAME().equalsIgnoreCase("null")) {
            holder.tvCropname.setText(modalbean.getCROP_NAME());
        } else {
            holder.tvCropname.setText("-");
        }

        // The plot label resource and NEW_PLOT_NAME are joined directly, with nothing placed
        // between them.
        holder.tvPlotId.setText(context.getString(R.string.plot)+""+modalbean.NEW_PLOT_NAME);

        if (modalbean.getSOWING_DATE() != null && !modalbean.getSOWING_DATE().equalsIgnoreCase("") && !modalbean.getSOWING_DATE().equalsIgnoreCase("null")) {
            holder.tvChatniDate.setText(modalbean.getSOWING_DATE());
        } else {
            holder.tvChatniDate.setText("-");
        }

        // PLOT_ID must not be null here, since equalsIgnoreCase is called on it. "1" selects the
        // planting-date title, and every other id selects the other label.
        if (modalbean.getPLOT_ID().equalsIgnoreCase("1"))
        {
            holder.tvCropTitle.setText(context.getString(R.string.txt_date_of_planting));
        }else
        {
            holder.tvCropTitle.setText(context.getString(R.string.txt_label_lagvad));
        }

        // As with the package rows, only exceptions thrown by the load call itself are caught, and
        // the view is then cancelled and emptied.
        try {
            Picasso.with(context).load(modalbean.getCROP_IMAGE()).into(holder.IvCropImg);
        } catch (Exception e)
        {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.IvCropImg);
            holder.IvCropImg.setImageDrawable(null);
        }

        if (modalbean.getSTATUS() != null && !modalbean.getSTATUS().equalsIgnoreCase("") && !modalbean.getSTATUS().equalsIgnoreCase("null")) {

            // This is a case-sensitive substring test, so "Active" or "Active now" shows the
            // active text, while "active" or "Inactive" shows deactive.
            if (modalbean.getSTATUS().contains("Active"))
            {
                holder.tvStatus.setText(context.getString(R.string.active));
            }else
            {
                holder.tvStatus.setText(context.getString(R.string.deactive));
            }

        } else
            {
            holder.tvStatus.setText("-");
        }

        sharedPreferenceManager=new SharedPreferenceManager(context);
        
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // The index is stored and every row is marked for rebinding before the
                    // listener is called; the rebind itself happens on a later layout pass.
                    selectedposition = position;
                    notifyDataSetChanged();

                    // position is the value captured when this row was last bound.
                    onPositionClickListener.position(position);

            }
        });

    }


    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCropname, tvPlotId, tvChatniDate, tvStatus, tvCropTitle;
        ImageView IvCropImg, ivGif;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCropname = (TextView) itemView.findViewById(R.id.tvCropname);
            tvPlotId= (TextView)itemView.findViewById(R.id.tvPlotId);
            tvChatniDate = (TextView)itemView.findViewById(R.id.tvChatniDate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            IvCropImg = (ImageView) itemView.findViewById(R.id.IvCropImg);
            ivGif = (ImageView) itemView.findViewById(R.id.ivGif);
            tvCropTitle = (TextView) itemView.findViewById(R.id.tvCropTitle);
        }
    }
}
