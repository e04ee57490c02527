/*
 * Walks the user through a four-level address pick (state, district, taluka, village) and then
 * saves the chosen ids to the user's profile on the server. onCreate reads the stored user id,
 * name and mobile number, wires the submit button and starts the state lookup. Each lookup's
 * response builds a PopupMenu on its EditText, and choosing an item stores that level's id in a
 * field and requests the next level's list. Those id fields are shared state: the next lookup's
 * response compares its own argument against them and drops replies for an earlier pick.
 * Submitting posts the ids with the stored user details, saves the returned profile through
 * SharedPreferenceManager and opens MainActivity.
 */
package com.LorraVo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.LorraVo.bean.DistrictBean;
import com.LorraVo.bean.StateBean;
import com.LorraVo.bean.TalukaBean;
import com.LorraVo.bean.VillageBean;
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

/**
 * Volley delivers responses on the main thread by default, so the list and id fields below are
 * read and written on the same thread as the click handlers that use them, and no locking is
 * needed between the two.
 */
public class AddressSelectionActivity extends BaseActivity {

    AppCompatButton btnSubmit;
    EditText etState, etDistrict, etTaluka, et_VillageName;
    /**
     * Set to this activity in onCreate and used as the context for every PopupMenu and most
     * toasts.
     */
    Context context;
    /**
     * Shown only while the profile update request runs; each outcome of that request dismisses it.
     */
    TransparentProgressDialog progressDialog;

    /**
     * One list per level, each refilled from its lookup response. The menu click handlers search
     * these lists by name to turn a picked label back into an id, because the menu items carry
     * only names.
     */
    ArrayList <StateBean> arrayListState = new ArrayList <> ();
    ArrayList <DistrictBean> districtArrayList = new ArrayList <> ();
    ArrayList <TalukaBean> talukaArrayList = new ArrayList <> ();
    ArrayList <VillageBean> villageBeanArrayList = new ArrayList <> ();

    /**
     * Each menu-building loop leaves pos at the last index it added, for example 4 after a
     * five-item list; it stays -1 until the first list arrives.
     */
    int pos = -1;
    /**
     * Ids of the current picks, empty until a menu item is chosen. STATE_ID, stringDistrictId and
     * stringTalukaId also serve as the latest-request markers that the next level's response is
     * checked against, so they must be set before that request is made.
     */
    String STATE_ID = "";
    String stringDistrictId = "";
    String stringTalukaId = "";
    String stringVillageId = "";
    /**
     * Copied from shared preferences in onCreate and sent back unchanged in the update request.
     */
    String USER_ID = "";
    String FULL_NAME = "";
    String MOBILE_NO = "";
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The getColor overload that takes a Theme exists from API 23, so older devices fall back
        // to the single-argument form. The window colour is set before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= 23) getWindow().setStatusBarColor(getResources().getColor(R.color.white, this.getTheme()));
        else getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_address_selection);
        context = this;
        btnSubmit = findViewById(R.id.btnSubmit);
        etState = findViewById(R.id.etState);
        etDistrict = findViewById(R.id.etDistrict);
        etTaluka = findViewById(R.id.etTaluka);
        et_VillageName = findViewById(R.id.et_VillageName);

        // Reads are bracketed by connectDB and closeDB, the same pairing used later when the
        // update response is saved; a key that was never stored comes back as whatever getString
        // returns for it.
        sharedPreferenceManager = new SharedPreferenceManager(AddressSelectionActivity.this);
        sharedPreferenceManager.connectDB();

        USER_ID = sharedPreferenceManager.getString( "USER_ID");
        FULL_NAME = sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO = sharedPreferenceManager.getString("MOBILE_NUMBER");
        sharedPreferenceManager.closeDB();

        progressDialog = new TransparentProgressDialog(AddressSelectionActivity.this, R.drawable.progress_image);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation looks only at the visible text, in the order state, district, taluka,
                // village, and stops at the first empty one. For example, with state and district
                // filled and taluka blank, the taluka toast shows and no request is sent.
                String stringState = etState.getText().toString();
                String stringDistrict = etDistrict.getText().toString();
                String stringTaluka = etTaluka.getText().toString();
                String stringVillage = et_VillageName.getText().toString();

                if (TextUtils.isEmpty(stringState)) {
                    Toast.makeText(context, getString(R.string.txt_select_state), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringDistrict)) {
                    Toast.makeText(context, getString(R.string.txt_select_district), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringTaluka)) {
                    Toast.makeText(context, getString(R.string.txt_select_taluka), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringVillage)) {
                    Toast.makeText(context, getString(R.string.txt_select_village), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only when all four fields hold text.
                    webservicADDDDDDRESSSSS();

                }
            }
        });
        // Starts the chain; etState gets its menu click handler only after this response arrives,
        // so until then tapping it opens no menu.
        WebServiceState();
    }

    /**
     * Loads every state and makes etState open a menu of their names. It is called only from
     * onCreate, so a failure here is not retried while this screen stays open.
     */
    private void WebServiceState() {
        // Offline, only a toast is shown and no handler is attached to etState.
        if (ConnectionDetector.getInstance(AddressSelectionActivity.this).isConnectionAvailable()) {
            // Emptied before the request so that the new response cannot append to an old list.
            arrayListState.clear();
            System.out.println("STATEEEEE:https://service.example/api/Get_Data");

            // Every lookup sends this same body shape; only GET_DATA and ID1 change between the
            // state, district, taluka and village calls, and for states ID1 is empty.
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_AllStates");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("STATEEEEE" + jsonObject.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/Get_Data", jsonObject, new Response.Listener < JSONObject > () {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Only ResponseCode "0" counts as success; any other code takes the toast
                        // branch and builds no menu.
                        String respondcoode = response.getString("ResponseCode");
                        // The message value is unused, but getString throws when the key is
                        // missing, so a reply without it ends in the catch below with no menu
                        // built.
                        response.getString("ResponseMessage");

                        System.out.println("STATESSS" + response.toString());

                        if (respondcoode.equals("0")) {
                            // Each DATA element becomes a StateBean; a missing or non-array DATA
                            // throws and skips the rest of the handler.
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                            }

                            // Items are added in response order and carry only the names, so the
                            // id is recovered later by matching the picked name against
                            // arrayListState.
                            PopupMenu popupMenu = new PopupMenu(context, etState);
                            for (int i = 0; i < arrayListState.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListState.get(i).getSTATE_NAME());
                            }
                            // Replaces any earlier handler on etState. The menu's item listener is
                            // attached again on every tap, so the latest attachment is the one in
                            // effect.
                            etState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etState.setText(item.toString());

                                            // Picking a state loads its districts
                                            for (int i = 0; i < arrayListState.size(); i++) {
                                                if (arrayListState.get(i).getSTATE_NAME().equalsIgnoreCase(item.toString())) {

                                                    // STATE_ID is set before WebserviceGetDistrict is
                                                    // called, because that request's response compares
                                                    // its argument against this field and returns early
                                                    // on a mismatch.
                                                    STATE_ID = arrayListState.get(i).getSTATE_ID();
                                                    // Clearing the district text means an old district
                                                    // name cannot pass the submit check once a new state
                                                    // is chosen.
                                                    etDistrict.setText("");

                                                    WebserviceGetDistrict(arrayListState.get(i).getSTATE_ID());

                                                }
                                            }

                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            // Non-zero response codes show the same message as a network failure.
                            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    {
                        Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        System.out.println("Error is :" + error.toString());
                    }
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a StateBean from one DATA element. A missing key is only logged, so the bean keeps
     * the value its field had after construction and is still added to the list and the menu.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean stateBean = new StateBean();
        try {
            stateBean.STATE_ID = jsonObject.getString("STATE_ID");
            stateBean.STATE_NAME = jsonObject.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stateBean;
    }

    /**
     * Loads the districts of stateid and binds them to etDistrict's menu; called from the state
     * menu with the id just stored in STATE_ID.
     */
    private void WebserviceGetDistrict(String stateid) {
        if (ConnectionDetector.getInstance(AddressSelectionActivity.this).isConnectionAvailable()) {
            // Clearing before the reply means the current district menu finds no name match while
            // the new list loads, so a tap on an old district sets its text but no id.
            districtArrayList.clear();
            System.out.println("stringUrlStatus:https://service.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_CityListByState");
                // ID1 carries the parent id for every level below state; here it is the state id.
                jsonObject.put("ID1", stateid);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/Get_Data", jsonObject, new Response.Listener < JSONObject > () {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String respondcoode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response code is :" + respondcoode);

                        if (respondcoode.equals("0")) {

                            // Drops a reply whose state is no longer the current pick. For
                            // example, picking state A then B quickly sends two requests; if A's
                            // reply arrives last it returns here instead of filling the district
                            // menu with A's districts.
                            if (!stateid.equals(STATE_ID)) return;
                            // Cleared again because two replies for the same state both pass the
                            // guard; without this, picking the same state twice would list every
                            // district twice.
                            districtArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                districtArrayList.add(ParseDistrictdata(jsonArray.getJSONObject(i)));
                            }

                            // A fresh menu is built per reply and captured by the handler below,
                            // so the menu always matches the list this reply filled.
                            PopupMenu popupMenu = new PopupMenu(context, etDistrict);
                            for (int i = 0; i < districtArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(districtArrayList.get(i).getCITY_NAME());
                            }
                            etDistrict.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etDistrict.setText(item.toString());
                                            // As with states, the loop keeps the last
                                            // case-insensitive name match and sends a taluka
                                            // request for every match.
                                            for (int i = 0; i < districtArrayList.size(); i++) {
                                                if (districtArrayList.get(i).getCITY_NAME().equalsIgnoreCase(item.toString())) {

                                                    // Stored before calling WebserviceGetTaluka so that
                                                    // request's response guard matches this id.
                                                    stringDistrictId = districtArrayList.get(i).getCITY_ID();
                                                    // Clearing the taluka text forces a new taluka pick
                                                    // before submit.
                                                    etTaluka.setText("");
                                                    WebserviceGetTaluka(districtArrayList.get(i).getCITY_ID());
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        } else {
                        	Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    {
                    	Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        System.out.println("Error is :" + error.toString());
                    }
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps CITY_ID and CITY_NAME from one DATA element; a missing key is logged and the bean is
     * returned anyway.
     */
    private DistrictBean ParseDistrictdata(JSONObject jsonObject) {
        DistrictBean districtBean = new DistrictBean();
        try {
            districtBean.CITY_ID = jsonObject.getString("CITY_ID");
            districtBean.CITY_NAME = jsonObject.getString("CITY_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtBean;
    }

    /**
     * Loads the talukas of districtid into etTaluka's menu; the request, guard and menu steps
     * mirror the district lookup one level down.
     */
    private void WebserviceGetTaluka(String districtid) {
        if (ConnectionDetector.getInstance(AddressSelectionActivity.this).isConnectionAvailable()) {
            talukaArrayList.clear();
            System.out.println("Taluka Url :https://service.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_TalukaListByCity");
                jsonObject.put("ID1", districtid);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/Get_Data", jsonObject, new Response.Listener < JSONObject > () {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String respondcoode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response code is :" + respondcoode);
                        System.out.println("Response code is :" + response);
                        if (respondcoode.equals("0")) {

                            // Returns when the user has picked another district since this request
                            // went out. For example, choosing district 5 and then district 7
                            // before the first reply lands makes the reply for 5 stop here.
                            if (!districtid.equals(stringDistrictId)) return;
                            // Cleared again so that two replies for the same district do not both
                            // append their talukas.
                            talukaArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                talukaArrayList.add(ParseTalukadata(jsonArray.getJSONObject(i)));
                            }

                            PopupMenu popupMenu = new PopupMenu(context, etTaluka);
                            for (int i = 0; i < talukaArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(talukaArrayList.get(i).getTALUKA_NAME());
                            }
                            etTaluka.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etTaluka.setText(item.toString());
                                            for (int i = 0; i < talukaArrayList.size(); i++) {
                                                if (talukaArrayList.get(i).getTALUKA_NAME().equalsIgnoreCase(item.toString())) {

                                                    // Stored before WebserviceGetVillage runs so the
                                                    // village response guard accepts that reply.
                                                    stringTalukaId = talukaArrayList.get(i).getTALUKA_ID();
                                                    // Clearing the village text forces a new village
                                                    // pick before submit.
                                                    et_VillageName.setText("");
                                                    WebserviceGetVillage(talukaArrayList.get(i).getTALUKA_ID());
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        } else {
                            // Non-zero codes here show a generic message rather than the server's
                            // ResponseMessage.
                            Toast.makeText(AddressSelectionActivity.this, "else error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Removing the handler stops the menu built for an earlier district from being
                    // opened after this district's taluka load fails. The taluka and village
                    // errors do this; the state and district errors leave their handlers in place.
                    etTaluka.setOnClickListener(null);
                    Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps TALUKA_ID and TALUKA_NAME from one DATA element; a missing key is logged and the bean
     * is still returned.
     */
    private TalukaBean ParseTalukadata(JSONObject jsonObject) {
        TalukaBean talukaBean = new TalukaBean();
        try {
            talukaBean.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            talukaBean.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return talukaBean;
    }

    /**
     * Loads the villages of talukaid into et_VillageName's menu. This is the last level, so
     * picking an item only stores its id and starts no further request.
     */
    private void WebserviceGetVillage(String talukaid) {
        if (ConnectionDetector.getInstance(AddressSelectionActivity.this).isConnectionAvailable()) {
            villageBeanArrayList.clear();
            System.out.println("MYVLAGLISthttps://service.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_AreaListByTaluka");
                jsonObject.put("ID1", talukaid);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("MYVLAGLISt" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/Get_Data", jsonObject, new Response.Listener < JSONObject > () {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String respondcoode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("Response code is :" + respondcoode);
                        System.out.println("MYVLAGLISt" + response);
                        if (respondcoode.equals("0")) {

                            // Returns when the taluka pick has changed since this request was
                            // sent, so the village menu never lists another taluka's villages.
                            if (!talukaid.equals(stringTalukaId)) return;
                            // Cleared again so that repeated replies for the same taluka do not
                            // duplicate villages.
                            villageBeanArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                villageBeanArrayList.add(ParseVillageBean(jsonArray.getJSONObject(i)));
                            }

                            PopupMenu popupMenu = new PopupMenu(context, et_VillageName);
                            for (int i = 0; i < villageBeanArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(villageBeanArrayList.get(i).getVILLAGE_NAME());
                            }
                            et_VillageName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            et_VillageName.setText(item.toString());
                                            for (int i = 0; i < villageBeanArrayList.size(); i++) {
                                                if (villageBeanArrayList.get(i).getVILLAGE_NAME().equalsIgnoreCase(item.toString())) {

                                                    // The village id comes from VC_ID, which
                                                    // ParseVillageBean fills from AREA_ID; it is sent
                                                    // back as AREA_ID on submit.
                                                    stringVillageId = villageBeanArrayList.get(i).getVC_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        } else {
                            Toast.makeText(AddressSelectionActivity.this, "else error..", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Removes the village menu handler so a list belonging to an earlier taluka
                    // cannot be opened after a failed load.
                    et_VillageName.setOnClickListener(null);
                    Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the server's AREA_NAME and AREA_ID onto the bean's VILLAGE_NAME and VC_ID; a missing
     * key is logged and the bean is still returned.
     */
    private VillageBean ParseVillageBean(JSONObject jsonObject) {
        VillageBean villageBean = new VillageBean();
        try {
            villageBean.VILLAGE_NAME = jsonObject.getString("AREA_NAME");
            villageBean.VC_ID = jsonObject.getString("AREA_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return villageBean;
    }

    /**
     * Posts the profile with TASK UPDATE, the four picked ids and the stored user id, name and
     * mobile number; every other profile field goes out empty.
     */
    private void webservicADDDDDDRESSSSS() {
        if (ConnectionDetector.getInstance(AddressSelectionActivity.this).isConnectionAvailable()) {
            // Shown before the body is built; the success, server-error, exception and
            // network-error paths below each dismiss it.
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("FULL_NAME", FULL_NAME);
                jsonObject.put("MOBILE_NUMBER", MOBILE_NO);
                jsonObject.put("EMAIL", "");
                jsonObject.put("DATE_OF_BIRTH", "");
                jsonObject.put("ADDRESS", "");
                jsonObject.put("ADHARCARD_NUMBER", "");
                jsonObject.put("TOKEN", "");
                // These ids come from the menu picks, not from the text fields, and stay empty for
                // any level whose item was never chosen.
                jsonObject.put("STATE_ID", STATE_ID);
                jsonObject.put("CITY_ID", stringDistrictId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("AREA_ID", stringVillageId);
                jsonObject.put("MAC_ADDRESS", "");
                jsonObject.put("PROFILE_PHOTO", "");
                jsonObject.put("TASK", "UPDATE");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

                System.out.println("ADDDDDDRESSSSS :https://service.example/api/UserRegistration");
                System.out.println("ADDDDDDRESSSSS :" + jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example/api/UserRegistration", jsonObject, new Response.Listener < JSONObject > () {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String respondcoode = response.getString("ResponseCode");
                        String respondMsg = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + respondcoode);
                        System.out.println("ADDDDDDRESSSSS" + respondcoode);

                        // Only ResponseCode "0" saves the profile and leaves this screen; any
                        // other code shows the server's message.
                        if (respondcoode.equals("0")) {
                            // Dismissed before parsing, so an exception thrown below still leaves
                            // the dialog closed; the catch dismisses it again.
                            progressDialog.dismiss();
                            // Only the first element of DATA1 is read. An empty array makes
                            // getJSONObject(0) throw, which ends in the catch with no navigation
                            // and no message.
                            JSONArray dataArray = response.getJSONArray("DATA1");

                            JSONObject jsonObject = dataArray.getJSONObject(0);
                            String userID = jsonObject.getString("USER_ID");
                            // These locals shadow the FULL_NAME and STATE_ID fields, so the fields
                            // keep their earlier values and only preferences receive the server's
                            // copies.
                            String FULL_NAME = jsonObject.getString("FULL_NAME");
                            String MOBILE_NUMBER = jsonObject.getString("MOBILE_NUMBER");
                            String ADHARCARD_NUMBER = jsonObject.getString("ADHARCARD_NUMBER");
                            String DATE_OF_BIRTH = jsonObject.getString("DATE_OF_BIRTH");
                            String TOKEN = jsonObject.getString("TOKEN");
                            String PROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
                            String STATE_ID = jsonObject.getString("STATE_ID");
                            String CITY_ID = jsonObject.getString("CITY_ID");
                            String TALUKA_ID = jsonObject.getString("TALUKA_ID");
                            String ADDRESS = jsonObject.getString("ADDRESS");
                            String STATUS = jsonObject.getString("STATUS");
                            String CITY_NAME = jsonObject.getString("CITY_NAME");
                            String TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
                            String AREA_NAME = jsonObject.getString("AREA_NAME");
                            String STATE_NAME = jsonObject.getString("STATE_NAME");

                            // Writes are bracketed by connectDB and closeDB, matching the reads in
                            // onCreate; every value comes from the server reply, not from the
                            // picks.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString( "USER_ID", userID);
                            sharedPreferenceManager.setString( "FULL_NAME", FULL_NAME);
                            sharedPreferenceManager.setString( "MOBILE_NUMBER", MOBILE_NUMBER);
                            sharedPreferenceManager.setString( "ADHARCARD_NUMBER", ADHARCARD_NUMBER);
                            sharedPreferenceManager.setString( "DATE_OF_BIRTH", DATE_OF_BIRTH);
                            sharedPreferenceManager.setString( "TOKEN", TOKEN);
                            sharedPreferenceManager.setString( "PROFILE_PHOTO", PROFILE_PHOTO);
                            sharedPreferenceManager.setString( "STATE_ID", STATE_ID);
                            sharedPreferenceManager.setString( "CITY_ID", CITY_ID);
                            sharedPreferenceManager.setString( "TALUKA_ID", TALUKA_ID);
                            sharedPreferenceManager.setString( "ADDRESS", ADDRESS);
                            sharedPreferenceManager.setString( "STATUS", STATUS);
                            sharedPreferenceManager.setString( "STATE_NAME", STATE_NAME);
                            sharedPreferenceManager.setString( "CITY_NAME", CITY_NAME);
                            sharedPreferenceManager.setString( "TALUKA_NAME", TALUKA_NAME);
                            sharedPreferenceManager.setString( "AREA_NAME", AREA_NAME);
                            sharedPreferenceManager.closeDB();

                            // Opens MainActivity and finishes this screen, so Back from there does
                            // not return to address selection.
                            Intent intent = new Intent(AddressSelectionActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            finish();

                        } else {
                            progressDialog.dismiss();
                            // Shows the server's ResponseMessage as sent, which may be empty.
                            Toast.makeText(AddressSelectionActivity.this, respondMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors only close the dialog; unlike the lookup requests, no message
                    // is shown to the user.
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline, nothing is sent; the dialog was not shown on this branch.
            Toast.makeText(AddressSelectionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }
}
