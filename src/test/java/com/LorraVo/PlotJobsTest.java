/*
 * Drives the plot screens through their real views under Robolectric against the in-process test
 * server, then checks the rows in `server.store()`, the preferences and the text on screen. Every
 * test first calls `signIn` or `signInWithPlot`, because the screens read the user, and the chosen
 * plot, from the shared preferences. Clicks that start a screen are followed by `start`, which
 * waits for that launch intent and builds the activity from it, so extras such as FROM reach the
 * new screen. `alert`, `row` and `pickDate` find the dialog, list row or date field a step needs.
 * Server answers arrive asynchronously, so assertions wait through `waitFor` or `settle`.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.LorraVo.Myfarms.AddCropPlots.AddOtherPlotActivity;
import com.LorraVo.Myfarms.AddCropPlots.TomatoPlotActivity;
import com.LorraVo.Myfarms.AddNewPlotActivity;
import com.LorraVo.Myfarms.CropListActivity;
import com.LorraVo.Myfarms.EditPlotActivity;
import com.LorraVo.Myfarms.PlotAcreMapActivity;
import com.LorraVo.Myfarms.PlotDashboardActivity;
import com.LorraVo.Myfarms.PlotInfoActivity;
import com.LorraVo.Myfarms.SubscriptionListActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.HarvestingGraph.GraphActivity;
import com.LorraVo.ui.HarvestingGraph.GraphHorizantlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Add a crop plot, harvest details, my plots and the dashboard, edit, package, graph. */
public class PlotJobsTest extends ServerTestBase {

    /**
     * Covers the full grapes form: a submit with nothing filled is refused, irrigation sources are
     * multi-selected, the area comes back from the map screen, and the home grid refreshes after
     * the save.
     */
    @Test
    public void addGrapesPlotFromHome() throws Exception {
        JSONObject user = signIn("Plot Farmer", "9811100011");
        // MainActivity stays alive through the test so that its plot grid can be checked once the
        // new plot is saved.
        MainActivity main = open(MainActivity.class);
        // No plot yet: home offers to create one.
        alert(main.getString(R.string.txt_no_plot_dialog_msg)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The crop list loads from the server, so the grid is empty until its answer arrives;
        // waiting for all six rows before searching avoids a spurious "no row" failure.
        CropListActivity crops = start(CropListActivity.class);
        ViewGroup grid = crops.findViewById(R.id.rvPosts);
        waitFor(() -> grid.getChildCount() == 6);
        row(grid, "Grapes").performClick();
        AddNewPlotActivity form = start(AddNewPlotActivity.class);

        // With no variety chosen the form shows the crop-variety toast and must not post anything.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(form.getString(R.string.txt_crop_variaty), ShadowToast.getTextOfLatestToast());
        // Settling first gives any request that was sent time to reach the store, so the emptiness
        // check below is meaningful.
        settle();
        assertTrue(server.store().where("plots", "USER_ID", user.getString("USER_ID")).isEmpty());

        pick(form.findViewById(R.id.etCropVariety), "Sharad Seedless");
        pick(form.findViewById(R.id.etChatniType), "Foundation pruning");
        pick(form.findViewById(R.id.etSoilType), "Red soil");
        // DatePickerDialog months are zero-based: (2025, 2, 5) is 5 March 2025, which the plot
        // later stores as "05/03/2025".
        pickDate(form.findViewById(R.id.etPruningDate), 2025, 2, 5);
        // The irrigation source opens a checkbox dialog rather than a popup; its four rows load
        // asynchronously, and both checked names are stored joined by a comma as "Well,Borewell".
        form.findViewById(R.id.etErigationsource).performClick();
        Dialog irrigation = ShadowDialog.getLatestDialog();
        ViewGroup sources = irrigation.findViewById(R.id.rvIrrigation);
        waitFor(() -> sources.getChildCount() == 4);
        ((CheckBox) row(sources, "Well").findViewById(R.id.cbCheck)).setChecked(true);
        ((CheckBox) row(sources, "Borewell").findViewById(R.id.cbCheck)).setChecked(true);
        irrigation.findViewById(R.id.btnSubmits).performClick();
        form.findViewById(R.id.rbPolyhouse).performClick();
        form.findViewById(R.id.rbDrip).performClick();
        form.findViewById(R.id.rbBed).performClick();
        form.findViewById(R.id.rbExport).performClick();
        ((EditText) form.findViewById(R.id.etDistacefirst)).setText("9");
        ((EditText) form.findViewById(R.id.etDistancesecand)).setText("5");
        ((EditText) form.findViewById(R.id.etRemark)).setText("Downy mildew");

        // The area is typed in the map screen's manual dialog.
        form.findViewById(R.id.btnMap).performClick();
        // The map screen is told which form opened it through the FROM extra; the grapes form
        // sends "GRAPES".
        Intent toMap = started(PlotAcreMapActivity.class);
        assertEquals("GRAPES", toMap.getStringExtra("FROM"));
        // The map activity is built from the captured intent so that it sees the same extras the
        // app sent.
        PlotAcreMapActivity map = open(PlotAcreMapActivity.class, toMap);
        shadowOf(map).clickMenuItem(R.id.actionMannualyAddArea);
        Dialog manual = ShadowDialog.getLatestDialog();
        EditText typed = manual.findViewById(R.id.etAddManuallyAreaTotalArea);
        // A comma decimal is rejected: the field gets the PLOTTOTALAREA_VALID error and the map
        // screen stays open.
        typed.setText("2,5");
        manual.findViewById(R.id.btAddManuallyAreaSubmit).performClick();
        assertFalse(map.isFinishing());
        assertEquals(map.getString(R.string.PLOTTOTALAREA_VALID), String.valueOf(typed.getError()));
        // With a dot decimal the dialog accepts the value, the map screen finishes, and the typed
        // text appears unchanged in the form's total-area field.
        typed.setText("2.5");
        manual.findViewById(R.id.btAddManuallyAreaSubmit).performClick();
        settle();
        assertTrue(map.isFinishing());
        assertEquals("2.5", ((EditText) form.findViewById(R.id.etTotalArea)).getText().toString());

        form.findViewById(R.id.btnSubmit).performClick();
        // A successful save finishes the form; the plot row is read only after that, so it has
        // been written.
        waitFor(form::isFinishing);
        JSONObject plot = server.store().one("plots", "USER_ID", user.getString("USER_ID"));
        assertEquals("1", plot.getString("CROP_ID"));
        assertEquals("2", plot.getString("CROPVARIETY_ID"));
        assertEquals("70", plot.getString("CHATANI_ID"));
        assertEquals("3", plot.getString("ST_ID"));
        assertEquals("Well,Borewell", plot.getString("WATER_SOURCE"));
        assertEquals("05/03/2025", plot.getString("SOWING_DATE"));
        // Each selected radio button and typed field is checked in one joined string: distances 9
        // and 5 become "9 X 5", and the area stays the text "2.5".
        assertEquals("Mandap|Drip|Bed Method|Export|9 X 5|2.5|Downy mildew", String.join("|", plot.getString("PLOT_SRUCTURE"),
                plot.getString("METHOD_OF_WATER"), plot.getString("CULTIVATION_TYPE"), plot.getString("EXPORT_LOCAL"),
                plot.getString("CROP_DISTANCE"), plot.getString("PLOT_AREA"), plot.getString("PREVIOUS_YEAR_PROBLEM")));
        // Home reloads its plot grid.
        ViewGroup plots = main.findViewById(R.id.rvPlots);
        // Home reloads its plot grid after the save without being reopened; one row showing
        // "Grapes" proves the reload happened.
        waitFor(() -> plots.getChildCount() == 1);
        assertTrue(texts(plots).contains("Grapes"));
    }

    /**
     * The pomegranate form saves the plot and then opens the harvest dialog in the same screen
     * instead of finishing.
     */
    @Test
    public void addPomegranatePlotThenRecordHarvest() throws Exception {
        JSONObject user = signIn("Pomegranate Farmer", "9811100012");
        MainActivity main = open(MainActivity.class);
        // Here the add-plot button is used, whereas the grapes test went through the no-plot
        // alert.
        main.findViewById(R.id.btnAddPlot).performClick();
        CropListActivity crops = start(CropListActivity.class);
        ViewGroup grid = crops.findViewById(R.id.rvPosts);
        waitFor(() -> grid.getChildCount() == 6);
        row(grid, "Pomegranate").performClick();
        AddOtherPlotActivity form = start(AddOtherPlotActivity.class);
        pick(form.findViewById(R.id.etChatniType), "Ambia pruning");
        // (2025, 1, 10) is 10 February 2025, so the plot's SOWING_DATE is "10/02/2025".
        pickDate(form.findViewById(R.id.etPruningDate), 2025, 1, 10);
        pick(form.findViewById(R.id.etCropVariety), "Bhagwa");
        pick(form.findViewById(R.id.etSoilType), "Red soil");
        pick(form.findViewById(R.id.etBaharPrakar), "Mrug bahar");
        ((EditText) form.findViewById(R.id.etDistacefirst)).setText("12");
        ((EditText) form.findViewById(R.id.etDistancesecand)).setText("10");
        form.findViewById(R.id.rbExport).performClick();
        ((EditText) form.findViewById(R.id.etRemark)).setText("Bacterial blight");
        // The area typed in the map screen comes back to this form.
        form.findViewById(R.id.btnMap).performClick();
        // No FROM check is made here; the manual area "3" still flows back into the pomegranate
        // form's total-area field.
        PlotAcreMapActivity map = start(PlotAcreMapActivity.class);
        shadowOf(map).clickMenuItem(R.id.actionMannualyAddArea);
        Dialog manual = ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.etAddManuallyAreaTotalArea)).setText("3");
        manual.findViewById(R.id.btAddManuallyAreaSubmit).performClick();
        settle();
        assertEquals("3", ((EditText) form.findViewById(R.id.etTotalArea)).getText().toString());

        form.findViewById(R.id.btnSubmit).performClick();
        // Saving posts the plot and then shows the harvest dialog, so the wait is for a dialog
        // holding the harvest submit button, not for the form to finish.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnHarvestingSubmit) != null);
        JSONObject plot = server.store().one("plots", "USER_ID", user.getString("USER_ID"));
        assertEquals("19|12|72|3|2|Export|12 X 10|3|10/02/2025", String.join("|", plot.getString("CROP_ID"),
                plot.getString("CROPVARIETY_ID"), plot.getString("CHATANI_ID"), plot.getString("ST_ID"), plot.getString("BAHAR_ID"),
                plot.getString("EXPORT_LOCAL"), plot.getString("CROP_DISTANCE"), plot.getString("PLOT_AREA"), plot.getString("SOWING_DATE")));

        // The harvest dialog: pomegranate takes export and local tonnes, at least one of them.
        Dialog harvest = ShadowDialog.getLatestDialog();
        assertEquals("10/02/2025", ((EditText) harvest.findViewById(R.id.etDialogPlantingDate)).getText().toString());
        // The bedana row is hidden for pomegranate, so only the export and local tonnes can be
        // entered.
        assertEquals(View.GONE, harvest.findViewById(R.id.rlDHBedana).getVisibility());
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingDays)).setText("150");
        // Harvest days alone are not enough: with neither export nor local tonnes the dialog
        // refuses and shows the at-least-one toast.
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        assertEquals(form.getString(R.string.enter_at_least_one_type_tonne), ShadowToast.getTextOfLatestToast());
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingExportTonne)).setText("12");
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingLocalTonne)).setText("3");
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        // The form finishes only after the harvest is sent, so the harvest row exists once the
        // wait ends.
        waitFor(form::isFinishing);
        JSONObject stored = server.store().one("harvests", "PlotID", plot.getString("PLOT_ID"));
        // Harvest date is planting date plus days minus one: 10 Feb 2025 + 149 days = 9 July 2025,
        // "09/07/2025". PlantationDate is sent month first as "02/10/25", and Tonnage 15 is 12
        // export + 3 local.
        assertEquals("150|09/07/2025|02/10/25|12|3|15", String.join("|", stored.getString("PlotHarvestingDays"),
                stored.getString("PlotHarvestingDate"), stored.getString("PlantationDate"), stored.getString("ExportTonnage"),
                stored.getString("LocalTonnage"), stored.getString("Tonnage")));
    }

    /**
     * Checks the harvest button before and after a package is paid, and that bad day text blocks
     * the post.
     */
    @Test
    public void plotInfoTakesHarvestOnlyWhileThePackageIsActive() throws Exception {
        JSONObject plot = signInWithPlot("Harvest Farmer", "9811100013");
        PlotInfoActivity info = open(PlotInfoActivity.class);
        // The plot from `signInWithPlot` is unpaid, so the harvest button is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.btnAddHarvestingDetails).getVisibility());

        // `payPackage` rewrites the plot into the preferences with an Active status; a fresh
        // PlotInfoActivity is needed because the first one read the preferences before payment.
        payPackage();
        PlotInfoActivity paid = open(PlotInfoActivity.class);
        paid.findViewById(R.id.btnAddHarvestingDetails).performClick();
        Dialog harvest = ShadowDialog.getLatestDialog();
        // The dialog is pre-filled with the plot's sowing date exactly as stored in the
        // preferences.
        assertEquals(plot.getString("SOWING_DATE"), ((EditText) harvest.findViewById(R.id.etDialogPlantingDate)).getText().toString());
        // Days that give no date are refused, not sent with an empty harvest date.
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingDays)).setText("12a");
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingBedanaTonne)).setText("4");
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        settle();
        // "12a" does not parse to a number of days, so nothing is stored, even though a bedana
        // tonnage was given.
        assertEquals(null, server.store().one("harvests", "PlotID", plot.getString("PLOT_ID")));
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingDays)).setText("120");
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingBedanaTonne)).setText("4");
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        waitFor(() -> !harvest.isShowing());
        JSONObject stored = server.store().one("harvests", "PlotID", plot.getString("PLOT_ID"));
        // The expected date is computed like the app's: sowing date plus 119 days for a 120-day
        // harvest, in dd/MM/yyyy.
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(plot.getString("SOWING_DATE")));
        day.add(Calendar.DAY_OF_MONTH, 119);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime()), stored.getString("PlotHarvestingDate"));
        assertEquals("4", stored.getString("BedanaTonnage"));
    }

    /**
     * Two plots appear on home; the tomato one is opened, and without a paid package both the
     * schedule and the questions cards redirect to the package list.
     */
    @Test
    public void myPlotsOpenTheirDashboardWithScheduleAndQuestionsLocked() throws Exception {
        JSONObject grapes = signInWithPlot("Dashboard Farmer", "9811100014");
        // The tomato plot is added directly on the server; its SOWING_DATE is sent month first as
        // "06/01/2025".
        String tomato = post("PlotMaster", new JSONObject().put("TASK", "ADD").put("USER_ID", grapes.getString("USER_ID"))
                .put("CROP_ID", "2").put("CROPVARIETY_ID", "4").put("CHATANI_ID", "74").put("SOWING_DATE", "06/01/2025"))
                .getJSONArray("DATA1").getJSONObject(0).getString("PLOT_ID");
        MainActivity main = open(MainActivity.class);
        ViewGroup plots = main.findViewById(R.id.rvPlots);
        waitFor(() -> plots.getChildCount() == 2);
        // The grid shows the tomato sowing date day first, "01/06/2025", along with both crop
        // names and the plot names "Plot 1" and "Plot 2".
        assertTrue(texts(plots).containsAll(List.of("Grapes", "Tomato", "Plot 1", "Plot 2", "01/06/2025")));
        // Neither plot has a package, so the deactive label appears once per row, twice in total.
        assertEquals(2, Collections.frequency(texts(plots), main.getString(R.string.deactive)));

        row(plots, "Tomato").performClick();
        PlotDashboardActivity dashboard = start(PlotDashboardActivity.class);
        // Tapping a row stores the plot's id and crop id in the preferences, which the dashboard
        // and later screens read.
        assertEquals(tomato, pref("PLOT_ID"));
        assertEquals("2", pref("CROP_ID"));
        // "0 Days" appears only after the dashboard's data has loaded; other text is checked after
        // it.
        waitFor(() -> text(dashboard).contains("0 Days"));
        assertTrue(texts(dashboard.getWindow().getDecorView()).containsAll(List.of("Tomato 2", "Tomato", "Abhinav")));
        // Each locked card shows the package-expired alert, and its positive button opens
        // SubscriptionListActivity. `started` consumes that intent, so the next iteration waits
        // for a fresh launch.
        for (int card : new int[]{R.id.llSchedule, R.id.cvQuestionAnswer}) {
            dashboard.findViewById(card).performClick();
            alert(dashboard.getString(R.string.txt_package_expire_msg)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            started(SubscriptionListActivity.class);
        }
    }

    /**
     * Goes from the dashboard's plot info card to the edit screen, checks the required area, then
     * checks the saved row and how the stored method of water is shown again.
     */
    @Test
    public void viewAndEditPlot() throws Exception {
        JSONObject plot = signInWithPlot("Edit Farmer", "9811100015");
        PlotDashboardActivity dashboard = open(PlotDashboardActivity.class);
        waitFor(() -> text(dashboard).contains("0 Days"));
        dashboard.findViewById(R.id.cvplotInfo).performClick();
        PlotInfoActivity info = start(PlotInfoActivity.class);
        // Every stored detail of the `signInWithPlot` plot, from crop and variety to the area "2",
        // must be visible on the info screen.
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(List.of("Grapes", "Thompson Seedless",
                "Fruit pruning", "Black soil", plot.getString("SOWING_DATE"), "Well", "Mandap", "Drip", "Bed Method", "9 X 5", "Export", "2")));
        info.findViewById(R.id.btnEditPlot).performClick();
        EditPlotActivity edit = start(EditPlotActivity.class);

        EditText area = edit.findViewById(R.id.etTotalArea);
        area.setText("");
        ((EditText) edit.findViewById(R.id.etRemark)).setText("Powdery mildew - east rows");
        edit.findViewById(R.id.btnSubmit).performClick();
        // An empty area blocks the save with the enter_plot_area error on the field itself.
        assertEquals(edit.getString(R.string.enter_plot_area), String.valueOf(area.getError()));

        area.setText("3.5");
        pick(edit.findViewById(R.id.etSoilType), "Red soil");
        edit.findViewById(R.id.rbSprinkler).performClick();
        edit.findViewById(R.id.btnSubmit).performClick();
        started(MainActivity.class);
        JSONObject saved = server.store().one("plots", "PLOT_ID", plot.getString("PLOT_ID"));
        // Only area, soil, water method and remark change. Red soil saves as ST_ID 3, as in the
        // grapes test, while distance, CHATANI_ID 71 and the sowing date keep their earlier
        // values.
        assertEquals("3.5|3|Sprinkler|Powdery mildew - east rows|9 X 5|71|" + plot.getString("SOWING_DATE"), String.join("|",
                saved.getString("PLOT_AREA"), saved.getString("ST_ID"), saved.getString("METHOD_OF_WATER"),
                saved.getString("PREVIOUS_YEAR_PROBLEM"), saved.getString("CROP_DISTANCE"), saved.getString("CHATANI_ID"),
                saved.getString("SOWING_DATE")));
        // The method stored for the plot is the one checked when it is edited again.
        SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        prefs.connectDB();
        prefs.setString("METHOD_OF_WATER", saved.getString("METHOD_OF_WATER"));
        prefs.closeDB();
        assertTrue(((RadioButton) open(EditPlotActivity.class).findViewById(R.id.rbSprinkler)).isChecked());
    }

    /**
     * Changing the planting date of the seeded plot (CHATANI_ID 71) in the edit screen leads to
     * the harvest dialog before returning home.
     */
    @Test
    public void newPlantingDateInEditAsksForTheHarvest() throws Exception {
        JSONObject plot = signInWithPlot("Replant Farmer", "9811100016");
        EditPlotActivity edit = open(EditPlotActivity.class);
        ((EditText) edit.findViewById(R.id.etRemark)).setText("None");
        // (2026, 2, 5) is 5 March 2026, shown in the harvest dialog as "05/03/2026".
        pickDate(edit.findViewById(R.id.etPruningDate), 2026, 2, 5);
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnHarvestingSubmit) != null);
        Dialog harvest = ShadowDialog.getLatestDialog();
        assertEquals("05/03/2026", ((EditText) harvest.findViewById(R.id.etDialogPlantingDate)).getText().toString());
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingDays)).setText("130");
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingExportTonne)).setText("20");
        // Only export tonnes are given here, which the at-least-one rule accepts; the edit screen
        // then starts MainActivity.
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        started(MainActivity.class);
        assertEquals("05/03/2026", server.store().one("plots", "PLOT_ID", plot.getString("PLOT_ID")).getString("SOWING_DATE"));
        JSONObject stored = server.store().one("harvests", "PlotID", plot.getString("PLOT_ID"));
        // Planted 5 March 2026, sent month first (MM/dd/yy); harvested on day 130.
        assertEquals("03/05/26|12/07/2026|20", String.join("|", stored.getString("PlantationDate"),
                stored.getString("PlotHarvestingDate"), stored.getString("ExportTonnage")));
    }

    /**
     * Same date change, but after the plot's CHATANI_ID is set to 70 on the server. No harvest
     * dialog is filled; the test expects home to open and the new date to be stored.
     */
    @Test
    public void newPlantingDateOfAFoundationPruningReloadsHome() throws Exception {
        JSONObject plot = signInWithPlot("Foundation Farmer", "9811100021");
        post("PlotMaster", new JSONObject().put("TASK", "EDIT").put("USER_ID", pref("USER_ID"))
                .put("PLOT_ID", plot.getString("PLOT_ID")).put("CHATANI_ID", "70"));
        // The server edit is not seen by the app until the plot is written back into the
        // preferences, which the edit screen reads.
        choosePlot(plot.getString("PLOT_ID"));
        EditPlotActivity edit = open(EditPlotActivity.class);
        ((EditText) edit.findViewById(R.id.etRemark)).setText("None");
        pickDate(edit.findViewById(R.id.etPruningDate), 2026, 2, 5);
        edit.findViewById(R.id.btnSubmit).performClick();
        started(MainActivity.class);
        assertEquals("05/03/2026", server.store().one("plots", "PLOT_ID", plot.getString("PLOT_ID")).getString("SOWING_DATE"));
    }

    /**
     * Pays for a package with part of the wallet. The plot stays unpaid until the payment callback
     * runs, after which the dashboard unlocks the schedule.
     */
    @Test
    public void buyPackageWithTheWallet() throws Exception {
        JSONObject plot = signInWithPlot("Ramesh Patil", "9876500001");
        open(MainActivity.class);
        // MainActivity loads the wallet balance into the USER_WALLET_AMOUNT preference; the pay
        // dialog below reads 150 from it.
        waitFor(() -> pref("USER_WALLET_AMOUNT").equals("150"));
        PlotDashboardActivity dashboard = open(PlotDashboardActivity.class);
        waitFor(() -> text(dashboard).contains("0 Days"));
        dashboard.findViewById(R.id.cvPackage).performClick();
        SubscriptionListActivity packages = start(SubscriptionListActivity.class);
        ViewGroup list = packages.findViewById(R.id.rvPackage);
        waitFor(() -> list.getChildCount() == 2);
        row(list, "Grapes quarter advisory").findViewById(R.id.btnSubmit).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        TextView total = pay.findViewById(R.id.tvPDGrandTotalAmount);
        // Before the wallet is used, the dialog shows the wallet as "Rs.150" and the full price
        // 1500.
        assertEquals("Rs.150|1500", ((TextView) pay.findViewById(R.id.tvPDWalleteAmt)).getText() + "|" + total.getText());
        ((CheckBox) pay.findViewById(R.id.chkUsedWalletAmt)).setChecked(true);
        // Ticking the wallet box takes the balance off the price: 1500 - 150 = 1350.
        assertEquals("1350", total.getText().toString());
        pay.findViewById(R.id.btnPDBuyNow).performClick();
        settle();
        // Razorpay cannot complete here; the plot stays unpaid until the payment success arrives.
        assertTrue(server.store().all("plot_packages").isEmpty());

        // Calling the success callback directly plays the part of the payment result. The id
        // "pay_T100" must reach the store as TRANSACTION_ID, with the wallet spent down to 0.
        packages.onPaymentSuccess("pay_T100");
        started(MainActivity.class);
        assertEquals("0", pref("USER_WALLET_AMOUNT"));
        JSONObject bought = server.store().one("plot_packages", "PLOT_ID", plot.getString("PLOT_ID"));
        assertEquals("2|pay_T100|SUCCESS|150", String.join("|", bought.getString("PACKAGE_ID"), bought.getString("TRANSACTION_ID"),
                bought.getString("PAYMENT_STATUS"), bought.getString("WALLET_USED")));
        // The plot's dashboard now shows the package and opens the schedule.
        choosePlot(plot.getString("PLOT_ID"));
        PlotDashboardActivity renewed = open(PlotDashboardActivity.class);
        // After the purchase the dashboard shows "90 Days" and the package name, and the schedule
        // card opens ScheduleListActivity instead of the expired alert.
        waitFor(() -> text(renewed).contains("90 Days"));
        assertTrue(text(renewed).contains("Grapes quarter advisory"));
        renewed.findViewById(R.id.llSchedule).performClick();
        started(com.LorraVo.Myfarms.Schedule.ScheduleListActivity.class);
    }

    /**
     * A failed payment stores no package and keeps the plot's STATUS "Inactive", so the questions
     * card still shows the expired alert.
     */
    @Test
    public void failedPaymentLeavesThePlotLocked() throws Exception {
        JSONObject plot = signInWithPlot("Failed Payer", "9811100017");
        SubscriptionListActivity packages = open(SubscriptionListActivity.class);
        ViewGroup list = packages.findViewById(R.id.rvPackage);
        waitFor(() -> list.getChildCount() == 2);
        row(list, "Grapes season advisory").findViewById(R.id.btnSubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPDBuyNow).performClick();
        // The error callback is called directly with code 0, and the failure alert's negative
        // button is what is pressed afterwards.
        packages.onPaymentError(0, "Payment cancelled");
        alert(packages.getString(R.string.payment_failed_msg)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(server.store().all("plot_packages").isEmpty());
        assertEquals("Inactive", choosePlot(plot.getString("PLOT_ID")).getString("STATUS"));
        PlotDashboardActivity dashboard = open(PlotDashboardActivity.class);
        waitFor(() -> text(dashboard).contains("0 Days"));
        dashboard.findViewById(R.id.cvQuestionAnswer).performClick();
        alert(dashboard.getString(R.string.txt_package_expire_msg));
    }

    /**
     * Builds a regional harvest graph for one variety, then for all varieties, over February 2025.
     */
    @Test
    public void regionalHarvestGraph() throws Exception {
        JSONObject user = signIn("Graph Farmer", "9811100018");
        String plot = post("PlotMaster", new JSONObject().put("TASK", "ADD").put("USER_ID", user.getString("USER_ID"))
                .put("CROP_ID", "1").put("CROPVARIETY_ID", "3").put("CHATANI_ID", "71").put("EXPORT_LOCAL", "Export")
                .put("PLOT_AREA", "1.5").put("SOWING_DATE", "10/12/2024")).getJSONArray("DATA1").getJSONObject(0).getString("PLOT_ID");
        // The harvest is posted with its date month first, "02/20/2025"; the chart labels it day
        // first as "20/02/2025".
        post("PlotHarvesting", new JSONObject().put("UserID", user.getString("USER_ID")).put("PlotID", plot)
                .put("PlotHarvestingDays", "73").put("PlotHarvestingDate", "02/20/2025").put("PlantationDate", "12/10/24")
                .put("ExportTonnage", "6").put("LocalTonnage", "2").put("BedanaTonnage", "").put("Tonnage", ""));
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.llGraph).performClick();
        GraphActivity graph = start(GraphActivity.class);
        graph.findViewById(R.id.rbHarvesting).performClick();
        pick(graph.findViewById(R.id.etSelectCrop), "Grapes");
        pick(graph.findViewById(R.id.etSelectVariety), "Sonaka");
        pick(graph.findViewById(R.id.etSelectChataniType), "Fruit pruning");
        // From and to are 1 and 28 February 2025 (zero-based month 1), so the 20 February harvest
        // falls inside the range.
        pickDate(graph.findViewById(R.id.etFromDate), 2025, 1, 1);
        pickDate(graph.findViewById(R.id.etToDate), 2025, 1, 28);
        // Submitting without a state is refused with the select-state toast and opens no chart.
        graph.findViewById(R.id.btnGraphSubmit).performClick();
        assertEquals(graph.getString(R.string.txt_select_state), ShadowToast.getTextOfLatestToast());
        pick(graph.findViewById(R.id.etSelectState), "Maharashtra");
        graph.findViewById(R.id.btnGraphSubmit).performClick();

        GraphHorizantlActivity chart = start(GraphHorizantlActivity.class);
        TextView farmers = chart.findViewById(R.id.tvGraphTotalFarmer);
        // The totals are filled once the chart's request answers, so an empty farmer count means
        // not loaded yet.
        waitFor(() -> farmers.getText().length() > 0);
        // Seed plot 5 (Sonaka, harvested 15/02/2025) and this farmer's plot.
        assertEquals("2|3.50|20|6|4|10|2", String.join("|", farmers.getText(),
                ((TextView) chart.findViewById(R.id.tvGraphTotalAcre)).getText(), ((TextView) chart.findViewById(R.id.tvGraphTotalTonage)).getText(),
                ((TextView) chart.findViewById(R.id.tvGraphTotalExport)).getText(), ((TextView) chart.findViewById(R.id.tvGraphTotalLocal)).getText(),
                ((TextView) chart.findViewById(R.id.tvGraphTotalBedana)).getText(), ((TextView) chart.findViewById(R.id.tvActualFarmer)).getText()));
        com.github.mikephil.charting.charts.BarChart daily = chart.findViewById(R.id.barChartDaily);
        assertEquals(View.VISIBLE, daily.getVisibility());
        com.github.mikephil.charting.formatter.ValueFormatter labels = daily.getXAxis().getValueFormatter();
        // Daily bars are labelled by harvest date in order, one label per date.
        assertEquals("15/02/2025|20/02/2025", labels.getFormattedValue(0) + "|" + labels.getFormattedValue(1));

        // "All" varieties go as "0": the grapes harvests of seed plots 1 and 2 (07/02, 17/02) show too
        pick(graph.findViewById(R.id.etSelectVariety), graph.getString(R.string.all));
        graph.findViewById(R.id.btnGraphSubmit).performClick();
        GraphHorizantlActivity all = start(GraphHorizantlActivity.class);
        waitFor(() -> ((TextView) all.findViewById(R.id.tvGraphTotalFarmer)).getText().length() > 0);
        labels = ((com.github.mikephil.charting.charts.BarChart) all.findViewById(R.id.barChartDaily)).getXAxis().getValueFormatter();
        // With every variety included there are four dates, still in date order.
        assertEquals("07/02/2025|15/02/2025|17/02/2025|20/02/2025", labels.getFormattedValue(0) + "|" + labels.getFormattedValue(1)
                + "|" + labels.getFormattedValue(2) + "|" + labels.getFormattedValue(3));
    }

    /**
     * The graph screen first requires a plot, then a harvest, each through its own alert.
     */
    @Test
    public void graphAsksForAPlotAndItsHarvestFirst() throws Exception {
        signIn("New Grower", "9811100019");
        GraphActivity noPlot = open(GraphActivity.class);
        // With no plot, the alert's positive button sends the user to the crop list and closes the
        // graph screen.
        alert("Please register new plot first").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(CropListActivity.class);
        assertTrue(noPlot.isFinishing());

        // Registering the same name and mobile again and then adding a plot gives this user a plot
        // but no harvest.
        JSONObject plot = signInWithPlot("New Grower", "9811100019");
        open(GraphActivity.class);
        alert("Please submit harvesting details first").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second alert opens a dialog listing the user's plots; its list fills asynchronously,
        // so the wait is for the dialog and then for its one row.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rvDPlotList) != null);
        ViewGroup plots = ShadowDialog.getLatestDialog().findViewById(R.id.rvDPlotList);
        waitFor(() -> plots.getChildCount() == 1);
        // Tapping the plot opens its dashboard and writes its id and name into the preferences.
        plots.getChildAt(0).performClick();
        started(PlotDashboardActivity.class);
        assertEquals(plot.getString("PLOT_ID"), pref("PLOT_ID"));
        assertEquals(plot.getString("PLOT_NAME"), pref("PLOT_NAME"));
    }

    /**
     * The tomato form uses its own activity, and its harvest dialog asks for one total instead of
     * export, local and bedana.
     */
    @Test
    public void tomatoPlotHarvestTakesTheTotalTonnes() throws Exception {
        JSONObject user = signIn("Tomato Farmer", "9811100020");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.btnAddPlot).performClick();
        CropListActivity crops = start(CropListActivity.class);
        ViewGroup grid = crops.findViewById(R.id.rvPosts);
        waitFor(() -> grid.getChildCount() == 6);
        row(grid, "Tomato").performClick();
        TomatoPlotActivity form = start(TomatoPlotActivity.class);
        pick(form.findViewById(R.id.etChatniType), "Transplanting");
        // (2025, 5, 1) is 1 June 2025, stored as "01/06/2025".
        pickDate(form.findViewById(R.id.etPruningDate), 2025, 5, 1);
        pick(form.findViewById(R.id.etCropVariety), "Abhinav");
        pick(form.findViewById(R.id.etSoilType), "Medium black soil");
        form.findViewById(R.id.etErigationsource).performClick();
        Dialog irrigation = ShadowDialog.getLatestDialog();
        ViewGroup sources = irrigation.findViewById(R.id.rvIrrigation);
        waitFor(() -> sources.getChildCount() == 4);
        ((CheckBox) row(sources, "Farm pond").findViewById(R.id.cbCheck)).setChecked(true);
        irrigation.findViewById(R.id.btnSubmits).performClick();
        // Unlike the grapes and pomegranate forms, the area is typed straight into the form rather
        // than coming from the map screen.
        form.findViewById(R.id.btnOwn).performClick();
        ((EditText) form.findViewById(R.id.etTotalArea)).setText("1.25");
        form.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnHarvestingSubmit) != null);
        JSONObject plot = server.store().one("plots", "USER_ID", user.getString("USER_ID"));
        assertEquals("2|4|74|2|Farm pond|1.25|01/06/2025", String.join("|", plot.getString("CROP_ID"), plot.getString("CROPVARIETY_ID"),
                plot.getString("CHATANI_ID"), plot.getString("ST_ID"), plot.getString("WATER_SOURCE"), plot.getString("PLOT_AREA"),
                plot.getString("SOWING_DATE")));

        // Tomato takes one total instead of export, local and bedana.
        Dialog harvest = ShadowDialog.getLatestDialog();
        // The grapes and pomegranate tonnage block is hidden, leaving only the total field.
        assertEquals(View.GONE, harvest.findViewById(R.id.RlDialogHGrapProm).getVisibility());
        EditText total = harvest.findViewById(R.id.etDialogHarvestingTonneOnion);
        ((EditText) harvest.findViewById(R.id.etDialogHarvestingDays)).setText("90");
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        // With no total the field itself carries the enter_total_tonne error, rather than a toast
        // as for pomegranate.
        assertEquals(form.getString(R.string.enter_total_tonne), String.valueOf(total.getError()));
        total.setText("25");
        harvest.findViewById(R.id.btnHarvestingSubmit).performClick();
        waitFor(form::isFinishing);
        JSONObject stored = server.store().one("harvests", "PlotID", plot.getString("PLOT_ID"));
        // 1 June 2025 + 89 days = 29 August 2025, so a 90-day harvest stores "29/08/2025" with
        // Tonnage 25.
        assertEquals("25|29/08/2025", stored.getString("Tonnage") + "|" + stored.getString("PlotHarvestingDate"));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the activity the app started next (skipping others), as the system would. */
    private static <T extends Activity> T start(Class<T> type) {
        // Waits until the app has started an activity of this type, skipping launches of other
        // screens, then builds it from that very intent so its extras arrive.
        return open(type, started(type));
    }

    /** The shown alert with the message. */
    private static android.app.AlertDialog alert(String message) {
        // Searches only dialogs still showing, so an alert dismissed earlier with the same message
        // is not returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()))) {
                return (android.app.AlertDialog) dialog;
            }
        }
        // The error names the missing message, which shows which step did not raise its alert.
        throw new AssertionError("no alert " + message);
    }

    /** The list row showing the text. */
    private static View row(ViewGroup list, String shown) {
        // Goes through the attached children in order and returns the first whose visible texts
        // include the exact string. Only rows already laid out as children can be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        // The error lists every visible text in the list, to show what was there instead.
        throw new AssertionError("no row " + shown + " in " + texts(list));
    }

    /**
     * Takes the month zero-based, as DatePickerDialog does, so (2025, 2, 5) means 5 March 2025.
     */
    private static void pickDate(View field, int year, int month, int day) {
        // The field's click opens the picker, which is taken as the newest dialog.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing the positive button hands the date to the screen's own listener, which writes
        // it into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any main-thread work the listener posted, so the caller reads the updated field.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
