package com.LorraVo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.LorraVo.helper.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Each test class talks to its own server stand-in, started in-process with a fresh store. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.url");
    }

    /** Runs the main looper, while Volley's answers come in, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) {
        boolean met = false;
        for (int i = 0; i < 300 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
            if (!met) sleep(20);
        }
        assertTrue("timed out", met);
    }

    /** Lets pending requests finish when nothing visible is expected to change. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity the app started, skipping intents for other apps. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the app to start the given screen, skipping others, and returns its intent. */
    protected static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the field's popup once its list holds the choice, and picks it. */
    protected static void pick(View field, String choice) {
        MenuItem[] item = new MenuItem[1];
        waitFor(() -> {
            field.performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
                if (popup.getMenu().getItem(i).getTitle().toString().equals(choice)) item[0] = popup.getMenu().getItem(i);
            }
            return item[0] != null;
        });
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener().onMenuItemClick(item[0]);
    }

    /** Every visible text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static String text(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static String pref(String key) {
        return new SharedPreferenceManager(RuntimeEnvironment.getApplication()).getString(key);
    }

    protected static void fill(Activity activity, int id, String value) {
        ((android.widget.EditText) activity.findViewById(id)).setText(value);
    }

    /** The view of a list's row, laid out on a tall screen so that the row is bound. */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A POST to the stand-in, as the app's requests are sent. */
    protected static JSONObject post(String action, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/" + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * A signed-in user with a complete profile, as OTPActivity and UserProfileActivity leave the
     * preferences; the user is registered on the stand-in. Returns the user's profile row.
     */
    protected static JSONObject signIn(String name, String mobile) throws Exception {
        JSONObject user = post("UserRegistration", new JSONObject().put("TASK", "ADD").put("USER_ID", "1")
                .put("FULL_NAME", name).put("MOBILE_NUMBER", mobile).put("LANG_ID", "3"))
                .getJSONArray("DATA1").getJSONObject(0);
        JSONObject state = post("Get_Data", new JSONObject().put("GET_DATA", "Get_AllStates")).getJSONArray("DATA").getJSONObject(0);
        JSONObject city = post("Get_Data", new JSONObject().put("GET_DATA", "Get_CityListByState")
                .put("ID1", state.getString("STATE_ID"))).getJSONArray("DATA").getJSONObject(0);
        JSONObject taluka = post("Get_Data", new JSONObject().put("GET_DATA", "Get_TalukaListByCity")
                .put("ID1", city.getString("CITY_ID"))).getJSONArray("DATA").getJSONObject(0);
        user = post("UserRegistration", new JSONObject().put("TASK", "UPDATE").put("USER_ID", user.getString("USER_ID"))
                .put("STATE_ID", state.getString("STATE_ID")).put("CITY_ID", city.getString("CITY_ID"))
                .put("TALUKA_ID", taluka.getString("TALUKA_ID"))).getJSONArray("DATA1").getJSONObject(0);
        SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        prefs.connectDB();
        for (Map.Entry<String, String> pref : Map.of("LANGUAGE", "en", "LANGUAGE_ID", "3", "11", "English").entrySet()) {
            prefs.setString(pref.getKey(), pref.getValue());
        }
        for (String key : new String[]{"USER_ID", "FULL_NAME", "MOBILE_NUMBER", "PROFILE_PHOTO", "STATE_ID", "CITY_ID",
                "TALUKA_ID", "STATUS", "STATE_NAME", "CITY_NAME", "TALUKA_NAME", "AREA_NAME"}) {
            prefs.setString(key, user.optString(key));
        }
        prefs.closeDB();
        return user;
    }

    /**
     * signIn, then a grapes plot (fruit pruning 71, sown 30 days ago) added on the stand-in as
     * AddNewPlotActivity sends it, and chosen as a tap in HomeFragment's plot grid leaves the
     * preferences. Its package is not paid. Returns the plot's PlotMaster/1 row.
     */
    protected static JSONObject signInWithPlot(String name, String mobile) throws Exception {
        JSONObject user = signIn(name, mobile);
        java.util.Calendar sown = java.util.Calendar.getInstance();
        sown.add(java.util.Calendar.DAY_OF_MONTH, -30);
        JSONObject added = post("PlotMaster", new JSONObject().put("TASK", "ADD").put("PLOT_ID", "")
                .put("USER_ID", user.getString("USER_ID")).put("CROP_ID", "1").put("CROPVARIETY_ID", "1").put("CHATANI_ID", "71")
                .put("ST_ID", "1").put("WATER_SOURCE", "Well").put("PLOT_SRUCTURE", "Mandap").put("CULTIVATION_TYPE", "Bed Method")
                .put("METHOD_OF_WATER", "Drip").put("CROP_DISTANCE", "9 X 5").put("EXPORT_LOCAL", "Export").put("PLOT_AREA", "2")
                .put("PREVIOUS_YEAR_PROBLEM", "").put("SOWING_DATE",
                        new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(sown.getTime())));
        return choosePlot(added.getJSONArray("DATA1").getJSONObject(0).getString("PLOT_ID"));
    }

    /** Writes the signed-in user's plot into the preferences as a tap on it in HomeFragment's grid does. */
    protected static JSONObject choosePlot(String plotId) throws Exception {
        SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        org.json.JSONArray plots = post("PlotMaster/1", new JSONObject().put("USER_ID", prefs.getString("USER_ID"))).getJSONArray("DATA");
        JSONObject plot = null;
        for (int i = 0; i < plots.length(); i++) {
            if (plots.getJSONObject(i).getString("PLOT_ID").equals(plotId)) plot = plots.getJSONObject(i);
        }
        prefs.connectDB();
        for (String key : new String[]{"PLOT_ID", "CROP_ID", "CROPVARIETY_ID", "CROP_NAME", "CHATANI_TYPE", "V_NAME", "ST_NAME",
                "PLOT_NAME", "SOWING_DATE", "PLOT_AREA", "LATITUDE_1", "LONGITUDE_1", "LATITUDE_2", "LONGTUDE_2", "STATUS", "REG_DATE",
                "CHATANI_ID", "WATER_SOURCE", "CROP_DISTANCE", "PREVIOUS_YEAR_PROBLEM", "PLOT_SRUCTURE", "CULTIVATION_TYPE",
                "METHOD_OF_WATER", "EXPORT_LOCAL", "CROP_IMAGE", "ST_ID", "EDIT_STATUS"}) {
            prefs.setString(key, plot.getString(key));
        }
        prefs.closeDB();
        return plot;
    }

    /**
     * Test code only: buys the chosen plot's first package in SubscriptionListActivity and delivers
     * the payment success as Razorpay would (onPaymentSuccess), then chooses the plot again, so its
     * STATUS is "Active". Returns the plot's PlotMaster/1 row.
     */
    protected static JSONObject payPackage() throws Exception {
        com.LorraVo.Myfarms.SubscriptionListActivity screen = open(com.LorraVo.Myfarms.SubscriptionListActivity.class);
        ViewGroup list = screen.findViewById(com.LorraVo.R.id.rvPackage);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(com.LorraVo.R.id.btnSubmit).performClick();
        screen.onPaymentSuccess("pay_test" + System.nanoTime());
        waitFor(screen::isFinishing);
        while (nextStarted() != null) ; // the MainActivity it started is not the caller's
        return choosePlot(new SharedPreferenceManager(RuntimeEnvironment.getApplication()).getString("PLOT_ID"));
    }
}
