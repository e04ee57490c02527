/*
 * Shows one product and its shop from values that earlier screens stored in
 * SharedPreferenceManager, and lets the user mark the product as a favourite, phone the shop or
 * open the enquiry form. onCreate must call initialization first, because every view field, the
 * progress dialog and the preference manager stay null until then. It then reads all stored
 * strings between connectDB and closeDB, fills the views and attaches the click handlers. A
 * favourite tap sends a Volley GET request; on success it hides the favourite button and writes
 * FAV_STATUS back as Yes, so the next opening of this screen keeps the button hidden.
 */
package com.synozo.grapesmaster.dashboard.productGalery;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every value it shows in string fields, loaded once in onCreate; the screen does not
 * refresh them later, apart from hiding the favourite button after a successful favourite call.
 */
public class ProductGalleryDetailActivity extends AppCompatActivity {
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewProductName, textViewShopName, textViewShopkeeperName, textViewShopKeeperMobileNumber, textViewShopType,
            textViewShopMobileNo, textViewMakeCall, textViewShopAddress, textViewProductDescription, textViewProductUse, textViewProductBenifit, textViewProductViewCount, textViewDiscount, textViewPrice;

    //SHOP
    String stringProductNameSh = "";
    String stringShopNameSh = "";
    String stringShopTypeSh = "";
    String stringShopMobileNoSh = "";
    String stringAddressSh = "";

    //PRODUCT
    String stringProductDescriptionSh = "";
    String stringProductBenifitSh = "";
    String stringProductUseSh = "";
    String stringProductImageSh = "";
    String stringShopeKeeperName = "";

    //Setting
    String stringPrice = "";
    String stringDiscount = "";
    String stringFavStatus = "";

    /**
     * Action value sent with every favourite request; nothing in this class reassigns it, so the
     * button can only add a favourite.
     */
    String stringFavAction = "FAV";
    String stringUserId = "";
    String stringPmId = "";
    /**
     * Shown as-is in the view-count text; the count is whatever was stored, not computed here.
     */
    String stringProductView = "";

    //ImageView
    AppCompatImageView imageViewProduct;
    MovableFloatingActionButton fab;
    //Relative
    RelativeLayout relativeLayoutDoFavourite, relativeLayoutDiscount;

    //progress BAr
    TransparentProgressDialog pd;

    /**
     * Order matters here: views are bound, stored values are read, then visibility rules are
     * applied and listeners attached, so each listener sees the loaded field values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_gallery_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialization();

        // All getString reads sit between connectDB and closeDB; a read placed after closeDB would
        // run on a closed manager.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPmId = sharedPreferenceManager.getString("PM_ID");

        //SHOP
        stringShopNameSh = sharedPreferenceManager.getString("SM_NAME");
        stringShopMobileNoSh = sharedPreferenceManager.getString("SM_CONTACT");
        stringAddressSh = sharedPreferenceManager.getString("SM_ADDRESS");
        stringShopTypeSh = sharedPreferenceManager.getString("SM_TYPE");

        //PRODUCT MASTER
        stringProductNameSh = sharedPreferenceManager.getString("PM_NAME");
        stringProductDescriptionSh = sharedPreferenceManager.getString("PM_DESC");
        stringProductUseSh = sharedPreferenceManager.getString("PM_USES");
        stringProductBenifitSh = sharedPreferenceManager.getString("PM_BENEFITES");
        stringProductImageSh = sharedPreferenceManager.getString("IMAGE_URL");
        stringShopeKeeperName = sharedPreferenceManager.getString("SM_CON_PERSON");
        stringPrice = sharedPreferenceManager.getString("PM_PRIZE");
        stringDiscount = sharedPreferenceManager.getString("PM_DESCOUNT");
        stringFavStatus = sharedPreferenceManager.getString("FAV_STATUS");
        stringProductView = sharedPreferenceManager.getString("PM_PRODUCT_VIEW");
        sharedPreferenceManager.closeDB();

        // Blink the favourite button
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        relativeLayoutDoFavourite.startAnimation(animation);

        //FAVOURITE BUTTON
        if (stringFavStatus.equalsIgnoreCase("Yes")) {
            relativeLayoutDoFavourite.setVisibility(View.GONE);
        } else if (stringFavStatus.equalsIgnoreCase("No")) {
            relativeLayoutDoFavourite.setVisibility(View.VISIBLE);
        }

        textViewProductViewCount.setText(stringProductView);

        //ACTION BAR
        getSupportActionBar().setTitle(stringProductNameSh);
        textViewPrice.setText(stringPrice);
        // The discount row appears only for a real value: "5" shows it, while "", "null", "0" and
        // "0.0" hide it. The test compares strings, so "0.00" would still count as a discount.
        if (!stringDiscount.equalsIgnoreCase("null") &&
                !stringDiscount.equals("") &&
                !stringDiscount.equalsIgnoreCase(null) &&
                !stringDiscount.equals("0") &&
                !stringDiscount.equals("0.0")) {
            relativeLayoutDiscount.setVisibility(View.VISIBLE);
            textViewDiscount.setText(stringDiscount);
        } else {
            relativeLayoutDiscount.setVisibility(View.GONE);
        }

        //CALL BUTTON
        if (stringShopMobileNoSh.equalsIgnoreCase("null") ||
                stringShopMobileNoSh.equalsIgnoreCase(null) ||
                stringShopMobileNoSh.equalsIgnoreCase("") ||
                stringShopMobileNoSh == null) {
            textViewMakeCall.setVisibility(View.GONE);
        } else {
            textViewMakeCall.setVisibility(View.VISIBLE);
        }

        //SHOP SETTING
        textViewShopkeeperName.setText(stringShopeKeeperName);
        textViewProductName.setText(stringProductNameSh);
        textViewShopName.setText(stringShopNameSh);
        textViewShopType.setText(stringShopTypeSh);
        textViewShopMobileNo.setText(stringShopMobileNoSh);
        textViewShopAddress.setText(stringAddressSh);

        //PRODUCT SETTING
        textViewProductDescription.setText(stringProductDescriptionSh);
        textViewProductUse.setText(stringProductUseSh);
        textViewProductBenifit.setText(stringProductBenifitSh);
        // Shows the launcher icon until the stored image URL loads; the image stays on that icon
        // if the URL cannot be loaded.
        Picasso.with(this).
                load(stringProductImageSh).
                placeholder(R.mipmap.ic_launcher).
                into(imageViewProduct);

        //FAB SETTING
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_enquiry), 20, Color.WHITE));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductGalleryDetailActivity.this, ProductGalleryEnquiryActivity.class);
                startActivity(intent);
                // This screen is finished here; the enquiry screen later starts a new detail
                // activity, which reloads everything from the stored values.
                finish();
            }
        });

        //MAKE FAVOURITE API
        relativeLayoutDoFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the product id, user id and action read in onCreate, so a change to the
                // stored ids made after this screen opened has no effect.
                webserviceCallFavourite(stringPmId, stringUserId, stringFavAction);
            }
        });

        //MAKE CALL SHOP
        textViewMakeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When CALL_PHONE is not granted, this tap only asks for permission; the user must
                // tap again after granting to reach the confirm dialog.
                if(!doesUserHaveCallStoragePermission()) {
                    verifyCallPermissions(ProductGalleryDetailActivity.this);
                }

                else {
                    new AlertDialog.Builder(ProductGalleryDetailActivity.this)
                            .setIcon(R.mipmap.ic_launcher)
                            .setTitle(R.string.app_name)
                            .setMessage(getResources().getString(R.string.CALL_ALERT_MESSAGE))
                            .setPositiveButton(getResources().getString(R.string.CALL_ALERT_YES), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The number shown on screen is dialled directly with
                                    // ACTION_CALL once the user confirms, which is why CALL_PHONE
                                    // is checked before this dialog.
                                    String stringNo = stringShopMobileNoSh;
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + stringNo));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.CALL_ALERT_NO), null)
                            .show();


                }

            }
        });
    }
    /**
     * Checks CALL_PHONE for this app and returns true only when it is granted.
     */
    private boolean doesUserHaveCallStoragePermission (){
            int grant = checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE);
            return grant == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions listed in IConstant.ACCESS_PHONE with request code 2, unless the
     * permission checked on the next line is already granted.
     */
    private static void verifyCallPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_PHONE,
                    2
            );
        }

    }

    /**
     * Shows the progress dialog first; the offline branch, the error listener and each branch of
     * the success listener all dismiss it.
     */
    private void webserviceCallFavourite(String stringPmId, String stringUserId, String stringFavAction) {

        pd.show();
        String webServiceCallFavourite = "https://api.shop.example//api/ProductFavoirate?PM_ID=" + stringPmId +
                "&USER_ID=" + stringUserId +
                "&ACTION=" + stringFavAction;

        // When offline, no request is made: the user gets the check-internet toast and the dialog
        // is closed.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            /*API CALLING*/
            System.out.println("Favourite Url:" + webServiceCallFavourite);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    webServiceCallFavourite,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseMessage = response.getString("ResponseMessage");
                                // ResponseCode "0" means the server accepted the favourite; any
                                // other code only shows the server's message and leaves the button
                                // visible.
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    Toast.makeText(ProductGalleryDetailActivity.this, responseMessage,Toast.LENGTH_SHORT).show();
                                    relativeLayoutDoFavourite.setVisibility(View.GONE);
                                    sharedPreferenceManager.connectDB();
                                    // Saving Yes keeps the button hidden when this screen is
                                    // rebuilt from stored values later.
                                    sharedPreferenceManager.setString("FAV_STATUS", "Yes");
                                    sharedPreferenceManager.closeDB();

                                } else {
                                    pd.dismiss();
                                    Toast.makeText(ProductGalleryDetailActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e1) {
                                pd.dismiss();
                                e1.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                            Toast.makeText(ProductGalleryDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }


    }

    /**
     * Draws text into a bitmap just big enough to hold it. With a hypothetical ascent of -18.5 and
     * descent of 4.9, the baseline is 18.5 and the height is (int)(18.5 + 4.9) = 23. The width is
     * the measured text width, cut to an int. An empty string measures as width 0, and
     * Bitmap.createBitmap throws IllegalArgumentException for a zero size.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Must run before any other method here uses a view, pd or sharedPreferenceManager, since it
     * assigns all of them.
     */
    private void initialization() {

        relativeLayoutDoFavourite = (RelativeLayout) findViewById(R.id.rlProductGalleryDetailDoFavorite);
        textViewMakeCall = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailMakeCall);
        textViewProductViewCount = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductViewCount);
        pd = new TransparentProgressDialog(ProductGalleryDetailActivity.this, R.drawable.leaves);

        textViewPrice = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductPrice);
        textViewDiscount = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductDiscount);
        textViewShopkeeperName = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailShopKeeperName);
        textViewShopKeeperMobileNumber = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailShopKeeperMobileNumber);

        relativeLayoutDiscount = (RelativeLayout) findViewById(R.id.rlProductGalleryDetailProductDiscount);
        imageViewProduct = (AppCompatImageView) findViewById(R.id.ivProductGalleryDetailProductImage);
        textViewProductName = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductName);
        textViewShopName = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailShopName);
        textViewShopType = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailShopType);
        textViewShopMobileNo = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailContactNumber);
        textViewShopAddress = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailAddress);
        textViewProductDescription = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductDescription);
        textViewProductUse = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductUse);
        textViewProductBenifit = (AppCompatTextView) findViewById(R.id.tvProductGalleryDetailProductBenifits);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        fab=(MovableFloatingActionButton) findViewById(R.id.fabProductGalleryDetailEnquiry);


    }


    /**
     * The action-bar up arrow goes through onBackPressed, so both ways back lead to the product
     * gallery list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Always reopens ProductGalleryActivity and finishes this screen, whichever screen opened it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, ProductGalleryActivity.class);
        startActivity(intent);
        finish();
    }

}
