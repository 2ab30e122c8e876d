package com.lanranix.galrilix.settings;

import android.content.Context;

import com.lanranix.galrilix.api.ApiClient;

/**
 * The backend's app settings that the checkout success screens read; they come with the api list
 * (ApiClient). Written from its callers (SuccessWithSignInActivity).
 */
public class AppSettings {
    /** Whether the recommender list's title says how it was chosen (api list "show_recommender_type"). */
    public static boolean showRecommenderType = false;

    public static int getPromotePeen(Context context) {
        return ApiClient.getPromotePeen(context);
    }
}
