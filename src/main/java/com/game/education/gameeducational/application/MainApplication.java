package com.game.education.gameeducational.application;

import android.app.Application;

import com.game.education.gameeducational.config.AppConfig;

/**
 * The application of the number-line games: it holds the configuration that the level screens set
 * before they start a game (whether the game shows its reload button).
 */
public class MainApplication extends Application {

    public AppConfig appConfig = new AppConfig();
}
