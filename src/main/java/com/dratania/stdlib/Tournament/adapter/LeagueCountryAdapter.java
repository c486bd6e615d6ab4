/*
 * Renders one league-table row per country. UTILS.withSuffix formats the points, and
 * UTILS.getCountryOfID supplies the country's name and flag. The data list and the user's country
 * ID are fixed at construction. The points text is blue for the user's own country and light pink
 * for every other row.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltCountriesModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.List;

public class LeagueCountryAdapter extends RecyclerView.Adapter<LeagueCountryAdapter.ViewHolder> {
    private final List<YltCountriesModel> listdata;
    /**
     * Compared against each row's country ID to pick the highlight colour.
     */
    private final int userCountryId;

    public LeagueCountryAdapter(List<YltCountriesModel> listdata, int userCountryId) {
        this.listdata = listdata;
        this.userCountryId = userCountryId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_league_global, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        YltCountriesModel strModel = listdata.get(position);
        // The formatted points go into positiontTv; that view shows points here, not a rank.
        String cnPoint = UTILS.getInstance().withSuffix(strModel.getnPoints());
        holder.positiontTv.setText(cnPoint);
        holder.itemView.setOnClickListener(v -> {
        });

        // Both branches set a colour because RecyclerView reuses holders. Without the else, a
        // recycled blue row could keep its blue on another country.
        if (strModel.getCountryID() != userCountryId) {
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        } else {
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }
        // A single lookup by country ID feeds both the name and the flag drawable below.
        CountryItem countryOfID = UTILS.getInstance().getCountryOfID(strModel.getCountryID());

        // String concatenation renders a null country name as the text "null" rather than
        // throwing.
        holder.username.setText("" + countryOfID.getCountryName());
        Drawable resource = ContextCompat.getDrawable(holder.itemView.getContext(), countryOfID.getFlagImage());
        holder.rv_racer_country.setImageDrawable(resource);

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Holds the points, name and flag views found once when the row layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView positiontTv, username;

        public ImageView rv_racer_country;

        public ViewHolder(View itemView) {
            super(itemView);

            positiontTv = itemView.findViewById(R.id.rvPosition);
            username = itemView.findViewById(R.id.rvUsername);
            rv_racer_country = itemView.findViewById(R.id.rvCountry);

        }
    }
}
