/*
 * Shows frequently asked questions as a horizontal strip of categories above a vertical list of
 * the selected category's questions. On creation it reads the crop, plot and language ids from
 * stored preferences and posts a category request. When that request succeeds, it builds the
 * category adapter and at once requests the questions of the first category. Tapping a category
 * passes back its position, which is mapped to that category's FQC_ID and sends the question
 * request again. Both requests share one progress dialog and one no-data panel, and each response
 * replaces the list and adapter it fills.
 */
package com.LorraVo.Myfarms.FAQ;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.FaqCatAdapter;
import com.LorraVo.Adapters.FaqQuestionAdapter;
import com.LorraVo.Adapters.OnposDiesease;
import com.LorraVo.R;
import com.LorraVo.bean.FaqCatbean;
import com.LorraVo.bean.FaqQuestionbean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FAQQuestionList extends BaseActivity
{
    RecyclerView rvCat,rvPosts;
    RelativeLayout rlProductNoDataAvailable;

    /**
     * Categories from the last successful category response; the category adapter is given this
     * same list, so a tapped position indexes straight into it.
     */
    ArrayList<FaqCatbean>arraylistFAQ=new ArrayList<FaqCatbean>();
    /**
     * Questions of the currently selected category, emptied and refilled on each question
     * response.
     */
    ArrayList<FaqQuestionbean>arraylist=new ArrayList<FaqQuestionbean>();

  TransparentProgressDialog pd;
  ActionBar mActionBar;
  SharedPreferenceManager sharedPreferenceManager;
  /**
   * Read once in onCreate before any request is built; CROP_ID and LANG_ID go into both request
   * bodies, PLOT_ID only into the category request.
   */
  String USER_ID="",CROP_ID="",LANG_ID="",PLOT_ID="";

  public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqquestion_list);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_faq));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened for the four reads and closed again before any view or
        // request is set up.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();

        // One dialog serves both requests: it is shown before each post and dismissed on success,
        // on a non-zero response code, on a parse exception and on a network error.
        pd=new TransparentProgressDialog(FAQQuestionList.this,R.drawable.progress_image);
        rvCat=findViewById(R.id.rvCat);
        rvPosts=findViewById(R.id.rvPosts);
        rlProductNoDataAvailable=findViewById(R.id.rlProductNoDataAvailable);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPosts.setLayoutManager(linearLayoutManager);

        // Categories scroll sideways in their own strip, while the questions list above keeps the
        // default vertical orientation.
        LinearLayoutManager CatLinearLayoutManager = new LinearLayoutManager(this);
        CatLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvCat.setLayoutManager(CatLinearLayoutManager);

        webserviceCATTT(); // Load the FAQ categories
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void webserviceCATTT() // Fetches the FAQ categories and then the questions of the first one
    {
        arraylistFAQ.clear();

        // Without a connection no request is made and the dialog is never shown; only a toast
        // appears.
        if (ConnectionDetector.getInstance(FAQQuestionList.this).isConnectionAvailable())
        {
            pd.show();
            arraylistFAQ.clear();

            JSONObject param = new JSONObject();
            try {
                // Asks the shared Get_Data endpoint for rows 0 to 100000 in one call, with
                // GET_DATA choosing the category query and EXTRA1 and EXTRA2 carrying the crop and
                // plot.
                param.put("START",0);
                param.put("END",100000);
                param.put("WORD","");
                param.put("GET_DATA","Get_FaqCategory");
                param.put("ID1","");
                param.put("ID2","");
                param.put("ID3","");
                param.put("STATUS","");
                param.put("START_DATE","");
                param.put("END_DATE","");
                param.put("EXTRA1",CROP_ID);
                param.put("EXTRA2",PLOT_ID);
                param.put("EXTRA3","");
                param.put("LANG_ID",LANG_ID);
            }catch (Exception e){
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-app.example/api/Get_Data");
            System.out.println("POSTTTTTSS"+param.toString());

            // Volley delivers both listener callbacks on the main thread, so they can update the
            // views and adapters directly.
            JsonObjectRequest req = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    "https://api.vineyard-app.example/api/Get_Data",param,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // Cleared again inside the callback so that the list holds only
                                // what this response returns.
                                arraylistFAQ.clear();

                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMesg = response.getString("ResponseMessage");

                                System.out.println("POSTTTTTSS"+response.toString());
                                // A ResponseCode of "0" means success; any other code only
                                // dismisses the dialog and leaves the lists and the no-data panel
                                // unchanged.
                                if(ResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray results = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < results.length(); i++) {
                                        // Each element is parsed on its own, and a missing field
                                        // never drops the element: it still becomes a bean with
                                        // whatever fields were read before the missing one.
                                        FaqCatbean item = parseObjecPostList(results.getJSONObject(i));
                                        arraylistFAQ.add(item);
                                    }

                                    // The adapter reports the tapped row's position, and that
                                    // position is turned back into the category's FQC_ID to load
                                    // its questions.
                                    OnposDiesease onPosDisease = new OnposDiesease() {
                                        @Override
                                        public void position(int position, String catName) {

                                            String FQC_ID =arraylistFAQ.get(position).getFQC_ID();

                                            webservicePosttssy(FQC_ID);

                                        }
                                    };

                                    FaqCatAdapter catAdapter=new FaqCatAdapter(arraylistFAQ,FAQQuestionList.this,onPosDisease);
                                    rvCat.setAdapter(catAdapter);

                                    // With zero categories the panel is shown and no question
                                    // request is sent; otherwise index 0 is loaded right away, so
                                    // the screen opens with questions visible before any tap.
                                    if (arraylistFAQ.size() == 0) {

                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);

                                    } else {

                                        rlProductNoDataAvailable.setVisibility(View.GONE);

                                        String FQC_ID =arraylistFAQ.get(0).getFQC_ID();
                                        webservicePosttssy(FQC_ID);

                                    }

                                }else {
                                    pd.dismiss();

                                }

                            } catch (Exception e) {
                                // A missing ResponseCode, ResponseMessage or DATA key throws a
                                // JSONException here, which only dismisses the dialog.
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
            });

            AppController.getInstance().addToRequestQueue(req);

        }else {

            Toast.makeText(FAQQuestionList.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies FQC_ID, FQC_NAME and FQC_IMAGE into a new bean in that order; getString throws at the
     * first missing key, so for an object lacking FQC_NAME the bean keeps FQC_ID but has no name
     * or image.
     */
    private FaqCatbean parseObjecPostList(JSONObject jsonObject)
    {

        FaqCatbean item = new FaqCatbean();

        try
        {
            item.FQC_ID = jsonObject.getString("FQC_ID");
            item.FQC_NAME = jsonObject.getString("FQC_NAME");
            item.FQC_IMAGE = jsonObject.getString("FQC_IMAGE");


        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return item;
    }




    private void webservicePosttssy(String CAT_ID) // Fetches the FAQ questions of the given category
    {
        arraylist.clear();

        // Same connectivity rule as the category request: offline, only a toast is shown.
        if (ConnectionDetector.getInstance(FAQQuestionList.this).isConnectionAvailable())
        {
            pd.show();
            arraylist.clear();

            JSONObject param = new JSONObject();
            try {
                // This endpoint takes crop, category and language as named fields, with TASK set
                // to "FAQ", and asks for rows 0 to 10000 in one call.
                param.put("START",0);
                param.put("END",10000);
                param.put("WORD","");
                param.put("EXTRA1","");
                param.put("EXTRA2","");
                param.put("EXTRA3","");
                param.put("LANG_ID",LANG_ID);
                param.put("CROP_ID",CROP_ID);
                param.put("CAT_ID",CAT_ID);
                param.put("TASK","FAQ");
            }catch (Exception e){
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-app.example/api/FaqDisease");
            System.out.println("POSTTTTTSS"+param.toString());

            JsonObjectRequest req = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    "https://api.vineyard-app.example/api/FaqDisease",param,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                            // Each response replaces the whole list, so switching categories never
                            // mixes questions from two categories.
                            arraylist.clear();

                            String ResponseCode = response.getString("ResponseCode");
                            String ResponseMesg = response.getString("ResponseMessage");

                                System.out.println("POSTTTTTSS"+response.toString());
                                if(ResponseCode.equalsIgnoreCase("0"))
                                {

                                JSONArray results = response.getJSONArray("DATA");
                                pd.dismiss();

                                for (int i = 0; i < results.length(); i++) {
                                    FaqQuestionbean item = parseObjecFAQquestions(results.getJSONObject(i));

                                    arraylist.add(item);

                                }
                                    // A new adapter is attached for every response instead of
                                    // notifying the previous one of changes.
                                    FaqQuestionAdapter questionAdapter=new FaqQuestionAdapter(FAQQuestionList.this,arraylist);
                                    rvPosts.setAdapter(questionAdapter);




                                // The no-data panel is shared with the category request, so an
                                // empty question list shows it even while the category strip is
                                // still filled.
                                if (arraylist.size() == 0) {

                                         rlProductNoDataAvailable.setVisibility(View.VISIBLE);

                                } else {

                                         rlProductNoDataAvailable.setVisibility(View.GONE);

                                }
                            }else {
                                // On a non-zero code the adapter from the previous successful
                                // response stays attached.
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
            });

            AppController.getInstance().addToRequestQueue(req);

        }else {

            Toast.makeText(FAQQuestionList.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the fields in the order Row, FAQ_ID, FAQ_NAME, FAQ_DESCRIPTION and stops at the first
     * missing key; for example, an object without FAQ_ID yields a bean with only Row set.
     */
    private FaqQuestionbean parseObjecFAQquestions(JSONObject jsonObject)
    {

        FaqQuestionbean item = new  FaqQuestionbean();

        try
            {
                item.Row = jsonObject.getString("Row");
                item.FAQ_ID = jsonObject.getString("FAQ_ID");
                item.FAQ_NAME = jsonObject.getString("FAQ_NAME");
                item.FAQ_DESCRIPTION = jsonObject.getString("FAQ_DESCRIPTION");

        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return item;
    }
}
