/*
 * Caches decoded model objects at two levels: a process-wide map keyed by each class's simple
 * name, and JSON strings in the "DataCache" shared preferences. Each JSON string sits beside a
 * companion key that holds its save time in milliseconds. getDiskModel checks that timestamp,
 * decodes the JSON, copies the object into the memory map and emits it, while getMemoryModel emits
 * straight from the map. Writers store JSON and stamp the time, expireDiskKey zeroes a stamp to
 * force expiry, and the remove methods delete chosen key pairs. Decoding an ApiList also registers
 * its URLs with API.apiCollection.
 */
package com.galrilix.interactor;

import android.content.Context;
import android.text.TextUtils;

import com.galrilix.constant.API;
import com.galrilix.db.ServiceFactory;
import com.galrilix.db.SharedPreferencesService;
import com.galrilix.model.ApiList;
import com.galrilix.model.Config;
import com.galrilix.model.NotifyBadge;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.socks.library.KLog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;

import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Publisher;

public class CacheModelFactory {
    public final String tag = CacheModelFactory.class.getSimpleName();
    public static CacheModelFactory instance;

    public static CacheModelFactory getInstance() {
        if (instance == null) {
            instance = new CacheModelFactory();
        }
        return instance;
    }

    /**
     * The map is static, so every instance shares it; it holds one slot per simple class name, and
     * a later put for the same name replaces the earlier value.
     */
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public <T> Flowable<T> getDiskModel(
            final Context context,
            final Class<T> clazz,
            final String spKey,
            final String spKeyExpire,
            boolean forceRefresh,
            final long cacheExpireMillis) {
        KLog.d(tag, "getModelDisk");
        // The disk is read when the stored stamp is still fresh or forceRefresh is set; otherwise
        // the stream completes with no item. Example: saved at T with cacheExpireMillis 3600000, a
        // call at T+1000 gives 1000 > 3600000, which is false, so the entry is not expired and the
        // disk is read.
        if (!isDiskCacheExpired(context, spKeyExpire, cacheExpireMillis) || forceRefresh) {
            return Flowable.<T>create(emitter -> loadFromDisk(context, spKey, clazz, emitter), BackpressureStrategy.BUFFER)
                    .compose(makeLoggingTransformer("Disk", clazz));
        } else {
            return Flowable.empty();
        }
    }

    public <T> Flowable<T> getMemoryModel(Class<T> clazz) {
        // Presence is checked here, but the value is read only on subscription; if the slot is
        // removed in between, emitMemoryCache completes without an item.
        if (cache.containsKey(clazz.getSimpleName())) {
            return Flowable.<T>create(emitter -> emitMemoryCache(clazz, emitter), BackpressureStrategy.BUFFER)
                    .compose(makeLoggingTransformer("Memory", clazz));
        } else {
            return Flowable.empty();
        }
    }

    public void saveDiskCache(Context context, Object obj, String spKey, String spKeyExpire) {
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        // The current time stored under spKeyExpire is the stamp that isDiskCacheExpired later
        // measures the entry's age against.
        sp.put(spKey, new GsonBuilder().create().toJson(obj));
        sp.put(spKeyExpire, System.currentTimeMillis());
    }

    /**
     * Only the disk entries are dropped; any decoded copies in the memory map stay.
     */
    public void removeDiskCache(Context context) {
        KLog.d(tag, "removeDiskCache");
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        sp.remove("ApiList");
        sp.remove("ApiList_Expire");

        sp.remove("App_Config");
        sp.remove("App_Config_Expire");

        sp.remove("CityList");
        sp.remove("CityList_Expire");

        sp.remove("Key_Arpu_Info");
        sp.remove("Key_Arpu_Info_Expire");
    }

    public void expireDiskKey(Context context, String spKeyExpire) {
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        // A stamp of 0 makes the age equal to the current epoch time, which exceeds any realistic
        // cacheExpireMillis, so the next getDiskModel treats the entry as expired.
        sp.put(spKeyExpire, (long) 0);
    }

    public final boolean isDiskCacheExpired(Context context,
                                            String key,
                                            long cacheExpireMillis) {
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        long create = sp.get(key, Long.class);
        // An age strictly greater than the limit counts as expired, so an age exactly equal to
        // cacheExpireMillis is still fresh.
        return (System.currentTimeMillis() - create) > cacheExpireMillis;
    }

    private void loadFromDisk(final Context context, final String key, final Class clazz, final FlowableEmitter emitter) throws Exception {
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        String json = sp.get(key, String.class);

        // A missing or empty string emits no item and only completes, so downstream sees an empty
        // stream.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder().create();
            try {
                Object result = gson.fromJson(json, clazz);
                if (result instanceof ApiList) {
                    registerApiList((ApiList) result);
                }
                // The decoded object is put into the memory map before it is emitted, so later
                // getMemoryModel calls find it.
                putMemoryCache(clazz, result);
                emitter.onNext(result);
            } catch (Exception e) {
                // After onError the create emitter ignores the onComplete below, so a parse
                // failure ends the stream with the error alone.
                emitter.onError(e);
            }
        }
        emitter.onComplete();
    }

    public void registerApiList(ApiList result) {
        if (result.getList() != null) {
            //這裡利用runtime註冊app_list_item回來的api
            for (ApiList.ListBean item : result.getList()) {
                int list = item.getList_id();
                String url = item.getUrl();
                API.apiCollection.putUrl(list, url);
            }
            // These fixed ids are registered only when the server list is non-null, and after its
            // entries.
            API.apiCollection.putUrl(99990, API.hostOf("http://maps.googleapis.com/maps/api/geocode/json"));
            API.apiCollection.putUrl(99991, API.hostOf("http://m.dealshop.example/api/chk_version.v2.php"));
            API.apiCollection.putUrl(100002, API.hostOf("http://clk.dealshop.example/app/android"));
        }
    }

    public void saveAppConfig(Context context, Config result) {
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");

        // replaceAll works on the whole JSON text and renames every occurrence of these
        // substrings, in keys or in values; for example, a key "suggester10" is stored as "10".
        String appConfig = new Gson().toJson(result)
                .replaceAll("channel_notify", "notify")
                .replaceAll("suggester10", "10")
                .replaceAll("suggester2", "2")
                .replaceAll("suggester4", "4")
                .replaceAll("suggester7", "7");
        sp.put("App_Config", appConfig);
        sp.put("App_Config_Expire", System.currentTimeMillis());
    }

    public void logoutClearDiskCache(Context context) {
        KLog.d(tag, "logoutClearDiskCache");
        SharedPreferencesService sp = ServiceFactory.getSharedPrefs();
        sp.open(context, "DataCache");
        // Clears member-scoped entries from disk and drops the in-memory NotifyBadge copy, so
        // getMemoryModel for that class returns an empty stream until a new value is put.
        sp.remove("Key_Arpu_Info");
        sp.remove("Key_Arpu_Info_Expire");
        // the badges are the member's too: the next member's come from the server
        sp.remove("Key_Notify_Badge_Info");
        sp.remove("Key_Notify_Badge_Info_Expire");
        cache.remove(NotifyBadge.class.getSimpleName());
    }

    /**
     * Emits at most one item, the value stored under the class's simple name, and then always
     * completes.
     */
    public static void emitMemoryCache(Class T, FlowableEmitter emitter) throws Exception {
        Object cached = cache.get(T.getSimpleName());
        if (cached != null) {
            emitter.onNext(cached);
        }
        emitter.onComplete();
    }

    private void logCacheResult(Class T, String src, Object result) throws Exception {
        if (result == null) {
            KLog.d(tag, T.getSimpleName() + " " + src + " does not have any data.");
        } else {
            KLog.d(tag, T.getSimpleName() + " " + src + " has the data you are looking for!");
        }
    }

    private Publisher wrapWithLog(Class clazz, String key, Flowable flowable) {
        return flowable.doOnNext(result -> logCacheResult(clazz, key, result));
    }

    public <T> FlowableTransformer<T, T> makeLoggingTransformer(final String src, final Class<T> clazz) {
        // Applied through compose, it logs each emitted item with its source label, Disk or
        // Memory, without changing the stream.
        return flowable -> wrapWithLog(clazz, src, flowable);
    }

    public <T> void putMemoryCache(Class<T> clazz, T data) {
        cache.put(clazz.getSimpleName(), data);
    }
}
