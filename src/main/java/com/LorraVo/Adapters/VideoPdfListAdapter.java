/*
 * Lists PDF attachments, labelling each with its page count. A tap opens PdfViewerActivity with
 * that item's URL.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.ui.Courses.PdfViewerActivity;
import com.LorraVo.ui.Courses.VideoPdfListModel;

import java.util.ArrayList;

public class VideoPdfListAdapter extends RecyclerView.Adapter<VideoPdfListAdapter.ViewHolder> {

    ArrayList<VideoPdfListModel> arrayList = new ArrayList<>();
    Context context;

    public VideoPdfListAdapter(ArrayList<VideoPdfListModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pdf__video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A value of 12 for PDF_Pages shows as "     PDF  12 pages", with five leading spaces as
        // an indent.
        holder.subtitleText.setText("     "+"PDF  " + arrayList.get(position).PDF_Pages+" pages");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PdfViewerActivity.class);
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and this adapter only holds a plain Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the position captured at bind time to pick the item whose URL is sent.
                intent.putExtra("pdfurl",arrayList.get(position).getPDF_URL());
                // The "pdftitle" extra is filled from the page count, so the viewer receives that
                // value under this key.
                intent.putExtra("pdftitle",arrayList.get(position).getPDF_Pages());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subtitleText, titleText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            subtitleText = itemView.findViewById(R.id.subtitleText);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
