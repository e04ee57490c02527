/*
 * Shows one observation report fetched from the server by an ID that was saved earlier in shared
 * preferences. onCreateView binds the views through initialization, reads "OR_ID" from preferences
 * and passes it to webserviceCall, which sends a Volley GET request. The response goes through
 * parseObjectViewObservation into a ViewObservation, which is kept in listitems and copied field
 * by field into the text views. Three layouts (report content, no data, no internet) are switched
 * to show the outcome. A progress dialog is shown before the request and dismissed in each branch
 * that handles a result.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.ViewObservation;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no constructor arguments or fragment arguments; the report to show comes from the "OR_ID"
 * preference, so that value must be stored before this fragment is created.
 */
public class ViewObservationReportFragment extends Fragment {

    //declare variable
    RelativeLayout relativeLayoutViewObservation, relativeLayoutNoData, relativeLayoutNoInternet;
    /**
     * One value text view per report field. Each is filled only after a successful response, from
     * the ViewObservation getter of the same meaning.
     */
    AppCompatTextView
            textViewSizeInMM, textViewPhuloraGal, textViewBeriviriation, textViewDate, textViewWeather, textViewDavni, textViewBhuri, textViewKarpaBurshi, textViewJivanu, textViewDiplodia,
            textViewUdaddya, textViewThrips, textViewTudtuda, textViewLalKoli, textViewMilliBug, textViewKhodKid, textViewAllai, textViewKeedOther, textViewNPK, textViewCaMgS,
            textViewCuFeZnMn, textViewBoMoNa, textViewWhiteGrowth, textViewLandHardness, textViewAvgStickCount, textViewTopRise, textViewBunchCount, textViewLeavesCount,
            textViewLeavesSize, textViewBunchPetal, textViewBeadCount, textViewLeavesColor, textViewPhuloraPercent, textViewDiseaseOther, textViewDizziness;

    /**
     * Created in initialization with the host activity. Every read is wrapped in connectDB and
     * closeDB, as onCreateView does.
     */
    SharedPreferenceManager sharedPreferenceManager;
    String stringDate, stringZSizeInMM, stringPhuloraGal, stringBeriveriation, stringDizziness, stringWeather, stringDavni, stringBhuri, stringKarpaBurshi,
            stringKarpaJivanu, stringBotediplodia, stringDiseaqseOther, stringUdaddya, stringThrips, stringTudtuda, stringRedLight, stringMillibug, stringKhodKeed,
            stringAllai, stringKeedOther, stringNPK, stringCaMgS, stringCuFeZnMn, stringBoMoNa, stringWhiteGrowth, stringLandHardness, stringAvgStickCount, stringBunchCount,
            stringTopRise, stringLeavesCount, stringLeavesSize, stringBunchPetal, stringBeadCount, stringLeavesColor, stringPhuloraPercent;


    /**
     * Response code and message from the most recent successful response. Code "0", compared
     * without regard to case, is the only value treated as success.
     */
    private String stringCode, stringMsg;

    /**
     * Starts empty and is replaced by the preference value in onCreateView before any request is
     * built.
     */
    String stringORId = "";
    /**
     * Created in initialization, so initialization must run before webserviceCall calls show on
     * it.
     */
    TransparentProgressDialog pd;
    /**
     * Holds the parsed report. It is cleared at the start of each webserviceCall, so index 0 is
     * always the report from the latest response.
     */
    ArrayList<ViewObservation> listitems = new ArrayList<>();

    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment.
     */
    public ViewObservationReportFragment() {
    }

    /**
     * Order matters here: views and helpers are bound first, then the ID is read, then the request
     * is sent, because webserviceCall touches the layouts and the dialog at once.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //fragment Xml cast to java
        View view = inflater.inflate(R.layout.fragment_view_observation_report, container, false);

        //initialization variable
        initialization(view);

        // The preference store is opened only for this single read and closed straight after it.
        sharedPreferenceManager.connectDB();
        stringORId = sharedPreferenceManager.getString("OR_ID");
        sharedPreferenceManager.closeDB();

        //fetching data from server
        webserviceCall(stringORId);
        // Returns before the server replies; the text views stay empty until the Volley callback
        // fills them.
        return view;
    }

    //analytics code
    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen is counted again, not only the first
        // display.
        super.onResume();
        AppController.getInstance().trackScreenView("Observation Report Detail");
    }

    //initialization variable
    public void initialization(View view) {

        // Must exist before onCreateView reads the report ID, which is why it is created first.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        //textview
        textViewDate = view.findViewById(R.id.tvViewObservationDate);
        textViewWeather = view.findViewById(R.id.tvViewObservationWeatherValue);
        textViewDavni = view.findViewById(R.id.tvViewObservationDavniValue);
        textViewBhuri = view.findViewById(R.id.tvViewObservationBhuriValue);
        textViewKarpaBurshi = view.findViewById(R.id.tvViewObservationKarpa_fungalValue);
        textViewJivanu = view.findViewById(R.id.tvViewObservationKarpa_BiographicalValue);
        textViewDiplodia = view.findViewById(R.id.tvViewObservationBetteODiplodiaValue);
        textViewDiseaseOther = view.findViewById(R.id.tvViewObservationOtherValue);

        // The dialog is built here with the leaves drawable; webserviceCall expects it to be
        // ready.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        textViewUdaddya = view.findViewById(R.id.tvViewObservationUdadyaValue);
        textViewThrips = view.findViewById(R.id.tvViewObservationThripsValue);
        textViewTudtuda = view.findViewById(R.id.tvViewObservationTudtudaValue);
        textViewLalKoli = view.findViewById(R.id.tvViewObservationRedLightValue);
        textViewMilliBug = view.findViewById(R.id.tvViewObservationMilliBugValue);
        textViewKhodKid = view.findViewById(R.id.tvViewObservationKhodKidValue);
        textViewAllai = view.findViewById(R.id.tvViewObservationAllaiValue);
        textViewKeedOther = view.findViewById(R.id.tvViewObservationKeedOtherValue);
        textViewNPK = view.findViewById(R.id.tvViewObservationNPKValue);
        textViewCaMgS = view.findViewById(R.id.tvViewObservationCaMgSValue);
        textViewCuFeZnMn = view.findViewById(R.id.tvViewObservationCuFeZnMnValue);
        textViewBoMoNa = view.findViewById(R.id.tvViewObservationBoMoNaValue);
        textViewWhiteGrowth = view.findViewById(R.id.tvViewObservationLowHighMediumValue);
        textViewLandHardness = view.findViewById(R.id.tvViewObservationLandHardnessValue);
        textViewAvgStickCount = view.findViewById(R.id.tvInsertObservatioAvgStickCountValue);
        textViewTopRise = view.findViewById(R.id.tvViewObservationTopRiseValue);
        textViewBunchCount = view.findViewById(R.id.tvViewObservationBunchCountValue);
        textViewLeavesCount = view.findViewById(R.id.tvViewObservationLeavesCountValue);
        textViewLeavesSize = view.findViewById(R.id.tvViewObservationLeavesSizeValue);
        textViewBunchPetal = view.findViewById(R.id.tvViewObservationBunchPetalValue);
        textViewBeadCount = view.findViewById(R.id.tvViewObservationBeadNumberValue);
        textViewLeavesColor = view.findViewById(R.id.tvViewObservationLeavesColorValue);
        textViewPhuloraPercent = view.findViewById(R.id.tvViewObservationPhuloraPercentValue);

        //relative layout
        relativeLayoutViewObservation = view.findViewById(R.id.rlViewObservation);
        // webserviceCall switches these two message layouts and the report layout between VISIBLE,
        // INVISIBLE and GONE to show the result.
        relativeLayoutNoData = view.findViewById(R.id.rlViewObservationNoDataAvailable);
        relativeLayoutNoInternet = view.findViewById(R.id.rlViewObservationNoInternetAvailable);
        textViewSizeInMM = view.findViewById(R.id.tvViewObservationSizeInMMValue);

        textViewPhuloraGal = view.findViewById(R.id.tvViewObservationPhuloraGalValue);
        textViewBeriviriation = view.findViewById(R.id.tvViewObservationBeriveriationValue);
        textViewDizziness = view.findViewById(R.id.tvViewObservationDizzinessValue);
    }

    /**
     * Loads one report for orId and shows it. Outcomes: success fills the text views; a non-zero
     * code, a JSON problem or a network error shows the no-data layout; no connectivity shows the
     * no-internet layout and hides the report.
     */
    private void webserviceCall(String orId) {
        // Both message layouts are hidden and the list is emptied first, so a repeat call does not
        // keep a state left over from an earlier attempt.
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitems.clear();
        // The dialog is shown before the connectivity check, so the offline branch below also has
        // to dismiss it.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // The report ID is appended as the OR_ID query parameter of a GET request; no request
            // body is sent.
            String url = "https://api.vineyard.example//api/ObservationReport?OR_ID=" + orId;
            // Volley delivers both listeners on the main thread, so they may update views
            // directly.
            JsonObjectRequest jsonObjectRequestForServerPlatform = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The reply can arrive after the fragment has been detached; without this
                    // check the Toast and resource calls would have no context.
                    if (getActivity() == null) return;
                    try {

                        // Both keys are read before the code is checked. If either is missing, a
                        // JSONException is thrown and the catch below shows the no-data layout.
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        if (stringCode.equalsIgnoreCase("0")) {

                            //Toast message from server
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();

                            // Only the first element of "Data" is used. An empty array makes
                            // getJSONObject(0) throw a JSONException, which leads to the no-data
                            // layout.
                            JSONArray jsonArray = response.getJSONArray("Data");
                            ViewObservation viewObservation = parseObjectViewObservation(jsonArray.getJSONObject(0));
                            listitems.add(viewObservation);
                            // The dialog is dismissed before the views are filled.
                            pd.dismiss();

                            // Index 0 is the element added just above, because the list was
                            // cleared at the start of this call.
                            String date = listitems.get(0).getORDate();
                            String weather = listitems.get(0).getWeather();
                            String davni = listitems.get(0).getDavni();
                            String bhuri = listitems.get(0).getBhuri();
                            String karpaBurshi = listitems.get(0).getKarpaBurshi();
                            String karpaJivanu = listitems.get(0).getKarpaJivanu();
                            String botediplodia = listitems.get(0).getBotediplodia();
                            String otherDisease = listitems.get(0).getOtherDisease();
                            String udsddya = listitems.get(0).getUdsddya();
                            String thrips = listitems.get(0).getThrips();
                            String tudtudya = listitems.get(0).getTudtudya();
                            String lalKoli = listitems.get(0).getLalKoli();
                            String milliBug = listitems.get(0).getMilliBug();
                            String khodKeed = listitems.get(0).getKhodKeed();
                            String allai = listitems.get(0).getAllai();
                            String otherKeed = listitems.get(0).getOtherKeed();
                            String npk = listitems.get(0).getNpk();
                            String caMgS = listitems.get(0).getCaMgS();
                            String cuFeZnMn = listitems.get(0).getCuFeZnMn();
                            String boMoNa = listitems.get(0).getBoMoNa();
                            String whiteGrowth = listitems.get(0).getWhiteGrowth();
                            String landHardness = listitems.get(0).getLandHardness();
                            String avgStickCount = listitems.get(0).getAvgStickCount();
                            String topRise = listitems.get(0).getTopRise();
                            String bunchCount = listitems.get(0).getBunchCount();
                            String leavesCount = listitems.get(0).getLeavesCount();
                            String leavesSize = listitems.get(0).getLeavesSize();
                            String bunchPetal = listitems.get(0).getBunchPetal();
                            String beadCount = listitems.get(0).getBeadCount();
                            String leavesColor = listitems.get(0).getLeavesColor();
                            String phuloraPer = listitems.get(0).getPhuloraPer();
                            String sizeInMM = listitems.get(0).getSizeInMM();
                            String phuloraGal = listitems.get(0).getPhuloraGal();
                            String beriveriation = listitems.get(0).getBeriveriation();
                            String dizziness = listitems.get(0).getDizziness();


                            // The values are shown exactly as the server sent them, with no
                            // formatting or unit added.
                            textViewDate.setText(date);
                            textViewWeather.setText(weather);
                            textViewDavni.setText(davni);
                            textViewBhuri.setText(bhuri);
                            textViewKarpaBurshi.setText(karpaBurshi);
                            textViewJivanu.setText(karpaJivanu);
                            textViewDiplodia.setText(botediplodia);
                            textViewDiseaseOther.setText(otherDisease);
                            textViewUdaddya.setText(udsddya);
                            textViewThrips.setText(thrips);
                            textViewTudtuda.setText(tudtudya);
                            textViewLalKoli.setText(lalKoli);
                            textViewMilliBug.setText(milliBug);
                            textViewKhodKid.setText(khodKeed);
                            textViewAllai.setText(allai);
                            textViewKeedOther.setText(otherKeed);
                            textViewNPK.setText(npk);
                            textViewCaMgS.setText(caMgS);
                            textViewCuFeZnMn.setText(cuFeZnMn);
                            textViewBoMoNa.setText(boMoNa);
                            textViewWhiteGrowth.setText(whiteGrowth);
                            textViewLandHardness.setText(landHardness);
                            textViewAvgStickCount.setText(avgStickCount);
                            textViewTopRise.setText(topRise);
                            textViewBunchCount.setText(bunchCount);
                            textViewLeavesCount.setText(leavesCount);
                            textViewLeavesSize.setText(leavesSize);
                            textViewBunchPetal.setText(bunchPetal);
                            textViewBeadCount.setText(beadCount);
                            textViewLeavesColor.setText(leavesColor);
                            textViewPhuloraPercent.setText(phuloraPer);
                            textViewSizeInMM.setText(sizeInMM);
                            textViewPhuloraGal.setText(phuloraGal);
                            textViewBeriviriation.setText(beriveriation);
                            textViewDizziness.setText(dizziness);

                            if (listitems.size() == 0) {
                                relativeLayoutViewObservation.setVisibility(View.INVISIBLE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }
                        } else {
                            // Server-side failure: the server's own message is shown together with
                            // the no-data layout.
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // A malformed or incomplete body is only logged; the user sees the no-data
                        // layout.
                        e.printStackTrace();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same detached-fragment guard as in onResponse, because getResources needs an
                    // attached fragment.
                    if (getActivity() == null) return;
                    // Volley reports connection failures, timeouts and non-success HTTP statuses
                    // here; all of them get the same generic message.
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    pd.dismiss();
                }
            });
            // The request is added to the app-wide queue and runs asynchronously; this method
            // returns at once.
            AppController.getInstance().addToRequestQueue(jsonObjectRequestForServerPlatform);
        } else {
            //No internet connection
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            // No connectivity: the no-internet layout replaces the report area and nothing is
            // sent.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutViewObservation.setVisibility(View.INVISIBLE);
            pd.dismiss();
        }
    }

    /**
     * Copies the server's upper-case keys into the matching ViewObservation fields, one getString
     * call per field. getString turns non-string values such as numbers into their text form. A
     * missing key throws at that point, so the fields after it keep their defaults and the partly
     * filled object is still returned. Example: if "THRIPS" is absent, every field from thrips
     * down to regDate stays unset.
     */
    public ViewObservation parseObjectViewObservation(JSONObject jsonObject) {
        ViewObservation viewObservation = new ViewObservation();
        try {
            viewObservation.userId = jsonObject.getString("USER_ID");
            viewObservation.plotId = jsonObject.getString("PLOT_ID");
            viewObservation.ORDate = jsonObject.getString("OR_DATE");
            viewObservation.weather = jsonObject.getString("WEATHER");
            viewObservation.davni = jsonObject.getString("DAVANI");
            viewObservation.bhuri = jsonObject.getString("BHURI");
            viewObservation.karpaBurshi = jsonObject.getString("KARPA_BURSHI");
            viewObservation.karpaJivanu = jsonObject.getString("KARPA_JIVANU");
            viewObservation.botediplodia = jsonObject.getString("BOTEDIPLODIA");
            viewObservation.otherDisease = jsonObject.getString("OTHER_DISEASE");
            viewObservation.udsddya = jsonObject.getString("UDADHYA");
            viewObservation.thrips = jsonObject.getString("THRIPS");
            viewObservation.tudtudya = jsonObject.getString("TUDTUDA");
            viewObservation.lalKoli = jsonObject.getString("LALKOLI");
            viewObservation.milliBug = jsonObject.getString("MILIBUG");
            viewObservation.khodKeed = jsonObject.getString("KHODKID");
            viewObservation.allai = jsonObject.getString("ALI");
            viewObservation.otherKeed = jsonObject.getString("OTHER_KID");
            viewObservation.npk = jsonObject.getString("NPK");
            viewObservation.caMgS = jsonObject.getString("CA_MG_S");
            viewObservation.cuFeZnMn = jsonObject.getString("CU_FE_ZN_MN");
            viewObservation.boMoNa = jsonObject.getString("BO_MO_NA");
            viewObservation.whiteGrowth = jsonObject.getString("PADHRYA_MULICHI_VADH");
            viewObservation.landHardness = jsonObject.getString("JAMINICHA_KADAKPNA");
            viewObservation.avgStickCount = jsonObject.getString("AVG_KADI");
            viewObservation.topRise = jsonObject.getString("SHENDHA_VADH");
            viewObservation.bunchCount = jsonObject.getString("GHADH_SANKHYA");
            viewObservation.leavesCount = jsonObject.getString("KADIVARIL_PAN_SANKHYA");
            viewObservation.leavesSize = jsonObject.getString("PANACHE_AKARMAN");
            viewObservation.bunchPetal = jsonObject.getString("GHADATIL_POKLI");
            viewObservation.beadCount = jsonObject.getString("MANI_SANKHYA");
            viewObservation.leavesColor = jsonObject.getString("PANACHA_RANG");
            viewObservation.phuloraPer = jsonObject.getString("FULLORA_PER");
            viewObservation.sizeInMM = jsonObject.getString("MANI_SIZE_MM");
            viewObservation.phuloraGal = jsonObject.getString("FULLORA_GAL");
            viewObservation.beriveriation = jsonObject.getString("BERIVARIATION");
            viewObservation.dizziness = jsonObject.getString("PICHKEPANA");
            viewObservation.regDate = jsonObject.getString("REG_DATE");

        } catch (JSONException e) {
            // Only logged; the caller gets no sign that parsing stopped early.
            e.printStackTrace();
        }
        return viewObservation;
    }
}
