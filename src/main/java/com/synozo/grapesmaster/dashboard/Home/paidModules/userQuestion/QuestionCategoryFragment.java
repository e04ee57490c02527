/*
 * Fetches the question categories for the user's language and shows them in a vertical
 * RecyclerView. onCreateView binds the views, reads LANGUAGE and ACCESS_TOKEN_STATIC from
 * SharedPreferenceManager, maps the language code to a numeric id and calls
 * webserviceQuestionCategory. That method clears the list, shows the progress dialog and, when
 * online, GETs the categories. Each element of the "Data" array becomes a QuestionCategory through
 * parseObject, and the filled list is handed to a new QuestionCategoryAdapter. Offline, it shows
 * the no-internet layout instead, and every path dismisses the progress dialog.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.QuestionCategoryAdapter;
import com.synozo.grapesmaster.beans.QuestionCategory;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCategoryFragment extends Fragment {

    // Declaring RecyclerView
    private RecyclerView recyclerView;

    // Declaring Adapter For Recycler View
    private QuestionCategoryAdapter questionCategoryAdapter;

    // Declaring Layout Manager as a linear layout manager
    private LinearLayoutManager linearLayoutManager;

    // Arraylist for storing data
    private ArrayList<QuestionCategory> arrayListQuestionCategory = new ArrayList<QuestionCategory>();

    /**
     * Both overlays are hidden at the start of each load. In this class only the no-internet
     * layout is ever made visible.
     */
    private RelativeLayout relativeLayoutNoInternet, relativelayoutNoData;

    /**
     * Numeric language id sent to the server as LANG_ID.
     */
    String stringLangId = "";

    String stringLanguage;

    SharedPreferenceManager sharedPreferenceManager;

    TransparentProgressDialog pd;

    String stringAccessToken = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question_category, container, false);
        // Binds recyclerView and the overlays, and creates pd. This must happen before they are
        // used below.
        initialization(rootView);

        recyclerView.setHasFixedSize(true);
        // Letting the system know that the list objects are of fixed size

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();


        // Maps the code case-insensitively: "en" to 1, "hi" to 2, "mr" to 3, "kn" to 4. For
        // example, "MR" gives "3". Any other code falls back to "1".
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

        // Runs on every creation of the view, so returning to this fragment fetches the list
        // again.
        webserviceQuestionCategory(stringLangId, stringAccessToken);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view under this fixed label each time the fragment resumes.
        AppController.getInstance().trackScreenView("Question List Category");
    }

    private void initialization(View rootView) {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerViewQuestionCategory);
        relativelayoutNoData = (RelativeLayout) rootView.findViewById(R.id.rlNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
    }

    private void webserviceQuestionCategory(String langId, String stringAccessToken) {
        // Clearing the list first keeps a repeated load from adding the same categories twice.
        relativeLayoutNoInternet.setVisibility(View.GONE); relativelayoutNoData.setVisibility(View.GONE); arrayListQuestionCategory.clear();
        // pd is shown before the connectivity check, so the online and offline branches must each
        // dismiss it.
        pd.show(); if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String urlQuestionCategory = "https://api-server.example//api/QCat";
            // The access token travels as a query parameter. The log line below prints the address
            // without it.
            String url = urlQuestionCategory + "?LANG_ID=" + langId + "&ACCESS_TOKEN=" + stringAccessToken;
            System.out.println("Question_Category " + urlQuestionCategory + "?LANG_ID=" + langId);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // A reply without a "Data" array throws here. The catch below then
                        // dismisses pd and no list is shown.
                        JSONArray jsonArray = response.getJSONArray("Data");
                        System.out.println(" WEBSERVICE JsonObject: .." + jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Shifting each object from the json array to the list of categories
                            arrayListQuestionCategory.add(parseObject(jsonArray.getJSONObject(i))); // Fetching data from json
                            // in parseObject method
                            pd.dismiss();
                        }
                        pd.dismiss();
                        // A new adapter is built over the same list instance on each successful
                        // reply.
                        questionCategoryAdapter = new QuestionCategoryAdapter(arrayListQuestionCategory, getActivity());
                        recyclerView.setAdapter(questionCategoryAdapter);
                        System.out.println("Arraylist Size:" + arrayListQuestionCategory.size());
                        questionCategoryAdapter.notifyDataSetChanged();
                        recyclerView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A reply that arrives after detachment has no context for pd or the toast, so
                    // it is ignored.
                    if (getActivity() == null) return;
                    System.out.println("Volley Error" + error);
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline: nothing is requested. The no-internet layout is shown and pd is closed.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE); relativelayoutNoData.setVisibility(View.GONE);

            pd.dismiss();
        }
    }

    /**
     * Reads Q_CAT_ID and then CAT_NAME as strings. If Q_CAT_ID is missing, the exception skips
     * both fields. If only CAT_NAME is missing, catId is still set. It always returns a non-null
     * object.
     */
    @NonNull
    public QuestionCategory parseObject(JSONObject jsonObject) {
        QuestionCategory questionCategory = new QuestionCategory();
        try {
            questionCategory.catId = jsonObject.getString("Q_CAT_ID");
            questionCategory.Catname = jsonObject.getString("CAT_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionCategory;
    }
}
