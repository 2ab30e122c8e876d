/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.galrilix.categorylist.adapter.popularCategory;

public interface PopularCategoryModelBuilder {
}
