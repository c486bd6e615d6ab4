package com.dratania.stdlib.Tournament.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * View model of the old tournament home; the screen keeps no state of its own.
 */
public class HomeViewModel extends ViewModel {
}
