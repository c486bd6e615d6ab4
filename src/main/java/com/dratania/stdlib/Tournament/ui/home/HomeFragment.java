/*
 * Builds the home screen from a StartModelClass passed in the fragment arguments. It shows the
 * main card, and for open races the second card as well, and fills in the week number and year.
 * The view binding is held only between onCreateView and onDestroyView.
 */
package com.dratania.stdlib.Tournament.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.databinding.FragmentHomeBinding;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    /**
     * Null when the fragment has no arguments; then no visibility or text is changed.
     */
    StartModelClass startModelClass;
    private FragmentHomeBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null)
            startModelClass = (StartModelClass) getArguments().getSerializable("ConstStartModelClass");
        homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        ScrollView root = binding.getRoot();

        LinearLayout linearLayoutCardOne = binding.fragmentHomeMainCard;
        LinearLayout linearLayoutCardTwo = binding.includedLayout.fragmentHomeSecondCard;
        TextView fragmentHomeWeekNo = binding.fragmentHomeWeekNo;
        TextView fragmentHomeYear = binding.fragmentHomeYear;
        // Every branch needs isOnline 0. With openRaces 0 only the main card is shown; with
        // openRaces 1 both cards are shown, whether the actual time is before or after the
        // tournament end. If the actual time equals the end time, or the flags hold other values,
        // nothing changes.
        if (startModelClass != null) {
            if (startModelClass.getIsOnline() == 0 && startModelClass.getOpenRaces() == 0) {
                linearLayoutCardOne.setVisibility(View.VISIBLE);
                fragmentHomeWeekNo.setText("Week " + startModelClass.getWeekNo());
                // The empty-string prefix turns the year into a String, so it is set as text.
                fragmentHomeYear.setText("" + startModelClass.getYear());
            } else if (startModelClass.getIsOnline() == 0 && startModelClass.getOpenRaces() == 1 && startModelClass.getActualTime() > startModelClass.getTournamentEndTime()) {
                linearLayoutCardOne.setVisibility(View.VISIBLE);
                linearLayoutCardTwo.setVisibility(View.VISIBLE);
                fragmentHomeWeekNo.setText("Week " + startModelClass.getWeekNo());
                fragmentHomeYear.setText("" + startModelClass.getYear());
            } else if (startModelClass.getIsOnline() == 0 && startModelClass.getOpenRaces() == 1 && startModelClass.getActualTime() < startModelClass.getTournamentEndTime()) {
                linearLayoutCardOne.setVisibility(View.VISIBLE);
                linearLayoutCardTwo.setVisibility(View.VISIBLE);
                fragmentHomeWeekNo.setText("Week " + startModelClass.getWeekNo());
                fragmentHomeYear.setText("" + startModelClass.getYear());
            }
        }

        return root;
    }

    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding when the view is destroyed, so the binding must not be used after
        // this point.
        binding = null;
    }

}
