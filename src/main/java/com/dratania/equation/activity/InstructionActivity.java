/*
 * Displays the game instructions by inflating the activity_instruction layout; it keeps no state
 * and has no other behaviour.
 */
package com.dratania.equation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratania.equation.R;

/**
 * An activity that display game instructions
 */
public class InstructionActivity extends AppCompatActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_instruction);

  }
}
