/*
 * Shows a horizontal strip of crops and, below it, a vertical list of course categories with their
 * nested courses, plus a button that opens the user's own courses. onCreateView reads the language
 * id from SharedPreferenceManager and starts croplist. croplist POSTs a CROP_LIST query, fills
 * arrayList and binds it. Only when that list is non-empty does it chain into CoursesList, which
 * POSTs to GetCatCourse and builds category models, so the two requests run one after the other.
 * Inside CoursesList, parseSubCat and parseObjectMain share subarrraylist, so a category's courses
 * must be parsed before the category itself.
 */
package com.LorraVo.ui.Courses;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CoursCropAdapter;
import com.LorraVo.Adapters.CourseMainAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.CourseMainModel;
import com.LorraVo.bean.CourseSubModel;
import com.LorraVo.bean.CoursesCropsCategoreyModel;
import com.LorraVo.helper.AppController;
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

public class CoursesFragment extends Fragment {
    Button btnMyPosts;
    RecyclerView rv_CropList, rv_course_List;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID;
    /**
     * Crop entries are kept here. Each successful CROP_LIST response replaces whatever is
     * already in the list.
     */
    ArrayList<CoursesCropsCategoreyModel> arrayList = new ArrayList<CoursesCropsCategoreyModel>();
    String LANG_ID;
    TransparentProgressDialog pd;
    /**
     * Category models passed to CourseMainAdapter; each successful CoursesList response clears and
     * refills it.
     */
    ArrayList<CourseMainModel> mainArrayList = new ArrayList<>();
    /**
     * Scratch list for the category being parsed: CoursesList points it at a fresh list before
     * adding that category's courses, and parseObjectMain stores whatever it points to at that
     * moment into the category model.
     */
    ArrayList<CourseSubModel> subarrraylist = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_courses, container, false);

        rv_CropList = root.findViewById(R.id.rv_CropList);
        rv_course_List = root.findViewById(R.id.rv_course_List);
        btnMyPosts = root.findViewById(R.id.btnMyPosts);
        // Crops scroll sideways in a single row, while the course categories below use the default
        // vertical orientation.
        rv_CropList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rv_course_List.setLayoutManager(new LinearLayoutManager(getActivity()));
        sharedPreferenceManager = new SharedPreferenceManager(getContext());
        // Both values are read between connectDB and closeDB. LANG_ID has to be set here because
        // croplist puts it into the request body straight after.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        pd = new TransparentProgressDialog(getActivity(), R.drawable.progress_image);

        croplist();

        // Opens MyAddCourcesActivity, which loads the courses fetched for the stored USER_ID.
        btnMyPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyAddCourcesActivity.class);
                startActivity(intent);
            }
        });
        return root;
    }


        /**
         * Shows the progress dialog, then POSTs a CROP_LIST query with the language id and blank
         * filters. On success it replaces arrayList and binds it to rv_CropList. The dialog is
         * dismissed on success, on a non-zero ResponseCode, on a JSON failure and on a network
         * error.
         */
        private void croplist() {
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("START", "0");
            jsonObject.put("END", "10000");
            jsonObject.put("WORD", "");
            jsonObject.put("GET_DATA", "CROP_LIST");
            jsonObject.put("ID1", "");
            jsonObject.put("ID2", "");
            jsonObject.put("ID3", "");
            jsonObject.put("START_DATE", "");
            jsonObject.put("END_DATE", "");
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");
            jsonObject.put("LANG_ID", LANG_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/GetDataGrapesAcademia", jsonObject,
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // If either key is absent, getString throws and control jumps to the
                            // catch, which dismisses the dialog and skips the adapter setup.
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");

                            System.out.println("STATESSS" + response.toString());

                            // Only ResponseCode "0" counts as success; any other code shows the
                            // server's ResponseMessage as a toast.
                            if (ResponseCode.equals("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                arrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arrayList.add(new CoursesCropsCategoreyModel(jsonObject));
                                }

                                pd.dismiss();
                                // The response can arrive after the fragment has been detached;
                                // returning here skips creating the adapter and touching views
                                // without a host activity.
                                if (getActivity() == null) return;
                                // The click callback is empty, so tapping a crop triggers nothing
                                // from this fragment.
                                CoursCropAdapter adapter1 = new CoursCropAdapter(arrayList, getContext(), new OnpositionClickListener() {
                                    @Override
                                    public void position(int position) {

                                    }
                                });
                                rv_CropList.setAdapter(adapter1);

                                // Courses are only requested once there are crops to show
                                if (arrayList.size() !=0){
                                    // The progress dialog was already dismissed above and
                                    // CoursesList does not show it again, so the course request
                                    // runs with no dialog on screen.
                                    CoursesList();

                                }

                            } else {
                                pd.dismiss();
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }


                    }


                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before the host check, so it is closed even when the
                // fragment has been detached.
                pd.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        AppController.getInstance().addToRequestQueueMax(myRequest);
    }

    /**
     * POSTs to GetCatCourse with the language id and blank filters; this body has no ID2, ID3,
     * START_DATE or END_DATE keys, unlike the CROP_LIST one. On success each DATA entry becomes a
     * CourseMainModel holding its parsed courses, and the list is bound to rv_course_List.
     */
    private void CoursesList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("START", "0");
            jsonObject.put("END", "10000");
            jsonObject.put("WORD", "");
            jsonObject.put("GET_DATA", "");
            jsonObject.put("ID1", "");
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");
            jsonObject.put("LANG_ID", LANG_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("GetCatCoursehttps://api.vineyard-app.example/api/GetCatCourse");
        System.out.println("GetCatCourse" + jsonObject.toString());

        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/GetCatCourse", jsonObject,
                new Response.Listener<JSONObject>() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMessage = response.getString("ResponseMessage");

                            System.out.println("GetCatCourse" + response.toString());

                            if (ResponseCode.equals("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                mainArrayList.clear();
                                // A category without a CourseDetails_List key throws
                                // JSONException. That abandons the whole response: the dialog is
                                // dismissed and rv_course_List keeps its previous adapter.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Each category carries its own list of courses
                                    JSONArray courseDetailsArray = jsonArray.getJSONObject(i).getJSONArray("CourseDetails_List");
                                    // A new list per category is required because parseObjectMain
                                    // keeps this reference; reusing one list would give every
                                    // category the same courses.
                                    subarrraylist = new ArrayList<>();
                                    for (int j = 0; j < courseDetailsArray.length(); j++) {
                                        CourseSubModel course = parseSubCat(courseDetailsArray.getJSONObject(j));
                                        subarrraylist.add(course);
                                        System.out.println("jsonArray1" + courseDetailsArray.length());


                                    }

                                    // Must run after the inner loop, since parseObjectMain reads
                                    // subarrraylist. Example: two categories with 3 and 0 courses
                                    // give models whose courseDetailsList sizes are 3 and 0.
                                    CourseMainModel category = parseObjectMain(jsonArray.getJSONObject(i));

                                    // mainArrayList is cleared at the start of each successful
                                    // response.
                                    mainArrayList.add(category);

                                }

                                pd.dismiss();

                                System.out.println("GetCatCGetCatCourseourse" + mainArrayList.size());
                                // After the loop subarrraylist still refers to the last category's
                                // list, so this prints that category's course count, not the
                                // total. With counts 3 and 0 it prints 0.
                                System.out.println("GetCatCGetCatCourseourse" + subarrraylist.size());

                                if (getActivity() == null) return;
                                CourseMainAdapter adapter2 = new CourseMainAdapter(mainArrayList,getContext());
                                rv_course_List.setAdapter(adapter2);

                            } else {
                                pd.dismiss();
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }


                    }


                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        AppController.getInstance().addToRequestQueueMax(myRequest);
    }

    /**
     * Copies CourseCatID and Category_Title, then attaches the current subarrraylist as the course
     * list. If either key is missing, the exception is caught and printed, the remaining
     * assignments (including the course list) are skipped, and the partly filled model is still
     * returned.
     */
    public CourseMainModel parseObjectMain(JSONObject postObject) {
        CourseMainModel model = new CourseMainModel();
        try {
            model.courseCatID = postObject.getString("CourseCatID");
            model.categoryTitle = postObject.getString("Category_Title");
            model.courseDetailsList = subarrraylist;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Reads fourteen string fields of one course in order. A missing key stops at that field, so
     * it and every later field keep the model's defaults, and the partial model is still returned
     * and added.
     */
    private CourseSubModel parseSubCat(JSONObject postObject) {
        CourseSubModel _courseSubModel = new CourseSubModel();
        try {
            _courseSubModel.courseID = postObject.getString("CourseID");
            _courseSubModel.cropID = postObject.getString("CropID");
            _courseSubModel.videoByID = postObject.getString("VideoByID");
            _courseSubModel.personName = postObject.getString("PersonName");
            _courseSubModel.videoURL = postObject.getString("VideoURL");
            _courseSubModel.courseTitle = postObject.getString("Course_Title");
            _courseSubModel.instructorPhotoUrl = postObject.getString("InstructorPhotoUrl");
            _courseSubModel.description = postObject.getString("Description");
            _courseSubModel.validity = postObject.getString("Validity");
            _courseSubModel.courseDetails = postObject.getString("CourseDetails");
            _courseSubModel.courseTime = postObject.getString("CourseTime");
            _courseSubModel.coursePrice = postObject.getString("CoursePrice");
            _courseSubModel.status = postObject.getString("Status");
            _courseSubModel.regDate = postObject.getString("RegDate");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return _courseSubModel;
    }

}
