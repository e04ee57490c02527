/*
 * Shows a list of diary memos in a RecyclerView and opens a memo's detail screen when its card is
 * tapped. Binding splits each memo's date string into separate day, month and year views, next to
 * its day, time and title. A tap copies that memo's fields into SharedPreferenceManager under
 * fixed keys. It then starts MyDiaryDetailActivity with a plain intent, so the stored keys are the
 * only data passed along.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Diary;
import com.synozo.grapesmaster.dashboard.Home.paidModules.myDiary.MyDiaryDetailActivity;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class MyDiaryRecyclerAdapter extends RecyclerView.Adapter<MyDiaryRecyclerAdapter.MyViewHolder> {


    /**
     * Kept by reference, and positions in both binding and clicks index straight into it, so any
     * change to it needs a matching notify call to stay in step with the rows.
     */
    public ArrayList<Diary> arrayListDiary;
    public Context context;
    /**
     * Replaced by a new manager on every tap instead of being created once in the constructor.
     */
    SharedPreferenceManager sharedPreferenceManager;

    String stringDate, stringMonth, stringYear;


    public MyDiaryRecyclerAdapter(ArrayList<Diary> arrayListDiary, Context context) {
        this.arrayListDiary = arrayListDiary;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_diary_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Memo date is stored as month-day-year
        String memoDate = arrayListDiary.get(position).getMemoDate();
        // The split expects the month-day-year order, so for a value shaped MM-DD-YYYY index 0 is
        // the month, index 1 the day and index 2 the year. A string with fewer than three parts
        // throws ArrayIndexOutOfBoundsException below, and a null date throws NullPointerException
        // here.
        String[] splited = memoDate.split("-");

        String date = splited[1];
        String month = splited[0];
        String year = splited[2];

        // Debug output to standard out only; the views are filled below either way.
        System.out.println("Date = " + splited[1]);
        System.out.println("Month = " + splited[0]);
        System.out.println("Year = " + splited[2]);

        holder.textViewDate.setText(date);
        holder.textViewMonth.setText(month);
        holder.textViewYear.setText(year);
        holder.textViewDay.setText(arrayListDiary.get(position).getDay());

        holder.textViewTime.setText(arrayListDiary.get(position).getTime());
        holder.textViewNoteTitle.setText(arrayListDiary.get(position).getMemoTitle());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size directly, so an empty list shows no rows.
        return arrayListDiary.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView textViewDate, textViewMonth, textViewYear, textViewTime, textViewNoteTitle, textViewDay;
        RelativeLayout relativeLayout;
        CardView cardViewNote;

        public MyViewHolder(View convertView) {
            super(convertView);

            textViewDate = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterDate);
            textViewDay = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterDay);
            textViewMonth = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterMonth);
            textViewYear = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterYear);
            textViewTime = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterTime);
            textViewNoteTitle = (AppCompatTextView) convertView.findViewById(R.id.tvMyDiaryRecyclerAdapterNoteTitle);

            cardViewNote = (CardView) convertView.findViewById(R.id.cvMyDiaryRecyclerAdapter);

            relativeLayout = (RelativeLayout) convertView.findViewById(R.id.RLMyDiaryRecyclerAdapter);

            // Only the card reacts to taps; the relative layout is looked up but gets no listener.
            cardViewNote.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at tap time rather than captured at bind time, so it reflects where the item
            // currently sits in the adapter.
            int position = getAdapterPosition();

            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Every write happens between connectDB and closeDB, and the activity starts only
            // after the close.
            sharedPreferenceManager.connectDB();

            sharedPreferenceManager.setString("USER_MEMO_ID", arrayListDiary.get(position).getUserMemoId());
            sharedPreferenceManager.setString("MEMO_TITLE", arrayListDiary.get(position).getMemoTitle());
            sharedPreferenceManager.setString("MEMO_DATE", arrayListDiary.get(position).getMemoDate());
            sharedPreferenceManager.setString("Time", arrayListDiary.get(position).getTime());
            // The memo's day value is stored under TIME1, not under a key named for the day.
            sharedPreferenceManager.setString("TIME1", arrayListDiary.get(position).getDay());
            sharedPreferenceManager.setString("MEMO_MESSAGE", arrayListDiary.get(position).getMemoDescription());
            sharedPreferenceManager.setString("FUN_PARAMETER", arrayListDiary.get(position).getFunParameter());
            sharedPreferenceManager.setString("DIESEASE_PEST", arrayListDiary.get(position).getDeseasePest());
            sharedPreferenceManager.setString("P_H_I", arrayListDiary.get(position).getPhi());

            sharedPreferenceManager.closeDB();
            // The intent carries no extras; the memo reaches the detail screen only through the
            // keys written above.
            Intent intent = new Intent(context, MyDiaryDetailActivity.class);
            context.startActivity(intent);
        }
    }
}
