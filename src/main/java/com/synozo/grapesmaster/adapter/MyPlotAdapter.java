/*
 * Lists a user's plots in a RecyclerView and, on a tap, saves the chosen plot into
 * SharedPreferenceManager and then swaps PaidHomeFragment into the dashboard container. A tap
 * first branches on the plot's status. A "Deactive" plot also records payment details and raises
 * the static payment flag, while any other plot stores its existing order id and amount. Both
 * branches then call intentCallActive, which writes the full set of plot fields, resets the
 * crop-stage back-press flag and runs the fragment transaction. A payment dialog that leads to
 * WebViewActivity and a Volley call that sends a user and plot id to the server are also defined
 * here.
 */
package com.synozo.grapesmaster.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.MyPlot;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
import com.synozo.grapesmaster.dashboard.ccavenueUtility.WebViewActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyPlotAdapter extends RecyclerView.Adapter<MyPlotAdapter.MyViewHolder> {

    public ArrayList<MyPlot> list;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;
    private ProgressDialog pd;
    /**
     * Static, so both flags are shared by every adapter instance and outlive any one list. Within
     * this file paymentFlag is only ever set to 1 and cropStageUpdateBackpressFlag only to 0.
     */
    public static int paymentFlag, cropStageUpdateBackpressFlag;

    /**
     * Holds the plot id of the last inactive plot tapped, the same value written under ORDER_ID.
     */
    public static String orderId;

    /**
     * Filled from stored preferences on an inactive-plot tap; static, so the last values stay
     * after the adapter is gone.
     */
    private static String userId, mobileNumber, userName, amount;

    /**
     * A field so the button listeners built inside builderDialogPayment can dismiss the same
     * dialog they belong to.
     */
    private Dialog dialog;

    /**
     * Builds and shows a cancelable, untitled dialog on a white background with the given message.
     * The confirm button starts WebViewActivity and then dismisses, while the cancel button only
     * dismisses.
     */
    private void builderDialogPayment(String message) {

        final int width = context.getResources().getDisplayMetrics().widthPixels * 4;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.custom_registration_alert);
        dialog.setCancelable(true);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);


        TextView textViewNo = (TextView) dialog.findViewById(R.id.tvCustomReportCancel);
        // Shown before the confirm and message views are looked up; setContentView has already
        // run, so those lookups still find their views.
        dialog.show();

        TextView textViewYes = (TextView) dialog.findViewById(R.id.tvCustomRegistrationOK);
        TextView textViewMessage = (TextView) dialog.findViewById(R.id.tvCustomRegistrationAlertText);


        textViewMessage.setText(message);

        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebViewActivity.class));
                dialog.dismiss();
            }
        });

        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public MyPlotAdapter(ArrayList<MyPlot> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_plot_adapter_recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Debug print of the getSecreatCodeId value; only the five text fields below are bound to
        // the row.
        System.out.println("PlotId:" + list.get(position).getSecreatCodeId());
        holder.textViewCropVarietyId.setText(list.get(position).getCropVarietyId());
        holder.textViewPrunningDate.setText(list.get(position).getPrunningDate());
        holder.textViewPlotId.setText(list.get(position).getPlotId());
        holder.textViewPlotName.setText(list.get(position).getPlotName());
        holder.textViewStatus.setText(list.get(position).getStatus());

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Attaches the overshoot animation resource to a row's item view.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipate_overshoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout relativeLayoutNext;

        public AppCompatTextView textViewCropVarietyId, textViewStatus, textViewPrunningDate, textViewPlotId;
        public CardView cardView;

        AppCompatImageView imageViewArrowNext;

        AppCompatTextView textViewPlotName;


        public MyViewHolder(View convertView) {
            super(convertView);

            textViewCropVarietyId = (AppCompatTextView) convertView.findViewById(R.id.tvMyPlotCropVarietyId);
            textViewStatus = (AppCompatTextView) convertView.findViewById(R.id.tvMyPlotStatus);
            textViewPrunningDate = (AppCompatTextView) convertView.findViewById(R.id.tvMyPlotPrunningDate);
            textViewPlotId = (AppCompatTextView) convertView.findViewById(R.id.tvMyPlotPinCode);
            cardView = (CardView) convertView.findViewById(R.id.cvMyPlotAdapterRecyclerItem);
            textViewPlotName = (AppCompatTextView) convertView.findViewById(R.id.tvMyPlotPlotName);

            relativeLayoutNext = (RelativeLayout) convertView.findViewById(R.id.rlMyPlotAdapterRecyclerNext);

            imageViewArrowNext = (AppCompatImageView) convertView.findViewById(R.id.ivMyPlotAdapterRecyclerNext);

            // The Glide target lets the raw animated arrow resource play as an animation. Loading
            // it in the holder constructor means this happens once per created holder, not on
            // every bind.
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageViewArrowNext);

            Glide.with(context).load(R.raw.animated_arrow).into(imageViewTarget);


            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // One try covers both branches and intentCallActive. A null status, a -1 position from
            // a holder no longer in the adapter, or a context that is not a DashboardActivity is
            // printed, and the tap stops at that point.
            try {
                int position = getAdapterPosition();


                // Case-sensitive match on the exact string "Deactive"; any other value, including
                // "deactive", takes the else branch.
                if (list.get(position).getStatus().equals("Deactive")) {

                    // Inactive plot: keep the payment details before opening the plot
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();

                    // User id, name and mobile number are read back from preferences into static
                    // fields; this method does not write them.
                    userId = String.valueOf(sharedPreferenceManager.getString("USER_ID"));
                    userName = sharedPreferenceManager.getString("FULLNAME");
                    mobileNumber = sharedPreferenceManager.getString("MOBILE_NUMBER");

                    orderId = list.get(position).getPlotId();
                    String message = list.get(position).getPaymentMegssage();
                    amount = String.valueOf(list.get(position).getPlotPrice());

                    // The plot id is saved as both ORDER_ID and PAYMENT_ORDER_ID, and the price as
                    // both AMMOUNT and PAYMENT_AMMOUNT, so each pair holds the same value.
                    sharedPreferenceManager.setString("ORDER_ID", orderId);
                    sharedPreferenceManager.setString("AMMOUNT", amount);

                    sharedPreferenceManager.setString("PAYMENT_MSG", message);
                    sharedPreferenceManager.setString("PAYMENT_AMMOUNT", amount);
                    sharedPreferenceManager.setString("PAYMENT_ORDER_ID", orderId);

                    // Closed before intentCallActive opens its own manager, so on this path the
                    // two connections do not overlap.
                    sharedPreferenceManager.closeDB();

                    // Set only on this path and not cleared in this file, so it stays 1 after a
                    // later tap on an active plot.
                    paymentFlag = 1;

                    intentCallActive(position);

                } else {

                    // Active plots keep the order id and amount already on the record instead of
                    // deriving them from the plot id and price.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();

                    sharedPreferenceManager.setString("ORDER_ID", list.get(position).getOrderId());
                    sharedPreferenceManager.setString("AMMOUNT", list.get(position).getAmount());

                    sharedPreferenceManager.closeDB();

                    intentCallActive(position);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shared tail of both tap paths. It stores every plot field under its key, then replaces
         * the dashboard content, so the values are saved before the new fragment is created.
         */
        void intentCallActive(int position) {

            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();

            sharedPreferenceManager.setString("SECREATCODE_ID", list.get(position).getSecreatCodeId());
            sharedPreferenceManager.setString("PLOT_NAME", list.get(position).getPlotName());
            sharedPreferenceManager.setString("PLOT_ID", list.get(position).getPlotId());
            sharedPreferenceManager.setString("CROPVARIETY_ID", list.get(position).getCropVarietyId());
            sharedPreferenceManager.setString("IS_VISITED", list.get(position).getIsVisited());
            sharedPreferenceManager.setString("PRUNING_DATE", list.get(position).getPrunningDate());
            sharedPreferenceManager.setString("AREA_ID", list.get(position).getAreaId());
            sharedPreferenceManager.setString("PINCODE", list.get(position).getPinCode());
            sharedPreferenceManager.setString("SOURCE_OF_WATER", list.get(position).getSourceOfWater());
            sharedPreferenceManager.setString("PLOT_AGE", list.get(position).getPlotAge());
            sharedPreferenceManager.setString("TYPE_OF_SOIL", list.get(position).getSoilType());
            sharedPreferenceManager.setString("IS_EXPORT", list.get(position).getIsExport());
            sharedPreferenceManager.setString("STRUCTURE", list.get(position).getStructure());
            sharedPreferenceManager.setString("DISTANCE_CROP", list.get(position).getCropDistance());
            sharedPreferenceManager.setString("TOTAL_AREA", list.get(position).getTotalArea());
            sharedPreferenceManager.setString("LATITUDE", list.get(position).getLatitude());
            sharedPreferenceManager.setString("LONGITUDE", list.get(position).getLongitude());
            sharedPreferenceManager.setString("PRUNING_DATE1", list.get(position).getPrunningDate1());
            sharedPreferenceManager.setString("CHHATANI_TYPE_ID", list.get(position).getChatniTypeId());
            sharedPreferenceManager.setString("PLOT_PRIcE", list.get(position).getPlotPrice());
            sharedPreferenceManager.setString("TRANSACTION_ID", list.get(position).getTransactionId());
            sharedPreferenceManager.setString("PAYMENT_STATUS", list.get(position).getPayment_status());
            sharedPreferenceManager.setString("VALID_UPTO", list.get(position).getValidUpto());
            sharedPreferenceManager.setString("CROPSTAGE_ID", list.get(position).getCropStageId());
            sharedPreferenceManager.setString("CROPSTAGE_NAME", list.get(position).getCropStageName());
            sharedPreferenceManager.setString("STAGE_STATUS", list.get(position).getCropStageStatus());
            sharedPreferenceManager.setString("FEEDBACK_TEXT", list.get(position).getFeedbackText());
            sharedPreferenceManager.setString("SHOW_MSG", list.get(position).getShowMsg());
            sharedPreferenceManager.setString("DISCOUNT_OFFER", list.get(position).getDiscountOffer());
            sharedPreferenceManager.setString("SHOW_DILOUGE", list.get(position).getShowDialog());
            sharedPreferenceManager.setString("SHOW_MSG1", list.get(position).getShowMessage1());
            sharedPreferenceManager.setString("HARVESTING_DAY", list.get(position).getHarvestingDay());
            sharedPreferenceManager.setString("EXPECTED_PRICEEXPORT", list.get(position).getExpectedPriceExport());
            sharedPreferenceManager.setString("EXPECTED_PRICELOCAL", list.get(position).getExpectedPriceLocal());
            sharedPreferenceManager.setString("NO_OF_TONSEXPORT", list.get(position).getNoOfTonExport());
            sharedPreferenceManager.setString("NO_OF_TONSlOCAL", list.get(position).getNoOfTonLocal());
            sharedPreferenceManager.setString("CROP_ID", list.get(position).getCropId());

            // Reset each time a plot is opened, after the field writes and before the close.
            cropStageUpdateBackpressFlag = 0;

            // After the close, the context is cast to DashboardActivity and PaidHomeFragment
            // replaces rlDashboardContainer; addToBackStack lets Back return to this list. A
            // context of any other type throws ClassCastException, which onClick's catch absorbs.
            sharedPreferenceManager.closeDB();

            ((DashboardActivity) context).getSupportFragmentManager().
                    beginTransaction().replace(R.id.rlDashboardContainer, new PaidHomeFragment()).addToBackStack(null).commit();

        }

        /**
         * Shows a progress dialog, then posts the user and plot ids as query parameters through
         * AppController's queue. Success, error and no connection all dismiss the dialog, and the
         * last two also show a toast.
         */
        private void webserviceCall(final String userId, final String plotId, final int position) {

            pd = new ProgressDialog(context);
            pd.show();

            // Connectivity is checked after the dialog is already showing, so the no-connection
            // branch has to dismiss it itself.
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {


                String url = "https://grapesapi.example//api/updateActiveuser?USER_ID=" + userId + "&PLOT_ID=" + plotId;

                System.out.println("plotHit:" + url);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        pd.dismiss();
                        pd.dismiss();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        pd.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

                    }
                });

                // The request runs asynchronously; Volley delivers the listeners above on the main
                // thread after this method returns.
                AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
            } else {

                Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();

                pd.dismiss();
            }


        }

    }
}
