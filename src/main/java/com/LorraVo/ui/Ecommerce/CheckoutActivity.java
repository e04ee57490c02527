/*
 * Builds the order from the server cart and the choices on screen. onCreate reads the user's
 * details and saved address from preferences, wires the address, coupon, wallet and place-order
 * controls, and loads the cart. setTotals then writes the totals that the wallet checkbox,
 * PromoCodeAdapter and the payment all read back. Placing the order sends the shown grand total,
 * discount, promo and wallet fields: a COD order goes straight to the server, and an online order
 * goes from onPaymentSuccess carrying the payment id. On success the new wallet balance and a
 * marker for MyPlacedOrdersActivity are stored before this screen finishes.
 */
package com.LorraVo.ui.Ecommerce;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CheckoutAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.NewCartBean;
import com.LorraVo.constants.IJson;
import com.LorraVo.constants.IUrl;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout of the shop cart: the cart rows (CheckoutAdapter), the delivery address
 * (DeliveryaddressActivity), a time slot, a coupon (ApplyPromoCodeActivity), the wallet balance
 * and the payment mode, then the order is placed with IUrl.PLACE_MYORDER and MyPlacedOrdersActivity
 * opens. An online payment goes through Razorpay first, as in SubscriptionListActivity, and the
 * order is only placed once the payment succeeds.
 */
public class CheckoutActivity extends BaseActivity implements PaymentResultListener {
    /**
     * Static so that PromoCodeAdapter and DeliveryaddressActivity can write into this screen.
     * tvCheckoutGrandTotal and tvCheckoutYouSave always hold plain numbers, which PromoCodeAdapter
     * parses.
     */
    public static TextView tvCheckoutGrandTotal, tvCheckoutYouSave, textViewCouponCode, tvPromoId, tvPromonAmount,
            tvCouponAmount, tvMyCashBack, tvCouponType, tvCoupenName, tvCouponCount, tvCoupenAvailb, tvMyCode, tvAddress;
    public static ImageView ivCancelcode;
    Context context;
    RecyclerView rvCheckout;
    RelativeLayout rlAddress, rlApplyCoupon;
    LinearLayout llWalletData;
    TextView tvCheckoutTotal, tvShippingCharges, tvWalletAmount, tvUsedWalletAmt;
    CheckBox chkUsedWalletAmt;
    RadioGroup rgTimeSlot, rgPayment;
    Button btnPlaceOrder;
    CheckoutAdapter adapter;
    /**
     * Cart rows of the last successful load; an empty list blocks placing the order.
     */
    ArrayList<NewCartBean> MainProductArraylist = new ArrayList<>();
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    /**
     * USEDWALLETAMT is "" while the wallet is not used, and otherwise the rounded amount taken off
     * the grand total; SHIPPING_CHARGES and TOTAL_QTY stay "0" until setTotals fills them.
     */
    String USER_ID = "", LANG_ID = "", FULL_NAME = "", MOBILE_NO = "", USER_WALLET_AMOUNT = "", SAVEDADDRES = "",
            USEDWALLETAMT = "", SHIPPING_CHARGES = "0", TOTAL_QTY = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.CheckOut));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        context = this;

        rvCheckout = (RecyclerView) findViewById(R.id.rvCheckout);
        rlAddress = (RelativeLayout) findViewById(R.id.rlAddress);
        rlApplyCoupon = (RelativeLayout) findViewById(R.id.rlApplyCoupon);
        llWalletData = (LinearLayout) findViewById(R.id.llWalletData);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvCheckoutTotal = (TextView) findViewById(R.id.tvCheckoutTotal);
        tvCheckoutYouSave = (TextView) findViewById(R.id.tvCheckoutYouSave);
        tvCheckoutGrandTotal = (TextView) findViewById(R.id.tvCheckoutGrandTotal);
        tvShippingCharges = (TextView) findViewById(R.id.tvShippingCharges);
        textViewCouponCode = (TextView) findViewById(R.id.textViewCouponCode);
        tvPromoId = (TextView) findViewById(R.id.tvPromoId);
        tvPromonAmount = (TextView) findViewById(R.id.tvPromonAmount);
        tvCouponAmount = (TextView) findViewById(R.id.tvCouponAmount);
        tvMyCashBack = (TextView) findViewById(R.id.tvMyCashBack);
        tvCouponType = (TextView) findViewById(R.id.tvCouponType);
        tvCoupenName = (TextView) findViewById(R.id.tvCoupenName);
        tvCouponCount = (TextView) findViewById(R.id.tvCouponCount);
        tvCoupenAvailb = (TextView) findViewById(R.id.tvCoupenAvailb);
        tvMyCode = (TextView) findViewById(R.id.tvMyCode);
        ivCancelcode = (ImageView) findViewById(R.id.ivCancelcode);
        tvWalletAmount = (TextView) findViewById(R.id.tvWalletAmount);
        tvUsedWalletAmt = (TextView) findViewById(R.id.tvUsedWalletAmt);
        chkUsedWalletAmt = (CheckBox) findViewById(R.id.chkUsedWalletAmt);
        rgTimeSlot = (RadioGroup) findViewById(R.id.rgTimeSlot);
        rgPayment = (RadioGroup) findViewById(R.id.rgPayment);
        btnPlaceOrder = (Button) findViewById(R.id.btnPlaceOrder);
        rvCheckout.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Only reads happen between connectDB and closeDB here, so the commit stores nothing new.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        FULL_NAME = sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO = sharedPreferenceManager.getString("MOBILE_NUMBER");
        // The balance is whatever was stored last, such as the UserWalletAmount saved after a
        // previous order.
        USER_WALLET_AMOUNT = sharedPreferenceManager.getString("USER_WALLET_AMOUNT");
        SAVEDADDRES = sharedPreferenceManager.getString("SAVEDADDRES");
        sharedPreferenceManager.closeDB();
        // Lets Razorpay prepare its checkout ahead of startPayment.
        Checkout.preload(getApplicationContext());
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        // The address saved by DeliveryaddressActivity last time is offered again.
        tvAddress.setText(SAVEDADDRES.replace("null", ""));

        // As in SubscriptionListActivity, the wallet row shows only when a balance is known.
        if (USER_WALLET_AMOUNT.equalsIgnoreCase("null") || USER_WALLET_AMOUNT.equalsIgnoreCase("")) {
            llWalletData.setVisibility(View.GONE);
        } else {
            llWalletData.setVisibility(View.VISIBLE);
            // Shown as stored, with no rounding or formatting.
            tvWalletAmount.setText("Rs." + USER_WALLET_AMOUNT);
        }

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckoutActivity.this, DeliveryaddressActivity.class));
            }
        });

        rlApplyCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One coupon per order: the cancel cross shows while a coupon is applied.
                if (ivCancelcode.getVisibility() != View.VISIBLE) {
                    startActivity(new Intent(CheckoutActivity.this, ApplyPromoCodeActivity.class));
                }
            }
        });

        // Removing the coupon rebuilds the screen from the cart, as ui.Courses.CartActivity does.
        ivCancelcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate runs onCreate again, so the cart is fetched anew and setTotals rewrites
                // the totals without the coupon.
                recreate();
            }
        });

        chkUsedWalletAmt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The grand total is read back from the screen, so it holds whatever is shown
                // there, including changes made from outside this class.
                double grandTotal = Double.parseDouble(tvCheckoutGrandTotal.getText().toString());
                if (isChecked) {
                    // The wallet pays at most the amount still due.
                    double used = Math.min(Double.parseDouble(USER_WALLET_AMOUNT), grandTotal);
                    // Example: a wallet of 300 against a grand total of 250.5 uses 250.5 and
                    // leaves 0.0; a wallet of 100 on the same total leaves 150.5.
                    USEDWALLETAMT = String.valueOf(round(used));
                    tvCheckoutGrandTotal.setText(String.valueOf(round(grandTotal - used)));
                } else {
                    // Unticking adds back what was taken, so ticking then unticking restores the
                    // total: 150.5 + 100 = 250.5.
                    double used = USEDWALLETAMT.equalsIgnoreCase("") ? 0 : Double.parseDouble(USEDWALLETAMT);
                    USEDWALLETAMT = "";
                    tvCheckoutGrandTotal.setText(String.valueOf(round(grandTotal + used)));
                }
                // Shows "0" rather than an empty string when the wallet is not used.
                tvUsedWalletAmt.setText(USEDWALLETAMT.equalsIgnoreCase("") ? "0" : USEDWALLETAMT);
            }
        });

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty cart, then missing address, then payment mode; a
                // missing time slot is not checked here and is sent as "".
                if (MainProductArraylist.size() == 0) {
                    Toast.makeText(context, getString(R.string.txt_cart_empty), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    // Reached only when the shown address text is empty; its content is not
                    // checked any further.
                    Toast.makeText(context, getString(R.string.txt_select_delivery_address), Toast.LENGTH_SHORT).show();
                } else if (rgPayment.getCheckedRadioButtonId() == R.id.rbOnline) {
                    // The shown grand total, after coupon and wallet, is what is charged online.
                    startPayment(tvCheckoutGrandTotal.getText().toString());
                } else {
                    // Cash on delivery places the order at once, with no transaction id and status
                    // Pending.
                    webservicePlaceOrder("", "Pending", "COD");
                }
            }
        });

        // Loaded in onCreate; this class does not reload on resume, so returning from the address
        // or coupon screen keeps the totals already shown.
        webServiceProducts();
    }

    /**
     * Loads the user's cart rows from FarmerCart and fills the list and the totals.
     */
    private void webServiceProducts() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject map = new JSONObject();
            try {
                map.put("START", 0);
                // START 0 and a very large END request the whole cart in one response.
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
            System.out.println("CHECKOUTCART:" + map.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://shop-api.example/api/FarmerCart", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Cleared first, so an error code leaves no rows and the place-order
                        // button then reports an empty cart.
                        MainProductArraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("CHECKOUTCART:" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarr = response.getJSONArray("DATA");
                            for (int k = 0; k < jsonarr.length(); k++) {
                                MainProductArraylist.add(parseObjectMain(jsonarr.getJSONObject(k)));
                            }
                            // A new adapter per load is bound to the same list, which later loads
                            // clear and refill.
                            adapter = new CheckoutAdapter(CheckoutActivity.this, MainProductArraylist);
                            rvCheckout.setAdapter(adapter);
                            // Totals are written only after a successful load; on an error code
                            // the total fields keep their previous text.
                            setTotals();
                        } else {
                            Toast.makeText(CheckoutActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    pd.dismiss();
                    // A failed load leaves the list and totals as they were, so the place-order
                    // check sees the rows of the last good load, or none.
                    Toast.makeText(CheckoutActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(CheckoutActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Item total = sum of PRICE x QTY, saving = sum of DISCOUNT x QTY, grand total = item total -
     * saving + shipping. The coupon count and the shipping charge come with the cart rows.
     */
    private void setTotals() {
        double total = 0, youSave = 0, qty = 0;
        for (NewCartBean bean : MainProductArraylist) {
            try {
                double q = Double.parseDouble(bean.getQTY());
                // A missing, "null" or empty DISCOUNT is taken as 0.
                double discount = bean.getDISCOUNT() == null || bean.getDISCOUNT().equalsIgnoreCase("null") || bean.getDISCOUNT().equalsIgnoreCase("")
                        ? 0 : Double.parseDouble(bean.getDISCOUNT());
                // Every parse happens before any sum changes, so a row with an unparsable PRICE,
                // QTY or DISCOUNT adds nothing to any of the three sums.
                total = total + Double.parseDouble(bean.getPRICE()) * q;
                youSave = youSave + discount * q;
                qty = qty + q;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shipping and the coupon count are read only when at least one row exists; an empty cart
        // shows shipping 0.0 and grand total 0.0.
        double shipping = 0;
        if (MainProductArraylist.size() > 0) {
            try {
                // Shipping comes from the first row only and falls back to 0 when that value does
                // not parse.
                shipping = Double.parseDouble(MainProductArraylist.get(0).getSHIPPING_CHARGES());
            } catch (Exception e) {
                shipping = 0;
            }
            String couponCount = MainProductArraylist.get(0).getTOTAL_COUPEN_COUNT();
            // The coupon line keeps its layout text unless the first row has a usable count.
            if (couponCount != null && !couponCount.equalsIgnoreCase("") && !couponCount.equalsIgnoreCase("null")) {
                tvCouponCount.setText(couponCount + " " + getString(R.string.txt_coupons_available));
            }
        }
        // Stored rounded as text, so 40 becomes "40.0", and sent unchanged with the order.
        SHIPPING_CHARGES = String.valueOf(round(shipping));
        // The total quantity goes through FormatAmount, so 3.0 items are sent as "3" and 2.5 as
        // "2.5".
        TOTAL_QTY = CartActivity.FormatAmount(qty);
        // Every total is written as String.valueOf of a rounded double, so 400 shows as "400.0"
        // and the wallet listener can parse it back.
        tvCheckoutTotal.setText(String.valueOf(round(total)));
        tvCheckoutYouSave.setText(String.valueOf(round(youSave)));
        tvShippingCharges.setText(SHIPPING_CHARGES);
        // Worked example: two rows of PRICE 100, DISCOUNT 10 and QTY 2 with shipping 30 give an
        // item total of 400.0, a saving of 40.0 and a grand total of 390.0.
        tvCheckoutGrandTotal.setText(String.valueOf(round(total - youSave + shipping)));
    }

    public NewCartBean parseObjectMain(JSONObject jsonobj) {
        NewCartBean objmain = new NewCartBean();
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
            // Optional: sent with the cart rows when the shop charges shipping or has coupons.
            objmain.SHIPPING_CHARGES = jsonobj.optString("SHIPPING_CHARGES", "0");
            objmain.TOTAL_COUPEN_COUNT = jsonobj.optString("TOTAL_COUPEN_COUNT", "");
        } catch (JSONException e) {
            // A missing required key stops the filling here, leaving the later fields of that row
            // unset, shipping and coupon count included.
            e.printStackTrace();
        }
        return objmain;
    }

    /**
     * Places the order for the cart on the server. The server builds the order lines from the
     * cart, empties it and takes WALLET_AMT_USED off the wallet; UserWalletAmount is the balance
     * left.
     */
    private void webservicePlaceOrder(String TRANSACTION_ID, String PAYMENT_STATUS, String PAYMENT_TYPE) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            // With no slot selected the id is -1, findViewById returns null, and the slot is sent
            // as an empty string.
            RadioButton rbTimeSlot = (RadioButton) findViewById(rgTimeSlot.getCheckedRadioButtonId());
            // Every field is taken from the screen text or the stored strings at the moment of
            // sending.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(IJson.USER_ID, USER_ID);
                jsonObject.put(IJson.ORDER_ADDRESS, tvAddress.getText().toString());
                jsonObject.put(IJson.TIME_SLOT, rbTimeSlot == null ? "" : rbTimeSlot.getText().toString());
                // The promo fields hold whatever the coupon screen wrote into them; with no coupon
                // they keep their layout text.
                jsonObject.put(IJson.PROMOCODE_ID, tvPromoId.getText().toString());
                jsonObject.put(IJson.PROMOCODE_AMT, tvPromonAmount.getText().toString());
                jsonObject.put(IJson.COUPEN_CODE, tvMyCode.getText().toString());
                // Empty while the wallet is not used.
                jsonObject.put(IJson.WALLET_AMT_USED, USEDWALLETAMT);
                jsonObject.put(IJson.TOTAL_QTY, TOTAL_QTY);
                jsonObject.put(IJson.TOTAL_DISC, tvCheckoutYouSave.getText().toString());
                jsonObject.put(IJson.SHIPPING_CHARGES, SHIPPING_CHARGES);
                // TOTAL_PRICE is the grand total as shown, after saving, shipping, coupon and
                // wallet.
                jsonObject.put(IJson.TOTAL_PRICE, tvCheckoutGrandTotal.getText().toString());
                jsonObject.put(IJson.PAYMENT_TYPE, PAYMENT_TYPE);
                jsonObject.put(IJson.PAYMENT_STATUS, PAYMENT_STATUS);
                jsonObject.put(IJson.TRANSACTION_ID, TRANSACTION_ID);
                jsonObject.put(IJson.EXTRA1, "");
                jsonObject.put(IJson.EXTRA2, "");
                jsonObject.put(IJson.EXTRA3, "");
                jsonObject.put(IJson.LANG_ID, LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PLACEORDER:" + IUrl.PLACE_MYORDER);
            System.out.println("PLACEORDER:" + jsonObject.toString());
            // Volley delivers the response on the main thread, so views are touched directly.
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, IUrl.PLACE_MYORDER, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String strSuccesCode = response.getString("ResponseCode");
                        String strMessage = response.getString("ResponseMessage");
                        System.out.println("PLACEORDER:" + response.toString());
                        // Only ResponseCode "0" counts as placed; any other code shows the
                        // server's message and keeps this screen open.
                        if (strSuccesCode.equalsIgnoreCase("0")) {
                            // A success response without UserWalletAmount throws here, so the
                            // catch only dismisses the dialog and the user stays on this screen.
                            String strUserWalletAmount = response.getString("UserWalletAmount");
                            pd.dismiss();
                            Toast.makeText(CheckoutActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                            sharedPreferenceManager.connectDB();
                            // The server's new balance replaces the stored one, so the next
                            // checkout shows the reduced wallet.
                            sharedPreferenceManager.setString("USER_WALLET_AMOUNT", strUserWalletAmount);
                            // MyPlacedOrdersActivity reads this to send Back to a fresh home screen.
                            sharedPreferenceManager.setString("from", "Checkout");
                            // Committed before the next screen starts, so MyPlacedOrdersActivity
                            // can read the marker.
                            sharedPreferenceManager.closeDB();
                            Intent intent = new Intent(CheckoutActivity.this, MyPlacedOrdersActivity.class);
                            startActivity(intent);
                            // finish removes checkout from the back stack, so Back from the orders
                            // screen does not return here.
                            finish();
                        } else {
                            pd.dismiss();
                            Toast.makeText(CheckoutActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                        }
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
                    // Any network or server error is reported as a connection problem, and the
                    // screen stays open so the user can try again.
                    Toast.makeText(CheckoutActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jr);
        } else {
            Toast.makeText(CheckoutActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    //-------------------------------------Start Payment Integration-------------------------------
    public void startPayment(String mPayment) {
        // The activity is passed to open so Razorpay can start its payment screen from it.
        final Activity activity = this;
        final Checkout co = new Checkout();
        // The shown total in rupees; for example "250.5" gives 250.5, and an amount option of
        // 25050.0.
        Double mTotalAmount = Double.valueOf(mPayment);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            // The description carries the stored full name, and the contact prefill uses the
            // stored mobile number.
            options.put("description", "Customer Name - " + FULL_NAME);
            options.put("currency", "INR");
            // amount is passed in the smallest currency unit
            options.put("amount", mTotalAmount * 100);
            JSONObject preFill = new JSONObject();
            preFill.put("contact", MOBILE_NO);
            preFill.put("email", "payments@farm-portal.example");
            options.put("prefill", preFill);
            // Razorpay reports the outcome to onPaymentSuccess or onPaymentError of this activity.
            co.open(activity, options);
        } catch (Exception e) {
            // Only a failure to build the options or to open the checkout lands here, and the
            // order is not placed.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            // The Razorpay payment id becomes TRANSACTION_ID, with status SUCCESS and type ONLINE.
            webservicePlaceOrder(s, "SUCCESS", "ONLINE");
        } catch (Exception e) {
            // A failure while building or sending the order request is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        // The order is not placed; the user may try the payment again.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(getResources().getString(R.string.payment_failed))
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.payment_failed_msg))
                .setPositiveButton(getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying charges the grand total as it is shown at that moment.
                        startPayment(tvCheckoutGrandTotal.getText().toString());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.txt_no), null)
                .show();
    }

    /**
     * Rounds to paise, so sums of prices print without floating-point tails.
     */
    private static double round(double amount) {
        // Math.round works on the amount in paise: 7.125 x 100 = 712.5 rounds to 713, giving 7.13.
        return Math.round(amount * 100) / 100.0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
