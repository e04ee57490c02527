/*
 * Shows one fertilizer schedule entry whose values were stored beforehand in
 * SharedPreferenceManager, and lets the user post it to the diary. onCreateView binds views
 * through intialization, reads the stored values, and fills the title, day, description and three
 * editable fields. Missing values are shown as a centred "---". An image, an admin image and a
 * video thumbnail appear only when their values are non-empty; tapping an image opens a zoom
 * dialog and tapping the video starts MyVideoYoutubeActivity. The Add to Diary button calls
 * getData and then webserviceCall, which posts the current field text and, on success, swaps this
 * screen for FertilizerFragment.
 */
package com.synozo.grapesmaster.dashboard.Home.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.DiaryEnglish;
import com.synozo.grapesmaster.beans.FertilizerDetail;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding its values in plain fields; they are filled in onCreateView and read again by
 * the click handlers.
 */
public class FertilizerDetailFragment extends Fragment {

	ImageView imageViewImage;
	AppCompatTextView textViewDay, textViewTitle, textViewAddToDiary;
	/**
	 * Ids read from preferences and sent unchanged in the diary request; stringPlotId comes from
	 * the "SECREATCODE_ID" key and is sent as USERPLOT_ID.
	 */
	String stringUserId = "", stringPlotId = "", stringStatus = "",  stringPlotScheduleId = "";
	AppCompatEditText editTextDesease, editTextDescription, editTextAffParameter, editTextPHI;
	SharedPreferenceManager sharedPreferenceManager;

	ArrayList<FertilizerDetail> arrayListFertilizerdetail = new ArrayList<FertilizerDetail>();

	private TransparentProgressDialog pd;
	RelativeLayout relativeLayoutFertililizerDetail, relativeLayoutNoData;
	String stringTitle = "", stringImageUrl = "", stringRegDate = "", stringMessage = "", stringDeleteCount = "";
	boolean b1 = false;
	/**
	 * Stays null until getData copies the description field into it on an Add to Diary click.
	 */
	String stringDiscription;
	String stringAffParameter = "", stringDesease = "", stringPhi = "", stringImageUrlAdmin = "", stringVideo = "";
	AppCompatImageView imageViewVideo, imageViewImageByAdmin;
	RelativeLayout relativeLayoutImageByAdmin, relativeLayoutVideo;
	Dialog dialog;
	private String stringMsg, stringCode;
	/**
	 * The "Edited" strings hold the text of the three editable fields as read by getData at click
	 * time, while stringAffParameter, stringDesease and stringPhi keep the stored values used to
	 * fill those fields.
	 */
	String stringDays, stringAffParameterEdited = "", stringDeseaseEdited = "", stringPhiEdited = "";
	ArrayList<DiaryEnglish> arrayListDiaryEnglish = new ArrayList<DiaryEnglish>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be bound by intialization before any of the setText or visibility calls below
		// run on them.
		View rootView = inflater.inflate(R.layout.fragment_fertilizer_detail, container, false);
		intialization(rootView);

		sharedPreferenceManager = new SharedPreferenceManager(getActivity());
		// Every key is read inside one connectDB/closeDB session.
		sharedPreferenceManager.connectDB();
		stringPlotScheduleId=sharedPreferenceManager.getString("PLOTSCHEDULE_ID");
		stringUserId = sharedPreferenceManager.getString("USER_ID");
		stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
		stringStatus = sharedPreferenceManager.getString("STATUS");
		stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
		stringImageUrl = sharedPreferenceManager.getString("IMAGE_URL");
		stringRegDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
		stringDays = sharedPreferenceManager.getString("DAYS");
		stringMessage = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
		stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
		stringDesease = sharedPreferenceManager.getString("DIESEASE");
		stringPhi = sharedPreferenceManager.getString("PHI");
		stringImageUrlAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_FERTILIZER");
		stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_FERTILIZER");
		sharedPreferenceManager.closeDB();

		try {
			if(stringVideo.equalsIgnoreCase("")){
				relativeLayoutVideo.setVisibility(View.GONE);
			} else {
				relativeLayoutVideo.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg").placeholder(R.drawable.ic_launcher).into(imageViewVideo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The admin image box is hidden when the admin URL is empty, which also leaves nothing
			// to tap for the zoom dialog.
			if(stringImageUrlAdmin.equalsIgnoreCase("")){
				relativeLayoutImageByAdmin.setVisibility(View.GONE);
			} else {
				relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(stringImageUrlAdmin).placeholder(R.drawable.ic_launcher).into(imageViewImageByAdmin);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("stringImageUrl:" + stringImageUrl);

		textViewDay.setText(stringDays);

		sharedPreferenceManager = new SharedPreferenceManager(getActivity());
		// A second preference session reads the type id that decides the title format below.
		sharedPreferenceManager.connectDB();
		String chhatani_type_id = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
		sharedPreferenceManager.closeDB();
		// type "6" shows the title without the days
		if(chhatani_type_id.equalsIgnoreCase("6")) {
			textViewTitle.setText(stringTitle);
		} else {
			// For example, title "Urea" with days "12" shows "Urea : 12".
			textViewTitle.setText(stringTitle + " : " + stringDays);
		}

		// The literal text "null" in either case and the empty string both count as missing. A
		// missing value shows a centred "---"; any other value is shown left-aligned.
		if (stringMessage.equals("null") || stringMessage.equals("NULL") || stringMessage.equals(null) || stringMessage.equals("")) {
			editTextDescription.setText("---");
			editTextDescription.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			editTextDescription.setText(stringMessage);
			editTextDescription.setGravity(Gravity.START);
		}

		if(stringAffParameter.equals("null")||stringAffParameter.equals("NULL")||stringAffParameter.equals(null)||stringAffParameter.equals("")) {
			editTextAffParameter.setText("---");
			editTextAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			editTextAffParameter.setText(stringAffParameter);
			editTextAffParameter.setGravity(Gravity.START);
		}

		if(stringDesease.equals("null")||stringDesease.equals("NULL")||stringDesease.equals(null)||stringDesease.equals("")) {
			editTextDesease.setText("---");
			editTextDesease.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			editTextDesease.setText(stringDesease);
			editTextDesease.setGravity(Gravity.START);
		}
		if(stringPhi.equals("null")||stringPhi.equals("NULL")||stringPhi.equals(null)||stringPhi.equals("")) {
			editTextPHI.setText("---");
			editTextPHI.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			editTextPHI.setText(stringPhi);
			editTextPHI.setGravity(Gravity.START);
		}

		// The main image view is hidden when IMAGE_URL is empty.
		if (stringImageUrl.equals("")) {
			imageViewImage.setVisibility(View.GONE);
		} else {
			imageViewImage.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(imageViewImage);
		}

		// The exact, case-sensitive value "Yes" hides the Add to Diary button.
		if (stringStatus.equals("Yes")) {
			textViewAddToDiary.setVisibility(View.GONE);
		} else {
			textViewAddToDiary.setVisibility(View.VISIBLE);
		}

		//add to diary button
		textViewAddToDiary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Connectivity is checked here before the fields are read, and webserviceCall
				// checks it again.
				if (ConnectionDetector.getInstance(getActivity())
						.isConnectionAvailable()) {
					getData();
					webserviceCall(stringTitle, stringDiscription,
							stringPlotId, stringUserId, stringPlotScheduleId,stringAffParameterEdited,
							stringDeseaseEdited,
							stringPhiEdited);
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet),
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		clickListener();
		return rootView;
	}

	/**
	 * get data from edittext view
	 */
	public void getData() {
		// The title is read back from the title view, so it includes the " : days" suffix unless
		// the type id is "6"; with the example above, "Urea : 12" is sent as MEMO_TITLE.
		stringTitle = textViewTitle.getText().toString();
		stringDiscription = editTextDescription.getText().toString();
		stringPhiEdited=editTextPHI.getText().toString();
		stringDeseaseEdited=editTextDesease.getText().toString();
		stringAffParameterEdited=editTextAffParameter.getText().toString();
	}

	/**
	 * Sets the video and zoom handlers; it is called once from onCreateView after the views are
	 * bound.
	 */
	private void clickListener() {
		relativeLayoutVideo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
					Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
					// The stored video id is passed under the extra name "VIDEO_URL".
					intent.putExtra("VIDEO_URL", stringVideo);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
				}
			}
		});

		imageViewImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each image view opens the zoom dialog with its own URL: the schedule image here,
				// the admin image below.
				ImageZoomDialog(stringImageUrl);
			}
		});
		relativeLayoutImageByAdmin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				ImageZoomDialog(stringImageUrlAdmin);
			}
		});
	}

	/**
	 * Dialog box show big image in zoom view
	 */
	private void ImageZoomDialog(String zoomImageUrl) {
		// The dialog takes the full screen width and wraps its height.
		int displayWidth = getResources().getDisplayMetrics().widthPixels;
		int displayHeight = getResources().getDisplayMetrics().heightPixels;
		dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setLayout(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(R.layout.zoom_image_view_dialog);
		// Because the dialog is not cancelable, the back key and outside taps do not close it;
		// only a tap on rlZoomDialog dismisses it.
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
		dialog.show();
		// These lookups work because setContentView has already been called on the dialog.
		TouchImageView zivZoomDialog = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
		RelativeLayout rlZoomDialog = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);
		try {
			Picasso.with(getActivity())
					.load(zoomImageUrl)
					.placeholder(R.drawable.ic_launcher)
					.into(zivZoomDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rlZoomDialog.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This dismisses whatever dialog the field holds, which is the one created by the
				// latest call.
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The screen view is reported to AppController on every resume, not only the first.
		AppController.getInstance().trackScreenView("Fertilizer Detail Screen");
	}

	public void intialization(View rootView) {
		imageViewVideo = (AppCompatImageView) rootView.findViewById(R.id.ivFertilizerDetailVideo);
		imageViewImageByAdmin = (AppCompatImageView) rootView.findViewById(R.id.ivFertilizerDetailImageFromAdmin);
		relativeLayoutImageByAdmin = (RelativeLayout) rootView.findViewById(R.id.rlFertilizerDetailImageFromAdmin);
		relativeLayoutVideo = (RelativeLayout) rootView.findViewById(R.id.rlFertilizerDetailVideo);
		imageViewImage = (ImageView) rootView.findViewById(R.id.ivFertilizerDetailImage);
		textViewDay = (AppCompatTextView) rootView.findViewById(R.id.tvFertilizerDetailDay);
		editTextDescription = (AppCompatEditText) rootView.findViewById(R.id.etFertilizerDetailDescription);
		textViewTitle = (AppCompatTextView) rootView.findViewById(R.id.tvFertilizerDetailTitle);
		textViewAddToDiary = (AppCompatTextView) rootView.findViewById(R.id.tvFertilizerDetailAddToDiary);
		// Also creates the progress dialog that webserviceCall shows and hides.
		pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
		relativeLayoutFertililizerDetail = (RelativeLayout) rootView.findViewById(R.id.rlFertilizerDetail);
		relativeLayoutNoData = (RelativeLayout) rootView.findViewById(R.id.rlFertilizerDetailNoDataAvailable);
		editTextPHI=(AppCompatEditText) rootView.findViewById(R.id.etFertilizerDetailPHI);
		editTextDesease=(AppCompatEditText) rootView.findViewById(R.id.etFertilizerDetailDesease);
		editTextAffParameter=(AppCompatEditText) rootView.findViewById(R.id.etFertilizerDetailAffParameter);

	}

	private void webserviceCall(final String memoTitle, final String memMessage, final String userPlotId, final String userId,

			final String scheduleId,final String stringAffParameterEdit, final String stringDeseaseEdit,final String stringPhiEdit) {
		// The progress dialog is shown before the connectivity check, so the offline branch below
		// hides it again.
		pd.show();
		if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
			JSONObject jsonObj = new JSONObject();
			// A JSONException is only printed, and the request is still sent with whichever keys
			// were put before it.
			try {
				jsonObj.put("MEMO_TITLE", memoTitle);
				jsonObj.put("MEMO_MESSAGE", memMessage);
				jsonObj.put("USERPLOT_ID", userPlotId);
				jsonObj.put("USER_ID", userId);
				jsonObj.put("SCHEDULE_ID", scheduleId);
				jsonObj.put("FUN_PARAMETER",stringAffParameterEdit);
				jsonObj.put("DIESEASE_PEST",stringDeseaseEdit);
				jsonObj.put("P_H_I",stringPhiEdit);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObj.toString());
			System.out.println("Add to Diary Url:" + "https://grapes-api.example//api/AddDiary");
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/AddDiary", jsonObj,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							// Returns early when the fragment is no longer attached, because
							// getActivity, getResources and getFragmentManager need an attached
							// fragment.
							if (getActivity() == null) return;
							pd.hide();
							try {
								Log.e("Add to Diary  Response", response.toString());
								// A missing ResponseMessage or ResponseCode throws JSONException,
								// which is caught below; the progress dialog has already been
								// hidden by then.
								String responseMessage = response.getString("ResponseMessage");
								String responseCode = response.getString("ResponseCode");
								// ResponseCode "0" counts as success. The back stack is popped
								// first and then the dashboard container is replaced with a new
								// FertilizerFragment; any other code only shows the server message
								// and keeps this screen.
								if (responseCode.equalsIgnoreCase("0")) {
									Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
									pd.dismiss();
									getFragmentManager().popBackStack();
									getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new FertilizerFragment()).commit();

								} else {
									Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
									pd.hide();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (getActivity() == null) return;
							pd.hide();
							Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
						}
					});
			// The request goes through AppController's addToRequestQueueMax rather than being sent
			// directly.
			AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
		} else {
			Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
			pd.hide();
		}

	}

	/**
	 * Copies eight string fields from the JSON object. A missing key throws at that key, so later
	 * fields stay unset, and the partly filled object is still returned.
	 */
	public FertilizerDetail parseObjectFertilizerDetail(JSONObject jsonObject) {
		FertilizerDetail fertilizerDetail=new FertilizerDetail();
		try {
			fertilizerDetail.plotScheduleId = jsonObject.getString("PLOTSCHEDULE_ID");
			fertilizerDetail.plotScheduleTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
			fertilizerDetail.plotScheduleMessage = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
			fertilizerDetail.secreatcodeId = jsonObject.getString("SECREATCODE_ID");
			fertilizerDetail.plotScheduleDate = jsonObject.getString("PLOTSCHEDULE_DATE");
			fertilizerDetail.days = jsonObject.getString("DAYS");
			fertilizerDetail.image = jsonObject.getString("IMAGE");
			fertilizerDetail.pdf = jsonObject.getString("PDF");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fertilizerDetail;
	}


}
