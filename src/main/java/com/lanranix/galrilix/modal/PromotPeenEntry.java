/*
 * Plain holder of an enable flag with event id, title and message.
 */
package com.lanranix.galrilix.modal;

public class PromotPeenEntry {
	public Boolean   bEanble  = false;
	public String   sEventId = "";
	public String   sTitle    = "";
	public String   sMSg      = "";
}
