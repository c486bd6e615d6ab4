/*
 * Shows a FinishFragment dialog that cannot be dismissed by touching outside, and finishes this
 * activity as soon as it is paused.
 */
package com.dratania.equation.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratania.equation.fragment.FinishFragment;

public class DialogActivity extends AppCompatActivity {
  private FinishFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if(fragment == null || !fragment.isVisible()) {
      fragment = new FinishFragment();
      fragment.show(getSupportFragmentManager(), "FinishFragment");
    }

    setFinishOnTouchOutside(false);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Any pause finishes the activity once a fragment exists, so it does not stay behind the
    // dialog's next screen.
    if(fragment != null) {
      finish();
    }
  }
}
