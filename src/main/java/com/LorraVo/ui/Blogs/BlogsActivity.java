/*
 * Shows a list of blog posts fetched by POSTing a JSON range query through the app's Volley
 * request queue and rendering the replies in a RecyclerView. Each onResume reloads the range from
 * 0 to the current end. Scrolling the NestedScrollView to its bottom moves start and end forward
 * and appends the next range. A message with what 0 sent to the static handler reloads posts 0 to
 * 10000 and installs a scroll listener with a smaller step. All loaders share arraylist, adapter
 * and the start/end fields, and the two full loaders clear the list before refilling it.
 */
package com.LorraVo.ui.Blogs;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.BlogAdaptet;
import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Posts.CreatePostActivity;
import com.LorraVo.ui.Posts.SlideshowViewModel;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogsActivity extends BaseActivity {

   Button btnAddPost, btnMyPosts;
    RelativeLayout llAdd;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    RecyclerView rvPosts;

    RelativeLayout rlProductNoDataAvailable;

    /**
     * The single backing list handed to every BlogAdaptet this class creates. Loaders change it in
     * place, so notifyDataSetChanged on the current adapter shows their additions and removals.
     */
    ArrayList<PostListBean> arraylist = new ArrayList();
    String USER_ID = "", LANG_ID = "", lang = "";
    CountDownTimer timer;
    /**
     * Public and static so code outside this activity can post to it. Only what 0 is handled, as a
     * full reload; any other value returns false. The field is reset in onDestroy.
     */
    public static Handler handler;
    /**
     * Holds this instance's own handler, so onDestroy can tell whether the static field still
     * points at it.
     */
    private Handler ownHandler;
    BlogAdaptet adapter;

    /**
     * The current requested window, shared by both scroll listeners and onResume. The first
     * onResume asks for 0 to 5, and each bottom-of-scroll event moves start to end + 1 and then
     * grows end.
     */
    int start = 0, end = 5;

    ActionBar mActionBar;

    private SlideshowViewModel slideshowViewModel;

    NestedScrollView nestedscroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs);
        llAdd = findViewById(R.id.llAdd);
        nestedscroll = findViewById(R.id.nestedscroll);

        // The add button starts hidden; its click listener below only fires if something makes it
        // visible again.
        llAdd.setVisibility(View.GONE);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.blogs));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BlogsActivity.this, CreatePostActivity.class);
                startActivity(intent);

            }
        });
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvPosts = (RecyclerView) findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);

        rvPosts.setLayoutManager(new LinearLayoutManager(BlogsActivity.this));
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Ids and language are read between connectDB and closeDB and cached in fields, so
        // requests reuse these values without reopening the store.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();


        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        return false;
                    case 0:
                        // Reloads with a fixed range of 0 to 10000 rather than the paging window,
                        // and leaves start and end unchanged.
                        webserviceHandlerPosttssy();

                        // Replaces the listener installed in onCreate, so after this message each
                        // page step is 5 instead of 10. With end at 15, for example, the next
                        // bottom event requests 16 to 20.
                        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Bottom detection uses exact equality: the scroll offset must
                                // equal the content height minus the viewport height. Nothing
                                // fires until the view is scrolled fully to the end.
                                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                                    start = end + 1;
                                    end = end + 5;
                                    webserviceNext(start, end);


                                }
                            }
                        });
                        return true;
                }

            }
        });

        // First listener, with a step of 10. Starting from end 5, the first bottom event sets
        // start 6 and end 15 and appends that range.
        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                    start = end + 1;
                    end = end + 10;
                    webserviceNext(start, end);


                }
            }
        });


    }

  /**
   * Full reload for a given range. The parameters shadow the start and end fields. The list is
   * emptied and the existing adapter notified at once, so old rows vanish while the request is in
   * flight. A new adapter replaces the old one on success.
   */
  private void webservicePosttssy( final int start, final  int end) {
      arraylist.clear();
      if (adapter != null) adapter.notifyDataSetChanged();
      // When no connection is reported, the list stays empty and only a toast is shown; the
      // progress dialog is never opened.
      if (ConnectionDetector.getInstance(BlogsActivity.this).isConnectionAvailable()) {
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

          } catch (Exception e) {
              e.printStackTrace();
          }
          System.out.println("POSTTTTTSS" + "https://api.vineapp.example/api/Blog");
          System.out.println("POSTTTTTSS" + jsonObject.toString());

          JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                  "https://api.vineapp.example/api/Blog", jsonObject,
                  new Response.Listener<JSONObject>() {
                      @Override
                      public void onResponse(JSONObject response) {
                          try {
                              // Cleared again inside the reply, so rows appended by another
                              // response between request and reply are dropped before this range
                              // is added.
                              arraylist.clear();
                              String responseCode = response.getString("ResponseCode");
                              String responsemsg = response.getString("ResponseMessage");
                              System.out.println("POSTTTTTSS" + response.toString());

                              // Only a ResponseCode of "0", compared ignoring case, fills the
                              // list. Any other code just dismisses the dialog, leaving the list
                              // empty from the earlier clear.
                              if (responseCode.equalsIgnoreCase("0")) {
                                  JSONArray jarray = response.getJSONArray("DATA");
                                  for (int i = 0; i < jarray.length(); i++) {
                                      JSONObject jsonObject = jarray.getJSONObject(i);
                                      arraylist.add(parseObjecPostList(jsonObject));
                                  }
                                  adapter = new BlogAdaptet(BlogsActivity.this, arraylist);
                                  rvPosts.setAdapter(adapter);

                                  // The progress dialog is dismissed when a 100 ms countdown
                                  // finishes; the 10 ms ticks do nothing.
                                  timer = new CountDownTimer(100, 10) {
                                      @Override
                                      public void onTick(long millisUntilFinished) {
                                      }

                                      @Override
                                      public void onFinish() {
                                          pd.dismiss();

                                      }
                                  }.start();

                                  // The empty-state panel depends only on this reply; a success
                                  // with an empty DATA array shows it.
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

          // Adding request to request queue
          AppController.getInstance().addToRequestQueue(jsonObjReq);
      } else {
          Toast.makeText(BlogsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
      }
  }

  /* Load Web Service*/
    private void webserviceNext(int start, int end) {
        // Appends the requested range to arraylist without clearing it or showing the dialog, and
        // never changes the empty-state panel. Repeated bottom events therefore keep growing the
        // list.
        if (ConnectionDetector.getInstance(BlogsActivity.this).isConnectionAvailable()) {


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

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSS" + "https://api.vineapp.example/api/Blog");
            System.out.println("POSTTTTTSS" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineapp.example/api/Blog", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                String responsemsg = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());

                                // Rows are appended after whatever the list already holds, so
                                // their order follows the order in which replies arrive.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jarray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jarray.length(); i++) {
                                        JSONObject jsonObject = jarray.getJSONObject(i);
                                        arraylist.add(parseObjecPostList(jsonObject));
                                    }
                                    // This updates whatever adapter the field holds, or creates
                                    // it if no earlier load has.
                                    if (adapter == null) {
                                        adapter = new BlogAdaptet(BlogsActivity.this, arraylist);
                                        rvPosts.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(BlogsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    // For Handler
    private void webserviceHandlerPosttssy() {
        // Handler-driven full reload. Unlike webservicePosttssy it never shows the progress
        // dialog, and it asks for a fixed 0 to 10000 range.
        arraylist.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        if (ConnectionDetector.getInstance(BlogsActivity.this).isConnectionAvailable()) {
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

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSS" + "https://api.vineapp.example/api/Blog");
            System.out.println("POSTTTTTSS" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineapp.example/api/Blog", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                String responseCode = response.getString("ResponseCode");
                                String responsemsg = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());

                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jarray = response.getJSONArray("DATA");
                                    // Dismissed before parsing, unlike webservicePosttssy, which
                                    // waits on its timer after setting the adapter.
                                    pd.dismiss();
                                    for (int i = 0; i < jarray.length(); i++) {
                                        JSONObject jsonObject = jarray.getJSONObject(i);
                                        arraylist.add(parseObjecPostList(jsonObject));
                                    }
                                    // This adapter is stored in the field, so webserviceNext
                                    // notifies the one that is attached.
                                    adapter = new BlogAdaptet(BlogsActivity.this, arraylist);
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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(BlogsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /* For Post Master*/
    private PostListBean parseObjecPostList(JSONObject jsonObject) {
        // Copies each field as a string, and Android's getString turns numeric JSON values into
        // their text form. A missing key throws, which is caught here. Fields after that key keep
        // their defaults, and the partly filled bean is still returned, so the page is not
        // aborted.
        PostListBean pojo = new PostListBean();
        try {
            pojo.Row = jsonObject.getString("Row");
            pojo.POST_ID = jsonObject.getString("POST_ID");
            pojo.POST_IMAGE = jsonObject.getString("POST_IMAGE");
            pojo.POST_DESCRIPTION = jsonObject.getString("POST_DESCRIPTION");
            pojo.POST_TITLE = jsonObject.getString("POST_TITLE");
            pojo.REG_DATE = jsonObject.getString("REG_DATE");
            pojo.LIKE_COUNT = jsonObject.getString("LIKE_COUNT");
            pojo.COMMENT_COUNT = jsonObject.getString("COMMENT_COUNT");
            pojo.IS_LIKE = jsonObject.getString("IS_LIKE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The locale is applied before the reload, using the language cached in onCreate.
        changeLocale(lang);
        // Every resume reloads from 0 to the current end, so posts already paged in stay in the
        // list even though webservicePosttssy clears it first.
        webservicePosttssy(0, end);
    }

    @Override
    protected void onDestroy() {
        // Only resets the static handler if it still belongs to this instance, so a newer
        // instance's handler is left in place. The replacement has no callback, so later messages
        // reach no reload code.
        if (handler == ownHandler) {
            ownHandler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }


    /* For Locale*/
    private static Locale myLocale;

    public void changeLocale(String language) {

        // An empty language keeps the current configuration unchanged.
        if (language.equalsIgnoreCase(""))
            return;

        // Sets the process-wide default locale and updates the base context's resources. myLocale
        // is static, so it is shared by every instance.
        myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    /**
     * The action-bar home arrow acts as back; every other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home: // Handle the back button
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
