/*
 * Shows a points leaderboard with 1-based position, total points, username and flag. The current
 * user's row has its position in pink. In country mode, every row shows the current user's country
 * flag. City names come from a city list loaded on the first bind and cached for the adapter's
 * lifetime. Each row's city ID is looked up in that list. Outside country mode, the city field is
 * never touched.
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
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import timber.log.Timber;

public class ContestPointAdapter extends RecyclerView.Adapter<ContestPointAdapter.ViewHolder> {
    private final List<Top99Points> listdata;
    private final String userId;
    // from where this class is being used
    private final Boolean isCountryContest;
    /**
     * Filled on the first country-mode bind and reused after that. This works because every row
     * then resolves to the same country, so one list serves all rows.
     */
    private CityModel cityModel = null;
    public ContestPointAdapter(List<Top99Points> listdata, String userId, Boolean isCountryContest) {
        this.listdata = listdata;
        this.userId = userId;
        this.isCountryContest = isCountryContest;
    }

    @Override
    public ContestPointAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.rv_racers, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NotNull ContestPointAdapter.ViewHolder holder, int position) {
        final Top99Points myListData = listdata.get(position);
        holder.positiontTv.setText(""+(position+1));
        holder.rv_race_time.setText("" + myListData.getTop99TimesSubModel().getTotalPoints() );
        holder.rv_racer_name.setText("" + myListData.getTop99TimesSubModel().getUsername());
        holder.itemView.setOnClickListener(v -> {});

        // A null userId never matches, so no row is highlighted; both branches set a colour so
        // recycled rows don't keep a stale highlight.
        if (myListData.getUid().equals(userId)){
            // highlight your own ranking
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        }else {
            // nah, we don't know you bro
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }

        // code to display user's country
        CountryItem countryItem;
        // In country mode, each row's own country field is ignored and the current user's country
        // is shown on all rows.
        if (isCountryContest) {
            countryItem = UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID());
        } else {
            countryItem = UTILS.getInstance().getCountryOfID(myListData.getTop99TimesSubModel().getuCountry());
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), countryItem.getFlagImage());
        holder.rv_racer_country.setImageDrawable(drawable);

        if (isCountryContest){
            if (cityModel == null){
                cityModel = UTILS.getInstance().getSelectedCountryCities(holder.itemView.getContext(), countryItem.getCountryName());
            }
            // With an empty city list, the city field is neither filled nor made visible for this
            // row.
            if (!cityModel.getCities().isEmpty()){
                // A city ID with no entry is logged, and this row's city field is cleared and
                // hidden.
                try {
                    String result = cityModel.getCities().get(myListData.getTop99TimesSubModel().getCityID());
                    holder.rv_racer_city_name.setText(result);
                    holder.rv_racer_city_name.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    Timber.e("We got erro");
                    e.printStackTrace();
                    // Clearing the text as well as hiding the view keeps a recycled row from
                    // briefly showing another racer's city if it is later made visible.
                    holder.rv_racer_city_name.setText("");
                    holder.rv_racer_city_name.setVisibility(View.GONE);
                }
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
        public TextView positiontTv, rv_racer_city_name , rv_racer_name, rv_race_time;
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
