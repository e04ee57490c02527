/*
 * Binds each PostListBean in the list to a row_posts card in a RecyclerView: it fills the text
 * views, loads the post and profile images with Picasso and wires the click handlers. Taps on the
 * image, the comment icon, the comment area or the row itself open PostDetailActivity with one
 * shared set of extras copied from the bean. The download, share and save handlers take the bitmap
 * currently shown in ivPost and insert it into MediaStore; share and save then pass the returned
 * URI to a system chooser. Like and unlike swap two icons locally and post a JSON request through
 * the Volley queue held by AppController, and a ResponseCode of "0" sends message 0 to
 * PostsFragment.handler. The fields pd, USER_ID and LANG_ID are reassigned on every bind and are
 * read by the handlers of all rows.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Posts.PostDetailActivity;
import com.LorraVo.ui.Posts.PostsFragment;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps the list it was given by reference, so item count and binding always reflect that list's
 * current contents.
 */
public class PostListsAdapter extends RecyclerView.Adapter<PostListsAdapter.MyViewHolder> {


    Context context;
    /**
     * USER_ID and LANG_ID start empty and are overwritten from stored preferences on every bind,
     * so a like request uses the values read by the most recent bind of any row.
     */
    String USER_ID = "", LANG_ID = "", POST_ID = "";
    ArrayList<PostListBean> arraylist;
    AlertDialog dialog;
    RecyclerView rvAlbums;
    LinearLayout llList;
    LinearLayout llAdd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Replaced with a new dialog on every bind; handlers and response listeners read this field
     * when they run, so they get whichever dialog the latest bind created.
     */
    TransparentProgressDialog pd;
    /**
     * Only the most recent download timer is referenced; each download tap starts a new one and
     * overwrites this field.
     */
    CountDownTimer timer;




    /**
     * The context is used for inflating rows, Picasso loads, toasts, the content resolver and
     * starting activities, so it must stay valid while the list is shown.
     */
    public PostListsAdapter(Context ctx, ArrayList<PostListBean> arraylist) {
        this.context = ctx;
        this.arraylist = arraylist;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_posts, parent, false);
        return new MyViewHolder(view);

    }

    /**
     * Each text value is shown only when it is non-null, non-empty and not the text "null" in any
     * case; otherwise the view is set to empty so text from a recycled row does not remain.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        if (arraylist.get(position).POST_TITLE!=null && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("") && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("null")) {
            holder.tvPostName.setText(arraylist.get(position).POST_TITLE);
        } else {
            holder.tvPostName.setText("");
        }
        if (arraylist.get(position).getPOST_DESCRIPTION()!=null && !arraylist.get(position).getPOST_DESCRIPTION().equalsIgnoreCase("") && !arraylist.get(position).getPOST_DESCRIPTION().equalsIgnoreCase("null")) {
            holder.tvDesc.setText(arraylist.get(position).getPOST_DESCRIPTION());
        } else {
            holder.tvDesc.setText("");
        }

        // With a usable POST_IMAGE URL the image loads with the not-available placeholder while in
        // flight; otherwise the placeholder drawable itself is loaded, so the row does not keep a
        // previous post's picture.
        if (arraylist.get(position).POST_IMAGE!=null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("") && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {
            Picasso.with(context).load(arraylist.get(position).POST_IMAGE)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder.ivPost);
        } else {
            Picasso.with(context).load(R.drawable.imagenotavailable)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder.ivPost);
        }


        // A new progress dialog and a preference read happen on each bind, not once per adapter.
        pd=new TransparentProgressDialog(context,R.drawable.progress_image);
        sharedPreferenceManager=new SharedPreferenceManager(context);
        // USER_ID and LANG_ID are read between connectDB and closeDB and feed the like request
        // body.
        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        if (arraylist.get(position).getREG_DATE()!=null && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("") && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("null")) {
            holder.tvDate.setText(arraylist.get(position).getREG_DATE());
        } else {
            holder.tvDate.setText("");
        }
        if (arraylist.get(position).getCROP_NAME()!=null && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("") && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("null")) {
            holder.tvCropName.setText(arraylist.get(position).getCROP_NAME());
        } else {
            holder.tvCropName.setText("");
        }
        if (arraylist.get(position).getFULL_NAME()!=null && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("") && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("null")) {
            holder.tvUserName.setText(arraylist.get(position).getFULL_NAME());
        } else {
            holder.tvUserName.setText("");
        }
        // Like and comment counts are shown as the raw strings from the bean, with no number
        // formatting.
        if (arraylist.get(position).LIKE_COUNT!=null && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("") && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("null")) {
            holder.tvLikeCnt.setText(arraylist.get(position).LIKE_COUNT);
        } else {
            holder.tvLikeCnt.setText("");
        }
        if (arraylist.get(position).COMMENT_COUNT!=null && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("") && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("null")) {
            holder.tcCommentCnt.setText(arraylist.get(position).COMMENT_COUNT);
        } else {
            holder.tcCommentCnt.setText("");
        }
        // fit() scales the profile image to the CircleImageView's measured size; the profile
        // drawable is the fallback and placeholder.
        if (arraylist.get(position).getPROFILE_PHOTO()!=null && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("") && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("null")) {
            Picasso.with(context).load(arraylist.get(position).getPROFILE_PHOTO())
                    .placeholder(R.drawable.profile)
                    .fit()
                    .into(holder.ivProfileImg);
        }else {
            Picasso.with(context).load(R.drawable.profile)
                    .placeholder(R.drawable.profile)
                    .fit()
                    .into(holder.ivProfileImg);
        }



        // position is captured as final at bind time, so each listener reads the bean at the index
        // this row had when it was bound.
        holder.ivPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra keys do not all match bean names: POST_NAME carries POST_TITLE,
                // POST_TOTAL_LIKES carries LIKE_COUNT, POST_USER_LIKE carries IS_LIKE and
                // POST_PHOTO carries POST_IMAGE.
                Intent in = new Intent(context, PostDetailActivity.class);

                in.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                in.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                in.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                in.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                in.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                in.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                in.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                in.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                in.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                in.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());

                context.startActivity(in);
            }
        });
        // The comment icon opens the detail screen with exactly the same extras as the image tap.
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, PostDetailActivity.class);
                in.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                in.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                in.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                in.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                in.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                in.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                in.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                in.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                in.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                in.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                context.startActivity(in);
            }
        });
        // The comment area opens the detail screen with the same extras as the image tap.
        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, PostDetailActivity.class);
                in.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                in.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                in.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                in.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                in.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                in.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                in.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                in.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                in.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                in.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                context.startActivity(in);
            }
        });

        // A tap anywhere else on the row opens the detail screen with the same extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, PostDetailActivity.class);
                in.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                in.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                in.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                in.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                in.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                in.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                in.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                in.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                in.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                in.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                context.startActivity(in);
            }
        });

        // Only a usable POST_IMAGE URL starts the save; otherwise a toast shows at once and
        // nothing is written.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (arraylist.get(position).POST_IMAGE!=null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("") && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {
                    // The dialog is captured at tap time so onFinish dismisses the one it showed,
                    // even if a later bind replaces pd.
                    final TransparentProgressDialog shownPd = pd;
                    shownPd.show();
                    // short delay with the progress dialog before saving the shown image to the gallery
                    timer = new CountDownTimer(2000, 10) {
                        // With 2000 ms and a 10 ms interval there are up to 200 ticks, and they do
                        // nothing; only onFinish acts.
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            shownPd.dismiss();
                            // The drawable is read when the timer finishes, not at the click.
                            // Until Picasso has set a BitmapDrawable on ivPost, only a toast shows.
                            if (!(holder.ivPost.getDrawable() instanceof BitmapDrawable)) {
                                Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bitmap myBitmap = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                            // This writes the bitmap into the device's shared image store with a
                            // fixed title and no description. The toast is shown only when a path
                            // is returned.
                            if (MediaStore.Images.Media.insertImage(
                                    context.getContentResolver(),
                                    myBitmap,
                                    "Celeb Post",

                                    null
                            ) != null) {
                                Toast.makeText(context, "Post Image Successfully Download In Your Gallery Storage Pictures section", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }.start();
                }else {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // A missing IS_LIKE or a value of "No" (any case) means not liked and shows the like icon.
        // Any other value shows the unlike icon.
        if (arraylist.get(position).IS_LIKE == null || arraylist.get(position).IS_LIKE.equalsIgnoreCase("No")) {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.ivUnlike.setVisibility(View.GONE);
        } else {
            holder.ivLike.setVisibility(View.GONE);
            holder.ivUnlike.setVisibility(View.VISIBLE);
        }
        // Prints the raw IS_LIKE value to standard output on every bind.
        System.out.println("MYCCCCCCOUNT"+ arraylist.get(position).IS_LIKE);
        // The icons swap before the request is sent, so the row shows the new state even when
        // there is no connection or the request fails.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);

                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });

        // Restores the like icon and calls webserviceLikUnlike for this post with the current
        // USER_ID.
        holder.ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivUnlike.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });


        // The bitmap is whatever drawable ivPost shows at tap time; it is inserted into MediaStore
        // titled "Title", and the returned content URI, or null if insertion returned null,
        // becomes EXTRA_STREAM.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bitmap myBitmap = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                String savedImageURL = MediaStore.Images.Media.insertImage(context.getContentResolver(), myBitmap, "Title", null);
                Uri tempUri = savedImageURL != null ? Uri.parse(savedImageURL) : null;
                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // EXTRA_TEXT is put twice under the same key; the later put replaces this one, so
                // the chooser receives the description text with the store link.
                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, tempUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post - "+arraylist.get(position).POST_DESCRIPTION+"\n.\nShare This Post\n"+"https://play.google.com/store/apps/details?id=com.example.farmposts");
                // The chooser lets the user pick the receiving app each time instead of using a
                // default.
                Intent share = Intent.createChooser(shareIntent, "Share With friends");
                context.startActivity(share);
            }
        });
        // The share area runs the same insert-and-share flow as the share icon.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bitmap myBitmap = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                String savedImageURL = MediaStore.Images.Media.insertImage(context.getContentResolver(), myBitmap, "Title", null);
                Uri tempUri = savedImageURL != null ? Uri.parse(savedImageURL) : null;
                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, tempUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post - "+arraylist.get(position).POST_DESCRIPTION+"\n.\nShare This Post\n"+"https://play.google.com/store/apps/details?id=com.example.farmposts");
                Intent share = Intent.createChooser(shareIntent, "Share With friends");
                context.startActivity(share);
            }
        });

        // The save icon runs the same insert-and-share flow as the share icon; only the text
        // differs, by one extra space.
        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bitmap myBitmap = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                String savedImageURL = MediaStore.Images.Media.insertImage(context.getContentResolver(), myBitmap, "Title", null);
                Uri tempUri = savedImageURL != null ? Uri.parse(savedImageURL) : null;
                pd.dismiss();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, tempUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Post  - "+arraylist.get(position).POST_DESCRIPTION+"\n.\nShare This Post\n"+"https://play.google.com/store/apps/details?id=com.example.farmposts");
                Intent share = Intent.createChooser(shareIntent, "Share With friends");
                context.startActivity(share);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the size of the live list, so the count changes as soon as the caller changes the
        // list and notifies the adapter.
        return arraylist.size();
    }


    /**
     * Looks each view up once per inflated row, so every bind reuses these references instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivProfileImg;
        TextView tvPostName;
        ImageView ivPost;
        TextView tvDesc;
        TextView tvLikes;
        TextView tvDate;

        ImageView ivLike;
        ImageView ivUnlike;
        ImageView ivSave;
        ImageView ivFillSave;
        ImageView ivShare;
        ImageView ivDownload;
        ImageView ivComment;

        TextView tvDescription,tvCropName,tvUserName;
        RelativeLayout rlShare;
        RelativeLayout rlComment;
        TextView tvLikeCnt;
        TextView tcCommentCnt;

        /**
         * findViewById returns null for an id that is not in row_posts, and the bind code calls
         * methods on these fields directly.
         */
        public MyViewHolder(View v) {
            super(v);
            ivProfileImg = v.findViewById(R.id.profile_image);
            tvPostName = v.findViewById(R.id.tvName);
            ivPost = v.findViewById(R.id.imgPost);
            tvDesc = v.findViewById(R.id.tvCaption);
            tvLikes = v.findViewById(R.id.tvLikes);
            tvDate = v.findViewById(R.id.tvDate);
            ivLike = v.findViewById(R.id.ivLike);
            ivUnlike = v.findViewById(R.id.ivUnlike);
            ivSave = v.findViewById(R.id.ivSave);
            ivFillSave = v.findViewById(R.id.ivFillSave);
            ivShare = v.findViewById(R.id.ivShare);
            ivDownload = v.findViewById(R.id.ivDownload);
            ivComment = v.findViewById(R.id.ivComment);
            tvDescription = v.findViewById(R.id.tvDescription);
            tvCropName = v.findViewById(R.id.tvCropName);
            tvUserName = v.findViewById(R.id.tvUserName);
            rlShare = v.findViewById(R.id.rlShare);
            rlComment = v.findViewById(R.id.rlComment);
            tvLikeCnt = v.findViewById(R.id.tvLikeCnt);
            tcCommentCnt = v.findViewById(R.id.tcCommentCnt);

        }
    }
    /**
     * With a connection, builds a JSON body and posts it through the shared Volley queue; without
     * one, it only shows a toast, and the icons already swapped by the click handler stay as they
     * are.
     */
    private void webserviceLikUnlike(String POSTID, String USERID,String TYPE ) {



        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // TASK is always "ADD"; the direction of the action travels only in TYPE.
            JSONObject jsonObjects = new JSONObject();
            try {


                jsonObjects.put("USER_ID", USERID);
                jsonObjects.put("POST_ID", POSTID);
                jsonObjects.put("TASK", "ADD");
                // REMARK and EXTRA1 to EXTRA3 are sent as empty strings.
                jsonObjects.put("REMARK", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                // LANG_ID comes from the adapter field set during the last bind.
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("TYPE", TYPE);

                System.out.println("jsonObjects :"+ "https://api.vineyard-app.example/api/PostCommentLike");
                System.out.println("jsonObjects :"+ jsonObjects.toString());

            } catch (Exception e) {
                // If a put throws, the request is still built and sent with whatever keys were
                // added before the failure.
                e.printStackTrace();
            }
            // The request runs off the main thread, and Volley delivers both listeners on the main
            // thread, so they can touch the dialog and the handler directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://api.vineyard-app.example/api/PostCommentLike", jsonObjects,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if any of the four keys is missing, and the
                                // catch below then skips both the dismiss and the handler message.
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                String ID = response.getString("ID");
                                String JSONObject_DATA = response.getString("DATA");
                                System.out.println("jsonObjects" + response.toString());


                                    // ResponseCode "0", compared ignoring case, is the only case
                                    // that sends message 0 to PostsFragment.handler; any other
                                    // code only dismisses the dialog.
                                    if (ResponseCode.equalsIgnoreCase("0")) {
                                        pd.dismiss();
                                        PostsFragment.handler.sendEmptyMessage(0);
                                    } else {
                                        pd.dismiss();
                                    }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error dismisses the dialog and leaves the icons as the
                    // user toggled them.
                    error.printStackTrace();
                    pd.dismiss();

                }
            });
            // Enqueueing returns immediately; the response arrives later through the listeners
            // above.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Without a connection no request is built, so the server state stays unchanged while
            // the local icon has already flipped.
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }





}
