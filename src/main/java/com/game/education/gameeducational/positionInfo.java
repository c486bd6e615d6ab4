/*
 * Holds a number together with two float positions, a begin and an end, set by the constructor and
 * read or replaced through plain getters and setters, with no checks of its own.
 */
package com.game.education.gameeducational;

public class positionInfo {
    float number;
    float posBeg;
    float posEnd;

    public positionInfo( float  number, float posBeg, float posEnd) {
        this.number = number;
        this.posBeg = posBeg;
        this.posEnd = posEnd;
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
    }

    public float getPosBeg() {
        return posBeg;
    }

    public void setPosBeg(float posBeg) {
        this.posBeg = posBeg;
    }

    public float getPosEnd() {
        return posEnd;
    }

    public void setPosEnd(float posEnd) {
        this.posEnd = posEnd;
    }
}
