/*
 * Shows each CatBean as a row_cat row with its name rendered from HTML and a circular Picasso
 * image, and opens SubCatagoryActivity for that parent category when the row is tapped. The
 * adapter keeps the caller's list rather than a copy, so the caller must notify it after changing
 * that list. Every bind also reads USER_ID and LANGUAGE_ID through SharedPreferenceManager into
 * fields and builds a new progress dialog, opening and closing the preference store each time.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CatBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Ecommerce.SubCatagoryActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Caller's list, read by position on each bind and for the item count.
     */
    ArrayList<CatBean> arrayList;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    int selectedposition = -1;
    String USER_ID= "", LANG_ID= "";
    OnpositionClickListener onPositionClickListener;

    public CategoryAdapter(Context ctx, ArrayList<CatBean> listArray) {
        this.arrayList = listArray;
        this.context = ctx;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_cat, parent, false);
        CategoryAdapter.ViewHolder vh = new CategoryAdapter.ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, int position) {

        final CatBean model = arrayList.get(position);

        // A null, empty or literal "null" name, in any case, shows "-"; any other name has its
        // HTML tags rendered as formatting.
        if (model.PCAT_NAME != null && !model.PCAT_NAME.equalsIgnoreCase("")
                && !model.PCAT_NAME.equalsIgnoreCase("null")) {
            holder.tvCat.setText(Html.fromHtml(model.PCAT_NAME));
        } else {
            holder.tvCat.setText("-");
        }

        // connectDB must come before getString and closeDB after it; the two fields are
        // overwritten on every bind.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // Exceptions from starting the load are printed and the row shows the logo, so the row
        // still binds. The logo shows until the image loads.
        try {
            Picasso.with(context).load(model.PCAT_IMAGE).placeholder(R.drawable.logo).into(holder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.logo);
        }

        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FROM "PCAT" marks the source list; PCAT_ID carries the row's ID, and name
                // carries the raw PCAT_NAME, not the rendered text.
                Intent intent = new Intent(context, SubCatagoryActivity.class);
                intent.putExtra("FROM", "PCAT");
                intent.putExtra("PCAT_ID", model.PCAT_ID);
                intent.putExtra("name", model.PCAT_NAME);

                // No new-task flag is set, so context must be an Activity for startActivity to
                // succeed.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Size of the shared list at the moment RecyclerView asks for it.
        return arrayList.size();
    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivImage;
        TextView tvCat;

        public ViewHolder(View v) {
            super(v);
            ivImage = (CircleImageView) v.findViewById(R.id.ivImage);
            tvCat = (TextView) v.findViewById(R.id.tvCat);
        }
    }

}
