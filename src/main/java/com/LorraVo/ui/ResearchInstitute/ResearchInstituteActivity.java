/*
 * Shows a list of research-center posts that it fetches from a remote endpoint. onCreate reads the
 * user id, language id and language code from SharedPreferenceManager and starts the first load
 * through webservicePosttssy. That method POSTs a JSON request with Volley. The response listener
 * parses each DATA entry with parseObjecPostList into arraylist, attaches a new
 * ResearchInstAdapter and switches the no-data layout on or off. Other code can send message 0 to
 * the static handler to reload through webserviceHandlerPosttssy. onResume applies the stored
 * language as the locale, and onDestroy detaches the static handler only if this instance still
 * owns it.
 */
package com.LorraVo.ui.ResearchInstitute;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ResearchInstAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Posts.SlideshowViewModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public  class ResearchInstituteActivity extends BaseActivity {
    RecyclerView rvPosts;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANG_ID = "", lang = "";
    TransparentProgressDialog pd;
    Button btnAddPost, btnMyPosts;
    /**
     * Both load methods fill this list. Every adapter they create wraps this same instance, so
     * clearing it also empties what the attached adapter shows.
     */
    ArrayList<PostListBean> arraylist = new ArrayList<PostListBean>();
    RelativeLayout llAdd, rlProductNoDataAvailable;
    /**
     * This is reassigned on every onCreate, so it points at the most recently created
     * instance of this screen until that instance is destroyed.
     */
    public static Handler handler;
    /**
     * Keeps the Handler this instance created, so onDestroy can tell whether the static field
     * still points at it or at a newer instance.
     */
    private Handler ownHandler;
    ActionBar mActionBar;
 private SlideshowViewModel slideshowViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_institute);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.research_institute));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd = new TransparentProgressDialog(ResearchInstituteActivity.this, R.drawable.progress_image);
        rvPosts = (RecyclerView) findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));


        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened before the three reads and closed right after them.
        sharedPreferenceManager.connectDB();


        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // The first load shows the progress dialog, while later reloads through the handler do
        // not.
        webservicePosttssy();


        // message 0 reloads the list without showing the progress dialog
        handler = ownHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        webserviceHandlerPosttssy();

                        return true;
                }
                // Message codes other than 0 are not consumed. Handler then falls back to its own
                // handleMessage, which does nothing by default.
                return false;
            }
        });
    }

    private void webservicePosttssy() {
        // The list is emptied before the connectivity check, so it is empty even when the offline
        // branch only shows a toast.
        arraylist.clear();
        if (ConnectionDetector.getInstance(ResearchInstituteActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                // START and END bound the requested range, and WORD is left empty.
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
                // A failure while building the body is only printed, and the request is still sent
                // with whichever fields were already set.
                jsonBody.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-service.example/api/ResearchCenter");
            System.out.println("POSTTTTTSS" + jsonBody.toString());
            JsonObjectRequest strobjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://api.vineyard-service.example/api/ResearchCenter",
                    jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The dialog is dismissed first, so it closes even if the fields
                                // read below are missing and throw.
                                pd.dismiss();
                                arraylist.clear();
                                String response_code = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                // A ResponseCode of "0" counts as success. Any other code only
                                // dismisses the dialog and leaves the current adapter and no-data
                                // view as they were.
                                if (response_code.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // If an entry is not a JSON object, the exception ends the
                                        // loop and skips the adapter setup below.
                                        arraylist.add(parseObjecPostList(jsonArray.getJSONObject(i)));


                                    }
                                    ResearchInstAdapter adapter = new ResearchInstAdapter(ResearchInstituteActivity.this, arraylist);
                                    rvPosts.setAdapter(adapter);
                                    // For example, a DATA array with three objects gives three
                                    // rows and hides the no-data layout, while an empty array
                                    // shows it.
                                    if (arraylist.size() == 0) {
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    } else {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);
                                    }

                                }
                                else {
                                    pd.dismiss();
                                }


                            } catch (Exception error) {

                                error.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport error only closes the dialog. The list and the no-data view stay
                    // as they were.
                    error.printStackTrace();

                    pd.dismiss();

                }
            });
            // The request goes onto the app-wide Volley queue, and its listeners run later on the
            // main thread.
            AppController.getInstance().addToRequestQueue(strobjRequest);
        } else {
            Toast.makeText(ResearchInstituteActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item is the up arrow enabled in onCreate, and it behaves like Back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void webserviceHandlerPosttssy() {
               // The list is cleared and the current adapter notified at once, so the old rows
               // disappear while the reload is in flight.
               arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        if (ConnectionDetector.getInstance(ResearchInstituteActivity.this).isConnectionAvailable()) {

            // From here on this matches webservicePosttssy: the same body, endpoint and parsing,
            // but without showing the progress dialog.
            arraylist.clear();
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
                jsonBody.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-service.example/api/ResearchCenter");
            System.out.println("POSTTTTTSS" + jsonBody.toString());
            JsonObjectRequest strobjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://api.vineyard-service.example/api/ResearchCenter",
                    jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                String response_code = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                if (response_code.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arraylist.add(parseObjecPostList(jsonArray.getJSONObject(i)));


                                    }
                                    ResearchInstAdapter adapter = new ResearchInstAdapter(ResearchInstituteActivity.this, arraylist);
                                    rvPosts.setAdapter(adapter);
                                    if (arraylist.size() == 0) {
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    } else {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);
                                    }

                                }
                                else {
                                    pd.dismiss();
                                }


                            } catch (Exception error) {

                                error.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                    pd.dismiss();

                }
            });
            AppController.getInstance().addToRequestQueue(strobjRequest);
        } else {
            Toast.makeText(ResearchInstituteActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and reapplies the language
        // read at creation.
        changeLocale(lang);
    }

    @Override
    public void onDestroy() {
        pd.dismiss();
        // If a newer instance has already replaced the static handler, this check leaves that
        // instance's handler alone.
        if (handler == ownHandler) {
            // Drops any pending reload message, so no request starts for a destroyed screen.
            handler.removeCallbacksAndMessages(null);
            // A plain main-looper Handler has no callback, so later messages sent to it are
            // accepted and ignored.
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }

    private static Locale myLocale;

    public void changeLocale(String lang) {
        // An empty language code leaves the current locale unchanged.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Sets the default locale for the whole process, not just this screen, and keeps it in a
        // static field.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        // The new Configuration sets only the locale. For example, "fr" becomes Locale("fr") on
        // the base context's resources.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * Copies the server fields into the bean under different names: RC_ID goes to POST_ID, TITLE
     * to POST_TITLE and IMAGE_URL to POST_IMAGE. If a key is missing, getString throws, the fields
     * after it keep their defaults, and the half-filled bean is still returned and listed.
     */
    private PostListBean parseObjecPostList(JSONObject jsonObject) {
        PostListBean postListBean = new PostListBean();
        try {
            postListBean.Row = jsonObject.getString("Row");
            postListBean.POST_ID = jsonObject.getString("RC_ID");
            postListBean.POST_TITLE = jsonObject.getString("TITLE");
            postListBean.POST_DESCRIPTION = jsonObject.getString("DESCRIPTION");
            postListBean.R_TYPE = jsonObject.getString("R_TYPE");
            postListBean.POST_IMAGE = jsonObject.getString("IMAGE_URL");
            postListBean.REG_DATE = jsonObject.getString("REG_DATE");
            postListBean.LIKE_COUNT = jsonObject.getString("LIKE_COUNT");
            postListBean.COMMENT_COUNT = jsonObject.getString("COMMENT_COUNT");
            postListBean.IS_LIKE = jsonObject.getString("IS_LIKE");
        } catch (Exception error) {
            error.printStackTrace();
        }
        return postListBean;
    }


}
