/*
 * Shows two switches for user settings kept in CommonKeyValueStore: dark mode and Arabic digits.
 * Each switch starts from the stored value and writes back on every toggle, so there is no
 * separate save step.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dratania.common.common.CommonKeyValueStore;
import com.melnodex.muhammed.operationsgames.R;

/**
 * Options of the launcher: the two settings the operation screens read, dark mode
 * (SharedPreferencesUtil.isDark) and Arabic digits (SharedPreferencesUtil.isArabicLanguageUsed).
 */
public class OptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);

        SwitchCompat darkMode = findViewById(R.id.darkModeSwitch);
        darkMode.setChecked(CommonKeyValueStore.getUserMode());
        // The listener is attached after setChecked, so setting the starting state does not write
        // the stored value back.
        darkMode.setOnCheckedChangeListener((buttonView, isChecked) -> CommonKeyValueStore.updateUserMode(isChecked));

        SwitchCompat arabicDigits = findViewById(R.id.arabicDigitsSwitch);
        arabicDigits.setChecked(CommonKeyValueStore.isArabicLanguage());
        // Same order as above: set the starting state first, then listen for changes.
        arabicDigits.setOnCheckedChangeListener((buttonView, isChecked) -> CommonKeyValueStore.useArabicLanguage(isChecked));
    }
}
