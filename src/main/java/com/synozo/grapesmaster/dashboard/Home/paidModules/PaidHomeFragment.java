package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.InsetDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.MyPlotAdapter;
import com.synozo.grapesmaster.beans.Chatni;
import com.synozo.grapesmaster.beans.CropStage;
import com.synozo.grapesmaster.beans.PackageGet;
import com.synozo.grapesmaster.beans.VoucherCodeGet;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.dao.DataSourceChatni;
import com.synozo.grapesmaster.dashboard.GraphPrunningActivity;
import com.synozo.grapesmaster.dashboard.Home.bankDetail.BankDetailActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport.ObservationTblSelectionFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.myDiary.MyDiaryFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.myPlot.MyCurrentPlotFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.report.LeafReportActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.report.SoilReportFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion.QuestionCategoryFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion.QuestionPersonalFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.weather.WeatherNewModifiedActivity;
import com.synozo.grapesmaster.dashboard.Home.plotRegistration.PlotRegistrationFragment;
import com.synozo.grapesmaster.dashboard.Home.schedule.FertilizerFragment;
import com.synozo.grapesmaster.dashboard.Home.schedule.GeneralFragment;
import com.synozo.grapesmaster.dashboard.Home.schedule.SprayFragment;
import com.synozo.grapesmaster.dashboard.ccavenueUtility.WebViewActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything is wired from onCreateView: views are looked up, stored values are copied into
 * fields, handlers are installed and clickListener attaches the tile actions. The remaining
 * methods are dialog builders and Volley calls reached from those listeners. Fields declared
 * further down, next to the methods that use them, are part of the same instance state and are
 * shared between dialogs opened at different times.
 */
public class PaidHomeFragment extends Fragment
{
    LinearLayout linearLayoutViewGrapgPrunning, linearLayoutWeather, linearLayoutMyPlot, linearLayoutDiscussionForum, linearLayoutDiary, linearLayoutSchedule, linearLayoutWork, linearLayoutMyQuestionAnswer, linearLayoutVideo, linearLayoutSoilReport, linearLayout, linearLayoutObservationReport;
    RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3, relativeLayoutChatniSelection, relativeLayoutReportAlert;
    MovableFloatingActionButton fab;
    AppCompatEditText editTextHarvestingDay, editTextExpectedPriceExport, editTextExpectedPriceLocal, editTextNoOfTonExport, editTextNoOfTonLocal, editTextFeedback;
    /**
     * Public and static, so any code that can see the class can post to it. It is created in
     * onCreateView and handled on that thread, where message 0 reloads the stored chatni id and
     * rebuilds the spinner.
     */
    public static Handler handlerChatniUpdate;
    /**
     * dialog is reassigned by the plot registration, kharad date, report, package detail, payment,
     * crop description and schedule builders, so a callback that dismisses dialog closes whichever
     * of those was stored last. dialog1 holds the crop stage dialog, dialog2 the info box and
     * dialog3 the voucher dialog.
     */
    Dialog dialog, dialog1, dialog2, dialog3, dialogVideo, dialogHarvesting, dialogHarvInfo, dialogFeedback, dialogRemainder, dialogRemainderPayment;
    Validations validations;
    AppCompatTextView textViewKharadDate, textViewNewKharadDate;
    AppCompatImageView imageViewCalender, imageViewCancel, imageViewCalenderNewKharad, imageViewAlertCancel, imageViewKharadChatniDateEdit;
    AppCompatButton buttonSubmit, buttonKharadSubmit;
    ConnectivityManager conMgr;
    NetworkInfo netInfo;
    ConnectionDetector connectionDetector;
    SharedPreferenceManager sharedPreferenceManager;
    GPSTracker gps;
    TransparentProgressDialog pd;
    AppCompatSpinner spinnerChatniSelection, spinnerCropStage;
    RadioGroup radioGroupSchedule, radioGroupReport;
    RadioButton radioButtonKharadChatni, radioButtonGhodibarChatni, radioButtonLeafReport, radioButtonSoilReport;
    FancyButton fancyButtonNewReport, fancyButtonOldReport;
    /**
     * Copies of the harvest form fields, filled by getHarvestingData right before
     * webserviceCallHarvesting, so the request sends exactly the text that passed validation.
     */
    String stringHarvestingDay = "", stringExpectedPriceExport = "", stringExpectedPriceLocal = "", stringNoOfTonExport = "", stringNoOfTonLocal = "";
    /**
     * Set by the report chooser immediately before a report screen opens: flag for the soil report
     * and leafFlag for the leaf report, 0 on the new-report path and 1 on the old-report path.
     */
    public static int flag, leafFlag;
    ArrayList<VoucherCodeGet> arrayListVoucherCode = new ArrayList<>();
    AppCompatSpinner spinnerPackageDialog;
    ArrayAdapter<String> arrayAdapterPackageRemainder;
    ArrayAdapter<String> arrayAdapterPackageGet;
    CardView cardView;
    /**
     * The four Voucher strings hold the package returned by the most recent successful voucher
     * lookup and are what the voucher Submit sends. stringPackage and stringPackageRemainder hold
     * the package id picked in the payment and reminder spinners.
     */
    String stringPackage = "", stringPackageRemainder = "", stringPlotName = "", stringPkgAmountVoucher = "", stringPkgIdVoucher = "", stringReffPointVoucher = "", stringPkgDiscountVoucher = "";
    AppCompatTextView textViewPlotName;
    Context context;
    AppCompatButton buttonAlertCancelMain, buttonAlertOkMain, buttonKharadChatniDateCancel, buttonKharadChatniDateUpdate;
    /**
     * stringTotalPrice and stringTotalPriceRemainder hold the figure computed by the package
     * detail and reminder payment dialogs; their Do Now and Make Active listeners read these
     * fields when clicked. value and stringType both receive the label of the checked report
     * option.
     */
    String stringTotalPrice = "", stringTotalPriceRemainder = "", stringLatitude = "", stringLongitude = "", value = "", stringType = "";
    /**
     * Static, so the last position read in onCreateView carries over into later instances; the
     * string copies stringLatitude and stringLongitude are kept per instance.
     */
    private static double longitude;
    private static double latitude;
    AppCompatSpinner spinnerRemainderPackage;
    AppCompatEditText editTextKhardadChatniDate;
    LinearLayout llDeaseaseInfo;
    /**
     * Reminder settings copied from storage in onCreateView. When stringShowDialog is Yes in any
     * letter case, remainderDialog is opened with the two messages and the discount offer.
     */
    String stringShowMsg = "", stringDiscountOffer = "", stringShowDialog = "", stringShowMsg1 = "", stringHarvestionDaySh = "";

    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup is
     * done in onCreateView instead of here.
     */
    public PaidHomeFragment()
    {
        // Required empty public constructor
    }

    /**
     * Builds the view and runs setup in a fixed order: views first, then stored values, then
     * visibility rules and handlers, then location and listeners. clickListener must come after
     * initialization and after llDeaseaseInfo is found, because every tile listener is attached to
     * views looked up in these steps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mainView = inflater.inflate(R.layout.fragment_paid_home, container, false);
        // Must run before any field below is used: it creates sharedPreferenceManager, the
        // progress dialog and the connectivity helpers, and finds the tiles, fab and chatni
        // spinner.
        initialization(mainView);
        // Looked up here rather than in initialization; it still has to be assigned before
        // clickListener attaches its listener to it.
        llDeaseaseInfo = (LinearLayout)mainView.findViewById(R.id.llDeaseaseInfo);
        // The floating button shows a text label rendered into a bitmap at text size 30 in white;
        // textAsBitmap sizes the bitmap to fit the text exactly.
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_mannual), 30, Color.WHITE));
        /*****..... Getting Plot Name, ChatniId, Plot verification id, Stage status, FeedbackText, ShowMsg1 Text, ShowMsg Text, Discount offer, DialogShow flag and Harvesting day from shared prefrence .....*****/
        sharedPreferenceManager.connectDB();
        // SECREATCODE_ID is the plot verification id whose emptiness gates every tile. The checks
        // below call methods on these strings, so they rely on getString handing back a non-null
        // value for each key.
        stringPlotName = sharedPreferenceManager.getString("PLOT_NAME");
        prevChatniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringPlotIdForVerification = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringCropStageStatus = sharedPreferenceManager.getString("STAGE_STATUS");
        stringFeedbackTextSh = sharedPreferenceManager.getString("FEEDBACK_TEXT");
        stringShowMsg1 = sharedPreferenceManager.getString("SHOW_MSG1");
        stringShowMsg = sharedPreferenceManager.getString("SHOW_MSG");
        stringDiscountOffer = sharedPreferenceManager.getString("DISCOUNT_OFFER");
        stringShowDialog = sharedPreferenceManager.getString("SHOW_DILOUGE");
        stringHarvestionDaySh = sharedPreferenceManager.getString("HARVESTING_DAY");
        sharedPreferenceManager.closeDB();
        textViewPlotName.setText(stringPlotName);
        // Kept so the tile listeners and several dialogs can use the host activity, cast it to
        // Activity and test isFinishing before showing anything.
        context = getActivity();
        /*****..... Show the reminder dialog when the "show dilouge" value stored in shared prefrence is Yes .....*****/
        if (stringShowDialog.equalsIgnoreCase("Yes"))
            remainderDialog(stringShowMsg, stringDiscountOffer, stringShowMsg1);

        /*****..... Condition show the floating button or not depends on (PAYMENT STATUS := MyPlotAdpter) .....*****/
        if (MyPlotAdapter.paymentFlag == 1)
            fab.setVisibility(View.VISIBLE);
        else
            fab.setVisibility(View.GONE);

        // Prints the feedback text read above to standard output; nothing else in this method uses
        // it.
        System.out.println("stringFeedbackTextSh:" + stringFeedbackTextSh);

        /*****..... Condition show the chatni selection dropdown and craop card view  or not & hide them to Dashboard = Paid Fragment .....*****/
        if ((stringPlotIdForVerification.equalsIgnoreCase("")) || (stringPlotIdForVerification.equalsIgnoreCase("null")) || (stringPlotIdForVerification.equalsIgnoreCase(null)))
        {
            // A blank or null-text verification id hides both the chatni selector and the plot
            // name card, since there is no registered plot to describe.
            relativeLayoutChatniSelection.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }
        else
        {
            // A stored id shows the selector and the card with the plot name set a few lines
            // above.
            relativeLayoutChatniSelection.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
        }

        /*****..... Crop stage alert is displayed when stage status is yes .....*****/
        handlerCropStage = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                // Message 0 re-reads STAGE_STATUS on every delivery, so the answer reflects the
                // latest write: at first whatever was stored, and after a successful stage update
                // the value No written by webserviceCallUpdateCropStage, which keeps the dialog
                // from reappearing. Returning false lets the Handler fall through to its own
                // handleMessage.
                if (msg.what == 0)
                {
                    sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                    sharedPreferenceManager.connectDB();
                    stringCropStageStatus = sharedPreferenceManager.getString("STAGE_STATUS");
                    sharedPreferenceManager.closeDB();

                    // Yes in any letter case opens the crop stage dialog; any other value,
                    // including an empty one, leaves the screen unchanged.
                    if (stringCropStageStatus.equalsIgnoreCase("yes"))
                        buildDialogCropStage(R.style.DialogTheme, "Left - Right Animation!");
                }
                return false;

            }
        });
        // sendEmptyMessage only queues the message, so the crop stage check runs after
        // onCreateView has returned and the view is attached.
        handlerCropStage.sendEmptyMessage(0);

        // chatniFlag is a static of MyCurrentPlotFragment; it is cleared before use so the reload
        // happens once per setting. At this point handlerChatniUpdate still holds the handler
        // assigned during an earlier onCreateView, because the new one is created further down.
        // When the flag is not set, the spinner is built directly.
        if (MyCurrentPlotFragment.chatniFlag == 1)
        {
            MyCurrentPlotFragment.chatniFlag = 0;
            handlerChatniUpdate.sendEmptyMessage(0);
        }
        else
            spinnerData();

        /**
         * Reload the chatni type from shared prefrence and refresh the spinner
         * */
        handlerChatniUpdate = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                // Message 0 makes the in-memory chatni id match storage again and rebuilds the
                // spinner, which re-selects the stored type. The close icon of the kharad date
                // dialog relies on this to undo a pick the user abandoned.
                if (msg.what == 0)
                {
                    sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                    sharedPreferenceManager.connectDB();
                    prevChatniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
                    sharedPreferenceManager.closeDB();
                    // stringChatni is reset as well, so it no longer holds a type that was picked
                    // but never saved.
                    stringChatni = prevChatniId;

                    spinnerData();
                }
                return false;
            }
        });

        // A fresh tracker replaces the one made in initialization. When location is available its
        // position goes into the static doubles and their string forms; otherwise the tracker's
        // settings prompt is shown.
        gps = new GPSTracker(getActivity());

        if (gps.canGetLocation())
        {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            // Kept as text so they can be placed in strings without further conversion.
            stringLatitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
        }
        else
            gps.showSettingsAlert();

        // Attached only now, after every view and the stored verification id are in place.
        clickListener();
        // The slide animation is staggered across the children of the main tile layout, each child
        // starting 0.20 of the animation's duration after the previous one.
        Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.moveslide);
        LayoutAnimationController controller1 = new LayoutAnimationController(animation1, 0.20f);
        linearLayout.setLayoutAnimation(controller1);
        return mainView;
    }

    /*******************.....Initialization......***********************/
    public void initialization(View mainView)
    {
        // Only finds views and creates helpers; stored values are read afterwards in onCreateView.
        // The sharedPreferenceManager made here is the instance most listeners reuse unless they
        // replace it with a new one.
        linearLayoutVideo = (LinearLayout) mainView.findViewById(R.id.llPaidHomeAudioVideo);
        relativeLayoutChatniSelection = (RelativeLayout) mainView.findViewById(R.id.rlPaidHomeChatniSelection);
        cardView = (CardView) mainView.findViewById(R.id.cvPaidHomePlotName);
        validations = new Validations();
        fab = (MovableFloatingActionButton) mainView.findViewById(R.id.fabPaidHome);
        linearLayoutViewGrapgPrunning = (LinearLayout) mainView.findViewById(R.id.llPaidHomeViewGraphPrunning);
        linearLayoutWeather = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeWeather);
        linearLayoutMyPlot = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeMyPlotInformation);
        linearLayoutDiscussionForum = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeDiscussionForum);
        linearLayoutDiary = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeDiary);
        linearLayoutSoilReport = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeSoilReport);
        linearLayoutSchedule = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeSchedule);
        linearLayoutWork = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeMyComingSoon);
        linearLayoutMyQuestionAnswer = (LinearLayout) mainView.findViewById(R.id.LLPaidHomeMyQuestion);
        linearLayout = (LinearLayout) mainView.findViewById(R.id.LLPaidHome);
        // The connectivity service is fetched once here for the snapshot below; the fab listener
        // queries it again at click time.
        conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectionDetector = ConnectionDetector.getInstance(getActivity());
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        gps = new GPSTracker(getActivity());
        // The progress dialog uses the leaves drawable and is shared by every request method,
        // which show it before sending and hide or dismiss it on completion.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        spinnerChatniSelection = (AppCompatSpinner) mainView.findViewById(R.id.spPaidHomeChatniSelection);
        linearLayoutObservationReport = (LinearLayout) mainView.findViewById(R.id.llPaidHomeObservationReport);

        // A snapshot taken once when the view is created; the tile listeners do not consult it.
        netInfo = conMgr.getActiveNetworkInfo();
        textViewPlotName = (AppCompatTextView) mainView.findViewById(R.id.tvPaidHomePlotName);
    }

    /**
     * Fine-location check used by the plot tile together with the coarse check below; true only
     * when the permission is granted to this app or its caller.
     */
    private boolean doesUserHaveLocation1Permission()
    {
        final int res;
        res = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Coarse-location counterpart; the plot tile proceeds only when both this and the fine check
     * pass.
     */
    private boolean doesUserHaveLocation2Permission()
    {
        final int res;
        res = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Same fine-location test as doesUserHaveLocation1Permission, used by the weather tile.
     */
    private boolean doesUserHaveLocationPermission()
    {
        final int res;
        res = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Static helper that tests the permission named by BROADCAST_SMS and, when that is not
     * granted, asks for the permission set held in IConstant.ACCESS_GEO_LOCATION with request code
     * 2. The result is delivered to the host activity's permission callback, not to this fragment.
     */
    private static void verifyLocationPermissions(Activity activityNew1)
    {
        int permission1 = ActivityCompat.checkSelfPermission(activityNew1, Manifest.permission.BROADCAST_SMS);

        if (permission1 != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activityNew1,IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }
    /*******************.....OnClickListener......***********************/
    public void clickListener()
    {
        // Every tile listener follows the same guard: nothing happens while the host activity is
        // finishing, and an empty stored verification id opens the plot registration dialog
        // instead of the feature. The schedule, work and question tiles add a second gate where
        // paymentFlag 1 shows the package purchase dialog.
        llDeaseaseInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // context is the activity captured in onCreateView; the isFinishing test keeps
                // dialogs and screens from being opened on an activity that is closing.
                if (!((Activity) context).isFinishing())
                {
                    /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open disease info activity.....*****/
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        // This screen is started from context while the other tiles use
                        // getActivity(); in this fragment both refer to the same host activity.
                        Intent intentDiseaseInfo = new Intent(context, DeaseInfoActivity.class);
                        startActivity(intentDiseaseInfo);
                    }
                }
            }
        });
        linearLayoutViewGrapgPrunning.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open prunning graph activity.....*****/
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        Intent intentPrunning = new Intent(getActivity(), GraphPrunningActivity.class);
                        startActivity(intentPrunning);
                    }
                }
            }
        });

        // The manual opens only when the active network is connected and available at click time;
        // otherwise a connectivity toast is shown.
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();

                if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable())
                {
                    // Passes the manual's address to openFilePdf, which leaves viewing to whatever
                    // installed app handles PDF content.
                    openFilePdf("http://www.vineyard.example/userManual.pdf");
                }
                else
                {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        linearLayoutVideo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open audio video activity.....*****/
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        Intent intentAudioVideo = new Intent(getActivity(), AudioVideoActivity.class);
                        startActivity(intentAudioVideo);
                    }
                }
            }
        });
        /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open weather activity.....*****/
        linearLayoutWeather.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        // A new tracker is made on each click so canGetLocation reflects the
                        // current system settings rather than those at view creation.
                        gps = new GPSTracker(getActivity());
                        boolean permissionStatusLocation = doesUserHaveLocationPermission();

                        // Order matters: a disabled location service sends the user to settings
                        // before any permission request, and the weather screen opens only when
                        // both checks pass.
                        if (!gps.canGetLocation())
                        {
                            gps.showSettingsAlert();
                        }
                        else if (!permissionStatusLocation)
                        {
                            verifyLocationPermissions(getActivity());
                        }
                        else
                        {
                            Intent intentWeather = new Intent(getActivity(), WeatherNewModifiedActivity.class);
                            startActivity(intentWeather);
                        }
                    }
                }
            }
        });

        /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open observation table fragment.....*****/

        linearLayoutObservationReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without braces the inner if/else is the whole body of this test, so both the
                // registration and observation paths are skipped while the activity is finishing.
                if (!((Activity) context).isFinishing())
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        // Replaces the dashboard container with the observation table chooser and
                        // records a back-stack entry so Back returns here.
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new ObservationTblSelectionFragment()).addToBackStack(null).commit();
                    }
            }
        });

        linearLayoutMyPlot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open my plot fragment.....*****/
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        // Fine and coarse location must both be granted; either missing one
                        // triggers the same request helper, and only then is location availability
                        // checked with the tracker from onCreateView.
                        boolean permissionStatusLocation1 = doesUserHaveLocation1Permission();
                        boolean permissionStatusLocation2 = doesUserHaveLocation2Permission();
                        if (!permissionStatusLocation1)
                        {
                            verifyLocationPermissions(getActivity());
                        }
                        else if (!permissionStatusLocation2)
                        {
                            verifyLocationPermissions(getActivity());
                        }
                        else
                        {
                            if (!gps.canGetLocation())
                            {
                                gps.showSettingsAlert();
                            }
                            else
                            {
                                // Replacing the dashboard container with a back-stack entry lets
                                // Back return to this home screen; the other fragment tiles do the
                                // same.
                                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new MyCurrentPlotFragment()).addToBackStack(null).commit();
                            }
                        }
                    }
                }
            }
        });

        /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open question category fragment.....*****/
        linearLayoutDiscussionForum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else
                    {
                        // The discussion forum opens on the question category list.
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionCategoryFragment()).addToBackStack(null).commit();
                    }
                }
            }
        });
        /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open diaryfragment.....*****/
        linearLayoutDiary.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    else
                    {
                        // The diary tile has no payment gate, only the registration check.
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new MyDiaryFragment()).addToBackStack(null).commit();
                    }
                }
            }
        });
        /*****..... If plot is not registered than open a plot registration dialog and if it's registered than open report alert dialog.....*****/
        linearLayoutSoilReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    else
                    {
                        // Reports go through a chooser dialog first, which decides between leaf
                        // and soil and between new and old reports.
                        buildDialogReportAlert(R.style.DialogTheme, "Left - Right Animation!");
                    }
                }
            }
        });
        /*****..... If plot is not registered than open plot registration dialog, if payment flag is 1 than show the payment dialog, else open schedule alert.....*****/
        linearLayoutSchedule.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {

                    // Checked in order: missing plot, then unpaid status, then the schedule
                    // chooser.
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else if (MyPlotAdapter.paymentFlag == 1)
                    {
                        // The payment message and amount are read fresh at click time;
                        // builderDialogPayment puts the message text into its dialog.
                        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                        sharedPreferenceManager.connectDB();
                        String paymentMsg = sharedPreferenceManager.getString("PAYMENT_MSG");
                        String paymentAmt = sharedPreferenceManager.getString("PAYMENT_AMMOUNT");
                        sharedPreferenceManager.closeDB();
                        builderDialogPayment(paymentMsg, paymentAmt);
                    }
                    else
                    {
                        // Opens the fertilizer, spray and general chooser built in
                        // buildDialogFertilizer.
                        buildDialogFertilizer(R.style.DialogTheme, "Left - Right Animation!");
                    }
                }
            }
        });
        linearLayoutWork.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else if (MyPlotAdapter.paymentFlag == 1)
                    {
                        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                        sharedPreferenceManager.connectDB();
                        String paymentMsg = sharedPreferenceManager.getString("PAYMENT_MSG");
                        String paymentAmt = sharedPreferenceManager.getString("PAYMENT_AMMOUNT");
                        sharedPreferenceManager.closeDB();
                        builderDialogPayment(paymentMsg, paymentAmt);
                    }
                    else
                    {
                        // The work screen is an activity, so it is started rather than placed in
                        // the dashboard container.
                        Intent intentAudioVideo = new Intent(getActivity(), WorkActivity.class);
                        startActivity(intentAudioVideo);
                    }
                }
            }
        });
        linearLayoutMyQuestionAnswer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!((Activity) context).isFinishing())
                {
                    if (stringPlotIdForVerification.equals(""))
                    {
                        buildDialogPlotRegistration(R.style.DialogTheme, "Left - Right Animation!");
                    }
                    else if (MyPlotAdapter.paymentFlag == 1)
                    {
                        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                        sharedPreferenceManager.connectDB();
                        String paymentMsg = sharedPreferenceManager.getString("PAYMENT_MSG");
                        String paymentAmt = sharedPreferenceManager.getString("PAYMENT_AMMOUNT");
                        sharedPreferenceManager.closeDB();
                        builderDialogPayment(paymentMsg, paymentAmt);
                    }
                    else
                    {
                        // Paid users reach their own questions list through the same container
                        // replacement used by the other tiles.
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionPersonalFragment()).addToBackStack(null).commit();
                    }
                }
            }
        });
    }
    /*****..... Open the given pdf url in an external viewer .....*****/
    public void openFilePdf(String url)
    {
        try
        {
            // ACTION_VIEW with the PDF MIME type lets the system pick an installed viewer; the
            // read-permission flag is set on the intent for that viewer.
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setDataAndType(Uri.parse(url), "application/pdf");
            intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent2);
        }
        catch (ActivityNotFoundException e)
        {
            // No installed app can handle the intent: the failure is logged, a short toast
            // explains it and the fragment carries on.
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.txt_pdf_problem, Toast.LENGTH_SHORT).show();
        }
    }

    /*****..... Buil modify dialog of plot reistration .....*****/
    private void buildDialogPlotRegistration(int style, String not_knows)
    {
        // Window width is the full display width in pixels and height wraps content; style becomes
        // the window animation. The dialog is stored in the shared dialog field, which the two
        // button listeners dismiss.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        // The title feature has to be dropped before setContentView is called, which is why this
        // request comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.plot_registration_custom_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        AppCompatButton appCompatButtonLater = (AppCompatButton) dialog.findViewById(R.id.btPlotRegistrationCustomDialogLater);
        AppCompatButton appCompatButtonNow = (AppCompatButton) dialog.findViewById(R.id.btPlotRegistrationCustomDialogNow);

        // Later only closes the dialog; the user stays on the home screen.
        appCompatButtonLater.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        appCompatButtonNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                // Now closes the dialog first and then swaps in the registration form with a
                // back-stack entry.
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new PlotRegistrationFragment()).addToBackStack(null).commit();
            }
        });
    }

    /**
     * ******************.......Chatni Selection indexWise From DB and display in Spinner ......***********************
     */
    ArrayAdapter<String> arrayAdapterChatni;
    /**
     * prevChatniId is the id last stored under CHHATANI_TYPE_ID and is what a spinner pick is
     * compared with; stringChatni is the id of the latest pick.
     */
    String stringChatni = "", prevChatniId = "";
    /**
     * listitems holds the records in display order; spinner position p maps to listitems index p -
     * 1 because position 0 is the hint.
     */
    ArrayList<Chatni> listitems = new ArrayList<>();
    ArrayList<String> stringArrayListChatni = new ArrayList<>();
    /**
     * Position of the stored id in the id list built by spinnerData, or -1 when the id is absent.
     */
    int intChatniByPosition;
    ArrayList<Chatni> arrayListChatniByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListChatniByPosition = new ArrayList<>();

    /**
     * Builds the chatni spinner from the local chatni table and preselects the stored type. Two
     * lists are built from separate reads of the same records, one of ids and one of type names,
     * each with the hint at index 0. The index found in the id list selects the right name only if
     * both reads return the records in the same order.
     */
    private void spinnerData()
    {
        /********.......Get the Chatni Id from DB and check it's index position......*******/
        stringArrayListChatniByPosition.clear();
        // The hint is inserted first so record i lands at index i + 1, matching the spinner
        // positions.
        stringArrayListChatniByPosition.add(0, getResources().getString(R.string.SELECT_CHATNI_TYPE));

        DataSourceChatni dataSourceChatniId = DataSourceChatni.getInstance(getActivity());
        dataSourceChatniId.open();
        arrayListChatniByPosition.clear();
        arrayListChatniByPosition = dataSourceChatniId.getRecords();
        dataSourceChatniId.close();

        for (Chatni objectChatniId : arrayListChatniByPosition)
        {
            stringArrayListChatniByPosition.add(objectChatniId.chatniId);
        }

        // Example: records with ids 3 and 7 give the list hint, 3, 7; a stored id of 7 gives index
        // 2, which selects the second type name. An id not in the table gives -1.
        intChatniByPosition = stringArrayListChatniByPosition.indexOf(prevChatniId);

        //......Chatni spinner display
        stringArrayListChatni.clear();
        stringArrayListChatni.add(0, getResources().getString(R.string.SELECT_CHATNI_TYPE));

        DataSourceChatni dataSourceChatnitype = DataSourceChatni.getInstance(getActivity());
        dataSourceChatnitype.open();
        listitems.clear();
        listitems = dataSourceChatnitype.getRecords();
        dataSourceChatnitype.close();

        for (Chatni objectChatni : listitems)
        {
            stringArrayListChatni.add(objectChatni.chatniType);
        }

        // Position 0 is the hint: it is disabled so it cannot be picked from the dropdown and is
        // drawn grey, while real entries are drawn black.
        arrayAdapterChatni = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListChatni)
        {
            @Override
            public boolean isEnabled(int position)
            {
                if (position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                }
                else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0)
                {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                }
                else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterChatni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChatniSelection.setAdapter(arrayAdapterChatni);

        arrayAdapterChatni.notifyDataSetChanged();
        // The preselection is made before the listener below is attached. If a selection event
        // still arrives for the stored type, the equal-id branch only writes the same id back, so
        // no dialog appears.
        spinnerChatniSelection.setSelection(intChatniByPosition);

        spinnerChatniSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Shift from spinner position to listitems index; the hint gives -1 and is
                // ignored.
                int positionNew = position - 1;

                if (positionNew >= 0)
                {
                    /*****......On selection of chatni type, ID save in chatniId validate through shared prefrence's chatni id.
                     If both chatni Id is same than it is saved again,
                     else chatni id is differnet open a Alert to enter the kharad date for updation......*****/
                    stringChatni = "";
                    stringChatni = listitems.get(positionNew).getChatniId();

                    // Re-picking the stored type just saves it again. A different type is not
                    // saved here but passed to the kharad date dialog, and webserviceKharadDateNew
                    // stores it only after the server accepts the new pruning date.
                    if (stringChatni.equals(prevChatniId))
                    {
                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("CHHATANI_TYPE_ID", stringChatni);
                        sharedPreferenceManager.closeDB();
                    }
                    else if (!stringChatni.equals(prevChatniId))
                    {
                        buildDialogKharadDateUpdate(R.style.DialogTheme, "Left - Right Animation!", stringChatni);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }

    /*****..... Buil Modify dialog for kharad date option to update it .....*****/
    private void buildDialogKharadDateUpdate(int style, String not_knows, final String chatniType)
    {
        // Non-cancelable dialog that asks for a pruning date before a changed chatni type is
        // saved; chatniType is the picked id, passed through to the request. Only the close icon
        // or a successful submit ends it, and the close icon also reloads the spinner to the
        // stored type.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.kharad_date_work_alert);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        imageViewCancel = (AppCompatImageView) dialog.findViewById(R.id.ivKharadDateWorkAlertCancel);
        imageViewCalenderNewKharad = (AppCompatImageView) dialog.findViewById(R.id.ivKharadDateWorkAlertCalender);
        textViewNewKharadDate = (AppCompatTextView) dialog.findViewById(R.id.tvKharadDateWorkAlertDate);
        buttonSubmit = (AppCompatButton) dialog.findViewById(R.id.btKharadDateWorkAlertSubmit);

        /***.......Last kharad date is set to default and saved .....***/
        sharedPreferenceManager.connectDB();
        // Fills the shared fields read by Submit: user id, plot id from SECREATCODE_ID, and the
        // current pruning date, which also prefills the date text.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringPrunningDate = sharedPreferenceManager.getString("PRUNING_DATE");
        sharedPreferenceManager.closeDB();

        textViewNewKharadDate.setText(stringPrunningDate);

        imageViewCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel, then the reload message: the spinner returns to the stored type so the
                // abandoned pick is not left showing as current.
                dialog.cancel();
                handlerChatniUpdate.sendEmptyMessage(0);
            }
        });

        // DatePicker months are zero-based, as Calendar.MONTH is, so the values go straight into
        // myCalendar; updateLabel then writes the formatted text into the dialog.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        /**
         * ****** calendar selection *******
         */
        imageViewCalenderNewKharad.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker opens on myCalendar's current value: the time the fragment was
                // created at first, later the last date picked, not the prefilled pruning date.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        buttonSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Submits whatever the date text holds, either the stored pruning date unchanged
                // or a newly picked MM/dd/yyyy value.
                if (isValidKharadNew())
                {
                    String kharadDateNewKharadDate = textViewNewKharadDate.getText().toString();
                    webserviceKharadDateNew(stringPlotId, stringUserId, kharadDateNewKharadDate, chatniType);
                }
            }
        });
    }

    /*****..... Webservice to update the kharad date .....*****/
    private void webserviceKharadDateNew(final String plotId, String userId, final String kharadDateNew, final String chatniType)
    {
        // The progress dialog is shown before the connectivity test, so every branch below has to
        // dismiss it; the no-network branch does so after its toast.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            // The body carries plot, user and date; the user id and chatni type travel as query
            // parameters on the request address.
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PRUNING_DATE", kharadDateNew);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("Kharad date JsonObject: .." + jsonObject.toString());

            final String stringUrl = "https://api.vineyard.example//api/UpdatePruningDate?USER_ID=" + userId + "&CHHATANI_TYPE=" + chatniType;
            System.out.println("Kharad date Url:" + stringUrl);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    try
                    {
                        Log.e("prunning date", jsonObject.toString());
                        String responseMessage = jsonObject.getString("ResponseMessage");
                        String responseCode = jsonObject.getString("ResponseCode");

                        // ResponseCode 0 is success: the new chatni id and pruning date are stored
                        // together and the dialog is closed. prevChatniId in memory is not changed
                        // here; it is refreshed when handlerChatniUpdate runs or the view is
                        // created again.
                        if (responseCode.equalsIgnoreCase("0"))
                        {
                            pd.dismiss();
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("CHHATANI_TYPE_ID", chatniType);
                            sharedPreferenceManager.setString("PRUNING_DATE", kharadDateNew);
                            sharedPreferenceManager.closeDB();

                            // dialog is the shared field, so this closes whichever dialog was
                            // stored there most recently.
                            dialog.dismiss();
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Any other code keeps the dialog open with the server message, so the
                            // user can pick another date and submit again.
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    }
                    catch (JSONException ex)
                    {
                        ex.printStackTrace();
                        pd.dismiss();
                    }
                    // Reached on every response path, so the progress dialog is gone even after a
                    // parse failure.
                    pd.dismiss();
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Network or HTTP failures show a generic message and leave the date dialog
                    // open.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // Posts here go through addToRequestQueueMax, as the other POST calls in this class
            // do, while the package, voucher and stage lookups use addToRequestQueue.
            AppController.getInstance().addToRequestQueueMax(request);

        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Updating Kharad date into label
     */
    private void updateLabel()
    {
        // Formats month first with slashes in the US locale so the digits do not depend on the
        // device language; month index 2 in myCalendar is written as 03 in the first position.
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewNewKharadDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Kept as a field so reopening the date picker starts from the last picked date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Shared by the kharad date and schedule dialogs: stringPlotId is filled from SECREATCODE_ID,
     * and stringPlotIdForVerification, read from the same key, decides whether tiles open or lead
     * to registration.
     */
    String stringUserId = "", stringPlotId = "", stringPrunningDate = "", stringPlotIdForVerification = "";

    /**
     * ******************.......Validation Check......***********************
     */

    private boolean isValidKharadNew()
    {
        // Only emptiness is checked; the format comes from the picker or from storage.
        if (textViewNewKharadDate.getText().toString().equals(""))
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.CHATNI_DATE_EMPTY), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Filled by buildDialogFertilizer from the PRUNING_DATE1 key.
     */
    String stringKharadChatniDateSh = "";

    /*****..... Buil dialog for report option .....*****/
    private void buildDialogReportAlert(int style, String not_knows)
    {
        // Report chooser with a transparent background that closes only through its icon or one of
        // the report buttons. Checking a report type reveals the lower section, and the two
        // buttons dispatch on the checked label.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.report_alert);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        radioGroupReport = (RadioGroup) dialog.findViewById(R.id.rgReportAlert);
        radioButtonLeafReport = (RadioButton) dialog.findViewById(R.id.rbReportAlertLeafReport);
        radioButtonSoilReport = (RadioButton) dialog.findViewById(R.id.rbReportAlertSoilReport);
        fancyButtonNewReport = (FancyButton) dialog.findViewById(R.id.btReportAlertNewReport);
        fancyButtonOldReport = (FancyButton) dialog.findViewById(R.id.btReportAlertOldReport);
        imageViewAlertCancel = (AppCompatImageView) dialog.findViewById(R.id.ivReportAlertCancel);
        relativeLayoutReportAlert = (RelativeLayout) dialog.findViewById(R.id.rlReportAlert);

        imageViewAlertCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        radioGroupReport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // The checked label goes into both value and stringType; stringType is a field, so
                // it keeps the last choice across openings of this dialog.
                RadioButton r = (RadioButton) dialog.findViewById(radioGroupReport.getCheckedRadioButtonId());
                value = r.getText().toString();
                stringType = value;
                // Made visible as soon as any report type is checked.
                relativeLayoutReportAlert.setVisibility(View.VISIBLE);
            }
        });

        fancyButtonNewReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Dispatch compares the stored label with each radio button's text, so the two
                // labels must differ; a label matching neither does nothing.
                if (stringType.equals(radioButtonLeafReport.getText().toString()))
                {
                    if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
                    {
                        // The new-report path requires a connection and sets the static flag to 0
                        // before opening; without a connection the dialog closes after a toast.
                        leafFlag = 0;
                        Intent intent = new Intent(getActivity(), LeafReportActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }
                else if (stringType.equals(radioButtonSoilReport.getText().toString()))
                {
                    if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
                    {
                        // The soil report is a fragment, so the dialog closes first and the
                        // dashboard container is replaced with a back-stack entry.
                        flag = 0;
                        dialog.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SoilReportFragment()).addToBackStack(null).commit();
                    }
                    else
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }

            }
        });
        fancyButtonOldReport.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (stringType.equals(radioButtonLeafReport.getText().toString()))
                {
                    // The old-report path sets the flag to 1 and opens the same screen without a
                    // connectivity check.
                    leafFlag = 1;
                    dialog.dismiss();
                    Intent intent = new Intent(getActivity(), LeafReportActivity.class);
                    startActivity(intent);
                }
                else if (stringType.equals(radioButtonSoilReport.getText().toString()))
                {
                    flag = 1;
                    dialog.dismiss();
                    getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SoilReportFragment()).addToBackStack(null).commit();
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        // Records a screen view labelled Paid Home each time the fragment becomes visible again,
        // not only on first creation.
        super.onResume();
        AppController.getInstance().trackScreenView("Paid Home");
    }

    /**
     * Shows the reminder text, loads the package list asynchronously into its spinner and, on a
     * pick, closes itself and opens paymentRemainderDialog with that package and the discount
     * offer. A blank or null-text offer is replaced by "0" before the hand-off.
     */
    private void remainderDialog(String strShowMsg, String discountOffer, String strShowMsg1)
    {
        int width = (int) context.getResources().getDisplayMetrics().widthPixels;
        width = width * 4;
        int height = (int) context.getResources().getDisplayMetrics().heightPixels;
        dialogRemainder = new Dialog(context);
        dialogRemainder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRemainder.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogRemainder.setContentView(R.layout.remainder_dialog);
        dialogRemainder.setCancelable(true);
        dialogRemainder.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialogRemainder.show();

        AppCompatTextView textViewRemainder = (AppCompatTextView) dialogRemainder.findViewById(R.id.tvRemainderDialogAlertText);
        spinnerRemainderPackage = (AppCompatSpinner) dialogRemainder.findViewById(R.id.spRemainderDialogAlertPackage);
        FancyButton fancyButtonVoucherCode = (FancyButton) dialogRemainder.findViewById(R.id.btRemainderDialogAlertVoucherCode);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        textViewRemainder.setText(strShowMsg);
        /*****..... Get user id, language and access token from shared prefrence  .....*****/
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // User id, language and access token are read for the package request; the access token is
        // appended to the address only after the address has been logged.
        String userId = sharedPreferenceManager.getString("USER_ID");
        String langauge = sharedPreferenceManager.getString("LANGUAGE");
        String static_access_token = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        // Below, en, hi, mr and kn become language ids 1 to 4 and any other code becomes 1; mr,
        // for example, is sent as 3.
        sharedPreferenceManager.closeDB();
        // Language id for the package request
        String flag = langauge.equalsIgnoreCase("en") ? "1" : langauge.equalsIgnoreCase("hi") ? "2" : langauge.equalsIgnoreCase("mr") ? "3" : langauge.equalsIgnoreCase("kn") ? "4" : "1";
        /**  Webservice call to get packages depend on above varibles
         *   Response feedback is perform inside this method  **/
        webservicePackageGetForRemainder(userId, flag, static_access_token);
        // Get user selectec package id
        spinnerRemainderPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Spinner positions are shifted by one to index arrayListPackageRemainder, which
                // webservicePackageGetForRemainder fills in the same order as the names that
                // follow the hint.
                int positionNew = position - 1;

                if (positionNew >= 0)
                {
                    /*****......On selection of package, its details are passed to the payment reminder dialog......*****/
                    stringPackageRemainder = "";
                    stringPackageRemainder = arrayListPackageRemainder.get(positionNew).getPackageId();
                    String packageName = arrayListPackageRemainder.get(positionNew).getPackageName();
                    String stringPackageDays = arrayListPackageRemainder.get(positionNew).getPackageDays();
                    String stringPackageAmount = arrayListPackageRemainder.get(positionNew).getPackageAmt();
                    String stringPackageDiscount = arrayListPackageRemainder.get(positionNew).getPackageDiscount();
                    String stringPackageDesc = arrayListPackageRemainder.get(positionNew).getPackageDesc();
                    String strReffPoint = arrayListPackageRemainder.get(positionNew).getReffPoint();

                    // The reminder closes before the payment dialog opens, so only one of the two
                    // is on screen.
                    dialogRemainder.dismiss();

                    // Offer examples: empty or the text null pass "0"; 5 passes 5, which
                    // paymentRemainderDialog adds to the package's own percentage.
                    if ((!discountOffer.equalsIgnoreCase("")) && (!discountOffer.equalsIgnoreCase("null")) && (!discountOffer.equalsIgnoreCase(null)) && (discountOffer != null))
                    {
                        paymentRemainderDialog(packageName, stringPackageDays, stringPackageAmount, stringPackageDiscount, stringPackageDesc, strReffPoint, stringPackageRemainder, discountOffer, strShowMsg1);
                    }
                    else
                    {
                        paymentRemainderDialog(packageName, stringPackageDays, stringPackageAmount, stringPackageDiscount, stringPackageDesc, strReffPoint, stringPackageRemainder, "0", strShowMsg1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // Remainder alert voucher code button
        fancyButtonVoucherCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The voucher path closes the reminder and opens VoucherCodeDialog, which orders a
                // package by code instead of by pick.
                dialogRemainder.dismiss();
                VoucherCodeDialog();
            }
        });
    }

    /**
     * Returns at most maxLength characters from the start; empty or null input comes back
     * unchanged. Example: abcdef with 4 gives abcd, and abc with 4 gives abc.
     */
    public String getSafeSubstring(String s, int maxLength)
    {
        if (!TextUtils.isEmpty(s))
        {
            if (s.length() >= maxLength)
            {
                return s.substring(0, maxLength);
            }
            else
            {
                return s;
            }
        }

        return s;
    }

    /**
     * Reminder package objects and their spinner names; the names list has the hint at index 0, so
     * name index p pairs with object index p - 1.
     */
    ArrayList<PackageGet> arrayListPackageRemainder = new ArrayList<>();
    ArrayList<String> stringArrayListPackageRemainder = new ArrayList<>();

    /**
     * Shows one package with the reminder offer applied and chooses between paying online and
     * activating with reference points. packageDiscount and discountOffer are percentages of
     * packageAmount; reffPoint is compared with the discounted price, and whichever is larger
     * decides whether Do Now or Make Active is visible. The shown figure is kept in
     * stringTotalPriceRemainder, which both buttons read when clicked.
     */
    private void paymentRemainderDialog(final String packageName, final String packageDays, final String packageAmount, final String packageDiscount, final String packageDesc, final String reffPoint, final String packageId, String discountOffer, final String strShowMsg1)
    {
        int width = (int) getResources().getDisplayMetrics().widthPixels;
        int height = (int) getResources().getDisplayMetrics().heightPixels;
        dialogRemainderPayment = new Dialog(getActivity());
        dialogRemainderPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRemainderPayment.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogRemainderPayment.setContentView(R.layout.remainder_package_detail_alert);
        dialogRemainderPayment.setCancelable(false);
        dialogRemainderPayment.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialogRemainderPayment.show();

        final AppCompatTextView textViewViewMore = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertViewMore);
        final AppCompatTextView textViewViewLess = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertViewless);
        final AppCompatTextView textViewMsgWhenRemDiscountAvl = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertMsgWhenRemainderDiscount);

        AppCompatImageView imageViewCancel = (AppCompatImageView) dialogRemainderPayment.findViewById(R.id.ivRemainderPackageDetailAlertCancel);
        AppCompatTextView textViewPackageName = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertPackageName);
        AppCompatTextView textViewPackageDays = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertPackageDays);
        AppCompatTextView textViewPackageAmt = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertPackageAmount);
        AppCompatTextView textViewPackageDiscount = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertPackageDiscount);
        AppCompatTextView textViewDesc = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertDiscription);
        AppCompatTextView textViewReffPnt = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertReffrencePoint);
        AppCompatTextView tvtotalPrice = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertTotalPrice);
        final AppCompatButton buttonBankDetail = (AppCompatButton) dialogRemainderPayment.findViewById(R.id.btRemainderPackageDetailAlertBankDetail);
        final AppCompatButton buttonDoNow = (AppCompatButton) dialogRemainderPayment.findViewById(R.id.btRemainderPackageDetailAlertDoNow);
        final AppCompatButton buttonMakeActive = (AppCompatButton) dialogRemainderPayment.findViewById(R.id.btRemainderPackageDetailAlertMakeActive);
        RelativeLayout relativeLayoutMsgWhenRemiDiscount = (RelativeLayout) dialogRemainderPayment.findViewById(R.id.rlRemainderPackageDetailAlertMsgWhenRemainderDiscount);
        RelativeLayout relativeLayoutTotalPrice = (RelativeLayout) dialogRemainderPayment.findViewById(R.id.rlRemainderPackageDetailAlertTotalPrice);
        RelativeLayout relativeLayoutReffPoint = (RelativeLayout) dialogRemainderPayment.findViewById(R.id.rlRemainderPackageDetailAlertReferencePoint);
        AppCompatTextView textViewReffPntMsg = (AppCompatTextView) dialogRemainderPayment.findViewById(R.id.tvRemainderPackageDetailAlertReferencePointMsg);
        AppCompatImageView imageViewDays = (AppCompatImageView) dialogRemainderPayment.findViewById(R.id.ivRemainderPackageDetailAlertPackageDays);
        AppCompatImageView imageViewAmt = (AppCompatImageView) dialogRemainderPayment.findViewById(R.id.ivRemainderPackageDetailAlertPackageAmount);
        AppCompatImageView imageViewDiscount = (AppCompatImageView) dialogRemainderPayment.findViewById(R.id.ivRemainderPackageDetailAlertPackageDiscount);
        AppCompatImageView imageViewReffPnd = (AppCompatImageView) dialogRemainderPayment.findViewById(R.id.ivRemainderPackageDetailAlertReffrencePoint);
        // Perform cpde on discount is available or not
        if ((!discountOffer.equalsIgnoreCase("")) && (!discountOffer.equalsIgnoreCase("null")) && (!discountOffer.equalsIgnoreCase(null)) && (!discountOffer.equalsIgnoreCase("0")))
            relativeLayoutMsgWhenRemiDiscount.setVisibility(View.VISIBLE);
        else
            relativeLayoutMsgWhenRemiDiscount.setVisibility(View.GONE);
        // Condition for show view more button
        if (strShowMsg1.length() > 100)
        {
            // Messages over 100 characters are cut to their first 100 and end with three dots,
            // with View More offered; a 150-character message shows 100 characters plus the dots.
            // Shorter messages appear whole and neither toggle is shown.
            textViewMsgWhenRemDiscountAvl.setText(getSafeSubstring(strShowMsg1, 100));
            textViewMsgWhenRemDiscountAvl.setText(textViewMsgWhenRemDiscountAvl.getText().toString() + "...");
            textViewViewMore.setVisibility(View.VISIBLE);
            textViewViewLess.setVisibility(View.GONE);
        }
        else
        {
            textViewMsgWhenRemDiscountAvl.setText(getSafeSubstring(strShowMsg1, 100));
            textViewViewMore.setVisibility(View.GONE);
            textViewViewLess.setVisibility(View.GONE);
        }
        // Condition for text change when view more available
        textViewViewMore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // View More swaps in the full message and offers View Less.
                textViewMsgWhenRemDiscountAvl.setText(strShowMsg1);
                textViewViewMore.setVisibility(View.GONE);
                textViewViewLess.setVisibility(View.VISIBLE);
            }
        });
        // Condition to View Less
        textViewViewLess.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                textViewViewMore.setVisibility(View.VISIBLE);
                textViewViewLess.setVisibility(View.GONE);

                // View Less reapplies the same truncation rule used when the dialog opened.
                if (strShowMsg1.length() > 100)
                {
                    textViewMsgWhenRemDiscountAvl.setText(getSafeSubstring(strShowMsg1, 100));
                    textViewMsgWhenRemDiscountAvl.setText(textViewMsgWhenRemDiscountAvl.getText().toString() + "...");
                }
                else
                {
                    textViewMsgWhenRemDiscountAvl.setText(getSafeSubstring(strShowMsg1, 100));
                }
            }
        });

        // Condition for calculate the total ammount and reference point
        if ((!packageDiscount.equalsIgnoreCase("")) && (!packageDiscount.equalsIgnoreCase("null")) && (!packageDiscount.equalsIgnoreCase(null)) && (!packageDiscount.equalsIgnoreCase("0")))
        {
            // With a package discount, the label shows the sum of both percentages when an offer
            // exists: 10 and 5 give 15.0 followed by the percent string.
            if ((!discountOffer.equalsIgnoreCase("")) && (!discountOffer.equalsIgnoreCase("null")) && (!discountOffer.equalsIgnoreCase(null)) && (!discountOffer.equalsIgnoreCase("0")))
                textViewPackageDiscount.setText(String.valueOf(Double.parseDouble(packageDiscount) + Double.parseDouble(discountOffer)) + " " + getResources().getString(R.string.txt_percent));
            else
                textViewPackageDiscount.setText(packageDiscount + " " + getResources().getString(R.string.txt_percent));
            // All four values must parse as numbers here; discountOffer arrives as "0" when
            // remainderDialog found no offer.
            Double dPackageAmount = Double.parseDouble(packageAmount);
            Double dReffPoint = Double.parseDouble(reffPoint);
            Double pkgDiscount = Double.parseDouble(packageDiscount);
            Double dDiscountOffer = Double.parseDouble(discountOffer);
            System.out.println("remainderDiscount:" + discountOffer);
            // Both percentages are taken from the full amount, not one after the other. Example:
            // amount 1000, package 10, offer 5 gives 1000 - 100 - 50 = 850.
            Double totalDiscount = (dPackageAmount * dDiscountOffer) / 100;
            Double OnlyDiscount = (dPackageAmount * pkgDiscount) / 100;
            Double DiscountedPrice = (dPackageAmount - OnlyDiscount) - totalDiscount;
            // Price above the points: the user pays the difference. With 850 and 200 points, 650
            // is shown and Do Now is offered.
            if (DiscountedPrice > dReffPoint)
            {

                Double dtotalPriceSh = (DiscountedPrice - dReffPoint);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPriceRemainder = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.VISIBLE);
                buttonMakeActive.setVisibility(View.GONE);
                relativeLayoutTotalPrice.setVisibility(View.VISIBLE);
                relativeLayoutReffPoint.setVisibility(View.GONE);
            }
            else if (DiscountedPrice <= dReffPoint)
            {
                // Points cover the price: the shown figure is points minus price, and Make Active
                // replaces Do Now. With 850 and 900 points, 50 is shown.
                Double dtotalPriceSh = (dReffPoint - DiscountedPrice);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPriceRemainder = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.GONE);
                buttonMakeActive.setVisibility(View.VISIBLE);
                relativeLayoutTotalPrice.setVisibility(View.GONE);
                relativeLayoutReffPoint.setVisibility(View.VISIBLE);
                // The message's last number is points minus that figure, which equals the
                // discounted price; with the numbers above it is 850.
                Double dResuffPointTempSh = dReffPoint - dtotalPriceSh;
                textViewReffPntMsg.setText(getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPriceRemainder + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + String.valueOf(dResuffPointTempSh));
            }
        }
        else
        {
            // No package discount: the calculation starts from the raw package price and only the
            // offer can reduce it.
            Double dPackageAmount = 0.0;
            Double dReffPoint = 0.0;
            Double dCharge;
            System.out.println("remainderDiscount1:" + discountOffer);

            if ((discountOffer.equalsIgnoreCase("")) || (discountOffer.equalsIgnoreCase("null")) || (discountOffer.equalsIgnoreCase(null)) || (discountOffer.equalsIgnoreCase("0")))
            {
                // Without an offer the label shows a dash and the price is the plain amount.
                dPackageAmount = Double.parseDouble(packageAmount);
                dReffPoint = Double.parseDouble(reffPoint);
                textViewPackageDiscount.setText("-");
            }
            else
            {
                if ((!discountOffer.equalsIgnoreCase("")) || (!discountOffer.equalsIgnoreCase("null")) || (!discountOffer.equalsIgnoreCase(null)) || (!discountOffer.equalsIgnoreCase("0")))
                {
                    /*****..... No package discount: apply only the reminder discount to the package amount .....*****/
                    Double dTempPackageAmt = Double.parseDouble(packageAmount);
                    dReffPoint = Double.parseDouble(reffPoint);
                    Double dChargeDiscount = Double.parseDouble(discountOffer);
                    // Offer only: amount 500 with offer 20 gives 500 - 100 = 400.
                    Double dTempDisount = (dTempPackageAmt * dChargeDiscount) / 100;
                    dCharge = dTempPackageAmt - dTempDisount;
                    dPackageAmount = dCharge;
                    textViewPackageDiscount.setText(discountOffer + " " + getResources().getString(R.string.txt_percent));
                }
            }

            // Same comparison as above: 400 against 100 points leaves 300 to pay; against 500
            // points the figure is 100 and Make Active is offered.
            if (dPackageAmount > dReffPoint)
            {
                Double dtotalPriceSh = (dPackageAmount - dReffPoint);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPriceRemainder = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.VISIBLE);
                buttonMakeActive.setVisibility(View.GONE);
                relativeLayoutTotalPrice.setVisibility(View.VISIBLE);
                relativeLayoutReffPoint.setVisibility(View.GONE);
            }
            else if (dPackageAmount <= dReffPoint)
            {
                Double dtotalPriceSh = (dReffPoint - dPackageAmount);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPriceRemainder = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.GONE);
                buttonMakeActive.setVisibility(View.VISIBLE);
                relativeLayoutTotalPrice.setVisibility(View.GONE);
                relativeLayoutReffPoint.setVisibility(View.VISIBLE);
                Double dResuffPointTempSh = dReffPoint - dtotalPriceSh;
                textViewReffPntMsg.setText(getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPriceRemainder + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + String.valueOf(dResuffPointTempSh));
            }
        }
        // Reference point message
        if ((reffPoint.equalsIgnoreCase("")) || (reffPoint.equalsIgnoreCase("0")) || (reffPoint.equalsIgnoreCase("null")) || (reffPoint.equalsIgnoreCase(null)) || (reffPoint == null))
            textViewReffPnt.setText("-");
        else
            textViewReffPnt.setText(reffPoint);
        // Empty or zero points, days and amount are shown as a dash instead of a number with its
        // unit.
        textViewPackageName.setText(packageName);

        if ((packageDays.equalsIgnoreCase("")) || (packageDays.equalsIgnoreCase("0")) || (packageDays.equalsIgnoreCase("null")) || (packageDays.equalsIgnoreCase(null)) || (packageDays == null))
            textViewPackageDays.setText("-");
        else
            textViewPackageDays.setText(packageDays + " " + getActivity().getResources().getString(R.string.txt_day));
        if ((packageAmount.equalsIgnoreCase("")) || (packageAmount.equalsIgnoreCase("0")) || (packageAmount.equalsIgnoreCase("null")) || (packageAmount.equalsIgnoreCase(null)) || (packageAmount == null))
            textViewPackageAmt.setText("-");
        else
            textViewPackageAmt.setText(packageAmount + " " + getResources().getString(R.string.txt_rs_static));

        // The description is shown as received, with no truncation.
        textViewDesc.setText(packageDesc);
        // Do now button click action
        buttonDoNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The discount stored for the online payment is the two strings joined, not added:
                // a package discount of 10 and an offer of 5 are stored as 105.
                String susbcribeDiscount = packageDiscount + discountOffer;
                sharedPreferenceManager.connectDB();
                // These keys carry the payment details to the online payment screen; AMMOUNT is
                // the figure shown in this dialog at click time.
                sharedPreferenceManager.setString("AMMOUNT", stringTotalPriceRemainder);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_ID", packageId);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_AMOUNT", packageAmount);
                sharedPreferenceManager.setString("ONLINE_REFERENCE_POINT", reffPoint);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_DISCOUNT", susbcribeDiscount);
                sharedPreferenceManager.closeDB();
                System.out.println("AMMOUNT:" + stringTotalPriceRemainder);
                System.out.println("ONLINE_PACKAGE_ID:" + packageId);
                System.out.println("ONLINE_PACKAGE_AMOUNT:" + packageAmount);
                System.out.println("ONLINE_REFERENCE_POINT:" + reffPoint);
                System.out.println("ONLINE_PACKAGE_DISCOUNT:" + susbcribeDiscount);

                // The dialog is closed before WebViewActivity is started.
                dialogRemainderPayment.dismiss();
                context.startActivity(new Intent(context, WebViewActivity.class));
            }
        });
        // Make active button click action
        buttonMakeActive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                // Make Active reads PLOT_ID rather than SECREATCODE_ID and posts the order itself
                // with status Success, a fixed transaction id, coupon NA and this dialog, which
                // webserviceCall closes on success.
                String plotId = sharedPreferenceManager.getString("PLOT_ID");
                sharedPreferenceManager.closeDB();
                String susbcribeDiscount = packageDiscount + discountOffer;
                webserviceCall(userId, plotId, String.valueOf(1212122), "Success", stringTotalPriceRemainder, packageId, packageAmount, reffPoint, susbcribeDiscount, "NA", dialogRemainderPayment);
            }
        });
        // Bank detial button click action
        buttonBankDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Bank details replace this dialog with BankDetailActivity; the package choice is
                // not kept.
                dialogRemainderPayment.dismiss();
                Intent intentBankDetail = new Intent(getActivity(), BankDetailActivity.class);
                startActivity(intentBankDetail);
            }
        });
        // Cancel image click action
        imageViewCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogRemainderPayment.dismiss();
            }
        });
        // Package day information click action
        imageViewDays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The four info icons each open infoDialog with a title and a message built around
                // this package's own value, such as its day count or amount.
                String strTitle = getActivity().getResources().getString(R.string.txt_package_days);
                String strMessage = getResources().getString(R.string.txt_pkg_days_info_1) + " " + packageDays + "  " + getResources().getString(R.string.txt_pkg_days_info_2);
                infoDialog(strTitle, strMessage);
            }
        });
        // Package amount information click action
        imageViewAmt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_package_amount);
                String strMessage = packageName + " " + getResources().getString(R.string.txt_pkg_amt_info_1) + " " + packageAmount + " " + getResources().getString(R.string.txt_pkg_amt_info_2);
                infoDialog(strTitle, strMessage);
            }
        });
        // Package discount information click action
        imageViewDiscount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_package_discount);
                String strMessage = getResources().getString(R.string.txt_pkg_discount_info_1) + " " + packageDiscount + getResources().getString(R.string.txt_pkg_discount_info_2);
                infoDialog(strTitle, strMessage);
            }
        });
        // Reference point information click action
        imageViewReffPnd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_referencePoint);
                String strMessage = getResources().getString(R.string.txt_pkg_reff_point_info_1) + " " + reffPoint + " " + getResources().getString(R.string.txt_pkg_reff_point_info_3);
                infoDialog(strTitle, strMessage);
            }
        });
    }
    // Package detail alert
    private void PackageDetailDialog(final String packageName, final String packageDays, final String packageAmount, final String packageDiscount, final String packageDesc, final String reffPoint, final String packageId)
    {
        // Same layout logic as paymentRemainderDialog but with the package discount only and no
        // reminder offer; the computed figure is kept in stringTotalPrice for the Do Now and Make
        // Active buttons.
        int width = (int) getResources().getDisplayMetrics().widthPixels;
        int height = (int) getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.package_detail_custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        AppCompatImageView imageViewCancel = (AppCompatImageView) dialog.findViewById(R.id.ivPackageDetailCustomDialogCancel);
        AppCompatTextView textViewPackageName = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageName);
        AppCompatTextView textViewPackageDays = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageDays);
        AppCompatTextView textViewPackageAmt = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageAmount);
        AppCompatTextView textViewPackageDiscount = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogPackageDiscount);
        AppCompatTextView textViewDesc = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogDiscription);
        AppCompatTextView textViewReffPnt = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogReffrencePoint);
        AppCompatTextView tvtotalPrice = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogTotalPrice);
        final AppCompatButton buttonBankDetail = (AppCompatButton) dialog.findViewById(R.id.btPackageDetailCustomDialogBankDetail);
        final AppCompatButton buttonDoNow = (AppCompatButton) dialog.findViewById(R.id.btPackageDetailCustomDialogDoNow);
        final AppCompatButton buttonMakeActive = (AppCompatButton) dialog.findViewById(R.id.btPackageDetailCustomDialogMakeActive);
        RelativeLayout relativeLayoutTotalPrice = (RelativeLayout) dialog.findViewById(R.id.rlPackageDetailCustomDialogTotalPrice);
        RelativeLayout relativeLayoutReffPoint = (RelativeLayout) dialog.findViewById(R.id.rlPackageDetailCustomDialogReferencePoint);
        AppCompatTextView textViewReffPntMsg = (AppCompatTextView) dialog.findViewById(R.id.tvPackageDetailCustomDialogReferencePointMsg);
        AppCompatImageView imageViewDays = (AppCompatImageView) dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageDays);
        AppCompatImageView imageViewAmt = (AppCompatImageView) dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageAmount);
        AppCompatImageView imageViewDiscount = (AppCompatImageView) dialog.findViewById(R.id.ivPackageDetailCustomDialogPackageDiscount);
        AppCompatImageView imageViewReffPnd = (AppCompatImageView) dialog.findViewById(R.id.ivPackageDetailCustomDialogReffrencePoint);

        imageViewDays.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_package_days);
                String strMessage = getResources().getString(R.string.txt_pkg_days_info_1) + " " + packageDays + "  " + getResources().getString(R.string.txt_pkg_days_info_2);
                infoDialog(strTitle, strMessage);
            }
        });

        imageViewAmt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_package_amount);
                String strMessage = packageName + " " + getResources().getString(R.string.txt_pkg_amt_info_1) + " " + packageAmount + " " + getResources().getString(R.string.txt_pkg_amt_info_2);
                infoDialog(strTitle, strMessage);
            }
        });

        imageViewDiscount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_package_discount);
                String strMessage = getResources().getString(R.string.txt_pkg_discount_info_1) + " " + packageDiscount + getResources().getString(R.string.txt_pkg_discount_info_2);
                infoDialog(strTitle, strMessage);
            }
        });

        imageViewReffPnd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String strTitle = getActivity().getResources().getString(R.string.txt_referencePoint);
                String strMessage = getResources().getString(R.string.txt_pkg_reff_point_info_1) + " " + reffPoint + getResources().getString(R.string.txt_pkg_reff_point_info_3);
                infoDialog(strTitle, strMessage);
            }
        });

        if ((!packageDiscount.equalsIgnoreCase("")) && (!packageDiscount.equalsIgnoreCase("null")) && (!packageDiscount.equalsIgnoreCase(null)) && (!packageDiscount.equalsIgnoreCase("0")))
        {
            textViewPackageDiscount.setText(packageDiscount + " " + getResources().getString(R.string.txt_percent));
            Double dPackageAmount = Double.parseDouble(packageAmount);
            Double dReffPoint = Double.parseDouble(reffPoint);
            Double dPercentPackageDiscount = Double.parseDouble(packageDiscount);
            // Package-only discount: amount 1000 at 10 percent gives 900.
            Double dPercentPackageDiscountCal = (dPackageAmount * dPercentPackageDiscount) / 100;
            Double DiscountedPrice = dPackageAmount - dPercentPackageDiscountCal;
            // 900 against 200 points leaves 700 to pay and offers Do Now.
            if (DiscountedPrice > dReffPoint)
            {

                Double dtotalPriceSh = (DiscountedPrice - dReffPoint);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPrice = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.VISIBLE);
                buttonMakeActive.setVisibility(View.GONE);
                relativeLayoutTotalPrice.setVisibility(View.VISIBLE);
                relativeLayoutReffPoint.setVisibility(View.GONE);
            }
            else if (DiscountedPrice <= dReffPoint)
            {
                // When points cover the price, the shown figure here is the discounted price
                // itself and the remaining points are points minus that price: 900 against 950
                // points shows 900 and 50.
                Double dtotalPriceSh = DiscountedPrice;
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPrice = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.GONE);
                buttonMakeActive.setVisibility(View.VISIBLE);
                relativeLayoutTotalPrice.setVisibility(View.GONE);
                relativeLayoutReffPoint.setVisibility(View.VISIBLE);
                Double dResuffPointTempSh = dReffPoint - DiscountedPrice;
                textViewReffPntMsg.setText(getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPrice + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + String.valueOf(dResuffPointTempSh));
            }
        }
        else
        {
            // No package discount: the plain amount is compared with the points.
            textViewPackageDiscount.setText("-");
            Double dPackageAmount = Double.parseDouble(packageAmount);
            Double dReffPoint = Double.parseDouble(reffPoint);
            if (dPackageAmount > dReffPoint)
            {
                Double dtotalPriceSh = (dPackageAmount - dReffPoint);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPrice = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.VISIBLE);
                buttonMakeActive.setVisibility(View.GONE);
                relativeLayoutTotalPrice.setVisibility(View.VISIBLE);
                relativeLayoutReffPoint.setVisibility(View.GONE);
            }
            else if (dPackageAmount <= dReffPoint)
            {
                // Amount 300 against 500 points shows 200, and the remaining points in the message
                // come to 300.
                Double dtotalPriceSh = (dReffPoint - dPackageAmount);
                tvtotalPrice.setText(String.valueOf(dtotalPriceSh));
                stringTotalPrice = String.valueOf(dtotalPriceSh);
                buttonDoNow.setVisibility(View.GONE);
                buttonMakeActive.setVisibility(View.VISIBLE);
                relativeLayoutTotalPrice.setVisibility(View.GONE);
                relativeLayoutReffPoint.setVisibility(View.VISIBLE);
                Double dResuffPointTempSh = dReffPoint - dtotalPriceSh;
                textViewReffPntMsg.setText(getResources().getString(R.string.txt_pkg_reff_point_msg_0) + " " + stringTotalPrice + getResources().getString(R.string.txt_rs_static) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_1) + " \"" + getResources().getString(R.string.txt_make_active) + "\" " + getResources().getString(R.string.txt_pkg_reff_point_msg_2) + "\n" + getResources().getString(R.string.txt_pkg_reff_point_msg_3) + String.valueOf(dResuffPointTempSh));
            }
        }
        if ((reffPoint.equalsIgnoreCase("")) || (reffPoint.equalsIgnoreCase("0")) || (reffPoint.equalsIgnoreCase("null")) || (reffPoint.equalsIgnoreCase(null)) || (reffPoint == null))
            textViewReffPnt.setText("-");
        else
            textViewReffPnt.setText(reffPoint);
        textViewPackageName.setText(packageName);

        if ((packageDays.equalsIgnoreCase("")) || (packageDays.equalsIgnoreCase("0")) || (packageDays.equalsIgnoreCase("null")) || (packageDays.equalsIgnoreCase(null)) || (packageDays == null))
            textViewPackageDays.setText("-");
        else
            textViewPackageDays.setText(packageDays + " " + getActivity().getResources().getString(R.string.txt_day));

        if ((packageAmount.equalsIgnoreCase("")) || (packageAmount.equalsIgnoreCase("0")) || (packageAmount.equalsIgnoreCase("null")) || (packageAmount.equalsIgnoreCase(null)) || (packageAmount == null))
            textViewPackageAmt.setText("-");
        else
            textViewPackageAmt.setText(packageAmount + " " + getResources().getString(R.string.txt_rs_static));

        // Sets the discount label again from packageDiscount alone, giving the same text as the
        // branch above for the same input.
        if ((packageDiscount.equalsIgnoreCase("")) || (packageDiscount.equalsIgnoreCase("0")) || (packageDiscount.equalsIgnoreCase("null")) || (packageDiscount.equalsIgnoreCase(null)) || (packageDiscount == null))
            textViewPackageDiscount.setText("-");
        else
            textViewPackageDiscount.setText(packageDiscount + " " + getResources().getString(R.string.txt_percent));

        textViewDesc.setText(packageDesc);
        buttonDoNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Stores the package under the ONLINE_ keys with the package discount alone and
                // starts WebViewActivity; this dialog stays open underneath.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("AMMOUNT", stringTotalPrice);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_ID", packageId);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_AMOUNT", packageAmount);
                sharedPreferenceManager.setString("ONLINE_REFERENCE_POINT", reffPoint);
                sharedPreferenceManager.setString("ONLINE_PACKAGE_DISCOUNT", packageDiscount);
                sharedPreferenceManager.closeDB();
                System.out.println("AMMOUNT:" + stringTotalPrice);
                System.out.println("ONLINE_PACKAGE_ID:" + packageId);
                System.out.println("ONLINE_PACKAGE_AMOUNT:" + packageAmount);
                System.out.println("ONLINE_REFERENCE_POINT:" + reffPoint);
                System.out.println("ONLINE_PACKAGE_DISCOUNT:" + packageDiscount);
                context.startActivity(new Intent(context, WebViewActivity.class));
            }
        });
        buttonMakeActive.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                sharedPreferenceManager.connectDB();
                String userId = sharedPreferenceManager.getString("USER_ID");
                String plotId = sharedPreferenceManager.getString("PLOT_ID");
                sharedPreferenceManager.closeDB();

                // Posts the order directly with the figure in stringTotalPrice; webserviceCall
                // closes the shared dialog on success.
                webserviceCall(userId, plotId, String.valueOf(1212122), "Success", stringTotalPrice, packageId, packageAmount, reffPoint, packageDiscount, "NA", dialog);
            }
        });
        buttonBankDetail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Intent intentBankDetail = new Intent(getActivity(), BankDetailActivity.class);
                startActivity(intentBankDetail);
            }
        });
        imageViewCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }
    // Payment dialog
    private void builderDialogPayment(String paymentMsg, String paymentAmt)
    {
        // Package purchase prompt shown when the plot is unpaid: it shows paymentMsg, fills its
        // spinner from webservicePackageGet and, on a pick, closes and opens PackageDetailDialog
        // for that package. The shared stringUserId field is overwritten with the stored user id
        // here.
        int width = (int) context.getResources().getDisplayMetrics().widthPixels;
        width = width * 4;
        int height = (int) context.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.custom_registration_alert);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        FancyButton fancyButtonVoucherCode = (FancyButton) dialog.findViewById(R.id.btCustomRegistrationAlertVoucherCode);
        TextView textViewPayment = (TextView) dialog.findViewById(R.id.tvCustomRegistrationAlertText);
        spinnerPackageDialog = (AppCompatSpinner) dialog.findViewById(R.id.spCustomRegistrationAlertPackage);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        String langauge = sharedPreferenceManager.getString("LANGUAGE");
        String static_access_token = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Same language mapping as in remainderDialog: en, hi, mr and kn become 1 to 4 and
        // anything else 1.
        String flag = langauge.equalsIgnoreCase("en") ? "1" : langauge.equalsIgnoreCase("hi") ? "2" : langauge.equalsIgnoreCase("mr") ? "3" : langauge.equalsIgnoreCase("kn") ? "4" : "1";

        // The adapter is attached only when the response arrives, so package names appear after
        // the request completes.
        webservicePackageGet(stringUserId, flag, static_access_token);

        spinnerPackageDialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position p maps to arrayListPackageGet index p - 1; the hint at 0 is ignored.
                int positionNew = position - 1;

                if (positionNew >= 0)
                {
                    /*****......On selection of package, its details are shown in the package detail dialog......*****/
                    stringPackage = "";
                    stringPackage = arrayListPackageGet.get(positionNew).getPackageId();
                    String packageName = arrayListPackageGet.get(positionNew).getPackageName();
                    String stringPackageDays = arrayListPackageGet.get(positionNew).getPackageDays();
                    String stringPackageAmount = arrayListPackageGet.get(positionNew).getPackageAmt();
                    String stringPackageDiscount = arrayListPackageGet.get(positionNew).getPackageDiscount();
                    String stringPackageDesc = arrayListPackageGet.get(positionNew).getPackageDesc();
                    String reffPoint = arrayListPackageGet.get(positionNew).getReffPoint();

                    dialog.dismiss();
                    // The package id is also kept in stringPackage before the detail dialog opens
                    // with all of the package's values.
                    PackageDetailDialog(packageName, stringPackageDays, stringPackageAmount, stringPackageDiscount, stringPackageDesc, reffPoint, stringPackage);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        fancyButtonVoucherCode.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Ordering by voucher code is offered as an alternative to picking a package.
                dialog.dismiss();
                VoucherCodeDialog();
            }
        });
        textViewPayment.setText(paymentMsg);
    }
    // Voucher Code alert
    private void VoucherCodeDialog()
    {
        // Voucher ordering runs in two steps: the info button looks the code up and shows its
        // package, enabling Submit only on success, and Submit then posts the order with that
        // package's values and the code as typed at that moment. The dialog is not cancelable, so
        // Cancel or a successful order closes it.
        int width = (int) getResources().getDisplayMetrics().widthPixels;
        int height = (int) getResources().getDisplayMetrics().heightPixels;
        dialog3 = new Dialog(getActivity());
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog3.setContentView(R.layout.voucher_code_custom_alert);
        dialog3.setCancelable(false);
        dialog3.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog3.show();

        FancyButton fancyButtonInfo = (FancyButton) dialog3.findViewById(R.id.btVoucherCodeCustomViewInfo);
        final FancyButton fancyButtonCancel = (FancyButton) dialog3.findViewById(R.id.btVoucherCodeCustomCancel);
        final FancyButton fancyButtonSubmit = (FancyButton) dialog3.findViewById(R.id.btVoucherCodeCustomSubmit);
        final AppCompatTextView textViewPkgName = (AppCompatTextView) dialog3.findViewById(R.id.tvVoucherCodeCustomPackageName);
        final AppCompatTextView textViewPkgDays = (AppCompatTextView) dialog3.findViewById(R.id.tvVoucherCodeCustomPackageDays);
        final AppCompatTextView textViewPkgDesc = (AppCompatTextView) dialog3.findViewById(R.id.tvVoucherCodeCustomPackageDescription);
        final AppCompatEditText editTextVoucharCode = (AppCompatEditText) dialog3.findViewById(R.id.etVoucherCodeCustomVoucherCode);
        final RelativeLayout rlVoucharCodePkgInfo = (RelativeLayout) dialog3.findViewById(R.id.rlVoucherCodeCustomPkgInfo);

        // Disabled until a lookup succeeds, so an order cannot be posted without package values.
        fancyButtonSubmit.setEnabled(false);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // Local copies shadow the fields of the same names; PLOT_ID is read here, not
        // SECREATCODE_ID.
        final String stringUserId = sharedPreferenceManager.getString("USER_ID");
        final String stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();

        fancyButtonInfo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An empty code only shows a toast; no request is made.
                if (editTextVoucharCode.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), R.string.txt_voucher_code_empty_msg, Toast.LENGTH_SHORT).show();
                else
                {
                    String strCouponCode = editTextVoucharCode.getText().toString();
                    webserviceVoucherCodeInfoGet(stringUserId, strCouponCode, textViewPkgName, textViewPkgDays, textViewPkgDesc, rlVoucharCodePkgInfo, fancyButtonSubmit);
                }
            }
        });

        fancyButtonSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (editTextVoucharCode.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), R.string.txt_voucher_code_empty_msg, Toast.LENGTH_SHORT).show();
                else
                {
                    String strVoucherCode = editTextVoucharCode.getText().toString();
                    // The package amount is sent both as the amount to pay and as the package
                    // amount. The package values come from the last successful lookup, even if the
                    // code was edited afterwards.
                    webserviceCall(stringUserId, stringPlotId, String.valueOf(1212122), "Success", stringPkgAmountVoucher, stringPkgIdVoucher, stringPkgAmountVoucher, stringReffPointVoucher, stringPkgDiscountVoucher, strVoucherCode, dialog3);
                }
            }
        });

        fancyButtonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel closes only this dialog; the reminder or payment dialog that led here was
                // already dismissed.
                dialog3.dismiss();
            }
        });
    }
    // After payment record submit to webservice under method post
    private void webserviceCall(String stringUserId, String stringPlotId, String stringTransIs, String stringPaymentStatus, String stringAmmount, String stringPackageId, String packageAmount, String reffPoint, String packageDiscount, String stringCouponCode, final Dialog dialogTemp)
    {
        // Posts an order record and reports the server message. The progress dialog opens first
        // and is closed on every outcome; dialogTemp, the dialog that started the order, is closed
        // only when ResponseCode is 0, so a rejected order leaves it open for another try.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("TRANSACTION_ID", stringTransIs);
                jsonObject.put("PAYMENT_STATUS", stringPaymentStatus);
                // ORDER_ID repeats the plot id.
                jsonObject.put("ORDER_ID", stringPlotId);
                jsonObject.put("AMMOUNT", stringAmmount);
                jsonObject.put("PACKAGE_ID", stringPackageId);
                jsonObject.put("PACKAGE_AMT", packageAmount);
                jsonObject.put("REF_PNT", reffPoint);
                jsonObject.put("DISCOUNT", packageDiscount);
                jsonObject.put("COUPEN_CODE", stringCouponCode);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("order WEBSERVICE JsonObject: .." + jsonObject.toString());

            final String stringUrl = "http://api.vineyard.example//api/Order?USER_ID=" + stringUserId;
            System.out.println("order submit Url:" + stringUrl);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    // Dismissed before parsing, so a malformed response still clears the progress
                    // dialog.
                    pd.dismiss();
                    try
                    {
                        String status = jsonObject.getString("ResponseMessage");
                        String stringErrCode = jsonObject.getString("ResponseCode");

                        if (stringErrCode.equalsIgnoreCase("0"))
                        {
                            Toast.makeText(getActivity(), status, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            // Success closes the dialog that placed the order and shows the server
                            // message for longer than the error toasts.
                            dialogTemp.dismiss();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), status, Toast.LENGTH_LONG).show();
                            pd.dismiss();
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
                    // Network failures keep dialogTemp open and show a generic message.
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
    // Info dialog
    private void infoDialog(String strTitle, String strMessage)
    {
        // Non-cancelable message box stored in dialog2, separate from the shared dialog field, so
        // opening it does not replace the package dialog's reference.
        dialog2 = new Dialog(getActivity());
        int width = (int) getResources().getDisplayMetrics().widthPixels;
        int height = (int) getResources().getDisplayMetrics().heightPixels;
        dialog2.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog2.setContentView(R.layout.package_info_dialog);
        dialog2.setCancelable(false);
        dialog2.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog2.show();

        AppCompatTextView textViewTitle = (AppCompatTextView) dialog2.findViewById(R.id.tvPackageInfoModuleName);
        AppCompatTextView textViewMsg = (AppCompatTextView) dialog2.findViewById(R.id.tvPackageInfoMessage);
        AppCompatImageView imageViewCanel = (AppCompatImageView) dialog2.findViewById(R.id.ivPackageInfoCancel);

        // Title and message are set after show, once the layout's views exist.
        textViewTitle.setText(strTitle);
        textViewMsg.setText(strMessage);
        imageViewCanel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog2.dismiss();
            }
        });
    }
    // Remainder get packlage
    private void webservicePackageGetForRemainder(final String strUserId, final String strLangId, final String strAccessCode)
    {
        // Lists are cleared before the request, so repeated openings do not append duplicates. The
        // adapter is attached to spinnerRemainderPackage, which remainderDialog assigned just
        // before calling.
        arrayListPackageRemainder.clear();
        stringArrayListPackageRemainder.clear();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            String stringUrl = "http://api.vineyard.example//api/GetPackage?USER_ID=" + strUserId + "&LANG_ID=" + strLangId;
            // Access code is kept out of the log
            System.out.println("stringUrl:" + stringUrl);
            stringUrl = stringUrl + "&ACCESS_CODE=" + strAccessCode;

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        String stringMsg = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");

                        // Only code 0 fills the spinner; any other code shows the server message
                        // and the spinner stays empty.
                        if (stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray data = response.getJSONArray("Data");

                            for (int a = 0; a < data.length(); a++)
                            {
                                // parseObject returns an object even when keys are missing, so
                                // each element of Data adds one entry and positions stay aligned
                                // with the names.
                                arrayListPackageRemainder.add(parseObject(data.getJSONObject(a)));
                            }

                            // Hint item first
                            stringArrayListPackageRemainder.add(0, getResources().getString(R.string.txt_SELECT_PACKAGE));

                            for (PackageGet objectPackageGet : arrayListPackageRemainder)
                            {
                                stringArrayListPackageRemainder.add(objectPackageGet.packageName);
                            }

                            // Same hint handling as the chatni spinner: position 0 disabled and
                            // drawn grey.
                            arrayAdapterPackageRemainder = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListPackageRemainder)
                            {
                                @Override
                                public boolean isEnabled(int position)
                                {
                                    if (position == 0)
                                    {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    }
                                    else
                                    {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent)
                                {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0)
                                    {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    }
                                    else
                                    {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            arrayAdapterPackageRemainder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerRemainderPackage.setAdapter(arrayAdapterPackageRemainder);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception while building the list is logged and swallowed, leaving
                        // whatever was added so far in the object list.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Request failures are only logged; the reminder dialog stays open with an
                    // empty spinner.
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
    // Get package
    ArrayList<PackageGet> arrayListPackageGet = new ArrayList<>();
    /**
     * Names for spinnerPackageDialog, hint first, paired with arrayListPackageGet by an offset of
     * one.
     */
    ArrayList<String> stringArrayListPackageGet = new ArrayList<>();

    /**
     * Same request and list building as webservicePackageGetForRemainder, but feeding
     * spinnerPackageDialog from builderDialogPayment and the arrayListPackageGet lists.
     */
    private void webservicePackageGet(final String strUserId, final String strLangId, final String strAccessCode)
    {
        arrayListPackageGet.clear();
        stringArrayListPackageGet.clear();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            String stringUrl = "http://api.vineyard.example//api/GetPackage?USER_ID=" + strUserId + "&LANG_ID=" + strLangId;
            // Access code is kept out of the log
            System.out.println("stringUrl:" + stringUrl);
            stringUrl = stringUrl + "&ACCESS_CODE=" + strAccessCode;

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {

                        String stringMsg = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray data = response.getJSONArray("Data");
                            for (int a = 0; a < data.length(); a++)
                            {
                                arrayListPackageGet.add(parseObject(data.getJSONObject(a)));
                            }

                            // Hint item first
                            stringArrayListPackageGet.add(0, getResources().getString(R.string.txt_SELECT_PACKAGE));

                            for (PackageGet objectPackageGet : arrayListPackageGet)
                            {
                                stringArrayListPackageGet.add(objectPackageGet.packageName);
                            }

                            arrayAdapterPackageGet = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListPackageGet)
                            {
                                @Override
                                public boolean isEnabled(int position)
                                {
                                    if (position == 0)
                                    {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    }
                                    else
                                    {
                                        return true;
                                    }
                                }

                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent)
                                {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0)
                                    {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    }
                                    else
                                    {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }
                            };
                            arrayAdapterPackageGet.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerPackageDialog.setAdapter(arrayAdapterPackageGet);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one package element to a PackageGet. Keys must match the response exactly, including
     * PACKAGE_DISOUNT and MYREFPOINT; the first missing key throws, is logged, and leaves that
     * field and later ones unset while the object is still returned.
     */
    private PackageGet parseObject(JSONObject jsonObject)
    {
        PackageGet objectPackageGet = new PackageGet();

        try
        {
            objectPackageGet.packageId = jsonObject.getString("PACKAGE_ID");
            objectPackageGet.packageName = jsonObject.getString("PACKAGE_NAME");
            objectPackageGet.packageDays = jsonObject.getString("PACKAGE_DAYS");
            objectPackageGet.packageAmt = jsonObject.getString("PACKAGE_AMT");
            objectPackageGet.packageDesc = jsonObject.getString("PACKAGE_DESC");
            objectPackageGet.packageDiscount = jsonObject.getString("PACKAGE_DISOUNT");
            objectPackageGet.status = jsonObject.getString("STATUS");
            objectPackageGet.reffPoint = jsonObject.getString("MYREFPOINT");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return objectPackageGet;
    }


    // Get voucher code info dialog
    private String stringMsg = "";
    /**
     * Server message and code from the voucher lookup and the crop stage fetch, kept as fields and
     * overwritten by whichever response arrives last.
     */
    private String stringCode;
    /**
     * Looks a voucher code up and, on code 0, copies the first returned package into the Voucher
     * fields, shows its name, days and description, and enables Submit. The error callback is
     * empty, so a failed request changes nothing on screen.
     */
    private void webserviceVoucherCodeInfoGet(final String strUserId, final String strCouponCode, final AppCompatTextView textViewPkgName, final AppCompatTextView textViewPkgDays, final AppCompatTextView textViewPkgDesc, final RelativeLayout relativeLayoutPkgInfo, final FancyButton fancyButtonSubmit)
    {
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            // Cleared first so get(0) below refers to this lookup's first package, not an earlier
            // one.
            arrayListVoucherCode.clear();
            String stringUrl = "http://api.vineyard.example//api/GetPackage?USER_ID=" + strUserId + "&COUPENCODE=" + strCouponCode;
            System.out.println("VoucherCode info Url:" + stringUrl);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0"))
                        {
                            JSONArray data = response.getJSONArray("Data");
                            for (int a = 0; a < data.length(); a++)
                            {
                                arrayListVoucherCode.add(parseObjectVoucherCode(data.getJSONObject(a)));
                            }

                            stringPkgAmountVoucher = arrayListVoucherCode.get(0).getPackageAmt();
                            stringPkgIdVoucher = arrayListVoucherCode.get(0).getPackageId();
                            stringReffPointVoucher = arrayListVoucherCode.get(0).getMyRefPoint();
                            stringPkgDiscountVoucher = arrayListVoucherCode.get(0).getPackageDiscount();

                            fancyButtonSubmit.setEnabled(true);
                            textViewPkgName.setText(arrayListVoucherCode.get(0).getPackageName());
                            // Days are followed directly by the day string, with no space between
                            // them.
                            textViewPkgDays.setText(arrayListVoucherCode.get(0).getPackageDays() + getResources().getString(R.string.txt_day));
                            textViewPkgDesc.setText(arrayListVoucherCode.get(0).getPackageDesc());
                            relativeLayoutPkgInfo.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Any other code shows the server message; Submit stays in whatever
                            // state the last lookup left it.
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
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

                }
            });
            AppController.getInstance().addToRequestQueue(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }
    // Pare voucher code
    public VoucherCodeGet parseObjectVoucherCode(JSONObject jsonObject)
    {
        // Same mapping as parseObject for VoucherCodeGet, with the reference point stored as
        // myRefPoint; a missing key stops filling at that point and the partial object is
        // returned.
        VoucherCodeGet objectVoucherCodeGet = new VoucherCodeGet();

        try
        {
            objectVoucherCodeGet.packageId = jsonObject.getString("PACKAGE_ID");
            objectVoucherCodeGet.packageName = jsonObject.getString("PACKAGE_NAME");
            objectVoucherCodeGet.packageDays = jsonObject.getString("PACKAGE_DAYS");
            objectVoucherCodeGet.packageAmt = jsonObject.getString("PACKAGE_AMT");
            objectVoucherCodeGet.packageDesc = jsonObject.getString("PACKAGE_DESC");
            objectVoucherCodeGet.packageDiscount = jsonObject.getString("PACKAGE_DISOUNT");
            objectVoucherCodeGet.status = jsonObject.getString("STATUS");
            objectVoucherCodeGet.myRefPoint = jsonObject.getString("MYREFPOINT");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return objectVoucherCodeGet;
    }

    // Build dialog for show cropp description
    private void buildDialogCropDescription(int style, String not_knows, String picUrlSh, String tilteSh, String descriptionSh)
    {
        // Shows the chosen crop stage's title, description and picture above the stage dialog;
        // stored in the shared dialog field and closed only by its OK button.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.crop_description_alert);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        AppCompatButton buttonOk = (AppCompatButton) dialog.findViewById(R.id.btCropDescriptionAlertOk);
        AppCompatTextView textViewTitle = (AppCompatTextView) dialog.findViewById(R.id.tvCropDescriptionAlertTitle);
        AppCompatTextView textViewDescription = (AppCompatTextView) dialog.findViewById(R.id.tvCropDescriptionAlertDescription);
        AppCompatImageView imageViewCropPic = (AppCompatImageView) dialog.findViewById(R.id.ivCropDescriptionAlert);

        // Set cropp picture, title and discription
        textViewTitle.setText(tilteSh);
        textViewDescription.setText(descriptionSh);

        // The picture is loaded only for a non-empty address other than the text null; Picasso
        // shows the launcher icon while loading, and the image view is hidden otherwise.
        if ((!picUrlSh.equalsIgnoreCase("null")) && (!picUrlSh.equalsIgnoreCase(null)) && (!picUrlSh.equalsIgnoreCase("")))
        {
            imageViewCropPic.setVisibility(View.VISIBLE);
            Picasso.with(context).load(picUrlSh).placeholder(R.mipmap.ic_launcher).into(imageViewCropPic);
        }
        else
            imageViewCropPic.setVisibility(View.GONE);
        // Cropp alert button click action
        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }
    // Verify method for sms
    private static void verifySMSPermissions(Activity activityNew)
    {
        // Static helper: when the permission named by BROADCAST_SMS is not granted, asks for the
        // set in IConstant.ACCESS_LOCATION1 with request code 2; the outcome goes to the
        // activity's permission callback.
        int permission = ActivityCompat.checkSelfPermission(activityNew, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activityNew,
                    IConstant.ACCESS_LOCATION1,
                    2
            );
        }
    }
    // Verify method for camera
    private static void verifySMSPermissionsCamera(Activity activityNew)
    {
        // Same test as verifySMSPermissions, requesting the set in
        // IConstant.ACCESS_LOCATION_CAMERA with request code 2 instead.
        int permission = ActivityCompat.checkSelfPermission(activityNew, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activityNew,
                    IConstant.ACCESS_LOCATION_CAMERA,
                    2
            );
        }
    }

    /**
     * Crop stage adapter and lists; the names list has the hint at index 0 and pairs with
     * arrayListCrop by an offset of one.
     */
    ArrayAdapter<String> arrayAdapterCrop;
    ArrayList<CropStage> arrayListCrop = new ArrayList<>();
    ArrayList<String> stringArrayListCrop = new ArrayList<>();

    /**
     * Static handlers: handlerCropStage re-checks STAGE_STATUS and is assigned in onCreateView;
     * handlerPrunningDay recomputes the harvest date label and is assigned in HarvestionDialog.
     */
    private static Handler handlerCropStage, handlerPrunningDay;
    /**
     * Static, so the stage id picked last carries over into a new instance of the fragment and is
     * what Submit sends.
     */
    static String stringCropStageId = "";
    String stringCropStageStatus = "";

    /**
     * Non-cancelable stage update dialog stored in dialog1. It starts the stage list request,
     * opens a description dialog whenever a stage is picked and, on Submit, posts the picked
     * stage; a successful post sets STAGE_STATUS to No so the handler does not reopen it.
     */
    private void buildDialogCropStage(int style, String not_knows)
    {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog1 = new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog1.setContentView(R.layout.crop_stage_update_alert);
        dialog1.setCancelable(false);
        dialog1.getWindow().getAttributes().windowAnimations = style;
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog1.show();

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // PLOT_ID and USER_ID are read once and captured by the request and submit listener.
        final String stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        final String userId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        AppCompatButton buttonSubmit = (AppCompatButton) dialog1.findViewById(R.id.btCropStageUpdateSubmit);
        spinnerCropStage = (AppCompatSpinner) dialog1.findViewById(R.id.spCropStageUpdate);
        AppCompatImageView imageViewCanel = (AppCompatImageView) dialog1.findViewById(R.id.ivCropStageUpdateCancel);

        imageViewCanel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The close icon only dismisses; STAGE_STATUS stays as it was, so the dialog can
                // appear again the next time the view is created.
                dialog1.dismiss();
            }
        });
        /*****..... Get crop stage detail from cropp stage api and populating the data in cropp spinner .....*****/
        webserviceGetCropStage(userId, stringPlotId);

        buttonSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Submission requires a real stage, not the hint, and sends the static stage id
                // with this dialog so it can be closed on success.
                if (isValidCrop())
                {
                    webserviceCallUpdateCropStage(stringPlotId, userId, stringCropStageId, dialog1);
                }
            }
        });
        /*****..... On selection of cropp stage spinner , cropp id/ poption stores and call the cropp description dialog for picture, title and description .....*****/

        spinnerCropStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking a stage stores its id and immediately opens a description dialog over
                // this one; choosing the hint does nothing.
                int positionNew = position - 1;

                if (positionNew >= 0)
                {
                    stringCropStageId = "";
                    stringCropStageId = arrayListCrop.get(positionNew).getCropStageId();
                    String picUrlSh = arrayListCrop.get(positionNew).getStagePic();
                    String descriptionSh = arrayListCrop.get(positionNew).getCropStageDescription();
                    String titleSh = arrayListCrop.get(positionNew).getCropStageName();

                    buildDialogCropDescription(R.style.DialogTheme, "Left - Right Animation!", picUrlSh, titleSh, descriptionSh);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

    }

    private boolean isValidCrop()
    {
        // A selected item equal to the hint text counts as no choice and shows a toast; anything
        // else passes.
        if (getResources().getString(R.string.SELECT_CROP_STAGE).equals(spinnerCropStage.getSelectedItem()))
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_STAGE_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fetches stages for the user and plot and fills spinnerCropStage. Unlike the other calls here
     * there is no connectivity test and no progress dialog; failures show a generic toast.
     */
    private void webserviceGetCropStage(final String strUserId, final String strPlotId)
    {
        // The object list is cleared at request time and the name list only when code 0 arrives;
        // after that both hold the same entries in the same order.
        arrayListCrop.clear();
        String stringUrl = "https://api.vineyard.example//api/UpdateStage?USER_ID=" + strUserId + "&PLOT_ID=" + strPlotId;
        System.out.println("Get Crop Stage Url:" + stringUrl);

        // Create a new Request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, stringUrl, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");

                    if (stringCode.equalsIgnoreCase("0"))
                    {
                        JSONArray data = response.getJSONArray("Data");

                        for (int a = 0; a < data.length(); a++)
                        {
                            // Per-element try: an element that is not an object is logged and
                            // skipped while the rest still load. Names are built from
                            // arrayListCrop afterwards, so a skipped element cannot shift
                            // positions.
                            try
                            {
                                arrayListCrop.add(parseObjectCropStage(data.getJSONObject(a)));
                            }
                            catch (JSONException exception)
                            {
                                exception.printStackTrace();
                            }
                        }

                        // Hint item first
                        stringArrayListCrop.clear();
                        stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));

                        for (CropStage objectCrop : arrayListCrop)
                        {
                            stringArrayListCrop.add(objectCrop.cropStageName);
                        }
                        arrayAdapterCrop = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCrop)
                        {
                            @Override
                            public boolean isEnabled(int position)
                            {
                                if (position == 0)
                                {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                }
                                else
                                {
                                    return true;
                                }
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent)
                            {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0)
                                {
                                    // Set the hint text color gray
                                    tv.setTextColor(Color.GRAY);
                                }
                                else
                                {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }
                        };
                        arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Attaching the adapter is what makes the stages selectable; until then
                        // Submit validation compares the hint with whatever the spinner reports.
                        spinnerCropStage.setAdapter(arrayAdapterCrop);
                    }
                    else
                    {
                        Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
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
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Maps CROPSTAGE_ID, CROPSTAGE_NAME, CROPSTAGE_DESCRIPTIION and STAGE_PIC; on the first
     * missing key the remaining fields stay unset and the object is still returned.
     */
    public CropStage parseObjectCropStage(JSONObject jsonObject)
    {
        CropStage objectCropStage = new CropStage();

        try
        {
            objectCropStage.cropStageId = jsonObject.getString("CROPSTAGE_ID");
            objectCropStage.cropStageName = jsonObject.getString("CROPSTAGE_NAME");
            objectCropStage.cropStageDescription = jsonObject.getString("CROPSTAGE_DESCRIPTIION");
            objectCropStage.stagePic = jsonObject.getString("STAGE_PIC");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return objectCropStage;
    }


    /**
     * Read from FEEDBACK_TEXT in onCreateView and printed there.
     */
    String stringFeedbackTextSh = "";
    /**
     * Posts the chosen stage. On code 0 it closes the passed dialog, writes STAGE_STATUS No and
     * sends message 0 to handlerCropStage, which then reads No and shows nothing. The dialog
     * parameter shadows the shared field and receives dialog1.
     */
    private void webserviceCallUpdateCropStage(final String plotId, final String userId, final String stringCropId, final Dialog dialog)
    {
        pd.show();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("STAGE_ID", stringCropId);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            System.out.println("update crop stage WEBSERVICE JsonObject: .." + jsonObject.toString());
            final String stringUrl = "https://api.vineyard.example//api/UpdateStage";
            System.out.println("update crop stage Url:" + stringUrl);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    try
                    {
                        Log.e("update stage Response", jsonObject.toString());

                        String responseMessage = jsonObject.getString("ResponseMessage");
                        String responseCode = jsonObject.getString("ResponseCode");

                        if (responseCode.equalsIgnoreCase("0"))
                        {
                            dialog.dismiss();
                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("STAGE_STATUS", "No");
                            sharedPreferenceManager.closeDB();
                            handlerCropStage.sendEmptyMessage(0);

                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                            // The progress dialog is hidden with hide on each path of this method
                            // rather than dismissed.
                            pd.hide();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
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
                    pd.hide();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }
    // Prunning day info
    private void infoHarvestiongDialog()
    {
        // Cancelable info box opened by tapping the computed date in the harvest form; its OK
        // button only closes it.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialogHarvInfo = new Dialog(getActivity());
        dialogHarvInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHarvInfo.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHarvInfo.setContentView(R.layout.harvesting_info_dialog);
        dialogHarvInfo.setCancelable(true);
        dialogHarvInfo.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialogHarvInfo.show();

        AppCompatButton btHarvestingInfoAlertOK = (AppCompatButton) dialogHarvInfo.findViewById(R.id.btHarvestingInfoAlertOK);

        btHarvestingInfoAlertOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvInfo.dismiss();
            }
        });
    }
    // Prunning day alert
    private void HarvestionDialog(int style)
    {
        dialogHarvesting = new Dialog(getActivity());
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;
        // Layout and animation are set before setContentView; the background is the rounded
        // drawable inset by 20 pixels on every side.
        dialogHarvesting.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHarvesting.getWindow().getAttributes().windowAnimations = style;
        dialogHarvesting.setContentView(R.layout.harvesting_custom_dialog);
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialogHarvesting.getWindow().setBackgroundDrawable(inset);
        dialogHarvesting.setCancelable(false);
        dialogHarvesting.show();

        FancyButton btnSubmit = (FancyButton) dialogHarvesting.findViewById(R.id.btHarvestingCustomDialogSubmit);
        FancyButton btnCancel = (FancyButton) dialogHarvesting.findViewById(R.id.btHarvestingCustomDialogCancel);
        editTextHarvestingDay = (AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogHarvestingDay);
        editTextExpectedPriceExport = (AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceExport);
        editTextExpectedPriceLocal = (AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceLocal);
        editTextNoOfTonExport = (AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonExport);
        editTextNoOfTonLocal = (AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonLocal);
        AppCompatTextView textViewPrunningDateWillBe = (AppCompatTextView) dialogHarvesting.findViewById(R.id.tvHarvestingCustomDialogPrunningDateWillBe);
        AppCompatImageView imageViewHarvestingCustomDialogCancel = (AppCompatImageView) dialogHarvesting.findViewById(R.id.ivHarvestingCustomDialogCancel);
        sharedPreferenceManager.connectDB();
        String stringKharadDateFinal = sharedPreferenceManager.getString("PRUNING_DATE");
        sharedPreferenceManager.closeDB();
        // Dashes become slashes so the stored date parses with MM/dd/yyyy whichever separator it
        // used, then it is shown as dd/MM/yyyy: month 07 day 15 appears as 15/07 followed by the
        // year. A parse failure is logged and the label keeps its layout text.
        String stringKharadDate = stringKharadDateFinal.trim().replace("-", "/");
        SimpleDateFormat fromDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat toNewDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date;

        try
        {
            date = fromDate.parse(stringKharadDate);
            String strDate = toNewDate.format(date);
            textViewPrunningDateWillBe.setText(strDate);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        imageViewHarvestingCustomDialogCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvesting.dismiss();
            }
        });
        // Tapping the computed date explains it in a separate info dialog.
        textViewPrunningDateWillBe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                infoHarvestiongDialog();
            }
        });
        handlerPrunningDay = new Handler(new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message msg)
            {
                if (msg.what == 0)
                {
                    try
                    {
                        // A non-numeric entry throws here and is caught below, leaving the label
                        // unchanged.
                        int day = Integer.parseInt(editTextHarvestingDay.getText().toString());

                        // Zero days shows the pruning date itself, using the same
                        // separator-tolerant parse as when the dialog opened.
                        if (day == 0)
                        {
                            sharedPreferenceManager.connectDB();
                            String stringKharadDateFinal = sharedPreferenceManager.getString("PRUNING_DATE");
                            sharedPreferenceManager.closeDB();
                            String stringKharadDate = stringKharadDateFinal.trim().replace("-", "/");
                            SimpleDateFormat fromDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            SimpleDateFormat toNewDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            Date date;
                            try
                            {
                                date = fromDate.parse(stringKharadDate);
                                String strDate = toNewDate.format(date);
                                textViewPrunningDateWillBe.setText(strDate);

                            }
                            catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        else
                        {
                            // Prunning date plus the entered number of days
                            sharedPreferenceManager.connectDB();
                            String strValue = sharedPreferenceManager.getString("PRUNING_DATE");
                            sharedPreferenceManager.closeDB();
                            // This branch parses the stored value with dashes only, so a
                            // slash-separated stored date throws and the label is left unchanged.
                            // Calendar.add rolls over month ends: day 25 of a 30-day month plus 10
                            // days gives day 5 of the next month.
                            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(format.parse(strValue));
                            cal.add(Calendar.DAY_OF_MONTH, day);

                            SimpleDateFormat simpl = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            Date resultdate = new Date(cal.getTimeInMillis());
                            String date1 = simpl.format(resultdate);
                            System.out.println("String date:" + date1);
                            textViewPrunningDateWillBe.setText(date1);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // True marks message 0 as handled; other messages return false.
                    return true;
                }
                return false;
            }
        });
        editTextHarvestingDay.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // count is the number of characters just inserted, so any deletion resets the
                // label to the plain pruning date, even when digits remain; an insertion asks the
                // handler to recompute.
                if (count == 0)
                {
                    sharedPreferenceManager.connectDB();
                    String stringKharadDateFinal = sharedPreferenceManager.getString("PRUNING_DATE");
                    sharedPreferenceManager.closeDB();
                    String stringKharadDate = stringKharadDateFinal.trim().replace("-", "/");
                    SimpleDateFormat fromDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    SimpleDateFormat toNewDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date date;
                    try
                    {
                        date = fromDate.parse(stringKharadDate);
                        String strDate = toNewDate.format(date);
                        textViewPrunningDateWillBe.setText(strDate);

                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Posted rather than computed inline, so the calculation runs after this text
                    // change callback has returned.
                    handlerPrunningDay.sendEmptyMessage(0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvesting.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isValidHarvesting())
                {
                    // Fields are copied only after validation, so the request carries the checked
                    // values; EXTRA and EXTRA1 are both sent as 1.
                    getHarvestingData();
                    sharedPreferenceManager.connectDB();
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    String plotId = sharedPreferenceManager.getString("PLOT_ID");
                    sharedPreferenceManager.closeDB();
                    webserviceCallHarvesting(stringHarvestingDay, stringNoOfTonExport, stringNoOfTonLocal, stringExpectedPriceExport, stringExpectedPriceLocal, userId, plotId, "1", "1", dialogHarvesting);
                }
            }
        });
    }
    // Get haravesting data
    private void getHarvestingData()
    {
        stringHarvestingDay = editTextHarvestingDay.getText().toString();
        stringExpectedPriceExport = editTextExpectedPriceExport.getText().toString();
        stringExpectedPriceLocal = editTextExpectedPriceLocal.getText().toString();
        stringNoOfTonExport = editTextNoOfTonExport.getText().toString();
        stringNoOfTonLocal = editTextNoOfTonLocal.getText().toString();
    }
    // Harvestion submit
    private void webserviceCallHarvesting(final String stringHarvestingDay, final String stringNoOfTonExport, final String stringNoOfTonLocal, final String stringExportPrice, final String stringLocalPrice, final String stringUserId, final String stringPlotId, final String str1, final String str2, final Dialog dialogTemp)
    {
        // Posts the harvest estimate for the plot. On code 0 it starts a new DashboardActivity and
        // finishes the current host, which must be a DashboardActivity for the cast to succeed;
        // any other code leaves the form open with the server message.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable())
        {
            JSONObject jsonObject = new JSONObject();

            try
            {
                jsonObject.put("HARVESTING_DAY", stringHarvestingDay);
                jsonObject.put("NO_OF_TONSEXPORT", stringNoOfTonExport);
                jsonObject.put("NO_OF_TONSlOCAL", stringNoOfTonLocal);
                jsonObject.put("EXPECTED_PRICEEXPORT", stringExportPrice);
                jsonObject.put("EXPECTED_PRICELOCAL", stringLocalPrice);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("EXTRA", str1);
                jsonObject.put("EXTRA1", str2);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("Plot Update WEBSERVICE JsonObject: .." + jsonObject.toString());

            final String stringUrl = "https://api.vineyard.example//api/PlotUpdate";

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    // Dismissed before parsing, so a malformed response still clears the progress
                    // dialog.
                    pd.dismiss();

                    try
                    {
                        Log.e("Plot Update ", jsonObject.toString());
                        String responseMessage = jsonObject.getString("ResponseMessage");
                        String stringErrCode = jsonObject.getString("ResponseCode");

                        if (stringErrCode.equalsIgnoreCase("0"))
                        {
                            Intent intent = new Intent(getActivity(), DashboardActivity.class);
                            startActivity(intent);
                            ((DashboardActivity) getActivity()).finish();
                            dialogTemp.dismiss();
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                        else
                        {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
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
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        }
        else
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }
    // Harvesting validation
    private boolean isValidHarvesting()
    {
        // Checks fields top to bottom and stops at the first problem, focusing that field and
        // setting its error text. Prices must be non-blank, not a lone dot, and pass
        // isValidDecimalNumber; days and both ton counts are only checked for blankness.
        validations = new Validations();

        if (validations.isBlank(editTextHarvestingDay))
        {
            editTextHarvestingDay.requestFocus();
            editTextHarvestingDay.setError(getResources().getString(R.string.HARVESTING_DAY_EMPTY));
            return false;
        }
        else if (validations.isBlank(editTextExpectedPriceExport))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_EMPTY));
            return false;
        }
        else if (!editTextExpectedPriceExport.getText().toString().equals("") && editTextExpectedPriceExport.getText().toString().equals("."))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;
        }
        else if (!validations.isValidDecimalNumber(editTextExpectedPriceExport))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;
        }
        else if (validations.isBlank(editTextExpectedPriceLocal))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_EMPTY));
            return false;
        }
        else if (!editTextExpectedPriceLocal.getText().toString().equals("") && editTextExpectedPriceLocal.getText().toString().equals("."))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;
        }
        else if (!validations.isValidDecimalNumber(editTextExpectedPriceLocal))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;
        }
        else if (validations.isBlank(editTextNoOfTonExport))
        {
            editTextNoOfTonExport.requestFocus();
            editTextNoOfTonExport.setError(getResources().getString(R.string.NO_OF_TONSEXPORT_EMPTY));
            return false;
        }
        else if (validations.isBlank(editTextNoOfTonLocal))
        {
            editTextNoOfTonLocal.requestFocus();
            editTextNoOfTonLocal.setError(getResources().getString(R.string.NO_OF_TONSlOCAL_EMPTY));
            return false;
        }

        return true;
    }
    // Convers text to image
    public static Bitmap textAsBitmap(String text, float textSize, int textColor)
    {
        // Sizes the bitmap to the text: the baseline sits -ascent pixels from the top and the
        // height adds the descent. Example: ascent -28 and descent 7 give a baseline at 28 and a
        // bitmap 35 pixels high; width is the measured text width truncated to whole pixels.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        // ARGB_8888 keeps the area around the glyphs transparent, so only the text shows on the
        // button.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Text is drawn from x 0 at the baseline, so it starts at the left edge with its ascent
        // touching the top.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /*****..... Build schedule alert with fertilizer, spray and general options .....*****/
    private void buildDialogFertilizer(int style, String not_knows)
    {
        // Schedule chooser stored in the shared dialog field. Each of the three options replaces
        // the dashboard container with its schedule fragment, adds a back-stack entry and then
        // closes the dialog.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.schedule_alert);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = style;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        TextView textViewFertilizer = (TextView) dialog.findViewById(R.id.tvScheduleAlertFertilizer);
        TextView textViewSpray = (TextView) dialog.findViewById(R.id.tvScheduleAlertSpray);
        TextView textViewGeneral = (TextView) dialog.findViewById(R.id.tvScheduleAlertgeneral);
        radioGroupSchedule = (RadioGroup) dialog.findViewById(R.id.rgScheduleAlert);
        radioButtonKharadChatni = (RadioButton) dialog.findViewById(R.id.rbScheduleAlertKharadChatni);
        radioButtonGhodibarChatni = (RadioButton) dialog.findViewById(R.id.rbScheduleAlertGhodibarChatni);
        relativeLayout1 = (RelativeLayout) dialog.findViewById(R.id.rlScheduleAlert1);
        relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.rlScheduleAlert2);
        relativeLayout3 = (RelativeLayout) dialog.findViewById(R.id.rlScheduleAlert3);
        textViewKharadDate = (AppCompatTextView) dialog.findViewById(R.id.edScheduleAlertKharadDate);
        imageViewCalender = (AppCompatImageView) dialog.findViewById(R.id.ivScheduleAlertKharadDateEdit);
        buttonKharadSubmit = (AppCompatButton) dialog.findViewById(R.id.btScheduleAlertUpdateKharadDate);

        // Reads PRUNING_DATE1 into stringKharadChatniDateSh and refreshes the shared user and plot
        // id fields, the plot id again from SECREATCODE_ID.
        sharedPreferenceManager.connectDB();
        stringKharadChatniDateSh = sharedPreferenceManager.getString("PRUNING_DATE1");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        textViewFertilizer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The fragment transaction is committed before the dialog closes; the spray and
                // general options follow the same order.
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new FertilizerFragment()).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });
        textViewSpray.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SprayFragment()).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });
        textViewGeneral.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new GeneralFragment()).addToBackStack(null).commit();
                dialog.dismiss();
            }
        });
    }
}
