/*
 * Shows a paged two-column grid of disease records for the signed-in user's plot and crop, fetched
 * from a web service. onCreate reads user, plot, crop and language from SharedPreferenceManager
 * and maps the language to a numeric id. It then requests rows 1 to 10 through webservice, which
 * replaces the list and installs a new DeaseAdapter. When the grid is scrolled to its end, the
 * scroll listener moves a shared row window forward by ten and calls webserviceNext, which appends
 * to the same list and refreshes the existing adapter. Both requests turn each JSON element into a
 * DeaseBean through parseObjectWorkstatus.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.DeaseAdapter;
import com.synozo.grapesmaster.adapter.EndlessRecyclerOnScrollListenerStrag;
import com.synozo.grapesmaster.beans.DeaseBean;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeaseInfoActivity extends AppCompatActivity {
    /**
     * Row window sent as START and END. It is static, so every instance of this activity shares
     * it, and onCreate resets it to 1 and 10 each time the screen is built.
     */
    private static int intValue, intLoadLimit;
    RecyclerView rvDease;
    /**
     * Backing list handed to DeaseAdapter. The first-page request clears it and later pages append
     * to it, so the adapter always works on this one list.
     */
    ArrayList<DeaseBean> arrayList = new ArrayList<DeaseBean>();
    RelativeLayout rlNodata;
    /**
     * These hold the last response's code, message and Data text, and each response from either
     * request overwrites them.
     */
    String stringResponseCode = "";
    String word="none";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String stringLangId = "",stringAccessToken = "";
    String UserId, PlotId, CropId, stringLanguage, LangId, CITY_ID, TALUKA_ID, STATE_ID, CR_ID, LANG_ID;
    DeaseAdapter adapter;
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    LinearLayout llAddNewFarmer;
    SharedPreferenceManager sharedPreferenceManager;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dease_info);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_decease_information));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        rvDease =(RecyclerView)findViewById(R.id.rvDease) ;
        rlNodata = (RelativeLayout) findViewById(R.id.rlNodata);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        sharedPreferenceManager = new SharedPreferenceManager(DeaseInfoActivity.this);
        // Reads from the preference store are bracketed by connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        UserId = sharedPreferenceManager.getString("USER_ID");
        PlotId = sharedPreferenceManager.getString("PLOT_ID");
        CropId = sharedPreferenceManager.getString("CROP_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Two spans laid out vertically, since orientation value 1 is
        // StaggeredGridLayoutManager.VERTICAL.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        rvDease.setLayoutManager(staggeredGridLayoutManager);
        // Maps the saved language code to the server's LANG_ID: en gives 1, hi 2, mr 3 and kn 4.
        // Any other code, such as ta, falls back to 1.
        if (stringLanguage.equalsIgnoreCase("en")) {
            stringLangId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            stringLangId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            stringLangId = "3";
        } else if (stringLanguage.equalsIgnoreCase("kn")) {
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }
        // The first page covers rows 1 through 10.
        intValue = 1;
        intLoadLimit = 10;
        webservice(intValue, intLoadLimit);
        rvDease.setOnScrollListener(new EndlessRecyclerOnScrollListenerStrag(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The next window starts just past the previous end and spans ten rows: after 1 to
                // 10 this gives 11 to 20, then 21 to 30. The page number passed in is not used, so
                // the window alone drives paging.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceNext(intValue, intLoadLimit);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Loads the first page. It clears the list, shows the progress dialog and POSTs a JSON body
     * with START, END and WORD, while user, plot, crop and language ids go as query parameters.
     * Without a connection it only shows a toast and leaves the list empty.
     */
    private void webservice(int intValue, int intLoadLimit) {
        arrayList.clear();
        if (ConnectionDetector.getInstance(DeaseInfoActivity.this).isConnectionAvailable()) {
            pd.show();
            arrayList.clear();
            String stringUrlStatus = "https://api.example//api/DeaseseINformation" + "?USER_ID=" + UserId + "&PLOT_ID=" + PlotId + "&CROP_ID=" + CropId + "&LANG_ID=" + stringLangId;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            final JSONObject objectStatus = new JSONObject();
            try {
                objectStatus.put("START", intValue);
                objectStatus.put("END", intLoadLimit);
                objectStatus.put("WORD","None");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus" + objectStatus.toString());
            // Volley delivers onResponse and onErrorResponse on the main thread, so both can
            // update the views directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, objectStatus,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Clearing again here means the grid shows only this response's
                                // rows.
                                arrayList.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringData = response.getString("Data");
                                System.out.println("stringUrlStatus" + response.toString());
                                // ResponseCode "0" marks success. Any other code shows the
                                // server's message as a toast and leaves the adapter as it was.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    // Data must be a JSON array here. Otherwise getJSONArray
                                    // throws, and the catch below only logs and dismisses the
                                    // dialog.
                                    JSONArray mJsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                        rlNodata.setVisibility(View.GONE);
                                        arrayList.add(parseObjectWorkstatus(mJsonArray.getJSONObject(i)));
                                    }
                                    adapter = new DeaseAdapter(arrayList, DeaseInfoActivity.this);
                                    rvDease.setAdapter(adapter);
                                    pd.dismiss();
                                    rvDease.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    // An empty Data array leaves the no-data panel visible,
                                    // because the loop that hides it never runs.
                                    if (arrayList.size() == 0) {
                                        rlNodata.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(DeaseInfoActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            pd.dismiss();
                        }
                    });
            // Requests go through the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(DeaseInfoActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Loads a later page with the same URL and body shape as webservice. It appends rows instead
     * of clearing them and notifies the adapter made by the first load, so that load must have
     * succeeded first. This method shows no progress dialog, and its dismiss calls only close one
     * that is still open.
     */
    private void webserviceNext(int intValue, int intLoadLimit) {
        if (ConnectionDetector.getInstance(DeaseInfoActivity.this).isConnectionAvailable()) {
            String stringUrlStatus = "https://api.example//api/DeaseseINformation" + "?USER_ID=" + UserId + "&PLOT_ID=" + PlotId + "&CROP_ID=" + CropId + "&LANG_ID=" + stringLangId;
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            final JSONObject objectStatus = new JSONObject();
            try {
                objectStatus.put("START", intValue);
                objectStatus.put("END", intLoadLimit);
                objectStatus.put("WORD","None");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrlStatus" + objectStatus.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, objectStatus,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringData = response.getString("Data");
                                System.out.println("stringUrlStatus" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray mJsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                        arrayList.add(parseObjectWorkstatus(mJsonArray.getJSONObject(i)));
                                    }
                                    adapter.notifyDataSetChanged();
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(DeaseInfoActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            pd.dismiss();
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(DeaseInfoActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies the five string fields of one Data element into a new DeaseBean. getString throws on
     * a missing key, and the catch ends the copy there. Fields after the missing one keep the
     * bean's defaults, and the bean is still returned and added to the list.
     */
    private DeaseBean parseObjectWorkstatus(JSONObject parseObject) {
        DeaseBean mModel = new DeaseBean();
        try {
            mModel.Row = parseObject.getString("Row");
            mModel.DR_ID = parseObject.getString("DR_ID");
            mModel.DR_NAME = parseObject.getString("DR_NAME");
            mModel.DR_DESC = parseObject.getString("DR_DESC");
            mModel.DR_IMG = parseObject.getString("DR_IMG");
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return mModel;
    }
}
