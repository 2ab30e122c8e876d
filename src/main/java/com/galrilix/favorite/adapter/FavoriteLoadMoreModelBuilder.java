/*
 * Declares an empty public interface that adds no members or behavior.
 */
package com.galrilix.favorite.adapter;

public interface FavoriteLoadMoreModelBuilder {
}
