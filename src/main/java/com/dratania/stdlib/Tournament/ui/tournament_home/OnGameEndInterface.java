/*
 * Callback that receives a Bundle through onEnd when a game ends.
 */
package com.dratania.stdlib.Tournament.ui.tournament_home;

import android.os.Bundle;

public interface OnGameEndInterface {
    void onEnd(Bundle bundle);
}
