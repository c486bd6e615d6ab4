/*
 * Start menu that launches one of five arithmetic games. Before each launch it writes the level
 * chosen on the number picker into that game's static currentLevel, sets the shared
 * Constants.TEXT_SIZE for the game, and attaches the optional progress and maxProgress numbers
 * typed into two fields. The options menu opens the settings screen.
 */
package com.melnodex.muhammed.operationsgames.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.melnodex.muhammed.operationsgames.util.Constants;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared by every button's listener; each click overwrites it with a fresh intent before
     * starting it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_operations);
        initializeActivity();
    }

    private void initializeActivity() {
        final NumberPicker numberPicker = findViewById(R.id.numberPicker);
        // Levels on offer run from 1 to 25; the chosen value reaches the game through a static
        // field, not through the intent.
        numberPicker.setMaxValue(25);
        numberPicker.setMinValue(1);

        // Both fields are read when a button is clicked, so edits made after the menu opens are
        // picked up.
        final EditText progress = findViewById(R.id.progress);
        final EditText maxProgress = findViewById(R.id.progressMax);

        Button addition = findViewById(R.id.addition);
        addition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text size is a global value that each launch overwrites: 90 for addition and
                // subtraction, 65 for multiplication, 50 for division and 48 for the multiple
                // button.
                Constants.TEXT_SIZE = 90;
                AdditionLevelHelper.currentLevel = numberPicker.getValue();
                intent = new Intent(MainActivity.this, AdditionActivity.class);
                // parseInt throws NumberFormatException when the field is empty or not a whole
                // number; the game then starts without the progress values, which no game reads.
                try {
                    intent.putExtra("progress", Integer.parseInt(progress.getText().toString()));
                    intent.putExtra("maxProgress", Integer.parseInt(maxProgress.getText().toString()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        });

        Button subtraction = findViewById(R.id.subtraction);
        subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.TEXT_SIZE = 90;
                SubtractionLevelHelper.currentLevel = numberPicker.getValue();
                intent = new Intent(MainActivity.this, SubtractionActivity.class);
                // If progress parses but maxProgress does not, the intent carries only progress,
                // because the throw skips the second putExtra; for example 3 and an empty field
                // give progress=3 alone.
                try {
                    intent.putExtra("progress", Integer.parseInt(progress.getText().toString()));
                    intent.putExtra("maxProgress", Integer.parseInt(maxProgress.getText().toString()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        });

        Button multiplication = findViewById(R.id.multiplication);
        multiplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.TEXT_SIZE = 65;
                MultiplicationLevelHelper.currentLevel = numberPicker.getValue();
                intent = new Intent(MainActivity.this, MultiplicationActivity.class);
                try {
                    intent.putExtra("progress", Integer.parseInt(progress.getText().toString()));
                    intent.putExtra("maxProgress", Integer.parseInt(maxProgress.getText().toString()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        });

        Button division = findViewById(R.id.division);
        division.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.TEXT_SIZE = 50;
                DivisionLevelHelper.currentLevel = numberPicker.getValue();
                intent = new Intent(MainActivity.this, DivisionActivity.class);
                try {
                    intent.putExtra("progress", Integer.parseInt(progress.getText().toString()));
                    intent.putExtra("maxProgress", Integer.parseInt(maxProgress.getText().toString()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        });

        Button multiple = findViewById(R.id.multiple);
        multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constants.TEXT_SIZE = 48;
                // The fifth button follows the same pattern with MultipleOpHelper and
                // MultipleOperations.
                MultipleOpHelper.currentLevel = numberPicker.getValue();
                intent = new Intent(MainActivity.this, MultipleOperations.class);
                try {
                    intent.putExtra("progress", Integer.parseInt(progress.getText().toString()));
                    intent.putExtra("maxProgress", Integer.parseInt(maxProgress.getText().toString()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // Delegating to super keeps whatever the base class adds, and its result decides whether
        // the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings button is handled here; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.settingsButton){
            Intent intent = new Intent(this, OptionsActivity.class) ;
            startActivity(intent);
            return true ;
        }
        return super.onOptionsItemSelected(item);
    }

}
