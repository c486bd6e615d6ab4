/*
 * Lists race results straight from a Firestore query through FirebaseUI's
 * FirestoreRecyclerAdapter. The adapter decodes each snapshot into a TimeRankModel and passes it
 * with its position to onBindViewHolder. The displayed rank is derived from that position, so
 * result order comes entirely from the query in the options. Rows arrive only while the adapter is
 * listening, started by startListening or a lifecycle owner set in the options.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.TimeRankModel;

public class UserRvAdapter extends FirestoreRecyclerAdapter<TimeRankModel, UserRvAdapter.UserModelsViewHolder> {

    /**
     * The options carry the query and the snapshot-to-model mapping; the item count and the models
     * come from there.
     */
    public UserRvAdapter(@NonNull FirestoreRecyclerOptions<TimeRankModel> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull UserModelsViewHolder holder, int position, @NonNull TimeRankModel model) {
        // The position is zero-based, so one is added to show the first racer as 1.
        holder.positiontTv.setText((position + 1) + "");
        // The race time is shown as stored, converted to text by concatenation.
        holder.rv_race_time.setText("" + model.getuRaceTime());
        holder.rv_racer_name.setText("" + model.getuUsername());

        holder.itemView.setOnClickListener(v -> {
        });
    }

    @NonNull
    @Override
    public UserModelsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_racers, parent, false);
        return new UserModelsViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class UserModelsViewHolder extends RecyclerView.ViewHolder {
        public TextView rv_race_time, positiontTv, rv_racer_name;

        public ImageView rv_racer_country;

        public UserModelsViewHolder(View itemView) {
            super(itemView);

            positiontTv = itemView.findViewById(R.id.rv_racer_position);
            rv_race_time = itemView.findViewById(R.id.rv_race_time);
            rv_racer_country = itemView.findViewById(R.id.rv_racer_country);
            rv_racer_name = itemView.findViewById(R.id.rv_racer_name);
        }
    }
}
