/*
 * Shows the current plot's stored details and lets the user edit feedback, crop stage, the pruning
 * and other dates, pin code, plot age and location. onCreateView reads every value from
 * SharedPreferenceManager, fills the views, creates three handlers and wires the click listeners.
 * Each edit opens a dialog whose submit posts JSON through Volley. When ResponseCode is "0", the
 * new value is written back to preferences and the screen refreshes, either directly or through a
 * handler message. The fields dialog, myCalendar, pd, stringPlotId, stringUserId, stringChatni and
 * stringCropStageId are shared across dialogs and callbacks, so a dialog's picker or spinner must
 * fill them before its submit button reads them.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.myPlot;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Chatni;
import com.synozo.grapesmaster.beans.CropStage;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.dao.DataSourceChatni;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaymentHistoryActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCurrentPlotFragment extends Fragment {
    /**
     * Static coordinates filled from GPSTracker, either by the update button or by
     * onRequestPermissionsResult; being static, they are shared by every instance of this
     * fragment.
     */
    public static double latitude, longitude;
    AppCompatTextView textViewFeedbackText, textViewChatniDate;
    AppCompatSpinner spinnerCropStageDialog, spinnerChatniDateUpdate;
    AppCompatEditText editTextKharadEditDialog;
    AppCompatEditText editTextFeedback, editTextEditedPrunningDate, editTextPinCode, editTextPlotAge;
    AppCompatImageView imageViewFeedbackEdit, imageViewPlotStageEdit, imageViewEditFields, imageViewPrunnuningDateEdit, imageViewKharadEditDialog, imageViewKharadChatniEdit, imageViewNewChatniDate, imageViewCalender, imageViewChatniEdit;
    AppCompatTextView textViewPlotStageName, textViewNewChatniDate, textViewKhradChatniDate;
    /**
     * The one dialog slot used by the chatni date, crop stage, kharad date and pruning date
     * dialogs. Each builder overwrites it, so a response callback that calls dialog.dismiss()
     * closes whichever of them was built last.
     */
    private Dialog dialog;
    AppCompatButton buttonCancel, buttonUpdate, buttonKharadCancel, buttonKharadUpdate, buttonPlotUpdate, buttonChatniCancel, buttonChatniSubmit;
    private Dialog dialogFeedback;
    RelativeLayout relativeLayoutOuter;
    MovableFloatingActionButton fab;
    TextView textViewPlotId, textViewCropVarietyId, textViewPrunningDate, textViewLatitude, textViewLongitude, textViewSourceOfWater, textViewAim, textViewStructure, textViewDistance, textViewTotaldistance, textViewSoilType;
    DatePickerDialog.OnDateSetListener date;
    Validations validations;
    /**
     * Backing calendar for all three date pickers. It starts at the current time, and each picker
     * opens on whatever date any picker last set.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Loaded from preferences in onCreateView. stringPlotId comes from the "SECREATCODE_ID" key
     * and is the plot id sent by the pruning, kharad, chatni and plot update requests.
     */
    String
            stringLatitude = "",
            stringLongitude = "",
            stringPrunningDate = "",
            stringUpdatedPrunningDate = "",
            stringPlotId = "",
            stringUserId = "",
            stringKharadDate = "",
            stringPlotAge,
            stringAim,
            stringStructure,
            stringDistance, stringTotalDistance, stringSoilType, stringSourceOfWater;
    private String stringCode;
    TransparentProgressDialog pd;
    /**
     * Refreshes the plot stage label after webserviceCallUpdateCropStage saves a new stage name;
     * message what 0 triggers the refresh.
     */
    private static Handler handlerCropStageName;
    /**
     * Public static so code outside this instance can post what 0 to refresh the chatni date or
     * the coordinates; onDestroyView swaps them for handlers without callbacks.
     */
    public static Handler handlerChatniUpdate, handlerLocation;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayAdapter<String> arrayAdapterChatni;
     /**
      * Hint text followed by chatni ids; used only to find the adapter position of the saved id,
      * so its order must match stringArrayListChatni.
      */
     ArrayList<Chatni> arrayListChatniByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListChatniByPosition = new ArrayList<String>();
    int intChatniByPosition;
    /**
     * Chatni records behind the spinner; spinner position p maps to listitems index p - 1 because
     * index 0 of the adapter is the hint.
     */
    ArrayList<Chatni> listitems = new ArrayList<>();
    ArrayList<String> stringArrayListChatni = new ArrayList<String>();
    /**
     * stringChatni is the chatni type id sent on submit; prevChatniId is the id last saved in
     * preferences and seeds stringChatni.
     */
    String stringChatni = "", prevChatniId = "";
    /**
     * Set to 1 after a successful chatni date update.
     */
    public static int chatniFlag;
    String stringPinCodeEdited = "", stringPlotAgeEdited = "", stringLatitudeNew = "", stringLongitudeNew = "";
    GPSTracker gps;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on this
     * value.
     */
    final int PERMISSION_LOCATION_REQUEST_CODE = 111;
    String stringCropStageNameSh = "";
    ArrayAdapter<String> arrayAdapterCrop;
    ArrayList<CropStage> arrayListCrop = new ArrayList<CropStage>();
    /**
     * Crop stage id picked in the stage dialog spinner and sent by its submit button; static, so
     * it keeps its value across fragment instances.
     */
    static String stringCropStageId = "";
    /**
     * Hint plus crop stage ids, used only to find the adapter position of the saved stage id;
     * built in the same order as stringArrayListCrop.
     */
    ArrayList<String> stringArrayListCropStageForPostion = new ArrayList<String>();
    ArrayList<String> stringArrayListCrop = new ArrayList<String>();
    int intCropStageIdByPosition;

    private String stringMsg = "";
    /**
     * stringCropStageTitleTemp holds the name of the stage picked in the spinner, saved as
     * CROPSTAGE_NAME after a successful update.
     */
    String stringCropStageTitleTemp = "", stringFeedbackText = "";

    public MyCurrentPlotFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_current_plot, container, false);
        // Views must be bound before the preference values below are written into them.
        initialization(view);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // connectDB and closeDB bracket every group of reads and writes in this class.
        sharedPreferenceManager.connectDB();
        String strPlotId = sharedPreferenceManager.getString("PLOT_NAME");
        String strCropVarietyId = sharedPreferenceManager.getString("CROPVARIETY_ID");
        stringPrunningDate = sharedPreferenceManager.getString("PRUNING_DATE");
        sharedPreferenceManager.getString("AREA_ID");
        stringSourceOfWater = sharedPreferenceManager.getString("SOURCE_OF_WATER");
        stringLatitude = sharedPreferenceManager.getString("LATITUDE");
        stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
        stringPlotAge = sharedPreferenceManager.getString("PLOT_AGE");
        String strPincode = sharedPreferenceManager.getString("PINCODE");
        stringSoilType = sharedPreferenceManager.getString("TYPE_OF_SOIL");
        stringAim = sharedPreferenceManager.getString("IS_EXPORT");
        stringStructure = sharedPreferenceManager.getString("STRUCTURE");
        stringDistance = sharedPreferenceManager.getString("DISTANCE_CROP");
        stringTotalDistance = sharedPreferenceManager.getString("TOTAL_AREA");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        // This screen's requests use SECREATCODE_ID as the plot id, while the crop stage and
        // feedback dialogs read PLOT_ID instead.
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringKharadDate = sharedPreferenceManager.getString("PRUNING_DATE1");
        prevChatniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringFeedbackText = sharedPreferenceManager.getString("FEEDBACK_TEXT");
        stringCropStageNameSh = sharedPreferenceManager.getString("CROPSTAGE_NAME");
        sharedPreferenceManager.closeDB();
        textViewPlotId.setText(strPlotId);
        textViewCropVarietyId.setText(strCropVarietyId);
        // Empty text and the literal text "null" in any case both show "-". The first call
        // dereferences the value, so getString must return a non-null string here.
        if (!stringFeedbackText.equalsIgnoreCase("") && !stringFeedbackText.equalsIgnoreCase("null") && !stringFeedbackText.equalsIgnoreCase(null) && stringFeedbackText != null) {
            textViewFeedbackText.setText(stringFeedbackText);
        } else {
            textViewFeedbackText.setText("-");
        }
        if (!stringCropStageNameSh.equalsIgnoreCase("") && !stringCropStageNameSh.equalsIgnoreCase("null") && !stringCropStageNameSh.equalsIgnoreCase(null)) {
            textViewPlotStageName.setText(stringCropStageNameSh);
        } else {
            textViewPlotStageName.setText("-");
        }

        // A stored pin code of "00" shows as an empty field, so isValid makes the user enter a
        // real one before any update.
        if (strPincode.equals("00")) {
            editTextPinCode.setText("");
        } else {
            editTextPinCode.setText(strPincode);
        }
        textViewPrunningDate.setText(stringPrunningDate);
        textViewLatitude.setText(stringLatitude);
        textViewLongitude.setText(stringLongitude);
        textViewSourceOfWater.setText(stringSourceOfWater);
        // A stored plot age of "0" shows as empty for the same reason, and isValid rejects zero.
        if (stringPlotAge.equals("0")) {
            editTextPlotAge.setText("");
        } else {
            editTextPlotAge.setText(stringPlotAge);
        }

        textViewSoilType.setText(stringSoilType);
        textViewAim.setText(stringAim);
        textViewStructure.setText(stringStructure);
        textViewDistance.setText(stringDistance);
        textViewTotaldistance.setText(stringTotalDistance);
        // Seeding the selection with the saved id means a chatni submit without touching the
        // spinner resends the saved type.
        stringChatni = prevChatniId;
        textViewNewChatniDate.setText(stringPrunningDate);
        // The kharad date label stays blank when the stored value is empty or the text "null".
        if (!stringKharadDate.equals("") && !stringKharadDate.equals("null")) {
            textViewKhradChatniDate.setText(stringKharadDate);
        } else {
            textViewKhradChatniDate.setText("");
        }


        // Reads CROPSTAGE_NAME with a new manager because webserviceCallUpdateCropStage writes it
        // just before sending what 0.
        handlerCropStageName = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                    sharedPreferenceManager.connectDB();
                    String stringCropStageTitle = sharedPreferenceManager.getString("CROPSTAGE_NAME");
                    sharedPreferenceManager.closeDB();
                    textViewPlotStageName.setText(stringCropStageTitle);
                }
                return false;
            }
        });

        // Reloads the saved chatni id and pruning date, updates the expected date label and
        // rebuilds the spinner. spinnerData uses spinnerChatniDateUpdate, so this relies on the
        // chatni dialog having been built, which is true when webserviceKharadDateNew sends the
        // message.
        handlerChatniUpdate = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    sharedPreferenceManager.connectDB();
                    prevChatniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
                    stringPrunningDate = sharedPreferenceManager.getString("PRUNING_DATE");
                    sharedPreferenceManager.closeDB();
                    textViewNewChatniDate.setText(stringPrunningDate);
                    stringChatni = prevChatniId;
                    spinnerData();
                }
                return false;
            }
        });

        // The message is posted from a main-thread response callback and handled on a later loop
        // turn. By then, webserviceLocationUpdate has already written the new LATITUDE and
        // LONGITUDE, so this reads fresh values.
        handlerLocation = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    stringLatitude = sharedPreferenceManager.getString("LATITUDE");
                    stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
                    textViewLatitude.setText(stringLatitude);
                    textViewLongitude.setText(stringLongitude);
                }
                return false;
            }
        });


        clickListener();
        // With a delay of 0.2, each child of the outer layout starts its slide 20% of the
        // animation's duration after the previous one.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.moveslide);
        LayoutAnimationController controller = new LayoutAnimationController(anim, .2f);
        relativeLayoutOuter.setLayoutAnimation(controller);
        return view;
    }

    /**
     * Renders a single line of text into a tightly sized bitmap. The baseline is placed at -ascent
     * so the tallest glyphs touch y = 0, and the height is ascent plus descent. For example, an
     * ascent of -30 and a descent of 8 give a baseline of 30 and a height of 38. Empty text
     * measures 0 wide, and Bitmap.createBitmap throws IllegalArgumentException for a zero width.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen under the name "My Plot Detail" each time the fragment resumes.
        AppController.getInstance().trackScreenView("My Plot Detail");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Handlers made without a callback ignore messages, so a message sent after the view is
        // gone no longer touches destroyed views.
        handlerCropStageName = new Handler();
        handlerChatniUpdate = new Handler();
        handlerLocation = new Handler();
    }


    /**
     * Binds the fragment's views and creates the progress dialog and validator. It must run before
     * clickListener and before any request method uses pd.
     */
    public void initialization(View view) {
        fab = view.findViewById(R.id.fabMyCurrentPlot);
        textViewFeedbackText = view.findViewById(R.id.tvMyCurrentPlotFeedbackText);
        imageViewFeedbackEdit = view.findViewById(R.id.ivMyCurrentPlotFeedbackTextEdit);
        textViewPlotStageName = view.findViewById(R.id.tvMyCurrentPlotPlotStage);
        imageViewPlotStageEdit = view.findViewById(R.id.ivMyCurrentPlotPlotStageEdit);
        buttonPlotUpdate = view.findViewById(R.id.btMyCurrentPlotUpdate);
        imageViewEditFields = view.findViewById(R.id.ivMyCurrentPlotEdit);
        textViewPlotId = view.findViewById(R.id.tvMyCurrentPlotPlotId);
        textViewCropVarietyId = view.findViewById(R.id.tvMyCurrentPlotCropVarietyId);
        textViewPrunningDate = view.findViewById(R.id.tvMyCurrentPlotPrunningDate);
        editTextPinCode = view.findViewById(R.id.etMyCurrentPlotPinCode);
        relativeLayoutOuter = view.findViewById(R.id.RLMyCurrentPlotOuter);
        textViewSourceOfWater = view.findViewById(R.id.tvMyCurrentPlotSourceOfWater);
        editTextPlotAge = view.findViewById(R.id.etMyCurrentPlotPlotAge);
        textViewSoilType = view.findViewById(R.id.tvMyCurrentPlotSoilType);
        textViewAim = view.findViewById(R.id.tvMyCurrentPlotAim);
        textViewStructure = view.findViewById(R.id.tvMyCurrentPlotStructure);
        textViewDistance = view.findViewById(R.id.tvMyCurrentPlotDistance);
        textViewTotaldistance = view.findViewById(R.id.tvMyCurrentPlotTotalDistance);
        textViewLatitude = view.findViewById(R.id.tvMyCurrentPlotLatitude);
        textViewLongitude = view.findViewById(R.id.tvMyCurrentPlotLongitude);
        imageViewPrunnuningDateEdit = view.findViewById(R.id.ivMyCurrentPlotPrunningDateEdit);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        imageViewKharadChatniEdit = view.findViewById(R.id.ivMyCurrentPlotKharadChatniPrunningDateEdit);
        textViewNewChatniDate = view.findViewById(R.id.tvMyCurrentPlotExpextedNewPrunningDate);
        imageViewNewChatniDate = view.findViewById(R.id.ivMyCurrentPlotExpextedNewPrunningDateEdit);
        textViewKhradChatniDate = view.findViewById(R.id.tvMyCurrentPlotKharadChatniPrunningDate);
        validations = new Validations();
    }


    /**
     * Builds the chatni date dialog at full screen width with wrapped height. It is not
     * cancelable, so only Cancel or a successful submit closes it.
     */
    private void buildDialogChatniDateUpdate(int animationSource, String s) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.my_plot_chatni_date_update);
        dialog.setCancelable(false);
        // The animation style is applied to the window before show so it plays on entry.
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        // The spinner has to be found before spinnerData, which sets its adapter and selection.
        spinnerChatniDateUpdate = dialog.findViewById(R.id.spMyPlotChatniDateUpdate);
        textViewChatniDate = dialog.findViewById(R.id.tvMyPlotChatniDateUpdate);
        imageViewChatniEdit = dialog.findViewById(R.id.ivMyPlotChatniDateUpdateEdit);
        buttonChatniCancel = dialog.findViewById(R.id.btMyPlotChatniDateUpdateCancel);
        buttonChatniSubmit = dialog.findViewById(R.id.btMyPlotChatniDateUpdateSubmit);
        // The dialog's date label starts with the stored PRUNING_DATE, so isValidKharadNew passes
        // without a pick whenever that value is non-empty.
        textViewChatniDate.setText(stringPrunningDate);
        spinnerData();


        // Writes the picked year, month and day into the shared calendar, then formats it into the
        // dialog label.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateChatniUpdateNew();
            }
        };

        imageViewChatniEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on the shared calendar's current date.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        buttonChatniSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the label's date together with stringChatni, which holds either the
                // spinner's pick or the saved id.
                if (isValidKharadNew()) {
                    String stringKharadDate = textViewChatniDate.getText().toString();
                    webserviceKharadDateNew(stringPlotId, stringUserId, stringKharadDate, stringChatni);
                }
            }
        });
        buttonChatniCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows pd before the connectivity check, so the offline branch must dismiss it. The chatni
     * type id travels in the query string, while the plot id, user id and date go in the JSON
     * body.
     */
    private void webserviceKharadDateNew(final String plotId, final String userId, final String stringKharadDate, final String chatniTypeId) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PRUNING_DATE", stringKharadDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Chatni date JsonObject: .." + jsonObject.toString());
            String stringURl = "https://plots.example//api/UpdatePruningDate?USER_ID=" + userId + "&CHHATANI_TYPE=" + chatniTypeId;
            System.out.println("Chatni date Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("Chatni date", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");
                        // ResponseCode "0" means success. Any other code shows the server's
                        // message and leaves the dialog open for another try.
                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("CHHATANI_TYPE_ID", chatniTypeId);
                            sharedPreferenceManager.setString("PRUNING_DATE", stringKharadDate);
                            sharedPreferenceManager.closeDB();
                            // The message is sent after the preferences are written, so the
                            // handler reloads the new id and date and rebuilds the spinner.
                            handlerChatniUpdate.sendEmptyMessage(0);
                            chatniFlag = 1;
                            dialog.dismiss();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    // This final dismiss runs after whichever try branch ran, including the
                    // JSONException path.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // getResources throws IllegalStateException once the fragment is detached, so
                    // a late error returns early.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Only rejects an empty date label; the label is prefilled from PRUNING_DATE, so this fails
     * only when nothing is stored and nothing was picked.
     */
    private boolean isValidKharadNew() {
        if (textViewChatniDate.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.CHATNI_DATE_EMPTY), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds two lists from the same chatni records, each with the hint at index 0: one of ids for
     * locating the saved id and one of type names for display. For example, with records whose ids
     * are "5" and "7" and a saved id of "7", the id list is [hint, "5", "7"], indexOf gives 2, and
     * the spinner preselects the second type name.
     */
    private void spinnerData() {
        // Create an list to hold our itemsData
        stringArrayListChatniByPosition.clear();
        //Set the first value in the list to a hint
        stringArrayListChatniByPosition.add(0, getResources().getString(R.string.SELECT_CHATNI_TYPE));
        DataSourceChatni dataSourceChatniId = DataSourceChatni.getInstance(getActivity());
        dataSourceChatniId.open();
        arrayListChatniByPosition.clear();
        // clear empties the old list object before the field points at the list returned by
        // getRecords.
        arrayListChatniByPosition = dataSourceChatniId.getRecords();
        dataSourceChatniId.close();
        for (Chatni chatni : arrayListChatniByPosition) {
            stringArrayListChatniByPosition.add(chatni.chatniId);
        }
        // indexOf returns -1 when the saved id is empty or no longer among the records.
        intChatniByPosition = stringArrayListChatniByPosition.indexOf(prevChatniId);


        // Create an list to hold our itemsData
        stringArrayListChatni.clear();
        //Set the first value in the list to a hint
        stringArrayListChatni.add(0, getResources().getString(R.string.SELECT_CHATNI_TYPE));
        DataSourceChatni dataSourceChatni = DataSourceChatni.getInstance(getActivity());
        dataSourceChatni.open();
        listitems.clear();
        listitems = dataSourceChatni.getRecords();
        dataSourceChatni.close();
        for (Chatni chatni : listitems) {
            stringArrayListChatni.add(chatni.chatniType);
        }

        // Shows the hint row grey in the dropdown and disables it, so the user can see it but
        // cannot pick it there.
        arrayAdapterChatni = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListChatni) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

        };
        arrayAdapterChatni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChatniDateUpdate.setAdapter(arrayAdapterChatni);
        arrayAdapterChatni.notifyDataSetChanged();
        // Selection is set before the listener, so the saved type shows without the hint.
        spinnerChatniDateUpdate.setSelection(intChatniByPosition);
        spinnerChatniDateUpdate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts past the hint row. Position 0 becomes -1 and is ignored, so stringChatni
                // keeps its previous id. Position 2, for example, reads listitems index 1.
                position = position - 1;
                if (position >= 0) {
                    stringChatni = "";
                    stringChatni = listitems.get(position).getChatniId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Formats the shared calendar as MM/dd/yyyy with Locale.US so the digits and order do not
     * depend on the device locale. The picker's month is zero-based, so month 2 prints as 03.
     */
    private void updateChatniUpdateNew() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewChatniDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Copies the raw pin code and plot age text into the fields that webserviceUpdateData
     * receives.
     */
    private void getDataNew() {
        stringPinCodeEdited = editTextPinCode.getText().toString();
        stringPlotAgeEdited = editTextPlotAge.getText().toString();
    }

    /**
     * Asks for the permissions in IConstant.ACCESS_GEO_LOCATION with request code 2 through the
     * activity; onRequestPermissionsResult here handles only code 111.
     */
    private static void verifyLocPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }


    /**
     * Posts latitude, longitude, age and pin code in the body with the user and plot ids in the
     * query. On success, it saves all four values and replaces the dashboard container with
     * PaidHomeFragment, which ends this screen.
     */
    private void webserviceUpdateData(String stringUserId, final String stringPlotId, String stringLatitudeNew, final String stringLongitudeNew, String stringPlotAgeEdited, String stringPinCodeEdited) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LATITUDE", stringLatitudeNew);
                jsonObject.put("LONGITUDE", stringLongitudeNew);
                jsonObject.put("AGE", stringPlotAgeEdited);
                jsonObject.put("PINCODE", stringPinCodeEdited);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Plot Update JsonObject: .." + jsonObject.toString());
            String stringURl = "https://plots.example//api/UpdatePlotInfo?USER_ID=" + stringUserId + "&PLOT_ID=" + stringPlotId;
            System.out.println("Plot Update Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("Plot Update ", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");
                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("LATITUDE", stringLatitudeNew);
                            sharedPreferenceManager.setString("LONGITUDE", stringLongitudeNew);
                            sharedPreferenceManager.setString("PLOT_AGE", stringPlotAgeEdited);
                            sharedPreferenceManager.setString("PINCODE", stringPinCodeEdited);
                            sharedPreferenceManager.closeDB();
                            // The replace runs before the toast; the toast still has the activity,
                            // because getActivity stays set until this fragment is actually
                            // detached.
                            getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new PaidHomeFragment()).commit();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Fetches the crop stage list with a GET, without showing pd or checking connectivity, and
     * fills arrayListCrop. It then builds the spinner adapter, preselecting the saved stage when
     * one exists. The list is cleared first so reopening the dialog does not append duplicates.
     */
    private void webserviceGetCropStage(String stringUserId, String stringPlotId, final String cropStageId) {
        arrayListCrop.clear();
        final String stringURl = "https://plots.example//api/UpdateStage?USER_ID=" + stringUserId + "&PLOT_ID=" + stringPlotId;
        System.out.println("Get Crop Stage Url:" + stringURl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, stringURl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseJson) {
                // The response can arrive after the dialog's fragment is gone; getResources and
                // getActivity are used below, so a detached fragment returns early.
                if (getActivity() == null) return;
                try {
                    stringMsg = responseJson.getString("ResponseMessage");
                    stringCode = responseJson.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = responseJson.getJSONArray("Data");
                        // A malformed entry is logged and skipped, so the lists hold only the
                        // entries that parsed, in server order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CropStage cropItemBean = parseObjectCropStage(object);
                                arrayListCrop.add(cropItemBean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A saved stage id that is empty or the text "null" falls to the else
                        // branch, which leaves the hint selected.
                        if (!cropStageId.equalsIgnoreCase("") && !cropStageId.equalsIgnoreCase("null") && !cropStageId.equalsIgnoreCase(null)) {
                            stringArrayListCropStageForPostion.clear();
                            //Set the first value in the list to a hint
                            stringArrayListCropStageForPostion.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));

                            for (CropStage cropStage : arrayListCrop) {
                                stringArrayListCropStageForPostion.add(cropStage.getCropStageId());
                            }
                            // The id list is [hint, id1, id2, ...], so the index lines up with
                            // adapter positions. A saved id matching the second stage gives 2.
                            intCropStageIdByPosition = stringArrayListCropStageForPostion.indexOf(cropStageId);

                            stringArrayListCrop.clear();
                            //Set the first value in the list to a hint
                            stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));

                            for (CropStage cropStage : arrayListCrop) {
                                stringArrayListCrop.add(cropStage.getCropStageName());
                            }
                            // Same hint handling as the chatni spinner: row 0 is grey and cannot
                            // be picked from the dropdown.
                            arrayAdapterCrop = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCrop) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                            };
                            arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCropStageDialog.setAdapter(arrayAdapterCrop);
                            // Setting the selection fires the spinner listener set in
                            // CropStageUpdateDialog, which fills stringCropStageId and the
                            // description for the saved stage.
                            spinnerCropStageDialog.setSelection(intCropStageIdByPosition);
                        } else {
                            // Create an list to hold our itemsData
                            stringArrayListCrop.clear();
                            //Set the first value in the list to a hint
                            stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));

                            for (CropStage cropStage : arrayListCrop) {
                                stringArrayListCrop.add(cropStage.getCropStageName());
                            }
                            arrayAdapterCrop = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCrop) {
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    if (position == 0) {
                                        // Set the hint text color gray
                                        tv.setTextColor(Color.GRAY);
                                    } else {
                                        tv.setTextColor(Color.BLACK);
                                    }
                                    return view;
                                }

                                @Override
                                public boolean isEnabled(int position) {
                                    if (position == 0) {
                                        // Disable the first item from Spinner
                                        // First item will be use for hint
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }

                            };
                            arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerCropStageDialog.setAdapter(arrayAdapterCrop);
                        }
                    } else {
                        Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Reads the fields in order: id, name, description, then picture. A missing key throws, so
     * every later field keeps its default; the bean is still returned rather than null. The keys
     * must match the response exactly as spelled here.
     */
    public CropStage parseObjectCropStage(JSONObject jsonObject) {
        CropStage itemBean = new CropStage();
        try {
            itemBean.cropStageId = jsonObject.getString("CROPSTAGE_ID");
            itemBean.cropStageName = jsonObject.getString("CROPSTAGE_NAME");
            itemBean.cropStageDescription = jsonObject.getString("CROPSTAGE_DESCRIPTIION");
            itemBean.stagePic = jsonObject.getString("STAGE_PIC");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemBean;
    }

    /**
     * Fills a new DisplayMetrics from the default display of the window service.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    /**
     * Builds the crop stage dialog at full width with a rounded background inset by 20 pixels.
     * Unlike the date dialogs it is cancelable. It reads the user, plot and saved stage ids and
     * starts the stage fetch, whose response fills the spinner later.
     */
    private void CropStageUpdateDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.plot_stage_update_custom_dialog);

        // set dialog white background and rounded corner
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.setCancelable(true);
        dialog.show();

        final RelativeLayout relativeLayoutCropStage = dialog.findViewById(R.id.rlStageUpdateDialogExtraInformation);
        FancyButton btSubmit = dialog.findViewById(R.id.btStageUpdateDialogUpdate);
        spinnerCropStageDialog = dialog.findViewById(R.id.spStageUpdateDialogPlotStage);
        AppCompatTextView textViewCropStageDescriptionDialog = dialog.findViewById(R.id.tvStageUpdateDialogDescription);
        final TouchImageView imageViewCropStageDialog = dialog.findViewById(R.id.ivStageUpdateDialogPlotStageImage);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        final String userId = sharedPreferenceManager.getString("USER_ID");
        final String plotId = sharedPreferenceManager.getString("PLOT_ID");
        final String cropStageId = sharedPreferenceManager.getString("CROPSTAGE_ID");
        sharedPreferenceManager.closeDB();
        // The fetch is asynchronous, so the listeners below are attached before any adapter
        // exists; the response's setSelection still reaches them.
        webserviceGetCropStage(userId, plotId, cropStageId);


        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidCrop()) {
                    // Sends the static stringCropStageId and the name picked in the spinner; the
                    // dialog is passed in so the response can close this one.
                    webserviceCallUpdateCropStage(plotId, userId, stringCropStageId, dialog, stringCropStageTitleTemp);
                }
            }
        });

        spinnerCropStageDialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shifts past the hint row. Only a real stage updates the picked id and name,
                // reveals the extra information block and shows its description.
                position = position - 1;
                if (position >= 0) {
                    stringCropStageId = "";
                    stringCropStageId = arrayListCrop.get(position).getCropStageId();
                    String stringImage = arrayListCrop.get(position).getStagePic();
                    String stringDescription = arrayListCrop.get(position).getCropStageDescription();
                    stringCropStageTitleTemp = arrayListCrop.get(position).getCropStageName();
                    relativeLayoutCropStage.setVisibility(View.VISIBLE);
                    textViewCropStageDescriptionDialog.setText(stringDescription);
                    // A stage picture is loaded only when its URL is neither empty nor the text
                    // "null"; otherwise the image view is removed from the layout.
                    if (!stringImage.equalsIgnoreCase("") && !stringImage.equalsIgnoreCase("null") && !stringImage.equalsIgnoreCase(null)) {
                        imageViewCropStageDialog.setVisibility(View.VISIBLE);
                        try {
                            // Picasso shows the launcher icon until the picture loads; any
                            // exception from the load is logged and the dialog stays usable.
                            Picasso.with(getActivity().getApplicationContext()).load(stringImage).placeholder(R.mipmap.ic_launcher).into(imageViewCropStageDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        imageViewCropStageDialog.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Posts the plot id, user id and stage id to the stage endpoint, with no query string. On
     * success, it closes the passed dialog, saves STAGE_STATUS as "No" plus the new stage name and
     * id, then messages handlerCropStageName so the screen label shows the new name.
     */
    private void webserviceCallUpdateCropStage(final String plotId, final String userId, String cropId, final Dialog dialog, final String stringCropStageTitleTemp) {
        pd.show();
        String stringURl = "https://plots.example//api/UpdateStage";
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("STAGE_ID", cropId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("update crop stage WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("update crop stage Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("update stage Response", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");

                        if (responseCode.equalsIgnoreCase("0")) {
                            dialog.dismiss();
                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("STAGE_STATUS", "No");
                            sharedPreferenceManager.setString("CROPSTAGE_NAME", stringCropStageTitleTemp);
                            sharedPreferenceManager.setString("CROPSTAGE_ID", cropId);
                            sharedPreferenceManager.closeDB();
                            // Sent after the writes so the handler's fresh read of CROPSTAGE_NAME
                            // gets the new name.
                            handlerCropStageName.sendEmptyMessage(0);
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            // This request hides pd rather than dismissing it.
                            pd.hide();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    /**
     * The hint is index 0 of the stage adapter, so comparing the selected item's text with the
     * hint blocks a submit before any stage is chosen.
     */
    private boolean isValidCrop() {
        if (getResources().getString(R.string.SELECT_CROP_STAGE).equals(spinnerCropStageDialog.getSelectedItem())) {
            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROP_STAGE_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the feedback dialog, not cancelable, prefilled with the saved FEEDBACK_TEXT. It uses
     * the manager created in onCreateView, so it must not run before that.
     */
    private void UpdateFeedbackDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialogFeedback = new Dialog(getActivity());
        dialogFeedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFeedback.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogFeedback.setContentView(R.layout.feedback_update_custom_alert);
        dialogFeedback.setCancelable(false);
        dialogFeedback.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialogFeedback.show();
        FancyButton buttonFeedbackCancelDialog = dialogFeedback.findViewById(R.id.btFeedbackUpdateCustomAlertCancel);
        FancyButton buttonFeedbackUpdateDialog = dialogFeedback.findViewById(R.id.btFeedbackUpdateCustomAlertUpdate);
        editTextFeedback = dialogFeedback.findViewById(R.id.etFeedbackUpdateCustomAlertFeedback);

        sharedPreferenceManager.connectDB();
        final String strUserId = sharedPreferenceManager.getString("USER_ID");
        final String strPlotId = sharedPreferenceManager.getString("PLOT_ID");
        String stringFeedbackText = sharedPreferenceManager.getString("FEEDBACK_TEXT");
        sharedPreferenceManager.closeDB();
        // With no saved feedback, the field starts as a single space rather than "-".
        if (!stringFeedbackText.equalsIgnoreCase("") && !stringFeedbackText.equalsIgnoreCase("null") && !stringFeedbackText.equalsIgnoreCase(null) && stringFeedbackText != null) {
            editTextFeedback.setText(stringFeedbackText);
        } else {
            editTextFeedback.setText(" ");
        }

        buttonFeedbackUpdateDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidFeedback()) {
                    String stringFeedback = editTextFeedback.getText().toString();
                    // The EXTRA body field is always sent as an empty string from here.
                    webserviceFeedbackUpdate(strUserId, strPlotId, "", stringFeedback, dialogFeedback);
                }
            }
        });

        buttonFeedbackCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFeedback.dismiss();
            }
        });
    }

    /**
     * Sets an inline error on the feedback field instead of a toast when Validations reports it
     * blank.
     */
    private boolean isValidFeedback() {
        if (validations.isBlank(editTextFeedback)) {
            editTextFeedback.setError(getResources().getString(R.string.txt_feedback_empty));
            return false;
        }

        return true;
    }

    /**
     * Posts plot id, user id, EXTRA and feedback text, with the user id also in the query. On
     * success, it saves FEEDBACK_TEXT and sets the label directly, without a handler.
     */
    private void webserviceFeedbackUpdate(String userId, String plotId, String extra, final String feedbackText, final Dialog dialog) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("EXTRA", extra);
                jsonObject.put("FEEDBACK_TEXT", feedbackText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("feedback Update JsonObject: .." + jsonObject.toString());
            String stringURl = "https://plots.example//api/Feedback?USER_ID=" + userId;
            System.out.println("feedback Update Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("feedback Update ", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");
                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            dialog.dismiss();
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("FEEDBACK_TEXT", feedbackText);
                            sharedPreferenceManager.closeDB();
                            textViewFeedbackText.setText(feedbackText);
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Wires the screen's click targets. Each edit icon opens its own dialog, the floating button
     * opens the payment history screen, and the update button sends the pin code, age and
     * coordinates.
     */
    public void clickListener() {
        imageViewFeedbackEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateFeedbackDialog();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PaymentHistoryActivity.class);
                startActivity(intent);
            }
        });

        imageViewPlotStageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropStageUpdateDialog();
            }
        });


        imageViewEditFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: when both fields are enabled, both are disabled; if either
                // one is disabled, both are enabled.
                if (editTextPinCode.isEnabled() && editTextPlotAge.isEnabled()) {
                    if (editTextPinCode.isEnabled() || editTextPlotAge.isEnabled()) {
                        editTextPinCode.setEnabled(false);
                        editTextPlotAge.setEnabled(false);
                    }
                } else {
                    editTextPinCode.setEnabled(true);
                    editTextPlotAge.setEnabled(true);
                }
            }
        });

        imageViewNewChatniDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogChatniDateUpdate(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        imageViewPrunnuningDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogPrunningDate(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        buttonPlotUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean locationPermission1 = doesUserHaveLocation1Permission();
                boolean locationPermission2 = doesUserHaveLocation2Permission();
                gps = new GPSTracker(getActivity());
                // Stored coordinates are reused unless either one is empty or the text "null",
                // "Null", "0", "0.0" or "00". For example, "18.5" and "73.8" are kept, while "0.0"
                // for either one triggers a GPS read.
                if (!stringLatitude.equals("") && !stringLatitude.equals(null) && !stringLatitude.equals("null") && !stringLatitude.equals("Null") && !stringLatitude.equals("0") && !stringLatitude.equals("0.0") && !stringLatitude.equals("00") && !stringLongitude.equals("") && !stringLongitude.equals(null) && !stringLongitude.equals("null") && !stringLongitude.equals("Null") && !stringLongitude.equals("0") && !stringLongitude.equals("0.0") && !stringLongitude.equals("00")) {
                    stringLatitudeNew = stringLatitude;
                    stringLongitudeNew = stringLongitude;
                } else {
                    if (locationPermission1 && locationPermission2) {
                        // With both permissions but location turned off, the settings alert
                        // appears and the new coordinates keep their earlier values, which start
                        // as empty strings.
                        if (gps.canGetLocation()) {
                            gps = new GPSTracker(getActivity());
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            stringLatitudeNew = String.valueOf(latitude);
                            stringLongitudeNew = String.valueOf(longitude);
                        } else {
                            gps.showSettingsAlert();
                        }

                    } else {
                        // The permission request is asynchronous, so this click continues to
                        // isValid without waiting. A later grant sends the location through
                        // onRequestPermissionsResult as a separate request.
                        requestPermissions(IConstant.ACCESS_GEO_LOCATION, PERMISSION_LOCATION_REQUEST_CODE);
                    }
                }
                if (isValid()) {
                    getDataNew();
                    webserviceUpdateData(stringUserId, stringPlotId, stringLatitudeNew, stringLongitudeNew, stringPlotAgeEdited, stringPinCodeEdited);
                }
            }
        });

        imageViewKharadChatniEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogKharadDate(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

    }

    /**
     * Checks fields in order and stops at the first failure. Each failure raises the keyboard,
     * focuses the field and shows an inline error. The pin code must be non-blank, must not start
     * with 0 and must be at least 6 characters: "012345" fails on the leading zero, "12345" on
     * length, and "123456" passes. Plot age must be non-blank and must not parse to 0, so "00"
     * fails too.
     */
    private boolean isValid() {
        if (validations.isBlank(editTextPinCode)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPinCode.requestFocus();
            editTextPinCode.setError(getResources().getString(R.string.PIN_CODE_EMPTY));
            return false;
        } else if (editTextPinCode.getText().toString().startsWith("0")) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPinCode.requestFocus();
            editTextPinCode.setError(getResources().getString(R.string.PIN_CODE_VALID));
            return false;
        } else if (editTextPinCode.getText().toString().length() < 6) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPinCode.requestFocus();
            editTextPinCode.setError(getResources().getString(R.string.PIN_CODE_VALID));
            return false;
        } else if (validations.isBlank(editTextPlotAge)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPlotAge.requestFocus();
            editTextPlotAge.setError(getResources().getString(R.string.PLOTAGE_EMPTY));
            return false;
        } else if (!editTextPlotAge.getText().toString().equals("") && Integer.parseInt(editTextPlotAge.getText().toString()) == 0) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextPlotAge.requestFocus();
            editTextPlotAge.setError(getResources().getString(R.string.PLOTAGE_VALID));
            return false;
        }
        return true;
    }


    /**
     * Requests fine and coarse location through the activity with code 111.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks the actual permission state rather than grantResults. Only when both fine and
        // coarse are granted does it read GPS, show both values and post them through
        // webserviceLocationUpdate.
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE) {
            int fineLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);

            if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                //Permission granted
                gps = new GPSTracker(getActivity());
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                final String stringLat = String.valueOf(latitude);
                final String stringLong = String.valueOf(longitude);
                Toast.makeText(getActivity(), "stringLat: " + stringLat, Toast.LENGTH_SHORT).show();
                Toast.makeText(getActivity(), "stringLong: " + stringLong, Toast.LENGTH_SHORT).show();
                webserviceLocationUpdate(stringUserId, stringPlotId, stringLat, stringLong);
            }
        }
    }

    private boolean doesUserHaveLocation2Permission() {
        // checkCallingOrSelfPermission also counts permissions of the calling process; inside the
        // app it reports the app's own grant for coarse location.
        int result = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean doesUserHaveLocation1Permission() {
        int result = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds the kharad date dialog, not cancelable, prefilled from the stringKharadDate field
     * loaded in onCreateView unless that is empty or the text "null".
     */
    private void buildDialogKharadDate(int animationSource, String s) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.kharad_date_edit);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        editTextKharadEditDialog = dialog.findViewById(R.id.etKharadDateEditDate);
        imageViewKharadEditDialog = dialog.findViewById(R.id.ivKharadDateEdit);
        buttonKharadCancel = dialog.findViewById(R.id.btKharadDateEditCancel);
        buttonKharadUpdate = dialog.findViewById(R.id.btKharadDateEditUpdate);

        if (!stringKharadDate.equals("") && !stringKharadDate.equals("null")) {
            editTextKharadEditDialog.setText(stringKharadDate);
        } else {
            editTextKharadEditDialog.setText("");
        }

        // Writes the picked date into the shared calendar and formats it into the dialog's edit
        // text.
        DatePickerDialog.OnDateSetListener dateKharad = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelKharad();
            }
        };

        imageViewKharadEditDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), dateKharad, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        buttonKharadCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel also dismisses the dialog, closing it without sending anything.
                dialog.cancel();
            }
        });

        buttonKharadUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-blank date is sent; the text is taken as typed or as formatted by the
                // picker.
                if (isValidKharad()) {
                    String stringKharadDate = editTextKharadEditDialog.getText().toString();
                    webserviceKharadDate(stringPlotId, stringUserId, stringKharadDate);
                }
            }
        });
    }

    private boolean isValidKharad() {
        if (validations.isBlank(editTextKharadEditDialog)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.KHRAD_CHATNI_DATE_EMPTY), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Posts plot id, user id and date to the pruning date endpoint with the user id in the query
     * and no chatni type. On success, it closes the shared dialog, updates the kharad label and
     * saves the date under PRUNING_DATE1, leaving PRUNING_DATE alone.
     */
    private void webserviceKharadDate(final String plotId, final String userId, final String stringKharadDate) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PRUNING_DATE", stringKharadDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Kharad date JsonObject: .." + jsonObject.toString());
            String stringURl = "https://plots.example//api/UpdatePruningDate?USER_ID=" + userId;
            System.out.println("Kharad date Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("prunning date", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");

                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            dialog.dismiss();
                            textViewKhradChatniDate.setText(stringKharadDate);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PRUNING_DATE1", stringKharadDate);
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Posts the coordinates to the pruning date endpoint with the user and plot ids in the query.
     * On success it saves LATITUDE and LONGITUDE; handlerLocation then shows them on the screen.
     */
    private void webserviceLocationUpdate(String stringUserId, String stringPlotId, final String stringLat, final String stringLong) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("LATITUDE", stringLat);
                jsonObject.put("LONGITUDE", stringLong);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("prunning date JsonObject: .." + jsonObject.toString());
            String stringURl = "https://plots.example//api/UpdatePruningDate?USER_ID=" + stringUserId + "&PLOT_ID=" + stringPlotId;
            System.out.println("prunning date Url:" + stringURl);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("location update", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");

                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // Posting before the writes still works: the handler runs after this
                            // main-thread callback returns, by which point the new values are
                            // stored.
                            handlerLocation.sendEmptyMessage(0);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("LATITUDE", stringLat);
                            sharedPreferenceManager.setString("LONGITUDE", stringLong);
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Builds the pruning date dialog, not cancelable, prefilled with stringPrunningDate. It also
     * reloads stringUserId and stringPlotId from preferences, so the request uses the ids saved at
     * the time the dialog opens.
     */
    private void buildDialogPrunningDate(int animationSource, String s) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.prunning_date_edit);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        editTextEditedPrunningDate = dialog.findViewById(R.id.etPrunningDateEditDate);
        buttonCancel = dialog.findViewById(R.id.btPrunningDateEditCancel);
        buttonUpdate = dialog.findViewById(R.id.btPrunningDateEditUpdate);
        imageViewCalender = dialog.findViewById(R.id.ivPrunningDateEdit);
        editTextEditedPrunningDate.setText(stringPrunningDate);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();


        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Writes the picked date into the shared calendar and formats it into the dialog's edit
        // text through updateLabel.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        imageViewCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After validation, copies the text into stringUpdatedPrunningDate and asks for
                // confirmation. YES sends the request; NO closes only the confirmation and leaves
                // the pruning dialog open.
                if (isValidPrunningDate()) {
                    getData();
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.PRUNNING_DATE_ALERT_MESSAGE));
                    builder.setCancelable(true);
                    builder.setPositiveButton(getResources().getString(R.string.YES), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            webservicePrunningDate(stringPlotId, stringUserId, stringUpdatedPrunningDate);
                        }
                    });

                    builder.setNegativeButton(getResources().getString(R.string.NO), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This dialog is the listener's parameter, the confirmation alert, not
                            // the shared field.
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // getButton returns the buttons only after show has created them, so the
                    // colours are set afterwards.
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    /**
     * Formats the shared calendar as MM/dd/yyyy in Locale.US into the kharad dialog's edit text.
     */
    private void updateLabelKharad() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextKharadEditDialog.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same MM/dd/yyyy format, written into the pruning date dialog's edit text.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        editTextEditedPrunningDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Must run before webservicePrunningDate is called, because the YES button passes this field.
     */
    public void getData() {
        stringUpdatedPrunningDate = editTextEditedPrunningDate.getText().toString();
    }


    /**
     * Rejects a blank pruning date with an inline error, focusing the field and raising the
     * keyboard.
     */
    public boolean isValidPrunningDate() {
        if (validations.isBlank(editTextEditedPrunningDate)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextEditedPrunningDate.requestFocus();
            editTextEditedPrunningDate.setError(getResources().getString(R.string.PRUNNING_DATE_EMPTY));
            return false;
        }
        return true;
    }

    /**
     * Posts plot id, user id and date with no query string. On success, it closes the shared
     * dialog, sets the pruning date label and saves PRUNING_DATE. The expected new date label
     * keeps its old text until handlerChatniUpdate runs.
     */
    private void webservicePrunningDate(final String plotId, final String userId, final String stringUpdatedPrunningDate) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PRUNING_DATE", stringUpdatedPrunningDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String stringURl = "https://plots.example//api/UpdatePruningDate";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringURl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject responseJson) {
                    try {
                        Log.e("prunning date", responseJson.toString());
                        String stringResponseMessage = responseJson.getString("ResponseMessage");
                        String responseCode = responseJson.getString("ResponseCode");

                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            dialog.dismiss();
                            textViewPrunningDate.setText(stringUpdatedPrunningDate);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("PRUNING_DATE", stringUpdatedPrunningDate);
                            sharedPreferenceManager.closeDB();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
