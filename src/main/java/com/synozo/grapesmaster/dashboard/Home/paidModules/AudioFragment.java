/*
 * Shows a searchable, paged list of audio items fetched from a remote service. onCreateView reads
 * the user id, language and access token from SharedPreferenceManager, maps the language to a
 * numeric id, and loads rows 1 to 10. Swipe-to-refresh, scrolling to the end, and the search and
 * clear buttons each change the shared window bounds intValue and intLoadLimit and the filter
 * word, then call one of three request methods. All three POST the same JSON body and turn the
 * Data array into Audio rows with parseObjectAudioRecycler. webserviceCallAudio and
 * webserviceCallAudioSwipe rebuild the list and adapter, while webserviceCallAudioNext appends to
 * them; the speech button only fills the search field.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.AudioRecyclerAdapter;
import com.synozo.grapesmaster.beans.Audio;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioFragment extends Fragment {

    RecyclerView myRecyclerView;
    AudioRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    TransparentProgressDialog pd;
    /**
     * The same list object is handed to every AudioRecyclerAdapter created here, and every request
     * method clears it or appends to it before notifying the adapter.
     */
    ArrayList<Audio> listItems = new ArrayList<Audio>();
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    /**
     * Sent as WORD in every request. "None" is used when no search is active: the clear button
     * restores it, and the search button replaces it with the typed text.
     */
    private String word = "None";
    /**
     * START of the requested row window. Being static, it is shared by every instance of this
     * fragment; onCreateView resets it to 1.
     */
    private static int intValue;
    /**
     * END of the requested window. Refresh, search, clear and load-more each add 10 to it, so it
     * only grows until onCreateView resets it to 10.
     */
    private static int intLoadLimit;

    AppCompatEditText editTextSearch;
    AppCompatImageView imageViewSearch, imageViewCancel, imageViewMike;

    /**
     * These three stay empty until onCreateView reads them from SharedPreferenceManager.
     */
    String stringUserId = "";
    String stringLangId = "";
    String stringAccessToken = "";
    /**
     * Set from every response; only stringCode is read, to pick the success branch.
     */
    private String stringMsg;
    private String stringCode;
    String stringLanguage;
    SharedPreferenceManager sharedPreferenceManager;

    SwipeRefreshLayout swipeRefreshLayout;

    public AudioFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);

        // Must run first: sharedPreferenceManager and every view field are null until
        // initialization assigns them.
        initialization(view);

        // The three reads happen between connectDB and closeDB, so the values are fixed for the
        // life of this view.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the service's LANG_ID. For example "mr" gives "3"; any
        // other code, such as "fr", falls back to "1".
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

        // The first load asks for rows 1 to 10 with the progress dialog shown.
        intValue = 1;
        intLoadLimit = 10;

        webserviceCallAudio(stringUserId, word, intValue, intLoadLimit, stringLangId, stringAccessToken);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at row 1 but widens END by 10. After the first load it
                // requests 1 to 20; after one load-more (END 20) it requests 1 to 30, so rows
                // already reached by scrolling stay in the reloaded list.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallAudioSwipe(stringUserId, word, intValue, intLoadLimit, stringLangId, stringAccessToken);
            }
        });

        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The next window starts right after the current END. From 1 to 10 this gives
                // START 11 and END 20, and the rows are appended.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallAudioNext(stringUserId, word, intValue, intLoadLimit, stringLangId, stringAccessToken);
            }
        });
        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before any state changes, so when offline the window and
                // word stay as they were; only the search field is emptied and a toast is shown.
                boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
                if (b) {
                    // Starts again from row 1 with END widened by 10; from a 1 to 10 window this
                    // requests 1 to 20 filtered by the typed text. An empty field sends an empty
                    // WORD rather than "None".
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10;
                    word = "";
                    listItems.clear();
                    word = editTextSearch.getText().toString();
                    webserviceCallAudio(stringUserId, word, intValue, intLoadLimit, stringLangId, stringAccessToken);
                } else {
                    editTextSearch.setText("");
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
                if (b) {
                    // Clearing resets the field and sends "None" again, reloading the unfiltered
                    // list from row 1 with END widened by 10.
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10;
                    editTextSearch.setText("");
                    word = "";
                    word = "None";
                    listItems.clear();
                    webserviceCallAudio(stringUserId, word, intValue, intLoadLimit, stringLangId, stringAccessToken);
                } else {
                    editTextSearch.setText("");
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
                if (b) {
                    // Launches free-form speech recognition with request code 1, which
                    // onActivityResult matches. When no app can handle the intent,
                    // ActivityNotFoundException leads to the toast instead.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    try {
                        startActivityForResult(intent, 1);
                        // Runs only after a successful launch, so the recognized text will replace
                        // the old search text.
                        editTextSearch.setText("");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.MIKE_SUPPORT_ERRORR), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled. The first recognized string goes into the
        // search field; no search starts until the search button is pressed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                editTextSearch.setText(results.get(0));
            }
        }
    }

    /**
     * Reloads the window from scratch while the swipe spinner, not the progress dialog, shows
     * progress. The parameters shadow the fields of the same names, so the request uses exactly
     * the values passed in.
     */
    private void webserviceCallAudioSwipe(String stringUserId, String word, int intValue, int intLoadLimit, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        // Clearing and notifying up front removes the old rows while the request runs. If no
        // response has created an adapter yet, myAdapter is null and the catch below absorbs the
        // resulting exception.
        listItems.clear();
        myRecyclerView.setVisibility(View.VISIBLE);
        try {
            myAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setRefreshing(true);

        // Offline skips the request and shows the no-internet layout in place of the list.
        boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
        if (b) {
            JSONObject jsonMemberObj = new JSONObject();

            try {
                // The body carries the window, filter, language id and access code; a
                // JSONException from put is only printed, and the request is still sent.
                jsonMemberObj.put("START", intValue);
                jsonMemberObj.put("END", intLoadLimit);
                jsonMemberObj.put("WORD", word);
                jsonMemberObj.put("LANG_ID", stringLangId);
                jsonMemberObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The access code is left out of the log
            System.out.println("AUDIO Mobile JsonObject: .." + "START=" + intValue + ", END=" + intLoadLimit
                    + ", WORD=" + word + ", LANG_ID=" + stringLangId);

            // USER_ID travels in the query string; every other value is in the JSON body.
            String stringURL = "https://grapes-api.example//api/GetAudio?USER_ID=" + stringUserId;
            System.out.println("AUDIO_URL " + stringURL);
            // Volley delivers both listeners on the main thread, so they can update views
            // directly.
            JsonObjectRequest dataRequest = new JsonObjectRequest(Request.Method.POST, stringURL, jsonMemberObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // ResponseCode "0" is the only success case. Any other code, a
                                // missing key, or any exception in parsing shows the no-data
                                // layout and hides the list.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    System.out.println("jsonArray1" + jsonArray.length());
                                    // Cleared again so that anything added to the shared list
                                    // after the request was sent, such as rows from a load-more
                                    // response, is dropped.
                                    listItems.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = null;
                                        try {
                                            // getJSONObject throws for an element that is not an
                                            // object; that element is skipped and the loop
                                            // continues. parseObjectAudioRecycler catches missing
                                            // keys itself, so a missing field yields a partly
                                            // filled Audio, not a skipped row.
                                            jsonObject = jsonArray.getJSONObject(i);
                                            listItems.add(parseObjectAudioRecycler(jsonObject));
                                            swipeRefreshLayout.setRefreshing(false);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    }
                                    // A new adapter over the same list replaces the previous one;
                                    // webserviceCallAudioNext later notifies this one.
                                    myAdapter = new AudioRecyclerAdapter(listItems, getActivity());
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setRefreshing(false);
                                    // An empty Data array counts as success but shows the no-data
                                    // layout instead of an empty list.
                                    if (listItems.size() == 0) {
                                        myAdapter = new AudioRecyclerAdapter(listItems, getActivity());
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();

                                        myAdapter.notifyDataSetChanged();

                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                } else {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and error HTTP statuses end the spinner and show the
                    // no-data layout.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            AppController.getInstance().addToRequestQueue(dataRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Appends the next window to listItems and refreshes the existing adapter without replacing
     * it. It needs myAdapter to have been set by an earlier webserviceCallAudio or
     * webserviceCallAudioSwipe response. A null adapter throws inside the try, and the rows
     * already in the list stay shown.
     */
    private void webserviceCallAudioNext(String stringUserId, String word, int intValue, int intLoadLimit, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);

        // No spinner or dialog is shown for a page load; the rows already listed stay visible
        // while it runs.
        boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
        if (b) {
            JSONObject jsonMemberObj = new JSONObject();

            try {
                jsonMemberObj.put("START", intValue);
                jsonMemberObj.put("END", intLoadLimit);
                jsonMemberObj.put("WORD", word);
                jsonMemberObj.put("LANG_ID", stringLangId);
                jsonMemberObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The access code is left out of the log
            System.out.println("AUDIO Mobile JsonObject: .." + "START=" + intValue + ", END=" + intLoadLimit
                    + ", WORD=" + word + ", LANG_ID=" + stringLangId);

            String stringURL = "https://grapes-api.example//api/GetAudio?USER_ID=" + stringUserId;
            System.out.println("AUDIO_URL " + stringURL);
            JsonObjectRequest dataRequest = new JsonObjectRequest(Request.Method.POST, stringURL, jsonMemberObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // A non-"0" code, an exception or a network error leaves the
                                // already loaded rows shown and adds nothing.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    System.out.println("jsonArray1" + jsonArray.length());
                                    // Rows are appended, not cleared, so the list grows by the
                                    // size of the returned window, e.g. 10 rows for START 11 and
                                    // END 20.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            listItems.add(parseObjectAudioRecycler(jsonObject));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    myAdapter.notifyDataSetChanged();

                                    myAdapter.notifyDataSetChanged();

                                    myRecyclerView.setVisibility(View.VISIBLE);

                                } else {
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                myRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    myRecyclerView.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(dataRequest);
        } else {
            // Offline hides the whole list, including rows loaded earlier, and shows the
            // no-internet layout.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Main load used by the first load, the search button and the clear button; it blocks with the
     * progress dialog. It clears the shared list before the request without notifying the adapter.
     */
    private void webserviceCallAudio(String stringUserId, String word, int intValue, int intLoadLimit, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listItems.clear();
        myRecyclerView.setVisibility(View.VISIBLE);
        // The dialog is shown before the connectivity check, so the offline branch below must
        // dismiss it too.
        pd.show();

        boolean b = ConnectionDetector.getInstance(getActivity()).isConnectionAvailable();
        if (b) {
            JSONObject jsonMemberObj = new JSONObject();

            try {
                jsonMemberObj.put("START", intValue);
                jsonMemberObj.put("END", intLoadLimit);
                jsonMemberObj.put("WORD", word);
                jsonMemberObj.put("LANG_ID", stringLangId);
                jsonMemberObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The access code is left out of the log
            System.out.println("AUDIO Mobile JsonObject: .." + "START=" + intValue + ", END=" + intLoadLimit
                    + ", WORD=" + word + ", LANG_ID=" + stringLangId);

            String stringURL = "https://grapes-api.example//api/GetAudio?USER_ID=" + stringUserId;
            System.out.println("AUDIO_URL " + stringURL);
            JsonObjectRequest dataRequest = new JsonObjectRequest(Request.Method.POST, stringURL, jsonMemberObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // Same outcome rules as the swipe variant: only ResponseCode "0"
                                // with a readable Data array fills the list.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    System.out.println("jsonArray1" + jsonArray.length());
                                    listItems.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = jsonArray.getJSONObject(i);
                                            listItems.add(parseObjectAudioRecycler(jsonObject));
                                            // dismiss also runs after the loop and in every other
                                            // branch, so the dialog closes even when Data is empty
                                            // or an element fails to parse.
                                            pd.dismiss();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A fresh adapter over the shared list is what
                                    // webserviceCallAudioNext and webserviceCallAudioSwipe later
                                    // notify.
                                    myAdapter = new AudioRecyclerAdapter(listItems, getActivity());
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                    myAdapter.notifyDataSetChanged();

                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    pd.dismiss();
                                    // Success with zero rows shows the no-data layout and hides
                                    // the list.
                                    if (listItems.size() == 0) {
                                        myAdapter = new AudioRecyclerAdapter(listItems, getActivity());
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();

                                        myAdapter.notifyDataSetChanged();

                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                        pd.dismiss();
                                    }
                                } else {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures and error HTTP statuses close the dialog and show the
                    // no-data layout.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(dataRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Reads the five keys in order with getString, which turns non-string values such as a numeric
     * AUDIO_ID into their text form. The first missing key throws; the catch keeps the fields set
     * so far, the remaining fields keep Audio's defaults, and an Audio object is still returned.
     */
    public Audio parseObjectAudioRecycler(JSONObject jsonObject) {
        Audio audio = new Audio();
        try {
            audio.audioId = jsonObject.getString("AUDIO_ID");
            audio.audioTitle = jsonObject.getString("AUDIO_TITLE");
            audio.audioUrl = jsonObject.getString("AUDIO_URL");
            audio.audioDescription = jsonObject.getString("AUDIO_DESCRIPTION");
            audio.image = jsonObject.getString("IMAGE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return audio;
    }


    /**
     * Initialization of all variables and views
     */
    private void initialization(View view) {

        // The dialog is created here, once per view, and is shown and dismissed only by
        // webserviceCallAudio.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srlAudio);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.rlAudioNoDataAvailable);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlAudioNoInternet);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.rvAudio);

        editTextSearch = (AppCompatEditText) view.findViewById(R.id.etAudioSearch);
        imageViewSearch = (AppCompatImageView) view.findViewById(R.id.ivAudioSearch);
        imageViewCancel = (AppCompatImageView) view.findViewById(R.id.ivAudioClearSearch);
        imageViewMike = (AppCompatImageView) view.findViewById(R.id.ivAudioSpeakeSearch);

        // Created here, but the database is opened and closed around the reads in onCreateView.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        // This same layout manager is passed to EndlessRecyclerOnScrollListener in onCreateView,
        // so it must be set up here before that listener is registered.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip a full layout pass on each notify.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }
}
