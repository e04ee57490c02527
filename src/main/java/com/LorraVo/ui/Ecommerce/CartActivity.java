/*
 * Loads and shows the cart: onCreate reads USER_ID and LANGUAGE_ID from preferences and sets up
 * the views and the handler, while onResume and every message 0 call webServiceProducts. That
 * method posts to FarmerCart, rebuilds MainProductArraylist and a new CartAdapter from the DATA
 * array, and switches between the list with its checkout bar and the empty view. getCartTotal sums
 * the loaded rows, and FormatAmount, which CheckoutActivity also uses, turns the sum into the
 * shown text. The progress dialog is shown before each request and dismissed on every response
 * path.
 */
package com.LorraVo.ui.Ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CartAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.NewCartBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop cart: lists the user's FarmerCart rows with CartAdapter, shows the total to pay and
 * leads to CheckoutActivity. CartAdapter sends message 0 to the static handler after each change,
 * which reloads the cart.
 */
public class CartActivity extends BaseActivity {
    /**
     * Static so CartAdapter can ask for a reload with message 0 after a quantity change or delete.
     */
    public static Handler handler;
    Context context;
    RecyclerView rvCart;
    RelativeLayout rlNoDataFound;
    LinearLayout llCheckout;
    TextView tvCartTotal;
    Button btnCheckout;
    CartAdapter adapter;
    /**
     * Refilled in place on each load, cleared first, and shared by CartAdapter and getCartTotal.
     */
    ArrayList<NewCartBean> MainProductArraylist = new ArrayList<>();
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    /**
     * Read once in onCreate; if no user is stored they stay empty strings and are sent as such.
     */
    String USER_ID = "", LANG_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_my_cart));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        context = this;
        rvCart = (RecyclerView) findViewById(R.id.rvCart);
        rlNoDataFound = (RelativeLayout) findViewById(R.id.rlNoDataFound);
        llCheckout = (LinearLayout) findViewById(R.id.llCheckout);
        tvCartTotal = (TextView) findViewById(R.id.tvCartTotal);
        btnCheckout = (Button) findViewById(R.id.btnCheckout);
        rvCart.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Only reads happen between connectDB and closeDB here, so the commit saves nothing new.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed in the intent; the checkout screen loads the cart again
                // itself.
                Intent i = new Intent(CartActivity.this, CheckoutActivity.class);
                startActivity(i);
            }
        });

        // Created on the main thread, so reload messages run there; any message other than 0 is
        // left unhandled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        webServiceProducts();
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the cart is current when coming back from checkout.
        webServiceProducts();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Pending reload messages are dropped and the static reference cleared, so the
            // destroyed activity is neither reloaded nor kept reachable through the field.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    /**
     * Loads the cart rows of the user from FarmerCart, as MainActivity does for its badge.
     */
    private void webServiceProducts() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject map = new JSONObject();
            try {
                map.put("START", 0);
                // START 0 and a very large END ask for all rows in one page; WORD and the EXTRA
                // fields are sent empty.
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
            // Logs the request body to standard output, which Android routes to logcat.
            System.out.println("CARTLIST:" + map.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://shop-api.example/api/FarmerCart", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Cleared before the code check, so a non-zero ResponseCode leaves the
                        // list empty and the existing adapter then shows no rows after
                        // notifyDataSetChanged.
                        MainProductArraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("CARTLIST:" + response.toString());
                        // Only ResponseCode "0" counts as success; ResponseMessage is read first
                        // so that any other code can show it.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarr = response.getJSONArray("DATA");
                            for (int k = 0; k < jsonarr.length(); k++) {
                                MainProductArraylist.add(parseObjectMain(jsonarr.getJSONObject(k)));
                            }
                            // A new adapter is made for each load, and its position callback does
                            // nothing.
                            adapter = new CartAdapter(CartActivity.this, MainProductArraylist, new OnpositionClickListener() {
                                @Override
                                public void position(int position) {

                                }
                            });
                            rvCart.setAdapter(adapter);
                            // A successful response with an empty DATA array shows the empty view
                            // as an error does, but without a toast.
                            if (MainProductArraylist.size() == 0) {
                                rvCart.setVisibility(View.GONE);
                                llCheckout.setVisibility(View.GONE);
                                rlNoDataFound.setVisibility(View.VISIBLE);
                            } else {
                                rlNoDataFound.setVisibility(View.GONE);
                                rvCart.setVisibility(View.VISIBLE);
                                llCheckout.setVisibility(View.VISIBLE);
                                // The rupee sign is put before FormatAmount's text, so a total of
                                // 250.0 prints "₹ 250".
                                tvCartTotal.setText("\u20B9 " + FormatAmount(getCartTotal()));
                            }
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            rvCart.setVisibility(View.GONE);
                            llCheckout.setVisibility(View.GONE);
                            rlNoDataFound.setVisibility(View.VISIBLE);
                            Toast.makeText(CartActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                    } catch (Exception e) {
                        // A missing field or malformed JSON lands here: the dialog is dismissed,
                        // but the visibility of the list and the empty view is left as it was.
                        e.printStackTrace();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    pd.dismiss();
                    // Any Volley failure, including an error status from the server, is reported
                    // as a connection problem.
                    Toast.makeText(CartActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Offline means no request and no dialog; the list keeps what the last load showed.
            Toast.makeText(CartActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The sum over the rows of (PRICE - DISCOUNT) x QTY. A row whose numbers do not parse adds
     * nothing.
     */
    private double getCartTotal() {
        double total = 0;
        for (NewCartBean bean : MainProductArraylist) {
            try {
                // A missing, "null" or empty DISCOUNT counts as 0; a row with PRICE 100, DISCOUNT
                // 10 and QTY 2 adds 180.
                double discount = bean.getDISCOUNT() == null || bean.getDISCOUNT().equalsIgnoreCase("null") || bean.getDISCOUNT().equalsIgnoreCase("")
                        ? 0 : Double.parseDouble(bean.getDISCOUNT());
                total = total + (Double.parseDouble(bean.getPRICE()) - discount) * Double.parseDouble(bean.getQTY());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty cart gives 0, though the total is shown only for a non-empty list.
        return total;
    }

    public NewCartBean parseObjectMain(JSONObject jsonobj) {
        NewCartBean objmain = new NewCartBean();
        // A missing key throws and stops the filling there, so the later fields of that row keep
        // whatever NewCartBean starts with; the row is still returned and added.
        try {
            objmain.PSIZE_ID = jsonobj.getString("PSIZE_ID");
            objmain.SIZE_NAME = jsonobj.getString("SIZE_NAME");
            objmain.UNIT_NAME = jsonobj.getString("UNIT_NAME");
            objmain.PRICE = jsonobj.getString("PRICE");
            objmain.DISCOUNT = jsonobj.getString("DISCOUNT");
            objmain.QTY = jsonobj.getString("QTY");
            objmain.PRODUCT_IMAGE = jsonobj.getString("PRODUCT_IMAGE");
            objmain.PRODUCT_NAME = jsonobj.getString("PRODUCT_NAME");
            objmain.PRODUCT_ID = jsonobj.getString("PRODUCT_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objmain;
    }

    /**
     * Whole amounts print without decimals, others with at most two, always in ASCII digits.
     */
    public static String FormatAmount(double amt) {
        // The "#.##" pattern rounds to two decimals with DecimalFormat's default HALF_EVEN mode,
        // so 3.14159 gives "3.14" and 12.5 gives "12.5".
        String amtStr = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amt);
        // Whole values are printed from a long cast, so 250.0 gives "250".
        if (amt == Math.floor(amt)) {
            amtStr = String.valueOf((long) amt);
        }
        return amtStr;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow acts as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
