/*
 * Builds a labelled text field for each FIELDS row at runtime and submits them all as one JSON
 * object. onCreateView creates the inputs into editTexts in FIELDS order and reads the user and
 * plot ids from SharedPreferenceManager. webserviceInsertObservation then pairs editTexts[i] with
 * FIELDS[i][0], so the two arrays must keep the same index order. On ResponseCode "0" it pops the
 * back stack.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.constants.IUrls;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Form for a new field observation (scouting) report of the current plot: weather, diseases,
 * pests, nutrients and growth counts, one field per ObservationReport key. Submit POSTs them with
 * USER_ID, PLOT_ID (the plot code) and today's date as OR_DATE, then goes back.
 */
public class InsertObservationFragment extends Fragment {

    /**
     * Request key and label of every field, in the order of the report screen.
     */
    private static final String[][] FIELDS = {
            {"WEATHER", "Weather"},
            {"DAVANI", "Davani"},
            {"BHURI", "Bhuri"},
            {"KARPA_BURSHI", "Karpa (fungal)"},
            {"KARPA_JIVANU", "Karpa (bacterial)"},
            {"BOTEDIPLODIA", "Botryodiplodia"},
            {"OTHER_DISEASE", "Other disease"},
            {"UDADHYA", "Udadya"},
            {"THRIPS", "Thrips"},
            {"TUDTUDA", "Tudtuda"},
            {"LALKOLI", "Red mite"},
            {"MILIBUG", "Mealybug"},
            {"KHODKID", "Stem borer"},
            {"ALI", "Allai"},
            {"OTHER_KID", "Other pest"},
            {"NPK", "N P K"},
            {"CA_MG_S", "Ca Mg S"},
            {"CU_FE_ZN_MN", "Cu Fe Zn Mn"},
            {"BO_MO_NA", "Bo Mo Na"},
            {"PADHRYA_MULICHI_VADH", "White root growth"},
            {"JAMINICHA_KADAKPNA", "Land hardness"},
            {"AVG_KADI", "Average cane count"},
            {"SHENDHA_VADH", "Shendha vadh"},
            {"GHADH_SANKHYA", "Bunch count"},
            {"KADIVARIL_PAN_SANKHYA", "Leaves per cane"},
            {"PANACHE_AKARMAN", "Leaf size"},
            {"GHADATIL_POKLI", "Ghadatil pokli"},
            {"MANI_SANKHYA", "Berry count"},
            {"PANACHA_RANG", "Leaf colour"},
            {"FULLORA_PER", "Fullora percent"},
            {"MANI_SIZE_MM", "Berry size (mm)"},
            {"FULLORA_GAL", "Fullora gal"},
            {"BERIVARIATION", "Berry variation"},
            {"PICHKEPANA", "Pichkepana"}
    };

    /**
     * One slot per FIELDS row, so index i here is always the input for FIELDS[i]; filled in
     * onCreateView.
     */
    private final EditText[] editTexts = new EditText[FIELDS.length];
    private TransparentProgressDialog pd;
    /**
     * Read once per view creation, so a plot change made while this form is open is not picked up.
     */
    private String stringUserId = "", stringPlotId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insert_observation, container, false);
        LinearLayout linearLayoutFields = view.findViewById(R.id.llInsertObservationFields);
        Button buttonSubmit = view.findViewById(R.id.btInsertObservationSubmit);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        // Each row adds its label and then its input, giving 34 label-and-field pairs in FIELDS
        // order.
        for (int i = 0; i < FIELDS.length; i++) {
            TextView label = new TextView(getActivity());
            label.setText(FIELDS[i][1]);
            linearLayoutFields.addView(label);
            editTexts[i] = new EditText(getActivity());
            // Plain text for every field, including counts, percentages and sizes; no numeric
            // format is checked before sending.
            editTexts[i].setInputType(InputType.TYPE_CLASS_TEXT);
            linearLayoutFields.addView(editTexts[i]);
        }

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // connectDB must come before the reads and closeDB after them; the ids are copied into
        // fields so submitting needs no further preference access.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        // The SECREATCODE_ID preference supplies the value later sent as PLOT_ID.
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceInsertObservation();
            }
        });
        return view;
    }

    private void webserviceInsertObservation() {
        // When offline, only a toast is shown; the typed values stay in the fields for another
        // try.
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("USER_ID", stringUserId);
            jsonObject.put("PLOT_ID", stringPlotId);
            // Month/day/year with two-digit month and day in US-locale digits, taken from the
            // device clock at the moment of submitting.
            jsonObject.put("OR_DATE", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            for (int i = 0; i < FIELDS.length; i++) {
                // Trimmed text under each request key; an empty field is sent as an empty string
                // rather than being left out.
                jsonObject.put(FIELDS[i][0], editTexts[i].getText().toString().trim());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown only once the JSON is built, and each listener dismisses it.
        pd.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, IUrls.POST_OBSERVASION_TABLE, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) return;
                        pd.dismiss();
                        try {
                            // The server's message is shown for success and failure alike.
                            Toast.makeText(getActivity(), response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                            if (response.getString("ResponseCode").equals("0")) {
                                // Success goes back to the previous screen; any other code keeps
                                // the form filled so it can be sent again.
                                getFragmentManager().popBackStack();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        // Queued with addToRequestQueueMax, while the list screens use addToRequestQueue.
        AppController.getInstance().addToRequestQueueMax(request);
    }
}
