/*
 * Binds a list of WeatherModified entries into rows that show a time, a temperature, a description
 * and a weather icon. onBindViewHolder copies the entry's time and temperature text directly. It
 * then matches the entry's weather id string against a fixed chain of ids to pick a description
 * string resource and a background drawable for the icon view. Only arrayListTemp, passed to the
 * constructor, feeds the rows and the item count. MyViewHolder looks up the four views once, so
 * each bind only sets their contents.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.WeatherModified;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class WeatherSecondDayRecyclerAdapter extends RecyclerView.Adapter<WeatherSecondDayRecyclerAdapter.MyViewHolder> {

    public ArrayList<WeatherModified> arrayListSchedular;
    /**
     * arrayListTemp is the list that both onBindViewHolder and getItemCount read.
     */
    public ArrayList<WeatherModified> arrayListTemp;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;
    String stringTime = "", stringTemp = "", stringHumidity = "";
    int arrayCount;



    /**
     * The list is stored by reference, not copied. A caller that changes it must notify the
     * adapter so that the row count and the bound rows follow the change.
     */
    public WeatherSecondDayRecyclerAdapter(ArrayList<WeatherModified> arrayListTemp, Context context) {
        this.arrayListTemp = arrayListTemp;
        this.context = context;
    }


    /**
     * Every row uses the same layout. viewType is not consulted, and getItemViewType is not
     * overridden in this class, so it stays at its default.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated with the parent but not attached, because RecyclerView
        // attaches each holder's view itself.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.weather_second_day_recycler_adpter, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Each call rewrites all four views in the holder, so no text or icon from a previous row
     * survives a rebind. The final else branch keeps that true for ids the chain does not list.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Time and temperature are set as the raw strings from the entry, with no formatting here,
        // so any units or separators must already be part of those strings.
        holder.textViewTime.setText(arrayListTemp.get(position).getTime());
        holder.textViewTemp.setText(arrayListTemp.get(position).getTemp());
        arrayListTemp.get(position).getTempDescription();
        // The id is matched as text with equals, so it must be non-null and exact. "800" reaches
        // the CLEAR_SKY_MARATHI branch, while "0800" or "800 " falls through to the final else and
        // leaves the row with no description and no icon.
        String weatherId = arrayListTemp.get(position).getWeatherId();


        // Each branch sets a localized description and an icon for one id. The ids are distinct,
        // so branch order does not change the result. A repeated id would only ever reach its
        // first branch. An id not listed here clears the description and the icon.
        if (weatherId.equals("200")) {
            // Ids 200 through 232 differ only in their description string, and every one of them
            // uses seventh_weather as the icon.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_LIGHT_RAIN_MARATHI));
            // The icon is applied as the view's background, not as its image source. Any source
            // the layout sets on this view is drawn on top of this drawable.
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("201")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("202")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_HEAVY_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("210")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_THUNDERSTORM_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("211")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("212")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_THUNDERSTORM_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("221")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.RAGGED_THUNDERSTORM_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("230")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_LIGHT_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("231")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_DRIZZL_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("232")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.THUNDERSTORM_WITH_HEAVY_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.seventh_weather));

        } else if (weatherId.equals("300")) {
            // Ids 300 through 321 all share fifth_weather. For example, id "313" shows
            // SHOWER_RAIN_AND_DRIZZLE_MARATHI with that icon.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_INTENSITY_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("301")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("302")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_INTENSITY_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("310")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_INTENSITY_DRIZZLE_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("311")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.DRIZZLE_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("312")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_INTENSITY_DRIZZLE_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("313")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SHOWER_RAIN_AND_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("314")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_SHOWER_RAIN_AND_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if   (weatherId.equals("321")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SHOWER_DRIZZLE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("500")) {
            // Ids 500 to 504 use sixth_weather, and they are the only ids in the chain that do.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sixth_weather));

        } else if (weatherId.equals("501")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.MODERATE_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sixth_weather));

        } else if (weatherId.equals("502")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_INTENSITY_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sixth_weather));

        } else if (weatherId.equals("503")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.VERY_HEAVY_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sixth_weather));

        } else if (weatherId.equals("504")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.EXTREME_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sixth_weather));

        } else if (weatherId.equals("511")) {
            // Id 511 differs from its neighbours. Its description is FREEZING_RAIN_MARATHI, but it
            // takes eighth_weather, the icon of the 600 group, instead of sixth_weather.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.FREEZING_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("520")) {
            // Ids 520 to 531 return to fifth_weather, the same icon as the 300 group. Rows from
            // the two ranges can therefore look alike apart from their text.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_INTENSITY_SHOWER_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("521")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SHOWER_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("522")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_INTENSITY_SHOWER_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("531")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.RAGGED_SHOWER_RAIN_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fifth_weather));

        } else if (weatherId.equals("600")) {
            // All ids from 600 to 622 use eighth_weather. Changing that drawable also changes how
            // id 511 looks.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("601")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("602")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("611")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SLEET_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("612")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SHOWER_SLEET_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("615")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_RAIN_AND_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("616")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.RAIN_AND_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("620")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.LIGHT_SHOWER_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("621")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SHOWER_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("622")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HEAVY_SHOWER_SNOW_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.eighth_weather));

        } else if (weatherId.equals("701")) {
            // Ids 701 to 781 share ninth_weather, and each has its own string resource, from
            // MIST_MARATHI to TORNADO_MARATHI.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.MIST_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("711")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SMOKE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("721")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.HAZE_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("731")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SAND_DUST_WHIRLS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("741")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.FOG_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("751")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SAND_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("761")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.DUST_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("762")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.VOLCANIC_ASH_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("771")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SQUALLS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("781")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.TORNADO_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ninth_weather));

        } else if (weatherId.equals("800")) {
            // From 800 on, icons are no longer shared across a whole range. Ids 800, 801 and 802
            // each have their own drawable: first_weather, second_weather and third_weather.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.CLEAR_SKY_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.first_weather));

        } else if (weatherId.equals("801")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.FEW_CLOUDS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.second_weather));

        } else if (weatherId.equals("802")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.SCATTERED_CLOUDS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.third_weather));

        } else if (weatherId.equals("803")) {
            // Ids 803 and 804 both use fourth_weather, so only their description strings tell them
            // apart.
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.BROKEN_CLOUDS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fourth_weather));

        } else if (weatherId.equals("804")) {
            holder.textViewTempDescription.setText(context.getResources().getString(R.string.OVERCAST_CLOUDS_MARATHI));
            holder.imageViewWeather.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fourth_weather));

        } else {
            // Clearing both views is needed because holders are reused. Without it, a row with an
            // unlisted id such as "999" would keep the text and icon of whichever row the holder
            // showed before.
            holder.textViewTempDescription.setText("");
            holder.imageViewWeather.setBackgroundDrawable(null);
        }


    }

    @Override
    public int getItemCount() {
        // The count is read from the list on each call, so it stays in step with the rows that
        // onBindViewHolder binds from the same list.
        return arrayListTemp.size();
    }


    /**
     * Holds the four views of one row. The casts assume the layout declares these ids as
     * AppCompatTextView and AppCompatImageView; otherwise construction throws ClassCastException.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatTextView textViewTime, textViewTemp, textViewTempDescription;
        AppCompatImageView imageViewWeather;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The lookups happen once per inflated row, so binding a recycled row reuses these
            // references instead of searching the view tree again.
            textViewTime = (AppCompatTextView) itemView.findViewById(R.id.tvWeatherSecondDayAdapterTime);
            textViewTemp = (AppCompatTextView) itemView.findViewById(R.id.tvWeatherSecondDayAdapterTemp);
            textViewTempDescription = (AppCompatTextView) itemView.findViewById(R.id.tvWeatherSecondDayAdapterDescription);
            imageViewWeather = (AppCompatImageView) itemView.findViewById(R.id.ivWeatherSecondDayAdapterIcon);

        }

        @Override
        public void onClick(View view) {
        }

    }

}
