/*
 * Shows one FAQ question and its answer, both taken from the FAQ_NAME and FAQ_DESCRIPTION intent
 * extras, and renders the answer as HTML. If either value is absent, empty or the text "null" in
 * any letter case, a dash is shown in its place. The up arrow closes the screen.
 */
package com.LorraVo.Myfarms.FAQ;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class FaqDetailsActivity extends BaseActivity {

    TextView tv_FAQDetailsAdapterAnswer,tv_FAQDetailsAdapterQuestions;
    String FAQ_NAME,FAQ_DESCRIPTION;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_details);

        tv_FAQDetailsAdapterQuestions=findViewById(R.id.tv_FAQDetailsAdapterQuestions);
        tv_FAQDetailsAdapterAnswer=findViewById(R.id.tv_FAQDetailsAdapterAnswer);

        FAQ_NAME=getIntent().getStringExtra("FAQ_NAME");
        FAQ_DESCRIPTION=getIntent().getStringExtra("FAQ_DESCRIPTION");

        // An absent, empty or "null" question shows "-"; any other value gets the localized
        // question label and " - " in front of it.
        if(FAQ_NAME!=null && !FAQ_NAME.equalsIgnoreCase("")&& !FAQ_NAME.equalsIgnoreCase("null")){

            tv_FAQDetailsAdapterQuestions.setText(getString(R.string.txt_q)+" - "+FAQ_NAME);

        }else {
            tv_FAQDetailsAdapterQuestions.setText("-");
        }

        if(FAQ_DESCRIPTION!=null && !FAQ_DESCRIPTION.equalsIgnoreCase("")&& !FAQ_DESCRIPTION.equalsIgnoreCase("null")){

            // Html.fromHtml turns markup in the description into styled text, so a tag such as <b>
            // appears as formatting rather than as raw text.
            tv_FAQDetailsAdapterAnswer.setText(Html.fromHtml(FAQ_DESCRIPTION));

        }else {
            tv_FAQDetailsAdapterAnswer.setText("-");
        }

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_details));
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up arrow enabled in onCreate behaves like the back button and returns to the
            // previous screen.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
