/*
 * Shows a paged list of farmer questions loaded from a remote JSON endpoint, and offers a chooser
 * dialog for asking a new question by typing or by recording. onCreate reads the user, language
 * and plot ids once, and every request body carries them. webservicePosttssy loads the first
 * window into the shared arraylist and builds a fresh QuestionAnswerAdapter over it. Reaching the
 * bottom of the NestedScrollView advances the start and end fields, and webserviceNext appends
 * that next window to the same list. The public static handler reloads from the first window when
 * it receives message 0, and onResume reapplies the saved language and reloads from 0..10.
 */
package com.LorraVo.Myfarms.QuestionAnswer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.QuestionAnswerAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.QuestionBean;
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

public class QuestionAnswerListActivity extends BaseActivity {
    ActionBar mActionBar;
    private SlideshowViewModel slideshowViewModel;
    QuestionAnswerAdapter adapter;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Public and static so code outside this instance can send it message 0. It is reassigned in
     * every onCreate, so it refers to the most recently created instance's handler.
     */
    public static Handler handler;
    /**
     * Holds the handler this instance created, so onDestroy can tell whether a newer instance has
     * since replaced the static field.
     */
    private Handler ownHandler;
    TransparentProgressDialog pd;
    RecyclerView rvPosts;
    /**
     * Backing list for every adapter built in this class. The full loads clear and refill it, and
     * webserviceNext appends to it, so row order follows the order in which responses arrive.
     */
    ArrayList<QuestionBean> arraylist = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    public AlertDialog dialog;
    /**
     * Read once in onCreate from SharedPreferenceManager, and empty until then; all three go into
     * every request body.
     */
    String USER_ID = "", LANG_ID = "", PLOT_ID = "";
    Button btnAddPost,btnMyPosts;
    Button btnAsk;
    private static Locale myLocale;
    NestedScrollView nestedscroll;
    String lang="";
    RelativeLayout rlAddQuestion;
    /**
     * Inclusive request window sent as START and END. It starts at 0..10, the scroll listeners
     * advance it, onResume and message 0 reset it, and rewindWindow rolls it back after a failed
     * page.
     */
    int start = 0;
    int end = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_list);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_ask_question));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        rlAddQuestion=findViewById(R.id.rlAddQuestion);
        nestedscroll=findViewById(R.id.nestedscroll);
        btnAsk=findViewById(R.id.btnAsk);
        // Builds a new chooser dialog on each click and stores it in the dialog field, so the
        // option listeners below dismiss the dialog they belong to.
        rlAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(QuestionAnswerListActivity.this);
                View dialogLayout = inflater.inflate(R.layout.dialog_choose_type, null);
                dialog = new AlertDialog.Builder(QuestionAnswerListActivity.this).create();
                dialog.setCancelable(false);
                dialog.setView(dialogLayout);
                // Comes after setCancelable(false), so a tap outside the dialog still closes it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                dialog.show();
                // Looked up after show(), once the dialog has installed its content view;
                // findViewById on a dialog that was never shown would not find these.
                final LinearLayout llEdit=dialog.findViewById(R.id.llEdit);
                final LinearLayout llRecord=dialog.findViewById(R.id.llRecord);
                ImageView ivSelectMike=dialog.findViewById(R.id.ivSelectMike);
                ImageView ivSelectEdit=dialog.findViewById(R.id.ivSelectEdit);
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typing option opens TypeQuestionActivity, while the recording option
                        // below opens AddQuestionActivity; the dialog is dismissed after the
                        // activity is started.
                        Intent intent=new Intent(QuestionAnswerListActivity.this,TypeQuestionActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                llRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(QuestionAnswerListActivity.this,AddQuestionActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Opens the same chooser as rlAddQuestion, except that its options also switch which
        // selection icon is visible before dismissing.
        btnAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(QuestionAnswerListActivity.this);
                View dialogLayout = inflater.inflate(R.layout.dialog_choose_type, null);
                dialog = new AlertDialog.Builder(QuestionAnswerListActivity.this).create();
                dialog.setCancelable(false);
                dialog.setView(dialogLayout);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                dialog.show();
                final LinearLayout llEdit=dialog.findViewById(R.id.llEdit);
                final LinearLayout llRecord=dialog.findViewById(R.id.llRecord);
                ImageView ivSelectMike=dialog.findViewById(R.id.ivSelectMike);
                ImageView ivSelectEdit=dialog.findViewById(R.id.ivSelectEdit);
                llEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(QuestionAnswerListActivity.this,TypeQuestionActivity.class);
                        startActivity(intent);
                        // Shows the edit icon and hides the microphone icon; the recording branch
                        // below does the reverse.
                        ivSelectEdit.setVisibility(View.VISIBLE);
                        ivSelectMike.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                llRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(QuestionAnswerListActivity.this,AddQuestionActivity.class);
                        startActivity(intent);
                        ivSelectEdit.setVisibility(View.GONE);
                        ivSelectMike.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Shown by webservicePosttssy before its request, and dismissed on success, on a non-zero
        // response code, on a parse exception and on a network error.
        pd=new TransparentProgressDialog(QuestionAnswerListActivity.this,R.drawable.progress_image);

        rvPosts=findViewById(R.id.rvPosts);
        rlProductNoDataAvailable=findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        sharedPreferenceManager=new SharedPreferenceManager(this);
        // The preference store is opened before the reads and closed after them; the values are
        // cached in fields so later requests do not reopen it.
        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID=sharedPreferenceManager.getString("PLOT_ID");
        lang=sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what == 0 is handled. It resets the window to 0..10, reloads, and installs
                // the same bottom-of-scroll listener as onCreate; any other value returns false
                // and is left unhandled.
                switch (msg.what) {
                    case 0:
                        start=0;
                        end=10;
                        webservicePosttssy(start,end);

                        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView view, int i, int i1, int i2, int i3) {
                                // i1 is the new scroll Y. The bottom is exactly the child's height
                                // minus the viewport height, for example a 2400px child in a
                                // 1600px viewport reaches it at scrollY 800. Only exact equality
                                // triggers a page, so a fling that lands short of the bottom loads
                                // nothing.
                                if (i1 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                                    // at bottom
                                    start=end+1;
                                    end=end+10;
                                    webserviceNext(start, end);

                                }
                            }
                        });

                        return true;
                }
                return false;
            }


        });

        // Recorded right after creation so onDestroy only clears the static handler while it is
        // still this instance's.
        ownHandler = handler;
        // First-page request from onCreate, issued before the scroll listener below is attached.
        webservicePosttssy(start,end);
        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int i, int i1, int i2, int i3) {
                if (i1 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    // at bottom
                    start=end+1;
                    // Window arithmetic: from 0..10 the first bottom reach requests 11..20, the
                    // next 21..30. start and end are the fields; onResume and the handler set them
                    // back to 0..10.
                    end=end+10;
                    // On a failed request or with no connection, webserviceNext calls
                    // rewindWindow, so the same window is requested again the next time the bottom
                    // is reached.
                    webserviceNext(start, end);

                }
            }
        });
    }

    /**
     * Requests the window start..end and replaces the whole list with the result, building a new
     * adapter over it. The parameters shadow the fields, so the request uses the values passed in.
     */
    private void webservicePosttssy(final int start,final int end) {
        // arraylist is never reassigned, so every adapter built here shares it. Clearing it also
        // empties what the current adapter shows, so that adapter is notified. It is cleared again
        // when the response arrives, which drops any rows webserviceNext appended in between.
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        // When offline, only a toast is shown; the list has already been cleared, so the screen
        // stays empty until a later load.
        if (ConnectionDetector.getInstance(QuestionAnswerListActivity.this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            final JSONObject obj = new JSONObject();
            // A failed put is logged and the request is still sent with whatever keys were added.
            // WORD and the three EXTRA keys are always sent empty.
            try {
                obj.put("START", start);
                obj.put("END", end);
                obj.put("WORD", "");
                obj.put("EXTRA1", "");
                obj.put("EXTRA2", "");
                obj.put("EXTRA3", "");
                obj.put("LANG_ID", LANG_ID);
                obj.put("USER_ID", USER_ID);
                obj.put("PLOT_ID", PLOT_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://api.farmservice.example/api/FarmerQuestion");
            System.out.println("POSTTTTTSS" + obj.toString());
            // Volley delivers both callbacks on the main thread, so they can touch the views and
            // arraylist directly; the request runs through the AppController queue.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farmservice.example/api/FarmerQuestion", obj,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                                // getString throws when a key is missing, and the catch below then
                                // dismisses the progress dialog, leaving the list empty.
                                String responsecode = response.getString("ResponseCode");
                                String message = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                // Success is the string "0", compared ignoring case; any other
                                // code only dismisses the progress dialog, and the list stays
                                // cleared.
                                if (responsecode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arraylist.add(parseObjecPostList(jsonArray.getJSONObject(i)));
                                    }

                                    // Assigning the field matters, because webserviceNext notifies
                                    // this adapter field after appending rows to the same
                                    // arraylist.
                                    adapter=new QuestionAnswerAdapter(QuestionAnswerListActivity.this,arraylist);
                                    rvPosts.setAdapter(adapter);

                                    // An empty DATA array shows the no-data layout; any rows hide
                                    // it again.
                                    if(arraylist.size()==0){
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    }else {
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

                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();

                }
            }
            );
            // Adding jsonObject request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(QuestionAnswerListActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same request as webservicePosttssy, but it never shows the progress dialog and does not
     * notify the adapter after clearing. Its dismiss calls only close a dialog that another load
     * left showing.
     */
    private void webserviceHandlerPosttssy(final int start,final int end) {
        arraylist.clear();
        if (ConnectionDetector.getInstance(QuestionAnswerListActivity.this).isConnectionAvailable()) {
            arraylist.clear();
            final JSONObject obj = new JSONObject();
            try {
                obj.put("START", start);
                obj.put("END", end);
                obj.put("WORD", "");
                obj.put("EXTRA1", "");
                obj.put("EXTRA2", "");
                obj.put("EXTRA3", "");
                obj.put("LANG_ID", LANG_ID);
                obj.put("USER_ID", USER_ID);
                obj.put("PLOT_ID", PLOT_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://api.farmservice.example/api/FarmerQuestion");
            System.out.println("POSTTTTTSS" + obj.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farmservice.example/api/FarmerQuestion", obj,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                String responsecode = response.getString("ResponseCode");
                                String message = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                if (responsecode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arraylist.add(parseObjecPostList(jsonArray.getJSONObject(i)));
                                    }

                                    // Built in a local variable, so the adapter field keeps
                                    // referring to the adapter from the last webservicePosttssy
                                    // load.
                                    QuestionAnswerAdapter adapter=new QuestionAnswerAdapter(QuestionAnswerListActivity.this,arraylist);
                                    rvPosts.setAdapter(adapter);

                                    if(arraylist.size()==0){
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    }else {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);
                                    }

                                } else {

                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();

                }
            }
            );
            // Adding jsonObject request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(QuestionAnswerListActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the window start..end and appends its rows to arraylist without clearing it and
     * without showing the progress dialog. A non-zero response code adds nothing and leaves the
     * window advanced.
     */
    private void webserviceNext(final int start,final int end) {

        if (ConnectionDetector.getInstance(QuestionAnswerListActivity.this).isConnectionAvailable()) {

            final JSONObject obj = new JSONObject();
            try {
                obj.put("START", start);
                obj.put("END", end);
                obj.put("WORD", "");
                obj.put("EXTRA1", "");
                obj.put("EXTRA2", "");
                obj.put("EXTRA3", "");
                obj.put("LANG_ID", LANG_ID);
                obj.put("USER_ID", USER_ID);
                obj.put("PLOT_ID", PLOT_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://api.farmservice.example/api/FarmerQuestion");
            System.out.println("POSTTTTTSS" + obj.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.farmservice.example/api/FarmerQuestion", obj,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responsecode = response.getString("ResponseCode");
                                String message = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                if (responsecode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // Rows are appended after the rows already shown; for example,
                                    // with rows 0..10 listed, a reply for 11..20 adds its rows
                                    // after them.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arraylist.add(parseObjecPostList(jsonArray.getJSONObject(i)));

                                    }
                                    // Redraws through the adapter field, which wraps this same
                                    // arraylist, so the appended rows appear without a new
                                    // adapter.
                                    adapter.notifyDataSetChanged();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    // Rolls the window back so the failed range is requested again on the next
                    // bottom reach.
                    rewindWindow(start, end);
                }
            }
            );
            // Adding jsonObject request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(QuestionAnswerListActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
            // Same rollback when offline, since no request was sent for this window.
            rewindWindow(start, end);
        }
    }

    /**
     * Rolls the window back only if no later scroll has moved end past this request. For example,
     * if 11..20 fails while end is still 20, end becomes 10, and the next bottom reach computes
     * start 11 and end 20 again. If end is already 30, nothing changes. start is not restored,
     * because the scroll listener recomputes it from end.
     */
    private void rewindWindow(int start, int end) {
        if (this.end == end) {
            this.end = start - 1;
        }
    }

    /**
     * Copies sixteen string fields from one DATA entry. getString throws at the first missing key;
     * the exception is logged, the fields after it keep whatever QuestionBean gives them, and the
     * bean is still returned and added to the list.
     */
    private QuestionBean parseObjecPostList(JSONObject jsonObject) {
        QuestionBean postListBean = new QuestionBean();
        try {

            postListBean.Row = jsonObject.getString("Row");
            postListBean.NEWQUETION_ID = jsonObject.getString("NEWQUETION_ID");
            postListBean.NEWQUETION = jsonObject.getString("NEWQUETION");
            postListBean.DESCRIPTION = jsonObject.getString("DESCRIPTION");
            postListBean.REG_DATE = jsonObject.getString("REG_DATE");
            postListBean.STATUS = jsonObject.getString("STATUS");
            postListBean.QUESTIO_TIME = jsonObject.getString("QUESTIO_TIME");
            postListBean.IMAGE_URL = jsonObject.getString("IMAGE_URL");
            postListBean.ADMIN_IMG = jsonObject.getString("ADMIN_IMG");
            postListBean.SOLVED_DATETIME = jsonObject.getString("SOLVED_DATETIME");
            postListBean.VIDEO_URL = jsonObject.getString("VIDEO_URL");
            postListBean.LIKE_STATUS = jsonObject.getString("LIKE_STATUS");
            postListBean.LIKE_DATE = jsonObject.getString("LIKE_DATE");
            postListBean.QUE_ANSWER = jsonObject.getString("QUE_ANSWER");
            postListBean.FAQC_NAME = jsonObject.getString("FAQC_NAME");
            postListBean.AUDIO_URL = jsonObject.getString("AUDIO_URL");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return postListBean;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the saved language on every resume, so strings loaded afterwards use it; an
        // empty value leaves the current locale as it is.
        changeLocale(lang);
        // Reloads from the first window, as the handler does. On first launch this runs right
        // after the onCreate call, so two first-page requests go out.
        start=0;
        end=10;
        webservicePosttssy(start,end);

    }

    @Override
    public void onDestroy() {
        // Runs only while the static handler still belongs to this instance. It drops pending
        // messages and replaces the handler with a main-looper Handler that has no callback, so a
        // later message 0 does nothing instead of reloading this destroyed activity.
        if (handler == ownHandler && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate is handled as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /***************
     * Language Change
     *****************/


    public void changeLocale(String lang) {
        // An empty language keeps the current locale; a non-empty value is treated as a language
        // code for Locale.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Sets the process-wide default and updates the base context's resources. Views already
        // inflated keep their text, and only strings loaded afterwards use the new locale.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }
}
