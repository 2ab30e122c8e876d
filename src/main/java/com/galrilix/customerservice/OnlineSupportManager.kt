/*
 * Stores the support chat settings in the "DataCache" shared preferences and decides whether the
 * chat link may be opened. saveSupportConfig writes the enable flag. Only when support is enabled
 * does it also write the URL and a JSON copy of the valid-time object. openChat later reads these
 * back and launches a view intent only if the flag, the time window and a non-empty URL all pass.
 * isWithinValidTime checks that JSON against the current time in Asia/Taipei, so saveSupportConfig
 * must run before openChat can open anything.
 */
package com.galrilix.customerservice

import android.content.Context
import android.text.TextUtils
import com.galrilix.model.CheckHelpService
import com.google.gson.Gson
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

class OnlineSupportManager {
    companion object {
        /**
         * Defaults to true when nothing is saved, but openChat still needs a stored URL and valid
         * time before it opens anything.
         */
        fun isSupportEnabled(context: Context): Boolean {
            return context.getSharedPreferences("DataCache", Context.MODE_PRIVATE)
                    .getBoolean("Support_Enable", true)
        }

        fun disableSupport(context: Context) {
            context.getSharedPreferences("DataCache", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("Support_Enable", false)
                    .apply()
        }

        fun saveSupportConfig(context: Context, checkHelpService: CheckHelpService) {
            val url = checkHelpService.url
            val valid = checkHelpService.valid
            // Any enable value above zero turns support on; zero or a negative value turns it off.
            val supportEnable = checkHelpService.enable > 0
            val sp = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE)
            val editor = sp.edit().putBoolean("Support_Enable", supportEnable)
            // When support is disabled, a previously saved URL and valid time stay stored; only
            // the flag changes.
            if (supportEnable) {
                editor.putString("Support_Url", url)
                        .putString("Support_Valid_Time", Gson().toJson(valid))
            }
            editor.apply()
        }

        /** Opens the saved support chat page when support is on and within its valid time. */
        fun openChat(context: Context) {
            val url = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE).getString("Support_Url", "")
            if (isSupportEnabled(context) && isWithinValidTime(context) && !TextUtils.isEmpty(url))
                context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }

        /**
         * Returns false when no valid time is stored or any part fails to parse, so a missing or
         * malformed config blocks the chat.
         */
        fun isWithinValidTime(context: Context): Boolean {
            val sp = context.getSharedPreferences("DataCache", Context.MODE_PRIVATE)
            val validTime = sp.getString("Support_Valid_Time", "")
            if (TextUtils.isEmpty(validTime))
                return false
            try {
                val servicesValid = JSONObject(validTime!!)
                val validStartDay = servicesValid.getJSONObject("day").getInt("start")
                val validEndDay = servicesValid.getJSONObject("day").getInt("end")
                val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
                var day = cal.get(Calendar.DAY_OF_WEEK)
                // Calendar numbers Sunday 1 through Saturday 7; this remaps to Monday 1 through
                // Sunday 7, e.g. Monday (2) becomes 1 and Sunday (1) becomes 7.
                if (day == 1) {
                    day = 7
                } else
                    day -= 1
                // The day range is inclusive: start 1 and end 5 allow Monday to Friday. A range
                // with start greater than end rejects every day.
                if (validStartDay > day || validEndDay < day)
                    return false
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val min = cal.get(Calendar.MINUTE)
                // Expects "H:mm"-style strings; a value without a colon leaves index 1 missing,
                // which throws and ends in the catch returning false.
                val validStartTime = servicesValid.getJSONObject("hour").getString("start").split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                val validEndTime = servicesValid.getJSONObject("hour").getString("end").split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                val startHour = Integer.parseInt(validStartTime[0], 10)
                val startMin = Integer.parseInt(validStartTime[1], 10)
                val endHour = Integer.parseInt(validEndTime[0], 10)
                val endMin = Integer.parseInt(validEndTime[1], 10)
                if (hour < startHour || hour == startHour && min < startMin)
                    return false
                // Both bounds are inclusive to the minute: with 09:00 to 18:00, 18:00 passes and
                // 18:01 fails.
                return if (hour > endHour || hour == endHour && min > endMin) false else true
            } catch (e: Exception) {
                return false
            }

        }
    }
}
