/*
 * Shows the signed-in user's own questions as a paged list fetched over the network, with text or
 * voice search, pull-to-refresh and endless scrolling. onCreateView binds the views, reads the
 * plot and user IDs from stored preferences and makes the first request. webserviceCall,
 * webserviceCallSwipe and webserviceCallNext all send the same GET with a start and end row index
 * taken from the static intValue and intLoadLimit. The first two rebuild listitems and the
 * adapter, and the third appends to them. parseObject turns each row of the response's Data array
 * into a QuestionList.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.RecyclerQuestionPersonal;
import com.synozo.grapesmaster.beans.QuestionList;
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
 * A simple {@link Fragment} subclass.
 */
public class QuestionPersonalFragment extends Fragment {
    /**
     * Request code passed to startActivityForResult for speech input, and matched again in
     * onActivityResult to pick up the recognised text.
     */
    protected static final int RESULT_SPEECH = 1;
    RecyclerView MyRecyclerView;
    AppCompatButton buttonAskQuestion;
    AppCompatImageView imageViewSearch,imageViewMike, imageViewCancel;
    AppCompatEditText editTextsearch;
    private RelativeLayout relativelayoutNoData;
    /**
     * Rows from every page loaded so far. webserviceCall and webserviceCallSwipe clear it before
     * loading, while webserviceCallNext appends to it.
     */
    ArrayList<QuestionList> listitems = new ArrayList<QuestionList>();
    RecyclerQuestionPersonal myAdapter;
    /**
     * First and last row numbers of the window sent as start and end. They are static, so every
     * instance of this fragment sees the same values until onCreateView sets them back to 1 and
     * 10.
     */
    private static int intValue, intLoadLimit ;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Keyword sent with each request: the literal "None" when no search is active, otherwise the
     * text typed into the search field.
     */
    private String stringPlotId, stringUserId, stringKeyword = "None";
    String stringDeleteCount = "";
    boolean b1 = false;

    TransparentProgressDialog pd;
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNoInternet;

    public QuestionPersonalFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_question_personal, container, false);
        // initialization must run first, because the requests and listeners below use the views,
        // the progress dialog and the layout manager that it creates.
        initialization(view);
        removePhoneKeypad();

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();

        // The plot and user IDs are read once here and reused for every later request made by this
        // fragment.
        this.stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        this.stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.connectDB();

        intValue = 1;
        intLoadLimit = 10 ;

        // First page: rows 1 to 10, with the keyword still at its default.
        webserviceCall(this.stringPlotId, this.stringUserId,stringKeyword, intValue, intLoadLimit);

        buttonAskQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Added to the back stack, so pressing Back returns to this list.
                    getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionInsertFragment(),null).addToBackStack(null).commit();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // A new search starts again at rows 1 to 10. listitems is cleared here, and
                    // webserviceCall clears it again.
                    intValue = 1;
                    intLoadLimit = 10 ;
                    stringKeyword = "";
                    listitems.clear();
                    stringKeyword = editTextsearch.getText().toString();
                    webserviceCall(stringPlotId, stringUserId, stringKeyword, intValue, intLoadLimit);
                } else {
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();

                    // Offline, the typed query is dropped and nothing is requested.
                    editTextsearch.setText("");
                }
            }
        });

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Clearing the search sets the keyword back to "None". Here the end index
                    // grows by 10 and is not reset. For example, if intLoadLimit was 20, the
                    // request asks for rows 1 to 30.
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10 ;
                    stringKeyword = "";
                    editTextsearch.setText("");
                    stringKeyword = "None";
                    listitems.clear();
                    webserviceCall(stringPlotId, stringUserId, stringKeyword, intValue, intLoadLimit);
                } else {
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();

                    editTextsearch.setText("");
                }
            }
        });

        imageViewMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Asks the platform speech recogniser for free-form text. The result comes
                    // back in onActivityResult, which only fills the search field, so the user
                    // still has to tap search.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                    try {
                        startActivityForResult(intent, RESULT_SPEECH);
                        // Runs right after the recogniser is launched, so the field is empty when
                        // the recognised text is written into it.
                        editTextsearch.setText("");
                    } catch (ActivityNotFoundException e) {
                        Toast t = Toast.makeText(getActivity(),
                                getResources().getString(R.string.txt_DEVECE_NOT_SUPPORT_TO_SPEECH_TO_TEXT),
                                Toast.LENGTH_SHORT);
                        t.show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.txt_no_internet_available, Toast.LENGTH_SHORT).show();


                }
            }
        });

        // The endless-scroll helper shares linearLayoutManager with the RecyclerView, which lets
        // it judge how near the bottom the list is before it calls onLoadMore.
        MyRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Moves to the next window of 10 rows. With intLoadLimit at 10, start becomes 11
                // and end becomes 20. A second call then asks for 21 to 30.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(stringPlotId, stringUserId, stringKeyword, intValue, intLoadLimit);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads from row 1 through the old end plus 10. After one load-more
                // (end 20), it requests rows 1 to 30, so everything already shown is fetched again
                // along with 10 more rows.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(stringPlotId, stringUserId, stringKeyword, intValue, intLoadLimit);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Report this screen view
        AppController.getInstance().trackScreenView("Personal Question List Screen");
    }

    /**
     * Hides the keyboard only when a focused view with a window token exists. It then sets the
     * activity window to keep the keyboard hidden when this screen opens. The mode change also
     * affects other screens that share that window.
     */
    public void removePhoneKeypad() {
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Finds every view this fragment uses and sets up a vertical list layout. Both the requests
     * and the scroll listener depend on this having run.
     */
    public void initialization(View view) {
        MyRecyclerView = (RecyclerView) view.findViewById(R.id.rvQuestionPersonal);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SRLQuestionList);
        imageViewSearch = (AppCompatImageView) view.findViewById(R.id.ivQuestionListSearch);
        imageViewMike = (AppCompatImageView) view.findViewById(R.id.ivQuestionListSpeakeSearch);
        imageViewCancel = (AppCompatImageView) view.findViewById(R.id.ivQuestionListClearSearch);
        editTextsearch = (AppCompatEditText) view.findViewById(R.id.etQuestionListSearch);
        relativelayoutNoData = (RelativeLayout) view.findViewById(R.id.rlNoDataAvailable);
        buttonAskQuestion = (AppCompatButton)view.findViewById(R.id.btQuestioPersonalAskQuestion);

        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlNoInternet);
        // A single dialog is created per view. webserviceCall shows it and dismisses it on every
        // outcome it handles.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The list is marked as fixed in size, so adapter content changes are not expected to
        // resize the RecyclerView itself.
        MyRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_SPEECH: {
                // A cancelled recognition or a missing result Intent leaves the search field as it
                // is.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recogniser returns its candidates best-first, so only the top one is
                    // used.
                    editTextsearch.setText(text.get(0));
                }
                break;
            }
        }
    }

    /**
     * Fetches the next window of rows and appends them to listitems without clearing it or showing
     * a dialog. It depends on myAdapter having been created by an earlier webserviceCall or
     * webserviceCallSwipe that returned rows. Any exception while handling the response is caught
     * and only printed.
     */
    private void webserviceCallNext(String plotId, String userId, String stringKeyword, int i, int intLoadLimit) {

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The keyword goes through Uri.encode, so spaces and symbols typed into the search
            // reach the query string encoded. Note that this request names its end parameter END,
            // while the other two requests use end.
            String url = "https://qa-service.example//api/NewQuetionMasterFromUserText" + "?USERPLOTS_ID=" + plotId + "&USER_ID=" + userId + "&keyword=" + Uri.encode(stringKeyword) + "&start=" + i + "&END=" + intLoadLimit + "";
            System.out.println("Question_List_NEXT " + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                Log.e("Response", jsonObject.toString());
                                String responseMsg = jsonObject.getString("ResponseMessage");
                                String responseCode = jsonObject.getString("ResponseCode");
                                // Rows are read only when the server's ResponseCode is "0". Any
                                // other code leaves the list as it was, with no message shown.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                    System.out.println(" WEBSERVICE JsonObject: .." + jsonArray.toString());
                                    // A row that cannot be read as an object is skipped, and the
                                    // rows after it are still added.
                                    for (int i = 0; i < jsonArray.length(); i++)
                                        try {
                                            listitems.add(parseObject(jsonArray.getJSONObject(i)));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    System.out.println("Arraylist Size:" + listitems.size());
                                    myAdapter.notifyDataSetChanged();
                                    MyRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley may deliver the error after the fragment has left its activity.
                    // Returning early prevents getResources from running with no context.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    System.out.println("Volley Error" + volleyError);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            // Offline, the no-internet panel replaces the no-data panel.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativelayoutNoData.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the first window for the current keyword and replaces the list shown. It clears
     * listitems, shows the progress dialog and sends the GET. On success with rows, it builds a
     * new adapter. With zero rows, it shows the no-data panel and switches to the question-insert
     * screen. Every response, error or offline path that it handles dismisses the dialog.
     */
    private void webserviceCall(String plotId, String userId, final String keyword, int i, int intLoadLimit) {
        // Cleared before the request, so a later response never mixes with rows left from an
        // earlier search.
        listitems.clear();
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://qa-service.example//api/NewQuetionMasterFromUserText" + "?USERPLOTS_ID=" + plotId + "&USER_ID=" + userId + "&keyword=" + Uri.encode(keyword) + "&start=" + i + "&end=" + intLoadLimit + "";
            System.out.println("Response111 "+url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                Log.e("Response", jsonObject.toString());
                                System.out.println("Response111" +jsonObject.toString());
                                String responseMsg = jsonObject.getString("ResponseMessage");
                                String responseCode = jsonObject.getString("ResponseCode");

                                if(responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++)
                                        try {
                                            listitems.add(parseObject(jsonArray.getJSONObject(i)));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    // The dialog is dismissed only after parsing has finished, so
                                    // it stays visible until the rows are ready.
                                    pd.dismiss();
                                    if (listitems.size() == 0) {
                                        relativelayoutNoData.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), getString(R.string.txt_no_data_available),Toast.LENGTH_SHORT).show();
                                        // With no questions at all, the user is sent straight to
                                        // the insert screen. It is not added to the back stack, so
                                        // Back does not return to this empty list.
                                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionInsertFragment(), null).commit();
                                    }
                                    else{
                                        // A new adapter is made on each full load and set on the
                                        // RecyclerView. Later appends from webserviceCallNext then
                                        // notify this instance.
                                        myAdapter = new RecyclerQuestionPersonal(listitems, getActivity());
                                        MyRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        MyRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                }
                                else {
                                    pd.dismiss();
                                    relativelayoutNoData.setVisibility(View.VISIBLE);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Covers a missing ResponseCode, ResponseMessage or Data key, or a
                                // response handled after the fragment has detached. The no-data
                                // panel is shown in each case.
                                relativelayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativelayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativelayoutNoData.setVisibility(View.GONE);

        }
    }

    /**
     * Copies the known keys of one row into a new QuestionList. getString throws on the first
     * missing key, so the fields read before it keep their values and the later ones keep their
     * defaults. The partly filled object is still returned and added to the list.
     */
    public QuestionList parseObject(JSONObject jsonObject) {

        QuestionList questionList = new QuestionList();

        try {
            questionList.QuestionId = jsonObject.getString("NEWQUETION_ID");
            questionList.Question = jsonObject.getString("NEWQUETION");
            questionList.QuestionAnswer = jsonObject.getString("NEWQUETION_ANSWER");
            questionList.RegDate = jsonObject.getString("REG_DATE");
            questionList.Image = jsonObject.getString("IMAGE_URL");
            // ADMIN_IMG is read twice, once into adminImage and once into ADMIN_IMG, so both
            // fields end up holding the same value.
            questionList.adminImage = jsonObject.getString("ADMIN_IMG");
            questionList.Like = jsonObject.getString("LIKE_STATUS");
            questionList.VIDEO_URL = jsonObject.getString("VIDEO_URL");
            questionList.ADMIN_IMG = jsonObject.getString("ADMIN_IMG");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionList;
    }

    /**
     * Does the same reload as webserviceCall but uses the swipe spinner in place of the progress
     * dialog. An empty result shows the no-data panel and stays on this screen.
     */
    private void webserviceCallSwipe(String plotId, String userId, String keyword, int i, int intLoadLimit) {
        // The list is cleared and the adapter notified before the request, so the old rows
        // disappear as soon as the refresh starts.
        listitems.clear();
        swipeRefreshLayout.setRefreshing(true);
        // myAdapter is still null when no earlier load returned rows. The exception is caught here
        // so the refresh can go on.
        try {
            myAdapter.notifyDataSetChanged();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://qa-service.example//api/NewQuetionMasterFromUserText" + "?USERPLOTS_ID=" + plotId + "&USER_ID=" + userId + "&keyword=" + Uri.encode(keyword) + "&start=" + i + "&end=" + intLoadLimit + "";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                Log.e("Response", jsonObject.toString());
                                String responseMsg = jsonObject.getString("ResponseMessage");
                                String responseCode = jsonObject.getString("ResponseCode");
                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++)
                                        try {
                                            listitems.add(parseObject(jsonArray.getJSONObject(i)));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    // The spinner is turned off on every path below, including a
                                    // ResponseCode other than "0", a failed parse and a network
                                    // error.
                                    swipeRefreshLayout.setRefreshing(false);
                                    if (listitems.size() == 0) {
                                        relativelayoutNoData.setVisibility(View.VISIBLE);
                                        swipeRefreshLayout.setRefreshing(false);

                                    }
                                    else{
                                        // A new adapter is created, as in webserviceCall, so that
                                        // webserviceCallNext appends to the adapter shown after
                                        // the refresh.
                                        myAdapter = new RecyclerQuestionPersonal(listitems, getActivity());
                                        MyRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        MyRecyclerView.setVisibility(View.VISIBLE);
                                    }
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                else{
                                    swipeRefreshLayout.setRefreshing(false);
                                    relativelayoutNoData.setVisibility(View.VISIBLE);

                                }



                            } catch (Exception ex) {
                                ex.printStackTrace();
                                relativelayoutNoData.setVisibility(View.VISIBLE);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // This returns before the spinner is turned off when the fragment has already
                    // detached from its activity.
                    if (getActivity() == null) return;
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativelayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            // Offline, the refresh stops and the no-internet panel is shown.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativelayoutNoData.setVisibility(View.GONE);

        }
    }


}
