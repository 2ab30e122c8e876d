/*
 * A node in a tree of travel choices. Each node holds a name, label, value, API parameters, an id,
 * a region id and a first-level flag, with its children kept in subEntry. Equality and hashing use
 * only id, name, labelName, value and regionId.
 */
package com.lanranix.galrilix.modal;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class TravelEntry {

	String name;
	String labelName;
	String value;
	String apiParams;
	int id;
	/**
	 * getSubEntries returns this list itself, so changes made through it change the node's
	 * children.
	 */
	LinkedList<TravelEntry> subEntry=new LinkedList<>();
	int regionId;
	boolean isRegionLevel;

	public TravelEntry() {
		super();
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLabelName() {
		return labelName;
	}

	public String getValue() {
		return value;
	}

	public String getApiParams() {
		return apiParams;
	}

	@Override
	public boolean equals(Object o) {
		boolean isPass = false;
		if (o instanceof TravelEntry) {
			final TravelEntry travelEntry = (TravelEntry) o;
			// name, labelName and value must be non-null on this object, since equals is called on
			// them. apiParams, subEntry and isRegionLevel do not affect equality.
			isPass = this.id == travelEntry.id && this.name.equals(travelEntry.name) && this.labelName.equals(travelEntry.labelName) && this.value.equals(travelEntry.value) && this.regionId == travelEntry.regionId;
		}
		return isPass;
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields compared in equals, so equal entries hash alike.
		return Objects.hash(id, name, labelName, value, regionId);
	}

	public List<TravelEntry> getSubEntries() {
		return subEntry;
	}

	public int getRegionId() {
		return regionId;
	}

	/**
	 * 第一層地區
	 */
	public boolean isFirstLevel() {
		return isRegionLevel;
	}
}
