/*
 * Describes one search by its query, optional category, source and sort mode, and collects the
 * product entries returned page by page. Code in the same package updates it through the
 * package-private setters and addResults as pages load, and public getters expose the state. Only
 * the query, sort mode, total count, keyword flag, category, source and loaded flag go into a
 * parcel. After unparceling, the results and the latest page start as empty lists and the page
 * number as 0.
 */
package com.lanranix.galrilix.search.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanranix.galrilix.modal.ProductEntry;

import java.util.ArrayList;

public class SearchInfo implements Parcelable {
    private String query, sortMode = "initial";
    private int totalCount;
    private ArrayList<ProductEntry> results = new ArrayList<>(), newResults = new ArrayList<>();
    private int pageNumber;
    private boolean loaded;
    private String category;
    private boolean keywordSearch;
    private int source;

    SearchInfo(final Parcel parcel) {
        query = parcel.readString();
        sortMode = parcel.readString();
        totalCount = parcel.readInt();
        keywordSearch = parcel.readInt() == 1;
        category = parcel.readString();
        source = parcel.readInt();
        loaded = parcel.readInt() == 1;
    }

    /**
     * A category is kept only when it is non-empty and keywordSearch is true. An empty or null
     * category forces keywordSearch to false, so passing true with an empty category gives false
     * and a null category.
     */
    public SearchInfo(final String query, final boolean keywordSearch, final String category, final int source) {
        this.query = query;
        if (TextUtils.isEmpty(category)) {
            this.keywordSearch = false;
        } else {
            this.keywordSearch = keywordSearch;
            if (keywordSearch) {
                this.category = category;
            }
        }
        this.source = source;
    }

    public final String getQuery() {
        return query;
    }

    final void setTotalCount(final int count) {
        totalCount = count;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    final void setSortMode(final String mode) {
        sortMode = mode;
    }

    public final String getSortMode() {
        return sortMode;
    }

    /**
     * Any mode other than the default initial counts as custom, and that includes null.
     */
    public final boolean hasCustomSort() {
        return !"initial".equals(sortMode);
    }

    /**
     * Keeps the latest page on its own and appends it to the running results; the given list
     * reference is stored, not copied.
     */
    final void addResults(final ArrayList<ProductEntry> list) {
        newResults = list;
        results.addAll(list);
    }

    public final ArrayList<ProductEntry> getResults() {
        return results;
    }

    public final int getResultCount() {
        return results != null ? results.size() : 0;
    }

    final void setPageNumber(final int page) {
        pageNumber = page;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final boolean isKeywordSearch() {
        return keywordSearch;
    }

    public final String getCategory() {
        return category;
    }

    public final int getSource() {
        return source;
    }

    final void markLoaded() {
        loaded = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeString(query);
        parcel.writeString(sortMode);
        parcel.writeInt(totalCount);
        parcel.writeInt(keywordSearch ? 1 : 0);
        parcel.writeString(category);
        parcel.writeInt(source);
        parcel.writeInt(loaded ? 1 : 0);
    }

    public static Parcelable.Creator<SearchInfo> CREATOR = new Parcelable.Creator() {

        public final Object createFromParcel(final Parcel source) {
            return new SearchInfo(source);
        }
        public final Object[] newArray(final int size) {
            return new SearchInfo[size];
        }
    };
}
