/*
 * Shows a paged list of fertilizer schedule entries for the plot and user read from shared
 * preferences, and exports the loaded entries to a spreadsheet. onCreate copies the stored IDs,
 * maps the language code to a numeric ID, binds the views through initialization and sends the
 * first request. Later, scrolling and pull-to-refresh send requests to the same endpoint with
 * different START and END bounds. All three request methods turn each JSON element into a
 * Fertilizer through parseObjectFertilizer and put it in the one shared list, which the adapter
 * displays and saveExcelFile reads row by row. The paging bounds live in static fields that the
 * scroll and refresh listeners share.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.FertilizerRecyclerAdapter;
import com.synozo.grapesmaster.beans.Fertilizer;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FertilizerSchedleActivity extends AppCompatActivity {
    Context context;
    RecyclerView myRecyclerView;

    /**
     * Single list behind both the adapter and the spreadsheet export. The first-load and refresh
     * paths clear it and then refill it, while load-more appends to it, so every adapter built
     * here wraps this same list instance.
     */
    ArrayList<Fertilizer> arrayListFertilizer;

    /**
     * Values sent as START and END. Because they are static, they are shared by every instance of
     * this activity and keep their values between instances until onCreate resets them to 1 and
     * 10.
     */
    private static int intValue, intLoadLimit;

    RelativeLayout relativeLayoutNoDataFound, relativeLayoutNoInternet, relativeLayoutFertilizer;

    SwipeRefreshLayout swipeRefreshLayoutFertilizer;

    ActionBar myactionBar;

    private String stringMsg = "", stringCode;

    static String TAG = "FertilizerFragment";

    FertilizerRecyclerAdapter fertilizerRecyclerAdapter;

    LinearLayoutManager linearLayoutManager;

    AppCompatTextView textViewMessageTitle;

    /**
     * Query values sent with every request. TYPE is fixed to F and keyword to None in this class,
     * and the plot and user IDs are filled from shared preferences in onCreate.
     */
    String stringType = "F", stringKeyword = "None", stringPlotId = "", stringUserId = "", stringLanguage;

    SharedPreferenceManager sharedPreferenceManager;

    private TransparentProgressDialog pd;

    String stringDeleteCount = "";

    boolean b1 = false;
    static File excelFolder;
    MovableFloatingActionButton fab;
    /**
     * stringChatniTYpeNew is sent as P_TYPE, stringLangId as LANG_ID and stringAccessToken as
     * ACCESS_TOKEN.
     */
    String stringPType = "", stringChatniTYpeNew = "", stringLangId = "", stringAccessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fertilizer_schedle);

        context = this;

        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The preference store is opened just for these reads and closed straight after them, so
        // every stored value needed later is copied into a field here.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the numeric LANG_ID the endpoint receives: en gives 1,
        // hi gives 2, mr gives 3, kn gives 4, and any other code falls back to 1. The comparison
        // is case-insensitive, and stringLanguage must be non-null for it to run.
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

        // The action bar is used without a null check, so the activity's theme has to provide one.
        myactionBar = getSupportActionBar();
        myactionBar.setTitle(getString(R.string.txt_fertilizer));
        myactionBar.setDisplayHomeAsUpEnabled(true);

        // initialization must run before the animation, the button image and the first request
        // below, because all of them use the views and the list it creates.
        initialization();

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.moveslide);
        // Each child of the container starts its slide 0.2 of the animation's duration after the
        // previous child.
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
        relativeLayoutFertilizer.setLayoutAnimation(controller);

        // The floating button shows a text label drawn into a bitmap, 30 pixels high and white, in
        // place of an icon.
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_excel), 30, Color.WHITE));

        // The first request covers rows 1 to 10.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);

        // Each load-more moves the window forward by ten rows. After the first load (1, 10), the
        // next call asks for 11 to 20, then 21 to 30. The current_page argument is not used; the
        // window comes only from the static fields.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;

                webserviceCallNext(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
            }
        });

        swipeRefreshLayoutFertilizer.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts at row 1 but widens END by ten. For example, after the
                        // first load and one scroll, END is 20, so a refresh requests rows 1 to 30
                        // and replaces the list with everything loaded so far plus one more page.
                        intValue = 1;
                        intLoadLimit = intLoadLimit + 10;

                        webserviceCallSwipe(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
                    }
                }
        );
        // The button listener is attached after loading has started, so an export writes whatever
        // the list holds at the moment the button is tapped.
        clickListener();
    }

    /**
     * Draws text into a bitmap exactly as wide as the measured text and as tall as ascent plus
     * descent. The text is drawn at x 0 on the baseline, so the tops of the glyphs touch the top
     * edge. For example, an ascent of -28 and a descent of 7 give a baseline of 28 and a height of
     * 35. An empty string measures to width 0, and Bitmap.createBitmap throws
     * IllegalArgumentException for a zero width.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative

        // The int cast truncates, so a measured width of 52.7 becomes 52.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    private static final int REQUEST_CODE = 100;

    /**
     * Export runs on the UI thread when the button is tapped. A false result from saveExcelFile
     * shows a generic error toast, while a true result gives no toast; the viewer that
     * saveExcelFile tries to open is the only feedback.
     */
    private void clickListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every export uses the same file name, and FileOutputStream truncates an existing
                // file, so each export replaces the previous one.
                if (!saveExcelFile(context, "myScheduleExcel.xls")) {
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds an HSSF workbook (the binary .xls format) with one header row and one row per loaded
     * entry, writes it to a folder under the public Downloads directory, then asks the system to
     * open it. Returns true once the workbook has been written, even if no viewer can be started
     * afterwards. Returns false when storage is not mounted writable or when the write throws.
     */
    private boolean saveExcelFile(Context context, String fileName) {

        //check if available and not read only
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.e(TAG, "Storage not available or read only");
            return false;
        }

        boolean success = false;

        //New Workbook
        Workbook wb = new HSSFWorkbook();

        Cell c = null;

        //Cell style for header row
        CellStyle cs = wb.createCellStyle();
        // This header style object is shared by all eight heading cells below, so changing it
        // restyles the whole header row.
        cs.setFillForegroundColor((short) 57);
        cs.setFillPattern(CellStyle.SOLID_FOREGROUND);

        //White font for header row
        Font objFont = wb.createFont();
        objFont.setColor((short) 9);
        cs.setFont(objFont);
        //Cell style for other rows
        CellStyle csAllData = wb.createCellStyle();
        //New Sheet
        Sheet sheet1 = null;
        // The sheet name is fixed, but the header labels come from string resources, so they
        // follow the app's locale.
        sheet1 = wb.createSheet("myOrder");

        // Generate column headings
        Row row = sheet1.createRow(0);
        // Headings fill columns 0 to 7 in the same order the data loop fills them, so each label
        // sits above the field that the loop writes into that column.
        Cell cell_heading = row.createCell(0);
        cell_heading.setCellValue(getResources().getString(R.string.txt_index));
        cell_heading.setCellStyle(cs);

        Cell cell_heading2 = row.createCell(1);
        cell_heading2.setCellValue(getResources().getString(R.string.txt_day));
        cell_heading2.setCellStyle(cs);

        Cell cell_heading3 = row.createCell(2);
        cell_heading3.setCellValue(getResources().getString(R.string.txt_schedule_name));
        cell_heading3.setCellStyle(cs);

        Cell cell_heading4 = row.createCell(3);
        cell_heading4.setCellValue(getResources().getString(R.string.txt_schedule_msg_title));
        cell_heading4.setCellStyle(cs);

        Cell cell_heading5 = row.createCell(4);
        cell_heading5.setCellValue(getResources().getString(R.string.txt_aff_parameter));
        cell_heading5.setCellStyle(cs);

        Cell cell_heading6 = row.createCell(5);
        cell_heading6.setCellValue(getResources().getString(R.string.txt_deseasse));
        cell_heading6.setCellStyle(cs);

        Cell cell_heading7 = row.createCell(6);
        cell_heading7.setCellValue(getResources().getString(R.string.txt_phi));
        cell_heading7.setCellStyle(cs);

        Cell cell_heading8 = row.createCell(7);
        cell_heading8.setCellValue(getResources().getString(R.string.txt_video_url));
        cell_heading8.setCellStyle(cs);

        // POI column widths are in 1/256ths of a character. So 15*200 = 3000 is about 11.7
        // characters for the two short columns, and 150*200 = 30000 is about 117 characters for
        // each of the six text columns.
        sheet1.setColumnWidth(0, (15 * 200));
        sheet1.setColumnWidth(1, (15 * 200));
        sheet1.setColumnWidth(2, (150 * 200));
        sheet1.setColumnWidth(3, (150 * 200));
        sheet1.setColumnWidth(4, (150 * 200));
        sheet1.setColumnWidth(5, (150 * 200));
        sheet1.setColumnWidth(6, (150 * 200));
        sheet1.setColumnWidth(7, (150 * 200));

        // Fill one row per schedule entry
        int i = 0;
        // Sheet row i+1 holds list entry i, because row 0 is the header. An empty list produces a
        // file that holds only the header row.
        for (i = 0; i < arrayListFertilizer.size(); i++) {
            row = sheet1.createRow(i + 1);
            c = row.createCell(0);
            // Column 0 skips the empty-value check the other columns get, so whatever getRow
            // returns is written unchanged.
            c.setCellValue(arrayListFertilizer.get(i).getRow());
            c.setCellStyle(csAllData);

            c = row.createCell(1);
            String stringDays = arrayListFertilizer.get(i).getDays();
            // Null, the text null in any case, and the empty string all become a dash. org.json's
            // getString returns a JSON null as the text null, which is why that text is tested.
            // equalsIgnoreCase(null) returns false for any string. The same check repeats for
            // every text column below.
            if (stringDays == null || stringDays.equalsIgnoreCase("null") || stringDays.equalsIgnoreCase(null) || stringDays.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringDays);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(2);
            String stringPlotSchduleName = arrayListFertilizer.get(i).getPlotScheduleTitle();
            if (stringPlotSchduleName == null || stringPlotSchduleName.equalsIgnoreCase("null") || stringPlotSchduleName.equalsIgnoreCase(null) || stringPlotSchduleName.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringPlotSchduleName);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(3);
            // This local stringMsg shadows the field of the same name, so the export leaves the
            // stored ResponseMessage untouched.
            String stringMsg = arrayListFertilizer.get(i).getPlotscheduleMessage();
            if (stringMsg == null || stringMsg.equalsIgnoreCase("null") || stringMsg.equalsIgnoreCase(null) || stringMsg.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringMsg);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(4);
            String stringAffParameter = arrayListFertilizer.get(i).getAffParameter();
            if (stringAffParameter == null || stringAffParameter.equalsIgnoreCase("null") || stringAffParameter.equalsIgnoreCase(null) || stringAffParameter.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringAffParameter);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(5);
            String stringDesease = arrayListFertilizer.get(i).getDesease();
            if (stringDesease == null || stringDesease.equalsIgnoreCase("null") || stringDesease.equalsIgnoreCase(null) || stringDesease.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringDesease);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(6);
            String stringPhi = arrayListFertilizer.get(i).getPhi();
            if (stringPhi == null || stringPhi.equalsIgnoreCase("null") || stringPhi.equalsIgnoreCase(null) || stringPhi.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringPhi);
            }
            c.setCellStyle(csAllData);

            c = row.createCell(7);
            String stringVideoUrl = arrayListFertilizer.get(i).getScheduleVideo();
            if (stringVideoUrl == null || stringVideoUrl.equalsIgnoreCase("null") || stringVideoUrl.equalsIgnoreCase(null) || stringVideoUrl.equalsIgnoreCase("")) {
                c.setCellValue("-");
            } else {
                c.setCellValue(stringVideoUrl);
            }
            c.setCellStyle(csAllData);
        }

        // The folder is kept in a static field, so the latest export location is shared by all
        // instances. mkdir creates only the last level, so the Downloads directory must already
        // exist, and its boolean result is not read: if creation fails, the failure shows up when
        // FileOutputStream opens the file below.
        excelFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LorraVo_Schedule");

        System.out.println("pdfFolder:" + excelFolder);

        if (!excelFolder.exists()) {
            excelFolder.mkdir();
        }
        File file = new File(excelFolder, fileName);
        System.out.println("File:" + file.getPath());

        FileOutputStream os = null;

        try {
            // success is set as soon as wb.write returns and before the viewer is launched, so
            // failing to open the viewer still yields true.
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            success = true;

            // The file is shared through a content URI from the app's FileProvider authority, with
            // read permission granted to the receiving app, rather than through a file path. The
            // provider's configured paths must cover the export folder, or getUriForFile throws
            // IllegalArgumentException, which the generic catch logs.
            Uri path = FileProvider.getUriForFile(context, "com.synozo.grapesmaster.provider", new File(excelFolder, fileName));
            Intent excelIntent = new Intent(Intent.ACTION_VIEW);
            // This is the MIME type for the binary .xls format, which matches HSSFWorkbook and the
            // .xls file name.
            excelIntent.setDataAndType(path, "application/vnd.ms-excel");
            excelIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(excelIntent);
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            // Any other failure, including ActivityNotFoundException when no app can handle the
            // view intent, is only logged.
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            // Errors while closing are swallowed, so they never change the returned result.
            try {
                if (null != os) {
                    os.close();
                }
            } catch (Exception ex) {
            }
        }
        return success;
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        // Only the read-only mounted state returns true. Any other state, such as unmounted,
        // returns false here and is rejected by isExternalStorageAvailable instead.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted for read and write */
    public static boolean isExternalStorageAvailable() {
        // Only the fully mounted state passes. Read-only mounting reports a different state
        // string, so it returns false.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view under a fixed name each time the activity comes to the foreground,
        // including after returning from the spreadsheet viewer.
        AppController.getInstance().trackScreenView("Fertilizer Schedule List");
    }

    /**
     * Binds the views and creates the list and the progress dialog. It must run before any request
     * method, since all of them use these fields. The save and restore of the layout manager's
     * state acts on the same fresh manager, so it puts back the state it just read.
     */
    public void initialization() {
        myRecyclerView = findViewById(R.id.rvFertilizer);
        relativeLayoutNoDataFound = findViewById(R.id.RLFertilizerNoDataFound);
        relativeLayoutFertilizer = findViewById(R.id.RLFertilizer);

        arrayListFertilizer = new ArrayList<>();

        swipeRefreshLayoutFertilizer = findViewById(R.id.srlFertilizer);
        textViewMessageTitle = findViewById(R.id.tvFertilizerMessage);

        relativeLayoutNoInternet = findViewById(R.id.RLFertilizerNoInternet);
        pd = new TransparentProgressDialog(context, R.drawable.leaves);
        fab = findViewById(R.id.fabFertilizer);
        linearLayoutManager = new LinearLayoutManager(context);
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        Parcelable recyclerViewState = myRecyclerView.getLayoutManager().onSaveInstanceState();
        myRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }

    /**
     * Pull-to-refresh load. Clears the list and notifies the current adapter at once so old rows
     * vanish, then fetches rows currentPage to pageLimit and installs a new adapter over the same
     * list. Progress is shown by the swipe layout's spinner rather than the progress dialog.
     */
    private void webserviceCallSwipe(String type, String keyword, String plotId, String userid, int currentPage, int pageLimit, String ptype, String langId, String accessToken) {
        
        arrayListFertilizer.clear();
        swipeRefreshLayoutFertilizer.setRefreshing(true);
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        try {
            // The adapter is still null if a refresh happens before any first-load response has
            // created it; the try block catches the exception that notifyDataSetChanged then
            // raises.
            fertilizerRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Connectivity is checked before the request is built. When offline, the list stays
        // cleared and the no-internet panel is shown in place of the no-data panel.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // All nine values go into the query string as they are, for example START=1&END=10 for
            // the first page.
            String urlJsonObj = "https://api.grapes.example//api/GetPlotScheduleNew?TYPE=" + type + "&keyword=" + keyword + "&PLOT_ID=" + plotId + "&START=" + currentPage + "&END=" + pageLimit + "&USER_ID=" + userid + "&P_TYPE=" + ptype + "&LANG_ID=" + langId + "&ACCESS_TOKEN" + "=" + accessToken;
            // access token left out of the log
            System.out.println("Fertilizer Url:" + urlJsonObj.substring(0, urlJsonObj.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // ResponseCode 0 is the only success value, and any other code
                                // shows the no-data panel. A missing ResponseMessage or
                                // ResponseCode key throws JSONException, which lands in the catch
                                // with the same result.
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Fertilizer fertilizer = parseObjectFertilizer(jsonArray.getJSONObject(i));
                                        arrayListFertilizer.add(fertilizer);
                                        // Stopping the spinner inside the loop runs once per
                                        // entry. When Data is empty, the loop never runs, and the
                                        // call after the loop stops the spinner.
                                        swipeRefreshLayoutFertilizer.setRefreshing(false);
                                    }

                                    // A new adapter wraps the same list, so later load-more
                                    // responses can append to the list and just notify this
                                    // adapter.
                                    fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, context);
                                    myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                    fertilizerRecyclerAdapter.notifyDataSetChanged();
                                    swipeRefreshLayoutFertilizer.setRefreshing(false);

                                    // An empty Data array still counts as success. It shows the
                                    // no-data panel and hides the message title.
                                    if (arrayListFertilizer.size() == 0) {
                                        fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, context);
                                        myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                                        relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                        textViewMessageTitle.setVisibility(View.GONE);
                                    }
                                } else {
                                    swipeRefreshLayoutFertilizer.setRefreshing(false);
                                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                swipeRefreshLayoutFertilizer.setRefreshing(false);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error leaves the list cleared and shows the no-data
                    // panel along with a toast.
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayoutFertilizer.setRefreshing(false);
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            swipeRefreshLayoutFertilizer.setRefreshing(false);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

    /**
     * First load, run once from onCreate. Sends the same request as the refresh path, but shows
     * the modal progress dialog instead of the swipe spinner. It does not notify an adapter after
     * clearing the list, because none exists yet.
     */
    private void webserviceCall(String type, String keyword, String plotId, String userid, int currentPage, int pageLimit, String PTYPE, String langId, String accessToken) {
        
        arrayListFertilizer.clear();
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String urlJsonObj = "https://api.grapes.example//api/GetPlotScheduleNew?TYPE=" + type + "&keyword=" + keyword + "&PLOT_ID=" + plotId + "&START=" + currentPage + "&END=" + pageLimit + "&USER_ID=" + userid + "&P_TYPE=" + PTYPE + "&LANG_ID=" + langId + "&ACCESS_TOKEN" + "=" + accessToken;
            // access token left out of the log
            System.out.println("Fertilizer Url:" + urlJsonObj.substring(0, urlJsonObj.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Fertilizer fertilizer = parseObjectFertilizer(jsonArray.getJSONObject(i));
                                        arrayListFertilizer.add(fertilizer);
                                        // Each handled outcome dismisses the dialog: success here
                                        // and after the loop, a non-zero code, a parse error, a
                                        // network error and the offline branch.
                                        pd.dismiss();
                                    }

                                    fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, context);
                                    myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                                    fertilizerRecyclerAdapter.notifyDataSetChanged();
                                    pd.dismiss();

                                    if (arrayListFertilizer.size() == 0) {
                                        fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, context);
                                        myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                                        relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                        textViewMessageTitle.setVisibility(View.GONE);
                                        pd.dismiss();
                                    }
                                } else {
                                    pd.dismiss();
                                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Copies thirteen fields from one Data element into a new Fertilizer. The keys are read in
     * order inside a single try, so the first missing key stops the copy. Fields before it are
     * set, fields after it keep whatever the Fertilizer constructor gave them, and the partly
     * filled object is still returned and added to the list.
     */
    public Fertilizer parseObjectFertilizer(JSONObject jsonObject) {
        Fertilizer fertilizer = new Fertilizer();
        try {
            fertilizer.row = jsonObject.getString("Row");
            fertilizer.plotScheduleId = jsonObject.getString("PLOTSCHEDULE_ID");
            fertilizer.plotScheduleTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
            fertilizer.days = jsonObject.getString("DAYS");
            fertilizer.plotScheduleDate = jsonObject.getString("PLOTSCHEDULE_DATE");
            fertilizer.status = jsonObject.getString("STATUS");
            fertilizer.plotscheduleMessage = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
            fertilizer.affParameter = jsonObject.getString("AFF_PARAMETER");
            // The JSON key is spelled DIESEASE, unlike the field it fills. Both names must match
            // the server and the bean exactly as written.
            fertilizer.desease = jsonObject.getString("DIESEASE");
            fertilizer.phi = jsonObject.getString("PHI");
            fertilizer.imageUrl = jsonObject.getString("IMAGE_URL");
            fertilizer.imageUrlAdmin = jsonObject.getString("SCHEDULE_IMGURLADMIN");
            fertilizer.scheduleVideo = jsonObject.getString("SCHEDULE_VIDEO");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fertilizer;
    }

    /**
     * Load-more. Appends the next window to the existing list and notifies the adapter made by the
     * first load or a refresh, without clearing anything or showing progress. A non-zero
     * ResponseCode or a parse error leaves the list as it was; only a network failure or being
     * offline gives feedback.
     */
    private void webserviceCallNext(String type, String keyword, String plotId, String userid, int currentPage, int pageLimit, String pType, String langId, String accessToken) {
        
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String urlJsonObj = "https://api.grapes.example//api/GetPlotScheduleNew?TYPE=" + type + "&keyword=" + keyword + "&PLOT_ID=" + plotId + "&START=" + currentPage + "&END=" + pageLimit + "&USER_ID=" + userid + "&P_TYPE=" + pType + "&LANG_ID=" + langId + "&ACCESS_TOKEN" + "=" + accessToken;
            // access token left out of the log
            System.out.println("Fertilizer next Url:" + urlJsonObj.substring(0, urlJsonObj.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, urlJsonObj,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Fertilizer fertilizer = parseObjectFertilizer(jsonArray.getJSONObject(i));
                                        arrayListFertilizer.add(fertilizer);
                                    }
                                    // This needs fertilizerRecyclerAdapter to exist already, which
                                    // is the case once a first-load or refresh response with code
                                    // 0 has arrived.
                                    fertilizerRecyclerAdapter.notifyDataSetChanged();
                                    myRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            // The offline branch also hides the list. A later successful load-more or refresh
            // makes it visible again; the first-load path never sets its visibility.
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the back button, and every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
