/*
 * Shows disease-control content for the stored crop as two linked lists: a horizontal strip of
 * disease categories and a two-column grid of entries for the chosen category. onCreate reads
 * stored ids, then webserviceCATTT posts for the categories. When that succeeds with at least one
 * row, it immediately calls webservicePosttssy for the first category, and the callback handed to
 * the category adapter calls it again for whichever position it reports. Both requests share one
 * progress dialog and one no-data view, so whichever response arrives last decides what that view
 * shows.
 */
package com.LorraVo.Myfarms.DieseaseControl;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.DieseaseAdapter;
import com.LorraVo.Adapters.FaqCatAdapter;
import com.LorraVo.Adapters.OnposDiesease;
import com.LorraVo.R;
import com.LorraVo.bean.FaqCatbean;
import com.LorraVo.bean.FaqQuestionbean;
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

public class DieaseControlActivity extends BaseActivity {
    ActionBar mActionBar;
    RecyclerView rvCat, rvPosts;
    TransparentProgressDialog pd;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Category rows from the last category response; the adapter callback resolves its position
     * against this list, so the list must hold the same rows the adapter was built with.
     */
    ArrayList<FaqCatbean> arraylistFAQ = new ArrayList<>();
    /**
     * Entries for the currently selected category, rebuilt from scratch on each entry request.
     */
    ArrayList<FaqQuestionbean> arraylist = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty defaults are replaced in onCreate by stored values; only LANG_ID and CROP_ID end up in
     * request bodies.
     */
    String USER_ID = "", CROP_ID = "", LANG_ID = "", PLOT_ID = "";
    TextView tvtypeService;
    public static Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diease_control);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_disease_control));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // All four reads happen between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();

        tvtypeService = findViewById(R.id.tvtypeService);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvCat = findViewById(R.id.rvCat);
        rvPosts = findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = findViewById(R.id.rlProductNoDataAvailable);
        // Entries lay out in a two-column grid, while categories scroll sideways in a single row.
        rvPosts.setLayoutManager(new GridLayoutManager(this, 2));
        rvCat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));



        // Only the category request starts here; entries are requested once categories have
        // arrived.
        webserviceCATTT();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Fetches disease categories and binds them to rvCat; with no connection it only shows a toast
     * and sends nothing.
     */
    private void webserviceCATTT() {
        arraylistFAQ.clear();
        if (ConnectionDetector.getInstance(DieaseControlActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylistFAQ.clear();
            JSONObject obj = new JSONObject();

            try {
                // GET_DATA names the category query; the other filter fields go out as empty
                // strings, and only LANG_ID carries a stored value.
                obj.put("START", 0);
                obj.put("END", 100000);
                obj.put("WORD", "");
                obj.put("GET_DATA", "Get_DiseaseCategory");
                obj.put("ID1", "");
                obj.put("ID2", "");
                obj.put("ID3", "");
                obj.put("STATUS", "");
                obj.put("START_DATE", "");
                obj.put("END_DATE", "");
                obj.put("EXTRA1", "");
                obj.put("EXTRA2", "");
                obj.put("EXTRA3", "");
                obj.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("POSTTTTTSShttps://api.vineyard-service.example/api/Get_Data");
            System.out.println("POSTTTTTSS" + obj.toString());

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-service.example/api/Get_Data", obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Cleared again on arrival so the list holds exactly this response's rows,
                        // even if another category call ran in between.
                        arraylistFAQ.clear();
                        // getString throws if ResponseCode or ResponseMessage is absent, which
                        // lands in the catch and dismisses the dialog; the message is read only so
                        // that its absence fails the same way.
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" +response.toString());
                        // Code "0" marks success; any other code just dismisses the dialog and
                        // leaves the views untouched.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("DATA");

                            // The dialog is dismissed before the rows are parsed. A missing DATA
                            // array throws before this point, and the catch below dismisses it.
                            pd.dismiss();
                            for (int i = 0; i < array.length(); i++) {
                                // A row missing DC_IMAGE, DC_ID or DC_NAME still adds a bean, with
                                // the fields from the first missing key onward left unset, because
                                // parseObjecPostList logs the error and returns anyway.
                                arraylistFAQ.add(parseObjecPostList(array.getJSONObject(i)));
                            }

                            // The callback looks up pos in arraylistFAQ, loads that category's
                            // entries and shows catName in tvtypeService.
                            OnposDiesease onpos = new OnposDiesease() {
                                @Override
                                public void position(int pos, String catName) {

                                    webservicePosttssy(arraylistFAQ.get(pos).getFQC_ID());
                                    tvtypeService.setText(catName);
                                    tvtypeService.setVisibility(View.VISIBLE);
                                }
                            };
                            FaqCatAdapter faqCatAdapter = new FaqCatAdapter(arraylistFAQ, DieaseControlActivity.this,onpos);
                            rvCat.setAdapter(faqCatAdapter);

                            // An empty DATA array shows the no-data view and sends no entry
                            // request.
                            if (arraylistFAQ.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);

                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                // A non-empty list auto-selects index 0: with three categories
                                // returned, the first one's FQC_ID goes out as CAT_ID and its name
                                // becomes the header text.
                                webservicePosttssy(arraylistFAQ.get(0).getFQC_ID());
                                tvtypeService.setText(arraylistFAQ.get(0).getFQC_NAME());
                                System.out.println("ajjajajajaj :" + arraylistFAQ.get(0).getFQC_NAME());
                                System.out.println("ajjajajajaj :" + arraylistFAQ.get(0).getFQC_ID());
                            }

                        } else {
                            pd.dismiss();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        } else {
            Toast.makeText(DieaseControlActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one category object's DC_ keys onto FaqCatbean's FQC_ fields; errors are logged and the
     * possibly partial bean is still returned, so the caller never receives null.
     */
    private FaqCatbean parseObjecPostList(JSONObject obj) {
        FaqCatbean bean = new FaqCatbean();
        try {
            bean.FQC_IMAGE = obj.getString("DC_IMAGE");
            bean.FQC_ID = obj.getString("DC_ID");
            bean.FQC_NAME = obj.getString("DC_NAME");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Fetches entries for categoryId and the stored crop into rvPosts, replacing the previous
     * adapter. It reuses pd and rlProductNoDataAvailable, so an empty entry result shows the same
     * no-data view the category list uses.
     */
    private void webservicePosttssy(String categoryId) {
        arraylist.clear();
        if (ConnectionDetector.getInstance(DieaseControlActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject obj = new JSONObject();

            try {
                obj.put("START", 0);
                obj.put("END", 10000);
                obj.put("WORD", "");
                obj.put("EXTRA1", "");
                obj.put("EXTRA2", "");
                obj.put("EXTRA3", "");
                obj.put("LANG_ID", LANG_ID);
                obj.put("CROP_ID", CROP_ID);
                obj.put("CAT_ID", categoryId);
                // TASK DISEASE plus CAT_ID select the category; the detail screen sends the same
                // body shape with an entry id as CAT_ID.
                obj.put("TASK", "DISEASE");


            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("POSTTTTTSShttps://api.vineyard-service.example/api/FaqDisease");
            System.out.println("POSTTTTTSS" + obj.toString());

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-service.example/api/FaqDisease", obj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Cleared on arrival as well, so two quick category switches do not merge
                        // their entries into one list.
                        arraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" +response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("DATA");

                            pd.dismiss();
                            for (int i = 0; i < array.length(); i++) {
                                arraylist.add(parseObjecFAQquestions(array.getJSONObject(i)));
                            }

                            // A new adapter is built on every successful response rather than
                            // refreshing the old one.
                            DieseaseAdapter dieseaseAdapter = new DieseaseAdapter(DieaseControlActivity.this, arraylist);
                            rvPosts.setAdapter(dieseaseAdapter);

                            // The no-data view reflects only this category's entries, overriding
                            // whatever the category response set.
                            if (arraylist.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);

                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);

                            }

                        } else {
                            pd.dismiss();

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        } else {
            Toast.makeText(DieaseControlActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads Row plus the DR_ fields into FaqQuestionbean, storing DR_ID and DR_NAME as FAQ_ID and
     * FAQ_NAME; like the category parser, it returns a partial bean when a key is missing.
     */
    private FaqQuestionbean parseObjecFAQquestions(JSONObject obj) {
        FaqQuestionbean bean = new FaqQuestionbean();
        try {
            bean.Row = obj.getString("Row");
            bean.FAQ_ID = obj.getString("DR_ID");
            bean.FAQ_NAME = obj.getString("DR_NAME");
            bean.FAQ_DESCRIPTION = obj.getString("DR_DESCRIPTION");
            bean.DR_IMG = obj.getString("DR_IMG");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


}
