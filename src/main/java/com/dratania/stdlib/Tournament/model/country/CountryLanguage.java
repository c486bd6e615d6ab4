/*
 * Serializable holder for a language value and two message strings, filled through setters after
 * the implicit no-argument constructor. Any field left unset reads back as null, and the accessors
 * neither check nor transform what they store.
 */
package com.dratania.stdlib.Tournament.model.country;

import java.io.Serializable;

public class CountryLanguage implements Serializable
{
    private String first_message;
    private String country_language;
    private String second_message;

    public String getFirst_message() {
        return first_message;
    }

    public void setFirst_message(String first_message) {
        this.first_message = first_message;
    }

    public String getCountry_language() {
        return country_language;
    }

    public void setCountry_language(String country_language) {
        this.country_language = country_language;
    }

    public String getSecond_message() {
        return second_message;
    }

    public void setSecond_message(String second_message) {
        this.second_message = second_message;
    }
}
