/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.galrilix.view.epoxy.holders;

public interface HorizontalTitleMoreHolderBuilder {
}
