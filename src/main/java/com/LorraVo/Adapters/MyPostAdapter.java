/*
 * Binds a list of PostListBean entries to row_mypost rows, showing the title, description, date,
 * crop, author, counts, profile photo and post image, and wires each row's buttons. Taps on the
 * row, the image or the comment areas open PostDetailActivity with the post's fields as extras,
 * while the edit icon opens EditPostActivity. Post images come through a Glide target kept on each
 * holder, which also stores a Base64 JPEG of the bitmap that the delete request later sends. Like
 * and delete go out through Volley and use the USER_ID, LANG_ID and pd fields set during binding.
 * Download, share and save read the bitmap shown in ivPost and insert it into the MediaStore.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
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
import com.LorraVo.ui.Posts.EditPostActivity;
import com.LorraVo.ui.Posts.MyPostsActivity;
import com.LorraVo.ui.Posts.PostDetailActivity;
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

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.MyViewHolder> {
    AlertDialog dialog;
    /**
     * Replaced with a new dialog on every bind, so it holds the one created for the most recently
     * bound row. The network callbacks and share handlers dismiss whatever it holds when they run.
     */
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * USER_ID and LANG_ID are read again from preferences on every bind and are the values the
     * like and delete requests send. They stay empty until the first row is bound.
     */
    String USER_ID = "", LANG_ID = "", POST_ID = "", Postphoto = "";
    /**
     * Each download click replaces this with a new two-second timer.
     */
    CountDownTimer timer;
    RecyclerView rvAlbums;
    LinearLayout llList, llAdd;
    Context context;
    /**
     * Stored by reference, not copied, so getItemCount and binding read the caller's list as it is
     * at that moment.
     */
    ArrayList<PostListBean> arraylist;

    public MyPostAdapter(Context ctx, ArrayList<PostListBean> arrayList) {
        this.context = ctx;
        this.arraylist = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mypost, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Captured once so the delete dialog keeps this row's bean. The other listeners read
        // arraylist again at the bound position when they are clicked.
        final PostListBean model = arraylist.get(position);
        // Each text field is shown only when it is non-null, not empty and not the text "null" in
        // any case, so a title of "NULL" shows an empty label. The else branch clears text that a
        // recycled view may still show from an earlier row.
        if (arraylist.get(position).POST_TITLE != null && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("") && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("null")) {

            holder.tvPostName.setText(arraylist.get(position).POST_TITLE);

        } else {
            holder.tvPostName.setText("");
        }

        if (arraylist.get(position).getPOST_DESCRIPTION() != null && !arraylist.get(position).getPOST_DESCRIPTION().equalsIgnoreCase("") && !arraylist.get(position).getPOST_DESCRIPTION().equalsIgnoreCase("null")) {

            holder.tvDesc.setText(arraylist.get(position).getPOST_DESCRIPTION());

        } else {
            holder.tvDesc.setText("");
        }


        // A recycled holder can still have a load pending for its previous row. Clearing it keeps
        // that bitmap from landing in this row, and resetting postPhoto keeps a delete on this row
        // from sending the earlier row's image.
        Glide.with(context).clear(holder.postTarget);
        holder.postTarget = null;
        holder.postPhoto = "";

        if (arraylist.get(position).POST_IMAGE != null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("") && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {

            // The target is kept on the holder so the next bind can clear it. On arrival the
            // bitmap is shown and encoded by getStringImage, so postPhoto stays empty until the
            // load finishes.
            holder.postTarget = Glide.with(context).asBitmap().load(arraylist.get(position).POST_IMAGE).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    try {

                        holder.ivPost.setImageBitmap(bitmap);
                        holder.postPhoto = getStringImage(bitmap);
                    } catch (Exception e) {
                        // If encoding fails the bitmap is already shown, and the failure is only
                        // logged, so postPhoto keeps its empty value.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls this when the target is cleared, as on the next bind. The
                    // delivered bitmap must no longer be displayed, so the view falls back to the
                    // given placeholder, which may be null.
                    holder.ivPost.setImageDrawable(placeholder);
                }
            });

        } else {
            // With no usable image URL the row shows the bundled fallback drawable.
            Picasso.with(context).load(R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).into(holder.ivPost);
        }


        // Created anew on each bind and stored in the shared pd field, replacing the previous
        // row's dialog.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        // Preferences are opened and closed around the two reads on every bind, so the ids match
        // what was stored when the latest row was bound.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();

        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");

        sharedPreferenceManager.closeDB();

        if (arraylist.get(position).getREG_DATE() != null && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("") && !arraylist.get(position).getREG_DATE().equalsIgnoreCase("null")) {

            holder.tvDate.setText(arraylist.get(position).getREG_DATE());

        } else {
            holder.tvDate.setText("");
        }

        if (arraylist.get(position).getCROP_NAME() != null && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("") && !arraylist.get(position).getCROP_NAME().equalsIgnoreCase("null")) {

            holder.tvCropName.setText(arraylist.get(position).getCROP_NAME());

        } else {
            holder.tvCropName.setText("");
        }
        if (arraylist.get(position).getFULL_NAME() != null && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("") && !arraylist.get(position).getFULL_NAME().equalsIgnoreCase("null")) {

            holder.tvUserName.setText(arraylist.get(position).getFULL_NAME());

        } else {
            holder.tvUserName.setText("");
        }

        // Counts are shown as the raw strings from the bean. Nothing parses them as numbers, so
        // any text passes through.
        if (arraylist.get(position).LIKE_COUNT != null && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("") && !arraylist.get(position).LIKE_COUNT.equalsIgnoreCase("null")) {

            holder.tvLikeCnt.setText(arraylist.get(position).LIKE_COUNT);

        } else {
            holder.tvLikeCnt.setText("");
        }

        if (arraylist.get(position).COMMENT_COUNT != null && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("") && !arraylist.get(position).COMMENT_COUNT.equalsIgnoreCase("null")) {

            holder.tcCommentCnt.setText(arraylist.get(position).COMMENT_COUNT);

        } else {
            holder.tcCommentCnt.setText("");
        }

        // fit() sizes the download to the view's measured size. The profile drawable shows while
        // loading and when there is no photo URL.
        if (arraylist.get(position).getPROFILE_PHOTO() != null && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("") && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("null")) {

            Picasso.with(context).load(arraylist.get(position).getPROFILE_PHOTO()).placeholder(R.drawable.profile).fit().into(holder.ivProfileImg);

        } else {
            Picasso.with(context).load(R.drawable.profile).placeholder(R.drawable.profile).fit().into(holder.ivProfileImg);
        }

        // The row, the image, the comment icon and the comment area all start PostDetailActivity
        // with the same ten extras. The values are read from arraylist at click time using the
        // position captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PostDetailActivity.class);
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

        holder.ivPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PostDetailActivity.class);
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
                Intent i = new Intent(context, PostDetailActivity.class);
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
                Intent i = new Intent(context, PostDetailActivity.class);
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

        // Carries the same extras as the detail screen, plus CROP_ID.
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

        holder.ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bean's URL is checked here. Whether a bitmap is actually displayed is
                // checked again when the timer finishes.
                if ((arraylist.get(position).POST_IMAGE != null) && (!arraylist.get(position).POST_IMAGE.equalsIgnoreCase("")) && (!arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null"))) {
                    // Copied to a local because pd is replaced on every bind. Dismissing shownPd
                    // closes the same dialog that was shown here.
                    final TransparentProgressDialog shownPd = pd;
                    shownPd.show();
                    // Runs for 2000 ms with 10 ms ticks that do nothing. Only onFinish matters, so
                    // the drawable is read two seconds after the click rather than at once.
                    timer = new CountDownTimer(2000, 10) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            shownPd.dismiss();

                            // This runs two seconds after the click. Unless ivPost holds a
                            // BitmapDrawable by then, it only shows a toast.
                            Drawable postDrawable = holder.ivPost.getDrawable();
                            if (!(postDrawable instanceof BitmapDrawable)) {
                                Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // getBitmap returns the bitmap displayed at that moment. It is saved
                            // under the title "Celeb Post" with no description.
                            Bitmap bitmap=((BitmapDrawable)postDrawable).getBitmap();

                            // The toast is shown only when a path is returned.
                            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Celeb Post" , null) != null) {
                                Toast.makeText(context, "Post Image Successfully Download In Your Gallery Storage Pictures section", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.start();
                } else {
                    // Without an image URL no dialog or timer starts.
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // A missing IS_LIKE or "No" (case-insensitive) shows ivLike. Any other value counts as
        // liked and shows ivUnlike.
        if (arraylist.get(position).IS_LIKE == null || arraylist.get(position).IS_LIKE.equalsIgnoreCase("No")) {
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.ivUnlike.setVisibility(View.GONE);
        } else {
            holder.ivLike.setVisibility(View.GONE);
            holder.ivUnlike.setVisibility(View.VISIBLE);
        }

        System.out.println("MYCCCCCCOUNT" + arraylist.get(position).IS_LIKE);

        // Visibility is flipped before the request is sent, so the icon changes even when offline
        // or when the server call fails. Nothing here changes it back.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });
        holder.ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivUnlike.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });


        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent until the user confirms. The negative button has a null
                // listener, so it only closes the dialog.
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.logo)
                        .setTitle(R.string.app_name)
                        .setMessage(context.getString(R.string.are_you_sure_do_you_want_to_delete_this_post))
                        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // model was captured at bind time, so the delete request uses this
                                // row's ids even if position later changes. The image string is
                                // the one encoded for this row's holder.
                                webserviceDelete(model.POST_ID, USER_ID, model.CROP_ID, model.POST_TITLE, model.POST_DESCRIPTION, holder.postPhoto);


                            }
                        })
                        .setNegativeButton(context.getString(R.string.nomsg), null)
                        .show();

            }
        });

        // ivShare, rlShare and ivSave run the same steps: they read the displayed bitmap, insert
        // it into MediaStore titled "Title", and open an ACTION_SEND chooser with the image stream
        // and a text summary.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Drawable postDrawable = holder.ivPost.getDrawable();
                if (!(postDrawable instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable)postDrawable).getBitmap();
                String bitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                Uri bitmapUri = null;
                // insertImage returns null when the insert fails. The intent then carries a null
                // EXTRA_STREAM, so no image URI is attached.
                if (bitmapPath != null) {
                    bitmapUri = Uri.parse(bitmapPath);
                }
                pd.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                // A later putExtra with the same key replaces this value, so only the post summary
                // text is sent.
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                intent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + arraylist.get(position).POST_TITLE + "\nPost Desc - " + arraylist.get(position).POST_DESCRIPTION + "\n.\nShare This Post\nhttps://play.google.com/store/apps/details?id=com.example.farmposts");
                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);

            }
        });

        // Same steps as ivShare, for the larger share area.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Drawable postDrawable = holder.ivPost.getDrawable();
                if (!(postDrawable instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable)postDrawable).getBitmap();
                String bitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                Uri bitmapUri = null;
                if (bitmapPath != null) {
                    bitmapUri = Uri.parse(bitmapPath);
                }
                pd.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                intent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + arraylist.get(position).POST_TITLE + "\nPost Desc - " + arraylist.get(position).POST_DESCRIPTION + "\n.\nShare This Post\nhttps://play.google.com/store/apps/details?id=com.example.farmposts");
                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);




            }
        });

        // The save icon also inserts the bitmap into MediaStore and opens the share chooser.
        holder.ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable postDrawable = holder.ivPost.getDrawable();
                if (!(postDrawable instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable)postDrawable).getBitmap();
                String bitmapPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                Uri bitmapUri = null;
                if (bitmapPath != null) {
                    bitmapUri = Uri.parse(bitmapPath);
                }
                pd.dismiss();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                intent.putExtra(Intent.EXTRA_TEXT, "Post Name - " + arraylist.get(position).POST_TITLE + "\nPost Desc - " + arraylist.get(position).POST_DESCRIPTION + "\n.\nShare This Post\nhttps://play.google.com/store/apps/details?id=com.example.farmposts");
                Intent shareIntent = Intent.createChooser(intent, "Share With friends");
                context.startActivity(shareIntent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Read from the list on each call, so it follows any change made to the same list object.
        return arraylist.size();
    }

    /**
     * Looks up the row's views once per inflated row and carries two pieces of per-row state,
     * postTarget and postPhoto, which onBindViewHolder resets before each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivProfileImg;
        TextView tvPostName, tvDesc, tvLikes, tvDate, tvDescription, tvCropName, tvUserName, tvLikeCnt, tcCommentCnt;
        ImageView ivPost, ivLike, ivUnlike, ivSave, ivFillSave, ivShare, ivDownload, ivComment, ivDelete, ivedit;
        RelativeLayout rlShare, rlComment;
        /**
         * Glide target for the row's current image load. It is null when the row has no image URL.
         */
        CustomTarget<Bitmap> postTarget;
        /**
         * Base64 JPEG of the last bitmap delivered to this holder. It is empty until a load
         * completes, and the delete request sends it as POST_IMAGE.
         */
        String postPhoto = "";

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
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvCropName = itemView.findViewById(R.id.tvCropName);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            rlShare = itemView.findViewById(R.id.rlShare);
            rlComment = itemView.findViewById(R.id.rlComment);
            tvLikeCnt = itemView.findViewById(R.id.tvLikeCnt);
            tcCommentCnt = itemView.findViewById(R.id.tcCommentCnt);
            ivedit = itemView.findViewById(R.id.ivedit);
            ivDelete = itemView.findViewById(R.id.ivDelete);

        }
    }

    /**
     * Sends one like request for the post. likeType goes in TYPE, while TASK is always "ADD".
     * Nothing is sent when offline. Only the toast appears, and no callback runs.
     */
    private void webserviceLikUnlike(String postid, String usrid, String likeType) {
        // Whether anything is sent depends only on this check. When offline, pd is not touched.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // If a put throws, the exception is only logged and the request still goes out with
            // the keys added so far.
            JSONObject jsonObjects = new JSONObject();
            try {

                jsonObjects.put("USER_ID", usrid);
                jsonObjects.put("POST_ID", postid);
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("REMARK", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("TYPE", likeType);




                System.out.println("jsonObjects :https://api.farmposts.example/api/PostCommentLike");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();

            }


            // Volley delivers the response and error callbacks on the main thread, so they can
            // dismiss the dialog and post to the handler directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmposts.example/api/PostCommentLike", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        // A missing key throws JSONException into the catch below, where it is
                        // only logged and neither branch runs.
                        String str_response_code = jsonObject.getString("ResponseCode");
                        // these keys must be present, otherwise the response is rejected
                        jsonObject.getString("ResponseMessage");

                        jsonObject.getString("ID");
                        jsonObject.getString("DATA");
                        System.out.println("jsonObjects" + jsonObject.toString());


                        // The code is compared as a string, so only "0" counts as success. On
                        // success MyPostsActivity's static handler gets an empty message 0.
                        // Otherwise only the dialog is dismissed.
                        if(str_response_code.equalsIgnoreCase("0"))
                        {
                            pd.dismiss();
                            MyPostsActivity.handler.sendEmptyMessage(0);
                        }
                        else
                        {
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
            // Queued on the app-wide Volley queue held by AppController. The method returns before
            // any reply arrives.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends a DELETE task with the post's ids, crop, title, description and Base64 image. The
     * reply is handled in the same way as a like reply.
     */
    private void webserviceDelete(String postid, String userid, String cropid, String postTitle, String postDescription, String PostImg) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObjects = new JSONObject();
            try {

                jsonObjects.put("USER_ID", userid);
                jsonObjects.put("CROP_ID", cropid);
                jsonObjects.put("POST_TITLE", postTitle);
                jsonObjects.put("POST_DESCRIPTION", postDescription);
                jsonObjects.put("TASK", "DELETE");
                // the post to delete is passed in EXTRA1
                jsonObjects.put("EXTRA1", postid);
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");

                jsonObjects.put("LANG_ID", LANG_ID);
                // PostImg is the holder's postPhoto, so it is an empty string when the row's image
                // had not loaded or there was no image.
                jsonObjects.put("POST_IMAGE", PostImg);


                System.out.println("jsonObjects :https://api.farmposts.example/api/FarmerPost/1");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();

            }


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmposts.example/api/FarmerPost/1", jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        String str_response_code = jsonObject.getString("ResponseCode");
                        // these keys must be present, otherwise the response is rejected
                        jsonObject.getString("ResponseMessage");

                        jsonObject.getString("ID");
                        jsonObject.getString("DATA");
                        System.out.println("jsonObjects" + jsonObject.toString());

                        // No item is removed from arraylist here. Any change to the list has to
                        // follow from the handler message.
                        if(str_response_code.equalsIgnoreCase("0"))
                        {
                            pd.dismiss();
                            MyPostsActivity.handler.sendEmptyMessage(0);
                        }
                        else
                        {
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Compresses to JPEG at quality 80 in memory and Base64-encodes with DEFAULT flags, which wrap
     * the output into lines of 76 characters. Every 3 input bytes become 4 characters, so a
     * 30,000-byte JPEG gives 40,000 characters plus line breaks.
     */
    public String getStringImage(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String imageToString = Base64.encodeToString(bytes, Base64.DEFAULT);
        return imageToString;
    }

}
