/*
 * Shows a searchable, paged list of questions for the category stored in shared preferences, read
 * from the Quetionlist endpoint as a JSON array. Each array element becomes a QuestionList through
 * parseObject and is added to the shared listitems, which a RecyclerQuestionList adapter displays.
 * There are three request paths. webserviceCall handles the first load, search and clear, and
 * builds a fresh adapter. webserviceCallNext appends a page on scroll. webserviceCallSwipe reloads
 * on pull-to-refresh. All three read the same paging counters and search word, and each toggles
 * the no-internet and no-data panels around the RecyclerView.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.QuestionList;
import com.synozo.grapesmaster.beans.RecyclerQuestionList;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment owns listitems and hands the same list instance to every adapter it creates. Items
 * appended later show up once notifyDataSetChanged runs.
 */
public class QuestionListFragment extends Fragment {

    RecyclerView MyRecyclerView;
    /**
     * Backing list for the adapter, shared by all three request paths. webserviceCall, search,
     * clear and refresh empty it before reloading; scroll paging only appends to it.
     */
    ArrayList<QuestionList> listitems = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    AppCompatImageView imageViewSearch, imageViewMike, imageViewCancel;
    RelativeLayout relativeLayoutNoInternet;
    /**
     * intValue and intLoadLimit are the START and END values of the query. Because they are
     * static, one fragment instance's values carry over to the next until onCreateView resets them
     * to 1 and 10.
     */
    private static int intLoadLimit, intValue;
    SharedPreferenceManager sharedPreferenceManager;
    String stringLanguage;
    TransparentProgressDialog pd;
    AppCompatEditText editTextsearch;
    /**
     * Request code passed to startActivityForResult for speech input and matched again in
     * onActivityResult.
     */
    protected static final int RESULT_SPEECH = 1;
    /**
     * Search term sent as the WORD parameter. The literal "None" is sent when no search text is
     * active, both at first load and after the clear button.
     */
    private String word = "None";
    RecyclerQuestionList myAdapter;
    String stringDeleteCount = "";
    private RelativeLayout relativelayoutNoData;
    String CatId;
    boolean flag = false;
    /**
     * Filled from shared preferences in onCreateView. stringLangId is derived from the stored
     * language code rather than read directly.
     */
    String stringUserId = "", stringPlotId = "", stringLangId = "", stringAccessToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_question_list, container, false);

        DashboardActivity.uri = null;

        // Must run before the preference reads below, because it creates sharedPreferenceManager.
        initialization(view);

        // The connection is opened only around the reads and closed right after them.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        CatId = sharedPreferenceManager.getString("Q_CAT_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the numeric LANG_ID sent to the server. For example
        // "hi" gives "2" and "kn" gives "4", while any unlisted code falls back to "1", the same
        // as "en". The comparison ignores case.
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

        // The first page covers START=1 to END=10.
        intValue = 1;
        intLoadLimit = 10;

        // Initial load with WORD "None". This is the call that creates myAdapter once a response
        // arrives.
        webserviceCall(CatId, word, intValue, intLoadLimit,stringUserId,stringPlotId,stringLangId,stringAccessToken);

        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    intValue = 1;
                    intLoadLimit = 10;
                    word = "";
                    // webserviceCall clears the list again, so results from a new search never mix
                    // with earlier ones.
                    listitems.clear();

                    // The typed text replaces "None". An empty box therefore sends an empty WORD
                    // parameter.
                    word = editTextsearch.getText().toString();

                    webserviceCall(CatId, word, intValue, intLoadLimit,stringUserId,stringPlotId,stringLangId,stringAccessToken);

                } else {
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();
                    editTextsearch.setText("");
                }
            }
        });

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10;
                    word = "";
                    editTextsearch.setText("");
                    word = "None";
                    listitems.clear();
                    webserviceCall(CatId, word, intValue, intLoadLimit,stringUserId,stringPlotId,stringLangId,stringAccessToken);

                } else {
                    editTextsearch.setText("");
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();
                }
            }
        });

        imageViewMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

                    try {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        // The recognised text arrives later in onActivityResult. The box is
                        // cleared right away so the old query does not stay visible in the
                        // meantime.
                        startActivityForResult(intent, RESULT_SPEECH);
                        editTextsearch.setText("");

                    } catch (ActivityNotFoundException e) {
                        Toast t = Toast.makeText(getActivity(), getResources().getString(R.string.SPEECH_ERROR), Toast.LENGTH_SHORT);
                        t.show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();
                }

            }
        });

        MyRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Each scroll page continues after the last END. Starting from 1 to 10, the next
                // request is START=11 and END=20, then START=21 and END=30, and so on.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(CatId, word, intValue, intLoadLimit,stringUserId,stringPlotId,stringLangId,stringAccessToken);
            }
        });


        // The list is cleared only after the request is queued. Volley delivers the response on
        // the main thread after this handler returns, so the clear still happens before new items
        // are added.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(CatId, word, intValue, intLoadLimit,stringLangId,stringAccessToken);
                listitems.clear();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports a screen view named "Question List" on each resume, not just on first creation.
        AppController.getInstance().trackScreenView("Question List");

    }

    /**
     * Binds the views and builds the helpers the rest of the fragment relies on, including the
     * preference manager, the progress dialog and a vertical LinearLayoutManager.
     */
    public void initialization(View view){
        MyRecyclerView = view.findViewById(R.id.rvQuestionList);
        swipeRefreshLayout = view.findViewById(R.id.SRLQuestionList);
        imageViewSearch = view.findViewById(R.id.ivQuestionListSearch);
        relativeLayoutNoInternet = view.findViewById(R.id.rlNoInternet);
        imageViewMike = view.findViewById(R.id.ivQuestionListSpeakeSearch);
        imageViewCancel = view.findViewById(R.id.ivQuestionListClearSearch);
        editTextsearch = view.findViewById(R.id.etQuestionListSearch);
        relativelayoutNoData = view.findViewById(R.id.rlNoDataAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        MyRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityResult(int request_code, int result_code, Intent i) {

        super.onActivityResult(request_code, result_code, i);

        switch (request_code) {
            case RESULT_SPEECH: {
                if (result_code == Activity.RESULT_OK && i != null) {
                    ArrayList<String> text = i.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first recognition result is used. It fills the search box but does
                    // not start a search; that waits for the search button.
                    editTextsearch.setText(text.get(0));
                }
                break;
            }
        }
    }

    /**
     * Appends the next page to listitems and refreshes the existing adapter. Unlike webserviceCall
     * it never replaces the adapter and shows no progress dialog. The userId and plotId arguments
     * are not used in the URL.
     */
    private void webserviceCallNext(final String categoryId, final String strWord, int intStart, int intLimit,String userId,String plotId,
                                    String langid,String accessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativelayoutNoData.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String url = "https://questions.example//api/Quetionlist?START=" + intStart+"&END="+intLimit+
                    "&WORD=" + Uri.encode(strWord) + "&CAT_ID=" + categoryId+"&LANG_ID="+langid;
            System.out.println("Question_List_NEXT " + url);
            // the token is appended after logging so it never reaches the log
            url = url + "&ACCESS_TOKEN="+accessToken;
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A response that is not a JSON array throws here. The outer catch only
                        // prints it, so the list stays as it was.
                        JSONArray Jsonarray = new JSONArray(response);
                        System.out.println(" WEBSERVICE JsonObject: .." + Jsonarray.toString());
                        for (int i = 0; i < Jsonarray.length(); i++) {
                            try {
                                // An element that cannot be read as an object is skipped and the
                                // rest are still added.
                                listitems.add(parseObject(Jsonarray.getJSONObject(i)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        System.out.println("Arraylist Size:" + listitems.size());
                        myAdapter.notifyDataSetChanged();
                        MyRecyclerView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("Volley Error" + error);
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativelayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole list with the range intStart to intLimit. It shows the progress dialog
     * while waiting and hides the RecyclerView until results arrive. The userId and plotId
     * arguments are not used in the URL.
     */
    private void webserviceCall(final String categoryId, final String strWord, int intStart, int intLimit,String userId,String plotId,
                                String langId,String accessToken) {

        // Clearing here makes each call a fresh load, whichever handler started it.
        listitems.clear();
        pd.show();

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        relativelayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (connectionDetector.isConnectionAvailable()) {
            MyRecyclerView.setVisibility(View.GONE);
            // Uri.encode percent-encodes the search word, so spaces or symbols in spoken or typed
            // text cannot break the query string.
            String url = "https://questions.example//api/Quetionlist?START=" + intStart + "&END=" + intLimit +
                    "&WORD=" + Uri.encode(strWord) + "&CAT_ID=" + categoryId+"&LANG_ID="+langId;
            System.out.println("Question_URL " + url);
            // the token is appended after logging so it never reaches the log
            url = url + "&ACCESS_TOKEN="+accessToken;
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray Jsonarray = new JSONArray(response);
                        System.out.println(" WEBSERVICE JsonObject: .." + Jsonarray.toString());
                        for (int i = 0; i < Jsonarray.length(); i++) {
                            try {
                                listitems.add(parseObject(Jsonarray.getJSONObject(i)));
                                pd.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // A new adapter is built over listitems each time. This is the point where
                        // myAdapter stops being null for the scroll and refresh paths.
                        myAdapter = new RecyclerQuestionList(listitems, getActivity());
                        MyRecyclerView.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();

                        MyRecyclerView.setVisibility(View.VISIBLE);
                        pd.dismiss();
                        // An empty array still counts as a success. It shows the RecyclerView with
                        // no rows and overlays the no-data panel.
                        if (listitems.size() == 0) {
                            relativelayoutNoData.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        }


                    } catch (Exception e) {
                        // Any parse failure of the whole response ends in the no-data state rather
                        // than leaving the progress dialog up.
                        e.printStackTrace();
                        MyRecyclerView.setVisibility(View.GONE);
                        relativelayoutNoData.setVisibility(View.VISIBLE);
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The response can arrive after the fragment has been detached. In that case
                    // getActivity returns null and no toast or view update is attempted.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    MyRecyclerView.setVisibility(View.GONE);
                    relativelayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativelayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Copies four string fields out of one JSON object. If a key is missing, getString throws and
     * the remaining fields are left unset. The fields set before the failure keep their values,
     * and the partly filled object is still returned and added to the list.
     */
    public QuestionList parseObject(JSONObject object) {

        QuestionList questionList = new QuestionList();

        try {

            questionList.QuestionId = object.getString("QUETION_ID");
            questionList.Question = object.getString("QUETION");
            questionList.QuestionAnswer = object.getString("QUETION_ANSWER");
            questionList.Image = object.getString("IMAGE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionList;
    }
    /**
     * Pull-to-refresh reload. Like webserviceCall it rebuilds the adapter, but it uses the swipe
     * spinner instead of the progress dialog. It takes no user or plot arguments.
     */
    private void webserviceCallSwipe(final String categoryId, String strWord, final int intStart, final int intLimit,
                                     String langId,String accessToken) {

        relativelayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // myAdapter is null until the first successful load. A refresh before that point throws
        // here, and the exception is caught and printed so the refresh can still proceed.
        try {
            myAdapter.notifyDataSetChanged();
        }catch (Exception e1){
            e1.printStackTrace();
        }

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // The spinner is switched on explicitly so the request path also shows progress; every
            // success, failure and offline branch switches it off again.
            swipeRefreshLayout.setRefreshing(true);
            MyRecyclerView.setVisibility(View.GONE);

            // Same query as the other paths, but the token is part of the URL from the start.
            String url = "https://questions.example//api/Quetionlist?START=" + intStart
                    +"&END="+intLimit+"&WORD=" + Uri.encode(strWord) + "&CAT_ID=" + categoryId+"&LANG_ID="+langId+"&ACCESS_TOKEN="+accessToken;
            StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                listitems.add(parseObject(jsonArray.getJSONObject(i)));
                                swipeRefreshLayout.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        myAdapter = new RecyclerQuestionList(listitems, getActivity());
                        MyRecyclerView.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                        if (listitems.size() == 0) {
                            relativelayoutNoData.setVisibility(View.VISIBLE);
                        }
                        MyRecyclerView.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        relativelayoutNoData.setVisibility(View.VISIBLE);
                        MyRecyclerView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Skips all UI work once the fragment has no activity, so getResources is
                    // never called while detached.
                    if (getActivity() == null) return;

                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayout.setRefreshing(false);
                    relativelayoutNoData.setVisibility(View.VISIBLE);
                    MyRecyclerView.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativelayoutNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
