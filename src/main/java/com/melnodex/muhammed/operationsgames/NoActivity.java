/*
 * Screen that only shows the activity_no layout and adds no behaviour beyond AppCompatActivity.
 */
package com.melnodex.muhammed.operationsgames;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no);
    }
}
