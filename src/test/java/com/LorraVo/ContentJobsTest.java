/*
 * Drives the content screens end to end in Robolectric against ServerTestBase's server: the social
 * feed, posts, blogs, research items, the video/audio library and courses. Each test signs a user
 * in, opens an activity or a bottom-navigation tab, and acts as the user would by clicking views.
 * It then checks both what the screen shows and the rows the server's store holds. Lists fill
 * asynchronously, so checks wait through waitFor, and rows are located by their text with
 * row/find, which lay out each position in turn. Screens the app starts are taken from the started
 * queue and opened explicitly with their intent.
 */
package com.LorraVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.LorraVo.constants.IErrorMessage;
import com.LorraVo.ui.Blogs.BlogDetailActivity;
import com.LorraVo.ui.Blogs.BlogsActivity;
import com.LorraVo.ui.Courses.CartActivity;
import com.LorraVo.ui.Courses.CourseCouponActivity;
import com.LorraVo.ui.Courses.CourseDetailsActivity;
import com.LorraVo.ui.Courses.CropCoursesListActivity;
import com.LorraVo.ui.Courses.MentorByDetailsActivity;
import com.LorraVo.ui.Courses.MyAddCourcesActivity;
import com.LorraVo.ui.Courses.PdfViewerActivity;
import com.LorraVo.ui.Courses.YoutubePlayerActivity;
import com.LorraVo.ui.Posts.CreatePostActivity;
import com.LorraVo.ui.Posts.EditPostActivity;
import com.LorraVo.ui.Posts.MyPostsActivity;
import com.LorraVo.ui.Posts.PostDetailActivity;
import com.LorraVo.ui.ResearchInstitute.ResearchInstituteActivity;
import com.LorraVo.ui.ResearchInstitute.ResearchInstituteDetailActivity;
import com.LorraVo.ui.VideoAudio.FragmentAudio;
import com.LorraVo.ui.VideoAudio.FragmentVideo;
import com.LorraVo.ui.VideoAudio.FragmentVideoAudio;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The social feed, posts, blogs, research, the video/audio library and courses. */
public class ContentJobsTest extends ServerTestBase {

    /**
     * The count is -1 when the view is missing or has no adapter yet. A wait for any count, even
     * 0, therefore stays false until the adapter is set.
     */
    private static int rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The list's row that shows the text, once it is there. */
    private static View row(Activity activity, int listId, String text) {
        return row(activity.getWindow().getDecorView(), listId, text);
    }

    private static View row(View root, int listId, String text) {
        // waitFor's condition cannot hand its result out, so find runs once more after the wait
        // and returns the row as it is then.
        waitFor(() -> find(root, listId, text) != null);
        return find(root, listId, text);
    }

    private static View find(Activity activity, int listId, String text) {
        return find(activity.getWindow().getDecorView(), listId, text);
    }

    /** The row that shows the text (each row is scrolled into view in turn), or null. */
    private static View find(View root, int listId, String text) {
        // A list id not found under root leaves list null; the loop then does not run and null is
        // returned.
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; list != null && i < rows(list); i++) {
            // A RecyclerView only has holders for laid-out positions, so each position is scrolled
            // to and given an exact 1080x1920 measure and layout pass. Without this,
            // findViewHolderForAdapterPosition returns null for rows off screen.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The first row whose collected texts include the text wins. Rows without a holder are
            // skipped.
            if (holder != null && texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    private static int feedSize() {
        // Counts the store's posts of TYPE "Post". The feed list's adapter should end up showing
        // this many rows.
        return server.store().where("posts", "TYPE", "Post").size();
    }

    /** MainActivity with the bottom navigation's tab chosen, as the user taps it. */
    private static MainActivity tab(int item) {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.nav_bottomview)).setSelectedItemId(item);
        settle();
        return main;
    }

    /** Picks the item of the popup menu the view opened whose title is given. */
    private static void choose(View field, String title) {
        // The view's click opens a PopupMenu, but Robolectric shows nothing to tap. So the menu's
        // click listener is called directly for each item whose title matches. When no title
        // matches, nothing is chosen.
        field.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
    }

    private static View withText(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the given text; the first
        // match in child order is returned, or null.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the photo view, chooses the gallery in the picker sheet and returns a picture from it. */
    private static void pickPhoto(Activity activity, int viewId) throws Exception {
        activity.findViewById(viewId).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The gallery row of the picker sheet is found by its label rather than by a view id.
        withText(sheet.getWindow().getDecorView(), IErrorMessage.TAKE_PHOTO_FROM_GALLARY).performClick();
        Intent picked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pending pick is answered with RESULT_OK and PHOTO as the data Uri, as the gallery
        // app would answer.
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(PHOTO));
    }

    /** A picture the gallery hands back (Robolectric decodes no file or media Uri in an ImageView). */
    private static final Uri PHOTO = Uri.parse("android.resource://com.LorraVo/" + R.drawable.profile);

    private static String photoBase64() throws Exception {
        // The path is relative to the working directory the tests run from. The picture is
        // Base64-encoded for the POST_IMAGE field of posts created directly on the server.
        return java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get("src/main/res/drawable/profile.png")));
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into the text "null", so equals and
        // startsWith in the callers do not throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ the social feed

    /** The Social tab shows the feed; a post opens with its comments, is liked, commented on and shared. */
    @Test
    public void socialFeedLikeCommentShare() throws Exception {
        // signIn returns the user's server row. Its USER_ID later finds the like this user
        // records.
        String me = signIn("Asha Pawar", "9876511001").getString("USER_ID");
        MainActivity main = tab(R.id.nav_Social);
        // The feed is complete once its adapter shows as many rows as the store has posts of type
        // Post.
        waitFor(() -> rows(main.findViewById(R.id.rvPosts)) == feedSize());
        assertTrue(text(main).contains("Good flowering on the Bhagwa trees after the Ambia bahar."));
        // A post shows its title above the description, in the feed and on its page.
        assertTrue(texts(row(main, R.id.rvPosts, "Thompson bunches are filling well after the GA dip.")).contains("First bunches this season"));

        row(main, R.id.rvPosts, "Thompson bunches are filling well after the GA dip.").performClick();
        // The row's tap starts PostDetailActivity, which is then opened with that same intent.
        Intent detail = nextStarted();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        PostDetailActivity post = open(PostDetailActivity.class, detail);
        // The seeded post opens with two comments; the count checks that the detail page loaded
        // them.
        waitFor(() -> rows(post.findViewById(R.id.rvComments)) == 2);
        assertTrue(text(post).contains("Looks great, which variety?") && text(post).contains("First bunches this season"));

        post.findViewById(R.id.ivLike).performClick();
        // A like is recorded as a post_actions row keyed by post, type "Like" and user.
        waitFor(() -> server.store().one("post_actions", "POST_ID", "1", "TYPE", "Like", "USER_ID", me) != null);
        ((EditText) post.findViewById(R.id.edt_UserMessage)).setText("Which spacing do you use?");
        post.findViewById(R.id.imageSendMsg).performClick();
        waitFor(() -> rows(post.findViewById(R.id.rvComments)) == 3);
        assertTrue(text(post).contains("Which spacing do you use?"));
        // The message field is cleared after sending, so a second tap would not post the same
        // comment again.
        assertEquals("", ((EditText) post.findViewById(R.id.edt_UserMessage)).getText().toString());
        // the feed behind reloads with the new counts
        waitFor(() -> find(main, R.id.rvPosts, "Ramesh Patil") != null && texts(find(main, R.id.rvPosts, "Ramesh Patil")).contains("3"));

        post.findViewById(R.id.ivShare).performClick();
        // The share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND with the post's
        // text.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Thompson bunches are filling well"));
    }

    /** A second tap on the heart takes the like back; an empty comment is not sent. */
    @Test
    public void likeTogglesAndEmptyCommentStays() throws Exception {
        String me = signIn("Kiran Bhosale", "9876511002").getString("USER_ID");
        MainActivity main = tab(R.id.nav_Social);
        waitFor(() -> rows(main.findViewById(R.id.rvPosts)) == feedSize());
        String flowering = "Good flowering on the Bhagwa trees after the Ambia bahar.";
        // likes is the count before this user's tap, so the shown count must become likes + 1;
        // with two existing likes the row must read "3".
        int likes = server.store().where("post_actions", "POST_ID", "3", "TYPE", "Like").size();
        row(main, R.id.rvPosts, flowering).findViewById(R.id.ivLike).performClick();
        waitFor(() -> server.store().one("post_actions", "POST_ID", "3", "TYPE", "Like", "USER_ID", me) != null);
        // The row is found again on every check because the feed reloads and rebinds. The unlike
        // icon must be shown and the count raised by one.
        waitFor(() -> find(main, R.id.rvPosts, flowering) != null && find(main, R.id.rvPosts, flowering).findViewById(R.id.ivUnlike).isShown()
                && ((TextView) find(main, R.id.rvPosts, flowering).findViewById(R.id.tvLikeCnt)).getText().toString().equals(String.valueOf(likes + 1)));
        row(main, R.id.rvPosts, flowering).findViewById(R.id.ivUnlike).performClick();
        // The second tap removes the user's like row; one() returns null once it is gone.
        waitFor(() -> server.store().one("post_actions", "POST_ID", "3", "TYPE", "Like", "USER_ID", me) == null);

        row(main, R.id.rvPosts, flowering).performClick();
        PostDetailActivity post = open(PostDetailActivity.class, nextStarted());
        post.findViewById(R.id.imageSendMsg).performClick();
        settle();
        // An empty comment sets "Enter Comment" as the field's error. The next check shows nothing
        // reached the server.
        assertEquals("Enter Comment", ((EditText) post.findViewById(R.id.edt_UserMessage)).getError().toString());
        // Comments are stored with TYPE "COMMENT", in upper case unlike "Like".
        assertTrue(server.store().where("post_actions", "POST_ID", "3", "TYPE", "COMMENT").isEmpty());
    }

    // ------------------------------------------------------------------ create a post

    /** A post with a photo and a crop goes to the server and heads the feed. */
    @Test
    public void createPostWithPhotoAndCrop() throws Exception {
        String me = signIn("Vijay Kale", "9876511003").getString("USER_ID");
        MainActivity main = tab(R.id.nav_Social);
        waitFor(() -> rows(main.findViewById(R.id.rvPosts)) == feedSize());
        main.findViewById(R.id.llAdd).performClick();
        CreatePostActivity create = open(CreatePostActivity.class, nextStarted());
        // The crop field gets its click listener only after its crop list has loaded, so the test
        // waits for it before choosing.
        waitFor(() -> create.findViewById(R.id.etCrop).hasOnClickListeners());
        choose(create.findViewById(R.id.etCrop), "Tomato");
        ((EditText) create.findViewById(R.id.etPostname)).setText("Staked my tomatoes");
        ((EditText) create.findViewById(R.id.etDescription)).setText("Single stem, bamboo stakes every two plants.");
        pickPhoto(create, R.id.ivPostPhoto);
        create.findViewById(R.id.btnSubmit).performClick();
        // The form finishes itself only after the server has taken the post.
        waitFor(create::isFinishing);

        JSONObject saved = server.store().one("posts", "USER_ID", me);
        // "2" is the store's id for the Tomato crop chosen above.
        assertEquals("2", saved.getString("CROP_ID"));
        // The uploaded photo is saved on the server as a URL under /files/.
        assertTrue(saved.getString("POST_IMAGE").startsWith(server.url() + "/files/"));
        waitFor(() -> rows(main.findViewById(R.id.rvPosts)) == feedSize());
        View added = row(main, R.id.rvPosts, "Single stem, bamboo stakes every two plants.");
        assertTrue(texts(added).containsAll(List.of("Vijay Kale", "Tomato")));
        // The new post sits at adapter position 0, so the feed lists newest posts first.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rvPosts)).getChildAdapterPosition(added));
    }

    /** The form asks for a description and a photo before it sends anything; the camera row hands back its photo. */
    @Test
    public void createPostNeedsDescriptionAndPhoto() throws Exception {
        signIn("Sunita Jagtap", "9876511004");
        CreatePostActivity create = open(CreatePostActivity.class);
        waitFor(() -> create.findViewById(R.id.etCrop).hasOnClickListeners());
        choose(create.findViewById(R.id.etCrop), "Grapes");
        create.findViewById(R.id.btnSubmit).performClick();
        // With no description the form only sets a field error and sends nothing.
        assertNotNull(((EditText) create.findViewById(R.id.etDescription)).getError());
        ((EditText) create.findViewById(R.id.etDescription)).setText("New canes after pruning.");
        create.findViewById(R.id.btnSubmit).performClick();
        settle();
        // With a description but no photo, the form shows the please_upload_photo toast, and the
        // store confirms no post was created.
        assertEquals(create.getString(R.string.please_upload_photo), toast());
        assertTrue(server.store().where("posts", "POST_DESCRIPTION", "New canes after pruning.").isEmpty());

        // The camera row: the camera app writes the photo where it is told and returns no data, and
        // the form gets the photo as its result's data URI (Robolectric shows no such Uri in a view).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        create.findViewById(R.id.ivPostPhoto).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), IErrorMessage.TAKE_PHOTO_FROM_CAMERA).performClick();
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // The camera row starts a helper activity for result. The test builds it from that
        // intent's component so the helper's own camera request can be answered.
        Activity helper = Robolectric.buildActivity(Class.forName(picker.getComponent().getClassName()).asSubclass(Activity.class), picker).setup().get();
        Intent camera = shadowOf(helper).getNextStartedActivityForResult().intent;
        byte[] photo = Files.readAllBytes(Paths.get("src/main/res/drawable/profile.png"));
        // The camera writes to the EXTRA_OUTPUT Uri it was given, so the test writes the photo
        // bytes there itself.
        try (OutputStream out = helper.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(photo);
        }
        // The camera result carries no data intent, the same as a real camera app that wrote to
        // EXTRA_OUTPUT.
        shadowOf(helper).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(helper).getResultCode());
        try (InputStream in = helper.getContentResolver().openInputStream(shadowOf(helper).getResultIntent().getData())) {
            // The helper's result data Uri must give back exactly the bytes written, proving it
            // returns the photo the camera saved.
            assertTrue(java.util.Arrays.equals(photo, in.readAllBytes()));
        }
    }

    // ------------------------------------------------------------------ my posts

    /** My posts lists only the user's posts; one is edited, the other deleted. */
    @Test
    public void myPostsEditAndDelete() throws Exception {
        String me = signIn("Prakash Shelke", "9876511005").getString("USER_ID");
        // Each triple is crop id, title and description. Crop "19" is the one the edit screen
        // later names Pomegranate.
        for (String[] p : new String[][]{{"1", "Canes ready", "Canes are brown to the tip."}, {"19", "Pomegranate set", "Fruit set is good."}}) {
            post("FarmerPost/1", new JSONObject().put("TASK", "ADD").put("USER_ID", me).put("CROP_ID", p[0])
                    .put("POST_TITLE", p[1]).put("POST_DESCRIPTION", p[2]).put("POST_IMAGE", photoBase64()));
        }
        MainActivity main = tab(R.id.nav_Social);
        waitFor(() -> rows(main.findViewById(R.id.rvPosts)) == feedSize());
        main.findViewById(R.id.btnMyPosts).performClick();
        // The controller is kept so the screen can be paused and resumed later, which makes it
        // reload its list.
        ActivityController<MyPostsActivity> screen = Robolectric.buildActivity(MyPostsActivity.class, nextStarted()).setup();
        MyPostsActivity mine = screen.get();
        waitFor(() -> rows(mine.findViewById(R.id.rvPosts)) == 2);
        // Only the user's two posts are listed; seeded posts of other users, like the Thompson
        // one, must not appear.
        assertTrue(text(mine).contains("Fruit set is good.") && !text(mine).contains("Thompson"));

        row(mine, R.id.rvPosts, "Fruit set is good.").findViewById(R.id.ivedit).performClick();
        EditPostActivity edit = open(EditPostActivity.class, nextStarted());
        // The edit form shows the crop's name, looked up from the post's CROP_ID 19.
        assertEquals("Pomegranate", ((EditText) edit.findViewById(R.id.etCrop)).getText().toString());
        ((EditText) edit.findViewById(R.id.etDescription)).setText("Fruit set is good, 80 fruits a tree.");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        // Pausing and resuming rerun onResume, which reloads the list with the edited text.
        screen.pause().resume();
        waitFor(() -> text(mine).contains("Fruit set is good, 80 fruits a tree."));
        // The edit keeps the post's crop, so CROP_ID is still 19 on the server.
        assertEquals("19", server.store().one("posts", "POST_TITLE", "Pomegranate set").getString("CROP_ID"));

        row(mine, R.id.rvPosts, "Canes are brown to the tip.").findViewById(R.id.ivDelete).performClick();
        // Delete asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(mine.findViewById(R.id.rvPosts)) == 1);
        // The deleted post is gone from the server too, not only from the list.
        assertNull(server.store().one("posts", "POST_TITLE", "Canes ready"));
    }

    // ------------------------------------------------------------------ blogs

    /** Home's blog tile lists the blogs; one is liked and commented on (the Social tab was seen before). */
    @Test
    public void blogsLikeAndComment() throws Exception {
        String me = signIn("Nilesh Gaikwad", "9876511006").getString("USER_ID");
        MainActivity main = tab(R.id.nav_Social);
        ((BottomNavigationView) main.findViewById(R.id.nav_bottomview)).setSelectedItemId(R.id.nav_home);
        // settle lets the home tab's views bind before its blog tile is tapped.
        settle();
        main.findViewById(R.id.llblog).performClick();
        // The controller is kept so the blog list stays alive behind the detail page; the final
        // check reads its counts after the detail's changes.
        ActivityController<BlogsActivity> screen = Robolectric.buildActivity(BlogsActivity.class, nextStarted()).setup();
        BlogsActivity blogs = screen.get();
        waitFor(() -> rows(blogs.findViewById(R.id.rvPosts)) == 2);
        assertTrue(text(blogs).contains("Staking tomatoes the right way"));
        // Share before the post picture has loaded
        row(blogs, R.id.rvPosts, "Staking tomatoes the right way").findViewById(R.id.ivShare).performClick();
        // Share needs the post's picture. Tapped before the image has loaded, it only shows this
        // toast.
        assertEquals("Sorry Post Image not Available", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        row(blogs, R.id.rvPosts, "Managing downy mildew in the rains").performClick();
        BlogDetailActivity blog = open(BlogDetailActivity.class, nextStarted());
        // The seeded blog has one comment; the wait shows the detail page has loaded it.
        waitFor(() -> rows(blog.findViewById(R.id.rvComments)) == 1);
        assertTrue(text(blog).contains("Very useful, thanks."));
        blog.findViewById(R.id.ivLike).performClick();
        // Blog likes use the same post_actions rows as feed posts, here for post 4.
        waitFor(() -> server.store().one("post_actions", "POST_ID", "4", "TYPE", "Like", "USER_ID", me) != null);
        ((EditText) blog.findViewById(R.id.edt_UserMessage)).setText("We spray before every rain now.");
        blog.findViewById(R.id.imageSendMsg).performClick();
        waitFor(() -> rows(blog.findViewById(R.id.rvComments)) == 2);
        assertTrue(text(blog).contains("We spray before every rain now."));
        // settle lets the send's response clear the field before it is checked.
        settle();
        assertEquals("", ((EditText) blog.findViewById(R.id.edt_UserMessage)).getText().toString());
        // the blog list behind shows the new counts
        waitFor(() -> shown(row(blogs, R.id.rvPosts, "Managing downy mildew in the rains"), R.id.tvLikeCnt).equals("2")
                && shown(row(blogs, R.id.rvPosts, "Managing downy mildew in the rains"), R.id.tcCommentCnt).equals("2"));
    }

    // ------------------------------------------------------------------ research institute

    /** Research items of each kind open their media; one is commented on. */
    @Test
    public void researchInstituteMediaAndComment() throws Exception {
        signIn("Rahul Thorat", "9876511007");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.llResearrch).performClick();
        ResearchInstituteActivity research = open(ResearchInstituteActivity.class, nextStarted());
        // The research list holds four seeded items: an audio talk, a PDF, a video and one more.
        waitFor(() -> rows(research.findViewById(R.id.rvPosts)) == 4);

        row(research, R.id.rvPosts, "Talk: water budgeting in vineyards").performClick();
        ResearchInstituteDetailActivity audio = open(ResearchInstituteDetailActivity.class, nextStarted());
        // An audio item shows only its audio row, not its PDF row.
        assertTrue(audio.findViewById(R.id.rlAudio).isShown() && !audio.findViewById(R.id.rlPdf).isShown());
        audio.findViewById(R.id.rlAudio).performClick();
        Intent player = nextStarted();
        // Audio opens MusicPlayerActivity with the file URL in "audioFile" and the title in
        // "Title".
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.example/research/water-budget.mp3", player.getStringExtra("audioFile"));
        assertEquals("Talk: water budgeting in vineyards", player.getStringExtra("Title"));

        row(research, R.id.rvPosts, "Grape export residue limits").performClick();
        ResearchInstituteDetailActivity pdf = open(ResearchInstituteDetailActivity.class, nextStarted());
        waitFor(() -> rows(pdf.findViewById(R.id.rvComments)) == 1);
        assertTrue(text(pdf).contains("Please add the EU limits too."));
        pdf.findViewById(R.id.rlPdf).performClick();
        Intent document = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A PDF opens through an ACTION_VIEW intent on its URL, not inside the app.
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("https://docs.example/research/residue-limits.pdf", document.getDataString());
        ((EditText) pdf.findViewById(R.id.edt_UserMessage)).setText("Is the EU list the same?");
        pdf.findViewById(R.id.imageSendMsg).performClick();
        waitFor(() -> rows(pdf.findViewById(R.id.rvComments)) == 2);
        settle();
        assertEquals("", ((EditText) pdf.findViewById(R.id.edt_UserMessage)).getText().toString());
        // The research list behind reloads, and its comment count follows the new comment.
        waitFor(() -> shown(row(research, R.id.rvPosts, "Grape export residue limits"), R.id.tcCommentCnt).equals("2"));

        row(research, R.id.rvPosts, "Field trial: canopy management").performClick();
        ResearchInstituteDetailActivity video = open(ResearchInstituteDetailActivity.class, nextStarted());
        video.findViewById(R.id.rlVideo).performClick();
        // A video opens through an ACTION_VIEW intent on the video's page URL.
        assertEquals("https://www.youtube.com/watch?v=Xk3T9fGh2Lm",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // ------------------------------------------------------------------ video and audio library

    /** The Video/Audio tab lists videos by category, the live stream and the audio library. */
    @Test
    public void videoLibraryLiveStreamAndAudio() throws Exception {
        signIn("Ganesh Pawar", "9876511008");
        MainActivity main = tab(R.id.navAudioVideo);
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.rldealerContainer);
        // The Video/Audio tab puts a FragmentVideoAudio in the main container, with a video page
        // and an audio page as children.
        assertTrue(host instanceof FragmentVideoAudio);
        waitFor(() -> host.getChildFragmentManager().getFragments().size() == 2);
        View video = null, audio = null;
        // video and audio are assigned inside the loop, so they are not effectively final. Lambdas
        // use the copies made below.
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof FragmentVideo) video = page.getView();
            if (page instanceof FragmentAudio) audio = page.getView();
        }
        View videos = video;
        // The full list shows six videos and three categories before any category is chosen.
        waitFor(() -> rows(videos.findViewById(R.id.rvVideo)) == 6 && rows(videos.findViewById(R.id.rvCat)) == 3);
        // The live button becomes visible only after the live stream's details have arrived.
        waitFor(() -> videos.findViewById(R.id.btnLive).getVisibility() == View.VISIBLE);

        row(video, R.id.rvCat, "Tomato").performClick();
        // Choosing the Tomato category filters the video list down to its two videos.
        waitFor(() -> rows(videos.findViewById(R.id.rvVideo)) == 2);
        row(video, R.id.rvVideo, "Tomato nursery").performClick();
        Intent play = nextStarted();
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video's id in "video_url", not a full URL.
        assertEquals("Mn12Op34Qr5", play.getStringExtra("video_url"));

        video.findViewById(R.id.btnLive).performClick();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        // The live button opens the store's LIVE_VIDEO_URL through ACTION_VIEW.
        assertEquals(server.store().one("live", "LIVE_ID", "1").getString("LIVE_VIDEO_URL"), live.getDataString());

        ((ViewPager) main.findViewById(R.id.vpVideoAudio)).setCurrentItem(1);
        View audios = audio;
        // The audio page reuses the rvVideo id for its list of three seeded clips.
        waitFor(() -> rows(audios.findViewById(R.id.rvVideo)) == 3);
        row(audio, R.id.rvVideo, "Market news").performClick();
        Intent player = nextStarted();
        assertEquals(MusicPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://media.example/audio/3.mp3", player.getStringExtra("audioFile"));
    }

    // ------------------------------------------------------------------ courses

    /** Courses' screens show a turning spinner image while they load (a drawable, not a view id). */
    private static void spinnerShown() {
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is the helper TransparentProgressDialog.
        assertTrue(loading instanceof com.LorraVo.helper.TransparentProgressDialog);
        // Its image view is the first child of the dialog's content frame; a drawable on it shows
        // the spinner image was set.
        View image = ((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(((android.widget.ImageView) image).getDrawable());
    }

    /** Courses by category and by crop, a course's chapters, reviews and its mentor. */
    @Test
    public void browseCoursesByCategoryAndCrop() throws Exception {
        signIn("Mangesh Patil", "9876511009");
        MainActivity main = tab(R.id.navMarket);
        spinnerShown();
        waitFor(() -> rows(main.findViewById(R.id.rv_CropList)) == 2 && rows(main.findViewById(R.id.rv_course_List)) == 2);
        // Course names sit in a RecyclerView nested in each category row, so the course is found
        // inside the category's row.
        find(row(main, R.id.rv_course_List, "Vineyard management"), R.id.rv_CoursNameList, "Grape pruning and canopy").performClick();
        // Prices show with the rupee sign and two decimals, so 999 becomes "₹ 999.00".
        assertEquals("₹ 999.00", shown(row(row(main, R.id.rv_course_List, "Vineyard management"), R.id.rv_CoursNameList, "Grape pruning and canopy"), R.id.tvCoursePrice));
        Intent byCategory = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), byCategory.getComponent().getClassName());
        assertEquals("1", byCategory.getStringExtra("CourseId"));

        // A course without an instructor photo is listed with the placeholder.
        server.store().one("courses", "CourseID", "4").put("InstructorPhotoUrl", "");
        row(main, R.id.rv_CropList, "Tomato").findViewById(R.id.cvRowCourceMain).performClick();
        CropCoursesListActivity tomato = open(CropCoursesListActivity.class, nextStarted());
        spinnerShown();
        waitFor(() -> rows(tomato.findViewById(R.id.rv_course_List)) == 2);
        row(tomato, R.id.rv_course_List, "Tomato from nursery to harvest").findViewById(R.id.populerCourse).performClick();
        CourseDetailsActivity course = open(CourseDetailsActivity.class, nextStarted());
        spinnerShown();
        // The page is loaded once both chapters and the one review are listed.
        waitFor(() -> rows(course.findViewById(R.id.iv_videoMainRecylerView)) == 2 && rows(course.findViewById(R.id.rv_reviews_list)) == 1);
        String shown = text(course);
        assertTrue(shown.contains("Tomato from nursery to harvest") && shown.contains("S. Deshmukh") && shown.contains("Useful for my tomato plot."));
        assertEquals("₹ 499.00", shown(course, R.id.iv_coursePrice));
        assertTrue(shown(course, R.id.iv_validity).endsWith(" 120 days"));
        // A course not yet bought shows the buy button and hides the review button.
        assertTrue(course.findViewById(R.id.btnCouseDetailsBuyNow).isShown() && !course.findViewById(R.id.btn_show_dilog).isShown());

        course.findViewById(R.id.tv_mentorName).performClick();
        MentorByDetailsActivity mentor = open(MentorByDetailsActivity.class, nextStarted());
        assertTrue(text(mentor).contains("S. Deshmukh") && text(mentor).contains("Vegetable grower and trainer."));
    }

    private static Intent course(String id, String type) {
        // ACTIVITY_TYPE "NotPurchase" opens the page as for a course not bought; My courses opens
        // it with "Purchase".
        return new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("CourseId", id).putExtra("ACTIVITY_TYPE", type);
    }

    /** From the course's page to its cart, as the buy button leads. */
    private static ActivityController<CartActivity> cart(String courseId) {
        CourseDetailsActivity details = open(CourseDetailsActivity.class, course(courseId, "NotPurchase"));
        // The buy button gets its click listener only after the course has loaded, so the test
        // waits before tapping.
        waitFor(() -> details.findViewById(R.id.btnCouseDetailsBuyNow).hasOnClickListeners());
        details.findViewById(R.id.btnCouseDetailsBuyNow).performClick();
        // The cart is returned as a controller so callers can pause and resume it to reload its
        // amounts.
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class, nextStarted()).setup();
        // Checkout gets its listener once the cart has loaded its amounts.
        waitFor(() -> cart.get().findViewById(R.id.btnCheckout).hasOnClickListeners());
        return cart;
    }

    /** A lesson row inside the course page's chapter row. */
    private static View lesson(Activity course, String chapter, String lesson) {
        // Lessons are rows of a RecyclerView nested inside each chapter's row.
        return find(row(course, R.id.iv_videoMainRecylerView, chapter), R.id.rvsubVideoList, lesson);
    }

    private static String shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static String shown(View view, int id) {
        // The view must be a TextView; any other view under the id throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A course bought with a coupon; the payment success comes from test code, as Razorpay delivers it. */
    @Test
    public void buyCourseWithCoupon() throws Exception {
        JSONObject me = signIn("Anil Shinde", "9876511010");
        ActivityController<CartActivity> screen = cart("1");
        CartActivity cart = screen.get();
        assertEquals("₹ 999.00", shown(cart, R.id.tvAmount));
        cart.findViewById(R.id.llCoupon).performClick();
        CourseCouponActivity coupons = open(CourseCouponActivity.class, nextStarted());
        row(coupons, R.id.rvCodes, "PRUNE200").findViewById(R.id.btnApply).performClick();
        // Applying a coupon finishes the coupon screen and returns to the cart.
        assertTrue(coupons.isFinishing());
        // Pausing and resuming make the cart read the chosen coupon again.
        screen.pause().resume();
        // 999 minus the coupon's 200 leaves 799, with the course amount still shown as 999.
        waitFor(() -> shown(cart, R.id.tvAmount).equals("₹ 799.00"));
        assertEquals("₹ 200.00", shown(cart, R.id.tvDiscount));
        assertEquals("₹ 999.00", shown(cart, R.id.tvCourseAmount));

        // Razorpay's checkout can't open here (it has no key), so nothing is paid
        cart.findViewById(R.id.btnCheckout).performClick();
        // Checkout shows an error toast when the payment SDK's checkout cannot open, and nothing
        // is recorded as bought.
        assertTrue(toast().startsWith("Error in payment"));
        settle();
        assertTrue(server.store().where("course_buys", "UserID", me.getString("USER_ID")).isEmpty());

        // The SDK's success callback is called directly with a payment id, as the SDK would call
        // it after a real payment.
        cart.onPaymentSuccess("pay_test_course1");
        // A successful purchase leads back to MainActivity; String.valueOf allows for nothing
        // being started yet.
        waitFor(() -> MainActivity.class.getName().equals(String.valueOf(nextStartedName())));
        JSONObject bought = server.store().one("course_buys", "UserID", me.getString("USER_ID"));
        assertEquals("Yes", bought.getString("Paid"));
        // The purchase row keeps the coupon's id and its discount of 200.
        assertEquals("2", bought.getString("CouponID"));
        assertEquals("200", bought.getString("Discount"));
        assertEquals(cart.getString(R.string.course_purchased_successfully), toast());
    }

    /** An enquiry course posts its enquiry (unpaid) and opens the cart with the course. */
    @Test
    public void enquiryCoursePostsEnquiry() throws Exception {
        String me = signIn("Deepak Mane", "9876511011").getString("USER_ID");
        CourseDetailsActivity details = open(CourseDetailsActivity.class, course("2", "NotPurchase"));
        // An enquiry course labels the buy button with the intrested string and hides its details
        // block.
        waitFor(() -> shown(details, R.id.btnCouseDetailsBuyNow).equals(details.getString(R.string.intrested)));
        assertEquals(View.GONE, details.findViewById(R.id.llDetails).getVisibility());
        details.findViewById(R.id.btnCouseDetailsBuyNow).performClick();
        CartActivity cart = open(CartActivity.class, nextStarted());
        assertEquals("Export grape certification", shown(cart, R.id.iv_Courcetitle));
        // The enquiry is posted asynchronously as an unpaid purchase row with an empty transaction
        // status.
        waitFor(() -> server.store().one("course_buys", "UserID", me, "CourseID", "2") != null);
        JSONObject enquiry = server.store().one("course_buys", "UserID", me, "CourseID", "2");
        assertEquals("No", enquiry.getString("Paid"));
        assertEquals("", enquiry.getString("TransactionStatus"));
    }

    /**
     * Until a paid purchase reaches the server a course stays locked: a declined payment records
     * an unpaid try, My courses stays empty and the chapters don't open. A coupon of another
     * course takes nothing off.
     */
    @Test
    public void unpaidCourseStaysLocked() throws Exception {
        String me = signIn("Sachin Wagh", "9876511012").getString("USER_ID");
        ActivityController<CartActivity> screen = cart("3");
        CartActivity cart = screen.get();
        cart.findViewById(R.id.llCoupon).performClick();
        CourseCouponActivity coupons = open(CourseCouponActivity.class, nextStarted());
        row(coupons, R.id.rvCodes, "PRUNE200").findViewById(R.id.btnApply).performClick();
        screen.pause().resume();
        settle();
        // The coupon is tied to another course, so the discount stays 0 and the amount stays 499.
        assertEquals("₹ 0.00", shown(cart, R.id.tvDiscount));
        assertEquals("₹ 499.00", shown(cart, R.id.tvAmount));

        // A declined payment is reported through the SDK's error callback, which the test calls
        // directly, and the app asks the user about it.
        cart.onPaymentError(0, "Payment cancelled by user");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> server.store().one("course_buys", "UserID", me, "CourseID", "3") != null);
        assertEquals("No", server.store().one("course_buys", "UserID", me, "CourseID", "3").getString("Paid"));

        MyAddCourcesActivity mine = open(MyAddCourcesActivity.class);
        // My courses shows its no-data view because an unpaid row does not count as bought.
        assertTrue(mine.findViewById(R.id.rlNoDataFound).isShown());
        CourseDetailsActivity details = open(CourseDetailsActivity.class, course("3", "NotPurchase"));
        lesson(details, "Chapter 1", "Lesson 1 video").performClick();
        // A lesson of a course not bought starts nothing and shows the toast checked next.
        assertNull(nextStarted());
        assertEquals("कृपया या अभ्यासक्रमाची सदस्यता घ्या", toast());
    }

    /** A bought course is studied from My courses (video and notes) and reviewed. */
    @Test
    public void studyBoughtCourseAndReview() throws Exception {
        String me = signIn("Yogesh Jadhav", "9876511013").getString("USER_ID");
        // The purchase goes through the cart and the success callback, as in buyCourseWithCoupon.
        cart("4").get().onPaymentSuccess("pay_test_course4"); // test code: the payment Razorpay would deliver
        waitFor(() -> MainActivity.class.getName().equals(String.valueOf(nextStartedName())));

        MainActivity main = tab(R.id.navMarket);
        // On the Market tab the btnMyPosts button opens My courses.
        main.findViewById(R.id.btnMyPosts).performClick();
        MyAddCourcesActivity mine = open(MyAddCourcesActivity.class, nextStarted());
        waitFor(() -> rows(mine.findViewById(R.id.rvMyCourse)) == 1);
        row(mine, R.id.rvMyCourse, "Drip fertigation for vegetables").findViewById(R.id.cvRowMyCouseMain).performClick();
        Intent opened = nextStarted();
        // My courses opens the course page with ACTIVITY_TYPE "Purchase".
        assertEquals("Purchase", opened.getStringExtra("ACTIVITY_TYPE"));
        CourseDetailsActivity course = open(CourseDetailsActivity.class, opened);
        // A bought course hides the buy button and shows the review button.
        assertTrue(!course.findViewById(R.id.btnCouseDetailsBuyNow).isShown() && course.findViewById(R.id.btn_show_dilog).isShown());

        lesson(course, "Chapter 2", "Lesson 2 video").performClick();
        Intent video = nextStarted();
        assertEquals(YoutubePlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("St67Uv89Wx0", video.getStringExtra("video_url"));
        lesson(course, "Chapter 2", "Lesson 2 notes").performClick();
        Intent notes = nextStarted();
        assertEquals(PdfViewerActivity.class.getName(), notes.getComponent().getClassName());
        // Lesson notes open in PdfViewerActivity with their URL in "pdfurl".
        assertEquals("https://docs.example/courses/4-2.pdf", notes.getStringExtra("pdfurl"));

        course.findViewById(R.id.btn_show_dilog).performClick();
        AlertDialog review = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) review.findViewById(R.id.tv_textEdit)).setText("Clear fertigation tables.");
        review.findViewById(R.id.btn_submit_review).performClick();
        // A review without a rating is refused with a toast and is not sent.
        assertEquals(course.getString(R.string.please_give_rating), toast());
        ((android.widget.RatingBar) review.findViewById(R.id.ratingBar)).setRating(4);
        review.findViewById(R.id.btn_submit_review).performClick();
        waitFor(() -> rows(course.findViewById(R.id.rv_reviews_list)) == 1);
        assertTrue(text(course).contains("Clear fertigation tables.") && text(course).contains("Yogesh Jadhav"));
        // RatingBar's float 4 is stored on the server as "4.0".
        assertEquals("4.0", server.store().one("reviews", "UserID", me, "CourseID", "4").getString("Rating"));
    }

    private static String nextStartedName() {
        Intent next = nextStarted();
        // The result is null when no screen has been started, so callers can wait for a specific
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }
}
