/*
 * Shows a country leaderboard. Each row gets a 1-based position, the country's race points, its
 * name and its flag. The row whose country ID equals the given countryId has its position drawn in
 * pink; all others are blue.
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
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.utils.UTILS;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ContestGlobalAdapter extends RecyclerView.Adapter<ContestGlobalAdapter.ViewHolder> {
    private List<AllCountries> listdata;
    private int countryId;
    /**
     * Leaves listdata null; getItemCount then reports 0, so an empty list is shown instead of a
     * crash.
     */
    public ContestGlobalAdapter() {}

    public ContestGlobalAdapter(List<AllCountries> listdata, int countryId) {
        this.listdata = listdata;
        this.countryId = countryId;
    }

    @Override
    public ContestGlobalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.rv_racers, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NotNull ContestGlobalAdapter.ViewHolder holder, int position) {
        final AllCountries myListData = listdata.get(position);
        // Rank comes from list order, so the list must arrive already sorted; index 0 shows "1".
        holder.positiontTv.setText(""+(position+1));
        holder.rv_race_time.setText("" + myListData.getCountryRacePoint().getRacePoints());
        // An empty listener makes the row clickable with no action and replaces any listener from
        // an earlier bind.
        holder.itemView.setOnClickListener(v -> {});

        // The colour is set in both branches because holders are recycled; otherwise a pink
        // position would carry over to other countries' rows.
        if (myListData.getCountryID() == countryId){
            // highlight your own ranking
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        }else {
            // nah, we don't know you bro
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }

        // code to display user's country
        CountryItem countryItem = UTILS.getInstance().getCountryOfID(myListData.getCountryID());
        // Concatenating with "" shows a null name as the text "null" rather than throwing.
        holder.rv_racer_name.setText("" + countryItem.getCountryName());
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), countryItem.getFlagImage());
        holder.rv_racer_country.setImageDrawable(drawable);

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
        public TextView positiontTv, rv_racer_name, rv_race_time;
        public ImageView rv_racer_country;
        public ViewHolder(View itemView) {
            super(itemView);
            positiontTv =  itemView.findViewById(R.id.rv_racer_position);
            rv_race_time =  itemView.findViewById(R.id.rv_race_time);
            rv_racer_country =  itemView.findViewById(R.id.rv_racer_country);
            rv_racer_name =  itemView.findViewById(R.id.rv_racer_name);
        }
    }
}
