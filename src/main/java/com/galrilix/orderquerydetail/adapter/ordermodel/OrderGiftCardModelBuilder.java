/*
 * An empty interface with no methods; implementing it adds no behavior.
 */
package com.galrilix.orderquerydetail.adapter.ordermodel;

public interface OrderGiftCardModelBuilder {
}
