/*
 * Builds, entirely in code, a full-width popup with a Cancel/Confirm button row above a platform
 * DatePicker, shown at the bottom of an activity's window. Builder gathers texts, colours, button
 * text size, the year range and an initial "yyyy-MM-dd" string, and build() passes itself to the
 * private constructor. The constructor lays out the views, bounds and presets the picker, and
 * wires both buttons. Confirm reports the picked date to the Builder's listener and then dismisses
 * the popup; Cancel only dismisses it.
 */
package com.synozo.grapesmaster.helper.calender;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the vendored date picker popup library class. A popup at the bottom of the screen with a date picker and Cancel / Confirm buttons. Confirm
 * hands the picked year, month (1-12), day and "yyyy-MM-dd" to the listener.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String date);
    }

    private final DatePicker datePicker;

    private DatePickerPopWin(final Builder builder) {
        super(builder.context);
        Context context = builder.context;

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(builder.textCancel);
        cancel.setTextColor(builder.colorCancel);
        cancel.setTextSize(builder.btnTextSize);
        Button confirm = new Button(context);
        confirm.setText(builder.textConfirm);
        confirm.setTextColor(builder.colorConfirm);
        confirm.setTextSize(builder.btnTextSize);
        // Width 0 with weight 1 on each button splits the row evenly between Cancel and Confirm.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        datePicker = new DatePicker(context);
        Calendar min = Calendar.getInstance();
        // Only the year, month and day are set, so the bounds keep the current time of day. The
        // range runs from 1 January of minYear to 31 December of maxYear; with the defaults that
        // is 1900 through next year.
        min.set(builder.minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.set(builder.maxYear, Calendar.DECEMBER, 31);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
        Calendar chosen = Calendar.getInstance();
        // The default "" splits into one part, so the picker opens on today. Any string without
        // exactly three parts does the same. A three-part string with a non-number part makes
        // parseInt throw NumberFormatException out of build().
        String[] parts = builder.dateChose.split("-");
        if (parts.length == 3) {
            // The string's month is 1-12, but Calendar months start at 0, so a middle part "03"
            // becomes index 2 (March).
            chosen.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        datePicker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(buttons);
        content.addView(datePicker);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key input, so the back key dismisses it.
        setFocusable(true);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int year = datePicker.getYear();
                // DatePicker months are 0-based; adding 1 gives the 1-12 month the listener
                // expects. Year 5, month index 2, day 9 is passed as 5, 3, 9 and formatted with
                // padding as "0005-03-09".
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                builder.listener.onDatePickCompleted(year, month, day,
                        String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
                dismiss();
            }
        });
    }

    public void showPopWin(Activity activity) {
        // The popup is anchored on the activity's decor view at the bottom gravity with no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "Confirm";
        private String textCancel = "Cancel";
        private int colorConfirm = Color.BLUE;
        private int colorCancel = Color.GRAY;
        private int btnTextSize = 16;
        private int minYear = 1900;
        /**
         * Computed when the Builder is created, so by default the range ends with the next
         * calendar year.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private String dateChose = "";

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        /** The platform DatePicker keeps its own text size. */
        public Builder viewTextSize(int viewTextSize) {
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
