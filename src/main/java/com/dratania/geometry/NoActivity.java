/*
 * Minimal activity whose only work is showing the activity_no layout once created.
 */
package com.dratania.geometry;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no);
    }
}
