/*
 * Configures Glide before it starts, giving it an internal-storage disk cache and an LRU memory
 * cache that both use the same byte limit, and registers no extra components.
 */
package com.allania.utility.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class GlideModuleHelper implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Apply disk and memory cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE))
               .setMemoryCache(new LruResourceCache(DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // nothing to do here
    }

    /**
     * 1024 * 1024 * 64 = 67,108,864 bytes, used as the limit for both the disk cache and the
     * memory cache.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 64;

}
