/*
 * Builds an Intent aimed at RsStoreCategoryFragment in a fixed order of staged calls: catID,
 * catName, channelID, rsListPageTitle, then the two location values. Each setter writes its value
 * into one shared Bundler under a fixed key and returns the next stage, and only the final stage
 * has build. The Intent exists from construction onward, and build copies all collected extras
 * into it at once.
 */
package com.galrilix.categorylist

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

class `RsStoreCategoryFragment$$IntentBuilder`(context: Context) {

    /**
     * Shared by every stage through the inner classes, so values pile up here until build.
     */
    private val bundler = Bundler.create()

    private val intent = Intent(context, RsStoreCategoryFragment::class.java)

    /**
     * Entry point for the chain; catID is the only setter on the outer class.
     */
    fun catID(catID: Int): `RsStoreCategoryFragment$$IntentBuilder`.AfterSettingCatID {
        bundler.put("catID", catID)
        return AfterSettingCatID()
    }

    inner class AfterSettingCatID  {
        fun setCatName(catName: String): `RsStoreCategoryFragment$$IntentBuilder`.AfterSettingCatName {
            bundler.put("catName", catName)
            return AfterSettingCatName()
        }
    }

    inner class AfterSettingCatName  {
        fun setChannelID(channelID: Int): `RsStoreCategoryFragment$$IntentBuilder`.AfterSettingChannelID {
            bundler.put("channelID", channelID)
            return AfterSettingChannelID()
        }
    }

    inner class AfterSettingChannelID  {
        fun setRsListPageTitle(rsListPageTitle: String): `RsStoreCategoryFragment$$IntentBuilder`.AfterSettingRsListPageTitle {
            bundler.put("rsListPageTitle", rsListPageTitle)
            return AfterSettingRsListPageTitle()
        }
    }

    inner class AfterSettingRsListPageTitle  {
        /**
         * The key uses the snake_case name user_location_lat, unlike the camelCase keys before it.
         */
        fun setUserLocationLat(userLocationLat: Double): `RsStoreCategoryFragment$$IntentBuilder`.AfterSettingUser_location_lat {
            bundler.put("user_location_lat", userLocationLat)
            return AfterSettingUser_location_lat()
        }
    }

    inner class AfterSettingUser_location_lat  {
        fun setUserLocationLng(userLocationLng: Double): `RsStoreCategoryFragment$$IntentBuilder`.AllSet {
            bundler.put("user_location_lng", userLocationLng)
            return AllSet()
        }
    }

    inner class AllSet  {
        fun build(): Intent {
            // Returns the same Intent instance each time; calling build again adds the extras
            // again.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
