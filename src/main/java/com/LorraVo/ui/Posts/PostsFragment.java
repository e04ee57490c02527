/*
 * Shows a paged feed of posts loaded from a remote post-list service, with buttons to create a
 * post, open the user's own posts, and reload from the first page. onCreateView wires the views,
 * reads the user id, language id and language from SharedPreferenceManager, loads the first window
 * through webservicePosttssy, and attaches a bottom-of-scroll listener that calls webserviceNext
 * to append further windows. Both loaders share the arraylist, adapter and start/end fields: the
 * first-page loader clears the list and installs a new adapter, while the next-page loader appends
 * and notifies. Sending message 0 to the public static handler reloads the first page, and
 * onResume reapplies the stored language to the activity's resources.
 */
package com.LorraVo.ui.Posts;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.PostListsAdapter;
import com.LorraVo.MainActivity;
import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostsFragment extends Fragment {
    Button btnAddPost, btnMyPosts;
    /**
     * Reassigned on every onCreateView, so it always belongs to the most recently created view of
     * this fragment.
     */
    public static Handler handler;
    CountDownTimer timer;
    /**
     * Request window sent as START/END; the first page is 0–10 and each bottom scroll moves it to
     * end+1 … end+10, e.g. 11–20, then 21–30.
     */
    int start = 0;
    int end = 10;

    private SlideshowViewModel slideshowViewModel;
    TransparentProgressDialog pd;
    /**
     * Backing list handed to the adapter; first-page loads clear and refill it, next-page loads
     * append to it, and the adapter sees the changes through notifyDataSetChanged.
     */
    ArrayList<PostListBean> arraylist = new ArrayList<>();
    RelativeLayout llAdd, rlProductNoDataAvailable;
    RecyclerView rvPosts;
    PostListsAdapter adapter;
    Activity activity;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty until read from preferences in onCreateView; an empty lang makes changeLocale return
     * without doing anything.
     */
    String USER_ID = "", LANG_ID = "", lang = "";
    static int userSelectedIndex;
    NestedScrollView nestedscroll;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_slideshow, container, false);
        llAdd = root.findViewById(R.id.llAdd);
        btnMyPosts = root.findViewById(R.id.btnMyPosts);
        btnAddPost = root.findViewById(R.id.btnAddPost);
        nestedscroll = root.findViewById(R.id.nestedscroll);


        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CreatePostActivity.class);
                startActivity(intent);

            }
        });

        btnMyPosts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyPostsActivity.class);
                startActivity(intent);
            }
        });

        btnAddPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to the first window before reloading into a fresh list.
                start = 0;
                end = 10;
                webservicePosttssy(start, end);
            }
        });

        // Created before the first webservicePosttssy call below, which shows this dialog.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.progress_image);

        rvPosts = root.findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = root.findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(getActivity()));
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Preference reads are bracketed by connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Message 0 reloads the first page and re-attaches the paging scroll listener
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 0) {
                    // Skips the reload while the fragment has no view, so the view fields are not
                    // touched.
                    if (getView() == null) {
                        return true;
                    }

                    start = 0;
                    end = 10;
                    webservicePosttssy(start, end);
                    // NestedScrollView holds one scroll-change listener, so this replaces the
                    // listener set in onCreateView with an equivalent one.
                    nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            // True only when scrollY exactly equals content height minus viewport
                            // height, i.e. fully scrolled down; with content 2400 px and viewport
                            // 1600 px it fires at scrollY 800.
                            if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() )) {
                                // From the window 0–10 this gives 11–20; start is derived from
                                // end, so only end needs rolling back after a failure.
                                start = end + 1;
                                end = end + 10;
                                webserviceNext(start, end);

                            }
                        }
                    });

                    return true;
                }
                // Any message other than 0 is left unhandled.
                return false;
            }
        });
        // Initial load of the first window, 0–10.
        webservicePosttssy(start, end);
        // Load the next page once the scroll reaches the bottom
        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Same bottom check as in the handler: exact equality of scrollY with content
                // height minus viewport height.
                if (scrollY == ( v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight() )) {
                    start = end + 1;
                    end = end + 10;
                    webserviceNext(start, end);

                }
            }
        });

        return root;
    }


    /**
     * Replaces the list with one window: clears and notifies first so the recycler empties before
     * the request, shows the progress dialog, posts the window with user and language ids, and on
     * ResponseCode "0" parses every DATA entry, installs a new adapter and toggles the no-data
     * layout.
     */
    private void webservicePosttssy(final int start, int end) {
        // The clear happens before the connection check, so when offline the list is still emptied
        // and only the toast is shown.
        arraylist.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://posts-api.example/api/FarmerPost");
            System.out.println("POSTTTTTSS" + jsonObject.toString());

            // Volley delivers listener callbacks on the main thread, so the views can be updated
            // directly inside them.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://posts-api.example/api/FarmerPost", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Cleared again on arrival, so items appended by a webserviceNext reply
                        // that landed in between do not stay in front of the first page.
                        arraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        // getString throws when ResponseMessage is absent, which skips straight to
                        // the catch without updating the list.
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + response.toString());
                        // Any other code only dismisses the dialog, leaving the list empty from
                        // the earlier clear.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobj = jsonArray.getJSONObject(i);
                                arraylist.add(parseObjecPostList(jsonobj));
                            }
                            // A new adapter on each first-page load; later webserviceNext replies
                            // take the notify branch on this one.
                            adapter = new PostListsAdapter(getActivity(), arraylist);
                            rvPosts.setAdapter(adapter);
                            // Dismisses the dialog roughly 100 ms after the adapter is set; the 10
                            // ms ticks do nothing.
                            timer = new CountDownTimer(100, 10) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    pd.dismiss();
                                }
                            }.start();

                            // An empty DATA array shows the no-data layout over the recycler.
                            if (arraylist.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }

                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // Queued on the shared AppController request queue; the response arrives
            // asynchronously, after this method has returned.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            // Offline: no dialog is shown and no request is sent.
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one window to the existing list without showing progress; creates the adapter if no
     * first page has loaded yet.
     */
    private void webserviceNext(final int start, int end) {

        // No progress dialog is shown for next-page loads.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://posts-api.example/api/FarmerPost");
            System.out.println("POSTTTTTSS" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://posts-api.example/api/FarmerPost", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + response.toString());
                        // On any other code nothing is appended and end stays advanced; only the
                        // error listener rolls it back.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobj = jsonArray.getJSONObject(i);
                                arraylist.add(parseObjecPostList(jsonobj));
                            }
                            // The adapter is still null when no first-page load has succeeded yet,
                            // so this reply creates it.
                            if (adapter == null) {
                                adapter = new PostListsAdapter(getActivity(), arraylist);
                                rvPosts.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The parameter end shadows the field; the field is rolled back only if no
                    // later scroll moved it further. Example: a failed 11–20 request resets end
                    // from 20 to 10, so the next bottom scroll asks for 11–20 again.
                    if (PostsFragment.this.end == end) {
                        PostsFragment.this.end = end - 10;
                    }
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the window 0–10000 in one request into the cleared list without showing the dialog,
     * then sets a new adapter held only in a local variable, leaving the adapter field unchanged.
     */
    private void webserviceHandlerPosttssy() {
        arraylist.clear();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            arraylist.clear();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://posts-api.example/api/FarmerPost");
            System.out.println("POSTTTTTSS" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://posts-api.example/api/FarmerPost", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            // The dialog is dismissed before parsing, so it closes even if parsing
                            // then throws.
                            pd.dismiss();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobj = jsonArray.getJSONObject(i);
                                arraylist.add(parseObjecPostList(jsonobj));
                            }
                            // This local adapter shadows the field, so later webserviceNext
                            // replies notify whichever adapter the field holds.
                            PostListsAdapter adapter = new PostListsAdapter(getActivity(), arraylist);
                            rvPosts.setAdapter(adapter);

                            if (arraylist.size() == 0) {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }

                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies each key with getString, which also turns numeric JSON values into strings; the first
     * missing key throws, and the bean is returned with only the fields read before it set.
     */
    private PostListBean parseObjecPostList(JSONObject jsonobj) {
        PostListBean postListBean = new PostListBean();
        try {

            postListBean.Row = jsonobj.getString("Row");
            postListBean.POST_ID = jsonobj.getString("POST_ID");
            postListBean.FULL_NAME = jsonobj.getString("FULL_NAME");
            postListBean.MOBILE_NUMBER = jsonobj.getString("MOBILE_NUMBER");
            postListBean.PROFILE_PHOTO = jsonobj.getString("PROFILE_PHOTO");
            postListBean.POST_IMAGE = jsonobj.getString("POST_IMAGE");
            postListBean.POST_DESCRIPTION = jsonobj.getString("POST_DESCRIPTION");
            postListBean.POST_TITLE = jsonobj.getString("POST_TITLE");
            postListBean.REG_DATE = jsonobj.getString("REG_DATE");
            postListBean.CROP_NAME = jsonobj.getString("CROP_NAME");
            postListBean.LIKE_COUNT = jsonobj.getString("LIKE_COUNT");
            postListBean.COMMENT_COUNT = jsonobj.getString("COMMENT_COUNT");
            postListBean.IS_LIKE = jsonobj.getString("IS_LIKE");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return postListBean;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the stored language is reapplied whenever the fragment comes
        // back.
        changeLocale(lang);
    }
    /**
     * Static, so it is shared by all instances and keeps the last locale applied.
     */
    private static Locale myLocale;

    /**
     * Sets the JVM default locale and pushes a fresh Configuration carrying only that locale into
     * the activity's base-context resources, so resources looked up afterwards use that language.
     */
    public void changeLocale(String lang) {
        // An empty stored language leaves both the default locale and the resources unchanged.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }


}
