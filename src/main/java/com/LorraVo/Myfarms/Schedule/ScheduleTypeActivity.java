/*
 * Shows a plot's previous schedules, loaded from a web service each time the screen comes to the
 * front. onCreate copies the plot, crop and irrigation choices from SharedPreferenceManager and
 * reads the schedule type from the launching intent. onResume then calls webserviceSchedue, which
 * posts those values as JSON through AppController's Volley queue. The response callback turns
 * each DATA element into a ScheduleBean with parseObjecFAQquestions, fills the shared arraylist,
 * attaches a new ScheduleAdapter and shows or hides the no-data view. A progress dialog is shown
 * before the request and dismissed on every callback path.
 */
package com.LorraVo.Myfarms.Schedule;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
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

public class ScheduleTypeActivity extends BaseActivity {
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Plot and crop selection values, copied from preferences in onCreate and sent as fields of
     * the schedule request body.
     */
    String USER_ID = "";
    String CROP_ID = "";
    String CROPVARIETY_ID = "";
    String CHATANI_ID = "";
    String ST_ID = "";
    String LANG_ID = "";
    String PRUNING_TYPE = "";
    String WATER_SOURCE = "";
    String METHOD_OF_WATER = "";
    String EXPORT_LOCAL = "";

    String CROP_NAME = "";
    String PLOT_ID = "";
    /**
     * Set from the intent extra in onCreate, replacing this empty default with null if the extra
     * is absent; org.json's put drops a key whose value is null, so SCHEDULE_TYPE would then be
     * missing from the request.
     */
    String SCTYPE = "";


    ActionBar mActionBar;
    TransparentProgressDialog pd;
    public static Handler handler;

    RecyclerView rvPosts;
    RelativeLayout rlProductNoDataAvailable;

    /**
     * Shared by the request method and its response callback; it is cleared before each request
     * and again when a response arrives, so rows from repeated loads never pile up.
     */
    ArrayList<ScheduleBean> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_type);

        sharedPreferenceManager = new SharedPreferenceManager(ScheduleTypeActivity.this);
        // The preference store is opened before the reads and closed right after, so all the
        // values are read together once per creation.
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

        pd=new TransparentProgressDialog(ScheduleTypeActivity.this,R.drawable.progress_image);
        rvPosts=findViewById(R.id.rvPosts);
        rlProductNoDataAvailable=findViewById(R.id.rlProductNoDataAvailable);


        // A layout manager must be set before the RecyclerView can show the adapter that the
        // response callback attaches later.
        rvPosts.setLayoutManager(new LinearLayoutManager(ScheduleTypeActivity.this));


        SCTYPE= getIntent().getStringExtra("SCTYPE");
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(CROP_NAME+" "+getString(R.string.old_schedule));
        mActionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list on the first start and on
        // every return to this screen.
        webserviceSchedue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar up arrow, enabled in onCreate, acts the same as the back key.
            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    // Http request for the previous schedules of the plot
    private void webserviceSchedue() {
        // The list is emptied and any adapter from an earlier load is notified, so old rows do not
        // stay on screen while the new request runs.
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        // Without a connection only a toast appears; the list stays empty and the no-data view
        // keeps its previous visibility.
        if (ConnectionDetector.getInstance(ScheduleTypeActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject jsonObject1 = new JSONObject();
            try {
                // The body asks for a window from 0 to 10000 with an empty search WORD, EXTRA1 set
                // to the literal Previous, and the stored plot, crop and preference values.
                jsonObject1.put("START", 0);
                jsonObject1.put("END", 10000);
                jsonObject1.put("WORD", "");
                jsonObject1.put("EXTRA1", "Previous");
                jsonObject1.put("EXTRA2", "");
                jsonObject1.put("EXTRA3", "");
                jsonObject1.put("PLOT_ID", PLOT_ID);
                jsonObject1.put("CROP_ID", CROP_ID);
                jsonObject1.put("VERIETY_ID", CROPVARIETY_ID);
                jsonObject1.put("SCHEDULE_DAY", "");
                jsonObject1.put("CHATANI_ID",CHATANI_ID );
                jsonObject1.put("ST_ID", ST_ID);
                jsonObject1.put("LANG_ID",LANG_ID );


                jsonObject1.put("PRUNING_TYPE", PRUNING_TYPE);
                jsonObject1.put("SCHEDULE_TYPE", SCTYPE);
                jsonObject1.put("IRRIGATION_SOURCE", WATER_SOURCE);
                jsonObject1.put("METHOD_OF_WATER", METHOD_OF_WATER);
                jsonObject1.put("PLOT_IMPORT_EXPORT", EXPORT_LOCAL);


            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("POSTTTTTSS" +  "https://api.example/api/PlotSchedule");
            System.out.println("POSTTTTTSS" + jsonObject1.toString());
            JsonObjectRequest jsonObjectRequest1 = new JsonObjectRequest(Request.Method.POST, "https://api.example/api/PlotSchedule",
                    jsonObject1, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        arraylist.clear();
                        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                        // getString throws if ResponseCode is missing; the catch below then
                        // dismisses the dialog and leaves the list empty.
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS"+response.toString());
                        // Only a code of "0" is treated as success; any other code just dismisses
                        // the dialog, so the list stays empty and the no-data view is not updated.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            pd.dismiss();
                            // For example, a DATA array of 3 objects yields 3 beans, an adapter
                            // with 3 rows and the no-data view GONE; an empty array yields an
                            // empty list and makes the no-data view VISIBLE.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ScheduleBean p = parseObjecFAQquestions(jsonArray.getJSONObject(i));
                                arraylist.add(p);
                            }
                            // A new adapter is built on every successful response instead of
                            // updating the previous one.
                            ScheduleAdapter scheduleAdapter= new ScheduleAdapter(ScheduleTypeActivity.this, arraylist);
                            rvPosts.setAdapter(scheduleAdapter);
                            if (arraylist.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }
                        } else {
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
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            // The call returns at once; Volley delivers onResponse or onErrorResponse on the main
            // thread, which is why they can update views directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest1);
        } else {

            Toast.makeText(
                    ScheduleTypeActivity.this,
                    "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each field with getString, which turns numbers into text and throws on a missing key;
     * a throw is caught, so the bean keeps the fields read before it and ScheduleBean's defaults
     * for the rest, and it is still added to the list.
     */
    private ScheduleBean parseObjecFAQquestions(JSONObject item) {
        ScheduleBean sb  = new ScheduleBean();
        try {

            sb.Row = item.getString("Row");
            sb.SCHEDULE_ID = item.getString("SCHEDULE_ID");
            sb.SCHEDULE_TITLE = item.getString("SCHEDULE_TITLE");
            sb.DESCRIPTION = item.getString("DESCRIPTION");
            sb.SCHEDULE_DAY = item.getString("SCHEDULE_DAY");
            sb.SCHEDULE_IMAGE = item.getString("SCHEDULE_IMAGE");
            sb.PLOT_IMPORT_EXPORT = item.getString("PLOT_IMPORT_EXPORT");
            sb.SCHEDULE_VIDEO = item.getString("SCHEDULE_VIDEO");
            sb.SCHEDULE_TYPE = item.getString("SCHEDULE_TYPE");
            sb.DISEASE_PEST = item.getString("DISEASE_PEST");
            sb.FUNCTIONAL_COMPONANT = item.getString("FUNCTIONAL_COMPONANT");
            sb.PHI = item.getString("PHI");
            sb.STATUS = item.getString("STATUS");
            sb.REG_DATE = item.getString("REG_DATE");
            sb.SCHEDULE_DATE = item.getString("SCHEDULE_DATE");
            sb.IS_COMPLETED = item.getString("IS_COMPLETED");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

}
