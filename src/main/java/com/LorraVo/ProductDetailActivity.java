/*
 * Shows one shop product from the intent extras and lets the user pick a size. Creating the screen
 * loads the sizes once. Each size response refills arrayListSize and the spinner, keeps the
 * previous selection if it is still in range, and calls showSize, which builds a one-row adapter
 * for the chosen size. onResume refreshes the cart badge. onCreate stores the static handler, and
 * onDestroy clears it only if no newer instance has replaced it.
 */
package com.LorraVo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ProductSizeAdapter;
import com.LorraVo.bean.ProductSize;
import com.LorraVo.constants.IUrl;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Ecommerce.CartActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop product page, opened from ProductsAdapter with the product's 9 extras. The sizes come from
 * IUrl.PRODUCT_SIZE; the size picked in the spinner is shown with ProductSizeAdapter, whose add,
 * plus and minus buttons change the cart and send message 0 to the static handler. The handler
 * reloads the sizes (their QTY is the quantity in the cart) and the cart count.
 */
public class ProductDetailActivity extends BaseActivity {
    /**
     * Static so ProductSizeAdapter can report a cart change with message 0.
     */
    public static Handler handler;
    /**
     * This instance's own handler is kept so that onDestroy can tell whether the static field
     * still points at it.
     */
    private Handler ownHandler;
    Context context;
    ImageView ivProduct;
    TextView tvProductName, tvChemicalName, tvPrice, tvMrp, tvDiscount, tvProductSize, tvDescription, tvCartCount;
    RatingBar ratingBar;
    Spinner spSize;
    RecyclerView rvSize;
    RelativeLayout rlCart;
    /**
     * This list is filled only from the size response, and index selectedSize picks the row that
     * showSize displays.
     */
    ArrayList<ProductSize> arrayListSize = new ArrayList<>();
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    /**
     * This is the spinner position of the shown size. It is kept across reloads, so a cart change
     * does not jump back to the first size.
     */
    int selectedSize = 0;
    String USER_ID = "", LANG_ID = "";
    String PRODUCT_ID, PRODUCT_NAME, PRODUCT_DESCRIPTION, CHEMICAL_NAME, PRODUCT_IMAGE, PRODUCT_SIZE, PRODUCT_PRICE,
            DISCOUNT, PRODUCT_RATING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        context = this;

        Intent intent = getIntent();
        PRODUCT_ID = intent.getStringExtra("PRODUCT_ID");
        PRODUCT_NAME = intent.getStringExtra("PRODUCT_NAME");
        PRODUCT_DESCRIPTION = intent.getStringExtra("PRODUCT_DESCRIPTION");
        CHEMICAL_NAME = intent.getStringExtra("CHEMICAL_NAME");
        PRODUCT_IMAGE = intent.getStringExtra("PRODUCT_IMAGE");
        PRODUCT_SIZE = intent.getStringExtra("PRODUCT_SIZE");
        PRODUCT_PRICE = intent.getStringExtra("PRODUCT_PRICE");
        DISCOUNT = intent.getStringExtra("DISCOUNT");
        PRODUCT_RATING = intent.getStringExtra("PRODUCT_RATING");

        mActionBar = getSupportActionBar();
        // The title falls back to empty text, whereas the page fields below fall back to "-".
        mActionBar.setTitle(isEmpty(PRODUCT_NAME) ? "" : PRODUCT_NAME);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        ivProduct = (ImageView) findViewById(R.id.ivProduct);
        tvProductName = (TextView) findViewById(R.id.tvProductName);
        tvChemicalName = (TextView) findViewById(R.id.tvChemicalName);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvMrp = (TextView) findViewById(R.id.tvMrp);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        tvProductSize = (TextView) findViewById(R.id.tvProductSize);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvCartCount = (TextView) findViewById(R.id.tvCartCount);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        spSize = (Spinner) findViewById(R.id.spSize);
        rvSize = (RecyclerView) findViewById(R.id.rvSize);
        rlCart = (RelativeLayout) findViewById(R.id.rlCart);
        rvSize.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        // Null, empty and "null" values show as "-", as in the shop adapters.
        tvProductName.setText(isEmpty(PRODUCT_NAME) ? "-" : PRODUCT_NAME);
        tvChemicalName.setText(isEmpty(CHEMICAL_NAME) ? "-" : CHEMICAL_NAME);
        tvProductSize.setText(isEmpty(PRODUCT_SIZE) ? "-" : PRODUCT_SIZE);
        tvDescription.setText(isEmpty(PRODUCT_DESCRIPTION) ? "-" : PRODUCT_DESCRIPTION);
        try {
            // A rating such as "4.5" shows 4.5 stars, and text that is not a number shows 0
            // instead of throwing.
            ratingBar.setRating(isEmpty(PRODUCT_RATING) ? 0 : Float.parseFloat(PRODUCT_RATING));
        } catch (NumberFormatException e) {
            ratingBar.setRating(0);
        }
        // The price shown is the price less the discount, e.g. 500 and 75 show "₹ 425" with
        // "MRP ₹ 500" struck through and "75 ₹ Off".
        try {
            double price = isEmpty(PRODUCT_PRICE) ? 0 : Double.parseDouble(PRODUCT_PRICE);
            double disc = isEmpty(DISCOUNT) ? 0 : Double.parseDouble(DISCOUNT);
            tvPrice.setText("\u20B9 " + CartActivity.FormatAmount(price - disc));
            tvMrp.setText("MRP \u20B9 " + CartActivity.FormatAmount(price));
            tvMrp.setPaintFlags(tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // With no discount only the final price shows, and the MRP and "Off" views are hidden
            // because they would repeat it.
            if (disc == 0) {
                tvMrp.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
            } else {
                tvDiscount.setText(CartActivity.FormatAmount(disc) + " \u20B9 Off");
            }
        } catch (NumberFormatException e) {
            // If the price or discount does not parse, the MRP and discount views keep their
            // layout state and only the price reads "-".
            tvPrice.setText("-");
        }
        // With no image the view keeps its layout drawable; with one, the logo shows until the
        // download completes.
        if (!isEmpty(PRODUCT_IMAGE)) {
            Picasso.with(context).load(PRODUCT_IMAGE).placeholder(R.drawable.logo).into(ivProduct);
        }

        // Picking a size only redraws from arrayListSize; no request is made.
        spSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedSize = position;
                showSize();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rlCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductDetailActivity.this, CartActivity.class));
            }
        });

        // The static field points at the most recently created page, so with two product pages
        // open, messages reach only the newer one.
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Both requests run in parallel. The size reload shows the progress
                        // dialog, while the count reload runs without one.
                        webserviceProductSize();
                        webServiceCartCount();
                        return true;
                }
                return false;
            }
        });

        // The cart count is not requested here because onResume, which follows onCreate, requests
        // it.
        webserviceProductSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on the cart page.
        webServiceCartCount();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so that none runs against a destroyed screen.
        ownHandler.removeCallbacksAndMessages(null);
        // The static field is cleared only if it still holds this page's handler, so a newer
        // page's handler is left in place.
        if (handler == ownHandler) {
            handler = null;
        }
        super.onDestroy();
    }

    private boolean isEmpty(String value) {
        // For example, null, "", "NULL" and "null" all count as empty, but a single space does
        // not.
        return value == null || value.equalsIgnoreCase("") || value.equalsIgnoreCase("null");
    }

    /**
     * Shows the size picked in the spinner with its cart controls.
     */
    private void showSize() {
        ArrayList<ProductSize> list = new ArrayList<>();
        // This guards an empty or shrunken list: the adapter then gets no rows rather than an
        // out-of-range index.
        if (selectedSize < arrayListSize.size()) {
            list.add(arrayListSize.get(selectedSize));
        }
        // A new adapter is built each time, so ProductSizeAdapter always holds the current bean
        // with its latest QTY.
        rvSize.setAdapter(new ProductSizeAdapter(ProductDetailActivity.this, list));
    }

    /**
     * Loads the sizes of the product with the signed-in user's cart quantity of each.
     */
    private void webserviceProductSize() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();
            // The product, user and language IDs are sent both in the URL and in the JSON body.
            String url = IUrl.PRODUCT_SIZE + PRODUCT_ID + IUrl.USER_ID + USER_ID + IUrl.LANG_ID + LANG_ID;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                // END 1000 requests every size in one call, with no paging.
                jsonObject.put("END", 1000);
                jsonObject.put("WORD", "");
                jsonObject.put("PRODUCT_ID", PRODUCT_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PRODUCTSIZE:" + url);
            System.out.println("PRODUCTSIZE:" + jsonObject.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("PRODUCTSIZE:" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            arrayListSize.clear();
                            // names is built in the same order as arrayListSize, so a spinner
                            // position is also an index into arrayListSize.
                            ArrayList<String> names = new ArrayList<>();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ProductSize bean = parseObjectSize(jsonArray.getJSONObject(i));
                                arrayListSize.add(bean);
                                // For example, SIZE_NAME 500 with UNIT_NAME ml gives the spinner
                                // label "500 ml".
                                names.add(bean.SIZE_NAME + " " + bean.UNIT_NAME);
                            }
                            // If the reload returned fewer sizes than before, the selection falls
                            // back to the first size.
                            if (selectedSize >= arrayListSize.size()) {
                                selectedSize = 0;
                            }
                            ArrayAdapter<String> sizeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
                            sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spSize.setAdapter(sizeAdapter);
                            spSize.setSelection(selectedSize);
                            showSize();
                        } else {
                            Toast.makeText(ProductDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is dismissed for both codes here, and the catch below
                        // dismisses it when parsing throws.
                        pd.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(ProductDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(ProductDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private ProductSize parseObjectSize(JSONObject jsonObject) {
        ProductSize bean = new ProductSize();
        try {
            // As in parseLead, a missing key stops the copy and leaves that field and the later
            // ones null.
            bean.Row = jsonObject.getString("Row");
            bean.PSIZE_ID = jsonObject.getString("PSIZE_ID");
            bean.PRODUCT_ID = jsonObject.getString("PRODUCT_ID");
            bean.SIZE_NAME = jsonObject.getString("SIZE_NAME");
            bean.UNIT_NAME = jsonObject.getString("UNIT_NAME");
            bean.PRICE = jsonObject.getString("PRICE");
            bean.DISCOUNT = jsonObject.getString("DISCOUNT");
            bean.QTY = jsonObject.getString("QTY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Shows the number of rows in the user's cart, as MainActivity's badge does.
     */
    private void webServiceCartCount() {
        // Without a connection the count is skipped silently, unlike the size load, which shows a
        // toast.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject map = new JSONObject();
            try {
                map.put("START", 0);
                // END is set very high so that every cart row comes back. The badge shows the
                // length of DATA, so it counts rows, not summed quantities.
                map.put("END", 500000000);
                map.put("WORD", "");
                map.put("EXTRA1", "");
                map.put("EXTRA2", "");
                map.put("EXTRA3", "");
                map.put("LANG_ID", LANG_ID);
                map.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This request runs without the progress dialog, so the count updates quietly in the
            // background.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://shop-api.example/api/FarmerCart", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        System.out.println("CARTCOUNT:" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // On a non-zero code the badge keeps its previous text.
                            tvCartCount.setText(String.valueOf(response.getJSONArray("DATA").length()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Failures are only logged, and the badge keeps its last value.
                    volleyError.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
