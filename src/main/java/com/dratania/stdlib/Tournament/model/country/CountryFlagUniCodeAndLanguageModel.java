/*
 * Mutable serializable holder for three strings tied to one country: a flag unicode value, a
 * language and an ISO value. It has only the implicit no-argument constructor, so each field stays
 * null until its setter is called. Every getter returns the stored value unchanged, with no
 * validation or conversion.
 */
package com.dratania.stdlib.Tournament.model.country;

import java.io.Serializable;

public class CountryFlagUniCodeAndLanguageModel implements Serializable
{
    private String country_flag_unicode;
    private String country_language;
    private String country_iso;

    public String getCountry_flag_unicode() {
        return country_flag_unicode;
    }

    public void setCountry_flag_unicode(String country_flag_unicode) {
        this.country_flag_unicode = country_flag_unicode;
    }

    public String getCountry_language() {
        return country_language;
    }

    public void setCountry_language(String country_language) {
        this.country_language = country_language;
    }

    public String getCountry_iso() {
        return country_iso;
    }

    public void setCountry_iso(String country_iso) {
        this.country_iso = country_iso;
    }
}
