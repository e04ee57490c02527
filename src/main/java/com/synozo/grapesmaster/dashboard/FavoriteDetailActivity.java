/*
 * Shows one favourite product's details from values an earlier screen stored in
 * SharedPreferenceManager, reading them once in onCreate between connectDB and closeDB. From this
 * screen the user can send an unfavourite request to the web service, which reopens the favourites
 * list when it returns a success code. The user can also tap a floating button, drawn from text by
 * the static textAsBitmap helper, which sets the static backFlag and moves to the enquiry screen.
 * Back and the up arrow both reopen the favourites list.
 */
package com.synozo.grapesmaster.dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.ProductFavouriteActivity;
import com.synozo.grapesmaster.dashboard.productGalery.ProductGalleryEnquiryActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteDetailActivity extends AppCompatActivity {
    /**
     * Static, so its value outlives this instance and other classes can read it as
     * FavoriteDetailActivity.backFlag. It is set to 1 before the enquiry screen opens, and no code
     * here resets it to 0.
     */
    public static int backFlag=0;
    FancyButton buttonRemoveFromFavorite;

    AppCompatTextView textViewProductViewCount;
    AppCompatImageView imageViewProduct;
    AppCompatTextView textViewProductName;
    AppCompatTextView textViewPrice;
    AppCompatTextView textViewShopKeeperName;
    AppCompatTextView textViewShopKeeperMobileNo;
    AppCompatTextView textViewShopName;
    AppCompatTextView textViewShopType;
    AppCompatTextView textViewShopMobileNo;
    AppCompatTextView textViewShopAddress;
    AppCompatTextView textViewProductUse;
    AppCompatTextView textViewProductDescription;
    AppCompatTextView textViewProductBenifit;
    MovableFloatingActionButton fab;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * These empty defaults are replaced in onCreate by stored values. USER_ID and PM_ID later
     * choose the product and user for the unfavourite request.
     */
    String stringUserId="";
    String stringPmId="";
    String stringShopNameSh="";
    String stringShopMobileNoSh="";
    String stringAddressSh="";
    String stringShopTypeSh="";
    String stringProductNameSh="";
    String stringProductDescriptionSh="";
    String stringProductUseSh="";
    String stringProductBenifitSh="";
    String stringProductImageSh="";
    String stringShopeKeeperName="";
    String stringPrice="";
    String stringDiscount="";
    AppCompatTextView textViewDiscount;
    RelativeLayout relativeLayoutDiscount;


    /**
     * Sent as the ACTION query parameter of the favourite service to remove the product from
     * favourites.
     */
    String stringUnFavAction="UNFAV";


    String stringProductViewCount="";
    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialization();


        // Every stored value is read between this call and closeDB, so the manager is opened and
        // closed once each time the screen is created.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPmId = sharedPreferenceManager.getString("PM_ID");
        stringShopNameSh = sharedPreferenceManager.getString("SM_NAME");
        stringShopMobileNoSh = sharedPreferenceManager.getString("SM_CONTACT");
        stringAddressSh = sharedPreferenceManager.getString("SM_ADDRESS");
        stringShopTypeSh = sharedPreferenceManager.getString("SM_TYPE");
        stringProductNameSh = sharedPreferenceManager.getString("PM_NAME");
        stringProductDescriptionSh = sharedPreferenceManager.getString("PM_DESC");
        stringProductUseSh = sharedPreferenceManager.getString("PM_USES");
        stringProductBenifitSh = sharedPreferenceManager.getString("PM_BENEFITES");
        stringProductImageSh = sharedPreferenceManager.getString("IMAGE_URL");
        stringShopeKeeperName = sharedPreferenceManager.getString("SM_CON_PERSON");
        stringPrice=sharedPreferenceManager.getString("PM_PRIZE");
        stringDiscount=sharedPreferenceManager.getString("PM_DESCOUNT");
        stringProductViewCount = sharedPreferenceManager.getString("PM_PRODUCT_VIEW");
        sharedPreferenceManager.closeDB();

        textViewProductViewCount.setText(stringProductViewCount);

        getSupportActionBar().setTitle(stringProductNameSh);

        textViewPrice.setText(stringPrice);

        // The discount row appears only for a real value. Empty text, the text "null" in any case,
        // "0" and "0.0" all hide it, so "10" shows the row and "0" hides it.
        if(!stringDiscount.equalsIgnoreCase("null") && !stringDiscount.equals("")&& !stringDiscount.equalsIgnoreCase(null) && !stringDiscount.equals("0")&& !stringDiscount.equals("0.0")) {
            relativeLayoutDiscount.setVisibility(View.VISIBLE);
            textViewDiscount.setText(stringDiscount);
        }else{
            relativeLayoutDiscount.setVisibility(View.GONE);
        }

        textViewShopKeeperName.setText(stringShopeKeeperName);
        textViewProductName.setText(stringProductNameSh);
        textViewShopName.setText(stringShopNameSh);
        textViewShopType.setText(stringShopTypeSh);
        textViewShopMobileNo.setText(stringShopMobileNoSh);
        textViewShopAddress.setText(stringAddressSh);
        textViewProductDescription.setText(stringProductDescriptionSh);
        textViewProductUse.setText(stringProductUseSh);
        textViewProductBenifit.setText(stringProductBenifitSh);
        // Picasso loads the image URL asynchronously and shows the launcher icon until the image
        // arrives.
        Picasso.with(FavoriteDetailActivity.this).load(stringProductImageSh).placeholder(R.mipmap.ic_launcher).into(imageViewProduct);
        // The button icon is the enquiry string drawn at 20 px in white, so the label follows the
        // string resource's language.
        fab.setImageBitmap(FavoriteDetailActivity.textAsBitmap(getResources().getString(R.string.txt_enquiry), 20, Color.WHITE));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the enquiry screen starts. This screen then finishes, so
                // it is removed from the back stack.
                backFlag=1;
                Intent intent = new Intent(FavoriteDetailActivity.this, ProductGalleryEnquiryActivity.class);
                startActivity(intent);
                FavoriteDetailActivity.this.finish();
            }
        });
        buttonRemoveFromFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fields loaded in onCreate, so the request targets the product and user
                // stored by the previous screen.
                webserviceCallFavourite(stringPmId,stringUserId,stringUnFavAction);
            }
        });

    }



    //endregion

    //region Web Service Call for Favourite unfavourite
    private void webserviceCallFavourite(String stringPmId, String stringUserId, String stringAction) {
        // With no connection, no request is built and only a toast is shown.
        if (ConnectionDetector.getInstance(FavoriteDetailActivity.this).isConnectionAvailable()) {
            // For example, PM_ID 12 and USER_ID 7 give the query
            // "?PM_ID=12&USER_ID=7&ACTION=UNFAV".
            String stringURL = "https://api.vineyard.example//api/ProductFavoirate?PM_ID=" + stringPmId + "&USER_ID=" + stringUserId + "&ACTION=" + stringAction;
            System.out.println("Favourite Url:" + stringURL);

            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, stringURL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    String strMessage;
                    String strStatusCode;

                    try {
                        strMessage = response.getString("ResponseMessage");
                        strStatusCode = response.getString("ResponseCode");

                        // A response code of "0" counts as success: the favourites list reopens
                        // and this screen finishes. Any other code only shows the server's
                        // message, and the screen stays open.
                        if (strStatusCode.equalsIgnoreCase("0")) {
                            Toast.makeText(FavoriteDetailActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(FavoriteDetailActivity.this, ProductFavouriteActivity.class);
                            startActivity(intent);
                            FavoriteDetailActivity.this.finish();
                        } else {

                            Toast.makeText(FavoriteDetailActivity.this, strMessage, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A missing field ends with only a stack trace, and the user sees no
                        // toast.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(FavoriteDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
            AppController.getInstance().addToRequestQueue(objectRequest);
        } else {
            Toast.makeText(FavoriteDetailActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }

    }

    //endregion

    //region Convert Text to bitmap
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        // Anti-aliasing smooths the glyph edges drawn onto the bitmap.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Drawing at this y value places the tops of the tallest glyphs on the bitmap's top edge.
        float baseline = -paint.ascent(); // ascent() is negative
        // The size is the measured advance by ascent plus descent, each truncated to an int. With
        // ascent -18.5, descent 4.9 and advance 60.7, the bitmap is 60 by 23. An empty string
        // measures 0 wide, and createBitmap rejects a zero width.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image;
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Left alignment at x 0 starts the text at the bitmap's left edge, and the untouched
        // ARGB_8888 pixels stay transparent.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    private void initialization() {
        buttonRemoveFromFavorite=(FancyButton)findViewById(R.id.btFavoriteDetailProductRemoveFromFavorite);
        textViewProductViewCount = (AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductViewCount);
        imageViewProduct=(AppCompatImageView) findViewById(R.id.ivFavoriteDetailProductImage);
        textViewProductName=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductName);
        textViewPrice=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductPrice);
        textViewShopKeeperName=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailShopKeeperName);
        textViewShopKeeperMobileNo=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailShopKeeperMobileNumber);
        textViewShopName=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailShopName);
        textViewShopType=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailShopType);
        textViewShopMobileNo=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailContactNumber);
        textViewShopAddress=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailAddress);
        textViewProductUse=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductUse);
        textViewProductDescription=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductDescription);
        textViewProductBenifit=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductBenifits);
        fab = (MovableFloatingActionButton) findViewById(R.id.fabFavoriteDetailEnquiry);
        // Created here so that onCreate can read preferences right after initialization returns.
        sharedPreferenceManager = new SharedPreferenceManager(FavoriteDetailActivity.this);
        textViewDiscount=(AppCompatTextView) findViewById(R.id.tvFavoriteDetailProductDiscount);
        relativeLayoutDiscount=(RelativeLayout)findViewById(R.id.rlFavoriteDetailProductDiscount);
    }
    //endregion

    //region OnOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends the up arrow through the same path as the hardware back button.
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion
    //region OnBackPressed
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. No intent flags are set, unlike in
        // AppUpgradeActivity, so each back press starts a new favourites instance.
        super.onBackPressed();
        Intent intent = new Intent(FavoriteDetailActivity.this, ProductFavouriteActivity.class);
        startActivity(intent);
        FavoriteDetailActivity.this.finish();
    }
    //endregion

}
