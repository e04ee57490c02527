/*
 * Binds each ScheduleBean to a row_schedule row that shows the day label, the HTML-rendered title
 * and description, and a calendar date. The date is found by reading SOWING_DATE from
 * SharedPreferenceManager, turning it from dd/MM/yyyy into yyyy-MM-dd, parsing that into a
 * Calendar and adding SCHEDULE_DAY days. A tap on a row starts ScheduleDetailsActivity, passing
 * the bean's fields and the date text shown in the row as extras. Inputdate is shared by every
 * bind, so a sowing date that fails to parse leaves the value kept from an earlier row.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.Schedule.ScheduleDetailsActivity;
import com.LorraVo.R;
import com.LorraVo.bean.ScheduleBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    Context context;
    ArrayList<ScheduleBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Holds the sowing date as yyyy-MM-dd text for the row being bound. It starts empty and is
     * only overwritten when convertStringToData succeeds.
     */
    String Inputdate = "";

    public ScheduleAdapter(Context context, ArrayList<ScheduleBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_schedule, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ScheduleBean model = arrayList.get(position);

        // A missing value, an empty string and the literal text "null" (in any case) all count as
        // absent and show "-"; the same test guards the title and description below.
        if (model.SCHEDULE_DAY != null && !model.SCHEDULE_DAY.equalsIgnoreCase("") && !model.SCHEDULE_DAY.equalsIgnoreCase("null")) {
            holder.tvScheduleDay.setText(context.getString(R.string.txt_schedule_day) + " " + model.SCHEDULE_DAY);
        } else {
            holder.tvScheduleDay.setText("-");
        }

        if (model.SCHEDULE_TITLE != null && !model.SCHEDULE_TITLE.equalsIgnoreCase("") && !model.SCHEDULE_TITLE.equalsIgnoreCase("null")) {
            holder.tvTodaysWorkTitle.setText(Html.fromHtml(model.SCHEDULE_TITLE));
        } else {
            holder.tvTodaysWorkTitle.setText("-");
        }

        if (model.DESCRIPTION != null && !model.DESCRIPTION.equalsIgnoreCase("") && !model.DESCRIPTION.equalsIgnoreCase("null")) {
            holder.tvTodaysWorkMessage.setText(Html.fromHtml(model.DESCRIPTION));
        } else {
            holder.tvTodaysWorkMessage.setText("-");
        }

        // The date is only computed when SCHEDULE_DAY is present. The store is opened, read and
        // closed on every bind, before any parsing starts.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        if (model.getSCHEDULE_DAY() != null && !model.getSCHEDULE_DAY().equalsIgnoreCase("") && !model.getSCHEDULE_DAY().equalsIgnoreCase("null")) {
            sharedPreferenceManager.connectDB();
            String DDmmYYY_date = sharedPreferenceManager.getString("SOWING_DATE");
            sharedPreferenceManager.closeDB();

            // If SOWING_DATE does not match dd/MM/yyyy, the ParseException is only printed and
            // Inputdate keeps its earlier value (empty before any success).
            try {
                Inputdate = convertStringToData(DDmmYYY_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String dateStr = Inputdate;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar calendar = Calendar.getInstance();
            // When parsing fails, for example on the empty string, setTime is skipped and the
            // calendar stays at the current time, so the offset is counted from today.
            try {
                calendar.setTime(format.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar.add rolls over month and year ends: day 25 of a 30-day month plus "10"
            // gives day 5 of the next month. Non-numeric SCHEDULE_DAY text throws
            // NumberFormatException, which is not caught here.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(model.getSCHEDULE_DAY()));
            // The shown date uses dd-MM-yyyy, with dashes, unlike the dd/MM/yyyy stored format and
            // the yyyy-MM-dd intermediate.
            String dated = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());
            System.out.println("SCHEDULEDATE" + DDmmYYY_date);
            System.out.println("SCHEDULEDATE" + Inputdate);
            System.out.println("SCHEDULEDATE" + dateStr);
            System.out.println("SCHEDULEDATE" + dated);
            System.out.println("SCHEDULEDATE" + dateStr);
            System.out.println("SCHEDULEDATE" + Inputdate);
            System.out.println("SCHEDULEDATE" + DDmmYYY_date);
            System.out.println("SCHEDULEDATE" + model.getSCHEDULE_DAY());
            holder.tvCalenderDate.setText(dated);

        } else {
            holder.tvCalenderDate.setText("-");
        }

        // The listener captures this row's model and holder. CALENDER_DATE is read from the
        // TextView at click time, so it is "-" when the row had no schedule day.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ScheduleDetailsActivity.class);
                intent.putExtra("SCHEDULE_DAY", model.SCHEDULE_DAY);
                intent.putExtra("SCHEDULE_TITLE", model.SCHEDULE_TITLE);
                intent.putExtra("DESCRIPTION", model.DESCRIPTION);
                intent.putExtra("SCHEDULE_IMAGE", model.SCHEDULE_IMAGE);
                intent.putExtra("IS_COMPLETED", model.IS_COMPLETED);
                intent.putExtra("SCHEDULE_ID", model.SCHEDULE_ID);
                intent.putExtra("FUNCTIONAL_COMPONANT", model.FUNCTIONAL_COMPONANT);
                intent.putExtra("DISEASE_PEST", model.DISEASE_PEST);
                intent.putExtra("CALENDER_DATE", holder.tvCalenderDate.getText().toString());
                intent.putExtra("PHI", model.PHI);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Parses with dd/MM/yyyy and reformats as yyyy-MM-dd, so day/month/year text becomes
     * year-month-day. Text that does not match throws ParseException. Both formatters are lenient
     * by default, so an out-of-range day such as 32 rolls into the next month.
     */
    public static String convertStringToData(String dateInString) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat targetformatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return targetformatter.format(formatter.parse(dateInString));
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the four text views once per inflated row, so that rebinding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvScheduleDay, tvTodaysWorkTitle, tvTodaysWorkMessage;
        TextView tvCalenderDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvScheduleDay = itemView.findViewById(R.id.tvScheduleDay);
            tvTodaysWorkTitle = itemView.findViewById(R.id.tvTodaysWorkTitle);
            tvTodaysWorkMessage = itemView.findViewById(R.id.tvTodaysWorkMessage);
            tvCalenderDate = itemView.findViewById(R.id.tvCalenderDate);
        }
    }
}
