package com.dratania.stdlib.Account;

import androidx.annotation.DrawableRes;

/**
 * One country of a country list: its name and the drawable of its flag. Shown by the country
 * spinners (CountryAdapter) and the tournament screens.
 */
public class CountryItem {
    private String countryName;
    private int flagImage;

    public CountryItem(String countryName, @DrawableRes int flagImage) {
        this.countryName = countryName;
        this.flagImage = flagImage;
    }

    public String getCountryName() {
        return countryName;
    }

    @DrawableRes
    public int getFlagImage() {
        return flagImage;
    }
}
