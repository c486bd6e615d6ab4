/*
 * Shows a full-screen prompt to update the app. The back button dismisses the dialog. The update
 * label starts an ACTION_VIEW intent for a fixed web address, and shows a toast if no activity can
 * open it. It sets up its window the same way as the tournament info dialog.
 */
package com.dratania.stdlib.Tournament.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dratania.stdlib.R;

import java.util.Objects;

public class UpdateDialog extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and stretches the window to match its parent, so the prompt covers
        // the screen.
        Objects.requireNonNull(this.requireDialog().getWindow())
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawableResource(R.drawable.white_curve_with_blue_outline);
        // The color drawable has zero alpha and replaces the resource set just before it, leaving
        // the window background transparent.
        Objects.requireNonNull(this.requireDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.parseColor("#006032A7")));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View updateAppInfo = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_app, container, false);

        TextView updateApp = updateAppInfo.findViewById(R.id.updateApp);

        ImageButton backwardButton = updateAppInfo.findViewById(R.id.backwardButton);

        backwardButton.setOnClickListener(view -> {
            this.dismiss();
        });

        updateApp.setOnClickListener(view -> {
            try {
                // If no installed app can handle the link, startActivity throws an exception; the
                // catch then shows a long toast instead of crashing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/math")));
            } catch (Exception e) {
                Toast.makeText(updateAppInfo.getContext(), updateAppInfo.getContext().getString(R.string.unable_to_connect_try_again), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
        return updateAppInfo;
    }
}
