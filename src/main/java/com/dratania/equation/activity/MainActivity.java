package com.dratania.equation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dratania.equation.R;

/**
 * The equation module's start menu, opened from the finish dialog's main-menu button.
 * The level game is played inside the app's main screen; free mode is shown here.
 */
public class MainActivity extends AppCompatActivity {

  private static final String FREE_MODE_TAG = "FreeMode";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_equation);
    getSupportFragmentManager().registerFragmentLifecycleCallbacks(freeModeMenu, false);

    Button startButton = findViewById(R.id.startButton);
    Button freeModeButton = findViewById(R.id.freeModeButton);
    Button instructionButton = findViewById(R.id.instructionButton);
    Button statisticsButton = findViewById(R.id.statisticsButton);
    Button settingsButton = findViewById(R.id.settingsButton);
    Button testScrenButton = findViewById(R.id.testScrenButton);

    // the level game is a destination of the app's own main screen
    startButton.setOnClickListener(v -> startActivity(new Intent(this, com.dratania.stdlib.MainActivity.class)));
    freeModeButton.setOnClickListener(v -> {
      getSupportFragmentManager().beginTransaction()
          .replace(android.R.id.content, new FreeModeActivity(), FREE_MODE_TAG)
          .addToBackStack(null)
          .commit();
    });
    instructionButton.setOnClickListener(v -> startActivity(new Intent(this, InstructionActivity.class)));
    statisticsButton.setOnClickListener(v -> startActivity(new Intent(this, StatisticsActivity.class)));
    // the theme, numerals and colour switches live on the statistics screen
    settingsButton.setOnClickListener(v -> startActivity(new Intent(this, StatisticsActivity.class)));
    testScrenButton.setOnClickListener(v -> startActivity(new Intent(this, TestScreenActivity.class)));
  }

  /**
   * Free mode's "create equation" item, in the game's own toolbar: the game hides the action bar.
   */
  private final FragmentManager.FragmentLifecycleCallbacks freeModeMenu = new FragmentManager.FragmentLifecycleCallbacks() {
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
      if (!(f instanceof FreeModeActivity))
        return;
      Toolbar toolbar = v.findViewById(R.id.toolBar);
      toolbar.getMenu().add(Menu.NONE, R.id.create_equation, Menu.NONE, "Create equation");
      toolbar.setOnMenuItemClickListener(f::onOptionsItemSelected);
    }
  };
}
