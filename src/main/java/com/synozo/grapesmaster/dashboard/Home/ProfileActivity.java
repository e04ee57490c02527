/*
 * Lets a signed-in user view and edit their profile: name, email, birth date, district, taluka,
 * village, address and photo. onCreate reads the saved profile from SharedPreferenceManager, fills
 * the form, shows the photo and builds the district and taluka spinners from the local
 * DataSourceDistrict and DataSourceTaluka tables. When online, the photo URL is fetched from the
 * server; when offline, the cached URL is used. The update button copies the form into the
 * profile_* fields, validates them and posts them to the registration endpoint. On success it
 * writes them back to preferences and returns to DashboardActivity. A photo is picked and cropped
 * through ImagePicker, then onResume scales it, encodes it as Base64 JPEG and posts it to the
 * photo endpoint, caching the returned URL as PROFILE_PHOTO.
 */
package com.synozo.grapesmaster.dashboard.Home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.beans.GetProfilePhoto;
import com.synozo.grapesmaster.beans.ProfilePhotUpdate;
import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.beans.Village;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dao.DataSourceDistrict;
import com.synozo.grapesmaster.dao.DataSourceTaluka;
import com.synozo.grapesmaster.dashboard.crop.Croperino;
import com.synozo.grapesmaster.dashboard.crop.CroperinoConfig;
import com.synozo.grapesmaster.dashboard.crop.CroperinoFileUtil;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;
import com.synozo.grapesmaster.helper.calender.DatePickerPopWin;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    ArrayAdapter<String> arrayAdapterDistrict;
    ArrayList<District> arrayListDistrict;
    ArrayAdapter<String> arrayAdapterTaluka;
    ArrayList<Taluka> arrayListTaluka;
    AppCompatSpinner spinnerDistrict;
    AppCompatSpinner spinnerTaluka;
    /**
     * Spinner indexes of the saved district and taluka. Index 0 of each spinner is a hint, so a
     * record at list index i sits at spinner index i + 1.
     */
    int districtPosition;
    int talukaPosition;
    int villagePosition;
    /**
     * The *Old values are the CITY_ID, TALUKA_ID and VILLAGE_ID read from preferences in onCreate.
     * stringVillage is read from the village field only when the update button is pressed.
     */
    String stringVillage,stringVillageOld,stringDistrictOld,stringTalukaOld;
    ImageView ivImage;
    Bitmap bmp;
    public static Uri uri;
    private LinearLayout linearLayout_spinner;
    private LinearLayout linearLayout_spinner_text;
    SharedPreferenceManager sharedPreferenceManager;
    private AppCompatButton btn_update;
    ArrayList<ProfilePhotUpdate> listitems = new ArrayList<>();
    private String currentDateTimeString;
    private String profile_name;
    private String profile_mobile_no;
    private String profile_password;
    private String profile_email;
    private String profile_birth_date;
    private String profile_aadhar_no;
    private String profile_address;
    private AppCompatEditText edt_full_name;
    private AppCompatEditText edt_mobile_no;
    private AppCompatEditText edt_email;
    private TextView edt_birth_date;
    private AppCompatEditText spinner_district;
    private AppCompatEditText spinner_taluka;
    private AppCompatEditText spinner_village;
    private TransparentProgressDialog pd;
    private AppCompatEditText edt_address;
    private RelativeLayout relativeLayout_profile;
    private Validations validations;
    /**
     * The ByPosition lists are used only to turn saved ids into spinner positions. The lists
     * without that suffix back the visible spinners and their listeners.
     */
    ArrayList<District> arrayListDistrictByPosition;
    ArrayList<Taluka> arrayListTalukaByPosition;
    ArrayList<Village> arrayListVillageByPosition;

    ArrayList<String> stringArrayListDistrict;
    ArrayList<String> stringArrayListDistrictByPosition;
    ArrayList<String> stringArrayListTaluka;
    ArrayList<String> stringArrayListTalukaByPosition;
    ArrayList<String> stringArrayListVillageByPosition;
    /**
     * Ids of the district and taluka currently picked in the spinners. Only the spinner listeners
     * set them, and webserviceCall sends them as CITY_ID and TALUKA_ID.
     */
    String stringDistrict;
    String stringTaluka;
    private int year;
    private String stringYear;
    ArrayList<GetProfilePhoto> arrayListGetProfilePhoto = new ArrayList<GetProfilePhoto>();
    private Boolean conditionBoolean = false;
    private String stringMsg,stringCode;
    private static Handler handlerProfileGet;
    private static Handler handlerProfilePhoto;

    private String stringUserId;
    ArrayList<ProfilePhotUpdate> arrayList = new ArrayList<ProfilePhotUpdate>();
    String stringUpdatedProfilePhoto = "";

    RelativeLayout relativeLayoutEditProfilePhoto;
    AppCompatTextView edt_aadhar_no;

    public static int flag;
    /**
     * Set by onCropImage to the cropped image. onResume reads it to build the upload.
     */
    public Uri ImageUri = null;
    /**
     * Holds, at different times, the cached photo URL, the cropped file path and the Base64 upload
     * text, so its meaning depends on which step last wrote it.
     */
    private String stringProfilePhoto = "";
    public Handler mHandler = new Handler();
    CircleImageView circleImageViewProfilePhoto;
    AppCompatEditText editTextVillage;
    ImagePicker imagePicker;

    RelativeLayout relativeLayoutFullName;
    RelativeLayout relativeLayoutEmailId;
    RelativeLayout relativeLayoutDob;
    RelativeLayout relativeLayoutAdharNo;

    /**
     * Refreshes the photo: from the server when a connection exists, otherwise from the URL cached
     * under PROFILE_PHOTO.
     */
    public Runnable mUpdateTimeTask = new Runnable() {
        @Override
        public void run() {
            if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
                webserviceCallProfilePhotoGet(stringUserId);
            } else {
                // Offline, the URL stored by the last successful fetch or upload is used; an empty
                // value shows the launcher icon instead.
                sharedPreferenceManager.connectDB();
                stringProfilePhoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
                sharedPreferenceManager.closeDB();
                if (!stringProfilePhoto.equals("")) {
                    Picasso.with(ProfileActivity.this).load(stringProfilePhoto)
                            .placeholder(R.drawable.ic_launcher)
                            .error(R.drawable.ic_launcher)
                            .into(circleImageViewProfilePhoto);
                } else if (stringProfilePhoto.equals("")) {
                    Picasso.with(ProfileActivity.this).load(R.drawable.ic_launcher).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(circleImageViewProfilePhoto);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.txt_profile_update);
        validations = new Validations();
        // Runs after setContentView so the window exists. It hides any open keyboard and sets the
        // window to keep the keyboard hidden when the screen opens.
        removePhoneKeypad();
        // Must run before the code below, which uses the views and lists it creates.
        initialization();
        ivImage = (ImageView) findViewById(R.id.ivImage);
        imagePicker = new ImagePicker();
        imagePicker.setTitle(getResources().getString(R.string.app_name));
        // With cropping on, the picker reports the final image through onCropImage in startChooser
        // rather than through onPickImage.
        imagePicker.setCropImage(true);
        edt_full_name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editTextVillage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Making the row layouts focusable in touch mode lets a tap on a row take focus, which the
        // click handlers set in clickListener depend on.
        relativeLayoutFullName.setFocusableInTouchMode(true);
        edt_full_name.setFocusableInTouchMode(true);
        relativeLayoutEmailId.setFocusableInTouchMode(true);
        edt_email.setFocusableInTouchMode(true);
        relativeLayoutDob.setFocusableInTouchMode(true);
        edt_birth_date.setFocusableInTouchMode(true);
        relativeLayoutAdharNo.setFocusableInTouchMode(true);
        relativeLayoutFullName.setFocusableInTouchMode(true);
        edt_full_name.setFocusableInTouchMode(true);

        clickListener();
        btn_update.setOnClickListener(this);
        // These profile_* values are the starting state. setProfileDate copies them into the form,
        // and getProfileDate later overwrites them with what the user typed.
        sharedPreferenceManager = new SharedPreferenceManager(ProfileActivity.this);
        sharedPreferenceManager.connectDB();
        profile_name = sharedPreferenceManager.getString("FULLNAME");
        profile_mobile_no = sharedPreferenceManager.getString("MOBILE_NUMBER");
        profile_password = sharedPreferenceManager.getString("PASSWORD");
        profile_email = sharedPreferenceManager.getString("EMAIL");
        profile_birth_date = sharedPreferenceManager.getString("DATE_OF_BIRTH");
        profile_aadhar_no = sharedPreferenceManager.getString("ADHARCARD_NUMBER");
        profile_address = sharedPreferenceManager.getString("ADDRESS");
        stringDistrictOld =sharedPreferenceManager.getString("CITY_ID");
        stringTalukaOld =sharedPreferenceManager.getString("TALUKA_ID");
        stringVillageOld =sharedPreferenceManager.getString("VILLAGE_ID");
        stringUserId =  sharedPreferenceManager.getString("USER_ID");
        stringProfilePhoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
        System.out.println("OBJECT1111"+stringProfilePhoto);
        System.out.println("profile_aadhar_no:"+profile_aadhar_no);
        sharedPreferenceManager.closeDB();

        System.out.println("PHOTO111"+stringProfilePhoto);
        // Online, the server fetch also refreshes the cached URL. Offline, the cached URL is
        // shown, or the launcher icon when none is cached.
        if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
            webserviceCallProfilePhotoGet(stringUserId);
        } else {
            if (!stringProfilePhoto.equals("")) {
                try {

                    Picasso.with(ProfileActivity.this).load(stringProfilePhoto)
                            .placeholder(R.drawable.ic_launcher)
                            .error(R.drawable.ic_launcher)
                            .into(circleImageViewProfilePhoto);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            } else if (stringProfilePhoto.equals("")) {
                try {
                    Picasso.with(ProfileActivity.this).load(R.drawable.ic_launcher).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(circleImageViewProfilePhoto);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Uses profile_email and profile_birth_date read above and calls methods on them, so it
        // must follow the preference reads.
        setProfileDate();

        // Sets the file name and directories used by the Croperino camera and gallery flow; the
        // file name includes the current time in milliseconds.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg", "/JaneDoe/Pictures", "/sdcard/JaneDoe/Pictures");
        CroperinoFileUtil.setupDirectory(ProfileActivity.this);

        // Picking a photo needs a connection because the cropped result is uploaded straight away
        // in onResume.
        relativeLayoutEditProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
                    flag = 1;
                    startChooser();
                } else {
                    Toast.makeText(ProfileActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        handlerProfileGet = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // postAtTime takes an absolute time on the SystemClock.uptimeMillis clock, not
                    // a delay, so 50000 is a point in device uptime.
                    mHandler.postAtTime(mUpdateTimeTask, 50000);
                }
                return false;
            }
        });

        handlerProfilePhoto = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        break;
                    case 1:

                        break;
                }
                return false;
            }
        });
        // Builds a list of district ids with the hint at index 0, so indexOf on the saved CITY_ID
        // gives the spinner index directly. An id that is not in the table gives -1.
        stringArrayListDistrictByPosition.clear();
        stringArrayListDistrictByPosition.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        final DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistrict.open();
        arrayListDistrictByPosition.clear();
        // getRecords returns a new list, which replaces the one cleared just above.
        arrayListDistrictByPosition = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();
        for (District d : arrayListDistrictByPosition) {
            stringArrayListDistrictByPosition.add(d.cityId);
        }
        // For example, with district ids A, B and C and a saved CITY_ID of B, the list is [hint,
        // A, B, C] and districtPosition is 2. That is where the name of B sits in the name list
        // built below, as long as both getRecords calls return records in the same order.
        districtPosition = stringArrayListDistrictByPosition.indexOf(stringDistrictOld);
        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));
        final DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(getApplicationContext());
        dataSourceTaluka.open();
        arrayListTalukaByPosition.clear();
        // Talukas are looked up under the saved district, so talukaPosition only applies while
        // that district is selected.
        arrayListTalukaByPosition = dataSourceTaluka.getRecordsByDistrictId(stringDistrictOld);
        dataSourceTaluka.close();
        for (Taluka t : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(t.talukaId);
        }
        talukaPosition =  stringArrayListTalukaByPosition.indexOf(stringTalukaOld);
        // The visible spinner lists district names in the same order, behind the same hint, so a
        // spinner index maps back to arrayListDistrict by subtracting one.
        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        final DataSourceDistrict dataSourceDistrict1 = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistrict1.open();
        arrayListDistrict.clear();
        arrayListDistrict = dataSourceDistrict1.getRecords();
        dataSourceDistrict1.close();
        for (District d : arrayListDistrict) {
            stringArrayListDistrict.add(d.cityName);
        }
        arrayAdapterDistrict = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // The hint row is drawn grey and the real entries black.
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                // Disabling position 0 keeps the hint from being picked in the drop-down; isValid
                // still checks whether the hint is selected.
                if (position == 0) {
                    // the first item is the hint
                    return false;
                }
                return true;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDistrict.setAdapter(arrayAdapterDistrict);
        arrayAdapterDistrict.notifyDataSetChanged();

        // The saved district's selection reaches onItemSelected, which is where the taluka spinner
        // first gets an adapter.
        spinnerDistrict.setSelection(districtPosition);
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Shifts past the hint: spinner index 3 becomes arrayListDistrict index 2. The
                // hint gives -1, which the check below skips, leaving stringDistrict and the
                // taluka list unchanged.
                position = position - 1;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (position >= 0) {
                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get(position).getCityId();
                    final DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(getApplicationContext());
                    dataSourceTaluka.open();
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));
                    // Reloads the talukas of the chosen district; arrayListTaluka then lines up
                    // with this adapter's entries after the hint.
                    arrayListTaluka = dataSourceTaluka.getRecordsByDistrictId(stringDistrict);
                    dataSourceTaluka.close();
                    for (Taluka t : arrayListTaluka) {
                        stringArrayListTaluka.add(t.talukaName);
                    }
                    arrayAdapterTaluka = new ArrayAdapter<String>(ProfileActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public View getDropDownView(int position, View convertView,
                                                    ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }
                            return mView;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                // the first item is the hint
                                return false;
                            }
                            return true;
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);
                    arrayAdapterTaluka.notifyDataSetChanged();
                    // Restores the saved taluka only when the saved district is picked again. Any
                    // other district starts on the hint, so isValid requires a new taluka choice.
                    spinnerTaluka.setSelection(stringDistrict.equals(stringDistrictOld) ? talukaPosition : 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, the spinner falls back to the saved district.
                spinnerDistrict.setSelection(districtPosition);
            }
        });

        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Uses the same hint offset as the district spinner. arrayListTaluka is the list
                // loaded for the district selected last.
                position = position - 1;
                arrayAdapterTaluka.notifyDataSetChanged();
                if (position >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get(position).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, the spinner falls back to the saved taluka.
                spinnerTaluka.setSelection(talukaPosition);
            }

        });


        // The current year and today's date in yyyy-MM-dd set the picker's limits: years run from
        // 1950 to next year, and the picker opens on today.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        final String DATE_FORMAT_NOW = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.US);
        currentDateTimeString = sdf.format(cal.getTime());
        // Replaces the focus-only listener that clickListener set on this row, since a view keeps
        // a single click listener.
        relativeLayoutDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(
                        ProfileActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day,
                                                    String date1) {
                        // Pads month and day to two digits, so 7 March 1990 is shown as
                        // 07-03-1990, day first with dashes. getProfileDate relies on that layout.
                        final String strMonth = checkDigit(month);
                        final String strDay = checkDigit(day);
                        stringYear = String.valueOf(year);
                        edt_birth_date.setText(strDay+ "-" + strMonth+"-" + year);
                    }
                }).textConfirm(getResources().getString(R.string.CONFIRM))
                        .textCancel(getResources().getString(R.string.CANCEL))
                        .btnTextSize(16)
                        .viewTextSize(25)
                        .colorCancel(Color.parseColor("#FFA726"))
                        .colorConfirm(Color.parseColor("#FFA726"))
                        .minYear(1950)
                        .maxYear(year + 1)
                        .dateChose(currentDateTimeString) // date chosen when the popup opens
                        .build();
                pickerPopWin.showPopWin(ProfileActivity.this);
            }
        });
    }
    /**
     * Fetches the stored photo URL for the user, shows it and caches it under PROFILE_PHOTO. It is
     * called from onCreate and mUpdateTimeTask only when a connection exists.
     */
    private void webserviceCallProfilePhotoGet(String stringUserId) {
        arrayListGetProfilePhoto.clear();
        // The dialog is shown before the connectivity check, so the else branch has to dismiss it
        // as well.
        pd.show();
        if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
            String url = "https://backend.example//api/UpdateProfilePhoto?USER_ID=" + stringUserId;
            System.out.println("ProfieGet Url:"+url);
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET, url,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // ResponseCode "0" means success. Any other code only closes the
                                // dialog and shows no message.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray dataArray = response.getJSONArray("Data");
                                    // Only the first element of Data is used.
                                    arrayListGetProfilePhoto.add(parseObjectGetProfilePhoto(dataArray.getJSONObject(0)));
                                    arrayListGetProfilePhoto.get(0).getUserId();
                                    String setImageUrlNew = arrayListGetProfilePhoto.get(0).getImageUrl();
                                    Picasso.with(ProfileActivity.this).load(setImageUrlNew).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(circleImageViewProfilePhoto);
                                    System.out.println("IMAGE_URL:"+setImageUrlNew);
                                    stringProfilePhoto = arrayListGetProfilePhoto.get(0).getImageUrl();
                                    sharedPreferenceManager.connectDB();
                                    // Caching the URL lets the offline branches in onCreate and
                                    // mUpdateTimeTask show the same photo later.
                                    sharedPreferenceManager.setString("PROFILE_PHOTO", setImageUrlNew);
                                    sharedPreferenceManager.closeDB();
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                // A missing key in the response closes the dialog without telling
                                // the user.
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    });

            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueue(jsonObjectReq);
        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Copies USER_ID and PROFILE_PHOTO into a GetProfilePhoto. If USER_ID is missing, neither
     * field is set. If only PROFILE_PHOTO is missing, imageUrl keeps whatever value the
     * constructor gave it. The object is returned in both cases.
     */
    public GetProfilePhoto parseObjectGetProfilePhoto(JSONObject obj) {
        GetProfilePhoto object = new GetProfilePhoto();
        try {
            object.userId = obj.getString("USER_ID");
            object.imageUrl = obj.getString("PROFILE_PHOTO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Uploads the encoded photo for the user and, on success, caches the photo URL that the server
     * returns. onResume builds the Base64 text passed in here.
     */
    private void webserviceCallUpdateProfile(String stringUserId,String stringProfilePhoto) {
        if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
            pd.show();
            arrayList.clear();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID",stringUserId);
                // stringProfilePhoto here is the Base64 JPEG from getStringImage, not a URL.
                jsonObject.put("PROFILE_PHOTO", stringProfilePhoto);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("OBJECT1111"+jsonObject.toString());
            System.out.println("OBJECT1111"+ "https://backend.example//api/UpdateProfilePhoto");
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, "https://backend.example//api/UpdateProfilePhoto", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Token_Response", response.toString());
                                response.getString("ResponseMessage");
                                String stringCode = response.getString("ResponseCode");
                                // On success, the returned PROFILE_PHOTO replaces the cached one,
                                // so later offline views and onBackPressed use the new photo.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray dataArray = response.getJSONArray("Data");
                                    JSONObject jsonObject = dataArray.getJSONObject(0);
                                    // This local name hides the field of the same name. The field
                                    // still holds the Base64 text, while the returned URL goes
                                    // only to preferences and the toast.
                                    String stringProfilePhoto = jsonObject.getString("PROFILE_PHOTO");
                                    System.out.println("Photo111"+stringProfilePhoto);
                                    System.out.println("Photo111"+response.toString());
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("PROFILE_PHOTO", stringProfilePhoto);
                                    sharedPreferenceManager.closeDB();
                                    Toast.makeText(ProfileActivity.this,stringProfilePhoto, Toast.LENGTH_LONG).show();
                                    System.out.println("OBJECT1111"+stringProfilePhoto);
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // hide the progress dialog
                            pd.dismiss();
                        }
                    });
            AppController.getInstance().addToRequestQueueMax(jsonObjectReq);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }
    }
    /**
     * Follows the same pattern as parseObjectGetProfilePhoto: a missing key stops the copy at that
     * point, and the object is still returned.
     */
    public ProfilePhotUpdate parseObjectProgileUpdate(JSONObject obj) {
        ProfilePhotUpdate object = new ProfilePhotUpdate();
        try {
            object.userId = obj.getString("USER_ID");
            object.profilePhoto = obj.getString("PROFILE_PHOTO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Starts the Croperino gallery flow. onRequestPermissionsResult calls it once both storage
     * permissions are granted.
     */
    public void prepareChooser() {
        Croperino.selectImage(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 is the camera flow and request code 1 is the gallery flow; any other code
        // is ignored here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                // camera permission
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.CAMERA)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            prepareCamera();
                        }
                    }
                }
                break;
            case 1:
                // gallery (storage) permissions
                int permissionCheckGalleryWriteExternalPermission = 0;
                int permissionCheckGallerReadExternalPermission = 0;

                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            permissionCheckGallerReadExternalPermission = 1;
                        }
                    }
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            permissionCheckGalleryWriteExternalPermission = 1;
                        }
                    }
                }

                if ((permissionCheckGalleryWriteExternalPermission == 1) && (permissionCheckGallerReadExternalPermission == 1)) {
                    prepareChooser();
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first and handles its own requests. The cases below handle
        // the Croperino flow.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Camera result: cropping starts on the temp file set up by CroperinoFileUtil.
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // Gallery result: newGalleryFile receives the returned data before cropping,
                    // and cropping then runs on the same temp file as the camera path.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;
            case 3:

                if (resultCode == Activity.RESULT_OK) {
                    // Crop result: the static uri points at the cropped temp file.
                    uri = null;
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                }
                break;
        }
    }

    private void prepareCamera() {
        Croperino.prepareCamera(this);

    }

    /**
     * Uploads the cropped photo whenever the screen resumes with a readable ImageUri. After a
     * crop, onActivityResult runs before onResume, so the upload follows straight after cropping.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            // Clears the cached drawing and the current image before showing the new file, so the
            // preview shows the cropped image.
            circleImageViewProfilePhoto.destroyDrawingCache();
            circleImageViewProfilePhoto.setImageResource(0);
            circleImageViewProfilePhoto.setImageURI(ImageUri);
            // ImageUri stays null until onCropImage sets it. Reading a null or unreadable image
            // lands in one of the catches below, and no upload is made.
            Bitmap bitmapOriginal = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
            stringProfilePhoto = null;
            // The bitmap is stretched to exactly 550 by 550 pixels whatever shape the crop has, so
            // a crop that is not square changes proportions.
            Bitmap bitmap = Bitmap.createScaledBitmap(bitmapOriginal, 550, 550, true);
            stringProfilePhoto = getStringImage(bitmap);
            webserviceCallUpdateProfile(stringUserId, stringProfilePhoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Compresses the bitmap to JPEG at quality 80 and returns the bytes as Base64 text.
     * Base64.DEFAULT inserts line breaks into long output, and the text is sent as it is.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Binds the views, creates the progress dialog used by every request method and creates the
     * empty lists that onCreate fills. onCreate must call it before any of them is used.
     */
    private void initialization() {
        edt_full_name = (AppCompatEditText) findViewById(R.id.edt_profile_full_name);
        edt_mobile_no = (AppCompatEditText) findViewById(R.id.edt_profile_mobile_no);
        edt_email = (AppCompatEditText) findViewById(R.id.edt_profile_email);
        edt_birth_date = (TextView) findViewById(R.id.edt_profile_date_birth);
        edt_aadhar_no = (AppCompatTextView) findViewById(R.id.edt_profile_aadhar_no);
        edt_address = (AppCompatEditText) findViewById(R.id.edt_profile_address);
        btn_update = (AppCompatButton) findViewById(R.id.bt_profile_update);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        spinnerDistrict = (AppCompatSpinner) findViewById(R.id.spProfileDistrict);
        spinnerTaluka = (AppCompatSpinner) findViewById(R.id.spProfileTaluka);
        linearLayout_spinner = (LinearLayout) findViewById(R.id.linear_layout_spinner);
        relativeLayout_profile = (RelativeLayout) findViewById(R.id.activity_profile);
        relativeLayoutEditProfilePhoto = (RelativeLayout) findViewById(R.id.rlProfileEditProfilePhoto);
        editTextVillage = (AppCompatEditText) findViewById(R.id.etProfileVillage);
        circleImageViewProfilePhoto = (CircleImageView) findViewById(R.id.ivProfileUserPhoto);

        stringArrayListDistrict = new ArrayList<>();
        arrayListDistrict = new ArrayList<>();

        stringArrayListDistrictByPosition = new ArrayList<>();
        arrayListDistrictByPosition = new ArrayList<>();

        stringArrayListTalukaByPosition = new ArrayList<>();
        arrayListTalukaByPosition = new ArrayList<>();

        stringArrayListVillageByPosition = new ArrayList<>();
        arrayListVillageByPosition = new ArrayList<>();

        arrayListTaluka = new ArrayList<>();
        stringArrayListTaluka = new ArrayList<>();

        relativeLayoutFullName = (RelativeLayout) findViewById(R.id.RLProfileFullName);
        relativeLayoutEmailId = (RelativeLayout) findViewById(R.id.RLProfileEmailId);
        relativeLayoutDob = (RelativeLayout) findViewById(R.id.RLProfileDob);
        relativeLayoutAdharNo = (RelativeLayout) findViewById(R.id.RLProfileAdharNo);

    }

    public void clickListener() {
        edt_address.setMovementMethod(new ScrollingMovementMethod());
        ScrollingMovementMethod.getInstance();
        // Stops the scrolling parent from taking over drags that start in the address field, so
        // the field's own text can scroll. Returning false lets the field handle the touch as
        // usual.
        edt_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                edt_address.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A tap on the full-name row or field moves focus to the field and asks for the keyboard.
        // The email handlers below do the same for the email field.
        relativeLayoutFullName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_full_name.requestFocus();
                edt_full_name.setClickable(true);
                edt_full_name.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so a tap while the keyboard is
                // already showing can hide it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        edt_full_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_full_name.requestFocus();
                edt_full_name.setClickable(true);
                edt_full_name.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

        relativeLayoutEmailId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_email.requestFocus();
                edt_email.setClickable(true);
                edt_email.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        edt_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_email.requestFocus();
                edt_email.setClickable(true);
                edt_email.setFocusable(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        // Moves focus to the birth-date view only. onCreate later replaces this listener with the
        // date picker.
        relativeLayoutDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_birth_date.requestFocus();
                edt_birth_date.setClickable(true);
                edt_birth_date.setFocusable(true);
            }
        });
    }

    /**
     * Reads the form back into the profile_* fields and stringVillage. onClick calls it before
     * isValid and webserviceCall.
     */
    public void getProfileDate() {
        profile_name = edt_full_name.getText().toString().trim();
        profile_mobile_no = edt_mobile_no.getText().toString().trim();
        profile_email = edt_email.getText().toString().trim();
        stringVillage=editTextVillage.getText().toString();
        // Displayed date is dd-MM-yyyy; the server expects MM/dd/yyyy
        String old_Date = edt_birth_date.getText().toString().trim().replace("-", "/");
        // For example, "07-03-1990" becomes "07/03/1990", which parses as 7 March 1990 and is sent
        // as "03/07/1990".
        SimpleDateFormat inputFormat_old = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat inputFormat_new = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // If parsing fails, profile_birth_date keeps its previous value, which comes from
            // preferences unless an earlier update set it.
            profile_birth_date = inputFormat_old.format(inputFormat_new.parse(old_Date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        profile_aadhar_no = edt_aadhar_no.getText().toString().trim();
        profile_address = edt_address.getText().toString().trim();
    }


    /**
     * Fills the form from the profile_* fields that onCreate read from preferences.
     */
    public void setProfileDate() {
        edt_full_name.setText(profile_name);
        edt_mobile_no.setText(profile_mobile_no);
        // A stored "null" or an empty email shows as an empty field, and isValid accepts a blank
        // email.
        if (profile_email.equalsIgnoreCase("null")||profile_email.equalsIgnoreCase(null)||profile_email.equalsIgnoreCase("")) {
            edt_email.setText("");
        } else {
            edt_email.setText(profile_email);
        }
        // The village field shows the saved VILLAGE_ID text as it is. The user edits it as free
        // text, and it is sent back under the same key.
        editTextVillage.setText(stringVillageOld);
        // The stored value "01/01/2098" shows as an empty field, so isValid asks for a birth date
        // before saving.
        if(profile_birth_date.equalsIgnoreCase("01/01/2098"))
        {
            edt_birth_date.setText("");
        }
        else {
            // Converts a stored MM/dd/yyyy date to the dd/MM/yyyy display: "03/07/1990" shows as
            // "07/03/1990". Dashes in the stored value are first turned into slashes. On a parse
            // error the field keeps the text from the layout.
            String old_Date = profile_birth_date.replace("-", "/");
            SimpleDateFormat inputFormat_old = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            SimpleDateFormat inputFormat_new = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            try {
                Date date = inputFormat_old.parse(old_Date);
                edt_birth_date.setText(inputFormat_new.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        edt_aadhar_no.setText(profile_aadhar_no);
        edt_address.setText(profile_address);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_profile_update:
                // The form must be read before validating, because the request uses the profile_*
                // fields rather than the views.
                getProfileDate();
                if (isValid()) {
                    webserviceCall(stringUserId, profile_name, profile_mobile_no, profile_password, profile_address, profile_email, profile_birth_date, stringDistrict, stringTaluka,stringVillage, profile_aadhar_no, "123");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar up arrow uses the same navigation as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back does not call super, so it always opens DashboardActivity. FLAG_ACTIVITY_CLEAR_TOP
     * finishes the activities above an existing DashboardActivity in the task, this one included.
     * The same navigation runs online and offline.
     */
    @Override
    public void onBackPressed() {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(ProfileActivity.this);
        if (connectionDetector.isConnectionAvailable()) {

            sharedPreferenceManager.connectDB();
            String savedProfilePhoto = sharedPreferenceManager.getString("PROFILE_PHOTO");
            sharedPreferenceManager.closeDB();
            try {
                // Invalidating the cached photo URL in Picasso makes the next load of that URL
                // fetch it again instead of showing the cached image.
                Picasso.with(ProfileActivity.this)
                        .invalidate(savedProfilePhoto);
                Picasso.with(ProfileActivity.this).load(savedProfilePhoto)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else if (!connectionDetector.isConnectionAvailable()) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Posts the edited profile to the registration endpoint for this user. On success it writes
     * the values to preferences and opens DashboardActivity; on failure it shows the server's
     * message.
     */
    private void webserviceCall(final String stringUserId, final String stringName, String mobileNo, String password, final String stringAddres, final String stringEmail, final String stringDOB, final String stringDistrictName, final String stringTalukaName, final String stringVillageName, final String stringAdhar, String token) {
        pd.show();
        if (ConnectionDetector.getInstance(ProfileActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("FULLNAME", stringName);
                jsonObject.put("ADDRESS", stringAddres);
                jsonObject.put("EMAIL", stringEmail);
                jsonObject.put("DATE_OF_BIRTH", stringDOB);
                // The district and taluka ids picked in the spinners are sent under CITY_ID and
                // TALUKA_ID, and the typed village text under VILLAGE_ID.
                jsonObject.put("CITY_ID", stringDistrictName);
                jsonObject.put("TALUKA_ID", stringTalukaName);
                jsonObject.put("VILLAGE_ID", stringVillageName);
                jsonObject.put("ADHARCARD_NUMBER", stringAdhar);
                jsonObject.put("TOKEN", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The user id goes both in the URL path and in the body as USER_ID.
            String url = "https://backend.example//api/User_Registration/" + stringUserId;
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog closes as soon as any response arrives, so the later
                            // dismiss calls repeat it.
                            pd.dismiss();
                            try {
                                Log.e("Profile Update Response", response.toString());
                                String stringMsg = response.getString("ResponseMessage");
                                String stringCode = response.getString("ResponseCode");
                                if (stringCode.equalsIgnoreCase("0")) {
                                    // A new manager replaces the field here, so later preference
                                    // calls in this activity use this instance.
                                    sharedPreferenceManager = new SharedPreferenceManager(ProfileActivity.this);
                                    sharedPreferenceManager.connectDB();
                                    // Writes back the values just sent so the next visit to this
                                    // screen shows them. The mobile number and password are not
                                    // written.
                                    sharedPreferenceManager.setString("DATE_OF_BIRTH", stringDOB);
                                    sharedPreferenceManager.setString("FULLNAME", stringName);
                                    sharedPreferenceManager.setString("ADDRESS", stringAddres);
                                    sharedPreferenceManager.setString("EMAIL", stringEmail);
                                    sharedPreferenceManager.setString("CITY_ID", stringDistrictName);
                                    sharedPreferenceManager.setString("TALUKA_ID", stringTalukaName);
                                    sharedPreferenceManager.setString("VILLAGE_ID", stringVillageName);
                                    sharedPreferenceManager.setString("ADHARCARD_NUMBER", stringAdhar);

                                    sharedPreferenceManager.closeDB();
                                    pd.dismiss();
                                    Intent i = new Intent(ProfileActivity.this, DashboardActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    Toast.makeText(ProfileActivity.this, stringMsg, Toast.LENGTH_SHORT).show();

                                } else {
                                    // A non-zero ResponseCode shows the server's ResponseMessage
                                    // and keeps the user on the form.
                                    Toast.makeText(ProfileActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();

                                }
                            } catch (JSONException e) {
                                // A response missing ResponseMessage or ResponseCode ends here
                                // with no message to the user.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    });

            // Adding request to volley request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectReq);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, which gets an error or
     * toast and, for text fields, focus and the keyboard. Returns true only when every check
     * passes.
     */
    private Boolean isValid() {
        if (validations.isBlank(edt_full_name)) {
            edt_full_name.setError(getResources().getString(R.string.FULL_NAME));
            edt_full_name.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            return false;
        } else if (edt_full_name.getText().length() < 6) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            edt_full_name.requestFocus();
            edt_full_name.setError(getResources().getString(R.string.FULL_NAME_VALID_6));
            return false;
        } else if (!validations.isValidEmail(edt_email) && !validations.isBlank(edt_email)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            edt_email.requestFocus();
            edt_email.setError(getResources().getString(R.string.EMAIL_VALID));
            return false;
        } else if (edt_birth_date.getText().toString().equals("")) {
            Toast.makeText(this, getResources().getString(R.string.BIRTH_DATE_EMPTY), Toast.LENGTH_SHORT).show();
            return false;
        } else if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.txt_error_select_district), Toast.LENGTH_SHORT).show();
            return false;
        } else if (getResources().getString(R.string.txt_SELECT_TALUKA).equals(spinnerTaluka.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.txt_SELECT_TALUKA_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (validations.isBlank(editTextVillage)) {
            editTextVillage.setError(getResources().getString(R.string.SELECT_VILLAGE_MESSAGE));
            editTextVillage.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            return false;
        }
        else if (validations.isBlank(edt_address)) {
            edt_address.setError(getResources().getString(R.string.ADDRESS_EMPTY));
            edt_address.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            return false;
        } else if (edt_address.getText().length() < 6) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            edt_address.requestFocus();
            edt_address.setError(getResources().getString(R.string.txt_address_valid_6));
            return false;
        }
        return true;
    }

    /**
     * If a view has focus, hides the keyboard from its window. Either way, the window is set to
     * start with the keyboard hidden.
     */
    public void removePhoneKeypad() {
        if (ProfileActivity.this.getCurrentFocus() != null && ProfileActivity.this.getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager inputMethodManager = (InputMethodManager) ProfileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(ProfileActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        ProfileActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }



    /**
     * Pads single digits with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
    /**
     * Opens the picker's chooser with cropping on. The cropped file is previewed here, and its uri
     * is left in ImageUri for onResume to upload.
     */
    private void startChooser() {
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            // Left empty: with cropping on, the final image arrives through onCropImage.
            @Override
            public void onPickImage(Uri imageUri) {
            }

            @Override
            public void onCropImage(Uri imageUri) {
                String path = imageUri.getPath();
                // Storing the path here is temporary; onResume replaces it with the Base64 text
                // before uploading.
                stringProfilePhoto = path;
                Glide.with(ProfileActivity.this)
                        .load(path)
                        .placeholder(getResources().getDrawable(R.drawable.ic_launcher))
                        .into(circleImageViewProfilePhoto);
                // onActivityResult runs before onResume, so setting ImageUri here lets the upload
                // in onResume follow straight after the crop.
                ImageUri = imageUri;
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // The crop uses a rectangle with no guidelines and no multi-touch, and no fixed
                // aspect ratio is set, which is why onResume's scaling can change proportions.
                builder
                        .setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                ;
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }
}
