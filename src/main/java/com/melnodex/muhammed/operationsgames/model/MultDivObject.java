package com.melnodex.muhammed.operationsgames.model;

import java.io.Serializable;
import java.util.List;

/**
 * Undo snapshot of a multiplication or division board. answers holds one entry per working row
 * followed by the final answer, which is always last. Division keeps no carries, so carries may
 * be null.
 */
public class MultDivObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private String num1;
    private String num2;
    private List<String> carries;
    private List<String> answers;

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

    public List<String> getCarries() {
        return carries;
    }

    public void setCarries(List<String> carries) {
        this.carries = carries;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    @Override
    public String toString() {
        return "MultDivObject{num1=" + num1 + ", num2=" + num2 + ", carries=" + carries + ", answers=" + answers + '}';
    }
}
