/*
 * Shows one product's details passed in through intent extras and lets the current user send an
 * enquiry about it. onCreate copies the extras into fields, fills the text views, colours the
 * availability status and starts Glide loads for the product and employee photos. The submit
 * button calls webservicADDDEnquiry with the product's SP_ID. That request combines the SHOP_ID
 * from the intent with the USER_ID and LANG_ID read from preferences in onCreate, so those reads
 * always finish before any tap. A success code closes the screen.
 */
package com.LorraVo.Dealer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.LorraVo.R;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONObject;

public class DealerProductDetailActivity extends BaseActivity {

    ActionBar mActionBar;

    AppCompatTextView tvProductNamee,tvProductDesc,tvPrice,tvCompanyName
            ,tvCompanySalePeronName,tvCompanySalePeronMobile,tvMeasureOfUse;


    TextView tvLabel;




    TextView tvStatus;

    AppCompatImageView ivProductRecyclerProductImage;
    /**
     * Copies of the intent extras; the launching screen must supply every one that is later passed
     * through replace or equalsIgnoreCase, because a missing extra is null.
     */
    String SP_ID,PRODUCT_NAME,PRODUCT_DESCRIPTION,BRAND_NAME,
            PRODUCT_PHOTO,IS_AVAILABLE,MEASURE_OF_USE,PRICE,
            EMPLOYEE_NAME,EMPLOYEE_MOBILE_NO,EMPLOYEE_PHOTO;

    /**
     * SHOP_ID comes from the intent, unlike LANG_ID and USER_ID, which come from preferences
     * below.
     */
    String SHOP_ID="",LANG_ID = "",USER_ID="";

    SharedPreferenceManager sharedPreferenceManager;
    Button btnSubmit;
    AppCompatImageView ivCompanyPersonPhoto;


    TransparentProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_product_detail);

        mActionBar = getSupportActionBar();

        mActionBar.setTitle("Product Detail");
        mActionBar.setDisplayHomeAsUpEnabled(true);


        SP_ID = getIntent().getStringExtra("SP_ID");
        PRODUCT_NAME = getIntent().getStringExtra("PRODUCT_NAME");
        PRODUCT_DESCRIPTION = getIntent().getStringExtra("PRODUCT_DESCRIPTION");
        BRAND_NAME = getIntent().getStringExtra("BRAND_NAME");
        PRODUCT_PHOTO = getIntent().getStringExtra("PRODUCT_PHOTO");
        IS_AVAILABLE = getIntent().getStringExtra("IS_AVAILABLE");
        MEASURE_OF_USE = getIntent().getStringExtra("MEASURE_OF_USE");
        PRICE = getIntent().getStringExtra("PRICE");
        EMPLOYEE_NAME = getIntent().getStringExtra("EMPLOYEE_NAME");
        EMPLOYEE_MOBILE_NO = getIntent().getStringExtra("EMPLOYEE_MOBILE_NO");
        EMPLOYEE_PHOTO= getIntent().getStringExtra("EMPLOYEE_PHOTO");
        SHOP_ID=getIntent().getStringExtra("SHOP_ID");


        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);


        tvLabel = (TextView)findViewById(R.id.tvLabel);

        tvStatus=(TextView)findViewById(R.id.tvStatus);

        ivProductRecyclerProductImage =(AppCompatImageView)findViewById(R.id.ivProductRecyclerProductImage);

        tvProductNamee=(AppCompatTextView)findViewById(R.id.tvProductNamee);
        tvProductDesc=(AppCompatTextView)findViewById(R.id.tvProductDesc);
        tvPrice=(AppCompatTextView)findViewById(R.id.tvPrice);
        tvCompanyName=(AppCompatTextView)findViewById(R.id.tvCompanyName);
        tvCompanySalePeronName=(AppCompatTextView)findViewById(R.id.tvCompanySalePeronName);


        tvCompanySalePeronMobile=(AppCompatTextView)findViewById(R.id.tvCompanySalePeronMobile);

        tvMeasureOfUse=(AppCompatTextView)findViewById(R.id.tvMeasureOfUse);

        ivCompanyPersonPhoto=(AppCompatImageView)findViewById(R.id.ivCompanyPersonPhoto);

        tvProductDesc=(AppCompatTextView)findViewById(R.id.tvProductDesc);

        btnSubmit=(Button)findViewById(R.id.btnSubmit);






        // replace removes every literal "null" substring, so a value sent as the text "null" shows
        // as empty; e.g. a PRICE of "null" displays "Rs. ".
        tvProductNamee.setText(PRODUCT_NAME.replace("null",""));
        // The description goes through Html.fromHtml, so markup tags in it render as formatting
        // instead of appearing as text.
        tvProductDesc.setText(Html.fromHtml(PRODUCT_DESCRIPTION.replace("null","")));
        tvPrice.setText("Rs. "+PRICE.replace("null",""));
        tvMeasureOfUse.setText(MEASURE_OF_USE.replace("null",""));

        tvCompanySalePeronName.setText(EMPLOYEE_NAME.replace("null",""));
        tvCompanyName.setText(BRAND_NAME.replace("null",""));

        tvCompanySalePeronMobile.setText(EMPLOYEE_MOBILE_NO.replace("null",""));




        // The store is opened, read for both IDs and closed right away; the enquiry request uses
        // these values later.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();

        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // Only "Yes" in any letter case counts as available; e.g. "yes" shows green "Available",
        // while "Y" or an empty string shows red "Not Available".
        if(IS_AVAILABLE.equalsIgnoreCase("Yes"))
        {
            tvStatus.setText("Available");
            tvStatus.setTextColor(ContextCompat.getColor(this,R.color.green));
        }
        else {
            tvStatus.setText("Not Available");
            tvStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
        }

        // The Glide loads run asynchronously, so this try only catches errors raised while setting
        // up the requests, not failures of the loads themselves.
        try {
            Glide.with(this)
                    .asBitmap()
                    .load(PRODUCT_PHOTO)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,Transition<? super Bitmap> transition) {
                            // Handle the bitmap here
                            try {
                                ivProductRecyclerProductImage.setImageBitmap(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

            // Same load pattern for the employee photo, drawn into ivCompanyPersonPhoto.
            Glide.with(this)
                    .asBitmap()
                    .load(EMPLOYEE_PHOTO)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,Transition<? super Bitmap> transition) {
                            // Handle the bitmap here
                            try {
                                ivCompanyPersonPhoto.setImageBitmap(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }




        // Each tap sends a new enquiry, and the SP_ID extra serves as the PRODUCT_ID.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webservicADDDEnquiry(SP_ID);

            }
        });








    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts an ADD_ENQUIRY request for the given product through the app-wide Volley queue and
     * shows the progress dialog until a reply or error arrives. Without connectivity only a toast
     * is shown.
     */
    private void webservicADDDEnquiry(String PRODUCT_ID){

        ConnectionDetector cd = ConnectionDetector.getInstance(this);
        boolean isInternetPresent = cd.isConnectionAvailable();
        if (isInternetPresent) {
            progressDialog.show();


            JSONObject parameters = new JSONObject();
            try {
                parameters.put("SHOP_ID", SHOP_ID);
                parameters.put("PRODUCT_ID", PRODUCT_ID);
                parameters.put("USER_ID", USER_ID);
                // REMARK and EXTRA1 to EXTRA3 are always sent as empty strings.
                parameters.put("REMARK", "");
                parameters.put("TASK", "ADD_ENQUIRY");
                parameters.put("EXTRA1", "");
                parameters.put("EXTRA2", "");
                parameters.put("EXTRA3", "");
                parameters.put("LANG_ID", LANG_ID);

                System.out.println("ADDDDDDRESSSSS :https://api.shop-service.example/api/ProductEnquiry/1");
                System.out.println("ADDDDDDRESSSSS :" + parameters.toString());

            } catch (Exception e) {
                e.printStackTrace();

            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.shop-service.example/api/ProductEnquiry/1",
                    parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // All three keys must be in the reply; a missing one throws
                                // JSONException, and the catch then dismisses the dialog without
                                // any message.
                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                String ID = response.getString("ID");

                                System.out.println("Response code is :"+responseCode);

                                System.out.println("ADDDDDDRESSSSS" + response);
                                // Only "0" counts as success and closes the screen after the
                                // toast; any other code shows the server message and leaves the
                                // screen open.
                                if (responseCode.equals("0")) {
                                    Toast.makeText(DealerProductDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    finish();
                                }
                                else {
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerProductDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }
                    },


                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A network or HTTP failure only dismisses the progress dialog; no
                            // message is shown.
                            error.printStackTrace();
                            progressDialog.dismiss();
                        }

                    });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }



}
