package com.dratania.equation.application;

import android.app.Application;

import com.dratania.equation.util.SharedPreferenceUtil;

public class EquationApp extends Application {

    @Override
    public void onCreate(){
        // Runs before any activity starts, so the preferences helper is ready before any screen
        // reads it.
        super.onCreate();
        // gives the application context to the SharedPreferenceUtil class
        SharedPreferenceUtil.init(this);
    }

}
