/*
 * Lists audio entries fetched from a remote endpoint for the stored user and language.
 * onCreateView inflates the layout, reads USER_ID, LANGUAGE_ID and CROP_ID from
 * SharedPreferenceManager, creates the progress dialog and then calls webservice once. That method
 * POSTs a JSON body with Volley. On success, the response listener fills arrayList through
 * parseVideoBean and sets a new CropAudioAdapter. Non-zero response codes show the server's
 * message as a toast, and transport errors show the no-data layout.
 */
package com.LorraVo.ui.VideoAudio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.CropAudioAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.CropAudioBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentAudio extends Fragment {
    RecyclerView rvVideo;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANG_ID = "";
    TransparentProgressDialog pd;
    ArrayList<CropAudioBean> arrayList = new ArrayList<CropAudioBean>();
    public static Handler handler;
    RelativeLayout rlNoDataFound;
    String CROP_ID = "";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_audio, container, false);


        rvVideo = (RecyclerView) root.findViewById(R.id.rvVideo);
        rlNoDataFound = (RelativeLayout) root.findViewById(R.id.rlNoDataFound);
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));

        sharedPreferenceManager = new SharedPreferenceManager(getContext());
        // The store is opened before the reads and closed right after them.
        sharedPreferenceManager.connectDB();

        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();
        // The dialog must exist before webservice runs, because its first step shows the dialog.
        pd = new TransparentProgressDialog(getContext(), R.drawable.progress_image);
        webservice();
        return root;
    }

    private void webservice() {
        // The dialog is shown before the connectivity check, which is why the offline branch must
        // dismiss it again.
        pd.show();
        if (ConnectionDetector.getInstance(getContext()).isConnectionAvailable()) {
            // Clears old entries before sending; the response listener clears again before
            // filling.
            arrayList.clear();

            System.out.println("AUDDDIIOOD:https://api.vineyard-service.example/api/VideoAudio");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", "");
                jsonObject.put("TASK", "Audio");
                // TASK and TYPE are both fixed to "Audio", and CROP_ID is sent empty.
                jsonObject.put("TYPE", "Audio");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("AUDDDIIOOD" + jsonObject.toString());

            JsonObjectRequest strobjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://api.vineyard-service.example/api/VideoAudio",
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {


                                String response_code = response.getString("ResponseCode");
                                String response_message = response.getString("ResponseMessage");
                                System.out.println("AUDDDIIOOD" + response.toString());
                                // A ResponseCode of "0" counts as success.
                                if (response_code.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArray = response.getJSONArray("DATA");


                                    pd.dismiss();
                                    // Clearing here means each delivered response replaces the
                                    // list instead of adding to it.
                                    arrayList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseVideoBean(jsonArray.getJSONObject(i)));
                                    }
                                    CropAudioAdapter adapter = new CropAudioAdapter(getContext(), arrayList);
                                    rvVideo.setAdapter(adapter);
                                    // For example, two DATA objects give two rows and hide
                                    // rlNoDataFound, while an empty array shows it.
                                    if (arrayList.size() == 0) {
                                        rlNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoDataFound.setVisibility(View.GONE);
                                    }


                                } else {
                                    pd.dismiss();
                                    // For any non-zero code, the server's ResponseMessage is
                                    // shown, and the list and adapter stay unchanged.
                                    Toast.makeText(getContext(), response_message, Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception error) {
                                // A missing field or a malformed entry lands here. The dialog
                                // closes, but the no-data view is not updated.
                                error.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    // Unlike a parse failure, a transport error does show the no-data layout.
                    rlNoDataFound.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(strobjRequest);
        } else {
            pd.dismiss();
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the audio fields by name. If a key is missing, the exception stops at that field, the
     * fields after it keep their defaults, and the bean is still returned and added to the list.
     */
    private CropAudioBean parseVideoBean(JSONObject jsonObject) {
        CropAudioBean bean = new CropAudioBean();
        try {
            bean.Row = jsonObject.getString("Row");
            bean.AUDIO_ID = jsonObject.getString("AUDIO_ID");
            bean.AUDIO_TITLE = jsonObject.getString("AUDIO_TITLE");
            bean.AUDIO_URL = jsonObject.getString("AUDIO_URL");
            bean.AUDIO_DESCRIPTION = jsonObject.getString("AUDIO_DESCRIPTION");
            bean.IMAGE = jsonObject.getString("IMAGE");
            bean.AUDIO_TYPE = jsonObject.getString("AUDIO_TYPE");
            bean.STATUS = jsonObject.getString("STATUS");
            bean.REG_DATE = jsonObject.getString("REG_DATE");

        } catch (Exception error) {
            error.printStackTrace();
        }
        return bean;
    }

}
