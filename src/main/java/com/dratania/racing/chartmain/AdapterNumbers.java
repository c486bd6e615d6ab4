/*
 * Shows eleven rows from one layout in which only the first row is set apart. The view holder
 * saves the visibility that the freshly inflated layout gives its time, top and number labels and
 * its leading line and view. Binding sets the first-row look at position 0 and restores the saved
 * values everywhere else, so a reused holder that once showed row 0 keeps none of that state. The
 * last line and last view are looked up but binding never changes them.
 */
package com.dratania.racing.chartmain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.R;

public class AdapterNumbers extends RecyclerView.Adapter<AdapterNumbers.ViewHolder> {
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.number_custom_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first row shows the time, top and number labels and hides its leading line and
        // view. Other rows get back the visibility their layout gave them.
        if (position==0){
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_top.setVisibility(View.VISIBLE);
            holder.first_line.setVisibility(View.INVISIBLE);
            holder.first_view.setVisibility(View.INVISIBLE);
            holder.tv_number.setVisibility(View.VISIBLE);
        } else {
            holder.tv_time.setVisibility(holder.timeVisibility);
            holder.tv_top.setVisibility(holder.topVisibility);
            holder.first_line.setVisibility(holder.firstLineVisibility);
            holder.first_view.setVisibility(holder.firstViewVisibility);
            holder.tv_number.setVisibility(holder.numberVisibility);
        }
    }


    @Override
    public int getItemCount() {
        // Positions run from 0 to 10, so position 0 is the only one with the special look.
        return 11;
    }




    public class ViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_time,tv_number,tv_top;
        View first_view,first_line,last_line,lastview;
        /**
         * These hold View visibility constants as the inflated layout defines them, captured
         * before any binding.
         */
        int timeVisibility,topVisibility,numberVisibility,firstViewVisibility,firstLineVisibility;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_time=itemView.findViewById(R.id.tv_time);
            tv_top=itemView.findViewById(R.id.tv_top);
            tv_number=itemView.findViewById(R.id.tv_number);
            first_view=itemView.findViewById(R.id.first_view);
            first_line=itemView.findViewById(R.id.first_line);
            lastview=itemView.findViewById(R.id.lastview);
            last_line=itemView.findViewById(R.id.last_line);
            // This runs in the constructor while the views are still as inflated, so the values
            // are the layout's defaults; a missing id makes this throw a NullPointerException.
            timeVisibility=tv_time.getVisibility();
            topVisibility=tv_top.getVisibility();
            numberVisibility=tv_number.getVisibility();
            firstViewVisibility=first_view.getVisibility();
            firstLineVisibility=first_line.getVisibility();

        }
    }

}
