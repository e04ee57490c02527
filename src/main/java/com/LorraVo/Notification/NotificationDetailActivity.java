/*
 * Shows one notification that arrives through Intent extras (title, HTML message, image URL, date
 * and ID) and reports it to the server as viewed. onCreate fills the views, starts the Picasso
 * image load and reads the user and language IDs, then calls webserviceView, which POSTs a
 * NOTE_VIEW task. When the response has ResponseCode "0", it sends message 0 to
 * NotificationActivity.handler so the list reloads from the first window. The share button stores
 * the displayed image in MediaStore and offers it, with the title and text, through a chooser.
 */
package com.LorraVo.Notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class NotificationDetailActivity extends BaseActivity {


    /**
     * Filled from the launching Intent's extras in onCreate.
     */
    String NOTIFICATION_TITLE, NOTIFICATION_MESSAGE, NIMAGE, REG_DATE;
    String NOTIFICATION_ID = "";
    ImageView ivImage;
    TextView tvTittle, tvDate, tvdesc;
    AppCompatImageView ivShareIcon;
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "";
    String LANG_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);

        ivImage = (ImageView) findViewById(R.id.ivUser);
        tvTittle = (TextView) findViewById(R.id.tvTittle);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvdesc = (TextView) findViewById(R.id.tvdesc);
        ivShareIcon=(AppCompatImageView)findViewById(R.id.ivShareIcon);
        NOTIFICATION_TITLE = getIntent().getStringExtra("NOTIFICATION_TITLE");
        NOTIFICATION_MESSAGE = getIntent().getStringExtra("NOTIFICATION_MESSAGE");
        NIMAGE = getIntent().getStringExtra("NIMAGE");
        REG_DATE = getIntent().getStringExtra("REG_DATE");
        NOTIFICATION_ID = getIntent().getStringExtra("NOTIFICATION_ID");
        // Every occurrence of the substring "null" is replaced, so a literal "null" shows as "-"
        // and a word like "nullable" would show as "-able".
        tvTittle.setText(NOTIFICATION_TITLE.replace("null", "-"));
        tvDate.setText(REG_DATE.replace("null", "-"));
        // The message is rendered as HTML, so tags in it become formatting.
        tvdesc.setText(Html.fromHtml(NOTIFICATION_MESSAGE));

        sharedPreferenceManager = new SharedPreferenceManager(NotificationDetailActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        try {
            // The logo placeholder shows while the image loads. An exception thrown while starting
            // the load is printed, and the screen still opens.
            Picasso.with(this).load(NIMAGE).placeholder(R.drawable.logo).into(ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_details);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // The view is reported each time onCreate runs, so recreating the activity reports it
        // again.
        webserviceView(NOTIFICATION_ID,USER_ID);

        ivShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whatever bitmap is on screen at that moment, which may still be the
                // placeholder.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ivImage.getDrawable();
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // insertImage returns the new image's content URI as a string, or null if it
                // failed. On null, uri stays null and only the text is shared.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(),
                        bitmap, "Image Description", null);
                Uri uri = null;
                if(path!=null)
                {
                    uri = Uri.parse(path);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_TEXT,
                        tvTittle.getText().toString() + "\n" +
                                tvdesc.getText().toString()+"\n" +
                                "Download LorraVo App Today\n\n\thttps://play.google.com/store/apps/details?id=YOUR_APP_ID\n\n");
                // The type is declared as JPEG while the text goes in EXTRA_TEXT alongside the
                // stream.
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooser = new Intent(Intent.createChooser(intent, "Share " + "Product"));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(chooser);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super
                .onOptionsItemSelected(item);
    }
    /**
     * Builds a body with TASK "NOTE_VIEW" for the given notification and user. The parameters
     * shadow the same-named fields. With no connection, it shows a toast and sends nothing.
     */
    private void webserviceView(String NOTIFICATION_ID, String USER_ID) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("NOTIFICATION_ID", NOTIFICATION_ID);
                jsonObject.put("TASK", "NOTE_VIEW");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                System.out.println("jsonObjects :https://api.vineyard-notes.example/api/Notification/1");
                System.out.println("jsonObjects :" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-notes.example/api/Notification/1",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String rCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        // ID and DATA are read but not used. Because they are read, a response
                        // missing either key throws here and never sends the reload message.
                        response.getString("ID");
                        response.getString("DATA");
                        System.out.println("jsonObjects" + response.toString());
                        if (rCode.equalsIgnoreCase("0")) {

                                // NotificationActivity handles message 0 by resetting its window
                                // to 0 and 10 and loading the list again.
                                NotificationActivity.handler.sendEmptyMessage(0);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only printed, and the list is not reloaded.
                    error.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }


}
