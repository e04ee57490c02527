/*
 * Shows one research post handed over in intent extras, lets the user like it, comment on it and
 * share it, and lists its comments. onCreate copies the extras into string fields, shows one media
 * panel (PDF, audio, video or image) according to R_TYPE, fills the text and image views, and
 * wires every click listener. The like and comment handlers post JSON with Volley to one endpoint,
 * and webservicePosttssy posts to a list endpoint and rebuilds the RecyclerView adapter from the
 * DATA array. All three requests share the progress dialog pd and read LANG_ID or USER_ID from
 * preferences, so onCreate creates pd and reads those values before the first comment load runs at
 * its end.
 */
package com.LorraVo.ui.ResearchInstitute;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CommentAdapter;
import com.LorraVo.MusicPlayerActivity;
import com.LorraVo.R;
import com.LorraVo.bean.CommentListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Posts.PostsFragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResearchInstituteDetailActivity extends BaseActivity {
    ImageView  ivPost,ivFillSave,ivShaer,ivLike,ivUnlike,ivSend,ivSave,ivVideo;
    CircleImageView ivProfileImg;
    TextView tvPostName,tvCropName,tvDate,tvLikes,tvUserName,tvTitle,tvDesc,tvPdfname,tvAudioname;
    EditText etComment;
    RelativeLayout rlShare,rlPdf,rlAudio,rlVideo,rlProductNoDataAvailable;
    RecyclerView rvComments;
    /**
     * One dialog shared by all requests; each request shows it, and each response, error or parse
     * failure dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * Holds the parsed comments for the current adapter. webservicePosttssy replaces it with a new
     * list on every reload, so an adapter built earlier keeps its own list object.
     */
    ArrayList<CommentListBean> arraylist = new ArrayList<>();
    /**
     * These "" defaults only last until onCreate, where getStringExtra returns null for any extra
     * the launching intent did not supply; this is why each later use first checks for null.
     */
    String POST_ID="",LANG_ID="",USER_ID="",POST_NAME="",POST_DESCRIPTION="",REG_DATE="",POST_TOTAL_LIKES="",POST_USER_LIKE="",POST_PHOTO="",
            PROFILE_PHOTO="",CROPNAME="",FULLNAME="",From="",R_TYPE="";
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_institute_detail);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_details);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        ivProfileImg=findViewById(R.id.profile_image);
        tvPostName=findViewById(R.id.tvName);
        ivSave=findViewById(R.id.ivSave);
        ivFillSave=findViewById(R.id.ivFillSave);
        rlProductNoDataAvailable=findViewById(R.id.rlProductNoDataAvailable);
        ivPost=findViewById(R.id.imgPost);
        ivShaer=findViewById(R.id.ivShare);
        rlShare=findViewById(R.id.rlShare);
        tvDesc=findViewById(R.id.tvCaption);
        tvLikes=findViewById(R.id.tvLikes);
        tvDate=findViewById(R.id.tvDate);
        tvCropName=findViewById(R.id.tvCropName);
        tvUserName=findViewById(R.id.tvUserName);
        ivLike=findViewById(R.id.ivLike);
        ivUnlike=findViewById(R.id.ivUnlike);
        etComment=findViewById(R.id.edt_UserMessage);
        ivSend=findViewById(R.id.imageSendMsg);
        tvTitle=findViewById(R.id.tvTitle);
        rvComments=findViewById(R.id.rvComments);
        rlPdf=findViewById(R.id.rlPdf);
        rlAudio=findViewById(R.id.rlAudio);
        rlVideo=findViewById(R.id.rlVideo);
        tvTitle=findViewById(R.id.tvTitle);
        tvPdfname=findViewById(R.id.tvPdfname);
        tvAudioname=findViewById(R.id.tvAudioname);
        ivVideo=findViewById(R.id.ivVideo);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        // All post data comes from the launching intent; nothing here is fetched from the server
        // except the comments.
        POST_ID=getIntent().getStringExtra("POST_ID");
        POST_NAME=getIntent().getStringExtra("POST_NAME");
        POST_DESCRIPTION=getIntent().getStringExtra("POST_DESCRIPTION");
        REG_DATE=getIntent().getStringExtra("REG_DATE");
        POST_TOTAL_LIKES=getIntent().getStringExtra("POST_TOTAL_LIKES");
        POST_USER_LIKE=getIntent().getStringExtra("POST_USER_LIKE");
        POST_PHOTO=getIntent().getStringExtra("POST_PHOTO");
        PROFILE_PHOTO=getIntent().getStringExtra("PROFILE_PHOTO");
        CROPNAME=getIntent().getStringExtra("CROPNAME");
        FULLNAME=getIntent().getStringExtra("FULLNAME");
        From=getIntent().getStringExtra("From");
        R_TYPE=getIntent().getStringExtra("R_TYPE");

        // R_TYPE is matched without regard to case. Each of the four branches makes exactly one of
        // rlPdf, rlAudio, rlVideo and ivPost visible; any other value leaves the visibility the
        // layout sets. POST_PHOTO is reused by every branch: as a PDF link, an audio file, a video
        // ID or an image URL.
        if (R_TYPE.equalsIgnoreCase("PDF")) {
            rlPdf.setVisibility(View.VISIBLE);
            rlAudio.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            ivPost.setVisibility(View.GONE);

            rlPdf.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A PDF counts as missing when the link is null, empty or the literal text
                    // "null" in any case; only then is the toast shown instead of the ACTION_VIEW
                    // intent.
                    if (!(POST_PHOTO == null) && !POST_PHOTO.equalsIgnoreCase("") && !POST_PHOTO.equalsIgnoreCase("null")){
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(POST_PHOTO));
                        startActivity(intent);

                    } else {
                        Toast.makeText(ResearchInstituteDetailActivity.this, "PDF not available", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        else if (R_TYPE.equalsIgnoreCase("Audio")){
            rlPdf.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            ivPost.setVisibility(View.GONE);
            rlAudio.setVisibility(View.VISIBLE);

            rlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MusicPlayerActivity receives the file location in "audioFile", the post name
                    // and description as title and subtitle, and an empty "Image".
                    Intent intent = new Intent(ResearchInstituteDetailActivity.this, MusicPlayerActivity.class);
                    intent.putExtra("audioFile", POST_PHOTO);
                    intent.putExtra("Title", POST_NAME);
                    intent.putExtra("SubTitle", POST_DESCRIPTION);
                    intent.putExtra("Image", "");
                    startActivity(intent);
                }
            });


        } else if (R_TYPE.equalsIgnoreCase("Video")) {
            rlAudio.setVisibility(View.GONE);
            ivPost.setVisibility(View.GONE);
            rlPdf.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);

            try {
                // For Video posts POST_PHOTO holds a bare YouTube video ID, and the thumbnail
                // address is built by appending that ID plus "/0.jpg". Any exception Picasso
                // throws here is printed and the panel stays without a thumbnail.
                Picasso.with(this).load("http://img.youtube.com/vi/" + POST_PHOTO + "/0.jpg")
                        .placeholder(R.drawable.imagenotavailable).into(ivVideo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rlVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the watch page for the same video ID with a plain VIEW action, so
                    // whichever app handles that link on the device plays it.
                    Intent viewIntent =
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("https://www.youtube.com/watch?v="
                                            + POST_PHOTO));
                    startActivity(viewIntent);


                }
            });
        }
        else if (R_TYPE.equalsIgnoreCase("Image")){
            rlAudio.setVisibility(View.GONE);
            rlPdf.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            ivPost.setVisibility(View.VISIBLE);
        }
        // The description is treated as HTML and shown in tvPostName. The literal text "null"
        // counts as absent, like null and the empty string.
        if(POST_DESCRIPTION != null && !POST_DESCRIPTION.equalsIgnoreCase("") && !POST_DESCRIPTION.equalsIgnoreCase("null")){
            // Set Post Description
            tvPostName.setText(Html.fromHtml(POST_DESCRIPTION));

        }else{
            tvPostName.setText("");

        }

        // When the screen is opened from the saved list (From is "Saved", in any case), both save
        // icons are hidden. For any other value their layout visibility stays.
        if(From != null && !From.equalsIgnoreCase("") && !From.equalsIgnoreCase("null")){
            if (From.equalsIgnoreCase("Saved")){
                ivFillSave.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
            }
        }
        // Created here, before the listeners and webservicePosttssy that call show and dismiss on
        // it.
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);


        // Despite the icon, this handler shares the post: it does the same work as the ivShaer
        // handler further down.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stringText = null;
                Uri uri = null;
                try {
                    // The cast only succeeds when ivPost currently holds a BitmapDrawable. If the
                    // cast or the gallery insert throws, the catch leaves uri and stringText null
                    // and the chooser still opens. Each successful tap inserts a new image into
                    // the device's MediaStore to get a content Uri for EXTRA_STREAM.
                    BitmapDrawable drawable = (BitmapDrawable) ivPost.getDrawable();
                    Bitmap bmp = drawable.getBitmap();
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
                    if (pathofBmp != null) {
                        uri = Uri.parse(pathofBmp);
                    }
                    stringText = "My Celib \n Please download this App. to join social app and create your page and enjoy post with your friends.\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyard";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                // This integer resource ID is replaced by the second EXTRA_TEXT put below, because
                // extras with the same key overwrite each other. Only the composed text reaches
                // the receiving app.
                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + POST_NAME + "\nPost Desc - " +
                        POST_DESCRIPTION + "\n.\n" + stringText);
                Intent shareIntent2 = Intent.createChooser(shareIntent, "Share With friends");
                startActivity(shareIntent2);
            }
        });

        // USER_ID and LANG_ID must be read before webservicePosttssy runs at the end of onCreate
        // and before any like or comment request, since those requests put them into their JSON
        // bodies.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        if(POST_NAME != null && !POST_NAME.equalsIgnoreCase("") && !POST_NAME.equalsIgnoreCase("null")){
            tvTitle.setText(POST_NAME);

        }else {
            tvTitle.setText("");

        }
        if(REG_DATE != null && !REG_DATE.equalsIgnoreCase("") && !REG_DATE.equalsIgnoreCase("null")){
            tvDate.setText(REG_DATE);

        }else {

            tvDate.setText("");
        }


        if(FULLNAME != null && !FULLNAME.equalsIgnoreCase("") && !FULLNAME.equalsIgnoreCase("null")){
            tvUserName.setText(FULLNAME);

        }else {
            tvUserName.setText("");

        }


        if(CROPNAME != null && !CROPNAME.equalsIgnoreCase("") && !CROPNAME.equalsIgnoreCase("null")){
            tvCropName.setText(CROPNAME);

        }else {

            tvCropName.setText("");
        }


        // The count is shown as text the server already formatted, for example "12" becomes "12
        // Likes". A missing count blanks the view instead of showing "0 Likes".
        if(POST_TOTAL_LIKES != null && !POST_TOTAL_LIKES.equalsIgnoreCase("") && !POST_TOTAL_LIKES.equalsIgnoreCase("null")){

            tvLikes.setText(POST_TOTAL_LIKES+" Likes");
        }else {

            tvLikes.setText("");

        }

        // "No", in any case, means the user has not liked the post, so the like icon shows. Any
        // other non-empty value shows the unlike icon. A missing value leaves both icons as the
        // layout sets them.
        if(POST_USER_LIKE != null && !POST_USER_LIKE.equalsIgnoreCase("") && !POST_USER_LIKE.equalsIgnoreCase("null")){
            if (POST_USER_LIKE.equalsIgnoreCase("No")) {
                ivLike.setVisibility(View.VISIBLE);
                ivUnlike.setVisibility(View.GONE);

            } else {
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);

            }
        }


        // Without a photo URL, Picasso loads the placeholder resource itself, so ivPost still ends
        // up holding a drawable for the share handlers.
        if(POST_PHOTO != null && !POST_PHOTO.equalsIgnoreCase("") && !POST_PHOTO.equalsIgnoreCase("null")){

            Picasso.with(this).load(POST_PHOTO).placeholder(R.drawable.imagenotavailable).into(ivPost);

        }else {
            Picasso.with(this).load(R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).into(ivPost);

        }

        if(PROFILE_PHOTO != null && !PROFILE_PHOTO.equalsIgnoreCase("") && !PROFILE_PHOTO.equalsIgnoreCase("null")){

            // fit() scales the image to the measured size of the circular view. Picasso waits for
            // layout before loading.
            Picasso.with(this).load(PROFILE_PHOTO).placeholder(R.drawable.profile).fit().into(ivProfileImg);

        }else{
            Picasso.with(this).load(R.drawable.profile).placeholder(R.drawable.profile).fit().into(ivProfileImg);

        }


        // The icons are swapped before the request is sent. The error listener switches them back
        // if the request fails; they are not switched back if the device is offline.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(POST_ID,USER_ID,"Like");

            }
        });

        ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnlike.setVisibility(View.GONE);
                ivLike.setVisibility(View.VISIBLE);
                // Sends the same TYPE "Like" as the like icon; only the icon swap is reversed.
                webserviceLikUnlike(POST_ID,USER_ID,"Like");

            }
        });

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment=etComment.getText().toString();
                // TextUtils.isEmpty is true only for zero-length text, so a comment of spaces
                // alone is still sent.
                if(TextUtils.isEmpty(comment)){
                    etComment.setError("Enter Comment");
                    etComment.requestFocus();
                }else {
                    // The typed text is cleared only by the success branch of
                    // webserviceAddComment, so a failed send keeps it for another try.
                    webserviceAddComment(POST_ID,USER_ID,"Comment",comment);


                }

            }
        });


        ivShaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stringText = null;
                Uri uri = null;
                try {
                    BitmapDrawable drawable = (BitmapDrawable) ivPost.getDrawable();
                    Bitmap bmp = drawable.getBitmap();
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
                    if (pathofBmp != null) {
                        uri = Uri.parse(pathofBmp);
                    }
                    stringText = "My Celib \n Please download this App. to join social app and create your page and enjoy post with your friends.\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyard";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + POST_NAME + "\nPost Desc - " +
                        POST_DESCRIPTION + "\n.\n" + stringText);
                Intent shareIntent2 = Intent.createChooser(shareIntent, "Share With friends");
                startActivity(shareIntent2);
            }
        });

        // Unlike the other two share handlers, this one uses a shorter promotional text and passes
        // the description through Html.fromHtml, first mapping null to "" so that the conversion
        // gets a string.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String stringText = null;
                Uri uri = null;
                try {
                    BitmapDrawable drawable = (BitmapDrawable) ivPost.getDrawable();
                    Bitmap bmp = drawable.getBitmap();
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
                    if (pathofBmp != null) {
                        uri = Uri.parse(pathofBmp);
                    }
                    stringText = "Share This Post\nhttps://play.google.com/store/apps/details?id=com.example.vineyard";
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + POST_NAME + "\nPost Desc - " +
                        Html.fromHtml(POST_DESCRIPTION == null ? "" : POST_DESCRIPTION) + "\n.\n" + stringText);
                Intent shareIntent2 = Intent.createChooser(shareIntent, "Share With friends");
                startActivity(shareIntent2);
            }
        });
        // First load of the comment list. It runs last, after pd, LANG_ID and POST_ID are all set.
        webservicePosttssy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's up arrow is handled here. Returning true marks it consumed, and
        // every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Posts a like with TASK "ADD" and the given TYPE for this user and post. A success notifies
     * ResearchInstituteActivity; a network error restores the icons that the click handler
     * swapped.
     */
    private void webserviceLikUnlike(String postid,String userid,String type) {
        // Offline, only a toast is shown. No request is made and the icons stay swapped.
        if (ConnectionDetector.getInstance(ResearchInstituteDetailActivity.this).isConnectionAvailable()) {
            // The progress dialog is shown before the request is queued. Each listener path
            // dismisses it, including the catch block.
            pd.show();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("USER_ID", userid);
                jsonObject1.put("POST_ID", postid);
                jsonObject1.put("TASK", "ADD");
                jsonObject1.put("REMARK", "");
                jsonObject1.put("EXTRA1", "");
                jsonObject1.put("EXTRA2", "");
                jsonObject1.put("EXTRA3", "");
                // The like body carries the language from preferences, while the comment body
                // sends LANG_ID as "".
                jsonObject1.put("LANG_ID", LANG_ID);
                jsonObject1.put("TYPE", type);

                System.out.println("jsonObjects :https://api.vineyard.example/api/ResearchLikeComment");
                System.out.println("jsonObjects :" + jsonObject1.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example/api/ResearchLikeComment", jsonObject1,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // All four keys are read with getString, so a response without
                                // ResponseMessage, ID or DATA throws. The catch then only
                                // dismisses the dialog, even when ResponseCode is "0".
                                String responseCode = jsonObject.getString("ResponseCode");
                                jsonObject.getString("ResponseMessage");
                                jsonObject.getString("ID");
                                jsonObject.getString("DATA");
                                System.out.println("jsonObjects" + jsonObject.toString());

                                // "0" is the success code for every request in this class. On
                                // success the static handler of ResearchInstituteActivity gets an
                                // empty message with what 0.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    ResearchInstituteActivity.handler.sendEmptyMessage(0);

                                } else {
                                    pd.dismiss();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    pd.dismiss();
                    // Flips whichever icon is showing back to the other one, undoing the swap made
                    // before the request. Example: after tapping like, unlike is showing, so a
                    // failure shows like again.
                    if (ivLike.getVisibility() == View.VISIBLE) {
                        ivLike.setVisibility(View.GONE);
                        ivUnlike.setVisibility(View.VISIBLE);
                    } else {
                        ivUnlike.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(ResearchInstituteDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the comment text as REMARK with TASK "ADD". The body's TYPE is always "COMMENT",
     * whatever the type argument holds.
     */
    private void webserviceAddComment(String postid, String userid, String type,String comment) {
        if (ConnectionDetector.getInstance(ResearchInstituteDetailActivity.this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("USER_ID", userid);
                jsonObject1.put("POST_ID", postid);
                jsonObject1.put("REMARK", comment);
                jsonObject1.put("TASK", "ADD");
                jsonObject1.put("EXTRA1", "");
                jsonObject1.put("EXTRA2", "");
                jsonObject1.put("EXTRA3", "");
                jsonObject1.put("LANG_ID", "");
                jsonObject1.put("TYPE", "COMMENT");

                System.out.println("jsonObjects :https://api.vineyard.example/api/ResearchLikeComment");
                System.out.println("jsonObjects :" + jsonObject1.toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example/api/ResearchLikeComment", jsonObject1,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            try {
                                // As in the like response, a missing ID or DATA key throws. The
                                // failure is then handled like an error code: the dialog closes
                                // and no toast appears.
                                String responseCode = jsonObject.getString("ResponseCode");
                                String responseMessage = jsonObject.getString("ResponseMessage");
                                jsonObject.getString("ID");
                                jsonObject.getString("DATA");
                                System.out.println("jsonObjects" + jsonObject.toString());

                                // On success the server message is shown, the comment list is
                                // reloaded, ResearchInstituteActivity's handler receives what = 0,
                                // and the input is cleared. On failure the typed comment stays in
                                // the field.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    // The success toast shows the server's ResponseMessage.
                                    // webservicePosttssy then starts its own request, which shows
                                    // pd again until the list arrives.
                                    pd.dismiss();
                                    Toast.makeText(ResearchInstituteDetailActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                                    webservicePosttssy();
                                    ResearchInstituteActivity.handler.sendEmptyMessage(0);
                                    etComment.setText("");

                                } else {
                                    pd.dismiss();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    // A network error only closes the dialog; no message is shown and the comment
                    // text stays in the field.
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(ResearchInstituteDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Comments are loaded only from here, on opening and after a comment is added
     * successfully. A START of 0 and an END of 100000 ask for the whole range in one call.
     */
    private void webservicePosttssy() {
        // A fresh list is taken before the request and cleared again when the response arrives.
        // This way a reload never appends to the previous result.
        arraylist = new ArrayList<>();
        if (ConnectionDetector.getInstance(ResearchInstituteDetailActivity.this).isConnectionAvailable()) {
            // pd is shown only when online, so the offline branch never leaves a dialog open.
            pd.show();
            arraylist.clear();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END",100000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("POST_ID", POST_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the request body and endpoint to standard output before sending.
            System.out.println("COMMMENTSSS"+jsonObject.toString());
            System.out.println("COMMMENTSSShttps://api.vineyard.example/api/ResearchLikeComment/1");
            // The list request goes to the "/1" variant of the like and comment endpoint.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard.example/api/ResearchLikeComment/1", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Clearing again here makes sure the list holds only this
                                // response's rows, even if it was touched between sending and
                                // receiving.
                                arraylist.clear();
                                String responseCode = response.getString("ResponseCode");
                                System.out.println("COMMMENTSSS"+response.toString());
                                if (responseCode.equalsIgnoreCase("0")) {
                                    // Here DATA must be a JSON array. If it is missing or not an
                                    // array, the exception goes to the catch and the previous
                                    // adapter keeps showing its old rows.
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // Each array element becomes one bean, in server order.
                                        // Example: a DATA of three objects gives three rows.
                                        arraylist.add(parseObjecPostList(object));
                                    }
                                    // A new adapter is built on every successful load instead of
                                    // updating the old one; this matches the fresh list taken at
                                    // the start of the method.
                                    CommentAdapter adapter = new CommentAdapter(ResearchInstituteDetailActivity.this, arraylist);
                                    rvComments.setAdapter(adapter);


                                    // An empty DATA array still installs an empty adapter and
                                    // shows the no-data panel; any rows hide it.
                                    if (arraylist.size() == 0) {
                                        pd.dismiss();
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);

                                    } else {
                                        rlProductNoDataAvailable.setVisibility(View.GONE);

                                        pd.dismiss();

                                    }
                                } else {
                                    // On a non-zero code the RecyclerView keeps its old adapter,
                                    // which still refers to the list from the last successful
                                    // load, so earlier comments stay visible.
                                    pd.dismiss();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);


        } else {
            Toast.makeText(ResearchInstituteDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies five string fields from one comment object. getString throws for a missing key, and
     * the catch stops the copying there. Example: an object without PROFILE_PHOTO gets PC_ID,
     * REMARK and FULL_NAME set, while PROFILE_PHOTO and REG_DATE keep the bean's defaults.
     */
    private CommentListBean parseObjecPostList(JSONObject object) {
        CommentListBean bean = new CommentListBean();
        try {

            bean.PC_ID = object.getString("PC_ID");
            bean.REMARK = object.getString("REMARK");
            bean.FULL_NAME = object.getString("FULL_NAME");
            bean.PROFILE_PHOTO = object.getString("PROFILE_PHOTO");
            bean.REG_DATE = object.getString("REG_DATE");

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The bean is returned even after a parse failure, so every array element adds a row,
        // complete or not.
        return bean;

    }
}
