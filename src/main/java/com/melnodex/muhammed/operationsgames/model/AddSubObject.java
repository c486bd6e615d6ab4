package com.melnodex.muhammed.operationsgames.model;

import java.io.Serializable;

/**
 * Undo snapshot of an addition or subtraction board: both numbers, the carry row and the answer
 * row, each as a digit string.
 */
public class AddSubObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String num1;
    private String num2;
    private String carry;
    private String answer;

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getCarry() {
        return carry;
    }

    public void setCarry(String carry) {
        this.carry = carry;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "AddSubObject{num1=" + num1 + ", num2=" + num2 + ", carry=" + carry + ", answer=" + answer + '}';
    }
}
