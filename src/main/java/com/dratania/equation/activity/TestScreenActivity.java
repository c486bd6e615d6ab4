/*
 * Shows a screen with no content view; onCreate only calls initializeActivity, whose body is
 * empty.
 */
package com.dratania.equation.activity;

import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class TestScreenActivity extends AppCompatActivity {

  private Switch uiMode, numerals;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initializeActivity();
  }

  private void initializeActivity() {
  }
}
