/*
 * Shows the past races from an ArchivedModel passed in through the fragment arguments, in a
 * one-column RecyclerView. A back button hands control to the activity's back handling. Once the
 * view exists, the fragment also asks its view model to fetch past races for the constant current
 * user ID.
 */
package com.dratania.stdlib.Tournament.ui.archived;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Tournament.adapter.ArchivedPastRacesAdapter;
import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.archived.PastRacesIterativeModel;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.databinding.FragmentArchivedBinding;

import java.util.List;

public class ArchivedFragment extends Fragment {
    private ArchivedViewModel viewModel;

    private FragmentArchivedBinding binding;

    private ArchivedModel archivedModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        viewModel = new ViewModelProvider(this).get(ArchivedViewModel.class);
        binding = FragmentArchivedBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            // The key must match the one used by the code that opens this fragment; the model has
            // to be read here because the list is built from it right after.
            archivedModel = (ArchivedModel) getArguments().getSerializable("ConstArchivedModelClass");
        }
        setArchivedDataRecyclerView(archivedModel.getPastRacesIterativeModel());
        binding.backwardButton.setOnClickListener(view -> {
            requireActivity().onBackPressed();
        });
        return binding.getRoot();

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getPastRacesList(Constants.T_CURRENT_USER_ID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to drop references to the
        // destroyed view hierarchy; nothing may use binding after this point.
        binding = null;
    }

    private void setArchivedDataRecyclerView(List<PastRacesIterativeModel> tempPastRacesIterativeList) {

        RecyclerView recyclerView = binding.fragmentArchivedRecyclerview;

        ArchivedPastRacesAdapter adapter = new ArchivedPastRacesAdapter(tempPastRacesIterativeList);
        // Tells RecyclerView that changes in adapter content do not change the size of the
        // RecyclerView itself, so it can skip some layout passes.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 places one item per row, giving a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        recyclerView.setAdapter(adapter);
    }

}
