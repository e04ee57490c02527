/*
 * Shows the subscription packages for the stored crop and lets the user buy one through an online
 * checkout. onCreate reads the user and crop fields from preferences and calls webserviceCATTT,
 * which posts a query and binds the results to the list. Tapping a package copies its fields into
 * the activity's string fields and opens DialogReferEarn; Buy Now calls startPayment, and a
 * successful payment comes back through onPaymentSuccess into webservicePurchase. That last call
 * reads the package fields, USEDWALLETAMT and the dialog field, so they must be set by the click
 * and the dialog before payment completes.
 */
package com.LorraVo.Myfarms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.PackageAdaper;
import com.LorraVo.MainActivity;
import com.LorraVo.R;
import com.LorraVo.bean.Packagebean;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscriptionListActivity extends BaseActivity implements PaymentResultListener {

    /**
     * The PACKAGE_*, AMOUNT and PACKAGE_DAY fields start empty and are filled only when a list
     * item is tapped; USEDWALLETAMT is set only by the wallet checkbox and stays empty when it is
     * unchecked.
     */
    String CROP_ID="",CROP_NAME="",USER_ID="",LANG_ID="",PLOT_ID="",USER_WALLET_AMOUNT="",USEDWALLETAMT="",FULL_NAME="",MOBILE_NO="",
    PACKAGE_NAME="",PACKAGE_ID="",AMOUNT="",PACKAGE_DAY="";
    public static Handler handler;
    RecyclerView rvPackage,rvPosts;
    RelativeLayout rlProductNoDataAvailable;
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Kept as a field because the purchase response handler dismisses this same dialog after a
     * successful purchase.
     */
    AlertDialog dialog;
    TransparentProgressDialog pd ;
    /**
     * The adapter and the click callback share this list, so a clicked position indexes straight
     * into it.
     */
    ArrayList<Packagebean> arraylistFAQ = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the action bar and the views below are looked up.
        setContentView(R.layout.activity_subscription_list);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_subscription));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        FULL_NAME= sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO= sharedPreferenceManager.getString("MOBILE_NUMBER");
        USER_WALLET_AMOUNT = sharedPreferenceManager.getString("USER_WALLET_AMOUNT");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        // All preference values are read between connectDB and closeDB.
        sharedPreferenceManager.closeDB();
        // Warms up the checkout so it opens faster when Buy Now is tapped later.
        Checkout.preload(getApplicationContext());
        pd = new TransparentProgressDialog(SubscriptionListActivity.this, R.drawable.progress_image);
        rvPackage=(RecyclerView) findViewById(R.id.rvPackage);
        rlProductNoDataAvailable=(RelativeLayout)findViewById(R.id.rlProductNoDataAvailable);
        rvPackage.setLayoutManager(new LinearLayoutManager(SubscriptionListActivity.this));
        // Loads the package list once when the screen is created; nothing else triggers a reload.
        webserviceCATTT();
    }

    /**
     * Posts a package query filtered by CROP_ID and LANG_ID, turns each DATA entry into a
     * Packagebean and binds a fresh adapter. With no connection it only shows a toast and the list
     * stays empty.
     */
    private void webserviceCATTT() {
        arraylistFAQ.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            arraylistFAQ.clear();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // START 0 and END 100000 ask for the whole result set in one page.
                        jsonObject.put("START", 0);
                        jsonObject.put("END", 100000);
                        jsonObject.put("WORD", "");
                        jsonObject.put("GET_DATA", "Get_PackageMaster");
                        jsonObject.put("ID1", CROP_ID);
                        jsonObject.put("ID2", "");
                        jsonObject.put("ID3", "");
                        jsonObject.put("STATUS", "");
                        jsonObject.put("START_DATE", "");
                        jsonObject.put("END_DATE", "");
                        jsonObject.put("EXTRA1", "");
                        jsonObject.put("EXTRA2", "");
                        jsonObject.put("EXTRA3", "");
                        jsonObject.put("LANG_ID", LANG_ID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("POSTTTTTSS"+ "https://api.farm-portal.example/api/Get_Data");
                    System.out.println("POSTTTTTSS"+ jsonObject.toString());
                    JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, "https://api.farm-portal.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylistFAQ.clear();
                                String strStatus=response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS"+ response.toString());
                                // A ResponseCode of "0" means success; any other code just hides
                                // the progress dialog and leaves the list unchanged.
                                if (strStatus.equalsIgnoreCase("0"))
                                {
                                    JSONArray arraysub= response.getJSONArray("DATA");

                                    pd.dismiss();
                                    // Each entry goes through parseObjecPostList, so an entry with
                                    // a missing key still adds a partly filled bean instead of
                                    // stopping the loop.
                                    for (int k = 0; k < arraysub.length(); k++) {
                                        JSONObject song = arraysub.getJSONObject(k);
                                        arraylistFAQ.add(parseObjecPostList(song));
                                    }
                                    PackageAdaper mCartadapter = new PackageAdaper(arraylistFAQ, SubscriptionListActivity.this, new OnpositionClickListener() {
                                        @Override
                                        public void position(int position) {
                                            // Copies the tapped package into the activity fields
                                            // that webservicePurchase and the payment retry read
                                            // later.
                                            AMOUNT=arraylistFAQ.get(position).getAMOUNT();
                                            PACKAGE_NAME=arraylistFAQ.get(position).PACKAGE_NAME;
                                            PACKAGE_ID=arraylistFAQ.get(position).PACKAGE_ID;
                                            PACKAGE_DAY=arraylistFAQ.get(position).PACKAGE_DAY;
                                            // AMOUNT is passed both as the package price and as
                                            // the total, so the dialog first shows the same figure
                                            // in both places.
                                            DialogReferEarn(CROP_NAME,AMOUNT,PACKAGE_NAME,PACKAGE_DAY,AMOUNT,USER_WALLET_AMOUNT,arraylistFAQ.get(position).getCROP_IMAGE());
                                        }
                                    });
                                    rvPackage.setAdapter(mCartadapter);
                                    // An empty DATA array still sets an adapter, but the no-data
                                    // layout is shown in place of the list.
                                    if(arraylistFAQ.size()==0)
                                    {
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    }
                                    else
                                    {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);
                                    }
                                }
                                else {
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
                            pd.dismiss();

                        }
                    });
                    AppController.getInstance().addToRequestQueue(jr);

        } else {
            Toast.makeText(SubscriptionListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Records the purchase of the selected package for PLOT_ID, sending the transaction id and
     * status from the payment result. On success it stores the returned wallet balance, closes the
     * dialog, starts MainActivity and finishes this screen.
     */
    private void webservicePurchase(String TRANSACTION_ID,String PAYMENT_STATUS) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID",USER_ID);
                jsonObject.put("PLOT_ID",PLOT_ID);
                jsonObject.put("PACKAGE_NAME",PACKAGE_NAME);
                jsonObject.put("PACKAGE_ID",PACKAGE_ID);
                jsonObject.put("TASK","ADD");
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("TRANSACTION_ID",TRANSACTION_ID);
                jsonObject.put("PAYMENT_STATUS",PAYMENT_STATUS);
                jsonObject.put("PAYMENT_TYPE","Online");
                jsonObject.put("AMOUNT",AMOUNT);
                // Strips a ".0" suffix so a day count such as "30.0" is sent as "30".
                jsonObject.put("PACKAGE_DAY",PACKAGE_DAY.replace(".0",""));
                // EXTRA1 carries the wallet amount applied in the dialog, for example "120.0", or
                // an empty string when the wallet box was not checked.
                jsonObject.put("EXTRA1",USEDWALLETAMT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSS"+ "https://api.farm-portal.example/api/PlotPackage/1");
            System.out.println("POSTTTTTSS"+ jsonObject.toString());
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, "https://api.farm-portal.example/api/PlotPackage/1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        final String strSuccesCode = response.getString("ResponseCode");
                        final String strMessage = response.getString("ResponseMessage");
                        final String strUserWalletAmount = response.getString("UserWalletAmount");
                               System.out.println("POSTTTTTSS" + response.toString());
                        if (strSuccesCode.equalsIgnoreCase("0")) {
                            Toast.makeText(SubscriptionListActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                            sharedPreferenceManager.connectDB();
                            // The server's wallet balance replaces the stored one, so the next
                            // dialog shows the updated balance.
                            sharedPreferenceManager.setString("USER_WALLET_AMOUNT",strUserWalletAmount);
                            sharedPreferenceManager.closeDB();
                            dialog.dismiss();
                            Intent intent = new Intent(SubscriptionListActivity.this, MainActivity.class);
                            startActivity(intent);
                            SubscriptionListActivity.this.finish();
                            pd.dismiss();
                        } else {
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
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jr);
        } else {
            Toast.makeText(SubscriptionListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Maps one package JSON object to a Packagebean. getString throws on the first missing key,
     * and the catch returns the bean with only the fields before that key filled in.
     */
    private Packagebean parseObjecPostList(JSONObject jsonData) {
        Packagebean mData = new Packagebean();
        try {
            mData.PACKAGE_ID = jsonData.getString("PACKAGE_ID");
            mData.PACKAGE_NAME = jsonData.getString("PACKAGE_NAME");
            mData.PACKAGE_DESCRIPTION = jsonData.getString("PACKAGE_DESCRIPTION");
            mData.PACKAGE_IMG = jsonData.getString("PACKAGE_IMG");
            mData.PACKAGE_DAY = jsonData.getString("PACKAGE_DAY");
            mData.AMOUNT = jsonData.getString("AMOUNT");
            mData.CROP_IMAGE = jsonData.getString("CROP_IMAGE");

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return mData;
    }
    //-------------------------------------Start Payment Integration-------------------------------
    public void startPayment(String mPayment) {
        // Opens the checkout for mPayment rupees. The string is parsed before the try block, so it
        // must be a plain number such as the grand total text, without the "Rs." prefix.
        final Activity activity = this;
        final Checkout co = new Checkout();
        // For example "499" becomes 499.0 and is sent as 49900.0 paise.
        Double mTotalAmount = Double.valueOf(mPayment);
        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Customer Name - "+FULL_NAME);
            options.put("currency", "INR");
            // amount is passed in the smallest currency unit
            options.put("amount", mTotalAmount*100);
            JSONObject preFill = new JSONObject();
            // The user's stored mobile number prefills the contact field of the checkout form.
            preFill.put("contact", MOBILE_NO);
            preFill.put("email",  "payments@farm-portal.example");
            options.put("prefill", preFill);
            co.open(activity, options);

        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * The checkout calls this with the payment id, which becomes TRANSACTION_ID in the purchase
     * request.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            webservicePurchase(s,"SUCCESS");

        } catch (Exception e) {
        }
    }
    /**
     * Shows a dialog that cannot be cancelled; Yes reopens the checkout with the AMOUNT field,
     * which is the full package price and not the wallet-reduced total, and No closes the dialog.
     */
    @Override
    public void onPaymentError(int i, String s) {


        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(getResources().getString(R.string.payment_failed))
                .setCancelable(false)
                .setMessage(getResources().getString(R.string.payment_failed_msg))
                .setPositiveButton(getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        startPayment(AMOUNT);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();


    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // The action bar up arrow, turned on in onCreate, acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Builds and shows the purchase dialog for one package, works out the payable total and wires
     * Buy Now to startPayment. The caller passes AMOUNT as both WalleteAmt and PackageAmt, so
     * WalleteAmt is the package price here despite its name.
     */
    void DialogReferEarn(String Cropname,String WalleteAmt,String PackageName,String PackageValid,String PackageAmt,String UserWalleteAmt,String Packageimage){
        LayoutInflater inflater = LayoutInflater.from(SubscriptionListActivity.this);
        View subView = inflater.inflate(R.layout.dialog_pay, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(subView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        // The dialog is shown before any findViewById call, because an AlertDialog only installs
        // the view from setView when it is first shown; looked up earlier, the views would be
        // null.
        dialog.show();
        ImageView ivClose    = (ImageView)dialog.findViewById(R.id.ivClose);
        AppCompatButton btnPDBuyNow      = (AppCompatButton) dialog.findViewById(R.id.btnPDBuyNow);
        TextView tvPDCropname      = (TextView) dialog.findViewById(R.id.tvPDCropname);
        TextView tvPDPackageName      = (TextView) dialog.findViewById(R.id.tvPDName);
        TextView tvPDValidity      = (TextView) dialog.findViewById(R.id.tvPDValidity);
        TextView tvPDPackageAmount      = (TextView) dialog.findViewById(R.id.tvPDAmount);
        TextView tvPDTotalPackageAmount      = (TextView) dialog.findViewById(R.id.tvPDTotalPackageAmount);
        TextView tvPDUserdWalleteAmount      = (TextView) dialog.findViewById(R.id.tvPDUserdWalleteAmount);
        TextView tvPDWalletAmount      = (TextView) dialog.findViewById(R.id.tvPDWalleteAmt);
        CheckBox chkUsedWalletAmt      = (CheckBox) dialog.findViewById(R.id.chkUsedWalletAmt);
        TextView tvPDGrandTotalAmount      = (TextView) dialog.findViewById(R.id.tvPDGrandTotalAmount);
        ImageView ivPDPackageImage      = (ImageView) dialog.findViewById(R.id.ivPDPackageImage);
        LinearLayout llWalletData      = (LinearLayout) dialog.findViewById(R.id.llWalletData);
        // Removes the literal text "null" that an absent server value becomes, so the label shows
        // blank instead.
        tvPDCropname.setText(""+Cropname.replace("null",""));
        tvPDPackageName.setText(""+PackageName.replace("null",""));
        // The regex drops trailing zero decimals: "499.00" becomes "499", while "499.50" is left
        // as is.
        tvPDPackageAmount.setText("Rs."+WalleteAmt.replaceAll("\\.0+$",""));
        tvPDValidity.setText(PackageValid.replaceAll("\\.0+$","")+" Day's");
        tvPDTotalPackageAmount.setText("Rs."+PackageAmt.replaceAll("\\.0+$",""));
        tvPDWalletAmount.setText("Rs."+UserWalleteAmt.replace("null",""));
        float WalleteAmt_todouble = 0;
        // A wallet value of "null" or empty hides the wallet section and counts as 0; any other
        // value must parse as a float.
        if(UserWalleteAmt.equalsIgnoreCase("null")||UserWalleteAmt.equalsIgnoreCase("")){
            llWalletData.setVisibility(View.GONE);
            WalleteAmt_todouble=Float.parseFloat("0");
        }else {
            llWalletData.setVisibility(View.VISIBLE);
            WalleteAmt_todouble=Float.parseFloat(UserWalleteAmt);
        }
        tvPDUserdWalleteAmount.setText("Rs."+FFormatAmount(WalleteAmt_todouble).replace("null",""));
        // The grand total starts as the full package price because the wallet checkbox starts
        // unchecked.
        tvPDGrandTotalAmount.setText(""+FFormatAmount(Double.parseDouble(WalleteAmt)).replace("null",""));
        // These effectively final copies let the checkbox listener read the amounts.
        float finalPackageAmt = Float.parseFloat(WalleteAmt);
        float finalWalleteAmt_todouble = WalleteAmt_todouble;
        chkUsedWalletAmt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking subtracts the whole wallet balance from the price: price 500 and wallet
                // 120 give USEDWALLETAMT "120.0" and a grand total of "380". Unchecking clears
                // USEDWALLETAMT and shows 500 again.
                if (isChecked) {
                    tvPDUserdWalleteAmount.setVisibility(View.VISIBLE);
                    USEDWALLETAMT = String.valueOf((double) finalWalleteAmt_todouble);
                    System.out.println("WWWWWWWWWWWW"+USEDWALLETAMT);
                    double Total_Amount = finalPackageAmt-Float.parseFloat(USEDWALLETAMT);
                    tvPDGrandTotalAmount.setText(""+FFormatAmount(Total_Amount).replace("null",""));
                }else {
                    tvPDUserdWalleteAmount.setVisibility(View.GONE);
                    USEDWALLETAMT = "";
                    tvPDGrandTotalAmount.setText(""+FFormatAmount(finalPackageAmt).replace("null",""));
                }
            }
        });
        // The placeholder image is shown while the package image loads.
        Picasso.with(SubscriptionListActivity.this)
                .load(Packageimage)
                .placeholder(R.drawable.imagenotavailable).into(ivPDPackageImage);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnPDBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkout is charged the grand total currently shown, so the wallet deduction
                // chosen with the checkbox reaches the payment.
                startPayment(tvPDGrandTotalAmount.getText().toString());
            }
        });
    }
    /**
     * Formats an amount with up to two decimals, or as a whole number when it has no fraction:
     * 12.5 gives "12.5", 12.456 gives "12.46" and 100.0 gives "100".
     */
    public static String FFormatAmount(double amt)
    {
        String amtStr = new DecimalFormat("#.##").format(amt);
        // Whole values go through an int cast, so an amount beyond the int range would not keep
        // its value here.
        if(amt == Math.floor(amt)) {
            amtStr = String.valueOf((int) amt);
        }
        return amtStr;
    }
}
