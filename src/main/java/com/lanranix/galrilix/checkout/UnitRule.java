package com.lanranix.galrilix.checkout;

import com.lanranix.galrilix.modal.InventoryPunitEntry;

import java.util.ArrayList;

/** One unit (e.g. size, colour) the buyer picks a value of on the inventory screen; -1 = none picked. */
class UnitRule {
    String unitId;
    String unitName;
    ArrayList<InventoryPunitEntry> punits;
    int selectedIndex = -1;
}
