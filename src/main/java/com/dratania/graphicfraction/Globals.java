/*
 * Holds one PreviousList that all code reaches through the static PL.
 */
package com.dratania.graphicfraction;

public class Globals {

    public static PreviousList PL = new PreviousList();
}
