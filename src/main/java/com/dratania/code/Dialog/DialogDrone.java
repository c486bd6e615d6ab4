package com.dratania.code.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dratania.code.databinding.DialogDroneBinding;

/**
 * Hint for the drone game: shows the picture of dialog_drone. The caller sizes the window after
 * show().
 */
public class DialogDrone extends Dialog {

    public DialogDrone(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogDroneBinding.inflate(getLayoutInflater()).getRoot());
    }
}
