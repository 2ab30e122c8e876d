/*
 * Mutable holder pairing a ticket number, empty by default, with a booking entry that stays null
 * until set.
 */
package com.lanranix.galrilix.modal;

public class ExtraEntry {

	private String ticket_no = "";
	private BookingEntry mBookingEntry;

	public String getTicket_no() {
		return ticket_no;
	}

	public void setTicket_no(String ticket_no) {
		this.ticket_no = ticket_no;
	}

	public BookingEntry getmBookingEntry() {
		return mBookingEntry;
	}

	public void setmBookingEntry(BookingEntry mBookingEntry) {
		this.mBookingEntry = mBookingEntry;
	}
	
}
