/*
 * Shows one scheduled plot work item (title, message, parameter, disease and PHI text, day count,
 * optional image and video) read from the shared preference store, and lets the user post it to
 * the diary endpoint. onCreate runs initialization first, then reads every value between connectDB
 * and closeDB, sets visibility and text, and finally wires the listeners in clickListener. A
 * successful diary post, the back key and the up arrow all start WorkActivity and finish this
 * screen. Tapping the image opens a zoom dialog kept in the dialog field.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TommorowsWorkActivity extends AppCompatActivity {
	ActionBar mActionBar;

	AppCompatTextView textViewDays, textViewWorkTitle, textViewMsg;
	AppCompatTextView textViewAffParameter, textViewDesease, textViewphi;

	RelativeLayout relativeLayoutImage, relativeLayoutVideo;
	CardView cardViewExtraImageAndVideo;
	AppCompatButton buttonAddToDiary;

	AppCompatImageView imageViewWork, imageViewVideo;

	String stringTitle, stringMsg, stringDate, stringPlotScheduleId = "";
	String stringAffParameter, stringDesease, stringPhi;
	/**
	 * stringStatus decides the diary button: a stored "Yes" in any case hides it.
	 */
	String stringStatus = "", stringImageUrl = "", stringVideo = "", stringUserId = "";
	String stringDays, stringPlotId = "";

	SharedPreferenceManager sharedPreferenceManager;

	TransparentProgressDialog pd;

	/**
	 * Kept as a field so the cancel icon's listener can dismiss it; each image tap replaces it
	 * with a new Dialog.
	 */
	Dialog dialog;
	TouchImageView zoomableImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tommorows_work);
		mActionBar = getSupportActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must come before the preference reads, because sharedPreferenceManager is created here.
		initialization();

		//value Initialization
		sharedPreferenceManager.connectDB();
		stringDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
		stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
		stringMsg = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
		stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
		stringDesease = sharedPreferenceManager.getString("DIESEASE");
		stringPhi = sharedPreferenceManager.getString("PHI");
		stringDays = sharedPreferenceManager.getString("DAYS");
		stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_WORK");
		stringImageUrl = sharedPreferenceManager.getString("SCHEDULE_IMGURL");
		stringStatus = sharedPreferenceManager.getString("SECOND_DAY_WORK_STATUS");//for addtodiary button
		stringPlotScheduleId = sharedPreferenceManager.getString("WORK_PLOT_SCHEDULE_ID");
		stringUserId = sharedPreferenceManager.getString("USER_ID");
		stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
		sharedPreferenceManager.closeDB();

		//Add to diary button is hidden once the work is already added
		if (stringStatus.equalsIgnoreCase("Yes")){
			buttonAddToDiary.setVisibility(View.GONE);
		} else {
			buttonAddToDiary.setVisibility(View.VISIBLE);
		}

		//Card Video Image Hide and Show
		if ((!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null)
				|| (!stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null))
			cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
		else cardViewExtraImageAndVideo.setVisibility(View.GONE);

		//Set Video Thumbnail
		try {
			// A media value counts as present when it is neither empty nor the text "null" in any
			// case; the card above shows if either the video or the image passes. The stored video
			// value is placed into the thumbnail address, and the launcher icon shows while it
			// loads.
			if (!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null){
				relativeLayoutVideo.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
						.placeholder(R.drawable.ic_launcher)
						.into(imageViewVideo);
			} else relativeLayoutVideo.setVisibility(View.GONE);
		} catch (Exception e) {e.printStackTrace();}

		//set image anyway if image is given
		try {
			if (!stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null) {
				relativeLayoutImage.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(stringImageUrl)
						.placeholder(R.drawable.ic_launcher)
						.into(imageViewWork);
			} else relativeLayoutImage.setVisibility(View.GONE);
		} catch (Exception e){e.printStackTrace();}

		textViewDays.setText(stringDays);

		// A new manager replaces the one from initialization, and the read is bracketed by
		// connectDB and closeDB like the earlier block.
		sharedPreferenceManager = new SharedPreferenceManager(this);
		sharedPreferenceManager.connectDB();
		String check = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
		sharedPreferenceManager.closeDB();

		//Title
		if (check.equalsIgnoreCase("6")) textViewWorkTitle.setText(stringTitle);
		else textViewWorkTitle.setText(stringTitle + " : " + stringDays);

		//MSG
		if (stringMsg.equals("null") || stringMsg.equals("NULL") || stringMsg.equals(null) || stringMsg.equals("")) {
			textViewMsg.setText("---");
			textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewMsg.setText(stringMsg);
			textViewMsg.setGravity(Gravity.START);
		}

		//Aff Parameter
		if (stringAffParameter.equals("null") || stringAffParameter.equals("NULL") || stringAffParameter.equals(null) || stringAffParameter.equals("")) {
			textViewAffParameter.setText("---");
			textViewAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewAffParameter.setText(stringAffParameter);
			textViewAffParameter.setGravity(Gravity.START);
		}

		//Desease
		if (stringDesease.equals("null") || stringDesease.equals("NULL") || stringDesease.equals(null) || stringDesease.equals("")) {
			textViewDesease.setText("---");
			textViewDesease.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewDesease.setText(stringDesease);
			textViewDesease.setGravity(Gravity.START);
		}

		//Ph.I
		if (stringPhi.equals("null") || stringPhi.equals("NULL") || stringPhi.equals(null) || stringPhi.equals("")) {
			textViewphi.setText("---");
			textViewphi.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			textViewphi.setText(stringPhi);
			textViewphi.setGravity(Gravity.START);
		}

		// The action bar always gets the plain title, without the day count, whatever the type id.
		mActionBar.setTitle(stringTitle);

		clickListener();
	}
	private void clickListener(){
		buttonAddToDiary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts the values exactly as read in onCreate, including the raw stored text even
				// when the screen shows "---" for it.
				webserviceCallAddToDiary(stringTitle, stringMsg, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameter, stringDesease, stringPhi);
			}
		});

		imageViewWork.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image view is reachable only when a URL was stored, since its layout is
				// hidden otherwise.
				ImageDialog(stringImageUrl);
			}
		});

		relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Connectivity is checked before opening the player; the stored video value is
				// passed unchanged as the VIDEO_URL extra.
				if (ConnectionDetector.getInstance(TommorowsWorkActivity.this).isConnectionAvailable()){
					Intent intent = new Intent(TommorowsWorkActivity.this, MyVideoYoutubeActivity.class);
					intent.putExtra("VIDEO_URL", stringVideo);
					startActivity(intent);
				} else Toast.makeText(TommorowsWorkActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds a JSON body from the arguments and posts it through the app-wide request queue; the
	 * outcome is handled later in the response and error listeners. Argument names differ from the
	 * keys: fun_parameter goes to FUN_PARAMETER, deasease to DIESEASE_PEST and phi to P_H_I.
	 */
	private void webserviceCallAddToDiary(String title, String memo_msg, String plotid, String userid, String schedule_id, String fun_parameter, String deasease, String phi){

		// Progress is shown before the connectivity check, so the offline branch must hide it
		// again.
		pd.show();
		if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
			JSONObject jsonObject = new JSONObject();

			try {
				jsonObject.put("MEMO_TITLE", title);
				jsonObject.put("MEMO_MESSAGE", memo_msg);
				jsonObject.put("USERPLOT_ID", plotid);
				jsonObject.put("USER_ID", userid);
				jsonObject.put("SCHEDULE_ID", schedule_id);
				jsonObject.put("FUN_PARAMETER", fun_parameter);
				jsonObject.put("DIESEASE_PEST", deasease);
				jsonObject.put("P_H_I", phi);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
			System.out.println("Add to Diary Url:" + "https://api.example//api/AddDiary");

			// The Volley listeners run on the main thread, so they can touch the dialog and start
			// activities directly.
			final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example//api/AddDiary", jsonObject,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							pd.hide();
							try {
								Log.e("Add to Diary  Response", response.toString());
								String message = response.getString("ResponseMessage");
								String ResponseCode = response.getString("ResponseCode");

								// Response code "0" means success: toast the server message, close
								// the progress dialog, open WorkActivity and finish. Any other
								// code shows the message and keeps this screen so the user can try
								// again.
								if (ResponseCode.equalsIgnoreCase("0")) {
									Toast.makeText(TommorowsWorkActivity.this, message, Toast.LENGTH_LONG).show();
									pd.dismiss();

									startActivity(new Intent(TommorowsWorkActivity.this, WorkActivity.class));
									finish();
								} else {//if success fail
									Toast.makeText(TommorowsWorkActivity.this, message, Toast.LENGTH_SHORT).show();
									pd.hide();
								}
							} catch (JSONException je) {
								je.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Covers network failures and error HTTP statuses; only a generic message is
					// shown.
					pd.hide();
					Toast.makeText(TommorowsWorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
				}
			}
			);
			AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
		} else {
			Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
			pd.hide();
		}
	}

	/**
	 * Creates a titleless dialog as wide as the screen with wrap-content height, shows it, then
	 * finds its views and loads the image into the zoomable view. The cancel icon dismisses the
	 * dialog, and tapping outside also closes it because it is cancelable.
	 */
	private void ImageDialog(String imageUrl) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;

		AppCompatImageView imageView;
		// full-width dialog without title

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.zoom_image_view_dialog);
		dialog.getWindow().setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);

		// rounded corners ui of dialog box
		InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 15);
		dialog.getWindow().setBackgroundDrawable(inset);
		dialog.show();

		// The views are looked up on the dialog, not the activity, because they belong to its own
		// content layout.
		zoomableImageView = dialog.findViewById(R.id.zivZoomDialog);
		imageView = dialog.findViewById(R.id.ivZoomDialogCancel);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		try{
			Picasso.with(this)
					.load(imageUrl)
					.placeholder(R.drawable.ic_launcher)
					.into(zoomableImageView);
		}
		catch (Exception e){e.printStackTrace();}
	}
	/**
	 * Binds every view by id, so it must run after setContentView; it also creates the progress
	 * dialog with the leaves drawable and the preference manager.
	 */
	private void initialization(){
		imageViewVideo = findViewById(R.id.ivTommorowsWorkVideo);
		relativeLayoutVideo = findViewById(R.id.rlTommorowsWorkVideo);
		pd = new TransparentProgressDialog(this, R.drawable.leaves);

		relativeLayoutImage = findViewById(R.id.rlTommorowsWorkImage);
		cardViewExtraImageAndVideo = findViewById(R.id.cvTommorowsWorkImage);
		buttonAddToDiary = findViewById(R.id.btTommorowsWorkAddToDiary);

		imageViewWork = findViewById(R.id.ivTommorowsWorkImage);
		textViewDays = findViewById(R.id.tvTommorowsWorkDays);
		textViewWorkTitle = findViewById(R.id.tvTommorowsWorkWorkTitle);
		textViewMsg = findViewById(R.id.tvTommorowsWorkPlotScheduleMsg);
		textViewAffParameter = findViewById(R.id.tvTommorowsWorkAffParameter);
		textViewDesease = findViewById(R.id.tvTommorowsWorkDesease);
		textViewphi = findViewById(R.id.tvTommorowsWorkPhi);

		sharedPreferenceManager = new SharedPreferenceManager(this);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The up arrow goes through onBackPressed, so both paths end in WorkActivity.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this screen, and a fresh WorkActivity is then started
		// rather than only returning to whatever was below.
		super.onBackPressed();
		startActivity(new Intent(this, WorkActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the progress dialog here keeps its window from outliving the activity.
		pd.dismiss();
		super.onDestroy();
	}
}
