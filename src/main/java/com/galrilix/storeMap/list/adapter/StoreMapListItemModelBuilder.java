/*
 * Declares an empty interface with no methods, so implementing it adds nothing.
 */
package com.galrilix.storeMap.list.adapter;

public interface StoreMapListItemModelBuilder {
}
