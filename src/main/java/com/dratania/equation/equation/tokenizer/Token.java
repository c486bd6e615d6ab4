/*
 * Holds one token: an integer category id from the constants below, the matched text and its input
 * position; toString returns only the text.
 */
package com.dratania.equation.equation.tokenizer;

public class Token {

    /**
     * NodeFactory builds its own node kind only for MULTDIV, PLUS_MINUS, VARIABLE, NUMBER and
     * EQUALS ids.
     */
    public static final int EPSILON = 0;
    public static final int PLUS_MINUS = 1; // Plus minus
    public static final int MULTDIV = 2; // Mult, Div
    public static final int RAISED = 3; // Raised
    public static final int FUNCTION = 4; // Function
    public static final int OPEN_BRACKET = 5; // Brackets
    public static final int CLOSE_BRACKET = 6;
    public static final int NUMBER = 7;
    public static final int VARIABLE = 8;
    public static final int EQUALS = 9;

    private final int pos;
    public final String sequence;
    public final int tokenId;

    public Token(int tokenId, String sequence, int pos) {
        this.tokenId = tokenId;
        this.sequence = sequence;
        this.pos = pos;
    }


    @Override
    public String toString() {
        return sequence;
    }
}
