/*
 * Fills a spinner with one row per country, showing a flag, a name and a point total. getView and
 * getDropDownView share initView, so the closed spinner and its dropdown look the same. Points
 * come from a second list matched by position, not by country ID, so both lists must be in the
 * same order.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CountryPointAdapter extends ArrayAdapter<CountryItem> {
    /**
     * Read only by position in initView; its order must match the country list passed to the super
     * constructor.
     */
    private ArrayList<AllCountries> allCountriesArrayList;

    public CountryPointAdapter(Context context, ArrayList<CountryItem> countryList, ArrayList<AllCountries> allCountriesArrayList) {
        // The layout resource is 0 because initView inflates its own row layout rather than
        // relying on ArrayAdapter's default views.
        super(context, 0, countryList);
        this.allCountriesArrayList = allCountriesArrayList;
    }

    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }
    @Override
    public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    /**
     * single position in spinner
     */
    @SuppressLint("SetTextI18n")
    private View initView(int position, View convertView, @NotNull ViewGroup parent) {
        // A recycled row view is reused, and only inflated when none is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.country_point_spinner_row, parent, false);
        }
        ImageView imageViewFlag = convertView.findViewById(R.id.image_view_flag);
        TextView textViewCountryName = convertView.findViewById(R.id.text_view_Country_name);

        TextView textViewCountryPoint = convertView.findViewById(R.id.text_view_Country_point);

        CountryItem currentItem = getItem(position);

        if (currentItem != null) {
            imageViewFlag.setImageResource(currentItem.getFlagImage());
            textViewCountryName.setText(currentItem.getCountryName());
            // A position past the end of the points list shows 0; for example, with 3 point
            // entries, position 5 shows "0".
            textViewCountryPoint.setText(""+ (allCountriesArrayList.size() > position ? allCountriesArrayList.get(position).getCountryRacePoint().getRacePoints(): 0L));
        }
        return convertView;
    }

}
