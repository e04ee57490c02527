package com.LorraVo;

import android.content.Intent;
import android.os.Bundle;

import com.LorraVo.Agronomist.AgronomistDashboard;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.zeugmasolutions.localehelper.LocaleHelper;

import java.util.Locale;

/**
 * The launcher. It applies the language stored in LANGUAGE, then opens the screen the stored
 * session points to: the language picker when nobody is logged in or the account is "Deactive"
 * (OTPActivity stores STATUS before it blocks such an account), the agronomist dashboard for an
 * agronomist session, the profile when the profile has no taluka yet (as after login), else the
 * home screen.
 */
public class SplashActivity extends BaseActivity {
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANGUAGE = "", ISLOGINED = "", TALUKA_ID = "", STATUS = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorravo_splash);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANGUAGE = sharedPreferenceManager.getString("LANGUAGE");
        ISLOGINED = sharedPreferenceManager.getString("ISLOGINED");
        TALUKA_ID = sharedPreferenceManager.getString("TALUKA_ID");
        STATUS = sharedPreferenceManager.getString("STATUS");
        sharedPreferenceManager.closeDB();

        // The locale is stored for the app, so every screen opened from here attaches with it.
        if (!LANGUAGE.equalsIgnoreCase("")) {
            LocaleHelper.INSTANCE.setLocale(this, new Locale(LANGUAGE));
        }

        Intent i;
        if (USER_ID.equalsIgnoreCase("") || STATUS.equalsIgnoreCase("Deactive")) {
            i = new Intent(SplashActivity.this, NewLangKotlinActivity.class);
        } else if (ISLOGINED.equalsIgnoreCase("Yes")) {
            i = new Intent(SplashActivity.this, AgronomistDashboard.class);
        } else if (TALUKA_ID.equalsIgnoreCase("null")) {
            i = new Intent(SplashActivity.this, UserProfileActivity.class);
            i.putExtra("FROMMMMM", "Login");
        } else {
            i = new Intent(SplashActivity.this, MainActivity.class);
        }
        // A restart from ChangeLanguageActivity leaves no old screen behind the routed one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }
}
