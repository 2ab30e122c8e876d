package com.galrilix.card.model;

import java.util.LinkedList;

/** Branch ids favorited or unfavorited since the store list last looked (ids as strings). */
public final class FavoriteChanges {
    private static final FavoriteChanges instance = new FavoriteChanges();
    private final LinkedList<String> addedIds = new LinkedList<>();
    private final LinkedList<String> removedIds = new LinkedList<>();

    public static FavoriteChanges getInstance() { return instance; }

    public final LinkedList<String> getAddedIds() { return addedIds; }
    public final LinkedList<String> getRemovedIds() { return removedIds; }

    /** Records one change, cancelling an opposite change of the same id. */
    public final synchronized void record(int branchId, boolean favorite) {
        String id = String.valueOf(branchId);
        if (favorite) {
            if (!removedIds.remove(id) && !addedIds.contains(id)) {
                addedIds.add(id);
            }
        } else if (!addedIds.remove(id) && !removedIds.contains(id)) {
            removedIds.add(id);
        }
    }
}
