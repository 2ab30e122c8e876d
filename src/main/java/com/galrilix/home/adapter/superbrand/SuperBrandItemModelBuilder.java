/*
 * Declares an empty builder interface with no methods to implement.
 */
package com.galrilix.home.adapter.superbrand;

public interface SuperBrandItemModelBuilder {
}
