/*
 * Binds a list of nearby shop records into card rows showing name, address and distance, with the
 * shop image loaded by Picasso. Each bind also reads the user and language ids from
 * SharedPreferenceManager and builds a new progress dialog, so these fields hold whatever the
 * latest bound row set. Tapping a row passes that shop's fields as extras to DealerShopActivity.
 * Tapping the second image opens a directions view to the shop's coordinates, or shows a toast
 * when no location is given.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Dealer.DealerShopActivity;
import com.LorraVo.R;
import com.LorraVo.bean.NearbyShopBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NearbyShopAdapter extends RecyclerView.Adapter<NearbyShopAdapter.ViewHolder> {

    OnpositionClickListener onPositionClickListener;
    Context context;
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<NearbyShopBean> arrayList;
    TransparentProgressDialog pd;
    String USER_ID = "", LANG_ID = "";

    /**
     * Keeps the caller's list reference itself, so changes the caller makes to that list are what
     * the adapter shows.
     */
    public NearbyShopAdapter(Context context, ArrayList<NearbyShopBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public NearbyShopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_nearbyshop, parent, false);
        return new NearbyShopAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NearbyShopAdapter.ViewHolder holder, final int position) {
        final NearbyShopBean model = arrayList.get(position);
        // Missing values may arrive as null, as empty, or as the text null in any case, and each
        // of these shows a dash; Html.fromHtml renders any tags or entities in the name instead of
        // showing them raw.
        if (model.SHOP_NAME != null && !model.SHOP_NAME.equalsIgnoreCase("") && !model.SHOP_NAME.equalsIgnoreCase("null")) {
            holder.tvTittle.setText(Html.fromHtml(model.SHOP_NAME));
        } else {
            holder.tvTittle.setText("-");
        }
        if (model.ADDRESS != null && !model.ADDRESS.equalsIgnoreCase("") && !model.ADDRESS.equalsIgnoreCase("null")) {
            holder.tvDate.setText(Html.fromHtml(model.ADDRESS));
        } else {
            holder.tvDate.setText("-");
        }
        if (model.TOTAL_DISTANCE != null && !model.TOTAL_DISTANCE.equalsIgnoreCase("") && !model.TOTAL_DISTANCE.equalsIgnoreCase("null")) {
            // DecimalFormat with ##.# keeps at most one decimal digit, so 12.34 becomes 12.3 and
            // shows as 12.3 Kms., while 5.0 shows as 5. A value that is not a number makes
            // Double.valueOf throw, and this method does not catch it.
            holder.tvdesc.setText(String.format("%s Kms.", new DecimalFormat("##.#").format(Double.valueOf(model.TOTAL_DISTANCE)).replace(".0", "")));
        } else {
            holder.tvdesc.setText("-");
        }
        // A new manager is opened and closed on every bind, and both reads sit between connectDB
        // and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // Image load errors are logged and the row shows the logo, so the text fields stay bound.
        // The logo shows until the image arrives.
        try {
            Picasso.with(context).load(model.SHOP_IMAGE).placeholder(R.drawable.logo).into(holder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
            // Cancels any pending load aimed at this view, so it cannot later replace the logo set
            // next.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.logo);
        }
        // A new dialog is built on every bind, replacing the one from the previously bound row.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the final model captured at bind time; rebinding a recycled holder
                // installs a new listener, so a tap always sends the row currently shown.
                Intent intent = new Intent(context, DealerShopActivity.class);
                intent.putExtra("SHOP_ID", model.SHOP_ID);
                intent.putExtra("DEALER_NAME", model.DEALER_NAME);
                intent.putExtra("VILLAGE", model.VILLAGE);
                intent.putExtra("CONTACT_NUMBER", model.CONTACT_NUMBER);
                intent.putExtra("SHOP_NAME", model.SHOP_NAME);
                intent.putExtra("SHOP_IMAGE", model.SHOP_IMAGE);
                intent.putExtra("LATITUDE", model.LATITUDE);
                intent.putExtra("LONGITUDE", model.LONGITUDE);
                intent.putExtra("SHOP_OWNER_PHOTO", model.SHOP_OWNER_PHOTO);
                context.startActivity(intent);
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The map opens only when both coordinates are non-empty strings; otherwise the
                // toast is shown.
                if (model.LATITUDE != null && !model.LATITUDE.equals("") && !model.LONGITUDE.equals("")) {
                    // The start address is left empty, so only the destination is set; for
                    // example, latitude 12.9 and longitude 77.6 give daddr=12.9,77.6.
                    String map = "http://maps.google.com/maps?saddr=" + "&daddr=" + model.LATITUDE + "," + model.LONGITUDE;
                    System.out.println("MAp url" + map);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "Location not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Finds the row's views once per holder so that each bind reuses them; ivDelete is the map
     * button wired in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivDelete;
        CardView cvMain;
        TextView tvTittle, tvDate, tvdesc;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = (ImageView) itemView.findViewById(R.id.ivUser);
            tvTittle = (TextView) itemView.findViewById(R.id.tvTittle);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvdesc = (TextView) itemView.findViewById(R.id.tvdesc);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            cvMain = (CardView) itemView.findViewById(R.id.cvMain);
        }
    }

}
