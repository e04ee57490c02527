/*
 * Loads and shows the videos for the user's selected crop: a scrollable list plus one featured
 * live video with its title, description and thumbnail. On creation it reads the user, language
 * and crop ids from the preference store. It then queues two POST requests to the same VideoAudio
 * endpoint; they differ in TASK ("Crop Video" or "Crop Live") and in whether USER_ID is filled in.
 * The list response fills the RecyclerView through CropVideoAdapter and toggles the no-data panel.
 * The live response fills the header from the first DATA entry and wires the share, thumbnail and
 * live buttons. Both flows share one progress dialog, so whichever callback runs decides when it
 * closes.
 */
package com.LorraVo.Myfarms.VideoAudio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CropVideoAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.CropVideoBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentVideo extends Fragment {
    RecyclerView rvVideo;
    TextView tvVideoTitle, tvDesc;
    ImageView ivVideoImg, ivShare, ivPlay;
    Button btnLive;
    /**
     * Parsed list entries. The same instance is handed to each new CropVideoAdapter, so clearing
     * or refilling it changes what the adapter reads.
     */
    ArrayList<CropVideoBean> arrayList = new ArrayList<>();
    /**
     * One dialog shared by both requests. It is shown only in webservice, but either request's
     * callbacks may dismiss it.
     */
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Empty until onCreateView reads the store. Each request body copies these values when it is
     * built, so they must be read before the requests are made.
     */
    String USER_ID = "" , LANG_ID = "", CROP_ID= "";
    RelativeLayout rlNoDataFound;
    public static Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_vide, container, false);
        rvVideo = view.findViewById(R.id.rvVideo);
        rlNoDataFound = view.findViewById(R.id.rlNoDataFound);
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        tvVideoTitle = view.findViewById(R.id.tvVideoTitle);
        tvDesc = view.findViewById(R.id.tvDesc);
        ivVideoImg = view.findViewById(R.id.ivVideoImg);
        ivShare = view.findViewById(R.id.ivShare);
        ivPlay = view.findViewById(R.id.ivPlay);
        btnLive = view.findViewById(R.id.btnLive);
        sharedPreferenceManager = new SharedPreferenceManager(getContext());
        // The store is opened with connectDB and closed with closeDB around the three reads; all
        // reads must fall between the two calls.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(getContext(), R.drawable.progress_image);
        // Both requests are queued one after the other and answer asynchronously, in no fixed
        // order. The header and the list are filled independently.
        webservice();
        webserviceLive();
        return view;
    }

    /**
     * Fetches the crop's video list and replaces the RecyclerView contents with it; on failure it
     * shows the no-data panel.
     */
    private void webservice() {
        // Shown before the connectivity check. When offline, it is the offline branch of
        // webserviceLive, called right after, that dismisses it.
        pd.show();
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            arrayList.clear();
            System.out.println("VIDEOOOSSS:"+"https://api.grapefarm.example/api/VideoAudio");
            JSONObject jsonObject = new JSONObject();
            try {
                // Apart from the three ids, every body field is a constant; TASK "Crop Video" with
                // TYPE "Video" selects this list.
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("TASK", "Crop Video");
                jsonObject.put("TYPE", "Video");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("VIDEOOOSSS"+ jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://api.grapefarm.example/api/VideoAudio",
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String resp = response.getString("ResponseCode");
                                String messgae = response.getString("ResponseMessage");
                                System.out.println("VIDEOOOSSS"+response.toString());
                                // ResponseCode is compared as a string, ignoring case. Any code
                                // other than "0" only shows ResponseMessage as a toast and leaves
                                // the list and the no-data panel as they were.
                                if (resp.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    // Cleared again here because the field is shared, so each
                                    // successful response replaces the entries instead of
                                    // appending to them.
                                    arrayList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseVideoBean(jsonArray.getJSONObject(i)));
                                    }
                                    CropVideoAdapter adapter = new CropVideoAdapter(getContext(), arrayList);
                                    rvVideo.setAdapter(adapter);
                                    // For example, DATA of [] leaves the list at size 0, so the
                                    // panel is shown over the empty list; one or more entries hide
                                    // it.
                                    if(arrayList.size() == 0){
                                        rlNoDataFound.setVisibility(View.VISIBLE);
                                    }else{
                                        rlNoDataFound.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(getContext(), messgae, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // A missing ResponseCode, ResponseMessage or DATA key throws here
                                // and skips all UI updates for this response.
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // Any network or HTTP failure shows the no-data panel and keeps
                            // whatever list was already set.
                            rlNoDataFound.setVisibility(View.VISIBLE);
                        }
                    }
            );
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads VIDEO_URL before VIDEO_TITLE. If VIDEO_URL is missing, the exception skips the title
     * read as well and both fields stay at their defaults. If only the title is missing, the URL
     * is kept. A bean is returned in every case, so a malformed entry still becomes a list row.
     */
    private CropVideoBean parseVideoBean(JSONObject jsonObject) {
        CropVideoBean bean = new CropVideoBean();
        try {
            bean.VIDEO_URL = jsonObject.getString("VIDEO_URL");
            bean.VIDEO_TITLE = jsonObject.getString("VIDEO_TITLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * Fetches the featured live video for the crop and fills the header from the first DATA entry.
     * Unlike webservice, it sends USER_ID as an empty string.
     */
    private void webserviceLive() {
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", "");
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("TASK", "Crop Live");
                jsonObject.put("TYPE", "Video");
                System.out.println("jsonObjects :https://api.grapefarm.example/api/VideoAudio");
                System.out.println("jsonObjects :" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://api.grapefarm.example/api/VideoAudio",
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(final JSONObject response) {
                            try {
                                String resp = response.getString("ResponseCode");
                                response.getString("ResponseMessage");
                                System.out.println("Response code is :" + resp);
                                System.out.println("jsonObjects" + response);
                                // Here the code is compared with equals rather than
                                // equalsIgnoreCase; for "0" the two give the same result.
                                if (resp.equals("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // With no entries, only the two texts are cleared. The
                                    // thumbnail, button visibility and click listeners stay as the
                                    // layout set them.
                                    if (jsonArray.length() == 0) {
                                        tvVideoTitle.setText("");
                                        tvDesc.setText("");
                                    } else {
                                        // Only the first entry is used; any later entries are
                                        // ignored.
                                        JSONObject object = jsonArray.getJSONObject(0);
                                        String VIDEO_TITLE = object.getString("VIDEO_TITLE");
                                        String VIDEO_DESCRIPTION = object.getString("VIDEO_DESCRIPTION");
                                        final String VIDEO_URL = object.getString("VIDEO_URL");

                                        // A value counts as missing when it is null, empty or the
                                        // literal text "null" in any case, and "-" is shown
                                        // instead. For example, VIDEO_TITLE "NULL" displays as
                                        // "-".
                                        if (VIDEO_TITLE != null && !VIDEO_TITLE.equalsIgnoreCase("") &&
                                                !VIDEO_TITLE.equalsIgnoreCase("null")) {
                                            tvVideoTitle.setText(VIDEO_TITLE);
                                        } else {
                                            tvVideoTitle.setText("-");
                                        }
                                        if (VIDEO_DESCRIPTION != null && !VIDEO_DESCRIPTION.equalsIgnoreCase("") &&
                                                !VIDEO_DESCRIPTION.equalsIgnoreCase("null")) {
                                            tvDesc.setText(VIDEO_DESCRIPTION);
                                        } else {
                                            tvDesc.setText("-");
                                        }
                                        // A usable id hides the play icon and shows the live
                                        // button. Otherwise both keep their layout visibility.
                                        if (VIDEO_URL != null && !VIDEO_URL.equalsIgnoreCase("") &&
                                                !VIDEO_URL.equalsIgnoreCase("null")) {
                                            ivPlay.setVisibility(View.GONE);
                                            btnLive.setVisibility(View.VISIBLE);

                                        } else {
                                            // No video id: the description shown above is kept.
                                        }
                                        // VIDEO_URL is treated as a video id and placed into a
                                        // YouTube thumbnail address. The placeholder is shown
                                        // while Picasso loads the image.
                                        Picasso.with(getActivity()).load("http://img.youtube.com/vi/" + VIDEO_URL + "/0.jpg")
                                                .placeholder(R.drawable.imagenotavailable).into(ivVideoImg);

                                        // Shares whatever image the thumbnail view holds when
                                        // tapped. The view's drawable is read as a bitmap, so this
                                        // depends on that drawable being a BitmapDrawable.
                                        ivShare.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Bitmap icon = ((BitmapDrawable) ivVideoImg.getDrawable()).getBitmap();
                                                // insertImage writes the bitmap into the shared
                                                // image store and returns a content URI string, or
                                                // null. On null the stream extra is null and the
                                                // share carries only text.
                                                String pathofBmp =
                                                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                                                                icon, "Title", null);
                                                Uri uriPath = null;
                                                if (pathofBmp != null) {
                                                    uriPath = Uri.parse(pathofBmp);

                                                }
                                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                                // A later putExtra with the same EXTRA_TEXT key
                                                // replaces this value, so the text built below is
                                                // what gets sent.
                                                intent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                                                intent.setType("image/jpeg");
                                                intent.putExtra(Intent.EXTRA_STREAM, uriPath);
                                                // Add data to the intent, the receiving app will decide
                                                // what to do with it.
                                                intent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_name) + "\n" + " Video Title -  " +
                                                        VIDEO_TITLE + " " + "\n" + "Video Description - " + VIDEO_DESCRIPTION + "\n");
                                                // Wrapping the intent in a chooser makes the system
                                                // ask which app should receive the share.
                                                Intent chooser = Intent.createChooser(intent, "Share");
                                                startActivity(chooser);

                                            }
                                        });
                                        System.out.println("YOUTUBEEEEEEEEE"+ VIDEO_URL);
                                        // Tapping the thumbnail opens the watch page for the same
                                        // id. VIDEO_URL is final so these anonymous listeners can
                                        // capture it.
                                        ivVideoImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://www.youtube.com/watch?v=" + VIDEO_URL));
                                                startActivity(intent);

                                            }
                                        });
                                        // The live button opens the same page as the thumbnail,
                                        // and it is only made visible when the id passed the check
                                        // above.
                                        btnLive.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://www.youtube.com/watch?v=" + VIDEO_URL));
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                } else {
                                    // A non-zero code here only closes the dialog, with no toast
                                    // and no change to the header.
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                // A missing key in the response or in the first entry stops the
                                // header update partway; texts already set stay on screen.
                                e.printStackTrace();
                                pd.dismiss();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            // A network failure leaves the header as it was and only closes the
                            // dialog.
                            pd.dismiss();
                        }


                    }
            );
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            // The offline branch both warns and closes the dialog, which also covers the dialog
            // opened by webservice.
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }
}
