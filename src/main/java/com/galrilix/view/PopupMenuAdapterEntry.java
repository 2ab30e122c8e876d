/*
 * Holds one popup-menu row: its label and whether it may be picked. A new entry has a null label
 * and is unavailable, which is the form the page adapter uses for blank filler rows.
 */
package com.galrilix.view;

public class PopupMenuAdapterEntry {

    public String labelName;

    public boolean isAvailable;

    public String getLabelName() {
        return labelName;
    }

    public boolean getAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public String toString() {
        return "PopupMenuAdapterEntry{" +
                "labelName='" + labelName + '\'' +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
