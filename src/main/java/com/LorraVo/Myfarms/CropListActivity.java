/*
 * Shows a three-column grid of crops fetched from a web service, in the language saved in
 * preferences. onCreate reads the language id, then calls WebServiceCrop, which posts a Get_Crop
 * query. The response listener turns each element of the DATA array into a CropBean through
 * ParsCropData, stores it in arrayListCrop and hands that list to a new NewCropAdapter. A progress
 * dialog is shown before the request and dismissed in each response and error path; an empty-state
 * layout appears when the returned array is empty.
 */
package com.LorraVo.Myfarms;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.NewCropAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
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

public class CropListActivity extends BaseActivity {
    RecyclerView rvPosts;
    RelativeLayout rlProductNoDataAvailable;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    public static Handler handler;
    /**
     * LANG_ID is filled from preferences in onCreate and copied into the request body when
     * WebServiceCrop builds it.
     */
    String USER_ID = "", CROP_ID = "", CROPVARIETY_ID = "", CHATANI_ID = "", ST_ID = "", LANG_ID = "", PRUNING_TYPE = "", WATER_SOURCE = "", METHOD_OF_WATER = "", EXPORT_LOCAL = "", CROP_NAME = "", PLOT_ID = "";
    ActionBar mActionBar;


    /**
     * Cleared at the start of each request so a repeated fetch replaces the crops instead of
     * appending duplicates; the adapter receives this same list.
     */
    ArrayList<CropBean> arrayListCrop = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_list);
        pd = new TransparentProgressDialog(CropListActivity.this, R.drawable.progress_image);
        rvPosts = findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new GridLayoutManager(CropListActivity.this, 3));
        mActionBar = getSupportActionBar();


        mActionBar.setTitle(getString(R.string.select_cropnew));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        sharedPreferenceManager = new SharedPreferenceManager(CropListActivity.this);
        sharedPreferenceManager.connectDB();
        // Must be read before WebServiceCrop runs, because the request body captures LANG_ID when
        // it is built.
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // Runs on every onCreate, so a recreated activity fetches the list again.
        WebServiceCrop();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's Up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void WebServiceCrop() {

        // When offline, only a toast appears: the dialog is not shown and the existing list is
        // left untouched.
        if (ConnectionDetector.getInstance(CropListActivity.this).isConnectionAvailable()) {
            arrayListCrop.clear();
            pd.show();
            String url = "https://api.vineyard-service.example/api/Get_Data";
            System.out.println("CroplistCroplist :" + url);
            JSONObject jsonObject = new JSONObject();
            try {

                // Only GET_DATA and LANG_ID carry values; every other field of the query is sent
                // as an empty string.
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_Crop");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE","");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CroplistCroplist :" + jsonObject.toString());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // A missing ResponseCode or ResponseMessage throws JSONException, and the
                        // catch below still dismisses the dialog.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("CroplistCroplist :" + response.toString());

                        // Only the code "0" counts as success; any other code shows the server's
                        // message as a toast.
                        if (ResponseCode.equals("0")) {
                            JSONArray data = response.getJSONArray("DATA");
                            pd.dismiss();
                            // Each DATA element becomes one bean; for example, 4 elements give 4
                            // cells, shown in the grid as a row of 3 and a row of 1.
                            for (int i = 0; i < data.length(); i++) {
                                arrayListCrop.add(ParsCropData(data.getJSONObject(i)));
                            }
                            NewCropAdapter adapter = new NewCropAdapter(arrayListCrop, CropListActivity.this);
                            rvPosts.setAdapter(adapter);
                            // A successful response with an empty DATA array shows the empty-state
                            // layout instead of the grid.
                            if (arrayListCrop.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(CropListActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeouts, HTTP errors and network failures all end here and show the same
                    // connectivity message.
                    pd.dismiss();
                    Toast.makeText(CropListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            // The request is only sent once it is added to the shared queue, so the callbacks run
            // after WebServiceCrop has returned.
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            Toast.makeText(CropListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fields are read in order, and a missing key stops the reading there. If CROP_NAME is absent,
     * CROP_ID is set while the name and image keep the bean's defaults. The bean is still returned
     * and added to the list.
     */
    private CropBean ParsCropData(JSONObject jsonObject) {
        CropBean cropBean = new CropBean();
        try {
            cropBean.CROP_ID = jsonObject.getString("CROP_ID");
            cropBean.CROP_NAME = jsonObject.getString("CROP_NAME");
            cropBean.CROP_IMAGE = jsonObject.getString("CROP_IMAGE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropBean;
    }
}
