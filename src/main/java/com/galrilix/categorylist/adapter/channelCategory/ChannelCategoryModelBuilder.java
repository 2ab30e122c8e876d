/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.galrilix.categorylist.adapter.channelCategory;

public interface ChannelCategoryModelBuilder {
}
