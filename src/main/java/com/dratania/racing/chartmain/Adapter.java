/*
 * Shows a fixed list of one hundred rows, all from one layout, and colours a marker view pink in
 * certain rows. No data backs the list: the position alone decides each row's look. When the view
 * holder is built, it saves the marker's starting background as a constant state. Binding then
 * gives every other row a new copy of that background. RecyclerView reuses holders, so without
 * this a row that was once pink would stay pink when it scrolls back in at a plain position.
 */
package com.dratania.racing.chartmain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.R;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the layout's root use its layout params, and attachToRoot is
        // false because RecyclerView adds the row to the list itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.group_dapter_main_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The pink rows are 0, 9, 19, and so on up to 99, which is eleven of the hundred. For
        // example, position 19 is the twentieth row. Every other position gets the marker view's
        // original background back.
        if (position==0){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==9){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==19){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==29){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==39){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==49){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==59){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position== 69){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==79){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==89){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else if (position==99){
            holder.view.setBackgroundColor(holder.itemView.getContext().getColor(R.color.pink));
        }
        else {
            // newDrawable builds a separate Drawable from the saved state, so rows do not share
            // one drawable instance; a marker with no starting background gets none back.
            holder.view.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }




    }

    @Override
    public int getItemCount() {
        // The count is fixed, so positions run from 0 to 99 and 99 is the last pink check.
        return 100;
    }




    public class ViewHolder extends  RecyclerView.ViewHolder{

        View view;
        /**
         * This is read once in the constructor, before any binding changes the background, and is
         * null when the marker had no background.
         */
        Drawable.ConstantState defaultBackground;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // If the row layout lacks this id, view is null and the next line throws a
            // NullPointerException.
            view=itemView.findViewById(R.id.view);
            Drawable background = view.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();

        }
    }
}
