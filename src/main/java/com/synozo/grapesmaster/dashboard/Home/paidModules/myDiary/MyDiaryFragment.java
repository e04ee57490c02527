/*
 * Loads the user's diary notes for the stored plot and shows them in a RecyclerView, rebuilding
 * the list on each load. webserviceDiary runs once from onCreateView and again whenever
 * handlerDiary receives message 0. The handler runs on the main looper and is recreated with each
 * view, so the static field points at the newest instance. Each JSON entry becomes a Diary through
 * parseObjectDiary, and the add button swaps the dashboard container to AddToDiaryFragment on the
 * back stack.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.myDiary;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.MyDiaryRecyclerAdapter;
import com.synozo.grapesmaster.beans.Diary;
import com.synozo.grapesmaster.constants.IUrls;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's diary notes for the current plot (GET AddDiary?USER_ID&USERPLOT_ID). A note opens
 * MyDiaryDetailActivity through MyDiaryRecyclerAdapter; "Add note" opens AddToDiaryFragment.
 * handlerDiary reloads the list (message 0), e.g. after a note was edited.
 */
public class MyDiaryFragment extends Fragment {

    /**
     * Static so other screens can post to it without holding this fragment; it stays set after the
     * fragment goes away, and the isAdded check then drops messages.
     */
    public static Handler handlerDiary;

    private RecyclerView recyclerView;
    private TextView textViewNoData;
    private TransparentProgressDialog pd;
    /**
     * Reused across loads: cleared at the start of each one and refilled by the response listener.
     */
    private final ArrayList<Diary> arrayListDiary = new ArrayList<>();
    private String stringUserId = "", stringPlotId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_diary, container, false);
        recyclerView = view.findViewById(R.id.rvMyDiary);
        textViewNoData = view.findViewById(R.id.tvMyDiaryNoData);
        Button buttonAdd = view.findViewById(R.id.btMyDiaryAdd);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        // Plot id from the SECREATCODE_ID preference, sent as the plot value in the query string.
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the whole dashboard container rather than this fragment's view. Back
                // returns here, and recreating the view runs onCreateView, which reloads the list.
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new AddToDiaryFragment())
                        .addToBackStack(null).commit();
            }
        });

        handlerDiary = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Other message codes are consumed and ignored; isAdded blocks a reload once the
                // fragment is detached, when getActivity would be null.
                if (msg.what == 0 && isAdded()) {
                    webserviceDiary();
                }
                return true;
            }
        });

        webserviceDiary();
        return view;
    }

    private void webserviceDiary() {
        arrayListDiary.clear();
        // The adapter from an earlier load was built on this list, so it is told about the clear
        // before the reload starts.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        textViewNoData.setVisibility(View.GONE);
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            // Offline reuses the no-data text, since this screen has no separate no-internet view.
            textViewNoData.setVisibility(View.VISIBLE);
            return;
        }
        pd.show();
        // Built by plain concatenation: GET_DIARY_USER_ID, the user id, MEMO_PLOT_ID and then the
        // plot id, with no encoding of the ids.
        String url = IUrls.GET_DIARY_USER_ID + stringUserId + IUrls.MEMO_PLOT_ID + stringPlotId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) return;
                pd.dismiss();
                try {
                    if (response.getString("ResponseCode").equals("0")) {
                        JSONArray data = response.getJSONArray("Data");
                        for (int i = 0; i < data.length(); i++) {
                            // A note missing a field is still added, because parseObjectDiary
                            // catches the exception and returns a partly filled Diary.
                            arrayListDiary.add(parseObjectDiary(data.getJSONObject(i)));
                        }
                    } else {
                        Toast.makeText(getActivity(), response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new adapter is attached on every reply, even after an error code or parse
                // failure, so the view always matches arrayListDiary.
                recyclerView.setAdapter(new MyDiaryRecyclerAdapter(arrayListDiary, getActivity()));
                textViewNoData.setVisibility(arrayListDiary.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                // A network or HTTP failure leaves the list empty and shows the no-data text.
                textViewNoData.setVisibility(View.VISIBLE);
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * MEMO_DATE comes as month-day-year, which MyDiaryRecyclerAdapter splits on '-'.
     */
    private Diary parseObjectDiary(JSONObject jsonObject) {
        // Keys are read in this order and the first missing one skips the rest, so later Diary
        // fields keep their defaults while the Diary is still returned.
        Diary diary = new Diary();
        try {
            diary.row = jsonObject.getString("Row");
            diary.userMemoId = jsonObject.getString("USER_MEMO_ID");
            diary.memoTitle = jsonObject.getString("MEMO_TITLE");
            diary.memoDescription = jsonObject.getString("MEMO_MESSAGE");
            diary.memoDate = jsonObject.getString("MEMO_DATE");
            diary.day = jsonObject.getString("DAY");
            diary.time = jsonObject.getString("Time");
            diary.funParameter = jsonObject.getString("FUN_PARAMETER");
            diary.deseasePest = jsonObject.getString("DIESEASE_PEST");
            diary.phi = jsonObject.getString("P_H_I");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diary;
    }
}
