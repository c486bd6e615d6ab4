/*
 * Unchecked exception for parse failures. When it is built with a token, getMessage replaces each
 * "%s" in the message with that token's sequence, so "Bad %s" with sequence "x" gives "Bad x".
 */
package com.dratania.equation.equation.parser;

import com.dratania.equation.equation.tokenizer.Token;

/**
 *A parser exception contains information about invalid token.
 */
public class ParserException  extends RuntimeException{
	private static final long serialVersionUID = -1009747984332258423L;
	private Token token;

    public ParserException(String message) {
        super(message);
        this.token = null;
    }

    /**
     * Package-private, so only classes in the parser package can attach a token.
     */
    ParserException(String message, Token token) {
        super(message);
        this.token = token;
    }

    public Token getToken(){
        return token;
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        return this.token != null ? msg.replace("%s", token.sequence) : msg;
    }
}
