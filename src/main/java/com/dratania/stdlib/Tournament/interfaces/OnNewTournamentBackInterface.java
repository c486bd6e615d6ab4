/*
 * Single no-argument callback that implementers run when goBack is invoked.
 */
package com.dratania.stdlib.Tournament.interfaces;

public interface OnNewTournamentBackInterface {
    void goBack();
}
