/*
 * Lists the stored plot's crop schedules of one type: spray ("1"), fertilizer ("2") or general
 * ("3"). onCreate reads the plot profile from shared preferences and fetches type "1". Each tab
 * tap refetches with its type and records it in SCTYPE. webserviceSchedue posts the profile and
 * the type, and its listener accepts only the response for the current SCTYPE. It parses each DATA
 * element with parseObjecFAQquestions into the shared arraylist and binds a new ScheduleAdapter.
 * The old-schedule button forwards the current SCTYPE to ScheduleTypeActivity.
 */
package com.LorraVo.Myfarms.Schedule;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ScheduleAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.ScheduleBean;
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

public class ScheduleListActivity extends BaseActivity {

    LinearLayout llSpray, llFertlizer, llGeneral;

    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView tvExportKey;

    /**
     * The empty defaults are overwritten in onCreate by preference values. Together these make up
     * the body of every schedule fetch.
     */
    String USER_ID = "", CROP_ID = "", CROPVARIETY_ID = "", CHATANI_ID = "", ST_ID = "", LANG_ID = "", PRUNING_TYPE = "", WATER_SOURCE = "", METHOD_OF_WATER = "";
    String  EXPORT_LOCAL = "";
    RecyclerView rvPosts;
    TransparentProgressDialog pd;

    /**
     * A shared list that is cleared before each request and again when a response is accepted,
     * then refilled and handed to a new adapter.
     */
    ArrayList<ScheduleBean> arraylist = new ArrayList<>();
    String CROP_NAME = "", PLOT_ID = "";
    ActionBar mActionBar;
    public static Handler handler;
    Button btnOldSchedule;
    RelativeLayout rlProductNoDataAvailable;
    // Selected schedule type: "1" spray, "2" fertilizer, "3" general
    String SCTYPE = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);

        // The preference reads are bracketed by connectDB and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(ScheduleListActivity.this);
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
        EXPORT_LOCAL = sharedPreferenceManager.getString("EXPORT_LOCAL");
        sharedPreferenceManager.closeDB();
        System.out.println("");

        pd = new TransparentProgressDialog(ScheduleListActivity.this, R.drawable.progress_image);

        rvPosts = findViewById(R.id.rvPosts);
        llSpray = findViewById(R.id.llSpray);
        llFertlizer = findViewById(R.id.llFertlizer);
        llGeneral = findViewById(R.id.llGeneral);
        btnOldSchedule = findViewById(R.id.btnOldSchedule);
        rlProductNoDataAvailable = findViewById(R.id.rlProductNoDataAvailable);
        // The layout manager is set before any adapter exists, so the first response can display
        // rows as soon as it attaches one.
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        tvExportKey = findViewById(R.id.tvExportKey);

        mActionBar = getSupportActionBar();
        // Example: crop name "Tomato" followed by a space and the localized schedule label.
        mActionBar.setTitle(CROP_NAME + " " + getString(R.string.txt_schedule));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // The initial fetch uses the field's starting value "1", so the screen opens on spray
        // schedules.
        webserviceSchedue(SCTYPE);

        // SCTYPE is set right after the request is queued. The listener reads it only when a
        // response arrives, after this click handler returns, so the tapped type still counts as
        // current.
        llSpray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webserviceSchedue("1");
                SCTYPE = "1";
            }
        });
        llFertlizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webserviceSchedue("2");
                SCTYPE = "2";
            }
        });
        llGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webserviceSchedue("3");
                SCTYPE = "3";
            }
        });
        // The selected type travels in the "SCTYPE" extra, so the next screen gets whichever tab
        // was tapped last, or "1" if none was tapped.
        btnOldSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ScheduleListActivity.this, ScheduleTypeActivity.class);
                intent.putExtra("SCTYPE", SCTYPE);
                startActivity(intent);
            }
        });

        // The comparisons ignore letter case. Any other value, including an empty one, leaves the
        // layout's own text in tvExportKey.
        if (EXPORT_LOCAL.equalsIgnoreCase("Local")) {
            tvExportKey.setText(getString(R.string.txt_schedule_market));

        } else if (EXPORT_LOCAL.equalsIgnoreCase("Export")) {
            tvExportKey.setText(getString(R.string.txt_schedule_Export_market));

        } else if (EXPORT_LOCAL.equalsIgnoreCase("Bedana")) {
            tvExportKey.setText(getString(R.string.txt_schedule_Bedana_market));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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


    /**
     * The parameter shadows the field, so requestType keeps a final copy for the listener. The
     * listener reaches the field through ScheduleListActivity.this.SCTYPE.
     */
    private void webserviceSchedue(String SCTYPE) {

        final String requestType = SCTYPE;
        arraylist.clear();
        // The attached adapter is notified before the connection check, so the old rows are
        // cleared from the screen even when offline.
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(ScheduleListActivity.this).isConnectionAvailable()) {

            // The dialog is shown only when a request is actually sent.
            pd.show();

            arraylist.clear();
            JSONObject jsonObject = new JSONObject();
            try {
                // A single range from 0 to 10000 is requested. No further pages are fetched, and
                // each accepted response replaces the whole list.
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "Current");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("VERIETY_ID", CROPVARIETY_ID);
                jsonObject.put("SCHEDULE_DAY", "");
                jsonObject.put("CHATANI_ID", CHATANI_ID);
                jsonObject.put("ST_ID", ST_ID);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("PRUNING_TYPE", PRUNING_TYPE);
                // This is the parameter, the type being requested, not the SCTYPE field.
                jsonObject.put("SCHEDULE_TYPE", SCTYPE);
                jsonObject.put("IRRIGATION_SOURCE", WATER_SOURCE);
                jsonObject.put("METHOD_OF_WATER", METHOD_OF_WATER);
                jsonObject.put("PLOT_IMPORT_EXPORT", EXPORT_LOCAL);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("SCHEDULELISTSCHEDULELIST  " + "https://farm-schedule-api.example/api/PlotSchedule");
            System.out.println("SCHEDULELISTSCHEDULELIST  " + jsonObject.toString());

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://farm-schedule-api.example/api/PlotSchedule", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Each response replaces the list instead of appending. A response for a
                        // type other than the last tapped tab is ignored.
                        if (!requestType.equals(ScheduleListActivity.this.SCTYPE)) return;
                        arraylist.clear();
                        // A missing ResponseCode or ResponseMessage throws here and goes to the
                        // catch, which dismisses the dialog.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("SCHEDULELISTSCHEDULELIST" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {


                            // A missing DATA array throws before the dismiss; the catch then
                            // dismisses the dialog instead.
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            pd.dismiss();

                            // getJSONObject throws on a non-object element. The rows parsed so far
                            // stay in the list, and the catch notifies whatever adapter was
                            // attached before.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                arraylist.add(parseObjecFAQquestions(jsonObject));

                            }

                            // Each accepted response gets a new adapter instead of updating the
                            // old one.
                            ScheduleAdapter scheduleAdapter = new ScheduleAdapter(ScheduleListActivity.this, arraylist);
                            rvPosts.setAdapter(scheduleAdapter);

                            // The no-data view is shown only when code "0" comes with an empty
                            // DATA array, and it is hidden again when a later response has rows.
                            if (arraylist.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }
                        } else {
                            // For a non-zero code, ResponseMessage is only logged and nothing is
                            // shown to the user.
                            pd.dismiss();

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                        pd.dismiss();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The dismiss is wrapped in a try so that an exception from dismiss cannot
                    // escape the error callback.
                    try {
                        pd.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(ScheduleListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies each field of one DATA element into a new ScheduleBean. getString turns numbers into
     * text and JSON null into the text "null", and it throws for a missing key. The catch stops
     * copying at the first missing key and still returns the bean. Example: with "PHI" absent, Row
     * through FUNCTIONAL_COMPONANT are set, while PHI, STATUS, REG_DATE, SCHEDULE_DATE and
     * IS_COMPLETED keep their defaults.
     */
    private ScheduleBean parseObjecFAQquestions(JSONObject jsonObject) {
        ScheduleBean scheduleBean = new ScheduleBean();
        try {
            scheduleBean.Row = jsonObject.getString("Row");
            scheduleBean.SCHEDULE_ID = jsonObject.getString("SCHEDULE_ID");


            scheduleBean.SCHEDULE_TITLE = jsonObject.getString("SCHEDULE_TITLE");
            scheduleBean.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            scheduleBean.SCHEDULE_DAY = jsonObject.getString("SCHEDULE_DAY");
            scheduleBean.SCHEDULE_IMAGE = jsonObject.getString("SCHEDULE_IMAGE");
            scheduleBean.PLOT_IMPORT_EXPORT = jsonObject.getString("PLOT_IMPORT_EXPORT");
            scheduleBean.SCHEDULE_VIDEO = jsonObject.getString("SCHEDULE_VIDEO");
            scheduleBean.SCHEDULE_TYPE = jsonObject.getString("SCHEDULE_TYPE");
            scheduleBean.DISEASE_PEST = jsonObject.getString("DISEASE_PEST");
            scheduleBean.FUNCTIONAL_COMPONANT = jsonObject.getString("FUNCTIONAL_COMPONANT");
            scheduleBean.PHI = jsonObject.getString("PHI");
            scheduleBean.STATUS = jsonObject.getString("STATUS");
            scheduleBean.REG_DATE = jsonObject.getString("REG_DATE");
            scheduleBean.SCHEDULE_DATE = jsonObject.getString("SCHEDULE_DATE");
            scheduleBean.IS_COMPLETED = jsonObject.getString("IS_COMPLETED");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return scheduleBean;
    }
}
