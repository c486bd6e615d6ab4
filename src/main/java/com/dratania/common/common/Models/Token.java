package com.dratania.common.common.Models;

/** A device's messaging token, stored at users/{name}/user_token/token. */
public class Token {
    private String token;

    public Token() {
    }

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
