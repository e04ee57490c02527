/*
 * Shows one market's crop prices fetched from the server, lets the user re-query them for a typed
 * quantity, and shares a text summary. onCreate reads the user id from preferences and the market
 * id and name from the launching Intent, then calls WebServiceState with a quantity of "1". The
 * Calculate button repeats that call with the typed quantity. Each successful response refills
 * arrayListState, binds a new BazarBhavAdapter and rebuilds the PRoDUCTRATES HTML that the share
 * button later puts into a plain-text message, so sharing reflects whichever request finished
 * last.
 */
package com.LorraVo.ui.BazarBhav;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.BazarBhavAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.BazarBhavListBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BazarBhavActivity extends BaseActivity {

    RecyclerView rvState;
    RelativeLayout rlNoData;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read once in onCreate; USER_ID goes into every price request, and MARKETNAME appears in the
     * title and the share text.
     */
    String LANG_ID, USER_ID, MARKETNAME;
    TransparentProgressDialog pd;
    EditText etKg;
    Button btnCalculate;
    ImageView ivWhatsapp;
   /**
    * Rows of the latest successful response. Every connected request clears it, and both the
    * adapter and the share summary read it.
    */
   ArrayList<BazarBhavListBean> arrayListState = new ArrayList<>();
    /**
     * HTML paragraphs of crop name and minimum price, rebuilt for each response and rendered
     * through Html.fromHtml when sharing. It stays empty until a successful response with rows
     * arrives.
     */
    String PRoDUCTRATES = "";
    ActionBar mActionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazar_bhav);
        pd = new TransparentProgressDialog(BazarBhavActivity.this, R.drawable.progress_image);
        rvState =  findViewById(R.id.rvMarket);
        rlNoData =  findViewById(R.id.rlNoData);
        etKg=findViewById(R.id.etKg);
        btnCalculate=findViewById(R.id.btnCalculate);
        ivWhatsapp=findViewById(R.id.ivWhatsapp);
        rvState.setLayoutManager(new LinearLayoutManager(BazarBhavActivity.this));
        sharedPreferenceManager=new SharedPreferenceManager(BazarBhavActivity.this);
        // Preference reads are bracketed by connectDB and closeDB; the share handler repeats the
        // same pairing.
        sharedPreferenceManager.connectDB();
        LANG_ID= sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_ID= sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        MARKETNAME=getIntent().getStringExtra("MARKETNAME");
        // The first load uses a quantity of "1", so prices appear before the user types anything.
        WebServiceState(getIntent().getStringExtra("MARKET_ID"),"1");
        mActionBar=getSupportActionBar();
        // The extra is concatenated directly, so if MARKETNAME was not passed the title reads
        // "null" followed by the market label.
        mActionBar.setTitle(MARKETNAME+" "+getString(R.string.market));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String kg = etKg.getText().toString();
                // An empty field stops here with an inline error and no request is sent. Any
                // non-empty text, numeric or not, goes to the server unchanged as EXTRA1.
                if(TextUtils.isEmpty(kg)){
                    etKg.setError(getString(R.string.txt_kg));
                    etKg.requestFocus();
                }else {
                    // MARKET_ID is read from the launching Intent again rather than stored, so
                    // each recalculation targets the same market.
                    WebServiceState(getIntent().getStringExtra("MARKET_ID"),kg);
                }
            }
        });
        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                // The city name is read when the share button is pressed, so a value saved after
                // this screen opened is still picked up.
                String cityname = sharedPreferenceManager.getString("CITYNAME");
                sharedPreferenceManager.closeDB();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_name));
                String shareMessage= getString(R.string.app_name)+"\n Please download this App. \n" +"https://play.google.com/store/apps/details?id=com.example.vineyardapp"+"\n";
                String messageToShare = getString(R.string.txt_district)+" - "+cityname+"\n----------------------------------------------\n" +
                        getString(R.string.market)+" - "+MARKETNAME+"\n" +
                        "----------------------------------------------------\n" +"\n" +getString(R.string.txt_bazar_bhav)+ " - \n "+
                        Html.fromHtml(PRoDUCTRATES)+"\n.\n"+ shareMessage ;
                share.putExtra(Intent.EXTRA_TEXT, ""+messageToShare);
                startActivity(Intent.createChooser(share, "choose one"));

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate is handled as a back press; other items fall through to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Posts a price query for one market and quantity and fills the list on success. State is
     * reset before the request goes out, so while it is pending the share summary is empty and the
     * list behind the current adapter is already cleared. Without a connection nothing is reset
     * and only a toast is shown.
     */
    private void WebServiceState(String MARKET_ID, final String kg) {
        if (ConnectionDetector.getInstance(BazarBhavActivity.this).isConnectionAvailable()) {
            arrayListState.clear();
            PRoDUCTRATES = "";
            pd.show();
            System.out.println("MARKETTT:"+ "https://api.vineyard-app.example/api/MarketYard");
            org.json.JSONObject jsonObject = new JSONObject();
            try {
                // START and END ask for rows 0 through 10000 in a single request, and WORD,
                // EXTRA2, EXTRA3 and LANG_ID are sent empty.
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD","");
                // Carries the quantity entered by the user, or "1" on the first load.
                jsonObject.put("EXTRA1",kg);
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("LANG_ID", "");
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("MARKET_ID",MARKET_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("MARKETTT"+jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,"https://api.vineyard-app.example/api/MarketYard" , jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                 String stringResponsecode = jsonObject.getString("ResponseCode");
                                String stringResponseMessage = jsonObject.getString("ResponseMessage");

                                System.out.println("MARKETTT"+jsonObject.toString());
                                // A ResponseCode of "0" marks success. Any other code shows the
                                // server's ResponseMessage as a toast and leaves the list empty.
                                if (stringResponsecode.equals("0")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each DATA element is parsed on its own. A missing field
                                        // inside an element leaves that field unset rather than
                                        // ending the loop, because ParsStateDatatdata catches its
                                        // own JSONException.
                                        arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                                    }
                                    pd.dismiss();
                                    // A new adapter is bound for each response over the same list,
                                    // which has been cleared and refilled in place.
                                    BazarBhavAdapter adapter=new BazarBhavAdapter(BazarBhavActivity.this,arrayListState);
                                    rvState.setAdapter(adapter);
                                    if (arrayListState.size()== 0) {
                                        rlNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoData.setVisibility(View.GONE);
                                        // With seven or more rows only the first five go into the
                                        // share summary; with one to six rows every row is
                                        // included. For example, 7 rows give 5 lines, while 6 rows
                                        // give 6.
                                        if(arrayListState.size()>6) {
                                            for (int ik = 0; ik < 5; ik++) {
                                                PRoDUCTRATES = PRoDUCTRATES + "<p>" + arrayListState.get(ik).getCROP_NAME() + "    =   Rs.  " + arrayListState.get(ik).getMIN_PRICE()+"</p>";
                                            }
                                        }else {
                                            for (int ikk = 0; ikk <arrayListState.size() ; ikk++) {
                                                PRoDUCTRATES = PRoDUCTRATES + "<p>"+arrayListState.get(ikk).getCROP_NAME() + "    =   Rs.  " + arrayListState.get(ikk).getMIN_PRICE()+"</p>";
                                            }
                                        }

                                    }
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(BazarBhavActivity.this, stringResponseMessage,Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e1) {
                                pd.dismiss();
                                e1.printStackTrace();
                            }
                        }
                    },new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    // Every Volley error, including server errors and timeouts, is reported with
                    // the same connection message.
                    Toast.makeText(BazarBhavActivity.this, "Please check your internet connection",Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }

            });
            // Queued through addToRequestQueueMax. The callbacks above run later, after
            // WebServiceState has already returned.
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(BazarBhavActivity.this, "Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Copies the seven string fields of one DATA object into a new bean. getString throws on the
     * first missing key, so fields already read are kept and later ones stay at the bean's
     * defaults. The bean is returned either way.
     */
    private BazarBhavListBean  ParsStateDatatdata(JSONObject jobj) {
        BazarBhavListBean bazarBhavListBean=new BazarBhavListBean();
        try {
            bazarBhavListBean.Row = jobj.getString("Row");
            bazarBhavListBean.BB_ID = jobj.getString("BB_ID");
            bazarBhavListBean.CROP_NAME = jobj.getString("CROP_NAME");
            bazarBhavListBean.CROP_IMAGE = jobj.getString("CROP_IMAGE");
            bazarBhavListBean.MIN_PRICE = jobj.getString("MIN_PRICE");
            bazarBhavListBean.MAX_PRICE = jobj.getString("MAX_PRICE");
            bazarBhavListBean.REG_DATE = jobj.getString("REG_DATE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bazarBhavListBean;
    }
}
