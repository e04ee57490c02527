/*
 * Shows one mentor's photo, name and description, passed in as the extras MentorPhoto,
 * MentorDescrption and PersonName. The photo is loaded with Picasso, falling back to a placeholder
 * drawable, and the description is rendered as HTML. The action bar's up arrow acts as the back
 * button.
 */
package com.LorraVo.ui.Courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.LorraVo.R;
import com.squareup.picasso.Picasso;

public class MentorByDetailsActivity extends AppCompatActivity {
    ImageView iv_CoursCropId;
    TextView tv_description,tv_cropname;
    String  MentorPhoto, MentorDescription,PersonName;
    Context context;
    ActionBar mActionbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mentor_by_details);
        context = this;
        mActionbar = getSupportActionBar();
        mActionbar.setTitle(getResources().getString(R.string.description));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        iv_CoursCropId=findViewById(R.id.iv_CoursCropId);
        tv_description=findViewById(R.id.tv_description);
        tv_cropname=findViewById(R.id.tv_cropname);

        Intent intent=getIntent();
        MentorPhoto=intent.getStringExtra("MentorPhoto");
        MentorDescription=intent.getStringExtra("MentorDescrption");
        PersonName=intent.getStringExtra("PersonName");

        System.out.println("mentor descrptionnnnnnnnnnnnnnnnnn"+MentorDescription);

        // Both the empty string and the literal text "null" count as no photo, so the placeholder
        // drawable is loaded instead of a URL.
        if (!MentorPhoto.equalsIgnoreCase("null")&&!MentorPhoto.equalsIgnoreCase("")){
            Picasso.with(context).load(MentorPhoto).placeholder(R.drawable.imagenotavailable).into(iv_CoursCropId);
        }else  {
            Picasso.with(context).load(R.drawable.imagenotavailable).placeholder(R.drawable.imagenotavailable).into(iv_CoursCropId);
        }
        tv_cropname.setText(PersonName);
        tv_description.setText(MentorDescription);
        // This replaces the plain text set just above with the HTML-rendered version, so markup in
        // the description shows as formatting.
        tv_description.setText(Html.fromHtml(MentorDescription));

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
