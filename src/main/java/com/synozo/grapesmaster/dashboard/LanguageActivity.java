/*
 * Shows a language picker with four rows, each marked by a round one-letter badge. Two rows save a
 * language code under "LANGUAGE" in the shared preference store, reopen the splash screen and
 * signal it through its static handler; the other two only show a "coming soon" toast. onCreate
 * must bind the views in initialization before it draws the badges and attaches the listeners,
 * because both dereference those fields. Going back also saves "en" and returns to the splash
 * screen. A Volley helper can post the user's language choice to the server and open the
 * registration screen when the server reports success.
 */
package com.synozo.grapesmaster.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.login.NewRegistrationActivity;
import com.synozo.grapesmaster.splash.SplashActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Row containers for each language, bound in initialization; clickListener attaches handlers
     * to them, so it must run afterwards.
     */
    RelativeLayout relativeLayoutMarathi;
    RelativeLayout relativeLayoutHindi;
    RelativeLayout relativeLayoutKannada;
    RelativeLayout relativeLayoutEnglish;

    /**
     * Badge holders for each row, filled with round TextDrawables in onCreate.
     */
    AppCompatImageView imageViewMarathi;
    AppCompatImageView imageViewHindi;
    AppCompatImageView imageViewKannada;
    AppCompatImageView imageViewEnglish;

    ActionBar mActionBar;

    /**
     * Created in initialization and created again in onBackPressed; each use is bracketed by
     * connectDB and closeDB.
     */
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Code most recently chosen; stays empty until a row is tapped or back is pressed.
     */
    String lang = "";

    String stringUserId = "";
    String stringAccessToken = "";
    /**
     * Value sent as EXTRA in the request body built by webserviceCall.
     */
    String  stringExtra="None";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mActionBar = getSupportActionBar();
        // requireNonNull throws a NullPointerException if the theme supplies no action bar;
        // mActionBar holds the same object, so setTitle relies on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_language);

        // Must precede the badge and listener setup, which would otherwise dereference null view
        // fields.
        initialization();

        // getRandomColor picks a new color from the material palette on each call, so badge colors
        // can repeat and change every time the screen is created.
        ColorGenerator generator = ColorGenerator.MATERIAL;

        int color1 = generator.getRandomColor();
        int color2 = generator.getRandomColor();
        int color3 = generator.getRandomColor();
        int color4 = generator.getRandomColor();



        // Each badge is a round TextDrawable showing one character on its random color; the
        // Marathi and Hindi badges use the same character.
        String firstLetter1 = "\u0905";
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(firstLetter1, color1);
        imageViewMarathi.setImageDrawable(drawable);


        String firstLetter2 = "A";
        TextDrawable drawable2 = TextDrawable.builder()
                .buildRound(firstLetter2, color2);
        imageViewEnglish.setImageDrawable(drawable2);


        String firstLetter3 = "\u0905";
        TextDrawable drawable3 = TextDrawable.builder()
                .buildRound(firstLetter3, color3);
        imageViewHindi.setImageDrawable(drawable3);


        String firstLetter4 = "\u0C8E";
        TextDrawable drawable4 = TextDrawable.builder()
                .buildRound(firstLetter4, color4);
        imageViewKannada.setImageDrawable(drawable4);

        clickListener();
    }

    private void clickListener() {

        // Only two rows save a language; this row and the Hindi row just show a toast.
        relativeLayoutEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LanguageActivity.this, getResources().getString(R.string.txt_coming_soon), Toast.LENGTH_SHORT).show();
            }
        });

        relativeLayoutMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row saves the code "en".
                lang ="en";

                // The store is opened before the write and the two reads and closed right after;
                // the user id and token end up in fields.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", lang);
                stringUserId = sharedPreferenceManager.getString("USER_ID");
                stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
                sharedPreferenceManager.closeDB();

                // The splash screen is started and this screen finished before the message is
                // sent, so SplashActivity.handlerLanguage must already be non-null here or a
                // NullPointerException is thrown.
                Intent intent = new Intent(LanguageActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                SplashActivity.handlerLanguage.sendEmptyMessage(0);

            }
        });

        relativeLayoutHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LanguageActivity.this, getResources().getString(R.string.txt_coming_soon), Toast.LENGTH_SHORT).show();
            }
        });

        relativeLayoutKannada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the Marathi row, saving "kn" instead.
                lang ="kn";

                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", lang);
                stringUserId = sharedPreferenceManager.getString("USER_ID");
                stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
                sharedPreferenceManager.closeDB();

                Intent intent = new Intent(LanguageActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
                SplashActivity.handlerLanguage.sendEmptyMessage(0);
            }
        });


    }

    /**
     * Offline, only a toast is shown and nothing is sent. Otherwise it builds a JSON body from the
     * four arguments; a JSONException is only printed, so the body could be partial. It then
     * queues a POST through AppController. When ResponseCode equals "0" (case-insensitive), the
     * registration screen opens and this one finishes; any other code toasts ResponseMessage. A
     * missing key throws a JSONException, which is only printed, and a network error toasts the
     * error text.
     */
    private void webserviceCall(final String stringUserId, final String lang,
                                final String stringAccesstoken, final String stringExtra) {
        if (!ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            Toast.makeText(this, R.string.txt_error_check_internet, Toast.LENGTH_SHORT).show();
        } else {

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("LANG_ID", lang);
                jsonObject.put("ACCESS_CODE", stringAccesstoken);
                jsonObject.put("EXTRA", stringExtra);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Language Url:" + "https://api.vineyard-service.example//api/langaugeUserUpdate");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard-service.example//api/langaugeUserUpdate", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("Language Response", response.toString());
                        String message = response.getString("ResponseMessage");
                        if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                            Intent intent = new Intent(LanguageActivity.this, NewRegistrationActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(LanguageActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(LanguageActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        }
    }


    private void initialization() {
        relativeLayoutMarathi = findViewById(R.id.rlLanguageMarathi);
        relativeLayoutHindi = findViewById(R.id.rlLanguageHindi);
        relativeLayoutKannada = findViewById(R.id.rlLanguageKannada);
        relativeLayoutEnglish = findViewById(R.id.rlLanguageEnglish);

        imageViewMarathi = findViewById(R.id.ivLanguageMarathi);
        imageViewHindi = findViewById(R.id.ivLanguageHindi);
        imageViewKannada = findViewById(R.id.ivLanguageKannad);
        imageViewEnglish = findViewById(R.id.ivLanguageEnglish);

        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up arrow is routed through onBackPressed, so both ways out share the
        // same preference write and navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; then "en" is saved with a fresh manager and the
        // splash screen is launched.
        super.onBackPressed();
        lang="en";

        sharedPreferenceManager = new SharedPreferenceManager(LanguageActivity.this);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("LANGUAGE", lang);
        sharedPreferenceManager.closeDB();

        Intent intent = new Intent(LanguageActivity.this, SplashActivity.class);
        startActivity(intent);
        finish();
    }


}
