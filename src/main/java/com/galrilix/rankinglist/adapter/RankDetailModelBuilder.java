/*
 * Empty builder interface for the ranking detail model; it declares no methods.
 */
package com.galrilix.rankinglist.adapter;

public interface RankDetailModelBuilder {
}
