/*
 * Shows a tappable row list in one of two modes, chosen by the constructor used: country rows with
 * flag, name and race points, or plain city-name rows with the flag hidden. Whether cities is null
 * is the mode switch, and both getItemCount and onBindViewHolder check it the same way. In country
 * mode the points come from the AllCountries entry whose country ID equals the row position. Every
 * tap goes to CountryPointInterface.onClick with the position, the country item and the points.
 */
package com.dratania.stdlib.Tournament.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.interfaces.CountryPointInterface;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CountrySelectionPointAdapter extends RecyclerView.Adapter<CountrySelectionPointAdapter.ViewHolder> {
    /**
     * Set only by the country-mode constructor; getItemCount reads its size whenever cities is
     * null.
     */
    ArrayList<CountryItem> countryList;
    ArrayList<AllCountries> allCountriesArrayList;
    CountryPointInterface countryPointInterface;
    /**
     * Non-null only after the city-mode constructor, and its presence selects city mode for the
     * adapter's whole life.
     */
    List<String> cities;

    public CountrySelectionPointAdapter(ArrayList<CountryItem> countryList, ArrayList<AllCountries> allCountries, CountryPointInterface countryPointInterface) {
        this.countryList = countryList;
        this.allCountriesArrayList = allCountries;
        this.countryPointInterface = countryPointInterface;
    }

    /**
     * countryList and allCountriesArrayList stay null here, which is why getItemCount checks
     * cities before touching countryList.
     */
    public CountrySelectionPointAdapter(List<String> cities, CountryPointInterface countryPointInterface) {
        this.cities = cities;
        this.countryPointInterface = countryPointInterface;
    }

    @NonNull
    @Override
    public CountrySelectionPointAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_point_spinner_row, parent, false);
        return new CountrySelectionPointAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountrySelectionPointAdapter.ViewHolder holder, int position) {

        // Country mode: bind flag, name and looked-up points.
        if (cities == null) {
            final CountryItem data = countryList.get(position);

            if (data != null) {
                holder.imageViewFlag.setImageResource(data.getFlagImage());
                holder.textViewName.setText(data.getCountryName());

                // Points stay 0 when no matching country entry is found
                long tempVal = 0;
                try {
                    // Matches getCountryID() against the adapter position, so row 3 reads the
                    // entry with ID 3. If nothing matches, get(0) on the empty list throws
                    // IndexOutOfBoundsException. A null list or null race-point object throws
                    // NullPointerException. The catch absorbs all of these.
                    AllCountries allCountries = allCountriesArrayList.stream()
                            .filter(countries -> countries.getCountryID() == position)
                            .collect(Collectors.toList()).get(0);
                    tempVal = allCountries.getCountryRacePoint().getRacePoints();

                } catch (Exception ignored) {
                }

                holder.textViewPoints.setText(tempVal + "");

                // The lambda needs an effectively final copy because tempVal is reassigned inside
                // the try.
                final long finalTempVal = tempVal;
                holder.itemView.setOnClickListener(view ->
                        countryPointInterface.onClick(position, data, finalTempVal)
                );

            }
        } else {
            // City mode has no flag and leaves the points view unset.
            holder.imageViewFlag.setVisibility(View.GONE);
            holder.textViewName.setText(cities.get(position));
            // A null item and -1 points tell the listener a city row was tapped, not a country.
            holder.itemView.setOnClickListener(view ->
                    countryPointInterface.onClick(position, null, -1L)
            );

        }

    }

    @Override
    public int getItemCount() {
        if (cities != null) return cities.size();

        return countryList.size();
    }

    /**
     * Looks up the three row views once per inflated layout so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewFlag;
        TextView textViewName;
        TextView textViewPoints;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageViewFlag = itemView.findViewById(R.id.image_view_flag);
            textViewName = itemView.findViewById(R.id.text_view_Country_name);
            textViewPoints = itemView.findViewById(R.id.text_view_Country_point);
        }
    }
}
