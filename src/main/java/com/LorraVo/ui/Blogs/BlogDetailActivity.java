/*
 * Shows one post's details, which arrive as Intent extras, and lets the signed-in user like the
 * post, share its image and text, and comment on it. It also lists the post's comments, fetched
 * from a remote endpoint. onCreate binds the views, reads the extras and the stored user and
 * language ids, wires the click listeners and then loads the comments. Like and comment actions
 * post JSON through the app-wide Volley queue, and a successful response notifies BlogsActivity's
 * static handler; a successful comment also reloads the comment list. One progress dialog, pd, is
 * shared by all three requests and is dismissed on every response, parse-failure and error path.
 */
package com.LorraVo.ui.Blogs;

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

public class BlogDetailActivity extends BaseActivity {
    ImageView ivPost;
    TextView tvPostName, tvUserName, tvCropName, tvDate, tvDesc, tvLikes,tvTitle;
    ImageView ivSave, ivFillSave, ivShaer;
    ActionBar mActionBar;
    CircleImageView ivProfileImg;
    TransparentProgressDialog pd;
    RelativeLayout rlProductNoDataAvailable,rlShare;
    RecyclerView rvComments;

    ImageView ivLike, ivUnlike;
    EditText etComment;
    ImageView ivSend;
    /**
     * These defaults are overwritten in onCreate by getStringExtra, which returns null for an
     * absent extra, so every use below checks for null as well as for an empty or literal "null"
     * value.
     */
    String POST_ID = "", LANG_ID = "", USER_ID = "", POST_NAME = "", POST_DESCRIPTION = "", REG_DATE = "",
            POST_TOTAL_LIKES = "", POST_USER_LIKE = "", POST_PHOTO = "", PROFILE_PHOTO = "", CROPNAME = "",
            FULLNAME = "", From = "";
    /**
     * Opened only long enough to read USER_ID and LANGUAGE_ID, then closed again.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Backing list for the comment adapter; webservicePosttssy replaces it with a new instance on
     * each reload.
     */
    ArrayList<CommentListBean> arraylist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_details);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        ivProfileImg = (CircleImageView) findViewById(R.id.profile_image);
        tvPostName = (TextView) findViewById(R.id.tvName);
        ivSave = (ImageView) findViewById(R.id.ivSave);
        ivFillSave = (ImageView) findViewById(R.id.ivFillSave);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);


        ivPost = (ImageView) findViewById(R.id.imgPost);
        ivShaer = (ImageView) findViewById(R.id.ivShare);
        rlShare=(RelativeLayout) findViewById(R.id.rlShare);

        tvDesc = (TextView) findViewById(R.id.tvCaption);
        tvLikes = (TextView) findViewById(R.id.tvLikes);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvCropName = (TextView) findViewById(R.id.tvCropName);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivUnlike = (ImageView) findViewById(R.id.ivUnlike);
        etComment = (EditText) findViewById(R.id.edt_UserMessage);
        ivSend = (ImageView) findViewById(R.id.imageSendMsg);
        tvTitle = (TextView)findViewById(R.id.tvTitle);

        rvComments = (RecyclerView) findViewById(R.id.rvComments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));

        // The caller must supply these extras; any that are missing become null and the matching
        // view is left blank.
        POST_ID = getIntent().getStringExtra("POST_ID");
        POST_NAME = getIntent().getStringExtra("POST_NAME");
        POST_DESCRIPTION = getIntent().getStringExtra("POST_DESCRIPTION");
        REG_DATE = getIntent().getStringExtra("REG_DATE");
        POST_TOTAL_LIKES = getIntent().getStringExtra("POST_TOTAL_LIKES");
        POST_USER_LIKE = getIntent().getStringExtra("POST_USER_LIKE");
        POST_PHOTO = getIntent().getStringExtra("POST_PHOTO");
        PROFILE_PHOTO = getIntent().getStringExtra("PROFILE_PHOTO");
        CROPNAME = getIntent().getStringExtra("CROPNAME");
        FULLNAME = getIntent().getStringExtra("FULLNAME");

        From = getIntent().getStringExtra("From");

        // The description is treated as HTML, so markup in it is rendered rather than shown as
        // tags; the literal text "null" in any case, e.g. "NULL", counts as empty.
        if (POST_DESCRIPTION != null && !POST_DESCRIPTION.equalsIgnoreCase("") && !POST_DESCRIPTION.equalsIgnoreCase("null")) {
            tvPostName.setText(Html.fromHtml(POST_DESCRIPTION));
        } else {
            tvPostName.setText("");
        }
        if (From != null && !From.equalsIgnoreCase("") && !From.equalsIgnoreCase("null")) {
            // Opened from the saved list, the post hides both save icons so it cannot be saved
            // again from here.
            if (From.equalsIgnoreCase("Saved")) {
                ivFillSave.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
            }
        }
        // Created before any request can run, since the comment load at the end of onCreate shows
        // it immediately.
        pd = new TransparentProgressDialog(BlogDetailActivity.this, R.drawable.progress_image);

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the bitmap currently shown in ivPost, which is the loaded photo or the
                // placeholder Picasso set.
                Bitmap icon = ((BitmapDrawable) ivPost.getDrawable()).getBitmap();

                Uri uri = null;
                // Writes the bitmap into the shared media store so other apps can read it through
                // a content Uri; if the insert returns null, the share goes out with a null stream
                // extra.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Title", null);
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(sharingIntent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // This share sends the raw description, including any HTML markup, unlike the two
                // share handlers below, which pass it through Html.fromHtml.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Post Name - " + POST_NAME + "\nPost Desc - " + POST_DESCRIPTION +
                                "\n." +
                                "\nMy Celib \n" +
                                " Please download this App. to join social app and create your page and enjoy post " +
                                "with your friends." +
                                "\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyard");

                Intent in = Intent.createChooser(sharingIntent, "Share With friends");
                startActivity(in);

            }
        });

        // The user and language ids must be read before webservicePosttssy runs at the end of
        // onCreate, because the comment request sends LANG_ID.
        sharedPreferenceManager = new SharedPreferenceManager(BlogDetailActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        if (POST_NAME != null && !POST_NAME.equalsIgnoreCase("") && !POST_NAME.equalsIgnoreCase("null")) {
            tvTitle.setText(POST_NAME);
        } else {
            tvTitle.setText("");
        }
        if (REG_DATE != null && !REG_DATE.equalsIgnoreCase("") && !REG_DATE.equalsIgnoreCase("null")) {
            tvDate.setText(REG_DATE);
        } else {
            tvDate.setText("");
        }
        if (FULLNAME != null && !FULLNAME.equalsIgnoreCase("") && !FULLNAME.equalsIgnoreCase("null")) {
            tvUserName.setText(FULLNAME);
        } else {
            tvUserName.setText("");
        }
        if (CROPNAME != null && !CROPNAME.equalsIgnoreCase("") && !CROPNAME.equalsIgnoreCase("null")) {
            tvCropName.setText(CROPNAME);
        } else {
            tvCropName.setText("");
        }
        if (POST_TOTAL_LIKES != null && !POST_TOTAL_LIKES.equalsIgnoreCase("") && !POST_TOTAL_LIKES.equalsIgnoreCase(
                "null")) {
            // A count such as "12" is shown as "12 Likes".
            tvLikes.setText(POST_TOTAL_LIKES + " Likes");
        } else {
            tvLikes.setText("");
        }
        if (POST_USER_LIKE != null && !POST_USER_LIKE.equalsIgnoreCase("") && !POST_USER_LIKE.equalsIgnoreCase(
                "null")) {
            // "No" means the user has not liked the post, so the like icon is offered; any other
            // non-empty value, e.g. "Yes", shows the unlike icon. With no value, neither icon's
            // visibility is changed and the layout default stands.
            if (POST_USER_LIKE.equalsIgnoreCase("No")) {
                ivLike.setVisibility(View.VISIBLE);
                ivUnlike.setVisibility(View.GONE);
            } else {
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);
            }
        }
        if (POST_PHOTO != null && !POST_PHOTO.equalsIgnoreCase("") && !POST_PHOTO.equalsIgnoreCase("null")) {
            // Picasso shows the placeholder while the URL loads; a blank URL loads the placeholder
            // drawable itself, so ivPost always ends up with an image to share.
            Picasso.with(BlogDetailActivity.this).load(POST_PHOTO).placeholder(R.drawable.imagenotavailable).into(
                    ivPost);
        } else {
            Picasso.with(BlogDetailActivity.this).load(R.drawable.imagenotavailable).placeholder(R.drawable
                    .imagenotavailable).into(ivPost);
        }
        if (PROFILE_PHOTO != null && !PROFILE_PHOTO.equalsIgnoreCase("") && !PROFILE_PHOTO.equalsIgnoreCase("null")) {
            // fit() sizes the image to the circular view's measured bounds.
            Picasso.with(BlogDetailActivity.this).load(PROFILE_PHOTO).placeholder(R.drawable.profile).fit().into(
                    ivProfileImg);
        } else {
            Picasso.with(BlogDetailActivity.this).load(R.drawable.profile).placeholder(R.drawable.profile).fit().
                    into(ivProfileImg);
        }
        // The icons switch before the request is sent. The error callback switches them back; the
        // success callback does not.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);
                // With no connection, webserviceLikUnlike only shows a toast, and the icons stay
                // switched because the error callback that would restore them never runs.
                webserviceLikUnlike(POST_ID, USER_ID, "Like");
            }
        });
        ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnlike.setVisibility(View.GONE);
                ivLike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(POST_ID, USER_ID, "Like");
            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only an empty string, so a comment of spaces alone is
                // still sent.
                String comment = etComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    etComment.setError("Enter Comment");
                    etComment.requestFocus();
                } else {
                    webserviceAddComment(POST_ID, USER_ID, "Comment", comment);
                }
            }
        });
        ivShaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap icon = ((BitmapDrawable) ivPost.getDrawable()).getBitmap();

                Uri uri = null;
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Title", null);
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(sharingIntent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Post Name - " + POST_NAME + "\nPost Desc - " + Html.fromHtml(POST_DESCRIPTION == null ? "" : POST_DESCRIPTION) +
                                "\n." +
                                "\nMy Celib \n" +
                                " Please download this App. to join social app and create your page and enjoy post " +
                                "with your friends." +
                                "\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyard");

                Intent in = Intent.createChooser(sharingIntent, "Share With friends");
                startActivity(in);


            }
        });

		// Same share flow as ivShaer, but with a shorter message body.
		rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bitmap icon = ((BitmapDrawable) ivPost.getDrawable()).getBitmap();

                Uri uri = null;
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), icon, "Title", null);
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(sharingIntent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Post Name - " + POST_NAME + "\nPost Desc - " + Html.fromHtml(POST_DESCRIPTION == null ? "" : POST_DESCRIPTION) +
                                "\n." +
                                "\nShare This Post" +
                                "\nhttps://play.google.com/store/apps/details?id=com.example.vineyard");


                Intent in = Intent.createChooser(sharingIntent, "Share With friends");
                startActivity(in);


            }
        });
        // Loads the comment list once the views, ids and progress dialog are ready.
        webservicePosttssy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, arrives as android.R.id.home and is
        // handled like the back button; returning true marks the event consumed, and every other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts a like-type entry for the post with TASK "ADD" and the given TYPE. The caller has
     * already switched the icons, and only the error callback switches them back.
     */
    private void webserviceLikUnlike(final String POST_ID, String USER_ID, String TYPE) {
        // Without a connection, no request is queued and the progress dialog is never shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("USER_ID", USER_ID);
                jsonObjects.put("POST_ID", POST_ID);
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("REMARK", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("TYPE", TYPE);
                System.out.println("jsonObjects :" + "https://api.vineyard.example/api/PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example/api/PostCommentLike", jsonObjects,
                    new
                            Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // getString throws if any of these four keys is missing;
                                        // the catch below then dismisses the dialog and the icons
                                        // keep their switched state.
                                        String ResponseCode = response.getString("ResponseCode");
                                        String ResponseMessage = response.getString("ResponseMessage");
                                        String ID = response.getString("ID");
                                        String DATA = response.getString("DATA");
                                        System.out.println("jsonObjects" + response.toString());
                                        // "0" is the only code treated as success, and only
                                        // success notifies BlogsActivity's static handler with
                                        // what = 0.
                                        if (ResponseCode.equalsIgnoreCase("0")) {
                                            pd.dismiss();
                                           BlogsActivity.handler.sendEmptyMessage(0);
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
                public void onErrorResponse(VolleyError error) {
                    // hide the progress dialog
                    error.printStackTrace();
                    pd.dismiss();
                    // Flips whichever icon is visible now, undoing the switch the click handler
                    // made before sending.
                    if (ivLike.getVisibility() == View.VISIBLE) {
                        ivLike.setVisibility(View.GONE);
                        ivUnlike.setVisibility(View.VISIBLE);
                    } else {
                        ivUnlike.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                    }
                }
            }) {

            };
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } else {
            Toast.makeText(BlogDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Posts the comment text as REMARK with TASK "ADD" and TYPE "COMMENT", sending an empty
     * LANG_ID. On success it reloads the comment list and clears the input.
     */
    private void webserviceAddComment(final String POST_ID, String USER_ID, String TYPE, String REMARK) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("USER_ID", USER_ID);
                jsonObjects.put("POST_ID", POST_ID);
                jsonObjects.put("REMARK", REMARK);
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                // Unlike the like request, the comment request sends LANG_ID as an empty string,
                // not the stored language id.
                jsonObjects.put("LANG_ID", "");
                jsonObjects.put("TYPE", "COMMENT");
                System.out.println("jsonObjects :" + "https://api.vineyard.example/api/PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example/api/PostCommentLike", jsonObjects,
                    new
                            Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String ResponseCode = response.getString("ResponseCode");
                                        String ResponseMessage = response.getString("ResponseMessage");
                                        String ID = response.getString("ID");
                                        String DATA = response.getString("DATA");
                                        System.out.println("jsonObjects" + response.toString());
                                        if (ResponseCode.equalsIgnoreCase("0")) {
                                            pd.dismiss();
                                            Toast.makeText(BlogDetailActivity.this, ResponseMessage, Toast
                                                    .LENGTH_LONG).show();
                                            // webservicePosttssy shows the same pd again, so the
                                            // dialog dismissed just above reappears until the
                                            // reload finishes.
                                            webservicePosttssy();
											// BlogsActivity's static handler receives what = 0
											// after the comment list reload has been queued.
											BlogsActivity.handler.sendEmptyMessage(0);
                                            // The input is cleared only on code "0"; on any other
                                            // outcome the typed comment stays so the user can send
                                            // it again.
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
                public void onErrorResponse(VolleyError error) {
                    // hide the progress dialog
                    error.printStackTrace();
                    // Only the dialog is dismissed here; the typed comment and the on-screen list
                    // are left as they are.
                    pd.dismiss();
                }
            }) {

            };
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } else {
            Toast.makeText(BlogDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Loads the comments of POST_ID from the "/1" variant of the shared endpoint, asking for rows
     * 0 to 100000 in one request, on opening and after each added comment.
     */
    private void webservicePosttssy() {
        // A fresh list is taken before the connectivity check, so the adapter on screen keeps
        // the old comments until a new adapter replaces it.
        arraylist = new ArrayList<>();

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject jsonObjects = new JSONObject();
            try {
                // START 0 and END 100000 ask for the whole range in one page, so no paging is
                // done.
                jsonObjects.put("START", 0);
                jsonObjects.put("END", 100000);
                jsonObjects.put("WORD", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("POST_ID", POST_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("COMMMENTSSS" + jsonObjects.toString());
            System.out.println("COMMMENTSSS" + "https://api.vineyard.example/api/PostCommentLike" + "/" + "1");
            // The load goes to the same endpoint as like and comment, with "/1" appended to the
            // path.
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example/api/PostCommentLike"
                    + "/" + "1", jsonObjects,
                    new
                            Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // The listener reads the field, not a captured local, so
                                        // it fills whichever list the latest call created;
                                        // clearing it first keeps one response's rows from being
                                        // added after another's.
                                        arraylist.clear();
                                        String ResponseCode = response.getString("ResponseCode");
                                        System.out.println("COMMMENTSSS" + response.toString());
                                        if (ResponseCode.equalsIgnoreCase("0")) {
                                            // Here DATA is read as an array, whereas the like and
                                            // comment responses read DATA as a string.
                                            JSONArray DATA = response.getJSONArray("DATA");
                                            pd.dismiss();
                                            for (int i = 0; i < DATA.length(); i++) {
                                                // Rows are parsed in server order, and a row that
                                                // fails to parse still adds a partly filled bean.
                                                arraylist.add(parseObjecPostList(DATA.getJSONObject(i)));
                                            }
                                            // A new adapter is set on every successful load
                                            // instead of notifying the old one of changes.
                                            CommentAdapter mAdapter = new CommentAdapter(BlogDetailActivity.this,
                                                    arraylist);
                                            rvComments.setAdapter(mAdapter);
                                            // An empty DATA array still sets an empty adapter and
                                            // also shows the no-data layout.
                                            if (arraylist.size() == 0) {
                                                pd.dismiss();
                                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                            } else {
                                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                                pd.dismiss();
                                            }
                                        } else {
                                            // A non-zero code leaves the previous adapter and
                                            // no-data state unchanged.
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
                    // hide the progress dialog
                    error.printStackTrace();
                    pd.dismiss();
                }
            }) {

            };
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } else {
            Toast.makeText(BlogDetailActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Reads the five fields in order and stops at the first missing key. If REMARK is absent, for
     * example, PC_ID is set, but REMARK, FULL_NAME, PROFILE_PHOTO and REG_DATE keep the bean's
     * defaults. The exception is caught here, so the bean is still returned.
     */
    private CommentListBean parseObjecPostList(JSONObject jsonObject) {
        CommentListBean pObj = new CommentListBean();
        try {
            pObj.PC_ID = jsonObject.getString("PC_ID");
            pObj.REMARK = jsonObject.getString("REMARK");
            pObj.FULL_NAME = jsonObject.getString("FULL_NAME");
            pObj.PROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            pObj.REG_DATE = jsonObject.getString("REG_DATE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pObj;
    }

}
