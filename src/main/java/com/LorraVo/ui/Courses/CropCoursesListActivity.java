/*
 * Lists the courses for one crop, whose id and display name arrive as the CropId and CropName
 * intent extras. onCreate reads the language id, titles the action bar with the crop name and
 * calls croplist. croplist POSTs a CROP_WISE_COURSE_DETAILS query with the crop id as ID1 and
 * binds the parsed DATA entries to rv_course_List. RlNoDataFound is shown when the parsed list is
 * empty or the response cannot be parsed, and hidden when courses arrive.
 */
package com.LorraVo.ui.Courses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CropCourceListAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.CropCourseListModel;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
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

public class CropCoursesListActivity extends BaseActivity {
    RecyclerView rv_course_List;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID;
    /**
     * Filled only by croplist's success path, which appends without clearing; croplist runs once,
     * from onCreate.
     */
    ArrayList<CropCourseListModel> arrayList = new ArrayList<CropCourseListModel>();
    String LANG_ID;
    TransparentProgressDialog pd;
    String CropId="",CropName="";
    RelativeLayout RlNoDataFound;
    Context context;
    ActionBar mActionbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_courses_list);
        rv_course_List = findViewById(R.id.rv_course_List);
        RlNoDataFound=findViewById(R.id.RlNoDataFound);
        sharedPreferenceManager = new SharedPreferenceManager(AppController.getContext());
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        // LANG_ID must be loaded before croplist, which sends it in the request body.
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        Intent intent=getIntent();
        // The starting screen supplies both extras: CropId filters the query and CropName becomes
        // the title.
        CropId=intent.getStringExtra("CropId");
        CropName=intent.getStringExtra("CropName");
        mActionbar = getSupportActionBar();
        mActionbar.setTitle(CropName);
        // Shows the up arrow; its taps reach onOptionsItemSelected as android.R.id.home.
        mActionbar.setDisplayHomeAsUpEnabled(true);

        croplist();

    }



    /**
     * Requests the courses of CropId from GetDataGrapesAcademia, the same endpoint the crop strip
     * uses, told apart by GET_DATA and ID1. Each exit path dismisses the progress dialog shown
     * first.
     */
    private void croplist() {
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("START", "0");
            jsonObject.put("END", "10000");
            jsonObject.put("WORD", "");
            jsonObject.put("GET_DATA", "CROP_WISE_COURSE_DETAILS");
            jsonObject.put("ID1", CropId);
            jsonObject.put("ID2", "");
            jsonObject.put("ID3", "");
            jsonObject.put("START_DATE", "");
            jsonObject.put("END_DATE", "");
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");
            jsonObject.put("LANG_ID", LANG_ID);
            System.out.println("CropListDetailsssssssssshttps://api.vineyard-app.example/api/GetDataGrapesAcademia");
            System.out.println("CropListDetailssssssssss"+jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/GetDataGrapesAcademia", jsonObject,
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");
                            System.out.println("CropListDetailssssssssss"+response.toString());
                            System.out.println("STATESSS" + response.toString());

                            // Only "0" is success; other codes toast the server's ResponseMessage
                            // and leave RlNoDataFound as it was.
                            if (ResponseCode.equals("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arrayList.add(new CropCourseListModel(jsonObject));
                                }

                                pd.dismiss();


                                // The layout manager is attached only once data has arrived, not
                                // in onCreate.
                                rv_course_List.setLayoutManager(new LinearLayoutManager(CropCoursesListActivity.this));
                                // Empty click callback: taps on a course are not handled from this
                                // activity.
                                CropCourceListAdapter adapter = new CropCourceListAdapter(arrayList, AppController.getContext(), new OnpositionClickListener() {
                                    @Override
                                    public void position(int position) {

                                    }
                                });
                                rv_course_List.setAdapter(adapter);

                                // An empty DATA array still installs an empty adapter and then
                                // switches to the no-data panel.
                                if (arrayList.size()==0){
                                    RlNoDataFound.setVisibility(View.VISIBLE);
                                }else {
                                    RlNoDataFound.setVisibility(View.GONE);

                                }


                            } else {
                                pd.dismiss();
                                Toast.makeText(CropCoursesListActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing ResponseCode, ResponseMessage or DATA key lands here; the
                            // dialog closes and the no-data panel is shown instead of a list.
                            e.printStackTrace();
                            pd.dismiss();
                            RlNoDataFound.setVisibility(View.VISIBLE);
                        }


                    }


                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only toast, so RlNoDataFound keeps whatever visibility it had.
                pd.dismiss();
                Toast.makeText(CropCoursesListActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        AppController.getInstance().addToRequestQueueMax(myRequest);
    }

    /**
     * The up arrow behaves like the back button; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
