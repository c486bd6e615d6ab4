/*
 * Binds each Assignmentsdata item of one group to a row that shows the game image, section name,
 * level, exercise count, progress bar and time left before the assignment ends. Game and section
 * ids are 1-based and index into the image array from KeyValueStore and the game list from
 * Repository. The time left comes from calculateDate, which compares now with the end time through
 * GFG helpers and returns a value and a unit that the binder splits apart. Tapping a row either
 * tells the logged-in user the assignment is already done or passes it to the GoToGameListener.
 */
package com.dratania.stdlib.Games.adapters;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.Games.listeners.GoToGameListener;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Repository;
import com.dratania.stdlib.utils.GFG;
import com.dratania.stdlib.utils.KeyValueStore;
import com.dratania.stdlib.utils.TextRoundCornerProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssignmentChildSubAdapter extends RecyclerView.Adapter<AssignmentChildSubAdapter.ViewHolder> {

    List<Assignmentsdata> metaDataAssignments;
    /**
     * Used for both sides of the comparison in calculateDate, so now and the end time reach GFG in
     * the same day-month-year, 24-hour text form.
     */
    private final SimpleDateFormat dateFormat;
    GoToGameListener goToGameListener;
    /**
     * Name of the logged-in user, read once at construction. It is the key looked up in each
     * assignment's progress list to decide whether the assignment is finished.
     */
    String stdUserName="";
    List<Integer> list;

    public AssignmentChildSubAdapter(List<Assignmentsdata> metaDataAssignments, GoToGameListener goToGameListener) {
        this.metaDataAssignments = metaDataAssignments;
        this.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        this.goToGameListener = goToGameListener;
        this.stdUserName = KeyValueStore.getLoginDetails().getName();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        list = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_assignment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Ids are 1-based: game_nameId 3 selects image index 2 here and game index 2 below, so an
        // id must be at least 1 and within both lists.
        int metaDataAssignments_position = metaDataAssignments.get(position).getGame_nameId();
        holder.img_game.setImageResource(KeyValueStore.getImages()[metaDataAssignments_position-1]);
        holder.progressbar_text.enableAnimation();
        holder.progressbar_text.setScrollBarFadeDuration(9000);
        holder.progressbar_text.setAnimationSpeedScale(5);
        // The same progress value drives the bar and the label, so 75 is shown as "75 %".
        holder.progressbar_text.setProgress(metaDataAssignments.get(position).getProgressShow());
        holder.progressbar_text.setProgressText(metaDataAssignments.get(position).getProgressShow()+" %");
        holder.tv_review_level.setText(String.valueOf(metaDataAssignments.get(position).getLevelId()));
        holder.tv_review_exercises.setText(String.valueOf(metaDataAssignments.get(position).getNumber_of_exercises()));
        Game game = (Repository.getInstance().getGames(holder.itemView.getContext(),null,false).get(metaDataAssignments.get(position).getGame_nameId()-1));
        // The section id is also 1-based, within the chosen game's own section list.
        Game.Section section = (game.getSections().get(metaDataAssignments.get(position).getSectionId()-1));
        String str = section.getName();
        holder.sectio_name.setText(String.valueOf(str));

        String data =calculateDate(metaDataAssignments.get(position).getEndTime());
        // Splitting on whitespace turns "5 Days" into value "5" and unit "Days". "Expired" gives
        // one token, and so does its variant with trailing spaces, because split drops trailing
        // empty strings. The empty string returned on a parse error also gives one token.
        String[] splited = data.split("\\s");
        holder.tv_time.setText(splited[0]);
        // Both branches set the size and the visibility because rows are recycled. With a unit,
        // the pixel size captured at holder creation is restored with a pixel unit. With a single
        // token, the size is set to 14 scaled pixels and the unit label is hidden.
        if(splited.length >1 ){
            holder.tv_review_time_unit.setText(splited[1]);
            holder.tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTimeTextSize);
            holder.tv_review_time_unit.setVisibility(View.VISIBLE);
        }else{
            holder.tv_time.setTextSize(14);
            holder.tv_review_time_unit.setVisibility(View.GONE);
        }
        if(metaDataAssignments.size()>0){
            // The item is captured at bind time, so a click acts on the assignment this row showed
            // when it was bound.
            Assignmentsdata data1 = metaDataAssignments.get(holder.getAdapterPosition());
            holder.ll_assignment.setOnClickListener(v -> {
                // The assignment counts as finished when the user's entry in the progress list
                // holds at least as many elements as it has exercises. For example, 10 entries
                // against 10 exercises shows the toast, while 9 opens the game.
                if(data1.getProgressList()!=null && data1.getProgressList().get(stdUserName)!=null
                        && data1.getProgressList().get(stdUserName).toArray().length >= data1.getNumber_of_exercises()){
                    Toast.makeText(holder.itemView.getContext(),"You have completed the assignment already.",Toast.LENGTH_SHORT).show();
                }else{
                    goToGameListener.goToMetaData(data1);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        Log.d("sizeee",""+metaDataAssignments.size());
        return metaDataAssignments.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextRoundCornerProgressBar progressbar_text;
        LinearLayout ll_assignment;
        TextView tv_time, tv_review_exercises, tv_review_level, sectio_name,tv_review_time_unit;
        ImageView img_game, img_dlt;
        /**
         * Text size of the time view in pixels as inflated, kept so a recycled row can return to
         * it after the 14sp override.
         */
        float defaultTimeTextSize;


        public ViewHolder(View itemView) {
            super(itemView);
            progressbar_text = (TextRoundCornerProgressBar) itemView.findViewById(R.id.progressbar_text);
            ll_assignment = (LinearLayout) itemView.findViewById(R.id.ll_assignment);
            tv_time = (TextView) itemView.findViewById(R.id.tv_review_time);
            defaultTimeTextSize = tv_time.getTextSize();
            tv_review_exercises = (TextView) itemView.findViewById(R.id.tv_review_exercises);
            tv_review_level = (TextView) itemView.findViewById(R.id.tv_review_level);
            img_game = (ImageView) itemView.findViewById(R.id.img_game);
            sectio_name= (TextView) itemView.findViewById(R.id.tv_section_name);
            tv_review_time_unit  = (TextView) itemView.findViewById(R.id.tv_review_time_unit);
        }

    }
    // Remaining time until endTime as "<value> <unit>", or an expiry text
    private String calculateDate(String endTime) {

        // endTime must be a millisecond epoch count written as decimal text, because it is parsed
        // with Long.valueOf.
        Calendar calendar = Calendar.getInstance();
        String today =dateFormat.format(calendar.getTime());

        calendar.setTimeInMillis(Long.valueOf(String.valueOf(endTime)));
        String endTimeInDate = dateFormat.format(calendar.getTime());
        try {
            // Checks run from coarse to fine: a negative month count means expired, and zero
            // months falls through to days, then hours, then minutes. A negative result at any of
            // these steps also returns an expiry text.
            long months = GFG.findmonth(today.trim(),endTimeInDate.trim());
            if (months < 0) {
                return "Expired";
            }
            else if (months == 0) {
                long days = GFG.finddays(today.trim(), endTimeInDate.trim());
                if (days < 0) {
                    return "Expired  ";
                }
                int days1 = (Math.toIntExact(days))  ;

                if(days == 0){
                    long hours = GFG.findhours(today.trim(), endTimeInDate.trim());
                    if (hours < 0) {
                        return "Expired  ";
                    }
                    int hours1 = (Math.toIntExact(hours));
                    if(hours == 0){
                        int mintus = Math.toIntExact(GFG.findminuts(String.valueOf(today), String.valueOf(endTimeInDate)));
                        if(mintus < 0){
                            return "Expired  ";
                        }else {
                            return mintus+" Mins";
                        }
                    }else{
                        return hours1+" Hrs";
                    }
                }else{
                    // Thirty or more days are shown as whole 30-day months, so 45 days gives "1
                    // Month"; fewer than 30 shows days.
                    if(days>=30){
                        long monthss = days/30;
                        monthss = Math.toIntExact(monthss);
                        return monthss+" Month";
                    }else {
                        return days1 + " Days";
                    }
                }
            }
            else {
                // With a positive month count, a day count above 12 rounds the months up: months 2
                // with days 20 gives "3 Month", while days 5 gives "2 Month".
                long days = GFG.finddays(today.trim(),endTimeInDate.trim());
                long day = days > 12 ? months + 1 : months;
                return day+" Month";
            }
        } catch (ParseException e) {
            return "";
        }
    }
}
