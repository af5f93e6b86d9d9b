/*
 * Keeps bitmaps in one process-wide map keyed by string, reached through an eagerly created
 * singleton; because the map is static, every caller shares it. initCache and addToCache both put
 * into it, replacing any bitmap under the same key; getFromCache returns null for a missing key,
 * and deinitCache empties it.
 */
package com.velleno.hiai.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class FamilyImageManager {
    private static FamilyImageManager manager = new FamilyImageManager();
    private static Map<String, Bitmap> m_cache = new HashMap<>();
    public static final String DEFAULT_KEY = "DEFAULT_KEY";

    public static FamilyImageManager getInstance() {
        return manager;
    }

    public void initCache(String key, Bitmap bmp) {
        m_cache.put(key, bmp);
    }

    public void deinitCache() {
        m_cache.clear();
    }

    public void addToCache(String key, Bitmap bmp) {
        m_cache.put(key, bmp);
    }

    public Bitmap getFromCache(String key) {

        return m_cache.get(key);
    }
}
