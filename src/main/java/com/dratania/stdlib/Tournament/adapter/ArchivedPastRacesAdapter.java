/*
 * Shows each archived race record as a card. Each card shows its year and week, an operator icon,
 * a country flag and ranking numbers. Two tab views on the card switch the numbers between global
 * and country rankings. Binding ends by clicking the global tab, so every card starts on global
 * values.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.archived.PastRacesIterativeModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.List;

public class ArchivedPastRacesAdapter extends RecyclerView.Adapter<ArchivedPastRacesAdapter.ViewHolder> {
    /**
     * Held by reference; changes to it only show after the adapter is notified.
     */
    private final List<PastRacesIterativeModel> listdata;

    public ArchivedPastRacesAdapter(List<PastRacesIterativeModel> listdata) {
        this.listdata = listdata;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.archive_card_layout1, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PastRacesIterativeModel pastRacesModel = listdata.get(position);


        // The yyww code is split after two characters; for example "2417" gives year "24" and week
        // "17". A code shorter than two characters throws here.
        String year = pastRacesModel.getYyww().substring(0, 2);
        String week = pastRacesModel.getYyww().substring(year.length());

        holder.year.setText(year);
        // The week string resource and the number are joined with no separator, so any spacing
        // must be in the resource.
        holder.week.setText(holder.itemView.getContext().getString(R.string.week) + week);

        holder.operatorIcon.setImageDrawable(UTILS.getInstance().getOpTypeDrawable(pastRacesModel.getPastRacesModel().getOpType(), holder.itemView.getContext()));

        // The model's country value is used directly as the lookup key into UTILS' country list.
        CountryItem country = UTILS.getInstance().getCountryList().get(pastRacesModel.getPastRacesModel().getUserCountryLT());
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), country.getFlagImage());
        holder.countryFlag.setImageDrawable(drawable);

        // Listeners are set on every bind, replacing those of a recycled holder. Each lambda
        // captures this position's model.
        holder.globalTabClicker.setOnClickListener(v -> {
            holder.countryTabClicker.setAlpha(0.5f);
            holder.globalTabClicker.setAlpha(1.0f);

            // Total racers is shown the same way under both tabs; only the two rank numbers
            // differ.
            holder.rankPoint.setText("" + pastRacesModel.getPastRacesModel().getRankPoints());
            holder.rankSpeed.setText("" + pastRacesModel.getPastRacesModel().getRankSpeed());
            holder.totalRacers.setText("" + pastRacesModel.getPastRacesModel().getTotalRacers());
            holder.totalRacers1.setText("" + pastRacesModel.getPastRacesModel().getTotalRacers());


        });

        holder.countryTabClicker.setOnClickListener(v -> {
            holder.globalTabClicker.setAlpha(0.5f);
            holder.countryTabClicker.setAlpha(1.0f);

            // The country tab shows the country-level ranks in the same two fields the global tab
            // uses.
            holder.rankPoint.setText("" + pastRacesModel.getPastRacesModel().getRankPointsCountry());
            holder.rankSpeed.setText("" + pastRacesModel.getPastRacesModel().getRankSpeedCountry());
            holder.totalRacers.setText("" + pastRacesModel.getPastRacesModel().getTotalRacers());
            holder.totalRacers1.setText("" + pastRacesModel.getPastRacesModel().getTotalRacers());
        });

        // performClick runs the global listener at once and fills the rank fields. Without it, a
        // recycled card would keep the previous record's numbers until tapped.
        holder.globalTabClicker.performClick();
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }
    /**
     * Caches the card's views so each bind avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView week, year, rankPoint, rankSpeed, totalRacers, totalRacers1;
        public ImageView operatorIcon, countryFlag;
        public LinearLayout globalTabClicker, countryTabClicker;
        public ViewHolder(View itemView) {
            super(itemView);
            week = itemView.findViewById(R.id.week);
            year = itemView.findViewById(R.id.year);
            rankSpeed = itemView.findViewById(R.id.rankSpeed);
            totalRacers = itemView.findViewById(R.id.totalRacers);
            totalRacers1 = itemView.findViewById(R.id.totalRacers1);
            rankPoint = itemView.findViewById(R.id.rankPoint);
            operatorIcon = itemView.findViewById(R.id.operatorIcon);
            countryFlag = itemView.findViewById(R.id.countryFlagImage);
            countryTabClicker = itemView.findViewById(R.id.countryTabClicker);
            globalTabClicker = itemView.findViewById(R.id.globalTabClicker);

        }
    }

}
