/*
 * A plain holder for up to four float operands n1–n4 and two operator strings, read and written
 * through getters and setters; it does no arithmetic itself.
 */
package com.game.education.gameeducational;

public class Operation {
   float n1;
   float n2;
   float n3;
    float n4;
 String operation1;
  String operation2;
  public  String getOperation1() {
        return operation1;
    }
    public  void setOperation1(String operation1) {
        this.operation1=operation1;
    }
    public float getN1() {
        return n1;
    }
    public void setN1(float n1) {
        this.n1=n1;
    }

    public float getN2() {
        return n2;
    }
    public void setN2(float n2) {
        this.n2=n2;
    }

    public  String getOperation2() {
        return operation2;
    }
    public  void setOperation2(String operation2) {
        this.operation2=operation2;
    }
    public float getN4() {
        return n4;
    }
    public void setN4(float n4) {
        this.n4=n4;
    }
    public float getN3() {
        return n3;
    }
    public void setN3(float n3) {
        this.n3=n3;
    }
}
