/*
 * Empty builder interface for the search label model; it declares no methods.
 */
package com.galrilix.search.adapter;

public interface SearchLabelModelBuilder {
}
