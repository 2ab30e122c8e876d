package com.lanranix.galrilix.modal;

import android.content.Context;
import android.util.Log;

import com.lanranix.galrilix.exception.ConnectionException;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance; every getInstance call overwrites its fields with the newest order and
 * ticket.
 */
public class BookingInfo {
	private static BookingInfo instance = null;
    public int m_Idx = -1;
    public String m_strTicketNum = "";
	public int m_nIs_booking = 0;
	public String m_strBookingDate = "";
    public ArrayList<ExtraEntry> mExtraEntry;

    private BookingInfo()
    {
    }

    /**
     * Each call sends request 77 and waits for it, resetting the fields before it does. A failed
     * request gives null, so the caller keeps the ticket's state as it was.
     */
    public static BookingInfo getInstance(Context context, String order_id, int idx, String ticket_num)
    {
	if (instance == null)
	{
	    instance = new BookingInfo();
	}
	return instance.checkInfo(context, order_id, idx, ticket_num) ? instance : null;
    }

    private synchronized boolean checkInfo(Context context, String order_id, int idx, String ticket_num)
    {
    	m_Idx = idx;
    	m_strTicketNum = ticket_num;
		// Reset first so a failed call leaves "not booked" and an empty date rather than the
		// previous ticket's values.
		m_nIs_booking = 0;
		m_strBookingDate = "";
		mExtraEntry = null;
    	Map<String, String> params = new HashMap<String, String>();
    	// Every listed exception is swallowed and gives false, as does an answer other than 0000.
    	try {
    		// Order id and ticket number are joined with ":::" before encoding, e.g. A1 and 5
    		// become A1:::5.
    		params.put("ea", ApiClient.encode(order_id + ":::" + ticket_num));
			JSONObject result = ApiClient.request(77, params, ApiRequest.HttpMethod.POST);
			Log.e("TAG", result.toString());
			if (result.getString("return_code").contentEquals("0000")) {
				JSONObject booking = result.getJSONObject("booking");
				
				if (null != booking) {
					m_nIs_booking = booking.getInt("is_booking");
					m_strBookingDate = booking.getString("booking_date");
					JSONArray extra = result.getJSONArray("extra");
					// Also cleared at the start of each call, so a failed call leaves no extras
					// from the previous ticket.
					mExtraEntry = null;
					if (null != extra && extra.length() > 0) {
						mExtraEntry = new ArrayList<ExtraEntry>();
						for (int i = 0; i < extra.length(); ++i) {
							ExtraEntry extraObj = new ExtraEntry();
							JSONObject o = extra.getJSONObject(i);

							extraObj.setTicket_no(o.getString("ticket_no"));
							JSONObject eventBooking = o.getJSONObject("booking");
							BookingEntry bookingObj = new BookingEntry();
							bookingObj.setBooking_date(eventBooking.getString("booking_date"));
							bookingObj.setIs_booking(eventBooking.getInt("is_booking"));
							extraObj.setmBookingEntry(bookingObj);
							mExtraEntry.add(extraObj);
						}
					}
				}
				return true;
			}
		} catch (JSONException e) {
    	} catch (ServerReturnFailException e) {
    	} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (IOException e) {
		} catch (ServerFormatException e) {
			e.printStackTrace();
		}
		return false;

    }

}
