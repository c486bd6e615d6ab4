/*
 * Shows one ranked result entry per row as a vertical bar, with the country flag, a country or
 * city label, a top text and a rank shown one-based. Each bind hides the row and posts the
 * filling-in to the main thread after a delay that grows with the position, so rows appear in
 * sequence. Bar height comes from the entry's value measured against the smallest and largest
 * values in the list. Entries flagged as animated rise past their target height by bounceRate and
 * settle back, then are marked as not animated so later binds set the height directly.
 */
package com.dratania.stdlib.Tournament.ui.tournament_result_stat.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.model.TournamentResultStatsGenricRecylModel;
import com.dratania.stdlib.Tournament.model.cityModel.CityModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class ResultVerticalStatsAdapter extends RecyclerView.Adapter<ResultVerticalStatsAdapter.ViewHolder> {

    /**
     * Overshoot in pixels added to the target height by the grow animation and taken off again by
     * the bounce-back.
     */
    final int bounceRate = 40;
    /**
     * Per-position stagger in milliseconds. It is one field for the whole adapter, and binding any
     * non-animated entry sets it to 0 for all later binds.
     */
    private int delayItem = 50;
    /**
     * Milliseconds for each of the two animation phases, grow and bounce-back.
     */
    private int AnimationTime = 1000;
    private final List<TournamentResultStatsGenricRecylModel> list;
    /**
     * Upper end of the pixel range for the bar height, passed to normalizeXToGivenRange; the lower
     * end is the _100sdp dimension.
     */
    private final int maxWidth;
    /**
     * Position of the current user's entry; that row's label turns black, and the value is also
     * passed to the bar colour lookup.
     */
    private final int userIndex;
    /**
     * When true, the label always shows the country name and the city lookup is skipped.
     */
    private Boolean isCountryName;

    public ResultVerticalStatsAdapter(List<TournamentResultStatsGenricRecylModel> list, int maxWidth, int userIndex, Boolean isCountryName) {

        this.list = list;
        this.maxWidth = maxWidth;
        this.userIndex = userIndex;

        this.isCountryName = isCountryName;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout barLayout;
        public TextView topTextView;
        public TextView bottomTextView;
        public TextView cityRegionNameTextView;
        public ImageView CountryFlagImageView;
        public ConstraintLayout parentLayout;
        public ImageView semiVisibleLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            topTextView = itemView.findViewById(R.id.topTextView);
            bottomTextView = itemView.findViewById(R.id.bottomTextView);
            cityRegionNameTextView = itemView.findViewById(R.id.cityRegionNameTextView);
            CountryFlagImageView = itemView.findViewById(R.id.CountryFlagImageView);
            barLayout = itemView.findViewById(R.id.barLayout);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            semiVisibleLayout = itemView.findViewById(R.id.semiVisibleLayout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View placementItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_stats_vertical, parent, false);
        return new ViewHolder(placementItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Hidden until the delayed runnable fills in the row, so no stale content shows while the
        // row waits.
        holder.itemView.setVisibility(View.GONE);

        // Stops RecyclerView from reusing this holder for another position while the pending
        // runnable and animators still refer to its views.
        holder.setIsRecyclable(false);

        // delayItem is shared, so once a non-animated entry is bound, every later bind also posts
        // with no delay.
        if (!list.get(position).isAnimated())
            delayItem = 0;


        // Fires on the main thread after delayItem * position ms, e.g. 50 * 4 = 200 ms for the
        // fifth row; the list is read when it fires.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            holder.itemView.setVisibility(View.VISIBLE);


            TournamentResultStatsGenricRecylModel item = list.get(position);
            CountryItem country = UTILS.getInstance().getCountryOfID(item.getCountryID());

            // --------------------- Load Flag Icon ----------------------- //
            Drawable countryFlags = ContextCompat.getDrawable(holder.itemView.getContext(), country.getFlagImage());
            holder.CountryFlagImageView.setImageDrawable(countryFlags);

            // --------------------- Load Country Name ----------------------- //
            holder.cityRegionNameTextView.setText(country.getCountryName());

            // --------------------- Load Top Text ----------------------- //
            holder.topTextView.setText(item.getTopText());

            // --------------------- Load City Name ----------------------- //
            if (item.getCityId() != -1 && !isCountryName) {
                // Reached only when the entry has a city (-1 means none) and country names are not
                // forced. getCityId is used as an index into that country's city list; an ID the
                // list does not hold keeps the country name.
                CityModel model = UTILS.getInstance().getSelectedCountryCities(holder.itemView.getContext(), country.getCountryName());

                if (item.getCityId() < model.getCities().size())
                    holder.cityRegionNameTextView.setText(model.getCities().get(item.getCityId()));
            }

            if (isCountryName)
                holder.cityRegionNameTextView.setText(country.getCountryName());

            boolean isUserField = position == userIndex;

            // --------------------- Load Bottom Text ----------------------- //
            String rank = Integer.toString(item.getRank() + 1);
            holder.bottomTextView.setText(rank);

            // --------------------- Set Bars Color ----------------------- //
            if (isUserField)
                holder.cityRegionNameTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));


            // Kept hidden until a height is applied; setViewWidth or the first animation frame
            // shows it again.
            holder.barLayout.setVisibility(View.GONE);

            int barColor = UTILS.getInstance().getBarColorFor(position, userIndex);

            // SRC_ATOP tints both background drawables only where they already have pixels, so
            // their shapes stay the same.
            holder.barLayout.getBackground().setColorFilter(barColor, PorterDuff.Mode.SRC_ATOP);
            holder.semiVisibleLayout.getBackground().setColorFilter(barColor, PorterDuff.Mode.SRC_ATOP);

            // --------------------- Set Bars height ----------------------- //

            // find min and max
            Pair<Integer, Integer> minMaxPair = getMinMax();
            int minValue = minMaxPair.first;
            int maxValue = minMaxPair.second;

            // dimension of fixed height
            int actualFixedHeight = Math.round(holder.itemView.getContext().getResources().getDimension(R.dimen._100sdp));

            // Despite its name, newWidth holds the bar height in pixels, taken from
            // normalizeXToGivenRange given the item value, the list minimum and maximum, and the
            // two pixel bounds.
            float newWidth = (float) UTILS.getInstance().normalizeXToGivenRange(item.getValue(), minValue, maxValue, actualFixedHeight, maxWidth);

            if (item.isAnimated()) {
                animateViewWidth(holder.barLayout, Math.round(newWidth));
                // Reset once the animation starts, so a later rebind sets the height directly
                // without animating.
                item.setAnimated(false);
            } else
                setViewWidth(holder.barLayout, Math.round(newWidth));
        }, (long) delayItem * position);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Despite the name, this sets the layout height in one step and shows the bar.
     */
    private void setViewWidth(RelativeLayout view, int maxValue) {
        view.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = maxValue;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Raises the bar height to maxValue + bounceRate over AnimationTime ms, showing the bar on the
     * first frame, then hands it to bounceBackAnimation. A target of 300 rises to 340 and then
     * drops back to 300.
     */
    private void animateViewWidth(RelativeLayout view, int maxValue) {

        Timber.e("maxValue => " + maxValue);

        // The start value is view.getHeight(), the last laid-out height, not the layout params.
        ValueAnimator countAnimation = ValueAnimator.ofFloat(view.getHeight(), maxValue + bounceRate);
        countAnimation.addUpdateListener(animation -> {
            view.setVisibility(View.VISIBLE);

            float value = (float) countAnimation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = Math.round(value);
            view.setLayoutParams(layoutParams);
        });

        // Add listener to handle the animation end
        countAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called after the grow reaches its end value, so the layout height read next is
                // target + bounceRate.
                bounceBackAnimation(view);
            }
        });

        // Set the duration of the animation and start it
        countAnimation.setDuration(AnimationTime);
        countAnimation.start();
    }

    /**
     * Recomputed from the whole list on each bind. A single entry keeps the minimum at 0, e.g. [7]
     * gives (0, 7); [3, 9, 4] gives (3, 9). Collections.max would throw on an empty list, but
     * binds only occur while the list has entries.
     */
    private Pair<Integer, Integer> getMinMax() {
        List<Integer> values = list.stream()
                .map(TournamentResultStatsGenricRecylModel::getValue)
                .collect(Collectors.toList());

        int max = Collections.max(values);
        int min = 0;

        if (values.size() > 1)
            min = Collections.min(values);

        return new Pair<>(min, max);
    }

    // Animation to bounce back by bounceRate after the overshoot
    private void bounceBackAnimation(View view) {
        // The height set by the last frame of the grow animation, target + bounceRate, so 340
        // shrinks back to 300.
        int maxValue = view.getLayoutParams().height;
        int minValue = maxValue - bounceRate;

        Timber.e("bounceAnimation => max:" + maxValue + ", min:" + minValue);

        ValueAnimator countAnimation = ValueAnimator.ofFloat(maxValue, minValue);
        countAnimation.addUpdateListener(animation -> {
            float value = (float) countAnimation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = Math.round(value);
            view.setLayoutParams(layoutParams);
        });

        countAnimation.setDuration(AnimationTime);
        countAnimation.start();
    }
}
