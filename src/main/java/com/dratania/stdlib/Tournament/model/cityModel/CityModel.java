/*
 * Pairs one country name with a list of city names, both fixed at construction; the constructor
 * keeps the given list reference without copying it, and getCities returns that same list.
 */
package com.dratania.stdlib.Tournament.model.cityModel;

import java.util.List;

public class CityModel {
    private final String Country;
    private final List<String> Cities;

    public CityModel(String Country, List<String> Cities)
    {
        this.Country = Country;
        this.Cities = Cities;
    }

    public String getCountry()
    {
        return Country;
    }

    public List<String> getCities()
    {
        return Cities;
    }
}
