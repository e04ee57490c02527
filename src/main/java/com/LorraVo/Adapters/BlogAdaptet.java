/*
 * Binds a list of PostListBean posts into rows of R.layout.row_blogs, and wires each row's buttons
 * to screens, gallery saves, share intents and Volley requests. onBindViewHolder fills the text
 * fields and loads the post image through Glide and the profile photo through Picasso. The Glide
 * callback also Base64-encodes the bitmap into a per-bind holder that the delete request reads. On
 * each bind the adapter-wide fields USER_ID, LANG_ID and pd are rebuilt, so webserviceLikUnlike
 * and webserviceDelete use the values from the latest bind. A server ResponseCode of "0" sends
 * empty message 0 to BlogsActivity.handler.
 */
package com.LorraVo.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Blogs.BlogDetailActivity;
import com.LorraVo.ui.Blogs.BlogsActivity;
import com.LorraVo.ui.Posts.EditPostActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Each row gets its own click listeners on every bind. Field state such as pd and timer is shared
 * by all rows.
 */
public class BlogAdaptet extends RecyclerView.Adapter<BlogAdaptet.MyViewHolder> {

    /**
     * The caller's list is stored by reference, not copied. Rows and item count follow whatever
     * the caller later puts in it, once the adapter is notified.
     */
    ArrayList<PostListBean> arraylist;
    /**
     * Both IDs stay empty until the first onBindViewHolder reads them from
     * SharedPreferenceManager. They are re-read on every bind after that.
     */
    String USER_ID = "";
    String LANG_ID = "";
    /**
     * A new manager is created, opened and closed on every bind. The field keeps only the latest
     * one.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Replaced by a new dialog on every bind. Listeners that call pd.dismiss() reach whichever
     * dialog the most recent bind created.
     */
    TransparentProgressDialog pd;
    RecyclerView rvAlbums;
    LinearLayout llAdd,llList;
    AlertDialog dialog;
    /**
     * Used for image loading, toasts, the content resolver and startActivity in every listener.
     */
    Context context;
    String POST_ID = "";
    String Postphoto = "";

    /**
     * Only the context and list are set here. pd, the preference values and the timer are filled
     * in later, by binding and clicks.
     */
    public BlogAdaptet(Context context, ArrayList<PostListBean> arraylist) {
        this.context = context;
        this.arraylist = arraylist;

    }


    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params resolve.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_blogs, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // Captured once for this bind. It serves as the tag identity for the async image check,
        // and the delete listener reads it directly.
        final PostListBean model = arraylist.get(position);
        // A one-element array lets the anonymous Glide target write a value that the delete
        // listener later reads. It is new on each bind, so it starts at "" until this bind's
        // bitmap arrives.
        final String[] postPhoto = {""};
        // The tag must be set before the Glide load starts, so that the callback can tell whether
        // this holder has since been rebound to another post.
        holder.ivPost.setTag(model);


        // Every text field gets the same test: null, empty, or the literal "null" in any case
        // leaves the view empty. The description is rendered as HTML, while the title and other
        // fields are set as plain text.
        if (arraylist.get(position).POST_DESCRIPTION != null && !arraylist.get(position).POST_DESCRIPTION.equalsIgnoreCase("")
                && !arraylist.get(position).POST_DESCRIPTION.equalsIgnoreCase("null")) {

            holder.tvPostName.setText(Html.fromHtml(arraylist.get(position).POST_DESCRIPTION));
        } else {
            holder.tvPostName.setText("");
        }

        if (arraylist.get(position).POST_TITLE != null && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("")
                && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("null")) {

            holder.tvTitle.setText(arraylist.get(position).POST_TITLE);
        } else {
            holder.tvTitle.setText("");
        }

        if (arraylist.get(position).POST_IMAGE != null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("")
                && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {


            // The image is loaded as a Bitmap into a CustomTarget rather than straight into the
            // view. That lets one callback both show the image and encode it for the delete
            // request.
            Glide.with(context)
                    .asBitmap()
                    .load(arraylist.get(position).POST_IMAGE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // This is a reference comparison. If the row was bound to post A, then
                            // scrolled and rebound to post B before A's image arrived, the tag is
                            // B and A's bitmap is dropped.
                            if (holder.ivPost.getTag() != model) {
                                return;
                            }
                            // If setImageBitmap succeeds but encoding throws, the image still
                            // shows and postPhoto[0] stays "", so delete sends an empty
                            // POST_IMAGE.
                            try {

                                holder.ivPost.setImageBitmap(resource);
                                // postPhoto holds the Base64 JPEG of this row's post image. The
                                // delete request sends that value as POST_IMAGE.
                                postPhoto[0] = getStringImage(resource);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Nothing is cleared here, so ivPost keeps the last drawable it was given.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

        } else {
            // With no image URL, ivPost shows the placeholder drawable and postPhoto[0] stays "".
            Picasso.with(context).load(R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).into(holder.ivPost);
        }


        // The dialog is created but not shown here. Only the download listener shows it.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // connectDB must come before the reads and closeDB after them. The USER_ID and LANGUAGE_ID
        // values overwrite the adapter-wide fields.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();


// The date is shown as the raw string from the bean, with no parsing or formatting.
if(arraylist.get(position).getREG_DATE()!=null && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("")
        && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("null")){

        holder.tvDate.setText(arraylist.get(position).getREG_DATE());

}else {
            holder.tvDate.setText("");

    }
    if(arraylist.get(position).getCROP_NAME()!=null && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("")
            && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("null")){

        holder.tvCropName.setText(arraylist.get(position).getCROP_NAME());
    }else {
        holder.tvCropName.setText("");

    }

    if(arraylist.get(position).getFULL_NAME()!=null && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("")
            && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("null")){

        holder.tvUserName.setText(arraylist.get(position).getFULL_NAME());
    }else {
        holder.tvUserName.setText("");

    }

    // Like and comment counts stay strings, shown exactly as received. "0" is displayed, while
    // null, empty or "null" clear the view.
    if(arraylist.get(position).LIKE_COUNT!=null && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("")
            && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("null")){

        holder.tvLikeCnt.setText(arraylist.get(position).LIKE_COUNT);
    }else {
        holder.tvLikeCnt.setText("");

    }

    if(arraylist.get(position).COMMENT_COUNT!=null && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("")
            && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("null")){

        holder.tcCommentCnt.setText(arraylist.get(position).COMMENT_COUNT);
    }else {
        holder.tcCommentCnt.setText("");

    }

    if(arraylist.get(position).getPROFILE_PHOTO()!=null && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("")
            && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("null")){
        // fit() waits until ivProfileImg has been measured, then scales the downloaded photo to
        // its size.
        Picasso.with(context).load(arraylist.get(position).getPROFILE_PHOTO()).
                placeholder(R.drawable.profile)
                .fit().
                into(holder.ivProfileImg);

    }else {
        // With no photo URL, the default profile drawable itself is loaded, so the view never
        // keeps a previous row's photo.
        Picasso.with(context).load(R.drawable.profile).
                placeholder(R.drawable.profile)
                .fit().
                into(holder.ivProfileImg);
    }

    // The row, ivPost, ivComment and rlComment all open BlogDetailActivity with the same ten
    // extras. A key renamed here must be renamed in all four listeners.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, BlogDetailActivity.class);
                // The bean is looked up again at click time by the position captured at bind. This
                // reads whatever entry sits at that index when the tap happens.
                i.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                i.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                i.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                i.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                i.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                i.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                // POST_PHOTO carries the image URL from the bean, not the decoded bitmap.
                i.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                i.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                i.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                i.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());

                context.startActivity(i);
            }
        });
        holder.ivPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, BlogDetailActivity.class);
                i.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                i.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                i.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                i.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                i.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                i.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                i.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                i.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                i.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                i.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());

                context.startActivity(i);
            }
        });

   holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

        Intent i = new Intent(context, BlogDetailActivity.class);
        i.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
        i.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
        i.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
        i.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
        i.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
        i.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
        i.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
        i.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                i.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                i.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());

                context.startActivity(i);

            }
        });

holder.rlComment.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        Intent i = new Intent(context, BlogDetailActivity.class);
        i.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
        i.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
        i.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
        i.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
        i.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
        i.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
        i.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
        i.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
        i.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
        i.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());

        context.startActivity(i);

    }
});
        // The edit screen receives the same ten extras as the detail screen, plus CROP_ID.
        holder.ivedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i = new Intent(context, EditPostActivity.class);
                i.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                i.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                i.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                i.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                i.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                i.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                i.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                i.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                i.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                i.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                i.putExtra("CROP_ID", arraylist.get(position).CROP_ID);

                context.startActivity(i);

            }
        });

        // The URL check happens first. Whether a bitmap is actually showing is checked only when
        // the timer finishes.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (arraylist.get(position).POST_IMAGE != null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("")
                        && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {

                    // The dialog is captured in a local. If another bind replaces pd during the
                    // two seconds, the dialog that was shown is still the one dismissed.
                    final TransparentProgressDialog shownPd = pd;
                    shownPd.show();
                    // show the progress dialog for two seconds, then save the shown image to the gallery
                    timer = new CountDownTimer(2000, 10) {
                        // With a 10 ms interval, ticks do nothing. Only onFinish acts.
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            shownPd.dismiss();
                            // Until the Glide callback has set a BitmapDrawable on ivPost, only a
                            // toast shows. The bitmap saved is whatever ivPost shows when the timer
                            // ends.
                            if (!(holder.ivPost.getDrawable() instanceof BitmapDrawable)) {
                                Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Bitmap image = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                            String title = "Celeb Post";
                            // Saved with the title "Celeb Post" and no description. The toast is
                            // shown only when a path is returned.
                            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), image, title, null) != null) {
                                Toast.makeText(context, "Post Image Successfully Download In Your Gallery Storage Pictures section", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }.start();

                } else {

                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // An IS_LIKE of "No" (any case) shows ivLike, and any other value shows ivUnlike. If
        // IS_LIKE is null, empty or "null", ivLike is shown as for "No".
        if (arraylist.get(position).IS_LIKE != null && !arraylist.get(position).IS_LIKE.equalsIgnoreCase("")
                && !arraylist.get(position).IS_LIKE.equalsIgnoreCase("null")) {

            // The comparison ignores case, so "NO" or "no" also show ivLike. For example, "Yes" or
            // "1" shows ivUnlike.
            if (arraylist.get(position).IS_LIKE.equalsIgnoreCase("No")) {

                holder.ivLike.setVisibility(View.VISIBLE);
                holder.ivUnlike.setVisibility(View.GONE);
            } else {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);
            }

        } else {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.ivUnlike.setVisibility(View.GONE);
        }

        // Debug output to standard out of the raw IS_LIKE value on every bind.
        System.out.println("MYCCCCCCOUNT" + arraylist.get(position).IS_LIKE);


        // The icons swap at once, before and regardless of the server's reply. The post ID is
        // looked up by the bound position.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });

        // This swaps the icons back at once and sends a request through webserviceLikUnlike for
        // the post at the bound position.
        holder.ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.ivUnlike.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });

        // The delete request uses the bean captured at bind, not a position lookup. The image is
        // sent as the Base64 text in postPhoto[0], which is "" if the Glide callback has not run.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                webserviceDelete(model.POST_ID,USER_ID,model.CROP_ID,model.POST_TITLE,model.POST_DESCRIPTION,postPhoto[0]);


            }
        });

        // The bitmap must already be showing. Each share writes a new gallery entry through
        // MediaStore and attaches its content URI. If the insert returns null, EXTRA_STREAM is put
        // as null.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(holder.ivPost.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap image = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();

                // Each tap inserts another gallery image titled "Title", even when the same post
                // is shared again.
                String path = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        image,
                        "Title",
                        null);

                Uri uri = null;
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The later EXTRA_TEXT put replaces this integer resource id, so only the text
                // built below reaches the share target.
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                String description = arraylist.get(position).POST_DESCRIPTION;
                // Html.fromHtml strips the markup. For example, title "Rose" with description
                // "<b>Care</b>" gives "Blog Name - Rose\nBlog Desc - Care\n.\nShare This Post"
                // followed by the store line. A null title is concatenated as "null".
                intent.putExtra(Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "" + "\n.\nShare This Post" + "\nhttps://play.google.com/store/apps/details?id=com.example.grapeapp");

                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);
            }
        });

        // Runs the same steps as ivShare: check the drawable, insert it into MediaStore, and open
        // the chooser with the same text.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(holder.ivPost.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap image = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();

                String path = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        image,
                        "Title",
                        null);
                Uri uri = null;
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                String description = arraylist.get(position).POST_DESCRIPTION;
                intent.putExtra(Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "" + "\n.\nShare This Post" + "\nhttps://play.google.com/store/apps/details?id=com.example.grapeapp");

                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);
            }
        });

        // Also runs the full share flow: a gallery insert followed by the ACTION_SEND chooser.
        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(holder.ivPost.getDrawable() instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap image = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();

                String path = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(),
                        image,
                        "Title",
                        null);
                Uri uri = null;
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                String description = arraylist.get(position).POST_DESCRIPTION;
                intent.putExtra(Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "" + "\n.\nShare This Post" + "\nhttps://play.google.com/store/apps/details?id=com.example.grapeapp");

                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);
            }
        });




    }

    /**
     * Read from the shared list each time, so it reflects the caller's current size.
     */
    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    /**
     * Looks up all row views once per inflated row. An id missing from row_blogs leaves its field
     * null, and onBindViewHolder then throws when it uses that field.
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
        TextView tvDescription;
        TextView tvCropName;
        TextView tvUserName;
        RelativeLayout rlShare;
        RelativeLayout rlComment;
        TextView tvLikeCnt;
        TextView tcCommentCnt;
        ImageView ivedit;
        ImageView ivDelete;
        TextView tvTitle;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivProfileImg = itemView.findViewById(R.id.profile_image);
            tvPostName = itemView.findViewById(R.id.tvName);
            ivPost = itemView.findViewById(R.id.imgPost);
            tvDesc = itemView.findViewById(R.id.tvCaption);
            tvLikes = itemView.findViewById(R.id.tvLikes);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivUnlike = itemView.findViewById(R.id.ivUnlike);
            ivSave = itemView.findViewById(R.id.ivSave);
            ivFillSave = itemView.findViewById(R.id.ivFillSave);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivDownload = itemView.findViewById(R.id.ivDownload);
            ivComment = itemView.findViewById(R.id.ivComment);
            tvDescription =  itemView.findViewById(R.id.tvDescription);
            tvCropName =  itemView.findViewById(R.id.tvCropName);
            tvUserName =  itemView.findViewById(R.id.tvUserName);
            rlShare =  itemView.findViewById(R.id.rlShare);
            rlComment =  itemView.findViewById(R.id.rlComment);
            tvLikeCnt =  itemView.findViewById(R.id.tvLikeCnt);
            tcCommentCnt =  itemView.findViewById(R.id.tcCommentCnt);
            ivedit =  itemView.findViewById(R.id.ivedit);
            ivDelete =  itemView.findViewById(R.id.ivDelete);
            tvTitle =  itemView.findViewById(R.id.tvTitle);

        }

    }


    /**
     * Holds only the most recently started download timer. A second click replaces the reference,
     * and the earlier timer still runs to its own onFinish.
     */
    CountDownTimer timer;


    /**
     * Sends a like request for one post, but only when ConnectionDetector reports a connection.
     * TASK is always "ADD", and the type argument goes in TYPE. LANG_ID comes from the field set
     * at the latest bind.
     */
    private void webserviceLikUnlike(String postid, String userid, String type) {


        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObjects = new JSONObject();
            // If a put throws, the exception is printed and the request is still sent with the
            // keys added so far.
            try {

                jsonObjects.put("USER_ID", userid);
                jsonObjects.put("POST_ID", postid);
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("REMARK", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("TYPE", type);


                System.out.println("jsonObjects :https://api.grapeapp.example/api/PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Volley delivers these listeners on the main thread, so they can touch pd and the
            // handler directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.grapeapp.example/api/PostCommentLike",
                    jsonObjects,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            try {
                                // getString throws if any of the four keys is missing. That lands
                                // in the catch below, so neither the handler message nor
                                // pd.dismiss() runs.
                                String responseCode = jsonObject.getString("ResponseCode");
                                String responseMessage = jsonObject.getString("ResponseMessage");
                                String id = jsonObject.getString("ID");
                                String data = jsonObject.getString("DATA");


                                System.out.println("jsonObjects" + jsonObject.toString());


                                // Only "0", compared without case, counts as success and sends
                                // message 0 to BlogsActivity.handler. Any other code only
                                // dismisses pd, and no message is shown.
                                if (responseCode.equalsIgnoreCase("0")) {

                                    pd.dismiss();
                                    BlogsActivity.handler.sendEmptyMessage(0);


                                } else {
                                    pd.dismiss();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error the trace is printed and pd is dismissed. The
                    // icons changed on click stay as they are.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            // The request goes onto the shared AppController queue. This method returns before any
            // response.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // When there is no connection, no request is built or queued. The icon swap made by
            // the caller remains.
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Same request and response pattern as webserviceLikUnlike, but TASK is "DELETE" and the post
     * fields are sent as well. POST_IMAGE is the Base64 JPEG text, or "" when none was encoded.
     */
    private void webserviceDelete(String postid, String userid, String cropid,String postTitle,String postdescription,String postImage) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObjects = new JSONObject();
            try {

                jsonObjects.put("USER_ID", userid);
                jsonObjects.put("CROP_ID", cropid);
                jsonObjects.put("POST_TITLE", postTitle);
                jsonObjects.put("POST_DESCRIPTION", postdescription);
                jsonObjects.put("TASK", "DELETE");
                // the post to delete is identified through EXTRA1
                jsonObjects.put("EXTRA1", postid);
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                // For a JPEG of 300 KB, this Base64 string is about 400 KB plus line breaks.
                jsonObjects.put("POST_IMAGE", postImage);


                System.out.println("jsonObjects :https://api.grapeapp.example/api/FarmerPost/1");
                System.out.println("jsonObjects :" + jsonObjects.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.grapeapp.example/api/FarmerPost/1",
                    jsonObjects,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {

                            try {
                                // A missing key makes getString throw before the response code is
                                // checked. The handler is not signalled, and the row stays until
                                // the list is refreshed by other means.
                                String responseCode = jsonObject.getString("ResponseCode");
                                String responseMessage = jsonObject.getString("ResponseMessage");
                                String id = jsonObject.getString("ID");
                                String data = jsonObject.getString("DATA");


                                System.out.println("jsonObjects" + jsonObject.toString());


                                // Success sends message 0 to BlogsActivity.handler. The adapter
                                // does not remove the row from arraylist itself.
                                if (responseCode.equalsIgnoreCase("0")) {


                                    pd.dismiss();
                                    BlogsActivity.handler.sendEmptyMessage(0);


                                } else {
                                    pd.dismiss();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            // Queued on the shared AppController queue. The response is handled asynchronously by
            // the listeners above.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses to JPEG at quality 80 in memory, then Base64-encodes the bytes. Base64.DEFAULT
     * wraps lines, so the result contains newlines every 76 characters.
     */
    public String getStringImage(Bitmap bmp) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // JPEG has no alpha channel, so any transparency in the bitmap is lost in the encoded
        // result.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);

        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedImage;

    }
}
