/*
 * Lets the user create a post from a title, a crop, a description and a photo. On creation it
 * reads the user id and language, loads the crop list into a static list and a popup menu anchored
 * on the crop field, and reads the GPS position when location permission is held. A picked image
 * comes back through onActivityResult and is stored as Base64 JPEG text. Submit checks crop,
 * description and photo in that order, then posts everything together with the chosen crop id. On
 * success it sends message 0 through PostsFragment's static handler, shows a toast and finishes.
 */
package com.LorraVo.ui.Posts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreatePostActivity extends BaseActivity {
    ImageView ivPostPhoto;
    TextView btnSubmit;
    EditText etPostname,etCrop,etDescription;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Static, so the locale set by changeLocale is shared by every instance of this screen.
     */
    private static Locale myLocale;
    public Uri ImageUri;
    /**
     * Postphoto holds the Base64 JPEG of the picked image. An empty string means no photo yet and
     * blocks submit; it is set to null after a successful post.
     */
    String Postphoto = "",Langid = "";
    public Bitmap bitmap = null;
    String stringLattitude = "", stringLongitude = "";
    String USERID = "";
    Double latitude = 0.0,longitude = 0.0;


    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;
    String address,stringCurrentLocation="";
    /**
     * Public and static, so it is shared across instances and is cleared at the start of every
     * crop load.
     */
    public static ArrayList<CropBean> arrayListCrops= new ArrayList<>();
    ActionBar mActionBar;
    TransparentProgressDialog pd;
    int pos = -1;
    /**
     * CROP_ID stays empty until a popup item whose name matches a loaded crop is picked.
     */
    String CROP_ID = "",LANG_ID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.create_post);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd =  new TransparentProgressDialog(this, R.drawable.progress_image);
        etPostname = findViewById(R.id.etPostname);
        etCrop = findViewById(R.id.etCrop);
        etDescription = findViewById(R.id.etDescription);
        ivPostPhoto = findViewById(R.id.ivPostPhoto);
        btnSubmit = findViewById(R.id.btnSubmit);
        /** Location **/
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        boolean hasPermission = doesUserHaveLocationPermission();
        // Coordinates are read only when the tracker can locate and fine location is already
        // granted. Otherwise they stay at 0.0 and empty strings for this creation of the screen.
        if (gps.canGetLocation()) {
            if (!hasPermission) {
                verifyLocationPermissions(this);
            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLattitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);
                // Geocoding waits on the network, so it runs off the main thread.
                new Thread(() -> {
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && addresses.size() != 0) {
                            address = addresses.get(0).getAddressLine(0);
                            stringCurrentLocation = address;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USERID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric arguments are passed through as given. The picked image returns
                // through onActivityResult, which does not check the request code.
                CommonUtils.openBottomSheetImagePicker(CreatePostActivity.this, 4, 101, 102, 103);
            }
        });
        // The crop load starts before the submit listener is attached; the crop popup works only
        // after that load succeeds.
        webserviceCrops();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read but not validated, so an empty title is sent. Checks stop at
                // the first failure: crop, then description, then photo.
                String title = etPostname.getText().toString();
                String crop = etCrop.getText().toString();
                String description = etDescription.getText().toString();
                if (TextUtils.isEmpty(crop)) {
                    Toast.makeText(CreatePostActivity.this, getString(R.string.select_cropnew), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(description)) {
                    etDescription.setError(getString(R.string.descriptionnew));
                    etDescription.requestFocus();
                    return;
                }
                if (Postphoto.equalsIgnoreCase("")) {
                    Toast.makeText(CreatePostActivity.this, getString(R.string.please_upload_photo), Toast.LENGTH_SHORT).show();
                    return;
                }
                webservice();
            }
        });
    }
    /**
     * Clears the shared crop list and, when a connection is available, queues a POST whose
     * response builds the list and the popup. When offline, a toast is shown and nothing else
     * changes.
     */
    private void webserviceCrops() {
        arrayListCrops.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListCrops.clear();
            JSONObject jsonObjects = new JSONObject();
            System.out.println("CROOOOPPPSS:"+ "https://api.farmapp.example/api/Get_Data");
            try {
                // Every filter field is sent as an empty string; only GET_DATA and LANG_ID carry
                // values.
                jsonObjects.put("START","");
                jsonObjects.put("END","");
                jsonObjects.put("WORD","");
                jsonObjects.put("GET_DATA","Get_Crop");
                jsonObjects.put("ID1","");
                jsonObjects.put("ID2","");
                jsonObjects.put("ID3","");
                jsonObjects.put("STATUS","");
                jsonObjects.put("START_DATE","");
                jsonObjects.put("END_DATE","");
                jsonObjects.put("EXTRA1","");
                jsonObjects.put("EXTRA2","");
                jsonObjects.put("EXTRA3","");
                jsonObjects.put("LANG_ID",LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROOOOPPPSS"+ jsonObjects.toString());
            final JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/Get_Data", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayListCrops.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        System.out.println("CROOOOPPPSS"+ response.toString());
                        // On code "0" every row is parsed, in response order, into arrayListCrops.
                        // Other codes and parse failures just dismiss the dialog and leave the
                        // crop field without a popup.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CropBean object = parseObjecCrops(jsonObject);
                                arrayListCrops.add(object);
                            }
                            // A new popup is built per successful response, with one item per crop
                            // whose title is that crop's name.
                            final PopupMenu popup = new PopupMenu(CreatePostActivity.this, etCrop);
                            for(int j=0; j<arrayListCrops.size();j++) {
                                pos=j;
                                popup.getMenu().add(arrayListCrops.get(pos).getCROP_NAME());
                            }
                            // The crop field gets its click listener only here, so before a
                            // successful load, tapping it opens nothing. Each tap re-sets the item
                            // listener and shows the popup.
                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etCrop.setText(item.toString());
                                            // Matches the picked item's text to crop names,
                                            // ignoring case, and does not stop at the first hit.
                                            // With two crops named Rice and rice, CROP_ID takes
                                            // the later one's id.
                                            for(int k=0; k<arrayListCrops.size();k++){
                                                if (arrayListCrops.get(k).getCROP_NAME().equalsIgnoreCase(item.toString())){
                                                    CROP_ID = arrayListCrops.get(k).getCROP_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {e.printStackTrace();pd.dismiss();}
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(objectRequest);
        }else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();pd.dismiss();
        }
    }
    /**
     * Reads CROP_ID, then CROP_NAME. A missing key throws, and the catch leaves that field and any
     * later one unset, yet the bean is still returned and added.
     */
    private CropBean parseObjecCrops(JSONObject jsonObject) {
        CropBean bean = new CropBean();
        try {
            bean.CROP_ID = jsonObject.getString("CROP_ID");
            bean.CROP_NAME = jsonObject.getString("CROP_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Checks only fine location for the calling or current process and returns true just when it
     * is granted.
     */
    private boolean doesUserHaveLocationPermission() {
        String fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
        int checkSelfPermission = checkCallingOrSelfPermission(fineLocationPermission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }
    private static void verifyLocationPermissions(Activity activity) {
        int permissions = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permissions != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions( activity, IConstant.ACCESS_GEO_LOCATION, 2);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Uri imageUri = data != null ? data.getData() : null;

            if (imageUri!=null){
                // The preview switches to the new image before decoding, so it can show a picture
                // that Postphoto does not hold.
                ivPostPhoto.setImageURI(imageUri);
                // The bitmap is decoded before Postphoto is touched, so a failed decode leaves the
                // old photo. An IOException is logged and the old photo is kept.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                if (bitmap != null) {
                    Postphoto = null;
                    Postphoto = getStringImage(bitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("lalalalal :"+ Postphoto);
    }
    /**
     * Sends the post when a connection is available, with the dialog shown until a response or
     * error arrives. Title and description are read from the fields again here rather than reusing
     * the values checked at submit.
     */
    private void webservice() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObjects = new JSONObject( );
            try {
                jsonObjects.put("USER_ID",USERID);
                jsonObjects.put("CROP_ID",CROP_ID);
                jsonObjects.put("POST_TITLE",etPostname.getText().toString());
                jsonObjects.put("POST_DESCRIPTION",etDescription.getText().toString());
                jsonObjects.put("TASK","ADD");
                jsonObjects.put("EXTRA1","");
                jsonObjects.put("EXTRA2","");
                jsonObjects.put("EXTRA3","");
                jsonObjects.put("LANG_ID",LANG_ID);
                // POST_IMAGE is the Base64 text built by getStringImage.
                jsonObjects.put("POST_IMAGE",Postphoto);
                System.out.println("jsonObjects :"+ "https://api.farmapp.example/api/FarmerPost/1");System.out.println("jsonObjects :"+ jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace( );
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest( Request.Method.POST, "https://api.farmapp.example/api/FarmerPost/1", jsonObjects, new Response.Listener<JSONObject>( ) {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString( "ResponseCode" );
                        String ResponseMessage = response.getString( "ResponseMessage" );
                        // ID and DATA must also be present; if any of the four keys is missing,
                        // the exception goes to the catch below, which only dismisses the dialog
                        // with no toast.
                        String ID = response.getString( "ID" );
                        String DATA = response.getString( "DATA" );
                        System.out.println("jsonObjects"+ response.toString());
                        if (responseCode.equalsIgnoreCase( "0" )) {
                            pd.dismiss();
                            // Message 0 asks the posts list to reload; it is sent before the toast
                            // and finish. An exception there also goes to the catch, skipping the
                            // toast and finish.
                            PostsFragment.handler.sendEmptyMessage(0);
                            Toast.makeText( CreatePostActivity.this, getString(R.string.post_added_successfully), Toast.LENGTH_SHORT ).show();
                            finish( );
                            Postphoto=null;

                        } else {
                            pd.dismiss();
                            // A non-zero code shows the server's ResponseMessage and keeps the
                            // screen open for another try.
                            Toast.makeText( CreatePostActivity.this, ResponseMessage, Toast.LENGTH_SHORT ).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();pd.dismiss();
                    }
                }
            }, new Response.ErrorListener( ) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();pd.dismiss();
                }
            } );
            AppController.getInstance( ).addToRequestQueue( jsonObjReq );
        } else {
            Toast.makeText( this, "Please check your internet connection", Toast.LENGTH_SHORT ).show( );pd.dismiss();
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 80 in memory and returns it as Base64 text.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        // Android's Base64.DEFAULT breaks the output into lines of at most 76 characters, so the
        // string holds newlines.
        String encodedImage = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * An empty language code returns at once. Otherwise it sets both the JVM default locale and
     * the base context's resource configuration to the new locale.
     */
    public void changeLocale(String lang)
    {
        if (lang.equalsIgnoreCase((""))) {return;}
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
