/*
 * Lists the five result tabs a tournament screen can show.
 */
package com.dratania.stdlib.Tournament;

public enum TournamentResultTab {
    CountryPoint,
    CountrySpeed,
    GlobalPoint,
    GlobalSpeed,
    GlobalCountryRank
}
