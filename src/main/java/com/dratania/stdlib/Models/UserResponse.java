package com.dratania.stdlib.Models;

import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.AccountViewModel.EndpointState;

/** The outcome of a sign-in or user read, with the user it found. */
public class UserResponse extends Response {
    private User user;

    public UserResponse(EndpointState responseState, String message, User user) {
        super(responseState, message);
        this.user = user;
    }

    public UserResponse(EndpointState responseState, String message) {
        super(responseState, message);
    }

    public User getUser() {
        return user;
    }
}
