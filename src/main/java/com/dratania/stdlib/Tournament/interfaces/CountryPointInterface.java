/*
 * Click listener that carries an int, a CountryItem and a long id together.
 */
package com.dratania.stdlib.Tournament.interfaces;

import com.dratania.stdlib.Account.CountryItem;

public interface CountryPointInterface {
    void onClick(int number, CountryItem countryItem, long id);

}
