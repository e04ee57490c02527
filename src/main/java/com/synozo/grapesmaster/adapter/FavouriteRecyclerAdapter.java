/*
 * Shows the user's favourite products as cards and handles two taps on each card. onBindViewHolder
 * fills a card from the FavGet at its position, cutting product, shop and type text to 20
 * characters and adding "..." when the text is longer. Tapping the card copies that item's fields
 * into SharedPreferenceManager under fixed keys, then opens FavoriteDetailActivity and finishes
 * the current Activity. Tapping the remove button reads USER_ID from the same store and sends an
 * UNFAV GET request through the shared Volley queue; on success it signals
 * ProductFavouriteActivity.handlerRefresh. The adapter keeps the caller's list by reference and
 * indexes it directly by adapter position.
 */
package com.synozo.grapesmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.FavGet;
import com.synozo.grapesmaster.dashboard.FavoriteDetailActivity;
import com.synozo.grapesmaster.dashboard.Home.ProductFavouriteActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteRecyclerAdapter extends RecyclerView.Adapter<FavouriteRecyclerAdapter.MyViewHolder> {
    public Context context;
    /**
     * Backing list shared with the caller; positions from binding and clicks index straight into
     * it.
     */
    public ArrayList<FavGet> arrayListFavourite;
    /**
     * A single field shared by all holders, replaced each time a holder is built or a card or
     * button is clicked.
     */
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * The context must be an Activity, because a card click casts it to Activity to call finish();
     * it is also used for Picasso, toasts and the preference store.
     */
    public FavouriteRecyclerAdapter(ArrayList<FavGet> arrayListFavourite, Context context) {
        this.arrayListFavourite = arrayListFavourite;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favourite_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewViewType.setText(arrayListFavourite.get(position).getProductView());
        // Picasso loads the image asynchronously and shows the launcher icon until the load
        // finishes.
        Picasso.with(context).load(arrayListFavourite.get(position)
                .getImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageViewProduct);

        // Example: a 25-character name becomes its first 20 characters plus "...", 23 in all; a
        // name of exactly 20 characters takes the else branch and is shown whole, because
        // getSafeSubstring returns all 20.
        if (arrayListFavourite.get(position).getPmName().length()>20){
        holder.textViewProductName.setText(getSafeSubstring(arrayListFavourite.get(position).getPmName(),20));
                // The ellipsis is added to the text the view now holds, which is the already cut
                // string, not the original value.
                String s = holder.textViewProductName.getText().toString() + "...";
                holder.textViewProductName.setText(s);
        }else{
            holder.textViewProductName.setText(getSafeSubstring(arrayListFavourite.get(position).getPmName(),20));
        }

        if (arrayListFavourite.get(position).getSmName().length()>20) {
            holder.textViewShopName.setText(getSafeSubstring(arrayListFavourite.get(position).getSmName(), 20));
            String s = holder.textViewShopName.getText().toString() + "...";
            holder.textViewShopName.setText(s);
        }else{
            holder.textViewShopName.setText(getSafeSubstring(arrayListFavourite.get(position).getSmName(), 20));
        }

        if (arrayListFavourite.get(position).getSmType().length()>20) {
            holder.textViewType.setText(getSafeSubstring(arrayListFavourite.get(position).getSmType(), 20));
            String s = holder.textViewType.getText().toString() + "...";
            holder.textViewType.setText(s);
        }else{
            holder.textViewType.setText(getSafeSubstring(arrayListFavourite.get(position).getSmType(), 20));
        }
    }

    /**
     * Returns the first maxLength characters when the string is at least that long; null or empty
     * input, and any shorter string, are returned unchanged, since TextUtils.isEmpty treats null
     * as empty.
     */
    public String getSafeSubstring(String string, int maxLength) {
        //get first maxLength characters
        if (!TextUtils.isEmpty(string)) {
            if (string.length() >= maxLength) {
                return string.substring(0, maxLength);
            }
        }
        return string;
    }

    /**
     * Checks connectivity before building the request, so no request is queued while offline.
     * Volley delivers the callbacks below on the main thread, which lets them show toasts
     * directly.
     */
    private void webserviceCallFavourite(String pmId, String userId, String action) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            final String url = "https://api.app.example//api/ProductFavoirate?PM_ID=" + pmId + "&USER_ID=" + userId + "&ACTION=" + action;
            System.out.println("Favourite Url:" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // The message is read before the code so that both branches can show it; a
                        // missing key throws JSONException, which is only logged, and then no
                        // toast appears.
                        String msg = response.getString("ResponseMessage");
                        // A ResponseCode of "0" counts as success; any other code shows the server
                        // message for longer and triggers no refresh.
                        if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                            // Sends message 0 to the static handler owned by the favourites
                            // screen; this list is not changed here.
                            ProductFavouriteActivity.handlerRefresh.sendEmptyMessage(0);

                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network and HTTP failures both land here and show the same generic text.
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);


        } else {
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public int getItemCount() {
        return arrayListFavourite.size();

    }

    /**
     * A single listener serves both the card and the remove button and chooses the action by view
     * id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewProductName, textViewViewType, textViewShopName, textViewType;
        CardView cardView;
        private CircleImageView imageViewProduct;
        FancyButton buttonRemoveFromFavorite;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewProductName = (AppCompatTextView) itemView.findViewById(R.id.tvFavouriteRecyclerProductName);
            textViewViewType = (AppCompatTextView) itemView.findViewById(R.id.tvFavouriteRecyclerProductView);

            textViewShopName = (AppCompatTextView) itemView.findViewById(R.id.tvFavouriteRecyclerShopName);
            textViewType = (AppCompatTextView) itemView.findViewById(R.id.tvFavouriteRecyclerType);

            cardView = (CardView) itemView.findViewById(R.id.cvFavouriteRecycler);
            imageViewProduct = (CircleImageView) itemView.findViewById(R.id.ivFavouriteRecyclerProductImage);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            buttonRemoveFromFavorite = (FancyButton) itemView.findViewById(R.id.btFavouriteRecyclerRemoveFromFavorite);
            cardView.setOnClickListener(this);
            buttonRemoveFromFavorite.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so the correct item is used after the list has
            // changed since binding.
            int position = getAdapterPosition();

            switch (v.getId()) {

                // All writes finish before closeDB and before the next activity starts, so the
                // stored values are in place when FavoriteDetailActivity opens.
                case R.id.cvFavouriteRecycler:
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("SM_NAME", arrayListFavourite.get(position).getSmName());
                    sharedPreferenceManager.setString("SM_CONTACT", arrayListFavourite.get(position).getSmContact());
                    sharedPreferenceManager.setString("SM_ADDRESS", arrayListFavourite.get(position).getSmAddress());
                    sharedPreferenceManager.setString("SM_TYPE", arrayListFavourite.get(position).getSmType());
                    sharedPreferenceManager.setString("PM_NAME", arrayListFavourite.get(position).getPmName());
                    sharedPreferenceManager.setString("PM_DESC", arrayListFavourite.get(position).getPmDesc());
                    sharedPreferenceManager.setString("PM_USES", arrayListFavourite.get(position).getPmUses());
                    sharedPreferenceManager.setString("PM_BENEFITES", arrayListFavourite.get(position).getPmBenifits());
                    sharedPreferenceManager.setString("IMAGE_URL", arrayListFavourite.get(position).getImageUrl());
                    sharedPreferenceManager.setString("SM_ID", arrayListFavourite.get(position).getSmId());
                    sharedPreferenceManager.setString("PM_ID", arrayListFavourite.get(position).getPmId());
                    sharedPreferenceManager.setString("SM_CON_PERSON", arrayListFavourite.get(position).getSmConPerson());
                    sharedPreferenceManager.setString("PM_PRIZE", arrayListFavourite.get(position).getPmPrize());
                    sharedPreferenceManager.setString("PM_DESCOUNT", arrayListFavourite.get(position).getPmDiscount());
                    sharedPreferenceManager.setString("PM_PRODUCT_VIEW",arrayListFavourite.get(position).getProductView());
                    sharedPreferenceManager.closeDB();

                    Intent intent = new Intent(context, FavoriteDetailActivity.class);
                    // The cast needs an Activity context; finish() drops this screen from the back
                    // stack.
                    context.startActivity(intent);
                    ((Activity) context).finish();


                    break;
                // Removal only sends the request; the item stays in arrayListFavourite until the
                // list screen refreshes.
                case R.id.btFavouriteRecyclerRemoveFromFavorite:
                    String pmId = arrayListFavourite.get(position).getPmId();
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    webserviceCallFavourite(pmId, userId, "UNFAV");
                    break;
            }

        }
    }
}
