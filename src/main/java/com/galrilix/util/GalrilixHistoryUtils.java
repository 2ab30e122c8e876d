/*
 * Chooses the date label and date text shown for a purchased item in the order history, keyed by a
 * product type code and the selected history tab's status. getDateIndicator maps that pair to a
 * string resource. formatDateRange renders either the ticket validity range or a single date from
 * the item's first ticket, always as yyyy/MM/dd.
 */
package com.galrilix.util;

import android.content.Context;
import android.content.res.Resources;

import com.galrilix.model.ProductPurchaseInfo;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GalrilixHistoryUtils {
    public static final String logTag = "GalrilixHistoryUtils";

    /**
     * Returns "" for any product type other than "sh" or "rs" and for any status the inner switch
     * does not list, e.g. "sh" with "sending"; a null productType or orderTapStatus throws, as
     * switching on a null String does.
     */
    public static String getDateIndicator(Context context, String productType, String orderTapStatus) {
        Resources res = context.getResources();
        String dateIndicatorTitle = "";
        switch (productType) {
            // For "sh", unpaid, unused and history share the shipment-status label, and only
            // refund differs.
            case "sh":
                switch (orderTapStatus) {
                    case "unpaid":
                        dateIndicatorTitle = res.getString(R.string.history_order_shipment_status_date_indicator);
                        break;
                    case "unused":
                        dateIndicatorTitle = res.getString(R.string.history_order_shipment_status_date_indicator);
                        break;
                    case "refund":
                        dateIndicatorTitle = res.getString(R.string.history_order_refund_date_indicator);
                        break;
                    case "history":
                        dateIndicatorTitle = res.getString(R.string.history_order_shipment_status_date_indicator);
                        break;
                }
                break;
            // For "rs", the open tabs unpaid, unused and sending share the preferential-period
            // label, history uses the write-off label and refund the refund label.
            case "rs":
                switch (orderTapStatus) {
                    case "unpaid":
                        dateIndicatorTitle = res.getString(R.string.history_order_preferential_period_date_indicator);
                        break;
                    case "unused":
                        dateIndicatorTitle = res.getString(R.string.history_order_preferential_period_date_indicator);
                        break;
                    case "sending":
                        dateIndicatorTitle = res.getString(R.string.history_order_preferential_period_date_indicator);
                        break;
                    case "history":
                        dateIndicatorTitle = res.getString(R.string.history_order_write_off_date_indicator);
                        break;
                    case "refund":
                        dateIndicatorTitle = res.getString(R.string.history_order_refund_date_indicator);
                        break;
                }
                break;
        }

        return dateIndicatorTitle;
    }

    public static String formatDateRange(ProductPurchaseInfo item, String orderTapStatus) {
        String dateRangeString = "";

        if (orderTapStatus.equals("unused") ||
                orderTapStatus.equals("unpaid") ||
                orderTapStatus.equals("sending")) {

            final Date ticketStartDate = DateUtils.INSTANCE
                    .parseDate(item.getTicketStartDate());

            final Date ticketExpiryDate = DateUtils.INSTANCE
                    .parseDate(item.getTicketExpiryDate());

            if (ticketStartDate != null && ticketExpiryDate != null) {

                // Locale.US keeps the digits ASCII whatever the device locale.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

                dateRangeString = format.format(ticketStartDate) + "\uff5e" + format.format(ticketExpiryDate);

            }
        } else {
            if (item.getTicket() != null) {

                Date refundDate = null;

                // Any exception while reading the first ticket or parsing its date is logged and
                // leaves the result empty.
                try {
                    // The refund tab shows the buy date; history and any other status reaching
                    // here show the used date.
                    if (orderTapStatus.equals("refund")) {
                        refundDate = DateUtils.INSTANCE.parseDate(item.getTicket().get(0)
                                .getTicketBuyDate());
                    } else {
                        refundDate = DateUtils.INSTANCE.parseDate(item.getTicket().get(0)
                                .getTicketUsedDate());
                    }
                } catch (Exception e) {
                    KLog.e(logTag, e.getMessage());
                }

                if (refundDate != null) {
                    dateRangeString = new SimpleDateFormat("yyyy/MM/dd", Locale.US)
                            .format(refundDate);
                }

            }
        }
        return dateRangeString;
    }
}
