/*
 * Shows and edits the user's profile: name, mobile number, photo and a location picked as state,
 * district, taluka and village. onCreate fills the fields from shared preferences, then sends one
 * lookup per level using the stored IDs. Each lookup reply rebuilds the popup menu on that level's
 * field, and picking an entry stores its ID, clears the next field and requests the next level.
 * Replies for a parent that is no longer selected are dropped. Submit posts the IDs, name and
 * photo as an update, stores the returned profile and opens MainActivity.
 */
package com.LorraVo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;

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
import com.android.volley.Response;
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
 * Each location level is held twice: as field text, which submit validation checks, and as an ID
 * field, which goes into the update request and is compared by the lookup replies to drop late
 * answers.
 */
public class UserProfileActivity extends BaseActivity {
    EditText etState, etDistrict, etTaluka, et_VillageName, etFullNmae, etMobileno;
    /**
     * Names the screen that opened this one; only Login and Home change anything, and the
     * comparison ignores case.
     */
    String FROMMMMM;
    ActionBar mActionBar;
    /**
     * This list and the district, taluka and village lists below mirror the entries of their
     * popups and are searched by name when an entry is picked; each is cleared when its request is
     * sent and refilled when a matching reply arrives.
     */
    ArrayList<StateBean> arrayListState = new ArrayList<>();
    /**
     * Used between connectDB and closeDB calls: once for the reads in onCreate and once for the
     * writes after a successful submit.
     */
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<DistrictBean> districtArrayList = new ArrayList<>();
    ArrayList<TalukaBean> talukaArrayList = new ArrayList<>();
    ArrayList<VillageBean> villageBeanArrayList = new ArrayList<>();
    int pos = -1;
    /**
     * Static, so the locale set by changeLocale is shared by every instance of this activity.
     */
    private static Locale myLocale;
    AppCompatButton btnSubmit;
    /**
     * The ID fields are the current selection and are the values the lookup replies compare
     * against; Postphoto holds the stored photo value, a Base64 JPEG once an image has been loaded
     * or picked, or empty while a pick is being decoded.
     */
    String STATE_ID = "", stringDistrictId = "", stringTalukaId = "", stringVillageId = "", USER_ID = "", FULL_NAME = "", STATE_NAME = "", CITY_NAME = "", TALUKA_NAME = "", AREA_NAME = "", MOBILE_NO = "", Postphoto = "", REF_CODE;
    /**
     * Shown only by the submit call and dismissed on each of its outcomes.
     */
    TransparentProgressDialog progressDialog;
    Context context;
    CircleImageView iv_Accountuserimage;
    RelativeLayout rlCamera;
    ImageView iv_Camedit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Kept so the anonymous listeners below can build popups and toasts without naming the
        // activity.
        context = this;
        btnSubmit = findViewById(R.id.btnSubmit);
        rlCamera = findViewById(R.id.rlCamera);
        iv_Accountuserimage = findViewById(R.id.iv_Accountuserimage);
        iv_Camedit = findViewById(R.id.iv_Camedit);
        etState = findViewById(R.id.etState);
        etDistrict = findViewById(R.id.etDistrict);
        etTaluka = findViewById(R.id.etTaluka);
        et_VillageName = findViewById(R.id.et_VillageName);
        etFullNmae = findViewById(R.id.etFullNmae);
        etMobileno = findViewById(R.id.etMobileno);
        // Every value read here is the stored profile; the submit handler writes most of these
        // keys back after a successful update.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        FULL_NAME = sharedPreferenceManager.getString("FULL_NAME");
        MOBILE_NO = sharedPreferenceManager.getString("MOBILE_NUMBER");
        STATE_ID = sharedPreferenceManager.getString("STATE_ID");
        stringDistrictId = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        CITY_NAME = sharedPreferenceManager.getString("CITY_NAME");
        TALUKA_NAME = sharedPreferenceManager.getString("TALUKA_NAME");
        AREA_NAME = sharedPreferenceManager.getString("AREA_NAME");
        Postphoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
        stringVillageId = sharedPreferenceManager.getString("AREA_ID");
        REF_CODE = sharedPreferenceManager.getString("REF_CODE");
        System.out.println("etRefCode" + REF_CODE);
        // A missing extra gives null, which the check below skips.
        FROMMMMM = getIntent().getStringExtra("FROMMMMM");

        // Login hides the photo edit control and Home shows it; a missing extra or any other value
        // leaves rlCamera as the layout sets it.
        if (FROMMMMM != null) {
            if (FROMMMMM.equalsIgnoreCase("Login")) {
                rlCamera.setVisibility(View.GONE);
            } else if (FROMMMMM.equalsIgnoreCase("Home")) {
                rlCamera.setVisibility(View.VISIBLE);
            }
        }
        // Closed only after the last read, so every getString above runs on a connected manager.
        sharedPreferenceManager.closeDB();
        etFullNmae.setText(FULL_NAME);
        etMobileno.setText(MOBILE_NO);
        // Assumes the theme supplies an action bar; the up arrow enabled here is handled in
        // onOptionsItemSelected.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.profile));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // replace removes every occurrence of the text null, so a stored value of null shows as an
        // empty field, and an empty field then blocks submit until an entry is picked from the
        // popup.
        etState.setText(STATE_NAME.replace("null", ""));
        etDistrict.setText(CITY_NAME.replace("null", ""));
        etTaluka.setText(TALUKA_NAME.replace("null", ""));
        et_VillageName.setText(AREA_NAME.replace("null", ""));
        iv_Camedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever result reaches this activity is handled in onActivityResult, which does
                // not look at the request code.
                CommonUtils.openBottomSheetImagePicker(UserProfileActivity.this, 4, 101, 102, 103);

            }
        });
        // A stored value of null or empty means no photo, so the view keeps its layout image and
        // Postphoto is sent as is.
        if (!Postphoto.equalsIgnoreCase("null") && !Postphoto.equalsIgnoreCase("")) {
            // Snapshot of the value this load started from, compared when the bitmap arrives.
            final String stored = Postphoto;
            Glide.with(this)
                    .asBitmap()
                    .load(Postphoto)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // onActivityResult sets Postphoto to empty and then to a new Base64
                            // string, so a load finishing after the user picked a new photo no
                            // longer matches and is dropped instead of replacing the picked image.
                            if (!stored.equals(Postphoto)) {
                                return;
                            }
                            try {
                                iv_Accountuserimage.setImageBitmap(resource);
                                // From here Postphoto holds JPEG data instead of the stored value,
                                // so a later submit sends the loaded image itself.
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
        // Created before the submit listener is attached, so the dialog exists by the time
        // webservicADDDDDDRESSSSS can show it.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from the field at click time; the mobile number is not re-read
                // and comes from preferences.
                FULL_NAME = etFullNmae.getText().toString();
                String State = etState.getText().toString();
                String District = etDistrict.getText().toString();
                String Taluka = etTaluka.getText().toString();
                String village = et_VillageName.getText().toString();
                // Checks run top to bottom and the first empty field shows its message; only the
                // field text is checked, not the stored IDs.
                if (TextUtils.isEmpty(State)) {
                    Toast.makeText(context, getString(R.string.txt_select_state), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(District)) {
                    Toast.makeText(context, getString(R.string.txt_select_district), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(Taluka)) {
                    Toast.makeText(context, getString(R.string.txt_select_taluka), Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(village)) {
                    Toast.makeText(context, getString(R.string.txt_village), Toast.LENGTH_SHORT).show();

                } else {
                    webservicADDDDDDRESSSSS();

                }
            }
        });
        // All four lookups are sent together using the stored IDs, so each popup is ready without
        // picking its parent again. Each reply passes its stale check because the argument equals
        // the current ID, unless the user picks a new parent before it arrives.
        WebServiceState();
        WebserviceGetDistrict(STATE_ID);
        WebserviceGetTaluka(stringDistrictId);
        WebserviceGetVillage(stringTalukaId);
    }

    /**
     * Loads all states. On ResponseCode "0" it fills the state popup, otherwise it shows the
     * server's message, and when offline it shows a connection message.
     */
    private void WebServiceState() {
        // Offline, nothing is sent and the state list keeps its entries.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before sending so a repeated call cannot append a second copy of every
            // state.
            arrayListState.clear();
            String stringUrlStatus = "https://service.example/api/Get_Data";
            System.out.println("STATEEEEE:" + stringUrlStatus);
            // Every lookup in this class sends this same body shape; only GET_DATA and ID1 differ,
            // and the state lookup has no parent so ID1 is empty.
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
                // A failed put is only printed; the request is still sent with the keys added so
                // far.
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonObject.toString());

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("STATESSS" + response.toString());
                                // Only ResponseCode 0 counts as success; DATA is then expected to
                                // hold one object per state.
                                if (ResponseCode.equals("0")) {
                                    JSONArray DATA = response.getJSONArray("DATA");
                                    for (int i = 0; i < DATA.length(); i++) {
                                        JSONObject DATA_ = DATA.getJSONObject(i);
                                        arrayListState.add(ParsStateDatatdata(DATA_));

                                    }
                                    // A new popup is built for each reply and anchored to the
                                    // state field, with entries in the order the server returned
                                    // them.
                                    PopupMenu popup = new PopupMenu(context, etState);
                                    for (int j = 0; j < arrayListState.size(); j++) {
                                        pos = j;
                                        popup.getMenu().add(arrayListState.get(j).getSTATE_NAME());

                                    }
                                    // Replaces any earlier click listener, so the field always
                                    // opens the popup from the latest reply.
                                    etState.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etState.setText(item.toString());
                                                    // Names are matched ignoring case and the loop does
                                                    // not stop at the first hit, so with two states of
                                                    // the same name the later one's ID is kept and a
                                                    // district request is sent for each match.
                                                    for (int k = 0; k < arrayListState.size(); k++) {
                                                        if (arrayListState.get(k).getSTATE_NAME().equalsIgnoreCase(item.toString())) {
                                                            // STATE_ID must change before the district request
                                                            // is made: the reply handler compares its stateId
                                                            // with STATE_ID and would otherwise drop the new
                                                            // list.
                                                            STATE_ID = arrayListState.get(k).getSTATE_ID();
                                                            // Only the district text is cleared here; the submit
                                                            // check then requires a district to be picked again.
                                                            etDistrict.setText("");
                                                            WebserviceGetDistrict(arrayListState.get(k).getSTATE_ID());
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popup.show();
                                        }
                                    });
                                } else {
                                    // A non-zero ResponseCode shows the server's message.
                                    Toast.makeText(UserProfileActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            // Lookups go through addToRequestQueueMax, while the submit uses addToRequestQueue.
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies STATE_ID and STATE_NAME into a new bean. If a key is missing the exception is printed
     * and the bean is still returned with that field left as StateBean sets it, so the list gets
     * exactly one entry per array element.
     */
    private StateBean ParsStateDatatdata(JSONObject DATA_) {
        StateBean stateBean = new StateBean();
        try {
            stateBean.STATE_ID = DATA_.getString("STATE_ID");
            stateBean.STATE_NAME = DATA_.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stateBean;
    }

    /**
     * Requests the districts of stateId and, if that state is still selected when the reply
     * arrives, rebuilds the district popup. Picking a district stores its ID, empties the taluka
     * field and requests that district's talukas.
     */
    private void WebserviceGetDistrict(String stateId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            districtArrayList.clear();
            String stringUrlStatus = "https://service.example/api/Get_Data";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_CityListByState");
                // The parent ID goes in ID1; the other lookups follow the same rule with their own
                // parent.
                jsonObject.put("ID1", stateId);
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
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("Response code is :" + ResponseCode);
                                // A non-zero ResponseCode is ignored here with no message, and the
                                // district popup stays as it was.
                                if (ResponseCode.equals("0")) {
                                    // Drops late replies: if the user picks a state with ID 5 and
                                    // then one with ID 7, STATE_ID is 7 when the reply for 5
                                    // arrives, so it is discarded. TextUtils.equals also treats
                                    // two nulls as equal.
                                    if (!TextUtils.equals(stateId, STATE_ID)) {
                                        return;
                                    }
                                    // Cleared again because two requests for the same state, such
                                    // as the initial load and a re-pick of that state, both pass
                                    // the check and would otherwise fill the list twice.
                                    districtArrayList.clear();
                                    JSONArray DATA = response.getJSONArray("DATA");

                                    for (int i = 0; i < DATA.length(); i++) {
                                        JSONObject DATA_ = DATA.getJSONObject(i);
                                        districtArrayList.add(ParseDistrictdata(DATA_));
                                    }
                                    PopupMenu popup = new PopupMenu(context, etDistrict);
                                    for (int j = 0; j < districtArrayList.size(); j++) {
                                        pos = j;
                                        popup.getMenu().add(districtArrayList.get(j).getCITY_NAME());

                                    }
                                    etDistrict.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etDistrict.setText(item.toString());
                                                    for (int k = 0; k < districtArrayList.size(); k++) {
                                                        // Duplicate district names resolve to the last
                                                        // match, and a taluka request is sent per match; the
                                                        // earlier reply is then dropped by the taluka stale
                                                        // check because stringDistrictId already holds the
                                                        // last ID.
                                                        if (districtArrayList.get(k).getCITY_NAME().equalsIgnoreCase(item.toString())) {
                                                            // Set before requesting talukas so that reply passes
                                                            // its comparison with stringDistrictId.
                                                            stringDistrictId = districtArrayList.get(k).getCITY_ID();
                                                            etTaluka.setText("");
                                                            WebserviceGetTaluka(districtArrayList.get(k).getCITY_ID());
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popup.show();
                                        }


                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies CITY_ID and CITY_NAME into a new bean; a missing key is printed and the bean is still
     * returned.
     */
    private DistrictBean ParseDistrictdata(JSONObject DATA_) {
        DistrictBean districtBean = new DistrictBean();
        try {
            districtBean.CITY_ID = DATA_.getString("CITY_ID");
            districtBean.CITY_NAME = DATA_.getString("CITY_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtBean;
    }

    /**
     * Same flow one level down: the reply is checked against stringDistrictId, and a pick stores
     * stringTalukaId, empties the village field and requests that taluka's villages.
     */
    private void WebserviceGetTaluka(String districtId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            talukaArrayList.clear();
            String stringUrlStatus = "https://service.example/api/Get_Data";
            System.out.println("Taluka Url :" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_TalukaListByCity");
                jsonObject.put("ID1", districtId);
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
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("Response code is :" + ResponseCode);
                                System.out.println("Response code is :" + response);

                                if (ResponseCode.equals("0")) {
                                    // A reply for a district that is no longer selected is
                                    // discarded, just as in the district lookup.
                                    if (!TextUtils.equals(districtId, stringDistrictId)) {
                                        return;
                                    }
                                    // Cleared again so two accepted replies for the same district
                                    // do not double the entries.
                                    talukaArrayList.clear();
                                    JSONArray DATA = response.getJSONArray("DATA");

                                    for (int i = 0; i < DATA.length(); i++) {
                                        JSONObject DATA_ = DATA.getJSONObject(i);
                                        talukaArrayList.add(ParseTalukadata(DATA_));

                                    }
                                    PopupMenu popup = new PopupMenu(context, etTaluka);
                                    for (int j = 0; j < talukaArrayList.size(); j++) {
                                        pos = j;
                                        popup.getMenu().add(talukaArrayList.get(j).getTALUKA_NAME());

                                    }
                                    etTaluka.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etTaluka.setText(item.toString());
                                                    for (int k = 0; k < talukaArrayList.size(); k++) {
                                                        if (talukaArrayList.get(k).getTALUKA_NAME().equalsIgnoreCase(item.toString())) {
                                                            // Set before the village request so its reply passes
                                                            // the comparison with stringTalukaId.
                                                            stringTalukaId = talukaArrayList.get(k).getTALUKA_ID();
                                                            et_VillageName.setText("");
                                                            WebserviceGetVillage(talukaArrayList.get(k).getTALUKA_ID());
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popup.show();
                                        }


                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Network errors are dropped without a message here, unlike the state and district
                // lookups.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies TALUKA_ID and TALUKA_NAME into a new bean; a missing key is printed and the bean is
     * still returned.
     */
    private TalukaBean ParseTalukadata(JSONObject DATA_) {
        TalukaBean talukaBean = new TalukaBean();
        try {
            talukaBean.TALUKA_ID = DATA_.getString("TALUKA_ID");
            talukaBean.TALUKA_NAME = DATA_.getString("TALUKA_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return talukaBean;
    }

    /**
     * Last level: the reply is checked against stringTalukaId, and a pick only stores
     * stringVillageId; no further request follows.
     */
    private void WebserviceGetVillage(String talukaId) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            villageBeanArrayList.clear();
            String stringUrlStatus = "https://service.example/api/Get_Data";
            System.out.println("MYVLAGLISt" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_AreaListByTaluka");
                jsonObject.put("ID1", talukaId);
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
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("Response code is :" + ResponseCode);
                                System.out.println("MYVLAGLISt" + response);

                                if (ResponseCode.equals("0")) {
                                    // A reply for a taluka that is no longer selected is
                                    // discarded.
                                    if (!TextUtils.equals(talukaId, stringTalukaId)) {
                                        return;
                                    }
                                    // Cleared again so two accepted replies for the same taluka do
                                    // not double the entries.
                                    villageBeanArrayList.clear();
                                    JSONArray DATA = response.getJSONArray("DATA");

                                    for (int i = 0; i < DATA.length(); i++) {
                                        JSONObject DATA_ = DATA.getJSONObject(i);
                                        villageBeanArrayList.add(ParseVillageBean(DATA_));
                                    }
                                    PopupMenu popup = new PopupMenu(context, et_VillageName);
                                    for (int j = 0; j < villageBeanArrayList.size(); j++) {
                                        pos = j;
                                        popup.getMenu().add(villageBeanArrayList.get(j).getVILLAGE_NAME());

                                    }
                                    et_VillageName.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    et_VillageName.setText(item.toString());
                                                    for (int k = 0; k < villageBeanArrayList.size(); k++) {
                                                        if (villageBeanArrayList.get(k).getVILLAGE_NAME().equalsIgnoreCase(item.toString())) {
                                                            // No early exit, so with duplicate village names the
                                                            // last match's ID is kept.
                                                            stringVillageId = villageBeanArrayList.get(k).getVC_ID();
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popup.show();
                                        }


                                    });

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(UserProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server names villages as areas: AREA_NAME and AREA_ID fill the village bean, and that ID
     * is what submit sends and stores as AREA_ID.
     */
    private VillageBean ParseVillageBean(JSONObject DATA_) {
        VillageBean villageBean = new VillageBean();
        try {
            villageBean.VILLAGE_NAME = DATA_.getString("AREA_NAME");
            villageBean.VC_ID = DATA_.getString("AREA_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return villageBean;
    }

    /**
     * Posts the profile with TASK set to UPDATE and, on ResponseCode 0, stores the returned
     * profile and leaves for MainActivity. The progress dialog is dismissed on every outcome:
     * success, a server error code, a parse exception, a network error and the offline branch.
     */
    private void webservicADDDDDDRESSSSS() {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            progressDialog.show();
            String URLL = "https://service.example/api/UserRegistration";
            JSONObject jsonObject = new JSONObject();
            try {
                // Location IDs are the current selection fields, the name comes from the field at
                // click time, and keys this screen does not edit are sent empty.
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("FULL_NAME", FULL_NAME);
                jsonObject.put("MOBILE_NUMBER", MOBILE_NO);
                jsonObject.put("EMAIL", "");
                jsonObject.put("DATE_OF_BIRTH", "");
                jsonObject.put("ADDRESS", "");
                jsonObject.put("ADHARCARD_NUMBER", "");
                jsonObject.put("TOKEN", "");
                jsonObject.put("STATE_ID", STATE_ID);
                jsonObject.put("CITY_ID", stringDistrictId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("AREA_ID", stringVillageId);
                jsonObject.put("MAC_ADDRESS", "");
                jsonObject.put("TASK", "UPDATE");
                // REF_CODE is read from preferences in onCreate and sent in both EXTRA1 and
                // EXTRA2.
                jsonObject.put("EXTRA1", REF_CODE);
                jsonObject.put("EXTRA2", REF_CODE);
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
                // A value of exactly "null" is sent as an empty string, so a missing photo is empty.
                // The value is either the stored photo value or a Base64 JPEG set by the image
                // code.
                jsonObject.put("PROFILE_PHOTO", Postphoto.equals("null") ? "" : Postphoto);

                System.out.println("ADDDDDDRESSSSS :" + URLL);
                System.out.println("ADDDDDDRESSSSS :" + jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("Response code is :" + ResponseCode);
                                System.out.println("ADDDDDDRESSSSS" + response);
                                if (ResponseCode.equals("0")) {

                                    // Dismissed before parsing; if parsing then throws, the catch
                                    // below dismisses again and the user stays on this screen.
                                    progressDialog.dismiss();
                                    // Only the first object of DATA1 is read; a missing or empty
                                    // array throws, which ends in the catch below without saving
                                    // anything.
                                    JSONArray jsonArraydata = response.getJSONArray("DATA1");
                                    JSONObject dataObject = jsonArraydata.getJSONObject(0);
                                    // These locals shadow the fields of the same names, so the
                                    // fields keep the submitted values and only preferences get
                                    // the returned ones.
                                    String USER_ID = dataObject.getString("USER_ID");
                                    String FULL_NAME = dataObject.getString("FULL_NAME");
                                    String MOBILE_NO = dataObject.getString("MOBILE_NUMBER");
                                    String ADHARCARD_NUMBER = dataObject.getString("ADHARCARD_NUMBER");
                                    String DATE_OF_BIRTH = dataObject.getString("DATE_OF_BIRTH");
                                    String TOKEN = dataObject.getString("TOKEN");

                                    String PROFILE_PHOTO = dataObject.getString("PROFILE_PHOTO");
                                    String STATE_ID = dataObject.getString("STATE_ID");
                                    String CITY_ID = dataObject.getString("CITY_ID");
                                    String TALUKA_ID = dataObject.getString("TALUKA_ID");
                                    String ADDRESS = dataObject.getString("ADDRESS");
                                    String STATUS = dataObject.getString("STATUS");

                                    String STATE_NAME = dataObject.getString("STATE_NAME");
                                    String CITY_NAME = dataObject.getString("CITY_NAME");
                                    String TALUKA_NAME = dataObject.getString("TALUKA_NAME");
                                    String AREA_NAME = dataObject.getString("AREA_NAME");
                                    // Writes the returned profile back to preferences, with AREA_ID
                                    // taken from the chosen village. REF_CODE is not written here,
                                    // so it keeps its earlier stored value.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("USER_ID", USER_ID);
                                    sharedPreferenceManager.setString("FULL_NAME", FULL_NAME);
                                    sharedPreferenceManager.setString("MOBILE_NUMBER", MOBILE_NO);
                                    sharedPreferenceManager.setString("ADHARCARD_NUMBER", ADHARCARD_NUMBER);
                                    sharedPreferenceManager.setString("DATE_OF_BIRTH", DATE_OF_BIRTH);
                                    sharedPreferenceManager.setString("TOKEN", TOKEN);
                                    sharedPreferenceManager.setString("PROFILE_PHOTO", PROFILE_PHOTO);
                                    sharedPreferenceManager.setString("STATE_ID", STATE_ID);
                                    sharedPreferenceManager.setString("CITY_ID", CITY_ID);
                                    sharedPreferenceManager.setString("TALUKA_ID", TALUKA_ID);
                                    sharedPreferenceManager.setString("ADDRESS", ADDRESS);
                                    sharedPreferenceManager.setString("STATUS", STATUS);
                                    sharedPreferenceManager.setString("STATE_NAME", STATE_NAME);
                                    sharedPreferenceManager.setString("CITY_NAME", CITY_NAME);
                                    sharedPreferenceManager.setString("TALUKA_NAME", TALUKA_NAME);
                                    sharedPreferenceManager.setString("AREA_NAME", AREA_NAME);
                                    sharedPreferenceManager.setString("AREA_ID", stringVillageId);
                                    sharedPreferenceManager.closeDB();
                                    // Leaving only after all preference writes and closeDB means
                                    // MainActivity starts with the updated profile stored.
                                    Intent intent = new Intent(UserProfileActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    UserProfileActivity.this.finish();
                                    finish();
                                } else {
                                    progressDialog.dismiss();
                                    // A non-zero code keeps the user on this screen with the
                                    // server's message, and nothing is stored.
                                    Toast.makeText(UserProfileActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network errors close the dialog without a message, so the user stays here
                    // and can submit again.
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            // Reached without the dialog having been shown in this call.
            progressDialog.dismiss();
        }
    }

    /**
     * The up arrow enabled in onCreate behaves like the back button; other items go to the
     * superclass.
     */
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

    /**
     * Compresses at JPEG quality 60 and Base64-encodes the bytes; Base64.DEFAULT wraps the output
     * with line breaks. Used both for the loaded stored photo and for a picked image.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes,
                Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * An empty code returns with no change; otherwise the default locale and the base context's
     * resource configuration switch to it. Views already created keep their text, and only
     * resources loaded afterwards use the new locale.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();//get Configuration
        config.locale = myLocale;//set config locale as selected locale
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());//Update the config
    }

    public Uri ImageUri;
    /**
     * Holds the full-size decoded image from the last pick; only a scaled copy is encoded.
     */
    public Bitmap bitmap = null;

    /**
     * Handles any returned result the same way, whatever the request or result code, as long as an
     * intent comes back: it shows the picked image and replaces Postphoto with a scaled Base64
     * JPEG of it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled picker delivers no intent
        if (data == null) {
            return;
        }
        Uri s = data.getData();
        // Setting null first makes the view reload even when the same URI is picked twice, since
        // ImageView skips a URI equal to its current one.
        iv_Accountuserimage.setImageURI(null);
        iv_Accountuserimage.setImageURI(s);
        bitmap = null;
        // Emptied before decoding, so a failed decode leaves no photo to send, and a Glide load
        // still in flight sees a changed value and drops its result.
        Postphoto = "";
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), s);
            // Scales to exactly 420 by 520 whatever the source shape, so a 4000 by 3000 landscape
            // photo is squeezed to 420 wide and stretched to 520 tall; filtering smooths the
            // result.
            Bitmap bm = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            Postphoto = getStringImage(bm);
            Log.d("VISITPHOTO", ":- " + Postphoto);
        } catch (IOException e) {
            // On either exception the view may still show the picked image while Postphoto stays
            // empty.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
