/*
 * Declares an empty interface with no methods, so implementing it adds nothing.
 */
package com.galrilix.store.selectOtherBranch;

public interface StoreSelectBranchModelBuilder {
}
