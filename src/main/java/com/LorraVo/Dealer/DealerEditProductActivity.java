/*
 * Fills an edit form from the launching intent's extras and, once Submit passes its checks, posts
 * the edited product as a JSON body. Three paths share the two photo fields, Postphoto and
 * EmpPhoto. onCreate seeds them with the stored URLs, the Glide callbacks replace them with Base64
 * JPEG of the loaded pictures, and onActivityResult replaces them with a scaled Base64 copy of a
 * picked image. imgCode is set by whichever image view was tapped and tells onActivityResult which
 * field a picker result belongs to. Whatever form each photo field holds when Submit is pressed is
 * what gets sent.
 */
package com.LorraVo.Dealer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Form screen where a dealer edits one of the shop's products, opened from DealerProductAdapter
 * with the product's 11 extras. It is the add form of DealerProductAddActivity filled in with the
 * product, and it posts the same JSON body with the product's SP_ID and TASK "EDIT".
 */
public class DealerEditProductActivity extends BaseActivity {
    ActionBar mActionBar;
    Button btnSubmit;
    EditText etProductName, etBrandName, etProductDescription, etMeasureAndStage, etPrice,
            etEmployeeName, etMobileNumber;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatImageView ivPostPhoto, ivEmpPhoto;
    /**
     * The photos to send. They start as the stored URLs from the extras and become Base64 JPEG
     * text once the stored picture has loaded or a new one is picked.
     */
    String Postphoto = "", EmpPhoto = "", SHOP_ID = "", LANG_ID = "";
    /**
     * These are the raw extras as received, so any of them is null when the launcher omits that
     * key; clean() turns null into empty text before display.
     */
    String SP_ID, PRODUCT_NAME, PRODUCT_DESCRIPTION, BRAND_NAME, PRODUCT_PHOTO, IS_AVAILABLE, MEASURE_OF_USE, PRICE,
            EMPLOYEE_NAME, EMPLOYEE_MOBILE_NO, EMPLOYEE_PHOTO;
    /**
     * These are set only by onActivityResult. A non-null value marks that the user has already
     * picked a replacement for that photo.
     */
    public Uri uri1, uri2;
    /**
     * These are the full-size bitmaps decoded from picked images; only their 420 by 520 scaled
     * copies are encoded and sent.
     */
    public Bitmap bitmap = null, bitmap1 = null;
    /**
     * 1 when the product photo opened the picker, 2 for the company person photo.
     */
    int imgCode;
    /**
     * It is shown while the edit request is in flight and dismissed on every response path.
     */
    TransparentProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_edit_product);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Update Product");
        mActionBar.setDisplayHomeAsUpEnabled(true);

        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // SHOP_ID and LANG_ID are read once here and sent unchanged with the edit request.
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        Intent intent = getIntent();
        // SP_ID is never shown on screen; it is passed straight into the request to identify which
        // product row is edited.
        SP_ID = intent.getStringExtra("SP_ID");
        PRODUCT_NAME = intent.getStringExtra("PRODUCT_NAME");
        PRODUCT_DESCRIPTION = intent.getStringExtra("PRODUCT_DESCRIPTION");
        BRAND_NAME = intent.getStringExtra("BRAND_NAME");
        PRODUCT_PHOTO = intent.getStringExtra("PRODUCT_PHOTO");
        IS_AVAILABLE = intent.getStringExtra("IS_AVAILABLE");
        MEASURE_OF_USE = intent.getStringExtra("MEASURE_OF_USE");
        PRICE = intent.getStringExtra("PRICE");
        EMPLOYEE_NAME = intent.getStringExtra("EMPLOYEE_NAME");
        EMPLOYEE_MOBILE_NO = intent.getStringExtra("EMPLOYEE_MOBILE_NO");
        EMPLOYEE_PHOTO = intent.getStringExtra("EMPLOYEE_PHOTO");

        etProductName = (EditText) findViewById(R.id.etProductName);
        etBrandName = (EditText) findViewById(R.id.etBrandName);
        etProductDescription = (EditText) findViewById(R.id.etProductDescription);
        etMeasureAndStage = (EditText) findViewById(R.id.etMeasureAndStage);
        etPrice = (EditText) findViewById(R.id.etPrice);
        etEmployeeName = (EditText) findViewById(R.id.etEmployeeName);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        ivPostPhoto = (AppCompatImageView) findViewById(R.id.ivPostPhoto);
        ivEmpPhoto = (AppCompatImageView) findViewById(R.id.ivEmpPhoto);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // The server may send the literal "null" for an empty field; it shows as empty.
        etProductName.setText(clean(PRODUCT_NAME));
        etBrandName.setText(clean(BRAND_NAME));
        etProductDescription.setText(clean(PRODUCT_DESCRIPTION));
        etMeasureAndStage.setText(clean(MEASURE_OF_USE));
        etPrice.setText(clean(PRICE));
        etEmployeeName.setText(clean(EMPLOYEE_NAME));
        etMobileNumber.setText(clean(EMPLOYEE_MOBILE_NO));

        // When a photo is empty here, no Glide load starts, and Submit stops at the photo check
        // until a picture is picked.
        Postphoto = clean(PRODUCT_PHOTO);
        EmpPhoto = clean(EMPLOYEE_PHOTO);
        // The stored pictures are shown and re-encoded as Base64, so an edit without a new pick
        // resends the current photos, as in DealerProductsActivity.
        if (!Postphoto.equalsIgnoreCase("")) {
            // The load is asynchronous, so until it finishes Postphoto still holds the URL text,
            // and a Submit pressed before then sends the URL instead of Base64.
            Glide.with(this).asBitmap().load(Postphoto).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // A non-null uri1 means the user already picked a product photo, so returning
                    // keeps that pick from being replaced by the older stored image.
                    if (uri1 != null) {
                        return;
                    }
                    try {
                        ivPostPhoto.setImageBitmap(resource);
                        // The stored picture is encoded at its loaded size, unlike picked images,
                        // which are first scaled to 420 by 520.
                        Postphoto = getStringImage(resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        if (!EmpPhoto.equalsIgnoreCase("")) {
            Glide.with(this).asBitmap().load(EmpPhoto).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // This is the same guard for the company person photo, where uri2 marks a pick
                    // that must not be overwritten.
                    if (uri2 != null) {
                        return;
                    }
                    try {
                        ivEmpPhoto.setImageBitmap(resource);
                        EmpPhoto = getStringImage(resource);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgCode must be set before the picker opens, because onActivityResult relies on
                // it alone to route the result.
                imgCode = 1;
                // Both image views open the picker with the same request codes, so the result
                // itself cannot tell them apart.
                CommonUtils.openBottomSheetImagePicker(DealerEditProductActivity.this, 4, 101, 102, 103);
            }
        });

        ivEmpPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgCode = 2;
                CommonUtils.openBottomSheetImagePicker(DealerEditProductActivity.this, 4, 101, 102, 103);
            }
        });

        // The same checks, in the same order, as DealerProductAddActivity.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Price is not read here; the request builder reads it from its field, and it may
                // be sent empty.
                String ProductName = etProductName.getText().toString();
                String BrandName = etBrandName.getText().toString();
                String ProductDescription = etProductDescription.getText().toString();
                String Measure = etMeasureAndStage.getText().toString();
                String EmployeeName = etEmployeeName.getText().toString();
                String MobileNumber = etMobileNumber.getText().toString();

                // Each check returns on the first failure, so only one error is shown at a time,
                // in this order.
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
                // Postphoto may hold a URL, Base64 text or nothing; only the empty case blocks
                // submission. That happens when no stored photo came in and no pick succeeded.
                if (Postphoto.equalsIgnoreCase("")) {
                    Toast.makeText(DealerEditProductActivity.this, "Upload Product Photo", Toast.LENGTH_SHORT).show();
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
                // EmpPhoto has no check, so the request may carry an empty employee photo.
                if (TextUtils.isEmpty(EmployeeName)) {
                    etEmployeeName.setError("Enter Company Person Name");
                    etEmployeeName.requestFocus();
                    return;
                }
                // The mobile number is optional; a filled one needs 10 digits not starting 0 to 4.
                if (!(TextUtils.isEmpty(MobileNumber))) {
                    // This tests the length of the field's text. For example, 98765 (5 characters)
                    // fails here, while 9876543210 passes on to the prefix test.
                    if (etMobileNumber.length() < 10) {
                        etMobileNumber.setError(getString(R.string.txt_enter_validmobile));
                        etMobileNumber.requestFocus();
                        return;
                    } else if (MobileNumber.startsWith("0") || MobileNumber.startsWith("1")
                            || MobileNumber.startsWith("2") || MobileNumber.startsWith("3")
                            || MobileNumber.startsWith("4")) {
                        // The keyboard is forced up before the error is set so the user can retype
                        // the number at once.
                        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        etMobileNumber.requestFocus();
                        etMobileNumber.setError(getString(R.string.txt_enter_validmobile));
                        return;
                    }
                }

                // Only some values pass as arguments. The measure, price, employee fields and
                // EmpPhoto are read inside the request builder, so they reflect the form at the
                // moment of sending.
                webservicEditProduct(SP_ID, ProductName, ProductDescription, BrandName, "EDIT", Postphoto);
            }
        });
    }

    /**
     * This maps null and the exact text "null" to empty. Any other value, including "NULL" or
     * spaces, passes through unchanged.
     */
    private String clean(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    /**
     * Posts the edited product to ShopProduct/1. On success the product list reloads through its
     * static handler and this screen closes.
     */
    private void webservicEditProduct(String Sp_ID, String PRODUCT_NAME, String PRODUCT_DESCRIPTION, String BRAND_NAME,
                                      String TASK, String PRODUCT_PHOTO) {
        // With no connection nothing is sent and the progress dialog is never shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            progressDialog.show();
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("SHOP_ID", SHOP_ID);
                parameters.put("SP_ID", Sp_ID);
                parameters.put("PRODUCT_NAME", PRODUCT_NAME);
                parameters.put("PRODUCT_DESCRIPTION", PRODUCT_DESCRIPTION);
                parameters.put("BRAND_NAME", BRAND_NAME);
                parameters.put("TASK", TASK);
                parameters.put("EXTRA1", "");
                parameters.put("EXTRA2", "");
                parameters.put("EXTRA3", "");
                parameters.put("LANG_ID", LANG_ID);
                parameters.put("MEASURE_OF_USE", etMeasureAndStage.getText().toString());
                parameters.put("PRICE", etPrice.getText().toString());
                parameters.put("EMPLOYEE_NAME", etEmployeeName.getText().toString());
                parameters.put("EMPLOYEE_MOBILE_NO", etMobileNumber.getText().toString());
                // PRODUCT_PHOTO is the value Submit captured, while EMPLOYEE_PHOTO is read from
                // the field at this point.
                parameters.put("PRODUCT_PHOTO", PRODUCT_PHOTO);
                parameters.put("EMPLOYEE_PHOTO", EmpPhoto);
                System.out.println("EDITPRODUCT :https://api.shop-service.example/api/ShopProduct/1");
                System.out.println("EDITPRODUCT :" + parameters.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.shop-service.example/api/ShopProduct/1",
                    parameters,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // If ResponseCode, ResponseMessage or ID is missing, getString
                                // throws. The catch then only dismisses the dialog, and the screen
                                // stays open with no message.
                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                // The value of ID is not used; this call only requires the key to
                                // be present.
                                response.getString("ID");
                                System.out.println("EDITPRODUCT" + response);
                                // Code "0" means success. Any other code keeps the form open with
                                // the server's message, so the user can correct it and resubmit.
                                if (responseCode.equals("0")) {
                                    Toast.makeText(DealerEditProductActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    // The list screen is below this one and reloads on message 0.
                                    DealerProductsActivity.handler.sendEmptyMessage(0);
                                    finish();
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerEditProductActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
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
                            // Every Volley failure, including an error status from the server, is
                            // reported to the user as a connection problem.
                            error.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(DealerEditProductActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * JPEG at quality 100 as Base64 text, as in DealerProductAddActivity.
     */
    public String getStringImage(Bitmap bmp) {
        // Quality 100 gives the largest output. Base64.DEFAULT also inserts a line break every 76
        // characters of the encoded text.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back and leaves without saving any edits.
        if (item.getItemId() == android.R.id.home) {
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
        // If imgCode is 0 because neither view was tapped, it matches neither branch and the
        // result is ignored.
        if (imgCode == 1) {
            uri1 = data.getData();
            // Clearing the URI first makes the view reload even when the same URI is picked again,
            // since setImageURI skips an unchanged URI.
            ivPostPhoto.setImageURI(null);
            ivPostPhoto.setImageURI(uri1);
            // The old values are cleared before decoding. A failed decode then leaves Postphoto
            // empty, so Submit asks for a photo rather than sending the previous image.
            bitmap = null;
            Postphoto = "";
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri1);
                // The picture is stretched to exactly 420 by 520 without keeping its aspect ratio.
                // For example, a 4000 by 3000 photo becomes 420 by 520 before it is encoded.
                Postphoto = getStringImage(Bitmap.createScaledBitmap(bitmap, 420, 520, true));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (imgCode == 2) {
            // These are the same steps for the company person photo, using uri2, bitmap1 and
            // EmpPhoto.
            uri2 = data.getData();
            ivEmpPhoto.setImageURI(null);
            ivEmpPhoto.setImageURI(uri2);
            bitmap1 = null;
            EmpPhoto = "";
            try {
                bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri2);
                EmpPhoto = getStringImage(Bitmap.createScaledBitmap(bitmap1, 420, 520, true));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
