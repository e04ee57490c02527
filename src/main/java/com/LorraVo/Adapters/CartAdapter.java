/*
 * Renders cart lines from NewCartBean entries, showing name, size, discounted price,
 * struck-through MRP and quantity, and lets the user raise, lower or delete each line. Plus and
 * minus first change the shown quantity; each of the three actions then posts a JSON body with the
 * user, product, size, count and a TASK of ADD, UPDATE or DELETE to one cart endpoint through the
 * shared Volley queue. When the server answers with ResponseCode "0", CartActivity's static
 * handler gets message 0; other answers and network errors are only printed. The user ID, the last
 * product and size IDs and the last reply sit in adapter fields shared by all rows and are
 * overwritten by each bind, click or reply.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.NewCartBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.Ecommerce.CartActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

    Context context;
    ArrayList<NewCartBean> MainProductArrayList;
    RecyclerView rvQuantity;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Product and size IDs of the row last clicked, set just before a request is built.
     */
    String PID = "";
    String SID = "";
    /**
     * Code and message of the latest reply from either request method.
     */
    String stringResponseCode = "";
    String stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String stringLatit = "";
    String stringLongi = "";
    /**
     * Read on every bind and sent as USER_ID by both request methods.
     */
    String stringUserId = "";
    boolean isFirst = false;
    ImageView ivProductImg;
    Dialog dialog;
    OnpositionClickListener onpositionClickListener;

    public CartAdapter(Context context,
                       ArrayList<NewCartBean> MainProductArrayList, OnpositionClickListener listener) {
        this.context = context;
        this.MainProductArrayList = MainProductArrayList;
        this.onpositionClickListener=listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position and never moves one row's views to another.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.row_cart, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final NewCartBean model = MainProductArrayList.get(position);

        // The size line is filled only when a name is present; a missing name shows "-" and leaves
        // tvYouSave unchanged.
        if (model.getPRODUCT_NAME() != null && !model.getPRODUCT_NAME().equalsIgnoreCase("")
                && !model.getPRODUCT_NAME().equalsIgnoreCase("null")) {
            holder.tvTittle.setText(model.getPRODUCT_NAME());
            holder.tvYouSave.setText("Size - " + model.getSIZE_NAME() + " " + model.getUNIT_NAME());
        } else {
            holder.tvTittle.setText("-");
        }

        holder.tvProductSize.setText(model.getSIZE_NAME());
        // PRICE and DISCOUNT must parse with Double.valueOf; any other text throws here and ends
        // the bind.
        if (model.getPRICE() != null && !model.getPRICE().equalsIgnoreCase("")
                && !model.getPRICE().equalsIgnoreCase("null")) {
            // UNIT PRICE -
            Double price = Double.valueOf(model.getPRICE());
            // A missing, empty or "null" DISCOUNT counts as 0, as in CartActivity's totals.
            // Example: PRICE "120" and DISCOUNT "20" give 100.0, shown as "₹100".
            // tvDiscPriceUnit gets the unstripped "₹100.0".
            Double discountPrice = model.getDISCOUNT() == null || model.getDISCOUNT().equalsIgnoreCase("null") || model.getDISCOUNT().equalsIgnoreCase("")
                    ? 0 : Double.valueOf(model.getDISCOUNT());
            Double finalprice = price - discountPrice;
            // The regex drops only a trailing dot and zeros, so 100.0 shows as "100" while 99.5
            // stays "99.5"; a discount of 20.0 likewise shows as "₹ 20 off".
            holder.tvDiscountedPrice.setText("₹" + String.valueOf(finalprice).replaceAll("\\.0+$", ""));
            holder.tvDiscount.setText("₹ " + String.valueOf(discountPrice).replaceAll("\\.0+$", "") +" off");

            // PRICE PER UNIT -
            holder.tvDiscPriceUnit.setText("₹"+String.valueOf(finalprice) +" , "+model.getSIZE_NAME());
        } else {
            holder.tvDiscountedPrice.setText("-");
        }

        if (model.getPRICE() != null && !model.getPRICE().equalsIgnoreCase("")
                && !model.getPRICE().equalsIgnoreCase("null")) {
            holder.tvOriginalPrice.setText("MRP ₹" + model.getPRICE().replaceAll("\\.0+$", ""));
            // The strike-through flag is ORed into the existing flags and stays set on this holder
            // from then on.
            holder.tvOriginalPrice.setPaintFlags(holder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            holder.tvOriginalPrice.setText("-");
        }

        if (model.getQTY() != null && !model.getQTY().equalsIgnoreCase("")
                && !model.getQTY().equalsIgnoreCase("null")) {
            // replace drops ".0" from the text, so a server value "2.0" shows as "2", which the
            // minus handler can parse as an int.
            holder.tv_quantity.setText(model.getQTY().replace(".0", ""));
        } else {
            holder.tv_quantity.setText("-");
        }

        // With no image path, the logo replaces whatever a recycled row showed before.
        if (model.getPRODUCT_IMAGE() != null && !model.getPRODUCT_IMAGE().equals("")) {
            Picasso.with(context).load(model.getPRODUCT_IMAGE()).placeholder(R.drawable.logo).into(holder.ivProduct);
        } else {
            Picasso.with(context).cancelRequest(holder.ivProduct);
            holder.ivProduct.setImageResource(R.drawable.logo);
        }
        // The add-to-cart button starts hidden on every bind; only the minus handler shows it
        // again.
        holder.btnNext.setVisibility(View.GONE);

        // stringUserId is shared by every row; each bind overwrites it, and the request methods
        // send the last value stored.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // Plus parses the shown count as a Double and adds one, for example "3" to 4.0, shown as
        // "4", then sends ADD with "4". Text such as "-" throws inside the try, which prints the
        // error and sends nothing.
        holder.product_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // HIDE KEYBOARD
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.tv_quantity.getWindowToken(), 0);

                    Double result = Double.valueOf(holder.tv_quantity.getText().toString())+1;
                    System.out.println("MAXLIMIT QTY"+result);
                    holder.tv_quantity.setText(String.valueOf(result).replace(".0",""));
                    String PCount = holder.tv_quantity.getText().toString();
                    PID = model.getPRODUCT_ID();
                    SID = model.getPSIZE_ID();
                    webserviceAdddRemove(PID, SID, PCount, "1", "ADD");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Delete asks for confirmation first; "Yes" sends DELETE with the count now shown, and
        // "No" just closes the dialog.
        holder.iVdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.no_data_found)
                        .setTitle(R.string.app_name)
                        .setMessage("Are You Sure You Want to Delete this Product from Cart ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String PCount = holder.tv_quantity.getText().toString();
                                PID = model.getPRODUCT_ID();
                                SID = model.getPSIZE_ID();
                                webserviceDelete(PID, SID, PCount, "1", "DELETE");

                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        holder.product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At "0" or "0.0" the count is not lowered; instead llAdd is hidden and btnNext
                // shown. Text that is not plain digits, such as "-" for a missing QTY, is printed
                // and no request is sent, as with the plus button.
                if (!holder.tv_quantity.getText().toString().equals("0") && !holder.tv_quantity.getText().toString().equals("0.0")) {
                    int result;
                    try {
                        // Integer.parseInt accepts only whole numbers, which bind and plus keep by
                        // stripping ".0".
                        result = Integer.parseInt(holder.tv_quantity.getText().toString()) - 1;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    holder.tv_quantity.setText(String.valueOf(result).replace(".0", ""));

                } else {
                    holder.llAdd.setVisibility(View.GONE);
                    holder.btnNext.setVisibility(View.VISIBLE);
                }
                String PCount = holder.tv_quantity.getText().toString();

                PID = model.getPRODUCT_ID();
                SID = model.getPSIZE_ID();

                // Worked cases: "3" becomes "2" and sends UPDATE "2"; "1" becomes "0" and sends
                // DELETE "0"; at "0" the text stays "0" and DELETE is sent again, while "0.0"
                // stays as it is and, not being "0", goes out as UPDATE "0.0".
                if (PCount.equalsIgnoreCase("0")) {
                    webserviceDelete(PID, SID, PCount, "1", "DELETE");
                } else {
                    webserviceAdddRemove(PID, SID, PCount, "1", "UPDATE");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return MainProductArrayList.size();
    }

    /**
     * Posts one cart change for the given product and size, where quantity is the new total shown
     * and TASK is ADD or UPDATE from the handlers above. With no connection it only shows a toast.
     * The body also carries the shared stringUserId, three empty EXTRA fields and LANG_ID "1".
     */
    public void webserviceAdddRemove(final String productId, String sizeId, final String quantity, String itemId, final String TASK) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String url = "https://shop-api.example/api/FarmerCart/1";
            System.out.println("Workstatus:" + url);

            JSONObject jsonObject = new JSONObject();

            // An exception while building the body is printed, and the request still goes out with
            // the fields added so far.
            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PRODUCT_ID", productId);
                jsonObject.put("PSIZE_ID", sizeId);
                jsonObject.put("QTY", quantity);
                jsonObject.put("TASK", TASK);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus" + jsonObject.toString());
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // getString throws when a key is missing, which the catch prints,
                                // so a reply without ResponseCode or ResponseMessage never reaches
                                // the handler.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");

                                System.out.println("Workstatus:" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    // CartActivity.handler is static and must be set while this
                                    // adapter sends requests; message 0 is the only signal this
                                    // adapter gives that the cart changed.
                                    CartActivity.handler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                    //as a parameter
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        // Handles errors that occur due to Volley
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }
            );
            // Adds the request to the request queue
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the same endpoint, body and reply handling as webserviceAdddRemove; callers pass TASK
     * "DELETE" with the shown count as QTY, which is "0" when it comes from the minus handler.
     */
    public void webserviceDelete(final String productId, String sizeId, final String quantity, String itemId, final String TASK) {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            String url = "https://shop-api.example/api/FarmerCart/1";
            System.out.println("Workstatus:" + url);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PRODUCT_ID", productId);
                jsonObject.put("PSIZE_ID", sizeId);
                jsonObject.put("QTY", quantity);
                jsonObject.put("TASK", TASK);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "1");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus" + jsonObject.toString());
            Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                // Same rule as the other method: a missing key is caught and
                                // printed, and only code "0" messages CartActivity.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");

                                System.out.println("Workstatus:" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    CartActivity.handler.sendEmptyMessage(0);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    },

                    // The final parameter overrides the method onErrorResponse() and passes VolleyError
                    //as a parameter
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        // Handles errors that occur due to Volley
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    }
            );
            // Adds the request to the request queue
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProduct, iVdelete;
        TextView tvTittle, tvDiscount, tvProductSize, tvDiscountedPrice, tvOriginalPrice, tvYouSave, tvDiscPriceUnit;
        RelativeLayout btnNext, rlQuantity;
        LinearLayout llAdd;
        ImageView product_minus;
        TextView tv_quantity;
        ImageView product_plus;

        public ViewHolder(View v) {
            super(v);

            // Field names differ from view ids: rlAddcart is btnNext, tvProductName is tvTittle
            // and tvQty is tv_quantity.
            ivProduct = (ImageView) v.findViewById(R.id.ivProduct);
            tvTittle = (TextView) v.findViewById(R.id.tvProductName);
            tvYouSave = (TextView) v.findViewById(R.id.tvYouSave);
            tvOriginalPrice = (TextView) v.findViewById(R.id.tvOriginalPrice);
            tvDiscountedPrice = (TextView) v.findViewById(R.id.tvDiscountedPrice);
            btnNext = (RelativeLayout) v.findViewById(R.id.rlAddcart);
            llAdd = (LinearLayout) v.findViewById(R.id.llAdd);
            product_minus = (ImageView) v.findViewById(R.id.product_minus);
            tv_quantity = (TextView) v.findViewById(R.id.tvQty);
            product_plus = (ImageView) v.findViewById(R.id.product_plus);
            tvDiscount = (TextView) v.findViewById(R.id.tvDiscount);
            tvProductSize = (TextView) v.findViewById(R.id.tvProductSize);
            tvDiscPriceUnit = (TextView) v.findViewById(R.id.tvDiscPriceUnit);
            iVdelete = (ImageView) v.findViewById(R.id.iVdelete);

        }
    }

}
