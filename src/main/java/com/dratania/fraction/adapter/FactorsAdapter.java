/*
 * Shows a list of integers as a scrolling row or column of FactorText items. onCreateViewHolder
 * inflates each item from factor_itemm and styles it once for user mode, and onBindViewHolder
 * fills it with the value at its position. The adapter keeps a reference to the caller's list, so
 * the item count and the content follow whatever that list holds each time the RecyclerView asks.
 */
package com.dratania.fraction.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.fraction.R;
import com.dratania.fraction.util.StringUtil;
import com.dratania.fraction.view.FactorText;

import java.util.List;

public class FactorsAdapter extends RecyclerView.Adapter<FactorsAdapter.FactorsViewHolder> {
    /**
     * Used to inflate every item view; colour lookups use the parent's context instead.
     */
    private Context context;
    /**
     * Read on every bind and count, so changes the caller makes to this list show up on the next
     * layout pass.
     */
    private List<Integer> factors;

    public FactorsAdapter(Context context, List<Integer> factors) {
        this.context = context;
        this.factors = factors;
    }

    @NonNull
    @Override
    public FactorsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FactorText view = (FactorText) LayoutInflater
                .from(context)
                .inflate(R.layout.factor_itemm, parent, false);
        // In user mode each newly created item gets the primary colour as its background tint,
        // and light digits on it. Recycled holders keep both.
        if(CommonKeyValueStore.getUserMode()){
            view.setBackgroundTintList(ColorStateList
                    .valueOf(parent.getContext().getResources().getColor(R.color.colorPrimary1)));
            view.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimaryLight));
        }
        return new FactorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FactorsViewHolder holder, int position) {
        if(CommonKeyValueStore.isArabicLanguage()){
            // In Arabic mode the shown text is read from the mirrored index and formatted through
            // StringUtil rather than String.valueOf: with three factors, position 0 shows the last
            // one and position 2 shows the first.
            holder.textView.setText(StringUtil.valueOf(factors.get(getItemCount() - position - 1)));
        } else {
            holder.textView.setText(String.valueOf(factors.get(position)));
        }
        holder.textView.setFactor(factors.get(position));
    }

    @Override
    public int getItemCount() {
        return factors.size();
    }

    /**
     * Keeps the inflated FactorText so that binding needs no view lookup.
     */
    class FactorsViewHolder extends RecyclerView.ViewHolder{
        FactorText textView;

        FactorsViewHolder(FactorText factor) {
            super(factor);

            textView = factor;
        }
    }

}
