/*
 * Shows one dealer's shop, using details passed in the launching Intent, and loads that shop's
 * products into a two-column grid. onCreate reads the extras and the stored language and user ids,
 * fills the header views, wires the call, chat and map buttons, then starts WebServiceProductList.
 * Each of the three buttons first posts an event to the ProductEnquiry endpoint through
 * webservicCALLWHTSAPP and then opens the matching outside app. The SHOP_ID, USER_ID and LANG_ID
 * fields set in onCreate are shared by every request body, so the requests depend on onCreate
 * having run first.
 */
package com.LorraVo.Dealer;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.HomeDealerProductAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.DealerProductBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerShopActivity extends BaseActivity {
    TransparentProgressDialog progressDialog;
    /**
     * Product rows from the server. WebServiceProductList clears and refills this list, and the
     * adapter it builds is handed this same list object.
     */
    ArrayList<DealerProductBean> arrayList = new ArrayList<>();
    TextView tvShopName, tvDealerName, tvVillage, tvMobile;
    RecyclerView rvProducts;
    LinearLayout llCall, llWhatsapp, llMap;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null for a missing
     * extra. Any of these fields can therefore be null afterwards.
     */
    String SHOP_ID = "", USER_ID = "", LANG_ID = "",DEALER_NAME = "", VILLAGE = "", CONTACT_NUMBER = "", SHOP_IMAGE = "",
            SHOP_NAME = "", LATITUDE = "", LONGITUDE = "",SHOP_OWNER_PHOTO = "";
    ActionBar mActionBar;
    AlertDialog dialog;
    CircleImageView ivOwnerPhoto;
    AppCompatImageView ivImage;
    RelativeLayout rlNoData;
    LinearLayout llMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_shop);
        tvShopName = findViewById(R.id.tvShopName);
        tvDealerName = findViewById(R.id.tvDealerName);
        tvVillage = findViewById(R.id.tvVillage);
        tvMobile = findViewById(R.id.tvMobile);
        ivImage = findViewById(R.id.ivImage);
        llCall = findViewById(R.id.llCall);
        llWhatsapp = findViewById(R.id.llWhatsapp);
        llMap = findViewById(R.id.llMap);
        ivOwnerPhoto = findViewById(R.id.ivOwnerPhoto);
        // One progress dialog is shared by every request in this screen; each response and error
        // callback dismisses it.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        // All shop details come from the launching Intent; nothing here fetches them from the
        // server.
        SHOP_ID = getIntent().getStringExtra("SHOP_ID");
        DEALER_NAME = getIntent().getStringExtra("DEALER_NAME");
        VILLAGE = getIntent().getStringExtra("VILLAGE");
        CONTACT_NUMBER = getIntent().getStringExtra("CONTACT_NUMBER");
        SHOP_NAME = getIntent().getStringExtra("SHOP_NAME");
        SHOP_IMAGE = getIntent().getStringExtra("SHOP_IMAGE");
        LATITUDE = getIntent().getStringExtra("LATITUDE");
        LONGITUDE = getIntent().getStringExtra("LONGITUDE");
        SHOP_OWNER_PHOTO = getIntent().getStringExtra("SHOP_OWNER_PHOTO");

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The manager is opened before the two reads and closed right after them, so both ids must
        // be read inside this window.
        sharedPreferenceManager.connectDB();
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        rlNoData = findViewById(R.id.rlNoData);
        rvProducts = findViewById(R.id.rvProducts);
        // The span of 2 lays products out two per row.
        rvProducts.setLayoutManager(new GridLayoutManager(this, 2));

        // Extras can hold the literal text "null". Name and village show "-" in its place, while
        // number and shop name show nothing. Only a whole value of "null" is swapped, so "null"
        // inside a longer value is kept.
        tvDealerName.setText("null".equals(DEALER_NAME) ? "-" : DEALER_NAME);
        tvVillage.setText("null".equals(VILLAGE) ? "-" : VILLAGE);
        tvMobile.setText("null".equals(CONTACT_NUMBER) ? "" : CONTACT_NUMBER);
        tvShopName.setText("null".equals(SHOP_NAME) ? "" : SHOP_NAME);

        mActionBar = getSupportActionBar();
        // The title uses the same "null" rule as tvShopName, so the bar and the header text match.
        mActionBar.setTitle("null".equals(SHOP_NAME) ? "" : SHOP_NAME);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // Picasso rejects an empty path with an exception. The catch lets onCreate go on to wire
        // the buttons and load products. If the shop image throws, the owner photo on the next
        // line is not attempted.
        try {
            Picasso.with(this).load(SHOP_IMAGE).placeholder(R.drawable.logo).into(ivImage);
            Picasso.with(this).load(SHOP_OWNER_PHOTO).placeholder(R.drawable.profile).into(ivOwnerPhoto);
        }catch (Exception e){
            e.printStackTrace();
        }

        llWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is queued first and runs in the background, so the chat opens without
                // waiting for the server.
                webservicCALLWHTSAPP("SHOP_WHAATSAPP");
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.whatsapp");
                // The greeting is fixed text with DEALER_NAME inserted, and it is sent as the
                // prefilled message.
                String text ="नमस्कार "+""+DEALER_NAME+""+" " + "शेट मी ग्रेप मास्टर एप्लीकेशन वापरकर्ता आहे. मला ग्रेप मास्टर शेड्यूल मध्ये दिलेले औषधे मिळावे.\n ";
                String toNumber = ""+CONTACT_NUMBER+"";
                // "+91" is put in front of the stored number, so CONTACT_NUMBER is expected
                // without a country code. For example, "9876543210" becomes
                // phone=%2B919876543210 (encoded).
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("whatsapp://send?text="+Uri.encode(text+ "\n\n")+"&phone="+Uri.encode("+91"+toNumber)));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // WhatsApp is not installed
                }
            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap is logged with its own TASK value before the dialer opens. The same
                // happens for the chat button ("SHOP_WHAATSAPP") and the map button ("SHOP_MAP").
                webservicCALLWHTSAPP("SHOP_CALLING");
                // ACTION_DIAL only opens the dialer with the number filled in. The user still
                // places the call, so no call permission is used.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + CONTACT_NUMBER));
                startActivity(callIntent);
            }
        });

        llMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webservicCALLWHTSAPP("SHOP_MAP");
                // The map opens only when both coordinates are non-empty text. For example,
                // LATITUDE "18.5" and LONGITUDE "73.8" give daddr=18.5,73.8 with an empty saddr.
                // Otherwise a toast is shown.
                if (LATITUDE != null&&!LATITUDE.equals("")&&!LONGITUDE.equals("")) {
                    String uri = "http://maps.google.com/maps?saddr=&daddr=" + LATITUDE + "," + LONGITUDE;
                    System.out.println("MAp url" + uri);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                } else {
                    Toast.makeText(DealerShopActivity.this, "Location not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This runs last, so SHOP_ID, LANG_ID and rvProducts are already set when the request body
        // and the adapter are built.
        WebServiceProductList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home id is the up arrow turned on by setDisplayHomeAsUpEnabled, and it behaves
            // like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts SHOP_ID and LANG_ID to the ShopProduct endpoint, parses the DATA array into arrayList,
     * and shows either the grid or the no-data panel. When offline it only shows a toast and sends
     * nothing.
     */
    private void WebServiceProductList() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Clearing first keeps a repeated call from appending the same products twice.
            arrayList.clear();
            progressDialog.show();
            String URL = "https://api.vineyard-shop.example/api/ShopProduct";
            System.out.println("ProductList:" + URL);
            JSONObject object = new JSONObject();
            try {
                // The whole list is asked for in one request, with START 0, END 10000 and an empty
                // WORD. No further pages are requested.
                object.put("START", 0);
                object.put("END", 10000);
                object.put("WORD", "");
                object.put("EXTRA1", "");
                object.put("EXTRA2", "");
                object.put("EXTRA3", "");
                object.put("SHOP_ID", SHOP_ID);
                object.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("ProductList" + object.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, object,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("ProductList" + response.toString());
                                // Only ResponseCode "0" fills the grid. Any other code gets the
                                // same connection toast as a network error, and the server's
                                // message is not shown.
                                if (ResponseCode.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    progressDialog.dismiss();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is parsed on its own. A bad field inside
                                        // one element does not stop the loop, because
                                        // parsseProduct catches its own errors.
                                        DealerProductBean bean = parsseProduct(jsonArray.getJSONObject(i));
                                        arrayList.add(bean);
                                    }
                                    // The click callback gets the position but does not use it.
                                    // The detail screen is started with a bare Intent carrying no
                                    // product extras.
                                    HomeDealerProductAdapter productAdapter = new HomeDealerProductAdapter(DealerShopActivity.this, arrayList, SHOP_ID, new OnpositionClickListener() {
                                        @Override
                                        public void position(int position) {
                                            Intent intent = new Intent(DealerShopActivity.this, DealerProductDetailActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    rvProducts.setAdapter(productAdapter);
                                    // A success with an empty DATA array still sets the adapter,
                                    // then shows rlNoData in place of the grid.
                                    if (arrayList.size() == 0) {
                                        rlNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(DealerShopActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(DealerShopActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies twelve fields from one product object with getString. getString throws on a missing
     * key, and the catch ends the copying there. So every field after a missing key keeps the
     * bean's default, and the partly filled bean is still returned and listed.
     */
    private DealerProductBean parsseProduct(JSONObject object) {
        DealerProductBean bean = new DealerProductBean();
        try {
            bean.Row = object.getString("Row");
            bean.SP_ID = object.getString("SP_ID");
            bean.PRODUCT_NAME = object.getString("PRODUCT_NAME");
            bean.PRODUCT_DESCRIPTION = object.getString("PRODUCT_DESCRIPTION");
            bean.BRAND_NAME = object.getString("BRAND_NAME");
            bean.PRODUCT_PHOTO = object.getString("PRODUCT_PHOTO");
            bean.IS_AVAILABLE = object.getString("IS_AVAILABLE");
            bean.MEASURE_OF_USE = object.getString("MEASURE_OF_USE");
            bean.PRICE = object.getString("PRICE");
            bean.EMPLOYEE_NAME = object.getString("EMPLOYEE_NAME");
            bean.EMPLOYEE_MOBILE_NO = object.getString("EMPLOYEE_MOBILE_NO");
            bean.EMPLOYEE_PHOTO = object.getString("EMPLOYEE_PHOTO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Posts an ADD_ENQUIRY task for one product of this shop on behalf of USER_ID. The server's
     * message is shown as a toast for both success and failure codes.
     */
    private void webservicADDDEnquiry(String PRODUCT_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            {
                progressDialog.show();
                String URL = "https://api.vineyard-shop.example/api/ProductEnquiry/1";
                JSONObject object = new JSONObject();
                try {
                    object.put("SHOP_ID", SHOP_ID);
                    object.put("PRODUCT_ID", PRODUCT_ID);
                    object.put("USER_ID", USER_ID);
                    object.put("REMARK", "");
                    object.put("TASK", "ADD_ENQUIRY");
                    object.put("EXTRA1", "");
                    object.put("EXTRA2", "");
                    object.put("EXTRA3", "");
                    object.put("LANG_ID", LANG_ID);

                    System.out.println("ADDDDDDRESSSSS :"+URL);
                    System.out.println("ADDDDDDRESSSSS :"+object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");
                            // getString throws if ID is absent. A response without ID therefore
                            // goes to the catch: the progress dialog is dismissed, but no toast is
                            // shown even for code "0".
                            String ID = response.getString("ID");
                            System.out.println("Response code is :" + ResponseCode);
                            System.out.println("ADDDDDDRESSSSS"+response);

                            if (ResponseCode.equals("0")) {
                                Toast.makeText(DealerShopActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                dialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(DealerShopActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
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
                // The product list uses addToRequestQueueMax, while this enquiry and the button
                // events use addToRequestQueue.
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Records one shop action (a call, a chat or a map tap) with an empty PRODUCT_ID. It posts to
     * the same endpoint as webservicADDDEnquiry, and only TASK tells the two apart. It never shows
     * the progress dialog itself, but its callbacks dismiss it.
     */
    private void webservicCALLWHTSAPP(String task) {
        if (ConnectionDetector.getInstance(DealerShopActivity.this).isConnectionAvailable()) {
            {
                String URL = "https://api.vineyard-shop.example/api/ProductEnquiry/1";
                JSONObject object = new JSONObject();
                try {
                    object.put("SHOP_ID", SHOP_ID);
                    object.put("PRODUCT_ID", "");
                    object.put("USER_ID", USER_ID);
                    object.put("REMARK", "");
                    // The task comes from the click handlers: "SHOP_WHAATSAPP", "SHOP_CALLING" or
                    // "SHOP_MAP".
                    object.put("TASK", task);
                    object.put("EXTRA1", "");
                    object.put("EXTRA2", "");
                    object.put("EXTRA3", "");
                    object.put("LANG_ID", LANG_ID);

                    System.out.println("CALLWHTSAPPMAPPP :"+URL);
                    System.out.println("CALLWHTSAPPMAPPP :"+object.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");
                            // As in the enquiry call, a response without ID ends in the catch with
                            // no toast.
                            String ID = response.getString("ID");
                            System.out.println("Response code is :" + ResponseCode);
                            System.out.println("CALLWHTSAPPMAPPP"+response);

                            if (ResponseCode.equals("0")) {
                                // On success the server's message is toasted, so each button tap
                                // can show a message while the outside app is opening.
                                Toast.makeText(DealerShopActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                                dialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(DealerShopActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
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
                AppController.getInstance().addToRequestQueue(jsonObjectRequest);
            }
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            // The offline branch only toasts and dismisses. No event is queued for later, so taps
            // made offline are not recorded.
            progressDialog.dismiss();
        }
    }
}
