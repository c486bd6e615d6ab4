package com.dratania.stdlib.Tournament.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.Tournament.adapter.CountrySelectionPointAdapter;
import com.dratania.stdlib.Tournament.interfaces.CountryPointInterface;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.databinding.DialogCountryPointBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Picker of the racer profile: countries with their points, or the cities of one country. A tap
 * goes to the CountryPointInterface; the caller dismisses the dialog.
 */
public class CountryPointDialog extends DialogFragment {

    private final CountrySelectionPointAdapter adapter;

    /**
     * Used when the fragment manager recreates the picker. Its list and listener are not restored;
     * the profile dialog that holds it closes then, and the picker with it.
     */
    public CountryPointDialog() {
        adapter = null;
    }

    public CountryPointDialog(ArrayList<CountryItem> countryList, ArrayList<AllCountries> allCountries, CountryPointInterface countryPointInterface) {
        adapter = new CountrySelectionPointAdapter(countryList, allCountries, countryPointInterface);
    }

    public CountryPointDialog(List<String> cities, CountryPointInterface countryPointInterface) {
        adapter = new CountrySelectionPointAdapter(cities, countryPointInterface);
    }

    @Override
    public void onStart() {
        super.onStart();
        Objects.requireNonNull(this.requireDialog().getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogCountryPointBinding binding = DialogCountryPointBinding.inflate(inflater, container, false);
        binding.dialogCountryPointRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.dialogCountryPointRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }
}
