/*
 * A time slot with an id and start and end offsets in seconds, read from JSON. formatRange prints
 * it as H:MM~H:MM, with the end shown one second later.
 */
package com.lanranix.galrilix.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeRangeEntry {

    public int time_id;
    public int start;
    public int end;

    public TimeRangeEntry() {
    }

    public TimeRangeEntry(JSONObject data) throws JSONException {
        fillData(data);
    }

    /**
     * getInt throws JSONException when a key is missing or not numeric, so a partial object fails
     * instead of defaulting.
     */
    public void fillData(JSONObject data) throws JSONException {
        time_id = data.getInt("time_id");
        start = data.getInt("start");
        end = data.getInt("end");
    }

    public String formatRange(){
        // xx:xx~xx:xx
        StringBuilder builder=new StringBuilder();
        builder.append(getHour(start)).append(":");
        builder.append(getMinute(start)).append("~");
        // The end is shown one second later, so an inclusive end becomes a round time. For
        // example, end 35999 prints as 10:00.
        builder.append(getHour(end+1)).append(":");
        builder.append(getMinute(end+1));
        return builder.toString();
    }

    public String getHour(int val){
        int hour;
        // Hours are neither wrapped at 24 nor zero-padded. For example, 90000 gives "25".
        hour=val/60/60;
        return String.valueOf(hour);
    }
    public String getMinute(int val){
        int minute;
        minute=val/60%60;
        // Minutes are always two digits. For example, 5400 seconds gives 90 minutes, 90 % 60 = 30,
        // so "30".
        return String.format("%02d",minute);
    }

}
