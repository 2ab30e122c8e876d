/*
 * Flat data holder of six public fields, with no methods or nesting.
 */
package com.lanranix.galrilix.io;

public class PcodeResponse {
    public String msg;
    public float discount;
    public int type;
    public String err_no;
    public int money;
    public int require_amount;
}
