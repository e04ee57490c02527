/*
 * Shows the sizes of one product as RecyclerView rows and lets the user add, change or remove a
 * cart quantity for a size. Binding fills each row from a ProductSize and computes the price after
 * discount. It then shows either an add button, when the quantity is "0", or a plus/minus stepper.
 * The click handlers change the on-screen quantity first, then post the new value through one of
 * three cart requests that send the same JSON shape with a TASK of ADD or DELETE. On a response
 * code of "0", each request sends empty message 0 to ProductDetailActivity's static handler.
 */
package com.LorraVo.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.ProductDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.ProductSize;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProductSizeAdapter extends RecyclerView.Adapter<ProductSizeAdapter.ViewHolder> {
    /**
     * Held by reference, so this adapter and its caller share one list object.
     */
    ArrayList<ProductSize> sizeList;
    Context context;
    /**
     * Product and size ids of the row last acted on. Every click handler overwrites them just
     * before sending, so they hold only the values of the most recent request.
     */
    String PID = "", SID = "";

    /**
     * The response fields are written by each request's success callback. stringUserId is reloaded
     * on every bind and is what every request body sends as USER_ID.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "", stringUserId;


    /**
     * Index of the highlighted row. The value -1 matches no position, so no row gets the primary
     * colour until one is tapped.
     */
    int selectedposition =-1;
    SharedPreferenceManager sharedPreferenceManager;
    public ProductSizeAdapter(Context context, ArrayList<ProductSize> sizeList) {
        this.context = context;
        this.sizeList = sizeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, because RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_size, parent, false);
        ViewHolder pvh = new ViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ProductSize productsBean = sizeList.get(position);

        // A SIZE_NAME that is null, empty or the text "null" in any case shows a dash. Otherwise
        // the size and unit are joined with a space, so "500" and "ml" give "500 ml".
        if (productsBean.SIZE_NAME != null && !productsBean.SIZE_NAME.equalsIgnoreCase("") && !productsBean.SIZE_NAME.equalsIgnoreCase("null")) {
            holder.tvQuantity.setText(productsBean.SIZE_NAME +" "+ productsBean.UNIT_NAME);
        } else {
            holder.tvQuantity.setText("-");

        }

        // The raw price is shown struck through as the original price. Only a DISCOUNT of exactly
        // "0.0" hides it and the MRP label; "0" or "0.00" leave both visible.
        if (productsBean.getPRICE() != null && !productsBean.getPRICE().equalsIgnoreCase("") && !productsBean.getPRICE().equalsIgnoreCase("null")) {
            holder.tvPrice.setText("₹ " + productsBean.getPRICE());
            holder.tvPrice.setPaintFlags(holder.tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if ("0.0".equalsIgnoreCase(productsBean.getDISCOUNT())) {
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvMrp.setVisibility(View.GONE);
            } else {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvMrp.setVisibility(View.VISIBLE);

            }

        } else {
            // Visibility is not touched here, so a recycled holder keeps whatever the previous
            // bind set.
            holder.tvPrice.setText("-");

        }

        if (productsBean.getDISCOUNT() != null && !productsBean.getDISCOUNT().equalsIgnoreCase("") && !productsBean.getDISCOUNT().equalsIgnoreCase("null")) {
            holder.tvYouSave.setText("You save ₹ "+productsBean.getDISCOUNT());

        } else {
            holder.tvYouSave.setText("-");

        }

        // Stripping ".0" turns a quantity of "2.0" into "2" for display.
        holder.tv_quantity.setText(productsBean.QTY.replace(".0", ""));
        // Only the exact text "0" counts as not in the cart and shows the add button instead of
        // the stepper. A QTY of "0.0" takes the other branch and shows the stepper with "0".
        if (productsBean.QTY.equalsIgnoreCase("0")) {
            holder.btnNext.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(800); //You can manage the blinking time with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
        } else {
            holder.btnNext.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.tv_quantity.setText(productsBean.QTY.replace(".0", ""));
            // The out-of-stock label is hidden only in this branch. In the zero branch it keeps
            // the visibility from the layout or an earlier bind.
            holder.tvOutOfStoock.setVisibility(View.GONE);

        }

        // The user id is read from preferences on every bind, with the store opened and closed
        // around that single read. The result goes into the field that all three request methods
        // send.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // With both values present, the selling price is price minus discount as doubles. For
        // example, "250" and "50" give "Rs. 200.0", because a Double's string keeps ".0". A value
        // that does not parse as a number throws NumberFormatException out of onBindViewHolder.
        if (productsBean.getDISCOUNT() != null && !productsBean.getDISCOUNT().equalsIgnoreCase("") && !productsBean.getDISCOUNT().equalsIgnoreCase("null") &&
                productsBean.getPRICE() != null && !productsBean.getPRICE().equalsIgnoreCase("") && !productsBean.getPRICE().equalsIgnoreCase("null")) {
            Double price = Double.valueOf(productsBean.getPRICE());
            Double disoc = Double.valueOf(productsBean.getDISCOUNT());
            Double discoutnedPrice = price - disoc;
            holder.tvDiscountedPrice.setText("Rs. " + discoutnedPrice);

        } else {
            // Without a usable discount, the full price is shown, or a dash if the price is also
            // missing.
            holder.tvDiscountedPrice.setText(productsBean.getPRICE() == null || productsBean.getPRICE().equalsIgnoreCase("") || productsBean.getPRICE().equalsIgnoreCase("null") ? "-" : "Rs. " + productsBean.getPRICE());

        }


        // A tap records this row as selected and rebinds every row. The check below then turns the
        // previous selection back to white. The direct colour change colours this row at once,
        // before the rebind runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedposition = position;
                holder.ivView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                notifyDataSetChanged();
            }
        });

        // This runs on every bind, so a recycled holder takes the colour of its new position
        // rather than keeping an old highlight.
        if (selectedposition == position) {
            holder.ivView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.ivView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }


        // The add button switches to the stepper at "1" and posts an ADD with quantity "1". The UI
        // changes before the request, so it stays at "1" even with no connection or a failed
        // request.
        holder.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    holder.llAdd.setVisibility(View.VISIBLE);
                    holder.btnNext.setVisibility(View.GONE);
                    holder.tv_quantity.setText("1");
                    // position is the value captured when this row was bound.
                    PID = sizeList.get(position).getPRODUCT_ID();
                    SID = sizeList.get(position).getPSIZE_ID();

                    webserviceWorkstatus(PID, SID, "1", "1");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Hides the keyboard, then parses the shown quantity, adds one and displays it without
        // ".0", so "3" becomes 4.0 and then "4". The displayed text is sent as QTY, so the ADD
        // request carries the new total, not a step of one.
        holder.product_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.tv_quantity.getWindowToken(), 0);

                    Double qty = Double.valueOf(holder.tv_quantity.getText().toString()) + 1.0;
                    System.out.println("MAXLIMIT QTY" + qty);
                    holder.tv_quantity.setText(String.valueOf(qty).replace(".0", ""));
                    String quty = holder.tv_quantity.getText().toString();

                    PID = sizeList.get(position).getPRODUCT_ID();
                    SID = sizeList.get(position).getPSIZE_ID();

                    webserviceAdddRemove(PID, SID, quty, "1", "ADD");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Also hides the keyboard first. The minus button then chooses between removing the item
        // and lowering its count, based on the text shown.
        holder.product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.tv_quantity.getWindowToken(), 0);
                    // Removing the last unit takes the item out of the cart
                    boolean removeItem = holder.tv_quantity.getText().toString().equalsIgnoreCase("1");
                    // At "1" the row goes back to the add button, and the text stays "1".
                    // webserviceDelete ignores that text and sends QTY 0.
                    if (removeItem) {
                        holder.llAdd.setVisibility(View.GONE);
                        holder.btnNext.setVisibility(View.VISIBLE);

                    } else {
                        // Above one, the count drops by one, so "4" becomes "3", which is then
                        // sent as an ADD with "3".
                        Double qty = Double.valueOf(holder.tv_quantity.getText().toString()) - 1.0;
                        holder.tv_quantity.setText(String.valueOf(qty).replace(".0", ""));
                    }

                    String quty = holder.tv_quantity.getText().toString();
                    PID = sizeList.get(position).getPRODUCT_ID();
                    SID = sizeList.get(position).getPSIZE_ID();
                    if (removeItem) {
                        webserviceDelete(PID, SID, quty,"1","DELETE");
                    } else {
                        webserviceAdddRemove(PID, SID, quty, "1", "ADD");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Caps the adapter at one row. A list of two or more sizes shows only its first, and an empty
     * list shows nothing.
     */
    @Override
    public int getItemCount() {
        if (sizeList.size() > 1) {

            return 1;
        } else {
            return sizeList.size();
        }
    }


    /**
     * Gives each position its own view type, so RecyclerView never reuses one position's holder
     * for another. onCreateViewHolder ignores the type and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }


    /**
     * Looks up the row's views once. btnNext is the btnAdd view, and product_minus and
     * product_plus are btnMinus and btnPlus.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuantity, tvDiscountedPrice, tv_quantity, tvPrice,tvYouSave,tvOutOfStoock,tvMrp;
        ImageView product_minus, product_plus,ivSelect,ivView;
        LinearLayout llname, btnNext, llAdd,llViewMore,llSize;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            llSize = itemView.findViewById(R.id.llSize);
            tvDiscountedPrice = itemView.findViewById(R.id.tvDiscountedPrice);
            llAdd = itemView.findViewById(R.id.llAdd);
            btnNext = itemView.findViewById(R.id.btnAdd);
            product_minus = itemView.findViewById(R.id.btnMinus);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            product_plus = itemView.findViewById(R.id.btnPlus);

            llname = itemView.findViewById(R.id.llname);
            ivView = itemView.findViewById(R.id.ivView);
            tvYouSave = itemView.findViewById(R.id.tvYouSave);
            tvOutOfStoock = itemView.findViewById(R.id.tvOutOfStoock);
            tvMrp = itemView.findViewById(R.id.tvMrp);
            llViewMore = itemView.findViewById(R.id.llViewMore);

        }
    }

    /**
     * Posts the cart change as JSON when a connection is available; otherwise it only shows a
     * toast. The caller has already changed the UI, and nothing here restores it. LANG_ID is
     * always "1", and the EXTRA fields are always empty.
     */
    public void webserviceAdddRemove(String pid, String sid, String quey, String lang, String task) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            System.out.println("Workstatus:https://shop-api.example/api/FarmerCart/1");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PRODUCT_ID", pid);
                jsonObject.put("PSIZE_ID", sid);
                jsonObject.put("QTY", quey);
                jsonObject.put("TASK", task);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus" + jsonObject.toString());

            // Volley queues the POST and delivers callbacks on the main thread. Only a
            // ResponseCode of "0" signals the detail screen; any other code is just stored in the
            // fields.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://shop-api.example/api/FarmerCart/1", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // A missing ResponseCode or ResponseMessage throws JSONException,
                                // which is only printed.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("Workstatus:" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    ProductDetailActivity.handler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are only printed, with no message to the user.
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the same request as webserviceAdddRemove, except that QTY is the number 0 whatever the
     * quey argument holds. TASK is whatever the caller passes, which is "DELETE" from the minus
     * handler.
     */
    public void webserviceDelete(String pid, String sid, String quey, String lang, String task) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            System.out.println("Workstatus:https://shop-api.example/api/FarmerCart/1");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PRODUCT_ID", pid);
                jsonObject.put("PSIZE_ID", sid);
                jsonObject.put("QTY", 0);
                jsonObject.put("TASK", task);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://shop-api.example/api/FarmerCart/1", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("Workstatus:" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    ProductDetailActivity.handler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Used by the add button. The body is the same, but TASK is fixed to "ADD" and QTY comes from
     * the argument, which is "1" from its only caller.
     */
    private void webserviceWorkstatus(String pid, String sid, String quey, String lang) {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            System.out.println("ADDDDDhttps://shop-api.example/api/FarmerCart/1");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PRODUCT_ID", pid);
                jsonObject.put("PSIZE_ID", sid);
                jsonObject.put("QTY", quey);
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ADDDDD" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://shop-api.example/api/FarmerCart/1", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("ADDDDD" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    // Sends the same signal as the other two requests, so the
                                    // detail screen hears about every successful cart change
                                    // alike.
                                    ProductDetailActivity.handler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

}
