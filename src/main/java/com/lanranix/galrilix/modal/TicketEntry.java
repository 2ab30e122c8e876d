/*
 * Holds one ticket's purchase, status, use, booking and rating details. getNewInstance starts from
 * the constructor defaults and lets fillData overwrite them from a JSON object. Nested "booking"
 * and "rating" objects fill their fields only when present.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

import org.json.JSONObject;

public class TicketEntry {

    public String ticket_buy_date;
    public String ticket_no;
    public int ticket_status;
    public String ticket_status_description;
    public String ticket_used_date;
    public int is_booking;
    public String booking_date;
    public int rating_type;
    public ArrayList<ExtraEntry> extraEntryList;

    public TicketEntry() {
        ticket_buy_date = "";
        ticket_no = "";
        ticket_status = 0;
        ticket_status_description = "";
        ticket_used_date = "";
        is_booking = 0;
        booking_date = "";
        // A rating type of 2 stays in place whenever the JSON has no "rating" object.
        rating_type = 2;
    }

    private void fillData(JSONObject data) {

        ticket_no = "";
        ticket_status = 0;
        ticket_status_description = "";
        ticket_buy_date = "";
        ticket_used_date = "";

        // optString and optInt return "" and 0 for missing keys, so absent fields end up empty or
        // zero rather than throwing.
        ticket_no = data.optString("ticket_no");
        ticket_status = data.optInt("ticket_status");
        ticket_status_description = data.optString("ticket_status_description");
        ticket_buy_date = data.optString("ticket_buy_date");
        ticket_used_date = data.optString("ticket_used_date");

        // Without a "booking" object, is_booking and booking_date keep their defaults of 0 and "".
        JSONObject booking = data.optJSONObject("booking");
        if (booking != null) {
            is_booking = booking.optInt("is_booking");
            booking_date = booking.optString("booking_date");
        }

        JSONObject rating = data.optJSONObject("rating");
        if(rating!=null){
            rating_type = rating.optInt("type");
        }
    }

    public static TicketEntry getNewInstance(JSONObject data) {
        TicketEntry ticketEntry = new TicketEntry();
        ticketEntry.fillData(data);
        return ticketEntry;

    }
}
