/*
 * Lists the diary entries for the plot stored in preferences. onCreate reads the stored ids and
 * sets up the list. onResume reloads the list from the server each time the activity comes to the
 * foreground, so entries changed on another screen appear when the user returns. webserviceSchedue
 * posts the range and id filter, turns each element of the response DATA array into a DiaryBean
 * through parseObjecFAQquestions, and binds a new DiaryAdapter over the shared arraylist.
 */
package com.LorraVo.Myfarms.Diary;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.DiaryAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.DiaryBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class DiaryListActivity extends BaseActivity {

    RecyclerView rvPosts;
    RelativeLayout rlProductNoDataAvailable;
    TransparentProgressDialog pd;

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Many of these crop and watering values are read from preferences, but only the user,
     * language and plot ids are sent in the request.
     */
    String USER_ID = "", CROP_ID = "", CROPVARIETY_ID = "", CHATANI_ID = "", ST_ID = "", LANG_ID = "",
            PRUNING_TYPE = "", WATER_SOURCE = "", METHOD_OF_WATER = "", EXPORT_LOCAL = "", CROP_NAME = "", PLOT_ID = "";
    /**
     * Backs the adapter. It is cleared before each request and again on each response, so it holds
     * only the rows of the latest successful load.
     */
    ArrayList<DiaryBean> arraylist = new ArrayList<>();
    ActionBar mActionBar;
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_list);

        sharedPreferenceManager = new SharedPreferenceManager(DiaryListActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROPVARIETY_ID = sharedPreferenceManager.getString("CROPVARIETY_ID");
        CHATANI_ID = sharedPreferenceManager.getString("CHATANI_ID");
        ST_ID = sharedPreferenceManager.getString("ST_ID");
        PRUNING_TYPE = sharedPreferenceManager.getString("PRUNING_TYPE");
        WATER_SOURCE = sharedPreferenceManager.getString("WATER_SOURCE");
        METHOD_OF_WATER = sharedPreferenceManager.getString("METHOD_OF_WATER");
        EXPORT_LOCAL = sharedPreferenceManager.getString("EXPORT_LOCAL");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        sharedPreferenceManager.closeDB();

        pd = new TransparentProgressDialog(DiaryListActivity.this, R.drawable.progress_image);
        rvPosts = (RecyclerView) findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(DiaryListActivity.this));

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_diary));
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list both on first launch and on
        // every return to the screen.
        webserviceSchedue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void webserviceSchedue() {

        // Clearing and notifying before the connectivity check empties the visible list even when
        // offline, so stale rows are never shown next to the no-connection toast.
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(DiaryListActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject jsonObject = new JSONObject();
            try {
                // START 0 and END 10000 ask for every row in that range in a single request; this
                // screen never requests a further range.
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String strUrl = "https://farmdiary-api.example/api/PlotDairy";
            System.out.println("POSTTTTTSS" + strUrl);
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, strUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Clearing again here matters when onResume fires twice before the
                                // first reply arrives: each response replaces the list instead of
                                // appending to rows from an earlier one.
                                arraylist.clear();
                                if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                                String strResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");

                                System.out.println("POSTTTTTSS" + response.toString());
                                // Code "0" means success. The list is rebuilt and a new adapter is
                                // set each time, replacing any earlier adapter.
                                if (strResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arraylist.add(parseObjecFAQquestions(jsonArray.getJSONObject(i)));
                                    }
                                    DiaryAdapter diaryAdapter = new DiaryAdapter(DiaryListActivity.this, arraylist);
                                    rvPosts.setAdapter(diaryAdapter);

                                    // A successful response with an empty DATA array shows the
                                    // no-data view, while three entries give arraylist a size of 3
                                    // and hide it.
                                    if (arraylist.size() == 0) {
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    } else {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Any other code only dismisses the dialog. The list stays
                                    // empty, the no-data view keeps its previous visibility, and
                                    // no message is shown.
                                    pd.dismiss();
                                }


                            } catch (Exception e) {
                                // A missing ResponseCode, ResponseMessage or DATA key lands here
                                // and only dismisses the dialog.
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(DiaryListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies ten string fields from one DATA element; getString also returns numbers as text, so a
     * numeric Row of 1 becomes "1". The first missing key throws and the catch stops the copying
     * there. With no STATUS key, the bean keeps Row through PHI, while STATUS, DAY_NAME and
     * REG_DATE keep their initial DiaryBean values. The bean is returned and listed either way.
     */
    private DiaryBean parseObjecFAQquestions(JSONObject jsonObject) {
        DiaryBean diaryBean = new DiaryBean();
        try {

            diaryBean.Row = jsonObject.getString("Row");
            diaryBean.PD_ID = jsonObject.getString("PD_ID");
            diaryBean.TITLE = jsonObject.getString("TITLE");
            diaryBean.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            diaryBean.FUN_PARAMETER = jsonObject.getString("FUN_PARAMETER");
            diaryBean.DISEASE_PEST = jsonObject.getString("DISEASE_PEST");
            diaryBean.PHI = jsonObject.getString("PHI");
            diaryBean.STATUS = jsonObject.getString("STATUS");
            diaryBean.DAY_NAME = jsonObject.getString("DAY_NAME");
            diaryBean.REG_DATE = jsonObject.getString("REG_DATE");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return diaryBean;
    }


}
