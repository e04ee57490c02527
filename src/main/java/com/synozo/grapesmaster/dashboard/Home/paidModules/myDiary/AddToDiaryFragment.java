/*
 * Lets the user write a diary note and sends it to a web service as one JSON POST through Volley.
 * onCreateView reads the user and plot ids from SharedPreferenceManager, binds the views through
 * initialization, lets each multi-line field scroll its own text, and wires the buttons through
 * clickListener. Pressing add runs isValid, then getData copies the field text into the string
 * fields, and webserviceCall posts them. A response code of "0", or pressing cancel, pops the back
 * stack and shows a new MyDiaryFragment in the dashboard container. The progress dialog pd is
 * shown before each send and hidden in the response, error and no-connection paths.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.myDiary;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToDiaryFragment extends Fragment {

    String stringNoteTitle;
    String stringNoteDiscription;
    String stringScheduleId = "";
    String stringAffParameter = "";
    AppCompatEditText editTextDesease, editTextPhi;
    /**
     * getData overwrites these with the text of the matching fields before each send, so the empty
     * defaults are only the values before the first click.
     */
    String stringDesease = "";
    String stringPhi = "";

    /**
     * Read once in onCreateView from the "USER_ID" and "SECREATCODE_ID" keys and sent as USER_ID
     * and USERPLOT_ID, so a later change to the stored values is not seen until the view is
     * created again.
     */
    String stringUserId, stringPlotId;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatEditText editTextNoteTitle, editTextNoteDiscription, editTextAffParameter;
    AppCompatButton buttonAddNote;
    AppCompatTextView textViewcancel;
    Validations validations;
    ProgressDialog prog;
    /**
     * Shown with the leaves drawable while the request is in flight.
     */
    private TransparentProgressDialog pd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_to_diary, container, false);
        // This is a process-wide static switch that lets compat widgets load vector drawables from
        // resources, not a setting for this fragment alone.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Shows the keyboard on entry and resizes the window, so fields lower in the form stay
        // reachable above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // connectDB must come before the reads and closeDB after them.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        // Must run before the listener setup below, which uses the edit text fields it assigns;
        // called later, those fields would still be null.
        initialization(view);

        // While a finger is down on the description field, the parent is asked not to intercept
        // touches, so a drag scrolls the field's text instead of the enclosing container;
        // ACTION_UP hands interception back. Returning false lets the EditText still handle the
        // touch itself for focus and cursor.
        editTextNoteDiscription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etAddToDiaryNoteDiscription ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK removes the pointer-index bits, so multi-touch
                    // events still compare equal to the plain ACTION_UP code.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                return false;
            }
        });

        // Same scroll handling as the description field, for the affected-parameter field.
        editTextAffParameter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etAddToDiaryAffParameter ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                return false;
            }
        });

        // Same scroll handling, for the disease field.
        editTextDesease.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etAddToDiaryDesease ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                return false;
            }
        });

        // Same scroll handling, for the last input field.
        editTextPhi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etAddToDiaryPhi ) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                return false;
            }
        });
        clickListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView("Add To Diary");
    }

    /**
     * Creates validations, prog and pd again each time the view is created, since this runs from
     * onCreateView.
     */
    public void initialization(View view) {
        editTextNoteTitle = (AppCompatEditText) view.findViewById(R.id.etAddToDiaryNoteTitle);
        editTextNoteDiscription = (AppCompatEditText) view.findViewById(R.id.etAddToDiaryNoteDiscription);
        buttonAddNote = (AppCompatButton) view.findViewById(R.id.btAddToDiary);
        textViewcancel = (AppCompatTextView) view.findViewById(R.id.tvAddToDiaryCancel);
        validations = new Validations();
        prog = new ProgressDialog(getActivity());
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        editTextAffParameter = (AppCompatEditText) view.findViewById(R.id.etAddToDiaryAffParameter);
        editTextDesease = (AppCompatEditText) view.findViewById(R.id.etAddToDiaryDesease);
        editTextPhi = (AppCompatEditText) view.findViewById(R.id.etAddToDiaryPhi);
    }

    public void clickListener() {
        // Cancel pops the back stack and then replaces the container with a new MyDiaryFragment,
        // so the diary list is rebuilt, not restored. Any exception, such as a null fragment
        // manager after detach, is only printed.
        editTextNoteDiscription.setFocusableInTouchMode(true);
        textViewcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getFragmentManager().popBackStack();
                    getFragmentManager().beginTransaction()
                            .replace(R.id.rlDashboardContainer, new MyDiaryFragment()).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        buttonAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData runs only after isValid passes, so the request is never sent with a
                // blank title or description.
                if (isValid()) {
                    getData();
                    webserviceCall(stringNoteTitle, stringNoteDiscription, stringPlotId, stringUserId, stringScheduleId,
                            stringAffParameter,stringDesease,stringPhi);

                }
            }
        });

    }

    /**
     * The parameters shadow the fields of the same names, so the body uses exactly the values
     * passed in here.
     */
    private void webserviceCall(String stringNoteTitle, String stringNoteDiscription, String stringPlotId, String stringUserId, String stringScheduleId, String stringAffParameter, String stringDesease, String stringPhi) {
        // Shown before the connection check, which is why the no-connection branch below must hide
        // it too.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MEMO_TITLE", stringNoteTitle);
                jsonObject.put("MEMO_MESSAGE", stringNoteDiscription);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                // Sends the field's current value; it starts as an empty string and nothing shown
                // here changes it.
                jsonObject.put("SCHEDULE_ID", stringScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParameter);
                jsonObject.put("DIESEASE_PEST", stringDesease);
                jsonObject.put("P_H_I", stringPhi);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Add to Diary Url:" + "https://grapes-api.example//api/AddDiary");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/AddDiary", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response can arrive after the fragment is detached; returning here
                    // avoids touching the fragment manager or resources without an activity, and
                    // pd is then left as it is.
                    if (getActivity() == null) return;
                    pd.hide();
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        // Read before the code check so both branches can toast it; if the key is
                        // missing, the JSONException is caught below and no toast appears, though
                        // pd is already hidden.
                        String stringResponseMessage = response.getString("ResponseMessage");
                        // The code is compared as a string, ignoring case: for example, "0" leaves
                        // the form for the diary list with the server message, while "1" keeps the
                        // form and its text so the user can retry.
                        if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                            getFragmentManager().popBackStack();
                            getFragmentManager().beginTransaction()
                                    .replace(R.id.rlDashboardContainer, new MyDiaryFragment()).commit();
                            Toast.makeText(getActivity(), stringResponseMessage, Toast.LENGTH_SHORT).show();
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
                    // Any Volley failure, such as a timeout or an error status, ends here with a
                    // generic message, and the form keeps its text.
                    if (getActivity() == null) return;
                    pd.hide();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // AppController's queue runs the request asynchronously, and the callbacks above
            // arrive on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // No request is made, so pd is hidden here directly.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    public void getData() {
        // Copies the text as typed, with no trimming. The three optional fields may be empty
        // strings, and they are sent that way.
        stringNoteTitle = editTextNoteTitle.getText().toString();
        stringNoteDiscription = editTextNoteDiscription.getText().toString();
        stringAffParameter = editTextAffParameter.getText().toString();
        stringDesease = editTextDesease.getText().toString();
        stringPhi = editTextPhi.getText().toString();
    }

    /**
     * Checks the title and then the description. The first blank field gets focus, an inline error
     * and a keyboard toggle, and the method returns false without checking further. It returns
     * true only when Validations finds neither field blank.
     */
    public boolean isValid() {
        if (validations.isBlank(editTextNoteTitle)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextNoteTitle.requestFocus();
            editTextNoteTitle.setError(getResources().getString(R.string.NOTE_TITLE_EMPTY_MESSAGE));
            return false;
        }

        if (validations.isBlank(editTextNoteDiscription)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextNoteDiscription.requestFocus();
            editTextNoteDiscription.setError(getResources().getString(R.string.NOTE_TITLE_EMPTY_DISCRIPTION));
            return false;
        }

        return true;
    }
}
