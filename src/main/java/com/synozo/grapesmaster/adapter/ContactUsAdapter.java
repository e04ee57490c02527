/*
 * Lists contacts in a RecyclerView, one row per ContactusBean showing its full name and first
 * mobile number. onBindViewHolder writes each field as is, or "-" when it is null, empty or the
 * word "null" in any letter case. The adapter also holds two private helpers for checking and
 * requesting the phone-call permission.
 */
package com.synozo.grapesmaster.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.ContactusBean;
import com.synozo.grapesmaster.constants.IConstant;

import java.util.ArrayList;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.ViewHolder> {

    ArrayList<ContactusBean> arrayList;
    Context context;
    OnPositionClickListener onPositionClickListener;

    public ContactUsAdapter(ArrayList<ContactusBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_new_contactus, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final ContactusBean model = arrayList.get(position);

        // The text "null" counts as missing just like null or "", e.g. a name stored as "NULL"
        // shows "-".
        if (model.getFULL_NAME() != null && !model.getFULL_NAME().equalsIgnoreCase("") && !model.getFULL_NAME().equalsIgnoreCase("null")) {
            holder.tvFullName.setText(model.getFULL_NAME());
        } else {
            holder.tvFullName.setText("-");
        }

        // The mobile number follows the same rule, so a blank or "null" number also shows "-".
        if (model.getMOBILE_NO1() != null && !model.getMOBILE_NO1().equalsIgnoreCase("") && !model.getMOBILE_NO1().equalsIgnoreCase("null")) {
            holder.tvMobileNo.setText(model.getMOBILE_NO1());
        } else {
            holder.tvMobileNo.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvFullName, tvMobileNo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFullName = itemView.findViewById(R.id.tvFullName);
            tvMobileNo = itemView.findViewById(R.id.tvMobileNo);
        }
    }


    /*check permission access*/
    private boolean doesUserHaveCallPermission() {
        // True only when this process or its caller holds CALL_PHONE.
        int res = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests the permissions in IConstant.ACCESS_PHONE with request code 2 when the
     * CALL_PHONE check is not granted. The answer comes back to the activity's
     * onRequestPermissionsResult under that code.
     */
    private static void verifyCallPermissions(Activity activity) {
        // Request the phone permissions if CALL_PHONE is not granted
        int callPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            // Only CALL_PHONE is checked, but the whole IConstant.ACCESS_PHONE array is requested
            // at once; the request is asynchronous, so this returns before the user answers.
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_PHONE,
                    2
            );
        }
    }

}
