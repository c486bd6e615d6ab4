/*
 * Supplies a RecyclerView with a fixed set of three comparison symbols, each shown in a
 * ComparisonTextView inflated from comparison_itemm. Binding only hands the symbol at the given
 * position to the view, so the order of the list is the order on screen.
 */
package com.dratania.fraction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.fraction.R;
import com.dratania.fraction.models.Comparison;
import com.dratania.fraction.view.ComparisonTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SymbolAdapter extends RecyclerView.Adapter<SymbolAdapter.SymbolViewHolder> {
    private List<Comparison> symbols = new ArrayList<>();
    private Context context;

    public SymbolAdapter(Context context) {
        this.context = context;
        // This order fixes the positions: 0 is LESS_THAN, 1 is EQUAL and 2 is MORE_THAN. Only this
        // constructor adds to the private list, so getItemCount stays 3.
        Collections.addAll(symbols, Comparison.LESS_THAN, Comparison.EQUAL, Comparison.MORE_THAN);
    }

    @NonNull
    @Override
    public SymbolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ComparisonTextView view = (ComparisonTextView) LayoutInflater
                .from(context)
                .inflate(R.layout.comparison_itemm, parent, false);
        return new SymbolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SymbolViewHolder holder, int position) {
        holder.text.setSymbol(symbols.get(position));
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    /**
     * Holds the inflated view, so each bind is a single setSymbol call.
     */
    class SymbolViewHolder extends RecyclerView.ViewHolder {
        private ComparisonTextView text;

        SymbolViewHolder(ComparisonTextView comparisonTextView) {
            super(comparisonTextView);

            text = comparisonTextView;
        }
    }
}
