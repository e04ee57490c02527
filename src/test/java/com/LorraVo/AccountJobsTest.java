/*
 * Drives the account and drawer flows in Robolectric against ServerTestBase's server. A user is
 * signed in, MainActivity is opened, a drawer item is fired through the NavigationView's menu, and
 * the intent that gets started is checked or opened. Results are checked both in the app's saved
 * prefs (pref) and in the server's store, so each flow is confirmed on the device side and the
 * server side. Replies from other apps, such as the gallery or a chooser, are fed back through
 * Robolectric's shadows.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The profile, the push id, and the drawer's flags, share, logout, language and pages. */
public class AccountJobsTest extends ServerTestBase {

    /** Native graphics, so the gallery photo is decoded and scaled as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileFromTheDrawerSavesNamePhotoAndVillage() throws Exception {
        // signIn returns the user's server row. Its USER_ID is used later to look up the same row
        // in the store.
        JSONObject user = signIn("Asha Pawar", "9000000301");
        MainActivity main = open(MainActivity.class);
        drawer(main, R.id.navProfile);
        Intent intent = started(UserProfileActivity.class);
        // The drawer's profile item tags its origin with FROMMMMM set to "Home";
        // profileWithoutAVillageIsNotSent builds the same extra by hand.
        assertEquals("Home", intent.getStringExtra("FROMMMMM"));
        UserProfileActivity profile = open(UserProfileActivity.class, intent);

        ((EditText) profile.findViewById(R.id.etFullNmae)).setText("Asha S. Pawar");
        // The four place fields are filled from state down to village, the order the form lists
        // them in.
        pick(profile.findViewById(R.id.etState), "Karnataka");
        pick(profile.findViewById(R.id.etDistrict), "Belagavi");
        pick(profile.findViewById(R.id.etTaluka), "Gokak");
        pick(profile.findViewById(R.id.et_VillageName), "Konnur");
        // A blank 60x80 PNG written to a temp file acts as the gallery's photo. The NATIVE
        // graphics mode on this test lets the app decode and scale it.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", file);
        Uri photo = Uri.fromFile(file);
        // The camera icon opens the picker bottom sheet that pickFromGallery works through.
        profile.findViewById(R.id.iv_Camedit).performClick();
        pickFromGallery(profile, photo);
        profile.findViewById(R.id.btnSubmit).performClick();

        // A successful submit leads back to MainActivity, so this also proves the server accepted
        // the profile.
        started(MainActivity.class);
        assertEquals("Asha S. Pawar", pref("FULL_NAME"));
        // The four place prefs are joined into one string so the whole chain is checked in a
        // single assertion.
        assertEquals("Karnataka / Belagavi / Gokak / Konnur",
                pref("STATE_NAME") + " / " + pref("CITY_NAME") + " / " + pref("TALUKA_NAME") + " / " + pref("AREA_NAME"));
        // The picked photo is stored as a URL under the server's /files/ path, not as the local
        // file Uri.
        assertTrue(pref("PROFILE_PHOTO").startsWith(server.url() + "/files/"));
        // The server's own user row must hold the village's area id, so a profile saved only in
        // local prefs fails here.
        assertEquals("12", server.store().one("users", "USER_ID", user.getString("USER_ID")).getString("AREA_ID"));
    }

    @Test
    public void profileWithoutAVillageIsNotSent() throws Exception {
        JSONObject user = signIn("Vijay Kale", "9000000302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("FROMMMMM", "Home");
        UserProfileActivity profile = open(UserProfileActivity.class, intent);
        pick(profile.findViewById(R.id.etTaluka), "Dindori");
        // Choosing a taluka leaves the village field empty, which is the case this test needs.
        assertEquals("", ((EditText) profile.findViewById(R.id.et_VillageName)).getText().toString());

        profile.findViewById(R.id.btnSubmit).performClick();
        // settle runs the click's work on the main looper before the toast is read.
        settle();

        assertEquals(profile.getString(R.string.txt_village), ShadowToast.getTextOfLatestToast());
        // The server's TALUKA_ID is still the sign-in value even though a different taluka was
        // picked, so no update was sent.
        assertEquals(user.getString("TALUKA_ID"), server.store().one("users", "USER_ID", user.getString("USER_ID")).getString("TALUKA_ID"));
        assertNull(nextStarted());
    }

    @Test
    public void homeRegistersThePushId() throws Exception {
        JSONObject user = signIn("Kiran Gaikwad", "9000000303");
        open(MainActivity.class);
        // The push id comes from OneSignal's device state; it must exist before it can be compared
        // with the server's TOKEN.
        String id = OneSignal.getDeviceState().getUserId();
        assertNotNull(id);
        // optString is used inside the lambda because, unlike getString, it declares no checked
        // JSONException.
        waitFor(() -> id.equals(server.store().one("users", "USER_ID", user.optString("USER_ID")).optString("TOKEN")));
    }

    @Test
    public void versionGivesFlagsWalletAndReferralCodeWhichShareCarries() throws Exception {
        signIn("Ramesh Patil", "9876500001");
        MainActivity main = open(MainActivity.class);
        // The version answer arrives asynchronously; a non-empty referral code shows it has been
        // stored.
        waitFor(() -> !pref("USER_REFERAL_CODE").isEmpty());
        assertEquals("RAM1001", pref("USER_REFERAL_CODE"));
        assertEquals("150", pref("USER_WALLET_AMOUNT"));
        assertEquals("No", pref("DEALER_STATUS"));
        assertEquals("agro@123", pref("CONSULTANT_PASSWORD"));

        drawer(main, R.id.nav_share);
        // The share goes through a chooser, which carries the real ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent share = startedFor(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("RAM1001"));

        drawer(main, R.id.nav_Rateapp);
        // Rate app starts an ACTION_VIEW intent for the app's store page.
        Intent rate = startedFor(Intent.ACTION_VIEW);
        assertTrue(rate.getDataString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void dealerItemFollowsTheServersDealerStatus() throws Exception {
        JSONObject user = signIn("Sunil Deshmukh", "9000000305");
        MainActivity main = open(MainActivity.class);
        waitFor(() -> pref("DEALER_STATUS").equals("No"));
        drawer(main, R.id.navDealer);
        started(com.LorraVo.Dealer.DealerRegistrationActivity.class);

        // A shops row owned by this user makes the server report the user as a dealer.
        // MainActivity is opened again so it fetches the status anew.
        server.store().add("shops", new JSONObject().put("SHOP_ID", "90").put("USER_ID", user.getString("USER_ID")));
        main = open(MainActivity.class);
        waitFor(() -> pref("DEALER_STATUS").equals("Yes"));
        drawer(main, R.id.navDealer);
        started(com.LorraVo.Dealer.DealerDashboardActivity.class);
    }

    @Test
    public void logoutClearsThePrefsAndReturnsToTheLanguageScreen() throws Exception {
        signIn("Meena Jagtap", "9000000306");
        MainActivity main = open(MainActivity.class);
        drawer(main, R.id.navLogout);
        // Logout asks for confirmation first; the positive button confirms it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        started(NewLangKotlinActivity.class);
        assertEquals("", pref("USER_ID"));
        // MainActivity finishes itself, so back does not return to a signed-out home screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void staticPagesOpenFromTheDrawer() {
        MainActivity main = open(MainActivity.class);
        // The two arrays are parallel: items[i] must open pages[i], so reordering one means
        // reordering the other.
        int[] items = {R.id.navaboutus, R.id.navContactus, R.id.navTems, R.id.navPrivacy, R.id.navShipping, R.id.navCancelation};
        Class<?>[] pages = {AboutUsActivity.class, com.LorraVo.ui.ContactUsActivity.class, TermsConditonActivity.class,
                PrivacyPolicyActivity.class, ShippingAndDeliveryPolicyActivity.class, RefundAndCancellationPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer(main, items[i]);
            Intent intent = started(pages[i]);
            Activity page = open(pages[i].asSubclass(Activity.class), intent);
            // The page's simple name is the assertion message, so a failure says which page did
            // not show.
            assertTrue(pages[i].getSimpleName(), page.getWindow().getDecorView().isShown());
        }
    }

    // ------------------------------------------------------------------ helpers

    private static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction fires the item the same way a tap would. Flag 0 requests no
        // special handling.
        nav.getMenu().performIdentifierAction(item, 0);
        settle();
    }

    /** The next intent for another app with the given action, skipping the app's own screens. */
    static Intent startedFor(String action) {
        // A one-element array lets the lambda hand the found intent out, since it cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && !action.equals(i.getAction())) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    private static void pickFromGallery(Activity activity, Uri photo) {
        // The gallery row is the third child of the bottom sheet's first child. A change to the
        // sheet layout's order breaks this lookup.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        sheet.getChildAt(2).performClick();
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // The pick is answered as the gallery would answer it: RESULT_OK with the photo's Uri as
        // data.
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));
    }
}
