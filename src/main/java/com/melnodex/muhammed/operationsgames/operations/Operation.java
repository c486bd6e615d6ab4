/*
 * Plain holder for two integer operands and a sign string.
 */
package com.melnodex.muhammed.operationsgames.operations;

public class Operation
{
    public int num1;
    public int num2;
    public String sign;
}
