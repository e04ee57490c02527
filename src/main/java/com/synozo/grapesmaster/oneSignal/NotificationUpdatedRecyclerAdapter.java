/*
 * Shows a list of NotificationUpdated records as cards in a RecyclerView and turns taps on each
 * card into server calls and screen changes. onBindViewHolder paints each card's seen colour, like
 * icon, like count, shortened title and message, and an image loaded with Picasso. MyViewHolder
 * sends clicks on the card, like, unlike, delete and share views through one onClick switch. Each
 * server action is a GET request queued on the AppController singleton queue, with the user id
 * read from SharedPreferenceManager just before the call. Like results are written back into the
 * list and the adapter redrawn, a successful delete asks NotificationActivity's handler to
 * refresh, and opening a card replaces its list entry with a copy marked seen.
 */
package com.synozo.grapesmaster.oneSignal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUpdatedRecyclerAdapter extends RecyclerView.Adapter<NotificationUpdatedRecyclerAdapter.MyViewHolder> {
    public static Handler handlerRefresh;
    /**
     * The constructor sets this to the same list object as arrayListNotification, not a copy, so
     * the set call in onClick replaces the entry this adapter also binds from. Because it is
     * static, each new adapter overwrites it with its own list.
     */
    public static ArrayList<NotificationUpdated> arrayListNotificationViewed;
    private static final int REQUEST_CODE = 100;
    /**
     * Backing data for every row: positions from getAdapterPosition index straight into it, and
     * getItemCount is its size.
     */
    public ArrayList<NotificationUpdated> arrayListNotification;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Shared by all rows. Each MyViewHolder constructor overwrites it with a new MediaPlayer for
     * the like sound, so the player started on a like or dislike result is the one from the most
     * recently created holder.
     */
    MediaPlayer mp;
    /**
     * Starts empty. Each click that needs it reads the user id from preferences into this field,
     * which is then passed to the request methods.
     */
    String stringUserId = "";
    /**
     * These action values go into the ACTION query parameter. The like result handler also
     * compares against stringActionDislike and stringLike to choose which icon and count change to
     * show.
     */
    String stringActionDislike = "DISLIKE";
    String stringLike = "LIKE";
    String stringActionDelete = "DELETE";
    /**
     * Every response handler overwrites these with the server's ResponseMessage and ResponseCode,
     * and a code of "0" is taken as success.
     */
    private String stringMsg, stringCode;
    private Dialog dialog;

    /**
     * Keeps a reference to the caller's list rather than copying it, and publishes the same
     * reference through the static field, so edits made by onClick or the like handler appear in
     * the caller's list too.
     */
    public NotificationUpdatedRecyclerAdapter(ArrayList<NotificationUpdated> arrayListNotification, Context context) {
        this.arrayListNotification = arrayListNotification;
        NotificationUpdatedRecyclerAdapter.arrayListNotificationViewed = arrayListNotification;

        this.context = context;
    }

    /**
     * Inflates notification_recycler_adpter_updated without attaching it to parent, since
     * RecyclerView adds the view itself. The holder constructor then finds the child views and
     * registers the click listeners.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_recycler_adpter_updated, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.textViewDate.setText(arrayListNotification.get(position).getRegDate());

        // Seen status is compared case-sensitively: "Yes" gives the newbg colour and "No" gives
        // white. Any other value leaves whatever background a recycled card already had.
        String stringSeenStatus = arrayListNotification.get(position).getSeenStatus();

        if (stringSeenStatus.equals("Yes")) {
            holder.cardViewNotification.setBackgroundColor(context.getResources().getColor(R.color.newbg));

        } else if (stringSeenStatus.equals("No")) {
            holder.cardViewNotification.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        String stringLikeUnLikeStatusServerResponse = arrayListNotification.get(position).getLikeStatus();

        // Like status is compared ignoring case, so "Yes" and "YES" both show the like icon. After
        // "YES" or "NO" exactly one of the two icons is visible, and onClick later reads that
        // visibility back as the row's like state.
        if (stringLikeUnLikeStatusServerResponse.equalsIgnoreCase("YES")) {
            holder.imageViewLike.setVisibility(View.VISIBLE);
            holder.imageViewUnlike.setVisibility(View.GONE);

        } else if (stringLikeUnLikeStatusServerResponse.equalsIgnoreCase("NO")) {
            holder.imageViewLike.setVisibility(View.GONE);
            holder.imageViewUnlike.setVisibility(View.VISIBLE);
        }

        // The count is shown as the raw string. The like and unlike clicks later parse this text
        // with Integer.parseInt, so it has to be a plain integer.
        holder.textViewLikeCount.setText(arrayListNotification.get(position).getLikeCount());

        String stringTitle = arrayListNotification.get(position).getNotificationTitle();

        // Titles longer than 15 characters are cut and given an ellipsis. A 20-character title
        // becomes its first 15 characters plus "...", 18 in all, while a title of exactly 15
        // characters is shown whole.
        if (stringTitle.length() > 15) {
            holder.textViewTitle.setText(getSafeSubstring(stringTitle,15));
            String newStr = holder.textViewTitle.getText().toString() + "...";
            holder.textViewTitle.setText(newStr);
        } else {
            holder.textViewTitle.setText(getSafeSubstring(stringTitle,15));

        }

        String stringDescription = arrayListNotification.get(position).getNotificationMessage();

        // The message test uses >= 25. A message of exactly 25 characters therefore shows all 25
        // followed by "...", and a 30-character one shows its first 25 plus "...".
        if (stringDescription.length() >= 25) {
            holder.textViewDescription.setText(getSafeSubstring(stringDescription,25)) ;
            String  newStr = holder.textViewDescription.getText().toString() + "...";
            holder.textViewDescription.setText(newStr);
        } else {
            holder.textViewDescription.setText(getSafeSubstring(stringDescription,25));
        }
        // A non-null, non-empty image string is loaded as a URL with the launcher icon as
        // placeholder. Otherwise the launcher icon itself is loaded, so the view is reloaded in
        // both cases. The share action later takes its bitmap from this image view.
        if (arrayListNotification.get(position).getImage() != null && !arrayListNotification.get(position).getImage().equals("")) {
            try {
                Picasso.with(context).load(arrayListNotification.get(position).getImage()).placeholder(R.drawable.ic_launcher).into(holder.imageViewNotification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Picasso.with(context).load(R.drawable.ic_launcher).placeholder(R.drawable.ic_launcher).into(holder.imageViewNotification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Returns the first maxLength characters when s is at least that long, and s itself otherwise.
     * Null and empty strings come back unchanged because TextUtils.isEmpty is true for both. For
     * example ("abcdef", 4) gives "abcd" and ("abc", 4) gives "abc".
     */
    public String getSafeSubstring(String s, int maxLength){
        if(!TextUtils.isEmpty(s)){
            if(s.length() >= maxLength){
                return s.substring(0, maxLength);
            }
        }
        return s;
    }
    /**
     * Sends the DELETE action as a GET request to the same endpoint the like calls use, with id,
     * user and action joined into the query string. Only a ResponseCode of "0" sends an empty
     * message to NotificationActivity.handlerRefresh. The adapter does not remove the row itself,
     * and an error response changes nothing on screen.
     */
    private void webserviceNotificationDelete(String stringNotificationId,String stringUserId, String stringAction) {

        String urlNotificationDelete = "https://service.example//api/NotiFicationLikeDele?NOTI_ID=" + stringNotificationId + "&USER_ID=" + stringUserId + "&ACTION=" + stringAction;
        System.out.println("notification Like Unlike Url:" + urlNotificationDelete);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlNotificationDelete, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
                        NotificationActivity.handlerRefresh.sendEmptyMessage(0);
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

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Sends LIKE or DISLIKE for one notification and, on a "0" response code, updates the views
     * passed in from the tapped holder. intLCount is the count read from the row when it was
     * tapped, so the new count is that value plus or minus one rather than a number from the
     * server. With 7 shown, DISLIKE writes 6 and LIKE writes 8.
     */
    private void webserviceNotificationLikeDislike(final String stringNotificationId,String stringUserId, final String action, final AppCompatImageView imageViewLike, final AppCompatImageView imageViewUnlike, final AppCompatTextView textViewLikeCount, final int intLCount) {

        String urlNotificationLike = "https://service.example//api/NotiFicationLikeDele?NOTI_ID=" + stringNotificationId + "&USER_ID=" + stringUserId + "&ACTION=" + action;

        System.out.println("notification Like Unlike Url:" + urlNotificationLike);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlNotificationLike, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");

                    if (stringCode.equalsIgnoreCase("0")) {
                        // DISLIKE comes from tapping the visible like icon, so success swaps to
                        // the unlike icon and lowers the count. LIKE does the reverse, and
                        // mp.start() plays the like sound in both cases.
                        if (action.equalsIgnoreCase(stringActionDislike)) {
                            mp.start();
                            imageViewUnlike.setVisibility(View.VISIBLE);
                            imageViewLike.setVisibility(View.GONE);
                            String stringLikeCount = String.valueOf(intLCount - 1);
                            textViewLikeCount.setText(stringLikeCount);

                        } else if (action.equalsIgnoreCase(stringLike)) {
                            mp.start();
                            imageViewUnlike.setVisibility(View.GONE);
                            imageViewLike.setVisibility(View.VISIBLE);
                            String stringLikeCount = String.valueOf(intLCount + 1);
                            textViewLikeCount.setText(stringLikeCount);

                        }
                        // The row's data takes the new state too, so a row bound again later, or
                        // one that now shows another notification, is redrawn from the list.
                        for (NotificationUpdated notification : arrayListNotification) {
                            // Every entry with the same id gets the new state. LIKE stores "Yes"
                            // and DISLIKE stores "No", the form onBindViewHolder checks, along
                            // with the count just written to the text view.
                            if (notification.getNotificationId().equals(stringNotificationId)) {
                                notification.likeStatus = action.equalsIgnoreCase(stringLike) ? "Yes" : "No";
                                notification.likeCount = textViewLikeCount.getText().toString();
                            }
                        }
                        // Rebinds all rows from the list after the views above were changed
                        // directly.
                        notifyDataSetChanged();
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

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Reports to the server that the user opened a notification; onClick passes the status "Yes".
     * The response fields are stored, but a success code leads to no further action. The seen
     * colour on screen depends only on the list entry that onClick replaced.
     */
    private void webserviceNotificationStatus(String stringUserIdResponse, String stringNotificationIdResponse, String stringStatus) {
        String urlNotificationStatus = "https://service.example//api/GetAllNotification?USER_ID=" + stringUserIdResponse + "&NOTIFICATION_ID=" + stringNotificationIdResponse + "&STATUS=" + stringStatus;
        System.out.println("notification status Url:" + urlNotificationStatus);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlNotificationStatus, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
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

        // Access the RequestQueue through your singleton class.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Row count is the size of the shared list. onClick edits that list in place with set, which
     * leaves the count unchanged.
     */
    @Override
    public int getItemCount() {

        return arrayListNotification.size();
    }

    /**
     * Holds the child views of one card and acts as the click listener for five of them. As an
     * inner class it uses the adapter's list, context and shared fields directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView imageViewDelete;
        LinearLayout linearLayoutMain;
        AppCompatImageView imageViewShare;
        AppCompatImageView imageViewLike;
        AppCompatImageView imageViewUnlike;
        AppCompatTextView textViewLikeCount;
        CardView cardViewNotification;

        private AppCompatTextView textViewTitle;
        private AppCompatTextView textViewDescription;
        private AppCompatTextView textViewDate;
        AppCompatImageView imageViewNotification;
        RelativeLayout relativeLayoutMain;

        public MyViewHolder(View itemView) {
            super(itemView);

            imageViewDelete = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerDelete);
            linearLayoutMain = (LinearLayout) itemView.findViewById(R.id.llNotificationRecyclerUpdated);
            imageViewShare = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerShare);
            imageViewLike = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerLike);
            imageViewUnlike = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerUnLike);
            textViewLikeCount = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerLikeUnlikeCount);

            textViewTitle = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerUpdatedTitle);
            textViewDescription = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerUpdatedDescription);
            textViewDate = (AppCompatTextView) itemView.findViewById(R.id.tvNotificationRecyclerUpdatedDateTime);
            cardViewNotification = (CardView) itemView.findViewById(R.id.cvNotificationRecyclerUpdated);
            imageViewNotification = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerUpdatedImage);
            // Each holder creation replaces the adapter's shared preference manager and media
            // player. The click cases create a manager again before reading USER_ID.
            sharedPreferenceManager = new SharedPreferenceManager(context);

            relativeLayoutMain = (RelativeLayout) itemView.findViewById(R.id.rlNotificationRecyclerUpdated);
            mp = MediaPlayer.create(context, R.raw.notificationlike);
            // All five clickable views share this holder as their listener, and onClick tells them
            // apart by view id.
            linearLayoutMain.setOnClickListener(this);
            imageViewLike.setOnClickListener(this);
            imageViewUnlike.setOnClickListener(this);
            imageViewDelete.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            // Read once per click. The delete dialog's listener captures this position and looks
            // up the notification id only when Yes is pressed.
            final int currentPosition = getAdapterPosition();

            switch (v.getId()) {

                case R.id.llNotificationRecyclerUpdated:
                    // Opens the preference store, reads USER_ID and closes it again, the same
                    // sequence each click case follows before a server call.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    String stringNotificationId = arrayListNotification.get(currentPosition).getNotificationId();
                    // Like state comes from which icon is visible rather than from the list, so it
                    // reflects a like or dislike already applied on screen. It stays empty if
                    // neither icon is visible.
                    String stringLikeStatus = "";
                    if (imageViewLike.getVisibility() == View.VISIBLE) {
                        stringLikeStatus = "Yes";
                    } else if (imageViewUnlike.getVisibility() == View.VISIBLE) {
                        stringLikeStatus = "No";
                    }

                    Intent intent = new Intent(context, NotificationDetailActivity.class);
                    // NEW_TASK lets startActivity work when context is not an Activity. With
                    // CLEAR_TOP, an existing NotificationDetailActivity in the task is brought
                    // forward and the activities above it are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // String.valueOf turns a null field into the text "null" for these extras,
                    // while row, reg_date, status and not_seen_count are put as they are.
                    intent.putExtra("notificationTitle", String.valueOf(arrayListNotification.get(currentPosition).getNotificationTitle()));
                    intent.putExtra("notificationDate", String.valueOf(arrayListNotification.get(currentPosition).getRegDate()));
                    intent.putExtra("notificationMainPicture", String.valueOf(arrayListNotification.get(currentPosition).getImage()));
                    intent.putExtra("notificationMessage", String.valueOf(arrayListNotification.get(currentPosition).getNotificationMessage()));
                    intent.putExtra("notificationDetail", String.valueOf(arrayListNotification.get(currentPosition).getNotificationDetails()));
                    intent.putExtra("UserStatus", String.valueOf(arrayListNotification.get(currentPosition).getUserStatus()));
                    intent.putExtra("notificationId", stringNotificationId);
                    intent.putExtra("currentPosition", String.valueOf(currentPosition));
                    intent.putExtra("currentPositionViewedStatus", "Yes");
                    intent.putExtra("row",arrayListNotification.get(currentPosition).getUserStatus());
                    intent.putExtra("reg_date",arrayListNotification.get(currentPosition).getRegDate());
                    intent.putExtra("status",arrayListNotification.get(currentPosition).getStatus());
                    intent.putExtra("not_seen_count",arrayListNotification.get(currentPosition).getNotSeenCount());
                    intent.putExtra("LikeStatus", stringLikeStatus);
                    // The count passed on is the text on screen, which may already include a like
                    // or dislike made from this list.
                    String stringLikeCount = textViewLikeCount.getText().toString();

                    intent.putExtra("LikeCount", stringLikeCount);
                    context.startActivity(intent);

                    // Replaces the entry with a copy whose seen status is "Yes" and whose like
                    // status and count are the on-screen values. The static list refers to the
                    // list the adapter binds from, so the card gets the newbg colour the next time
                    // it is bound.
                    arrayListNotificationViewed.set(currentPosition, new NotificationUpdated(arrayListNotification.get(currentPosition).getRow(),
                            arrayListNotification.get(currentPosition).getNotificationId(), arrayListNotification.get(currentPosition).getNotificationTitle(),
                            arrayListNotification.get(currentPosition).getNotificationMessage(), arrayListNotification.get(currentPosition).getStatus(),
                            arrayListNotification.get(currentPosition).getImage(), arrayListNotification.get(currentPosition).getRegDate()
                            , "Yes", arrayListNotification.get(currentPosition).getNotSeenCount(), arrayListNotification.get(currentPosition).getNotificationDetails(),
                            arrayListNotification.get(currentPosition).getUserStatus(), stringLikeStatus, stringLikeCount));

                    // Tells the server about the view after the detail screen has been started.
                    // Its result does not change this list.
                    webserviceNotificationStatus(stringUserId, stringNotificationId, "Yes");
                    break;

                case R.id.ivNotificationRecyclerLike:

                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    // Tapping the like icon means the item is already liked, so this sends
                    // DISLIKE. The shown count must parse as an int, otherwise Integer.parseInt
                    // throws NumberFormatException before any request is made.
                    int intLikeCount = Integer.parseInt(textViewLikeCount.getText().toString());
                    String stringNotificationIdLike = arrayListNotification.get(currentPosition).getNotificationId();
                    webserviceNotificationLikeDislike(stringNotificationIdLike,stringUserId, stringActionDislike, imageViewLike, imageViewUnlike, textViewLikeCount, intLikeCount);

                    break;

                case R.id.ivNotificationRecyclerUnLike:
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    String stringNotificationIdUnLike = arrayListNotification.get(currentPosition).getNotificationId();
                    int intUnLikeCount = Integer.parseInt(textViewLikeCount.getText().toString());
                    // The unlike icon sends LIKE, with the count parsed from the same text view.
                    webserviceNotificationLikeDislike(stringNotificationIdUnLike,stringUserId, stringLike, imageViewLike, imageViewUnlike, textViewLikeCount, intUnLikeCount);

                    break;

                case R.id.ivNotificationRecyclerDelete:

                    // Confirmation dialog before deleting the notification
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);


                    // Only the Yes button sends the delete request. The No button has no listener
                    // and just closes the dialog.
                    alertDialog.setIcon(R.mipmap.ic_launcher)
                            .setTitle(context.getResources().getString(R.string.NOTIFICATION_REMOVE))
                            .setMessage(context.getResources().getString(R.string.NOTIFICATION_REMOVE_WARNING))
                            .setPositiveButton(context.getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    sharedPreferenceManager = new SharedPreferenceManager(context);
                                    sharedPreferenceManager.connectDB();
                                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                                    sharedPreferenceManager.closeDB();
                                    String stringNotificationIdDelete = arrayListNotification.get(currentPosition).getNotificationId();
                                    webserviceNotificationDelete(stringNotificationIdDelete,stringUserId, stringActionDelete);

                                }
                            }).setNegativeButton(context.getResources().getString(R.string.NO), null).show();


                    break;

                case R.id.ivNotificationRecyclerShare:

                    String stringShareImageUrl = arrayListNotification.get(currentPosition).getImage();
                    String stringShareTitle = arrayListNotification.get(currentPosition).getNotificationTitle();
                    String stringShareMessage = arrayListNotification.get(currentPosition).getNotificationMessage();
                    // Sharing with an image needs the image string to be neither empty nor the
                    // text "null". Every other case shares the title and message as plain text.
                    if (!stringShareImageUrl.equals("null") && !stringShareImageUrl.equals("") && !stringShareImageUrl.equals(null)) {
                        // The bitmap is taken from what Picasso put in the row's image view rather
                        // than downloaded again. It is then written to MediaStore to get a content
                        // URI for the share intent.
                        BitmapDrawable bd = (BitmapDrawable) imageViewNotification.getDrawable();
                        Bitmap bitmap = bd.getBitmap();

                        String stringPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Image Description", null);
                        Uri uri = null;

                        // insertImage returns null when the write fails. The intent then goes out
                        // with a null stream but still carries the text and the app-link message.
                        if (stringPath != null) {

                            uri = Uri.parse(stringPath);
                        }
                        Intent intent1 = new Intent(Intent.ACTION_SEND);
                        intent1.putExtra(Intent.EXTRA_TEXT, stringShareTitle + "\n" + stringShareMessage + "\n" + context.getString(R.string.txt_notification_share_applink_msg));
                        intent1.setType("image/jpeg");
                        intent1.putExtra(Intent.EXTRA_STREAM, uri);

                        Intent chooser = new Intent(Intent.createChooser(intent1, context.getResources().getString(R.string.txt_share_notification)));
                        // This chooser is started from context with NEW_TASK, while the plain-text
                        // branch below starts its chooser without that flag.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(chooser);
                    } else {
                        Intent intentText = new Intent(Intent.ACTION_SEND);
                        intentText.setType("text/plain");
                        intentText.putExtra(Intent.EXTRA_TEXT, stringShareTitle + "\n" + stringShareMessage);
                        context.startActivity(Intent.createChooser(intentText, context.getResources().getString(R.string.txt_share_notification)));
                    }
                    break;
            }

        }
    }

}
