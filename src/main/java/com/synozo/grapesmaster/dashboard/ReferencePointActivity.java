/*
 * Shows the signed-in user's referral point records in a paged list, with paid, pending and total
 * amounts above it. onCreate reads the user id from SharedPreferenceManager and calls
 * webserviceRefferencePoint for the first page. That call POSTs the paging bounds through
 * AppController's Volley queue, parses the returned Data array into ReferencePoint beans with
 * parseObject, and builds a new adapter over arrayListReffreral. When the list scrolls near its
 * end, webserviceRefferencePointNext asks for the next range, appends to the same list and
 * notifies the existing myAdapter, so it depends on the first load having set that adapter. Every
 * result path sets which of the no-data, no-internet, list and totals layouts is visible.
 */
package com.synozo.grapesmaster.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.RefereralPointRecyclerAdapter;
import com.synozo.grapesmaster.beans.ReferencePoint;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReferencePointActivity extends AppCompatActivity
{
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    TransparentProgressDialog pd;
    RecyclerView myRecyclerView;
    LinearLayoutManager linearLayoutManager;

    RefereralPointRecyclerAdapter myAdapter;

    /**
     * START index for the next request. It is static, so it is shared by every instance of this
     * activity, which is why onCreate resets it before the first load.
     */
    private static int intValue = 0;
    /**
     * END index for the next request. It starts at 10 in onCreate and grows by 10 on each
     * scroll-triggered load. Like intValue, it is static and outlives a single activity instance.
     */
    private static int intLoadLimit = 0;

    RelativeLayout relativeLayoutPointTotal, relativeLayoutRefrencePointTitle;

    /**
     * Backing list for myAdapter. The first-page call clears and refills it, and each later page
     * appends to it, so its size also decides whether the no-data layout appears after a failure.
     */
    ArrayList<ReferencePoint> arrayListReffreral = new ArrayList<>();

    /**
     * stringWord is sent as the WORD field of every request and is never changed here, so each
     * request carries "None".
     */
    String stringUserId = "", stringWord = "None";

    RelativeLayout relativeLayoutNoData,relativeLayoutNoInternet;

    AppCompatTextView textViewTotalPoint,textViewUtilizePoint,textViewUnutilizePoint;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_point);

        mActionBar=getSupportActionBar();

        mActionBar.setTitle(R.string.txt_referencePoint);

        //setting actionbar back button
        mActionBar.setDisplayHomeAsUpEnabled(true);

        initialization();

        // The preference store is opened before the user id is read and closed right after.
        // getString is called only between these two calls.
        sharedPreferenceManager.connectDB();

        stringUserId  = sharedPreferenceManager.getString("USER_ID");

        sharedPreferenceManager.closeDB();;

        // The first page asks for START 0 and END 10. The scroll listener then derives the next
        // bounds from intLoadLimit.
        intValue = 0;

        intLoadLimit = 10;

        webserviceRefferencePoint(stringUserId, intValue, intLoadLimit, stringWord);

        //Recycler call
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page)
            {
                // Next bounds are worked out from the previous END. After the first page, the
                // first load-more sends START 11 and END 20, and the second sends START 21 and END
                // 30. The current_page argument is not used.
                intValue = intLoadLimit+1;

                intLoadLimit = intLoadLimit+10;

                webserviceRefferencePointNext(stringUserId, intValue, intLoadLimit, stringWord);
            }
        });

        clicklistener();
    }

    private void clicklistener()
    {
        // Tapping the no-data layout opens a share chooser whose text is the SHARE_MESSAGE string
        // followed by the store listing link. This lets a user with no records share the app.
        relativeLayoutNoData.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent sendInt = new Intent(Intent.ACTION_SEND);
                sendInt.setType("text/plain");
                sendInt.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_MESSAGE)+"https://play.google.com/store/apps/details?id=com.synozo.grapesmaster&hl=en");
                startActivity(Intent.createChooser(sendInt, getResources().getString(R.string.txt_share_using)));
            }
        });
    }

    private void initialization()
    {
        relativeLayoutPointTotal = (RelativeLayout) findViewById(R.id.rlReferencePointTotal);
        relativeLayoutRefrencePointTitle = (RelativeLayout) findViewById(R.id.rlReferencePoint);

        textViewTotalPoint =  findViewById(R.id.tvReferencePointTotalAmount);
        textViewUtilizePoint =  findViewById(R.id.tvReferencePointUtilizePoint);
        textViewUnutilizePoint =  findViewById(R.id.tvReferencePointUnutilizePoint);

        linearLayoutManager = new LinearLayoutManager(this);

        myRecyclerView = (RecyclerView)findViewById(R.id.rvReferencePoint);

        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlReferencePointNoDataFound);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlReferencePointNoInternet);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        myRecyclerView.setLayoutManager(linearLayoutManager);

        pd = new TransparentProgressDialog(this, R.drawable.leaves);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The action bar up arrow goes through onBackPressed, so it ends up on the same dashboard
        // route as the hardware back button.
        if (id == android.R.id.home)
        {
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this screen first. DashboardActivity is then started
        // explicitly, so back always lands on the dashboard, not on whatever screen was below.
        super.onBackPressed();

        Intent intent=new Intent(ReferencePointActivity.this,DashboardActivity.class);

        startActivity(intent);

        finish();
    }

    /**
     * Loads the first page and replaces any earlier content. A new adapter is built over the list
     * each time, which is why webserviceRefferencePointNext can only call notifyDataSetChanged
     * after this has succeeded once. The stringUserId and stringWord parameters shadow the fields
     * of the same names.
     */
    private void webserviceRefferencePoint(final String stringUserId, int intStart, int intEnd,String stringWord)
    {
        // Every layout is hidden and the list is cleared before the request. Rows from an earlier
        // load never mix with the new page, and only the response path picks what to show.
        pd.show();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.GONE);
        relativeLayoutPointTotal.setVisibility(View.GONE);
        relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
        arrayListReffreral.clear();

        if(ConnectionDetector.getInstance(ReferencePointActivity.this).isConnectionAvailable())
        {
            // The user id goes in the query string, and the paging bounds and WORD travel in the
            // POST body built below.
            String stringUrl = "http://api.vineyard.example//api/GetPackage?USER_ID="+stringUserId;

            System.out.println("stringUrl:"+stringUrl);

            JSONObject jsonObject = new JSONObject();

            // If any put fails, the exception is only logged. The request is still sent with
            // whatever fields were added before the failure.
            try
            {
                jsonObject.put("START", intStart);

                jsonObject.put("END", intEnd);

                jsonObject.put("WORD", stringWord);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            System.out.println("jsonObject:"+jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        String stringResponseMessage = response.getString("ResponseMessage");

                        String stringResposeCode = response.getString("ResponseCode");

                        // A ResponseCode of "0" (case-insensitive string compare) means success.
                        // Any other code shows the server's ResponseMessage as a toast and
                        // switches to the no-data layout.
                        if(stringResposeCode.equalsIgnoreCase("0"))
                        {
                            JSONArray jsonArray = response.getJSONArray("Data");

                            for (int i=0; i<jsonArray.length(); i++)
                            {
                                // parseObject always returns a bean, even when some keys are
                                // missing. A partly filled record is still added to the list.
                                ReferencePoint referencePoint = parseObject(jsonArray.getJSONObject(i));

                                arrayListReffreral.add(referencePoint);
                            }

                            pd.dismiss();

                            // Even with an empty Data array, an adapter is created and attached.
                            // This leaves myAdapter non-null for later notifyDataSetChanged calls
                            // before the no-data layout is shown.
                            if(arrayListReffreral.size()==0)
                            {
                                myAdapter = new RefereralPointRecyclerAdapter(arrayListReffreral,ReferencePointActivity.this);

                                myRecyclerView.setAdapter(myAdapter);

                                myAdapter.notifyDataSetChanged();

                                pd.dismiss();

                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                relativeLayoutPointTotal.setVisibility(View.GONE);
                                relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                            }

                            else
                                {
                                myAdapter = new RefereralPointRecyclerAdapter(arrayListReffreral,ReferencePointActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();

                                pd.dismiss();

                                relativeLayoutNoData.setVisibility(View.GONE);
                                myRecyclerView.setVisibility(View.VISIBLE);
                                relativeLayoutPointTotal.setVisibility(View.VISIBLE);
                                relativeLayoutRefrencePointTitle.setVisibility(View.VISIBLE);

                                // The three summary amounts come from the first record only. The
                                // else branch guarantees the list holds at least one element here.
                                String stringPaidAmount = arrayListReffreral.get(0).getPaidAmount();
                                String stringPendingAmount = arrayListReffreral.get(0).getPendingAmount();
                                String stringTotalAmount = arrayListReffreral.get(0).getTotalAmount();

                                textViewUtilizePoint.setText(stringPaidAmount);
                                textViewUnutilizePoint.setText(stringPendingAmount);
                                textViewTotalPoint.setText(stringTotalAmount);
                            }
                        }
                        else
                        {
                            pd.dismiss();

                            Toast.makeText(ReferencePointActivity.this, stringResponseMessage, Toast.LENGTH_SHORT).show();

                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                            relativeLayoutPointTotal.setVisibility(View.GONE);
                            relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutPointTotal.setVisibility(View.GONE);
                        relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Volley network or HTTP errors end the same way as a parse failure: the
                    // dialog closes and the no-data layout shows.
                    error.printStackTrace();

                    pd.dismiss();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    relativeLayoutPointTotal.setVisibility(View.GONE);
                    relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                }
            });

            // The request runs asynchronously. Volley delivers both listeners on the main thread,
            // so they can touch views directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }
        else
        {
            // With no connection, no request is sent. The no-internet layout is shown instead of
            // the no-data one, and the toast explains why.
            pd.dismiss();

            Toast.makeText(ReferencePointActivity.this,getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutPointTotal.setVisibility(View.GONE);
            relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a later page for the scroll listener. It shows no progress dialog and does not clear
     * the list, so new rows are appended after the rows already shown.
     */
    private void webserviceRefferencePointNext(final String stringUserId, int intStart, int intEnd,String stringWord)
    {
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if(ConnectionDetector.getInstance(ReferencePointActivity.this).isConnectionAvailable())
        {
            String stringUrl = "http://api.vineyard.example//api/GetPackage?USER_ID="+stringUserId;

            System.out.println("stringUrl:"+stringUrl);

            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("START", intStart);

                jsonObject.put("END", intEnd);

                jsonObject.put("WORD", stringWord);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            System.out.println("jsonObject:"+jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        String stringResponseMessage = response.getString("ResponseMessage");

                        String stringResposeCode = response.getString("ResponseCode");

                        // On success the new records are appended to the existing list. The
                        // summary amounts are not recomputed; they stay as set by the first page.
                        if(stringResposeCode.equalsIgnoreCase("0"))
                        {
                            JSONArray jsonArray = response.getJSONArray("Data");

                            for (int i=0; i<jsonArray.length(); i++)
                            {
                                ReferencePoint referencePoint = parseObject(jsonArray.getJSONObject(i));

                                arrayListReffreral.add(referencePoint);
                            }

                            // The whole data set is redrawn rather than just the appended range.
                            // This uses the adapter created by webserviceRefferencePoint over the
                            // same list object.
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            relativeLayoutPointTotal.setVisibility(View.VISIBLE);
                            relativeLayoutRefrencePointTitle.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // On a non-zero code, such as the server running out of records, the
                            // message is toasted. Rows already loaded stay visible, and the
                            // no-data layout appears only if nothing was loaded at all.
                            Toast.makeText(ReferencePointActivity.this, stringResponseMessage, Toast.LENGTH_SHORT).show();

                            if(arrayListReffreral.isEmpty())
                            {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                relativeLayoutPointTotal.setVisibility(View.GONE);
                                relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // A parse error on a later page keeps the current rows. It only changes
                        // the screen when the list is still empty.
                        if(arrayListReffreral.isEmpty())
                        {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                            relativeLayoutPointTotal.setVisibility(View.GONE);
                            relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    error.printStackTrace();
                    // A network error on a later page also leaves existing rows on screen. It
                    // switches to no-data only when nothing has been loaded.
                    if(arrayListReffreral.isEmpty())
                    {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        relativeLayoutPointTotal.setVisibility(View.GONE);
                        relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }
        else
        {
            // Offline during a later load hides the list and totals and shows the no-internet
            // layout, even if earlier pages are already in the list.
            Toast.makeText(ReferencePointActivity.this,getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutPointTotal.setVisibility(View.GONE);
            relativeLayoutRefrencePointTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the eleven string fields of one Data element into a new ReferencePoint bean.
     * getString throws on the first missing key, and the catch stops the copying there. The fields
     * after that key keep their default values, and the bean is still returned. For example, if
     * "STATUS" is absent, row, ufId, sourceUf, ufAmount and urIf are set, while status and every
     * later field are not.
     */
    private ReferencePoint parseObject(JSONObject jsonObject)
    {
        ReferencePoint beanReferencePoint = new ReferencePoint();

        try
        {
            beanReferencePoint.row = jsonObject.getString("Row");

            beanReferencePoint.ufId = jsonObject.getString("UF_ID");

            beanReferencePoint.sourceUf = jsonObject.getString("SOURCE_UF");

            beanReferencePoint.ufAmount = jsonObject.getString("UF_AMT");

            beanReferencePoint.urIf = jsonObject.getString("UR_IF");

            beanReferencePoint.status = jsonObject.getString("STATUS");

            beanReferencePoint.regDate = jsonObject.getString("REG_DATE");

            beanReferencePoint.referalUser = jsonObject.getString("REFERAL_USER");

            beanReferencePoint.paidAmount = jsonObject.getString("PAID_AMT");

            beanReferencePoint.pendingAmount = jsonObject.getString("PENDING_AMT");

            beanReferencePoint.totalAmount = jsonObject.getString("TOTAL_AMT");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return beanReferencePoint;
    }

}
