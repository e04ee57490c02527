/*
 * Lists dealer products in a RecyclerView, showing each product's name with its brand and a photo
 * loaded through Picasso. Tapping a row opens DealerProductDetailActivity with the product's
 * fields as extras. The shop id given to the constructor is forwarded to that screen, while each
 * bind also reads a "SHOP_ID" value from SharedPreferenceManager into a separate field. A private
 * method posts a product as JSON to a shop-product endpoint through the shared Volley queue and
 * shows the server's message in a Toast. On success it also signals DealerProductsActivity through
 * its static handler.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Dealer.DealerProductDetailActivity;
import com.LorraVo.Dealer.DealerProductsActivity;
import com.LorraVo.R;
import com.LorraVo.bean.DealerProductBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeDealerProductAdapter extends RecyclerView.Adapter<HomeDealerProductAdapter.ViewHolder> {

    ArrayList<DealerProductBean> arrayList;
    OnpositionClickListener onPositionClickListener;
    TransparentProgressDialog pd;
    int selectedposition = -1;
    Context context;
    /**
     * SHOP_ID is refilled from stored preferences on every bind and is the value the JSON request
     * sends. LANG_ID is never assigned in this class, so the request sends it as an empty string.
     */
    String SHOP_ID = "", LANG_ID = "";
    /**
     * Shop id from the constructor, read only when building the detail-screen intent.
     */
    String SHOPID;
    /**
     * Rebuilt on each bind, so the request callbacks dismiss whichever instance the most recent
     * bind stored.
     */
    TransparentProgressDialog progressDialog;
    SharedPreferenceManager sharedPreferenceManager;


    @NonNull
    @Override
    public HomeDealerProductAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_homedealer_product, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear once the caller
     * notifies the adapter.
     */
    public HomeDealerProductAdapter(Context context, ArrayList<DealerProductBean> arrayList, String SHOP_ID, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        SHOPID = SHOP_ID;
        this.onPositionClickListener = onPositionClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull HomeDealerProductAdapter.ViewHolder viewHolder, final int i) {
        final DealerProductBean model = arrayList.get(i);

        // The dialog, the preference manager and the shop id are all recreated on every bind, so
        // the last bound row sets the values the network method later uses.
        progressDialog = new TransparentProgressDialog(context, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The stored shop id is read between connectDB and closeDB, so the store is open only for
        // this one lookup.
        sharedPreferenceManager.connectDB();
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        sharedPreferenceManager.closeDB();

        if (model.PRODUCT_NAME!=null){
            if (!model.PRODUCT_NAME.equalsIgnoreCase("") && !model.PRODUCT_NAME.equalsIgnoreCase("null")) {
                // Html.fromHtml is turned back into plain text by the string concatenation, so
                // markup is stripped rather than styled. For example, name "Urea" and brand "X"
                // show as "Urea" on one line and "By X" on the next.
                viewHolder.tvProductName.setText(Html.fromHtml(model.PRODUCT_NAME)+"\nBy "+model.BRAND_NAME);
            }else {
                viewHolder.tvProductName.setText("-");
            }
        }else {
            viewHolder.tvProductName.setText("-");
        }
        // Any exception thrown while starting the image load is printed and ignored. The
        // placeholder drawable shows until the photo arrives.
        try {
            Picasso.with(context).load(model.getPRODUCT_PHOTO())
                    .placeholder(R.drawable.imagenotavailable).into(viewHolder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each product field travels as its own extra under its field name. The shop id
                // comes from the constructor, not from preferences.
                Intent intent = new Intent(context, DealerProductDetailActivity.class);
                intent.putExtra("SP_ID", model.SP_ID);
                intent.putExtra("PRODUCT_NAME", model.PRODUCT_NAME);
                intent.putExtra("PRODUCT_DESCRIPTION", model.PRODUCT_DESCRIPTION);
                intent.putExtra("BRAND_NAME", model.BRAND_NAME);
                intent.putExtra("PRODUCT_PHOTO", model.PRODUCT_PHOTO);
                intent.putExtra("IS_AVAILABLE", model.IS_AVAILABLE);
                intent.putExtra("MEASURE_OF_USE", model.MEASURE_OF_USE);
                intent.putExtra("PRICE", model.PRICE);
                intent.putExtra("EMPLOYEE_NAME", model.EMPLOYEE_NAME);
                intent.putExtra("EMPLOYEE_MOBILE_NO", model.EMPLOYEE_MOBILE_NO);
                intent.putExtra("EMPLOYEE_PHOTO", model.EMPLOYEE_PHOTO);
                intent.putExtra("SHOP_ID", SHOPID);

                context.startActivity(intent);

            }
        });

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Builds the request body from the given fields plus the stored shop and language ids.
     * MEASURE_OF_USE is sent under the key TASK and PRICE under EXTRA1, while EXTRA2, EXTRA3 and
     * PRODUCT_PHOTO go as empty strings.
     */
    private void webservicADDDProduct(String SP_ID, String PRODUCT_NAME, String PRODUCT_DESCRIPTION, String BRAND_NAME, String MEASURE_OF_USE, String PRICE) {
        // Without a connection no request is built; a Toast asks the user to check the connection
        // and the dialog is dismissed.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObjectAD = new JSONObject();
            try {
                jsonObjectAD.put("SHOP_ID", SHOP_ID);
                jsonObjectAD.put("SP_ID", SP_ID);
                jsonObjectAD.put("PRODUCT_NAME", PRODUCT_NAME);
                jsonObjectAD.put("PRODUCT_DESCRIPTION", PRODUCT_DESCRIPTION);
                jsonObjectAD.put("BRAND_NAME", BRAND_NAME);
                jsonObjectAD.put("TASK", MEASURE_OF_USE);
                jsonObjectAD.put("EXTRA1", PRICE);
                jsonObjectAD.put("EXTRA2", "");
                jsonObjectAD.put("EXTRA3", "");
                jsonObjectAD.put("LANG_ID", LANG_ID);
                jsonObjectAD.put("PRODUCT_PHOTO", "");


                System.out.println("ADDDDDDRESSSSS :https://api.farmshop.example/api/ShopProduct/1");
                System.out.println("ADDDDDDRESSSSS :" + jsonObjectAD.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmshop.example/api/ShopProduct/1", jsonObjectAD, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if ResponseCode, ResponseMessage or ID is missing; that
                        // lands in the catch below, which only dismisses the dialog.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");


                        System.out.println("Response code is :" + ResponseCode);
                        System.out.println("ADDDDDDRESSSSS" + response);

                        // A ResponseCode of "0" counts as success: the message is shown and an
                        // empty message with what 0 is sent to DealerProductsActivity's static
                        // handler. Any other code dismisses the dialog and shows the message.
                        if (ResponseCode.equals("0")) {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                            DealerProductsActivity.handler.sendEmptyMessage(0);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });

            // The request runs asynchronously on the app-wide queue, so this method returns before
            // either callback fires.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvBrand;
        ImageView ivImage, ivOff, ivEdit, ivOn;


        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            // Each id must exist in row_homedealer_product; findViewById returns null for a
            // missing id, and the failure appears only when that view is used.
            tvProductName = itemView.findViewById(R.id.tvProductRecyclerProductName);
            tvBrand = itemView.findViewById(R.id.tvBrand);
            ivImage = itemView.findViewById(R.id.ivProductRecyclerProductImage);
            ivOn = itemView.findViewById(R.id.ivOn);
            ivOff = itemView.findViewById(R.id.ivOff);
            ivEdit = itemView.findViewById(R.id.ivEdit);

        }


    }
}
