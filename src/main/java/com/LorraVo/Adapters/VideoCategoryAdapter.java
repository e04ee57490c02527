/*
 * Shows category rows, each with a name rendered from HTML and a circular image loaded by Picasso.
 * A tap hands the row's position to the OnpositionClickListener given to the constructor, which
 * decides what happens next. On every bind the adapter also re-reads USER_ID and LANGUAGE_ID from
 * shared preferences into its fields.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CatBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.ViewHolder> {

    Context context;
    TransparentProgressDialog pd;
    ArrayList<CatBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    int selectedposition = -1;
    OnpositionClickListener onPositionClickListener;
    String USER_ID = "";
    String LANG_ID = "";

    /**
     * The listener must be non-null, because the row click calls it without a check.
     */
    public VideoCategoryAdapter(Context context, ArrayList<CatBean> arrayList, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;
    }

    @NonNull
    @Override
    public VideoCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_cat, parent, false);
        return new VideoCategoryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCategoryAdapter.ViewHolder holder, int position) {
        CatBean bean = arrayList.get(position);
        // A null or empty name, or the literal "null", shows "-"; any other name is parsed as
        // HTML, so "Fruit &amp; Veg" displays as "Fruit & Veg".
        if (bean.PCAT_NAME != null && !bean.PCAT_NAME.equalsIgnoreCase("") && !bean.PCAT_NAME.equalsIgnoreCase("null")) {
            holder.tvCat.setText(Html.fromHtml(bean.PCAT_NAME));
        } else {
            holder.tvCat.setText("-");

        }
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        try {
            // The placeholder is shown while the image loads; if the load call itself throws, the
            // pending request for this view is cancelled and the placeholder is set directly.
            Picasso.with(context).load(bean.PCAT_IMAGE).placeholder(R.drawable.imagenotavailable).into(holder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.imagenotavailable);
        }
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, which is the index into arrayList the
                // listener receives.
                onPositionClickListener.position(position);

            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivImage;
        TextView tvCat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvCat = itemView.findViewById(R.id.tvCat);


        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

}
