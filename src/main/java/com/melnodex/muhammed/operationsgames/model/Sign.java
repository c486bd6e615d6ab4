/*
 * Two operation signs, PLUS and MINUS, as a plain enum with no fields.
 */
package com.melnodex.muhammed.operationsgames.model;

public enum Sign {
    PLUS,
    MINUS
}
