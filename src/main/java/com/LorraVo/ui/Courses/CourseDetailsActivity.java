/*
 * Shows one course's details, intro video, chapter list and user reviews, and sends the user on to
 * the cart, an enquiry request or a review form. onCreate reads the course id and the activity
 * type from the intent and the user and language ids from preferences. It then starts three
 * independent Volley POSTs, for the details, the chapters and the reviews, and each response fills
 * its own views whenever it arrives. The details response stores the course fields in instance
 * strings, which the mentor, buy and enquiry click handlers read later. One
 * TransparentProgressDialog is shared by the chapter, review and purchase calls.
 */
package com.LorraVo.ui.Courses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.VideoMainListAdapter;
import com.LorraVo.Adapters.VideoReviewsAdapter;
import com.LorraVo.MainActivity;
import com.LorraVo.R;
import com.LorraVo.bean.VideoMainModel;
import com.LorraVo.bean.VideoReviewsModel;
import com.LorraVo.bean.VideoSubModel;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network response handled here runs on the main thread, as Volley delivers it, so the
 * listeners can touch views and fields directly without synchronisation.
 */
public class CourseDetailsActivity extends BaseActivity {

    /**
     * Holds the add-review dialog while it is open, so that addReviewsApi can close it after the
     * server accepts the review.
     */
    public AlertDialog dialog;
    TextView tvLabelRarting;
    RecyclerView iv_videoMainRecylerView;
    RecyclerView rv_reviews_list;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * These views are filled from the course-details response. iv_coursePrice is also hidden when
     * the screen is opened in Purchase mode.
     */
    TextView langName,iv_coursePrice,iv_reviews,iv_validity,iv_courseLearn,iv_curriculum;
    LinearLayout llDetails;

    /**
     * CourseId comes from the launching intent and is sent with the detail, chapter and review
     * requests. CourseID is the id returned in the details response, and it is what the purchase
     * request and the cart intent receive. Every other string stays null until the details
     * response has been parsed.
     */
    String USER_ID = "", CourseId, LANG_ID, CourseCatID, Category_Title, CropID, VideoByID, CourseTitle, Description, PersonName,
            COURSE_RATING, CourseDetails, InstructorPhotoUrl, InstructorDetails, VideoURL, Thambnail, CourseTime, CoursePrice,
            Status, USER_RATING_COUNT, CourseSyllabus,  LanguageID, LANG_NAME, Validity,
            Courseview, RegDate, COUPON_COUNT,CourseID,stringActivityType ="";

    ProgressBar progressBar;
    TextView tv_mentorName, tv_rating, description, courseTitlel;
    Button btnCouseDetailsBuyNow, btn_show_dilog, btn_submit_review;
    ImageView iv_close;
    EditText tv_textEdit;
    RatingBar ratingBar;
    TransparentProgressDialog pd;
    /**
     * Last rating read from the review dialog. Zero means the user has not picked any stars, and
     * submission is refused in that case.
     */
    Float rate = 0.0f;
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    private static final String VIDEO_ID = "YOUR_VIDEO_ID";
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    Context context;
    /**
     * Chapters shown by the chapter list adapter. Each entry keeps a reference to the media list
     * that was current while that chapter was parsed.
     */
    ArrayList<VideoMainModel> mainArrayList = new ArrayList<>();
    /**
     * Replaced with a fresh list for each chapter before its media are parsed, so each chapter
     * ends up with its own media list rather than a shared one.
     */
    ArrayList<VideoSubModel>  subarrraylistVideo = new ArrayList<>();
    /**
     * Given to every chapter as the same instance by parseObjectMain. Nothing in this activity
     * adds to it.
     */
    ArrayList<VideoPdfListModel>  subarrayListPDF = new ArrayList<>();
    /**
     * Review models for the reviews RecyclerView. The list is cleared before each reload so that
     * entries are not duplicated.
     */
    ArrayList<VideoReviewsModel> arrayList = new ArrayList<>();
    ActionBar mActionbar;

    //webview
    private WebView webView;
    /**
     * video_url is the VideoURL value from the details response, passed to getHTML as the embed
     * id. html keeps the last page built from it.
     */
    String  video_url = "",html = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before the findViewById calls below, which depend on the views
        // existing.
        setContentView(R.layout.activity_course_details);
        super.onCreate(savedInstanceState);


        // BaseActivity is expected to provide an action bar here, because the title and the up
        // arrow are set on it with no null check.
        mActionbar=getSupportActionBar();
        mActionbar.setTitle(getResources().getString(R.string.descriptionnew));
        mActionbar.setDisplayHomeAsUpEnabled(true);
        context = CourseDetailsActivity.this;

        Intent intent = getIntent();
        // The caller must supply both extras. ACTIVITY_TYPE is compared with equalsIgnoreCase
        // below, and getStringExtra yields null when an extra is absent.
        CourseId = intent.getStringExtra("CourseId");
        stringActivityType = intent.getStringExtra("ACTIVITY_TYPE");

        rv_reviews_list = findViewById(R.id.rv_reviews_list);
        iv_videoMainRecylerView = findViewById(R.id.iv_videoMainRecylerView);
        courseTitlel = findViewById(R.id.courseTitle);
        description = findViewById(R.id.description);
        btnCouseDetailsBuyNow = findViewById(R.id.btnCouseDetailsBuyNow);
        tv_rating = findViewById(R.id.tv_rating);
        tv_mentorName = findViewById(R.id.tv_mentorName);
        tvLabelRarting = findViewById(R.id.tvLabelRarting);
        iv_validity = findViewById(R.id.iv_validity);
        iv_coursePrice = findViewById(R.id.iv_coursePrice);
        iv_reviews = findViewById(R.id.iv_reviews);
        iv_curriculum = findViewById(R.id.iv_curriculum);
        iv_courseLearn = findViewById(R.id.iv_courseLearn);
        llDetails = findViewById(R.id.llDetails);
        btn_show_dilog = findViewById(R.id.btn_show_dilog);

        // The preference store is opened only long enough to copy the user and language ids into
        // fields, and it is closed before any request uses them.
        sharedPreferenceManager = new SharedPreferenceManager(CourseDetailsActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        langName = findViewById(R.id.langName);
        ratingBar = findViewById(R.id.ratingBar);
        rv_reviews_list.setLayoutManager(new LinearLayoutManager(this));
        iv_videoMainRecylerView.setLayoutManager(new LinearLayoutManager(this));
        pd = new TransparentProgressDialog(CourseDetailsActivity.this, R.drawable.progress_image);

        // The WebView is looked up before the details request is started, because that response
        // configures it and loads the embedded player into it.
        webView = (WebView) findViewById(R.id.webview);
        //webserviceVersion
        webserviceVersion();
        System.out.println("textjhhdjhd " + stringActivityType);
        // Purchase mode removes the buy button and the price and keeps the add-review button. Any
        // other value hides the review button, so only a purchased course can be reviewed from
        // this screen.
        if (stringActivityType.equalsIgnoreCase("Purchase")) {
            btnCouseDetailsBuyNow.setVisibility(View.GONE);
            iv_coursePrice.setVisibility(View.GONE);
            System.out.println("printgone" + stringActivityType);
        } else {
            btn_show_dilog.setVisibility(View.GONE);
        }


        System.out.println("IDDDDDDDDDDD" + CourseId);
        // The chapter list and the review list are requested right after the details call. All
        // three run at once, and the first of the two that use pd to answer dismisses the shared
        // progress dialog.
        CoursesList();

        reviewsListApi();
        // Each click builds a new non-cancelable review dialog. The close icon and a successful
        // submission are the only ways it gets dismissed.
        btn_show_dilog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater li = LayoutInflater.from(context);
                View promptsView = li.inflate(R.layout.dilog_add_review, null);

                dialog = new AlertDialog.Builder(context).create();
                dialog.setCancelable(false);
                dialog.setView(promptsView);
                // getWindow is only used after create(), which is when AlertDialog provides a
                // window to style.
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.new_delog_shape);
                dialog.show();

                // These child views are looked up after show(), once the dialog's content view has
                // been inflated into it.
                iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

                btn_submit_review = (Button) dialog.findViewById(R.id.btn_submit_review);
                tv_textEdit = (EditText) dialog.findViewById(R.id.tv_textEdit);
                // This local RatingBar belongs to the dialog and hides the ratingBar field, which
                // shows the course's average rating on the main layout.
                RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingBar);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_submit_review.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RatingBar returns a float such as 3.5f. String.valueOf turns it into
                        // "3.5" for the request body.
                        rate = ratingBar.getRating();
                        // A rating of 0 means no star was chosen. The request is not sent, and the
                        // dialog stays open so the user can pick one.
                        if (rate == 0) {
                            Toast.makeText(CourseDetailsActivity.this, R.string.please_give_rating, Toast.LENGTH_SHORT).show();
                        } else {
                            // The review text may be empty. Only the rating is checked before
                            // posting.
                            addReviewsApi(String.valueOf(rate), tv_textEdit.getText().toString());
                        }
                    }
                });
            }
        });
    }


    //Youtube code start...

    public String getHTML(String videoId) {

        // Builds a page holding a single full-width YouTube iframe, with the id appended to the
        // embed path. Uri.encode escapes reserved characters, so an id containing "/" or "?"
        // cannot change the path or the query. The query turns on autoplay and hides the player
        // controls.
        String html = "<iframe class=\"youtube-player\" " +
                "style=\"border: 0; width: 100%; height: 96%;" +
                "padding:0px; margin:0px\" " +
                "id=\"ytplayer\" type=\"text/html\"" +
                " src=\"http://www.youtube.com/embed/"
                + Uri.encode(videoId)
                + "?&theme=dark&autohide=1&modestbranding=1&autoplay=1&controls=0&showinfo=0\" frameborder=\"0\"" +
                " allowfullscreen autobuffer onclick=\"this.play()\">\n" + "</iframe>\n";

        return html;
    }

    /**
     * onPageStarted shows the activity's progressBar field and onPageFinished hides it. The field
     * is assigned just before this client is created. The constructor argument itself is not kept.
     */
    public class WebClientClass extends WebViewClient {
        WebClientClass(ProgressBar progressBar) {}

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

        }

        /**
         * Whatever URL the page tries to open, the WebView is handed the same embed page again for
         * video_url. Returning true stops the WebView from leaving the player.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView wView, String string) {
            wView.loadData(getHTML(video_url), "text/html", "UTF-8");
            return true;
        }
    }


    /**
     * Records an enquiry for a non-paid enquiry course through the CourseBuyUsers endpoint. Only
     * the user, the course id from the details response and the price are filled, and the coupon
     * and transaction fields are sent empty. Without a connection nothing is sent and no message
     * is shown.
     */
    private void SentEnquiry() {
        if (ConnectionDetector.getInstance(CourseDetailsActivity.this).isConnectionAvailable()) {

            pd.show();

            // The enquiry call and the paid-course call both post to this purchase endpoint with
            // identical bodies.
            String URL = "https://api.learning-portal.example/api/CourseBuyUsers";
            System.out.println("PURCHASEEEEEEE" + URL);

            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject1.put("UserID", USER_ID);
                // CourseID and CoursePrice are only set by the details response. If that response
                // has not been parsed yet, both go out as null.
                jsonObject1.put("CourseID", CourseID);
                jsonObject1.put("CouponID", "");
                jsonObject1.put("CourseAmount", CoursePrice);
                jsonObject1.put("Discount", "");
                jsonObject1.put("TransactionID", "");
                jsonObject1.put("TransactionStatus", "");
                jsonObject1.put("PaymentType", "");
                jsonObject1.put("EXTRA1", "");
                jsonObject1.put("EXTRA2", "");
                jsonObject1.put("EXTRA3", "");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("PURCHASEEEEEEE" + jsonObject1.toString());


            JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
                    jsonObject1, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String responseCode = response.getString("ResponseCode");
                        System.out.println("PURCHASEEEEEEE" + response.toString());
                        // ResponseCode "0" is success, the same convention as the other endpoints
                        // here. Any other code shows the server's ResponseMessage.
                        if (responseCode.equalsIgnoreCase("0")) {

                            pd.dismiss();

                            Toast.makeText(context, R.string.enquiry_sent_successfu_lly, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(context, MainActivity.class));
                            // finishAffinity removes this screen and the activities below it in
                            // the same task, so back from MainActivity does not come back to the
                            // course.
                            finishAffinity();
                        } else {
                            pd.dismiss();
                            // optString returns an empty string instead of throwing when
                            // ResponseMessage is missing, so the toast is still shown.
                            Toast.makeText(context, response.optString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    String errorString = error.toString();
                    if (errorString.contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });


            AppController.getInstance().addToRequestQueue(jsonReq11);
        }
    }

    /**
     * Posts the same purchase record as SentEnquiry but gives no feedback: no progress dialog, and
     * no toast on success or failure. It runs just before the paid enquiry flow opens the cart,
     * and the cart is opened without waiting for this response.
     */
    private void ESentEnquiry() {
        if (ConnectionDetector.getInstance(CourseDetailsActivity.this).isConnectionAvailable()) {


            String URL = "https://api.learning-portal.example/api/CourseBuyUsers";
            System.out.println("PURCHASEEEEEEE" + URL);

            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject1.put("UserID", USER_ID);
                jsonObject1.put("CourseID", CourseID);
                jsonObject1.put("CouponID", "");
                jsonObject1.put("CourseAmount", CoursePrice);
                jsonObject1.put("Discount", "");
                jsonObject1.put("TransactionID", "");
                jsonObject1.put("TransactionStatus", "");
                jsonObject1.put("PaymentType", "");
                jsonObject1.put("EXTRA1", "");
                jsonObject1.put("EXTRA2", "");
                jsonObject1.put("EXTRA3", "");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("PURCHASEEEEEEE" + jsonObject1.toString());


            // The request is only queued here. Its listeners run after the caller has already
            // started CartActivity.
            JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
                    jsonObject1, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String responseCode = response.getString("ResponseCode");
                        System.out.println("PURCHASEEEEEEE" + response.toString());
                        if (responseCode.equalsIgnoreCase("0")) {

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    String errorString = error.toString();
                    if (errorString.contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });


            AppController.getInstance().addToRequestQueue(jsonReq11);
        }
    }


    // Loads the course details and sets up the intro video
    private void webserviceVersion() {
        // Requests one course's details, fills the summary views and configures the video player.
        // It also attaches the mentor, buy and enquiry click handlers, which read the fields
        // stored here. Without a connection nothing is requested, so those buttons stay without
        // listeners.
        if (ConnectionDetector.getInstance(CourseDetailsActivity.this).isConnectionAvailable()) {

            String URL = "https://api.learning-portal.example/api/GetDataGrapesAcademia";
            System.out.println("COURSE_DETAILS" +URL);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                // GET_DATA selects the kind of record this shared endpoint returns, and ID1
                // carries the course id from the intent.
                jsonObject.put("GET_DATA", "COURSE_DETAILS");
                jsonObject.put("ID1", CourseId);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");

                // LANG_ID comes from preferences and is sent with the request as the language
                // selection.
                jsonObject.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("COURSE_DETAILS" + jsonObject.toString());
            JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
                    jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        System.out.println("COURSE_DETAILS" + response.toString());
                        // Any code other than "0" is ignored silently. The summary views keep
                        // their layout defaults, and the buttons get no click handlers.
                        if (responseCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            // Only the first element of DATA is used. An empty array makes
                            // getJSONObject throw, and the outer catch then leaves the screen
                            // unfilled.
                            JSONObject object = jsonArray.getJSONObject(0);

                            // getString throws when a key is missing, so one absent field stops
                            // the parsing at that key. The views and handlers after it are then
                            // never set.
                            CourseID = object.getString("CourseID");
                            CourseCatID = object.getString("CourseCatID");
                            // Category_Title is given the CourseCatID value, so both cart extras
                            // carry the same string.
                            Category_Title = object.getString("CourseCatID");
                            CropID = object.getString("CropID");
                            VideoByID = object.getString("VideoByID");
                            CourseTitle = object.getString("CourseTitle");
                            Description = object.getString("Description");
                            PersonName = object.getString("PersonName");
                            COURSE_RATING = object.getString("COURSE_RATING");
                            CourseDetails = object.getString("CourseDetails");
                            InstructorPhotoUrl = object.getString("InstructorPhotoUrl");
                            InstructorDetails = object.getString("InstructorDetails");
                            VideoURL = object.getString("VideoURL");
                            // The video value is kept twice: VideoURL is passed on to the cart,
                            // and video_url is used to build the player page.
                            video_url = object.getString("VideoURL");
                            Thambnail = object.getString("Thambnail");
                            CourseTime = object.getString("CourseTime");
                            CoursePrice = object.getString("CoursePrice");
                            Status = object.getString("Status");
                            USER_RATING_COUNT = object.getString("USER_RATING_COUNT");
                            CourseSyllabus = object.getString("CourseSyllabus");

                            LanguageID = object.getString("LanguageID");
                            LANG_NAME = object.getString("LANG_NAME");
                            Validity = object.getString("Validity");
                            Courseview = object.getString("Courseview");
                            RegDate = object.getString("RegDate");
                            COUPON_COUNT = object.getString("ActiveCouponCount");


                            String TYPE = object.getString("TYPE");
                            String CatType = object.getString("CatType");

                            String rating = object.getString("COURSE_RATING");
                            // A rating that does not parse as a float throws
                            // NumberFormatException. The catch (Exception) below absorbs it, and
                            // the remaining views are then left unfilled.
                            float ratingFLoat = Float.parseFloat(rating);
                            ratingBar.setRating(ratingFLoat);

                            courseTitlel.setText(CourseTitle);
                            description.setText(Html.fromHtml(CourseDetails));
                            tv_rating.setText(COURSE_RATING);
                            tv_mentorName.setText(PersonName);
                            // A course time sent as JSON null comes back from getString as the
                            // text "null", and that text is shown as "-".
                            iv_curriculum.setText(getResources().getString(R.string.coursetime)+" "+CourseTime.replace("null", "-"));
                            // A rupee sign is prepended and a "0" appended to the price text. For
                            // example, "499.0" is shown as "₹ 499.00".
                            iv_coursePrice.setText("\u20B9 "+CoursePrice+"0");
                            // Validity is shown as a count with the localized day word, for
                            // example "Validity 30 days" for a value of "30".
                            iv_validity.setText(getResources().getString(R.string.Validity)+" "+Validity+" "+getResources().getString(R.string.day));
                            langName.setText(LANG_NAME);
                            // The review count is shown in brackets, for example "( 12 reviews)"
                            // for USER_RATING_COUNT "12".
                            iv_reviews.setText("( "+USER_RATING_COUNT+" "+getResources().getString(R.string.reviws_bt)+")");
                            // The syllabus, like the course details above, is HTML from the server
                            // and is rendered as styled text.
                            iv_courseLearn.setText(Html.fromHtml(CourseSyllabus));

                            //Start youtube
                            html = getHTML(video_url);

                            // JavaScript must be on for the embedded YouTube iframe player to run
                            // inside the WebView.
                            WebSettings wSettings = webView.getSettings();
                            wSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                            wSettings.setPluginState(WebSettings.PluginState.ON);

                            wSettings.setJavaScriptEnabled(true);
                            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

                            // reload runs before loadData, so the player page is the last content
                            // loaded.
                            webView.reload();

                            // The page is loaded with loadData, with no base URL, and the iframe
                            // then fetches the player from YouTube.
                            webView.loadData(html, "text/html", "UTF-8");
                            // progressBar must be assigned before the client below is installed,
                            // because WebClientClass toggles this field from its page callbacks.
                            progressBar = (ProgressBar) findViewById(R.id.progressBar);
                            WebClientClass webViewClient = new WebClientClass(progressBar);

                            webView.setWebViewClient(webViewClient);

                            WebChromeClient webChromeClient = new WebChromeClient();
                            webView.setWebChromeClient(webChromeClient);

                          //end youtube

                            tv_mentorName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the mentor screen with the instructor photo, details
                                    // and name from this response. The handler is attached only
                                    // after the details have been parsed.
                                    Intent intent=new Intent(CourseDetailsActivity.this,MentorByDetailsActivity.class);
                                    intent.putExtra("MentorPhoto",InstructorPhotoUrl);
                                    intent.putExtra("MentorDescrption",InstructorDetails);
                                    intent.putExtra("PersonName",PersonName);
                                    startActivity(intent);
                                }
                            });

                            //CLICK
                            btnCouseDetailsBuyNow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Default buy action: opens the cart with every course field
                                    // from the details response. An Enquiry course replaces this
                                    // listener below, because setOnClickListener keeps only the
                                    // last listener set.
                                    Intent intent = new Intent(context, CartActivity.class);
                                    intent.putExtra("CourseId", CourseID);
                                    intent.putExtra("CourseCatID", CourseCatID);
                                    intent.putExtra("Category_Title", Category_Title);
                                    intent.putExtra("CropID", CropID);
                                    intent.putExtra("VideoByID", VideoByID);
                                    intent.putExtra("CourseTitle", CourseTitle);
                                    intent.putExtra("Description", Description);
                                    intent.putExtra("PersonName", PersonName);
                                    intent.putExtra("COURSE_RATING", COURSE_RATING);
                                    intent.putExtra("CourseDetails", CourseDetails);
                                    intent.putExtra("InstructorPhotoUrl", InstructorPhotoUrl);
                                    intent.putExtra("InstructorDetails", InstructorDetails);
                                    intent.putExtra("VideoURL", VideoURL);
                                    intent.putExtra("Thambnail", Thambnail);
                                    intent.putExtra("CourseTime", CourseTime);
                                    intent.putExtra("CoursePrice", CoursePrice);
                                    intent.putExtra("Status", Status);
                                    intent.putExtra("USER_RATING_COUNT", USER_RATING_COUNT);
                                    intent.putExtra("CourseSyllabus", CourseSyllabus);
                                    intent.putExtra("LanguageID", LanguageID);
                                    intent.putExtra("LANG_NAME", LANG_NAME);
                                    intent.putExtra("Validity", Validity);
                                    intent.putExtra("Courseview", Courseview);
                                    intent.putExtra("RegDate", RegDate);
                                    intent.putExtra("COUPON_COUNT", COUPON_COUNT);
                                    context.startActivity(intent);
                                }
                            });

                            // TYPE decides how the main button behaves. For "Enquiry" the details
                            // block is hidden, the label changes and the click goes to the enquiry
                            // flow. Any other type keeps the details visible and leaves the cart
                            // listener in place.
                            if (TYPE.equalsIgnoreCase("Enquiry")) {
                                llDetails.setVisibility(View.GONE);
                                btnCouseDetailsBuyNow.setText(R.string.intrested);
                                btnCouseDetailsBuyNow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // CatType "Paid" still goes to the cart, after posting the
                                        // purchase record without feedback. Any other category
                                        // asks for confirmation and then posts the enquiry with
                                        // feedback.
                                        if (CatType.equalsIgnoreCase("Paid")) {
                                            // ESentEnquiry only queues its request, so the cart
                                            // opens straight away without waiting for the server.
                                            ESentEnquiry();
                                            Intent intent = new Intent(context, CartActivity.class);
                                            intent.putExtra("CourseId", CourseID);
                                            intent.putExtra("CourseCatID", CourseCatID);
                                            intent.putExtra("Category_Title", Category_Title);
                                            intent.putExtra("CropID", CropID);
                                            intent.putExtra("VideoByID", VideoByID);
                                            intent.putExtra("CourseTitle", CourseTitle);
                                            intent.putExtra("Description", Description);
                                            intent.putExtra("PersonName", PersonName);
                                            intent.putExtra("COURSE_RATING", COURSE_RATING);
                                            intent.putExtra("CourseDetails", CourseDetails);
                                            intent.putExtra("InstructorPhotoUrl", InstructorPhotoUrl);
                                            intent.putExtra("InstructorDetails", InstructorDetails);
                                            intent.putExtra("VideoURL", VideoURL);
                                            intent.putExtra("Thambnail", Thambnail);
                                            intent.putExtra("CourseTime", CourseTime);
                                            intent.putExtra("CoursePrice", CoursePrice);
                                            intent.putExtra("Status", Status);
                                            intent.putExtra("USER_RATING_COUNT", USER_RATING_COUNT);
                                            intent.putExtra("CourseSyllabus", CourseSyllabus);
                                            intent.putExtra("LanguageID", LanguageID);
                                            intent.putExtra("LANG_NAME", LANG_NAME);
                                            intent.putExtra("Validity", Validity);
                                            intent.putExtra("Courseview", Courseview);
                                            intent.putExtra("RegDate", RegDate);
                                            intent.putExtra("COUPON_COUNT", COUPON_COUNT);
                                            context.startActivity(intent);
                                        } else {
                                            // A No answer passes a null listener, which simply
                                            // closes the confirmation dialog without sending
                                            // anything.
                                            new AlertDialog.Builder(CourseDetailsActivity.this)
                                                    .setIcon(R.drawable.logo)
                                                    .setTitle(R.string.app_name)
                                                    .setMessage(R.string.txt_send_enquiry)
                                                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // SentEnquiry navigates to MainActivity on success,
                                                            // so on that path this screen does not return.
                                                            SentEnquiry();
                                                        }

                                                    })
                                                    .setNegativeButton(getString(R.string.nomsg), null)
                                                    .show();
                                        }
                                    }
                                });

                            } else {
                                llDetails.setVisibility(View.VISIBLE);
                            }

                        }

                    } catch (Exception ex) {
                        // Parsing failures are printed and otherwise ignored. Views set before the
                        // failing line keep their values, and the ones after it stay as inflated.
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    System.out.println("SPLASHVERSIONN" + error.toString());
                    String errorString = error.toString();
                    if (errorString.contains("com.android.volley.NoConnectionError")) {

                    }
                }
            });
            // This request goes through addToRequestQueue, while the chapter and review requests
            // use addToRequestQueueMax.
            AppController.getInstance().addToRequestQueue(jsonReq11);

        }
    }


    /**
     * Loads the course's reviews into rv_reviews_list. Unlike the detail and purchase calls it
     * does not check the connection first, so offline it relies on the error listener to dismiss
     * pd and show a toast.
     */
    private void reviewsListApi() {
        pd.show();
        // The trailing /1 is part of the list endpoint's path. Posting without it, as
        // addReviewsApi does, submits a new review instead.
        String URL = "https://api.learning-portal.example/api/UserReviews/1";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", USER_ID);
            jsonObject.put("CourseID", CourseId);
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String responseCode = response.getString("ResponseCode");
                    String responseMessage = response.getString("ResponseMessage");

                    System.out.println("STATESSS" + response.toString());
                    if (responseCode.equals("0")) {
                        // Clearing before refilling keeps the list from doubling when
                        // addReviewsApi reloads the reviews after a successful post.
                        arrayList.clear();

                        JSONArray jsonArray = response.getJSONArray("DATA");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Each review object is parsed by the VideoReviewsModel constructor.
                            VideoReviewsModel model = new VideoReviewsModel(object);
                            arrayList.add(model);
                        }

                        pd.dismiss();
                        // A new adapter is built on every load rather than notifying the old one,
                        // so the list always matches the latest response.
                        VideoReviewsAdapter adapter = new VideoReviewsAdapter(arrayList, AppController.getContext());
                        rv_reviews_list.setAdapter(adapter);
                        // The reviews label is shown only when at least one review came back. An
                        // empty list leaves it in its layout state.
                        if (arrayList.size() != 0) {
                            tvLabelRarting.setVisibility(View.VISIBLE);
                        }
                    } else {
                        pd.dismiss();
                        Toast.makeText(CourseDetailsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(CourseDetailsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        // Both the review list and review submission use addToRequestQueueMax.
        AppController.getInstance().addToRequestQueueMax(jsonReq11);
    }


    /**
     * Posts one review for CourseId from the intent, with the rating as a decimal string such as
     * "4.0". On success it closes the review dialog and reloads the list.
     */
    private void addReviewsApi(String rate, String review) {
        // On success pd is not dismissed here. reviewsListApi shows it again and dismisses it when
        // the refreshed list arrives.
        pd.show();
        String URL = "https://api.learning-portal.example/api/UserReviews";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserID", USER_ID);
            jsonObject.put("CourseID", CourseId);
            jsonObject.put("Rating", rate);
            jsonObject.put("Review", review);
            jsonObject.put("EXTRA1", "");
            jsonObject.put("EXTRA2", "");
            jsonObject.put("EXTRA3", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("ADDDDDDRATEEEEE" + URL);
        System.out.println("ADDDDDDRATEEEEE" + jsonObject.toString());
        JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String responseCode = response.getString("ResponseCode");
                    String responseMessage = response.getString("ResponseMessage");
                    System.out.println("ADDDDDDRATEEEEE" + response.toString());
                    if (responseCode.equals("0")) {
                        Toast.makeText(CourseDetailsActivity.this, R.string.reviews_added_successfully, Toast.LENGTH_SHORT).show();
                        // dialog is set whenever the review button opens the form, and this
                        // request can only be started from inside that form.
                        dialog.dismiss();
                        reviewsListApi();
                    } else {
                        pd.dismiss();
                        Toast.makeText(CourseDetailsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(CourseDetailsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                System.out.println("Error is :" + error.toString());
            }
        });
        AppController.getInstance().addToRequestQueueMax(jsonReq11);
    }


    ///////Course Chapter List
    private void CoursesList() {
    // Loads all chapters of the course with their media and shows them through
    // VideoMainListAdapter. The activity type is passed along so the adapter can tell purchased
    // and unpurchased views apart.
    pd.show();

    String URL = "https://api.learning-portal.example/api/GetCourseChapter";

    JSONObject jsonObject = new JSONObject();
    try {
        // START 0 and END 10000 ask for chapters 0 to 10000, so a single request normally returns
        // the whole course.
        jsonObject.put("START", "0");
        jsonObject.put("END", "10000");
        jsonObject.put("WORD", "");
        jsonObject.put("GET_DATA", "");
        jsonObject.put("ID1", CourseId);
        jsonObject.put("EXTRA1", "");
        jsonObject.put("EXTRA2", "");
        jsonObject.put("EXTRA3", "");
        jsonObject.put("LANG_ID", LANG_ID);

    } catch (Exception e) {
        e.printStackTrace();
    }

    System.out.println("GetCatCourse" + URL);
    System.out.println("GetCatCourse" + jsonObject.toString());
    JsonObjectRequest jsonReq11 = new JsonObjectRequest(Request.Method.POST, URL,
            jsonObject, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                String responseCode = response.getString("ResponseCode");
                String responseMessage = response.getString("ResponseMessage");
                System.out.println("GetCatCourse" + response.toString());

                if (responseCode.equals("0")) {
                    JSONArray chapterArray = response.getJSONArray("DATA");
                    // DATA3 must hold at least one object. If it is empty, getJSONObject(0)
                    // throws, and the catch dismisses pd without showing any chapters.
                    JSONArray totalTimeArray = response.getJSONArray("DATA3");
                    JSONObject objVideo = totalTimeArray.getJSONObject(0);
                    String TOTAL_TIME = objVideo.getString("TOTAL_TIME");

                    for (int i = 0; i < chapterArray.length(); i++) {
                        JSONObject obj = chapterArray.getJSONObject(i);
                        //getting second array
                        JSONArray jsonArray1 = obj.getJSONArray("CourseChaptermMediaList");
                        // A new list is created for each chapter, so the reference captured by the
                        // previous chapter keeps that chapter's media unchanged.
                        subarrraylistVideo = new ArrayList<>();
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            VideoSubModel model = parseSubVideo(jsonArray1.getJSONObject(j));
                            subarrraylistVideo.add(model);
                            System.out.println("jsonArray1VIDEO" + jsonArray1.length());
                        }
                        // parseObjectMain has to run after the inner loop, because it reads
                        // subarrraylistVideo as it stands at that moment. Called earlier, the
                        // chapter would get the previous chapter's media.
                        VideoMainModel videoMainModel = parseObjectMain(chapterArray.getJSONObject(i));
                        // Chapters are appended without clearing the list, so this method is meant
                        // to run once per activity instance, as onCreate does.
                        mainArrayList.add(videoMainModel);
                    }
                    pd.dismiss();

                    System.out.println("GetCatCGetCatCourseourse" + mainArrayList.size());
                    // After the loop subarrraylistVideo is the last chapter's media list, so this
                    // size refers only to that chapter.
                    System.out.println("GetCatCGetCatCourseourse" + subarrraylistVideo.size());

                    VideoMainListAdapter adapter = new VideoMainListAdapter(mainArrayList, AppController.getContext(),stringActivityType);
                    iv_videoMainRecylerView.setAdapter(adapter);
                } else {
                    pd.dismiss();
                    Toast.makeText(CourseDetailsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                pd.dismiss();
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            pd.dismiss();
            Toast.makeText(CourseDetailsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            System.out.println("Error is :" + error.toString());
        }
    });
        AppController.getInstance().addToRequestQueueMax(jsonReq11);
    }

    //main  ARRAY
    public VideoMainModel parseObjectMain(JSONObject jsonObject1) {
        // Builds one chapter model from its title and description, plus whichever media list the
        // caller has just filled. A missing Title or Description stops the parsing there, and the
        // partly filled model is still returned.
        VideoMainModel videoMainModel = new VideoMainModel();
        try {
            videoMainModel.Title = jsonObject1.getString("Title");

            videoMainModel.Description = jsonObject1.getString("Description");
            // The current list is stored by reference, which is why CoursesList replaces the field
            // with a new list before each chapter.
            videoMainModel.arrayListVideoSubList = subarrraylistVideo;
            // Every chapter model receives this same list instance.
            videoMainModel.arrayListPdfList = subarrayListPDF;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoMainModel;
    }


    /**
     * Maps one media entry of a chapter to a VideoSubModel. A missing key stops the assignments at
     * that point, and the model is returned with the remaining fields left unset.
     */
    private VideoSubModel parseSubVideo(JSONObject jsonObject) {
        VideoSubModel videoSubModel = new VideoSubModel();

        try {
            videoSubModel.MediaTitle = jsonObject.getString("MediaTitle");
            videoSubModel.MediaType = jsonObject.getString("MediaType");
            videoSubModel.TypeID = jsonObject.getString("TypeID");
            videoSubModel.CourseChapterID = jsonObject.getString("CourseChapterID");
            videoSubModel.MediaURL = jsonObject.getString("MediaURL");
            videoSubModel.Duration = jsonObject.getString("Duration");
            videoSubModel.MediaSize = jsonObject.getString("MediaSize");
            videoSubModel.Status = jsonObject.getString("Status");
            videoSubModel.RegDate = jsonObject.getString("RegDate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoSubModel;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, behaves like the back button. All other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    }
