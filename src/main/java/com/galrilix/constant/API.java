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
    public static ApiCollection apiCollection = new ApiCollection();
    /**
     * Maps API ids to URLs, filled from a server list or, when empty, from the cached copy.
     */
    public static class ApiCollection {

        public SparseArray<String> urls;

        public ApiCollection(){
            urls = new SparseArray<>();
        }

        public void putUrl(Integer key,String val){
            urls.put(key,val);
        }

        public String getUrl(Integer key){
            // Each lookup on an empty map retries the cache. This costs a prefs read and a JSON
            // parse for as long as nothing loads.
            loadFromCache();
            return urls.get(key);
        }

        public int size() {
            return urls.size();
        }

        public final void fillFromList(ApiList apiList){
            // A null list returns before the fixed entries are added, so the map stays empty.
            if (apiList.getList() == null) return ;
            for (ApiList.ListBean listBean : apiList.getList()) {
                int id = listBean.getList_id();
                String url = listBean.getUrl();
                this.urls.put(id, url);
            }
            // The fixed entries are written after the listed ones. They replace any listed URL
            // with the same id.
            this.urls.put(99990,"http://maps.googleapis.com/maps/api/geocode/json");
            this.urls.put(99991,"http://m.deals.example/api/chk_version.v2.php");
            this.urls.put(100002,"http://clk.deals.example/app/android");

        }

        public final void loadFromCache(){
            // Any entry at all counts as loaded. A partial list is never topped up from the cache.
            if (urls.size() != 0) return;
            SharedPreferencesService prefs = ServiceFactory.getSharedPrefs();
            prefs.init(MainApplication.Companion.getInstance()
                    .getApplicationContext(), "DataCache");

            String value = prefs.get("ApiList", String.class);

            if (!TextUtils.isEmpty(value)) {
                Gson gson = new GsonBuilder().create();
                try {
                    ApiList apiList = gson.fromJson(value, ApiList.class);
                    fillFromList(apiList);
                }catch (Exception e){
                    // an unreadable cached list leaves the urls empty
                }

            }
        }
    }
}
