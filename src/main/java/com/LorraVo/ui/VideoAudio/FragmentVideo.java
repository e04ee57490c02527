/*
 * Shows a paged list of videos, a horizontal strip of video categories and a live-session banner,
 * all filled from JSON POST requests sent through the shared Volley queue. onCreateView reads the
 * stored language id, then fires three independent requests: categories, the first page of videos,
 * and the live status. Scrolling the NestedScrollView to its bottom moves the start/end window
 * forward and appends the next page to the same list. Tapping a category stores its id as the
 * filter and reloads from the first page. One progress dialog is shared: webservice shows it, and
 * the first of several callbacks to finish dismisses it.
 */
package com.LorraVo.ui.VideoAudio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.AllVideoAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.VideoCategoryAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.CatBean;
import com.LorraVo.bean.CropVideoBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps its list data in fields so that the asynchronous Volley callbacks, the scroll listener and
 * the category click listener all work on the same arrayList, paging window and category filter.
 */
public class FragmentVideo extends Fragment {

    private static final int RECOVERY_DIALOG_REQUEST = 1;
    RecyclerView rvVideo, rvCat;
    AllVideoAdapter videoAdapter;
    TransparentProgressDialog pd;
    /**
     * Backing list for the video adapter. webservice clears and refills it, while webserviceNext
     * only appends to it. Because the adapter holds this same list, notifyDataSetChanged is enough
     * to show appended rows.
     */
    ArrayList<CropVideoBean> arrayList = new ArrayList<>();
    /**
     * Category rows from the Get_Data response. The category click listener indexes into this list
     * by adapter position, so it must stay in the same order as the adapter's data.
     */
    ArrayList<CatBean> arrayListCatBean = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * VIDEOID is the category filter sent as EXTRA1 on every video page request; while it is
     * empty, no category has been chosen. LIVE_VIDEO_URL and LIVE_STATUS are written by the live
     * response and read later, at click time, by the banner and button listeners.
     */
    String USER_ID = "", LANG_ID = "", CROP_ID = "", VIDEOID = "", VIDEO_URL = "", LIVE_VIDEO_URL = "", LIVE_STATUS = "";
    RelativeLayout rlNoDataFound;
    TextView tvVideoTitle, tvDesc;
    ImageView ivVideoImg, ivPlay, ivShare;
    NestedScrollView nestedscroll;
    /**
     * Item window sent as START and END. It starts at 0..10; each bottom-scroll moves it to
     * end+1..end+10, so the second page is 11..20 and the third is 21..30. A category tap resets
     * it to 0..10.
     */
    int start = 0,  end = 10;
    AppCompatImageView ivLiveBanner;
    Button btnLive;
    public static Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video, container, false);
        rvVideo = (RecyclerView) v.findViewById(R.id.rvVideo);
        rlNoDataFound = v.findViewById(R.id.rlNoDataFound);
        tvVideoTitle = v.findViewById(R.id.tvVideoTitle);
        tvDesc = v.findViewById(R.id.tvDesc);
        ivVideoImg = v.findViewById(R.id.ivVideoImg);
        nestedscroll = v.findViewById(R.id.nestedscroll);
        ivPlay = v.findViewById(R.id.ivPlay);
        ivShare = v.findViewById(R.id.ivShare);
        rvCat = v.findViewById(R.id.rvCat);
        ivLiveBanner = v.findViewById(R.id.ivLiveBanner);
        btnLive = v.findViewById(R.id.btnLive);
        // Videos scroll vertically inside the NestedScrollView, while categories use a horizontal
        // LinearLayoutManager so they form a single row.
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The preferences are read before any request is built, because every request body
        // includes LANG_ID. If the key was never stored, the value comes back however
        // SharedPreferenceManager.getString handles a missing key.
        sharedPreferenceManager = new SharedPreferenceManager(getContext());
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();
        // The dialog must exist before webservice runs, since webservice calls pd.show immediately
        // and the callbacks of all three requests dismiss it.
        pd = new TransparentProgressDialog(getContext(), R.drawable.progress_image);

        // Requests items 0..1000 in one call, so the category strip is loaded once and is never
        // paged.
        webserviceCatt(0, 1000);

        // VIDEOID is still empty here, so the first page is sent with an empty EXTRA1.
        webservice(start, end, VIDEOID);

        // The three requests are queued independently and may complete in any order. Each one
        // updates only its own views, apart from the shared progress dialog.
        webserviceLive();
        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once scrolled to the bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The window is advanced before the request is sent, so the next bottom event
                    // asks for the following page. The current VIDEOID is passed so that paging
                    // stays inside the chosen category.
                    start = end + 1;
                    end = end + 10;
                    webserviceNext(start, end, VIDEOID);
                }
            }
        });
        return v;
    }


    /**
     * Loads the first page for a window and category. It clears the list up front, sends the
     * request, and on success replaces both the list contents and the adapter. Only this method
     * shows the progress dialog.
     */
    private void webservice(int start, int end, String videoId) {

        pd.show();
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            // Clearing here, together with the notify below, empties the visible list while the
            // request is in flight.
            arrayList.clear();
            if (videoAdapter != null) {
                videoAdapter.notifyDataSetChanged();
            }
            String URL = "https://api.harvest-app.example/api/VideoAudio";

            System.out.println("VIDEOOOSSS:" + URL);

            JSONObject jsonObject = new JSONObject();

            try {
                // The body fields mirror webserviceNext exactly. Only TASK "Old" with TYPE "Video"
                // and the EXTRA1 category separate this call from the live request.
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", videoId);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", "");
                jsonObject.put("CROP_ID", "");
                jsonObject.put("TASK", "Old");
                jsonObject.put("TYPE", "Video");

            } catch (Exception e) {
                e.printStackTrace();

            }


            System.out.println("VIDEOOOSSS" + jsonObject.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String response_code = response.getString("ResponseCode");
                                String response_msg = response.getString("ResponseMessage");

                                System.out.println("VIDEOOOSSS" + response.toString());

                                // ResponseCode "0" means success. For any other code,
                                // ResponseMessage is shown to the user as a toast.
                                if (response_code.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    // The list is cleared a second time because a webserviceNext
                                    // response that lands between the request and this response
                                    // will already have appended rows. Those rows are dropped
                                    // here, so the list holds only this page.
                                    arrayList.clear();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        CropVideoBean videoBean = parseVideoBean(jsonObject);
                                        arrayList.add(videoBean);
                                    }

                                    // A new adapter replaces the previous one on every first-page
                                    // load. videoAdapter must stay the adapter that wraps
                                    // arrayList, because webserviceNext notifies it.
                                    videoAdapter = new AllVideoAdapter(getContext(), arrayList);
                                    rvVideo.setAdapter(videoAdapter);


                                    // An empty DATA array shows the no-data layout. Any non-empty
                                    // page hides it again.
                                    if (arrayList.size() == 0) {
                                        rlNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoDataFound.setVisibility(View.GONE);
                                    }

                                } else {
                                    pd.dismiss();
                                    Toast.makeText(getContext(), response_msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    // On a network or HTTP error the list has already been cleared at the start of
                    // the method, so the no-data layout is shown over an empty list.
                    rlNoDataFound.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // When offline, the list, adapter and paging window are left as they are; only a toast
            // appears and the dialog is dismissed.
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
    /**
     * Appends the next page to arrayList without clearing it and without showing the progress
     * dialog. It calls notifyDataSetChanged on videoAdapter, or creates that adapter if no
     * webservice call has created it yet.
     */
    private void webserviceNext(int start, int end, String videoId) {

        // Works the same way when offline, except that no dialog is involved. The start/end fields
        // have already been advanced by the scroll listener even if no request is sent.
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {

            String URL = "https://api.harvest-app.example/api/VideoAudio";

            System.out.println("VIDEOOOSSS:" + URL);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", videoId);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", "");
                jsonObject.put("CROP_ID", "");
                jsonObject.put("TASK", "Old");
                jsonObject.put("TYPE", "Video");

            } catch (Exception e) {
                e.printStackTrace();

            }


            System.out.println("VIDEOOOSSS" + jsonObject.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String response_code = response.getString("ResponseCode");
                                String response_msg = response.getString("ResponseMessage");

                                System.out.println("VIDEOOOSSS" + response.toString());

                                if (response_code.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    // Each row is appended after the existing ones, so pages pile
                                    // up in the order their responses arrive, not necessarily the
                                    // order they were requested.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        CropVideoBean videoBean = parseVideoBean(jsonObject);
                                        arrayList.add(videoBean);
                                    }

                                    // The adapter is still null if this response arrives before
                                    // the first webservice response. In that case the adapter is
                                    // created here over the same arrayList, and webservice will
                                    // replace it later.
                                    if (videoAdapter == null) {
                                        videoAdapter = new AllVideoAdapter(getContext(), arrayList);
                                        rvVideo.setAdapter(videoAdapter);
                                    } else {
                                        videoAdapter.notifyDataSetChanged();
                                    }


                                } else {
                                    // A non-zero code only raises a toast. The rows already in the
                                    // list stay visible.
                                    Toast.makeText(getContext(), response_msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies VIDEO_URL and VIDEO_TITLE from one DATA element. getString throws when a key is
     * missing. The catch then returns the bean with only the fields read so far, so a missing
     * VIDEO_URL also leaves VIDEO_TITLE unset.
     */
    private CropVideoBean parseVideoBean(JSONObject jsonObjectget) {
        CropVideoBean bean = new CropVideoBean();

        try {
            bean.VIDEO_URL = jsonObjectget.getString("VIDEO_URL");
            bean.VIDEO_TITLE = jsonObjectget.getString("VIDEO_TITLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Fetches live-session data with TASK and TYPE set to "Live", and uses only the first DATA
     * element. It stores that element's URL and status in fields and wires both the banner and the
     * Live button to open that URL.
     */
    private void webserviceLive() {
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            String URL = "https://api.harvest-app.example/api/VideoAudio";

            try {
                jsonObject.put("START", 0);
                // A 0..10000 window is requested, but only element 0 of DATA is ever read.
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", "");
                jsonObject.put("CROP_ID", "");
                jsonObject.put("TASK", "Live");
                jsonObject.put("TYPE", "Live");

                System.out.println("WEBSERVICE_LIVE_VIDEO :" + URL);

                System.out.println("WEBSERVICE_LIVE_VIDEO :" + jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Parsing json object response
                        // response will be a json object
                        String response_code = response.getString("ResponseCode");
                        String response_msg = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + response_code);
                        System.out.println("WEBSERVICE_LIVE_VIDEO :" + response);

                        if (response_code.equals("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            // When no live entry comes back, the banner is hidden and the texts
                            // are cleared. LIVE_URL and LIVE_STATUS keep whatever values they
                            // already held, which is empty strings on the first call.
                            if (jsonArray.length() == 0) {
                                tvVideoTitle.setText("");
                                tvDesc.setText("");
                                ivLiveBanner.setVisibility(View.GONE);
                            } else {
                                JSONObject jsonObjectget = jsonArray.getJSONObject(0);
                                String LIVE_VIDEO_BANNER = jsonObjectget.getString("LIVE_VIDEO_BANNER");
                                LIVE_VIDEO_URL = jsonObjectget.getString("LIVE_VIDEO_URL");
                                String VIDEO_TITLE = jsonObjectget.getString("VIDEO_TITLE");
                                // STATUS decides both whether the Live button is shown and whether
                                // either click listener does anything.
                                LIVE_STATUS = jsonObjectget.getString("STATUS");

                                // Glide loads the banner image asynchronously and shows the
                                // imagenotavailable drawable until the image is ready.
                                Glide.with(getActivity()).load(LIVE_VIDEO_BANNER).
                                        placeholder(getResources().getDrawable(R.drawable.imagenotavailable)).into(ivLiveBanner);
                            }

                            // The comparison ignores case, so "Yes", "YES" and "yes" all show the
                            // blinking button. Any other value, including an empty string, hides
                            // it.
                            if (LIVE_STATUS.equalsIgnoreCase("Yes")) {
                                btnLive.setVisibility(View.VISIBLE);
                                // With REVERSE mode and INFINITE repeats, the alpha animation runs
                                // back and forth every 500 ms for as long as the view shows it,
                                // which produces the blinking effect.
                                Animation anim = new AlphaAnimation(2.0f, 0.0f);
                                anim.setDuration(500); //You can manage the blinking time with this parameter
                                anim.setInterpolator(new LinearInterpolator());
                                anim.setRepeatCount(Animation.INFINITE);
                                anim.setRepeatMode(Animation.REVERSE);
                                btnLive.startAnimation(anim);
                            } else {
                                btnLive.setVisibility(View.GONE);
                            }
                            // These listeners are installed again on every successful live
                            // response. They read LIVE_STATUS and LIVE_VIDEO_URL when clicked, not
                            // when installed, so they always use the latest stored values.
                            ivLiveBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    System.out.println("LIVE_VIDEO_URLLLL " + LIVE_VIDEO_URL);
                                    if (LIVE_STATUS.equalsIgnoreCase("yes")) {
                                        System.out.println("LIVE_VIDEO_URLLLL " + LIVE_VIDEO_URL);

                                        try {

                                            // First tries to open the URL in one specific app by
                                            // setting its package on the intent. If no activity
                                            // matches, startActivity throws and the catch retries
                                            // with an ACTION_VIEW intent that has no package, so
                                            // any app able to handle the URL can open it.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LIVE_VIDEO_URL));
                                            intent.setPackage("com.google.android.apps.meetings");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LIVE_VIDEO_URL)));
                                        }
                                    }
                                }
                            });

                            // Same behaviour as the banner listener, so tapping either the banner
                            // or the Live button has the same effect.
                            btnLive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    System.out.println("LIVE_VIDEO_URLLLL " + LIVE_VIDEO_URL);
                                    if (LIVE_STATUS.equalsIgnoreCase("yes")) {
                                        System.out.println("LIVE_VIDEO_URLLLL " + LIVE_VIDEO_URL);

                                        try {

                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LIVE_VIDEO_URL));
                                            intent.setPackage("com.google.android.apps.meetings");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LIVE_VIDEO_URL)));
                                        }
                                    }
                                }
                            });

                        } else {
                            // Apart from dismissing the dialog, a non-zero code changes nothing,
                            // so the banner and button keep their previous state.
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(jr);
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Loads video categories from the Get_Data endpoint with GET_DATA "Video_Category". It then
     * builds a new category adapter whose click handler reloads the video list filtered by the
     * tapped category's id.
     */
    private void webserviceCatt(int start, int end) {
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            String URL = "https://api.harvest-app.example/api/Get_Data";

            System.out.println("CATTTTTTT:" + URL);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Video_Category");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();

            }


            System.out.println("CATTTTTTT" + jsonObject.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String response_code = response.getString("ResponseCode");

                                System.out.println("CATTTTTTT" + response.toString());

                                if (response_code.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // The dialog is dismissed as soon as categories arrive, even
                                    // if the first video page is still loading.
                                    pd.dismiss();

                                    // The list is cleared before refilling, so calling this method
                                    // again replaces the categories instead of duplicating them.
                                    arrayListCatBean.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        CatBean catBean = parseObjectWorkstatus(jsonObject);
                                        arrayListCatBean.add(catBean);
                                    }

                                    // A new adapter and a new click listener are created on each
                                    // successful response. The listener is given the position and
                                    // reads arrayListCatBean at tap time.
                                    VideoCategoryAdapter categoryAdapter = new VideoCategoryAdapter(getContext(), arrayListCatBean,
                                            new OnpositionClickListener() {
                                                @Override
                                                public void position(int POSITION) {
                                                    // Store the category id first, so later
                                                    // bottom-scroll pages send the same EXTRA1 filter.
                                                    // The reload resets the fragment's start and end
                                                    // fields to the first page. The qualified names are needed because
                                                    // this method's own start and end parameters shadow
                                                    // those fields.
                                                    VIDEOID = arrayListCatBean.get(POSITION).PCAT_ID;
                                                    FragmentVideo.this.start = 0;
                                                    FragmentVideo.this.end = 10;
                                                    // The id is read again from the list, so this call
                                                    // passes the same value that was just stored in
                                                    // VIDEOID. webservice then clears the current rows
                                                    // and shows the progress dialog while the category
                                                    // loads.
                                                    webservice(FragmentVideo.this.start, FragmentVideo.this.end, arrayListCatBean.get(POSITION).PCAT_ID);
                                                }
                                            });
                                    rvCat.setAdapter(categoryAdapter);
                                    if (arrayList.size() == 0) {

                                    } else {

                                    }

                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // Unlike the video and live requests, the offline path here does not dismiss the
            // progress dialog.
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Maps one category element's VC_ID, VC_NAME and VC_IMAGE onto the PCAT_ID, PCAT_NAME and
     * PCAT_IMAGE fields. If a key is missing, reading stops at that field and the partly filled
     * bean is still returned and added to the list.
     */
    private CatBean parseObjectWorkstatus(JSONObject jsonObjectget) {
        CatBean bean = new CatBean();

        try {
            bean.PCAT_ID = jsonObjectget.getString("VC_ID");
            bean.PCAT_NAME = jsonObjectget.getString("VC_NAME");
            bean.PCAT_IMAGE = jsonObjectget.getString("VC_IMAGE");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
