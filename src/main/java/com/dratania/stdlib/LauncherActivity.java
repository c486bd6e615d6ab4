/*
 * Activity whose only work on creation is the superclass setup followed by inflating
 * R.layout.activity_launcher as its content view.
 */
package com.dratania.stdlib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

    }


}
