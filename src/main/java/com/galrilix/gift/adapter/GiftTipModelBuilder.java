/*
 * Declares an empty public interface that adds no members or behavior.
 */
package com.galrilix.gift.adapter;

public interface GiftTipModelBuilder {
}
