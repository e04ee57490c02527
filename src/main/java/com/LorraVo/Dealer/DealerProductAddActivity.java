/*
 * Collects a new product listing from a dealer form and posts it as JSON to the shop product
 * service. Tapping either image view opens the same image picker, and onActivityResult uses
 * imgCode, set by that tap, to decide whether the picked image becomes the product photo or the
 * employee photo. Each photo is scaled, JPEG-compressed and held as a Base64 string. The submit
 * button checks the fields in a fixed order and stops at the first failure, then calls
 * webservicADDDProduct, which also sends the shop and language IDs loaded in onCreate. On a
 * success code the products screen's static handler is signalled and this screen finishes.
 */
package com.LorraVo.Dealer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public class DealerProductAddActivity extends BaseActivity {
    ActionBar mActionBar;

    Button btnSubmit;


    /**
     * Form inputs; price is sent with the request but has no check, so it may go out empty.
     */
    EditText etProductName,etBrandName,etProductDescription,etMeasureAndStage,etPrice,
            etEmployeeName,etMobileNumber;

    SharedPreferenceManager sharedPreferenceManager;


    /**
     * Postphoto and EmpPhoto hold the Base64 JPEG text of the picked images, and an empty string
     * means no image, which submit relies on to require a product photo. SHOP_ID and LANG_ID are
     * filled from stored preferences in onCreate and sent with every request.
     */
    String Postphoto = "", EmpPhoto = "",SHOP_ID="",LANG_ID="", PHOTO1 = "";

    public Uri uri1;

    public Uri uri2;
    AppCompatImageView ivPostPhoto, ivEmpPhoto;
    private static Locale myLocale;
    public Bitmap bitmap = null,bitmap1 = null;
    /**
     * Records which view launched the picker, 1 for the product photo and 2 for the employee
     * photo; it keeps the last tapped value until another tap.
     */
    int imgCode;

    int selectImage = 0;


    TransparentProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_product_add);

        mActionBar = getSupportActionBar();


        mActionBar.setTitle("Products");

        mActionBar.setDisplayHomeAsUpEnabled(true);


        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        // Starting with empty strings means a new screen always has no photo chosen, the state the
        // submit check looks for.
        Postphoto = "";
        EmpPhoto= "";

        sharedPreferenceManager = new SharedPreferenceManager(this);


        // connectDB must come before the reads and closeDB follows them, so both IDs are read once
        // and kept in fields for later requests.
        sharedPreferenceManager.connectDB();

        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        etProductName = (EditText)findViewById(R.id.etProductName);
        etBrandName = (EditText)findViewById(R.id.etBrandName);
        etProductDescription= (EditText)findViewById(R.id.etProductDescription);

        btnSubmit = (Button)findViewById(R.id.btnSubmit);
        ivPostPhoto =(AppCompatImageView) findViewById(R.id.ivPostPhoto);

        etMeasureAndStage =(EditText) findViewById(R.id.etMeasureAndStage);
        etPrice = (EditText)findViewById(R.id.etPrice);
        etEmployeeName= (EditText)findViewById(R.id.etEmployeeName);
        etMobileNumber= (EditText)findViewById(R.id.etMobileNumber);
        ivEmpPhoto=(AppCompatImageView)findViewById(R.id.ivEmpPhoto);

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners pass identical picker arguments, so imgCode is the only thing
                // that tells onActivityResult which slot the result fills.
                selectImage = 1;
                imgCode = 1;
                CommonUtils.openBottomSheetImagePicker(DealerProductAddActivity.this, 4, 101, 102, 103);

            }
        });

        ivEmpPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCode = 2;
                CommonUtils.openBottomSheetImagePicker(DealerProductAddActivity.this,4, 101, 102, 103);
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks below run in this order: name, description, product photo, measure,
                // brand, employee name, then the optional mobile number; the first failure marks
                // its field and returns without sending.
                String ProductName = etProductName.getText().toString();
                String BrandName = etBrandName.getText().toString();
                String ProductDescription = etProductDescription.getText().toString();
                String Measure=etMeasureAndStage.getText().toString();
                String price = etPrice.getText().toString();
                String EmployeeName = etEmployeeName.getText().toString();
                String MobileNumber = etMobileNumber.getText().toString();






                if (TextUtils.isEmpty(ProductName)) {
                    etProductName.setError("Enter Product Name");
                    etProductName.requestFocus();
                    return;
                }


                if (TextUtils.isEmpty(ProductDescription)) {
                    etProductDescription.setError("Enter Product Description");
                    etProductDescription.requestFocus();
                    return;
                }

                // Postphoto stays empty if no image was picked or if decoding it failed in
                // onActivityResult, so either case stops here with a toast.
                if(Postphoto.equalsIgnoreCase("")){
                    Toast.makeText(DealerProductAddActivity.this, "Upload Product Photo", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(Measure)) {
                    etMeasureAndStage.setError("Enter Measure and stage");
                    etMeasureAndStage.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(BrandName)) {
                    etBrandName.setError("Enter Brand Name");
                    etBrandName.requestFocus();
                    return;
                }

                if (TextUtils.isEmpty(EmployeeName)) {
                    etEmployeeName.setError("Enter Company Person Name");
                    etEmployeeName.requestFocus();
                    return;
                }

                // The mobile number is optional: an empty field skips every check below and is
                // sent as an empty string.
                if (!(TextUtils.isEmpty(MobileNumber))) {
                    if (TextUtils.isEmpty(MobileNumber)) {
                        etMobileNumber.setError("Enter Company Person Mobile Number");
                        etMobileNumber.requestFocus();
                        return;
                    } else if (etMobileNumber.length() < 10) {
                        etMobileNumber.setError(getString(R.string.txt_enter_validmobile));
                        etMobileNumber.requestFocus();
                        return;
                    } else if (MobileNumber.startsWith("0") || MobileNumber.startsWith("1")
                            || MobileNumber.startsWith("2") || MobileNumber.startsWith("3")
                            || MobileNumber.startsWith("4")) {
                        // Numbers starting with 0 to 4 are refused; e.g. "4123456789" passes the
                        // length check but fails here, while "9876543210" passes. The soft
                        // keyboard is forced open so the user can correct the number.
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        etMobileNumber.requestFocus();
                        etMobileNumber.setError(getString(R.string.txt_enter_validmobile));
                        return;
                    }
                }

                // The empty SP_ID and the task "ADD" mark this as a new product; the remaining
                // fields and the employee photo are read by the method itself.
                webservicADDDProduct("",ProductName,ProductDescription,BrandName,"ADD",Postphoto);
            }
        });






    }






    /**
     * Builds the request body from its arguments plus values read straight from the views and
     * EmpPhoto at send time, then queues a POST through the app-wide Volley queue. Without
     * connectivity no request is made and only a toast is shown.
     */
    private void webservicADDDProduct(String Sp_ID, String PRODUCT_NAME, String PRODUCT_DESCRIPTION,String BRAND_NAME,
                                      String TASK,String PRODUCT_PHOTO){

        ConnectionDetector cd = ConnectionDetector.getInstance(this);
        boolean isInternetPresent = cd.isConnectionAvailable();
        if (isInternetPresent) {
            progressDialog.show();


            JSONObject parameters = new JSONObject();
            try {
                parameters.put("SHOP_ID", SHOP_ID);
                parameters.put("SP_ID", Sp_ID);
                parameters.put("PRODUCT_NAME", PRODUCT_NAME);
                parameters.put("PRODUCT_DESCRIPTION",PRODUCT_DESCRIPTION);
                parameters.put("BRAND_NAME", BRAND_NAME);
                parameters.put("TASK",TASK);
                // EXTRA1 to EXTRA3 are always sent as empty strings.
                parameters.put("EXTRA1", "");
                parameters.put("EXTRA2", "");
                parameters.put("EXTRA3", "");
                parameters.put("LANG_ID", LANG_ID);
                parameters.put("MEASURE_OF_USE", etMeasureAndStage.getText().toString());
                parameters.put("PRICE", etPrice.getText().toString());
                parameters.put("EMPLOYEE_NAME", etEmployeeName.getText().toString());
                parameters.put("EMPLOYEE_MOBILE_NO", etMobileNumber.getText().toString());
                parameters.put("PRODUCT_PHOTO", PRODUCT_PHOTO);
                parameters.put("EMPLOYEE_PHOTO", EmpPhoto);

                System.out.println("ADDDDDDRESSSSS :https://api.shop-service.example/api/ShopProduct/1");
                System.out.println("ADDDDDDRESSSSS :" + parameters.toString());

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Volley delivers both listeners on the main thread, so they update the dialog, toasts
            // and activity directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.shop-service.example/api/ShopProduct/1",
                    parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // getString throws JSONException when a key is absent, and the
                                // catch below then only dismisses the dialog, so all three keys
                                // must be in the reply.
                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                String ID = response.getString("ID");

                                System.out.println("Response code is :"+responseCode);

                                System.out.println("ADDDDDDRESSSSS" + response);
                                // Only the string "0" counts as success; any other code shows the
                                // server message and keeps the form open for another try.
                                if (responseCode.equals("0")) {
                                    Toast.makeText(DealerProductAddActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    // Sends empty message 0 to the static handler of
                                    // DealerProductsActivity before this screen finishes.
                                    DealerProductsActivity.handler.sendEmptyMessage(0);
                                    finish();
                                    Postphoto="";
                                }
                                else {
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerProductAddActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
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

                            error.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(DealerProductAddActivity.this, "Product not saved, please try again", Toast.LENGTH_SHORT).show();
                        }

                    });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // The dialog was never shown on this path, so the dismiss has nothing to hide.
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * An empty code leaves the locale unchanged; otherwise the code becomes the JVM default locale
     * and the locale of the base context's resources, so strings loaded afterwards resolve for it.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());


    }

    /**
     * Compresses at JPEG quality 100 into memory and Base64-encodes with DEFAULT flags, which wrap
     * the output into lines; this text is what the request carries as the photo.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * Same steps as getStringImage, used for the employee photo.
     */
    public String getStringImage1(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picker was cancelled, nothing to show
        if (data == null) {
            return;
        }
        // Request and result codes are not examined; imgCode alone routes the returned image.
        if (imgCode == 1) {
            uri1 = data.getData();

            // Clearing with null first makes the view reload even when the same URI is picked
            // again.
            ivPostPhoto.setImageURI(null);
            ivPostPhoto.setImageURI(uri1);
            // The old bitmap and string are cleared before decoding, so a failed read leaves the
            // slot empty instead of keeping the previous image.
            bitmap = null;
            Postphoto = "";
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri1);

                // Scaled to exactly 420 by 520 whatever the source proportions; e.g. a 3000 by
                // 4000 photo (ratio 0.75) becomes 420 by 520 (about 0.81), so it is slightly
                // widened.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 420, 520, true);

                Postphoto = getStringImage(scaled);
                Log.d("VISITPHOTO", ":- " + Postphoto);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (imgCode == 2) {
            uri2 = data.getData();

            ivEmpPhoto.setImageURI(null);
            ivEmpPhoto.setImageURI(uri2);
            bitmap1 = null;
            EmpPhoto = "";
            try {
                // Same decode, scale and encode steps for the employee photo; an empty EmpPhoto
                // does not block submit, since no check looks at it.
                bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri2);

                Bitmap scaled = Bitmap.createScaledBitmap(bitmap1, 420, 520, true);

                EmpPhoto = getStringImage1(scaled);
                Log.d("VISITPHOTO", ":- " + EmpPhoto);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
    }
