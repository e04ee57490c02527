/*
 * Lets the user choose a district and taluka from local tables and type a village and address,
 * then posts these together with the stored profile to the user registration endpoint. onCreate
 * reads the profile from SharedPreferenceManager, sets ADDRESS_CONFIG_FLAG to "2", fills the text
 * fields, and builds the spinners. It uses spinnerDataSet when a district id and a taluka id are
 * already stored, and spinnerData1 otherwise. The spinner listeners keep stringDistrict and
 * stringTaluka in step with the selection. Submit runs isValid, then getData, then webserviceCall.
 * When the response code is "0", the new values are saved, the flag becomes "1" and the dashboard
 * opens.
 */
package com.synozo.grapesmaster.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dao.DataSourceDistrict;
import com.synozo.grapesmaster.dao.DataSourceTaluka;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressConfigActivity extends AppCompatActivity {

    AppCompatSpinner spinnerDistrict, spinnerTaluka;
    AppCompatEditText editTextVillage, editTextAddress;
    AppCompatButton buttonSubmit;
    /**
     * Spinner labels, where index 0 is always a hint string. Spinner position p therefore maps to
     * index p-1 in arrayListDistrict or arrayListTaluka, and every listener below relies on this.
     */
    ArrayList<String> stringArrayListDistrict, stringArrayListTaluka;
    ArrayAdapter<String> arrayAdapterDistrict, arrayAdapterTaluka;
    ArrayList<District> arrayListDistrict;
    ArrayList<Taluka> arrayListTaluka;
    private TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringDistrict and stringTaluka are the ids sent on submit. They start as the stored ids and
     * are overwritten by the spinner listeners; stringVillage and stringAddress are filled by
     * getData.
     */
    String stringDistrict = "", stringTaluka = "", stringVillage = "", stringAddress = "";
    /**
     * These ByPosition lists hold ids, not names, with the same hint-at-0 layout as the spinners.
     * spinnerDataSet uses them only to find which spinner position matches a stored id.
     */
    ArrayList<District> arrayListDistrictByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListDistrictByPosition = new ArrayList<>();
    ArrayList<Taluka> arrayListTalukaByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();
    /**
     * Spinner positions of the stored district and taluka, found with indexOf. The value is -1
     * when the stored id is not in the local table.
     */
    int districtByPosition, talukaByPosition;
    /**
     * Profile values read once in onCreate. The ones other than the location fields are sent back
     * unchanged in webserviceCall.
     */
    String stringUserId = "", stringNameSh = "", stringMobileSh = "", stringPasswordSh = "", stringEmailIdSh = "", stringDobSh = "", stringAdharNoSh = "", stringDistrictSh = "", stringTalukaSh = "", stringVillageSh = "", stringAddressSh = "", stringTokenSh = "";
    /**
     * The field is static, so its value is shared by every instance of this screen. It holds "2"
     * while this screen is open or after back navigation, and "1" after a successful update.
     */
    public static String flagPlot = "0";
    Validations validations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_config);

        // This must run first, because the views, the progress dialog and sharedPreferenceManager
        // are created here and used by every later step.
        initialization();
        removePhoneKeypad();

        editTextVillage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        //Sharedpreferences reading the data
        sharedPreferenceManager.connectDB();
        // Each preference access is bracketed by connectDB and closeDB. Reads here and writes
        // elsewhere follow the same open, use, close order.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringNameSh = sharedPreferenceManager.getString("FULLNAME");
        stringMobileSh = sharedPreferenceManager.getString("MOBILE_NUMBER");
        stringTokenSh = sharedPreferenceManager.getString("TOKEN");
        stringPasswordSh = sharedPreferenceManager.getString("PASSWORD");
        stringEmailIdSh = sharedPreferenceManager.getString("EMAIL");
        stringDobSh = sharedPreferenceManager.getString("DATE_OF_BIRTH");
        stringAdharNoSh = sharedPreferenceManager.getString("ADHARCARD_NUMBER");
        stringDistrictSh = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaSh = sharedPreferenceManager.getString("TALUKA_ID");
        stringVillageSh = sharedPreferenceManager.getString("VILLAGE_ID");
        stringAddressSh = sharedPreferenceManager.getString("ADDRESS");

        sharedPreferenceManager.closeDB();

        // Records "2" as soon as the screen opens, which is the same value onBackPressed writes.
        // Only a successful update replaces it with "1".
        flagPlot = "2";
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", flagPlot);
        sharedPreferenceManager.closeDB();

        // Seeding the submit ids from preferences means a submit without touching the spinners
        // sends the stored ids.
        stringTaluka = stringTalukaSh;
        stringDistrict = stringDistrictSh;

        // The stored strings are compared with the literal "null". If either the address or the
        // village is "null", both fields start empty, even when the other one holds a real value.
        if (stringAddressSh.equals("null") || stringVillageSh.equals("null")) {
            editTextAddress.setText("");
            editTextVillage.setText("");
        } else {
            editTextAddress.setText(stringAddressSh);
            editTextVillage.setText(stringVillageSh);
        }

        // A stored location needs both a district id and a taluka id, each neither empty nor
        // "null". Otherwise the spinners are built with no preselection.
        if (stringDistrictSh.equals("") || stringDistrictSh.equals("null") || stringTalukaSh.equals("") || stringTalukaSh.equals("null")) {
            spinnerData1();
        } else {
            spinnerDataSet();
        }

        clickListener();
    }

    /**
     * First hides any keyboard that is already open for a focused view, which only happens when a
     * view has focus and a window token. It then sets the window's soft input mode so the keyboard
     * stays hidden when the screen opens.
     */
    public void removePhoneKeypad() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Creates the views, helpers and the empty lists that the spinner builders later fill or
     * replace.
     */
    private void initialization() {
        spinnerDistrict = findViewById(R.id.spAddressCongigDistrict);
        spinnerTaluka = findViewById(R.id.spAddressCongigTaluka);
        editTextVillage = findViewById(R.id.etAddressCongigVillage);
        editTextAddress = findViewById(R.id.etAddressCongigAddress);
        buttonSubmit = findViewById(R.id.btAddressConfigSubmit);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        arrayListDistrict = new ArrayList<>();
        stringArrayListDistrict = new ArrayList<>();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        arrayListTaluka = new ArrayList<>();
        stringArrayListTaluka = new ArrayList<>();
        validations = new Validations();
    }

    /**
     * Reads the typed text at submit time. The click handler calls it only after isValid passes,
     * so both fields are non-blank and the address has at least 6 characters.
     */
    private void getData() {
        stringVillage = editTextVillage.getText().toString();
        stringAddress = editTextAddress.getText().toString();

    }

    private void clickListener() {

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while validation fails. isValid has already shown the message or
                // field error by then.
                if (isValid()) {
                    getData();
                    webserviceCall(stringUserId, stringNameSh, stringMobileSh, stringPasswordSh, stringAddress, stringEmailIdSh, stringDobSh, stringDistrict, stringTaluka, stringVillage, stringAdharNoSh, stringTokenSh);
                }
            }
        });
    }

    /**
     * The parameters are copied into final locals so the anonymous Volley listeners can capture
     * them and write the same values back to preferences on success. The progress dialog is shown
     * before the connectivity check, and each outcome dismisses it: offline, a Volley error, or
     * any parsed response.
     */
    private void webserviceCall(String userId, String stringName, String mobileNumber, String stringPassword, String stringAddres, String stringEmail, String stringDOB, String stringDistrictId, String stringTalukaId, String stringVillageName, String stringAdhar, String token) {
        final String stringFullName = stringName;
        final String stringEmailId = stringEmail;
        final String stringDate = stringDOB;
        final String stringDistrict = stringDistrictId;
        final String stringAdharNumber = stringAdhar;
        final String stringTaluka = stringTalukaId;
        final String stringVillage = stringVillageName;
        final String stringAddress = stringAddres;

        pd.show();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // If a put throws, the trace is printed and the request still goes out with whatever
            // keys were added before the failure.
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("USER_ID", userId);
                jsonBody.put("FULLNAME", stringFullName);

                jsonBody.put("ADDRESS", stringAddress);
                jsonBody.put("EMAIL", stringEmailId);
                jsonBody.put("DATE_OF_BIRTH", stringDate);

                jsonBody.put("CITY_ID", stringDistrict);
                jsonBody.put("TALUKA_ID", stringTaluka);
                jsonBody.put("VILLAGE_ID", stringVillage);
                jsonBody.put("ADHARCARD_NUMBER", stringAdharNumber);
                jsonBody.put("TOKEN", token);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body carries the token and Aadhaar number, so it is not printed
            System.out.println("Profile Updating WEBSERVICE JsonObject prepared");

            // The user id is appended to the path, and the same id is also sent as USER_ID in the
            // body.
            String url = "https://api.example//api/User_Registration/" + userId;
            System.out.println("Profile Updating Url:" + url);

            // This is a POST with the JSON body through Volley, which delivers both callbacks on
            // the main thread. That is why the listeners can touch views and show toasts directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed before parsing. A JSONException from a
                            // missing ResponseMessage or ResponseCode key therefore leaves no
                            // dialog showing, but also shows no toast.
                            pd.dismiss();

                            try {
                                Log.e("Profile Update Response", response.toString());
                                final String responseMessage = response.getString("ResponseMessage");
                                final String responseCode = response.getString("ResponseCode");
                                // "0" is the only code treated as success. Any other code shows
                                // the server's message and keeps the user on this screen with
                                // their input intact.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    // A fresh manager is created here. The writes store exactly
                                    // the values that were sent, so preferences match what the
                                    // server accepted.
                                    sharedPreferenceManager = new SharedPreferenceManager(AddressConfigActivity.this);
                                    sharedPreferenceManager.connectDB();
                                    //Sharedpreferences saving the updated data
                                    sharedPreferenceManager.setString("DATE_OF_BIRTH", stringDate);
                                    sharedPreferenceManager.setString("FULLNAME", stringFullName);
                                    sharedPreferenceManager.setString("ADDRESS", stringAddress);
                                    sharedPreferenceManager.setString("EMAIL", stringEmailId);
                                    sharedPreferenceManager.setString("CITY_ID", stringDistrict);
                                    sharedPreferenceManager.setString("TALUKA_ID", stringTaluka);
                                    sharedPreferenceManager.setString("VILLAGE_ID", stringVillage);
                                    sharedPreferenceManager.setString("ADHARCARD_NUMBER", stringAdharNumber);
                                    sharedPreferenceManager.closeDB();
                                    pd.dismiss();

                                    // finish() does not end this callback. The flag write and
                                    // toast below still run after the dashboard has been started.
                                    Intent intent = new Intent(AddressConfigActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();

                                    // Marks the address as configured. This replaces the "2"
                                    // written in onCreate.
                                    flagPlot = "1";
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", flagPlot);
                                    sharedPreferenceManager.closeDB();
                                    Toast.makeText(AddressConfigActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AddressConfigActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Covers network failures and HTTP error statuses. The user gets a
                            // generic message and the form keeps its input.
                            Toast.makeText(AddressConfigActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    });

            // The request is queued on the app-wide queue held by AppController.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // When there is no connection, the request is never built and only the message is
            // shown.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes through onBackPressed, so it writes the same "2" flag as
        // the hardware back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity first. The flag write after it still
        // runs because this method continues to its end.
        super.onBackPressed();
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", "2");
        sharedPreferenceManager.closeDB();
        finish();
    }

    /**
     * Checks run in a fixed order and the first failure returns false with a message. The spinner
     * checks compare the selected label with the hint text. For example, leaving the district
     * spinner at position 0 matches SELECT_DISTRICT and stops the check before the taluka is
     * looked at.
     */
    private boolean isValid() {
        if (getResources().getString(R.string.SELECT_DISTRICT).equals(spinnerDistrict.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.txt_error_select_district), Toast.LENGTH_SHORT).show();
            return false;
        } else if (getResources().getString(R.string.txt_SELECT_TALUKA).equals(spinnerTaluka.getSelectedItem())) {
            Toast.makeText(this, getResources().getString(R.string.txt_SELECT_TALUKA_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(editTextVillage)) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // With the keyboard forced open just above, the error is shown on the empty village
            // field and focus moves there so the user can type at once.
            editTextVillage.setError(getResources().getString(R.string.SELECT_VILLAGE_MESSAGE));
            editTextVillage.requestFocus();
            return false;
        } else if (validations.isBlank(editTextAddress)) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // This is the same pattern for an empty address: the keyboard is forced open, then the
            // error is shown and the field is focused.
            editTextAddress.setError(getResources().getString(R.string.ADDRESS_EMPTY));
            editTextAddress.requestFocus();
            return false;
        } else if (editTextAddress.getText().length() < 6) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            // Length counts raw characters, including spaces. For example, "Pune" has length 4 and
            // fails: the field is cleared first and then given the 6-character error.
            editTextAddress.requestFocus();
            editTextAddress.setText("");
            editTextAddress.setError(getResources().getString(R.string.txt_address_valid_6));
            return false;
        }
        return true;
    }

    /**
     * Builds the spinners when a stored location exists. First it finds the spinner position of
     * the stored district id, then the position of the stored taluka id among that district's
     * talukas. Then it fills the district spinner with names and preselects the stored district.
     * Id lists and name lists come from separate getRecords calls, so their positions line up only
     * if those calls return records in the same order.
     */
    public void spinnerDataSet() {
        stringArrayListDistrictByPosition.clear();
        stringArrayListDistrictByPosition.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSourceDistrict = DataSourceDistrict.getInstance(AddressConfigActivity.this);
        dataSourceDistrict.open();
        arrayListDistrictByPosition.clear();

        // The clear above acts on the previous list. This line replaces the reference with the
        // list returned by getRecords.
        arrayListDistrictByPosition = dataSourceDistrict.getRecords();
        dataSourceDistrict.close();
        for (District ds : arrayListDistrictByPosition) {
            stringArrayListDistrictByPosition.add(ds.cityId);
        }
        // Both lists start with the hint, so indexOf gives the spinner position directly. For
        // example, records with cityId "7" and "12" give [hint, "7", "12"], so a stored "12"
        // yields 2, which is where that district's name sits in the spinner.
        districtByPosition = stringArrayListDistrictByPosition.indexOf(stringDistrictSh);

        stringArrayListTalukaByPosition.clear();
        stringArrayListTalukaByPosition.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));

        DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(AddressConfigActivity.this);
        dataSourceTaluka.open();
        arrayListTalukaByPosition.clear();

        // Only the talukas of the stored district are read. That way talukaByPosition matches the
        // taluka adapter built when this district is selected again.
        arrayListTalukaByPosition = dataSourceTaluka.getRecordsByDistrictId(stringDistrictSh);
        dataSourceTaluka.close();
        for (Taluka ds : arrayListTalukaByPosition) {
            stringArrayListTalukaByPosition.add(ds.talukaId);
        }
        talukaByPosition = stringArrayListTalukaByPosition.indexOf(stringTalukaSh);

        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));

        DataSourceDistrict dataSourceDistrict1 = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistrict1.open();
        arrayListDistrict.clear();
        arrayListDistrict = dataSourceDistrict1.getRecords();

        dataSourceDistrict1.close();

        for (District ds : arrayListDistrict) {
            stringArrayListDistrict.add(ds.cityName);
        }

        System.out.println("arrayListDistrict:" + arrayListDistrict.size());

        // Position 0 is the hint. It is disabled in the drop-down and drawn gray, while real
        // entries are drawn black.
        arrayAdapterDistrict = new ArrayAdapter<String>(AddressConfigActivity.this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        spinnerDistrict.setAdapter(arrayAdapterDistrict);

        arrayAdapterDistrict.notifyDataSetChanged();
        //        SPINNER DISTRICT DATA SET BY ID WHO COME FROM SHAREDPREFERENCE
        spinnerDistrict.setSelection(districtByPosition);

        // Selecting the stored position makes the spinner call onItemSelected once it lays out.
        // That call builds the taluka spinner, so the taluka list appears without any user action.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long lng) {
                // Converts the spinner position to an index into arrayListDistrict. A result of -1
                // means the hint is selected, and then nothing changes.
                i--;
                arrayAdapterDistrict.notifyDataSetChanged();
                if (i >= 0) {
                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get(i).getCityId();
                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(getApplicationContext());
                    dataSourceTaluka.open();

                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();

                    stringArrayListTaluka.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));
                    // The taluka list is rebuilt from the local table each time the district
                    // changes. Its entity list and label list stay index-aligned, offset by the
                    // hint.
                    arrayListTaluka = dataSourceTaluka.getRecordsByDistrictId(stringDistrict);
                    dataSourceTaluka.close();
                    for (Taluka ds : arrayListTaluka) {
                        stringArrayListTaluka.add(ds.talukaName);
                    }
                    arrayAdapterTaluka = new ArrayAdapter<String>(AddressConfigActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);

                    // Below, the stored taluka is preselected only when the chosen district is the
                    // stored one. Otherwise position 0, the hint, is selected, and isValid blocks
                    // submit until the user picks a taluka.
                    arrayAdapterTaluka.notifyDataSetChanged();

                    //        SPINNER TALUKA DATA SET BY ID WHO COME FROM SHAREDPREFERENCE

                    spinnerTaluka.setSelection(stringDistrict.equals(stringDistrictSh) ? talukaByPosition : 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When nothing is selected, the spinner goes back to the stored district's
                // position.
                spinnerDistrict.setSelection(districtByPosition);
            }
        });
        // The position minus one indexes arrayListTaluka. This list is replaced on every district
        // change, together with the adapter, so the indexes match the current labels.
        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                i--;
                // A hint selection gives -1 after the decrement. In that case stringTaluka keeps
                // its previous value.
                arrayAdapterTaluka.notifyDataSetChanged();
                if (i >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get(i).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When nothing is selected, the spinner goes back to the stored taluka's position.
                spinnerTaluka.setSelection(talukaByPosition);
            }
        });

    }

    /**
     * Builds the spinners when no location is stored. The taluka spinner starts with only the
     * hint, in a plain adapter, until a district is chosen. No district is preselected, so the
     * user must pick one before a taluka list exists.
     */
    public void spinnerData1() {

        // The list is not cleared here. It is still empty from initialization because this method
        // runs once per onCreate.
        stringArrayListTaluka.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));

        arrayAdapterTaluka = new ArrayAdapter<>(AddressConfigActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka);
        arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        spinnerTaluka.setAdapter(arrayAdapterTaluka);

        //        DISTRICT SPINNER
        stringArrayListDistrict.clear();
        stringArrayListDistrict.add(0, getResources().getString(R.string.SELECT_DISTRICT));
        DataSourceDistrict dataSourceDistrict1 = DataSourceDistrict.getInstance(getApplicationContext());
        dataSourceDistrict1.open();
        arrayListDistrict.clear();
        // This is the same district load as in spinnerDataSet, but without the id lookup, since
        // there is no stored position to find.
        arrayListDistrict = dataSourceDistrict1.getRecords();
        dataSourceDistrict1.close();
        for (District ds : arrayListDistrict) {
            stringArrayListDistrict.add(ds.cityName);
        }
        arrayAdapterDistrict = new ArrayAdapter<String>(AddressConfigActivity.this, android.R.layout.simple_spinner_item, stringArrayListDistrict) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterDistrict.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
        spinnerDistrict.setAdapter(arrayAdapterDistrict);

        // This works like the listener in spinnerDataSet, except that no taluka is preselected.
        // Each new taluka adapter opens on its hint, so a taluka must be chosen explicitly.
        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long lng) {
                i--;
                if (i >= 0) {
                    stringDistrict = "";
                    stringDistrict = arrayListDistrict.get(i).getCityId();
                    DataSourceTaluka dataSourceTaluka = DataSourceTaluka.getInstance(getApplicationContext());
                    dataSourceTaluka.open();
                    arrayListTaluka.clear();
                    stringArrayListTaluka.clear();
                    stringArrayListTaluka.add(0, getResources().getString(R.string.txt_SELECT_TALUKA));
                    arrayListTaluka = dataSourceTaluka.getRecordsByDistrictId(stringDistrict);
                    dataSourceTaluka.close();
                    for (Taluka ds : arrayListTaluka) {
                        stringArrayListTaluka.add(ds.talukaName);
                    }
                    arrayAdapterTaluka = new ArrayAdapter<String>(AddressConfigActivity.this, android.R.layout.simple_spinner_item, stringArrayListTaluka) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    arrayAdapterTaluka.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down vieww
                    spinnerTaluka.setAdapter(arrayAdapterTaluka);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Entity lists carry no hint entry, so index 0 here is the first district record,
                // not the hint.
                stringDistrict = arrayListDistrict.get(0).getCityId();
            }
        });
        // This maps the spinner position to arrayListTaluka in the same way as the listener in
        // spinnerDataSet.
        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                i--;
                if (i >= 0) {
                    stringTaluka = "";
                    stringTaluka = arrayListTaluka.get(i).getTalukaId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // As with districts, index 0 is the first real taluka of the current district,
                // because arrayListTaluka has no hint entry.
                stringTaluka = arrayListTaluka.get(0).getTalukaId();
            }
        });
    }
}
