package com.dratania.stdlib.Models;

import com.dratania.stdlib.Account.AccountViewModel.EndpointState;

/** The outcome of a server call: its state and the message to show. */
public class Response {
    private final EndpointState responseState;
    private final String message;

    public Response(EndpointState responseState, String message) {
        this.responseState = responseState;
        this.message = message;
    }

    public EndpointState getResponseState() {
        return responseState;
    }

    public String getMessage() {
        return message;
    }
}
