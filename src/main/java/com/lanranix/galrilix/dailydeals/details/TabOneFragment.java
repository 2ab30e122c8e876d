/*
 * Lists each branch of the current product as four lines (name, address, phone, hours), with a
 * blank line between branches. No branches gives empty text.
 */
package com.lanranix.galrilix.dailydeals.details;

import com.lanranix.galrilix.modal.BranchEntry;
import com.lanranix.galrilix.modal.ProductEntry;

/** The deal's branches: name, address, phone, hours. Written from its caller (DetailItemInfoFragmentActivity). */
public class TabOneFragment extends ProductTextFragment {

    @Override
    String text(ProductEntry product) {
        StringBuilder sb = new StringBuilder();
        if (product.branch != null) {
            for (BranchEntry b : product.branch) {
                // StringBuilder writes a null field as "null".
                sb.append(b.branch_name).append('\n').append(b.branch_address).append('\n')
                        .append(b.branch_phone).append('\n').append(b.branch_business_hours).append("\n\n");
            }
        }
        return sb.toString();
    }
}
