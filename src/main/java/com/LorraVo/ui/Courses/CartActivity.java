/*
 * Shows the checkout screen for one course and runs its payment. Course details arrive as intent
 * extras and are drawn once in onCreate. Each onResume posts a CHECKOUT_DETAILS request with the
 * course id and the coupon id in tvCouponid, fills in the price, discount and total, and only then
 * arms the checkout button. That button opens the Razorpay checkout for the total, and the
 * PaymentResultListener callbacks record the result with the CourseBuyUsers endpoint. The public
 * static coupon views are shared with CourseCouponActivity, which writes the chosen coupon into
 * them before this screen resumes.
 */
package com.LorraVo.ui.Courses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.MainActivity;
import com.LorraVo.R;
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
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing PaymentResultListener lets the Razorpay Checkout opened from startPayment report
 * back to this activity through onPaymentSuccess and onPaymentError.
 */
public class CartActivity extends BaseActivity implements PaymentResultListener {
    AppCompatButton btnCheckout;
    /**
     * Static so CourseCouponActivity can show the discount row; init reassigns it on every create,
     * so it points at the view of the most recently created instance.
     */
    public static RelativeLayout rlApplyDiscount;
    RelativeLayout llCoupon;
    public static AppCompatTextView tvApplyDisc;
    ImageView vi_Cource_Image;
    TextView iv_Courcetitle, iv_Mentor_Name, iv_total_hours, iv_Rattingcount,Course_price;
    RatingBar ratingBar;
    /**
     * Holds the selected coupon id. Its text is sent as ID2 to CHECKOUT_DETAILS and as CouponID on
     * purchase, so whatever it shows decides the discount the server applies.
     */
    public static TextView tvCouponid;
    /**
     * Made visible by CourseCouponActivity once a coupon is picked; its click recreates this
     * screen to drop the coupon.
     */
    public static ImageView ivCancelcode;
    TransparentProgressDialog pd;
    Context context;
    ActionBar mActionbar;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read from the shared-preference store in onCreate. FULL_NAME and MOBILE_NO fill in the
     * payment sheet, while USER_ID and LANG_ID go into the requests.
     */
    String USER_ID = "", FULL_NAME = "", MOBILE_NO = "", LANG_ID = "";
    /**
     * Filled from the CHECKOUT_DETAILS response as plain number strings. amount is the total
     * charged by startPayment, and Discount is sent back with the purchase.
     */
    String amount, Discount, courseAmount, coupens;
    TextView tvCourseAmount, tvDiscount, tvAmount, tvCouponCount;
    /**
     * Copied from intent extras in onCreate; each is null if the caller did not put that key.
     */
    String CourseID, CourseCatID, Category_Title, CropID, CourseTitle,
            PersonName, InstructorPhotoUrl, InstructorDetails, Description, VideoURL, Thambnail, CourseTime,
            CoursePrice, Status, USER_RATING_COUNT, CourseSyllabus,
            LanguageID, LANG_NAME, Validity, Courseview, RegDate;
    String VideoByID, COURSE_RATING, CourseDetails, COUPON_COUNT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart2);
        mActionbar = getSupportActionBar();
        mActionbar.setTitle(getResources().getString(R.string.CheckOut));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The store is opened, read and closed before anything else uses these values.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        FULL_NAME = sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO = sharedPreferenceManager.getString("MOBILE_NO");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        context = this;
        Intent intent = getIntent();
        CourseID = intent.getStringExtra("CourseId");
        CourseCatID = intent.getStringExtra("CourseCatID");
        Category_Title = intent.getStringExtra("Category_Title");
        CropID = intent.getStringExtra("CropID");
        VideoByID = intent.getStringExtra("VideoByID");
        CourseTitle = intent.getStringExtra("CourseTitle");
        Description = intent.getStringExtra("Description");
        PersonName = intent.getStringExtra("PersonName");
        COURSE_RATING = intent.getStringExtra("COURSE_RATING");
        CourseDetails = intent.getStringExtra("CourseDetails");
        InstructorPhotoUrl = intent.getStringExtra("InstructorPhotoUrl");
        InstructorDetails = intent.getStringExtra("InstructorDetails");
        VideoURL = intent.getStringExtra("VideoURL");
        Thambnail = intent.getStringExtra("Thambnail");
        CourseTime = intent.getStringExtra("CourseTime");
        CoursePrice = intent.getStringExtra("CoursePrice");
        Status = intent.getStringExtra("Status");
        USER_RATING_COUNT = intent.getStringExtra("USER_RATING_COUNT");
        CourseSyllabus = intent.getStringExtra("CourseSyllabus");
        LanguageID = intent.getStringExtra("LanguageID");
        LANG_NAME = intent.getStringExtra("LANG_NAME");
        Validity = intent.getStringExtra("Validity");
        Courseview = intent.getStringExtra("Courseview");
        RegDate = intent.getStringExtra("RegDate");
        COUPON_COUNT = intent.getStringExtra("COUPON_COUNT");

        // init must run before the setText calls below, because the view fields stay null until it
        // binds them.
        init();
        iv_Courcetitle.setText(CourseTitle);
        iv_Mentor_Name.setText(PersonName);
        iv_total_hours.setText(CourseTime);
        // For example, CoursePrice "499" shows as "₹ 499.00"; the text assumes a whole-rupee
        // string.
        Course_price.setText("₹ " + CoursePrice + ".00");
        // COURSE_RATING must be a numeric string such as "4.5"; a null or non-numeric extra makes
        // parseFloat throw, and onCreate does not finish.
        float rating = Float.parseFloat(COURSE_RATING);
        ratingBar.setRating(rating);
        iv_Rattingcount.setText(COURSE_RATING);
        tvCouponCount.setText(COUPON_COUNT);

        // Any failure while starting the Picasso load is rethrown as a RuntimeException, so it
        // propagates out of onCreate.
        try {
            // Course image is the YouTube thumbnail of the course video
            Picasso.with(context)
                    .load("http://img.youtube.com/vi/" + VideoURL + "/0.jpg")
                    .placeholder(R.drawable.imagenotavailable)
                    .into(vi_Cource_Image);


        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        // Opening the coupon list does not finish this screen. The choice comes back through the
        // static views and the next onResume.
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CartActivity.this, CourseCouponActivity.class));

            }
        });
        ivCancelcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recreate rebuilds the activity from its layout, so tvCouponid and the discount
                // row go back to their layout state. The following onResume then fetches totals
                // without the coupon.
                recreate();

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from CourseCouponActivity, so totals are
        // fetched again with the coupon id currently shown.
        CheckOutListApi();

    }

    /**
     * Binds the layout views to fields and must run after setContentView. It also points the
     * static coupon views at this instance.
     */
    void init() {
        vi_Cource_Image = (ImageView) findViewById(R.id.vi_Cource_Image);
        iv_Courcetitle = (TextView) findViewById(R.id.iv_Courcetitle);
        iv_Mentor_Name = (TextView) findViewById(R.id.iv_Mentor_Name);
        iv_total_hours = (TextView) findViewById(R.id.iv_total_hours);
        iv_Rattingcount = (TextView) findViewById(R.id.iv_Rattingcount);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        tvCourseAmount = (TextView) findViewById(R.id.tvCourseAmount);
        tvDiscount = (TextView) findViewById(R.id.tvDiscount);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        Course_price = (TextView) findViewById(R.id.tvAmount);
        btnCheckout = (AppCompatButton) findViewById(R.id.btnCheckout);
        llCoupon = (RelativeLayout) findViewById(R.id.llCoupon);
        tvCouponid = (TextView) findViewById(R.id.tvCouponid);
        rlApplyDiscount = (RelativeLayout) findViewById(R.id.rlApplyDiscount);
        tvApplyDisc = (AppCompatTextView) findViewById(R.id.tvApplyDisc);
        tvCouponCount = (TextView) findViewById(R.id.tvCouponCount);
        ivCancelcode = (ImageView) findViewById(R.id.ivCancelcode);


    }
    /**
     * Posts CHECKOUT_DETAILS for CourseID with the coupon in tvCouponid. On ResponseCode "0" it
     * reads the first DATA entry's CoursePrice, CourseDiscount and GrandTotal into the fields and
     * the three amount views. With no connection nothing is sent, and a non-zero code or an error
     * leaves the views as they were.
     */
    private void CheckOutListApi() {
        if (ConnectionDetector.getInstance(CartActivity.this).isConnectionAvailable()) {
            String URL_CourseFullDetails = "https://backend.example/api/GetDataGrapesAcademia";


            System.out.println("GetDataGrapesAcademia" + URL_CourseFullDetails);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "CHECKOUT_DETAILS");
                jsonBody.put("ID1", CourseID);
                jsonBody.put("ID2", tvCouponid.getText().toString());
                jsonBody.put("ID3", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("GetDataGrapesAcademia" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL_CourseFullDetails, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                System.out.println("GetDataGrapesAcademia" + response.toString());

                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray getCourseDetail = response.getJSONArray("DATA");
                                    // Only the first entry is read. An empty DATA array throws
                                    // here and is caught below, so the checkout button gets no
                                    // listener.
                                    JSONObject eachData = getCourseDetail.getJSONObject(0);
                                    courseAmount = eachData.getString("CoursePrice");
                                    Discount = eachData.getString("CourseDiscount");
                                    // GrandTotal is taken as the server returns it and is later
                                    // charged by startPayment; the client does no arithmetic on
                                    // these three values.
                                    amount = eachData.getString("GrandTotal");

                                    tvCourseAmount.setText("₹ " + courseAmount + ".00");
                                    tvDiscount.setText("₹ " + Discount + ".00");
                                    tvAmount.setText("₹ " + amount + ".00");
                                    // The button is armed only here, so it does nothing until a
                                    // successful response has set amount, which startPayment
                                    // parses.
                                    btnCheckout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startPayment();

                                        }
                                    });


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    if (error.toString().contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });
            // The request runs on the app-wide queue. Volley delivers its callbacks on the main
            // thread, so they can update views directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }
    /**
     * Records a completed payment. It shows the progress dialog and posts the user, course,
     * coupon, list price, fetched discount and transaction details to CourseBuyUsers. On
     * ResponseCode "0" it goes to MainActivity.
     */
    private void PurchaseCourse(String payid, String status, String type) {
        if (ConnectionDetector.getInstance(CartActivity.this).isConnectionAvailable()) {
            pd.show();


            String URL_CourseBuyUsers = "https://backend.example/api/CourseBuyUsers";
            System.out.println("PURCHASEEEEEEE" + URL_CourseBuyUsers);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("UserID", USER_ID);
                jsonBody.put("CourseID", CourseID);
                jsonBody.put("CouponID", tvCouponid.getText().toString());
                // CourseAmount is the intent's CoursePrice, not the fetched courseAmount. Discount
                // is the value from the last CHECKOUT_DETAILS response.
                jsonBody.put("CourseAmount", CoursePrice);
                jsonBody.put("Discount", Discount);
                jsonBody.put("TransactionID", payid);
                jsonBody.put("TransactionStatus", status);
                jsonBody.put("PaymentType", type);
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PURCHASEEEEEEE" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL_CourseBuyUsers, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                System.out.println("PURCHASEEEEEEE" + response.toString());

                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();

                                    Toast.makeText(context, R.string.course_purchased_successfully, Toast.LENGTH_SHORT).show();

                                    // finishAffinity closes this task's activities, so Back from
                                    // MainActivity cannot return to the paid checkout.
                                    startActivity(new Intent(context, MainActivity.class));
                                    finishAffinity();


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    if (error.toString().contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }
    /**
     * Posts the same CourseBuyUsers body as PurchaseCourse, but shows no dialog and stays on this
     * screen. onPaymentError calls it with empty transaction fields when the user declines a
     * retry.
     */
    private void GetPurchaseCourse(String payid, String status, String type) {
        if (ConnectionDetector.getInstance(CartActivity.this).isConnectionAvailable()) {

            String URL_CourseBuyUsers = "https://backend.example/api/CourseBuyUsers";
            System.out.println("PURCHASEEEEEEE" + URL_CourseBuyUsers);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("UserID", USER_ID);
                jsonBody.put("CourseID", CourseID);
                jsonBody.put("CouponID", tvCouponid.getText().toString());
                jsonBody.put("CourseAmount", CoursePrice);
                jsonBody.put("Discount", Discount);
                jsonBody.put("TransactionID", payid);
                jsonBody.put("TransactionStatus", status);
                jsonBody.put("PaymentType", type);
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PURCHASEEEEEEE" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL_CourseBuyUsers, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                System.out.println("PURCHASEEEEEEE" + response.toString());

                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    if (error.toString().contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Opens the Razorpay checkout for the total in amount, so it needs a prior successful
     * CHECKOUT_DETAILS response. The result comes back through onPaymentSuccess or onPaymentError.
     */
    public void startPayment() {

        final Activity activity = this;

        final Checkout co = new Checkout();

        // Removes a rupee prefix if present before parsing. A non-numeric total throws
        // NumberFormatException here, and the try below does not catch it.
        Double finalvalue = Double.valueOf(amount.replace("₹ ", ""));


        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Customer Name - " + FULL_NAME);
            options.put("currency", "INR");


            // Razorpay takes the amount in the smallest currency unit, so a total of "499" becomes
            // 49900.0 paise.
            options.put("amount", finalvalue * 100);

            JSONObject preFill = new JSONObject();
            preFill.put("contact", MOBILE_NO);
            preFill.put("email", "support@mail.example");

            options.put("prefill", preFill);

            // Shows the payment UI over this activity. A failure while building the options or
            // opening the UI is shown as a toast.
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Called by Razorpay with the payment id once payment succeeds; the payment is recorded as an
     * ONLINE purchase with status SUCCESS.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {


        try {
            String payid, status, type;
            payid = razorpayPaymentID;
            status = "SUCCESS";
            type = "ONLINE";


            PurchaseCourse(payid, status, type);
        } catch (Exception e) {
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so the user must choose. Yes reopens checkout for
     * the same total. No posts a purchase record with empty fields through GetPurchaseCourse and
     * stays on this screen.
     */
    @Override
    public void onPaymentError(int i, String s) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(R.string.payment_failed)
                .setCancelable(false)
                .setMessage(R.string.your_payment_is_cancelled_or_failed_please_try_again)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startPayment();
                    }
                })
                .setNegativeButton(R.string.txt_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String payid, status, type;
                        payid = "";
                        status = "";
                        type = "";

                        GetPurchaseCourse(payid, status, type);
                    }
                })
                .show();

    }
    /**
     * The action-bar Up arrow behaves like Back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
