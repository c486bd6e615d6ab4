/*
 * Shows teachers as rows with the name, the completed exercise total and a completion percentage.
 * Rows are styled by status. Status 0 gives a compact, centred row with the score area hidden.
 * Status 1 restores the layout's original gravity and text sizes and shows the scores. The holder
 * records those original values when it is created, so a recycled row moving from status 0 to
 * status 1 gets its layout back.
 */
package com.dratania.stdlib.Account.teacherModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.stdlib.R;

import java.util.ArrayList;
import java.util.List;

public class AllTeachersAdapter extends RecyclerView.Adapter<AllTeachersAdapter.ViewHolder>{
    boolean flag_forselection = false;
    ArrayList<PersonModel> teachersDetails;
    List<Integer> selection_list ;
    ArrayList<PersonModel> tempSelectedStudents;
    public AllTeachersAdapter(ArrayList<PersonModel> teachersDetails){
        this.teachersDetails=teachersDetails;
        tempSelectedStudents = new ArrayList<>();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        selection_list = new ArrayList<>();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_contact_unselected, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tv_first_name.setText(teachersDetails.get(position).getTeacherUserName());
        holder.tv_count.setText(teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalComplEx() + "");
        // The percentage is computed only when the completed, assignment and sent totals are all nonzero.
        // Otherwise tv_completed shows 0%.
        if (teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalComplEx() != 0 && teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalAsgnmt() != 0
                && teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalSentEx() != 0) {
            // The percentage is the completed total times 100 over the sent total, so 6 completed
            // of 8 sent shows 75%.
            Double value = Double.valueOf((teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalComplEx() * 100) / teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalSentEx());
            holder.tv_completed.setText((value.intValue()) + "%");
            Log.d("inADAPTERCHECK", value + " " + teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalComplEx()
                    + " " + teachersDetails.get(holder.getAbsoluteAdapterPosition()).getTotalSentEx());
        } else {
            holder.tv_completed.setText("0%");
        }
        // Status 0 gives centred text at 14sp and no score block.
        if(teachersDetails.get(position).getStatus() == 0){
            // Both status branches set the same text and background colours, so the statuses
            // differ visibly only in layout, text size and score visibility.
            holder.tv_first_name.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.tv_lastname.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.selectio_ll_main.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_blue));
            holder.ll_score.setVisibility(View.GONE);
            holder.selectio_ll_main.setGravity(Gravity.CENTER);
            // setTextSize(float) uses sp units, while the restore below uses the pixel sizes read
            // by getTextSize, which is why it passes COMPLEX_UNIT_PX.
            holder.tv_first_name.setTextSize(14);
            holder.tv_lastname.setTextSize(14);
        }else if(teachersDetails.get(position).getStatus() == 1){
            holder.ll_score.setVisibility(View.VISIBLE);
            holder.selectio_ll_main.setGravity(holder.defaultGravity);
            holder.tv_first_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultNameSize);
            holder.tv_lastname.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultLastNameSize);

            holder.tv_first_name.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.tv_lastname.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.tc_comp_exe.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.tv_rate.setTextColor(holder.itemView.getResources().getColor(R.color.othertext_color));
            holder.selectio_ll_main.setBackgroundColor(holder.itemView.getResources().getColor(R.color.color_blue));
        }

    }
    @Override
    public int getItemCount() {
        return teachersDetails.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout selectio_ll_main;
        TextView tv_first_name,tv_lastname,tc_comp_exe,tv_rate;
        LinearLayout ll_score;
        TextView tv_count, tv_completed;
        /**
         * These are the original sizes in pixels and the original gravity, captured from the
         * freshly inflated layout before any binding changes them.
         */
        float defaultNameSize, defaultLastNameSize;
        int defaultGravity;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_first_name = itemView.findViewById(R.id.tv_first_name);
            tv_lastname = itemView.findViewById(R.id.tv_first_name);
            tc_comp_exe = itemView.findViewById(R.id.tc_comp_exe);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            selectio_ll_main = itemView.findViewById(R.id.selectio_ll_main);
            ll_score = itemView.findViewById(R.id.ll_score);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_completed = itemView.findViewById(R.id.tv_completed);
            defaultNameSize = tv_first_name.getTextSize();
            defaultLastNameSize = tv_lastname.getTextSize();
            defaultGravity = selectio_ll_main.getGravity();
        }
    }
}
