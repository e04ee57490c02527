/*
 * Shows diary entries as rows with date, day name, HTML-rendered description and title, and opens
 * DiaryDetailActivity for the tapped entry. The adapter keeps the caller's list without changing
 * it. Each bind attaches a fresh click handler that builds the detail intent from that row's
 * entry.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.Diary.DiaryDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.DiaryBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> {
    int selectedposition = -1;
    ArrayList<DiaryBean> arrayList;
    Context context;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;

    public DiaryAdapter(Context context, ArrayList<DiaryBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_diary, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Final so the click listener can capture the entry bound to this row.
        final DiaryBean model = arrayList.get(position);

        holder.textViewDate.setText(model.getREG_DATE());
        holder.textViewDay.setText(model.getDAY_NAME());
        // The description goes through Html.fromHtml so its markup is rendered, while the title is
        // set as plain text in tvScheduleDay.
        holder.textViewNoteTitle.setText(Html.fromHtml(model.DESCRIPTION));
        holder.tvScheduleDay.setText(model.TITLE);
        // A new listener is set on each bind, so a recycled row always opens the entry it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent uses schedule-style keys: SCHEDULE_DAY and SCHEDULE_IMAGE are sent
                // empty, IS_COMPLETED is always "Yes", PD_ID goes under SCHEDULE_ID and REG_DATE
                // under CALENDER_DATE.
                Intent intent = new Intent(context, DiaryDetailActivity.class);
                intent.putExtra("SCHEDULE_DAY", "");
                intent.putExtra("SCHEDULE_TITLE", model.TITLE);
                intent.putExtra("DESCRIPTION", model.DESCRIPTION);
                intent.putExtra("SCHEDULE_IMAGE", "");
                intent.putExtra("IS_COMPLETED", "Yes");
                intent.putExtra("SCHEDULE_ID", model.getPD_ID());
                intent.putExtra("FUNCTIONAL_COMPONANT", model.FUN_PARAMETER);
                intent.putExtra("CALENDER_DATE", model.getREG_DATE());
                intent.putExtra("DISEASE_PEST", model.DISEASE_PEST);
                intent.putExtra("PHI", model.PHI);
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Views are looked up once when the row is inflated and then reused by every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textViewDate, textViewDay, textViewMonth, textViewYear, textViewTime, textViewNoteTitle, tvScheduleDay;
        CardView cardViewNote;
        RelativeLayout relativeLayout;
        public ViewHolder(View view) {
            super(view);
            textViewDate = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterDate);
            textViewDay = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterDay);
            textViewMonth = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterMonth);
            textViewYear = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterYear);
            textViewTime = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterTime);
            textViewNoteTitle = (AppCompatTextView) view.findViewById(R.id.tvMyDiaryRecyclerAdapterNoteTitle);
            tvScheduleDay = (AppCompatTextView) view.findViewById(R.id.tvScheduleDay);
            cardViewNote = (CardView) view.findViewById(R.id.cvMyDiaryRecyclerAdapter);
        }
    }
}
