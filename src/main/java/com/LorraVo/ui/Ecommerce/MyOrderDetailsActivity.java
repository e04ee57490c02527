/*
 * Shows the details of one order the user picked on an earlier screen. onCreate copies the order's
 * header values out of the shared preference store, fills the static views from them, and starts
 * two POST requests to the generic data endpoint: one for the order lines and one for feedback
 * already left on the order. The order-lines callback fills the RecyclerView and computes the
 * price and saving totals. The feedback callback sets the rating bar and comment, and decides
 * which rating views and the feedback button are visible from the stored order status. Submitting
 * the review dialog posts a new feedback record and, on success, runs the feedback request again
 * so the screen updates.
 */
package com.LorraVo.ui.Ecommerce;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.OrderDetailsAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.FeedbackBean;
import com.LorraVo.bean.OrderDetrailsBean;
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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity state is split three ways: view references bound in onCreate and intialization, string
 * copies of the stored order values, and the two lists that the Volley callbacks fill.
 */
public class MyOrderDetailsActivity extends BaseActivity {
    TextView tvShippingCharges, tvUsedWalletAmtss,tvCouponAmount,tvDeliveryDate, tvUsedWalletAmt, tvCheckoutTotalProduct,
            tvCheckoutGrandTotal, tvDeliveryCharge, tvCheckoutTotalPrice, tvCheckoutYouSave, tvOrderStatus;
    /**
     * Set once in onCreate from the preference store and never refreshed, so later changes to the
     * store are not seen by this screen.
     */
    String WALLET ,No_Product, COUPONAMOUNT, SHIPPING_CHARGES,ORDER_ID_NEW, ORDER_DATE;
    RelativeLayout rlNoInternetAvailable, rlReorder;
    AppCompatTextView tvTransactionStatus, tvAreaName;
    OrderDetailsAdapter myOrderAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    LinearLayout llTransaction, llRatings, llRatingFeedback;
    /**
     * Progress dialog used only by the order-lines request; the feedback requests use pd instead.
     */
    TransparentProgressDialog transparentProgressDialog;
    ArrayList<OrderDetrailsBean> arrayList;
    AppCompatTextView tvTransactionId;
    Double doubleTotalYouSave = 0.0;
    AppCompatButton btnCancelOrder;
    Double doubleTotalPrice = 0.0;
    Context context;
    Button btnFeedback;
    String OrderStatus = "";
    TextView tvComment;
    /**
     * Shown by webserviceAddFeedback and dismissed by either feedback callback. On the first
     * WebserviceRating call from onCreate it has not been shown, so its dismiss there has nothing
     * to close.
     */
    TransparentProgressDialog pd;
    /**
     * Written by the review dialog's submit handler just before webserviceAddFeedback runs, which
     * copies it into the request body, so the assignment must come first.
     */
    Float Rating;
    RatingBar ratingbar,ratingbar11;
    LinearLayoutManager linearLayoutManager;
    AppCompatTextView tvOrderId;
    RecyclerView rvMyOrderDetail;
    int intLoadLimit, intValue;
    AppCompatTextView tvOrderDetailAddress, tvPaymentType;
    String DELIVERYCHARGE = "", stringOrderId = "", stringLangId = "1", stringOrderAddress = "", stringAmount = "",
            paymentType = "", paymentStatus = "", WALLET_AMOUNT = "";
    String stringUserId = "", stringType = "all", transactionId = "", transactionOrderId = "", areaName = "";
    String USER_ID = "";
    ImageView ivOrderStatus;
    String type = "OrderCancel";
    ActionBar mActionBar;
    String rating = "";
    ProgressBar progessbar;
    RelativeLayout rlNoDataFound;

    /**
     * Appended to by each WebserviceRating response and never cleared; the rating and comment
     * shown always come from index 0.
     */
    ArrayList<FeedbackBean> arraylistFeedback = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);
        // Kept for the callbacks, which run after onCreate returns and use it for toasts, the
        // connection check and the review dialog.
        context = MyOrderDetailsActivity.this;

        ivOrderStatus = findViewById(R.id.ivOrderStatus);
        // Must run before tvOrderDetailAddress is given its text further down, because that view
        // is bound only inside intialization.
        intialization();
        tvOrderId = findViewById(R.id.tvOrderId);

        btnFeedback = findViewById(R.id.btnFeedback);
        tvComment = findViewById(R.id.tvComment);

        ratingbar11 = findViewById(R.id.ratingbar11);
        tvPaymentType = findViewById(R.id.tvPaymentType);

        llTransaction = findViewById(R.id.llTransaction);
        tvTransactionId = findViewById(R.id.tvTransactionId);

        rlReorder = findViewById(R.id.rlReorder);

        tvOrderStatus = findViewById(R.id.tvOrderStatus);

        tvDeliveryCharge = findViewById(R.id.tvDeliveryCharge);

        tvUsedWalletAmtss = findViewById(R.id.tvUsedWalletAmtss);
        llRatings = findViewById(R.id.llRatings);
        llRatingFeedback = findViewById(R.id.llRatingFeedback);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.myorder));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        tvAreaName = findViewById(R.id.tvAreaName);
        tvShippingCharges = findViewById(R.id.tvShippingCharges);
        tvDeliveryDate = findViewById(R.id.tvDeliveryDate);

        tvUsedWalletAmt = findViewById(R.id.tvUsedWalletAmt);
        tvCheckoutTotalProduct = findViewById(R.id.tvCheckoutTotalProduct);
        tvCheckoutGrandTotal = findViewById(R.id.tvCheckoutGrandTotal);
        tvCheckoutTotalPrice = findViewById(R.id.tvCheckoutTotalPrice);
        tvCouponAmount = findViewById(R.id.tvCouponAmount);
        tvCheckoutYouSave= findViewById(R.id.tvCheckoutYouSave);
        tvTransactionStatus = findViewById(R.id.tvTransactionStatus);
        tvUsedWalletAmtss = findViewById(R.id.tvUsedWalletAmtss);
        // Every order value below is read between connectDB and closeDB, and the strings are kept
        // as copies for the rest of this screen's life.
        sharedPreferenceManager = new SharedPreferenceManager(MyOrderDetailsActivity.this);
        transparentProgressDialog = new TransparentProgressDialog(MyOrderDetailsActivity.this, R.drawable.progress_image);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        OrderStatus = sharedPreferenceManager.getString("ORDER_STATUS");
        stringAmount = sharedPreferenceManager.getString("ORDER_AMOUNT");
        stringOrderId = sharedPreferenceManager.getString("ORDER_ID");
        stringOrderAddress = sharedPreferenceManager.getString("ORDER_ADDRESS");
        transactionId = sharedPreferenceManager.getString("TRANSACTION_ID");
        transactionOrderId = sharedPreferenceManager.getString("TRANSACTION_ORDER_ID");
        paymentStatus = sharedPreferenceManager.getString("PAYMENT_STATUS");
        paymentType = sharedPreferenceManager.getString("PAYMENT_TYPE");
        areaName = sharedPreferenceManager.getString("AREA_NAME");
        WALLET = sharedPreferenceManager.getString("WALLET_AMOUNT");
        ORDER_DATE = sharedPreferenceManager.getString("ORDER_DATE");
        SHIPPING_CHARGES = sharedPreferenceManager.getString("SHIPPING_CHARGES");
        ORDER_ID_NEW = sharedPreferenceManager.getString("ORDER_ID_NEW");
        No_Product = sharedPreferenceManager.getString("No_Product");
        COUPONAMOUNT = sharedPreferenceManager.getString("COUPONAMOUNT");
        DELIVERYCHARGE = sharedPreferenceManager.getString("DELIVERYCHARGE");
        WALLET_AMOUNT = sharedPreferenceManager.getString("WALLET_AMOUNT");
        sharedPreferenceManager.closeDB();

        arrayList = new ArrayList<>();
        // Both requests are asynchronous, so the header texts below are set before either response
        // arrives; the lines, totals and rating appear later from the callbacks.
        webserviceEnquiry(stringUserId, stringOrderId, stringLangId, stringType);
        // The feedback shown, and whether the order may be rated, come from the server.
        WebserviceRating();

        tvOrderId.setText("Order No - "+ORDER_ID_NEW);
        tvOrderDetailAddress.setText(""+stringOrderAddress);
        // A stored charge whose text contains "null" is shown with that part replaced by "0.0", so
        // a missing charge of "null" reads "0.0"; the same holds for the wallet and coupon
        // amounts.
        tvDeliveryCharge.setText(DELIVERYCHARGE.replace("null","0.0"));
        tvUsedWalletAmtss.setText(WALLET_AMOUNT.replace("null","0.0"));
        tvCheckoutGrandTotal.setText(stringAmount);
        tvDeliveryDate.setText(ORDER_DATE);
        tvUsedWalletAmt.setText(WALLET);
        tvOrderStatus.setText("Order Status - "+OrderStatus);
        tvCouponAmount.setText(COUPONAMOUNT.replace("null","0.0"));
        // The area name may carry HTML markup; Html.fromHtml turns it into styled text instead of
        // showing the tags.
        tvAreaName.setText(Html.fromHtml(areaName), TextView.BufferType.SPANNABLE);
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        System.out.println("paymentTypevfvfv" + paymentType);
        // The comparison ignores case, so "online" also shows the transaction block. Any other
        // value, including an empty one, is treated as cash on delivery and hides that block. The
        // status text shown here is a fixed string.
        if (paymentType.equalsIgnoreCase("ONLINE")){
            llTransaction.setVisibility(View.VISIBLE);
            tvPaymentType.setText("Online payment");
            tvTransactionId.setText(  ""+ transactionId);
            tvTransactionStatus.setText("Success");
        } else {
            llTransaction.setVisibility(View.GONE);
            tvPaymentType.setText("Cash on delivery");
        }
        // Picks the status icon by case-insensitive name; a status that matches none of these
        // leaves the icon's background as the layout set it.
        if (OrderStatus.equalsIgnoreCase("Pending")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.confirm));
        } else if (OrderStatus.equalsIgnoreCase("Active")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.confirm));
        } else if (OrderStatus.equalsIgnoreCase("Confirm")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.pending));
        } else if (OrderStatus.equalsIgnoreCase("Assign Order")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.icorderoutoff));
        } else if (OrderStatus.equalsIgnoreCase("Completed")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.completed));
        } else if (OrderStatus.equalsIgnoreCase("Cancel")) {
            ivOrderStatus.setBackground(ContextCompat.getDrawable(this, R.drawable.cancel));
        }


        // A view holds one click listener, so this one replaces the listener set earlier on
        // btnFeedback.
        btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stars and message are asked in the review dialog of the course screen.
                final AlertDialog dialog = new AlertDialog.Builder(context).setView(R.layout.dilog_add_review).show();
                // The lookups come after show() because an AlertDialog builds its content view
                // only when shown; before that, findViewById would return null.
                final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);
                final EditText tv_textEdit = (EditText) dialog.findViewById(R.id.tv_textEdit);
                dialog.findViewById(R.id.btn_submit_review).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right after the request is queued, without waiting for
                        // the server's answer; success or failure is reported by toast from the
                        // callback.
                        Rating = ratingBar.getRating();
                        webserviceAddFeedback(stringOrderId, tv_textEdit.getText().toString(), stringOrderId);
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Binds the views that onCreate needs early and gives the order list a vertical layout
     * manager, so the adapter set later in the response callback can lay out its rows.
     */
    private void intialization() {
        rlNoDataFound = findViewById(R.id.rlNoDataFound);
        tvOrderDetailAddress = findViewById(R.id.tvOrderDetailAddress);
        rvMyOrderDetail = findViewById(R.id.rvMyOrderDetail);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMyOrderDetail.setLayoutManager(linearLayoutManager);
    }

    /**
     * Fetches the order's lines with a Get_OrderDetails query, the user id as ID1 and the order id
     * as ID2. On a ResponseCode of "0" it parses DATA into arrayList, attaches the adapter and
     * fills the totals. Any other code, a parse failure or a network error dismisses the progress
     * dialog; the error path also hides the list.
     */
    private void webserviceEnquiry(String stringUserId, String stringOrderId, String stringLangId, String stringType) {
        // With no connection, no request is made and only a toast is shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            transparentProgressDialog.show();
            String stringUrlStatus = "https://shop-api.example/api/Get_Data";
            System.out.println("ORDERDETAILLLLL:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                // START 0 and END 500000000 make the row window wide enough to return every line
                // of the order; the keys not needed by this query are sent as empty strings.
                jsonObject.put("START", 0);
                jsonObject.put("END", 500000000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_OrderDetails");
                jsonObject.put("ID1", stringUserId);
                jsonObject.put("ID2", stringOrderId);
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
                System.out.println("stringUrlStatus:" + jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ORDERDETAILLLLL:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The value is discarded, but getString throws when the key is
                                // absent, which sends the response to the catch block below.
                                response.getString("ResponseMessage");
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    System.out.println("ORDERDETAILLLLL" + response);
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        OrderDetrailsBean product = parseObject(jsonObject);
                                        // arrayList starts empty because this request is made once
                                        // per onCreate, so after this loop it holds exactly the
                                        // rows in DATA.
                                        arrayList.add(product);
                                    }

                                    // With an empty DATA array, no adapter is attached and the
                                    // list stays as the layout left it.
                                    if (arrayList.size() != 0) {
                                        myOrderAdapter = new OrderDetailsAdapter(MyOrderDetailsActivity.this, arrayList, new OnpositionClickListener() {
                                            @Override
                                            public void position(int position) {

                                            }
                                        });
                                        rvMyOrderDetail.setAdapter(myOrderAdapter);
                                        myOrderAdapter.notifyDataSetChanged();
                                        rvMyOrderDetail.setVisibility(View.VISIBLE);
                                    }
                                    // Totals over all order lines: price and discount, each times quantity
                                    Double doubleTotalPrice = 0.0, DoubleTotalOrderPrice = 0.0, doubleTotalYouSave = 0.0;
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        doubleTotalPrice = doubleTotalPrice + (Double.parseDouble(arrayList.get(i).getPRICE()) * Double.valueOf(arrayList.get(i).getQTY()));
                                        DoubleTotalOrderPrice = DoubleTotalOrderPrice + (Double.parseDouble(arrayList.get(i).getDISCOUNT()) * Double.valueOf(arrayList.get(i).getQTY()));
                                        doubleTotalYouSave = doubleTotalYouSave + (Double.valueOf(arrayList.get(i).getDISCOUNT()) * Double.valueOf(arrayList.get(i).getQTY()));
                                    }
                                    // "##.##" prints every integer digit, at most two fraction
                                    // digits, and no trailing zeros, so 290.0 shows as "290" and
                                    // 40.5 as "40.5".
                                    tvCheckoutYouSave.setText(new DecimalFormat("##.##").format(doubleTotalYouSave));
                                    tvCheckoutTotalPrice.setText(new DecimalFormat("##.##").format(doubleTotalPrice));
                                    transparentProgressDialog.dismiss();
                                    // Counts order lines, not units: the two-line example above
                                    // shows 2 even though its quantities add up to 3.
                                    tvCheckoutTotalProduct.setText(String.valueOf(arrayList.size()));
                                } else {
                                    transparentProgressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                transparentProgressDialog.dismiss();
                                System.out.println("Detail Exception :" + e.getMessage());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure hides the order list and shows no message.
                    error.printStackTrace();
                    transparentProgressDialog.dismiss();
                    rvMyOrderDetail.setVisibility(View.GONE);
                    System.out.println("Detail VolleyError :" + error.getMessage());
                }
            });
            // The request runs on the queue that AppController provides; the listener or the error
            // listener is called when it finishes.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            transparentProgressDialog.dismiss();
        }
    }

    /**
     * Copies one order-line object field by field. A missing key throws JSONException, which is
     * caught here, so the bean is still returned with only the fields read before that key set and
     * the rest left at their defaults; the caller adds it to the list either way.
     */
    private OrderDetrailsBean parseObject(JSONObject jsonObject) {
        OrderDetrailsBean orderDetrailsBean = new OrderDetrailsBean();
        try {
                orderDetrailsBean.OD_ID = jsonObject.getString("OD_ID");
                orderDetrailsBean.ORDER_ID = jsonObject.getString("ORDER_ID");
                orderDetrailsBean.PRODUCT_ID = jsonObject.getString("PRODUCT_ID");
                orderDetrailsBean.PRODUCT_NAME = jsonObject.getString("PRODUCT_NAME");
                orderDetrailsBean.PS_ID = jsonObject.getString("PS_ID");
                orderDetrailsBean.UNIT = jsonObject.getString("UNIT_NAME");
                orderDetrailsBean.PRICE = jsonObject.getString("PRICE");
                orderDetrailsBean.DISCOUNT = jsonObject.getString("DISCOUNT");
                orderDetrailsBean.QTY = jsonObject.getString("QTY");
                orderDetrailsBean.STATUS = jsonObject.getString("STATUS");
                orderDetrailsBean.REG_DATE = jsonObject.getString("REG_DATE");
                orderDetrailsBean.PRODUCT_IMAGE = jsonObject.getString("PRODUCT_IMAGE");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return orderDetrailsBean;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Posts a feedback record with TASK "ADD", an empty UF_ID, the order and user ids, the star
     * value from the Rating field and the typed message. On ResponseCode "0" it shows the server
     * message and reloads feedback so the new rating is displayed and the button is hidden. Any
     * other code shows the server message; a network error only closes the progress dialog.
     */
    private void webserviceAddFeedback(String stringOrderId,String editMsg,String orderId) {
        if (ConnectionDetector.getInstance(MyOrderDetailsActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            pd.show();
            try {
                jsonObject.put("UF_ID","");
                jsonObject.put("ORDER_ID",stringOrderId);
                jsonObject.put("PRODUCT_ID","");
                jsonObject.put("USER_ID",stringUserId);
                // Rating is a Float and is stored in the body as a number.
                jsonObject.put("RATING",Rating);
                jsonObject.put("RATING_MESSAGE",editMsg);
                jsonObject.put("RATING_EMAIL","");
                jsonObject.put("TASK","ADD");
                jsonObject.put("EXTRA1","");
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("LANG_ID","");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String stringurl = "https://shop-api.example/api/UserFeedback";
            System.out.println("AddVisit:" + stringurl);
            System.out.println("AddVisit:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringurl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String stringStatus = response.getString("ResponseCode");
                                String stringMessage = response.getString("ResponseMessage");
                                System.out.println("AddVisit:" + response.toString());
                                if (stringStatus.equalsIgnoreCase("0")) {
                                    Toast.makeText(context, stringMessage,Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    // A rating is offered only when the feedback list was empty
                                    // and the order is Completed, so the entry this reload appends
                                    // becomes index 0 and is the one displayed.
                                    WebserviceRating();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(context, stringMessage,Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                pd.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline, no request is sent and pd is never shown.
            Toast.makeText(context, "Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the feedback stored for this user and order with a Get_OrderFeedbackByOrderId query,
     * appends each row to arraylistFeedback, and updates the rating views from the result. It runs
     * once from onCreate and again after each successful feedback submission.
     */
    private void WebserviceRating() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                // START 0 and END 10000 bound the rows returned; only the first row of the list is
                // used for display.
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_OrderFeedbackByOrderId");
                jsonObject.put("ID1", stringUserId);
                jsonObject.put("ID2", stringOrderId);
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String stringurl = "https://shop-api.example/api/Get_Data";
            System.out.println("AddVisit:" + stringurl);
            System.out.println("AddVisit:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringurl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String stringStatus = response.getString("ResponseCode");
                                String stringMessage = response.getString("ResponseMessage");
                                System.out.println("AddVisit:" + response.toString());
                                if (stringStatus.equalsIgnoreCase("0")) {
                                    // When this reload follows a submission, this dismiss closes
                                    // the dialog that webserviceAddFeedback showed.
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                                        FeedbackBean feedbackBean = parseObjecPostList(jsonObject);
                                        arraylistFeedback.add(feedbackBean);
                                    }


                                    // Visibility rules: with no feedback on a Completed order, the
                                    // button and both rating sections show, with 0 stars and "-"
                                    // as the comment. With existing feedback on a Completed order,
                                    // the stored rating and comment show and the button is hidden.
                                    // For any other status, the button and both sections are
                                    // hidden whether or not feedback exists.
                                    if (arraylistFeedback.size() == 0) {
                                        ratingbar11.setRating(0);
                                        tvComment.setText("-");
                                        if(OrderStatus.equalsIgnoreCase("Completed")){
                                            btnFeedback.setVisibility(View.VISIBLE);
                                            llRatings.setVisibility(View.VISIBLE);
                                            llRatingFeedback.setVisibility(View.VISIBLE);
                                        } else {
                                            btnFeedback.setVisibility(View.GONE);
                                            llRatings.setVisibility(View.GONE);
                                            llRatingFeedback.setVisibility(View.GONE);
                                        }
                                    } else {
                                        rating = arraylistFeedback.get(0).getRATING();
                                        // A RATING that is not a number, such as "null", throws
                                        // here; the catch block then leaves the rating views as
                                        // they were.
                                        Float ratingValue = Float.parseFloat(rating);
                                        ratingbar11.setRating(ratingValue);
                                        // A message containing "null" has that text replaced by
                                        // "-", so a stored "null" shows as "-".
                                        tvComment.setText(arraylistFeedback.get(0).getRATING_MESSAGE().replace("null","-"));
                                        if(OrderStatus.equalsIgnoreCase("Completed")){
                                            btnFeedback.setVisibility(View.GONE);
                                            llRatings.setVisibility(View.VISIBLE);
                                            llRatingFeedback.setVisibility(View.VISIBLE);
                                        } else {
                                            btnFeedback.setVisibility(View.GONE);
                                            llRatings.setVisibility(View.GONE);
                                            llRatingFeedback.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-zero ResponseCode shows the server's message as a long
                                    // toast and leaves the rating views unchanged.
                                    pd.dismiss();
                                    Toast.makeText(context, stringMessage,Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                pd.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies one feedback object field by field in the same way as parseObject. A missing key
     * stops the copying at that point, and the bean is returned with the earlier fields set; a
     * RATING left unset then makes Float.parseFloat in the caller throw, which that caller's catch
     * handles.
     */
    private FeedbackBean parseObjecPostList(JSONObject jsonObject) {
        FeedbackBean feedbackBean = new FeedbackBean();
        try {
            feedbackBean.UF_ID =jsonObject.getString("UF_ID");

                feedbackBean.USER_ID=jsonObject.getString("USER_ID");

                feedbackBean.ORDER_ID=jsonObject.getString("ORDER_ID");
            feedbackBean.RATING=jsonObject.getString("RATING");

            feedbackBean.RATING_MESSAGE=jsonObject.getString("RATING_MESSAGE");

                feedbackBean.RATING_EMAIL=jsonObject.getString("POST_PHOTO");

                feedbackBean.REG_DATE=jsonObject.getString("REG_DATE");

                feedbackBean.STATUS=jsonObject.getString("STATUS");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedbackBean;
    }
}
