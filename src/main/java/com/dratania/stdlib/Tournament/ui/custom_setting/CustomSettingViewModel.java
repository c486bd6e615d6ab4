/*
 * Builds an alert dialog with a text field. Its positive button asks TournamentRepo whether the
 * entered name is unique and shows the boolean answer in a toast.
 */
package com.dratania.stdlib.Tournament.ui.custom_setting;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;

import com.dratania.stdlib.Tournament.TournamentRepo;

public class CustomSettingViewModel extends ViewModel {


    private void showNameUpdateDialog(Context context) {

        EditText editText = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle("UpdateName Unit Testing")
                .setMessage("Enter your new name")
                .setView(editText)
                .setPositiveButton("update", (dialog, which) -> {
                    // String.valueOf turns a null Editable into the text null instead of throwing.
                    String name = String.valueOf(editText.getText());
                    TournamentRepo.getInstance().isNameUnique(name, new TournamentRepo.InterfaceNameExist() {
                        @Override
                        public void onSuccess(Boolean isExist) {
                            // The toast uses the context captured when the dialog was built, so
                            // that context must still be usable when the callback fires.
                            Toast.makeText(context, "IsExit:" + isExist, Toast.LENGTH_SHORT).show();
                        }
                    });
                })
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
