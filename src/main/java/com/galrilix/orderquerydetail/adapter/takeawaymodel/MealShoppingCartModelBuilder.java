/*
 * Declares an empty interface in the takeaway model package; it has no members.
 */
package com.galrilix.orderquerydetail.adapter.takeawaymodel;

public interface MealShoppingCartModelBuilder {
}
