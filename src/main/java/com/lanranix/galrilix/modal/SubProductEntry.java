/*
 * Serializable record of one sub-product: its id and name, purchase and order counts and limits,
 * radix, freight terms, and prices, all kept in public fields with no behaviour.
 */
package com.lanranix.galrilix.modal;

import java.io.Serializable;

public class SubProductEntry implements Serializable {

    public int sp_id;
    public String sp_name;
    public int sp_pre_buy_no;
    public int sp_max_order_no;
    public int sp_order_no;
    public int sp_radix;
    public int sp_freight_terms;
    public int sp_price;
    public int sp_org_price;
    public String sp_avg_price;
}
