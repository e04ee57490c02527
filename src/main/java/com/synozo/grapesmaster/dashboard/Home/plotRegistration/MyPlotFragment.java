/*
 * Shows the user's registered plots as a paged vertical list fetched from the plot web service,
 * along with buttons that open plot registration, two galleries, a video, language selection and
 * bank details. When the view is created it reads the user id, secret-code id and language from
 * SharedPreferenceManager, maps the language to a numeric id and takes a GPS fix. It then loads
 * records 1 to 10 through webserviceCall. Scrolling to the end calls webserviceCallNext for each
 * further block of ten, which appends to the same list the adapter holds. Both calls turn each
 * entry of the response's Data array into a MyPlot with parseObjectMyPlot.
 */
package com.synozo.grapesmaster.dashboard.Home.plotRegistration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.MyPlotAdapter;
import com.synozo.grapesmaster.beans.MyPlot;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.Home.bankDetail.BankDetailActivity;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.dashboard.LanguageSubActivity;
import com.synozo.grapesmaster.dashboard.productGalery.ProductGalleryActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.login.NewRegistrationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPlotFragment extends Fragment {
    RecyclerView MyRecyclerView;
    LinearLayoutManager linearLayoutManager;
    MyPlotAdapter myAdapter;
    /**
     * Backing list for the adapter. webserviceCall clears and refills it, and webserviceCallNext
     * appends to it, so the adapter sees both changes without being rebuilt.
     */
    ArrayList<MyPlot> listitems = new ArrayList<>();
    /**
     * Both values are overwritten by every response, so they only ever hold the message and code
     * of the most recent reply.
     */
    private String stringCode, stringMsg = "";
    /**
     * Paging bounds sent as START and END. Because they are static, every instance of this
     * fragment shares them, and onCreateView resets them to 1 and 10 before the first load.
     */
    private static int intValue, intLoadLimit;
    private TransparentProgressDialog pd;
    static int flag;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet, relativeLayoutAddPlot;
    String stringDeleteCount = "";
    AppCompatButton buttonAddPlot, buttonPlotRegistration, buttonProductGallery, buttonGallery;
    AppCompatTextView textViewMessageTitle;
    boolean b = false, b1 = false;
    MovableFloatingActionButton fabLanguage, fabManuual;
    Dialog dialog;
    SharedPreferenceManager sharedPreferenceManager;
    Dialog dialogVideo;
    GPSTracker gps;
    /**
     * Static, so the last fix taken in onCreateView stays readable without an instance and is
     * replaced each time the view is recreated.
     */
    public static double longitude;
    public static double latitude;
    String stringUserId, stringPlotId = "", stringLanguage = "", stringLangId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, the adapter flag and the preferences must all be set up here before
        // webserviceCall runs, because its callbacks touch the progress dialog, layouts and
        // recycler.
        View view = inflater.inflate(R.layout.fragment_my_plot, container, false);
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(getResources().getString(R.string.MY_PLOT));
        // Resets a static flag on the adapter class each time the list screen is built.
        MyPlotAdapter.paymentFlag = 0;
        MyRecyclerView = (RecyclerView) view.findViewById(R.id.rvMyPlot);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.RLMyPlotNoDataAvailable);
        fabManuual = (MovableFloatingActionButton) view.findViewById(R.id.fabMyPlot);
        fabLanguage = (MovableFloatingActionButton) view.findViewById(R.id.fabMyPlotLanguage);
        buttonPlotRegistration = (AppCompatButton) view.findViewById(R.id.btMyPlotRegistration);
        buttonProductGallery = (AppCompatButton) view.findViewById(R.id.btMyPlotProductGallery);
        buttonGallery = (AppCompatButton) view.findViewById(R.id.btMyPlotGallery);
        textViewMessageTitle = (AppCompatTextView) view.findViewById(R.id.tvMyPlotInstructionTitle);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.RLMyPlotNoInternet);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        relativeLayoutAddPlot = (RelativeLayout) view.findViewById(R.id.rlMyPlotAddPlot);
        buttonAddPlot = (AppCompatButton) view.findViewById(R.id.btMyPlotAddPlot);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        MyRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        MyRecyclerView.setLayoutManager(linearLayoutManager);
        fabManuual.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_bank_details), 30, Color.WHITE));
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // The preference store is opened only to read the three values below and is closed
        // straight away.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        // The video dialog appears only once per set flag: the flag is cleared before showing it,
        // so recreating this view does not show the dialog again.
        if (NewRegistrationActivity.videoFlag == 1) {
            NewRegistrationActivity.videoFlag = 0;
            VideoDialog();
        }
        gps = new GPSTracker(getActivity());

        // check if GPS enabled
        if (gps.canGetLocation()) {

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }


        // Maps the stored language code to the numeric id sent with each request: en gives 1, hi
        // 2, mr 3, kn 4. Any other value, including an empty string, falls back to 1.
        if (stringLanguage.equalsIgnoreCase("en")) {
            stringLangId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            stringLangId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            stringLangId = "3";
        } else if (stringLanguage.equalsIgnoreCase("kn")) {
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }
        // The first page covers records 1 to 10. These statics are also the values the scroll
        // listener starts counting from.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(stringUserId, intValue, intLoadLimit, stringLangId);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // Longer add and remove animations, so rows appended by paging visibly animate in.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        MyRecyclerView.setItemAnimator(itemAnimator);
        MyRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {


            @Override
            public void onLoadMore(int current_page) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    intValue = intLoadLimit + 1;
                    intLoadLimit = intLoadLimit + 10;
                    webserviceCallNext(stringUserId, intValue, intLoadLimit, stringLangId);
                }
            }
        });
        clickListener();
        return view;
    }

    /**
     * Builds a non-cancelable dialog at full screen width with a video thumbnail. It can only be
     * left through the close icon or by tapping the thumbnail, which opens the video screen and
     * dismisses the dialog.
     */
    private void VideoDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialogVideo = new Dialog(getActivity());
        dialogVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVideo.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogVideo.setContentView(R.layout.video_custom_dialog);
        dialogVideo.setCancelable(false);
        dialogVideo.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialogVideo.show();
        AppCompatImageView ivVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogVideoImage);
        AppCompatImageView ivCloseVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogCancel);
        AppCompatImageView ivPlayVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogPlay);
        ivCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVideo.dismiss();
            }
        });

        // Picasso loads the thumbnail asynchronously and shows the launcher icon until the image
        // arrives.
        Picasso
                .with(getActivity())
                .load("https://img.youtube.com/vi/BBeeQf2F-68/0.jpg")
                .placeholder(R.mipmap.ic_launcher)   // optional
                .into(ivVideo);

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                intent.putExtra("VIDEO_URL", "BBeeQf2F-68");
                startActivity(intent);
                dialogVideo.dismiss();

            }
        });
    }


    /**
     * Wires every button and floating button on this screen. It must run after onCreateView has
     * looked up the views, or the setters would be called on null references.
     */
    private void clickListener() {
        buttonProductGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProductGalleryActivity.class);
                // CLEAR_TOP finishes any activities above an existing ProductGalleryActivity in
                // the task, so a second copy is not stacked; NEW_TASK is combined with it here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                intent.putExtra("VIDEO_URL", "BBeeQf2F-68");
                startActivity(intent);
            }
        });

        // The add-plot button and the registration button behave the same way: each opens the
        // confirmation dialog only when a connection is available, and otherwise shows a toast.
        buttonAddPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    buildDialog1(R.style.DialogTheme, "Left - Right Animation!");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonPlotRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    buildDialog1(R.style.DialogTheme, "Left - Right Animation!");
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        fabLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LanguageSubActivity.class);
                startActivity(intent);
                // The host activity is finished after the language screen starts, so Back from
                // there does not return to this list.
                getActivity().finish();
            }
        });
        fabManuual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BankDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes, not just when it is first created.
        AppController.getInstance().trackScreenView("My Plot List Screen");
    }

    /**
     * Renders a line of text into a bitmap sized tightly around it. The paint size is fixed at 120
     * pixels. The width is the measured text width, and the height is ascent plus descent. For
     * example, an ascent of -110 and a descent of 30 give a baseline of 110 and a height of 140.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(120);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Drawing at y equal to minus the ascent puts the tallest glyph top at row 0, so nothing
        // is clipped above the text.
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        // createBitmap rejects a zero width or height, so an empty string here would throw.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Shows a cancelable confirmation dialog using the given window animation style. Confirming
     * swaps in PlotRegistrationFragment, and cancelling just dismisses the dialog.
     */
    private void buildDialog1(int animationSource, String type) {
        // The requested window width is four times the screen width.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels * 4;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.custom_plot_registration_alert);
        dialog.setCancelable(true);
        // The animation style must be set on the window attributes before show() for the enter
        // animation to take effect.
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        TextView tvOk = (TextView) dialog.findViewById(R.id.tvCustomRegistrationOK);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCustomReportCancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PlotRegistrationFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // The fragment is added to the back stack, so Back from registration brings this
                // list fragment back into the dashboard container.
                transaction.replace(R.id.rlDashboardContainer, fragment).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the first page from scratch. It shows the progress dialog, clears the list, hides
     * every state view, and then shows exactly one outcome: the list, the add-plot panel, the
     * no-data layout or the no-internet layout. The last parameter is filled in with the language
     * id and sent as PLOT_ID.
     */
    private void webserviceCall(String stringUserId, int intValue, int intLoadLimit, String stringPlodId) {
        pd.show();
        relativeLayoutNoData.setVisibility(View.GONE);
        // Clearing before the request means a reload never keeps rows from an earlier load, even
        // if the request then fails.
        listitems.clear();
        MyRecyclerView.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String url = "https://plot-service.example//api/PlotRegistration?START=" + intValue + "&END=" + intLoadLimit + "&USER_ID=" + stringUserId + "&PLOT_ID=" + stringPlodId;
            System.out.println("SAMPLE PLOT " + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // ResponseCode "0" is the only code treated as success. Any other code
                        // shows the server's message and the add-plot panel.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    listitems.add(parseObjectMyPlot(jsonArray.getJSONObject(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A new adapter is created over the refilled list. webserviceCallNext
                            // later relies on this instance existing so it can notify it of
                            // appended rows.
                            myAdapter = new MyPlotAdapter(listitems, getActivity());
                            MyRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();

                            // A successful but empty Data array leaves the list empty. In that
                            // case the instruction title and registration button are hidden and
                            // the add-plot panel is shown instead.
                            if (listitems.size() == 0) {
                                myAdapter = new MyPlotAdapter(listitems, getActivity());
                                MyRecyclerView.setAdapter(myAdapter);
                                textViewMessageTitle.setVisibility(View.GONE);
                                relativeLayoutAddPlot.setVisibility(View.VISIBLE);
                                buttonPlotRegistration.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                            MyRecyclerView.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            textViewMessageTitle.setVisibility(View.GONE);
                            relativeLayoutAddPlot.setVisibility(View.VISIBLE);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyRecyclerView.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // When the request fails after the fragment is detached, there is no activity
                    // for resources or toasts, so the callback returns early.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    MyRecyclerView.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            textViewMessageTitle.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Fetches the next block and appends it. Unlike webserviceCall it does not clear the list,
     * hide views or show the progress dialog, so the rows already loaded stay on screen.
     */
    private void webserviceCallNext(String stringUserId, int intValue, int intLoadLimit, String stringLangId) {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://plot-service.example//api/PlotRegistration?START=" + intValue + "&END=" + intLoadLimit + "&USER_ID=" + stringUserId + "&PLOT_ID=" + stringLangId;
            System.out.println("SAMPLE PLOT " + url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Parsed rows go into the list the current adapter is already bound to, so
                        // notifyDataSetChanged is enough to display them.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    listitems.add(parseObjectMyPlot(jsonArray.getJSONObject(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            MyRecyclerView.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The same detach guard as the first load. Errors here only show a toast and
                    // keep the loaded rows visible.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies each field of one Data entry into a new MyPlot as a string. getString throws on a
     * missing key, and the single catch around all the reads means every field after the first
     * missing key stays unset. The partly filled object is still returned.
     */
    public MyPlot parseObjectMyPlot(JSONObject response) {
        MyPlot order = new MyPlot();
        try {
            order.cropVarietyId = response.getString("CROPVARIETY_ID");
            order.isVisited = response.getString("IS_VISITED");
            order.plotId = response.getString("PLOT_ID");
            order.cropId = response.getString("CROP_ID");
            order.secreatCodeId = response.getString("SECREATCODE_ID");
            order.latitude = response.getString("LATITUDE");
            order.longitude = response.getString("LONGITUDE");
            order.areaId = response.getString("AREA_ID");
            order.plotName = response.getString("PLOT_NAME");
            order.pinCode = response.getString("PINCODE");
            order.prunningDate = response.getString("PRUNING_DATE");
            order.prunningDate1 = response.getString("PRUNING_DATE1");
            order.sourceOfWater = response.getString("SOURCE_OF_WATER");
            order.plotAge = response.getString("PLOT_AGE");
            order.soilType = response.getString("TYPE_OF_SOIL");
            order.isExport = response.getString("IS_EXPORT");
            order.structure = response.getString("STRUCTURE");
            order.cropDistance = response.getString("DISTANCE_CROP");
            order.totalArea = response.getString("TOTAL_AREA");
            order.status = response.getString("STATUS");
            order.chatniTypeId = response.getString("CHHATANI_TYPE_ID");
            // The keys must match the server's spelling exactly, including letter case, or
            // getString throws and every later field is skipped.
            order.plotPrice = response.getString("PLOT_PRIcE");
            order.transactionId = response.getString("TRANSACTION_ID");
            order.payment_status = response.getString("PAYMENT_STATUS");
            order.orderId = response.getString("ORDER_ID");
            order.amount = response.getString("AMMOUNT");
            order.validUpto = response.getString("VALID_UPTO");

            order.cropStageId = response.getString("CROPSTAGE_ID");
            order.cropStageName = response.getString("CROPSTAGE_NAME");
            order.cropStageStatus = response.getString("STAGE_STATUS");
            order.paymentMegssage = response.getString("PAYMENT_MSG");
            order.feedbackText = response.getString("FEEDBACK_TEXT");
            order.showDialog = response.getString("SHOW_DILOUGE");
            order.showMsg = response.getString("SHOW_MSG");
            order.discountOffer = response.getString("DISCOUNT_OFFER");
            order.harvestingDay = response.getString("HARVESTING_DAY");

            order.expectedPriceExport = response.getString("EXPECTED_PRICEEXPORT");
            order.expectedPriceLocal = response.getString("EXPECTED_PRICELOCAL");
            order.noOfTonExport = response.getString("NO_OF_TONSEXPORT");
            order.noOfTonLocal = response.getString("NO_OF_TONSlOCAL");
            order.showMessage1 = response.getString("SHOW_MSG1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The return value is never null, so the list always gains one item per readable Data
        // entry, however incomplete that item is.
        return order;
    }

}
