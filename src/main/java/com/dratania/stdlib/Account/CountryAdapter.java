/*
 * Supplies the rows of a country spinner, showing each CountryItem's flag image and name. The
 * closed view and the dropdown rows share one builder that reuses a recycled row when given one.
 */
package com.dratania.stdlib.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratania.stdlib.R;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<CountryItem> {

    public CountryAdapter(Context context, ArrayList<CountryItem> countryList) {
        // The layout id 0 is never used, because both view methods inflate their own row layout.
        super(context, 0, countryList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    private View initView(int position, View convertview, ViewGroup parent){
        // A recycled row is reused as is and only its flag and name are replaced.
        if(convertview == null){
            convertview = LayoutInflater.from(getContext()).inflate(R.layout.country_spinner_row, parent, false);
        }
        ImageView imageView = convertview.findViewById(R.id.image_view_flag);
        TextView textView = convertview.findViewById(R.id.text_view_Country_name);
        CountryItem item = getItem(position);

        // A null item leaves the row with whatever it showed before.
        if(item != null){
            imageView.setImageResource(item.getFlagImage());
            textView.setText(item.getCountryName());
        }
        return convertview;
    }
}
