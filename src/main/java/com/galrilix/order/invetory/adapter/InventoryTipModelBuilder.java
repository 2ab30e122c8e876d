/*
 * Declares an interface with no methods, so implementing it requires no members.
 */
package com.galrilix.order.invetory.adapter;

public interface InventoryTipModelBuilder {
}
