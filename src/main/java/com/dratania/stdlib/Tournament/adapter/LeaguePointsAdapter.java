/*
 * Renders one league-points row per user. Each YltPointsModel carries a uid and a nested model
 * with points, username and country ID. Points pass through UTILS.withSuffix. The flag comes from
 * UTILS.getCountryOfID on the nested country ID. The row whose uid equals the userId given at
 * construction gets blue points text; all others get light pink.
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
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.YltPointsModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.List;

public class LeaguePointsAdapter extends RecyclerView.Adapter<LeaguePointsAdapter.ViewHolder> {
    private final List<YltPointsModel> listdata;
    /**
     * Matched case-sensitively against each row's uid to find the current user's row.
     */
    private final String userId;

    public LeaguePointsAdapter(List<YltPointsModel> listdata, String userId) {
        this.listdata = listdata;
        this.userId = userId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.rv_league_points, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        YltPointsModel strModel = listdata.get(position);
        // The points, username and country ID all come from the nested model, so
        // getYltPnPointsModel() must return non-null for every row.
        String cnPoint = UTILS.getInstance().withSuffix(strModel.getYltPnPointsModel().getnPoints());
        holder.positiontTv.setText(cnPoint);
        holder.username.setText("" + strModel.getYltPnPointsModel().getUsername());
        holder.itemView.setOnClickListener(v -> {
        });

        //check userID
        if (!strModel.getUid().equals(userId)) {
            // Reached when uid differs from userId. getUid() is dereferenced, so each row needs a
            // non-null uid. Both branches set the colour so recycled holders don't carry over a
            // previous row's highlight.
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_light_pink2));
        } else {
            holder.positiontTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.tc_blue));
        }

        // The flag is resolved from the nested country ID through the shared UTILS lookup; its
        // getFlagImage() is a drawable resource ID.
        CountryItem countryOfID = UTILS.getInstance().getCountryOfID(strModel.getYltPnPointsModel().getCountryID());
        Drawable resource = ContextCompat.getDrawable(holder.itemView.getContext(), countryOfID.getFlagImage());
        holder.rvLeaguePointsFlag.setImageDrawable(resource);

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Caches the row's text and image views, looked up once per inflated rv_league_points layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView positiontTv, username;

        public ImageView rvRacerCountry;
        public ImageView rvLeaguePointsFlag;

        public ViewHolder(View itemView) {
            super(itemView);

            positiontTv = itemView.findViewById(R.id.rvPosition);
            username = itemView.findViewById(R.id.rvUsername);
            rvRacerCountry = itemView.findViewById(R.id.rvCountry);
            rvLeaguePointsFlag = itemView.findViewById(R.id.rvLeaguePointsFlag);

        }
    }
}
