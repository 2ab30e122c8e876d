/*
 * Empty interface declaring no members, usable only as a type.
 */
package com.galrilix.order.invetory.adapter;

public interface InventoryProductModelBuilder {
}
