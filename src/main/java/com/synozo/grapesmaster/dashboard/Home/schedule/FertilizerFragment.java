/*
 * Shows a paged list of fertilizer schedule entries for the plot saved in shared preferences,
 * fetched as JSON from a GetPlotScheduleNew endpoint through Volley, and exports the loaded
 * entries to an .xls sheet that is opened in an outside viewer. onCreateView reads the plot, user,
 * type, language and token values, binds the views, then requests entries 1 to 10. Scrolling to
 * the end appends the next block of ten through webserviceCallNext, and a swipe reloads from entry
 * 1 through webserviceCallSwipe. All three request methods fill the single arrayListFertilizer,
 * which the adapter displays and saveExcelFile reads, so the sheet holds only the rows loaded so
 * far. The paging bounds live in static fields shared by every instance and are reset only when a
 * view is created.
 */
package com.synozo.grapesmaster.dashboard.Home.schedule;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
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

public class FertilizerFragment extends Fragment {
    private String stringMsg = "";
    /**
     * stringType and stringKeyword are sent verbatim as the TYPE and keyword query parameters.
     * stringLanguage holds the saved language code that onCreateView maps to stringLangId.
     */
    String stringType = "F", stringKeyword = "None", stringLanguage;
    private String stringCode;
    /**
     * intValue and intLoadLimit are the START and END of the next request. Because they are
     * static, they persist across fragment instances until onCreateView resets them to 1 and 10.
     */
    private static int intLoadLimit, intValue;

    String stringPlotId = "", stringUserId = "",
            stringDeleteCount = "";
    /**
     * Opened only for the reads in onCreateView and closed right after them; no other method uses
     * it.
     */
    SharedPreferenceManager sharedPreferenceManager;
    boolean flag = false;

    private TransparentProgressDialog pd;
    LinearLayoutManager linearLayoutManager;

    RecyclerView myRecyclerView;

    FertilizerRecyclerAdapter fertilizerRecyclerAdapter;
    ArrayList<Fertilizer> arrayListFertilizer;

    RelativeLayout relativeLayoutNoDataFound, relativeLayoutNoInternet, relativeLayoutFertilizer;

    SwipeRefreshLayout swipeRefreshLayoutFertilizer;
    AppCompatTextView textViewMessageTitle;

    static String TAG = "FertilizerFragment";
    private static final int REQUEST_CODE = 100;
    /**
     * Static, so it outlives the instance; every export reassigns it.
     */
    static File excelFolder;
    MovableFloatingActionButton fab;
    /**
     * Renders one line of text into a bitmap exactly as large as the text; here it serves as the
     * floating button's icon.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize); // Text Size
        paint.setColor(textColor); // Text Color
        paint.setTextAlign(Paint.Align.LEFT); // Text Alignment
        // Drawing at y = -ascent puts the top of the tallest glyph at row 0. For example, an
        // ascent of -28 and a descent of 7 give a baseline of 28 and a height of 35 pixels.
        float baseline = -paint.ascent(); // ascent() is negative
        // Width and height are truncated to whole pixels. An empty string measures 0 wide, and
        // Bitmap.createBitmap rejects a zero width, so text must be non-empty.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Wires the floating button to the export. It must run after initialization has bound fab.
     */
    private void clickListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is fixed, so each export overwrites the previous sheet. A false
                // result, from unavailable storage or a failed write, shows the generic error
                // toast.
                if (!saveExcelFile(getActivity(), "myScheduleExcel.xls")) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds an .xls workbook from arrayListFertilizer, writes it under the public Downloads
     * folder and opens it with ACTION_VIEW. It returns true once the write completes, even if no
     * app can then open the file.
     */
    private boolean saveExcelFile(Context context, String fileName) {
        // check if available and not read only
        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            // Storage must be in exactly the mounted state. Any other state, read-only included,
            // aborts before a workbook is built.
            Log.e(TAG, "Storage not available or read only");
            return false;
        }
        boolean success = false;

        // HSSFWorkbook produces the binary .xls format, which matches the file extension and the
        // MIME type used to open the file.
        Workbook wb = new HSSFWorkbook();
        Cell cell = null;

        // Header style: fill colour, fill pattern and font colour are given as raw POI index
        // numbers, and the style is applied only to the eight cells of row 0.
        CellStyle cs = wb.createCellStyle();
        cs.setFillForegroundColor((short) 57);
        cs.setFillPattern((short) 1);

        Font font = wb.createFont();
        font.setColor((short) 9);

        cs.setFont(font);

        // Data cells get this unmodified default style.
        CellStyle cs2 = wb.createCellStyle();

        Sheet sheet1 = null;
        sheet1 = wb.createSheet("myOrder");

        // Generate column headings
        Row row = sheet1.createRow(0);

        // Headings come from string resources, so the column titles follow the app's current
        // locale. Their order (txt_index, txt_day, txt_schedule_name, txt_schedule_msg_title,
        // txt_aff_parameter, txt_deseasse, txt_phi, txt_video_url) must match the cell order of
        // the data rows below.
        cell = row.createCell(0);
        cell.setCellValue(getResources().getString(R.string.txt_index));
        cell.setCellStyle(cs);

        cell = row.createCell(1);
        cell.setCellValue(getResources().getString(R.string.txt_day));
        cell.setCellStyle(cs);

        cell = row.createCell(2);
        cell.setCellValue(getResources().getString(R.string.txt_schedule_name));
        cell.setCellStyle(cs);

        cell = row.createCell(3);
        cell.setCellValue(getResources().getString(R.string.txt_schedule_msg_title));
        cell.setCellStyle(cs);

        cell = row.createCell(4);
        cell.setCellValue(getResources().getString(R.string.txt_aff_parameter));
        cell.setCellStyle(cs);

        cell = row.createCell(5);
        cell.setCellValue(getResources().getString(R.string.txt_deseasse));
        cell.setCellStyle(cs);

        cell = row.createCell(6);
        cell.setCellValue(getResources().getString(R.string.txt_phi));
        cell.setCellStyle(cs);

        cell = row.createCell(7);
        cell.setCellValue(getResources().getString(R.string.txt_video_url));
        cell.setCellStyle(cs);

        // POI widths are in 1/256 of a character. 15 * 200 = 3000 gives about 11 characters for
        // the two short columns, and 100 * 300 = 30000 gives about 117 for the six text columns.
        sheet1.setColumnWidth(0, (15 * 200));
        sheet1.setColumnWidth(1, (15 * 200));
        sheet1.setColumnWidth(2, (100 * 300));
        sheet1.setColumnWidth(3, (100 * 300));
        sheet1.setColumnWidth(4, (100 * 300));
        sheet1.setColumnWidth(5, (100 * 300));
        sheet1.setColumnWidth(6, (100 * 300));
        sheet1.setColumnWidth(7, (100 * 300));


        // Row 0 holds the headings, so item i is written to row i + 1. An empty list yields a
        // sheet with headings only.
        int rowIndex = 0;
        for (int i = 0; i < arrayListFertilizer.size(); i++) {


            rowIndex = rowIndex + 1;

            row = sheet1.createRow(rowIndex);

            cell = row.createCell(0);
            // The Row value is written as-is, with no placeholder for a missing value.
            cell.setCellValue(arrayListFertilizer.get(i).getRow());
            cell.setCellStyle(cs2);

            cell = row.createCell(1);
            String stringDays = arrayListFertilizer.get(i).getDays();
            // A null reference, the text "null" in any case, or an empty string becomes "-". The
            // same test guards each column from 1 to 7. The text "null" is what getString stores
            // when the server sends a JSON null.
            if (stringDays == null || stringDays.equalsIgnoreCase("null") || stringDays.equalsIgnoreCase(null) || stringDays.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getDays());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(2);
            String stringTitle = arrayListFertilizer.get(i).getPlotScheduleTitle();
            if (stringTitle == null || stringTitle.equalsIgnoreCase("null") || stringTitle.equalsIgnoreCase(null) || stringTitle.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getPlotScheduleTitle());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(3);
            String stringMessage = arrayListFertilizer.get(i).getPlotscheduleMessage();
            if (stringMessage == null || stringMessage.equalsIgnoreCase("null") || stringMessage.equalsIgnoreCase(null) || stringMessage.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getPlotscheduleMessage());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(4);
            String stringAffParameter = arrayListFertilizer.get(i).getAffParameter();
            if (stringAffParameter == null || stringAffParameter.equalsIgnoreCase("null") || stringAffParameter.equalsIgnoreCase(null) || stringAffParameter.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getAffParameter());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(5);
            String stringDisease = arrayListFertilizer.get(i).getDesease();
            if (stringDisease == null || stringDisease.equalsIgnoreCase("null") || stringDisease.equalsIgnoreCase(null) || stringDisease.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getDesease());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(6);
            String stringPhi = arrayListFertilizer.get(i).getPhi();
            if (stringPhi == null || stringPhi.equalsIgnoreCase("null") || stringPhi.equalsIgnoreCase(null) || stringPhi.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getPhi());
            }
            cell.setCellStyle(cs2);

            cell = row.createCell(7);
            String stringVideo = arrayListFertilizer.get(i).getScheduleVideo();
            if (stringVideo == null || stringVideo.equalsIgnoreCase("null") || stringVideo.equalsIgnoreCase(null) || stringVideo.equalsIgnoreCase("")) {
                cell.setCellValue("-");
            } else {
                cell.setCellValue(arrayListFertilizer.get(i).getScheduleVideo());
            }
            cell.setCellStyle(cs2);


        }

        // The export folder sits directly under the public Downloads directory. mkdir creates only
        // that last level; if it cannot be created, the FileOutputStream below throws and the
        // method returns false.
        excelFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "LorraVo_Schedule");
        System.out.println("pdfFolder:" + excelFolder);
        if (!excelFolder.exists()) {
            excelFolder.mkdir();
        }

        // Create a path where we will place our List of objects on external storage
        File file = new File(excelFolder, fileName);
        System.out.println("File:" + file.getPath());
        FileOutputStream os = null;

        // FileOutputStream truncates an existing file of the same name, so repeated exports
        // replace the sheet rather than append to it.
        try {
            os = new FileOutputStream(file);
            wb.write(os);
            Log.w("FileUtils", "Writing file" + file);
            // success is set before the viewer is launched, so a later failure in getUriForFile or
            // startActivity is logged by the generic catch but the method still returns true.
            success = true;
            File excelFile = new File(excelFolder, fileName);

            // The authority must match a FileProvider whose paths cover this folder. Otherwise
            // getUriForFile throws IllegalArgumentException, which the generic catch below
            // handles.
            Uri path = FileProvider.getUriForFile(getActivity(), "com.synozo.grapesmaster.provider", excelFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path, "application/vnd.ms-excel");
            // The read grant lets the receiving viewer open the content URI without storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (IOException e) {
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            // The stream is closed in every outcome. A failing close is swallowed and does not
            // change the returned value.
            try {
                if (null != os)
                    os.close();
            } catch (Exception ex) {
            }
        }

        return success;
    }

    /* Checks if external storage is mounted read-only */
    public static boolean isExternalStorageReadOnly() {
        // Only the exact read-only mounted state counts. Unmounted or removed storage returns
        // false here and is rejected by isExternalStorageAvailable instead.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted */
    public static boolean isExternalStorageAvailable() {
        // True only for the fully mounted, writable state.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /**
     * Reports a screen view under a fixed name each time the fragment resumes, including on return
     * from the outside spreadsheet viewer.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView("Fertilizer Schedule List");
    }

    String stringPType = "";
    String stringChatniTYpeNew = "";
    String stringLangId = "";
    String stringAccessToken = "";

    /**
     * Reads the saved identifiers between connectDB and closeDB, builds the views, loads the first
     * page and attaches the paging, refresh and export listeners. initialization must run before
     * any request, because the request methods use the list, dialog and layouts it creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fertilizer, container, false);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");


        sharedPreferenceManager.closeDB();
        // Maps the saved language code to the server's LANG_ID, ignoring case: en is 1, hi is 2,
        // mr is 3, kn is 4, and any other code falls back to 1.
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

        initialization(rootView);
        // Each child of the fertilizer layout slides in, starting 0.2 of the animation's length
        // after the previous child.
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.moveslide);
        LayoutAnimationController controller = new LayoutAnimationController(
                animation, 0.2f);

        relativeLayoutFertilizer.setLayoutAnimation(controller);

        // The export button shows the localized txt_excel label as white 30 px text instead of an
        // icon.
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_excel), 30, Color.WHITE));
        // Resets the shared static bounds so every new view starts at entries 1 to 10, whatever an
        // earlier instance had reached.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
        // Each onLoadMore call from the listener moves the window on by ten and appends the
        // results. From START 1 and END 10 the bounds become 11 and 20, then 21 and 30.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // START is derived from the previous END, not the previous START. Windows
                // therefore never overlap as long as nothing else changes intLoadLimit in between.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
            }
        });
        swipeRefreshLayoutFertilizer.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh restarts at entry 1 but widens END by another ten instead of
                        // resetting it, so one request reloads everything shown plus ten more.
                        // After one scroll load (END 20), a refresh asks for 1 to 30, and the next
                        // scroll load then starts at 31.
                        intValue = 1;
                        intLoadLimit = intLoadLimit + 10;
                        webserviceCallSwipe(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
                    }
                }
        );
        clickListener();
        return rootView;
    }

    /**
     * Binds the views, creates the empty list that the adapter and the export share, and sets up a
     * vertical LinearLayoutManager. It runs once per created view.
     */
    public void initialization(View v) {
        myRecyclerView = v.findViewById(R.id.rvFertilizer);
        relativeLayoutNoDataFound = v.findViewById(R.id.RLFertilizerNoDataFound);
        relativeLayoutFertilizer = v.findViewById(R.id.RLFertilizer);
        arrayListFertilizer = new ArrayList<>();
        swipeRefreshLayoutFertilizer = v.findViewById(R.id.srlFertilizer);
        textViewMessageTitle = v.findViewById(R.id.tvFertilizerMessage);
        relativeLayoutNoInternet = v.findViewById(R.id.RLFertilizerNoInternet);
        // Only webserviceCall, the initial load, shows this progress dialog.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        fab = v.findViewById(R.id.fabFertilizer);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        Parcelable recyclerViewState;
        recyclerViewState = myRecyclerView.getLayoutManager().onSaveInstanceState(); //save recycleview state
        myRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState); // restore recycleview state
    }

    /**
     * Pull-to-refresh reload: it empties the list first, then rebuilds the list and a fresh
     * adapter from the response. The swipe spinner, not the progress dialog, shows that the
     * request is running.
     */
    private void webserviceCallSwipe(String strType, String stringKeyword, String stringPlotId, String userId, int intValue, int intLoadLimit, String type, String stringLangId, String stringAccessToken) {
        arrayListFertilizer.clear();
        swipeRefreshLayoutFertilizer.setRefreshing(true);
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        // The adapter is created only by a successful first-page or refresh response. Before then
        // this call throws and is caught, so the cleared list stays undisplayed until data
        // arrives.
        try {
            fertilizerRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Offline, no request is sent. A toast appears, the no-internet layout replaces the
        // no-data and message views, and the spinner stops.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://farm-api.example//api/GetPlotScheduleNew?TYPE="
                    + strType + "&keyword=" + stringKeyword + "&PLOT_ID="
                    + stringPlotId + "&START=" + intValue
                    + "&END=" + intLoadLimit + "&USER_ID=" + userId + "&P_TYPE=" + type + "&LANG_ID=" + stringLangId;
            // The URL is printed before the access token is appended, so the log line omits the
            // token.
            System.out.println("Fertilizer Url:" + url);
            url = url + "&ACCESS_TOKEN=" + stringAccessToken;
            // Volley delivers both listeners on the main thread, so they can update views and the
            // shared list directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    try {

                        stringMsg = response.getString("ResponseMessage");

                        stringCode = response.getString("ResponseCode");

                        // Only ResponseCode "0" carries data. Any other code just stops the
                        // spinner, leaving the list empty without showing the no-data layout.
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray dataArray = response.getJSONArray("Data");

                            for (int k = 0; k < dataArray.length(); k++) {

                                arrayListFertilizer.add(parseObjectFertilizer(dataArray.getJSONObject(k)));
                                swipeRefreshLayoutFertilizer.setRefreshing(false);
                            }


                            // A new adapter is attached on each refresh. webserviceCallNext later
                            // notifies this adapter after appending to arrayListFertilizer.
                            fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, getActivity());
                            myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            fertilizerRecyclerAdapter.notifyDataSetChanged();
                            swipeRefreshLayoutFertilizer.setRefreshing(false);
                            // An empty Data array shows the no-data layout and hides the message
                            // title; the adapter is rebuilt over the same empty list.
                            if (arrayListFertilizer.size() == 0) {

                                fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, getActivity());
                                myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);


                            }

                        } else {
                            swipeRefreshLayoutFertilizer.setRefreshing(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayoutFertilizer.setRefreshing(false);
                    }

                }
            }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {
                    // A response that arrives after the fragment is detached would fail at
                    // getResources, so the error path returns early when there is no activity.
                    if (getActivity() == null) return;
                    String message = getResources().getString(R.string.txt_something_went_wrong);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    swipeRefreshLayoutFertilizer.setRefreshing(false);

                }
            });
            // AppController's shared queue runs the request asynchronously; this method returns
            // before any response.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            String message = getResources().getString(R.string.txt_error_check_internet);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            swipeRefreshLayoutFertilizer.setRefreshing(false);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);

        }

    }

    /**
     * Initial load for a new view: it clears the list, shows the blocking progress dialog and
     * replaces the adapter with one built from the response data. onCreateView calls it once with
     * entries 1 to 10.
     */
    private void webserviceCall(String strType, String stringKeyword, String stringPlotId, String userId, int intValue, int intLoadLimit, String type, String stringLangId, String stringAccessToken) {
        arrayListFertilizer.clear();
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://farm-api.example//api/GetPlotScheduleNew?TYPE="
                    + strType + "&keyword=" + stringKeyword + "&PLOT_ID="
                    + stringPlotId + "&START=" + intValue
                    + "&END=" + intLoadLimit + "&USER_ID=" + userId + "&P_TYPE=" + type + "&LANG_ID=" + stringLangId;
            System.out.println("Fertilizer Url:" + url);
            url = url + "&ACCESS_TOKEN=" + stringAccessToken;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    try {

                        stringMsg = response.getString("ResponseMessage");

                        stringCode = response.getString("ResponseCode");

                        // A non-zero ResponseCode or a malformed body dismisses the dialog and
                        // shows the no-data layout.
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray dataArray = response.getJSONArray("Data");

                            for (int k = 0; k < dataArray.length(); k++) {

                                arrayListFertilizer.add(parseObjectFertilizer(dataArray.getJSONObject(k)));
                                pd.dismiss();
                            }


                            // webserviceCallNext notifies this adapter after appending, so a
                            // first-page response must succeed before scrolling can refresh the
                            // view.
                            fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, getActivity());
                            myRecyclerView.setAdapter(fertilizerRecyclerAdapter);
                            fertilizerRecyclerAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            if (arrayListFertilizer.size() == 0) {

                                fertilizerRecyclerAdapter = new FertilizerRecyclerAdapter(arrayListFertilizer, getActivity());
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
                    // Volley errors such as timeouts or non-2xx status codes land here. The early
                    // return covers a fragment that was detached while the request ran.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    String message = getResources().getString(R.string.txt_something_went_wrong);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // With no connection, the dialog shown above is dismissed at once and only the
            // no-internet layout stays visible.
            String message = getResources().getString(R.string.txt_error_check_internet);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);

        }
    }

    /**
     * Copies thirteen string fields from one Data element into a Fertilizer. getString throws on
     * the first missing key; the fields after it stay unassigned, and the partly filled object is
     * still returned.
     */
    public Fertilizer parseObjectFertilizer(JSONObject jsonObject) {
        Fertilizer fertilizer = new Fertilizer();

        try {
            // A JSON null comes back from getString as the text "null", which saveExcelFile later
            // replaces with "-".
            fertilizer.row = jsonObject.getString("Row");
            fertilizer.plotScheduleId = jsonObject.getString("PLOTSCHEDULE_ID");
            fertilizer.plotScheduleTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
            fertilizer.days = jsonObject.getString("DAYS");
            fertilizer.plotScheduleDate = jsonObject.getString("PLOTSCHEDULE_DATE");
            fertilizer.status = jsonObject.getString("STATUS");
            fertilizer.plotscheduleMessage = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
            fertilizer.affParameter = jsonObject.getString("AFF_PARAMETER");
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
     * Appends the next block to the existing list without clearing it or showing any progress
     * indicator. It relies on an adapter already created by webserviceCall or webserviceCallSwipe.
     */
    private void webserviceCallNext(String strType, String stringKeyword, String stringPlotId, String userId, int intValue, int intLoadLimit, String type, String stringLangId, String stringAccessToken) {
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://farm-api.example//api/GetPlotScheduleNew?TYPE="
                    + strType + "&keyword=" + stringKeyword + "&PLOT_ID="
                    + stringPlotId + "&START=" + intValue
                    + "&END=" + intLoadLimit + "&USER_ID=" + userId + "&P_TYPE=" + type + "&LANG_ID=" + stringLangId;
            System.out.println("Fertilizer next Url:" + url);
            url = url + "&ACCESS_TOKEN=" + stringAccessToken;
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    try {

                        stringMsg = response.getString("ResponseMessage");

                        stringCode = response.getString("ResponseCode");

                        // Non-zero codes and parse errors leave the list as it was. The bounds
                        // have already moved on in onLoadMore, so scrolling does not request that
                        // block again.
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray dataArray = response.getJSONArray("Data");

                            for (int k = 0; k < dataArray.length(); k++) {

                                arrayListFertilizer.add(parseObjectFertilizer(dataArray.getJSONObject(k)));

                            }

                            // Notifies the whole data set rather than the inserted range, so every
                            // visible row is bound again.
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
                    if (getActivity() == null) return;
                    String message = getResources().getString(R.string.txt_something_went_wrong);
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline, the list itself is hidden along with the no-data view, leaving only the
            // no-internet layout and a toast.
            String message = getResources().getString(R.string.txt_error_check_internet);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);

        }
    }

}
