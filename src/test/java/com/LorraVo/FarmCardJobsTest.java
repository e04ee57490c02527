/*
 * Exercises the plot dashboard's cards under Robolectric against the test server. Each test signs
 * in a new farmer with a Grapes plot, pays its package where a card needs one, opens
 * PlotDashboardActivity and walks from a card into its screens. tap, row and list wrap the base
 * class's helpers so that clicks wait for their listeners and rows wait until bound. Data the
 * screens list is seeded with post calls, and results are checked on the views and in the server
 * store, keyed by the PLOT_ID read from preferences. Expected rows, dates and ids are those the
 * test server returns for such a plot.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.SubObservationAdapter;
import com.LorraVo.Myfarms.Diary.DiaryDetailActivity;
import com.LorraVo.Myfarms.Diary.DiaryListActivity;
import com.LorraVo.Myfarms.DieseaseControl.DieaseControlActivity;
import com.LorraVo.Myfarms.DieseaseControl.DieseaseDetailActivity;
import com.LorraVo.Myfarms.FAQ.FAQQuestionList;
import com.LorraVo.Myfarms.FAQ.FaqDetailsActivity;
import com.LorraVo.Myfarms.ObservationReport.ObservationReportActivity;
import com.LorraVo.Myfarms.PlotDashboardActivity;
import com.LorraVo.Myfarms.QuestionAnswer.AddQuestionActivity;
import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerDetailActivity;
import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerListActivity;
import com.LorraVo.Myfarms.QuestionAnswer.TypeQuestionActivity;
import com.LorraVo.Myfarms.Schedule.ScheduleDetailsActivity;
import com.LorraVo.Myfarms.Schedule.ScheduleListActivity;
import com.LorraVo.Myfarms.Schedule.ScheduleTypeActivity;
import com.LorraVo.Myfarms.SoilWaterReport.AddReportActivity;
import com.LorraVo.Myfarms.SoilWaterReport.ReportDetailActivity;
import com.LorraVo.Myfarms.SoilWaterReport.SoilReportDetailActivity;
import com.LorraVo.Myfarms.SoilWaterReport.SoilWaterReportActivity;
import com.LorraVo.Myfarms.SubscriptionListActivity;
import com.LorraVo.helper.SharedPreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The plot dashboard's cards (schedule, diary, expert questions, FAQ, disease, observation, lab reports). */
public class FarmCardJobsTest extends ServerTestBase {

    /**
     * Counter for distinct mobile numbers; being static, it keeps rising across all the tests run
     * in this class.
     */
    private static int users;

    /** A signed-in user with a new, unpaid Grapes plot chosen on the home screen; its dashboard is open. */
    private static PlotDashboardActivity dashboard() throws Exception {
        // ++users is zero-padded to two digits, so the first call signs in 9810000001 and the
        // tenth 9810000010; past 99 the number gains a digit.
        signInWithPlot("Farmer", "98100000" + String.format("%02d", ++users));
        return open(PlotDashboardActivity.class);
    }

    /** The same, after test code has paid the plot's package, so that its STATUS is Active. */
    private static PlotDashboardActivity paidDashboard() throws Exception {
        signInWithPlot("Farmer", "98100000" + String.format("%02d", ++users));
        // payPackage runs after the plot is chosen and before the dashboard opens, so the
        // dashboard sees the Active status from the start.
        payPackage();
        return open(PlotDashboardActivity.class);
    }

    /** The plot's sowing date plus the days, as the schedule rows show it. */
    private static String afterSowing(int days) throws Exception {
        // Converts the stored dd/MM/yyyy sowing date to the dd-MM-yyyy the rows show; Calendar.add
        // carries over month and year ends, so day 20 plus 15 days lands on day 4 or 5 of the next
        // month.
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(pref("SOWING_DATE")));
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date.getTime());
    }

    /** Taps a view and opens the screen the app then starts. */
    private static <T extends Activity> T tap(View view, Class<T> type) {
        // A view clicked before its listener is set does nothing, so the tap waits for one first.
        waitFor(view::hasOnClickListeners);
        view.performClick();
        Intent intent = nextStarted();
        // Fails at once if the app started a screen other than the expected one, rather than
        // opening the wrong class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** As the base class's row, once the list has the row bound. */
    protected static View row(RecyclerView list, int position) {
        // Waits until the adapter has more items than position, scrolls there so a holder is
        // created, then waits until it is bound; position must be below the list's final count or
        // the waits cannot pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity activity, int listId, int position) {
        return row(list(activity, listId), position);
    }

    private static String shown(View view) {
        // One text per line, so contains checks any of them and split on newline gives the first,
        // as the FAQ test does.
        return String.join("\n", texts(view));
    }

    // ------------------------------------------------------------------ crop schedule

    @Test
    public void scheduleListsTasksByTypeAndRecordsDoneAndNotDone() throws Exception {
        // Schedule opens only with a paid package, hence paidDashboard.
        ScheduleListActivity schedule = tap(paidDashboard().findViewById(R.id.llSchedule), ScheduleListActivity.class);
        RecyclerView tasks = list(schedule, R.id.rvPosts);
        // The plot was pruned 30 days ago: the spray task still to come is day 45's, dated from the sowing date.
        assertTrue(shown(row(tasks, 0)).contains("Thrips control"));
        assertTrue(shown(row(tasks, 0)).contains(afterSowing(45)));
        // Exactly one pending task shows in the list the screen opens with.
        assertEquals(1, tasks.getAdapter().getItemCount());

        // Switching to the General type reloads the same list, so the wait is on the new first
        // row's text.
        schedule.findViewById(R.id.llGeneral).performClick();
        waitFor(() -> shown(row(tasks, 0)).contains("Shoot thinning"));
        assertTrue(shown(row(tasks, 1)).contains("Berry dipping"));
        ScheduleDetailsActivity done = tap(row(tasks, 0), ScheduleDetailsActivity.class);
        // Shoot thinning falls on the sowing date plus 30 days.
        assertEquals(afterSowing(30), ((TextView) done.findViewById(R.id.tvCalenderDate)).getText().toString());
        done.findViewById(R.id.btnCompleted).performClick();
        waitFor(done::isFinishing);
        // Done is stored in schedule_done under the task's SCHEDULE_ID, 9 for Shoot thinning.
        assertTrue(server.store().one("schedule_done", "PLOT_ID", pref("PLOT_ID"), "SCHEDULE_ID", "9") != null);

        ScheduleDetailsActivity notDone = tap(row(tasks, 1), ScheduleDetailsActivity.class);
        // Not done instead writes a diary entry that carries the task's title and FUN_PARAMETER,
        // under SCHEDULE_ID 10 for Berry dipping.
        notDone.findViewById(R.id.btnNotCompleted).performClick();
        waitFor(notDone::isFinishing);
        JSONObject entry = server.store().one("diary", "PLOT_ID", pref("PLOT_ID"), "SCHEDULE_ID", "10");
        assertEquals("Berry dipping", entry.getString("TITLE"));
        assertEquals("GA3 40 ppm", entry.getString("FUN_PARAMETER"));

        // Reloaded, the task marked done offers no Done / Not done any more.
        RecyclerView.Adapter<?> before = tasks.getAdapter();
        schedule.findViewById(R.id.llGeneral).performClick();
        // The old adapter was kept so that the wait ends only once the reload has installed a new
        // one.
        waitFor(() -> tasks.getAdapter() != before);
        ScheduleDetailsActivity again = tap(row(tasks, 0), ScheduleDetailsActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.llButtons).getVisibility());
        // Berry dipping, marked not done, still shows both buttons, so only Done hides them.
        assertEquals(View.VISIBLE, tap(row(tasks, 1), ScheduleDetailsActivity.class).findViewById(R.id.llButtons).getVisibility());
    }

    @Test
    public void olderScheduleListsThePastTasksOfTheChosenType() throws Exception {
        ScheduleListActivity schedule = tap(paidDashboard().findViewById(R.id.llSchedule), ScheduleListActivity.class);
        // Waits for the first list to load before switching type, so the Fertilizer tap acts on a
        // ready screen.
        row(schedule, R.id.rvPosts, 0);
        schedule.findViewById(R.id.llFertlizer).performClick();
        // The older-schedule button opens the past tasks of the type chosen last, Fertilizer here:
        // two rows, the second on sowing day plus 15.
        ScheduleTypeActivity older = tap(schedule.findViewById(R.id.btnOldSchedule), ScheduleTypeActivity.class);
        RecyclerView tasks = list(older, R.id.rvPosts);
        assertTrue(shown(row(tasks, 0)).contains("Basal dose"));
        assertTrue(shown(row(tasks, 1)).contains("Nitrogen through drip"));
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertTrue(shown(row(tasks, 1)).contains(afterSowing(15)));
    }

    @Test
    public void scheduleAndQuestionsStayClosedWithoutAnActivePackage() throws Exception {
        // An unpaid plot: both cards show the expiry dialog instead of starting a screen.
        PlotDashboardActivity dashboard = dashboard();
        for (int card : new int[]{R.id.llSchedule, R.id.cvQuestionAnswer}) {
            View view = dashboard.findViewById(card);
            waitFor(view::hasOnClickListeners);
            view.performClick();
            AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(expired.isShowing());
            assertTrue(nextStarted() == null);
            // The dialog's positive button leads to the subscription list; settle lets that start
            // happen before it is read.
            expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals(SubscriptionListActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    // ------------------------------------------------------------------ farm diary

    @Test
    public void diaryListsThePlotsEntriesAndShowsOne() throws Exception {
        PlotDashboardActivity dashboard = dashboard();
        // Two entries are posted straight to the server before the diary is opened.
        for (String title : new String[]{"Spray sulphur", "Weeding"}) {
            post("PlotDairy/1", new JSONObject().put("TASK", "ADD").put("USER_ID", pref("USER_ID")).put("PLOT_ID", pref("PLOT_ID"))
                    .put("TITLE", title).put("DESCRIPTION", title + " today").put("PHI", "5"));
        }
        DiaryListActivity diary = tap(dashboard.findViewById(R.id.cvVideoAudio), DiaryListActivity.class);
        // Weeding, posted second, is row 0, so the diary lists newest first.
        assertTrue(shown(row(diary, R.id.rvPosts, 0)).contains("Weeding"));
        assertTrue(shown(row(diary, R.id.rvPosts, 1)).contains("Spray sulphur"));
        assertEquals(2, list(diary, R.id.rvPosts).getAdapter().getItemCount());

        DiaryDetailActivity detail = tap(row(diary, R.id.rvPosts, 1), DiaryDetailActivity.class);
        // The detail fields are EditTexts filled from the entry, with PHI read back as 5.
        assertEquals("Spray sulphur", ((EditText) detail.findViewById(R.id.tvTodaysWorkTitle)).getText().toString());
        assertEquals("Spray sulphur today", ((EditText) detail.findViewById(R.id.tvTodaysWorkMessage)).getText().toString());
        assertEquals("5", ((EditText) detail.findViewById(R.id.etPHI)).getText().toString());
        // A diary entry is read-only: the schedule's Done / Not done buttons stay hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.llButtons).getVisibility());
    }

    @Test
    public void emptyDiaryShowsTheNoDataPanel() throws Exception {
        DiaryListActivity diary = tap(dashboard().findViewById(R.id.cvVideoAudio), DiaryListActivity.class);
        // Waiting for the adapter makes sure the empty result was handled before the panel is
        // checked.
        waitFor(() -> list(diary, R.id.rvPosts).getAdapter() != null);
        assertEquals(View.VISIBLE, diary.findViewById(R.id.rlProductNoDataAvailable).getVisibility());
    }

    // ------------------------------------------------------------------ ask the expert

    /** Opens the ask-type chooser on the question list and picks one. */
    private static <T extends Activity> T ask(QuestionAnswerListActivity questions, int choice, Class<T> type) {
        // btnAsk shows an alert whose llEdit and llRecord views choose a typed or a recorded
        // question; tap waits for the chosen view's listener.
        questions.findViewById(R.id.btnAsk).performClick();
        return tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(choice), type);
    }

    /** The picker the app started for a result gets this data back. */
    private static void pickResult(Activity screen, Uri data) {
        // Answers the latest start-for-result intent with RESULT_OK and the given Uri.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(data));
    }

    /** Chooses to record, then submits through the upload dialog's Browse an audio file the picker gives back. */
    private static File pickAudio(Activity screen) throws Exception {
        ((RadioButton) screen.findViewById(R.id.rbRecord)).setChecked(true);
        // The start icon opens a dialog whose Submit leads to the upload dialog; its Browse starts
        // the picker that pickResult answers.
        screen.findViewById(R.id.ivplayStart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSubmitRecord).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBrowse).performClick();
        // A short temp .m4a file is what the picker returns; its name is shown in the record field
        // afterwards.
        File audio = File.createTempFile("question", ".m4a");
        Files.write(audio.toPath(), "audio bytes".getBytes());
        pickResult(screen, Uri.fromFile(audio));
        return audio;
    }

    /**
     * Runs with Robolectric's native graphics, as real PNG data from png() passes through the
     * picked photo and the answer's image here.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedQuestionWithPhotoAndAudioIsSentListedAndAnswered() throws Exception {
        QuestionAnswerListActivity questions = tap(paidDashboard().findViewById(R.id.cvQuestionAnswer), QuestionAnswerListActivity.class);
        waitFor(() -> list(questions, R.id.rvPosts).getAdapter() != null);
        // Before any question exists the list is empty and the no-data panel shows.
        assertEquals(View.VISIBLE, questions.findViewById(R.id.rlProductNoDataAvailable).getVisibility());

        TypeQuestionActivity typed = ask(questions, R.id.llEdit, TypeQuestionActivity.class);
        // The category is chosen with the base class's pick; Nutrition is expected to be sent as
        // FQC_ID 2.
        pick(typed.findViewById(R.id.etPostname), "Nutrition");
        fill(typed, R.id.etDescription, "Leaves turn yellow at the edges");
        typed.findViewById(R.id.ivPostPhoto).performClick();
        // The gallery option is found by walking the dialog's whole view tree for the text equal
        // to the gallery constant.
        for (View option : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (option instanceof TextView && ((TextView) option).getText().toString()
                    .equals(com.LorraVo.constants.IErrorMessage.TAKE_PHOTO_FROM_GALLARY)) option.performClick();
        }
        // The picked file holds a real PNG from png().
        File photo = File.createTempFile("leaf", ".png");
        Files.write(photo.toPath(), png());
        pickResult(typed, Uri.fromFile(photo));
        pickAudio(typed);
        // Submit finishes the screen; the list then reloads with the new question at row 0.
        typed.findViewById(R.id.btnSubmit).performClick();
        waitFor(typed::isFinishing);

        waitFor(() -> shown(row(questions, R.id.rvPosts, 0)).contains("Leaves turn yellow at the edges"));
        assertTrue(shown(row(questions, R.id.rvPosts, 0)).contains("Nutrition"));
        JSONObject sent = server.store().one("questions", "PLOT_ID", pref("PLOT_ID"));
        assertEquals("2", sent.getString("FQC_ID"));
        // The photo is uploaded and stored as a /files/ URL on the test server.
        assertTrue(sent.getString("IMAGE_URL").startsWith(server.url() + "/files/"));
        // The audio URL is polled rather than asserted, since it can be stored after the question
        // record itself.
        waitFor(() -> sent.optString("AUDIO_URL").startsWith(server.url() + "/files/"));

        // The expert answers with text, a picture and a video.
        post("UnsolvedFarmerQuestion/1", new JSONObject().put("TASK", "ADD").put("QUESTION_ID", sent.getString("NEWQUETION_ID"))
                .put("QUE_ANSWER", "Give magnesium sulphate through the drip.").put("VIDEO_URL", "abc123")
                .put("ADMIN_IMG", android.util.Base64.encodeToString(png(), android.util.Base64.DEFAULT)));
        // A fresh list screen loads the answered question; its detail shows the answer, both
        // pictures and the audio row.
        QuestionAnswerListActivity reopened = open(QuestionAnswerListActivity.class);
        QuestionAnswerDetailActivity detail = tap(row(reopened, R.id.rvPosts, 0), QuestionAnswerDetailActivity.class);
        assertTrue(text(detail).contains("Give magnesium sulphate through the drip."));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivQuestionImg).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cvAdminImg).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAudio).getVisibility());
        // VIDEO_URL holds a YouTube id: tapping the video card starts a view of the watch URL
        // built from it.
        detail.findViewById(R.id.cvVideo).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getData().toString());
    }

    @Test
    public void recordedQuestionUploadsItsAudioWhichTheAnswerPlays() throws Exception {
        QuestionAnswerListActivity questions = tap(paidDashboard().findViewById(R.id.cvQuestionAnswer), QuestionAnswerListActivity.class);
        // The record choice opens AddQuestionActivity; Disease is expected to be sent as FQC_ID 1.
        AddQuestionActivity recorded = ask(questions, R.id.llRecord, AddQuestionActivity.class);
        pick(recorded.findViewById(R.id.etPostname), "Disease");
        File audio = pickAudio(recorded);
        // After the pick, the record field shows the picked file's name.
        assertEquals(audio.getName(), ((TextView) recorded.findViewById(R.id.etRecord)).getText().toString());
        recorded.findViewById(R.id.btnSubmit).performClick();
        waitFor(recorded::isFinishing);

        JSONObject sent = server.store().one("questions", "PLOT_ID", pref("PLOT_ID"));
        // As in the typed question, the audio URL is awaited before its prefix is checked.
        waitFor(() -> !sent.optString("AUDIO_URL").isEmpty());
        assertTrue(sent.getString("AUDIO_URL").startsWith(server.url() + "/files/"));
        assertEquals("1", sent.getString("FQC_ID"));

        QuestionAnswerDetailActivity detail = tap(row(open(QuestionAnswerListActivity.class), R.id.rvPosts, 0), QuestionAnswerDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAudio).getVisibility());
        // Tapping the audio row starts MusicPlayerActivity with the stored URL in the audioFile
        // extra.
        detail.findViewById(R.id.llAudio).performClick();
        Intent player = nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(sent.getString("AUDIO_URL"), player.getStringExtra("audioFile"));
    }

    @Test
    public void typedQuestionNeedsACategoryAndAText() throws Exception {
        QuestionAnswerListActivity questions = tap(paidDashboard().findViewById(R.id.cvQuestionAnswer), QuestionAnswerListActivity.class);
        TypeQuestionActivity typed = ask(questions, R.id.llEdit, TypeQuestionActivity.class);
        // Text without a category is refused with the txt_category toast; then a category with
        // empty text puts txt_question on the field.
        fill(typed, R.id.etDescription, "Leaves turn yellow");
        typed.findViewById(R.id.btnSubmit).performClick();
        assertEquals(typed.getString(R.string.txt_category), ShadowToast.getTextOfLatestToast());
        pick(typed.findViewById(R.id.etPostname), "Nutrition");
        fill(typed, R.id.etDescription, "");
        typed.findViewById(R.id.btnSubmit).performClick();
        assertEquals(typed.getString(R.string.txt_question), ((EditText) typed.findViewById(R.id.etDescription)).getError().toString());
        // After settling, the screen is still open and no question reached the server.
        settle();
        assertFalse(typed.isFinishing());
        assertTrue(server.store().where("questions", "PLOT_ID", pref("PLOT_ID")).isEmpty());
    }

    @Test
    public void questionsLoadTenAtATimeAndTheNextOnScrollingToTheEnd() throws Exception {
        PlotDashboardActivity dashboard = paidDashboard();
        // Twelve questions, so the list needs two pages.
        for (int i = 1; i <= 12; i++) {
            post("FarmerQuestion/1", new JSONObject().put("TASK", "ADD").put("USER_ID", pref("USER_ID")).put("PLOT_ID", pref("PLOT_ID"))
                    .put("NEWQUETION", "Question " + i).put("EXTRA1", "1"));
        }
        QuestionAnswerListActivity questions = tap(dashboard.findViewById(R.id.cvQuestionAnswer), QuestionAnswerListActivity.class);
        RecyclerView list = list(questions, R.id.rvPosts);
        // The first page holds ten rows, newest first, with Question 12 on top.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(shown(row(list, 0)).contains("Question 12"));
        NestedScrollView scroll = questions.findViewById(R.id.nestedscroll);
        // Scrolls to the bottom: content height minus the view's height is the largest offset, and
        // reaching it is expected to fetch the next page of two.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(shown(row(list, 11)).contains("Question 1"));

        // Back from an answer, the list shows the newest questions again.
        tap(row(list, 11), QuestionAnswerDetailActivity.class);
        // Resuming the list, as after coming back from the detail, reloads page one with Question
        // 12 on top again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(questions);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && shown(row(list, 0)).contains("Question 12"));
        // Scrolling to the top first makes the move to the bottom a real change of position, so
        // paging is triggered again and the list grows back to twelve.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    private static List<View> views(View root) {
        // The root first, then each child's subtree in order.
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** A small real PNG, as a gallery pick gives. */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 by 8 RGB image encoded as PNG with ImageIO, so the bytes form a valid PNG file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ crop FAQ

    @Test
    public void faqListsTheCropsCategoriesAndOpensAnAnswer() throws Exception {
        // The FAQ opens on an unpaid plot, so the plain dashboard is enough.
        FAQQuestionList faq = tap(dashboard().findViewById(R.id.cvFaq), FAQQuestionList.class);
        // The crop has two categories; the first is selected on opening, so its pruning questions
        // are listed.
        assertEquals("Pruning", shown(row(faq, R.id.rvCat, 0)));
        assertEquals("Irrigation", shown(row(faq, R.id.rvCat, 1)));
        assertEquals(2, list(faq, R.id.rvCat).getAdapter().getItemCount());
        RecyclerView questions = list(faq, R.id.rvPosts);
        assertTrue(shown(row(questions, 0)).contains("pruning"));

        row(faq, R.id.rvCat, 1).performClick();
        waitFor(() -> shown(row(questions, 0)).contains("irrigation"));
        assertEquals(2, questions.getAdapter().getItemCount());
        // The first line of row 1 is the question text, which the detail screen must repeat
        // exactly.
        String question = shown(row(questions, 1)).split("\n")[0];
        FaqDetailsActivity detail = tap(row(questions, 1), FaqDetailsActivity.class);
        assertEquals(question, ((TextView) detail.findViewById(R.id.tv_FAQDetailsAdapterQuestions)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_FAQDetailsAdapterAnswer)).getText().toString().contains("irrigation in grapes"));
    }

    // ------------------------------------------------------------------ disease control

    @Test
    public void diseaseGuideListsACategoryAndOpensADisease() throws Exception {
        DieaseControlActivity guide = tap(dashboard().findViewById(R.id.cvDiesease), DieaseControlActivity.class);
        // The first category is shown on opening.
        assertEquals("Fungal diseases", shown(row(guide, R.id.rvCat, 0)));
        RecyclerView diseases = list(guide, R.id.rvPosts);
        // Only the plot's crop's diseases of the category are listed.
        assertEquals("Downy mildew", shown(row(diseases, 0)));
        assertEquals(2, diseases.getAdapter().getItemCount());

        // Category row 2 is Pests; choosing it reloads the disease list and sets the type title.
        row(guide, R.id.rvCat, 2).performClick();
        waitFor(() -> shown(row(diseases, 0)).equals("Thrips"));
        assertEquals("Pests", ((TextView) guide.findViewById(R.id.tvtypeService)).getText().toString());
        // Row 1 of Pests is Mealybug, whose detail text loads after opening.
        DieseaseDetailActivity detail = tap(row(diseases, 1), DieseaseDetailActivity.class);
        waitFor(() -> text(detail).contains("Mealybug: signs, spread and control measures."));
    }

    // ------------------------------------------------------------------ observation questionnaire

    /** Taps the day's question, picks the option in the dialog and sends it. */
    private static void answer(RecyclerView days, int day, int question, String option) {
        // Each day row holds its own list of questions; the question row is taken from that day
        // row's rvSubCart.
        row(row(days, day).findViewById(R.id.rvSubCart), question).performClick();
        // The adapter keeps its dialog and submit button in static fields, which are set once a
        // question is tapped.
        AlertDialog dialog = SubObservationAdapter.dialog;
        RecyclerView options = dialog.findViewById(R.id.rvObOption);
        waitFor(() -> options.getAdapter() != null);
        // Every option row whose text equals option is clicked.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            if (shown(row(options, i)).equals(option)) row(options, i).performClick();
        }
        SubObservationAdapter.btnSubmit.performClick();
        // The dialog closing marks the answer as handled before the next step.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void observationAnswersAreKeptPerDayAndSubmitted() throws Exception {
        ObservationReportActivity screen = tap(dashboard().findViewById(R.id.cvReportMaster), ObservationReportActivity.class);
        RecyclerView days = list(screen, R.id.rvObservaton);
        assertTrue(shown(row(days, 0)).contains("Day 7"));
        assertTrue(shown(row(days, 1)).contains("Day 15"));

        // The first answer rebuilds the day list with a new adapter; waiting for it keeps the
        // second answer off the old rows.
        RecyclerView.Adapter<?> first = days.getAdapter();
        answer(days, 0, 0, "A few");
        waitFor(() -> days.getAdapter() != first);
        answer(days, 1, 1, "Poor");
        List<JSONObject> answers = server.store().where("observation_answers", "PLOT_ID", pref("PLOT_ID"));
        // Two stored answers in the order given; Day 15's second question is Q_ID 4 under COD_ID
        // 2.
        assertEquals(2, answers.size());
        // Each answer carries the day of its own question (COD_ID 1 is Day 7, 2 is Day 15).
        assertEquals("1", answers.get(0).getString("Q_ID"));
        assertEquals("2", answers.get(0).getString("QA_ID"));
        assertEquals("1", answers.get(0).getString("COD_ID"));
        assertEquals("4", answers.get(1).getString("Q_ID"));
        assertEquals("2", answers.get(1).getString("COD_ID"));

        // Submit marks each stored answer SUBMITTED Yes and closes the screen.
        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Yes", answers.get(0).getString("SUBMITTED"));
        assertEquals("Yes", answers.get(1).getString("SUBMITTED"));
    }

    @Test
    public void observationSubmitWithoutAnswersIsRefused() throws Exception {
        ObservationReportActivity screen = tap(dashboard().findViewById(R.id.cvReportMaster), ObservationReportActivity.class);
        // Waiting for row 1 makes sure both days are loaded before the empty submit.
        row(screen, R.id.rvObservaton, 1);
        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Answer the questions first".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    // ------------------------------------------------------------------ lab reports

    @Test
    public void soilReportIsAddedListedAndShown() throws Exception {
        PlotDashboardActivity dashboard = dashboard();
        // A water report posted first gives the list one row, named Water Report from REPORT_ID 3.
        post("ReportMaster", new JSONObject().put("TASK", "ADD").put("USER_ID", pref("USER_ID")).put("PLOT_ID", pref("PLOT_ID"))
                .put("REPORT_ID", "3").put("LAB_NAME", "Water Lab").put("Sodium", "12"));
        SoilWaterReportActivity reports = tap(dashboard.findViewById(R.id.cvReport), SoilWaterReportActivity.class);
        assertTrue(shown(row(reports, R.id.rvPosts, 0)).contains("Water Report"));

        AddReportActivity add = tap(reports.findViewById(R.id.llAdd), AddReportActivity.class);
        // A value typed for another type is not sent with this one.
        pick(add.findViewById(R.id.etReportType), "Water Report");
        // SAR is typed while the water type shows its box.
        fill(add, R.id.etSAR, "3");
        // Switching to Soil hides the SAR box; the value typed there must be sent as an empty SAR,
        // checked after submit.
        pick(add.findViewById(R.id.etReportType), "Soil Report");
        // A soil report asks for pH and organic carbon, not for SAR.
        assertEquals(View.VISIBLE, add.findViewById(R.id.llPH).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.llOrganicCarbon).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.llSAR).getVisibility());
        // The fields sit in their boxes: SAR is not shown with its box hidden, pH is.
        assertFalse(add.findViewById(R.id.etSAR).isShown());
        assertTrue(add.findViewById(R.id.etPH).isShown());
        fill(add, R.id.etLabName, "Nashik Soil Lab");
        fill(add, R.id.etObservation, "Low phosphorus");
        fill(add, R.id.ettNitrogen, "240");
        fill(add, R.id.etPH, "7.4");
        fill(add, R.id.etZINK, "0.8");
        // updateDate's month is zero-based, so 0 is January and the field reads 15/01/2025.
        add.findViewById(R.id.etSampleDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("15/01/2025", ((EditText) add.findViewById(R.id.etSampleDate)).getText().toString());
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor(add::isFinishing);
        // The soil report is stored as REPORT_ID 1, with SAR empty although 3 was typed.
        assertEquals("", server.store().one("reports", "PLOT_ID", pref("PLOT_ID"), "REPORT_ID", "1").getString("SAR"));

        // The list reloads to two rows with the new soil report first.
        waitFor(() -> list(reports, R.id.rvPosts).getAdapter().getItemCount() == 2);
        assertTrue(shown(row(reports, R.id.rvPosts, 0)).contains("Soil Report"));
        // The detail shows the saved fields and applies the same soil layout, with SAR hidden.
        ReportDetailActivity detail = tap(row(reports, R.id.rvPosts, 0), ReportDetailActivity.class);
        assertEquals("Nashik Soil Lab", ((EditText) detail.findViewById(R.id.etLabName)).getText().toString());
        assertEquals("15/01/2025", ((EditText) detail.findViewById(R.id.etSampleDate)).getText().toString());
        assertEquals("240", ((EditText) detail.findViewById(R.id.ettNitrogen)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.llSAR).getVisibility());
        assertFalse(detail.findViewById(R.id.etSAR).isShown());
        assertTrue(detail.findViewById(R.id.ettNitrogen).isShown());
        // The summary screen writes each value as a name : value line.
        SoilReportDetailActivity summary = tap(detail.findViewById(R.id.btnViewReport), SoilReportDetailActivity.class);
        assertTrue(text(summary).contains("Nitrogen : 240"));
        assertTrue(text(summary).contains("pH : 7.4"));
        assertTrue(text(summary).contains("Zinc : 0.8"));
    }

    @Test
    public void reportTypeDecidesTheFieldsAndABlankLabIsRefused() throws Exception {
        SoilWaterReportActivity reports = tap(dashboard().findViewById(R.id.cvReport), SoilWaterReportActivity.class);
        AddReportActivity add = tap(reports.findViewById(R.id.llAdd), AddReportActivity.class);
        // Water Report shows SAR and hides Nitrogen; Petiole Report shows Nitrogen and hides pH.
        pick(add.findViewById(R.id.etReportType), "Water Report");
        assertEquals(View.VISIBLE, add.findViewById(R.id.llSAR).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.llNitrogen).getVisibility());
        pick(add.findViewById(R.id.etReportType), "Petiole Report");
        assertEquals(View.VISIBLE, add.findViewById(R.id.llNitrogen).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.llPH).getVisibility());

        // A submit with no lab name shows the txt_lab_name toast, the screen stays open and
        // nothing is stored.
        add.findViewById(R.id.btnSubmit).performClick();
        assertEquals(add.getString(R.string.txt_lab_name), ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(add.isFinishing());
        assertTrue(server.store().where("reports", "PLOT_ID", pref("PLOT_ID")).isEmpty());
    }
}
