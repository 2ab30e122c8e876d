/*
 * Holds one booking record, a date string and an int flag, each starting as null and 0.
 */
package com.lanranix.galrilix.modal;

public class BookingEntry {
	private String booking_date;
	private int is_booking;
	
	public String getBooking_date() {
		return booking_date;
	}
	public void setBooking_date(String booking_date) {
		this.booking_date = booking_date;
	}
	public int getIs_booking() {
		return is_booking;
	}
	public void setIs_booking(int is_booking) {
		this.is_booking = is_booking;
	}
}
