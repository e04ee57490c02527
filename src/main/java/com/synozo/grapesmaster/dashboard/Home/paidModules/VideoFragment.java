/*
 * Shows a paged, searchable list of videos and a horizontal row of video categories, both loaded
 * with Volley from the app's API. onCreateView wires the views and reads the user id, language,
 * token, plot and crop from shared preferences. It maps the language to a numeric id, then fires
 * the first video page and the category request. Video pages are requested by a START..END range
 * held in two static counters. A first load, search, clear or category tap replaces the list
 * through webserviceCall, a swipe replaces it through webserviceCallSwipe, and scrolling to the
 * end appends through webserviceCallNext; all three fill the shared videoArrayList and switch
 * between the list, no-data and no-internet panels.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.android.volley.toolbox.StringRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.FarmingVideoRecyclerAdapter;
import com.synozo.grapesmaster.adapter.OnPositionClickListener;
import com.synozo.grapesmaster.adapter.VideoCatagoryAdapter;
import com.synozo.grapesmaster.beans.VideoCaatagoryBean;
import com.synozo.grapesmaster.beans.VideoRecycler;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {
    //VoiceSearch
    protected static final int RESULT_SPEECH = 1;

    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    RecyclerView myRecyclerView;
    RecyclerView rvCatagory;
    SwipeRefreshLayout swipeRefreshLayout;
    FarmingVideoRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    AppCompatImageView imageViewMike, imageViewCancel, imageViewSearch;
    AppCompatEditText editTextSearch;
    /**
     * Start and end of the requested video range. Being static, they are shared by every instance
     * of this fragment, but onCreateView resets them to 1 and 10 each time the view is built.
     */
    private static int intLoadLimit, intValue;
    /**
     * Backing list for the video adapter; the three video request methods clear, refill or append
     * to this one instance.
     */
    private ArrayList<VideoRecycler> videoArrayList = new ArrayList<>();
    TransparentProgressDialog pd;
    /**
     * Current search word sent as WORD; "None" is what the first load and the clear button send
     * when there is no typed text.
     */
    String word = "None";
    String stringUserId = "", stringLangId = "", stringAccessToken = "", stringLanguage;
    String FarmerId, STATE_ID, CITY_ID, TALUKA_ID, CR_ID, LANG_ID, PLOT_ID, CropId;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Categories from the last successful category response; the category click listener looks up
     * the tapped entry here by position.
     */
    ArrayList<VideoCaatagoryBean> arrayList = new ArrayList<>();
    VideoCatagoryAdapter adapter;

    /**
     * Filled from the category response envelope; only the code and message are used, to decide
     * between listing and showing a toast.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_video, container, false);

        // Must run before the preference reads below, because it creates sharedPreferenceManager,
        // and before the listeners, because it looks up every view they touch.
        initialization(view);
        rvCatagory = view.findViewById(R.id.rvCatagory);
        rvCatagory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CropId = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();

        // Turns the stored language code into the LANG_ID the API expects, e.g. "mr" gives "3";
        // any code other than en, hi, mr or kn falls back to "1".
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

        // First page covers items 1 to 10.
        intValue = 1;
        intLoadLimit = 10;

        // The sixth argument is sent as the ACCESS_TOKEN query value; here it is the stored token,
        // while a category tap passes the chosen category's VC_ID in the same place.
        webserviceCall(word, intValue, intLoadLimit, stringUserId, stringLangId, stringAccessToken);
        // Category list is requested once, with START 0, END 3000 and WORD "None" in the POST
        // body.
        webservice(0, 3000);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at 1 but widens the end by 10, so after the first page of 10
                // a swipe asks for 1 to 20 and replaces the list with that.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(word, intValue, intLoadLimit, stringUserId, stringLangId, stringAccessToken);
            }
        });
        //RecyclerView ScrollListener
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Continues just past the current end: with an end of 10 this asks for 11 to 20
                // and the end becomes 20, and webserviceCallNext appends rather than replaces.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(word, intValue, intLoadLimit, stringUserId, stringLangId, stringAccessToken);
            }
        });

        //Search Listening
        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Connection Detector
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // A search restarts at 1 with the end widened by 10, and takes the word from
                    // the text box; webserviceCall clears the list again, so the clear here only
                    // matters if that call changes.
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10;
                    word = "";
                    videoArrayList.clear();
                    word = editTextSearch.getText().toString();
                    webserviceCall(word, intValue, intLoadLimit, stringUserId, stringLangId, stringAccessToken);
                } else {
                    editTextSearch.setText("");
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Connection Detector
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Clearing a search restarts the range like a search does, empties the box and
                    // restores the "None" word before reloading.
                    intValue = 1;
                    intLoadLimit = intLoadLimit + 10;
                    editTextSearch.setText("");
                    word = "";
                    word = "None";
                    videoArrayList.clear();
                    webserviceCall(word, intValue, intLoadLimit, stringUserId, stringLangId, stringAccessToken);
                } else {
                    editTextSearch.setText("");
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imageViewMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Connection Detector
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // Launches the system speech recognizer in free-form mode; the result comes
                    // back to onActivityResult under RESULT_SPEECH.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

                    try {
                        startActivityForResult(intent, RESULT_SPEECH);
                        // Empties the box once the recognizer has started, so the spoken text
                        // replaces whatever was typed.
                        editTextSearch.setText("");

                    } catch (ActivityNotFoundException e) {
                        Toast t = Toast.makeText(getActivity(),
                                getResources().getString(R.string.MIKE_SUPPORT_ERRORR),
                                Toast.LENGTH_SHORT);
                        t.show();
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
        switch (requestCode) {
            case RESULT_SPEECH:
                // Only a successful recognizer result with data is used; a cancelled one leaves
                // the box empty.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> text = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first, most likely match; this only fills the box, and the search
                    // button must still be pressed to run the query.
                    editTextSearch.setText(text.get(0));
                }
                break;
        }
    }

    /**
     * Replaces the whole video list: it clears the list, shows the progress dialog and hides the
     * list and both message panels until the response decides which one to show. word, intValue
     * and intLoadLimit shadow the fields, so the call uses the values passed in.
     */
    private void webserviceCall(final String word, int intValue, int intLoadLimit, final String FarmerId
            , final String stringLangId, final String VC_ID) {

        //Set No Internet Available invisible
        relativeLayoutNoInternet.setVisibility(View.GONE);
        //Clear Video Array List object
        videoArrayList.clear();
        //Show progress dialog
        pd.show();
        //Hide list and no data message
        myRecyclerView.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        //Connection Detector

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Word is URL-encoded so spaces and non-Latin search text survive the query string.
            // Because the URL always contains "&ACCESS_TOKEN=", the log line below can cut the
            // token off.
            String url = "https://api.vineyardapp.example//api/" + "D_Video?START=" + intValue + "&END=" + intLoadLimit + "&WORD=" + Uri.encode(word) + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + VC_ID;
            // Log the URL without the access token
            System.out.println("VIDEO URL " + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));

            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The body must be a bare JSON array of video objects; any other
                                // shape throws and lands in the catch, which shows the no-data
                                // panel.
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //Add Response JSON Object to object
                                    videoArrayList.add(parseObjectVideoRecycler(jsonArray.getJSONObject(i)));
                                    pd.dismiss();
                                }

                                // A new adapter is built on every full load rather than reusing
                                // the old one, so the list always starts from the top.
                                myAdapter = new FarmingVideoRecyclerAdapter(videoArrayList, getActivity());
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();

                                pd.dismiss();
                                myRecyclerView.setVisibility(View.VISIBLE);

                                // An empty array still shows the (empty) list, but also brings up
                                // the no-data panel.
                                if (videoArrayList.size() == 0) {
                                    myAdapter = new FarmingVideoRecyclerAdapter(videoArrayList, getActivity());
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                // Covers a malformed body as well as any failure while building
                                // the adapter; in both cases the list is hidden and no-data is
                                // shown.
                                e.printStackTrace();
                                pd.dismiss();
                                myRecyclerView.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Responses can arrive after the fragment has left its activity, when
                    // getResources() would throw, so nothing is touched then.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            // With no connection no request is sent; only the no-internet panel is left visible.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
        }
    }

    /**
     * Copies the four video fields from one array element. getString throws on a missing key, so
     * fields read before that key keep their values, later ones stay at their defaults, and an
     * object is returned either way.
     */
    public VideoRecycler parseObjectVideoRecycler(JSONObject jsonObject) {

        VideoRecycler videoRecycler = new VideoRecycler();

        try {

            videoRecycler.videoId = jsonObject.getString("VIDEO_ID");
            videoRecycler.videoName = jsonObject.getString("VIDEO_NAME");
            videoRecycler.videoUrl = jsonObject.getString("VIDEO_URL");
            videoRecycler.videoDescription = jsonObject.getString("VIDEO_DESCRIPTION");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoRecycler;
    }

    /**
     * Appends the next range to the existing list for endless scrolling. It does not clear or hide
     * the list, and it relies on myAdapter having been set by an earlier full load, since it only
     * notifies that adapter.
     */
    private void webserviceCallNext(final String word, int intValue, int intLoadLimit, final String FarmerId, final String stringLangId, final String VC_ID) {

        //Set No Internet Available invisible
        relativeLayoutNoInternet.setVisibility(View.GONE);
        //Set no data message as no data available invisible
        relativeLayoutNoData.setVisibility(View.GONE);
        //Connection Detector
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.vineyardapp.example//api/" + "D_Video?START=" + intValue + "&END=" + intLoadLimit + "&WORD=" + Uri.encode(word) + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + VC_ID;
            // Log the URL without the access token
            System.out.println("VIDEO URL " + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));

            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //Add Response JSON Object to object
                                    videoArrayList.add(parseObjectVideoRecycler(jsonArray.getJSONObject(i)));
                                    pd.dismiss();
                                }
                                // Existing adapter is notified instead of being replaced, so the
                                // scroll position is kept while new rows appear below.
                                myAdapter.notifyDataSetChanged();
                                pd.dismiss();
                                myRecyclerView.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
        }
    }

    /**
     * Replaces the list for a pull-to-refresh, using the swipe spinner instead of the progress
     * dialog.
     */
    private void webserviceCallSwipe(final String word, int intValue, int intLoadLimit, final String FarmerId, final String stringLangId, final String VC_ID) {

        videoArrayList.clear();
        //Set No Data Available invisible
        relativeLayoutNoData.setVisibility(View.GONE);
        //Set No Internet Available invisible
        relativeLayoutNoInternet.setVisibility(View.GONE);
        //Notify Adapter Object
        try {
            // myAdapter is null until some load response has set it, so a swipe before then throws
            // here; the catch lets the refresh go on.
            myAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the spinner showing for the whole request; each outcome below turns it off.
        swipeRefreshLayout.setRefreshing(true);
        //Connection Detector

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.vineyardapp.example//api/" + "D_Video?START=" + intValue + "&END=" + intLoadLimit + "&WORD=" + Uri.encode(word) + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + VC_ID;
            // Log the URL without the access token
            System.out.println("VIDEO URL " + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));

            StringRequest strReq = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    //Add Response JSON Object to object
                                    videoArrayList.add(parseObjectVideoRecycler(jsonArray.getJSONObject(i)));
                                    // The spinner is stopped again after the loop, so an empty
                                    // array also ends the refresh.
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                myAdapter = new FarmingVideoRecyclerAdapter(videoArrayList, getActivity());
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();

                                swipeRefreshLayout.setRefreshing(false);
                                myRecyclerView.setVisibility(View.VISIBLE);

                                if (videoArrayList.size() == 0) {
                                    myAdapter = new FarmingVideoRecyclerAdapter(videoArrayList, getActivity());
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;

                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });

            // Same request queue as the other calls, so a swipe response and a scroll response can
            // both arrive and change videoArrayList in either order.
            AppController.getInstance().addToRequestQueue(strReq);
        } else {

            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }


    //Initialization of all view to corrisponding resource file.
    private void initialization(View view) {

        // Binds every panel, button and list used by the listeners and the request methods.
        relativeLayoutNoData = view.findViewById(R.id.RLVideoNoDataAvailable);
        relativeLayoutNoInternet = view.findViewById(R.id.RLVideoNoInternet);
        myRecyclerView = view.findViewById(R.id.lvVideo);
        swipeRefreshLayout = view.findViewById(R.id.srlVideo);
        imageViewMike = view.findViewById(R.id.ivVideoSpeakeSearch);
        imageViewCancel = view.findViewById(R.id.ivVideoClearSearch);
        imageViewSearch = view.findViewById(R.id.ivVideoSearch);
        editTextSearch = view.findViewById(R.id.etVideoSearch);

        // Progress dialog and preference manager are created here, so both exist before
        // onCreateView reads preferences or any request shows the dialog.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Video list is laid out vertically, while onCreateView gives the category list its own
        // horizontal layout manager.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Loads the category row with a POST. User, plot, crop and language go in the query string,
     * and the range and word go in the JSON body. Without a connection it does nothing and shows
     * no message.
     */
    private void webservice(int intstart, int intend) {

        arrayList.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            arrayList.clear();
            String url = "https://api.vineyardapp.example//api/" + "VideoCategory?" + "USER_ID=" + stringUserId + "&PLOT_ID=" + PLOT_ID + "&CROP_ID=" + CropId + "&LANG_ID=" + stringLangId;

            System.out.println("Plotlist:" + url);

            // Body carries START, END and WORD; put only throws for invalid values, so with these
            // ints and a literal the catch is not reached in practice.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", intstart);
                jsonObject.put("END", intend);
                jsonObject.put("WORD", "None");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Plotlist" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                stringData = response.getString("Data");

                                System.out.println("Plotlist" + response.toString());

                                // A ResponseCode of "0" means Data holds the category array; any
                                // other code shows the server's ResponseMessage instead.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));
                                    }

                                    // A tap reloads the video list through webserviceCall with the
                                    // current word and range fields, read at tap time, and passes
                                    // the tapped category's VC_ID as the sixth argument.
                                    adapter = new VideoCatagoryAdapter(arrayList, getActivity(), new OnPositionClickListener() {
                                        @Override
                                        public void onPositionClick(int position) {
                                            webserviceCall(word, intValue, intLoadLimit, stringUserId, stringLangId, arrayList.get(position).getVC_ID());
                                        }
                                    });

                                    rvCatagory.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();

                                    if (arrayList.size() == 0) {
                                        rvCatagory.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    // Server-supplied message is shown as is.
                                    Toast.makeText(getActivity(), stringResponseMsg, Toast.LENGTH_SHORT).show();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed category request is only logged; the row stays empty and the user
                    // sees no message.
                    error.printStackTrace();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }

    /**
     * Copies id, image and name from one category element; a missing key stops the copy at that
     * field, and an object is returned either way.
     */
    private VideoCaatagoryBean parseObjectWorkstatus(JSONObject jsonObject) {
        VideoCaatagoryBean videoCaatagoryBean = new VideoCaatagoryBean();


        try {
            videoCaatagoryBean.VC_ID = jsonObject.getString("VC_ID");
            videoCaatagoryBean.VC_IMG = jsonObject.getString("VC_IMG");
            videoCaatagoryBean.VC_NAME = jsonObject.getString("VC_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoCaatagoryBean;
    }

}
