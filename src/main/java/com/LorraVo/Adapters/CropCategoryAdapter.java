/*
 * Lists crop categories as rows with a name and a round image, and opens the sub-category screen
 * for the crop that is tapped. Each bind sets the name, rendered as HTML, and reads the user and
 * language IDs from the shared preference store. It then loads the image with Picasso and sets a
 * click handler that passes the category's ID and name on. The adapter keeps a reference to the
 * caller's list, so the row count follows that list.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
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
import com.LorraVo.ui.Ecommerce.SubCatagoryActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CropCategoryAdapter extends RecyclerView.Adapter<CropCategoryAdapter.ViewHolder> {

    ArrayList<CatBean> arrayList;
    Context context;

    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;

    String USER_ID="", LANG_ID="";

    public CropCategoryAdapter(Context context, ArrayList<CatBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public CropCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_cat, parent, false);
        return new CropCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CropCategoryAdapter.ViewHolder holder, int position) {

        // The item is final so that the click listener captures this row's item directly.
        final CatBean model = arrayList.get(position);

        // The name is parsed as HTML so that markup and entities show as formatted text. A null or
        // empty name, or the text "null", shows "-".
        if (model.PCAT_NAME != null && !model.PCAT_NAME.equalsIgnoreCase("") && !model.PCAT_NAME.equalsIgnoreCase("null")) {

            holder.tvCat.setText(Html.fromHtml(model.PCAT_NAME));
        } else {

            holder.tvCat.setText("-");
        }

        // The preference store is opened, read and closed within each bind, so connectDB must come
        // before the reads and closeDB after them. The two ID fields are overwritten on every
        // bind.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();

        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");

        sharedPreferenceManager.closeDB();

        // A failure in the image request is logged and the row shows the logo, so the click
        // handler is still set. The logo shows while the image loads.
        try {

            Picasso.with(context)
                    .load(model.PCAT_IMAGE)
                    .placeholder(R.drawable.logo)
                    .into(holder.ivImage);
        } catch (Exception e) {

            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.logo);
        }

        // A new progress dialog is created on every bind and replaces the one held in pd.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SubCatagoryActivity receives "FROM" set to "CROP", the crop's ID, and its raw
                // name rather than the HTML-rendered text. The keys must match what that activity
                // reads.
                Intent intent = new Intent(context, SubCatagoryActivity.class);
                intent.putExtra("FROM", "CROP");
                intent.putExtra("CROP_ID", model.PCAT_ID);
                intent.putExtra("name", model.PCAT_NAME);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        // The row count is the list size, so an empty list shows no rows.
        return arrayList.size();
    }

    /**
     * Holds the round image view and the name view, looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivImage;
        TextView tvCat;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvCat = itemView.findViewById(R.id.tvCat);
        }
    }
}
