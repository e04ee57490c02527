/*
 * Shows the current user's soil and water lab reports for the saved plot as a list loaded from a
 * remote service. onCreate reads user, plot and language values from SharedPreferenceManager and
 * then starts webservicePosttssy. That method posts the values with Volley and, on a zero
 * ResponseCode, turns each DATA entry into a ReportObsBean through parseObjecPostList and sets a
 * fresh ReportAdapter. The public static handler lets other screens start the same reload by
 * sending message 0, and onDestroy detaches it. onResume reapplies the saved language each time
 * the screen comes forward.
 */
package com.LorraVo.Myfarms.SoilWaterReport;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ReportAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.ReportObsBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SoilWaterReportActivity extends BaseActivity {
    RecyclerView rvPosts;
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    RelativeLayout llAdd,rlProductNoDataAvailable;
    /**
     * These id fields are filled from preferences in onCreate, stay empty strings until then, and
     * are sent as they are in the request body.
     */
    String USER_ID="";
    String LANG_ID="";
    String CROP_ID="";
    String CROP_NAME="";
    String PLOT_ID="";
    /**
     * The language code is read once in onCreate, so a later change in preferences is not seen
     * until a new instance is created; changeLocale does nothing while it is empty.
     */
    String lang = "";
    /**
     * Static so that other screens can send message 0 to reload the list. It holds the callback
     * of the most recently created instance, because onCreate replaces it each time, until that
     * instance is destroyed.
     */
    public static Handler handler;
    /**
     * This instance's own handler is kept so onDestroy can drop its queued messages and check
     * whether the static field still points at it.
     */
    private Handler ownHandler;
    private static Locale myLocale;
    /**
     * One list is reused by every load: it is cleared when a request starts and again when the
     * reply arrives, then refilled from DATA.
     */
    ArrayList<ReportObsBean> arraylist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soil_water_report);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_soil_water_reports));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        llAdd=(RelativeLayout)findViewById(R.id.llAdd);
        rvPosts=(RecyclerView)findViewById(R.id.rvPosts);
        rlProductNoDataAvailable=(RelativeLayout)findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(SoilWaterReportActivity.this));
        // Returning from AddReportActivity does not reload this list by itself, because onResume
        // only reapplies the locale; a reload needs message 0 on handler or a new instance.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SoilWaterReportActivity.this, AddReportActivity.class);
                startActivity(intent);
            }
        });

        pd=new TransparentProgressDialog(SoilWaterReportActivity.this,R.drawable.progress_image);
        sharedPreferenceManager= new SharedPreferenceManager(SoilWaterReportActivity.this);
        // Every preference read must sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID=sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME=sharedPreferenceManager.getString("CROP_NAME");
        PLOT_ID=sharedPreferenceManager.getString("PLOT_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Every new instance fetches once here, and the reply comes back later through Volley's
        // listeners on the main thread.
        webservicePosttssy();
        // Message 0 reloads the report list
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Any other what value returns false, which passes the message on to the Handler's
                // own handleMessage, and that does nothing.
                switch (msg.what) {
                    case 0:
                        webservicePosttssy();
                        return true;
                }
                return false;
            }
        });

    }
    @Override
    protected void onDestroy() {
        if (ownHandler != null) {
            // Passing null removes every pending message and callback, so a queued reload never
            // runs on a destroyed activity.
            ownHandler.removeCallbacksAndMessages(null);
        }
        // The field is swapped only while it still points at this instance, so a newer instance's
        // handler is left in place. The replacement has no callback, so messages sent to it are
        // accepted and ignored, and callers never find null.
        if (handler == ownHandler) {
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The action bar's up arrow acts as back; other items go to the superclass, and
            // returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeLocale(lang);
    }
    public void changeLocale(String lang)
    {
        // With lang "fr", Locale("fr") becomes the JVM default and the base context's resources
        // are updated to it; an empty code returns before anything changes.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new  Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
    private void webservicePosttssy() {
        // The list is cleared and any current adapter refreshed before the connection check, so
        // old rows disappear even when the device is offline.
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        // When offline, only a toast appears; the progress dialog is never shown on this path.
        if(ConnectionDetector.getInstance(SoilWaterReportActivity.this).isConnectionAvailable()){
            // Each listener path below dismisses this dialog: the success code, other codes, a
            // parse exception and a network error.
            pd.show();
            arraylist.clear();
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("USER_ID",USER_ID);
                jsonObject.put("PLOT_ID",PLOT_ID);
                // Fixed START and END values and empty filter fields are sent; if put throws, the
                // trace is printed and the request is still sent.
                jsonObject.put("START",0);
                jsonObject.put("END",10000);
                jsonObject.put("EXTRA1","");
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("WORD","");
                jsonObject.put("LANG_ID",LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSS"+"https://farmservice.example/api/ReportMaster/1");
            System.out.println("POSTTTTTSS"+jsonObject.toString());
            // This is a POST with jsonObject as the body; Volley calls exactly one of the two
            // listeners.
            JsonObjectRequest jsObjRequest=new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/ReportMaster/1",jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Clearing again here stops a reply from adding to rows left by an
                        // overlapping earlier load.
                        arraylist.clear();
                        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                        // A missing ResponseCode or ResponseMessage key throws, so the catch below
                        // dismisses the dialog and the list stays empty.
                        String ResponseCode=response.getString("ResponseCode");
                        String ResponseMessage=response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS"+response.toString());
                        // Only "0" counts as success; any other code just dismisses the dialog and
                        // leaves the cleared list and the no-data layout as they were.
                        if (ResponseCode.equalsIgnoreCase("0")){
                            JSONArray DATA = response.getJSONArray("DATA");
                            pd.dismiss();
                            for (int i=0;i<DATA.length();i++) {
                                // If an element is not a JSON object, getJSONObject throws and the
                                // remaining entries are skipped through the catch.
                                arraylist.add(parseObjecPostList(DATA.getJSONObject(i)));
                            }
                            // A new adapter is built on every successful reply.
                            ReportAdapter reportAdapter=new ReportAdapter(SoilWaterReportActivity.this,arraylist);
                            rvPosts.setAdapter(reportAdapter);
                            // DATA [] gives size 0, which shows the no-data layout; three entries
                            // give size 3, which hides it.
                            if(arraylist.size()==0){
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            }else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }
                        }else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP failure only the dialog is dismissed; the list stays
                    // cleared.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }else {
            Toast.makeText(SoilWaterReportActivity.this,"Please check your internet connection", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Fields are copied by key in order. The first missing key throws, which leaves every later
     * field unassigned, yet the bean is still returned, so the row still appears. Android's
     * org.json getString turns number values into text.
     */
    private ReportObsBean parseObjecPostList(JSONObject jsonObject) {
        ReportObsBean reportObsBean = new ReportObsBean();
        try {
            reportObsBean.Row = jsonObject.getString("Row");
            reportObsBean.RR_ID = jsonObject.getString("RR_ID");
            reportObsBean.REPORT_ID = jsonObject.getString("REPORT_ID");
            reportObsBean.USER_ID = jsonObject.getString("USER_ID");
            reportObsBean.PLOT_ID = jsonObject.getString("PLOT_ID");
            reportObsBean.CROP_ID = jsonObject.getString("CROP_ID");
            reportObsBean.LAB_NAME = jsonObject.getString("LAB_NAME");
            reportObsBean.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            reportObsBean.NITROGEN = jsonObject.getString("NITROGEN");
            reportObsBean.PHOSFORUS = jsonObject.getString("PHOSFORUS");
            reportObsBean.POTASIUM = jsonObject.getString("POTASIUM");
            reportObsBean.CALSIUM = jsonObject.getString("CALSIUM");
            reportObsBean.MAGNESIUM = jsonObject.getString("MAGNESIUM");
            reportObsBean.SALPHUR = jsonObject.getString("SALPHUR");
            reportObsBean.FEROUS = jsonObject.getString("FEROUS");
            reportObsBean.MANGNISE = jsonObject.getString("MANGNISE");
            reportObsBean.ZINK = jsonObject.getString("ZINK");
            reportObsBean.BORON = jsonObject.getString("BORON");
            reportObsBean.MOLIBHEBAM = jsonObject.getString("MOLIBHEBAM");
            reportObsBean.PH = jsonObject.getString("PH");
            reportObsBean.EC = jsonObject.getString("EC");
            reportObsBean.CARBON = jsonObject.getString("CARBON");
            reportObsBean.REPORT_PHOTO = jsonObject.getString("REPORT_PHOTO");
            reportObsBean.STATUS = jsonObject.getString("STATUS");
            reportObsBean.SAMPLE_DATE = jsonObject.getString("SAMPLE_DATE");
            reportObsBean.REG_DATE = jsonObject.getString("REG_DATE");
            reportObsBean.CHATANI_REPORT_DATE = jsonObject.getString("CHATANI_REPORT_DATE");
            reportObsBean.CROP_NAME = jsonObject.getString("CROP_NAME");
            reportObsBean.REPORT_NAME = jsonObject.getString("REPORT_NAME");
            reportObsBean.TOTAL_RECORD = jsonObject.getString("TOTAL_RECORD");
            reportObsBean.TOTAL_RECORD1 = jsonObject.getString("TOTAL_RECORD1");

            // These keys are read in the same try block, so if any earlier key is missing they are
            // never read.
            reportObsBean.NitrateNitrogen = jsonObject.getString("NitrateNitrogen");
            reportObsBean.AmmonicalNitrogen = jsonObject.getString("AmmonicalNitrogen");
            reportObsBean.Copper = jsonObject.getString("Copper");
            reportObsBean.Chloride = jsonObject.getString("Chloride");
            reportObsBean.Sodium = jsonObject.getString("Sodium");
            reportObsBean.CalciumCarbonate = jsonObject.getString("CalciumCarbonate");
            reportObsBean.OrganicCarbon = jsonObject.getString("OrganicCarbon");
            reportObsBean.BiCarbonate = jsonObject.getString("BiCarbonate");
            reportObsBean.Carbonate = jsonObject.getString("Carbonate");
            reportObsBean.Mgca = jsonObject.getString("Mgca");
            reportObsBean.SAR = jsonObject.getString("SAR");


        }catch (Exception e){
            e.printStackTrace();
        }

        return reportObsBean;
    }
}
