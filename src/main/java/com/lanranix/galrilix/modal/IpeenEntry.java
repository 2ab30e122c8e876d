package com.lanranix.galrilix.modal;

/** Review-site data attached to an instant deal (InstantDealEntry.ipeen); no field is read. */
public class IpeenEntry {
}
