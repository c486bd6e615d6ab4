/*
 * Activity whose only work is showing the activity_no layout when created.
 */
package com.dratania.fraction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoActivity
        extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no);
    }
}
