/*
 * Binds a list of NotificationBean rows into cards that show a title, message, date and image, and
 * wires each card's controls. Tapping a card opens the detail screen with the row's fields as
 * extras, while the delete, like and share controls act on the bound row. Delete and like both
 * POST a JSON body to the same endpoint and differ only in the TASK value; a successful delete
 * signals NotificationActivity's handler. The user and language ids are read from
 * SharedPreferenceManager on every bind and kept in fields that the request methods read later.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Notification.NotificationActivity;
import com.LorraVo.Notification.NotificationDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.NotificationBean;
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

import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list
     * directly.
     */
    ArrayList<NotificationBean> arrayList;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Replaced on every bind, so it always holds the dialog from the most recent bind; the request
     * callbacks and share handlers dismiss whichever dialog that is.
     */
    TransparentProgressDialog pd;
    int selectedposition = -1;
    /**
     * Both stay empty strings until the first bind fills them from preferences. The like and
     * delete requests read them when a click happens, not when the row was bound.
     */
    String USER_ID = "";
    String LANG_ID = "";
    OnpositionClickListener onPositionClickListener;

    public NotificationAdapter(Context context, ArrayList<NotificationBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position given at bind time is captured by the click listeners below, which index
        // arrayList with it when tapped.
        final NotificationBean model = arrayList.get(position);

        // Each text field treats null, the empty string and the literal "null" (in any case) as
        // missing. A missing title or date shows "-", while a missing message hides the
        // description view. Present values are rendered through Html.fromHtml, so markup in them
        // is interpreted.
        if (model.NOTIFICATION_TITLE != null && !model.NOTIFICATION_TITLE.equalsIgnoreCase("") && !model.NOTIFICATION_TITLE.equalsIgnoreCase("null")) {
            holder.tvTittle.setText(Html.fromHtml(model.NOTIFICATION_TITLE));
        } else {
            holder.tvTittle.setText("-");
        }
        if (model.NOTIFICATION_MESSAGE != null && !model.NOTIFICATION_MESSAGE.equalsIgnoreCase("") && !model.NOTIFICATION_MESSAGE.equalsIgnoreCase("null")) {

            holder.tvdesc.setText(Html.fromHtml(model.NOTIFICATION_MESSAGE));
            holder.tvdesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvdesc.setVisibility(View.GONE);
        }
        if (model.REG_DATE != null && !model.REG_DATE.equalsIgnoreCase("") && !model.REG_DATE.equalsIgnoreCase("null")) {
            holder.tvDate.setText(Html.fromHtml(model.REG_DATE));
        } else {
            holder.tvDate.setText("-");
        }

        // Preferences are opened and closed around the two reads on every bind, and the values
        // overwrite the fields shared by all rows.
        sharedPreferenceManager = new SharedPreferenceManager(context);

        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        try {
            // Load failures are printed and the row shows the logo. The logo placeholder stays until
            // the image arrives.
            Picasso.with(context).load(model.NIMAGE).placeholder(R.drawable.logo).into(holder.ivImage);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.logo);
        }

        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        // "Yes" in any case gives a light green card; anything else, including null, gives white.
        // The literal sits on the left so a null NOTE_VIEW does not throw. Both branches set a
        // colour, which keeps a recycled holder from keeping the previous row's colour.
        if("Yes".equalsIgnoreCase(model.NOTE_VIEW))
        {
            holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(context,R.color.lightgreen));
        }
        else {
            holder.cvMain.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }

        // Passes the five raw field values as string extras, without the "null" checks used for
        // display above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NotificationDetailActivity.class);
                intent.putExtra("NOTIFICATION_TITLE",model.NOTIFICATION_TITLE);
                intent.putExtra("NOTIFICATION_MESSAGE",model.NOTIFICATION_MESSAGE);
                intent.putExtra("NIMAGE",model.NIMAGE);
                intent.putExtra("REG_DATE",model.REG_DATE);
                intent.putExtra("NOTIFICATION_ID",model.NOTIFICATION_ID);
                context.startActivity(intent);
            }
        });
        // Delete asks for confirmation first. Only a positive button is set, so dismissing the
        // dialog sends nothing; OK sends the row's id and the user id held in the field.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.logo)
                        .setMessage(R.string.txt_delete_notification)
                        .setPositiveButton(R.string.txt_okk, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                webserviceDelete(model.NOTIFICATION_ID,USER_ID);
                            }
                        })
                        .show();
            }
        });

        // A missing NOTE_LIKE or "No" shows the like icon and any other value shows the unlike
        // icon.
        if(arrayList.get(position).NOTE_LIKE != null && !arrayList.get(position).NOTE_LIKE.equalsIgnoreCase("") && !arrayList.get(position).NOTE_LIKE.equalsIgnoreCase("null")){
            if(arrayList.get(position).NOTE_LIKE.equalsIgnoreCase("No")){
                holder.ivLike.setVisibility(View.VISIBLE);
                holder.ivUnlike.setVisibility(View.GONE);
            }else{
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);

            }
        }else{
            holder.ivLike.setVisibility(View.VISIBLE);
            holder.ivUnlike.setVisibility(View.GONE);
        }

        // The icons swap locally before the request is sent. The response handler never touches
        // them, so they show the tapped state whatever the server answers.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.ivLike.setVisibility(View.GONE);
                holder.ivUnlike.setVisibility(View.VISIBLE);

                webserviceLikUnlike(arrayList.get(position).getNOTIFICATION_ID(),USER_ID,"Like");
            }
        });

        // Swaps the icons back locally, then posts through webserviceLikUnlike just as the like
        // button does.
        holder.ivUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ivUnlike.setVisibility(View.GONE);
                holder.ivLike.setVisibility(View.VISIBLE);

                webserviceLikUnlike(arrayList.get(position).getNOTIFICATION_ID(),USER_ID,"Like");
            }
        });

        // Takes the bitmap currently shown in ivImage, which may still be the logo placeholder,
        // inserts it into the MediaStore image collection and attaches the returned content URI.
        // If insertImage returns null, the stream extra is null.
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap;

                bitmap = ((BitmapDrawable) holder.ivImage.getDrawable()).getBitmap();

                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                Uri uri = null;
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // This text extra is overwritten by the second EXTRA_TEXT put below, so only the
                // title and description text is sent.
                sendIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                sendIntent.setType("image/jpeg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Concatenating a null title gives the word "null", while a null message becomes
                // an empty description. A message that is present is stripped of markup through
                // fromHtml.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Title - " + arrayList.get(position).NOTIFICATION_TITLE + "\n" +"Description - " + (arrayList.get(position).NOTIFICATION_MESSAGE != null ? Html.fromHtml(arrayList.get(position).NOTIFICATION_MESSAGE) : "") + "\n.\n" + "Share This Notification" + "\n" + "https://play.google.com/store/apps/details?id=YOUR_APP_ID");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share With friends");
                context.startActivity(shareIntent);
            }
        });

        // Does the same as the ivShare handler, so either the icon or its surrounding layout
        // starts the share.
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap;

                bitmap = ((BitmapDrawable) holder.ivImage.getDrawable()).getBitmap();

                String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
                Uri uri = null;
                if (path != null) {
                    uri = Uri.parse(path);
                }
                pd.dismiss();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, R.string.app_name);
                sendIntent.setType("image/jpeg");
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Title - " + arrayList.get(position).NOTIFICATION_TITLE + "\n" +"Description - " + (arrayList.get(position).NOTIFICATION_MESSAGE != null ? Html.fromHtml(arrayList.get(position).NOTIFICATION_MESSAGE) : "") + "\n.\n" + "Share This Notification" + "\n" + "https://play.google.com/store/apps/details?id=YOUR_APP_ID");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share With friends");
                context.startActivity(shareIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row so later binds reuse them. Note that ivImage
     * maps to the view id ivUser.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTittle, tvdesc;
        ImageView ivImage,ivDelete,ivLike,ivUnlike;
        TextView tvDate;
        CardView cvMain;
        RelativeLayout rlShare;
        ImageView ivShare;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            ivImage = itemView.findViewById(R.id.ivUser);
            tvTittle = itemView.findViewById(R.id.tvTittle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvdesc = itemView.findViewById(R.id.tvdesc);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            cvMain = itemView.findViewById(R.id.cvMain);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivUnlike = itemView.findViewById(R.id.ivUnlike);
            rlShare = itemView.findViewById(R.id.rlShare1);
            ivShare = itemView.findViewById(R.id.ivShare1);
        }
    }

    /**
     * Builds a body with TASK "NOTE_LIKE", the notification and user ids, blank EXTRA fields and
     * the stored language id, then POSTs it through the app-wide Volley queue. With no connection
     * it only shows a toast and queues nothing.
     */
    private void webserviceLikUnlike(final String STR_NOTIFICATION_ID, final String STR_USER_ID, final String STR_NOTE_LIKE) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObjects = new JSONObject();

            // JSONObject.put throws only for invalid keys or values. A failure is printed, and the
            // request still goes out with whatever was already put.
            try {

                jsonObjects.put("USER_ID", STR_USER_ID);
                jsonObjects.put("NOTIFICATION_ID", STR_NOTIFICATION_ID);
                jsonObjects.put("TASK", "NOTE_LIKE");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                System.out.println("jsonObjects :https://api.vineyard-app.example/api/Notification/1");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/Notification/1", jsonObjects,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // getString throws if any of the four keys is missing. That
                                // exception is caught and printed, and the dialog is then not
                                // dismissed. Both result branches only dismiss the dialog.
                                String stringResponceCode = response.getString("ResponseCode");
                                String stringResponceMeassage = response.getString("ResponseMessage");
                                String ID = response.getString("ID");
                                String stringObjectData = response.getString("DATA");

                                System.out.println("jsonObjects" + response.toString());

                                if (stringResponceCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();

                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                // Network and HTTP errors are printed and the dialog is dismissed; the user sees
                // no message and the icons stay as tapped.
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Showing Alert Message
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the same request shape as the like call but with TASK "NOTE_DELETE". This adapter
     * never removes the row from arrayList itself.
     */
    private void webserviceDelete(final String STR_NOTIFICATION_ID, final String STR_USER_ID) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObjects = new JSONObject();

            try {

                jsonObjects.put("USER_ID", STR_USER_ID);
                jsonObjects.put("NOTIFICATION_ID", STR_NOTIFICATION_ID);
                jsonObjects.put("TASK", "NOTE_DELETE");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                System.out.println("jsonObjects :https://api.vineyard-app.example/api/Notification/1");
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/Notification/1", jsonObjects,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String stringResponceCode = response.getString("ResponseCode");
                                String stringResponceMeassage = response.getString("ResponseMessage");
                                String ID = response.getString("ID");
                                String stringObjectData = response.getString("DATA");

                                System.out.println("jsonObjects" + response.toString());

                                // A ResponseCode of "0" counts as success; only then does it send
                                // empty message 0 to NotificationActivity.handler. Any other code
                                // just dismisses the dialog.
                                if (stringResponceCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    NotificationActivity.handler.sendEmptyMessage(0);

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

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Showing Alert Message
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
