package com.dratania.code.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dratania.code.databinding.DialogPizzaBinding;

/**
 * Hint for the pizza game: shows the picture of dialog_pizza. The caller sizes the window after
 * show().
 */
public class DialogPizza extends Dialog {

    public DialogPizza(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogPizzaBinding.inflate(getLayoutInflater()).getRoot());
    }
}
