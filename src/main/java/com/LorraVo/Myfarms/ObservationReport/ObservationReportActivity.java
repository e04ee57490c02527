/*
 * Loads the observation questions for one plot from a remote JSON service, shows them grouped by
 * entry in a RecyclerView, and lets the user submit the observation for that plot. onCreate reads
 * the user, language, plot and crop ids from SharedPreferenceManager and starts the first load. A
 * static Handler lets other code trigger a reload by sending message 0. Each load posts a query
 * through the Volley queue held by AppController, parses DATA into MainObservationBean entries
 * that each carry their SubObservationBean questions, and installs a fresh ObservationAdapter. The
 * submit button posts an ADD task for the same ids, and the progress dialog pd is dismissed on
 * every response, parse-failure and error path.
 */
package com.LorraVo.Myfarms.ObservationReport;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ObservationAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.MainObservationBean;
import com.LorraVo.bean.SubObservationBean;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ObservationReportActivity extends BaseActivity {
    RecyclerView rvObservaton;
    RelativeLayout rlProductNoDataAvailable;
    TextView btnSubmit;
    /**
     * Static so other classes can post message 0 to reload this screen. onDestroy swaps in a
     * callback-free main-looper Handler, so later senders find a non-null handler whose messages
     * do nothing here.
     */
    public static Handler handler;
    private Handler ownHandler;
    TransparentProgressDialog pd;
    ArrayList<MainObservationBean> arrayListObservations = new ArrayList<>();
    /**
     * Scratch list for the questions of the DATA entry being parsed. It is replaced before each
     * entry, and parseObjectMain stores whatever reference it holds at call time.
     */
    ArrayList<SubObservationBean> subCatagoryModelArrayList = new ArrayList<>();
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty until onCreate fills them from preferences; every request body reads these fields, so
     * requests carry empty ids if a preference is unset.
     */
    String USER_ID = "", CROP_ID = "", LANG_ID = "";
    String PLOT_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observation_report);
        rvObservaton = (RecyclerView) findViewById(R.id.rvObservaton);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);
        pd = new TransparentProgressDialog(ObservationReportActivity.this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The four getString reads must sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_observation_report));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        rvObservaton.setLayoutManager(new LinearLayoutManager(ObservationReportActivity.this));
        ObservationAdapter observationAdapter = new ObservationAdapter(ObservationReportActivity.this, arrayListObservations);
        // The first load goes out before the handler exists; a reload message is routed to
        // WebserviceObservation1, which sends the same request.
        WebserviceObservation();
        // Message 0 reloads the observation list
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        WebserviceObservation1();
                        return true;
                }
                // Codes other than 0 are not consumed, so Handler falls back to its own
                // handleMessage.
                return false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceSubmitOptions();
            }
        });

    }

    /**
     * Clears the list and notifies any attached adapter, so old rows vanish while the request is
     * in flight. When there is no connection only a toast appears and the list stays empty.
     */
    private void WebserviceObservation() {
        arrayListObservations.clear();
        if (rvObservaton.getAdapter() != null) rvObservaton.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(ObservationReportActivity.this).isConnectionAvailable()) {
            pd.show();
            arrayListObservations.clear();
            final String url = "https://api.fieldnotes.example/api/ObservationQuestion";
            System.out.println("UPDTEINVENTORYYY" + url);
            JSONObject jsonObject = new JSONObject();
            JsonObjectRequest jsonObjectRequest;
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                // The plot id travels in EXTRA3, next to the language and crop ids read in
                // onCreate.
                jsonObject.put("EXTRA3", PLOT_ID);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("CROP_ID", CROP_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());
            // Volley delivers both listeners on the main thread, so the callbacks update views and
            // the list directly.
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        arrayListObservations.clear();
                        // A missing ResponseCode, ResponseMessage or DATA key throws here, which
                        // lands in the catch below and only dismisses the dialog.
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        String obj = jsonObject.getString("DATA");
                        System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());
                        // Only the code "0" is treated as success; any other code dismisses the
                        // dialog and leaves the list cleared and the views as they were.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                            System.out.println("Selected brand" + jsonArray.toString());
                            arrayListObservations.clear();
                            // Example: DATA with two entries, the first with three questions and
                            // the second with an empty QuestionList, yields two
                            // MainObservationBeans holding three and zero SubObservationBeans; the
                            // size is 2, so the submit button is shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("QuestionList");
                                // A new list per entry gives each bean its own questions; without
                                // it every bean would share and accumulate one list.
                                subCatagoryModelArrayList = new ArrayList<SubObservationBean>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject object = jsonArray1.getJSONObject(j);
                                    SubObservationBean model = parseSubCat(object);
                                    subCatagoryModelArrayList.add(model);
                                    System.out.println("jsonArray1" + jsonArray1.length());
                                }
                                // This is the same object as jsonObject1. parseObjectMain has to
                                // run after the inner loop because it picks up
                                // subCatagoryModelArrayList as it stands now.
                                JSONObject object = jsonArray.getJSONObject(i);
                                MainObservationBean model = parseObjectMain(object);
                                arrayListObservations.add(model);
                            }
                            // With no entries the placeholder shows and the submit button is
                            // hidden, so the empty report cannot be submitted.
                            if (arrayListObservations.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.VISIBLE);
                            }
                            // Each load installs a new adapter over the same arrayListObservations
                            // instance.
                            ObservationAdapter observationAdapter = new ObservationAdapter(ObservationReportActivity.this, arrayListObservations);
                            rvObservaton.setAdapter(observationAdapter);
                            observationAdapter.notifyDataSetChanged();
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(ObservationReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reload path used by the static handler's message 0; it builds the same request and parses
     * the response the same way as WebserviceObservation.
     */
    private void WebserviceObservation1() {
        arrayListObservations.clear();
        if (rvObservaton.getAdapter() != null) rvObservaton.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(ObservationReportActivity.this).isConnectionAvailable()) {
            pd.show();
            arrayListObservations.clear();
            final String url = "https://api.fieldnotes.example/api/ObservationQuestion";
            System.out.println("UPDTEINVENTORYYY" + url);
            JSONObject jsonObject = new JSONObject();
            JsonObjectRequest jsonObjectRequest;
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                // Same body as the first load, so a reload returns the same plot, language and
                // crop selection.
                jsonObject.put("EXTRA3", PLOT_ID);
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("CROP_ID", CROP_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        arrayListObservations.clear();
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        String obj = jsonObject.getString("DATA");
                        System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                            System.out.println("Selected brand" + jsonArray.toString());
                            arrayListObservations.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("QuestionList");
                                subCatagoryModelArrayList = new ArrayList<SubObservationBean>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject object = jsonArray1.getJSONObject(j);
                                    SubObservationBean model = parseSubCat(object);
                                    subCatagoryModelArrayList.add(model);
                                    System.out.println("jsonArray1" + jsonArray1.length());
                                }
                                // Must follow the inner loop for the same reason as in the first
                                // load: the bean takes the freshly filled question list.
                                JSONObject object = jsonArray.getJSONObject(i);
                                MainObservationBean model = parseObjectMain(object);
                                arrayListObservations.add(model);
                            }
                            if (arrayListObservations.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.GONE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.VISIBLE);
                            }
                            ObservationAdapter observationAdapter = new ObservationAdapter(ObservationReportActivity.this, arrayListObservations);
                            rvObservaton.setAdapter(observationAdapter);
                            observationAdapter.notifyDataSetChanged();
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(ObservationReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads COD_ID and COD_DAY and attaches the current subCatagoryModelArrayList. If COD_ID is
     * missing the later assignments are skipped, so the bean comes back without a day or question
     * list but is still returned and added to the list.
     */
    public MainObservationBean parseObjectMain(JSONObject jsonObject) {
        MainObservationBean model = new MainObservationBean();
        try {
            model.COD_ID = jsonObject.getString("COD_ID");
            model.COD_DAY = jsonObject.getString("COD_DAY");
            model.subCatagoryModels = subCatagoryModelArrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Fills the question id, text and answer in that order; a missing key stops at that field and
     * leaves the rest unset. A bean is returned in every case, so a bad question still takes a
     * row.
     */
    private SubObservationBean parseSubCat(JSONObject jsonObject) {
        SubObservationBean subCatagoryModel = new SubObservationBean();
        try {
            subCatagoryModel.Q_ID = (jsonObject.getString("Q_ID"));
            subCatagoryModel.QUESTION = (jsonObject.getString("QUESTION"));
            subCatagoryModel.ANSWER = (jsonObject.getString("ANSWER"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return subCatagoryModel;

    }

    @Override
    protected void onDestroy() {
        // Resets the static handler only if it still points at this instance's handler, so a newer
        // instance that has already replaced it keeps working. Pending messages are dropped so no
        // reload runs against a destroyed activity.
        if (handler == ownHandler) {
            ownHandler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow, enabled in onCreate, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the user, crop and plot ids with TASK ADD. On code "0" the screen closes; otherwise
     * the server's ResponseMessage is shown as a toast and the user stays here.
     */
    private void webserviceSubmitOptions() {
        if (ConnectionDetector.getInstance(ObservationReportActivity.this).isConnectionAvailable()) {
            pd.show();
            String url = "https://api.fieldnotes.example/api/ObservationCart/1";
            JSONObject jsonObject = new JSONObject();
            JsonObjectRequest jsonObjectRequest;
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSS" + url);
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String responseCode = jsonObject.getString("ResponseCode");
                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + jsonObject.toString());
                        if (responseCode.equalsIgnoreCase("0")) {
                            // The dialog is dismissed before finish() so it does not outlive the
                            // window it belongs to.
                            pd.dismiss();
                            finish();
                        } else {
                            Toast.makeText(ObservationReportActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }


                    } catch (Exception e) {
                        // A response missing ResponseCode or ResponseMessage leaves the screen
                        // open with no message shown.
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline, nothing is sent and the screen stays open, so the user can press submit
            // again once connected.
            Toast.makeText(ObservationReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

}
