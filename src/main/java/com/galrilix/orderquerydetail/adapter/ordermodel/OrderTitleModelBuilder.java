/*
 * Declares an empty interface with no methods for the order title model.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel;

public interface OrderTitleModelBuilder {
}
