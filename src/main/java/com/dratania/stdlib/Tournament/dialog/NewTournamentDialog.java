/*
 * Full-screen dialog whose one button closes it and then calls the listener given through
 * setupClickListener, if one was set. onStart stretches the window over the whole screen and
 * onViewCreated replaces the window background, so only the inflated layout shows.
 */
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

import com.dratania.stdlib.Tournament.interfaces.OnNewTournamentBackInterface;
import com.dratania.stdlib.databinding.DialogNewTournamentBinding;

import java.util.Objects;

/**
 * Tells that the tournament is over; its button closes it and hands back to the caller.
 */
public class NewTournamentDialog extends DialogFragment {

    /**
     * Stays null until setupClickListener is called and is not kept in the saved state, so after
     * the fragment is recreated the button only closes the dialog.
     */
    private OnNewTournamentBackInterface onNewTournamentBackInterface;

    public void setupClickListener(OnNewTournamentBackInterface onNewTournamentBackInterface) {
        this.onNewTournamentBackInterface = onNewTournamentBackInterface;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, when the dialog window exists; requireNonNull throws if it has none.
        Objects.requireNonNull(this.requireDialog().getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The leading 00 alpha of this colour makes the window background fully transparent.
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006032A7")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogNewTournamentBinding binding = DialogNewTournamentBinding.inflate(inflater, container, false);
        binding.retry.setOnClickListener(view -> {
            // Dismissing first means the dialog is already closing when the caller moves on.
            dismiss();
            if (onNewTournamentBackInterface != null) {
                onNewTournamentBackInterface.goBack();
            }
        });
        return binding.getRoot();
    }
}
