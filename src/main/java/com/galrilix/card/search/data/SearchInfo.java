/*
 * Holds the state of one keyword search: the keyword, a selected index, a state string, the
 * accumulated results with the latest batch, and a total count. Only the keyword, state and
 * selected index are written to and read from a Parcel.
 */
package com.galrilix.card.search.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrilix.card.model.BranchItem;

import java.util.ArrayList;

public class SearchInfo implements Parcelable {
	private String keyword;
	private int selectedIndex;
	/**
	 * "initial" marks a search not yet run, and isStateSet compares against it.
	 */
	private String state = "initial";
	private ArrayList<BranchItem> results = new ArrayList<BranchItem>();
	private ArrayList<BranchItem> newResults = new ArrayList<BranchItem>();
	private int totalCount;

	public SearchInfo(String searchKeyword) {
		keyword = searchKeyword;
	}

	public final String getKeyword() {
		return keyword;
	}

	final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	final void setState(String searchState) {
		state = searchState;
	}

	public final String getState() {
		return state;
	}

	public final boolean isStateSet() {
		return !"initial".equals(state);
	}

	/**
	 * Keeps the latest batch in newResults and appends it to the running list, so two batches of
	 * 20 give getResultCount 40.
	 */
	final void addResults(ArrayList<BranchItem> results) {
		newResults = results;
		this.results.addAll(results);
	}

	public final ArrayList<BranchItem> getResults() {
		return this.results;
	}

	public final int getResultCount() {
		return this.results != null ? this.results.size() : 0;
	}

	final void setTotalCount(int count) {
		totalCount = count;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Fields are written in the same order the Parcel constructor reads them, so a change on one
	 * side needs the same change on the other.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(keyword);
		out.writeString(state);
		out.writeInt(selectedIndex);
	}

	public static Parcelable.Creator<SearchInfo> parcelCreator = new Parcelable.Creator<SearchInfo>() {
		public SearchInfo createFromParcel(Parcel in) {
			return new SearchInfo(in);
		}

		public SearchInfo[] newArray(int size) {
			return new SearchInfo[size];
		}
	};

	public static final Parcelable.Creator<SearchInfo> CREATOR = parcelCreator;

	/**
	 * After unparceling, the result lists come from the field initializers and start empty, and
	 * totalCount is 0.
	 */
	SearchInfo(Parcel in) {
		keyword = in.readString();
		state = in.readString();
		selectedIndex = in.readInt();
	}

}
