/*
 * Collects a free-text enquiry about the product chosen earlier and posts it as JSON through
 * Volley, with the user's name and mobile number added to the text. onCreate binds the views,
 * reads the user, shop and product ids from SharedPreferenceManager and calls clickListener. A
 * submit tap then runs isValid, getData and webserviceCall in that order. After a successful post,
 * and on back navigation, the screen opens FavoriteDetailActivity when its static backFlag is 1,
 * resetting the flag to 0, and otherwise ProductGalleryDetailActivity, finishing itself in both
 * cases.
 */
package com.synozo.grapesmaster.dashboard.productGalery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.FavoriteDetailActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductGalleryEnquiryActivity extends AppCompatActivity {

    AppCompatEditText editTextEnquiry;
    AppCompatButton buttonSubmit;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    Validations validations;
    String stringUserId = "";
    String stringPmId = "";
    String stringSmId = "";
    String stringEnquiryText = "";
    String stringUserName = "";
    String stringMobileNo = "";

    private TransparentProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_gallery_enquiry);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Opens the keyboard when the screen appears and resizes the window so the submit button
        // stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_enquiry);
        initialization();
        // Replaces the manager made in initialization; the ids are read once here, so all submits
        // from this screen send the same ids.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringSmId = sharedPreferenceManager.getString("SM_ID");
        stringPmId = sharedPreferenceManager.getString("PM_ID");
        stringUserName = sharedPreferenceManager.getString("FULLNAME");
        stringMobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();
        clickListener();

    }

    /**
     * A blank field forces the keyboard open, focuses the field and shows the empty-enquiry error,
     * so the user lands straight on the input to fix.
     */
    private boolean isValid() {

        if (validations.isBlank(editTextEnquiry)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextEnquiry.requestFocus();
            editTextEnquiry.setError(getResources().getString(R.string.txt_enquiry_empty));
            return false;
        }

        return true;
    }

    /**
     * Must run after isValid, so stringEnquiryText holds the text the user actually submitted.
     */
    private void getData() {

        stringEnquiryText = editTextEnquiry.getText().toString();
    }

    private void clickListener() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    getData();
                    // The sent text puts the stored name, mobile number and typed enquiry on three
                    // lines, joined with "\n", in that order.
                    String enQuiry=stringUserName+"\n"+stringMobileNo+"\n"+stringEnquiryText;
                    webserviceCall(stringUserId, stringSmId, stringPmId, enQuiry);
                }
            }
        });

    }

    /**
     * Shows the progress dialog first; every path below closes it again.
     */
    private void webserviceCall(String stringUserId, String stringSmId, String stringPmId, String stringEnQuiry) {

        //PROGRESS BAR SHOW
        pd.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            String url = "https://api.shop.example//api/EnquiryPM";
            /*JSON PARAMETERS*/
            JSONObject json = new JSONObject();
            // If a put fails, the stack trace is printed and the request still goes out with
            // whatever fields were added.
            try {
                json.put("USER_ID", stringUserId);
                json.put("SM_ID", stringSmId);
                json.put("PM_ID", stringPmId);
                json.put("EM_DESC", stringEnQuiry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("enquiry WEBSERVICE JsonObject: .." + json.toString());

            System.out.println("enquiry Url:" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, json, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            try {
                                Log.e("enquiry ", response.toString());
                                String responseMessage = response.getString("ResponseMessage");
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    // backFlag picks where to return: 1 means
                                    // FavoriteDetailActivity, which is reset to 0 so later returns
                                    // default to the product detail screen.
                                    if (FavoriteDetailActivity.backFlag == 1) {
                                        FavoriteDetailActivity.backFlag = 0;
                                        Intent i = new Intent(ProductGalleryEnquiryActivity.this, FavoriteDetailActivity.class);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        Intent i = new Intent(ProductGalleryEnquiryActivity.this, ProductGalleryDetailActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                    // The toast is built with this activity as context just after
                                    // finish, and still shows the server message after the switch.
                                    Toast.makeText(ProductGalleryEnquiryActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                } else {
                                    Toast.makeText(ProductGalleryEnquiryActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            pd.dismiss();
                            Toast.makeText(ProductGalleryEnquiryActivity.this, getResources().getString(R.string.txt_something_went_wrong),Toast.LENGTH_SHORT).show();

                        }
                    });
            // Uses AppController's addToRequestQueueMax, not the addToRequestQueue used for the
            // favourite call on the detail screen.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }


    }


    /**
     * Must run before clickListener or webserviceCall, since it assigns the views, validations and
     * pd that they use.
     */
    private void initialization() {
        editTextEnquiry = (AppCompatEditText) findViewById(R.id.etProductGalleryEnquiry);
        buttonSubmit = (AppCompatButton) findViewById(R.id.btProductGallerySubmit);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        validations = new Validations();
        pd = new TransparentProgressDialog(ProductGalleryEnquiryActivity.this, R.drawable.leaves);
    }

    /**
     * The up arrow goes through onBackPressed, so it follows the same backFlag routing.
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
     * Same routing as after a successful submit: FavoriteDetailActivity when backFlag is 1,
     * resetting it to 0, otherwise a fresh ProductGalleryDetailActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (FavoriteDetailActivity.backFlag == 1) {
            FavoriteDetailActivity.backFlag = 0;
            Intent i = new Intent(this, FavoriteDetailActivity.class);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(this, ProductGalleryDetailActivity.class);
            startActivity(i);
            finish();
        }

    }

}
