/*
 * Shows one shop's products from a remote API and lets a dealer edit a product, photo included, in
 * a dialog. onCreate reads SHOP_ID and LANG_ID from preferences and calls WebServiceProductList.
 * That method posts for the list, turns each row into a bean with parsseProduct, and installs an
 * adapter whose row click builds the edit dialog. The photo lives in the shared Postphoto field.
 * It holds the stored server value, a Base64 JPEG re-encoded from a Glide download, or a Base64
 * JPEG from the picker in onActivityResult. Submit passes it to webservicADDDProduct, which posts
 * an EDIT task and reloads the list on success. A message with what 0 sent to the public static
 * handler also reloads the list.
 */
package com.LorraVo.Dealer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.DealerProductAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.DealerProductBean;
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
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerProductsActivity extends BaseActivity {
    /**
     * Static, so it is reachable without a reference to this activity; each onCreate overwrites it
     * with a handler bound to that instance.
     */
    public static Handler handler;
    /**
     * Remembers which handler this instance installed, so onDestroy can tell whether a newer
     * instance has already replaced the static one.
     */
    private Handler reloadHandler;
    /**
     * Static, so the locale chosen by changeLocale is held at class level rather than per
     * instance.
     */
    private static Locale myLocale;
    RelativeLayout llAdd, rlNoData;
    AppCompatImageView ivPostPhoto;
    ActionBar mActionBar;
    RecyclerView rvProducts;
    TransparentProgressDialog progressDialog;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty until onCreate reads them from preferences; both go into the body of every request.
     */
    String SHOP_ID = "", LANG_ID = "";
    /**
     * The edit dialog opened most recently; each row click replaces it, and both the Glide
     * callback and the edit success path work with whichever dialog it holds at that moment.
     */
    AlertDialog dialog;
    Uri uri1;
    /**
     * Photo to submit, as Base64 JPEG text or the server's stored value; empty blocks submit, and
     * a successful edit resets it to empty.
     */
    String Postphoto = "";
    int imgCode;
    /**
     * Read and cleared in onResume, which turns the image it points to into Postphoto.
     */
    public Uri ImageUri;
    public Bitmap bitmap = null;
    /**
     * Rows in server order; the adapter's click position indexes straight into this list, so
     * reloads clear and refill this same instance.
     */
    ArrayList<DealerProductBean> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_products);
        llAdd = findViewById(R.id.llAdd);
        rlNoData = findViewById(R.id.rlNoData);
        rvProducts = findViewById(R.id.rvProducts);
        // A vertical list, one product per row.
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        // One progress dialog shared by the list and edit requests; each of their callbacks
        // dismisses it.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        Postphoto = "";
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The database is opened before the two reads and closed right after them, so no
        // connection stays open for the life of the screen.
        sharedPreferenceManager.connectDB();
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a product happens on a separate screen; this activity only edits existing
                // rows.
                Intent intent = new Intent(DealerProductsActivity.this, DealerProductAddActivity.class);
                startActivity(intent);
            }
        });

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Products");
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // First load, made as soon as the views and ids are in place.
        WebServiceProductList();

        // Message 0 reloads the list; any other what value is left unhandled by returning false.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                    case 0:
                        WebServiceProductList();

                        return true;

                }
                return false;
            }
        });
        // Keeps this instance's handler for the ownership check in onDestroy.
        reloadHandler = handler;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets only if the static field still holds this instance's handler. Pending messages
        // are dropped, and the replacement has no callback, so later messages do nothing and no
        // longer reach this destroyed activity.
        if (handler == reloadHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // app icon in action bar clicked; goto parent activity.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An empty lang returns without changing anything. Otherwise it sets the JVM default locale
     * and pushes a configuration carrying that locale into the base context's resources.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);     //Set Selected Locale
        Locale.setDefault(myLocale);                //set new locale as default
        Configuration config = new Configuration(); //get Configuration
        config.locale = myLocale;                   //set config locale as selected locale
        this.getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); //Update the config
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-encodes ImageUri once when both it and ivPostPhoto are set; a null ImageUri does
            // nothing. ivPostPhoto is null until a dialog has been opened. In that case, or when
            // getBitmap fails, the catches end the step with Postphoto unchanged.
            if (ImageUri != null) {
                Uri uri = ImageUri;
                // Cleared before the work below, so an exception part way through still leaves the
                // URI consumed.
                ImageUri = null;
                bitmap = null;
                ivPostPhoto.setImageURI(uri);
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Postphoto = null;
                Postphoto = getStringImage(bitmap);
                System.out.println("BYT CODE :" + Postphoto);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and returns the bytes as Base64. DEFAULT mode
     * wraps lines at 76 characters, and the text is about four thirds the JPEG size, so a 300 KB
     * JPEG gives roughly 400 KB of text.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Posts one product change built from the arguments plus SHOP_ID and LANG_ID. In this activity
     * it is called only from the edit dialog, with TASK "EDIT" and the clicked row's SP_ID.
     */
    private void webservicADDDProduct(String SP_ID, String PRODUCT_NAME,String PRODUCT_DESCRIPTION, String BRAND_NAME,String TASK, String PRODUCT_PHOTO) {
        // Offline, it shows a toast, dismisses the progress dialog and sends nothing.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            progressDialog.show();
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("SHOP_ID", SHOP_ID);
                jsonBody.put("SP_ID", SP_ID);
                jsonBody.put("PRODUCT_NAME", PRODUCT_NAME);
                jsonBody.put("PRODUCT_DESCRIPTION", PRODUCT_DESCRIPTION);
                jsonBody.put("BRAND_NAME", BRAND_NAME);
                jsonBody.put("TASK", TASK);
                // The three EXTRA fields are always sent empty.
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
                // A photo value of exactly "null" is sent as empty. If the argument itself is
                // null, this throws inside the try. The request then still goes out with only the
                // keys put so far.
                jsonBody.put("PRODUCT_PHOTO", PRODUCT_PHOTO.equals("null") ? "" : PRODUCT_PHOTO);

                String URL = "https://api.shop.example/api/ShopProduct/1";
                System.out.println("ADDDDDDRESSSSS :" + URL);
                System.out.println("ADDDDDDRESSSSS :" + jsonBody.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the body as built so far, even if a put above threw.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.shop.example/api/ShopProduct/1", jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                // The value is discarded, but reading it means a response without
                                // ID throws before the branch. Such a response lands in the catch
                                // and counts as a failure even when ResponseCode is "0".
                                response.getString("ID");
                                System.out.println("Response code is :" + responseCode);
                                System.out.println("ADDDDDDRESSSSS" + response);
                                // "0" is success. Any other code shows the server message and
                                // leaves the edit dialog open, so the user can correct the fields
                                // and submit again.
                                if (responseCode.equals("0")) {
                                    Toast.makeText(DealerProductsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                    // Closes whatever dialog the field holds at response time,
                                    // which is normally the one that was submitted.
                                    dialog.dismiss();
                                    WebServiceProductList();
                                    // Cleared after the reload has been queued; the reload itself
                                    // never reads Postphoto.
                                    Postphoto = "";
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerProductsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error only the progress dialog goes away. There is no
                    // toast, and the edit dialog stays open.
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Requests rows 0 to 10000 with an empty WORD for this shop and language, and rebuilds the
     * list and adapter from the reply.
     */
    private void WebServiceProductList() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            progressDialog.show();

            String URL = "https://api.shop.example/api/ShopProduct";
            System.out.println("ProductList:" + URL);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("SHOP_ID", SHOP_ID);
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ProductList" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONArray jsonArray;
                                DealerProductBean bean;
                                String responseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("ProductList" + response.toString());
                                if (responseCode.equals("0")) {
                                    // A reply without DATA throws here. The catch only dismisses
                                    // the progress dialog, so the list keeps its previous rows.
                                    jsonArray = response.getJSONArray("DATA");
                                    progressDialog.dismiss();
                                    // Cleared on success so a reload replaces the rows instead of
                                    // appending to them.
                                    arrayList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // parsseProduct never returns null, so every array element
                                        // adds exactly one row, even a partly parsed one.
                                        bean = parsseProduct(jsonArray.getJSONObject(i));
                                        arrayList.add(bean);
                                    }
                                    // A new adapter is built on every load. Its click callback
                                    // receives the row position and reads that row's values from
                                    // arrayList.
                                    DealerProductAdapter adapter = new DealerProductAdapter(DealerProductsActivity.this, arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void position(int pos) {
                                            // Each click builds a fresh dialog and reassigns the
                                            // shared dialog and ivPostPhoto fields. Because it is
                                            // not cancelable, only ivClose or a successful submit
                                            // closes it.
                                            View popupView = LayoutInflater.from(DealerProductsActivity.this).inflate(R.layout.dialog_add_products, null);
                                            dialog = new AlertDialog.Builder(DealerProductsActivity.this).create();
                                            dialog.setCancelable(false);
                                            dialog.setView(popupView);
                                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                                            dialog.show();
                                            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
                                            TextView tvLabel = (TextView) dialog.findViewById(R.id.tvLabel);
                                            EditText etProductName = (EditText) dialog.findViewById(R.id.etProductName);
                                            EditText etBrandName = (EditText) dialog.findViewById(R.id.etBrandName);
                                            EditText etProductDescription = (EditText) dialog.findViewById(R.id.etProductDescription);
                                            Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
                                            // Shared with onResume and onActivityResult, which
                                            // write the picked image into whichever dialog was
                                            // opened last.
                                            ivPostPhoto = (AppCompatImageView) dialog.findViewById(R.id.ivPostPhoto);

                                            // org.json turns a JSON null into the text "null",
                                            // which is shown as an empty field.
                                            etProductName.setText("null".equals(arrayList.get(pos).PRODUCT_NAME) ? "" : arrayList.get(pos).PRODUCT_NAME);
                                            etBrandName.setText("null".equals(arrayList.get(pos).BRAND_NAME) ? "" : arrayList.get(pos).BRAND_NAME);
                                            etProductDescription.setText("null".equals(arrayList.get(pos).PRODUCT_DESCRIPTION) ? "" : arrayList.get(pos).PRODUCT_DESCRIPTION);
                                            tvLabel.setText("Update Product");
                                            // Until Glide delivers the bitmap, this is the server
                                            // value as stored, so a submit in that window sends it
                                            // unchanged. A server "null" passes the empty check on
                                            // submit and is stripped to empty in webservicADDDProduct.
                                            Postphoto = arrayList.get(pos).getPRODUCT_PHOTO();
                                            // Downloads only when there is a real value.
                                            // equalsIgnoreCase means "NULL" is skipped as well.
                                            if(!Postphoto.equalsIgnoreCase("null") && !Postphoto.equalsIgnoreCase("")){
                                                // Snapshots of the dialog and photo value at open
                                                // time, so the callback can tell whether the
                                                // download is still wanted.
                                                final AlertDialog loadDialog = dialog;
                                                final String stored = Postphoto;
                                                Glide.with(DealerProductsActivity.this).asBitmap().load(Postphoto).into(new CustomTarget<Bitmap>() {

                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        // Drops the download if this dialog was replaced or
                                                        // closed, or if Postphoto changed in the meantime.
                                                        // For example, a photo picked before the download
                                                        // finished has already set new Base64, and writing
                                                        // the downloaded image would overwrite it.
                                                        if (loadDialog != dialog || !loadDialog.isShowing() || !stored.equals(Postphoto)) return;
                                                        try {
                                                            ivPostPhoto.setImageBitmap(resource);
                                                            // Replaces the stored reference with Base64 of the
                                                            // downloaded image, so a later submit sends image
                                                            // data.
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

                                            ivClose.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Closing does not reset Postphoto; the next row
                                                    // click sets it again before anything reads it.
                                                    dialog.dismiss();
                                                }
                                            });
                                            ivPostPhoto.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // onActivityResult acts only while imgCode is 1, and
                                                    // this tap is where it is set.
                                                    imgCode = 1;
                                                    CommonUtils.openBottomSheetImagePicker(DealerProductsActivity.this, 4, 101, 102, 103);
                                                }
                                            });
                                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Checks run in order: name, brand, description,
                                                    // then photo. The first failure marks its field or
                                                    // shows a toast and stops. isEmpty only catches zero
                                                    // length, so text made only of spaces passes.
                                                    String strProductName = etProductName.getText().toString();
                                                    String strBrandName = etBrandName.getText().toString();
                                                    String strProductDescription = etProductDescription.getText().toString();
                                                    if (TextUtils.isEmpty(strProductName)) {
                                                        etProductName.setError("Enter Product Name");
                                                        etProductName.requestFocus();
                                                    } else if (TextUtils.isEmpty(strBrandName)) {
                                                        etBrandName.setError("Enter Bran Name");
                                                        etBrandName.requestFocus();
                                                    } else if (TextUtils.isEmpty(strProductDescription)) {
                                                        etProductDescription.setError("Enter Product Description");
                                                        etProductDescription.requestFocus();
                                                    } else if (Postphoto.equalsIgnoreCase("")) {
                                                        Toast.makeText(DealerProductsActivity.this, "Upload Product Photo", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The clicked row's SP_ID identifies which product
                                                        // the server updates; the field texts are sent
                                                        // untrimmed.
                                                        webservicADDDProduct(arrayList.get(pos).getSP_ID(),strProductName,strProductDescription,strBrandName,"EDIT",Postphoto);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    rvProducts.setAdapter(adapter);
                                    // The adapter is installed even for an empty list; the no-data
                                    // layout is what shows that case.
                                    if(arrayList.size() == 0){
                                        rlNoData.setVisibility(View.VISIBLE);
                                    }else{
                                        rlNoData.setVisibility(View.GONE);
                                    }

                                } else {
                                    // A non-zero code shows the connection toast and leaves the
                                    // current rows unchanged.
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerProductsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error the list keeps whatever rows it had before.
                    progressDialog.dismiss();
                    Toast.makeText(DealerProductsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Unlike the edit path, nothing was shown here, so there is no progress dialog to
            // dismiss.
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the row's fields into a new bean in a fixed order. getString throws on the first
     * missing key, and the fields after it are left unset by this method. A row without PRICE
     * leaves PRICE and the three EMPLOYEE fields unset, yet the bean is still returned. A JSON
     * null arrives as the text "null".
     */
    private DealerProductBean parsseProduct(JSONObject jsonObject) {

        DealerProductBean bean = new DealerProductBean();
        try {
            bean.Row = jsonObject.getString("Row");
            bean.SP_ID = jsonObject.getString("SP_ID");
            bean.PRODUCT_NAME = jsonObject.getString("PRODUCT_NAME");
            bean.PRODUCT_DESCRIPTION = jsonObject.getString("PRODUCT_DESCRIPTION");
            bean.BRAND_NAME = jsonObject.getString("BRAND_NAME");
            bean.PRODUCT_PHOTO = jsonObject.getString("PRODUCT_PHOTO");
            bean.IS_AVAILABLE = jsonObject.getString("IS_AVAILABLE");
            bean.MEASURE_OF_USE = jsonObject.getString("MEASURE_OF_USE");
            bean.PRICE = jsonObject.getString("PRICE");
            bean.EMPLOYEE_NAME = jsonObject.getString("EMPLOYEE_NAME");
            bean.EMPLOYEE_MOBILE_NO = jsonObject.getString("EMPLOYEE_MOBILE_NO");
            bean.EMPLOYEE_PHOTO = jsonObject.getString("EMPLOYEE_PHOTO");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Neither the request code nor the result code is checked. The branch depends only on
        // imgCode being 1 and an intent being present.
        super.onActivityResult(requestCode, resultCode, intent);
        // a cancelled picker returns no intent
        if (imgCode == 1 && intent != null) {
            uri1 = intent.getData();
            // ImageView skips reloading when given the URI it already shows, so passing null first
            // makes picking the same image again refresh the view.
            ivPostPhoto.setImageURI(null);
            ivPostPhoto.setImageURI(uri1);
            bitmap = null;
            // Cleared before decoding, so if getBitmap throws, Postphoto stays empty rather than
            // keeping the previous photo.
            Postphoto = "";
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri1);
                // Scales to a fixed 420 by 520 regardless of the source shape. A 4000x3000
                // landscape photo ends up 420x520. Only this picker path scales; the Glide path in the
                // row dialog encodes at full size.
                Bitmap imageScaledBitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
                Postphoto = getStringImage(imageScaledBitmap);
                // Logs the full Base64 text, which can run to hundreds of kilobytes for one photo.
                Log.d("VISITPHOTO", ":- " + Postphoto);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }


}
