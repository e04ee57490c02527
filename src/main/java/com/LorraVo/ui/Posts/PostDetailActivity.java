/*
 * Shows one post passed in through Intent extras, lets the user like it, comment on it and share
 * its image, and lists its comments fetched from the server. onCreate binds the views, copies the
 * extras into fields, reads the user and language IDs from SharedPreferenceManager, fills the
 * header views, wires the click listeners and finally calls webservicePosttssy to load the
 * comments. The like and comment calls post JSON to the PostCommentLike endpoint through the
 * Volley queue held by AppController, and the comment list uses its "/1" variant. All three
 * requests share one progress dialog, pd, which is shown before each request is queued and
 * dismissed on every response and error path.
 */
package com.LorraVo.ui.Posts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State lives in fields so that the anonymous click listeners and the Volley callbacks, which run
 * after onCreate has returned, can read the post ID, the user ID and the views.
 */
public class PostDetailActivity extends BaseActivity {
    /**
     * One dialog is reused by every request, so overlapping requests share a single indicator and
     * the first callback to finish dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * POST_ID comes from the Intent; USER_ID and LANG_ID are read from SharedPreferenceManager in
     * onCreate and sent with the like and comment-list requests.
     */
    String POST_ID = "",LANG_ID="",USER_ID="";
    String POST_NAME = "";
    String POST_DESCRIPTION = "";
    String REG_DATE = "";
    String POST_TOTAL_LIKES = "";
    String POST_USER_LIKE = "";
    String POST_PHOTO = "";
    String PROFILE_PHOTO = "";
    String CROPNAME = "";
    ActionBar mActionBar;
    String FULLNAME = "";
    /**
     * Extra that names the calling screen; only the value "Saved" changes anything, by hiding both
     * save icons.
     */
    String From = "";
    ImageView ivPost,ivShaer,ivSend;
    ImageView ivLike,ivUnlike;
    TextView tvPostName, tvDesc, tvLikes, tvDate, tvCropName, tvUserName;
    CircleImageView ivProfileImg;
    ImageView ivSave,ivFillSave;
    RecyclerView rvComments;
    RelativeLayout rlProductNoDataAvailable;
    RelativeLayout rlShare;
    EditText etComment;
    /**
     * Backing list for the CommentAdapter; webservicePosttssy replaces it with a new list on each
     * call and fills it from the response.
     */
    ArrayList<CommentListBean> arraylist = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setContentView must run before the findViewById calls below, or each of them returns
        // null.
        setContentView(R.layout.activity_post_detail);
        // The result is used without a null check, so the activity needs a theme that supplies an
        // action bar.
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
        rlShare=(RelativeLayout)findViewById(R.id.rlShare);
        tvDesc = (TextView) findViewById(R.id.tvCaption);
        tvLikes = (TextView) findViewById(R.id.tvLikes);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvCropName = (TextView) findViewById(R.id.tvCropName);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        ivUnlike = (ImageView) findViewById(R.id.ivUnlike);
        etComment=(EditText)findViewById(R.id.edt_UserMessage);
        ivSend=(ImageView)findViewById(R.id.imageSendMsg);
        rvComments = (RecyclerView) findViewById(R.id.rvComments);
        // The layout manager is set here once, so every adapter that webservicePosttssy attaches
        // later lays out its rows vertically.
        rvComments.setLayoutManager(new LinearLayoutManager(this));

        // getStringExtra returns null for any key the caller left out, which is why each value
        // below is checked for null before it is used.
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
        // A value counts as missing when it is null, empty, or the literal text "null" in any
        // letter case; a missing value clears the view instead of showing that text.
        if (POST_NAME != null && !POST_NAME.equalsIgnoreCase("") && !POST_NAME.equalsIgnoreCase("null")) {
            tvPostName.setText(POST_NAME);
        } else {
            tvPostName.setText("");
        }
        // Any From value other than "Saved" in any letter case leaves the save icons as the layout
        // declares them.
        if (From != null && !From.equalsIgnoreCase("") && !From.equalsIgnoreCase("null")) {
            if (From.equalsIgnoreCase("Saved")) {
                ivFillSave.setVisibility(View.GONE);
                ivSave.setVisibility(View.GONE);
            }
        }

        // Created before any listener is set, because every listener and request below calls show
        // or dismiss on it.
        pd = new TransparentProgressDialog(PostDetailActivity.this, R.drawable.progress_image);
        // Writes the bitmap currently shown in ivPost to MediaStore and opens a share chooser for
        // it. The cast requires ivPost to hold a BitmapDrawable. When insertImage fails it returns
        // null, and the stream extra is then null.
        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivPost.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                Uri bmpUri = null;
                if (pathofBmp != null) {
                    bmpUri = Uri.parse(pathofBmp);
                } else {
                    bmpUri = null;
                }
                pd.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Post  - "+POST_DESCRIPTION+"\n.\nMy Celib \n " +" Please download this App. to join social app and create your page and enjoy post with your friends.\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyardapp");

                // Here you're passing a content title to dialog title
                Intent chooser = Intent.createChooser(share, ("Share With friends"));
                // createChooser shows the app picker on every tap rather than reusing a default
                // handler.
                startActivity(chooser);


            }
        });


        // Read once per creation; connectDB and closeDB bracket the two reads.
        sharedPreferenceManager=new SharedPreferenceManager(PostDetailActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        if (POST_DESCRIPTION != null && !POST_DESCRIPTION.equalsIgnoreCase("") && !POST_DESCRIPTION.equalsIgnoreCase("null")) {
            tvDesc.setText(POST_DESCRIPTION);
        } else {
            tvDesc.setText("");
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
        // The count is shown as it was received plus a suffix, e.g. "12" becomes "12 Likes".
        if (POST_TOTAL_LIKES != null && !POST_TOTAL_LIKES.equalsIgnoreCase("") && !POST_TOTAL_LIKES.equalsIgnoreCase("null")) {
            tvLikes.setText(POST_TOTAL_LIKES + " Likes");
        } else {
            tvLikes.setText("");
        }
        // Any value other than "No" counts as liked and shows ivUnlike. When the extra is missing,
        // neither visibility is changed and the layout defaults stay.
        if (POST_USER_LIKE != null && !POST_USER_LIKE.equalsIgnoreCase("") && !POST_USER_LIKE.equalsIgnoreCase("null")) {
            if (POST_USER_LIKE.equalsIgnoreCase("No")) {
                ivLike.setVisibility(View.VISIBLE);
                ivUnlike.setVisibility(View.GONE);
            } else {
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);
            }
        }
        // Picasso loads asynchronously, so the placeholder shows until the URL has loaded; with no
        // URL, the placeholder drawable itself is loaded.
        if (POST_PHOTO != null && !POST_PHOTO.equalsIgnoreCase("") && !POST_PHOTO.equalsIgnoreCase("null")) {
            Picasso.with(this).load(POST_PHOTO).placeholder(R.drawable.imagenotavailable).into(ivPost);
        } else {
            Picasso.with(this).load(R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).into(ivPost);
        }

        if (PROFILE_PHOTO != null && !PROFILE_PHOTO.equalsIgnoreCase("") && !PROFILE_PHOTO.equalsIgnoreCase("null")) {
            // fit() makes Picasso wait until the circular view has been measured and then resize
            // the image to its size.
            Picasso.with(this).load(PROFILE_PHOTO).placeholder(R.drawable.profile).fit().into(ivProfileImg);
        } else {
            Picasso.with(this).load(R.drawable.profile).placeholder(R.drawable.profile).fit().into(ivProfileImg);
        }

        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icons before the request is sent; the error listener swaps them back
                // if the request fails.
                ivLike.setVisibility(View.GONE);
                ivUnlike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(POST_ID,USER_ID,"Like");
            }
        });
        // Same order as the like listener: the icons are swapped first and the request is sent
        // after.
        ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ivUnlike.setVisibility(View.GONE);
                ivLike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(POST_ID,USER_ID,"Like");

            }
        });
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only rejects a zero-length string, so a comment made only of
                // spaces passes this check and is sent.
                String msgs=etComment.getText().toString();
                if (TextUtils.isEmpty(msgs))
                {
                    // The error message appears on the field and focus moves there; nothing is
                    // sent.
                    etComment.setError("Enter Comment");
                    etComment.requestFocus();
                }
                else
                {
                // On a successful reply the response handler reloads the comments and clears this
                // field.
                webserviceAddComment(POST_ID,USER_ID,"Comment",msgs);
                }
            }
        });
        ivShaer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as the save icon: store the displayed bitmap in MediaStore, build an
                // image/jpeg ACTION_SEND with that URI and the description text, and open a
                // chooser.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivPost.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                Uri bmpUri = null;
                if (pathofBmp != null) {
                    bmpUri = Uri.parse(pathofBmp);
                } else {
                    bmpUri = null;
                }
                pd.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Post  - "+POST_DESCRIPTION+"\n.\nMy Celib \n " +" Please download this App. to join social app and create your page and enjoy post with your friends.\n\nhttps://play.google.com/store/apps/details?id=com.example.vineyardapp");

                // Here you're passing a content title to dialog title
                Intent chooser = Intent.createChooser(share, ("Share With friends"));
                startActivity(chooser);


            }
        });

        // Same as the two icon listeners except for the closing text of the shared message.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivPost.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
                Uri bmpUri = null;
                if (pathofBmp != null) {
                    bmpUri = Uri.parse(pathofBmp);
                } else {
                    bmpUri = null;
                }
                pd.dismiss();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Post  - "+POST_DESCRIPTION+"\n.\nShare This Post\n" +
                        "https://play.google.com/store/apps/details?id=com.example.vineyardapp");

                // Here you're passing a content title to dialog title
                Intent chooser = Intent.createChooser(share, ("Share With friends"));
                startActivity(chooser);


            }
        });
        // Runs last so that LANG_ID and POST_ID are already set when the comment request body is
        // built.
        webservicePosttssy();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it acts like Back, and returning
        // true consumes the event.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts a like toggle for the post. On screen, the reply only dismisses pd and, when
     * ResponseCode is "0", sends message 0 to the static handler in PostsFragment, because the
     * caller has already swapped the icons. With no connection a toast is shown and the icons stay
     * swapped.
     */
    private void webserviceLikUnlike(String POST_ID, String USER_ID, String TYPE) {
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
                System.out.println("jsonObjects :" + "https://api.vineyard-app.example/api/" + "PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // JsonObjectRequest sends jsonObjects as the POST body and parses the reply as a JSON
            // object before onResponse is called.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/" + "PostCommentLike", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if any of these four keys is absent, and the catch then
                        // only dismisses pd. So a reply that has no ID or DATA is treated as a
                        // failure even when ResponseCode is "0".
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");
                        String DATA = response.getString("DATA");
                        System.out.println("jsonObjects" + response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            PostsFragment.handler.sendEmptyMessage(0);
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
                    error.printStackTrace();
                    pd.dismiss();
                    // Decides the direction from the icon shown now: after a tap on ivLike, ivLike
                    // is GONE, so the else branch shows ivLike again and hides ivUnlike.
                    if (ivLike.getVisibility() == View.VISIBLE) {
                        ivLike.setVisibility(View.GONE);
                        ivUnlike.setVisibility(View.VISIBLE);
                    } else {
                        ivUnlike.setVisibility(View.GONE);
                        ivLike.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The request runs on the Volley queue, and its listeners are called later on the main
            // thread, where they can touch the views.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts a new comment with the typed text as REMARK and a fixed TYPE of "COMMENT". LANG_ID is
     * sent empty here, while the other two requests send the stored language.
     */
    private void webserviceAddComment(String POST_ID, String USER_ID, String TYPE,String msgs) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("USER_ID", USER_ID);
                jsonObjects.put("POST_ID", POST_ID);
                jsonObjects.put("REMARK", msgs);
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", "");
                jsonObjects.put("TYPE", "COMMENT");
                System.out.println("jsonObjects :" + "https://api.vineyard-app.example/api/" + "PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/" + "PostCommentLike", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");
                        String DATA = response.getString("DATA");
                        System.out.println("jsonObjects" + response.toString());
                        // On success the comment list is fetched again, the PostsFragment handler
                        // is notified and the input is cleared. With any other code the typed text
                        // stays in the field so it can be sent again.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            Toast.makeText(PostDetailActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                            // The reload calls pd.show() again, so the dismiss above is followed
                            // by a second indicator while the list loads.
                            webservicePosttssy();
                            PostsFragment.handler.sendEmptyMessage(0);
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
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fetches the comments for POST_ID. A fresh list is taken before the request and cleared again
     * when the response arrives, so a late response never adds to old rows.
     */
    private void webservicePosttssy() {
        // Because the field is replaced, the adapter from the previous load keeps its own list,
        // while this response fills the new one.
        arraylist = new ArrayList<>();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject jsonObjects = new JSONObject();
            try {
                // START 0 and END 100000 ask for the whole range of comments in a single page.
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
            System.out.println("COMMMENTSSS"+jsonObjects.toString());
            System.out.println("COMMMENTSSS"+"https://api.vineyard-app.example/api/" + "PostCommentLike" + "/1");
            // The list request goes to the same endpoint as likes and comments, with a "/1"
            // suffix.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/" + "PostCommentLike" + "/1", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        System.out.println("COMMMENTSSS"+response.toString());
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // getJSONArray throws when DATA is absent or is not an array; the
                            // catch then dismisses pd and leaves the previous adapter attached.
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            pd.dismiss();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                arraylist.add(parseObjecPostList(jsonarray.getJSONObject(i)));
                            }
                            // Each successful load attaches a new adapter instead of notifying the
                            // previous one.
                            CommentAdapter commentAdapter = new CommentAdapter(
                                    PostDetailActivity.this, arraylist);
                            rvComments.setAdapter(commentAdapter);
                            // An empty DATA array shows the no-data layout; otherwise that layout
                            // is hidden.
                            if (arraylist.size() == 0) {
                                pd.dismiss();
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            } else {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                pd.dismiss();
                            }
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
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies five string fields from one comment object. getString throws on the first missing
     * key, and the catch returns the bean with only the fields set before that key. For example,
     * with no FULL_NAME, PC_ID and REMARK are set, while FULL_NAME, PROFILE_PHOTO and REG_DATE
     * keep the bean's defaults.
     */
    private CommentListBean parseObjecPostList(JSONObject jsonObject) {
        CommentListBean bean = new CommentListBean();
        try {

            bean.PC_ID = jsonObject.getString("PC_ID");
            bean.REMARK = jsonObject.getString("REMARK");
            bean.FULL_NAME = jsonObject.getString("FULL_NAME");
            bean.PROFILE_PHOTO = jsonObject.getString("PROFILE_PHOTO");
            bean.REG_DATE = jsonObject.getString("REG_DATE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
