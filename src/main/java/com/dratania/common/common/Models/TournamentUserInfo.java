package com.dratania.common.common.Models;

/** The racer's tournament details kept on the device; nothing in the app fills it yet. */
public class TournamentUserInfo {
}
