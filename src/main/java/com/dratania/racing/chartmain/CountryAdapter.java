/*
 * Turns a list of CountryItem into rows for an ArrayAdapter, each with a flag image and a country
 * name. The closed view and the dropdown list both call initView, so they look the same. initView
 * reuses a recycled row when one is given and inflates a new row otherwise.
 */
package com.dratania.racing.chartmain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratania.R;
import com.dratania.stdlib.Account.CountryItem;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CountryItem> {

    public CountryAdapter(@NonNull Context context, ArrayList<CountryItem> countryList) {
        // Resource 0 is passed because both view methods are overridden, so the superclass never
        // inflates a row of its own.
        super(context, 0, countryList);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView,
                        @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse, so a new one is inflated
        // from the layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.country_spinner_row, parent, false);
        }

        ImageView imageViewFlag = convertView.findViewById(
                R.id.image_view_flag);
        TextView textViewName = convertView.findViewById(
                R.id.text_view_Country_name);

        CountryItem currentItem = getItem(position);

        // When the item is null the row is left as it was, so a recycled row keeps the flag and
        // name of its earlier country.
        if (currentItem != null) {
            // getFlagImage must return a drawable resource id, because setImageResource takes one.
            imageViewFlag.setImageResource(currentItem.getFlagImage());
            textViewName.setText(currentItem.getCountryName());
        }

        return convertView;
    }

}
