package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.LorraVo.ui.LoginActivity;
import com.google.android.material.navigation.NavigationView;
import com.zeugmasolutions.localehelper.LocaleHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Pick the app language; sign up / log in with name, mobile and OTP, completing the profile. */
public class StartJobsTest extends ServerTestBase {

    private Intent started;
    private PopupMenu picked;

    /** On a first run the splash opens the language picker; the choice is stored and applied. */
    @Test
    public void firstRunPicksLanguage() {
        open(SplashActivity.class);
        NewLangKotlinActivity lang = open(NewLangKotlinActivity.class, startOf(NewLangKotlinActivity.class));
        lang.findViewById(R.id.llHindi).performClick();

        startOf(LoginActivity.class);
        assertEquals("hi", pref("LANGUAGE"));
        assertEquals("2", pref("LANGUAGE_ID"));
        assertEquals("HINDI", pref("11"));
        assertEquals("hi", LocaleHelper.INSTANCE.getLocale(lang).getLanguage());
    }

    /** A new user signs up with name, mobile and the stand-in's OTP, completes the profile, lands on home. */
    @Test
    public void newUserSignsUpAndCompletesProfile() throws Exception {
        open(SplashActivity.class);
        open(NewLangKotlinActivity.class, startOf(NewLangKotlinActivity.class)).findViewById(R.id.llEnglish).performClick();
        LoginActivity login = open(LoginActivity.class, startOf(LoginActivity.class));
        ((EditText) login.findViewById(R.id.etFullName)).setText("Anil Pawar");
        ((EditText) login.findViewById(R.id.etMobile)).setText("9123400001");
        login.findViewById(R.id.btnLogin).performClick();

        Intent toOtp = startOf(OTPActivity.class);
        OTPActivity otp = open(OTPActivity.class, toOtp);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(toOtp.getStringExtra("stringWebOtp"));
        otp.findViewById(R.id.btOTpSubmit).performClick();

        UserProfileActivity profile = open(UserProfileActivity.class, startOf(UserProfileActivity.class));
        JSONObject user = server.store().one("users", "MOBILE_NUMBER", "9123400001");
        assertEquals("Anil Pawar", user.getString("FULL_NAME"));
        assertEquals("3", user.getString("LANG_ID"));
        pick(profile, R.id.etState, "Karnataka");
        pick(profile, R.id.etDistrict, "Belagavi");
        pick(profile, R.id.etTaluka, "Gokak");
        pick(profile, R.id.et_VillageName, "Konnur");
        profile.findViewById(R.id.btnSubmit).performClick();

        MainActivity main = open(MainActivity.class, startOf(MainActivity.class));
        assertEquals("2/3/6/12", user.getString("STATE_ID") + "/" + user.getString("CITY_ID") + "/"
                + user.getString("TALUKA_ID") + "/" + user.getString("AREA_ID"));
        assertEquals("Konnur", pref("AREA_NAME"));
        waitFor(() -> text(main).contains(" °C")); // home's weather card, for the chosen district
    }

    /** LoginActivity refuses an empty name, then an empty mobile, before any request. */
    @Test
    public void loginRefusesEmptyNameOrMobile() {
        LoginActivity login = open(LoginActivity.class);
        EditText name = login.findViewById(R.id.etFullName);
        EditText mobile = login.findViewById(R.id.etMobile);
        mobile.setText("9123400002");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.txt_fullname), String.valueOf(name.getError()));

        name.setText("Anil Pawar");
        mobile.setText("");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.txt_enter_your_mobile_no), String.valueOf(mobile.getError()));
        settle();
        assertNull(nextStarted());
    }

    /** A code other than the one the stand-in sent is refused and no account is made. */
    @Test
    public void wrongOtpIsRefused() {
        Intent toOtp = otpFor("9123400003");
        OTPActivity otp = open(OTPActivity.class, toOtp);
        String wrong = toOtp.getStringExtra("stringWebOtp").equals("1234") ? "4321" : "1234";
        ((EditText) otp.findViewById(R.id.etOtp)).setText(wrong);
        otp.findViewById(R.id.btOTpSubmit).performClick();
        settle();

        assertEquals(otp.getString(R.string.txt_valid_enter_otp), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertNull(server.store().one("users", "MOBILE_NUMBER", "9123400003"));
    }

    /** A "Deactive" account passes the OTP but is stopped with an alert; the app closes and reopens at the picker. */
    @Test
    public void deactiveAccountIsBlocked() {
        Intent toOtp = otpFor("9876500004");
        OTPActivity otp = open(OTPActivity.class, toOtp);
        ((EditText) otp.findViewById(R.id.etOtp)).setText(toOtp.getStringExtra("stringWebOtp"));
        otp.findViewById(R.id.btOTpSubmit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your account is deactivated from admin", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(otp.isFinishing());
        assertNull(nextStarted());

        open(SplashActivity.class);
        startOf(NewLangKotlinActivity.class);
    }

    /** The drawer's language change restarts through the splash, which keeps the new choice. */
    @Test
    public void drawerLanguageChangeIsKept() throws Exception {
        signIn("Vijay Kale", "9123400005");
        MainActivity main = open(MainActivity.class);
        while (nextStarted() != null) ;
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navLang, 0);
        open(ChangeLanguageActivity.class, startOf(ChangeLanguageActivity.class)).findViewById(R.id.llKannanda).performClick();
        open(SplashActivity.class, startOf(SplashActivity.class));

        MainActivity again = open(MainActivity.class, startOf(MainActivity.class));
        assertEquals("kn", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("kn", pref("LANGUAGE"));
        assertEquals("4", pref("LANGUAGE_ID"));
    }

    /** Login with a name and the mobile; the OTP screen's intent, holding the code the stand-in sent. */
    private Intent otpFor(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etFullName)).setText("Test Farmer");
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        login.findViewById(R.id.btnLogin).performClick();
        return startOf(OTPActivity.class);
    }

    /** Waits for the app to start the next screen, which must be of the given type. */
    private Intent startOf(Class<?> type) {
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Opens the field's list once its choices have loaded and picks the named one. */
    private void pick(UserProfileActivity profile, int field, String name) {
        waitFor(() -> {
            profile.findViewById(field).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            return menu != picked && menu.getMenu().size() > 0;
        });
        picked = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < picked.getMenu().size(); i++) {
            MenuItem item = picked.getMenu().getItem(i);
            if (item.getTitle().toString().equals(name)) shadowOf(picked).getOnMenuItemClickListener().onMenuItemClick(item);
        }
        assertEquals(name, ((EditText) profile.findViewById(field)).getText().toString());
    }
}
