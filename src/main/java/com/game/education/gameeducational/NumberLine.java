/*
 * A Serializable settings holder for a number line. It keeps the range ends, minor and major grade
 * spacing, step size and grade count. It also keeps several integer modes and strings for
 * fraction, direction, operator sign and arrow visibility. Every field is package-private with a
 * plain getter and setter. There is no validation or derived state, so unset numbers read as 0 and
 * unset strings as null.
 */
package com.game.education.gameeducational;

import java.io.Serializable;

public class NumberLine implements Serializable {

     /**
      * Lower and upper ends of the range, stored as given; nothing checks minRange <= maxRange.
      */
     float minRange;
     float maxRange;
     float minorGrade;
     float majorGrade;
     float stepSize;
     int mode;
     int modeArrow;
     int category;
     int type;
     /**
      * Held as an int, though getWidthla returns it widened to float.
      */
     int widthla;
     /**
      * Grade count, exposed through getngrades and setngrades rather than names matching the
      * field.
      */
     int setngrades;
     int visib;
     String fraction;
     String direction;
     String opsign;
     float minor;
     int modeArabic;
     int QMode;
     /**
      * Capitalised field read and written through getVisibArrow and setVisibArrow.
      */
     String VisibArrow;

    public String getVisibArrow() {
        return VisibArrow;
    }

    public void setVisibArrow(String visibArrow) {
        VisibArrow = visibArrow;
    }

    public int getQMode() {
        return QMode;
    }

    public void setQMode(int QMode) {
        this.QMode = QMode;
    }

    public int getModeArabic() {
        return modeArabic;
    }

    public void setModeArabic(int modeArabic) {
        this.modeArabic = modeArabic;
    }


    public float getMinor() {
        return minor;
    }

    public void setMinor(float minor) {
        this.minor = minor;
    }

    public String getOpsign() {
        return opsign;
    }

    public void setOpsign(String opsign) {
        this.opsign = opsign;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public int getVisib() {
        return visib;
    }

    public void setVisib(int visib) {
        this.visib = visib;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setModeArrow(int modeArrow) {
        this.modeArrow = modeArrow;
    }

    public void setStepSize(float step) {
        this.stepSize = step;
    }

    public int getModeArrow() {
        return modeArrow;
    }

    public float getStepSize() {
        return stepSize;
    }

    public int getngrades() {

        return setngrades;
    }

    public void setngrades(int ngrade) {
        this.setngrades = ngrade;
    }

    /**
     * Returns the int field as a float, so callers get whole values only.
     */
    public float getWidthla() {
        return widthla;
    }

    public void setWidthla(int widthla) {
        this.widthla = widthla;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public float getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(float maxRange) {
        this.maxRange = maxRange;
    }

    public float getMinRange() {
        return minRange;
    }

    public void setMinRange(float minRange) {
        this.minRange = minRange;
    }

    public float getMinorGrade() {
        return minorGrade;
    }

    public void setMinorGrade(float minorGrade) {
        this.minorGrade = minorGrade;
    }

    public float getMajorGrade() {
        return majorGrade;
    }

    public void setMajorGrade(float majorGrade) {
        this.majorGrade = majorGrade;
    }

}
