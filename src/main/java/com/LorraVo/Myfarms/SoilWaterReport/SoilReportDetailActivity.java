/*
 * Shows the two HTML record strings passed from ReportDetailActivity, each rendered in its own
 * text view after every "null" substring is removed.
 */
package com.LorraVo.Myfarms.SoilWaterReport;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class SoilReportDetailActivity extends BaseActivity {
    AppCompatTextView tvRecord,tvRecord1;

    String TOTAL_RECORD = "", TOTAL_RECORD1 = "";

    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soil_report_detail);
        tvRecord = (AppCompatTextView) findViewById(R.id.tvRecord);
        tvRecord1 = (AppCompatTextView) findViewById(R.id.tvRecord1);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_details));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // Both extras must be present, yet ReportDetailActivity checks only TOTAL_RECORD1 before
        // sending them.
        TOTAL_RECORD = getIntent().getStringExtra("TOTAL_RECORD");
        TOTAL_RECORD1 = getIntent().getStringExtra("TOTAL_RECORD1");

        // Removing "null" before Html.fromHtml keeps that word out of the styled text, so
        // "<b>N</b> null" shows only a bold N.
        tvRecord.setText(Html.fromHtml(TOTAL_RECORD.replace("null","")));
        tvRecord1.setText(Html.fromHtml(TOTAL_RECORD1.replace("null","")));

    }


    /**
     * The up arrow acts like back; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
