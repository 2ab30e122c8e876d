/*
 * Holds backend endpoint URLs keyed by integer ids and fills them lazily from a JSON list cached
 * in shared preferences. Callers look a URL up with API_MAP.get(id). The first lookup on an empty
 * collection reads the "ApiList" entry of the "DataCache" preferences, parses it with Gson, and
 * stores each list_id and url pair plus three fixed entries. hostOf lets a system property swap
 * the scheme and host of those fixed URLs.
 */
package com.galrilix.constant;

import android.text.TextUtils;
import android.util.SparseArray;

import com.galrilix.app.MainApplication;
import com.galrilix.db.ServiceFactory;
import com.galrilix.db.SharedPreferencesService;
import com.galrilix.model.ApiList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class API {
    /**
     * The ID_ constants run consecutively from 501 to 570; a lookup with one of them returns null
     * unless the loaded list contains that id.
     */
    public static final int ID_ACCOUNT_DELETION = 501;
    public static final int ID_APP_MULTIPASS = 502;
    public static final int ID_ARPU_INFO = 503;
    public static final int ID_ARPU_VERIFY_DETAIL = 504;
    public static final int ID_Add_Favorite = 505;
    public static final int ID_Api_Config = 506;
    public static final int ID_Autocomplete = 507;
    public static final int ID_BRAND_PAGE_INFO = 508;
    public static final int ID_Banner_Card = 509;
    public static final int ID_Banner_Checkout = 510;
    public static final int ID_Banner_List = 511;
    public static final int ID_Banner_Member = 512;
    public static final int ID_Brand_Product_List = 513;
    public static final int ID_CANCEL_UNPAID_ORDER = 514;
    public static final int ID_CHECK_TRAVEL_VOUCHER_VALID = 515;
    public static final int ID_COUPON_INFO_WEB_URL = 516;
    public static final int ID_Check_Carrier = 517;
    public static final int ID_Check_Help_Service = 518;
    public static final int ID_City_List = 519;
    public static final int ID_Coffee_shop_List = 520;
    public static final int ID_Event_List = 521;
    public static final int ID_Favorite_List = 522;
    public static final int ID_Feedback = 523;
    public static final int ID_GET_GIFT_SHARE_MESSAGE = 524;
    public static final int ID_GIFT_INFO = 525;
    public static final int ID_Get_Inventory = 526;
    public static final int ID_Get_Token = 527;
    public static final int ID_Home_Leaderboard = 528;
    public static final int ID_LIFE_BUY_AGAIN = 529;
    public static final int ID_LIFE_BUY_AGREEMENT_AGREE = 530;
    public static final int ID_LIFE_BUY_AGREEMENT_CHECK = 531;
    public static final int ID_Leaderboard_Detail_List = 532;
    public static final int ID_Market_Accept = 533;
    public static final int ID_Mgm_Point = 534;
    public static final int ID_NEARBY_PRODUCTS = 535;
    public static final int ID_Pcode = 536;
    public static final int ID_Plus_Purchase = 537;
    public static final int ID_Points = 538;
    public static final int ID_Product_Info = 539;
    public static final int ID_Product_List = 540;
    public static final int ID_Purchase_History_Rating = 541;
    public static final int ID_Purchase_List = 542;
    public static final int ID_REPORT_URL = 543;
    public static final int ID_Recommend_RS_brand_new = 544;
    public static final int ID_Recommender_BT_Special = 545;
    public static final int ID_Recommender_Channel = 546;
    public static final int ID_Recommender_ES_Product = 547;
    public static final int ID_Recommender_List = 548;
    public static final int ID_Recommender_RS_Special = 549;
    public static final int ID_Recommender_SH_Brand = 550;
    public static final int ID_Remove_Favorites = 551;
    public static final int ID_Rs_Store_Ratings = 552;
    public static final int ID_SEARCH_POPULAR_KEYWORD = 553;
    public static final int ID_SEND_GIFT = 554;
    public static final int ID_Search = 555;
    public static final int ID_Special_Plan_List = 556;
    public static final int ID_Trending_Event_Detail = 557;
    public static final int ID_Trending_List = 558;
    public static final int ID_Trending_Rating = 559;
    public static final int ID_Upd_Push_Token = 560;
    public static final int ID_User_Bonus = 561;
    public static final int ID_User_Bonus_Points = 562;
    public static final int ID_User_Info = 563;
    public static final int ID_User_Like = 564;
    public static final int ID_User_Product_Purchase_Info = 565;
    public static final int ID_User_Sign_Up = 566;
    public static final int ID_User_Signup_Binding = 567;
    public static final int ID_User_Signup_Query_Email = 568;
    public static final int ID_User_Verify = 569;
    public static final int ID_product_Ratings = 570;
    /**
     * API_MAP is bound to this instance when the class initialises, so reassigning apiCollection
     * later would not change what API_MAP refers to.
     */
    public static ApiCollection apiCollection = new ApiCollection();

    /**
     * The setting galrilix.api.host (scheme://host[:port]) points the backend, and the URLs that the code
     * fixes, at another server; without it a URL stays as written.
     */
    public static String hostOf(String url) {
        // The regex replaces the leading scheme and authority, up to the first slash after "://",
        // so the path and query stay; a URL with no scheme is returned as is. The property is used
        // as a replacement string, so "$" or "\" in it are read as group references or escapes.
        String host = System.getProperty("galrilix.api.host");
        if (host == null || host.isEmpty()) return url;
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", host);
    }
    public static final ApiCollection API_MAP = apiCollection;
    public static class ApiCollection {

        public SparseArray<String> urls;

        public ApiCollection(){
            urls = new SparseArray<>();
        }

        /**
         * Adding any entry makes the collection non-empty, which stops loadFromCache from ever
         * reading the cached list.
         */
        public void putUrl(Integer key,String val){
            urls.put(key,val);
        }

        public String getUrl(Integer key){
            // Preferences are read only while the collection is empty; an id with no entry returns
            // null.
            loadFromCache();
            return urls.get(key);
        }

        public String get(Integer key){
            return getUrl(key);
        }

        public int size() {
            return urls.size();
        }

        public final void fillFromList(ApiList apiList){
            // A missing list returns before the three fixed URLs are added, so they stay absent
            // too.
            if (apiList.getList() == null) return ;
            for (ApiList.ListBean listBean : apiList.getList()) {
                int id = listBean.getList_id();
                String url = listBean.getUrl();
                // When a list_id repeats, the last url seen is kept.
                this.urls.put(id, url);
            }
            // The fixed entries are written after the server list, so they replace any server
            // entry with the same id.
            this.urls.put(99990, hostOf("http://maps.googleapis.com/maps/api/geocode/json"));
            this.urls.put(99991, hostOf("http://m.deals.example/api/chk_version.v2.php"));
            this.urls.put(100002, hostOf("http://clk.deals.example/app/android"));

        }

        public final void loadFromCache(){
            // Any non-empty collection counts as loaded, so once filled it is never refreshed from
            // preferences here.
            if (urls.size() != 0) return;
            SharedPreferencesService prefs = ServiceFactory.getSharedPrefs();
            // getSharedPrefs does not initialise the shared instance, so it is pointed at the
            // "DataCache" file here on every load attempt.
            prefs.init(MainApplication.Companion.getInstance()
                    .getApplicationContext(), "DataCache");

            String value = prefs.get("ApiList", String.class);

            if (!TextUtils.isEmpty(value)) {
                Gson gson = new GsonBuilder().create();
                try {
                    // Gson returns null for the literal JSON null; fillFromList then throws, and
                    // the catch below leaves the urls empty in that case too.
                    ApiList apiList = gson.fromJson(value, ApiList.class);
                    fillFromList(apiList);
                }catch (Exception e){
                    // an unreadable cached list leaves the urls empty
                }

            }
        }
    }
}
