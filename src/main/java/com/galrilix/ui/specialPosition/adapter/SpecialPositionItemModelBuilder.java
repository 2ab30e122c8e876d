/*
 * Declares an empty interface with no members in this package.
 */
package com.galrilix.ui.specialPosition.adapter;

public interface SpecialPositionItemModelBuilder {
}
