/*
 * Shows one notification whose fields arrive as intent extras, with its date, title, message,
 * picture, detail text and like count. onCreate fills the views and wires the share, zoom and like
 * buttons. A like or unlike sends a GET request and flips the icons and count only when the server
 * answers with code "0". On leaving, onBackPressed saves the list position to preferences, writes
 * a rebuilt NotificationUpdated into the adapter's shared list at that position, and posts message
 * 0 to NotificationActivity's handler so the list can refresh. The static flags and list stay
 * readable from elsewhere after this screen closes.
 */
package com.synozo.grapesmaster.oneSignal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.bankDetail.BankDetailActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetailActivity extends AppCompatActivity {
    AppCompatTextView textViewDate, textViewTitle, textViewMessage, textViewUrl,textViewNotificationDetailMessage,
            textViewLikeCount,textViewErrorMessage;
    CardView cardViewNotification;
    /**
     * Holders for the intent extras. Those not in the intent become null, since getStringExtra
     * returns null for a missing key.
     */
    String stringBigPicture = "", stringNotificationTitle = "", lStatusCountTemp = "", stringNotificationDetail = "",stringUserStatus = "",stringLikeStatus = "",stringLikeCount = "",stringNotificationId = "",stringUserId = "";
    private AppCompatImageView imageViewPicture;
    /**
     * Set in onBackPressed to the adapter's own list object, so writing to it changes the
     * adapter's data too.
     */
    static public ArrayList<NotificationUpdated> arrayListNotificationViewed = new ArrayList<>();
    AppCompatImageView imageViewShare, imageViewLike, imageViewDisLike;
    private String stringCode, stringMsg;
    String stringViewedStatus = "",stringNotificationMessage = "",stringRow = "",
            stringRegDate = "",stringStatus = "",stringNotSeenCount = "",stringActionDislike = "DISLIKE",stringLike = "LIKE",stringNotificationPosition = "";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * lStatusFlag becomes 1 after any confirmed like or unlike; notBackFlag becomes 1 when the
     * error text opens the bank detail screen. Both are static and are never reset here.
     */
    public static int lStatusFlag = 0, notBackFlag = 0;
    /**
     * Last like state ("Yes" or "No") written by onBackPressed, kept static so it outlives this
     * activity.
     */
    public static String lStatusTemp = "";
    private Dialog dialog;
    /**
     * Measured size of the zoom dialog's image, filled by the pre-draw listeners in
     * buildDialogImage.
     */
    int finalHeight,finalWidth;
    /**
     * Clip played on each like or unlike the server confirms.
     */
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.txt_notification_detail);
        // Must follow setContentView, because initialization looks views up in the inflated
        // layout, and must come before any view is touched below.
        initialization();
        mp = MediaPlayer.create(this, R.raw.notificationlike);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened around each access and closed again straight after;
        // onBackPressed does the same.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        Intent intent = getIntent();
        stringNotificationTitle = intent.getStringExtra("notificationTitle");
        String stringNotificationDate = intent.getStringExtra("notificationDate");
        stringNotificationMessage = intent.getStringExtra("notificationMessage");
        stringBigPicture = intent.getStringExtra("notificationMainPicture");
        stringNotificationDetail = intent.getStringExtra("notificationDetail");
        // LikeStatus, notificationDetail, UserStatus, notificationMessage and
        // notificationMainPicture have methods called on them directly below, so a missing extra
        // throws NullPointerException.
        stringUserStatus = intent.getStringExtra("UserStatus");
        stringLikeStatus = intent.getStringExtra("LikeStatus");
        stringLikeCount = intent.getStringExtra("LikeCount");
        stringNotificationId = intent.getStringExtra("notificationId");
        stringNotificationPosition = intent.getStringExtra("currentPosition");
        stringViewedStatus = intent.getStringExtra("currentPositionViewedStatus");

        stringRow = intent.getStringExtra("row");
        stringRegDate = intent.getStringExtra("reg_date");
        stringStatus = intent.getStringExtra("status");
        stringNotSeenCount = intent.getStringExtra("not_seen_count");

        textViewLikeCount.setText(stringLikeCount);
        // "YES" (any case) shows the liked icon and "NO" the unliked one. Any other value leaves
        // both icons as the layout sets them.
        if (stringLikeStatus.equalsIgnoreCase("YES")) {
            imageViewLike.setVisibility(View.VISIBLE);
            imageViewDisLike.setVisibility(View.GONE);
        } else if (stringLikeStatus.equalsIgnoreCase("NO")) {
            imageViewLike.setVisibility(View.GONE);
            imageViewDisLike.setVisibility(View.VISIBLE);
        }

        // The server may send the text "null" for an empty detail, so that literal is shown as
        // blank.
        if (stringNotificationDetail.equals("null") || stringNotificationDetail.equals("Null") || stringNotificationDetail.equals(null)) {
            textViewNotificationDetailMessage.setText("");
        } else {
            textViewNotificationDetailMessage.setText(stringNotificationDetail);
        }

        // Only exact "YES" or "NO" change visibility. With "NO", the detail is hidden and the
        // tappable error text is shown instead.
        if(stringUserStatus.equals("YES")) {
            textViewErrorMessage.setVisibility(View.GONE);
            textViewNotificationDetailMessage.setVisibility(View.VISIBLE);
        } else if(stringUserStatus.equals("NO")) {
            textViewErrorMessage.setVisibility(View.VISIBLE);
            textViewNotificationDetailMessage.setVisibility(View.GONE);
        }

        textViewErrorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before starting the bank detail screen so other code can tell this screen
                // was left that way and not by going back.
                notBackFlag = 1;
                Intent intent = new Intent(NotificationDetailActivity.this, BankDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        textViewDate.setText(stringNotificationDate);
        textViewTitle.setText(stringNotificationTitle);
        // A message equal to "null" or empty hides its view so no blank row is left.
        if (stringNotificationMessage.equals("null") ||
                stringNotificationMessage.equals("") || stringNotificationMessage == null){
            textViewMessage.setVisibility(View.GONE);
        } else {
            textViewMessage.setVisibility(View.VISIBLE);
            textViewMessage.setText(stringNotificationMessage);
        }
        // Same "null"-or-empty test as for the message. When a picture URL exists, Picasso shows
        // the launcher icon until the download finishes.
        if (stringBigPicture.equals("null") || stringBigPicture.equals("") || stringBigPicture.equals(null)) {
            imageViewPicture.setVisibility(View.GONE);
        } else {
            imageViewPicture.setVisibility(View.VISIBLE);
            try {
                Picasso.with(this).load(stringBigPicture)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(imageViewPicture);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "null" and empty picture URLs both share plain text made of the title and
                // message. Any other URL shares the picture as well.
                if (stringBigPicture.equals("null") || stringBigPicture.equals(null)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, stringNotificationTitle + "\n" + stringNotificationMessage);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.txt_share_notification)));
                } else if (stringBigPicture.equals("") || stringBigPicture.equals(null)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, stringNotificationTitle + "\n" + stringNotificationMessage);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.txt_share_notification)));
                } else {
                    // Takes the bitmap already on screen instead of downloading again. This needs
                    // the drawable to be a BitmapDrawable, so it depends on Picasso having
                    // finished loading.
                    Bitmap bm = ((BitmapDrawable) imageViewPicture.getDrawable()).getBitmap();
                    // The bitmap is inserted into the shared MediaStore to get a content URI that
                    // other apps can read. If the insert returns null, the stream extra is sent as
                    // null.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, "Image Description", null);
                    Uri imageUri = null;
                    if (path != null) {
                        imageUri = Uri.parse(path);
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, stringNotificationTitle + "\n" + stringNotificationMessage + "\n" +
                            getString(R.string.txt_notification_share_applink_msg));
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    Intent tempIntent = Intent.createChooser(intent, getResources().getString(R.string.txt_share_notification));
                    tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(tempIntent);
                }
            }
        });
        clickListener();
    }

    private void clickListener(){
        imageViewPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogImage(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        // The visible "liked" icon sends a dislike when tapped, the "unliked" icon sends a like
        imageViewLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read from the view itself, so it includes earlier taps on this
                // screen. Text that is not an integer makes parseInt throw.
                int likeCount = Integer.parseInt(textViewLikeCount.getText().toString());
                webserviceNotificationLikeDislike(stringNotificationId,stringUserId,stringActionDislike,imageViewLike,imageViewDisLike,textViewLikeCount,likeCount);
            }
        });

        imageViewDisLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int likeCount = Integer.parseInt(textViewLikeCount.getText().toString());
                webserviceNotificationLikeDislike(stringNotificationId,stringUserId,stringLike,imageViewLike,imageViewDisLike,textViewLikeCount,likeCount);
            }
        });
    }

    /**
     * ivLike, ivUnlike and tvLikeCount are passed in, and intLCount is the count before the tap.
     * The UI changes only in the response callback, after the server confirms. Example: count 5
     * and action DISLIKE with code "0" shows 4 and the unliked icon; LIKE would show 6 and the
     * liked icon.
     */
    private void webserviceNotificationLikeDislike(String notificationId, String userId, final String action, final AppCompatImageView ivLike, final AppCompatImageView ivUnlike, final AppCompatTextView tvLikeCount, final int intLCount) {
        // Notification id, user id and action go in as query parameters of a GET request.
        String mURL = "https://grapesapi.example//api/NotiFicationLikeDele?NOTI_ID=" + notificationId + "&USER_ID=" + userId + "&ACTION=" + action;
        System.out.println("notification Like Unlike Url:" + mURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mURL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            stringMsg = response.getString("ResponseMessage");
                            stringCode = response.getString("ResponseCode");
                            // Any code other than "0", a missing key (JSONException) or a network
                            // error (empty error listener) leaves the icons and count as they
                            // were.
                            if (stringCode.equalsIgnoreCase("0")) {
                                if (action.equalsIgnoreCase(stringActionDislike)) {
                                    mp.start();
                                    ivUnlike.setVisibility(View.VISIBLE);
                                    ivLike.setVisibility(View.GONE);
                                    String lCount = String.valueOf(intLCount - 1);
                                    tvLikeCount.setText(lCount);
                                    lStatusFlag = 1;
                                } else if (action.equalsIgnoreCase(stringLike)) {
                                    mp.start();
                                    ivUnlike.setVisibility(View.GONE);
                                    ivLike.setVisibility(View.VISIBLE);
                                    String lCount = String.valueOf(intLCount + 1);
                                    tvLikeCount.setText(lCount);
                                    lStatusFlag = 1;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Queued on the app-wide Volley queue, so onResponse runs later on the main thread, where
        // the views can be changed.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Opens a full-width dialog with a zoomable image. It first downloads the picture once just to
     * learn its pixel height, then picks the view height from that.
     */
    private void buildDialogImage(int animationSource, String type) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is the screen width in pixels and height wraps the content.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.notification_image_zoom_dialog);
        dialog.setCancelable(true);
        // animationSource is a style resource (DialogTheme from clickListener) used as the
        // window's enter and exit animation.
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        // Insets the rounded background by 20 pixels on every side, so the dialog does not touch
        // the screen edges.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.show();
        // Looked up only after show(), since the dialog's views are then in place.
        final TouchImageView tivImage = (TouchImageView) dialog.findViewById(R.id.tivNotificationImageZoomImage);
        final AppCompatImageView ivImageZoomCancel = (AppCompatImageView) dialog.findViewById(R.id.ivNotificationImageZoomCancel);
        ivImageZoomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (stringBigPicture.equals("null") || stringBigPicture.equals("") || stringBigPicture.equals(null)) {
            tivImage.setVisibility(View.GONE);
        } else {
            // The picture is read off the main thread, where Android refuses network access.
            new Thread(() -> {
                try {
                    URL url = new URL(stringBigPicture);
                    // decodeStream returns null for data it cannot decode, and calling getHeight
                    // on that throws. The catch below then leaves the image view as the layout set
                    // it.
                    int heightNew = BitmapFactory.decodeStream(url.openConnection().getInputStream()).getHeight();
                    System.out.println("heightNew:" + heightNew);
                    // Sizing and loading must happen on the UI thread, so the result is posted
                    // back.
                    runOnUiThread(() -> {
                        // Example: a 400-pixel-tall picture gets the larger height and a 120-pixel
                        // one the smaller. A height of exactly 299 fails both tests and falls to
                        // the last branch, which also uses the smaller height.
                        if(heightNew >= 300) {
                            tivImage.getLayoutParams().height = (int)getResources().getDimension(R.dimen.imageview_height_max_max);
                            tivImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            tivImage.setVisibility(View.VISIBLE);
                            Picasso.with(this).load(stringBigPicture).into(tivImage);
                            // Runs once before the next draw: it unregisters itself, records the
                            // laid-out size, and returns true so the frame is still drawn.
                            tivImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    tivImage.getViewTreeObserver().removeOnPreDrawListener(this);
                                    finalHeight = tivImage.getMeasuredHeight();
                                    finalWidth = tivImage.getMeasuredWidth();
                                    System.out.println("finalHeight:" + finalHeight);
                                    return true;
                                }
                            });
                        } else if(heightNew < 299) {
                            tivImage.getLayoutParams().height = (int)getResources().getDimension(R.dimen.imageview_height_min);
                            tivImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            tivImage.setVisibility(View.VISIBLE);
                            Picasso.with(this).load(stringBigPicture).into(tivImage);
                            tivImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    tivImage.getViewTreeObserver().removeOnPreDrawListener(this);
                                    finalHeight = tivImage.getMeasuredHeight();
                                    finalWidth = tivImage.getMeasuredWidth();
                                    System.out.println("finalHeight:" + finalHeight);
                                    return true;
                                }
                            });
                        } else {
                            tivImage.getLayoutParams().height = (int)getResources().getDimension(R.dimen.imageview_height_min);
                            tivImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            tivImage.setVisibility(View.VISIBLE);
                            Picasso.with(this).load(stringBigPicture).into(tivImage);
                            tivImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    tivImage.getViewTreeObserver().removeOnPreDrawListener(this);
                                    finalHeight = tivImage.getMeasuredHeight();
                                    finalWidth = tivImage.getMeasuredWidth();
                                    System.out.println("finalHeight:" + finalHeight);
                                    return true;
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /**
     * Routes the action-bar home arrow through onBackPressed so the same state saving runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // The super call finishes the activity first. The saving below still runs because the
        // activity is only marked finishing.
        super.onBackPressed();
        sharedPreferenceManager.connectDB();
        // Saves the position and viewed status so the list screen can read them back from
        // preferences.
        sharedPreferenceManager.setString("currentPosition",stringNotificationPosition);
        sharedPreferenceManager.setString("currentPositionViewedStatus",stringViewedStatus);
        sharedPreferenceManager.closeDB();
        // Points the static field at the adapter's list, so set() below replaces the entry the
        // adapter shows.
        arrayListNotificationViewed = NotificationUpdatedRecyclerAdapter.arrayListNotificationViewed;
        lStatusCountTemp = textViewLikeCount.getText().toString();
        // Like state is read from which icon is showing, which reflects any confirmed taps. If
        // neither icon is visible, no entry is written.
        if(imageViewLike.getVisibility() == View.VISIBLE) {
            lStatusTemp = "Yes";
            // The eighth argument is always "Yes", marking the entry as viewed. Like status and
            // count come from the current screen.
            NotificationUpdated updated = new NotificationUpdated(stringRow,stringNotificationId,stringNotificationTitle,stringNotificationMessage,
                    stringStatus,stringBigPicture,stringRegDate,"Yes",stringNotSeenCount, stringNotificationDetail, stringUserStatus,
                    lStatusTemp, lStatusCountTemp);
            // currentPosition must parse as an int and lie within the list, or parseInt or set()
            // throws.
            int positionIndex = Integer.parseInt(stringNotificationPosition);
            arrayListNotificationViewed.set(positionIndex, updated);
        } else if (imageViewDisLike.getVisibility() == View.VISIBLE) {
            lStatusTemp = "No";
            NotificationUpdated updated = new NotificationUpdated(stringRow,stringNotificationId,stringNotificationTitle,stringNotificationMessage,
                    stringStatus,stringBigPicture,stringRegDate,"Yes",stringNotSeenCount, stringNotificationDetail, stringUserStatus,
                    lStatusTemp, lStatusCountTemp);
            int positionIndex = Integer.parseInt(stringNotificationPosition);
            arrayListNotificationViewed.set(positionIndex, updated);
        }
        // Signals NotificationActivity's handler with message 0 after the list has been updated.
        NotificationActivity.handlerRefreshScrollPosition.sendEmptyMessage(0);
    }

    /**
     * Binds every view field from activity_notification_detail. It must be called after
     * setContentView.
     */
    public void initialization() {
        textViewNotificationDetailMessage = (AppCompatTextView) findViewById(R.id.tvNotificationDetailDetailMessage);
        textViewErrorMessage = (AppCompatTextView) findViewById(R.id.tvNotificationDetailErrorMessage);
        textViewDate = (AppCompatTextView) findViewById(R.id.tvNotificationDetailDate);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tvNotificationDetailTitle);
        textViewMessage = (AppCompatTextView) findViewById(R.id.tvNotificationDetailMessage);
        textViewUrl = (AppCompatTextView) findViewById(R.id.tvNotificationDetailUrl);
        cardViewNotification = (CardView) findViewById(R.id.cvNotificationDetail);
        imageViewPicture = (AppCompatImageView) findViewById(R.id.ivNotificationDetailImage);
        imageViewShare = (AppCompatImageView) findViewById(R.id.ivNotificationDetailShare);
        textViewLikeCount = (AppCompatTextView) findViewById(R.id.tvNotificationDetailLikeUnlikeCount);
        imageViewLike = (AppCompatImageView) findViewById(R.id.ivNotificationDetailLike);
        imageViewDisLike = (AppCompatImageView) findViewById(R.id.ivNotificationDetailUnLike);
    }
}
