/*
 * Drives the home screen's weather card, promo banners, timed quiz with its leaderboard, and
 * notifications against the test server, and checks what each screen shows against the records the
 * server holds. Each test signs a user in, opens an activity, clicks views, and polls with waitFor
 * until the asynchronous reply lands. The helpers advance the main looper so the quiz clock can
 * run, retry clicks whose listeners wait on a reply, and read the forecast straight from the
 * server. The quiz tests share the server's quiz_questions and quiz_answers records.
 */
package com.LorraVo;

import static com.LorraVo.AccountJobsTest.startedFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.LorraVo.Myfarms.ScoreDashboardActivity;
import com.LorraVo.Notification.NotificationActivity;
import com.LorraVo.Notification.NotificationDetailActivity;
import com.LorraVo.ui.QuizActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Weather, promo banners, the timed quiz with its leaderboard, notifications. */
public class HomeJobsTest extends ServerTestBase {

    /** The quiz and score screens play their sounds; Robolectric's player needs to know the sources. */
    @Before
    public void playSounds() {
        // Every data source gets a default MediaInfo, so setting any sound source on a player
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void weatherShowsOnTheHomeCardAndInDetail() throws Exception {
        signIn("Anil Sonawane", "9000000401");
        // The expectations come from the same forecast the server hands the app, not from fixed
        // values.
        JSONObject forecast = forecast("Nasik");
        JSONObject current = forecast.getJSONObject("current");
        MainActivity main = open(MainActivity.class);
        TextView temp = main.findViewById(R.id.tvTemp);
        // The card shows temp_c with a " °C" suffix, so a temp_c of 31.2 shows as "31.2 °C".
        waitFor(() -> temp.getText().toString().equals(current.optString("temp_c") + " °C"));
        assertEquals(current.getJSONObject("condition").getString("text"), ((TextView) main.findViewById(R.id.TempTittle)).getText().toString());

        main.findViewById(R.id.llViewMore).performClick();
        // The intent the click launched opens the detail screen, so it gets the same extras the
        // app sent.
        WheatherActivity weather = open(WheatherActivity.class, started(WheatherActivity.class));
        RecyclerView hours = weather.findViewById(R.id.rvHour), days = weather.findViewById(R.id.rvDAYYY);
        waitFor(() -> hours.getAdapter() != null && days.getAdapter() != null);
        assertEquals(24, hours.getAdapter().getItemCount());
        // There is one row per forecast day, and 8 matches the days=8 in the forecast query.
        assertEquals(8, days.getAdapter().getItemCount());
        // The humidity label ends in "% " with a trailing space.
        assertEquals(current.optString("humidity") + " % ", ((TextView) weather.findViewById(R.id.tvHumidity)).getText().toString());
        String firstDayMax = forecast.getJSONObject("forecast").getJSONArray("forecastday").getJSONObject(0).getJSONObject("day").optString("maxtemp_c");
        assertTrue(texts(days).contains(firstDayMax + " °C"));
    }

    @Test
    public void homeShowsTheHomeBannersAndATapOpensTheLink() throws Exception {
        signIn("Rekha Nikam", "9000000402");
        MainActivity main = open(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vpToolbarCustom);
        // Waiting for a laid-out child page as well as the adapter ensures getChildAt(0) exists
        // before the click.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlHomeSlider).getVisibility());

        pager.getChildAt(0).findViewById(R.id.cardView).performClick();
        assertEquals("https://offers.example/grapes", startedFor(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void quizIsPlayedToTheEndThenRankAndLeaderboardShowAndShare() throws Exception {
        JSONObject user = signIn("Sachin Mane", "9000000403");
        String id = user.getString("USER_ID");
        MainActivity main = open(MainActivity.class);
        playFromHome(main);
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class, started(QuizActivity.class)).setup();

        // Each entry indexes the buttons array, so pick 2 clicks btnOption3. Five picks play five
        // questions in store order.
        int[] picks = {1, 0, 0, 2, 1};
        for (int n = 0; n < picks.length; n++) {
            // This copies n so the lambdas can capture it.
            int answered = n;
            String asked = server.store().all("quiz_questions").get(n).getString("QUESTION");
            waitFor(() -> ((TextView) quiz.get().findViewById(R.id.tvquestion)).getText().toString().equals(asked));
            int[] buttons = {R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4};
            // The timer text is read just before the click, because the stored SECONDS_LEFT must
            // equal what the user saw.
            String secondsLeft = ((TextView) quiz.get().findViewById(R.id.tvTimer)).getText().toString();
            quiz.get().findViewById(buttons[picks[n]]).performClick();
            // The answer count must reach answered + 1 before the next question, so the first
            // click yields exactly one record.
            waitFor(() -> server.store().where("quiz_answers", "USER_ID", id).size() == answered + 1);
            assertEquals(secondsLeft, server.store().where("quiz_answers", "USER_ID", id).get(answered).getString("SECONDS_LEFT"));
            // The quiz recreates its activity for each question, so later lookups go through
            // quiz.get().
            waitForReload(quiz);
        }
        // Once the questions run out, the no-data view takes the question's place.
        waitFor(() -> quiz.get().findViewById(R.id.tvNotDataAvilable).getVisibility() == View.VISIBLE);
        int points = 0;
        for (JSONObject a : server.store().where("quiz_answers", "USER_ID", id)) points += a.getInt("POINTS");
        // The third answer, option 1, is expected to score nothing.
        assertEquals(0, server.store().where("quiz_answers", "USER_ID", id).get(2).getInt("POINTS"));

        main = open(MainActivity.class);
        // With no questions left, Play now leads to the scores. The click is retried because its
        // listener waits on a server reply.
        ScoreDashboardActivity score = open(ScoreDashboardActivity.class, clickUntilStarted(main.findViewById(R.id.btnPlay), ScoreDashboardActivity.class));
        waitFor(() -> ((RecyclerView) score.findViewById(R.id.rvScores)).getAdapter() != null);
        assertEquals(String.valueOf(points), ((TextView) score.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.tvRank)).getText().toString());
        java.util.Set<String> players = new java.util.HashSet<>();
        for (JSONObject a : server.store().all("quiz_answers")) players.add(a.getString("USER_ID"));
        // The leaderboard has one row per distinct USER_ID in quiz_answers, whoever answered.
        assertEquals(players.size(), ((RecyclerView) score.findViewById(R.id.rvScores)).getAdapter().getItemCount());
        assertTrue(text(score).contains("Sachin Mane"));

        score.findViewById(R.id.llShare).performClick();
        Intent share = startedFor(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the real share intent, which carries a JPEG image.
        assertEquals("image/jpeg", share.getType());
    }

    @Test
    public void aQuestionLeftToTimeOutScoresNothingAndTheNextOneFollows() throws Exception {
        JSONObject user = signIn("Nitin Pawar", "9000000404");
        ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class).setup();
        TextView question = quiz.get().findViewById(R.id.tvquestion);
        waitFor(() -> question.getText().length() > 0);

        // This advances the main looper 27 seconds without a click, so the question's countdown
        // runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        waitFor(() -> server.store().one("quiz_answers", "USER_ID", user.optString("USER_ID")) != null);
        JSONObject missed = server.store().one("quiz_answers", "USER_ID", user.getString("USER_ID"));
        assertEquals("", missed.getString("FOO_ID"));
        // A timed-out question is stored with POINTS of "0".
        assertEquals("0", missed.getString("POINTS"));

        waitForReload(quiz);
        // The second stored question must follow the missed first one.
        String second = server.store().all("quiz_questions").get(1).getString("QUESTION");
        waitFor(() -> ((TextView) quiz.get().findViewById(R.id.tvquestion)).getText().toString().equals(second));
    }

    @Test
    public void notificationsBadgeListLikeDeleteOpenAndShare() throws Exception {
        JSONObject user = signIn("Pooja Kadam", "9000000405");
        String id = user.getString("USER_ID");
        MainActivity main = open(MainActivity.class);
        TextView badge = main.findViewById(R.id.tvNoteCount);
        // The badge counts the three notifications this user has not handled.
        waitFor(() -> badge.getText().toString().equals("3"));

        main.findViewById(R.id.rlNotification).performClick();
        NotificationActivity list = open(NotificationActivity.class, started(NotificationActivity.class));
        RecyclerView rows = list.findViewById(R.id.rvPosts);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Market rates", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTittle)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.ivLike).performClick();
        // The first row is notification 3, and liking it stores NOTE_LIKE "Yes" for this user.
        waitFor(() -> server.store().one("notification_states", "USER_ID", id, "NOTIFICATION_ID", "3", "NOTE_LIKE", "Yes") != null);

        rows.getChildAt(1).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the adapter and the laid-out children must drop to two before a row is clicked by
        // position.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertTrue(server.store().one("notification_states", "USER_ID", id, "NOTIFICATION_ID", "2").getString("DELETED").equals("Yes"));

        // After the delete, the second row is notification 1, "Rain alert".
        rows.getChildAt(1).performClick();
        Intent intent = started(NotificationDetailActivity.class);
        assertEquals("Rain alert", intent.getStringExtra("NOTIFICATION_TITLE"));
        NotificationDetailActivity detail = open(NotificationDetailActivity.class, intent);
        // Opening the detail marks the notification viewed on the server.
        waitFor(() -> server.store().one("notification_states", "USER_ID", id, "NOTIFICATION_ID", "1", "NOTE_VIEW", "Yes") != null);
        detail.findViewById(R.id.ivShareIcon).performClick();
        Intent share = startedFor(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text starts with the title.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Rain alert"));

        main = open(MainActivity.class);
        TextView badgeAfter = main.findViewById(R.id.tvNoteCount);
        // Of three, one was deleted and one viewed, so only the liked one still counts.
        waitFor(() -> badgeAfter.getText().toString().equals("1"));
    }

    // ------------------------------------------------------------------ helpers

    /** Lets the quiz's clock run until it reloads itself for the next question. */
    private static void waitForReload(ActivityController<QuizActivity> quiz) {
        // The activity instance is kept, because a reload replaces it and quiz.get() then returns
        // a new object.
        QuizActivity before = quiz.get();
        waitFor(() -> {
            // Each poll advances the clock by 100 ms, so the quiz's timed reload can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return quiz.get() != before;
        });
    }

    /** The home's Play button: the instruction sheet's Play when questions are left, else the scores. */
    private static void playFromHome(MainActivity main) {
        // The click is repeated until the instruction sheet appears, because the sheet comes only
        // after the server replies.
        waitFor(() -> {
            main.findViewById(R.id.btnPlay).performClick();
            return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog;
        });
        // Play inside the sheet starts the quiz.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPlay).performClick();
    }

    /** Clicks the view (whose listener comes with a reply) until the app starts the screen. */
    private static Intent clickUntilStarted(View view, Class<?> type) {
        // A one-slot array lets the lambda record the match.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            view.performClick();
            // Every poll drains all started intents and drops those for other screens. If several
            // match, the last one is kept.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static JSONObject forecast(String place) throws Exception {
        // This asks for 8 days, the count the weather detail test expects, and returns the body
        // parsed as UTF-8 JSON.
        try (InputStream in = new URL(server.url() + "/v1/forecast.json?q=" + place + "&days=8").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
