/*
 * Shows the first tournament result stats step, with four tabs: country points, country speed,
 * global points and global speed. The result model from the arguments fills the week, year,
 * operator and flags, and is handed to TournamentResultStatsViewModel. A tab click dims every tab,
 * highlights the chosen one, records it for the share text and asks the view model for that
 * dataset. Observers then redraw the shared list and the rank summary. The country-points tab is
 * clicked once at creation and again after the first layout, when item size limits exist. The next
 * button passes the argument model on to the country stats fragment.
 */
package com.dratania.stdlib.Tournament.ui.tournament_result_stat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentResultTab;
import com.dratania.stdlib.Tournament.model.TournamentResultModel;
import com.dratania.stdlib.Tournament.model.TournamentResultStatsGenricRecylModel;
import com.dratania.stdlib.Tournament.model.utilModel.TopResultViewUtil;
import com.dratania.stdlib.Tournament.ui.BaseFragment;
import com.dratania.stdlib.Tournament.ui.tournament_result_stat.adapter.ResultHorizontalStatsAdapter;
import com.dratania.stdlib.Tournament.ui.tournament_result_stat.adapter.ResultVerticalStatsAdapter;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.databinding.FragmentTournamentResultStatsBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public class TournamentResultStatsFragment extends BaseFragment {

    private FragmentTournamentResultStatsBinding binding;
    private int maxWidth;
    private int maxHeight;
    private TournamentResultModel model;

    private TournamentResultStatsViewModel viewModel;
    private TournamentResultTab currentSelectedTab = TournamentResultTab.CountryPoint;
    private String currentUserRankText="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        binding = FragmentTournamentResultStatsBinding.inflate(inflater, container, false);

        View recyclerView = binding.recyclerView;

        viewModel = new ViewModelProvider(this).get(TournamentResultStatsViewModel.class);

        // The model is read under "ConstTournamentResultStatClass", the key this fragment also
        // forwards on the next step.
        if (getArguments() != null) {
            model = ((TournamentResultModel) getArguments().getSerializable("ConstTournamentResultStatClass"));
        }

        binding.week.setText(model.getWeek());
        binding.year.setText(model.getYear());

        // The flag of the current user's country is shown on both country tabs.
        CountryItem currentCountry = UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID());

        Drawable currentCountryImageDrawable = ContextCompat.getDrawable(requireContext(), currentCountry.getFlagImage());
        binding.pointCountry.setImageDrawable(currentCountryImageDrawable);
        binding.speedCountry.setImageDrawable(currentCountryImageDrawable);

        binding.fnOperator.setImageDrawable(UTILS.getInstance().getOpTypeDrawable(model.getOperatorType(), requireContext()));

        // The model is handed over before the performClick at the end of this method, so the first
        // tab request already has the model data.
        viewModel.setUpModelData(model);

//       should call after binding.recyclerview has measured width and height because from their only we set width and height for
//       each item in recyclerview.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = recyclerView.getWidth() - Math.round(requireContext().getResources().getDimension(R.dimen._60sdp));
                int measuredHeight = recyclerView.getHeight() - Math.round(requireContext().getResources().getDimension(R.dimen._60sdp));

//                a 60sdp margin is taken off both measured width and height before they are used as item size limits.

                init(measuredWidth, measuredHeight);
            }
        });

//        top right result stats list
        viewModel.getTournamentResultStatRecylModel().observe(getViewLifecycleOwner(), listOfRecylElement -> {
            // Same payload as in the country fragment: a click flag plus a Triple of items,
            // current index and orientation.
            if (listOfRecylElement != null) {
                Pair<Boolean, Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean>> event = listOfRecylElement.getContentIfNotHandled();
                if (event == null) return;

                Boolean is_clickable = event.first;
                Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> mTriple = event.second;

                List<TournamentResultStatsGenricRecylModel> itemList = mTriple.component1();
                int currentItemPosition = mTriple.component2();
                Boolean isHorizontal = mTriple.getThird();

                if (isHorizontal) {
                    setHorizontalRecyclerView(itemList, currentItemPosition, is_clickable);
                } else {
                    setVerticalRecyclerView(itemList, currentItemPosition, is_clickable);
                }
            }
        });

//        setting top center 20% result stats
        viewModel.getTopResultViewUtil().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                TopResultViewUtil topResultViewUtil = event.getContentIfNotHandled();
                if (topResultViewUtil == null) return;
                // Hidden views still get their text set, so an empty top percent leaves the title
                // as "Top ".
                if (topResultViewUtil.getTopPercent().isEmpty()) {
                    binding.fnTop20Percent.setVisibility(View.GONE);
                } else {
                    binding.fnTop20Percent.setVisibility(View.VISIBLE);
                }

                binding.fnTopTitle.setText(String.format("Top %s", topResultViewUtil.getTopPercent()));

                if ((topResultViewUtil.getDifferenceInPosition().isEmpty())) {
                    binding.fnDifferenceBetweenPosition.setVisibility(View.GONE);
                } else {
                    binding.fnDifferenceBetweenPosition.setVisibility(View.VISIBLE);
                }

                binding.fnDifferenceBetweenPosition.setText(String.format("%s", topResultViewUtil.getDifferenceInPosition()));
                binding.fnTvYouAre.setText(String.format("%s", topResultViewUtil.getYourPosition()));
                binding.fnTotalRacers.setText(String.format("%s", topResultViewUtil.getTotalNumbers()));

//                this text is used for sharing purpose in whatsapp and other apps.
                currentUserRankText = String.format("%s / %s", topResultViewUtil.getYourPosition(), topResultViewUtil.getTotalNumbers());
            }
        });

        // All four tab listeners follow one order: dim all tabs, set the tab used by sharing,
        // highlight the chosen tab, then request its data.
        binding.pointCountryLayout.setOnClickListener(view -> {
            resetAlpha();
            currentSelectedTab = TournamentResultTab.CountryPoint;
            binding.pointCountryLayout.setAlpha(1f);
            viewModel.setUpCountryPointData();
        });

        binding.speedCountryLayout.setOnClickListener(view -> {
            resetAlpha();
            currentSelectedTab = TournamentResultTab.CountrySpeed;
            binding.speedCountryLayout.setAlpha(1f);
            viewModel.setUpCountrySpeedData();
        });

        binding.pointLayout.setOnClickListener(view -> {
            resetAlpha();
            currentSelectedTab = TournamentResultTab.GlobalPoint;
            binding.pointLayout.setAlpha(1f);
            viewModel.setUpGlobalPointData();
        });

        binding.speedLayout.setOnClickListener(view -> {
            resetAlpha();
            currentSelectedTab = TournamentResultTab.GlobalSpeed;
            binding.speedLayout.setAlpha(1f);
            viewModel.setupGlobalSpeedData();
        });

        binding.nextLayout.setOnClickListener(view -> {
            // The model is re-read from the arguments because init may replace the field with the
            // "ConstStartModelClass" model.
            TournamentResultModel mainModelClassTRM = (TournamentResultModel) getArguments().getSerializable("ConstTournamentResultStatClass");
            //        navigate to country stats fragment
            Bundle resultBundle = new Bundle();
            mainModelClassTRM.setCurrentRacePoints(mainModelClassTRM.getCurrentRacePoints());
            resultBundle.putSerializable("ConstTournamentResultStatClass", mainModelClassTRM);

            NavController navController = Navigation.findNavController(view);
            // The bundle key matches the key TournamentResultCountryStatsFragment reads.
            navController.navigate(R.id.action_tournamentResultStatsFragment_to_tournamentResultCountryStatsFragment2, resultBundle);
        });

//        share to whatsapp
        binding.shareWhatsapp.setOnClickListener(view->{
            String message = UTILS.getInstance().getMessage(requireContext(),Constants.T_CURRENT_USER_COUNTRY_ID(),currentUserRankText,currentSelectedTab);
            UTILS.getInstance().share(requireActivity(), binding.fnSecondLayout,message,true);
        });

//        share to other apps
        binding.share.setOnClickListener(view->{
            String message = UTILS.getInstance().getMessage(requireContext(),Constants.T_CURRENT_USER_COUNTRY_ID(),currentUserRankText,currentSelectedTab);
            UTILS.getInstance().share(requireActivity(), binding.fnSecondLayout,message,false);
        });

        //zoom in and zoom out animation code.
        UTILS.getInstance().zoomInAndOut(binding.shareWhatsapp);
        // The second share button and the next-button motion start one second after the WhatsApp
        // button animation.
        new Handler().postDelayed(() -> UTILS.getInstance().zoomInAndOut(binding.share), 1000);
        new Handler().postDelayed(() -> UTILS.getInstance().moveLeftAndRight(binding.nextLayout,binding.nextBtn), 1000);

        // Selects and loads the country-points tab immediately; init repeats this once the list
        // has been measured.
        binding.pointCountryLayout.performClick();
        return binding.getRoot();
    }

    private void resetAlpha() {
        // 0.7 marks an unselected tab; the click handler then raises the chosen tab to 1.
        binding.pointCountryLayout.setAlpha(0.7f);
        binding.speedCountryLayout.setAlpha(0.7f);
        binding.pointLayout.setAlpha(0.7f);
        binding.speedLayout.setAlpha(0.7f);
    }

    /**
     * Stores the size limits and the racer name, then selects the first tab again: the data of the
     * tab click in onCreateView can arrive before these limits exist, and the lists are built with
     * them.
     */
    private void init(int measuredWidth, int measuredHeight) {
        // These limits are 0 until now, and every adapter built afterwards reads them.
        this.maxWidth = measuredWidth;
        this.maxHeight = measuredHeight;

        if (getArguments() != null)
            model = ((TournamentResultModel) getArguments().getSerializable("ConstStartModelClass"));

        // The racer name is set here, after layout, from the value kept in Constants.
        binding.racerName.setText(Constants.T_CURRENT_USER_NAME());
        binding.pointCountryLayout.performClick();

    }

    private void setHorizontalRecyclerView(List<TournamentResultStatsGenricRecylModel> itemList,
                                           int currentItemPosition, Boolean isRecylerViewClickable) {

        RecyclerView rv = binding.recyclerView;
        // A fresh adapter is built per payload, sized by maxWidth, with a vertically scrolling
        // layout manager.
        ResultHorizontalStatsAdapter resultHorizontalStatsAdapter =
                new ResultHorizontalStatsAdapter(itemList, maxWidth, currentItemPosition, isRecylerViewClickable);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(resultHorizontalStatsAdapter);
    }

    private void setVerticalRecyclerView(List<TournamentResultStatsGenricRecylModel> itemList,
                                         int currentItemPosition, Boolean isRecylerViewClickable) {


        RecyclerView rv = binding.recyclerView;

        // The vertical-bar adapter is sized by maxHeight and laid out in a horizontally scrolling
        // list.
        ResultVerticalStatsAdapter resultVerticalStatsAdapter =
                new ResultVerticalStatsAdapter(itemList, maxHeight, currentItemPosition, isRecylerViewClickable);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(resultVerticalStatsAdapter);
    }


    /**
     * Builds 17 sample rows that share the time "1:20:0" and use the loop index in three numeric
     * slots.
     */
    private ArrayList<TournamentResultStatsGenricRecylModel> getTimesListGlobal() {

        int sizeOfTimesList = 17;
        ArrayList<TournamentResultStatsGenricRecylModel> sampleTimesList = new ArrayList<>();
        for (int i = 0; i < sizeOfTimesList; i++) {
            // Equals i * 2, e.g. row 5 gets 10 and row 16 gets 32.
            int sampleDifferenceTime = (i * 4) / 2;
            TournamentResultStatsGenricRecylModel recylModel = new TournamentResultStatsGenricRecylModel("1:20:0", i, sampleDifferenceTime, i, i);
            sampleTimesList.add(recylModel);
        }
        return sampleTimesList;
    }


    /**
     * Blocks all touches on the activity window until enableTouch clears FLAG_NOT_TOUCHABLE, so
     * the two calls must be paired.
     */
    private void disableTouch() {
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    private void enableTouch() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }
}
