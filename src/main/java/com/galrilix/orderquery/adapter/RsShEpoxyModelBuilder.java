/*
 * Declares an empty marker interface that adds no methods.
 */
package com.galrilix.orderquery.adapter;

public interface RsShEpoxyModelBuilder {
}
