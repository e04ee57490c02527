/*
 * Shows one question-and-answer entry whose text, image links, date and media ids all arrive as
 * string extras on the launching Intent. onCreate reads each extra once into a field, then decides
 * for each one whether to show its view or a fallback, treating a value as missing when it is
 * null, empty, or the text "null" in any letter case. Present images load through Picasso and open
 * ImageViewerActivity when tapped, a video id opens a YouTube watch page, and the audio row passes
 * its link to MusicPlayerActivity. onOptionsItemSelected turns the action bar's up arrow into a
 * back press.
 */
package com.LorraVo.Myfarms.QuestionAnswer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.LorraVo.ImageViewerActivity;
import com.LorraVo.MusicPlayerActivity;
import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;
import com.squareup.picasso.Picasso;

public class QuestionAnswerDetailActivity extends BaseActivity
{

	TextView tvQuestionListQuestion, tvQuestionListAnswer, tvRegDate;
	ImageView ivQuestionImg, ivAdminQuestionImg, ivVideo;
	LinearLayout llAudio;
	CardView cvAdminImg, cvVideo;

	/**
	 * Copied from the Intent in onCreate; the click listeners read these fields later, when
	 * tapped, rather than capturing the values at setup.
	 */
	String NEWQUETION, QUE_ANSWER, IMAGE_URL, REG_DATE, ADMIN_IMG, VIDEO_URL, AUDIO_URL;

	ActionBar mActionBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_answer_detail);

		tvQuestionListQuestion = (TextView) findViewById(R.id.tvQuestionListQuestion);
		tvQuestionListAnswer = (TextView) findViewById(R.id.tvQuestionListAnswer);
		tvRegDate = (TextView) findViewById(R.id.tvRegDate);
		ivQuestionImg = (ImageView) findViewById(R.id.ivQuestionImg);
		cvAdminImg = (CardView) findViewById(R.id.cvAdminImg);
		ivAdminQuestionImg = (ImageView) findViewById(R.id.ivAdminQuestionImg);
		cvVideo = (CardView) findViewById(R.id.cvVideo);
		ivVideo = (ImageView) findViewById(R.id.ivVideo);
		llAudio = (LinearLayout) findViewById(R.id.llAudio);

		NEWQUETION = getIntent().getStringExtra("NEWQUETION");
		QUE_ANSWER = getIntent().getStringExtra("QUE_ANSWER");
		IMAGE_URL = getIntent().getStringExtra("IMAGE_URL");
		REG_DATE = getIntent().getStringExtra("REG_DATE");
		ADMIN_IMG = getIntent().getStringExtra("ADMIN_IMG");
		VIDEO_URL = getIntent().getStringExtra("VIDEO_URL");
		AUDIO_URL = getIntent().getStringExtra("AUDIO_URL");
		System.out.println("Audiooooo :" + AUDIO_URL);

		mActionBar = getSupportActionBar();
		mActionBar.setTitle(R.string.txt_details);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		// The same three-way test guards every extra: "", "NULL" and null all take the else
		// branch, so a literal "null" string is never shown.
		if (NEWQUETION != null && !NEWQUETION.equalsIgnoreCase("") && !NEWQUETION.equalsIgnoreCase("null"))
		{
			tvQuestionListQuestion.setText(getString(R.string.txt_q) + " - " + NEWQUETION);
		}
		else
		{
			tvQuestionListQuestion.setText("-");
		}

		if (QUE_ANSWER != null && !QUE_ANSWER.equalsIgnoreCase("") && !QUE_ANSWER.equalsIgnoreCase("null"))
		{
			// The answer is parsed as HTML, so its tags are rendered as formatting rather than
			// shown as text.
			tvQuestionListAnswer.setText(Html.fromHtml(QUE_ANSWER));
		}
		else
		{
			tvQuestionListAnswer.setText(getString(R.string.txt_not_given));
		}

		// Only visibility is decided here; the row's click listener is attached later regardless,
		// but a GONE row receives no taps.
		if (AUDIO_URL != null && !AUDIO_URL.equalsIgnoreCase("") && !AUDIO_URL.equalsIgnoreCase("null"))
		{
			llAudio.setVisibility(View.VISIBLE);
		}
		else
		{
			llAudio.setVisibility(View.GONE);
		}

		if (IMAGE_URL != null && !IMAGE_URL.equalsIgnoreCase("") && !IMAGE_URL.equalsIgnoreCase("null"))
		{
			ivQuestionImg.setVisibility(View.VISIBLE);
			ivQuestionImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QuestionAnswerDetailActivity.this, ImageViewerActivity.class);
					intent.putExtra("IvImage", IMAGE_URL);
					startActivity(intent);
				}
			});
			// Picasso reports download failures on its own, so this catch only covers an exception
			// thrown while starting the request; the view then stays visible with no image.
			try
			{
				Picasso.with(this)
						.load(IMAGE_URL).into(ivQuestionImg);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			ivQuestionImg.setVisibility(View.GONE);
		}

		if (ADMIN_IMG != null && !ADMIN_IMG.equalsIgnoreCase("") && !ADMIN_IMG.equalsIgnoreCase("null"))
		{
			cvAdminImg.setVisibility(View.VISIBLE);
			// The listener sits on the card, not the inner ImageView, so the whole card is the tap
			// target.
			cvAdminImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(QuestionAnswerDetailActivity.this, ImageViewerActivity.class);
					intent.putExtra("IvImage", ADMIN_IMG);
					startActivity(intent);
				}
			});
			try
			{
				Picasso.with(this)
						.load(ADMIN_IMG).into(ivAdminQuestionImg);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			cvAdminImg.setVisibility(View.GONE);
		}

		if (VIDEO_URL != null && !VIDEO_URL.equalsIgnoreCase("") && !VIDEO_URL.equalsIgnoreCase("null"))
		{
			cvVideo.setVisibility(View.VISIBLE);
			cvVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// VIDEO_URL is treated as a bare video id, not a full link: an id "abc" opens
					// the watch page with v=abc in whichever app handles ACTION_VIEW.
					intent.setData(Uri.parse("https://www.youtube.com/watch?v=" +VIDEO_URL ));

					startActivity(intent);
				}
			});
			try
			{
				// The card's picture is built from the same video id, with a placeholder drawable
				// shown until it loads.
				Picasso.with(this)
						.load("http://img.youtube.com/vi/"+VIDEO_URL+"/0.jpg").placeholder(R.drawable.imagenotavailable) .into(ivVideo);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			cvVideo.setVisibility(View.GONE);
		}



		if (REG_DATE != null && !REG_DATE.equalsIgnoreCase("") && !REG_DATE.equalsIgnoreCase("null"))
		{
			tvRegDate.setText(REG_DATE);
		}
		else
		{
			tvRegDate.setText("-");
		}

		// The player receives the audio link plus a fixed title, subtitle and the logo's resource
		// id under "Image".
		llAudio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(QuestionAnswerDetailActivity.this, MusicPlayerActivity.class);
				intent.putExtra("audioFile", AUDIO_URL);
				intent.putExtra("Title", "Audio File");
				intent.putExtra("SubTitle", "Farmer Audio File");
				intent.putExtra("Image", R.drawable.logo);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the up arrow is handled here; every other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
