/*
 * Renders one league-speed row per user. Each YltTimeModel holds a uid and a nested model with the
 * gold value, username and country ID. The flag drawable is resolved from the country ID. The gold
 * value fills positiontTv. The user's own row, matched case-insensitively on uid, gets blue text;
 * all others get light pink.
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
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltTimeModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.List;

public class LeagueSpeedAdapter extends RecyclerView.Adapter<LeagueSpeedAdapter.ViewHolder> {
    private final List<YltTimeModel> listdata;
    /**
     * Compared with equalsIgnoreCase, so uids differing only in letter case count as the same
     * user.
     */
    private final String userId;

    public LeagueSpeedAdapter(List<YltTimeModel> listdata, String userId) {
        this.listdata = listdata;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_league_speed, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        YltTimeModel strModel = listdata.get(position);
        // The country is looked up first so its flag resource can be turned into a drawable with
        // the row's context.
        CountryItem countryOfID = UTILS.getInstance().getCountryOfID(strModel.getYltTimeSubModel().getCountryID());

        Drawable resource = ContextCompat.getDrawable(holder.itemView.getContext(), countryOfID.getFlagImage());
        // The nested gold value is shown in the view used for position; "" + turns it into text.
        holder.positiontTv.setText("" + strModel.getYltTimeSubModel().getNsGold());
        holder.username.setText("" + strModel.getYltTimeSubModel().getUsername());
        holder.rv_racer_country.setImageDrawable(resource);

        holder.itemView.setOnClickListener(v -> {
        });

        // Both branches assign a colour because holders are recycled between rows. getUid() must
        // be non-null for every item.
        if (!strModel.getUid().equalsIgnoreCase(userId)) {
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        } else {
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }

    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Finds the value, name and flag views once per inflated rv_league_speed row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView positiontTv, username;

        public ImageView rv_racer_country;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            positiontTv = itemView.findViewById(R.id.rvPosition);
            username = itemView.findViewById(R.id.rvUsername);
            rv_racer_country = itemView.findViewById(R.id.rv_league_speed_country);
        }
    }
}
