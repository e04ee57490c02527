/*
 * Shows a list of observation questions and marks each row's icon by whether the question already
 * has an answer. Tapping the icon or the row opens a dialog that cannot be cancelled, shows the
 * question and any submitted answer, and calls webserviceOptions. That method posts the question
 * ID and language to the server and fills the dialog's list with an OptionsAdapter built from the
 * returned options. onBindViewHolder sets pd, sharedPreferenceManager and LANG_ID, and
 * webserviceOptions reads them, so a request can only start from a row that has been bound. The
 * static dialog, btnSubmit and the rvObOption field always point at the most recently opened
 * dialog.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.OptionBean;
import com.LorraVo.bean.SubObservationBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubObservationAdapter  extends RecyclerView.Adapter<SubObservationAdapter.ViewHolder> {

    Context context;
    TransparentProgressDialog pd;
    /**
     * One list object is reused for every request: it is cleared before sending and again on
     * response, then the same instance is handed to each new OptionsAdapter.
     */
    ArrayList<OptionBean> optionList = new ArrayList<>();
    ArrayList<SubObservationBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Set on each click and read later by the response callback, so a response always fills the
     * list of whichever dialog was opened last.
     */
    RecyclerView rvObOption;
    int selectedposition = -1;
    /**
     * Static, so it holds the dialog most recently opened by any instance of this adapter; the
     * close icon dismisses through this field.
     */
    public static AlertDialog dialog;
    OnpositionClickListener onPositionClickListener;
    /**
     * Refreshed from the stored "LANGUAGE_ID" on every bind and sent as LANG_ID in the options
     * request.
     */
    String LANG_ID = "";
    /** The day (COD_ID) of these questions, stored when one of them is opened for OptionsAdapter. */
    String COD_ID = "";
    /**
     * Static handle to the submit button of the latest dialog; this class only looks it up and
     * attaches no listener to it.
     */
    public static Button btnSubmit;

    /**
     * The list is kept by reference, so getItemCount follows any later changes to it.
     */
    public SubObservationAdapter(Context context, ArrayList<SubObservationBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public SubObservationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_subobservation, parent, false);
        return new SubObservationAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubObservationAdapter.ViewHolder holder, int position) {
        SubObservationBean bean = arrayList.get(position);
        // A null or empty question, or the literal text "null" in any case, shows "-"; for example
        // "NULL" becomes "-".
        if (bean.QUESTION != null && !bean.QUESTION.equalsIgnoreCase("") && !bean.QUESTION.equalsIgnoreCase("null")) {
            holder.tv_FAQDetailsAdapterQuestions.setText((bean.QUESTION));
        } else {
            holder.tv_FAQDetailsAdapterQuestions.setText("-");

        }
        // An empty ANSWER gets the plain check icon and any other text gets the green one; ANSWER
        // must be non-null because it is dereferenced directly.
        if(bean.ANSWER.equalsIgnoreCase("")){
            holder.ivDown.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_24));
        }
        else {
            holder.ivDown.setImageDrawable(context.getDrawable(R.drawable.ic_greeenbaseline_check_circle_24));
        }
        // Both helpers are rebuilt on every bind, so the fields hold the ones from the latest
        // bind, and webserviceOptions uses those.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        holder.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_observation, null);
                dialog = new AlertDialog.Builder(context).create();
                // Back presses and outside taps do not close the dialog; the close icon wired
                // below dismisses it.
                dialog.setCancelable(false);
                dialog.setView(dialogView);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                dialog.show();
                // The lookups come after show() because the dialog's content view is installed
                // when it is shown.
                rvObOption = dialog.findViewById(R.id.rvObOption);
                btnSubmit=dialog.findViewById(R.id.btnSubmit);
                AppCompatTextView tvQuestion=dialog.findViewById(R.id.tvQuestion);
                AppCompatTextView   tvSubmittedAnswer=dialog.findViewById(R.id.tvSubmittedAnswer);
                ImageView ivClose=dialog.findViewById(R.id.ivClose);
                rvObOption.setLayoutManager(new LinearLayoutManager(context));
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (bean.ANSWER.equalsIgnoreCase("")){
                    tvSubmittedAnswer.setVisibility(View.GONE);
                }
                else {
                    tvSubmittedAnswer.setVisibility(View.VISIBLE);
                    // Shows the localised label, then " - ", then the stored answer.
                    tvSubmittedAnswer.setText(context.getString(R.string.txt_submitted_answer)  +" - "+ bean.getANSWER());
                }
                // The request runs asynchronously, so the option list fills in after the question
                // text below has already been set.
                webserviceOptions(bean.getQ_ID(),bean.getANSWER());
                // replace swaps every case-sensitive occurrence of "null", so "null" becomes "-"
                // and "annulled" becomes "an-ed", while "NULL" is left as it is.
                tvQuestion.setText(bean.getQUESTION().replace("null","-"));
            }
        });

        // Tapping the row does exactly what tapping the icon does, so both paths open the same
        // kind of dialog and request.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_observation, null);
                dialog = new AlertDialog.Builder(context).create();
                dialog.setCancelable(false);
                dialog.setView(dialogView);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                dialog.show();
                rvObOption = dialog.findViewById(R.id.rvObOption);
                btnSubmit=dialog.findViewById(R.id.btnSubmit);
                AppCompatTextView tvQuestion=dialog.findViewById(R.id.tvQuestion);
                AppCompatTextView   tvSubmittedAnswer=dialog.findViewById(R.id.tvSubmittedAnswer);
                ImageView ivClose=dialog.findViewById(R.id.ivClose);
                rvObOption.setLayoutManager(new LinearLayoutManager(context));
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (bean.ANSWER.equalsIgnoreCase("")){
                    tvSubmittedAnswer.setVisibility(View.GONE);
                }
                else {
                    tvSubmittedAnswer.setVisibility(View.VISIBLE);
                    tvSubmittedAnswer.setText(context.getString(R.string.txt_submitted_answer) + " - " + bean.getANSWER());
                }
                webserviceOptions(bean.getQ_ID(),bean.getANSWER());
                tvQuestion.setText(bean.getQUESTION().replace("null","-"));
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_FAQDetailsAdapterQuestions;
        ImageView ivDown;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_FAQDetailsAdapterQuestions = itemView.findViewById(R.id.tv_FAQDetailsAdapterQuestions);
            ivDown = itemView.findViewById(R.id.ivDown);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Stores the current COD_ID field under "COD_ID" before checking connectivity, so the write
     * happens even when offline; q_ID and ANSWER are passed on to the OptionsAdapter built in the
     * response.
     */
    private void webserviceOptions(String q_ID,String ANSWER) {
        optionList.clear();
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("COD_ID", COD_ID);
        sharedPreferenceManager.closeDB();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();
            optionList.clear();
            JSONObject jsonObject = new JSONObject();
            try {
                // START and END ask for items 0 through 10000 in one page, and Q_ID selects the
                // question whose options are returned.
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("Q_ID", q_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.example/api/ObservationQuestion/1");
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                  "https://api.example/api/ObservationQuestion/1", jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                optionList.clear();
                                String Code = response.getString("ResponseCode");
                                String message = response.getString("ResponseMessage");
                                System.out.println("POSTTTTTSS" + response.toString());
                                // Only ResponseCode "0" reads DATA and replaces the dialog's
                                // adapter; any other code just hides the progress dialog and
                                // leaves the list empty.
                                if (Code.equalsIgnoreCase("0")) {
                                    JSONArray RESULT = response.getJSONArray("DATA");
                                    pd.dismiss();
                                    // Each DATA element becomes one OptionBean, in server order.
                                    for (int i = 0; i < RESULT.length(); i++) {
                                        JSONObject object = RESULT.getJSONObject(i);
                                        optionList.add(parseObjecFAQquestions(object));
                                    }
                                    OptionsAdapter adapter = new OptionsAdapter(context, optionList,q_ID,ANSWER);
                                    rvObOption.setAdapter(adapter);
                                } else if (Code.equalsIgnoreCase("1")) {
                                    pd.dismiss();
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
                    // On a network or HTTP error the progress dialog is hidden, and the option
                    // dialog stays open with no options.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // Queued on the app-wide Volley queue, which delivers the callbacks above on the main
            // thread.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline, only this toast appears; the dialog stays open with an empty list and no
            // progress dialog.
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Reads QA_ID, then ANSWER; if a key is missing, the exception is logged and the bean is
     * returned with the fields read so far, so a missing ANSWER still keeps QA_ID.
     */
    private OptionBean parseObjecFAQquestions(JSONObject jsonObject) {
        OptionBean option = new OptionBean();
        try {
            option.QA_ID = jsonObject.getString("QA_ID");
            option.ANSWER = jsonObject.getString("ANSWER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return option;
    }
}
