/*
 * Lets the user choose between viewing earlier observation reports and starting a new one. Each
 * button first checks connectivity through ConnectionDetector. When online it replaces the
 * dashboard container with ObservationCategoryFragment or InsertObservationFragment and adds the
 * swap to the back stack; otherwise it only shows a toast. The KenBurnsView gets a listener whose
 * callbacks do nothing.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.Transition;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;

import mehdi.sakout.fancybuttons.FancyButton;

public class ObservationTblSelectionFragment extends Fragment {

    KenBurnsView kbv;
    FancyButton buttonOldReport, buttonNewReport;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_observation_tbl_selection, container, false);
        kbv = (KenBurnsView) view.findViewById(R.id.kemObservationTableSelection);
        buttonOldReport = (FancyButton) view.findViewById(R.id.btObservationTableSelectionOldReprt);
        buttonNewReport = (FancyButton) view.findViewById(R.id.btObservationTableSelectionNewReprt);

        // Both transition callbacks are empty, so this listener leaves the animation unchanged.
        kbv.setTransitionListener(new KenBurnsView.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
            }
        });

        buttonNewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // addToBackStack(null) lets the back button return to this selection screen
                    // from the new report form.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.rlDashboardContainer, new InsertObservationFragment())
                            .addToBackStack(null)
                            .commit();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonOldReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // The check above runs before navigating because ObservationCategoryFragment
                    // requests its list from the network as soon as its view is created.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.rlDashboardContainer, new ObservationCategoryFragment())
                            .addToBackStack(null)
                            .commit();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under "Observation Report" each time the fragment resumes, including
        // on return from the back stack.
        AppController.getInstance().trackScreenView("Observation Report");

    }
}
