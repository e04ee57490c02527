/*
 * Lists the courses returned for the signed-in user. onCreate sets the action bar title and up
 * arrow, reads USER_ID and LANGUAGE_ID from SharedPreferenceManager, then calls WebMyCourse.
 * WebMyCourse POSTs both values to CourseBuyUsers/1 and shows either the parsed list in rvMyCourse
 * or the rlNoDataFound panel. The progress dialog shown at the start of the request is dismissed
 * on each outcome.
 */
package com.LorraVo.ui.Courses;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.MyCourseAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.MyCourseModelBean;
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

public class MyAddCourcesActivity extends BaseActivity {
ActionBar mActionbar;
RecyclerView rvMyCourse;
 RelativeLayout rlNoDataFound;
    /**
     * These start empty and are overwritten from preferences in onCreate before WebMyCourse reads
     * them.
     */
    String USER_ID="",LangId="";
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    /**
     * The success path appends to this list and never clears it; WebMyCourse is called once per
     * activity instance, from onCreate.
     */
    ArrayList<MyCourseModelBean> arrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_cources);

        mActionbar = getSupportActionBar();
        mActionbar.setTitle(getResources().getString(R.string.my_courses));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        rvMyCourse=findViewById(R.id.rvMyCourse);
        rlNoDataFound=findViewById(R.id.rlNoDataFound);
        pd = new TransparentProgressDialog(this,R.drawable.progress_image);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LangId = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        WebMyCourse();

    }

    /**
     * Unlike the course-list requests, this body is keyed by UserID and CourseID, with CourseID
     * left blank. USER_ID and LangId must already be loaded when it runs.
     */
    private void WebMyCourse() {
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID",USER_ID);
            jsonObject.put("CourseID", "");
            jsonObject.put("WORD", "");
            jsonObject.put("LANG_ID", LangId);
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/CourseBuyUsers/1", jsonObject,
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");

                            System.out.println("STATESSS" + response.toString());

                            // Only "0" counts as success; any other code toasts ResponseMessage
                            // and leaves both the list and the no-data panel untouched.
                            if (ResponseCode.equals("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arrayList.add(new MyCourseModelBean(jsonObject));
                                }

                                pd.dismiss();

                                            // The layout manager and adapter are set only when at
                                            // least one course arrived. With zero entries
                                            // rvMyCourse gets no adapter and the panel is shown
                                            // instead.
                                            if (arrayList.size()==0){
                                                rlNoDataFound.setVisibility(View.VISIBLE);
                                                }else {
                                                rlNoDataFound.setVisibility(View.GONE);

                                                rvMyCourse.setLayoutManager(new LinearLayoutManager(MyAddCourcesActivity.this));
                                            MyCourseAdapter adapter = new MyCourseAdapter(arrayList, AppController.getContext());
                                            rvMyCourse.setAdapter(adapter);
                                    }

                            } else {
                                pd.dismiss();
                                Toast.makeText(MyAddCourcesActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing ResponseCode, ResponseMessage or DATA key ends up here and
                            // shows the no-data panel.
                            e.printStackTrace();
                            pd.dismiss();
                            rlNoDataFound.setVisibility(View.VISIBLE);
                        }


                    }


                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only toast, so the panel and the list keep their layout defaults.
                pd.dismiss();
                Toast.makeText(MyAddCourcesActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        AppController.getInstance().addToRequestQueueMax(myRequest);
    }

    /**
     * Handles the up arrow as a back press; any other menu item goes to BaseActivity.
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
