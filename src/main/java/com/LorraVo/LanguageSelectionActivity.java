/*
 * Lets the user choose the app language from four tiles, of which Marathi and Kannada are
 * selectable while Hindi and English only show a "Coming Soon" toast. Choosing a selectable tile
 * repaints all tiles, with the chosen one green and the rest gray. It then saves the language
 * code, an id and a name through SharedPreferenceManager, switches the locale with changeLocale
 * and moves on to LoginActivity. The submit button skips choosing when a LANGUAGE_ID is already
 * stored. Each storage read or write is wrapped in a connectDB and closeDB pair.
 */
package com.LorraVo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.LoginActivity;

import java.util.Locale;

public class LanguageSelectionActivity extends BaseActivity {

    /**
     * Static, so the last locale set by changeLocale is kept beyond this activity instance; only
     * changeLocale assigns it.
     */
    private static Locale myLocale;

    LinearLayout llEnglish, llHindi, llMarathi, llKannanda;
    TextView tvEnglish, tvHindi, tvEnglshLang, tvHindiLang, tvMarathilang, tvMarathi, tvKanada, tvKanadalang;
    RelativeLayout rlEnglish, rlHindi, rlMarathi, rlKannada;
    ImageView ivEnglish, ivHindi, ivMarathi, ivKanada;

    Button btnSubmit;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserMobile;

    Context context;
    /**
     * Holds the code of the last selectable tile tapped, "mr" or "kn"; it is passed straight to
     * changeLocale.
     */
    String LANGUAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getColor with a Theme argument exists only from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Kept so the anonymous listeners below can reach the activity, since inside them this
        // means the listener.
        context = this;

        llHindi = (LinearLayout) findViewById(R.id.llHindi);
        llEnglish = (LinearLayout) findViewById(R.id.llEnglish);
        tvHindi = (TextView) findViewById(R.id.tvHindi);
        tvHindiLang = (TextView) findViewById(R.id.tvHindilang);
        tvEnglish = (TextView) findViewById(R.id.tvEnglish);
        tvEnglshLang = (TextView) findViewById(R.id.tvEnglishlang);
        rlHindi = (RelativeLayout) findViewById(R.id.rlHindi);
        rlEnglish = (RelativeLayout) findViewById(R.id.rlEnglish);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        tvMarathilang = (TextView) findViewById(R.id.tvMarathilang);
        tvMarathi = (TextView) findViewById(R.id.tvMarathi);
        llMarathi = (LinearLayout) findViewById(R.id.llMarathi);
        rlMarathi = (RelativeLayout) findViewById(R.id.rlMarathi);
        ivMarathi = (ImageView) findViewById(R.id.ivMarathi);
        ivHindi = (ImageView) findViewById(R.id.ivHindi);
        ivEnglish = (ImageView) findViewById(R.id.ivEnglish);

        llKannanda = (LinearLayout) findViewById(R.id.llKannanda);
        rlKannada = (RelativeLayout) findViewById(R.id.rlKannada);
        tvKanada = (TextView) findViewById(R.id.tvKanada);
        ivKanada = (ImageView) findViewById(R.id.ivKanada);
        tvKanadalang = (TextView) findViewById(R.id.tvKanadalang);

        // Storage is opened, read and closed at once; the handlers below repeat the same connectDB
        // and closeDB pairing around each access.
        sharedPreferenceManager.connectDB();
        stringUserMobile = sharedPreferenceManager.getString("MOBILE_NO");
        sharedPreferenceManager.closeDB();

        llMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected look for Marathi: green rectangle and circle, white text, and
                // icgreencircle as its marker.
                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_circle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvMarathilang.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle));

                // Every other tile, Kannada included, returns to the gray rectangle, gray circle,
                // langgraycolor text and ic_check icon; the order of the icon calls does not
                // matter because all three get ic_check.
                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                //kanadda
                llKannanda.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlKannada.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvKanada.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvKanadalang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                // Marathi is stored as LANGUAGE "mr", LANGUAGE_ID "1" and the name "MARATHI" under
                // the key "11"; the submit button later checks only that LANGUAGE_ID is non-empty.
                LANGUAGE = "mr";
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID", "1");
                sharedPreferenceManager.setString("11", "MARATHI");
                sharedPreferenceManager.closeDB();
                // changeLocale runs before LoginActivity starts, so the next screen is created
                // after the default locale and these resources have switched to "mr".
                changeLocale(LANGUAGE);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                // finish drops this screen from the back stack, so back from login does not return
                // to language selection.
                finish();
            }
        });

        llHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hindi cannot be chosen: it only shows a toast, with no stored value and no
                // change to any tile's look.
                Toast.makeText(context, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });

        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });

        llKannanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the Marathi handler, with Hindi, Marathi and English reset to gray
                // and Kannada shown as selected.
                llHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlHindi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvHindi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvHindiLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivHindi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                llMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlMarathi.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvMarathi.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvMarathilang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivMarathi.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                llEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgrayrectangle));
                rlEnglish.setBackground(ContextCompat.getDrawable(context, R.drawable.icgraycircle));
                tvEnglish.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                tvEnglshLang.setTextColor(ContextCompat.getColor(context, R.color.langgraycolor));
                ivEnglish.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check));

                llKannanda.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_rectangle));
                rlKannada.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_green_circle));
                tvKanada.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvKanadalang.setTextColor(ContextCompat.getColor(context, R.color.white));
                ivKanada.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icgreencircle));

                // Kannada is stored as LANGUAGE "kn", LANGUAGE_ID "4" and the name "KANADA" under
                // the same "11" key, replacing any earlier Marathi values.
                LANGUAGE = "kn";
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("LANGUAGE", LANGUAGE);
                sharedPreferenceManager.setString("LANGUAGE_ID", "4");
                sharedPreferenceManager.setString("11", "KANADA");
                sharedPreferenceManager.closeDB();
                changeLocale(LANGUAGE);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Since tapping a selectable tile already moves on, this button only moves on when a
        // language id was saved earlier, for example in a past session.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager.connectDB();
                // Reads the id back from storage rather than using the LANGUAGE field, so a choice
                // saved earlier also counts.
                String LANGUAGE_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
                sharedPreferenceManager.closeDB();
                // TextUtils.isEmpty treats both null and "" as no choice, so a missing key shows
                // the prompt toast and the user stays here.
                if (!TextUtils.isEmpty(LANGUAGE_ID)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LanguageSelectionActivity.this, "Please Select App Language", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * An empty lang returns with no change, and a null lang throws at the equalsIgnoreCase call.
     * For "kn", it builds Locale("kn"), makes it the default, puts it into a new Configuration and
     * applies that to the base context's resources with the current display metrics.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        // Locale.setDefault changes the JVM-wide default, so formatting that relies on the default
        // locale anywhere in the process follows the chosen language.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }
}
