/*
 * Wires four buttons to repository and utility calls. One writes a hand-built archived-data map
 * for the current user ID, one reads archived data for that user, one requests the archived year
 * league table, and one runs the current-week UTC tournament time calculation. The write path
 * converts model objects into maps with the UTILS mapper, nests them into one payload, and shows
 * the repository's success or failure message in a toast.
 */
package com.dratania.stdlib.Tournament.ui.custom_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.interfaces.ArchivedInterface;
import com.dratania.stdlib.Tournament.interfaces.ArchivedYearLeagueTableInterface;
import com.dratania.stdlib.Tournament.interfaces.BaseInterface;
import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.archived.PastRacesModel;
import com.dratania.stdlib.Tournament.model.archived.PointsTrophyModel;
import com.dratania.stdlib.Tournament.model.archived.SpeedMedalsModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.databinding.CustomSettingFragmentBinding;

import java.util.HashMap;
import java.util.Map;

public class CustomSettingFragment extends Fragment {

    private CustomSettingViewModel mViewModel;

    private CustomSettingFragmentBinding binding;


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view model is scoped to this fragment, so it survives configuration changes and is
        // cleared together with the fragment.
        mViewModel = new ViewModelProvider(this).get(CustomSettingViewModel.class);
        binding = CustomSettingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        binding.setArchivedPastRacesData.setOnClickListener(v -> {
            preparePastRacesModelAndSet();
        });

        binding.getArchivedPastRacesData.setOnClickListener(v -> {
            // Uses the same user ID constant as the write button, so it reads the record that the
            // write button targets.
            TournamentRepo.getInstance().getArchivedTournamentsData(Constants.T_CURRENT_USER_ID, new ArchivedInterface() {
                @Override
                public void success(ArchivedModel message) {
                    message.getPastRacesIterativeModel();
                }

                @Override
                public void failed(String message) {
                }
            });
        });
        binding.getYearLeagueTableData.setOnClickListener(v -> {
            TournamentRepo.getInstance().getArchivedYearLeagueTable(new ArchivedYearLeagueTableInterface() {
                @Override
                public void onFail(String message) {
                }

                @Override
                public void onSuccess(ArchivedYearLeagueTableModel message) {
                }
            });
        });
        binding.onAppStartCalculateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UTILS.getInstance().getCurrentWeekUTCTournamentTime();
            }
        });
    }


    /**
     * Builds the payload as nested maps. The top-level keys are pastRaces, speedMedals and
     * pointsTrophy, and pastRaces maps two week keys to one race map.
     */
    private void preparePastRacesModelAndSet() {
        SpeedMedalsModel speedMedalsModel = new SpeedMedalsModel(1, 0, 4);
        // convertValue turns the model into a Map of its serialized properties, so the keys are
        // the property names the mapper derives from the model class.
        Map<String, Object> map1 = UTILS.getMapper().convertValue(speedMedalsModel, Map.class);

        PointsTrophyModel pointsTrophyModel = new PointsTrophyModel(2, 3, 7);
        Map<String, Object> map2 = UTILS.getMapper().convertValue(pointsTrophyModel, Map.class);

        PastRacesModel pastRacesModel = new PastRacesModel(1, 30, 23, 9, 4, 1, 2, 3, 4, 5, 4);
        Map<String, Object> map = UTILS.getMapper().convertValue(pastRacesModel, Map.class);

        Map<String, Object> map3 = new HashMap<>();
        // Both week keys share one Map instance, so a later change to map would show up under both
        // entries.
        map3.put("2022week2", map);
        map3.put("2022week3", map);

        // These string keys are the only link between the stored structure and the model types; a
        // misspelled key still compiles but produces a map with a different shape.
        Map<String, Object> map5 = new HashMap<>();
        map5.put("pastRaces", map3);
        map5.put("speedMedals", map1);
        map5.put("pointsTrophy", map2);

        // Toast is skipped if the callback arrives after the fragment has detached.
        TournamentRepo.getInstance().setArchivedTournamentsData(Constants.T_CURRENT_USER_ID, map5, new BaseInterface() {
            @Override
            public void success(String message) {
                if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failed(String message) {
                if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

            }
        });
    }
}
