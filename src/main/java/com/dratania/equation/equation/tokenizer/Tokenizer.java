package com.dratania.equation.equation.tokenizer;

import com.dratania.equation.equation.parser.ParserException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits an equation string into tokens by trying each pattern in order at the current position.
 * A variable (optional coefficient digits and one letter, "3x") is tried before a plain number,
 * so the coefficient stays in the variable token. Whitespace is skipped.
 */
public class Tokenizer {

    private static Tokenizer expressionTokenizer;

    private static class TokenInfo {
        final Pattern regex;
        final int token;

        TokenInfo(Pattern regex, int token) {
            this.regex = regex;
            this.token = token;
        }
    }

    private final List<TokenInfo> tokenInfos = new ArrayList<>();

    public static Tokenizer getExpressionTokenizer() {
        if (expressionTokenizer == null) {
            expressionTokenizer = new Tokenizer();
            expressionTokenizer.add("[+-]", Token.PLUS_MINUS);
            expressionTokenizer.add("[*/]", Token.MULTDIV);
            expressionTokenizer.add("\\^", Token.RAISED);
            expressionTokenizer.add("\\(", Token.OPEN_BRACKET);
            expressionTokenizer.add("\\)", Token.CLOSE_BRACKET);
            expressionTokenizer.add("=", Token.EQUALS);
            expressionTokenizer.add("[0-9]*[a-zA-Z]", Token.VARIABLE);
            expressionTokenizer.add("[0-9]+", Token.NUMBER);
        }
        return expressionTokenizer;
    }

    private void add(String regex, int token) {
        tokenInfos.add(new TokenInfo(Pattern.compile("^(" + regex + ")"), token));
    }

    /**
     * Returns a mutable list, because the parser inserts and removes tokens in place.
     */
    public List<Token> tokenize(String str) {
        List<Token> tokens = new LinkedList<>();
        String s = str.trim();
        int totalLength = s.length();
        while (!s.equals("")) {
            int remaining = s.length();
            boolean match = false;
            for (TokenInfo info : tokenInfos) {
                Matcher m = info.regex.matcher(s);
                if (m.find()) {
                    match = true;
                    String tok = m.group().trim();
                    s = m.replaceFirst("").trim();
                    tokens.add(new Token(info.token, tok, totalLength - remaining));
                    break;
                }
            }
            if (!match)
                throw new ParserException("Unexpected character in input: " + s);
        }
        return tokens;
    }
}
