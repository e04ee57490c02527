/*
 * Lets the user set a delivery address by picking a state, district, taluka and village from
 * cascading server lists, plus a free-text address line, and shows and encodes a profile photo.
 * onCreate fills the fields from values stored in SharedPreferenceManager, then starts four list
 * requests using the stored ids. Each successful reply rebuilds a PopupMenu on its field. Picking
 * an item stores that item's id, clears the next field down and requests the next list. Submit
 * checks that every field is filled, writes the joined address into CheckoutActivity.tvAddress,
 * saves it in preferences and closes. The photo is kept in Postphoto as Base64 JPEG text, which
 * can come from the stored photo, ImageUri in onResume or onActivityResult.
 */
package com.LorraVo.ui.Ecommerce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;

import com.LorraVo.MainActivity;
import com.LorraVo.R;
import com.LorraVo.bean.DistrictBean;
import com.LorraVo.bean.StateBean;
import com.LorraVo.bean.TalukaBean;
import com.LorraVo.bean.VillageBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields that the request callbacks and popup listeners read and write
 * later on the main thread, so the order in which replies arrive decides which values end up in
 * these fields.
 */
public class DeliveryaddressActivity extends BaseActivity {
    Context context;
    AppCompatButton btnSubmit;
    EditText etState,etDistrict,etTaluka,et_VillageName,etFullNmae,etMobileno,etAddress;
    CircleImageView iv_Accountuserimage;
    ImageView iv_Camedit;
    /**
     * The state list is created here, while the district, taluka and village lists are created in
     * onCreate. Each must exist before its request method runs, because those methods call clear()
     * first.
     */
    ArrayList<StateBean> arrayListState = new ArrayList<>();
    ArrayList<DistrictBean> districtArrayList;
    ArrayList<TalukaBean> talukaArrayList;
    ArrayList<VillageBean> villageList;
    /**
     * Written by every menu-building loop, where it ends as the last index of that list, for
     * example 4 for five items. It is read only inside those same loops.
     */
    int pos = -1;
    /**
     * This id and the three below hold the current pick at each level. Each list reply compares
     * the id it was requested with against the matching field and drops the reply if they differ.
     */
    String STATE_ID= "";
    String stringDistrictId= "";
    String stringTalukaId= "";
    String stringVillageId= "";
    String USER_ID = "";
    String FULL_NAME = "";
    String STATE_NAME = "";
    String CITY_NAME = "";
    String TALUKA_NAME = "";
    String AREA_NAME = "";
    String MOBILE_NO = "";
    /**
     * Holds either the stored photo value, which is given to Glide as a load source, or Base64
     * JPEG text produced by getStringImage. It is sent as PROFILE_PHOTO by the profile update
     * request.
     */
    String Postphoto = "";
    /**
     * Only the free-text part of the address, without village, taluka, district or state. Submit
     * saves it and onCreate reads it back to refill etAddress.
     */
    String EDITADDRESS = "";
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    /**
     * Public, so code outside this class can hand over an image. onResume takes it and sets it
     * back to null.
     */
    public Uri ImageUri;
    public Bitmap bitmap = null;
    TransparentProgressDialog progressDialog;
    /**
     * Static, so it is shared by all instances of this activity. Only changeLocale sets it.
     */
    private static Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliveryaddress);
        // These lists must exist before the calls at the end of onCreate, because each request
        // method clears its list before sending.
        districtArrayList = new ArrayList<DistrictBean>();
        talukaArrayList = new ArrayList<TalukaBean>();
        villageList = new ArrayList<VillageBean>();
        context = DeliveryaddressActivity.this;
        btnSubmit=findViewById(R.id.btnSubmit);
        iv_Accountuserimage = findViewById(R.id.iv_Accountuserimage);
        iv_Camedit = findViewById(R.id.iv_Camedit);
        etState = findViewById(R.id.etState);
        etDistrict = findViewById(R.id.etDistrict);
        etTaluka = findViewById(R.id.etTaluka);
        et_VillageName = findViewById(R.id.et_VillageName);
        etFullNmae = findViewById(R.id.etFullNmae);
        etMobileno = findViewById(R.id.etMobileno);
        etAddress = findViewById(R.id.etAddress);

        // Every read happens between connectDB and closeDB. Submit and the update reply open and
        // close the store again in the same way before writing.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        FULL_NAME = sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO = sharedPreferenceManager.getString("MOBILE_NUMBER");
        // These ids seed the four start-up requests and the stale-reply checks. The names go into
        // the text fields, so a saved address shows without the user picking it again.
        STATE_ID = sharedPreferenceManager.getString("STATE_ID");
        stringDistrictId = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        CITY_NAME = sharedPreferenceManager.getString("CITY_NAME");
        TALUKA_NAME = sharedPreferenceManager.getString("TALUKA_NAME");
        AREA_NAME = sharedPreferenceManager.getString("AREA_NAME");
        Postphoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
        stringVillageId = sharedPreferenceManager.getString("AREA_ID");
        EDITADDRESS = sharedPreferenceManager.getString("EDITADDRESS");
        sharedPreferenceManager.closeDB();
        // Name and mobile are shown from storage. On submit only the name is read back from its
        // field, into FULL_NAME.
        etFullNmae.setText(FULL_NAME);
        etMobileno.setText(MOBILE_NO);
        mActionBar=getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_delivery_address));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Stored values can be the literal text "null". Emptying a whole "null" value makes an
        // unset value show as an empty field, which the submit checks then reject.
        etState.setText(STATE_NAME.replaceAll("^null$", ""));
        etDistrict.setText(CITY_NAME.replaceAll("^null$", ""));
        etTaluka.setText(TALUKA_NAME.replaceAll("^null$", ""));
        et_VillageName.setText(AREA_NAME.replaceAll("^null$", ""));
        etAddress.setText(EDITADDRESS.replaceAll("^null$", ""));
        iv_Camedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is shared code. onActivityResult takes any Intent it returns,
                // whatever the request code.
                CommonUtils.openBottomSheetImagePicker(DeliveryaddressActivity.this,4,101,102,103);
            }
        });
        // Loads only when the stored value is neither "null" in any letter case nor empty. Glide
        // downloads in the background and calls onResourceReady later.
        if (!Postphoto.equalsIgnoreCase("null") && !Postphoto.equalsIgnoreCase("")) {
            // Snapshot of the value that started this load, compared when the bitmap arrives.
            final String stored = Postphoto;
            Glide.with(this)
                    .asBitmap()
                    .load(Postphoto)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Drops a late download if Postphoto changed in the meantime. For
                            // example, the user picks a gallery image before the download
                            // finishes: onActivityResult sets Postphoto to new Base64 text, which
                            // no longer equals stored, so the picked image is not overwritten.
                            if (!stored.equals(Postphoto)) return;
                            try {
                                iv_Accountuserimage.setImageBitmap(resource);
                                // From here on Postphoto holds Base64 JPEG data, not the stored
                                // value. Any exception during encoding is printed and the field
                                // keeps what it had.
                                Postphoto = getStringImage(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        // Shown and dismissed only around the profile update request in webservicADDDDDDRESSSSS.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshed from the field so a later profile update sends the edited name.
                FULL_NAME = etFullNmae.getText().toString();
                String etstrState = etState.getText().toString();
                String etstrDistrict = etDistrict.getText().toString();
                String etstrTaluka = etTaluka.getText().toString();
                String ett_VillageName = et_VillageName.getText().toString();
                String etstrAddresses = etAddress.getText().toString();
                // Checks run in a fixed order: state, district, taluka, village, address. Only the
                // first empty one is reported. For example, with everything filled but the
                // village, only txt_village is shown and nothing is saved.
                if (TextUtils.isEmpty(etstrState)) {
                    Toast.makeText(context, getString(R.string.txt_select_state), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etstrDistrict)) {
                    Toast.makeText(context, getString(R.string.txt_select_district), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etstrTaluka)) {
                    Toast.makeText(context, getString(R.string.txt_select_taluka), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(ett_VillageName)) {
                    Toast.makeText(context, getString(R.string.txt_village), Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(etstrAddresses)) {
                    Toast.makeText(context, getString(R.string.txt_address), Toast.LENGTH_SHORT).show();
                } else {
                    // Writes to a static view on CheckoutActivity, so that view must already be
                    // set. Parts are joined most specific first: address "12 Lane", village A,
                    // taluka B, district C, state D gives "12 Lane , A , B , C , D".
                    CheckoutActivity.tvAddress.setText(etAddress.getText().toString() + " , " + et_VillageName.getText().toString()
                            + " , " + etTaluka.getText().toString()+" , "+etDistrict.getText().toString()+" , "+etState.getText().toString());
                    Toast.makeText(DeliveryaddressActivity.this, "Address Saved Successfully", Toast.LENGTH_SHORT).show();
                    // Saves the joined line and the bare address line. The selected ids are not
                    // written here; only the profile update reply stores ids.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("SAVEDADDRES",CheckoutActivity.tvAddress.getText().toString());
                    sharedPreferenceManager.setString("EDITADDRESS",etAddress.getText().toString());
                    sharedPreferenceManager.closeDB();
                    // Closes this screen without a server call, returning to the screen below.
                    finish();
                }
            }
        });



        // All four requests start at once using the stored ids, so each list is ready for the
        // saved selection. Replies can come back in any order, and each one is checked against the
        // current id at its level.
        WebServiceState();
        WebserviceGetDistrict(STATE_ID);
        WebserviceGetTaluka(stringDistrictId);
        WebserviceGetVillage(stringTalukaId);
    }
    /**
     * Sends a POST with GET_DATA "Get_AllStates" and rows 0 to 10000. On ResponseCode "0" it fills
     * arrayListState from DATA and attaches a state PopupMenu to etState. Any other code shows the
     * server's message.
     */
    private void WebServiceState() {
        if (ConnectionDetector.getInstance(DeliveryaddressActivity.this).isConnectionAvailable()) {
            // Emptied before sending. Unlike the other three lists, the reply is appended without
            // a stale check or a second clear.
            arrayListState.clear();
            String stringUrlStatus = "https://api.farmstore.example/api/Get_Data";
            System.out.println("STATEEEEE:" + stringUrlStatus);
            JSONObject jsonParam = new JSONObject();
            // The ID, date and extra keys are sent as empty strings because this query needs no
            // parameters.
            try {
                jsonParam.put("START", 0);
                jsonParam.put("END", 10000);
                jsonParam.put("WORD", "NONE");
                jsonParam.put("GET_DATA", "Get_AllStates");
                jsonParam.put("ID1", "");
                jsonParam.put("ID2", "");
                jsonParam.put("ID3", "");
                jsonParam.put("STATUS", "");
                jsonParam.put("START_DATE", "");
                jsonParam.put("END_DATE", "");
                jsonParam.put("EXTRA1", "");
                jsonParam.put("EXTRA2", "");
                jsonParam.put("EXTRA3", "");
                jsonParam.put("LANG_ID", "");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonParam.toString());
            // Volley calls both listeners on the main thread, so the callbacks can touch views
            // directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // A reply without ResponseCode or ResponseMessage throws JSONException
                        // here, which is only printed, so no menu is built.
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (stringResponseCode.equals("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                JSONObject object = jsonArrayData.getJSONObject(i);
                                StateBean bean = ParsStateDatatdata(object);
                                arrayListState.add(bean);
                            }
                            // One menu per successful reply, holding names in server order. It
                            // stays on etState until a later successful reply replaces the click
                            // listener.
                            PopupMenu popupMenu = new PopupMenu(context, etState);
                                for (int i = 0; i < arrayListState.size(); i++) {
                                    pos = i;
                                    popupMenu.getMenu().add(arrayListState.get(pos).getSTATE_NAME());
                                }
                                etState.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The item listener is set again on every tap. Each time
                                        // it replaces the previous one, so only one is active.
                                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem menuItem) {
                                                etState.setText(menuItem.toString());
                                                for (int i = 0; i < arrayListState.size(); i++) {
                                                    // Items are matched back by name, ignoring case. If
                                                    // two states share a name, each match sends a
                                                    // district request and STATE_ID keeps the last one,
                                                    // so only that request's reply passes the stale
                                                    // check.
                                                    if (arrayListState.get(i).getSTATE_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        STATE_ID = arrayListState.get(i).getSTATE_ID();
                                                        // Empties the district so a district from the old
                                                        // state cannot be submitted with the new state.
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
                            Toast.makeText(DeliveryaddressActivity.this,stringResponseMessage,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);

        } else {
            Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * A missing key throws JSONException, which is only printed. The bean comes back with whatever
     * was set before the failure and is still added to the list.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean bean = new StateBean();
        try {
            bean.STATE_ID = jsonObject.getString("STATE_ID");
            bean.STATE_NAME = jsonObject.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Same request shape as the state list, with GET_DATA "Get_CityListByState" and the state id
     * as ID1. A successful reply for the current state fills districtArrayList and attaches a
     * district menu to etDistrict.
     */
    private void WebserviceGetDistrict(final String stateId) {
        if (ConnectionDetector.getInstance(DeliveryaddressActivity.this).isConnectionAvailable()) {
            // The list is emptied again when the reply arrives, and a reply for a state that is
            // no longer the current pick is dropped. The popup built from the previous reply
            // stays attached to the field until a new successful reply replaces it.
            districtArrayList.clear();
            String stringUrlStatus = "https://api.farmstore.example/api/Get_Data";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("START", 0);
                jsonParam.put("END", 10000);
                jsonParam.put("WORD", "NONE");
                jsonParam.put("GET_DATA", "Get_CityListByState");
                jsonParam.put("ID1", stateId);
                jsonParam.put("ID2", "");
                jsonParam.put("ID3", "");
                jsonParam.put("STATUS", "");
                jsonParam.put("START_DATE", "");
                jsonParam.put("END_DATE", "");
                jsonParam.put("EXTRA1", "");
                jsonParam.put("EXTRA2", "");
                jsonParam.put("EXTRA3", "");
                jsonParam.put("LANG_ID", "");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonParam.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + stringResponseCode);
                        // A non-zero code is ignored without any message, unlike the state
                        // request.
                        if (stringResponseCode.equals("0")) {
                            // Stale-reply check. Picking state A and then B quickly sends two
                            // requests; if A's reply comes back after STATE_ID became B, it
                            // returns here and the menu keeps B's districts. TextUtils.equals also
                            // treats two nulls as equal.
                            if (!TextUtils.equals(stateId, STATE_ID)) return;
                            districtArrayList.clear();
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                JSONObject object = jsonArrayData.getJSONObject(i);
                                DistrictBean bean = ParseDistrictdata(object);
                                districtArrayList.add(bean);
                            }
                            // Built fresh and attached to etDistrict, replacing the menu from an
                            // earlier reply.
                            PopupMenu  popupMenu = new PopupMenu(context, etDistrict);
                                for (int i = 0; i < districtArrayList.size(); i++) {
                                    pos = i;
                                    popupMenu.getMenu().add(districtArrayList.get(pos).getCITY_NAME());
                                }
                                etDistrict.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem menuItem) {
                                                etDistrict.setText(menuItem.toString());
                                                for (int i = 0; i < districtArrayList.size(); i++) {
                                                    if (districtArrayList.get(i).getCITY_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        // The id is set before the taluka request is sent,
                                                        // so that request's reply passes its own stale
                                                        // check.
                                                        stringDistrictId = districtArrayList.get(i).getCITY_ID();
                                                        // Clears the taluka shown for the old district.
                                                        // Village text is cleared only when a taluka is
                                                        // picked.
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
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);

        } else {
            Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }
    private DistrictBean ParseDistrictdata(JSONObject jsonObject) {
        DistrictBean bean = new DistrictBean();
        try {

            bean.CITY_ID = jsonObject.getString("CITY_ID");
            bean.CITY_NAME = jsonObject.getString("CITY_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Same request shape, with GET_DATA "Get_TalukaListByCity" and the district id as ID1. Fills
     * talukaArrayList and attaches a taluka menu to etTaluka.
     */
    private void WebserviceGetTaluka(final String districtId) {
        if (ConnectionDetector.getInstance(DeliveryaddressActivity.this).isConnectionAvailable()) {
            talukaArrayList.clear();
            String stringUrlStatus = "https://api.farmstore.example/api/Get_Data";
            System.out.println("Taluka Url :" + stringUrlStatus);
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("START", 0);
                jsonParam.put("END", 10000);
                jsonParam.put("WORD", "NONE");
                jsonParam.put("GET_DATA", "Get_TalukaListByCity");
                jsonParam.put("ID1", districtId);
                jsonParam.put("ID2", "");
                jsonParam.put("ID3", "");
                jsonParam.put("STATUS", "");
                jsonParam.put("START_DATE", "");
                jsonParam.put("END_DATE", "");
                jsonParam.put("EXTRA1", "");
                jsonParam.put("EXTRA2", "");
                jsonParam.put("EXTRA3", "");
                jsonParam.put("LANG_ID", "");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonParam.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + stringResponseCode);
                        System.out.println("Response code is :" + response);
                        if (stringResponseCode.equals("0")) {
                            // Drops replies for a district that is no longer stringDistrictId, for
                            // example when the start-up reply for the stored district comes back
                            // after the user picked another district.
                            if (!TextUtils.equals(districtId, stringDistrictId)) return;
                            talukaArrayList.clear();
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                JSONObject object = jsonArrayData.getJSONObject(i);
                                TalukaBean bean = ParseTalukadata(object);
                                talukaArrayList.add(bean);
                            }
                            PopupMenu popupMenu = new PopupMenu(context, etTaluka);
                                for (int i = 0; i < talukaArrayList.size(); i++) {
                                    pos = i;
                                    popupMenu.getMenu().add(talukaArrayList.get(pos).getTALUKA_NAME());
                                }
                                etTaluka.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem menuItem) {
                                                etTaluka.setText(menuItem.toString());
                                                for (int i = 0; i < talukaArrayList.size(); i++) {
                                                    if (talukaArrayList.get(i).getTALUKA_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        // Stored before sending so the village reply matches
                                                        // in its stale check.
                                                        stringTalukaId = talukaArrayList.get(i).getTALUKA_ID();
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
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);

        } else {
            Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }
    private TalukaBean ParseTalukadata(JSONObject jsonObject) {
        TalukaBean bean = new TalukaBean();
        try {
            bean.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            bean.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Same request shape, with GET_DATA "Get_AreaListByTaluka". The parameter has the same name as
     * the field, so inside this method the bare name refers to the request's taluka id.
     */
    private void WebserviceGetVillage(final String stringTalukaId) {
        if (ConnectionDetector.getInstance(DeliveryaddressActivity.this).isConnectionAvailable()) {
            villageList.clear();
            String stringUrlStatus = "https://api.farmstore.example/api/Get_Data";
            System.out.println("MYVLAGLISt" + stringUrlStatus);
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("START", 0);
                jsonParam.put("END", 10000);
                jsonParam.put("WORD", "NONE");
                jsonParam.put("GET_DATA", "Get_AreaListByTaluka");
                jsonParam.put("ID1", stringTalukaId);
                jsonParam.put("ID2", "");
                jsonParam.put("ID3", "");
                jsonParam.put("STATUS", "");
                jsonParam.put("START_DATE", "");
                jsonParam.put("END_DATE", "");
                jsonParam.put("EXTRA1", "");
                jsonParam.put("EXTRA2", "");
                jsonParam.put("EXTRA3", "");
                jsonParam.put("LANG_ID", "");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("MYVLAGLISt" + jsonParam.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + stringResponseCode);
                        System.out.println("MYVLAGLISt" + response);
                        if (stringResponseCode.equals("0")) {
                            // The left side is the parameter; the qualified right side is the
                            // field holding the current taluka pick. If the qualifier were
                            // dropped, both sides would read the parameter and stale replies would
                            // get through.
                            if (!TextUtils.equals(stringTalukaId, DeliveryaddressActivity.this.stringTalukaId)) return;
                            villageList.clear();
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                JSONObject object = jsonArrayData.getJSONObject(i);
                                VillageBean bean = ParseVillageBean(object);
                                villageList.add(bean);
                            }
                            PopupMenu popupMenu = new PopupMenu(context, et_VillageName);
                                for (int i = 0; i < villageList.size(); i++) {
                                    pos = i;
                                    popupMenu.getMenu().add(villageList.get(pos).getVILLAGE_NAME());
                                }
                                et_VillageName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem menuItem) {
                                                et_VillageName.setText(menuItem.toString());
                                                for (int i = 0; i < villageList.size(); i++) {
                                                    if (villageList.get(i).getVILLAGE_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        // Last level of the chain: only the id is kept and
                                                        // no further request follows.
                                                        stringVillageId = villageList.get(i).getVC_ID();
                                                    }
                                                }
                                                return true;
                                            }
                                        });
                                        popupMenu.show();
                                    }
                                });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjReq);

        } else {
            Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * The server's AREA_NAME and AREA_ID keys are mapped to the bean's VILLAGE_NAME and VC_ID.
     */
    private VillageBean ParseVillageBean(JSONObject jsonObject) {
        VillageBean bean = new VillageBean();
        try {
            bean.VILLAGE_NAME = jsonObject.getString("AREA_NAME");
            bean.VC_ID = jsonObject.getString("AREA_ID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Sends the user's profile with TASK "UPDATE", the current ids at all four levels, FULL_NAME,
     * MOBILE_NO and the photo. On ResponseCode "0" it reads the first DATA1 record, writes its
     * fields to preferences and opens MainActivity. ADDRESS is sent empty.
     */
    private void webservicADDDDDDRESSSSS() {
        if (ConnectionDetector.getInstance(DeliveryaddressActivity.this).isConnectionAvailable()) {
            // Shown before sending. Every reply path below dismisses it: success, non-zero code,
            // exception and network error.
            progressDialog.show();
            String stringUrlStatus = "https://api.farmstore.example/api/UserRegistration";
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("USER_ID", USER_ID);
                jsonParam.put("FULL_NAME", FULL_NAME);
                jsonParam.put("MOBILE_NUMBER", MOBILE_NO);
                jsonParam.put("EMAIL", "");
                jsonParam.put("DATE_OF_BIRTH", "");
                jsonParam.put("ADDRESS", "");
                jsonParam.put("ADHARCARD_NUMBER", "");
                jsonParam.put("TOKEN", "");
                jsonParam.put("STATE_ID", STATE_ID);
                jsonParam.put("CITY_ID", stringDistrictId);
                jsonParam.put("TALUKA_ID", stringTalukaId);
                jsonParam.put("AREA_ID", stringVillageId);
                jsonParam.put("MAC_ADDRESS", "");
                jsonParam.put("TASK", "UPDATE");
                jsonParam.put("EXTRA1", "");
                jsonParam.put("EXTRA2", "");
                jsonParam.put("EXTRA3", "");
                jsonParam.put("LANG_ID", "");
                // PROFILE_PHOTO is sent as the current Postphoto, with a value of exactly "null"
                // sent as empty. That may be Base64 image data or the stored value as it was read.
                jsonParam.put("PROFILE_PHOTO", Postphoto.equals("null") ? "" : Postphoto);

                System.out.println("ADDDDDDRESSSSS :" + stringUrlStatus);
                System.out.println("ADDDDDDRESSSSS :" + jsonParam.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonParam, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + stringResponseCode);
                        System.out.println("ADDDDDDRESSSSS" + stringResponseCode);
                        if (stringResponseCode.equals("0")) {
                            progressDialog.dismiss();
                            // An empty DATA1 array or a missing key throws here. The Exception
                            // catch below dismisses the dialog, and nothing is stored.
                            JSONArray jsonArrayData = response.getJSONArray("DATA1");
                            JSONObject object = jsonArrayData.getJSONObject(0);
                            String stringUSER_ID = object.getString("USER_ID");
                            String stringFULL_NAME = object.getString("FULL_NAME");
                            String stringMOBILE_NO = object.getString("MOBILE_NUMBER");
                            String stringADHARCARD_NUMBER = object.getString("ADHARCARD_NUMBER");
                            String stringDATE_OF_BIRTH = object.getString("DATE_OF_BIRTH");
                            String stringTOKEN = object.getString("TOKEN");
                            String stringPROFILE_PHOTO = object.getString("PROFILE_PHOTO");
                            String stringSTATE_ID = object.getString("STATE_ID");
                            String stringCITY_ID = object.getString("CITY_ID");
                            String stringTALUKA_ID = object.getString("TALUKA_ID");
                            String stringADDRESS = object.getString("ADDRESS");
                            String stringSTATUS = object.getString("STATUS");
                            String stringSTATE_NAME = object.getString("STATE_NAME");
                            String stringCITY_NAME = object.getString("CITY_NAME");
                            String stringTALUKA_NAME = object.getString("TALUKA_NAME");
                            String stringAREA_NAME = object.getString("AREA_NAME");
                            // Overwrites the stored profile with the server's copy, so the next
                            // onCreate starts from these values.
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("USER_ID", stringUSER_ID);
                            sharedPreferenceManager.setString("FULL_NAME", stringFULL_NAME);
                            sharedPreferenceManager.setString("MOBILE_NUMBER", stringMOBILE_NO);
                            sharedPreferenceManager.setString("ADHARCARD_NUMBER", stringADHARCARD_NUMBER);
                            sharedPreferenceManager.setString("DATE_OF_BIRTH", stringDATE_OF_BIRTH);
                            sharedPreferenceManager.setString("TOKEN", stringTOKEN);
                            sharedPreferenceManager.setString("PROFILE_PHOTO", stringPROFILE_PHOTO);
                            sharedPreferenceManager.setString("STATE_ID", stringSTATE_ID);
                            sharedPreferenceManager.setString("CITY_ID", stringCITY_ID);
                            sharedPreferenceManager.setString("TALUKA_ID", stringTALUKA_ID);
                            sharedPreferenceManager.setString("ADDRESS", stringADDRESS);
                            sharedPreferenceManager.setString("STATUS", stringSTATUS);
                            sharedPreferenceManager.setString("STATE_NAME", stringSTATE_NAME);
                            sharedPreferenceManager.setString("CITY_NAME", stringCITY_NAME);
                            sharedPreferenceManager.setString("TALUKA_NAME", stringTALUKA_NAME);
                            sharedPreferenceManager.setString("AREA_NAME", stringAREA_NAME);
                            sharedPreferenceManager.closeDB();
                            // Opens the main screen and closes this one after the stored profile
                            // has been written.
                            Intent intent = new Intent(DeliveryaddressActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            finish();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(DeliveryaddressActivity.this, stringResponseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });
            // Queued with addToRequestQueue, not the addToRequestQueueMax used by the four list
            // requests.
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            Toast.makeText(DeliveryaddressActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }
    /**
     * The action bar Up arrow behaves like the back key. Other items go to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * This runs on every resume, including the first one after onCreate. Postphoto is only
     * replaced if MediaStore returns a bitmap for ImageUri, which is read once. When ImageUri is
     * null, nothing is done and the view and current value stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (ImageUri != null) {
                Uri uri = ImageUri;
                // Cleared before decoding, so later resumes do not process the same image again.
                ImageUri = null;
                bitmap = null;
                // The view is updated from the URI first, so the image shows even if decoding
                // below fails.
                iv_Accountuserimage.setImageURI(uri);
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Postphoto = null;
                Postphoto = getStringImage(bitmap);
                System.out.println("BYT CODE :" + Postphoto);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Compresses to JPEG at quality 80 and Base64-encodes the result with DEFAULT flags, which
     * wrap lines at 76 characters. For example, 30,000 JPEG bytes give 40,000 characters plus
     * about 527 line breaks. A null bitmap throws NullPointerException, which the callers catch.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * An empty code leaves the language as it is. Otherwise the default Locale and the base
     * context's resources change. Views already on screen keep their text until they are loaded
     * again.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration configuration = new android.content.res.Configuration();
        configuration.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }
    /**
     * Any result that carries an Intent is handled, whatever the request or result code. A null
     * Intent returns at once and leaves the photo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        // Setting null first makes the view load the image again even when the new URI equals the
        // one it already shows.
        iv_Accountuserimage.setImageURI(null);
        iv_Accountuserimage.setImageURI(uri);
        bitmap = null;
        // Emptied before decoding, so a failed decode leaves no photo instead of the previous one.
        // It also makes a pending Glide download for the stored photo no longer match, so that
        // download is ignored.
        Postphoto = "";
        try {

            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // Always scaled to exactly 420 by 520 with filtering, whatever the source shape. For
            // example, a 1000 by 1000 image is stretched to that size before encoding.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            Postphoto = getStringImage(scaledBitmap);
            Log.d("VISITPHOTO", ":- " + Postphoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


}
