/*
 * Binds a list of research posts to rows of a RecyclerView and wires each row's buttons.
 * onBindViewHolder fills the row's texts and images, picks which media panel to show from R_TYPE,
 * and attaches click listeners that open detail, edit, player, viewer or share screens. Like and
 * delete clicks post JSON to a web service through webserviceLikUnlike and webserviceDelete. On a
 * "0" response, either call signals ResearchInstituteActivity's static handler. Every bind
 * replaces the shared progress dialog, user id and language id fields, so those requests use
 * whatever the latest bind stored.
 */
package com.LorraVo.Adapters;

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

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.MusicPlayerActivity;
import com.LorraVo.R;
import com.LorraVo.bean.PostListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Posts.EditPostActivity;
import com.LorraVo.ui.ResearchInstitute.ResearchInstituteActivity;
import com.LorraVo.ui.ResearchInstitute.ResearchInstituteDetailActivity;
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
 * Reads rows from the list passed to the constructor and inflates each one from the row_research
 * layout.
 */
public class ResearchInstAdapter extends RecyclerView.Adapter<ResearchInstAdapter.MyViewHolder> {

    /**
     * Replaced on every bind, so the dialog shown and dismissed by any listener or response is the
     * one made by the latest bind, not by the row that was clicked.
     */
    TransparentProgressDialog pd;
    /**
     * Opened, read and closed within each bind to refresh USER_ID and LANG_ID.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Caches the row's views once per inflated layout so binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivProfileImg;
        TextView tvPostName, tvDate, tvDescription, tvCropName, tvUserName, tvLikeCnt, tcCommentCnt, tvTitle, tvPdfname, tvAudioname;
        ImageView ivPost, ivLike, ivUnlike, ivSave, ivFillSave, ivShare, ivDownload, ivComment, ivedit,ivDelete, ivVideo;
        RelativeLayout rlShare, rlComment, rlPdf, rlAudio, rlVideo;
        TextView tvDesc, tvLikes;

        /**
         * Each lookup returns null if row_research has no view with that id, and binding such a
         * holder would then throw.
         */
        public MyViewHolder(View view) {
            super(view);

            ivProfileImg = (CircleImageView) view.findViewById(R.id.profile_image);
            tvPostName = (TextView) view.findViewById(R.id.tvName);

            ivPost = (ImageView) view.findViewById(R.id.imgPost);
            tvDesc = (TextView) view.findViewById(R.id.tvCaption);
            tvLikes = (TextView) view.findViewById(R.id.tvLikes);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            ivLike = (ImageView) view.findViewById(R.id.ivLike);
            ivUnlike = (ImageView) view.findViewById(R.id.ivUnlike);
            ivSave = (ImageView) view.findViewById(R.id.ivSave);
            ivFillSave = (ImageView) view.findViewById(R.id.ivFillSave);
            ivShare = (ImageView) view.findViewById(R.id.ivShare);
            ivDownload = (ImageView) view.findViewById(R.id.ivDownload);
            ivComment = (ImageView) view.findViewById(R.id.ivComment);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvCropName = (TextView) view.findViewById(R.id.tvCropName);
            tvUserName = (TextView) view.findViewById(R.id.tvUserName);
            rlShare = (RelativeLayout) view.findViewById(R.id.rlShare);
            rlComment = (RelativeLayout) view.findViewById(R.id.rlComment);
            tvLikeCnt = (TextView) view.findViewById(R.id.tvLikeCnt);
            tcCommentCnt = (TextView) view.findViewById(R.id.tcCommentCnt);
            ivedit = (ImageView) view.findViewById(R.id.ivedit);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);

            rlPdf = (RelativeLayout) view.findViewById(R.id.rlPdf);
            rlAudio = (RelativeLayout) view.findViewById(R.id.rlAudio);
            rlVideo = (RelativeLayout) view.findViewById(R.id.rlVideo);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);

            tvPdfname = (TextView) view.findViewById(R.id.tvPdfname);
            tvAudioname = (TextView) view.findViewById(R.id.tvAudioname);
            ivVideo = (ImageView) view.findViewById(R.id.ivVideo);
        }
    }

    CountDownTimer timer;

    LinearLayout llAdd, llList;

    RecyclerView rvAlbums;

    Context context;
    /**
     * The constructor stores the caller's list itself, so the caller must notify the adapter after
     * changing it.
     */
    ArrayList<PostListBean> arraylist;
    AlertDialog dialog;

    /**
     * USER_ID and LANG_ID are empty until the first bind reads them from preferences, and each
     * later bind overwrites them.
     */
    String USER_ID = "", LANG_ID = "", POST_ID = "", Postphoto = "";

    public ResearchInstAdapter(Context context, ArrayList<PostListBean> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
    }

    /**
     * parent is passed with attachToRoot false, so layout params come from the RecyclerView while
     * the recycler itself does the attaching.
     */
    @Override
    public ResearchInstAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_research, parent, false);

        return new ResearchInstAdapter.MyViewHolder(itemView);
    }

    /**
     * Each bind resets every text field, so a recycled holder shows no stale text. Visibility is
     * only set where a branch below sets it.
     */
    @Override
    public void onBindViewHolder(final ResearchInstAdapter.MyViewHolder holder, final int position) {
        // model is captured by the image callback and several listeners, which keeps them tied to
        // this item even after the holder is reused.
        PostListBean model = arraylist.get(position);
        // Base64 of this row's loaded image, empty until its Glide load finishes.
        final String[] rowPhoto = {""};
        // The tag marks which item the holder currently shows, so the async image callback can
        // tell whether its result is still wanted.
        holder.ivPost.setTag(model);
        // A field counts as absent when it is null, empty, or the literal text "null" in any case,
        // and each such field shows as blank. The description is parsed as HTML, so "<b>Rice</b>"
        // displays as bold Rice.
        if (arraylist.get(position).POST_DESCRIPTION != null && !arraylist.get(position).POST_DESCRIPTION.equalsIgnoreCase("") && !arraylist.get(position).POST_DESCRIPTION.equalsIgnoreCase("null")) {
            holder.tvPostName.setText(Html.fromHtml(arraylist.get(position).POST_DESCRIPTION));
        } else {
            holder.tvPostName.setText("");
        }

        if (arraylist.get(position).POST_TITLE != null && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("") && !arraylist.get(position).POST_TITLE.equalsIgnoreCase("null")) {
            holder.tvTitle.setText(arraylist.get(position).POST_TITLE);
        } else {
            holder.tvTitle.setText("");
        }

        // Glide is used here instead of Picasso so the decoded Bitmap itself reaches this code,
        // which both displays it and Base64-encodes it.
        if (arraylist.get(position).POST_IMAGE != null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("") && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {
            Glide.with(context).asBitmap().load(arraylist.get(position).POST_IMAGE).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // If the holder was rebound while the load ran, its tag now points to another
                    // model. The late bitmap is dropped so it cannot overwrite the newer row's
                    // image or its rowPhoto.
                    if (holder.ivPost.getTag() != model) {
                        return;
                    }
                    try {
                        holder.ivPost.setImageBitmap(bitmap);

                        // Keep the loaded image as Base64 so a delete request can send it along
                        Postphoto = rowPhoto[0] = getStringImage(bitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {
            // No image URL means the app logo is shown instead. A later download or share click
            // then works with that logo drawable.
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.imagenotavailable).into(holder.ivPost);
        }

        // A new dialog is built on every bind, even for rows whose buttons are never pressed.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        // Preferences are reread on each bind, so a change of user or language shows up in the
        // next request sent from any row.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // The date is shown exactly as stored, with no parsing or formatting.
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

        // Both counts are shown as received strings. A like toggled below does not change this
        // number; it only changes once the list is reloaded.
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

        // fit() scales the photo to the CircleImageView's measured size. The profile drawable is
        // both placeholder and fallback.
        if (arraylist.get(position).getPROFILE_PHOTO() != null && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("") && !arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("null")) {
            Picasso.with(context).load(arraylist.get(position).getPROFILE_PHOTO()).placeholder(R.drawable.profile).fit().into(holder.ivProfileImg);
        } else {
            Picasso.with(context).load(R.drawable.profile).placeholder(R.drawable.profile).fit().into(holder.ivProfileImg);
        }
        // The row, the image, the comment icon and the comment panel all open the detail screen
        // with the same eleven extras. A new extra must be added to all four listeners to stay
        // consistent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResearchInstituteDetailActivity.class);
                intent.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                intent.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                intent.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                intent.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                intent.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                intent.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                intent.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                intent.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                intent.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                intent.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                intent.putExtra("R_TYPE", arraylist.get(position).R_TYPE);

                context.startActivity(intent);

            }
        });

        // Same detail-screen launch as the row click. Being a separate listener on the image, it
        // fires instead of the row's.
        holder.ivPost.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResearchInstituteDetailActivity.class);
                intent.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                intent.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                intent.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                intent.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                intent.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                intent.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                intent.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                intent.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                intent.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                intent.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                intent.putExtra("R_TYPE", arraylist.get(position).R_TYPE);

                context.startActivity(intent);

            }
        });

        // Opens the detail screen just as the row click does; the comment icon adds no extra of
        // its own.
        holder.ivComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ResearchInstituteDetailActivity.class);
                intent.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                intent.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                intent.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                intent.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                intent.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                intent.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                intent.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                intent.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                intent.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                intent.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                intent.putExtra("R_TYPE", arraylist.get(position).R_TYPE);
                context.startActivity(intent);
            }
        });

        holder.rlComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ResearchInstituteDetailActivity.class);
                intent.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                intent.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                intent.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                intent.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                intent.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                intent.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                intent.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                intent.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                intent.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                intent.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                intent.putExtra("R_TYPE", arraylist.get(position).R_TYPE);

                context.startActivity(intent);
            }
        });

        // Passes the same extras as the detail launches plus CROP_ID, which EditPostActivity
        // receives.
        holder.ivedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, EditPostActivity.class);
                intent.putExtra("POST_ID", arraylist.get(position).getPOST_ID());
                intent.putExtra("POST_NAME", arraylist.get(position).POST_TITLE);
                intent.putExtra("POST_DESCRIPTION", arraylist.get(position).getPOST_DESCRIPTION());
                intent.putExtra("REG_DATE", arraylist.get(position).getREG_DATE());
                intent.putExtra("POST_TOTAL_LIKES", arraylist.get(position).LIKE_COUNT);
                intent.putExtra("POST_USER_LIKE", arraylist.get(position).IS_LIKE);
                intent.putExtra("POST_PHOTO", arraylist.get(position).POST_IMAGE);
                intent.putExtra("PROFILE_PHOTO", arraylist.get(position).getPROFILE_PHOTO());
                intent.putExtra("CROPNAME", arraylist.get(position).getCROP_NAME());
                intent.putExtra("FULLNAME", arraylist.get(position).getFULL_NAME());
                intent.putExtra("CROP_ID", arraylist.get(position).CROP_ID);
                intent.putExtra("R_TYPE", arraylist.get(position).R_TYPE);

                context.startActivity(intent);
            }
        });



        // The download saves whatever drawable ivPost holds when the timer ends, not a fresh copy
        // from POST_IMAGE.
        holder.ivDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the URL string is checked here. Whether the image actually loaded is
                // checked later, in onFinish.
                if (arraylist.get(position).POST_IMAGE != null && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("") && !arraylist.get(position).POST_IMAGE.equalsIgnoreCase("null")) {
                    // Copied to a local so that onFinish dismisses the dialog it showed, even if a
                    // later bind replaces the pd field.
                    final TransparentProgressDialog shownPd = pd;
                    shownPd.show();

                    // The timer lasts 2000 ms with 10 ms ticks, and onTick does nothing. The
                    // progress dialog stays up for two seconds, then the image is written and the
                    // toast shows.
                    timer = new CountDownTimer(2000, 10) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            shownPd.dismiss();

                            // Unless ivPost holds a BitmapDrawable, it only shows a toast. The
                            // gallery entry gets the title "Celeb Post", and the success toast is
                            // shown only when a path is returned.
                            Drawable drawable = holder.ivPost.getDrawable();
                            if (!(drawable instanceof BitmapDrawable)) {
                                Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // For a loaded post image this is the bitmap Glide delivered. For a
                            // post without a URL the branch above already shows a toast, so the
                            // logo is never saved here.
                            Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
                            // insertImage returns the new entry's content URI as a string, or null
                            // on failure. On null no toast appears.
                            if (MediaStore.Images.Media.insertImage(context.getContentResolver(), icon, "Celeb Post", null) != null) {
                                Toast.makeText(context, "Post Image Successfully Download In Your Gallery Storage Pictures section", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }.start();
                } else {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Any IS_LIKE other than "No" (in any case) shows the filled ivUnlike icon. A null, empty
        // or "null" value leaves both icons' visibility as they were.
        if (arraylist.get(position).IS_LIKE != null && !arraylist.get(position).IS_LIKE.equalsIgnoreCase("") && !arraylist.get(position).IS_LIKE.equalsIgnoreCase("null")) {
            if (arraylist.get(position).IS_LIKE.equalsIgnoreCase("No")) {
                holder.ivLike.setVisibility(View.VISIBLE);
                holder.ivUnlike.setVisibility(View.GONE);
            } else {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);
            }
        }

        System.out.println("MYCCCCCCOUNT" + arraylist.get(position).IS_LIKE);

        // The icons are swapped at once, before the request is sent. They are not rolled back when
        // there is no connection or the request fails.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);

                // USER_ID is read at click time from the adapter field, so it holds the value from
                // the latest bind of any row.
                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });

        // Reverses the icon swap of the like listener and sends the same kind of request for this
        // post.
        holder.ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivUnlike.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);

                webserviceLikUnlike(arraylist.get(position).getPOST_ID(), USER_ID, "Like");
            }
        });

        // R_TYPE picks one of four panels, compared without case. For PDF, Audio and Video,
        // POST_IMAGE holds that media's address or id rather than a picture. Any other value
        // leaves all four visibilities as they were.
        if (model.R_TYPE.equalsIgnoreCase("PDF")) {
            holder.rlPdf.setVisibility(View.VISIBLE);
            holder.rlAudio.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.ivPost.setVisibility(View.GONE);

            holder.rlPdf.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The same absent-value rule as the bind fields applies. A present value is
                    // handed to whatever app handles ACTION_VIEW for that URI.
                    if (model.POST_IMAGE != null && !model.POST_IMAGE.equalsIgnoreCase("") && !model.POST_IMAGE.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(model.POST_IMAGE));
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "PDF not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (model.R_TYPE.equalsIgnoreCase("Audio")) {
            holder.rlPdf.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.ivPost.setVisibility(View.GONE);
            holder.rlAudio.setVisibility(View.VISIBLE);


            // Unlike the PDF panel, this listener passes POST_IMAGE to the player without checking
            // whether it is empty.
            holder.rlAudio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            MusicPlayerActivity.class);
                    // The player gets the audio address as "audioFile", the title, and the
                    // description as "SubTitle". "Image" is always sent as an empty string.
                    intent.putExtra("audioFile", arraylist.get(position).POST_IMAGE);
                    intent.putExtra("Title", arraylist.get(position).getPOST_TITLE());
                    intent.putExtra("SubTitle", arraylist.get(position).getPOST_DESCRIPTION());
                    intent.putExtra("Image", "");
                    context.startActivity(intent);
                }
            });

        } else if (model.R_TYPE.equalsIgnoreCase("Video")) {
            // The thumbnail goes into ivVideo inside rlVideo, while ivPost is hidden. The Glide
            // load above still runs for ivPost, because POST_IMAGE is not empty.
            holder.rlAudio.setVisibility(View.GONE);
            holder.ivPost.setVisibility(View.GONE);
            holder.rlPdf.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.VISIBLE);
            // For videos POST_IMAGE holds the YouTube video id
            try {
                // The id is placed between the thumbnail path and "/0.jpg". For an id "abc123"
                // Picasso loads the thumbnail ending in "/vi/abc123/0.jpg".
                Picasso.with(context).load("http://img.youtube.com/vi/" + model.POST_IMAGE + "/0.jpg").placeholder(R.drawable.imagenotavailable).into(holder.ivVideo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The watch address ends in "?v=" followed by the same id, and the intent carries no
            // target package, so any app that handles the link may open it.
            holder.rlVideo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/watch?v=" + model.POST_IMAGE));
                    context.startActivity(intent);
                }
            });
        } else if (model.R_TYPE.equalsIgnoreCase("Image")) {
            // Only the image type shows ivPost. The download and share buttons read its drawable,
            // which stays set even when ivPost is hidden for other types.
            holder.rlAudio.setVisibility(View.GONE);
            holder.rlPdf.setVisibility(View.GONE);
            holder.rlVideo.setVisibility(View.GONE);
            holder.ivPost.setVisibility(View.VISIBLE);
        }

        // The post id, crop, title and description come from the captured model, while USER_ID
        // comes from the shared field at click time.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rowPhoto holds the Base64 of this row's Glide load, and stays empty until that
                // load finishes.
                webserviceDelete(model.POST_ID, USER_ID, model.CROP_ID, model.POST_TITLE, model.POST_DESCRIPTION, rowPhoto[0]);
            }
        });

        holder.ivShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // shareTxt stays null and screenshotUri stays null if the drawable is not a
                // BitmapDrawable. The cast then throws, the exception is caught, and the share
                // goes ahead without an image.
                String shareTxt = null;
                Uri screenshotUri = null;
                try {
                    // Every share writes a new entry to the device's image store with the title
                    // "Title", so repeated shares add repeated entries.
                    Bitmap icon = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            icon, "Title", null);
                    // insertImage returns null when the write fails. Only a non-null path becomes
                    // the EXTRA_STREAM URI.
                    if (path != null) {
                        screenshotUri = Uri.parse(path);
                    }
                    shareTxt = "Share This Post\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This dismisses the adapter's latest dialog, whether or not it is showing.
                pd.dismiss();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                String description = arraylist.get(position).POST_DESCRIPTION;
                // Intent extras are keyed by name, so this EXTRA_TEXT replaces the one set two
                // lines above. The description is turned from HTML into plain text, and a null
                // description becomes an empty string.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "\n.\n" + shareTxt);
                // The chooser title is "Share With friends", and the chooser lists the apps that
                // accept ACTION_SEND with image/jpeg.
                Intent chooser = Intent.createChooser(sharingIntent, "Share With friends");
                context.startActivity(chooser);
            }
        });


        // The share panel repeats the share icon's steps: the same insert, the same text and the
        // same chooser.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String shareTxt = null;
                Uri screenshotUri = null;
                try {
                    Bitmap icon = ((BitmapDrawable) holder.ivPost.getDrawable()).getBitmap();
                    String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            icon, "Title", null);
                    if (path != null) {
                        screenshotUri = Uri.parse(path);
                    }
                    shareTxt = "Share This Post\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                String description = arraylist.get(position).POST_DESCRIPTION;
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "\n.\n" + shareTxt);
                Intent chooser = Intent.createChooser(sharingIntent, "Share With friends");
                context.startActivity(chooser);
            }
        });

        holder.ivSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Stays null if insertImage fails. The share then opens without an attached image.
                Uri screenshotUri = null;
                // ivSave opens the same share chooser as ivShare, with the link text written
                // inline. Unless ivPost holds a BitmapDrawable, it only shows a toast.
                Drawable drawable = holder.ivPost.getDrawable();
                if (!(drawable instanceof BitmapDrawable)) {
                    Toast.makeText(context, "Sorry Post Image not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the drawable is a BitmapDrawable, so this cast cannot throw,
                // unlike in the two share listeners.
                Bitmap icon = ((BitmapDrawable) drawable).getBitmap();
                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        icon, "Title", null);
                if (path != null) {
                    screenshotUri = Uri.parse(path);
                }
                // The dialog is only dismissed here, never shown, so this has an effect only if
                // another action left it up.
                pd.dismiss();
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                String description = arraylist.get(position).POST_DESCRIPTION;
                // The link text is built inline here rather than kept in a shareTxt variable, so
                // it is present even when the image is missing.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Blog Name - " + arraylist.get(position).POST_TITLE + "\nBlog Desc - " + (description != null ? Html.fromHtml(description) : "") + "\n.\n" + "Share This Post\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID");
                Intent chooser = Intent.createChooser(sharingIntent, "Share With friends");
                context.startActivity(chooser);
            }
        });


    }

    /**
     * Every entry in the list gets one row; no header or footer is counted.
     */
    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    /**
     * The TYPE argument goes into the body as "TYPE", while TASK is fixed at "ADD". The post and
     * user ids come from the caller.
     */
    private void webserviceLikUnlike(String POST_ID, String USER_ID, String TYPE) {
        // With no connection a toast is shown and nothing is queued, so the icons already swapped
        // by the click stay swapped.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            // Any exception while filling the object is caught, and the request is still sent with
            // the keys put before it.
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


                System.out.println("jsonObjects :" + "https://api.research-portal.example/api/ResearchLikeComment");

                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Volley sends the JSON object as the POST body and parses the reply as a JSONObject.
            // The callbacks run on the main thread.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.research-portal.example/api/ResearchLikeComment", jsonObjects,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // All four keys must be present. A missing one makes getString
                                // throw, and the catch then skips both the dialog dismissal and
                                // the handler signal.
                                String responseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                response.getString("ID");
                                response.getString("DATA");

                                System.out.println("jsonObjects" + response.toString());
                                // "0" is compared as a string, so a numeric 0 in the JSON still
                                // matches, because getString converts it.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    // Message 0 goes to the activity's static handler, which
                                    // therefore must exist before any response arrives.
                                    ResearchInstituteActivity.handler.sendEmptyMessage(0);
                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(
                        VolleyError error) {

                    // On a network or HTTP error only the trace is printed and the dialog
                    // dismissed. The user sees no message.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // The request joins the app-wide Volley queue held by AppController, which runs it off
            // the main thread.
            AppController.getInstance().addToRequestQueue(
                    jsObjRequest);
        } else {
            // This is the only feedback when offline. No request is made.
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * POST_IMAGE here is the Base64 of the row's displayed bitmap, or an empty string if its Glide
     * load had not finished. Success is handled exactly as in webserviceLikUnlike.
     */
    private void webserviceDelete(String POST_ID, String USER_ID, String CROP_ID, String POST_TITLE, String POST_DESCRIPTION, String POST_IMAGE) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObjects = new JSONObject();
            try {

                // The post id is sent in EXTRA1, not under a POST_ID key. TASK is "DELETE".
                jsonObjects.put("USER_ID", USER_ID);
                jsonObjects.put("CROP_ID", CROP_ID);
                jsonObjects.put("POST_TITLE", POST_TITLE);
                jsonObjects.put("POST_DESCRIPTION", POST_DESCRIPTION);
                jsonObjects.put("TASK", "DELETE");
                jsonObjects.put("EXTRA1", POST_ID);
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                // A large photo can make this Base64 string, and so the request body, large. For
                // example, a 30,000-byte JPEG becomes 40,000 characters plus line breaks.
                jsonObjects.put("POST_IMAGE", POST_IMAGE);



                System.out.println("jsonObjects :" + "https://api.research-portal.example/api/FarmerPost/1");

                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The POST goes to a fixed path ending in "/1", and that path does not depend on the
            // post being deleted.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.research-portal.example/api/FarmerPost/1", jsonObjects,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                response.getString("ID");
                                response.getString("DATA");

                                System.out.println("jsonObjects" + response.toString());
                                // The reply is checked just as in webserviceLikUnlike, and the
                                // list is not changed locally. The row stays until the activity
                                // acts on the handler message.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    ResearchInstituteActivity.handler.sendEmptyMessage(0);
                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(
                        VolleyError error) {

                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(
                    jsObjRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from the Glide callback on the main thread for every loaded post image, so each bind
     * of an image row pays for one JPEG encode.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 80 drops any alpha channel and is lossy, so the bytes differ from the
        // original download.
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        // DEFAULT mode pads with "=" and wraps lines with newlines, and every 3 bytes become 4
        // characters. A 3-byte input gives 4 characters and a trailing newline.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
}
