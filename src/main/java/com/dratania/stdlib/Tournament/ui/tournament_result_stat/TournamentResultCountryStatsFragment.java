/*
 * Shows the global country ranking step of the tournament results. It reads a
 * TournamentResultModel from the fragment arguments, shows its week, year and operator, and hands
 * it to TournamentResultStatsViewModel. Two observers then drive the screen: one draws the ranking
 * list into the shared recyclerView, and one fills the rank summary and the text used for sharing.
 * List items are sized from the recyclerView's measured size, so the global country data is
 * requested only after the first layout pass. The share buttons send the rank text, and the next
 * button returns to the previous screen.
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
import com.dratania.stdlib.databinding.FragmentTournamentResultStatsCountryBinding;

import java.util.List;

import kotlin.Triple;

public class TournamentResultCountryStatsFragment extends BaseFragment {

    private FragmentTournamentResultStatsCountryBinding binding;
    private int maxWidth;
    private int maxHeight;
    private TournamentResultModel model;

    private TournamentResultStatsViewModel viewModel;
    private String currentUserRankText = "";
    private TournamentResultTab currentSelectedTab = TournamentResultTab.GlobalCountryRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        binding = FragmentTournamentResultStatsCountryBinding.inflate(inflater, container, false);

        View recyclerView = binding.recyclerView;

        viewModel = new ViewModelProvider(this).get(TournamentResultStatsViewModel.class);

        // Expects the model under the key "ConstTournamentResultStatClass", the same key
        // TournamentResultStatsFragment uses when navigating here.
        model = ((TournamentResultModel) getArguments().getSerializable("ConstTournamentResultStatClass"));

        binding.week.setText(model.getWeek());
        binding.year.setText(model.getYear());

        binding.fnOperator.setImageDrawable(UTILS.getInstance().getOpTypeDrawable(model.getOperatorType(), requireContext()));
        viewModel.setUpModelData(model);

//        top right result stats list
        viewModel.getTournamentResultStatRecylModel().observe(getViewLifecycleOwner(), listOfRecylElement -> {
            if (listOfRecylElement != null) {
                // The payload is a Pair: first is whether rows can be clicked; second is a Triple
                // of items, the index of the current row and an orientation flag.
                Pair<Boolean, Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean>> event = listOfRecylElement.getContentIfNotHandled();
                if (event == null) return;

                Boolean is_clickable = event.first;
                Triple<List<TournamentResultStatsGenricRecylModel>, Integer, Boolean> mTriple = event.second;

                List<TournamentResultStatsGenricRecylModel> itemList = mTriple.component1();
                int currentItemPosition = mTriple.component2();
                Boolean isHorizontal = mTriple.getThird();

                // Horizontal bars are stacked in a vertically scrolling list and limited by
                // maxWidth; otherwise vertical bars scroll sideways and are limited by maxHeight.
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
                // The block is hidden when the top percent is empty, but the title below is still
                // set, to "Top " with nothing after it.
                if (topResultViewUtil.getTopPercent().isEmpty()) {
                    binding.fnTop20Percent.setVisibility(View.GONE);
                } else {
                    binding.fnTop20Percent.setVisibility(View.VISIBLE);
                }

                binding.fnTopTitle.setText(("Top " + topResultViewUtil.getTopPercent()));

                if ((topResultViewUtil.getDifferenceInPosition().isEmpty())) {
                    binding.fnDifferenceBetweenPosition.setVisibility(View.GONE);
                } else {
                    binding.fnDifferenceBetweenPosition.setVisibility(View.VISIBLE);
                }

                binding.fnDifferenceBetweenPosition.setText(topResultViewUtil.getDifferenceInPosition() + "");
                binding.fnTvYouAre.setText(topResultViewUtil.getYourPosition() + "");
                binding.fnTotalRacers.setText(topResultViewUtil.getTotalNumbers() + "");

//                this text is used for sharing purpose
                currentUserRankText = String.format("%s / %s", topResultViewUtil.getYourPosition(), topResultViewUtil.getTotalNumbers());
            }
        });

//        share to whatsapp
        binding.shareWhatsapp.setOnClickListener(view -> {
            // currentSelectedTab never changes in this fragment, so the message is always built
            // for GlobalCountryRank.
            String message = UTILS.getInstance().getMessage(requireContext(), Constants.T_CURRENT_USER_COUNTRY_ID(), currentUserRankText, currentSelectedTab);
            UTILS.getInstance().share(requireActivity(), binding.fnSecondLayout, message, true);
        });

//        share to other apps
        binding.share.setOnClickListener(view -> {
            String message = UTILS.getInstance().getMessage(requireContext(), Constants.T_CURRENT_USER_COUNTRY_ID(), currentUserRankText, currentSelectedTab);
            UTILS.getInstance().share(requireActivity(), binding.fnSecondLayout, message, false);
        });

        // Goes back to the previous destination instead of moving forward.
        binding.nextLayout.setOnClickListener(view -> {
            NavController navController = Navigation.findNavController(view);
            navController.navigateUp();
        });


        // The current user's country flag is shown in all three flag image views.
        CountryItem currentCountry = UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID());
        Drawable currentCountryDrawable = ContextCompat.getDrawable(requireContext(), currentCountry.getFlagImage());
        binding.miniCountry.setImageDrawable(currentCountryDrawable);
        binding.miniCountry1.setImageDrawable(currentCountryDrawable);
        binding.countrySelectedImage.setImageDrawable(currentCountryDrawable);

        //zoom in and zoom out animation code.
        UTILS.getInstance().zoomInAndOut(binding.shareWhatsappLayout);
        // The second share button and the next-button movement start one second after the first
        // animation, so the effects are staggered.
        new Handler().postDelayed(() -> UTILS.getInstance().zoomInAndOut(binding.shareLayout), 1000);
        new Handler().postDelayed(() -> UTILS.getInstance().moveLeftAndRight(binding.nextLayout, binding.nextBtn), 1000);

        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so init runs once even though
                // layout passes repeat.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The width and height are reduced by the _60sdp dimension; e.g. a 900px-wide list
                // with that dimension at 150px gives items a 750px limit.
                int measuredWidth = recyclerView.getWidth() - Math.round(requireContext().getResources().getDimension(R.dimen._60sdp));
                int measuredHeight = recyclerView.getHeight() - Math.round(requireContext().getResources().getDimension(R.dimen._60sdp));

//                a 60sdp margin is taken off both measured width and height before they are used as item size limits.

                init(measuredWidth, measuredHeight);
            }
        });

        // Tapping the selected flag asks for the global country data again, which redraws the list
        // through the observer.
        binding.countrySelectedImage.setOnClickListener(view -> {
            viewModel.setUpGlobalCountryData();
        });
        return binding.getRoot();
    }

    /**
     * Stores the size limits before any data is requested, because both adapters are built with
     * maxWidth or maxHeight, which are 0 until this point.
     */
    private void init(int measuredWidth, int measuredHeight) {
        this.maxWidth = measuredWidth;
        this.maxHeight = measuredHeight;

        // Replaces the model with the one under "ConstStartModelClass"; getSerializable returns
        // null when that key is absent.
        if (getArguments() != null)
            model = ((TournamentResultModel) getArguments().getSerializable("ConstStartModelClass"));

//        as we should show global country data.
        viewModel.setUpGlobalCountryData();
    }

    /**
     * Builds a new adapter for every payload, so the position and click flag of each event take
     * effect on the whole list.
     */
    private void setHorizontalRecyclerView(List<TournamentResultStatsGenricRecylModel> itemList,
                                           int currentItemPosition, Boolean isRecylerViewClickable) {

        RecyclerView rv = binding.recyclerView;
        ResultHorizontalStatsAdapter resultHorizontalStatsAdapter =
                new ResultHorizontalStatsAdapter(itemList, maxWidth, currentItemPosition, isRecylerViewClickable);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(resultHorizontalStatsAdapter);
    }

    private void setVerticalRecyclerView(List<TournamentResultStatsGenricRecylModel> itemList,
                                         int currentItemPosition, Boolean isRecylerViewClickable) {


        RecyclerView rv = binding.recyclerView;

        ResultVerticalStatsAdapter resultVerticalStatsAdapter =
                new ResultVerticalStatsAdapter(itemList, maxHeight, currentItemPosition, isRecylerViewClickable);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(resultVerticalStatsAdapter);
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE on the whole activity window, so touches are ignored until
     * enableTouch clears the flag.
     */
    private void disableTouch() {
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    private void enableTouch() {
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }
}
