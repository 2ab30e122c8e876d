package com.galrilix.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.collection.LruCache;

import com.google.maps.android.ui.IconGenerator;

/**
 * Icon generator that keeps rendered bitmaps in an LRU cache keyed by cacheKey. An unset or empty
 * key always renders fresh, without caching.
 */
public class CachedIconGenerator extends IconGenerator {
    public final LruCache<String,Bitmap> bitmapCache;
    public String cacheKey;

    public CachedIconGenerator(Context context) {
        super(context);

        // In kilobytes: a 256 MB heap gives 262144 here and a 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        bitmapCache = new LruCache<String,Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap makeIcon() {
        if (TextUtils.isEmpty(cacheKey)) {
            return super.makeIcon();
        }

        // A hit hands the same Bitmap instance to every caller of this key, so recycling it breaks
        // other users.
        Bitmap bitmap = bitmapCache.get(cacheKey);
        if (bitmap == null) {
            // Render the icon for this key.
            bitmap = super.makeIcon();

            // Store this bitmap in the cache.
            bitmapCache.put(cacheKey, bitmap);
        }
        return bitmap;
    }

    // Remembers the label as cache key so that makeIcon() can reuse an already rendered bitmap.
    public Bitmap makeKeyedIcon(String mLabel) {
        cacheKey = mLabel;
        return super.makeIcon(mLabel);
    }
}
