/*
 * Lists one question's answer options as single-choice rows and sends the chosen answer to the
 * server. Tapping a row records its position and QA_ID, redraws all rows so only that row is
 * checked, and shows the static submit button held by SubObservationAdapter. Each bind reads the
 * language, user, plot, crop and day ids from the shared-preference store. The submit click posts
 * the crop, day, question, chosen-answer, user and plot ids as JSON through the app's Volley
 * queue. On response code "0" it closes the progress and the sub-adapter's dialog and signals
 * ObservationReportActivity's handler; any other code toasts the server message.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.ObservationReport.ObservationReportActivity;
import com.LorraVo.R;
import com.LorraVo.bean.OptionBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
    Context context;
    ArrayList<OptionBean> arrayList;
    RecyclerView rvObOption;
    TransparentProgressDialog pd;
    AlertDialog dialog;
    String Q_ID,ANSWER;
    SharedPreferenceManager sharedPreferenceManager;
    String LANG_ID,USER_ID,PLOT_ID,CROP_ID,COD_ID;
    /**
     * -1 means no option is chosen yet, so every row first shows the unchecked icon.
     */
    int selectedPos = -1;
    String Q_AIIID="";

    OnpositionClickListener onPositionClickListener;

    public OptionsAdapter(Context context, ArrayList<OptionBean> options, String Q_ID,String Answer) {
        this.arrayList = options;
        this.context = context;
        this.Q_ID =Q_ID;
        this.ANSWER =Answer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(context).inflate(R.layout.row_option, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OptionBean model = arrayList.get(position);

        if (model.ANSWER != null && !model.ANSWER.equalsIgnoreCase("") && !model.ANSWER.equalsIgnoreCase("null")) {
            holder.tv_FAQDetailsAdapterQuestions.setText(model.ANSWER);
        } else {
            holder.tv_FAQDetailsAdapterQuestions.setText("-");
        }

        // A new progress dialog is made on each bind, and the field keeps the one from the latest
        // bind. webserviceSubmitOptions shows that dialog and later dismisses it.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);


        // These ids go into the submit request. COD_ID is the day of the opened question, as
        // SubObservationAdapter stored it.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // DB Connect
        sharedPreferenceManager.connectDB();
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        COD_ID = sharedPreferenceManager.getString("COD_ID");

        sharedPreferenceManager.closeDB();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icons are flipped at once for quick feedback. notifyDataSetChanged then
                // rebinds every row so the selectedPos check below unchecks the row chosen before.
                selectedPos = position;
               holder.ivUnchecked.setVisibility(View.GONE);
               holder.ivChecked.setVisibility(View.VISIBLE);
               Q_AIIID=model.getQA_ID();

                System.out.println("POSTTTTTSS"+Q_AIIID);

                notifyDataSetChanged();

                SubObservationAdapter.btnSubmit.setVisibility(View.VISIBLE);

            }
        });
        // The submit listener is attached only if the button is already visible at bind time.
        // After the first tap shows the button, the rebind from notifyDataSetChanged attaches it.
        // The click reads the Q_AIIID field at click time, so it sends the option tapped last.
        if(SubObservationAdapter.btnSubmit.getVisibility() == View.VISIBLE ) {
            SubObservationAdapter.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    webserviceSubmitOptions(Q_ID,Q_AIIID);
                }
            });
        }
        // Only the row whose position equals selectedPos is checked. With selectedPos = 1, row 1
        // shows checked and rows 0 and 2 show unchecked.
        if (selectedPos == position){
            holder.ivUnchecked.setVisibility(View.GONE);
            holder.ivChecked.setVisibility(View.VISIBLE);
        }else{
            holder.ivChecked.setVisibility(View.GONE);
            holder.ivUnchecked.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_FAQDetailsAdapterQuestions;
        ImageView ivUnchecked,ivChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_FAQDetailsAdapterQuestions = itemView.findViewById(R.id.tvOption);
            ivUnchecked = itemView.findViewById(R.id.ivUnchecked);
            ivChecked = itemView.findViewById(R.id.ivChecked);

        }
    }

    /**
     * The Q_AIIID parameter shadows the field of the same name. When there is no connection, only
     * a toast is shown and no request is made.
     */
    private void webserviceSubmitOptions(String Q_ID, final String Q_AIIID) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            pd.show();

            // JSONObject.put with a null value leaves that key out. If a put throws, the catch
            // logs it and the request is still sent with the keys added so far.
            JSONObject json = new JSONObject();
            try {
                json.put("CROP_ID", CROP_ID);
                json.put("COD_ID", COD_ID);
                json.put("Q_ID", Q_ID);
                json.put("QA_ID", Q_AIIID);
                json.put("USER_ID", USER_ID);
                json.put("PLOT_ID", PLOT_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-app.example/api/ObservationCart");
            System.out.println("POSTTTTTSS" + json.toString());
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/ObservationCart",
                    json, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // If either key is missing from the response, getString throws and the
                        // catch only logs it.
                        String stringresponsecode = response.getString("ResponseCode");
                        String stringresponmsg = response.getString("ResponseMessage");

                        System.out.println("POSTTTTTSS"+response.toString());


                        // Only the code "0" counts as success. Any other value, for example "1",
                        // toasts ResponseMessage and closes only the progress dialog.
                        if (stringresponsecode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            SubObservationAdapter.dialog.dismiss();
                            ObservationReportActivity.handler.sendEmptyMessage(0);

                        } else {
                            Toast.makeText(context, stringresponmsg, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                // On a network or HTTP error the progress dialog is closed without any message to
                // the user.
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();


                }
            });

            // Volley runs the request off the main thread and delivers both callbacks on the main
            // thread.
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }

    }

}
