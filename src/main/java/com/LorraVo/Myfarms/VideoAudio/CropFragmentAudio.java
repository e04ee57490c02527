/*
 * A fragment that fetches audio items for the saved crop and shows them in a list. onCreateView
 * reads user, language and crop ids from SharedPreferenceManager, creates a progress dialog and
 * calls webservice, so each new view sends one POST. A zero ResponseCode turns each DATA entry
 * into a CropAudioBean through parseVideoBean and sets a new CropAudioAdapter. Other codes show
 * the server's message, and request errors show the no-data layout.
 */
package com.LorraVo.Myfarms.VideoAudio;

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

public class CropFragmentAudio extends Fragment {
    /**
     * The list is reused across loads: it is cleared before each request and again before it is
     * refilled.
     */
    ArrayList<CropAudioBean>arrayList = new ArrayList<>();
    RecyclerView rvVideo;
    RelativeLayout rlNoDataFound;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID="";
    String LANG_ID="";
    String CROP_ID="";
    public static Handler handler;
    public CropFragmentAudio() {
        // Required empty public constructor
    }

    	@Override
    	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    		View rootView = layoutInflater.inflate(R.layout.fragment_crop_audio, viewGroup, false);
    		rvVideo=(RecyclerView)rootView.findViewById(R.id.rvVideo);
            rlNoDataFound=(RelativeLayout)rootView.findViewById(R.id.rlNoDataFound);
        rvVideo.setLayoutManager(new LinearLayoutManager(getContext()));

        // Preferences are read between connectDB and closeDB, and this must happen before
        // webservice builds the request body.
        sharedPreferenceManager= new SharedPreferenceManager(getContext());
        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID=sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();

        // The dialog must exist before webservice runs, because webservice shows it first thing.
        pd=new TransparentProgressDialog(getContext(),R.drawable.progress_image);

        webservice();
   		return rootView;
    	}

    private void webservice() {
        // The dialog is shown before the connection check, so the offline branch has to dismiss it
        // too.
        pd.show();

        if(ConnectionDetector.getInstance(getContext()).isConnectionAvailable()){
            arrayList.clear();
            System.out.println("AUDDDIIOOD:"+"https://farmservice.example/api/VideoAudio");
            JSONObject json=new JSONObject();
            try {
                json.put("START",0);
                json.put("END",10000);
                json.put("WORD","");
                json.put("EXTRA1","");
                json.put("EXTRA2","");
                json.put("EXTRA3","");
                json.put("LANG_ID",LANG_ID);
                json.put("USER_ID", USER_ID);
                json.put("CROP_ID", CROP_ID);
                // TASK and TYPE are sent as fixed strings alongside the preference ids.
                json.put("TASK", "Audio Crop");
                json.put("TYPE", "Audio");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("AUDDDIIOOD"+json.toString());

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://farmservice.example/api/VideoAudio", json,new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A reply that arrives after the screen is gone finds no context and no
                    // window for the dialog, so it is dropped.
                    if (getActivity() == null) return;
                    try {
                        String code= response.getString("ResponseCode");
                        String message= response.getString("ResponseMessage");
                        System.out.println("AUDDDIIOOD"+response.toString());
                        // Only "0" counts as success.
                        if(code.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray data=response.getJSONArray("DATA");
                            pd.dismiss();
                            // Clearing again here stops overlapping replies from stacking rows.
                            arrayList.clear();
                            for (int i=0;i<data.length();i++){
                                arrayList.add(parseVideoBean(data.getJSONObject(i)));
                            }
                            CropAudioAdapter adapter=new CropAudioAdapter(getContext(),arrayList);
                            rvVideo.setAdapter(adapter);
                            // An empty DATA array shows the no-data layout; any entries hide it.
                            if(arrayList.size()==0){
                                rlNoDataFound.setVisibility(View.VISIBLE);
                            }else {
                                rlNoDataFound.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                            // For a non-zero code, the server's ResponseMessage text is shown to
                            // the user.
                            Toast.makeText(getContext(),message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any JSON exception only dismisses the dialog and leaves the views as
                        // they were.
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The trace is printed even when the fragment is detached, but then the method
                    // returns before it touches the dialog or the views.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    rlNoDataFound.setVisibility(View.VISIBLE);
                }
            });


            AppController.getInstance().addToRequestQueue(jsObjRequest);
        }else {
            pd.dismiss();
            Toast.makeText(getContext(),"Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keys are read in order; the first missing one throws and leaves the later fields unassigned,
     * but the bean is still returned and added to the list.
     */
    private CropAudioBean parseVideoBean(JSONObject jsonObject) {
        CropAudioBean cropAudioBean = new CropAudioBean();
        try {
            cropAudioBean.Row = jsonObject.getString("Row");
            cropAudioBean.AUDIO_ID = jsonObject.getString("AUDIO_ID");
            cropAudioBean.AUDIO_TITLE = jsonObject.getString("AUDIO_TITLE");
            cropAudioBean.AUDIO_URL = jsonObject.getString("AUDIO_URL");
            cropAudioBean.AUDIO_DESCRIPTION = jsonObject.getString("AUDIO_DESCRIPTION");
            cropAudioBean.IMAGE = jsonObject.getString("IMAGE");
            cropAudioBean.AUDIO_TYPE = jsonObject.getString("AUDIO_TYPE");
            cropAudioBean.STATUS = jsonObject.getString("STATUS");
            cropAudioBean.REG_DATE = jsonObject.getString("REG_DATE");

        }catch (Exception e){
            e.printStackTrace();
        }

        return cropAudioBean;
    }

}
