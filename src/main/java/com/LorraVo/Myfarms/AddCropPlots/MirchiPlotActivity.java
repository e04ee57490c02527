/*
 * Shows the activity_mirchi_plot layout and nothing more, since onCreate only calls the base class
 * and sets the content view. The fields below hold crop, variety, soil, irrigation, location and
 * sales team values with their defaults. None of them is bound to a view, read or written by this
 * code, so any logic that fills them has to wire up its views after setContentView.
 */
package com.LorraVo.Myfarms.AddCropPlots;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.bean.CropVarietyBean;
import com.LorraVo.bean.SoilBean;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MirchiPlotActivity extends BaseActivity {

    Context context;
    EditText etCrop;
    EditText etCropVariety;
    EditText etSoilType;
    EditText etDistacefirst;
    EditText etDistancesecand;
    EditText etPruningDate;
    public static EditText etErigationsource;
    EditText etChatniType;
    EditText etTotalArea;
    RadioGroup rgCultivation,rgMethodofwatering;
    RecyclerView rvIrrigation;
    ImageView iv_Camedit;
    Button btnSubmit;
    EditText etRemark;
    RadioGroup rgStructure, rgPurpose;
    ArrayList<CropBean> arrayListCrop = new ArrayList<CropBean>();
    ArrayList<CropBean> arrayListSoilType = new ArrayList<CropBean>();
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<CropVarietyBean>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<CropVarietyBean>();
    ArrayList<SoilBean> arrayListSoilBean = new ArrayList<SoilBean>();
    ArrayList<SoilBean> arrayListIrrigation = new ArrayList<SoilBean>();
    ActionBar mActionBar;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    int pos = -1;
    String CROP_ID = "", CROP_VARIETY_ID = "", CHATNIID = "", SALESTEAM_ID = "", USER_ID = "", PruningDate = "";
    String ST_ID = "", PLOT_SRUCTURE = "", CULTIVATION_TYPE = "", CROPDISTANCE = "", METHOD_OF_WATER = "";
    String CROP_DISTANCE = "", EXPORT_LOCAL = "";
    /**
     * Captured once when the activity instance is constructed, so the year, month and day below
     * reflect that moment and not any later date the user picks.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    /**
     * Calendar.MONTH is zero-based, so a January date gives mMonth = 0, not 1.
     */
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    String stringLattitude = "", Address = "", LANG_ID = "", UserAddress = "", stringProfileImg = "";
    GPSTracker gps;
    public static Handler handlerPlotAcre;
    Double latitude, longitude;
    List<Address> addresses;
    Geocoder geocoder;
    String TalukaId = "", DistrictId = "", Stateid = "", UserId = "", stringLongitude = "", stringCurrentLocation = "";
    /**
     * The sales team id starts at "1" rather than empty, unlike the other id strings in this
     * class, which default to "".
     */
    String stringSalesTeamId = "1", ISPLOT = "";
    String CROP_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call can return its views; it is the
        // only step this onCreate performs.
        setContentView(R.layout.activity_mirchi_plot);
    }
}
