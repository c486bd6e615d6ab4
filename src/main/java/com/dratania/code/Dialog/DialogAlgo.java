package com.dratania.code.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dratania.code.databinding.DialogAlgoBinding;

/**
 * Hint for the algo game: shows the picture of dialog_algo. The caller sizes the window after
 * show().
 */
public class DialogAlgo extends Dialog {

    public DialogAlgo(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogAlgoBinding.inflate(getLayoutInflater()).getRoot());
    }
}
