/*
 * Shows crop videos as rows with a title, a thumbnail fetched by video id and a share button;
 * tapping the row opens YoutubePlayerActivity with that id. Sharing depends on adapter fields
 * shared across rows. Each new ViewHolder sets ivVideoImg, and so does the share button, which
 * points it at the tapped row before calling Share(int). Share(int) then copies that view's bitmap
 * into the media store and opens a chooser. Share(String, String) takes its image from PATH
 * instead, so getLocalBitmapUri must run first if an image is to be attached.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CropVideoBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.Courses.YoutubePlayerActivity;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.ViewHolder> {
    Context context;
    ArrayList<CropVideoBean> arrayList;
    /**
     * Image view that the next Share(int) call reads; it holds the view of whichever holder was
     * created or tapped last.
     */
    ImageView ivVideoImg;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Bitmap that Share(String, String) compresses to JPEG, only when it is non-null.
     */
    Bitmap b;
    /**
     * Path of the last file written by getLocalBitmapUri; while it is empty, Share(String, String)
     * attaches no image.
     */
    String PATH = "";
    /**
     * Media store URI from the last Share(String, String) call, reset to null at the start of each
     * call.
     */
    Uri uri = null;

    public AllVideoAdapter(Context context, ArrayList<CropVideoBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_allvideo, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CropVideoBean model = arrayList.get(position);

        if (model.getVIDEO_TITLE() != null && !model.getVIDEO_TITLE().equalsIgnoreCase("") && !model.getVIDEO_TITLE().equalsIgnoreCase("null")) {
            holder.tvVideoTitle.setText(model.getVIDEO_TITLE());
        } else {
            holder.tvVideoTitle.setText("-");
        }
        // VIDEO_URL holds a bare video id that is spliced into the thumbnail address; the
        // placeholder shows while the image loads.
        Picasso.with(context).load("http://img.youtube.com/vi/" + model.getVIDEO_URL() + "/0.jpg").placeholder(R.drawable.imagenotavailable).into(holder.ivVideoImg);
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share(int) reads the thumbnail of the row that was tapped
                ivVideoImg = holder.ivVideoImg;
                Share(position);
            }
        });
        // Prints the video id to standard output on every bind.
        System.out.println("YOUTUBEEEEEEEEE" + model.getVIDEO_URL());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YoutubePlayerActivity.class);
                // Lets startActivity work when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The item is read from the list at tap time using the position captured at bind;
                // if the list changed without a rebind, this opens whatever video now sits at that
                // index.
                intent.putExtra("video_url", arrayList.get(position).getVIDEO_URL());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvVideoTitle;
        ImageView ivShare, ivPlayButton, ivVideoImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoImg = itemView.findViewById(R.id.ivVideoImg);
            // Each new holder overwrites the adapter field, so before any share tap it points at
            // the most recently created row, not necessarily the one on screen.
            AllVideoAdapter.this.ivVideoImg = ivVideoImg;
            ivShare = itemView.findViewById(R.id.ivShare);
            ivPlayButton = itemView.findViewById(R.id.ivPlayButton);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
        }
    }

    /**
     * Shares the text followed by a YouTube watch address built from video id s. The stream URI
     * comes from PATH, which only getLocalBitmapUri sets.
     */
    public void Share(String text, String s) {

        // Cleared first so an image from an earlier call is never attached again.
        uri = null;
        if (PATH != null && !PATH.isEmpty()) {
            try {
                // Copies the file at PATH into the media store and returns its content URI as
                // text, or null. A missing file throws and is caught, leaving uri null, so the
                // share goes ahead with text only.
                String stored = MediaStore.Images.Media.insertImage(context.getContentResolver(), PATH, "Title", null);
                if (stored != null)
                    uri = Uri.parse(stored);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.getString("FULL_NAME");
        sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/jpeg");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (b != null)
            b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Example: with s "abc123", the text ends with the watch address whose v parameter is
        // abc123.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text + "\n" + "https://www.youtube.com/watch?v=" + s);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(sharingIntent, "Select"));
    }


    public void Share( int pos) {
        // The cast needs the view's drawable to be a BitmapDrawable; every share inserts that
        // bitmap into the media store as a new image titled "Title".
        Bitmap bitmap = ((BitmapDrawable) ivVideoImg .getDrawable()).getBitmap();
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        Uri  imageUri=null;
        // insertImage returns null when the insert fails, and the share then carries no stream.
        if (path != null) {
            imageUri = Uri.parse(path);
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The later EXTRA_TEXT put under the same key replaces this value.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
        sharingIntent.setType("image/jpeg");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The text is the app name, then the title and description of the item at pos, then a
        // download invitation with a store link; a null title or description appears as the word
        // null.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n Video Title -  " + arrayList.get(pos).getVIDEO_TITLE() + " \nVideo Description - " + arrayList.get(pos).getVIDEO_DESCRIPTION()+ "\n Please download this App. \nhttps://play.google.com/store/apps/details?id=com.example.grapesmaster" + "\n");
        Intent intent = Intent.createChooser(sharingIntent, "Share");
        context.startActivity(intent);

    }

    /**
     * Writes bmp as a full-quality PNG into the app's external Pictures folder, named with the
     * current milliseconds, and records the path in PATH for Share(String, String). Returns a file
     * URI, or null on an IOException, in which case PATH keeps its earlier value.
     */
    public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
        Uri bmpUri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            PATH = file.getPath();
            bmpUri = Uri.fromFile(file);
            Log.e("Tag", "getLocalBitmapUri: " + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;

    }
}
