/*
 * Lists teachers from a map of teacher id to assignments, one row per key, showing the key and the
 * number of assignments under it. Rows are matched to keys by the key set's iteration order. A row
 * click reports its position through TeacherSelected, so the owner can resolve the same key the
 * same way.
 */
package com.dratania.stdlib.Account.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.stdlib.R;

import java.util.List;
import java.util.Map;

public class PassAssignmentAdapterMain extends RecyclerView.Adapter<PassAssignmentAdapterMain.ViewHolder> {

    TeacherSelected teacherSelected;
    Map<String, List<Assignmentsdata>> result;
    /**
     * Implemented by the screen that owns this adapter. pos is the row's adapter position at the
     * time of the click.
     */
    public interface TeacherSelected{
        void showAssignment(int pos);
    }
    public PassAssignmentAdapterMain(TeacherSelected teacherSelected, Map<String, List<Assignmentsdata>> result) {
        this.teacherSelected = teacherSelected;
        this.result = result;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.past_assignment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // Positions map to keys through the key set's order, so the map must not change between
       // binding and the click callback.
       Object key = result.keySet().toArray()[position];
       List<Assignmentsdata> value = result.get(key);
       holder.tv_total_Assingment.setText(""+value.size());
        holder.teacher_name.setText(key.toString());
        holder.ll_assignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the click happens rather than capturing position, which
                // can be stale after the list changes.
                teacherSelected.showAssignment(holder.getAdapterPosition());
            }

        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_assignment;
        TextView teacher_name, totalCompleted, tv_total_Assingment;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_assignment = itemView.findViewById(R.id.ll_assignment);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            totalCompleted = itemView.findViewById(R.id.totalCompleted);
            tv_total_Assingment = itemView.findViewById(R.id.tv_review_level);
        }
    }
}
