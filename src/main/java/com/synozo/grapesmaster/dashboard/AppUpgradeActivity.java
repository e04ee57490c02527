/*
 * Shows a fixed version label and, when the update button is pressed, asks a web service for the
 * latest version number through the shared Volley queue. The response callback reads the first
 * Data entry's version field as an integer and either opens a dialog that sends the user to the
 * store listing or shows an up-to-date toast. Network errors and JSON errors end in a generic
 * error toast. Back and the up arrow both return to the dashboard.
 */
package com.synozo.grapesmaster.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the two views found in initialization, plus the message and code from the most recent
 * version response.
 */
public class AppUpgradeActivity extends AppCompatActivity {
    AppCompatTextView textViewVersion;
    AppCompatButton buttonVersionUpdate;
    ActionBar mActionBar;

    /**
     * Overwritten by each successful response, so they hold only the latest reply.
     */
    private String stringMsg;
    private String stringCode;
    //region OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade);
        mActionBar = getSupportActionBar();
        // Shows the up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_app_info_updates);
        // Must run before the label and listener are set, because both view fields stay null until
        // they are found here.
        initialization();
        // The label is a fixed literal with a colon prefix, not read from package info, so it
        // changes only when this line is edited.
        String stringVersionName=": "+"1.2.1.20";
        textViewVersion.setText(stringVersionName);
        buttonVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sends a new request, and nothing stops repeated presses while one is
                // still pending.
                webserviceVersionCode();
            }
        });
    }
    //endregion
    //region Initialization
    private void initialization() {
        textViewVersion=(AppCompatTextView) findViewById(R.id.tvVersionCode);
        buttonVersionUpdate=(AppCompatButton) findViewById(R.id.btAppUpgradeAppUpdate);
    }
    //endregion

    private void webserviceVersionCode() {
        final String url = "https://api.vineyard.example//api/GetVersion";

        System.out.println("Version code"+url);
        // The request runs off the main thread, but Volley delivers both listeners on the main
        // thread, which is why they can show toasts and dialogs directly.
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.GET, url,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            stringMsg = jsonObject.getString("ResponseMessage");
                            stringCode=jsonObject.getString("ResponseCode");
                            JSONArray jsonarray=jsonObject.getJSONArray("Data");
                            // Only the first element of Data is read, and an empty array throws
                            // JSONException, which lands in the catch below.
                            JSONObject jObj=jsonarray.getJSONObject(0);
                            String appVersion=jObj.getString("APP_VARSION");
                            // The version arrives as a string and is compared as a number, so "51"
                            // becomes 51.
                            int int_version=Integer.parseInt(appVersion);
                            // Any value other than exactly 50, higher or lower, opens the upgrade
                            // dialog.
                            if(int_version!=50){
                              upGrade();
                            }else{
                                Toast.makeText(AppUpgradeActivity.this, getResources().getString(R.string.txt_app_update_success), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AppUpgradeActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("ERROR VALIDATING DATA" + error.toString());
                Toast.makeText(AppUpgradeActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

        // Nothing is sent until the request is added to the app-wide queue that AppController
        // holds.
        AppController.getInstance().addToRequestQueue(jsonObjRequest);
    }

    private void upGrade() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.txt_version1));
        builder.setMessage(getResources().getString(R.string.txt_get_new_version_from_playstore));
        // Back presses and touches outside the dialog do not dismiss it, so the user must choose
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(
                getResources().getString(R.string.txt_ok_2),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {

                        // Opens the store listing with an implicit VIEW intent and then ends the
                        // whole process at once.
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.synozo.grapesmaster&hl=en")));
                        System.exit(0);

                    }
                });
        builder.setNegativeButton(
                getResources().getString(R.string.txt_later),
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        builder.setCancelable(true);

                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    //region OnOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Routes the up arrow through onBackPressed, so both paths end on the dashboard.
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region OnBackPressed
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent(AppUpgradeActivity.this, DashboardActivity.class);
        // CLEAR_TOP removes any activities above an existing dashboard instance instead of
        // stacking a second dashboard.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }
    //endregion
}
