/*
 * Shows a list of products as cards with an image, view count, shortened name, seller and type,
 * plus a favourite toggle, and sends requests to a remote catalog API through Volley.
 * onBindViewHolder fills each card from the list. It takes the favourite status from
 * favStatusOverrides once a toggle has succeeded, otherwise from the product itself, and it tags
 * the filled heart with the product id. Tapping a heart sends a FAV or UNFAV GET request; on
 * success the callback records the new status and swaps the icons if the holder still shows that
 * product. Tapping the card copies the product's fields into SharedPreferenceManager, opens
 * ProductGalleryDetailActivity, finishes the current Activity and posts an ADD view record. Every
 * SharedPreferenceManager read or write is wrapped in a connectDB and closeDB pair.
 */
package com.synozo.grapesmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.ProductGallery;
import com.synozo.grapesmaster.dashboard.productGalery.ProductGalleryDetailActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductGalleryRecyclerAdapter extends RecyclerView.Adapter<ProductGalleryRecyclerAdapter.MyViewHolder> {

    /**
     * Backing list, kept as the caller passed it; positions from getAdapterPosition index straight
     * into it, so it must stay in step with what the RecyclerView was last notified of.
     */
    public ArrayList<ProductGallery> arrayListProduct;
    /**
     * Used for Picasso, toasts, preferences and starting activities; the card click casts it to
     * Activity, so on that path it must be one.
     */
    public Context context;
    /**
     * Shared by all holders: each holder constructor and each click replaces it with a new
     * instance, so it holds whichever one was made last.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Maps a product id to "Yes" or "No" after a favourite call succeeds; onBindViewHolder prefers
     * it to the product's own status, so a rebound row keeps the toggled state even though
     * arrayListProduct is never updated. Entries last as long as the adapter.
     */
    private final HashMap<String, String> favStatusOverrides = new HashMap<>();

    public ProductGalleryRecyclerAdapter(ArrayList<ProductGallery> arrayListProduct, Context context) {
        this.arrayListProduct = arrayListProduct;
        this.context = context;
    }

    /**
     * Inflates one card per holder without attaching it, since RecyclerView attaches the view
     * itself.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_gallery_recycler_adapter, parent, false);
        return new ProductGalleryRecyclerAdapter.MyViewHolder(view);
    }

    /**
     * The holder may be recycled from another row, so any view this method does not set keeps the
     * value left by that row's binding.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.textViewProductViewCount.setText(arrayListProduct.get(position).getProductView());
        Picasso.with(context)
                .load(arrayListProduct.get(position).getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageViewProduct);
        // An override beats the product's own status; for example, a product listed as "No" but
        // favourited earlier in this adapter's life binds as "Yes".
        String pmIdBound = arrayListProduct.get(position).getPmId();
        String favouriteStatus = favStatusOverrides.containsKey(pmIdBound)
                ? favStatusOverrides.get(pmIdBound) : arrayListProduct.get(position).getFavStatus();
        // The tag lets the favourite callback check, when the response arrives, whether this
        // holder still shows the product the request was sent for.
        holder.imageViewFavourite.setTag(pmIdBound);
        // Only "Yes" or "No", in any letter case, change the icons; any other value leaves both
        // icons as the previous binding set them.
        if (favouriteStatus.equalsIgnoreCase("Yes")) {
            holder.imageViewFavourite.setVisibility(View.VISIBLE);
            holder.imageViewUnFavourite.setVisibility(View.GONE);
        } else if (favouriteStatus.equalsIgnoreCase("No")) {
            holder.imageViewFavourite.setVisibility(View.GONE);
            holder.imageViewUnFavourite.setVisibility(View.VISIBLE);
        }

        String productName = arrayListProduct.get(position).getPmName();
        // Names longer than 20 characters show the first 20 plus "...", so a 25-character name
        // becomes 23 characters; a name of exactly 20 shows in full with no dots.
        if (productName.length() > 20) {
            holder.textViewProductName.setText(getSafeSubstring(productName, 20));
            String productNameWithDot = holder.textViewProductName.getText().toString();
            productNameWithDot += "...";
            holder.textViewProductName.setText(productNameWithDot);
        } else {
            holder.textViewProductName.setText(getSafeSubstring(productName, 20));
        }

        // The seller name follows the same 20-character cut-and-dots rule as the product name.
        String productSellerName = arrayListProduct.get(position).getSmName();
        if (productSellerName.length() > 20) {
            holder.textViewShopName.setText(getSafeSubstring(productSellerName, 20));
            String productSellerNameWithDot = holder.textViewShopName.getText().toString();
            productSellerNameWithDot += "...";
            holder.textViewShopName.setText(productSellerNameWithDot);
        } else {
            holder.textViewShopName.setText(getSafeSubstring(productSellerName, 20));
        }


        // The type follows the same 20-character rule; the text is set with setText and read back
        // before the dots are appended.
        String productType = arrayListProduct.get(position).getSmType();
        if (productType.length() > 20) {
            holder.textViewType.setText(getSafeSubstring(productType, 20));
            String productTypeWithDot = holder.textViewType.getText().toString();
            productTypeWithDot += "...";
            holder.textViewType.setText(productTypeWithDot);
        } else {
            holder.textViewType.setText(getSafeSubstring(productType, 20));
        }


    }

    // Helper method to safely get a substring if the string length is long enough
    public String getSafeSubstring(String str, int maxLength) {
        // A string exactly maxLength long goes to substring(0, maxLength), which yields the same
        // text, so only longer strings are actually cut.
        if (TextUtils.isEmpty(str) || str.length() < maxLength) {
            // Return the original string if it's null, empty, or shorter than the max length
            return str;
        } else {
            // Return the first 'maxLength' characters if the string is long enough
            return str.substring(0, maxLength);
        }
    }


    /**
     * The row count follows the current size of the shared list.
     */
    @Override
    public int getItemCount() {
        return arrayListProduct.size();
    }

    /**
     * Holds one card's views and handles taps on the card and on both heart icons in a single
     * onClick, told apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewProductName;
        private AppCompatTextView textViewShopName;
        private AppCompatTextView textViewType;
        private AppCompatTextView textViewProductViewCount;
        CardView cardView;
        AppCompatImageView imageViewFavourite;
        AppCompatImageView imageViewUnFavourite;
        private CircleImageView imageViewProduct;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewProductName = itemView.findViewById(R.id.tvProductGalleryRecyclerProductName);
            textViewShopName = itemView.findViewById(R.id.tvProductGalleryRecyclerShopName);
            textViewType = itemView.findViewById(R.id.tvProductGalleryRecyclerType);
            cardView = itemView.findViewById(R.id.cvProductGalleryRecycler);
            imageViewProduct = itemView.findViewById(R.id.ivProductGalleryRecyclerProductImage);
            imageViewFavourite = itemView.findViewById(R.id.ivProductGalleryRecyclerLike);
            textViewProductViewCount = itemView.findViewById(R.id.tvProductGalleryRecyclerProductViewCount);
            imageViewUnFavourite = itemView.findViewById(R.id.ivProductGalleryRecyclerUnLike);
            // Replaces the adapter-wide manager; the click handlers also create a new one before
            // each use.
            sharedPreferenceManager = new SharedPreferenceManager(context);
            cardView.setOnClickListener(this);
            imageViewFavourite.setOnClickListener(this);
            imageViewUnFavourite.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than bind time, so it reflects any moves
            // since the holder was bound.
            int pos = getAdapterPosition();
            int id = view.getId();
            if (id == R.id.cvProductGalleryRecycler) {
                // The tapped product's fields are handed over through fixed preference keys; the
                // Intent started below carries no extras.
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("SM_NAME", arrayListProduct.get(pos).getSmName());
                sharedPreferenceManager.setString("SM_CONTACT", arrayListProduct.get(pos).getSmContact());
                sharedPreferenceManager.setString("SM_ADDRESS", arrayListProduct.get(pos).getSmAddress());
                sharedPreferenceManager.setString("SM_TYPE", arrayListProduct.get(pos).getSmType());
                sharedPreferenceManager.setString("PM_NAME", arrayListProduct.get(pos).getPmName());
                sharedPreferenceManager.setString("PM_DESC", arrayListProduct.get(pos).getPmDesc());
                sharedPreferenceManager.setString("PM_USES", arrayListProduct.get(pos).getPmUses());
                sharedPreferenceManager.setString("PM_BENEFITES", arrayListProduct.get(pos).getPmBenifits());
                sharedPreferenceManager.setString("IMAGE_URL", arrayListProduct.get(pos).getImgUrl());
                sharedPreferenceManager.setString("SM_ID", arrayListProduct.get(pos).getSmId());
                sharedPreferenceManager.setString("PM_ID", arrayListProduct.get(pos).getPmId());
                sharedPreferenceManager.setString("SM_CON_PERSON", arrayListProduct.get(pos).getSmConPerson());
                sharedPreferenceManager.setString("PM_PRIZE", arrayListProduct.get(pos).getPmPrice());
                sharedPreferenceManager.setString("PM_DESCOUNT", arrayListProduct.get(pos).getPmDiscount());
                sharedPreferenceManager.setString("PM_PRODUCT_VIEW", arrayListProduct.get(pos).getProductView());
                // The status comes from whichever icon is visible, so it includes a toggle made in
                // this session that is not in the list; if neither icon is visible it stays empty.
                String favStatus = "";
                if (imageViewFavourite.getVisibility() == View.VISIBLE) {
                    favStatus = "Yes";
                } else if (imageViewUnFavourite.getVisibility() == View.VISIBLE) {
                    favStatus = "No";
                }
                sharedPreferenceManager.setString("FAV_STATUS", favStatus);
                sharedPreferenceManager.closeDB();
                // The host Activity is finished right after the detail screen starts, and the
                // view-count request below is queued after that, still using this same context for
                // its callbacks.
                Intent intent = new Intent(context, ProductGalleryDetailActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();
                // USER_ID is read back from preferences and sent with action ADD to record one
                // view of the tapped product.
                String pmId = arrayListProduct.get(pos).getPmId();
                sharedPreferenceManager.connectDB();
                String user_id = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                webserviceProductView(pmId, user_id, "ADD");
            } else if (id == R.id.ivProductGalleryRecyclerLike) {
                // The filled icon shows when the product is a favourite, so tapping it sends
                // UNFAV; the outline icon in the next branch sends FAV.
                String pmIdFav = arrayListProduct.get(pos).getPmId();
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                webserviceCallFavourite(pmIdFav, userId, "UNFAV", imageViewFavourite, imageViewUnFavourite);
            } else if (id == R.id.ivProductGalleryRecyclerUnLike) {
                String pmIdUnFav = arrayListProduct.get(pos).getPmId();
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                sharedPreferenceManager.closeDB();
                webserviceCallFavourite(pmIdUnFav, userId, "FAV", imageViewFavourite, imageViewUnFavourite);
            }

        }
    }

    /**
     * Sends a GET with product id, user id and action as URL-encoded query parameters; on success
     * it updates favStatusOverrides and the passed icons, otherwise it only shows a toast. Nothing
     * is sent when ConnectionDetector reports no connection.
     */
    private void webserviceCallFavourite(String pmId, String userId, String action, AppCompatImageView
            ivFav, AppCompatImageView ivUnFav) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // Uri.encode escapes each value so that characters such as spaces or & inside an id
            // cannot split or break the query string.
            String url = "https://catalog-api.example//api/ProductFavoirate" + "?PM_ID=" + Uri.encode(pmId) + "&USER_ID=" + Uri.encode(userId) + "&ACTION=" + Uri.encode(action);
            System.out.println("Favourite Url:" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseMessage = response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");
                        // Code "0" means success. The new status is kept for later rebinds, and
                        // the icons swap only if this holder still shows the same product.
                        if (responseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                            favStatusOverrides.put(pmId, action.equalsIgnoreCase("FAV") ? "Yes" : "No");
                            // ivFav and ivUnFav belong to the holder as it was when tapped; if it
                            // has since been rebound to another product its tag differs, and the
                            // override alone carries the change to that product's next bind.
                            if (!TextUtils.equals(pmId, (CharSequence) ivFav.getTag())) {
                                return;
                            }
                            if (action.equalsIgnoreCase("FAV")) {
                                ivUnFav.setVisibility(View.GONE);
                                ivFav.setVisibility(View.VISIBLE);
                            } else if (action.equalsIgnoreCase("UNFAV")) {
                                ivUnFav.setVisibility(View.VISIBLE);
                                ivFav.setVisibility(View.GONE);
                            }

                        } else {
                            // Any code other than "0" shows the server's message for longer and
                            // leaves both the icons and the overrides unchanged.
                            Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A missing ResponseMessage or ResponseCode lands here, and nothing
                        // changes on screen.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network or HTTP failures show a generic message, and the icons keep their
                    // previous state.
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            // The request goes onto the app-wide Volley queue and its callbacks run later on the
            // main thread, which is why the holder may have been recycled before they run.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a product view by POSTing a JSON body with PM_ID, USER_ID and ACTION; success is
     * silent, a non-zero code shows the server message, and network failures are only printed.
     */
    private void webserviceProductView(String pm_id, String user_id, String action) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            final String url = "https://catalog-api.example//api/ProductView";
            System.out.println("Product View:" + url);
            // If a put fails, the exception is printed and the body is sent with the fields added
            // so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PM_ID", pm_id);
                jsonObject.put("USER_ID", user_id);
                jsonObject.put("ACTION", action);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Product View Json Object:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMsg = response.getString("ResponseMessage");
                        System.out.println("stringResponseMsg:" + response.toString());
                        System.out.println("stringResponseCode:" + stringResponseCode);
                        // Only error codes reach the user; a successful view record gives no
                        // feedback.
                        if (!stringResponseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, stringResponseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only printed to the stack trace; no toast is shown and nothing
                    // is retried here.
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
