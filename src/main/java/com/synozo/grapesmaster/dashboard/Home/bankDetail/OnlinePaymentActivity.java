/*
 * Shows a payment screen where the user picks one of their plots and a package. From there the
 * user can pay online, settle with reference points or redeem a voucher code. On start it reads
 * the user id, language and access token from SharedPreferenceManager and queues two Volley
 * requests: one fills the plot spinner and one fills the package spinner, each led by a disabled
 * placeholder entry. Picking a plot stores its id in the static stringPlotSelectedPlotId and in
 * preferences as ORDER_ID. Picking a package opens a detail dialog that prices it after discount
 * and reference points, then offers the web payment screen or a direct order call. The voucher
 * dialog must look up a code before its submit posts an order, and Back and Up both lead to
 * BankDetailActivity.
 */
package com.synozo.grapesmaster.dashboard.Home.bankDetail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.MyPlot;
import com.synozo.grapesmaster.beans.PackageGet;
import com.synozo.grapesmaster.beans.VoucherCodeGet;
import com.synozo.grapesmaster.dashboard.ccavenueUtility.WebViewActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below carry state between the spinner listeners, the dialogs and the Volley
 * callbacks, so the order in which those fire decides what each request sends.
 */
public class OnlinePaymentActivity extends AppCompatActivity {

    /**
     * Static, so the values live on the class rather than the instance; onCreate sets them to 1
     * and 20 and passes them as the START and END query values of the plot request.
     */
    private static int intValue, intLoadLimit;
    /**
     * Sent as PLOT_ID with the plot list request; nothing in this class changes it, so that
     * request carries "1".
     */
    String stringPlotId = "1";
    String stringUserId = "";
    private TransparentProgressDialog pd;
    /**
     * Last ResponseMessage and ResponseCode read by the plot request and the voucher lookup; both
     * callbacks overwrite the same pair.
     */
    private String stringMsg, stringCode;
    /**
     * Plots parsed from the plot reply, in server order; spinner position p maps to listitems
     * index p - 1 because the spinner list has a placeholder at position 0.
     */
    ArrayList<MyPlot> listitems;
    /**
     * Display names for the plot spinner: the placeholder first, then one plotName per entry of
     * listitems, so the two lists stay offset by one.
     */
    ArrayList<String> stringArrayListMyPlot = new ArrayList<>();
    AppCompatSpinner spinnerPlotId, spinnerPackage;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewCropVariety, textViewPlotId, textViewPaymentAmount;
    private Button buttonSubmitPayment;
    ArrayAdapter<String> arrayAdapterMyPlot;
    /**
     * Plot id of the current plot choice; being public static, it outlives this activity instance
     * and is visible outside the class. The voucher submit and Make Active both send it as
     * PLOT_ID.
     */
    public static String stringPlotSelectedPlotId = "";
    FancyButton buttonVoucherCode;
    /**
     * Filled only by a successful voucher lookup, from element 0 of its Data array, and read by
     * the voucher submit; they keep their last values until the next successful lookup.
     */
    String stringPkgAmountVoucher = "", stringPkgIdVoucher = "", stringReffPointVoucher = "", stringPkgDiscountVoucher = "";
    /**
     * Voucher lookup results; cleared before each lookup, though only the first entry is used.
     */
    ArrayList<VoucherCodeGet> arrayListVoucherCode = new ArrayList<>();
    /**
     * dialog3 holds the voucher dialog, dialog2 the latest info popup and dialog the latest
     * package detail dialog; each is replaced by a new Dialog whenever its builder method runs,
     * and listeners that dismiss them read the field when clicked.
     */
    Dialog dialog3, dialog2, dialog;
    /**
     * amount is refreshed from the selected plot's price; stringPackage holds the chosen package
     * id and stringTotalPrice the figure computed by the last package detail dialog, which Do Now
     * and Make Active read at click time.
     */
    String orderId = "", userId = "", amount = "", userName = "", mobileNumber = "", stringPackage = "", stringTotalPrice = "";
    /**
     * Packages parsed from the package reply and the names shown in the package spinner, again led
     * by a placeholder, so spinner position p maps to arrayListPackageGet index p - 1.
     */
    ArrayList<PackageGet> arrayListPackageGet = new ArrayList<>();
    ArrayList<String> stringArrayListPackageGet = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterPackageGet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);

        // Shows the Up arrow; its click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.PAYMENT_MODULE_TITLE));

        // Created before any request so that the plot callback and the spinner listeners find a
        // list to work on.
        listitems = new ArrayList<>();
        // Must run before webserviceCall, which shows pd, and before the listeners are attached to
        // the views it looks up.
        initialization();
        intValue = 1;
        intLoadLimit = 20;

        // A fresh manager replaces the one made in initialization; each read or write is wrapped
        // in connectDB and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(this);

        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        String stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        String stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the numeric LANG_ID of the package request: en gives 1,
        // hi 2, mr 3, kn 4, and any other code keeps the default 1. A stored "MR" also gives 3
        // because the match ignores case.
        String languageId = "1";
        if (stringLanguage.equalsIgnoreCase("en")) {
            languageId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            languageId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            languageId = "3";
        } else if (stringLanguage.equalsIgnoreCase("kn")) {
            languageId = "4";
        }


        // Both requests are queued at once and may answer in either order; each fills its own
        // spinner and neither waits for the other.
        webserviceCall(stringUserId, intValue, intLoadLimit, stringPlotId);
        webservicePackageGet(stringUserId, languageId, stringAccessToken);

        // Goes straight to the web payment screen and finishes this activity, so back from there
        // does not return here; nothing is written to preferences on this path.
        buttonSubmitPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m1 = new Intent(OnlinePaymentActivity.this, WebViewActivity.class);
                startActivity(m1);
                finish();

            }
        });
        // Spinner position 0 is the placeholder, so i - 1 indexes listitems; for example position
        // 2 shows listitems.get(1). The chosen plot id goes to the static field and to preferences
        // as ORDER_ID, and its price to amount.
        spinnerPlotId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                int ix = i - 1;
                if (ix >= 0) {
                    stringPlotSelectedPlotId = "";
                    stringPlotSelectedPlotId = listitems.get(ix).getPlotId();
                    textViewCropVariety.setText(": " + listitems.get(ix).getCropVarietyId());
                    textViewPlotId.setText(": " + listitems.get(ix).getPlotId());
                    textViewPaymentAmount.setText(": " + listitems.get(ix).getPlotPrice());

                    // A new manager is built on each selection and replaces the field, which the
                    // Do Now listener later reuses.
                    sharedPreferenceManager = new SharedPreferenceManager(OnlinePaymentActivity.this);
                    sharedPreferenceManager.connectDB();
                    amount = listitems.get(ix).getPlotPrice();

                    sharedPreferenceManager.setString("ORDER_ID", stringPlotSelectedPlotId);
                    sharedPreferenceManager.closeDB();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first parsed plot, storing its id and price the same way a
                // real selection does.
                stringPlotSelectedPlotId = listitems.get(0).getPlotId();

                sharedPreferenceManager = new SharedPreferenceManager(OnlinePaymentActivity.this);
                sharedPreferenceManager.connectDB();
                amount = listitems.get(0).getPlotPrice();

                sharedPreferenceManager.setString("ORDER_ID", stringPlotSelectedPlotId);
                sharedPreferenceManager.closeDB();
            }
        });

        // Attaches the voucher button and package spinner listeners; the package spinner has no
        // adapter until its request answers.
        clickListener();
    }

    /**
     * Builds and shows the voucher dialog at full screen width with wrapped height. Its submit
     * stays disabled until a lookup succeeds, because the lookup writes the shared voucher fields
     * that submit then sends. Back and outside touches do not close it; Cancel or a successful
     * order does.
     */
    private void VoucherCodeDialog() {
        int sdw = getResources().getDisplayMetrics().widthPixels;
        int sdh = getResources().getDisplayMetrics().heightPixels;

        dialog3 = new Dialog(OnlinePaymentActivity.this);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.getWindow().setLayout(sdw, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog3.setContentView(R.layout.voucher_code_custom_alert);
        dialog3.setCancelable(false);
        dialog3.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog3.show();

        FancyButton btVoucherInfo = dialog3.findViewById(R.id.btVoucherCodeCustomViewInfo);
        FancyButton btVoucherCodeCustomCancel = dialog3.findViewById(R.id.btVoucherCodeCustomCancel);
        FancyButton btVoucherCodeCustomSubmit = dialog3.findViewById(R.id.btVoucherCodeCustomSubmit);

        AppCompatTextView tvVoucherCodeCustomPackageName = dialog3.findViewById(R.id.tvVoucherCodeCustomPackageName);
        AppCompatTextView tvVoucherCodeCustomPackageDays = dialog3.findViewById(R.id.tvVoucherCodeCustomPackageDays);
        AppCompatTextView tvVoucherCodeCustomPackageDescription = dialog3.findViewById(R.id.tvVoucherCodeCustomPackageDescription);

        AppCompatEditText etVoucherCodeCustomVoucherCode = dialog3.findViewById(R.id.etVoucherCodeCustomVoucherCode);

        RelativeLayout rlVoucherCodeCustomPkgInfo = dialog3.findViewById(R.id.rlVoucherCodeCustomPkgInfo);

        // Disabled here and enabled only by a successful lookup, so an order cannot be posted
        // before the package values are known.
        btVoucherCodeCustomSubmit.setEnabled(false);

        // The user id is read once when the dialog opens and captured by both button listeners.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String userId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        btVoucherInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code shows a toast and sends nothing; a code made of spaces is not
                // equal to "" and is sent as typed.
                if (etVoucherCodeCustomVoucherCode.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(OnlinePaymentActivity.this, R.string.txt_voucher_code_empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    String stringVoucherCode = etVoucherCodeCustomVoucherCode.getText().toString();
                    // The lookup receives the dialog's views so its callback can fill the package
                    // name, days and description and reveal the info block.
                    webserviceVoucherCodeInfoGet(userId, stringVoucherCode, tvVoucherCodeCustomPackageName, tvVoucherCodeCustomPackageDays, tvVoucherCodeCustomPackageDescription, rlVoucherCodeCustomPkgInfo, btVoucherCodeCustomSubmit);
                }
            }
        });

        btVoucherCodeCustomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etVoucherCodeCustomVoucherCode.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(OnlinePaymentActivity.this, R.string.txt_voucher_code_empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    String stringVoucherCode = etVoucherCodeCustomVoucherCode.getText().toString();
                    // The code is read again at click time, while the package values come from the
                    // last successful lookup. The package amount fills both AMMOUNT and
                    // PACKAGE_AMT, a fixed number is sent as the transaction id and the status is
                    // Success. dialog3 is passed so a successful order closes it.
                    webserviceCallVoucherCode(userId, stringPlotSelectedPlotId, String.valueOf(1212122), "Success", stringPkgAmountVoucher, stringPkgIdVoucher, stringPkgAmountVoucher, stringReffPointVoucher, stringPkgDiscountVoucher, stringVoucherCode, dialog3);
                }
            }
        });

        // Cancel only closes the dialog; the voucher fields keep whatever the last lookup wrote.
        btVoucherCodeCustomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });

    }

    /**
     * Posts an order with the given values and shows the server message; the dialog passed in
     * closes only when ResponseCode is "0", so on any other code the user stays in it. Used by the
     * voucher submit and by Make Active, which passes "NA" as the coupon code.
     */
    private void webserviceCallVoucherCode(final String userId, String plotId, String trnsactionId, String paymentStatus, String amount, String packageId, String packageAmt, String reffPoint, String pkgDiscount, String coupanCode, final Dialog dialog) {
        // Shown before the connection check; the no-connection branch, the response callback and
        // the error callback each dismiss it.
        pd.show();
        if (ConnectionDetector.getInstance(OnlinePaymentActivity.this).isConnectionAvailable()) {

            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("USER_ID", userId);
                jsonobj.put("PLOT_ID", plotId);
                jsonobj.put("TRANSACTION_ID", trnsactionId);
                jsonobj.put("PAYMENT_STATUS", paymentStatus);
                // ORDER_ID carries the plot id, the same value as PLOT_ID.
                jsonobj.put("ORDER_ID", plotId);
                jsonobj.put("AMMOUNT", amount);
                jsonobj.put("PACKAGE_ID", packageId);
                jsonobj.put("PACKAGE_AMT", packageAmt);
                jsonobj.put("REF_PNT", reffPoint);
                jsonobj.put("DISCOUNT", pkgDiscount);
                jsonobj.put("COUPEN_CODE", coupanCode);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("order WEBSERVICE JsonObject: .." + jsonobj.toString());

            String stringSubmitUrl;
            // Posts to the Order API with the user id also placed in the query string.
            stringSubmitUrl = "http://backend.example//api/Order?USER_ID=" + userId;
            System.out.println("order submit Url:" + stringSubmitUrl);

            // Method 1 is Volley's POST, and the JSON object built above is the request body.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, stringSubmitUrl, jsonobj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject object) {
                            // Dismissed first so a JSONException while reading the reply cannot
                            // leave the progress indicator on screen.
                            pd.dismiss();
                            try {
                                String stringMsg, stringResponseCode;
                                stringMsg = object.getString("ResponseMessage");
                                stringResponseCode = object.getString("ResponseCode");
                                // A ResponseCode of "0" means success: the server message is shown
                                // and the dialog closes. Any other code shows the message and
                                // leaves the dialog open for another try.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    Toast.makeText(OnlinePaymentActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(OnlinePaymentActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures show a generic message; the dialog stays open.
                    pd.dismiss();
                    Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Without a connection nothing is sent and the dialog stays open.
            Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Looks up a voucher code and, on success, copies the first package of the reply into the
     * shared voucher fields and into the views passed in, then enables submit. No progress
     * indicator is shown here.
     */
    private void webserviceVoucherCodeInfoGet(String userId, String stringVoucherCode, final AppCompatTextView tvVoucherCodeCustomPackageName, final AppCompatTextView tvVoucherCodeCustomPackageDays, final AppCompatTextView tvVoucherCodeCustomPackageDescription, final RelativeLayout rlVoucherCodeCustomPkgInfo, final FancyButton btVoucherCodeCustomSubmit) {
        if (ConnectionDetector.getInstance(OnlinePaymentActivity.this).isConnectionAvailable()) {
            // Cleared before the request so index 0 below is the first package of this reply.
            arrayListVoucherCode.clear();
            // Uri.encode escapes the typed code so spaces or symbols such as & stay inside the
            // COUPENCODE value; the user id is appended as it is.
            String stringUrl = "http://backend.example//api/GetPackage?USER_ID=" + userId + "&COUPENCODE=" + Uri.encode(stringVoucherCode);
            System.out.println("VoucherCode info Url:" + stringUrl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0")) {

                            // Every element of Data is parsed, yet only element 0 feeds the fields
                            // and views.
                            JSONArray array = response.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                arrayListVoucherCode.add(parseObjectVoucherCode(array.getJSONObject(i)));
                            }

                            // These four values are what submit later sends, so they are set
                            // before submit is enabled below.
                            stringPkgAmountVoucher = arrayListVoucherCode.get(0).getPackageAmt();
                            stringPkgIdVoucher = arrayListVoucherCode.get(0).getPackageId();
                            stringReffPointVoucher = arrayListVoucherCode.get(0).getMyRefPoint();
                            stringPkgDiscountVoucher = arrayListVoucherCode.get(0).getPackageDiscount();

                            btVoucherCodeCustomSubmit.setEnabled(true);
                            tvVoucherCodeCustomPackageName.setText(arrayListVoucherCode.get(0).getPackageName());
                            // Days are shown with the localised days word, for example "30 days"
                            // when PACKAGE_DAYS is 30.
                            tvVoucherCodeCustomPackageDays.setText(arrayListVoucherCode.get(0).getPackageDays() + " " + getResources().getString(R.string.txt_days));
                            tvVoucherCodeCustomPackageDescription.setText(arrayListVoucherCode.get(0).getPackageDesc());

                            // Reveals the package info block only after its views are filled.
                            rlVoucherCodeCustomPkgInfo.setVisibility(View.VISIBLE);

                        } else {
                            // Any other code shows the server message and changes no field or
                            // view.
                            Toast.makeText(OnlinePaymentActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request failures show a generic message and change nothing else.
                    Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the eight voucher package keys into a new VoucherCodeGet. The reads run in order, and
     * if one key is missing a JSONException ends them there. That field and all later ones keep
     * their defaults, and the partly filled object is still returned.
     */
    public VoucherCodeGet parseObjectVoucherCode(JSONObject jsonObject) {
        VoucherCodeGet get = new VoucherCodeGet();
        try {


            get.packageId = jsonObject.getString("PACKAGE_ID");
            get.packageName = jsonObject.getString("PACKAGE_NAME");
            get.packageDays = jsonObject.getString("PACKAGE_DAYS");
            get.packageAmt = jsonObject.getString("PACKAGE_AMT");
            get.packageDesc = jsonObject.getString("PACKAGE_DESC");
            get.packageDiscount = jsonObject.getString("PACKAGE_DISOUNT");
            get.status = jsonObject.getString("STATUS");
            get.myRefPoint = jsonObject.getString("MYREFPOINT");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return get;
    }

    /**
     * Wires the voucher button and the package spinner; called once from onCreate after the views
     * exist.
     */
    private void clickListener() {

        buttonVoucherCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherCodeDialog();
            }
        });

        spinnerPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Position 0 is the placeholder and gives -1, so it opens nothing; position 3, for
                // example, opens the dialog for arrayListPackageGet.get(2).
                int ix = i - 1;
                if (ix >= 0) {

                    stringPackage = "";
                    stringPackage = arrayListPackageGet.get(ix).getPackageId();
                    String packageName = arrayListPackageGet.get(ix).getPackageName();
                    String packageDays = arrayListPackageGet.get(ix).getPackageDays();
                    String packageAmt = arrayListPackageGet.get(ix).getPackageAmt();
                    String packageDiscount = arrayListPackageGet.get(ix).getPackageDiscount();
                    String packageDesc = arrayListPackageGet.get(ix).getPackageDesc();
                    String reffPoint = arrayListPackageGet.get(ix).getReffPoint();
                    // Choosing a package opens its detail dialog directly; stringPackage keeps the
                    // chosen package id.
                    PackageDetailDialog(packageName, packageDays, packageAmt, packageDiscount, packageDesc, reffPoint, stringPackage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Shows a package's details and works out its price after discount and reference points, then
     * picks the action button from that result. Do Now stores the values and opens the web payment
     * screen, Make Active posts the order directly, and the info icons open explanation popups. It
     * writes stringTotalPrice, which the buttons read when clicked.
     */
    private void PackageDetailDialog(final String packageName, final String packageDays, final String packageAmt, final String packageDiscount, String packageDescription, String pkgReffPoint, final String packageId) {

        int sdw = getResources().getDisplayMetrics().widthPixels;
        int sdh = getResources().getDisplayMetrics().heightPixels;

        // A new Dialog replaces the field on each call; the listeners below dismiss whatever the
        // field holds when clicked.
        dialog = new Dialog(OnlinePaymentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(sdw, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.package_detail_custom_dialog);
        // Not cancelable, so back and outside touches do not close it; the buttons and the cancel
        // icon do.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();


        RelativeLayout rlTotalPricedetail = dialog.findViewById(R.id.rlPackageDetailCustomDialogTotalPrice);
        RelativeLayout rlReffrencePointDetail = dialog.findViewById(R.id.rlPackageDetailCustomDialogReferencePoint);
        AppCompatTextView tvReffrencePointMsg = dialog.findViewById(R.id.tvPackageDetailCustomDialogReferencePointMsg);
        AppCompatButton btMakeActive = dialog.findViewById(R.id.btPackageDetailCustomDialogMakeActive);

        final AppCompatImageView ivPackageDetailCancel = dialog.findViewById(R.id.ivPackageDetailCustomDialogCancel);
        final AppCompatTextView tvPackageDetailName = dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageName);
        final AppCompatTextView tvPackageDetailDays = dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageDays);
        final AppCompatTextView tvPackageDetailAmount = dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageAmount);
        final AppCompatTextView tvPackageDetailDiscount = dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageDiscount);
        final AppCompatTextView tvPackageDetailDiscription = dialog.findViewById(R.id.tvPackageDetailCustomDialogDiscription);
        final AppCompatTextView tvPackageDetailReffrencePoint = dialog.findViewById(R.id.tvPackageDetailCustomDialogReffrencePoint);
        final AppCompatTextView tvPackageDetailTotalPrice = dialog.findViewById(R.id.tvPackageDetailCustomDialogTotalPrice);
        final AppCompatButton btPackageDetailBankDetail = dialog.findViewById(R.id.btPackageDetailCustomDialogBankDetail);
        AppCompatButton btPackageDetailDoNow = dialog.findViewById(R.id.btPackageDetailCustomDialogDoNow);

        AppCompatImageView ivPackageDetailDays = dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageDays);
        AppCompatImageView ivPackageDetailAmount = dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageAmount);
        AppCompatImageView ivPackageDetailDiscount = dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageDiscount);
        AppCompatImageView ivPackageDetailReffrencePoint = dialog.findViewById(R.id.ivPackageDetailCustomDialogReffrencePoint);

        //all onclick on image for information of package
        ivPackageDetailDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each info icon builds a title and a message from resource strings around a
                // package value and opens infoDialog; the values are captured when the detail
                // dialog is built.
                String title = getResources().getString(R.string.txt_package_days);
                String dialogMsg = getResources().getString(R.string.txt_pkg_days_info_1) + " " + packageDays + "  " + getResources().getString(R.string.txt_pkg_days_info_2);
                infoDialog(title, dialogMsg);
            }
        });
        ivPackageDetailAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getResources().getString(R.string.txt_package_amount);
                String dialogMsg = packageName + " " + getResources().getString(R.string.txt_pkg_amt_info_1) + " " + packageAmt + " " + getResources().getString(R.string.txt_pkg_amt_info_2);
                infoDialog(title, dialogMsg);
            }
        });
        ivPackageDetailDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getResources().getString(R.string.txt_package_discount);
                String dialogMsg = getResources().getString(R.string.txt_pkg_discount_info_1) + " " + packageDiscount + getResources().getString(R.string.txt_pkg_discount_info_2);
                infoDialog(title, dialogMsg);
            }
        });
        ivPackageDetailReffrencePoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getResources().getString(R.string.txt_referencePoint);
                String dialogMsg = getResources().getString(R.string.txt_pkg_reff_point_info_1) + " " + pkgReffPoint + " " + getResources().getString(R.string.txt_pkg_reff_point_info_2);
                infoDialog(title, dialogMsg);
            }
        });

        //calcuation of total price
        if (!packageDiscount.equalsIgnoreCase("") && !packageDiscount.equalsIgnoreCase("null") && !packageDiscount.equalsIgnoreCase(null) && !packageDiscount.equalsIgnoreCase("0")) {
            // Discount branch: the discount is a percentage of the amount, and reference points
            // are then taken off. Amount 1000, discount 10 and 200 points give a discount of 100,
            // 900 after discount and a total of 700.0, so Do Now is shown. Blank or "null" amounts
            // and points count as 0 through parseOrZero.
            tvPackageDetailDiscount.setText(packageDiscount + " " + getResources().getString(R.string.txt_percent));
            Double dfPkgAmt = parseOrZero(packageAmt);
            Double dfPkgReffPoint = parseOrZero(pkgReffPoint);
            // Parsed without parseOrZero because the condition above has already excluded blank,
            // "null" and "0"; a non-numeric discount makes Double.parseDouble throw
            // NumberFormatException.
            Double dfPkgDiscount = Double.parseDouble(packageDiscount);
            Double dfDiscountAmt = (dfPkgAmt * dfPkgDiscount) / 100;
            Double totalAmtAfterdiscount = dfPkgAmt - dfDiscountAmt;

            // When the discounted amount exceeds the points, the points are spent in full and the
            // rest is the online total, so Do Now is shown and the points message hidden.
            if (totalAmtAfterdiscount > dfPkgReffPoint) {

                Double totalAmtAfterMinusReff = totalAmtAfterdiscount - dfPkgReffPoint;
                tvPackageDetailTotalPrice.setText(String.valueOf(totalAmtAfterMinusReff));
                stringTotalPrice = String.valueOf(totalAmtAfterMinusReff);
                btPackageDetailDoNow.setVisibility(View.VISIBLE);
                btMakeActive.setVisibility(View.GONE);
                rlTotalPricedetail.setVisibility(View.VISIBLE);
                rlReffrencePointDetail.setVisibility(View.GONE);

            } else if (totalAmtAfterdiscount <= dfPkgReffPoint) {

                // When the points cover the discounted amount, the shown figure is the points
                // minus the amount: 1000 points against 900 gives 100.0, and equal values give
                // 0.0. Make Active replaces Do Now and the points message replaces the total.
                Double totalAmtAfterMinusReff = dfPkgReffPoint - totalAmtAfterdiscount;
                tvPackageDetailTotalPrice.setText(String.valueOf(totalAmtAfterMinusReff));
                stringTotalPrice = String.valueOf(totalAmtAfterMinusReff);
                btPackageDetailDoNow.setVisibility(View.GONE);
                btMakeActive.setVisibility(View.VISIBLE);

                rlTotalPricedetail.setVisibility(View.GONE);
                rlReffrencePointDetail.setVisibility(View.VISIBLE);

                // Subtracting that figure back from the points gives the discounted amount again:
                // 1000 - 100 = 900.0 in the example above.
                Double dfRemainingReffPoint = dfPkgReffPoint - totalAmtAfterMinusReff;
                // The message joins the figure with the currency string, the Make Active label in
                // quotes and the remaining value, on three lines.
                String reffMsg = getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPrice + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n"
                        + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + " " + String.valueOf(dfRemainingReffPoint);
                tvReffrencePointMsg.setText(reffMsg);
            }

        } else {
            // No-discount branch, taken when the discount is blank, "null" or "0": the same
            // comparison runs on the plain amount. Amount 500 and 0 points give 500.0 with Do Now;
            // amount 500 and 800 points give 300.0 with Make Active.
            tvPackageDetailDiscount.setText("-");
            Double dfPkgAmt = parseOrZero(packageAmt);
            Double dfPkgReffPoint = parseOrZero(pkgReffPoint);

            if (dfPkgAmt > dfPkgReffPoint) {

                Double totalAmtAfterMinusReff = dfPkgAmt - dfPkgReffPoint;
                tvPackageDetailTotalPrice.setText(String.valueOf(totalAmtAfterMinusReff));
                stringTotalPrice = String.valueOf(totalAmtAfterMinusReff);
                btPackageDetailDoNow.setVisibility(View.VISIBLE);
                btMakeActive.setVisibility(View.GONE);
                rlTotalPricedetail.setVisibility(View.VISIBLE);
                rlReffrencePointDetail.setVisibility(View.GONE);
            } else if (dfPkgAmt <= dfPkgReffPoint) {
                Double totalAmtAfterMinusReff = dfPkgReffPoint - dfPkgAmt;
                tvPackageDetailTotalPrice.setText(String.valueOf(totalAmtAfterMinusReff));
                stringTotalPrice = String.valueOf(totalAmtAfterMinusReff);
                btPackageDetailDoNow.setVisibility(View.GONE);
                btMakeActive.setVisibility(View.VISIBLE);

                rlTotalPricedetail.setVisibility(View.GONE);
                rlReffrencePointDetail.setVisibility(View.VISIBLE);

                // As above, this gives back the package amount: 800 - 300 = 500.0.
                Double dfRemainingReffPoint = dfPkgReffPoint - totalAmtAfterMinusReff;
                String reffMsg = getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPrice + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n "
                        + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + " " + String.valueOf(dfRemainingReffPoint);
                tvReffrencePointMsg.setText(reffMsg);
            }
        }

        //set data on package detail
        if (pkgReffPoint != null && !pkgReffPoint.equalsIgnoreCase("") && !pkgReffPoint.equalsIgnoreCase("0") && !pkgReffPoint.equalsIgnoreCase("null") && !pkgReffPoint.equalsIgnoreCase(null)) {
            tvPackageDetailReffrencePoint.setText(pkgReffPoint);
        } else {
            tvPackageDetailReffrencePoint.setText("-");
        }
        tvPackageDetailName.setText(packageName);
        if (packageDays != null && !packageDays.equalsIgnoreCase("") && !packageDays.equalsIgnoreCase("0") && !packageDays.equalsIgnoreCase("null") && !packageDays.equalsIgnoreCase(null)) {
            // Days get the localised day word, the amount gets the currency string and the
            // discount the percent string.
            tvPackageDetailDays.setText(packageDays + " " + getResources().getString(R.string.txt_day));
        } else {
            tvPackageDetailDays.setText("-");
        }
        if (packageAmt != null && !packageAmt.equalsIgnoreCase("") && !packageAmt.equalsIgnoreCase("0") && !packageAmt.equalsIgnoreCase("null") && !packageAmt.equalsIgnoreCase(null)) {
            tvPackageDetailAmount.setText(packageAmt + " " + getResources().getString(R.string.txt_rs_static));
        } else {
            tvPackageDetailAmount.setText("-");
        }
        if (packageDiscount != null && !packageDiscount.equalsIgnoreCase("") && !packageDiscount.equalsIgnoreCase("0") && !packageDiscount.equalsIgnoreCase("null") && !packageDiscount.equalsIgnoreCase(null)) {
            tvPackageDetailDiscount.setText(packageDiscount + " " + getResources().getString(R.string.txt_percent));
        } else {
            tvPackageDetailDiscount.setText("-");
        }

        tvPackageDetailDiscription.setText(packageDescription);


        // Stores the computed total and the package values in preferences under AMMOUNT and the
        // ONLINE_ keys, then closes the dialog and opens the web payment screen; this activity is
        // not finished, so back returns here.
        btPackageDetailDoNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the current manager field, which onCreate or a plot selection has already
                // set.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("AMMOUNT", stringTotalPrice);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_ID", packageId);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_AMOUNT", packageAmt);
                sharedPreferenceManager.setString("ONLINE_REFERENCE_POINT", pkgReffPoint);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_DISCOUNT", packageDiscount);
                sharedPreferenceManager.closeDB();

                System.out.println("AMMOUNT:" + stringTotalPrice);
                System.out.println("ONLINE_PACKAGE_ID:" + packageId);
                System.out.println("ONLINE_PACKAGE_AMOUNT:" + packageAmt);
                System.out.println("ONLINE_REFERENCE_POINT:" + pkgReffPoint);
                System.out.println("ONLINE_PACKAGE_DISCOUNT:" + packageDiscount);

                dialog.dismiss();
                Intent intent = new Intent(OnlinePaymentActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });


        // Posts the order directly with the computed figure as the amount and "NA" as the coupon
        // code, using the plot chosen on this screen; a successful reply closes the detail dialog.
        btMakeActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferenceManager = new SharedPreferenceManager(OnlinePaymentActivity.this);

                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                String plotId = stringPlotSelectedPlotId;
                sharedPreferenceManager.closeDB();
                String status = "Success";
                // A fixed number is sent as the transaction id, and the status on this path is
                // Success.
                webserviceCallVoucherCode(userId, plotId, String.valueOf(1212122), status, stringTotalPrice, packageId, packageAmt, pkgReffPoint, packageDiscount, "NA", dialog);
            }
        });

        // Closes the dialog and opens the bank detail screen without finishing this one.
        btPackageDetailBankDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(OnlinePaymentActivity.this, BankDetailActivity.class);
                startActivity(intent);
            }
        });

        // Only closes the dialog; the package spinner keeps the chosen entry.
        ivPackageDetailCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a popup with the given title and message; each call makes a new Dialog in dialog2, and
     * its cancel icon closes it.
     */
    private void infoDialog(String title, String dialogMsg) {
        dialog2 = new Dialog(OnlinePaymentActivity.this);
        int sdw = getResources().getDisplayMetrics().widthPixels;
        int sdh = getResources().getDisplayMetrics().heightPixels;
        dialog2.getWindow().setLayout(sdw, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog2.setContentView(R.layout.package_info_dialog);
        // Not cancelable, so back and outside touches leave it open.
        dialog2.setCancelable(false);
        dialog2.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog2.show();

        AppCompatTextView tvPackageInfoModuleName = dialog2.findViewById(R.id.tvPackageInfoModuleName);
        AppCompatTextView tvPackageInfoMessage = dialog2.findViewById(R.id.tvPackageInfoMessage);
        AppCompatImageView ivPackageInfoCancel = dialog2.findViewById(R.id.ivPackageInfoCancel);

        tvPackageInfoModuleName.setText(title);
        tvPackageInfoMessage.setText(dialogMsg);

        ivPackageInfoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
    }

    /**
     * Turns a server string into a number, treating null, blank or any casing of "null" as 0.0.
     * Other text is trimmed and parsed, so " 12.5 " gives 12.5; non-numeric text makes
     * Double.parseDouble throw NumberFormatException.
     */
    private static Double parseOrZero(String value) {
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null")) {
            return 0.0;
        }
        return Double.parseDouble(value.trim());
    }

    /**
     * Requests the package list for the user in the given language and fills the package spinner
     * with a placeholder followed by each package name. Both lists are cleared at call time,
     * before the reply arrives.
     */
    private void webservicePackageGet(String userId, String languageId, String stringAccessToken) {
        arrayListPackageGet.clear();
        stringArrayListPackageGet.clear();

        if (ConnectionDetector.getInstance(OnlinePaymentActivity.this).isConnectionAvailable()) {

            // The access token travels in the query string; the log line replaces it with ***
            // before printing.
            String stringUrl = "http://backend.example//api/GetPackage?USER_ID=" + userId + "&LANG_ID=" + languageId + "&ACCESS_CODE=" + stringAccessToken;
            // the access code is masked before logging
            System.out.println("stringUrl:" + stringUrl.replace("&ACCESS_CODE=" + stringAccessToken, "&ACCESS_CODE=***"));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String stringResponseMessage = response.getString("ResponseMessage");
                        String stringResponseCode = response.getString("ResponseCode");

                        // Only code "0" fills the spinner; any other code shows the server message
                        // and leaves the spinner as it was.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                arrayListPackageGet.add(parseObject(array.getJSONObject(i)));
                            }

                            // The placeholder goes in first so spinner position p maps to
                            // arrayListPackageGet index p - 1.
                            stringArrayListPackageGet.add(0, getResources().getString(R.string.txt_SELECT_PACKAGE));
                            for (PackageGet getUserData : arrayListPackageGet) {
                                stringArrayListPackageGet.add(getUserData.packageName);
                            }
                            // The adapter greys the placeholder in the dropdown and reports it
                            // disabled, so it cannot be picked from the list.
                            arrayAdapterPackageGet = new ArrayAdapter<String>(OnlinePaymentActivity.this, android.R.layout.simple_spinner_item, stringArrayListPackageGet) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    return position != 0;
                                }
                            };
                            arrayAdapterPackageGet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            spinnerPackage.setAdapter(arrayAdapterPackageGet);


                        } else {
                            Toast.makeText(OnlinePaymentActivity.this, stringResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        // Any failure while reading the reply, JSON or otherwise, is only printed
                        // and the spinner stays unfilled.
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request failures are only printed; no message reaches the user, unlike the
                    // plot request.
                    error.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the same keys as parseObjectVoucherCode into a PackageGet, storing MYREFPOINT as
     * reffPoint. Any exception ends the reads, and the partly filled object is returned.
     */
    private PackageGet parseObject(JSONObject jsonObject) {
        PackageGet getUserData = new PackageGet();
        try {
            getUserData.packageId = jsonObject.getString("PACKAGE_ID");
            getUserData.packageName = jsonObject.getString("PACKAGE_NAME");
            getUserData.packageDays = jsonObject.getString("PACKAGE_DAYS");
            getUserData.packageAmt = jsonObject.getString("PACKAGE_AMT");
            getUserData.packageDesc = jsonObject.getString("PACKAGE_DESC");
            getUserData.packageDiscount = jsonObject.getString("PACKAGE_DISOUNT");
            getUserData.status = jsonObject.getString("STATUS");
            getUserData.reffPoint = jsonObject.getString("MYREFPOINT");

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return getUserData;
    }


    /**
     * Looks up the screen's views and creates the progress indicator; the content view must
     * already be set, and pd must exist before any request runs.
     */
    private void initialization() {

        sharedPreferenceManager = new SharedPreferenceManager(this);
        textViewCropVariety = (AppCompatTextView) findViewById(R.id.tvOnlinePaymentCropVariety);
        textViewPlotId = (AppCompatTextView) findViewById(R.id.tvOnlinePaymentPlotId);
        spinnerPlotId = (AppCompatSpinner) findViewById(R.id.spinnerOnlinePaymentPlotName);
        pd = new TransparentProgressDialog(OnlinePaymentActivity.this, R.drawable.leaves);
        textViewPaymentAmount = (AppCompatTextView) findViewById(R.id.tvOnlinePaymentAmount);
        buttonSubmitPayment = (Button) findViewById(R.id.btOnlinePayment);
        spinnerPackage = (AppCompatSpinner) findViewById(R.id.spOnlinePaymentPackage);
        buttonVoucherCode = (FancyButton) findViewById(R.id.btOnlinePaymentVoucherCode);
    }

    /**
     * Requests the user's plots and fills the plot spinner with a placeholder followed by each
     * plot name, then selects position 1. listitems is cleared at call time, before the reply.
     */
    private void webserviceCall(String userId, int instart, int inEnd, String plotId) {

        pd.show();
        listitems.clear();

        if (ConnectionDetector.getInstance(OnlinePaymentActivity.this).isConnectionAvailable()) {
            // START, END, USER_ID and PLOT_ID travel as query parameters; onCreate passes 1, 20
            // and "1" for the numbers.
            String stringMyPlotBaseUrl = "http://backend.example//api/PlotRegistration?START=" + instart + "&END=" + inEnd + "&USER_ID=" + userId + "&PLOT_ID=" + plotId;
            System.out.println("SAMPLE PLOT " + stringMyPlotBaseUrl);
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.GET, stringMyPlotBaseUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("Data");

                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // array.getJSONObject fails when an element is not an object;
                                    // that element is skipped and the loop goes on with the next
                                    // one.
                                    listitems.add(parseObjectMyPlot(array.getJSONObject(i)));
                                    pd.dismiss();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Cleared in the callback, unlike listitems, so the names are rebuilt
                            // from this reply alone.
                            stringArrayListMyPlot.clear();
                            stringArrayListMyPlot.add(0, getResources().getString(R.string.SELECT_PLOT_ID));

                            pd.dismiss();

                            // Names come in the same order as listitems, keeping the offset-by-one
                            // mapping the selection listener relies on.
                            for (MyPlot mPlot : listitems) {
                                stringArrayListMyPlot.add(mPlot.plotName);
                            }

                            // Same placeholder handling as the package adapter: greyed in the
                            // dropdown and disabled there.
                            arrayAdapterMyPlot = new ArrayAdapter<String>(OnlinePaymentActivity.this, android.R.layout.simple_spinner_item, stringArrayListMyPlot) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    return position != 0;
                                }
                            };

                            arrayAdapterMyPlot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerPlotId.setAdapter(arrayAdapterMyPlot);

                            // Preselects the first real plot, so its id, price and ORDER_ID are
                            // stored through onItemSelected without a user tap.
                            spinnerPlotId.setSelection(1);

                        } else {
                            // Any other code shows the server message, dismisses the progress
                            // indicator and leaves the spinner as it was.
                            Toast.makeText(OnlinePaymentActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }

                }
            }, new Response.ErrorListener() {

                // The progress indicator is dismissed and a generic message shown.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(OnlinePaymentActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Copies the plot's keys into a new MyPlot, including PLOT_NAME for the spinner and the plot
     * price. The reads run in order, so a missing key ends them and leaves that field and later
     * ones unset. The object is still returned.
     */
    public MyPlot parseObjectMyPlot(JSONObject jsonObject) {
        MyPlot myPlot = new MyPlot();
        try {
            myPlot.cropVarietyId = jsonObject.getString("CROPVARIETY_ID");
            myPlot.isVisited = jsonObject.getString("IS_VISITED");
            myPlot.plotId = jsonObject.getString("PLOT_ID");
            myPlot.cropId = jsonObject.getString("CROP_ID");
            myPlot.secreatCodeId = jsonObject.getString("SECREATCODE_ID");
            myPlot.latitude = jsonObject.getString("LATITUDE");
            myPlot.longitude = jsonObject.getString("LONGITUDE");
            myPlot.areaId = jsonObject.getString("AREA_ID");
            myPlot.plotName = jsonObject.getString("PLOT_NAME");
            myPlot.pinCode = jsonObject.getString("PINCODE");
            myPlot.prunningDate = jsonObject.getString("PRUNING_DATE");
            myPlot.prunningDate1 = jsonObject.getString("PRUNING_DATE1");
            myPlot.sourceOfWater = jsonObject.getString("SOURCE_OF_WATER");
            myPlot.plotAge = jsonObject.getString("PLOT_AGE");
            myPlot.soilType = jsonObject.getString("TYPE_OF_SOIL");
            myPlot.isExport = jsonObject.getString("IS_EXPORT");
            myPlot.structure = jsonObject.getString("STRUCTURE");
            myPlot.cropDistance = jsonObject.getString("DISTANCE_CROP");
            myPlot.totalArea = jsonObject.getString("TOTAL_AREA");
            myPlot.status = jsonObject.getString("STATUS");
            myPlot.chatniTypeId = jsonObject.getString("CHHATANI_TYPE_ID");
            myPlot.plotPrice = jsonObject.getString("PLOT_PRIcE");
            myPlot.transactionId = jsonObject.getString("TRANSACTION_ID");
            myPlot.payment_status = jsonObject.getString("PAYMENT_STATUS");
            myPlot.orderId = jsonObject.getString("ORDER_ID");
            myPlot.amount = jsonObject.getString("AMMOUNT");
            myPlot.validUpto = jsonObject.getString("VALID_UPTO");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myPlot;
    }

    /**
     * The Up arrow is routed through onBackPressed so both paths end at the bank detail screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the bank detail screen is started
        // afterwards.
        super.onBackPressed();

        Intent inBankDetail = new Intent(OnlinePaymentActivity.this, BankDetailActivity.class);
        // With CLEAR_TOP, if a bank detail screen is already in the task, the activities above it
        // are cleared, so back does not return here.
        inBankDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(inBankDetail);
    }
}
