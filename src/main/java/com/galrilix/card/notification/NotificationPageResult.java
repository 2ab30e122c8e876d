/*
 * Holds the requested page number and, once loaded, either success with page totals and the
 * collected items or an error message. The outcome setters are package-private, so only code in
 * this package records the result. The item list is handed out directly and the loader appends to
 * it.
 */
package com.galrilix.card.notification;

import com.galrilix.card.model.NotificationItem;

import java.util.LinkedList;

/** One page of the notification centre as loaded by NotificationPageLoader. */
public class NotificationPageResult {
    private final int page;
    private int totalPages;
    private int totalCount;
    private boolean success;
    /**
     * Starts as an empty string and never becomes null, because setError maps null to "".
     */
    private String errorMessage = "";
    private final LinkedList<NotificationItem> items = new LinkedList<>();

    public NotificationPageResult(int page) {
        this.page = page;
    }

    public final int getPage() { return page; }
    public final int getTotalPages() { return totalPages; }
    public final int getTotalCount() { return totalCount; }
    public final boolean isSuccess() { return success; }
    public final String getErrorMessage() { return errorMessage; }
    public final LinkedList<NotificationItem> getItems() { return items; }

    /**
     * Sets success and the totals but leaves errorMessage as it was.
     */
    final void setSuccess(int totalPages, int totalCount) {
        this.success = true;
        this.totalPages = totalPages;
        this.totalCount = totalCount;
    }

    /**
     * Totals and items are not reset, so items added before a failure stay in the list.
     */
    final void setError(String message) {
        this.success = false;
        this.errorMessage = message == null ? "" : message;
    }
}
