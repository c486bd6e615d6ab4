/*
 * Reuses the building game's screen and replay for burgers, changing only the layout, section
 * number, view-model class, last level and block pictures. Once the view exists, a pointing hand
 * is shown and a subscription to the green PlayLayout's solution subject hides it on the first
 * emission. The subscription is kept in handHint and disposed when the view is destroyed, so
 * onViewCreated must have run before onDestroyView.
 */
package com.dratania.code.Games1D.burger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratania.code.CodingViewModel;
import com.dratania.code.Games1D.PlayLayout;
import com.dratania.code.Games1D.building.BuildingFragment;
import com.dratania.code.R;

import io.reactivex.disposables.Disposable;

/**
 * Burger maker (section 1): the building game's screen and replay with burger layers (1 top bun,
 * 2 bottom bun, 3 meat, 4 cheese, 5 tomato, 6 lettuce), ten levels, and a pointing hand that shows
 * where the blocks are until the first one is placed in the program.
 */
public class BurgerFragment extends BuildingFragment {

    private Disposable handHint;

    /**
     * These inherited settings are the only place the burger game differs from the building game
     * in setup: section 1, BurgerViewModel for the state, and TEN as the last level.
     */
    public BurgerFragment() {
        SECTION = 1;
        viewModelClass = BurgerViewModel.class;
        lastLevel = CodingViewModel.LevelState.TEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.burger_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The parent's view setup runs first, so the green layout and its solution subject exist
        // before the hand hint subscribes to them.
        super.onViewCreated(view, savedInstanceState);
        View hand = view.findViewById(R.id.parentLayoutHandPoint);
        PlayLayout greenLayout = view.findViewById(R.id.greenLayout);
        hand.setVisibility(View.VISIBLE);
        // Each emission sets the hand to GONE; after the first one, later emissions change nothing
        // visible.
        handHint = greenLayout.getSolutionSubject().subscribe(list -> hand.setVisibility(View.GONE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here drops the lambda that holds the old view's hand, so a later emission
        // cannot touch a destroyed view.
        handHint.dispose();
    }

    @Override
    public ImageView getComponent(int id, int ymargin) {
        ImageView imageView = new ImageView(getContext());
        // Ids 2 to 6 get their own picture; every other id, including 1 (top bun), falls to the
        // default top-bun picture.
        switch (id) {
            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_bottom_bun_button));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_meat_button));
                break;
            case 4:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_cheese_button));
                break;
            case 5:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_tomato_button));
                break;
            case 6:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_lettuce_button));
                break;
            default:
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_top_bun_button));
                break;
        }
        return imageView;
    }
}
