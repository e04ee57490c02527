/*
 * Shows a paginated, searchable product gallery filtered by district. Entry goes through onCreate,
 * which reads the user, district, taluka, language and token from SharedPreferenceManager, then
 * fills the district spinner from DataSourceDistrict. Picking a district (through handlerGallery),
 * clearing the search box, or typing more than three characters calls webserviceCall for rows 1 to
 * 10. Each of these also installs scroll and refresh listeners that call webserviceCallNext to
 * append later rows, or webserviceCallSwipe to reload from row 1. All three methods post the same
 * JSON body to one endpoint and share listitems, the paging counters and requestGeneration, which
 * lets late next-page replies from an earlier load be dropped.
 */
package com.synozo.grapesmaster.dashboard.productGalery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.ProductGalleryRecyclerAdapter;
import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.beans.ProductGallery;
import com.synozo.grapesmaster.dao.DataSourceDistrict;
import com.synozo.grapesmaster.dashboard.Home.ProductFavouriteActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one shared row list, listitems, that every request path fills. The adapter is rebuilt over
 * that list after each full load and only notified after an appended page.
 */
public class ProductGalleryActivity extends AppCompatActivity {
    private TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar actionBar;
    AutoCompleteTextView editTextSearch;
    RecyclerView myRecyclerView;
    ProductGalleryRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for myAdapter; full loads clear it and fill it again, while webserviceCallNext
     * only appends, so it holds rows 1 through intLoadLimit of the current query.
     */
    ArrayList<ProductGallery> listitems = new ArrayList<>();
    private Handler handlerGallery;
    RelativeLayout relativeLayoutNoInternet;
    RelativeLayout relativeLayoutNoData;
    SwipeRefreshLayout swipeRefreshLayout;
    MovableFloatingActionButton fab;

    /**
     * stringLangId is the numeric language code sent as LANG_ID, derived from stringLanguage in
     * onCreate.
     */
    String stringLanguage,stringLangId="";
    String stringAccessToken="";
    String stringUserId="";
    /**
     * Sent as WORD; "None" is what goes out whenever the search box is empty, so the server gets a
     * value even with no filter.
     */
    String stringWord="None";
    String stringDistrictId ="";
    String stringTalukaId="";
    /**
     * First row number (START) of the page being requested; static, so the value is shared by
     * every instance of this activity.
     */
    private static int intValue;
    /**
     * Last row number (END) requested so far; also static, and grows by 10 for each next page or
     * swipe refresh.
     */
    private static int intLoadLimit;
    String stringDistrict;
    /**
     * District records in the order they are shown in the spinner, offset by one for the
     * placeholder at position 0.
     */
    ArrayList<District> arrayListDistrict = new ArrayList<>();
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();
    /**
     * City ids in the same order as the spinner labels, with the placeholder text at index 0, used
     * only to find the spinner position of the saved CITY_ID.
     */
    ArrayList<String> stringArrayListDistrictForPostion = new ArrayList<>();
    AppCompatSpinner spinnerDistrict;
    ArrayList<District> arrayListDistrictForPostion = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterDistrict;
    /**
     * Spinner position of the saved district, or -1 from indexOf when the saved id is not in the
     * table.
     */
    int intDistrictIdByPosition;

    /**
     * Set to 1 the first time webserviceCall shows the progress dialog, so later loads in this
     * instance do not show it again, though they still call dismiss.
     */
    private int progressFlag = 0;
    private String stringMsg, stringCode;
    // Bumped each time the list is reloaded from the first row, so next-page replies for an
    // earlier load can be told apart.
    private int requestGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_gallery);

        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_product_gallery);

        // Views and the preference manager must exist before the preference read and spinnerData
        // below use them.
        initialization();
        removePhoneKeypad();

        // The database connection is opened only around the reads and closed right after.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringDistrictId = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the server's LANG_ID: en gives 1, hi 2, mr 3, kn 4, and
        // any other value falls back to 1.
        if (stringLanguage.equalsIgnoreCase("en"))
        {
            stringLangId = "1";
        }
        else if (stringLanguage.equalsIgnoreCase("hi"))
        {
            stringLangId = "2";
        }
        else if (stringLanguage.equalsIgnoreCase("mr"))
        {
            stringLangId = "3";
        }
        else if (stringLanguage.equalsIgnoreCase("kn"))
        {
            stringLangId = "4";
        }
        else
        {
            stringLangId = "1";
        }

        // Builds the spinner and attaches its selection listener, which posts to handlerGallery;
        // the handler is created just after this call, so it is in place for selection callbacks
        // from then on.
        spinnerData();

        // Reloads the gallery whenever a district is picked in the spinner
        handlerGallery = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 0 is the only one sent, by the spinner listener after it has set
                // stringDistrict to the chosen city id.
                if (msg.what == 0) {
                    stringDistrictId = stringDistrict;
                    if (editTextSearch.getText().toString().equals(""))
                    {
                        stringWord="None";
                    }
                    else
                    {
                        stringWord = editTextSearch.getText().toString();
                    }
                    // A district change restarts paging at rows 1 to 10, and webserviceCall clears
                    // the list and bumps the generation.
                    intValue = 1;
                    intLoadLimit = 10;

                    webserviceCall(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);

                    // setOnScrollListener replaces any earlier listener, so one paging listener at
                    // a time reads the shared counters.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            // Next page starts right after the last row held: with END at 10 this
                            // asks for rows 11 to 20, then 21 to 30.
                            intValue = intLoadLimit + 1;
                            intLoadLimit += 10;
                            webserviceCallNext(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });

                    // Refresh reloads from row 1 and widens END by one page: with 20 rows held, it
                    // asks for rows 1 to 30 and replaces the list.
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            intValue = 1;
                            intLoadLimit += 10;
                            webserviceCallSwipe(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });
                }
                // Returning false lets Handler run its own handleMessage too, which is not
                // overridden here, so nothing more happens.
                return false;
            }
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the placeholder is still selected, searches go out with district id "1";
                // otherwise they use the last district picked.
                if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem()))
                {
                    stringDistrictId = "1";
                }
                else
                {
                    stringDistrictId = stringDistrict;
                }

                String strText = String.valueOf(s);
                // Clearing the box drops the filter and reloads the unfiltered first page; lengths
                // 1 to 3 send nothing and leave the current list as it is.
                if (strText.length() < 1)
                {
                    stringWord="None";
                    intValue = 1;
                    intLoadLimit = 10;
                    listitems.clear();

                    webserviceCall(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);

                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit += 10;
                            webserviceCallNext(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });

                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            intValue = 1;
                            intLoadLimit += 10;
                            webserviceCallSwipe(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });
                }
                else if (strText.length() > 3)
                {
                    // Only searches of four or more characters are sent, restarting paging at rows
                    // 1 to 10 for the new word.
                    stringWord = strText;
                    intValue = 1;
                    intLoadLimit = 10;

                    // The size check means the adapter is touched only once rows have been loaded
                    // into the list.
                    if (listitems.size()>0)
                    {
                        myAdapter.notifyDataSetChanged();
                    }

                    webserviceCall(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);

                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit += 10;
                            webserviceCallNext(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });

                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            intValue = 1;
                            intLoadLimit += 10;
                            webserviceCallSwipe(stringUserId, stringDistrictId, stringTalukaId, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clickListener();
    }

    /**
     * Wires the movable button to open the favourites screen.
     */
    private void clickListener() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductGalleryActivity.this, ProductFavouriteActivity.class);
                // CLEAR_TOP reuses an existing favourites screen in the task, with everything
                // above it closed, instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the district table twice: once for city ids, to map the saved CITY_ID to a position,
     * and once for names to display, both with the placeholder at index 0. Example: districts A
     * (id 5) and B (id 7) with saved CITY_ID "7" give ids [placeholder, "5", "7"], index 2, so B
     * is preselected.
     */
    private void spinnerData() {

        stringArrayListDistrictForPostion.clear();
        // The placeholder keeps id positions in line with spinner positions, so indexOf returns a
        // spinner position directly.
        stringArrayListDistrictForPostion.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistrict.open();
        arrayListDistrictForPostion.clear();
        arrayListDistrictForPostion = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();

        for (District modelDistrict : arrayListDistrictForPostion)
        {
            stringArrayListDistrictForPostion.add(modelDistrict.cityId);
        }
        intDistrictIdByPosition = stringArrayListDistrictForPostion.indexOf(stringDistrictId);

        stringArrayListDistrict.clear();
        // The same placeholder leads the visible labels; it can be shown but not picked.
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict dataSourceDistricti = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistricti.open();
        arrayListDistrict.clear();
        arrayListDistrict = dataSourceDistricti.getRecords();
        dataSourceDistricti.close();

        for (District modelDistrict: arrayListDistrict)
        {
            stringArrayListDistrict.add(modelDistrict.cityName);
        }
        // Position 0 is disabled and drawn gray in the drop-down, so only real districts can be
        // chosen from the list.
        arrayAdapterDistrict = new ArrayAdapter<String>(ProductGalleryActivity.this, android.R.layout.simple_spinner_item, stringArrayListDistrict)
        {
            @Override
            public boolean isEnabled(int position)
            {
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                {
                    tv.setTextColor(Color.GRAY);
                }
                else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        // Preselects the saved district; this can trigger onItemSelected and so a gallery load for
        // that district.
        spinnerDistrict.setSelection(intDistrictIdByPosition);

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Spinner position p maps to arrayListDistrict.get(p - 1); position 0 gives -1 and
                // is ignored, so the placeholder never triggers a load.
                int  intDistrict = position - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (intDistrict >= 0)
                {
                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get(intDistrict).getCityId();
                    handlerGallery.sendEmptyMessage(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Falls back to the first district's id in stringDistrict when the selection is
                // cleared.
                stringDistrict = arrayListDistrict.get(0).getCityId();
            }
        });
    }

    /**
     * Hides any open keyboard for the focused view, and sets the window so the keyboard stays
     * hidden on entry instead of opening on the search box.
     */
    public void removePhoneKeypad() {

        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // This holds even when nothing had focus, so the keyboard does not open on its own when
        // the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    // Request body as text for logging, with the access code left out
    private static String bodyForLog(JSONObject jsonBodyObj) {
        try {
            // A parsed copy is edited so removing ACCESS_CODE for the log leaves the real request
            // body intact; on a parse failure the log gets "".
            JSONObject copy = new JSONObject(jsonBodyObj.toString());
            copy.remove("ACCESS_CODE");
            return copy.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Appends the next page for the current query. The reply is dropped when a full reload started
     * meanwhile, and a failure shows the no-data view only when no rows are loaded yet, so rows
     * already shown stay visible.
     */
    private void webserviceCallNext(String stringUserId, String stringDistrictId, String stringTalukaId, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);

        // Without a connection no request is made and the no-internet view replaces the list.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonBodyObj = new JSONObject();
            try {
                // START and END are 1-based row numbers, both inclusive, from the shared paging
                // counters; WORD and LANG_ID select the search and language.
                jsonBodyObj.put("START", intValue);
                jsonBodyObj.put("END", intLoadLimit);
                jsonBodyObj.put("WORD", stringWord);
                jsonBodyObj.put("LANG_ID", stringLangId);
                jsonBodyObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Logs the body through bodyForLog so the access code is not printed.
            System.out.println("product gallery next JsonObject: .." + bodyForLog(jsonBodyObj));

            String urlJsonObj = "https://api.vineyard.example//api/GetProductAgCity?USER_ID=" + stringUserId + "&CITY_ID=" + stringDistrictId + "&TALUKA_ID=" + stringTalukaId;
            System.out.println("product gallery next Url:" + urlJsonObj);
            // Captures the current load's generation. Example: a next page for generation 3 is in
            // flight, the user types a search and webserviceCall makes it 4, so the late reply is
            // ignored instead of mixing old rows into the new results.
            final int generation = requestGeneration;

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, jsonBodyObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A stale reply ends here, before touching listitems or any view.
                    if (generation != requestGeneration) {
                        return;
                    }
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        // ResponseCode "0" means Data holds rows; any other code leaves the rows
                        // already loaded as they are.
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                listitems.add(parseObjectProductGallery(obj));
                            }

                            myAdapter.notifyDataSetChanged();
                            myAdapter.notifyDataSetChanged();

                            myRecyclerView.setVisibility(View.VISIBLE);
                        } else if (listitems.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (listitems.isEmpty()) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error only matters when nothing has been loaded yet.
                    if (listitems.isEmpty()) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            });
            // Requests go through the app-wide queue, and the reply is handled in the listeners
            // above.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(ProductGalleryActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from row 1 to the widened END for a pull-to-refresh. It clears the list at once and
     * starts a new generation, then swaps in a fresh adapter when the reply arrives. Every exit
     * path turns off the refresh spinner.
     */
    private void webserviceCallSwipe(String stringUserId, String stringDistrictId, String stringTalukaId, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        // Clearing and bumping the generation before sending makes any next-page reply still in
        // flight for the old list be dropped.
        listitems.clear();
        requestGeneration++;

        myRecyclerView.setVisibility(View.VISIBLE);
        // myAdapter is only created in a reply handler, so it can still be null here; the catch
        // keeps the refresh going in that case.
        try
        {
            myAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Shows the refresh spinner even when started by code rather than a pull gesture.
        swipeRefreshLayout.setRefreshing(true);

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonBodyObj = new JSONObject();
            try {
                jsonBodyObj.put("START", intValue);
                jsonBodyObj.put("END", intLoadLimit);
                jsonBodyObj.put("WORD", stringWord);
                jsonBodyObj.put("LANG_ID", stringLangId);
                jsonBodyObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("product gallery JsonObject: .." + bodyForLog(jsonBodyObj));

            String urlJsonObj = "https://api.vineyard.example//api/GetProductAgCity?USER_ID=" + stringUserId + "&CITY_ID=" + stringDistrictId + "&TALUKA_ID=" + stringTalukaId;
            System.out.println("product gallery Url:" + urlJsonObj);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, jsonBodyObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("Data");
                            // The list is cleared again in the reply, since a next page could not
                            // have been appended meanwhile but other full loads share the list.
                            listitems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                listitems.add(parseObjectProductGallery(obj));
                                swipeRefreshLayout.setRefreshing(false);
                            }

                            // A new adapter over the same list resets the recycler's view of the
                            // data after the full replace.
                            myAdapter = new ProductGalleryRecyclerAdapter(listitems, ProductGalleryActivity.this);
                            myRecyclerView.setAdapter(myAdapter);

                            myAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);

                            // An empty Data array with code "0" is shown as no data, the same as a
                            // non-zero code.
                            if (listitems.size() == 0) {
                                myAdapter = new ProductGalleryRecyclerAdapter(listitems, ProductGalleryActivity.this);
                                myRecyclerView.setAdapter(myAdapter);

                                myAdapter.notifyDataSetChanged();
                                myAdapter.notifyDataSetChanged();

                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } else {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(ProductGalleryActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Loads the first page for a new district or search word. It clears the list, starts a new
     * generation and shows the progress dialog on the first call only. The reply handler rebuilds
     * the adapter over the refilled list, or shows the no-data view on an empty result, a non-zero
     * code, a parse failure or a network error.
     */
    private void webserviceCall(final String stringUserId, String stringDistrictId, String stringTalukaId, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitems.clear();
        requestGeneration++;

        myRecyclerView.setVisibility(View.VISIBLE);
        // progressFlag limits showing the dialog to once per activity instance, while each reply
        // path still dismisses it.
        if (progressFlag==0)
        {
            progressFlag =1;
            pd.show();
        }
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonBodyObj = new JSONObject();
            try {
                jsonBodyObj.put("START", intValue);
                jsonBodyObj.put("END", intLoadLimit);
                jsonBodyObj.put("WORD", stringWord);
                jsonBodyObj.put("LANG_ID", stringLangId);
                jsonBodyObj.put("ACCESS_CODE", stringAccessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("product gallery JsonObject: .." + bodyForLog(jsonBodyObj));

            String urlJsonObj = "https://api.vineyard.example//api/GetProductAgCity?USER_ID=" + stringUserId + "&CITY_ID=" + stringDistrictId + "&TALUKA_ID=" + stringTalukaId;
            System.out.println("product gallery Url:" + urlJsonObj);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urlJsonObj, jsonBodyObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Clearing again in the reply keeps rows from being added twice when two
                        // full loads overlap and both replies arrive.
                        listitems.clear();

                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                listitems.add(parseObjectProductGallery(obj));
                                pd.dismiss();
                            }

                            // The adapter is rebuilt here rather than notified, so the recycler
                            // binds to the refilled list from the top.
                            myAdapter = new ProductGalleryRecyclerAdapter(listitems, ProductGalleryActivity.this);
                            myRecyclerView.setAdapter(myAdapter);

                            myAdapter.notifyDataSetChanged();
                            myAdapter.notifyDataSetChanged();

                            pd.dismiss();
                            myRecyclerView.setVisibility(View.VISIBLE);

                            // A successful but empty Data array is treated like a failed search
                            // and shows the no-data view.
                            if (listitems.size() == 0) {
                                myAdapter = new ProductGalleryRecyclerAdapter(listitems, ProductGalleryActivity.this);
                                myRecyclerView.setAdapter(myAdapter);

                                myAdapter.notifyDataSetChanged();
                                myAdapter.notifyDataSetChanged();

                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                        } else {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On any request error the no-data view is shown and the dialog is closed,
                    // with whatever list is held hidden.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(ProductGalleryActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Builds one ProductGallery from a Data entry, reading every field as a string.
     */
    public ProductGallery parseObjectProductGallery(JSONObject jsonObject) {
        ProductGallery modelProductGallery = new ProductGallery();
        try {
            // getString throws on the first missing key; the catch then returns the object with
            // that field and every later one left unset, and callers still add it to the list.
            modelProductGallery.row = jsonObject.getString("Row");
            modelProductGallery.smId = jsonObject.getString("SM_ID");
            modelProductGallery.smName = jsonObject.getString("SM_NAME");
            modelProductGallery.smContact = jsonObject.getString("SM_CONTACT");
            modelProductGallery.smAddress = jsonObject.getString("SM_ADDRESS");
            modelProductGallery.smConPerson = jsonObject.getString("SM_CON_PERSON");
            modelProductGallery.smType = jsonObject.getString("SM_TYPE");
            modelProductGallery.pmId = jsonObject.getString("PM_ID");
            modelProductGallery.pmName = jsonObject.getString("PM_NAME");
            modelProductGallery.pmDesc = jsonObject.getString("PM_DESC");
            modelProductGallery.pmUses = jsonObject.getString("PM_USES");
            modelProductGallery.pmBenifits = jsonObject.getString("PM_BENEFITES");
            modelProductGallery.pmPrice = jsonObject.getString("PM_PRIZE");
            modelProductGallery.pmDiscount = jsonObject.getString("PM_DESCOUNT");
            modelProductGallery.favStatus = jsonObject.getString("FAV_STATUS");
            modelProductGallery.imgUrl = jsonObject.getString("IMAGE_URL");
            modelProductGallery.productView = jsonObject.getString("PRODUCT_VIEW");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never returns null, so each entry in Data yields exactly one row.
        return modelProductGallery;
    }

    /**
     * Binds the views and helpers used by every other method; it must run after setContentView and
     * before any request or spinner setup.
     */
    private void initialization() {
        fab = (MovableFloatingActionButton) findViewById(R.id.fabProductGallery);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlProductGallery);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvProductGallery);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlProductGalleryNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlProductGalleryNoDataAvailable);
        pd = new TransparentProgressDialog(ProductGalleryActivity.this, R.drawable.leaves);
        sharedPreferenceManager = new SharedPreferenceManager(ProductGalleryActivity.this);

        spinnerDistrict = (AppCompatSpinner) findViewById(R.id.spProductGalleryDistrict);
        editTextSearch = (AutoCompleteTextView)findViewById(R.id.etProductGallerySearch);
        linearLayoutManager = new LinearLayoutManager(this);
        // Fixed size lets the recycler skip resizing itself when rows are added, which suits the
        // appending done by webserviceCallNext.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow in the action bar behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() after the default back handling makes sure this activity is closed rather than
        // kept in the stack.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any queued district reload so it cannot start a request after the activity is
        // gone.
        if (handlerGallery != null) {
            handlerGallery.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
