/*
 * Shows a speed leaderboard built from race times. Each time is formatted as a string by UTILS,
 * and the row also shows position, username and flag. The current user's row is highlighted as in
 * the points list. In country mode, the flag is the current user's country, and a city list loaded
 * once per adapter supplies each row's city name. A city ID with no entry gives a blank field that
 * is still shown, not hidden.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.cityModel.CityModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ContestSpeedAdapter extends RecyclerView.Adapter<ContestSpeedAdapter.ViewHolder> {
    private final List<Top99Times> listdata;
    private final String userId;
    private final Boolean isCountryContest;
    /**
     * Loaded lazily on the first country-mode bind; all rows share it because they all resolve to
     * the same country.
     */
    private CityModel cityModel = null;
    public ContestSpeedAdapter(List<Top99Times> listdata, String userId, Boolean isCountryContest) {
        this.listdata = listdata;
        this.userId = userId;
        this.isCountryContest = isCountryContest;
    }
    @Override
    public ContestSpeedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.rv_racers, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NotNull ContestSpeedAdapter.ViewHolder holder, int position) {
        final Top99Times myListData = listdata.get(position);

        // The raw race time is converted to text by UTILS before display; any change to the format
        // happens there, not in this adapter.
        String raceTime = UTILS.getInstance().convertMilliToMinSecMilli(myListData.getTop99TimesSubModel().getRaceTime());
        // code to display user's Country
        CountryItem countryItem;
        // In country mode, the flag always comes from the current user's country, not from the
        // row's own country value.
        if (isCountryContest) {
            countryItem = UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID());
        }else {
            countryItem = UTILS.getInstance().getCountryOfID(myListData.getTop99TimesSubModel().getuCountry());
        }
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), countryItem.getFlagImage());

        holder.positiontTv.setText(""+(position+1));
        holder.rv_race_time.setText("" + raceTime);
        holder.rv_racer_name.setText("" + myListData.getTop99TimesSubModel().getUsername());
        holder.rv_racer_country.setImageDrawable(drawable);
        holder.itemView.setOnClickListener(v -> {});

        // Both branches set the colour so a recycled holder never keeps the previous row's
        // highlight.
        if (myListData.getUid().equals(userId)){
            // highlight your own ranking
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        }else {
            // nah, we don't know you bro
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }

        if (isCountryContest){
            if (cityModel == null){
                cityModel = UTILS.getInstance().getSelectedCountryCities(holder.itemView.getContext(), countryItem.getCountryName());
            }
            // The city ID is looked up in getCities(). An ID with no entry there leaves the city
            // name blank.
            if (!cityModel.getCities().isEmpty()){
                // Only IndexOutOfBoundsException is caught, so a city ID past the list's end gives
                // a blank name. Any other exception from the lookup still propagates.
                try {
                    String result = cityModel.getCities().get(myListData.getTop99TimesSubModel().getCityID());
                    holder.rv_racer_city_name.setText(result);
                } catch (IndexOutOfBoundsException e) {
                    holder.rv_racer_city_name.setText("");
                }
                // Visibility is set after the try, so the field is shown even when blank and keeps
                // its space in the row.
                holder.rv_racer_city_name.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (listdata != null && !listdata.isEmpty()){
            return listdata.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView positiontTv, rv_racer_city_name, rv_racer_name, rv_race_time;
        public ImageView rv_racer_country;
        public ViewHolder(View itemView) {
            super(itemView);
            positiontTv =  itemView.findViewById(R.id.rv_racer_position);
            rv_race_time =  itemView.findViewById(R.id.rv_race_time);
            rv_racer_country =  itemView.findViewById(R.id.rv_racer_country);
            rv_racer_name =  itemView.findViewById(R.id.rv_racer_name);
            rv_racer_city_name =  itemView.findViewById(R.id.rv_racer_city_name);
        }
    }
}
