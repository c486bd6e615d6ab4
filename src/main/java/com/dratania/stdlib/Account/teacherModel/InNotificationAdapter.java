/*
 * Lists pending requests by name, each row with a yes button and a cancel button. The buttons
 * report the row's person to TeacherAccepted with true or false. Both handlers read the holder's
 * current position when clicked, so a row that moved since binding still reports the right person.
 */
package com.dratania.stdlib.Account.teacherModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.dratania.stdlib.Account.listeners.TeacherAccepted;
import com.dratania.stdlib.R;

import java.util.List;

public class InNotificationAdapter extends RecyclerView.Adapter<InNotificationAdapter.ViewHolder>{
    /**
     * Rows read this list directly, so whoever removes an accepted or declined person from it must
     * notify the adapter for the rows to stay in step.
     */
    List<PersonModel> list;
    TeacherAccepted teacherAccepted;
    public InNotificationAdapter(List<PersonModel>  list,TeacherAccepted teacherAccepted){
        this.list=list;
        this.teacherAccepted=teacherAccepted;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_items, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The name is bound by position at bind time; only the click handlers reread the position.
        holder.tv_student_name.setText(list.get(position).getTeacherUserName());
        holder.img_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A row that is already removed gives NO_POSITION (-1), and list.get(-1) then
                    // throws IndexOutOfBoundsException. The exception is caught, so the click does
                    // nothing.
                    teacherAccepted.acceptedStudents(list.get(holder.getAdapterPosition()), true);
                }catch (IndexOutOfBoundsException e){

                }
            }
        });
        holder.img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                // The same guard, done explicitly: a row no longer in the adapter gives
                // NO_POSITION, and the click is ignored.
                if (pos == RecyclerView.NO_POSITION) return;
                teacherAccepted.acceptedStudents(list.get(pos),false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        ImageView img_cancel,img_yes;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_student_name = itemView.findViewById(R.id.tv_student_name);
            img_cancel = itemView.findViewById(R.id.img_cancel);
            img_yes = itemView.findViewById(R.id.img_yes);
        }
    }
    //selection
    interface SelectionListener{
        public void itemSelected(int position);
    }


}
