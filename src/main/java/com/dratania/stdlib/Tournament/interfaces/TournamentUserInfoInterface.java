/*
 * Click listener that passes a user id, an int nationality, an expected rank and a race time.
 */
package com.dratania.stdlib.Tournament.interfaces;

public interface TournamentUserInfoInterface {
    void onClick(String userId, int nationality, int expectedRank, long raceTime);
}
