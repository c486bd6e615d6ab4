/*
 * Holds no state or logic; LoginFragment obtains it through ViewModelProvider.
 */
package com.dratania.stdlib.Account;

import androidx.lifecycle.ViewModel;

public class LoginViewModel extends ViewModel {
    public LoginViewModel()
    {

    }
}
