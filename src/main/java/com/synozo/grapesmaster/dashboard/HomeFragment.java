/*
 * Home dashboard: reads the user id, draws a text label into a bitmap for the floating button,
 * fills an auto-cycling slider with advertisement images from a local DataSourceAdSlider, and
 * wires tiles that open the gallery categories, plot registration and bank details. onCreateView
 * must call initialization before setData and clickListener, because initialization creates
 * treeMap and finds sliderLayout and the tile views they use. The slider cycles between onResume
 * and onStop. The device location is stored in static fields when it can be read.
 */
package com.synozo.grapesmaster.dashboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.AdvertisementSlider;
import com.synozo.grapesmaster.dao.DataSourceAdSlider;
import com.synozo.grapesmaster.dashboard.Home.GaleryCategoryFragment;
import com.synozo.grapesmaster.dashboard.Home.bankDetail.BankDetailActivity;
import com.synozo.grapesmaster.dashboard.Home.plotRegistration.MyPlotFragment;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.MovableFloatingActionButton;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.TreeMap;

public class HomeFragment extends Fragment implements ViewPagerEx.OnPageChangeListener {

    private Dialog dialog;
    private String stringUserId;
    private String stringCode;
    private String stringMsg;
    /**
     * Overwritten in onCreateView with the parsed USER_ID.
     */
    private int UserId = 1;

    MovableFloatingActionButton fab;
    LinearLayout linearLayoutGallary, linearLayoutPGallary, linearLayoutPlotRegistration;
    AppCompatButton buttonDoPayment, buttonUserManual, buttonUpdateApp;
    AppCompatImageView imageViewDialogCancel;
    SliderLayout sliderLayout;
    PagerIndicator pagerIndicator;
    ArrayList<AdvertisementSlider> imageArrayList = new ArrayList<>();
    /**
     * Keyed by title, so slides appear in title order, and records sharing a title collapse into
     * one slide that uses the URL of the last such record.
     */
    private TreeMap<String, String> treeMap;
    public LinearLayout linearLayout;

    GPSTracker gps;
    /**
     * Static, so the values are shared by all instances. They stay 0.0 until a location is read
     * and keep the last value after that.
     */
    public static double latitude;
    public static double longitude;
    SharedPreferenceManager sharedPreferenceManager;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.home_new_layout, container, false);

        initialization(view);

        sharedPreferenceManager=new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // USER_ID must hold decimal integer text, for example "42" gives 42; any other text makes
        // parseInt throw NumberFormatException from onCreateView.
        UserId=Integer.parseInt(stringUserId);

        // Paint text size is in pixels, so the label is drawn 20 pixels high in white.
        fab.setImageBitmap(textAsBitmap(getResources().getString(R.string.txt_do_money),  20, Color.WHITE));


        linearLayout.setVisibility(View.VISIBLE);
        setData();
        clickListener();

        gps = new GPSTracker(getActivity());

        // When no location is available, a settings alert is shown and latitude and longitude keep
        // their previous values.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }

        return view;
    }

    @Override

    public void onResume() {

        super.onResume();

        // Paired with stopAutoCycle in onStop, so the slider runs only while the fragment is
        // visible.
        sliderLayout.startAutoCycle();

        AppController.getInstance().trackScreenView("Home");

    }

    /**
     * Sizes the bitmap to fit the text exactly: width is the measured text width cut to an int,
     * and height is baseline plus descent. For example, with ascent -15 and descent 4, the
     * baseline is 15 and the height is 19. Empty text gives width 0, and createBitmap rejects that
     * with IllegalArgumentException.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * These page-change callbacks are registered in setData and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Copies the stored ad records into treeMap at once but adds the slides only after a 3000 ms
     * delay. The indicator, animation and interval are set right away, before any slide exists.
     */
    public void setData(){

        DataSourceAdSlider dataSourceAdSlider = DataSourceAdSlider.getInstance(getActivity());
        // open is called before getRecords reads the stored rows.
        dataSourceAdSlider.open();
        imageArrayList = dataSourceAdSlider.getRecords();
        System.out.println("listitems"+imageArrayList.size());

        // Titles are TreeMap keys under natural ordering, so a null title makes put throw
        // NullPointerException.
        for (int i = 0; i < imageArrayList.size(); i++) {
            treeMap.put(imageArrayList.get(i).getTitle(), imageArrayList.get(i).getImageUrl());
        }
        // A no-argument Handler posts to the calling thread's Looper, here the main thread, so
        // addSlider runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (String name : treeMap.keySet()) {
                    TextSliderView textSliderView = new TextSliderView(getActivity());
                    textSliderView
                            .description(name)
                            .image(treeMap.get(name))
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(BaseSliderView slider) {

                                }
                            });

                    sliderLayout.addSlider(textSliderView);

                }
            }
        }, 3000);

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Sets the time between automatic page changes to 5000 ms.
        sliderLayout.setDuration(5000);
        sliderLayout.addOnPageChangeListener(this);
    }

    @Override
    public void onStop() {
        // Auto-cycling stops before super.onStop.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    /**
     * Initialize UI
     *
     * @param viewToInitialize Layout of this fragment
     */
    public void initialization(View viewToInitialize) {
        linearLayoutGallary = (LinearLayout) viewToInitialize
                .findViewById(R.id.LLHomeGallary);
        linearLayoutPGallary = (LinearLayout) viewToInitialize
                .findViewById(R.id.LLHomeVideo);
        linearLayoutPlotRegistration = (LinearLayout) viewToInitialize
                .findViewById(R.id.LLHomePlotRegistration);
        linearLayout = (LinearLayout) viewToInitialize
                .findViewById(R.id.LLHome);
        fab = viewToInitialize
                .findViewById(R.id.fabHome);
        // Created here rather than at declaration, so setData depends on initialization having
        // run.
        treeMap = new TreeMap<>();
        pagerIndicator = (PagerIndicator) viewToInitialize.findViewById(R.id.pagerHomeNew);
        sliderLayout = (SliderLayout) viewToInitialize.findViewById(R.id.sliderHomeNew);

    }

    /**
     * Opens the path as a PDF with whatever app handles it. If no app can view PDFs, the
     * ActivityNotFoundException is caught and only logged.
     */
    public void openFilePdf(String mFilePath) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(mFilePath), "application/pdf");
            getActivity().startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * This function initialize all the triggers on UI components
     */
    public void clickListener() {
        // Gallery Click listener
        linearLayoutGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole back stack before pushing the gallery categories. Plot
                // registration below does not clear it, so Back from there returns to this screen.
                getFragmentManager().popBackStack(null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rlDashboardContainer,
                                new GaleryCategoryFragment())
                        .addToBackStack(null).commit();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button opens the bank details screen.
                Intent intent = new Intent(getActivity(), BankDetailActivity.class);
                startActivity(intent);
            }
        });

        // Video Click listener
        linearLayoutPGallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video tile only shows a coming-soon toast.
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.txt_coming_soon),
                        Toast.LENGTH_SHORT).show();
            }
        });
        linearLayoutPlotRegistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.rlDashboardContainer,
                                new MyPlotFragment())
                        .addToBackStack(null).commit();

            }
        });

    }

    /**
     * Builds a dialog that cannot be cancelled. The positive button opens this package's Play
     * Store page and then ends the process with System.exit(0); the negative button closes the
     * dialog, since AlertDialog buttons dismiss it.
     */
    private void upGrade() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.txt_version1));
        builder.setMessage(getResources().getString(R.string.txt_get_new_version_from_playstore));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.txt_ok_2), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String appPackageName = "com.synozo.grapesmaster";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en")));
                        System.exit(0);
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.txt_later), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        builder.setCancelable(true);
                    }
                });


        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
