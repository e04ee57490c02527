/*
 * Loads a list of posts for the user id stored in shared preferences from a remote POST endpoint
 * and shows them in a vertical RecyclerView, with a placeholder layout when the returned list is
 * empty. onCreate reads the user id, language id and language code once and sets up the views and
 * a static Handler. Each onResume applies the stored language and reloads with a progress dialog.
 * Other code can send message 0 to the static handler to reload without the dialog. Both loaders
 * share one list and build a new adapter over it on each successful response.
 */
package com.LorraVo.ui.Posts;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.MyPostAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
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

public class MyPostsActivity extends BaseActivity {
    ActionBar mActionBar;
    TransparentProgressDialog pd;
    RecyclerView rvPosts;
    private SlideshowViewModel slideshowViewModel;
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Shared by both loaders: each load clears it first, fills it from the response's DATA array
     * and hands it to a new MyPostAdapter.
     */
    ArrayList<PostListBean> arraylist = new ArrayList<>();
    /**
     * These three values are read only in onCreate, so preference changes made later are not seen
     * until a new instance is created.
     */
    String USER_ID = "";
    String LANG_ID = "";
    String lang = "";
    RelativeLayout llAdd;
    /**
     * Static, so it is replaced by each new instance's onCreate and keeps pointing at the most
     * recently created activity until that activity is destroyed.
     */
    public static Handler handler;
    /**
     * The handler this instance created; onDestroy compares it with the static field so that it
     * resets that field only when it still belongs to this instance.
     */
    private Handler ownHandler;
    /**
     * Static, so the last locale applied by changeLocale is shared by every instance.
     */
    private static Locale myLocale;
    Button btnAddPost,btnMyPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_posts);
        llAdd = findViewById(R.id.llAdd);
        // Nothing in this class makes this layout visible again, so the click listener set below
        // does not run while it stays GONE.
        llAdd.setVisibility(View.GONE);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_my_post));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyPostsActivity.this, CreatePostActivity.class);
                startActivity(i);

            }
        });
        pd = new TransparentProgressDialog(MyPostsActivity.this, R.drawable.progress_image);
        rvPosts = findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = findViewById(R.id.rlProductNoDataAvailable);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MyPostsActivity.this);
        rvPosts.setLayoutManager(layoutManager);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // All three preference values are read between connectDB and closeDB; an empty LANGUAGE
        // value makes changeLocale do nothing.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Message 0 reloads the post list without showing the progress dialog
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        webserviceHandlerPosttssy();
                        return true;
                }
                // Any message code other than 0 is reported as not handled.
                return false;
            }

        });

    }

    /**
     * Full reload used by every onResume: it shows the progress dialog and dismisses it on every
     * outcome that gets past the connection check, including a malformed response.
     */
    private void webservicePosttssy() {
        arraylist.clear();
        // Clears the rows from the previous load and tells any adapter set by that load that its
        // data changed, before the new request completes.
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        // When offline, only a toast is shown; the list has already been cleared, so the screen
        // stays empty and no request is queued.
        if (ConnectionDetector.getInstance(MyPostsActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();

            JSONObject json_fetch = new JSONObject();
            try {
                json_fetch.put("START", 0);
                // START 0 and END 10000 are sent on every call and nothing here changes them, so
                // this screen makes no follow-up requests for more rows.
                json_fetch.put("END", 10000);
                json_fetch.put("WORD", "");
                // The same stored user id goes into both EXTRA1 and USER_ID.
                json_fetch.put("EXTRA1", USER_ID);
                json_fetch.put("EXTRA2", "");
                json_fetch.put("EXTRA3", "");
                json_fetch.put("LANG_ID", LANG_ID);
                json_fetch.put("USER_ID", USER_ID);
                json_fetch.put("CROP_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.farmapp.example/api/FarmerPost");
            System.out.println("POSTTTTTSS" + json_fetch.toString());

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/FarmerPost", json_fetch,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                                // A missing ResponseCode or ResponseMessage throws here; the
                                // catch then dismisses the dialog.
                                String strResponsecode = response.getString("ResponseCode");
                                String strResponsemessage = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());

                                // Only "0", compared ignoring case, counts as success. Any other
                                // code just dismisses the dialog, leaving the list empty and the
                                // placeholder visibility unchanged.
                                if (strResponsecode.equalsIgnoreCase("0")) {

                                    // If DATA is missing, this throws before the dismiss below,
                                    // and the catch dismisses the dialog instead.
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        arraylist.add(parseObjecPostList(obj));
                                    }

                                    // Each successful load builds a new adapter rather than
                                    // updating the old one.
                                    MyPostAdapter adapter = new MyPostAdapter(MyPostsActivity.this, arraylist);
                                    rvPosts.setAdapter(adapter);
                                    // Example: a DATA array of length 0 shows the placeholder; a
                                    // length of 3 hides it and shows three rows.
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
            Toast.makeText(MyPostsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Silent reload run by handler message 0. It does not show the dialog, but its success and
     * error paths still dismiss one left open by webservicePosttssy. Unlike that method, its catch
     * only logs.
     */
    private void webserviceHandlerPosttssy() {
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(MyPostsActivity.this).isConnectionAvailable()) {
            arraylist.clear();

            JSONObject json_fetch = new JSONObject();
            try {
                json_fetch.put("START", 0);
                json_fetch.put("END", 10000);
                json_fetch.put("WORD", "");
                json_fetch.put("EXTRA1", USER_ID);
                json_fetch.put("EXTRA2", "");
                json_fetch.put("EXTRA3", "");
                json_fetch.put("LANG_ID", LANG_ID);
                json_fetch.put("USER_ID", USER_ID);
                json_fetch.put("CROP_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.farmapp.example/api/FarmerPost");
            System.out.println("POSTTTTTSS" + json_fetch.toString());

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/FarmerPost", json_fetch,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                                String strResponsecode = response.getString("ResponseCode");
                                String strResponsemessage = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());

                                if (strResponsecode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        arraylist.add(parseObjecPostList(obj));
                                    }

                                    MyPostAdapter adapter = new MyPostAdapter(MyPostsActivity.this, arraylist);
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

            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(MyPostsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads fourteen fields in order with getString, which throws on a missing key. For example,
     * if REG_DATE is absent, Row through POST_TITLE are set, while REG_DATE and the four fields
     * after it keep whatever the bean started with.
     */
    private PostListBean parseObjecPostList(JSONObject jsonobject) {
        PostListBean pb = new PostListBean();
        try {
            pb.Row = jsonobject.getString("Row");
            pb.POST_ID = jsonobject.getString("POST_ID");
            pb.FULL_NAME = jsonobject.getString("FULL_NAME");
            pb.MOBILE_NUMBER = jsonobject.getString("MOBILE_NUMBER");
            pb.PROFILE_PHOTO = jsonobject.getString("PROFILE_PHOTO");
            pb.POST_IMAGE = jsonobject.getString("POST_IMAGE");
            pb.POST_DESCRIPTION = jsonobject.getString("POST_DESCRIPTION");
            pb.POST_TITLE = jsonobject.getString("POST_TITLE");
            pb.REG_DATE = jsonobject.getString("REG_DATE");
            pb.CROP_NAME = jsonobject.getString("CROP_NAME");
            pb.LIKE_COUNT = jsonobject.getString("LIKE_COUNT");
            pb.COMMENT_COUNT = jsonobject.getString("COMMENT_COUNT");
            pb.IS_LIKE = jsonobject.getString("IS_LIKE");
            pb.CROP_ID = jsonobject.getString("CROP_ID");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bean is returned even when parsing stopped early, so every DATA entry still becomes
        // a row.
        return pb;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The language is applied before the request so that views built from the response load
        // strings in that locale. Strings already fetched, such as the title set in onCreate, are
        // not re-read here.
        changeLocale(lang);
        webservicePosttssy();

    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced the static handler, it is left alone so that
        // instance's message-0 reloads keep working.
        if (handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            // A plain Handler with no callback ignores incoming messages, so sends to the static
            // field after this point do nothing instead of reaching a destroyed activity.
            handler = new Handler();
        }
        super.onDestroy();
    }

    public void changeLocale(String lang) {
        // An empty code returns early, so the current default locale and configuration stay as
        // they are.
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration configt = new Configuration();
        configt.locale = myLocale;
        // Sets the process default locale and updates the base context's resources; only strings
        // loaded after this call use the new locale.
        getBaseContext().getResources().updateConfiguration(configt, getBaseContext()
                .getResources().getDisplayMetrics());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back button; returning true marks the item as consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
