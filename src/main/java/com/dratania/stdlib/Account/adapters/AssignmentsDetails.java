/*
 * Shows one row per assignment from the list passed to the constructor, as used for a single
 * teacher's archived work. Each row shows the game image, the section name, the level, the
 * exercise count, the start date as month/day, and the current user's completion percentage. Game
 * ids and section ids are 1-based and become list indexes by subtracting one.
 */
package com.dratania.stdlib.Account.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.stdlib.utils.TextRoundCornerProgressBar;

import java.util.Calendar;
import java.util.List;

public class AssignmentsDetails extends RecyclerView.Adapter<AssignmentsDetails.ViewHolder>{

    /**
     * Rows read this list by position, and the item count is its size.
     */
    List<Assignmentsdata> valueForFirstKey;
    public AssignmentsDetails(List<Assignmentsdata> valueForFirstKey){
        this.valueForFirstKey=valueForFirstKey;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_open_assignment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Assignmentsdata assignmentsdataobj = valueForFirstKey.get(position);
        holder.ll_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The time unit label is hidden in every row, because the time field holds a month/day
        // date.
        holder.tv_review_time_unit.setVisibility(View.GONE);
        // Game ids start at 1, so id 1 selects the first image here and the first game below. An
        // id of 0, or one beyond the arrays, throws an index exception.
        holder.img_game.setImageResource(KeyValueStore.getImages()[assignmentsdataobj.getGame_nameId()-1]);
        List<Game> games = Repository.getInstance().getGames(holder.itemView.getContext(), null, false);
        Game game = games.get(assignmentsdataobj.getGame_nameId() - 1);
        List<Game.Section> sections = game.getSections();
        // Section ids are likewise 1-based within the chosen game's sections.
        String sectionname=sections.get(assignmentsdataobj.getSectionId()-1).getName();
        holder.tv_section_name.setText( sectionname);
        holder.tv_review_level.setText(assignmentsdataobj.getLevelId()+"");
        holder.tv_review_exercises.setText(String.valueOf(assignmentsdataobj.getNumber_of_exercises()));
        holder.tv_review_time.setText(calculateDate(assignmentsdataobj.getStartTime()));
        
        // Progress is the number of entries recorded for the logged-in user, divided by the
        // assignment's exercise count, times 100. For example, 3 entries of 4 exercises gives
        // 75.0, shown as 75 and "75%".
        try{
            List listProgress = assignmentsdataobj.getProgressList().get(CommonKeyValueStore.getUsername());
            double progress = listProgress.size() * 100.0 / assignmentsdataobj.getNumber_of_exercises();
            holder.progressbar_text.setProgress((int) progress);
            holder.progressbar_text.setProgressText((int) progress + "%");
        }catch (NullPointerException e){
            holder.progressbar_text.setProgress(0);
            holder.progressbar_text.setProgressText("0%");
        }

    }


    @Override
    public int getItemCount() {
        return valueForFirstKey.size();
    }
    /**
     * Parses the timestamp string as epoch milliseconds and formats it in the device's default
     * time zone as month/day without padding. A moment on 5 March gives "3/5". A non-numeric
     * string throws NumberFormatException, which is not caught here.
     */
    private String calculateDate(String timeStamp)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(timeStamp));
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DAY_OF_MONTH);
        return  month+"/"+date;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
         ImageView img_game, img_dlt;
        LinearLayout ll_assignment;
        TextRoundCornerProgressBar progressbar_text;
        TextView tv_section_name, tv_review_level, tv_review_time_unit, tv_review_time, tv_review_exercises;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_assignment = itemView.findViewById(R.id.ll_assignment);
            img_game = itemView.findViewById(R.id.img_game);
            progressbar_text = itemView.findViewById(R.id.progressbar_text);
            tv_section_name = itemView.findViewById(R.id.tv_section_name);
            tv_review_level = itemView.findViewById(R.id.tv_review_level);
            tv_review_time = itemView.findViewById(R.id.tv_review_time);
            tv_review_exercises = itemView.findViewById(R.id.tv_review_exercises);
            tv_review_time_unit = itemView.findViewById(R.id.tv_review_time_unit);

        }
    }


}
