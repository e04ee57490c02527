/*
 * Shows one scheduled vineyard work item whose details an earlier screen stored in shared
 * preferences. On create, the activity reads those values once, fills the title, days, message and
 * three detail fields, and shows an optional video thumbnail and an optional image. From there the
 * user can open the video, zoom the image, or post the item to a diary web service. A successful
 * post, the Up button and Back all move to WorkActivity and close this screen.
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

public class FourthDayWorkActivity extends AppCompatActivity
{
	/**
	 * Created in initialization(), so it is null until that method has run.
	 */
	SharedPreferenceManager sharedPreferenceManager;
	TransparentProgressDialog pd;

	RelativeLayout relativeLayoutVideo, relativeLayoutExtraImage;
	CardView cardViewExtraImageAndVideo;
	AppCompatImageView imageViewVideo, imageViewWork;

	ActionBar mActionBar;

	AppCompatButton buttonAddToDiary;

	/**
	 * The empty defaults are always replaced in onCreate by whatever getString returns for the
	 * stored keys.
	 */
	String stringTitle, stringMsg, stringDate, stringImageUrl = "", stringVideo = "";
	/**
	 * stringStatus decides whether the add-to-diary button shows; the three ids are sent in the
	 * diary request body.
	 */
	String stringStatus = "", stringPlotScheduleId = "", stringUserId = "", stringPlotId = "",stringDays="";

	AppCompatTextView textViewDays, textViewWorkTitle, textViewMsg;
	//Dialog
	Dialog dialog;
	TouchImageView zoomableImageView;
	/**
	 * Optional detail texts; each is rendered as "---" when blank or the literal text null.
	 */
	String stringAffParameter, stringDesease, stringPhi;

	AppCompatTextView textViewAffParameter, textViewDesease, textViewphi;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourth_day_work);

		mActionBar = getSupportActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Must run before the preference reads below, because it creates sharedPreferenceManager
		// and binds every view that later lines touch.
		initialization();

		sharedPreferenceManager.connectDB();
		stringDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
		stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
		stringMsg = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
		stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
		stringDesease = sharedPreferenceManager.getString("DIESEASE");
		stringPhi = sharedPreferenceManager.getString("PHI");
		stringDays = sharedPreferenceManager.getString("DAYS");
		stringImageUrl = sharedPreferenceManager.getString("SCHEDULE_IMGURL");
		stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_WORK");
		stringStatus = sharedPreferenceManager.getString("FOURTH_DAY_WORK_STATUS");
		stringPlotScheduleId = sharedPreferenceManager.getString("WORK_PLOT_SCHEDULE_ID");
		stringUserId = sharedPreferenceManager.getString("USER_ID");
		stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
		sharedPreferenceManager.closeDB();

		// Only a status of "Yes", in any letter case, hides the button; any other value, including
		// empty, keeps it visible.
		if (stringStatus.equalsIgnoreCase("Yes")) buttonAddToDiary.setVisibility(View.GONE);
		else buttonAddToDiary.setVisibility(View.VISIBLE);

		// && binds tighter than ||, so the card shows when either the video value or the image URL
		// is non-empty and not the text "null" in any case. It hides only when both are absent.
		if (!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null || !stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null) {
			cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
		} else cardViewExtraImageAndVideo.setVisibility(View.GONE);

		//Image Load
		try
		{
			// The stored video value is used as a YouTube video id. It is spliced into the public
			// thumbnail address, and the launcher icon shows until Picasso finishes loading.
			if (!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null)
			{
				relativeLayoutVideo.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
						.placeholder(R.drawable.ic_launcher)
						.into(imageViewVideo);
			}
			else
				relativeLayoutVideo.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			// Uses the same presence test as the video; the image URL is loaded as stored.
			if (!stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null)
			{
				relativeLayoutExtraImage.setVisibility(View.VISIBLE);
				Picasso.with(this)
						.load(stringImageUrl)
						.placeholder(R.drawable.ic_launcher)
						.into(imageViewWork);
			}
			else
				relativeLayoutExtraImage.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		textViewDays.setText(stringDays);

		// A value of "6" shows the title alone; any other value appends the days. For example,
		// title "Spray" with days "4" becomes "Spray : 4".
		sharedPreferenceManager = new SharedPreferenceManager(this);
		sharedPreferenceManager.connectDB();
		String chhataniTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
		sharedPreferenceManager.closeDB();

		if (chhataniTypeId.equalsIgnoreCase("6")) textViewWorkTitle.setText(stringTitle);
		else textViewWorkTitle.setText(stringTitle + " : " + stringDays);

		// This test is case-sensitive, unlike the ones above. Only exact "null", "NULL" or empty
		// become a centred "---", so "Null" would be shown as text.
		if (stringMsg.equals("null") || stringMsg.equals("NULL") || stringMsg.equals(null) || stringMsg.equals(""))
		{
			textViewMsg.setText("---");
			textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			textViewMsg.setText(stringMsg);
			textViewMsg.setGravity(Gravity.START);
		}

		// Uses the same placeholder rule as the message. Real text is start-aligned, and the
		// placeholder is centred.
		if (stringAffParameter.equals("null") || stringAffParameter.equals("NULL") || stringAffParameter.equals(null) || stringAffParameter.equals(""))
		{
			textViewAffParameter.setText("---");
			textViewAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			textViewAffParameter.setText(stringAffParameter);
			textViewAffParameter.setGravity(Gravity.START);
		}

		if (stringDesease.equals("null") || stringDesease.equals("NULL") || stringDesease.equals(null) || stringDesease.equals(""))
		{
			textViewDesease.setText("---");
			textViewDesease.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			textViewDesease.setText(stringDesease);
			textViewDesease.setGravity(Gravity.START);
		}

		if (stringPhi.equals("null") || stringPhi.equals("NULL") || stringPhi.equals(null) || stringPhi.equals(""))
		{
			textViewphi.setText("---");
			textViewphi.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			textViewphi.setText(stringPhi);
			textViewphi.setGravity(Gravity.START);
		}


		// The action bar shows the plain title, without the days suffix.
		mActionBar.setTitle(stringTitle);

		clickListener();
	}

	/**
	 * Wires the three interactive views; it is called last in onCreate so every captured field is
	 * already loaded.
	 */
	private void clickListener()
	{
		buttonAddToDiary.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Sends the field values captured in onCreate; nothing is re-read from preferences
				// at click time.
				webserviceCallAddToDiary(stringTitle, stringMsg, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameter, stringDesease, stringPhi);
			}
		});

		imageViewWork.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Opens the full stored URL in a zoomable dialog, not the thumbnail-sized view.
				ImageDialog(stringImageUrl);
			}
		});

		relativeLayoutVideo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Without a connection only a toast appears. With one, the raw stored id is passed
				// as the VIDEO_URL extra.
				if (ConnectionDetector.getInstance(FourthDayWorkActivity.this).isConnectionAvailable())
				{
					Intent intent = new Intent(FourthDayWorkActivity.this, MyVideoYoutubeActivity.class);
					intent.putExtra("VIDEO_URL", stringVideo);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(FourthDayWorkActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * The progress dialog is shown before the connectivity check, so each branch below must hide
	 * it.
	 */
	private void webserviceCallAddToDiary(String memoTitle, String memoMsg, String plotId, String stringUserId, String stringPlotScheduleId, String stringAffParameter, String stringDesease, String stringPhi)
	{
		pd.show();
		if (ConnectionDetector.getInstance(FourthDayWorkActivity.this).isConnectionAvailable())
		{
			// If a put fails, the error is only printed and the request is still sent with the
			// keys added before the failure.
			final JSONObject jsonObject = new JSONObject();
			try
			{
				jsonObject.put("MEMO_TITLE", memoTitle);
				jsonObject.put("MEMO_MESSAGE", memoMsg);
				jsonObject.put("USERPLOT_ID", plotId);
				jsonObject.put("USER_ID", stringUserId);
				jsonObject.put("SCHEDULE_ID", stringPlotScheduleId);
				jsonObject.put("FUN_PARAMETER", stringAffParameter);
				jsonObject.put("DIESEASE_PEST", stringDesease);
				jsonObject.put("P_H_I", stringPhi);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());

			System.out.println("Add to Diary Url:" + "https://grapes-api.example//api/AddDiary");

			// POSTs the JSON body; Volley delivers both listeners on the main thread, so the UI is
			// updated directly.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
					"https://grapes-api.example//api/AddDiary", jsonObject, new Response.Listener<JSONObject>()
			{
				@Override
				public void onResponse(JSONObject response)
				{
					pd.hide();
					try
					{
						Log.e("Add to Diary  Response", response.toString());

						// Read before the code check. If either key is missing, the JSONException
						// is caught and the screen stays open with the dialog already hidden.
						String ResponseMessage = response.getString("ResponseMessage");

						// The string "0" is the success code. On success the server message is
						// toasted, WorkActivity starts and this screen finishes. Any other code
						// toasts the server message and stays.
						if (response.getString("ResponseCode").equalsIgnoreCase("0"))
						{
							Toast.makeText(FourthDayWorkActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
							pd.dismiss();
							startActivity(new Intent(FourthDayWorkActivity.this, WorkActivity.class));
							finish();
						}
						else
						{
							Toast.makeText(FourthDayWorkActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
							pd.hide();
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					// Network, timeout and HTTP errors all end here with one generic message.
					pd.hide();
					Toast.makeText(FourthDayWorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
				}
			});
			// Queued through the app-wide AppController singleton rather than a local request
			// queue.
			AppController.getInstance().addToRequestQueueMax(jsonObjReq);
		}
		else
		{
			Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
			pd.hide();
		}
	}

	//Show Image Dialog
	private void ImageDialog(String image)
	{
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// The screen width in pixels sets the dialog width in the setLayout call below.
		int intDialogMinWidth = displayMetrics.widthPixels;
		int intDialogMinHeight = displayMetrics.heightPixels;

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.zoom_image_view_dialog);
		// Full screen width; the height wraps the image.
		dialog.getWindow().setLayout(intDialogMinWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);
		// Pads the rounded background by 15 pixels on every side, so the dialog does not touch the
		// screen edges.
		InsetDrawable insetDrawable = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 15);
		dialog.getWindow().setBackgroundDrawable(insetDrawable);
		dialog.show();

		// The views are looked up from the dialog's own content, set above, not from the activity
		// layout.
		zoomableImageView = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
		AppCompatImageView imageViewZoomDialogCancel = (AppCompatImageView) dialog.findViewById(R.id.ivZoomDialogCancel);

		imageViewZoomDialogCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closes only the zoom dialog; the activity stays open.
				dialog.dismiss();

			}
		});
		try
		{
			// Load failures inside Picasso leave the placeholder; only exceptions thrown while
			// building the request are caught here.
			Picasso.with(FourthDayWorkActivity.this)
					.load(image)
					.placeholder(R.drawable.ic_launcher)
					.into(zoomableImageView);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Binds the layout views and creates the helpers that onCreate and the listeners rely on.
	 */
	private void initialization()
	{
		//Video
		relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlFourthDayWorkVideo);
		imageViewVideo = (AppCompatImageView) findViewById(R.id.ivFourthDayWorkVideo);

		//Image
		cardViewExtraImageAndVideo = (CardView) findViewById(R.id.cvFourthDayWorkImage);
		relativeLayoutExtraImage = (RelativeLayout) findViewById(R.id.rlFourthDayWorkImage);

		// Shared by the diary request flow and by onDestroy.
		pd = new TransparentProgressDialog(this, R.drawable.leaves);
		//Work
		imageViewWork = (AppCompatImageView) findViewById(R.id.ivFourthDayWorkImage);
		buttonAddToDiary = (AppCompatButton) findViewById(R.id.btFourthDayWorkAddToDiary);
		textViewDays = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkDays);
		textViewWorkTitle = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkWorkTitle);
		textViewMsg = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkPlotScheduleMsg);

		textViewAffParameter = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkAffParameter);
		textViewDesease = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkDesease);
		textViewphi = (AppCompatTextView) findViewById(R.id.tvFourthDayWorkPhi);

		sharedPreferenceManager = new SharedPreferenceManager(this);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the Up arrow is handled here; every other item goes to the superclass.
		switch (item.getItemId())
		{
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				// Routes Up through onBackPressed, so both paths end on WorkActivity.
				onBackPressed();

				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed()
	{
		// super finishes this activity; WorkActivity is then started explicitly instead of relying
		// on the back stack.
		super.onBackPressed();
		startActivity(new Intent(this,WorkActivity.class));
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// Dismisses the progress dialog so its window is not left attached after the activity is
		// destroyed.
		pd.dismiss();
		super.onDestroy();
	}
}
