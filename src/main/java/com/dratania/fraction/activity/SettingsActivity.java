/*
 * Settings screen that reads and writes the static fields of Settings: current activity and level,
 * dayMode, isArabicNumber, userColor and a progress percentage. Picking an activity resets the
 * level to 0 and refills the level spinner with one entry per level in that activity's XML file,
 * counted by LevelsLoader. Back starts the activity matching Settings.currentActivity, then lets
 * the default back handling finish this screen.
 */
package com.dratania.fraction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.dratania.fraction.R;
import com.dratania.fraction.levels.LevelsLoader;
import com.dratania.fraction.util.Settings;
import com.dratania.fraction.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity
        extends AppCompatActivity {

    /**
     * Created in onCreate with the XML id current at that time. setLevels passes the current id on
     * each call, so this one loader serves every activity choice.
     */
    private LevelsLoader levelsLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Spinner activitiesSpinner = findViewById(R.id.activities_spinner);
        Spinner levelsSpinner = findViewById(R.id.level_spinner);
        // Make the spinner popup non-modal through its private field
        try {
            // If the private field is absent, the exception is printed and the popup keeps its
            // default modality.
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) field.get(levelsSpinner);
            window.setModal(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        activitiesSpinner.setSelection(Settings.currentActivity);
        levelsLoader = new LevelsLoader(this, getXmlId());
        // Resetting currentLevel to 0 before refilling keeps the selection inside the new,
        // possibly shorter, level list.
        activitiesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Settings.currentActivity = i;
                Settings.currentLevel = 0;
                setLevels(levelsSpinner);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Same popup change as above, applied to the activities spinner.
        try {
            Field field = Spinner.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow window = (ListPopupWindow) field.get(activitiesSpinner);
            window.setModal(false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Fills the level list for the current activity; setLevels also reselects
        // Settings.currentLevel.
        setLevels(levelsSpinner);
        levelsSpinner.setSelection(Settings.currentLevel);
        levelsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Settings.currentLevel = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        SwitchCompat uiSwitch = findViewById(R.id.ui_switch);
        // The theme switch is inverted: checked means dayMode is false, and the listener writes
        // back the inverse so both directions agree.
        uiSwitch.setChecked(!Settings.dayMode);
        uiSwitch.setOnCheckedChangeListener((compoundButton, b) -> Settings.dayMode = !b);

        SwitchCompat numeralsSwitch = findViewById(R.id.numerals_switch);
        numeralsSwitch.setChecked(Settings.isArabicNumber);
        numeralsSwitch.setOnCheckedChangeListener((compoundButton, b) -> Settings.isArabicNumber = b);

        SwitchCompat shapeSwitch = findViewById(R.id.user_color_switch);
        // Inverted the same way: checked means userColor is false.
        shapeSwitch.setChecked(!Settings.userColor);
        shapeSwitch.setOnCheckedChangeListener((compoundButton, b) -> Settings.userColor = !b);

        ImageButton backButton = findViewById(R.id.back_button);
        backButton.setBackground(null);
        backButton.setOnClickListener(view -> onBackPressed());

        final TextView progressText = findViewById(R.id.progress_text);
        // Shows the stored percentage, e.g. 40 becomes "40%".
        progressText.setText(String.valueOf(Settings.progressSeek) + "%");
        SeekBar progressSeek = findViewById(R.id.progress_seek);
        // Without a progress_seek view, the label still shows the stored value, but nothing can
        // change it.
        if (progressSeek != null) {
            progressSeek.setProgress(Settings.progressSeek);
            // The label follows the thumb while dragging; Settings.progressSeek is written only
            // when the touch ends.
            progressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    progressText.setText(String.valueOf(i) + "%");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    Settings.progressSeek = seekBar.getProgress();
                }
            });
        }
    }

    /**
     * Index mapping: 0 decomposition, 1 simplification, 2 addition, and anything else comparison;
     * onBackPressed uses the same order.
     */
    private int getXmlId() {
        return Settings.currentActivity == 0 ? R.xml.prime_decomposition_levels :
               Settings.currentActivity == 1 ? R.xml.fraction_simplification_levels :
               Settings.currentActivity == 2 ? R.xml.fraction_addition_levels :
               R.xml.fraction_comparison_levels;
    }

    /**
     * Labels run from StringUtil.valueOf(1) to valueOf(n), where n is the level count of the
     * current activity's XML, which the loop re-reads on every test.
     */
    private void setLevels(Spinner levelsSpinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < levelsLoader.getLevelCount(this, getXmlId()); i++) {
            items.add(StringUtil.valueOf(i + 1));
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.settings_level_item, items);
        arrayAdapter.setDropDownViewResource(R.layout.settings_level_item);
        levelsSpinner.setAdapter(arrayAdapter);
        // Setting a new adapter moves the selection back to the first item, so the stored level is
        // selected again here.
        levelsSpinner.setSelection(Settings.currentLevel);
    }

    @Override
    public void onBackPressed() {
        Class activityClass = Settings.currentActivity == 0 ? DecompositionActivity.class :
                              Settings.currentActivity == 1 ? SimplificationActivity.class :
                              Settings.currentActivity == 2 ? AdditionActivity.class :
                              ComparisonActivity.class;
        // The chosen activity starts before super.onBackPressed finishes this screen, so leaving
        // settings lands on the matching activity.
        startActivity(new Intent(this, activityClass));
        super.onBackPressed();
    }
}
