/*
 * Builds the tab's text from the current product: one bulleted line per highlight, then the fine
 * print parsed from HTML.
 */
package com.lanranix.galrilix.dailydeals.details;

import android.text.Html;

import com.lanranix.galrilix.modal.ProductEntry;

/** The deal's highlights and fine print. Written from its caller (DetailItemInfoFragmentActivity). */
public class ProductDetailFragment extends ProductTextFragment {

    @Override
    String text(ProductEntry product) {
        StringBuilder sb = new StringBuilder();
        if (product.highlights != null) {
            for (String h : product.highlights) {
                sb.append("• ").append(h).append('\n');
            }
        }
        if (product.fine_print_html != null) {
            // Appending the parsed text to a StringBuilder keeps only its characters, so the HTML
            // styling is lost in the plain string.
            sb.append(Html.fromHtml(product.fine_print_html));
        }
        return sb.toString();
    }
}
