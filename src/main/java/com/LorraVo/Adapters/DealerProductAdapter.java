/*
 * Lists a shop's products, each row showing name, brand, photo, an on or off availability icon and
 * an edit icon. Every bind re-reads SHOP_ID from SharedPreferenceManager into a field, and
 * webservicADDDProduct later sends whatever value that field holds. Tapping an availability icon
 * asks for confirmation, then posts the product with TASK "IS_AVAILABLE" and the new value in
 * EXTRA1. A ResponseCode of "0" is reported to DealerProductsActivity through its static handler.
 * The edit icon opens DealerEditProductActivity with the row's fields as extras.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Dealer.DealerEditProductActivity;
import com.LorraVo.Dealer.DealerProductsActivity;
import com.LorraVo.R;
import com.LorraVo.bean.DealerProductBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class DealerProductAdapter extends RecyclerView.Adapter<DealerProductAdapter.ViewHolder> {
    int selectedposition = -1;
    ArrayList<DealerProductBean> arrayList;
    Context context;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Overwritten from preferences on each bind and read by webservicADDDProduct when a toggle is
     * confirmed, so it holds the value from the most recent bind.
     */
    String SHOP_ID = "";
    String LANG_ID = "";
    /**
     * Replaced on every bind; the network callbacks dismiss whichever instance was created last.
     */
    TransparentProgressDialog progressDialog;
    TransparentProgressDialog pd;


    public DealerProductAdapter(Context context, ArrayList<DealerProductBean> arrayList, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_dealer_product, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Declared final so the anonymous click listeners below can capture the bound product.
        final DealerProductBean model = arrayList.get(position);
        progressDialog = new TransparentProgressDialog(context, R.drawable.progress_image);

        // Preferences are opened and closed around this single read on every bind.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        sharedPreferenceManager.closeDB();

        // Null, empty and the literal text "null" in any case count as missing and show "-"; other
        // names go through Html.fromHtml so markup or entities from the server display as
        // formatted text.
        if (model.PRODUCT_NAME != null && !model.PRODUCT_NAME.equalsIgnoreCase("") && !model.PRODUCT_NAME.equalsIgnoreCase("null")) {
            holder.tvProductName.setText(Html.fromHtml(model.PRODUCT_NAME));
        } else {
            holder.tvProductName.setText("-");
        }

        if (model.BRAND_NAME != null && !model.BRAND_NAME.equalsIgnoreCase("") && !model.BRAND_NAME.equalsIgnoreCase("null")) {
            holder.tvBrand.setText(Html.fromHtml(model.BRAND_NAME));
        } else {
            holder.tvBrand.setText("-");
        }


        // Picasso shows the placeholder until the photo arrives; if building the request throws,
        // the error is only logged and ivImage keeps whatever image the recycled row already had.
        try {
            Picasso.with(context)
                    .load(model.getPRODUCT_PHOTO())
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("IS_AVAILABLE" + model.IS_AVAILABLE);

        // "Yes" shows only the on icon and "No" only the off icon, both ignoring case; any other
        // value leaves both icons as the recycled view had them.
        if (model.IS_AVAILABLE.equalsIgnoreCase("Yes")) {
            holder.ivOn.setVisibility(View.VISIBLE);
            holder.ivOff.setVisibility(View.GONE);

        } else if (model.IS_AVAILABLE.equalsIgnoreCase("No")) {
            holder.ivOn.setVisibility(View.GONE);
            holder.ivOff.setVisibility(View.VISIBLE);

        }


        // Confirming here requests that the product be marked unavailable; name, brand and
        // description are resent from the bound model together with its SP_ID.
        holder.ivOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.logo)
                        .setTitle("Do You Want to Change to  Un Available This Product")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                webservicADDDProduct(model.getSP_ID(), model.PRODUCT_NAME, model.getPRODUCT_DESCRIPTION(), model.BRAND_NAME, "IS_AVAILABLE", "NO");
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();

            }
        });
        // The reverse of the handler above: confirming requests that the product be marked
        // available.
        holder.ivOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.logo)
                        .setTitle("Do You Want to Change to Available This Product")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                webservicADDDProduct(model.getSP_ID(), model.PRODUCT_NAME, model.getPRODUCT_DESCRIPTION(), model.BRAND_NAME, "IS_AVAILABLE", "Yes");
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();

            }
        });

        // Every field goes over as a string extra, so the receiving activity has to read these
        // same key names.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DealerEditProductActivity.class);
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

                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list rather than a copy, so the count follows that list's
        // current size.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated layout so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvBrand;
        ImageView ivImage, ivOn, ivOff, ivEdit;

        public ViewHolder(View view) {
            super(view);
            tvProductName = (TextView) view.findViewById(R.id.tvProductName);
            tvBrand = (TextView) view.findViewById(R.id.tvBrand);

            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            ivOn = (ImageView) view.findViewById(R.id.ivOn);
            ivOff = (ImageView) view.findViewById(R.id.ivOff);
            ivEdit = (ImageView) view.findViewById(R.id.ivEdit);


        }
    }

    /**
     * Sends the shop id from the last bind, the product's id, name, description and brand, Task
     * under TASK and avlablity under EXTRA1, with empty strings in the other fields. When no
     * connection is available, no request is made and a toast is shown instead.
     */
    private void webservicADDDProduct(String SP_ID, String PRODUCT_NAME, String PRODUCT_DESCRIPTION, String BRAND_NAME, String Task, String avlablity) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


            JSONObject jsonObject = new JSONObject();
            // A JSONException from put is logged, and the request is still sent with the keys
            // added before the failure.
            try {
                jsonObject.put("SHOP_ID", SHOP_ID);
                jsonObject.put("SP_ID", SP_ID);
                jsonObject.put("PRODUCT_NAME", PRODUCT_NAME);
                jsonObject.put("PRODUCT_DESCRIPTION", PRODUCT_DESCRIPTION);
                jsonObject.put("BRAND_NAME", BRAND_NAME);
                jsonObject.put("TASK", Task);
                jsonObject.put("EXTRA1", avlablity);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("PRODUCT_PHOTO", "");
                jsonObject.put("MEASURE_OF_USE", "");
                jsonObject.put("PRICE", "");
                jsonObject.put("EMPLOYEE_NAME", "");
                jsonObject.put("EMPLOYEE_MOBILE_NO", "");
                jsonObject.put("PRODUCT_PHOTO", "");
                jsonObject.put("EMPLOYEE_PHOTO", "");


                System.out.println("ADDDDDDRESSSSS :https://api.vineshop.example/api/ShopProduct/1");
                System.out.println("ADDDDDDRESSSSS :" + jsonObject.toString());


            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    "https://api.vineshop.example/api/ShopProduct/1",
                    jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // getString throws if ResponseCode, ResponseMessage or ID is
                                // absent; the catch below then logs the error and dismisses the
                                // dialog without showing any message.
                                String responsecode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                String UV_ID = response.getString("ID");

                                System.out.println("Response code is :" + responsecode);
                                System.out.println("ADDDDDDRESSSSS" + response);

                                // "0" is treated as success: the server's message is toasted and
                                // an empty message 0 is sent to DealerProductsActivity.handler to
                                // signal that screen.
                                if (responsecode.equals("0")) {
                                    Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();

                                    DealerProductsActivity.handler.sendEmptyMessage(0);


                                } else {

                                    progressDialog.dismiss();
                                    Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    progressDialog.dismiss();
                }
            }
            );

            // Volley performs the request off the main thread and delivers both listeners on the
            // main thread, so the toasts above run on the UI thread.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);


        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
