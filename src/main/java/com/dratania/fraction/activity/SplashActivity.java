/*
 * Activity with no layout or logic of its own; onCreate only runs the framework default.
 */
package com.dratania.fraction.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity
        extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
