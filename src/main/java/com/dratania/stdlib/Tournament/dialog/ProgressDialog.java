/*
 * Dialog that only shows the inflated progress layout, with no listeners or state of its own.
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

import com.dratania.stdlib.databinding.DialogProgressBinding;

import java.util.Objects;

/**
 * Spinner shown over the tournament screens while data loads or saves.
 */
public class ProgressDialog extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clearing the window background leaves just the layout's spinner over the screen below;
        // the window keeps its default size, since nothing here resizes it.
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DialogProgressBinding.inflate(inflater, container, false).getRoot();
    }
}
