/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.galrilix.brand.brandwall.adapter;

public interface BrandWallModelBuilder {
}
