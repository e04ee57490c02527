/*
 * Lets the user edit an existing post, filling the fields from the Intent extras and sending the
 * edited post back as JSON. The post's photo is kept as a Base64 JPEG string in Postphoto. That
 * string comes from the Glide download of the old photo, from the image picker in
 * onActivityResult, or from ImageUri in onResume, and submit sends whatever Postphoto holds last.
 * The crop list is fetched once in onCreate, and its result builds the popup that sets etCrop and
 * CROP_ID. Location and address are read when permission is present, but they are not part of the
 * edit request.
 */
package com.LorraVo.ui.Posts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;

import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.constants.IConstant;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for editing one post. Every network callback runs on the Volley response path and writes
 * the activity's fields directly.
 */
public class EditPostActivity extends BaseActivity {

    /**
     * Static, so all instances share this list. webserviceCrops clears it before each fetch and
     * again when a response arrives, so it only ever holds the latest crop list.
     */
    public static ArrayList<CropBean> arrayListCrops = new ArrayList<CropBean>();

    ActionBar mActionBar;

    TransparentProgressDialog pd;
    private static Locale myLocale;

    ImageView ivPostPhoto;
    EditText etDescription, etPostname, etCrop;

    String Address;
    TextView btnSubmit;

    /**
     * Postphoto starts as the photo URL from the intent. It becomes Base64 once Glide delivers the
     * bitmap or the user picks an image. Until then the URL string passes the non-empty check on
     * submit and is what gets sent.
     */
    String Postphoto = "", Langid = "";
    /**
     * Set from outside this class. onResume reads it once and then clears it.
     */
    public Uri ImageUri;

    public Bitmap bitmap = null;

    SharedPreferenceManager sharedPreferenceManager;
    GPSTracker gps;
    String stringLattitude = "", stringLongitude = "";
    /**
     * Chained assignment, so both latitude and longitude start at 0.0 rather than null.
     */
    Double latitude, longitude = latitude = 0.00;
    String stringCurrentLocation = "";
    List<Address> addresses;
    Geocoder geocoder;

    String USERID = "";
    int pos = -1;

    /**
     * CROP_ID is first taken from the intent and is only replaced when a crop is picked from the
     * popup. LANG_ID comes from shared preferences.
     */
    String CROP_ID = "", LANG_ID = "";


    String POST_ID = "", USER_ID = "", POST_NAME = "", POST_DESCRIPTION = "", REG_DATE = "",
            POST_TOTAL_LIKES = "", POST_USER_LIKE = "", POST_PHOTO = "", PROFILE_PHOTO = "", CROPNAME = "", FULLNAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the create-post layout. Only the action bar title marks this screen as an edit.
        setContentView(R.layout.activity_create_post);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Edit Post");
        mActionBar.setDisplayHomeAsUpEnabled(true);

        pd = new TransparentProgressDialog(EditPostActivity.this, R.drawable.progress_image);

        etPostname = findViewById(R.id.etPostname);
        etCrop = findViewById(R.id.etCrop);
        etDescription = findViewById(R.id.etDescription);
        ivPostPhoto = findViewById(R.id.ivPostPhoto);
        btnSubmit = findViewById(R.id.btnSubmit);

        gps = new GPSTracker(EditPostActivity.this);
        geocoder = new Geocoder(this);

        // Any missing extra reads as null. The field checks below guard against that before
        // setting text.
        POST_ID = getIntent().getStringExtra("POST_ID");
        POST_NAME = getIntent().getStringExtra("POST_NAME");
        POST_DESCRIPTION = getIntent().getStringExtra("POST_DESCRIPTION");
        REG_DATE = getIntent().getStringExtra("REG_DATE");
        POST_TOTAL_LIKES = getIntent().getStringExtra("POST_TOTAL_LIKES");
        POST_USER_LIKE = getIntent().getStringExtra("POST_USER_LIKE");
        Postphoto = getIntent().getStringExtra("POST_PHOTO");
        PROFILE_PHOTO = getIntent().getStringExtra("PROFILE_PHOTO");
        CROPNAME = getIntent().getStringExtra("CROPNAME");
        FULLNAME = getIntent().getStringExtra("FULLNAME");
        CROP_ID = getIntent().getStringExtra("CROP_ID");

        // Null, empty and the literal text "null" (any case) all count as no value, so the
        // server's "null" is never shown in the field.
        if (POST_NAME != null && !POST_NAME.equalsIgnoreCase("") && !POST_NAME.equalsIgnoreCase("null")) {
            etPostname.setText(POST_NAME);
        } else {
            etPostname.setText("");
        }

        if (POST_DESCRIPTION != null && !POST_DESCRIPTION.equalsIgnoreCase("") && !POST_DESCRIPTION.equalsIgnoreCase("null")) {
            etDescription.setText(POST_DESCRIPTION);
        } else {
            etDescription.setText("");
        }

        if (CROPNAME != null && !CROPNAME.equalsIgnoreCase("") && !CROPNAME.equalsIgnoreCase("null")) {
            etCrop.setText(CROPNAME);
        } else {
            etCrop.setText("");
        }

        // Loads the existing photo as a bitmap so it can be re-encoded. The same three empty cases
        // as the text fields skip the load.
        if (Postphoto != null && !Postphoto.equalsIgnoreCase("null") && !Postphoto.equalsIgnoreCase("")) {
            Glide.with(this)
                    .asBitmap()
                    .load(Postphoto)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                ivPostPhoto.setImageBitmap(resource);
                                // Replaces the URL with Base64 of the full downloaded bitmap. If
                                // the user picks a new photo before this fires, this result
                                // overwrites it.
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


        // The location is only read when the tracker can get a location and fine-location
        // permission is already granted. Otherwise a permission request is made and latitude and
        // longitude stay at 0.0.
        boolean grantLocPermission = doesUserHaveLocationPermission();
        if (gps.canGetLocation()) {
            if (!grantLocPermission) {
                verifyLocationPermissions(EditPostActivity.this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                // Geocoding waits on the network, so it runs off the main thread.
                new Thread(() -> {
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();

                // Address is only filled when addresses already holds at least one result at this
                // point. Otherwise stringCurrentLocation stays empty.
                if (addresses != null && addresses.size() != 0) {
                    Address = addresses.get(0).getAddressLine(0);
                    stringCurrentLocation = Address;
                }

            }
        }

        // Both reads must happen between connectDB and closeDB.
        sharedPreferenceManager = new SharedPreferenceManager(EditPostActivity.this);
        sharedPreferenceManager.connectDB();

        USERID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = 4;
                // Passes request codes 101 to 103, but onActivityResult never checks requestCode.
                // Any result that carries data is treated as the picked image.
                CommonUtils.openBottomSheetImagePicker(EditPostActivity.this, type, 101, 102, 103);
            }
        });

        // The crop list is requested once here, so the crop popup only exists after this call
        // succeeds.
        webserviceCrops();

        // Validation runs in order: crop, then description, then photo. Only the first failure is
        // reported, and the post name is never validated.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post name is read again from the field when webservice builds its request.
                etPostname.getText().toString();
                String Crop = etCrop.getText().toString();
                String Description = etDescription.getText().toString();

                if (TextUtils.isEmpty(Crop)) {
                    Toast.makeText(EditPostActivity.this, "Select Crop", Toast.LENGTH_SHORT).show();

                } else if (TextUtils.isEmpty(Description)) {
                    etDescription.setError("Enter Description");
                    etDescription.requestFocus();

                } else if (Postphoto.equalsIgnoreCase("")) {
                    Toast.makeText(EditPostActivity.this, "Please Upload photo", Toast.LENGTH_SHORT).show();
                } else {
                    webservice();
                }
            }
        });
    }


    /**
     * Fetches the crop list through the generic data endpoint. On success it fills arrayListCrops
     * and attaches a popup picker to etCrop. With no connection it only shows a toast.
     */
    private void webserviceCrops() {
        arrayListCrops.clear();

        if (ConnectionDetector.getInstance(EditPostActivity.this).isConnectionAvailable()) {
            arrayListCrops.clear();
            String url = "https://api.farmposts.example/api/Get_Data";

            System.out.println("CROOOOPPPSS:" + url);

            // Only GET_DATA selects what to fetch and LANG_ID selects the language. Every other
            // filter key is sent empty.
            JSONObject params = new JSONObject();
            try {
                params.put("START", "");
                params.put("END", "");
                params.put("WORD", "");
                params.put("GET_DATA", "Get_Crop");
                params.put("ID1", "");
                params.put("ID2", "");
                params.put("ID3", "");
                params.put("STATUS", "");
                params.put("START_DATE", "");
                params.put("END_DATE", "");
                params.put("EXTRA1", "");
                params.put("EXTRA2", "");
                params.put("EXTRA3", "");
                params.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROOOOPPPSS" + params.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayListCrops.clear();
                                String ResponseCode = response.getString("ResponseCode");
                                System.out.println("CROOOOPPPSS" + response.toString());
                                // Both endpoints use ResponseCode "0" for success. Any other code
                                // leaves the crop field without a picker.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                        arrayListCrops.add(parseObjecCrops(jsonObject_data));
                                    }


                                    // One popup is built per successful response, anchored under
                                    // etCrop, with one menu item per crop name in list order.
                                    PopupMenu popupMenu = new PopupMenu(EditPostActivity.this, etCrop);

                                    for (int i = 0; i < arrayListCrops.size(); i++) {
                                        pos = i;
                                        popupMenu.getMenu().add(arrayListCrops.get(i).getCROP_NAME());
                                    }

                                    // Until a successful response installs this listener, tapping
                                    // etCrop only edits it as text.
                                    etCrop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etCrop.setText(item.toString());
                                                    // Matches the chosen title back to an id by name,
                                                    // ignoring case. With duplicate names the last match
                                                    // wins, and if nothing matches CROP_ID keeps its
                                                    // earlier value.
                                                    for (int i = 0; i < arrayListCrops.size(); i++) {

                                                        if (arrayListCrops.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                            CROP_ID = arrayListCrops.get(i).getCROP_ID();
                                                        }

                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });

                                } else {
                                    pd.dismiss();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();

                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(EditPostActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }


    /**
     * If either key is missing the exception is swallowed. The bean is still returned with
     * whatever fields were set before the failure, and it is added to the list.
     */
    private CropBean parseObjecCrops(JSONObject jo_inside) {
        CropBean item = new CropBean();
        try {
            item.CROP_ID = jo_inside.getString("CROP_ID");
            item.CROP_NAME = jo_inside.getString("CROP_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }


    /**
     * Checks only ACCESS_FINE_LOCATION for this process. A coarse-only grant counts as no
     * permission.
     */
    private boolean doesUserHaveLocationPermission() {
        String fine_location = Manifest.permission.ACCESS_FINE_LOCATION;
        int result = this.checkCallingOrSelfPermission(fine_location);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Request code 2 is what a permission-result handler would see for this prompt.
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_GEO_LOCATION, 2);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * onActivityResult runs before onResume when returning from the picker, so whenever ImageUri
     * is set this re-reads it once at full size and overwrites the scaled photo that onActivityResult
     * just encoded. If getBitmap throws, Postphoto keeps its previous value.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (ImageUri != null) {
                Uri uri = ImageUri;
                // ImageUri is cleared before the read, so a read that fails is not retried on the
                // next resume.
                ImageUri = null;

                bitmap = null;

                ivPostPhoto.setImageURI(uri);

                // Reads the image at full size with no scaling, unlike onActivityResult, which
                // scales to 420x520 before encoding.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                Postphoto = null;
                Postphoto = getStringImage(bitmap);

                System.out.println("BYT CODE :" + Postphoto);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the edit: TASK "EDIT" with the post id in EXTRA1 and the current Postphoto as
     * POST_IMAGE. On ResponseCode "0" it shows the server message and closes the screen.
     */
    private void webservice() {

        if (ConnectionDetector.getInstance(EditPostActivity.this).isConnectionAvailable()) {

            // The progress dialog shown here is dismissed in the success, failure, parse-error and
            // network-error paths alike.
            pd.show();
            String url = "https://api.farmposts.example/api/FarmerPost/1";

            JSONObject params = new JSONObject();
            try {
                params.put("USER_ID", USERID);
                params.put("CROP_ID", CROP_ID);
                params.put("POST_TITLE", etPostname.getText().toString());
                params.put("POST_DESCRIPTION", etDescription.getText().toString());
                params.put("TASK", "EDIT");
                params.put("EXTRA1", POST_ID);
                params.put("EXTRA2", "");
                params.put("EXTRA3", "");
                params.put("LANG_ID", LANG_ID);
                params.put("POST_IMAGE", Postphoto);


                System.out.println("EDDDIITTTT :" + url);
                System.out.println("EDDDIITTTT :" + params.toString());


            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                // getString throws if "ID" or "DATA" is absent. That jumps to the
                                // catch, which only dismisses the dialog: no message is shown and
                                // the screen stays open even when the edit succeeded.
                                response.getString("ID");
                                response.getString("DATA");
                                System.out.println("EDDDIITTTT" + response.toString());
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    Toast.makeText(EditPostActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();

                                    // Closing the screen is the only signal back to the caller. No
                                    // result is set.
                                    finish();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(EditPostActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();

                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(EditPostActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Compresses to JPEG at quality 80 and returns Base64. With Base64.DEFAULT the output contains
     * line breaks every 76 characters and a trailing newline. A null bitmap throws
     * NullPointerException, which both callers catch.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;
    }

    /**
     * An empty code is ignored. Otherwise this changes the process-wide default locale and this
     * context's resources configuration. Views already drawn keep their old text until they are
     * recreated.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * requestCode and resultCode are not checked. Only a null Intent is skipped, for example when
     * the picker is cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker was dismissed without returning anything
        if (data == null) {
            return;
        }

        Uri filepath = data.getData();
        // Setting null first makes the ImageView reload even when the same URI is picked again,
        // since it skips a URI equal to its current one.
        ivPostPhoto.setImageURI(null);
        ivPostPhoto.setImageURI(filepath);
        try {
            // Clearing both fields first means a failed read leaves Postphoto empty. Submit then
            // shows "Please Upload photo" instead of sending the previous image.
            bitmap = null;
            Postphoto = "";

            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filepath);

            // Scales to exactly 420x520 with filtering, ignoring the original aspect ratio. A
            // 1000x1000 photo, for example, becomes 420 wide by 520 high before encoding.
            Postphoto = getStringImage(Bitmap.createScaledBitmap(bitmap, 420, 520, true));
            Log.d("VISITPHOTO", ":- " + Postphoto);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }


    }


}
