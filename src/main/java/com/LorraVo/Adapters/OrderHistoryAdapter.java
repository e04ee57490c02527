/*
 * Binds a list of order-history entries to RecyclerView rows, showing status, date, quantity,
 * total price and order id, with "-" in place of any value that is null, empty or the text "null".
 * Tapping a row hands its position to the OnpositionClickListener given to the constructor, and
 * the feedback button and rating area are hidden unless the status is "Completed". Each bind also
 * reloads the user id from SharedPreferenceManager and makes a new progress dialog.
 * webserviceAddFeedback reads those two fields, together with Rating, when it posts a feedback
 * record with Volley, so at least one bind must happen before it is called.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.OrderHistoryBean;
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

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<OrderHistoryBean> orderList;
    OnpositionClickListener onpositionClickListener;
    RatingBar ratingbar;

    /**
     * Sent as RATING in the feedback body; nothing in this class assigns it.
     */
    Float Rating;
    String rating="";
    /**
     * Replaced on every bind and shown and dismissed by webserviceAddFeedback.
     */
    TransparentProgressDialog pd;
    /**
     * Filled from the preference store on each bind and sent as USER_ID in the feedback body.
     */
    String USER_ID ="";

    public OrderHistoryAdapter(Context context, ArrayList<OrderHistoryBean> orderList, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show up here once the
        // caller notifies the adapter.
        this.orderList = orderList;
        this.onpositionClickListener = onpositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ordernew, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The bean is looked up by position, which RecyclerView keeps within 0 to getItemCount() -
        // 1.
        final OrderHistoryBean modalbean = orderList.get(position);
        // Each text field follows the same rule: a null value, an empty string or the text "null"
        // in any case becomes "-".
        if (modalbean.getSTATUS() != null && !modalbean.getSTATUS().equalsIgnoreCase("") && !modalbean.getSTATUS().equalsIgnoreCase("null")) {
            holder.tvStatus.setText(modalbean.getSTATUS());
        } else {
            holder.tvStatus.setText("-");
        }

        if (modalbean.getREG_DATE() != null && !modalbean.getREG_DATE().equalsIgnoreCase("") && !modalbean.getREG_DATE().equalsIgnoreCase("null")) {
            holder.tvDate.setText(modalbean.getREG_DATE());
        } else {
            holder.tvDate.setText("-");
        }

        if (modalbean.getTOTAL_QTY() != null && !modalbean.getTOTAL_QTY().equalsIgnoreCase("") && !modalbean.getTOTAL_QTY().equalsIgnoreCase("null")) {
            holder.tvOrderqty.setText(modalbean.getTOTAL_QTY());
        } else {
            holder.tvOrderqty.setText("-");
        }

        if (modalbean.getTOTAL_PRICE() != null && !modalbean.getTOTAL_PRICE().equalsIgnoreCase("") && !modalbean.getTOTAL_PRICE().equalsIgnoreCase("null")) {
            // The price gets a rupee sign and a space with no further formatting, e.g. "250" shows
            // as "₹ 250".
            holder.tvTotalprice.setText("₹ "+modalbean.getTOTAL_PRICE());
        } else {
            holder.tvTotalprice.setText("-");
        }

        // The user id is read again on each bind, with the store opened and closed around the
        // read, and kept in USER_ID for the feedback request.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // A new dialog replaces pd on every bind, so the feedback request uses whichever dialog
        // the most recent bind created.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);

        // This runs after the empty check above and uses the same rule, so a missing status
        // keeps the "-".
        if (modalbean.getSTATUS() != null && !modalbean.getSTATUS().equalsIgnoreCase("") && !modalbean.getSTATUS().equalsIgnoreCase("null")) {
            holder.tvStatus.setText(modalbean.getSTATUS());
        }

        // Feedback and rating are only shown for completed orders
        if (!"Completed".equalsIgnoreCase(modalbean.STATUS)) {
            holder.btnFeedback.setVisibility(View.GONE);
            holder.llRating.setVisibility(View.GONE);
        }

        holder.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        if (modalbean.getORDER_ID() != null && !modalbean.getORDER_ID().equalsIgnoreCase("") && !modalbean.getORDER_ID().equalsIgnoreCase("null")) {
            // The id gets a fixed label and "00" in front, so ORDER_ID "15" ends in "0015".
            holder.tvOrderid.setText("ORDIER ID 00"+modalbean.getORDER_ID());
        } else {
            holder.tvOrderid.setText("-");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // position is the value captured when this row was bound, passed straight to the
                // caller's listener.
                onpositionClickListener.position(position);

            }
        });

    }


    @Override
    public int getItemCount() {

        return orderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and views hidden for one order do not carry over to
        // another.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvStatus;
        AppCompatTextView tvDate;
        ImageView ivStatus;
        AppCompatTextView tvTotalprice;
        AppCompatTextView tvOrderid;
        AppCompatTextView tvOrderqty;
        Button btnFeedback;
        RatingBar ratingbar;
        LinearLayout llRating;

        public ViewHolder(View itemView) {
            super(itemView);

            btnFeedback = (Button)itemView.findViewById(R.id.btnFeedback);
            tvStatus = (AppCompatTextView) itemView.findViewById(R.id.tvRowMyOrderStatus);
            tvDate = (AppCompatTextView) itemView.findViewById(R.id.tvRowMyOrderDate);
            ratingbar = (RatingBar)itemView.findViewById(R.id.ratingbar);
            llRating = (LinearLayout) itemView.findViewById(R.id.llRating);
            tvTotalprice = (AppCompatTextView) itemView.findViewById(R.id.tvRowMyOrderTotalPrice);
            tvOrderid = (AppCompatTextView) itemView.findViewById(R.id.tvRowMyOrderId);
            tvOrderqty = (AppCompatTextView) itemView.findViewById(R.id.tvTotalITem);
        }
    }

    /**
     * Posts one feedback record for order ID as a JSON body. The message goes in as
     * RATING_MESSAGE, the user id and Rating come from fields, and the other keys are sent empty
     * with TASK set to "ADD".
     */
    private void webserviceAddFeedback(String ID, String message, String Email) {

        // Without a connection nothing is sent and only a short toast appears, so pd is never
        // shown on that path.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            // pd is shown before the body is built, and each callback below dismisses it on
            // success, on a server error code, on an unreadable reply and on a network failure.
            pd.show();
            // A failure while filling the body is only printed, and the request still goes out
            // with whatever keys were added.
            try {
                jsonObject.put("UF_ID", "");
                jsonObject.put("ORDER_ID", ID);
                jsonObject.put("PRODUCT_ID", "");
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("RATING", Rating);
                jsonObject.put("RATING_MESSAGE", message);
                jsonObject.put("RATING_EMAIL", "");
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("AddVisit:https://orders-api.example/api/UserFeedback");
            System.out.println("AddVisit:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://orders-api.example/api/UserFeedback", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if either key is missing; that lands in the
                                // catch below, which only dismisses the dialog.
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("AddVisit:" + response.toString());
                                // ResponseCode is compared as a string: "0" gives the fixed
                                // success toast, and any other code shows the server's
                                // ResponseMessage instead.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    Toast.makeText(context, "Your Feedback Sent successfully.", Toast.LENGTH_LONG).show();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                pd.dismiss();
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    error.printStackTrace();
                }
            });
            // The request joins the shared queue held by AppController and runs asynchronously, so
            // this method returns before any reply; Volley then delivers the listeners on the main
            // thread, where the toasts and dismiss calls run.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
