/*
 * Shows the bank detail screen with an online payment button and a draggable button that opens a
 * PDF manual in an outside viewer. On creation it reads the saved user id and requests the first
 * page of plot registrations (START 1, END 10) from a web service through the shared Volley queue.
 * Each entry of the response's Data array is parsed into a MyPlot and its price is collected. The
 * payment button starts OnlinePaymentActivity, and the manual button first checks that a network
 * is connected. Both the toolbar up arrow and the back key close the screen.
 */
package com.synozo.grapesmaster.dashboard.Home.bankDetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.MyPlot;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailActivity extends AppCompatActivity
{

    MovableFloatingActionButton fab;
    AppCompatButton buttonOnlinePayment;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Static, so these paging values are shared by every instance of this activity and are reset
     * to 1 and 10 in each onCreate.
     */
    private static int intValue, intLoadLimit;
    /**
     * Holds the plots parsed from the latest response; webserviceCall empties it before each
     * request.
     */
    ArrayList<MyPlot> listitems = new ArrayList<MyPlot>();
    /**
     * Filled from listitems after each successful response, and never emptied in this class, so it
     * grows with each successful call.
     */
    ArrayList<String> listitemsTotalPrice = new ArrayList<String>();
    private String stringMsg = "";
    private String stringCode = "";
    String stringUserId = "";
    /**
     * Stays at its initial value here and is sent unchanged as the PLOT_ID query parameter.
     */
    String stringPlotId = "";
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.BANK_DETAIL_TITLE));

        relativeLayout = findViewById(R.id.RLRegistartionFees);
        fab = findViewById(R.id.fabBankDetail);
        // The floating button shows an image rather than text, so the label is drawn into a bitmap
        // at 18 px in white.
        fab.setImageBitmap(textAsBitmap("\n" + getResources().getString(R.string.txt_manual), 18.0f, Color.WHITE));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        buttonOnlinePayment = findViewById(R.id.btBankDetailonlinePayment);


        Animation animation = AnimationUtils.loadAnimation(this, R.anim.moveslide);
        // The 0.2 delay staggers the slide animation so each child of the layout starts a fifth of
        // an animation's length after the one before it.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
        relativeLayout.setLayoutAnimation(controller);

        // The preference store must be opened before the user id is read, and it is closed right
        // after.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(stringUserId, intValue, intLoadLimit, stringPlotId);

        buttonOnlinePayment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent;
                intent = new Intent(BankDetailActivity.this, OnlinePaymentActivity.class);
                // CLEAR_TOP removes any activities above an existing OnlinePaymentActivity in the
                // task instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ConnectivityManager connMgr = (ConnectivityManager)
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // The manual is only requested when a network is both connected and available.
                // Otherwise the user gets the check-internet toast.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
                {
                    openFilePdf("http://manual.example/userManual.pdf");

                } else
                {
                    Toast.makeText(BankDetailActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void webserviceCall(String userid, int start, int end, String plotId)
    {

        // The list is cleared when the request is sent, not when the response arrives, so it is
        // empty until the response is parsed.
        listitems.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable())
        {
            String strURLParams = null;
            // Values are joined into the query string without URL encoding, so a user id with
            // reserved characters would change the query.
            strURLParams = "http://plots-api.example//api/PlotRegistration" + "?START=" + start + "&END=" + end + "&USER_ID=" + userid + "&PLOT_ID=" + plotId;
            System.out.println("SAMPLE PLOT " + strURLParams);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, strURLParams, new Response.Listener<JSONObject>()
            {
                @Override

                public void onResponse(JSONObject response)
                {
                    try
                    {

                        // getString throws if a key is missing. The outer catch then only logs it,
                        // and no toast is shown.
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // A ResponseCode of "0", compared case-insensitively, marks success. Any
                        // other code shows the server's ResponseMessage.
                        if (stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray dataArray = response.getJSONArray("Data");

                            for (int i = 0; i < dataArray.length(); i++)
                            {
                                JSONObject dataObj = null;
                                // The per-entry try means a Data entry that is not a JSON object
                                // is skipped, and the remaining entries are still parsed.
                                try
                                {
                                    dataObj = dataArray.getJSONObject(i);
                                    listitems.add(parseObjectMyPlot(dataObj));
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            try
                            {
                                for (int j = 0; j < listitems.size(); j++)
                                {
                                    listitemsTotalPrice.add(listitems.get(j).getPlotPrice());
                                }
                                // Collections.max compares the prices as strings, so "900" ranks
                                // above "1000". If the list is empty it throws
                                // NoSuchElementException, which the catch below absorbs.
                                String strHighPrice =  Collections.max(listitemsTotalPrice);
                            }catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        } else
                        {
                            Toast.makeText(BankDetailActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Any Volley failure, such as a timeout, an HTTP error status or a body that
                    // is not JSON, ends here with the same generic message.
                    Toast.makeText(BankDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(req);
        } else
        {
            Toast.makeText(BankDetailActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each key into the matching MyPlot field in order. The first missing key throws, so
     * that field and all later fields keep their defaults, and the partly filled object is still
     * returned and added to the list.
     */
    public MyPlot parseObjectMyPlot(JSONObject dataObj)
    {
        MyPlot myPlot = new MyPlot();
        try
        {
            myPlot.cropVarietyId = dataObj.getString("CROPVARIETY_ID");
            myPlot.isVisited = dataObj.getString("IS_VISITED");
            myPlot.plotId = dataObj.getString("PLOT_ID");
            myPlot.cropId = dataObj.getString("CROP_ID");
            myPlot.secreatCodeId = dataObj.getString("SECREATCODE_ID");
            myPlot.latitude = dataObj.getString("LATITUDE");
            myPlot.longitude = dataObj.getString("LONGITUDE");
            myPlot.areaId = dataObj.getString("AREA_ID");
            myPlot.plotName = dataObj.getString("PLOT_NAME");
            myPlot.pinCode = dataObj.getString("PINCODE");
            myPlot.prunningDate = dataObj.getString("PRUNING_DATE");
            myPlot.prunningDate1 = dataObj.getString("PRUNING_DATE1");
            myPlot.sourceOfWater = dataObj.getString("SOURCE_OF_WATER");
            myPlot.plotAge = dataObj.getString("PLOT_AGE");
            myPlot.soilType = dataObj.getString("TYPE_OF_SOIL");
            myPlot.isExport = dataObj.getString("IS_EXPORT");
            myPlot.structure = dataObj.getString("STRUCTURE");
            myPlot.cropDistance = dataObj.getString("DISTANCE_CROP");
            myPlot.totalArea = dataObj.getString("TOTAL_AREA");
            myPlot.status = dataObj.getString("STATUS");
            myPlot.chatniTypeId = dataObj.getString("CHHATANI_TYPE_ID");
            myPlot.plotPrice = dataObj.getString("PLOT_PRIcE");

            myPlot.transactionId = dataObj.getString("TRANSACTION_ID");
            myPlot.payment_status = dataObj.getString("PAYMENT_STATUS");
            myPlot.orderId = dataObj.getString("ORDER_ID");
            myPlot.amount = dataObj.getString("AMMOUNT");
            myPlot.validUpto = dataObj.getString("VALID_UPTO");

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return myPlot;
    }
    /**
     * Hands the URL to whatever installed app handles the PDF type. If no app matches,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void openFilePdf(String strOpenFile)
    {
        try
        {
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.parse(strOpenFile), "application/pdf");
            // setFlags replaces any flags already on the intent rather than adding to them.
            target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(target);
        }catch (ActivityNotFoundException e)
        {
            e.printStackTrace();
            Toast.makeText(this, R.string.txt_pdf_problem, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a bitmap exactly as large as the text. The width is the measured text advance and the
     * height is -ascent plus descent, with the baseline placed at -ascent so the tops of the
     * glyphs touch y 0. For example, an ascent of -14 and a descent of 4 give a height of 18 with
     * the baseline at 14.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar up arrow, enabled in onCreate, is routed through the same path as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // finish() runs after the default back handling so the activity is closed whether or not
        // that handling already did so.
        finish();
    }
}
