/*
 * Drives the dealer and agronomist screens end to end under Robolectric against the test server
 * from ServerTestBase. Each test signs a user in, opens a screen, taps views and waits for lists
 * to fill, then checks the widgets together with the server's stored records (enquiries, shops,
 * shop_products) or the shared preferences. Records a test needs up front are created with post
 * calls rather than through the screens. located must run before any screen that reads GPS is
 * created, because it hooks screen creation. dealer seeds a registered shop and writes its SHOP_ID
 * to preferences, the way the registration screen leaves them.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Agronomist.AgroDetailActivity;
import com.LorraVo.Agronomist.AgroOldQuestionActivity;
import com.LorraVo.Agronomist.AgronomistDashboard;
import com.LorraVo.Dealer.DealerDashboardActivity;
import com.LorraVo.Dealer.DealerEditProductActivity;
import com.LorraVo.Dealer.DealerLeadsActivity;
import com.LorraVo.Dealer.DealerProductAddActivity;
import com.LorraVo.Dealer.DealerProductDetailActivity;
import com.LorraVo.Dealer.DealerProductsActivity;
import com.LorraVo.Dealer.DealerProfileActivity;
import com.LorraVo.Dealer.DealerRegistrationActivity;
import com.LorraVo.Dealer.DealerShopActivity;
import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerListActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.NearbyShops.NearbyShopsActivity;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Nearby dealers, dealer registration, the dealer's shop, the agronomist. */
public class DealerJobsTest extends ServerTestBase {

    /**
     * The home screen's nearby tile lists shops by distance; a shop's call, WhatsApp and
     * map taps are logged and a product's enquiry is sent.
     */
    @Test
    public void nearbyDealers() throws Exception {
        // The user id scopes the enquiry lookups below to this user's records, so earlier data on
        // the server cannot change the counts.
        String user = signIn("Nearby Farmer", "9200000001").getString("USER_ID");
        // The location is registered before MainActivity and the shops screen are created, since
        // located only reaches screens created after it runs.
        located(20.17, 73.99); // beside Pimpalgaon
        MainActivity main = open(MainActivity.class);
        // waitFor polls until the tile exists, so the click is not made on a view the home screen
        // has not put in place yet.
        waitFor(() -> main.findViewById(R.id.llNearby) != null);
        main.findViewById(R.id.llNearby).performClick();
        NearbyShopsActivity near = open(NearbyShopsActivity.class, nextStarted());
        RecyclerView shops = near.findViewById(R.id.rvPosts);
        // count gives -1 until the adapter is set, so this waits for the list to be bound and hold
        // at least three shops; the first two rows are expected in order of distance from the
        // location above.
        waitFor(() -> count(shops) >= 3);
        assertTrue(texts(row(shops, 0)).contains("Shinde Agro Agencies"));
        assertTrue(texts(row(shops, 1)).contains("Jadhav Krishi Seva Kendra"));

        // Row 1 is the Jadhav shop; the checks below expect it to carry SHOP_ID 1 and two
        // products.
        row(shops, 1).performClick();
        DealerShopActivity shop = open(DealerShopActivity.class, nextStarted());
        RecyclerView products = shop.findViewById(R.id.rvProducts);
        waitFor(() -> count(products) == 2);
        shop.findViewById(R.id.llCall).performClick();
        // Call is expected to start ACTION_DIAL; the WhatsApp and map taps are checked only
        // through the enquiries they log.
        assertEquals(Intent.ACTION_DIAL, shadowOf(shop).getNextStartedActivity().getAction());
        shop.findViewById(R.id.llWhatsapp).performClick();
        shop.findViewById(R.id.llMap).performClick();
        // Three taps must give three enquiry records for this user and shop, and the loop then
        // wants exactly one record per TASK, so a tap logged twice or under another task fails.
        waitFor(() -> server.store().where("enquiries", "USER_ID", user, "SHOP_ID", "1").size() == 3);
        for (String task : new String[]{"SHOP_CALLING", "SHOP_WHAATSAPP", "SHOP_MAP"}) {
            assertEquals(1, server.store().where("enquiries", "USER_ID", user, "TASK", task).size());
        }

        // Row 1 of the product list is expected to be Urea with PRODUCT_ID 2, as the lead checks
        // below assert.
        row(products, 1).performClick();
        DealerProductDetailActivity product = open(DealerProductDetailActivity.class, nextStarted());
        assertTrue(text(product).contains("Urea"));
        product.findViewById(R.id.btnSubmit).performClick();
        // The detail screen finishing marks that the enquiry was submitted; the stored ADD_ENQUIRY
        // record is then read back with its shop and product ids.
        waitFor(product::isFinishing);
        JSONObject lead = server.store().one("enquiries", "USER_ID", user, "TASK", "ADD_ENQUIRY");
        assertEquals("1", lead.getString("SHOP_ID"));
        assertEquals("2", lead.getString("PRODUCT_ID"));
    }

    /**
     * The drawer's Dealer item opens the registration form; a filled form with a shop
     * photo registers the shop and opens the dashboard, and the Dealer item then opens the
     * dashboard too.
     */
    @Test
    public void registerAsDealer() throws Exception {
        String user = signIn("New Dealer", "9200000002").getString("USER_ID");
        // Built with a controller rather than open, so the test can later pause and resume this
        // same MainActivity and have it read the dealer status again.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // DEALER_STATUS No, fetched by the home screen, is what makes the Dealer item open the
        // registration form rather than the dashboard.
        waitFor(() -> "No".equals(prefs().getString("DEALER_STATUS")));
        // The form is expected to store this location as the shop's LATITUDE and LONGITUDE,
        // checked after registration.
        located(20.05, 73.8);
        drawer(main, R.id.navDealer);
        DealerRegistrationActivity form = open(DealerRegistrationActivity.class, nextStarted());
        fill(form, R.id.etShopName, "Patil Agro Centre");
        fill(form, R.id.etDealerName, "New Dealer");
        fill(form, R.id.etShopAddress, "Station road");
        fill(form, R.id.etVillage, "Ozar");
        fill(form, R.id.etPincode, "422206");
        fill(form, R.id.etWhatsappNo, "9200000002");
        fill(form, R.id.etFertilizerNo, "FL-7001");
        fill(form, R.id.etPesticideNO, "PL-7002");
        fill(form, R.id.etSeedLicNo, "SL-7003");
        // The validity date comes from a date picker, not typing; updateDate's month is
        // zero-based, so 2 is March and the stored VALID_UPTO reads 03/31/2027.
        form.findViewById(R.id.etValidUpto).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 2, 31);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // settle runs pending work so the picked date reaches the form before the remaining fields
        // and the submit.
        settle();
        fill(form, R.id.etPANNo, "ABCDE1234F");
        fill(form, R.id.etGSTNO, "27ABCDE1234F1Z5");
        fill(form, R.id.etEmail, "patil.agro@example.com");
        // This first submit has every field but no shop photo: the form answers with the toast,
        // and after settling no shop exists for the user.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Upload Shop Photo", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(server.store().one("shops", "USER_ID", user));

        // With the photo picked, the same submit succeeds: the form finishes and starts the dealer
        // dashboard.
        pickPhoto(form, R.id.ivPostPhoto);
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(form::isFinishing);
        assertEquals(DealerDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        JSONObject shop = server.store().one("shops", "USER_ID", user);
        assertEquals("Patil Agro Centre", shop.getString("SHOP_NAME"));
        assertEquals("03/31/2027", shop.getString("VALID_UPTO"));
        // Email and both coordinates are checked in one string; the coordinates come back as the
        // same text that was passed to located.
        assertEquals("patil.agro@example.com|20.05|73.8", shop.getString("EMAIL") + "|" + shop.getString("LATITUDE") + "|" + shop.getString("LONGITUDE"));
        // The shop photo is stored as an uploaded file whose URL contains /files/.
        assertTrue(shop.getString("SHOP_IMAGE").contains("/files/"));
        // Registration also saves the new SHOP_ID to preferences, which dealer() does by hand for
        // the other tests.
        assertEquals(shop.getString("SHOP_ID"), prefs().getString("SHOP_ID"));

        // The test expects resume to fetch the status again; only then does DEALER_STATUS read Yes
        // and the Dealer item lead to the dashboard.
        home.pause().resume();
        waitFor(() -> "Yes".equals(prefs().getString("DEALER_STATUS")));
        drawer(main, R.id.navDealer);
        assertEquals(DealerDashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The dashboard shows the shop; the dealer edits the profile and sets the shop's GPS location. */
    @Test
    public void dealerProfileAndLocation() throws Exception {
        String shopId = dealer("Profile Dealer", "9200000003", "Kisan Seva");
        // logged in again: SHOP_ID is not in the preferences until the dashboard fetches the profile
        SharedPreferenceManager prefs = prefs();
        // Every preference write in this class is bracketed by connectDB and closeDB, as in
        // dealer() below.
        prefs.connectDB();
        prefs.setString("SHOP_ID", "");
        prefs.closeDB();
        // The location must be registered before the dashboard is created; the Update Location
        // button stores it as the shop's coordinates.
        located(20.01, 73.79);
        DealerDashboardActivity dashboard = open(DealerDashboardActivity.class);
        // Waiting for the shop name waits for the dashboard's profile fetch to finish before any
        // button is used.
        waitFor(() -> "Kisan Seva".equals(text(dashboard, R.id.tvShopName)));

        // The button asks for confirmation first; that dialog is the androidx AlertDialog, so it
        // is cast to that class and not to android.app.AlertDialog as elsewhere.
        dashboard.findViewById(R.id.btnUpdateLocation).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject shop = server.store().one("shops", "SHOP_ID", shopId);
        assertEquals("20.01", shop.getString("LATITUDE"));
        assertEquals("73.79", shop.getString("LONGITUDE"));

        dashboard.findViewById(R.id.cvMyProfile).performClick();
        DealerProfileActivity profile = open(DealerProfileActivity.class, nextStarted());
        assertEquals("Kisan Seva", ((EditText) profile.findViewById(R.id.etShopName)).getText().toString());
        // A blank shop name is refused with the Enter Shop Name error on the field.
        fill(profile, R.id.etShopName, "");
        profile.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter Shop Name", ((EditText) profile.findViewById(R.id.etShopName)).getError().toString());
        fill(profile, R.id.etShopName, "Kisan Seva Kendra");
        fill(profile, R.id.etPincode, "422210");
        fill(profile, R.id.etEmail, "kisan.seva@agro.co.in");
        profile.findViewById(R.id.btnSubmit).performClick();
        // The shop record is read afresh inside the wait, so the test moves on once the server
        // holds the new name.
        waitFor(() -> "Kisan Seva Kendra".equals(server.store().one("shops", "SHOP_ID", shopId).optString("SHOP_NAME")));
        // Pincode and email are checked together; the shop photo stays a /files/ URL although the
        // profile form picked no new picture.
        assertEquals("422210|kisan.seva@agro.co.in", shop.getString("PINCODE") + "|" + shop.getString("EMAIL"));
        assertTrue(shop.getString("SHOP_IMAGE").contains("/files/"));
        settle();
        // The profile save also updates SHOP_NAME in preferences, read after settle lets that
        // write happen.
        assertEquals("Kisan Seva Kendra", prefs().getString("SHOP_NAME"));
    }

    /**
     * The dealer adds a product (a photo is required), edits it in DealerEditProductActivity
     * and switches its availability off; the list follows each change.
     */
    @Test
    public void dealerProducts() throws Exception {
        String shopId = dealer("Product Dealer", "9200000004", "Krushi Kendra");
        // One product is added through the API so the list starts with exactly one row before the
        // form adds a second.
        post("ShopProduct/1", new JSONObject().put("TASK", "ADD").put("SHOP_ID", shopId).put("PRODUCT_NAME", "Neem oil")
                .put("BRAND_NAME", "GreenLeaf").put("PRODUCT_DESCRIPTION", "Organic pesticide").put("PRICE", "250"));
        DealerDashboardActivity dashboard = open(DealerDashboardActivity.class);
        dashboard.findViewById(R.id.cvProduct).performClick();
        DealerProductsActivity products = open(DealerProductsActivity.class, nextStarted());
        RecyclerView list = products.findViewById(R.id.rvProducts);
        waitFor(() -> count(list) == 1);

        products.findViewById(R.id.llAdd).performClick();
        DealerProductAddActivity add = open(DealerProductAddActivity.class, nextStarted());
        fill(add, R.id.etProductName, "Humic acid");
        fill(add, R.id.etBrandName, "KrishiMax");
        fill(add, R.id.etProductDescription, "Soil conditioner");
        fill(add, R.id.etMeasureAndStage, "1 kg per acre");
        fill(add, R.id.etPrice, "480");
        fill(add, R.id.etEmployeeName, "Anil");
        add.findViewById(R.id.btnSubmit).performClick();
        // Without a product photo the form refuses with this toast; both the product and the
        // employee photo are then picked.
        assertEquals("Upload Product Photo", ShadowToast.getTextOfLatestToast());
        pickPhoto(add, R.id.ivPostPhoto);
        pickPhoto(add, R.id.ivEmpPhoto);
        add.findViewById(R.id.btnSubmit).performClick();
        // Finishing the add screen is not enough; the product list must also reload to two rows.
        waitFor(() -> add.isFinishing() && count(list) == 2);
        JSONObject added = server.store().one("shop_products", "SHOP_ID", shopId, "PRODUCT_NAME", "Humic acid");
        // A new product is stored as available, Yes, and both pictures become /files/ URLs.
        assertEquals("Yes", added.getString("IS_AVAILABLE"));
        assertTrue(added.getString("PRODUCT_PHOTO").contains("/files/"));
        assertTrue(added.getString("EMPLOYEE_PHOTO").contains("/files/"));

        // The test does not fix the row order, so the Humic acid row is found from row 0's texts;
        // with two rows the index is 0 or 1.
        int humic = texts(row(list, 0)).contains("Humic acid") ? 0 : 1;
        row(list, humic).findViewById(R.id.ivEdit).performClick();
        DealerEditProductActivity edit = open(DealerEditProductActivity.class, nextStarted());
        assertEquals("480", ((EditText) edit.findViewById(R.id.etPrice)).getText().toString());
        fill(edit, R.id.etPrice, "450");
        // A three-digit mobile number is refused with the app's valid-mobile message on the field.
        fill(edit, R.id.etMobileNumber, "123");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals(getString(R.string.txt_enter_validmobile), ((EditText) edit.findViewById(R.id.etMobileNumber)).getError().toString());
        fill(edit, R.id.etMobileNumber, "9822012345");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> edit.isFinishing() && count(list) == 2);
        assertEquals("450", added.getString("PRICE"));
        assertEquals("9822012345", added.getString("EMPLOYEE_MOBILE_NO"));
        assertTrue(added.getString("PRODUCT_PHOTO").contains("/files/"));

        // Tapping the on icon asks to confirm; after yes the record's IS_AVAILABLE becomes NO, and
        // the same row shows the off icon and hides the on icon.
        row(list, humic).findViewById(R.id.ivOn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "NO".equals(added.optString("IS_AVAILABLE")) && count(list) == 2
                && row(list, humic).findViewById(R.id.ivOff).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, humic).findViewById(R.id.ivOn).getVisibility());
    }

    /** The leads screen lists the enquiries farmers sent from the shop's products. */
    @Test
    public void dealerLeads() throws Exception {
        String farmer = signIn("Asking Farmer", "9200000005").getString("USER_ID");
        String shopId = dealer("Leads Dealer", "9200000006", "Sai Agro");
        // An enquiry with no product, as the shop's call button logs, is stored first; the leads
        // list must still show only the two product enquiries, hence two rows.
        post("ProductEnquiry/1", new JSONObject().put("SHOP_ID", shopId).put("PRODUCT_ID", "").put("USER_ID", farmer).put("TASK", "SHOP_CALLING"));
        for (String name : new String[]{"Drip pipe 16 mm", "Mulching paper"}) {
            // The id returned by each product add ties one ADD_ENQUIRY to that product.
            String product = post("ShopProduct/1", new JSONObject().put("TASK", "ADD").put("SHOP_ID", shopId)
                    .put("PRODUCT_NAME", name).put("PRICE", "900")).getString("ID");
            post("ProductEnquiry/1", new JSONObject().put("SHOP_ID", shopId).put("PRODUCT_ID", product).put("USER_ID", farmer)
                    .put("TASK", "ADD_ENQUIRY"));
        }
        DealerDashboardActivity dashboard = open(DealerDashboardActivity.class);
        dashboard.findViewById(R.id.cvLeads).performClick();
        DealerLeadsActivity leads = open(DealerLeadsActivity.class, nextStarted());
        RecyclerView list = leads.findViewById(R.id.rvLeads);
        waitFor(() -> count(list) == 2);
        // Row 0 holds the later enquiry, Mulching paper, with the farmer's name and mobile, so
        // leads are expected newest first.
        assertTrue(texts(row(list, 0)).containsAll(java.util.List.of("Asking Farmer", "9200000005", "Mulching paper")));
        assertTrue(texts(row(list, 1)).contains("Drip pipe 16 mm"));
    }

    /**
     * The drawer's agronomist login refuses a wrong password and opens the dashboard on
     * the right one; the agronomist reads a question with its plot's older questions, answers it,
     * the farmer sees the answer, and logout returns to MainActivity.
     */
    @Test
    public void agronomistAnswers() throws Exception {
        JSONObject plot = signInWithPlot("Questioning Farmer", "9200000007");
        String farmer = plot.getString("USER_ID");
        // Two questions on one plot: one is opened for answering, and the other must appear among
        // that plot's older questions.
        for (String question : new String[]{"Which spray after hail?", "Leaves curling at the tips."}) {
            post("FarmerQuestion/1", new JSONObject().put("TASK", "ADD").put("USER_ID", farmer)
                    .put("PLOT_ID", plot.getString("PLOT_ID")).put("NEWQUETION", question).put("EXTRA1", "1"));
        }

        // A second user signs in; the agronomist login is reached from the drawer of this user's
        // home screen.
        signIn("Agronomist", "9200000008");
        MainActivity main = open(MainActivity.class);
        // The wait is for the password the home screen fetches into preferences before the login
        // is tried.
        waitFor(() -> !prefs().getString("CONSULTANT_PASSWORD").isEmpty());
        drawer(main, R.id.nav_AgronomistLogin);
        android.app.Dialog login = ShadowDialog.getLatestDialog();
        EditText password = login.findViewById(R.id.etPassword);
        // agro@12 is refused with the valid_password error and starts no screen; agro@123 is then
        // accepted.
        password.setText("agro@12");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(getString(R.string.valid_password), password.getError().toString());
        assertNull(nextStarted());
        password.setText("agro@123");
        login.findViewById(R.id.btnSubmit).performClick();
        // The accepted login finishes MainActivity, sets ISLOGINED to Yes and starts the
        // agronomist dashboard.
        assertTrue(main.isFinishing());
        assertEquals("Yes", prefs().getString("ISLOGINED"));
        AgronomistDashboard dashboard = open(AgronomistDashboard.class, nextStarted());
        RecyclerView questions = dashboard.findViewById(R.id.rvPosts);
        // More than two rows means the list holds more than the two questions posted above; open
        // keeps the count from before the answer.
        waitFor(() -> count(questions) > 2);
        int open = count(questions);
        // hail stays -1 if no row shows the question; when several match, the loop keeps the last
        // index.
        int hail = -1;
        for (int i = 0; i < open; i++) if (texts(row(questions, i)).contains("Which spray after hail?")) hail = i;
        row(questions, hail).performClick();
        AgroDetailActivity detail = open(AgroDetailActivity.class, nextStarted());

        // The old-questions screen is expected to list two entries for the plot, including the
        // other posted question.
        detail.findViewById(R.id.btnOldQuestion).performClick();
        AgroOldQuestionActivity old = open(AgroOldQuestionActivity.class, nextStarted());
        waitFor(() -> count(old.findViewById(R.id.rvPosts)) == 2);
        assertTrue(text(old).contains("Leaves curling at the tips."));

        // An empty answer sets the field error; after a real answer the detail finishes and the
        // dashboard drops exactly the answered question, leaving open - 1 rows.
        detail.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Answer", ((EditText) detail.findViewById(R.id.etAnswer)).getError().toString());
        fill(detail, R.id.etAnswer, "Spray copper oxychloride 2.5 g per litre.");
        detail.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> detail.isFinishing() && count(questions) == open - 1);

        // A confirmed logout starts MainActivity and clears ISLOGINED to an empty string.
        dashboard.findViewById(R.id.ivLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs().getString("ISLOGINED"));

        // The farmer signs back in and chooses the same plot, whose question list must now show
        // the agronomist's answer.
        signIn("Questioning Farmer", "9200000007");
        choosePlot(plot.getString("PLOT_ID"));
        QuestionAnswerListActivity answers = open(QuestionAnswerListActivity.class);
        waitFor(() -> text(answers).contains("Spray copper oxychloride 2.5 g per litre."));
    }

    // ------------------------------------------------------------------ helpers

    /** A signed-in dealer whose shop (with a photo) is registered, as DealerRegistrationActivity leaves it; returns SHOP_ID. */
    private static String dealer(String name, String mobile, String shopName) throws Exception {
        JSONObject user = signIn(name, mobile);
        // The shop is added for the signed-in user with the state, city and taluka ids from the
        // sign-in response; the ID in the reply is the SHOP_ID.
        String shopId = post("Shop/1", new JSONObject().put("TASK", "ADD").put("USER_ID", user.getString("USER_ID"))
                .put("SHOP_NAME", shopName).put("DEALER_NAME", name).put("SHOP_ADDRESS", "Main road")
                .put("STATE_ID", user.getString("STATE_ID")).put("CITY_ID", user.getString("CITY_ID"))
                .put("TALUKA_ID", user.getString("TALUKA_ID")).put("VILLAGE", "Ozar").put("PINCODE", "422206")
                .put("WHATSUP_MOBILE_NO", mobile).put("FETLIZER_LIC_NO", "FL-1").put("PESTISIDE_LIC_NO", "PL-1")
                .put("SEED_LIC_NO", "SL-1").put("VALID_UPTO", "12/31/2027").put("PAN_NUMBER", "ABCDE1234F")
                .put("GST_NUMBER", "27ABCDE1234F1Z5").put("SHOP_PHOTO", "iVBORw0KGgo=")).getString("ID");
        // SHOP_ID is saved between connectDB and closeDB, as the registration screen would leave
        // it.
        SharedPreferenceManager prefs = prefs();
        prefs.connectDB();
        prefs.setString("SHOP_ID", shopId);
        prefs.closeDB();
        return shopId;
    }

    /** Location on, allowed, with a fix at the given place, for every screen created from now on. */
    private static void located(double latitude, double longitude) {
        // Fine location permission is granted to the app so the screens' permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The location carries the current time as its timestamp.
        fix.setTime(System.currentTimeMillis());
        // Each screen has its own LocationManager, so the fix is given to it before its onCreate.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
                // Both the provider state and the last known location are set, so a screen that
                // checks either finds GPS ready.
                LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            }

            // The remaining callbacks are required by the interface and do nothing.
            public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Taps the photo, picks "gallery" in the picker sheet and returns a picture from it. */
    private static void pickPhoto(Activity activity, int photo) {
        // The tap opens a bottom sheet; in its first child, the view at index 2 is the option
        // tapped as gallery.
        activity.findViewById(photo).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        sheet.getChildAt(2).performClick();
        // A picture of the app's own (Robolectric decodes no file or media Uri in an ImageView).
        Uri picture = Uri.parse("android.resource://com.LorraVo/" + R.drawable.profile);
        // The pick the screen started for a result is answered with RESULT_OK and the picture's
        // Uri, as a gallery would return it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * Reads a string resource from the application, so messages can be compared with the text the
     * screens set.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * A new manager each call; callers that write open and close it themselves.
     */
    private static SharedPreferenceManager prefs() {
        return new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    }

    /** A tap on a drawer item. */
    private static void drawer(MainActivity main, int item) {
        // Hands the menu item straight to the activity's item handler rather than opening the
        // drawer and tapping.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * -1 for a list with no adapter yet, so a wait on the count cannot pass before the list is
     * bound; 0 means bound and empty.
     */
    private static int count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

}
