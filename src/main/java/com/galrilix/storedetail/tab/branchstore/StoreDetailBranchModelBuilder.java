/*
 * Declares an interface with no members, so implementers take on no obligations.
 */
package com.galrilix.storedetail.tab.branchstore;

public interface StoreDetailBranchModelBuilder {
}
