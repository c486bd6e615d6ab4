/*
 * Settings and progress screen. It applies the stored day or night theme, binds three switches to
 * stored preferences for theme, numerals and teal text, and lets the user jump to one of sixteen
 * levels. onCreate picks the theme before inflating the layout, initializeActivity finds the views
 * and wires the level spinner and the jump button, and the switch listeners write preferences as
 * they toggle. onResume recreates the screen when the stored theme no longer matches the one it
 * was built with, then syncs the theme switch and reapplies text colors through changeColors.
 */
package com.dratania.equation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.equation.R;
import com.dratania.equation.equation.EquationLevels;
import com.dratania.equation.util.SharedPreferenceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * An Activity class that is responsible for the statistics display
 */
public class StatisticsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
  /**
   * The listeners on these switches write preferences, and setting a switch's checked state in
   * code also fires its listener.
   */
  private Switch uiMode, numerals, colorSwitch;
  /**
   * Level chosen in the spinner; it is 0 until onItemSelected first runs, and the jump button
   * saves it as a type-0 level.
   */
  private int levelSelected;
  private Button btnJump;
  private Spinner jumpLevelInput;
  private TextView jumpLevel;
  /**
   * Theme name read in onCreate; onResume compares it with the stored theme to decide whether to
   * recreate.
   */
  private String currentTheme;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

    currentTheme = SharedPreferenceUtil.getCurrentTheme(); // get the theme name

    // setTheme must run before setContentView inflates the layout. Any stored name other than the
    // day string falls through to the night theme.
    String checkTheme = getResources().getString(R.string.theme_day);
    // set the app theme
    if ( currentTheme.compareTo(checkTheme) == 0 ) {
        setTheme(R.style.AppTheme);
    }
    else {
        setTheme(R.style.AppThemeNight);
    }

    setContentView(R.layout.activity_statistics);
    initializeActivity();
    // getting the level numbers from preferences
    int[] l = SharedPreferenceUtil.getLevel("LevelsStack");

    int index = getTotalIndex(l);

    DecimalFormat progresPrecentage = new DecimalFormat("##.##%");

    double levelPercent = (double) index / (double) EquationLevels.INDEXES_COUNT;

    String levelPrint = progresPrecentage.format(levelPercent);
    uiMode = (Switch) findViewById(R.id.uiModeSwitch); // references to switches
    uiMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
       @Override
        public void onCheckedChanged( CompoundButton buttonView, boolean isChecked)
       {
            // method to switch between night theme day theme
            if ( isChecked ) {
              // Recreation happens only when the stored theme was day. When onResume checks this
              // switch for a night theme that is already stored, the listener fires again, writes
              // night over night and does not recreate, which avoids a loop.
              boolean recreate = false;
              String checkThemeNight = StatisticsActivity.this.getResources().getString(R.string.theme_day);
              // check if we are switching from day theme
              if ( SharedPreferenceUtil.getCurrentTheme().compareTo( checkThemeNight ) == 0 ) recreate = true;
              // switching the theme
              SharedPreferenceUtil.setCurrentTheme(StatisticsActivity.this.getResources().getString(R.string.theme_night));

              if ( recreate == true ) StatisticsActivity.this.recreate();
            }
            else {
              // do the same as above, switching from night theme to day theme
              boolean recreate = false;
              // Mirror case: recreate only if the stored theme was night, so unchecking while
              // already in day mode just rewrites the day name.
              String checkThemeDay = StatisticsActivity.this.getResources().getString(R.string.theme_night);
              if ( SharedPreferenceUtil.getCurrentTheme().compareTo(checkThemeDay) == 0 ) recreate = true;
              SharedPreferenceUtil.setCurrentTheme( StatisticsActivity.this.getResources().getString(R.string.theme_day) );

              if ( recreate == true ) StatisticsActivity.this.recreate();
            }
        }
    });

    numerals = (Switch) findViewById(R.id.numeralsSwitch);
    numerals.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if ( isChecked ) { // if numerals selected
          SharedPreferenceUtil.useArabicLanguage(true);
        }
        else {
          SharedPreferenceUtil.useArabicLanguage(false);
        }
      }
    });

    // Calling setChecked after the listener is attached fires the listener, which writes true back
    // to the preference.
    if ( SharedPreferenceUtil.useArabicLanguageIsTrue(this) ) numerals.setChecked(true);

    colorSwitch = (Switch) findViewById(R.id.colorSwitch);
    colorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
        {
          SharedPreferenceUtil.useTealText(true);
        } else
        {
          SharedPreferenceUtil.useTealText(false);
        }
        // Colors are reapplied at once so the toggle takes effect without leaving the screen.
        changeColors();
      }
    });

    // As with numerals, checking the switch here runs the listener and therefore changeColors as
    // well.
    if ( SharedPreferenceUtil.useTealTextIsTrue(this) ) colorSwitch.setChecked(true);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // check if we need to change theme
    String checkTheme = SharedPreferenceUtil.getCurrentTheme();
    // If the stored theme changed while this screen was away, recreating is what applies the new
    // theme, since onCreate sets it before inflation.
    if ( !this.currentTheme.equals(checkTheme) ) {
      this.recreate();
    }
    uiMode.requestFocusFromTouch();
    // Only the night case sets the switch in code; for day the switch is left in whatever state it
    // already has.
    if ( this.currentTheme.compareTo(getResources().getString(R.string.theme_night) ) == 0){
      uiMode.setChecked(true);
    }
    changeColors();


  }

  /**
   *  method to change color of text when the color switch is toggled
   */

  private void changeColors() {
    // Looks the views up again on each call, then paints them all medium teal when the teal flag
    // read through CommonKeyValueStore is on, and medium violet otherwise.
    TextView jL = (TextView) findViewById(R.id.jumpLevelText);
    TextView jT = (TextView) findViewById(R.id.Night);
    TextView jA = (TextView) findViewById(R.id.Arabic);
    TextView x1 = (TextView) findViewById(R.id.textView);
    TextView x2 = (TextView) findViewById(R.id.textView2);
    TextView x3 = (TextView) findViewById(R.id.textView3);
    btnJump = (Button) findViewById(R.id.buttonJump);
    jumpLevelInput = (Spinner) findViewById(R.id.levelInput);
    int count = 0;
    if ( CommonKeyValueStore.useTealTextIsTrue(this )) {
      jL.setTextColor(getResources().getColor(R.color.med_teal));
      jT.setTextColor(getResources().getColor(R.color.med_teal));
      jA.setTextColor(getResources().getColor(R.color.med_teal));
      x1.setTextColor(getResources().getColor(R.color.med_teal));
      x2.setTextColor(getResources().getColor(R.color.med_teal));
      x3.setTextColor(getResources().getColor(R.color.med_teal));
      uiMode.setTextColor(getResources().getColor(R.color.med_teal));
      numerals.setTextColor(getResources().getColor(R.color.med_teal));
      btnJump.setTextColor(getResources().getColor(R.color.med_teal));
      // Only the spinner children that exist at this moment are recolored, and each is cast to
      // TextView, so spinner_item must inflate a TextView.
      count  = jumpLevelInput.getChildCount();
      for (int i = 0; i < count; i++){
        ((TextView)jumpLevelInput.getChildAt(i)).setTextColor(getResources().getColor(R.color.med_teal));
      }
    } else {
      jL.setTextColor(getResources().getColor(R.color.med_violet));
      jT.setTextColor(getResources().getColor(R.color.med_violet));
      jA.setTextColor(getResources().getColor(R.color.med_violet));
      x1.setTextColor(getResources().getColor(R.color.med_violet));
      x2.setTextColor(getResources().getColor(R.color.med_violet));
      x3.setTextColor(getResources().getColor(R.color.med_violet));
      uiMode.setTextColor(getResources().getColor(R.color.med_violet));
      numerals.setTextColor(getResources().getColor(R.color.med_violet));
      btnJump.setTextColor(getResources().getColor(R.color.med_violet));
      count  = jumpLevelInput.getChildCount();
      for (int i = 0; i < count; i++){
        ((TextView)jumpLevelInput.getChildAt(i)).setTextColor(getResources().getColor(R.color.med_violet));
      }
    }

  }

  /**
   * method to get index by level
   * @param l level type and level number
   * @return index
   */
  private int getTotalIndex(int[] l) {
    // Maps a {type, level} pair to a running index. Type 0 passes the level through, type 1 adds
    // 11 to twice the level, and any other type adds 25 to three times the level. For {1, 3} that
    // gives 3*2+11 = 17; for {2, 2} it gives 2*3+11+14 = 31.
    if ( l[0] == 0 ) return l[1];
    else if ( l[0] == 1 ) return (l[1] * 2) + 11;
    else  return (l[1] * 3) + 11 + 14;
  }

  /**
   * initiates required parameters for the switches
   */

  private void initializeActivity() {
    // Runs from onCreate after setContentView, since every lookup here needs the inflated layout.
    levelSelected = 0;
    uiMode = (Switch) findViewById(R.id.uiModeSwitch);
    numerals = (Switch) findViewById(R.id.numeralsSwitch);
    jumpLevel = (TextView) findViewById(R.id.jumpLevelText);
    jumpLevelInput = (Spinner) findViewById(R.id.levelInput);
    // Sixteen labels from "1" to "16"; onItemSelected parses the chosen label, so labels must stay
    // numeric.
    List<String> levels = new ArrayList<String>();
    levels.add("1");
    levels.add("2");
    levels.add("3");
    levels.add("4");
    levels.add("5");
    levels.add("6");
    levels.add("7");
    levels.add("8");
    levels.add("9");
    levels.add("10");
    levels.add("11");
    levels.add("12");
    levels.add("13");
    levels.add("14");
    levels.add("15");
    levels.add("16");

    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, levels);
    dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
    jumpLevelInput.setAdapter(dataAdapter);
    jumpLevelInput.setOnItemSelectedListener(this);

    btnJump = (Button) findViewById(R.id.buttonJump);

    btnJump.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Always saves type 0 with the spinner's level; if no item was ever selected, that level
        // is 0.
        int type = 0;
        int level = levelSelected;
        int[] l = {type, level};

        // The level is stored before EquationActivity is shown, so it is already saved when that
        // screen opens. EquationActivity is a fragment, hosted here as the equations menu hosts
        // free mode.
        SharedPreferenceUtil.saveLevel(l, "LevelsStack"); // save level stack in pref
        // Replacing android.R.id.content covers the whole visible layout, and addToBackStack lets
        // Back return to this screen.
        getSupportFragmentManager().beginTransaction()
            .replace(android.R.id.content, new EquationActivity())
            .addToBackStack(null)
            .commit(); // going to the equation game
      }
    });
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Label "1" is level 1, and "16" is 16, as the levels screen numbers them in "LevelsStack".
    levelSelected = Integer.parseInt(parent.getItemAtPosition(position).toString());
  }

  /**
   * With no selection, levelSelected keeps the last chosen level.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
