/*
 * Generates one round of numbers for a level from text formulas evaluated with EvalEx.
 * randomizeLevel first evaluates every variable formula in numbersExpressions, which may call
 * randu. It then writes those values into each formula of levelExpressions to build the
 * ComposedNumber list, and tests the optional condition with the same values. Once a first set
 * exists, a new set must also differ from every set remembered in prevNumbers, a history kept
 * across calls on the same Level. numbers stays null until randomizeLevel accepts a set, so
 * getNumber, addNumber and getNumbersSize must come after it.
 */
package com.dratania.fraction.levels;

import com.dratania.fraction.models.ComposedNumber;
import com.udojava.evalex.AbstractFunction;
import com.udojava.evalex.Expression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Level {

    /**
     * At most this many earlier sets stay in prevNumbers; adding a fifth drops the one at index 0.
     */
    private final static int maxPrevNumbers = 4;
    /**
     * After this many draws that repeat a remembered set, the oldest remembered set is forgotten,
     * so a level that can make no more sets than are remembered still gives one.
     */
    private final static int maxRepeats = 100;
    /**
     * The accepted set; the same list object is also the newest entry of prevNumbers.
     */
    private List<ComposedNumber> numbers;
    /**
     * Oldest set at index 0; holds sets that failed the condition as well as accepted ones.
     */
    private final List<List<ComposedNumber>> prevNumbers;
    /**
     * Variable name to formula; each name is written into the level formulas and condition as its
     * value, matched as a regular expression.
     */
    private final HashMap<String, String> numbersExpressions;
    /**
     * Formula k gives the number at index k, in order of addLevelExpression calls.
     */
    private final List<String> levelExpressions;
    /**
     * Empty means any non-repeated set is accepted; otherwise the substituted text must evaluate
     * to exactly 1.
     */
    private String levelConditions;
    /**
     * Registered only on the variable formulas, in randomizeNumbers; the -1 passed below lets it
     * take any number of arguments.
     */
    private final AbstractFunction randu;

    public Level() {
        numbers = null;
        prevNumbers = new ArrayList<>(maxPrevNumbers);
        numbersExpressions = new HashMap<>();
        levelExpressions = new ArrayList<>();
        levelConditions = "";
        randu = new AbstractFunction("randu", -1) {

            @Override
            public BigDecimal eval(List<BigDecimal> parameters) {
                // no parameters
                if (parameters.size() == 0) {
                    // The exception propagates out of randomizeLevel. Otherwise Math.random() in
                    // [0, 1) times the count, truncated, is an index from 0 to count-1: randu(2,
                    // 4, 6) with 0.5 gives 1.5, so index 1 and the value 4.
                    throw new Expression.ExpressionException("randu() requires at least one parameter");
                }

                // pick one of the parameters at random
                return parameters.get((int) (Math.random() * parameters.size()));
            }
        };
    }

    public ComposedNumber getNumber(int index) {
        return numbers.get(index);
    }

    /**
     * The list is also the newest entry of prevNumbers, so the added number becomes part of that
     * remembered set too.
     */
    public void addNumber(ComposedNumber number) {
        numbers.add(number);
    }

    /**
     * Adding the same key again replaces its formula.
     */
    public void addNumberExpression(String key, String value) {
        numbersExpressions.put(key, value);
    }

    public void addLevelExpression(String expression) {levelExpressions.add(expression);}

    public int getNumbersSize() {
        return numbers.size();
    }

    public void setLevelConditions(String levelConditions) {
        this.levelConditions = levelConditions;
    }

    /**
     * Keeps drawing values until a set differs from every remembered set and passes the condition.
     * Every maxRepeats repeated draws the oldest remembered set is forgotten. If no set can pass,
     * this never returns. Sets that fail the condition still enter the history.
     */
    public void randomizeLevel() {
        // With no variable formulas nothing is drawn, and numbers keeps its old value, which is
        // null at first.
        if (!numbersExpressions.isEmpty()) {
            boolean found = false;
            int repeats = 0;
            while (!found) {
                HashMap<String, Integer> randomizeNumbers = randomizeNumbers(numbersExpressions);
                List<ComposedNumber> generatedNumbers = getGeneratedNumbers(randomizeNumbers, levelExpressions);

                //check for equality
                if (!(numbers != null && isEqualsPrev(generatedNumbers))) {
                    if (!levelConditions.isEmpty()) {
                        if (isConditionTrue(levelConditions, randomizeNumbers)) {
                            numbers = generatedNumbers;
                            found = true;
                        }
                    } else {
                        numbers = generatedNumbers;
                        found = true;
                    }
                    // Recorded whether or not the condition held, so once numbers is set, a draw
                    // equal to a failed set is skipped as well.
                    prevNumbers.add(generatedNumbers);
                    if (prevNumbers.size() > maxPrevNumbers) {
                        prevNumbers.remove(0);
                    }
                } else if (++repeats % maxRepeats == 0) {
                    prevNumbers.remove(0);
                }
            }
        }
    }

    /**
     * Starts from the number of remembered sets and subtracts one for each set that differs at
     * some index; the break stops after the first difference. The result is true when at least one
     * set matches at every index. Example: history [3, 5], [4, 6] and draw [4, 6]: the count goes
     * from 2 to 1, which is not 0, so true.
     */
    private boolean isEqualsPrev(List<ComposedNumber> generatedNumbers) {
        int equals = prevNumbers.size();
        for (int i = 0; i < prevNumbers.size(); i++) {
            for (int j = 0; j < generatedNumbers.size(); j++) {
                if(generatedNumbers.get(j).getNumber() != prevNumbers.get(i).get(j).getNumber()){
                    equals--;
                    break;
                }
            }
        }
        return equals != 0;
    }

    /**
     * Each level formula gets every variable's value written in and is then evaluated. Example:
     * a=3, b=4 and the formula "a*b+1" become "3*4+1", which gives 13.
     */
    private List<ComposedNumber> getGeneratedNumbers(HashMap<String, Integer> randomizeNumbers, List<String> levelExpressions) {
        List<ComposedNumber> composedNumbers = new ArrayList<>();
        for (String expression : levelExpressions
        ) {
            for (String key : longestFirst(randomizeNumbers)
            ) {
                // replaceAll reads the key as a regular expression and replaces every match.
                expression = expression.replaceAll(key, String.valueOf(randomizeNumbers.get(key)));
            }
            Expression e = new Expression(expression);
            // intValue drops any fraction, so "7/2" gives 3.
            composedNumbers.add(new ComposedNumber(e.eval().intValue()));
        }

        return composedNumbers;
    }

    /**
     * The keys, longest first, so a shorter key is never put in place inside a longer name.
     */
    private List<String> longestFirst(HashMap<String, Integer> randomizeNumbers) {
        List<String> keys = new ArrayList<>(randomizeNumbers.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Sorts by descending length. Keys of equal length keep the map's iteration order
                // because Collections.sort is stable. Example: a, ab, b puts ab first.
                return b.length() - a.length();
            }
        });
        return keys;
    }

    /**
     * Each formula is evaluated on its own with randu available. No values are substituted here,
     * so a variable formula never sees another variable's value; results are truncated to int.
     */
    private HashMap<String, Integer> randomizeNumbers(HashMap<String, String> numbersExpressions) {
        HashMap<String, Integer> numbers = new HashMap<>();
        for (String key : numbersExpressions.keySet()
        ) {
            Expression expression = new Expression(numbersExpressions.get(key));
            expression.addFunction(randu);
            numbers.put(key, expression.eval().intValue());
        }

        return numbers;
    }

    /**
     * Values are written in the same way as in getGeneratedNumbers, and EvalEx comparisons give 1
     * or 0. Example: "a>b" with a=5 and b=3 becomes "5>3", which gives 1, so true.
     */
    private boolean isConditionTrue(String conditions, HashMap<String, Integer> randomizeNumbers) {
        for (String key : longestFirst(randomizeNumbers)
        ) {
            conditions = conditions.replaceAll(key, String.valueOf(randomizeNumbers.get(key)));
        }

        Expression e = new Expression(conditions);
        return e.eval().intValue() == 1;
    }
}
